/*
 * Robolectric tests, with native graphics so bitmaps hold real pixels, of the home screen's photo
 * flow. A camera shot or gallery pick becomes a crop request with a 3:3 aspect, and the cropped
 * file's path goes to EditPhoto as "ImageUri". The crop helper runs the CropImage screen directly
 * on the home screen's request and feeds its result back, so each test sees the intent the home
 * screen starts next. Further tests cover the exit dialog, the permission toast and the camera's
 * fallback Uri when storage is unmounted.
 */
package com.rentevel.face.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * A new home screen is built for each test, so started-activity queues and dialogs do not
     * carry over.
     */
    private MainActivity home;

    @Before
    public void openHome() {
        // Storage and permissions are set before the activity is built, so its onCreate already
        // sees them.
        Fixtures.mountAndGrant();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the crop screen on the intent the home screen started and hands its result back. */
    private Intent crop(Intent cropRequest) {
        assertEquals(CropImage.class.getName(), cropRequest.getComponent().getClassName());
        // create() is enough because CropImage does its whole crop and calls finish() inside
        // onCreate.
        Activity crop = Robolectric.buildActivity(CropImage.class, cropRequest).create().get();
        assertTrue(crop.isFinishing());
        // The result is matched to the original request intent, so the home screen receives it
        // under the request code it used to start the crop.
        shadowOf(home).receiveResult(cropRequest, shadowOf(crop).getResultCode(),
                shadowOf(crop).getResultIntent());
        // This returns what the home screen started in answer, or null if it started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void theCameraShotIsCroppedSquareAndOpensTheEditor() throws Exception {
        home.findViewById(R.id.btn_camera).performClick();
        Intent capture = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // This is the value of MediaStore.EXTRA_OUTPUT, the file the camera app is asked to write.
        Uri output = capture.getParcelableExtra("output");
        // The camera app writes a wide photo to the Uri it was given: red, green and blue thirds.
        File photo = Fixtures.photo(new File(output.getPath()), 600, 200, Color.RED, Color.GREEN, Color.BLUE);

        // A cancelled capture starts nothing, so the null below confirms that no crop was
        // requested.
        shadowOf(home).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
        // The success result carries no data, so the home screen has to reuse the output Uri it
        // chose itself.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        Intent editor = crop(shadowOf(home).getNextStartedActivity());

        assertEquals(EditPhoto.class.getName(), editor.getComponent().getClassName());
        // The editor receives the camera's own path, because the crop writes back into the same
        // file.
        assertEquals(photo.getAbsolutePath(), editor.getStringExtra("ImageUri"));
        // Only the bounds are decoded. For 600x200 at 3:3, width is min(600, 200) = 200 and height
        // is min(200, 200) = 200, taken from x offset 200.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), size);
        assertEquals(200, size.outWidth);
        assertEquals(200, size.outHeight);
        // Columns 5 and 195 both lie in the middle third (x 200–399 of the original), which proves
        // the crop was centred.
        assertTrue(Fixtures.near(Color.GREEN, Fixtures.pixel(photo, 5, 100)));
        assertTrue(Fixtures.near(Color.GREEN, Fixtures.pixel(photo, 195, 100)));
    }

    @Test
    public void theGalleryPickIsCopiedCroppedAndEdited() throws Exception {
        home.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A tall pick, which the crop makes 150 square.
        File picked = Fixtures.photo(new File(Environment.getExternalStorageDirectory(), "DCIM/tall.jpg"),
                150, 450, Color.YELLOW);
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent cropRequest = shadowOf(home).getNextStartedActivity();
        // The bytes at the crop's image-path equal the pick's, which shows the file was copied
        // unchanged before cropping.
        File photoFile = new File(cropRequest.getStringExtra("image-path"));
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(photoFile.toPath())));
        assertEquals(3, cropRequest.getIntExtra("aspectX", 0));
        assertEquals(3, cropRequest.getIntExtra("aspectY", 0));
        Intent editor = crop(cropRequest);
        assertEquals(photoFile.getAbsolutePath(), editor.getStringExtra("ImageUri"));
        // For 150x450, width is min(150, 450) = 150 and height is min(450, 150) = 150, so the
        // result is 150 square taken from y offset 150.
        assertEquals(150, BitmapFactory.decodeFile(photoFile.getPath()).getHeight());
    }

    @Test
    public void anUnreadableImageCancelsTheCropAndNothingOpens() {
        // CropImage cannot decode a missing file, so it finishes with RESULT_CANCELED and no
        // intent.
        Intent cropRequest = new Intent(home, CropImage.class).putExtra("image-path", "/missing.jpg");
        Activity crop = Robolectric.buildActivity(CropImage.class, cropRequest).create().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        // The cancellation is delivered straight to onActivityResult with request code 3, and the
        // home screen must start nothing.
        shadowOf(home).callOnActivityResult(3, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeClosing() {
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Want To Exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the work that the button click posted before the finishing state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void grantedPermissionsAreToldAndTheMenuInflates() {
        home.onRequestPermissionsResult(13, new String[] {"a", "b"},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Set", ShadowToast.getTextOfLatestToast());
        // A fresh MenuBuilder lets the menu inflate with no toolbar, and true means the menu is
        // shown.
        assertTrue(home.onCreateOptionsMenu(new MenuBuilder(home)));
    }

    @Test
    public void unmountedStorageSendsTheCameraToTheInternalStore() {
        // Storage is unmounted after setup, so the click reads the changed state and gets
        // UriConstants.defaultUri as output.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        home.findViewById(R.id.btn_camera).performClick();
        assertEquals(UriConstants.defaultUri,
                shadowOf(home).getNextStartedActivity().getParcelableExtra("output"));
    }
}
