/*
 * Tests the splash screen's storage permission gate and its update check against a
 * ReplacementServer on port 443. @Before grants storage, so the gate passes unless a test denies
 * it. A different published version shows an update dialog. The same version, or no server at all,
 * routes on to the next screen. waitUntil, shared with ScreensMenuUpdateCheckTest and
 * ScreensScreenshotViewerTest, waits for results that need both real time and looper time.
 */
package com.norvano.player.opula.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import com.norvano.player.opula.R;
import com.skyfishjy.library.RippleBackground;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.ReplacementServer;

/**
 * The splash's permission gate and its update check against the store-page replacement (needs the JVM settings
 * -Djdk.net.hosts.file and -Djavax.net.ssl.trustStore named in stubs/stubs/server/ReplacementServer.java).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashUpdateCheckTest {
    /**
     * Both storage permissions are granted before each test; the denial test revokes only WRITE.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Application app;
    private ReplacementServer server;

    @Before
    public void grantStorage() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(STORAGE);
    }

    @After
    public void stopServer() {
        // The server is null when a test never started one or already stopped it and cleared the
        // field.
        if (server != null) server.stop();
    }

    private SplashScreenActivity splashWithStoreVersion(String version) throws Exception {
        server = ReplacementServer.start(version, 443);
        return Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    }

    /**
     * Runs up to 200 rounds of 50 ms real sleep plus 50 ms of main-looper idling, about ten
     * seconds in all. The final assert fails the test if the condition still does not hold.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private static AlertDialog awaitUpdateDialog() throws InterruptedException {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void refusingStorageClosesTheSplash() {
        // Only WRITE is denied; READ stays granted.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertTrue(((RippleBackground) splash.findViewById(R.id.content)).isRippleAnimationRunning());
        // Request code 200 is reused in the result call below.
        assertEquals(200, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());

        // One denied entry among the two results is enough to close the splash.
        splash.onRequestPermissionsResult(200, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // Idling five seconds lets any delayed routing run, so the null check shows that nothing
        // else was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void otherPublishedVersionShowsUpdateDialogWhoseUpdateOpensTheStore() throws Exception {
        SplashScreenActivity splash = splashWithStoreVersion("2.0");
        AlertDialog dialog = awaitUpdateDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.norvano.player.opula", store.getDataString());
        // Only the store intent was started, and the splash stays open.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void cancelOnUpdateDialogRoutesOnAfterOneAndAHalfSeconds() throws Exception {
        SplashScreenActivity splash = splashWithStoreVersion("2.0");
        awaitUpdateDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // At 1400 ms nothing has started yet; 100 ms more reaches 1500 ms, when the next screen
        // opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // With no "info" preference stored, the splash routes to the first onboarding screen; the
        // next test stores it and gets MainActivity.
        assertEquals(InfoActivityFirst.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void sameVersionOrNoAnswerRoutesOn() throws Exception {
        // commit writes synchronously, so the splash sees the value when it starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("info", true).commit();
        SplashScreenActivity same = splashWithStoreVersion("1.0");
        waitUntil(() -> shadowOf(same).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(same).getNextStartedActivity().getComponent().getClassName());
        assertTrue(same.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        // Stopping the server leaves the second splash without an answer. Clearing the field keeps
        // @After from stopping it twice.
        server.stop();
        server = null;
        SplashScreenActivity unanswered = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitUntil(() -> shadowOf(unanswered).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(unanswered).getNextStartedActivity().getComponent().getClassName());
        // Neither case may show a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
