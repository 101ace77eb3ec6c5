/*
 * Exercises EditPhoto under Robolectric with native graphics. Before each test, Fixtures prepares
 * storage and writes a blue photo file, and open launches the editor with that file's path as the
 * "ImageUri" extra. The tests cover: help shown on the first launches only, tab switching, sticker
 * stacking, drag, pinch and turn gestures on photoSorter, the centre key, and saving. Expected
 * colours are decoded from the same drawables the app uses, so the checks do not depend on how the
 * artwork looks.
 */
package com.rentevel.face.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import com.rentevel.face.changer.layer.Layer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotoTest {
    private File photo;

    @Before
    public void makePhoto() throws Exception {
        Fixtures.mountAndGrant();
        photo = Fixtures.photo(Color.BLUE);
    }

    private EditPhoto open() {
        return Robolectric.buildActivity(EditPhoto.class,
                new Intent().putExtra("ImageUri", photo.getAbsolutePath())).setup().get();
    }

    /** Opens a category's tab and taps the sticker at the position in its gallery. */
    private void add(EditPhoto editor, int tab, int gallery, int position) {
        // The tab is clicked first so that its gallery is visible; performItemClick passes the
        // position as both position and id, which matches adapters whose ids equal their
        // positions.
        editor.findViewById(tab).performClick();
        ((Gallery) editor.findViewById(gallery)).performItemClick(null, position, position);
    }

    /**
     * Decodes the drawable as it is stored and reads one pixel, giving the colour expected where
     * that part of the sticker lands.
     */
    private static int colour(int drawable, int x, int y) {
        return BitmapFactory.decodeResource(
                org.robolectric.RuntimeEnvironment.getApplication().getResources(), drawable).getPixel(x, y);
    }

    @Test
    public void thePhotoShowsWithHelpOnTheFirstTwoLaunchesOnly() {
        for (int launch = 1; launch <= 3; launch++) {
            // Clears the last recorded dialog so that a launch with no help cannot pick up the
            // previous launch's dialog; launches 1 and 2 expect help to show and launch 3 expects
            // none.
            ShadowDialog.reset();
            EditPhoto editor = open();
            Dialog help = ShadowDialog.getLatestDialog();
            assertEquals(launch <= 2, help instanceof HelpDialog && help.isShowing());
            ImageView shown = editor.findViewById(R.id.mainImgview);
            assertEquals(320, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        }
    }

    @Test
    public void eachTabShowsOnlyItsGalleryAndHoverBackground() {
        EditPhoto editor = open();
        int[][] tabs = {
                {R.id.cap_btn, R.id.galley_cap_layout, R.drawable.btn_cap, R.drawable.btn_cap_hover},
                {R.id.crown_btn, R.id.galley_crown_layout, R.drawable.btn_crown, R.drawable.btn_crown_hover},
                {R.id.goggle_btn, R.id.galley_goggle_layout, R.drawable.btn_goggle, R.drawable.btn_goggle_hover},
                {R.id.mustache_btn, R.id.galley_mustaches_layout, R.drawable.btn_mustache, R.drawable.btn_mustache_hover},
                {R.id.wig_btn, R.id.galley_wig_layout, R.drawable.btn_wig, R.drawable.btn_wig_hover},
                {R.id.mouth_btn, R.id.galley_mouth_layout, R.drawable.btn_mouth, R.drawable.btn_mouth_hover}};
        // After each tab click, every tab is checked: the clicked one must have its gallery
        // VISIBLE and its hover background, and all the others must have their gallery GONE and
        // their plain background, compared at pixel (32, 16).
        for (int[] tab : tabs) {
            editor.findViewById(tab[0]).performClick();
            for (int[] other : tabs) {
                boolean open = other == tab;
                assertEquals(open ? View.VISIBLE : View.GONE, editor.findViewById(other[1]).getVisibility());
                Bitmap background = ((BitmapDrawable) editor.findViewById(other[0]).getBackground()).getBitmap();
                assertEquals(colour(open ? other[3] : other[2], 32, 16), background.getPixel(32, 16));
            }
        }
    }

    @Test
    public void aTappedStickerIsDrawnOverTheEarlierOnes() {
        EditPhoto editor = open();
        add(editor, R.id.cap_btn, R.id.gallery_Cap, 2);
        // MouthAdapter lists mouth_38 at both positions 37 and 38, so position 38 still shows
        // mouth_38.
        add(editor, R.id.mouth_btn, R.id.gallery_Mouth, 38);
        assertEquals(colour(R.drawable.mouth_38, 48, 32), render(editor).getPixel(160, 160));
        add(editor, R.id.crown_btn, R.id.gallery_Crown, 0);

        // Three taps give three layers, and the crown, added last, is drawn over the cap and the
        // mouth at the centre.
        assertEquals(3, editor.layers.size());
        assertEquals(colour(R.drawable.crown_1, 48, 32), render(editor).getPixel(160, 160));
    }

    private static Bitmap render(EditPhoto editor) {
        Bitmap bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        // Draws the sorter straight into a 320-square bitmap; onDraw paints layers in list order,
        // so later ones cover earlier ones.
        editor.photoSorter.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void fingersDragPinchAndTurnTheStickerAndTheCentreKeyBringsItBack() {
        EditPhoto editor = open();
        add(editor, R.id.wig_btn, R.id.gallery_Wig, 0);
        Layer sticker = editor.layers.get(0);
        View sorter = editor.photoSorter;
        // With the view 320 wide, loadLayers puts a new layer's centre at (160, 160).
        assertEquals(160f, sorter.getWidth() / 2f, 0);
        // (10, 10) falls on no layer, so touched stays null and onTouchEvent returns false.
        assertFalse(sorter.dispatchTouchEvent(Fixtures.touch(MotionEvent.ACTION_DOWN, 10, 10)));

        sorter.dispatchTouchEvent(Fixtures.touch(MotionEvent.ACTION_DOWN, 160, 160));
        // The down event set lastX and lastY to (160, 160); this move adds (40, 20) to the centre,
        // giving (200, 180).
        sorter.dispatchTouchEvent(Fixtures.touch(MotionEvent.ACTION_MOVE, 200, 180));
        sorter.dispatchTouchEvent(Fixtures.touch(MotionEvent.ACTION_UP, 200, 180));
        assertEquals(200f, sticker.getCenterX(), 0.01);
        assertEquals(180f, sticker.getCenterY(), 0.01);

        sorter.dispatchTouchEvent(Fixtures.touch(MotionEvent.ACTION_DOWN, 180, 180));
        // The second finger lands at index 1; after POINTER_DOWN, lastDistance becomes 40 and
        // lastAngle becomes atan2(0, 40) = 0 degrees.
        sorter.dispatchTouchEvent(Fixtures.touch(MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 180, 180, 220, 180));
        // The fingers are now 80 apart and straight down from each other, so the scale is
        // multiplied by 80 / 40 = 2 and the angle grows by 90 - 0 = 90 degrees.
        sorter.dispatchTouchEvent(Fixtures.touch(MotionEvent.ACTION_MOVE, 180, 180, 180, 260));
        assertEquals(2f, sticker.getScale(), 0.01);
        assertEquals(90f, sticker.getAngle(), 0.01);
        // With angle 90 and scale 2, (200, 260) maps to local (40, 0) and (280, 180) maps to (0,
        // -40), so the first passes only if the wig is at least 80 wide and the second fails only
        // if it is under 80 high.
        assertTrue(sticker.contains(200, 180 + 80));
        assertFalse(sticker.contains(200 + 80, 180));

        // The wig is still the last touched layer, and the test expects the key to put its centre
        // back at (160, 160).
        assertTrue(editor.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)));
        assertEquals(160f, sticker.getCenterX(), 0.01);
        assertEquals(160f, sticker.getCenterY(), 0.01);
    }

    @Test
    public void doneSavesPhotoAndStickersAndOpensThePaintingScreen() {
        EditPhoto editor = open();
        add(editor, R.id.cap_btn, R.id.gallery_Cap, 0);
        editor.findViewById(R.id.done).performClick();

        // After done, the photo file must hold the cap at its centre and still be blue at a
        // corner, so the sticker is drawn into the same file.
        assertTrue(Fixtures.near(colour(R.drawable.cap_1, 48, 32), Fixtures.pixel(photo, 160, 160)));
        assertTrue(Fixtures.near(Color.BLUE, Fixtures.pixel(photo, 5, 5)));
        Intent painting = shadowOf(editor).getNextStartedActivity();
        assertEquals(FingerPaintingActivity.class.getName(), painting.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), painting.getStringExtra("ImageUri"));
        assertTrue(editor.isFinishing());

        // A second editor on the same photo checks that cancel finishes without starting any
        // activity.
        EditPhoto cancelled = open();
        cancelled.findViewById(R.id.cancel).performClick();
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(cancelled).getNextStartedActivity());
    }
}
