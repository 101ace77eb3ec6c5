/*
 * Static helpers that stand in for the device and its user in the activity tests. mountAndGrant()
 * prepares mounted storage and both permissions, and is called before any activity is built.
 * photo() writes striped JPEGs that the screens then read from disk. pixel() and near() check
 * those files with a tolerance for JPEG loss, and touch() builds multi-pointer MotionEvents.
 */
package com.rentevel.face.changer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What a device and its user provide: storage, permissions, photos and touches. */
final class Fixtures {

    /**
     * This only changes shadow state, so it must run before an activity reads storage state or
     * checks permissions in onCreate.
     */
    static void mountAndGrant() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A JPEG photo of equal vertical stripes in the given colours, left to right. */
    static File photo(File file, int width, int height, int... stripes) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // The stripe index is x * n / width, computed in integers. For example, width 600
                // with three colours maps x 0–199 to 0, 200–399 to 1 and 400–599 to 2. At least
                // one colour is required, or index 0 is out of bounds.
                bitmap.setPixel(x, y, stripes[x * stripes.length / width]);
            }
        }
        // This creates missing folders such as DCIM. The result is ignored because the folders may
        // already exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 still shifts colours slightly, which is why checks go through near() and
            // not exact equality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    static File photo(int... stripes) throws IOException {
        // The default is 320x320 at the root of external storage. Every call overwrites the same
        // photo.jpg.
        return photo(new File(Environment.getExternalStorageDirectory(), "photo.jpg"), 320, 320, stripes);
    }

    static int pixel(File file, int x, int y) {
        // decodeFile gives null for a file it cannot decode, so the file must decode or this
        // throws.
        return BitmapFactory.decodeFile(file.getPath()).getPixel(x, y);
    }

    /** Whether each channel is within 64 of the expected colour's, as JPEG keeps it. */
    static boolean near(int expected, int actual) {
        // Each channel may differ by up to 63 and alpha is ignored. For example, expected green
        // against a decoded (10, 240, 5) passes.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 64
                && Math.abs(Color.green(expected) - Color.green(actual)) < 64
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 64;
    }

    /** A touch event with one pointer for each x, y pair. */
    static MotionEvent touch(int action, float... xy) {
        // An odd trailing value is dropped, because integer division pairs only full x, y couples.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids are 0 to count - 1 in argument order, so the pointer index and id agree.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are both set to now. The action is passed unchanged, so a
        // pointer action must already carry its pointer index.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private Fixtures() {
    }
}
