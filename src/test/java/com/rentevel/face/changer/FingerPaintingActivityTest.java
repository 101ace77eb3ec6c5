/*
 * Drives FingerPaintingActivity on a white photo passed by path. Touches sent to drawingView draw
 * strokes or place text, and results are checked by rendering the view into a 320-square bitmap or
 * by reading the saved file. The tests expect red as the starting stroke colour. They cover saving
 * to ShareActivity, text mode, picking and cancelling a colour on the wheel, a resized wheel, undo
 * and redo, and cancel and back returning to EditPhoto.
 */
package com.rentevel.face.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FingerPaintingActivityTest {
    private File photo;
    private FingerPaintingActivity painting;

    @Before
    public void open() throws Exception {
        Fixtures.mountAndGrant();
        photo = Fixtures.photo(Color.WHITE);
        painting = Robolectric.buildActivity(FingerPaintingActivity.class,
                new Intent().putExtra("ImageUri", photo.getAbsolutePath())).setup().get();
    }

    /**
     * A stroke is a down, a move to the midpoint, a move to the end and an up, all on row y, so
     * the pixel at (160, y) lies on the line for a stroke from 40 to 280.
     */
    private void stroke(float fromX, float toX, float y) {
        View view = painting.drawingView;
        view.dispatchTouchEvent(Fixtures.touch(MotionEvent.ACTION_DOWN, fromX, y));
        view.dispatchTouchEvent(Fixtures.touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y));
        view.dispatchTouchEvent(Fixtures.touch(MotionEvent.ACTION_MOVE, toX, y));
        view.dispatchTouchEvent(Fixtures.touch(MotionEvent.ACTION_UP, toX, y));
    }

    private int pixel(int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        painting.drawingView.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /**
     * Depth-first search that returns the first view of the given type, the root included, so
     * dialog contents are found by type instead of by id.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void click(int button) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be a platform AlertDialog or an AppCompat one, and each declares
        // its own getButton, so the cast follows the actual class; idle then runs the work the
        // click posts.
        View view = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(button);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void strokesAreDrawnOverThePhotoAndDoneSavesThemForTheShareScreen() {
        // Done must write the stroke into the photo file: (160, 100) turns red while (160, 200)
        // stays white.
        stroke(40, 280, 100);
        painting.findViewById(R.id.done).performClick();

        assertTrue(Fixtures.near(Color.RED, Fixtures.pixel(photo, 160, 100)));
        assertTrue(Fixtures.near(Color.WHITE, Fixtures.pixel(photo, 160, 200)));
        Intent share = shadowOf(painting).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), share.getStringExtra("ImageUri"));
        assertTrue(painting.isFinishing());
    }

    private void enterText(String text) {
        painting.findViewById(R.id.btnText).performClick();
        assertTrue(painting.findViewById(R.id.btnText).isSelected());
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(text);
        click(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void textIsPlacedWhereTheFingerLiftsAndSketchGoesBackToStrokes() {
        // With empty text the drag still draws a red line at y 60.
        enterText("");
        stroke(40, 280, 60);
        assertTrue(Fixtures.near(Color.RED, pixel(160, 60)));

        enterText("WWW");
        View view = painting.drawingView;
        // With text "WWW", a drag from x 40 to 280 at y 250 must leave (250, 250) white, so no
        // line is drawn.
        view.dispatchTouchEvent(Fixtures.touch(MotionEvent.ACTION_DOWN, 40, 250));
        view.dispatchTouchEvent(Fixtures.touch(MotionEvent.ACTION_MOVE, 280, 250));
        view.dispatchTouchEvent(Fixtures.touch(MotionEvent.ACTION_UP, 100, 200));
        assertTrue(Fixtures.near(Color.WHITE, pixel(250, 250)));
        // Counts red pixels in the 60 by 25 box whose lower left corner is the lift point (100,
        // 200); more than 50 means the text landed there.
        int red = 0;
        for (int x = 100; x < 160; x++) {
            for (int y = 175; y < 200; y++) {
                red += Fixtures.near(Color.RED, pixel(x, y)) ? 1 : 0;
            }
        }
        assertTrue(red > 50);

        // Sketch mode makes the next drag a stroke again, so (250, 290) turns red.
        painting.findViewById(R.id.btnSketch).performClick();
        stroke(40, 280, 290);
        assertTrue(Fixtures.near(Color.RED, pixel(250, 290)));
    }

    private ColorWheelView openWheel() {
        painting.findViewById(R.id.btnColor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ColorWheelView.class);
    }

    @Test
    public void theWheelSetsTheColourOfTheNextStrokeAndCancelKeepsIt() {
        ColorWheelView wheel = openWheel();
        int size = wheel.getWidth();
        assertTrue(size > 100);
        // straight below the centre on the disc's rim: hue 270; on the ring to the right: half brightness
        wheel.dispatchTouchEvent(Fixtures.touch(MotionEvent.ACTION_DOWN, size / 2f, size * 0.785f));
        wheel.dispatchTouchEvent(Fixtures.touch(MotionEvent.ACTION_DOWN, size * 0.86f, size / 2f));
        int picked = wheel.getColor();
        // the left half of the ring only shows the colour
        wheel.dispatchTouchEvent(Fixtures.touch(MotionEvent.ACTION_DOWN, size * 0.14f, size / 2f));
        assertEquals(picked, wheel.getColor());
        float[] hsv = new float[3];
        Color.colorToHSV(picked, hsv);
        // The hue may be within 2 degrees of 270 and the brightness within 0.02 of 0.5.
        assertEquals(270, hsv[0], 2);
        assertEquals(0.5, hsv[2], 0.02);
        // Confirming with the positive button makes the picked colour the one the next stroke
        // uses.
        click(DialogInterface.BUTTON_POSITIVE);
        stroke(40, 280, 100);
        assertTrue(Fixtures.near(wheel.getColor(), pixel(160, 100)));

        wheel = openWheel();
        // A new pick is made, then cancelled, so the stroke at y 200 must match the colour of the
        // stroke at y 100.
        wheel.dispatchTouchEvent(Fixtures.touch(MotionEvent.ACTION_DOWN, size * 0.3f, size / 2f));
        click(DialogInterface.BUTTON_NEGATIVE);
        stroke(40, 280, 200);
        assertTrue(Fixtures.near(pixel(160, 100), pixel(160, 200)));
    }

    @Test
    public void aResizedWheelDrawsOnlyItsNewRing() {
        ColorWheelView wheel = openWheel();
        int size = wheel.getWidth();
        // Shrinks the wheel to three fifths of its size; for a 200-pixel wheel the view becomes
        // 120 pixels and the pixel checked is (22, 100).
        wheel.layout(0, 0, size * 3 / 5, size * 3 / 5);
        Bitmap bitmap = Bitmap.createBitmap(size * 3 / 5, size * 3 / 5, Bitmap.Config.ARGB_8888);
        wheel.draw(new Canvas(bitmap));
        // on the old ring's left half, outside the new one
        assertEquals(0, Color.alpha(bitmap.getPixel(size * 11 / 100, size / 2)));
    }

    @Test
    public void undoTakesBackTheLastItemAndRedoBringsItBack() {
        stroke(40, 280, 100);
        stroke(40, 280, 200);
        // Undo removes the stroke at y 200 and leaves the one at y 100.
        painting.findViewById(R.id.btnUndo).performClick();
        assertTrue(Fixtures.near(Color.WHITE, pixel(160, 200)));
        assertTrue(Fixtures.near(Color.RED, pixel(160, 100)));
        stroke(40, 280, 300);
        assertTrue(Fixtures.near(Color.RED, pixel(160, 300)));
        painting.findViewById(R.id.btnUndo).performClick();
        painting.findViewById(R.id.btnRedo).performClick();
        assertTrue(Fixtures.near(Color.RED, pixel(160, 300)));
        // Undo then redo brings back the stroke at y 300 but not the one at y 200, so a new stroke
        // after an undo drops the undone item from redo.
        assertTrue(Fixtures.near(Color.WHITE, pixel(160, 200)));
    }

    @Test
    public void cancelAndBackReturnToTheEditorWithTheInputPath() {
        // Cancel must start EditPhoto with the same path and finish the painting screen.
        painting.findViewById(R.id.cancel).performClick();
        Intent editor = shadowOf(painting).getNextStartedActivity();
        assertEquals(EditPhoto.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), editor.getStringExtra("ImageUri"));
        assertTrue(painting.isFinishing());

        ActivityController<FingerPaintingActivity> again = Robolectric.buildActivity(FingerPaintingActivity.class,
                new Intent().putExtra("ImageUri", photo.getAbsolutePath())).setup();
        // A fresh activity is needed because the first one is finishing; back must carry the same
        // path forward as cancel does.
        again.get().onBackPressed();
        assertEquals(photo.getAbsolutePath(),
                shadowOf(again.get()).getNextStartedActivity().getStringExtra("ImageUri"));
    }
}
