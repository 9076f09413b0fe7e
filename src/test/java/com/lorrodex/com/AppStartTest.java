/*
 * Runs the launcher splash under Robolectric against the test backend and checks where it routes.
 * Routing depends on the stored login flag and on the permission result the splash receives. A
 * shared helper grants permissions, advances the looper clock and returns the intent the splash
 * started. The logged-out test then builds the login screen from that intent, renders it with
 * native graphics and writes it out as a PNG. The other tests feed permission results straight
 * into the splash and check its toast and whether it finishes.
 */
package com.lorrodex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lorrodex.com.ui.login.LoginActivity;
import com.lorrodex.com.ui.splash.SplashScreenActivity;
import com.lorrodex.com.utils.AppSettings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: the launcher activity as the host runs it. `mvn -B test -Dtest=AppStartTest` is the start
 * command: it saves a PNG of the screen the start lands on to target/screens/ and prints its name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    /**
     * The rule runs before each test, so the backend is up and the app points at it before any
     * activity is built.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * The result arrays in the tests line up with these four entries by position.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR};

    /** Runs the splash with permissions granted, lets its time pass and returns where it routes. */
    private Intent routeFromSplash() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the application before the splash is built, so its permission checks find
        // them held.
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Eight seconds of looper time lets delayed work posted by the splash run before the
        // finish check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(splash.isFinishing());
        // The intent the splash started; callers read its target class from the component.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void loggedOutStartLandsOnLogin() throws Exception {
        Intent next = routeFromSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Built from the very intent the splash sent, so any extras it carries reach the login
        // screen.
        Activity landed = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Flushes posted work so the layout has a size before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = landed.getWindow().getDecorView();
        // Sized to the laid-out decor view, about the screen the class qualifiers set: 360 by 640
        // dp at xhdpi is 720 by 1280 pixels.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screens", landed.getClass().getSimpleName() + ".png");
        // Creates the folder when it is absent; the result is not checked, because an existing
        // folder also returns false.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // Quality is ignored for lossless PNG; the assert fails the test if compress reports
            // failure.
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        System.out.println("STARTED " + landed.getClass().getName() + " -> " + out.getAbsolutePath());
    }

    @Test
    public void loggedInStartOpensMain() {
        // Saving the login flag before the splash runs switches its route to the main screen.
        new AppSettings(RuntimeEnvironment.getApplication()).saveString("LOGIN_STATE", "yes");
        assertEquals(MainActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionsToastAndFinish() {
        ActivityController<SplashScreenActivity> c = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Request code 100 with all four denied: the splash must show the toast below and finish.
        c.get().onRequestPermissionsResult(100, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Sorry!!! Permission Denied", ShadowToast.getTextOfLatestToast());
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void approximateLocationAndReadCalendarRouteOnAndAnInterruptedRequestDenies() {
        int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;
        ActivityController<SplashScreenActivity> c = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Fine location and write calendar are denied while coarse location and read calendar are
        // granted; the splash does not finish and routes to login after its delay.
        c.get().onRequestPermissionsResult(100, PERMISSIONS, new int[]{denied, granted, denied, granted});
        assertFalse(c.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(LoginActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());

        ActivityController<SplashScreenActivity> d = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Empty permission and result arrays are what arrive when a request is interrupted; the
        // splash must still finish.
        d.get().onRequestPermissionsResult(100, new String[0], new int[0]);
        assertTrue(d.get().isFinishing());
    }
}
