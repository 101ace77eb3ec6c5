/*
 * Robolectric tests of the splash screen. With both permissions granted, it starts MainActivity
 * only once the main looper clock has passed 3500 ms but not 3600 ms, and then finishes. After one
 * splash is left with back and another is recreated, exactly one activity start is recorded in
 * all. A denied answer to its two-permission request finishes it.
 */
package com.rentevel.face.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @Test
    public void withPermissionsTheSplashOpensMainActivityAfterItsAnimation() {
        // Granting both permissions before setup() keeps a permission request out of the timer
        // path. The last test shows that, without them, setup() ends with a request for two
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();

        // idleFor advances the looper clock and runs only the tasks due by then, so nothing is
        // started at 3500 ms while the start is due by 3600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // getNextStartedActivity removes the intent it returns, so a later read would not see this
        // start again.
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingDuringTheSplashOpensNothingAndTurningOpensMainActivityOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<FirstActivity> left = Robolectric.buildActivity(FirstActivity.class).setup();
        // Back, then a full pause-stop-destroy, is the path of a user leaving while the delay is
        // still pending.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // recreate() destroys the first instance and builds a new one, so turned.get() returns the
        // rebuilt splash.
        ActivityController<FirstActivity> turned = Robolectric.buildActivity(FirstActivity.class).setup().recreate();

        // 4000 ms is past the 3600 ms bound found above, so every pending start has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        // Robolectric keeps started activities in one application-wide queue. This read and the
        // next therefore show that the left splash and both turned instances started exactly one
        // activity between them.
        assertNotNull(shadowOf(turned.get()).getNextStartedActivity());
        assertNull(shadowOf(turned.get()).getNextStartedActivity());
    }

    @Test
    public void aDeniedPermissionClosesTheSplash() {
        // No permissions are granted in this test, so setup() leaves the splash waiting on its own
        // request.
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        FirstActivity splash = controller.get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(2, asked.length);
        assertFalse(splash.isFinishing());

        // One grant and one denial, sent with request code 1000, are enough for the splash to
        // finish.
        splash.onRequestPermissionsResult(1000, asked,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
    }
}
