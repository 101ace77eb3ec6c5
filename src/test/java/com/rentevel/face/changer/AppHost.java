/*
 * Starts the app under Robolectric from its launch intent. External storage is set to mounted and
 * storage and camera permissions are granted first. The splash activity is built, and the main
 * looper then runs 3.6 seconds of fake time. The activity the splash started is then built in
 * turn. open renders each activity's decor view into a bitmap, saves it under target/, and prints
 * the activity's class and file path.
 */
package com.rentevel.face.changer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start here, with Robolectric as its host (see the README): the launcher activity
 * starts as a device starts it, the splash runs, and each screen is written to target/ as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = open(launch, "splash");
        // Tasks the splash posts with a delay of up to 3600 ms run here; getNextStartedActivity
        // then gives the intent it started, or null if it started none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        open(shadowOf(splash).getNextStartedActivity(), "home");
    }

    static Activity open(Intent intent, String name) throws Exception {
        // The class is loaded from the intent's component name, so open works for whatever
        // activity the launch or splash intent names; setup takes the activity through create,
        // start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        // Runs main-thread work queued during setup, so the screen is drawn in its settled state.
        shadowOf(Looper.getMainLooper()).idle();
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist there.
        File png = new File("target", name + ".png");
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getName() + ": " + png.getAbsolutePath());
        return activity;
    }
}
