/*
 * Robolectric tests, with native graphics, of the screen that receives an edited photo's path as
 * "ImageUri". It shows the image, saves a numbered PNG copy under "Face Changer" on external
 * storage, and offers the original file through a share chooser. Each opening takes the next free
 * number, and a saved copy's path reaches the media scanner. A copy that cannot be written still
 * leaves the image shown.
 */
package com.rentevel.face.changer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {
    private File photo;

    @Before
    public void makePhoto() throws Exception {
        Fixtures.mountAndGrant();
        // The photo is 320x320, green in its left half and magenta in its right half.
        photo = Fixtures.photo(Color.GREEN, Color.MAGENTA);
    }

    private ShareActivity open() {
        // "ImageUri" carries a plain absolute path, not a Uri string.
        return Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("ImageUri", photo.getAbsolutePath())).setup().get();
    }

    @Test
    public void eachRunShowsTheImageAndWritesTheNextNumberedCopy() {
        File folder = new File(Environment.getExternalStorageDirectory(), "Face Changer");
        // Both runs share one storage, so the first opening writes copy 1 and the second writes
        // copy 2.
        for (int run = 1; run <= 2; run++) {
            ShareActivity share = open();
            // If the copy is missing, decodeFile gives null and the next line fails with an
            // exception.
            Bitmap copy = BitmapFactory.decodeFile(new File(folder, "Face_Changer_" + run + ".png").getPath());
            // Pixel (300, 10) is in the magenta half. PNG is lossless, so the copy must match the
            // decoded JPEG exactly.
            assertEquals(BitmapFactory.decodeFile(photo.getPath()).getPixel(300, 10), copy.getPixel(300, 10));
            ImageView shown = share.findViewById(R.id.imageView);
            // The shown bitmap keeps the photo's 320 width.
            assertEquals(320, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        }
        // Two openings make exactly two copies, with no third.
        assertFalse(new File(folder, "Face_Changer_3.png").exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(
                new File(folder, "Face_Changer_2.png").getAbsolutePath()));
    }

    @Test
    public void aCopyThatCannotBeWrittenStillShowsTheImage() {
        // A folder named like the first copy takes its path, so the PNG cannot be written there.
        // mkdirs also creates the "Face Changer" folder.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Face Changer/Face_Changer_1.png").mkdirs());
        ImageView shown = open().findViewById(R.id.imageView);
        assertEquals(320, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void shareOffersTheImageToAChooserAndBackCloses() throws Exception {
        ShareActivity share = open();
        share.findViewById(R.id.otherButton).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            // The shared stream has the original JPEG's bytes, not the PNG copy's.
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }

        share.findViewById(R.id.backButton).performClick();
        assertTrue(share.isFinishing());
        // the screen may still be drawn before it goes
        share.findViewById(R.id.imageView).draw(new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));
    }
}
