/*
 * Checks where the splash screen sends a first start and a start after onboarding. Storage is
 * granted and there is no network, so the splash routes on after its offline delay. launch builds
 * the splash from the launcher intent, runs three seconds of main-looper time and returns the
 * intent that the finished splash started.
 */
package com.norvano.player.opula.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private Application app;

    @Before
    public void grantStorageOffline() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private Intent launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A finished splash confirms it has already handed off rather than still waiting.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartRoutesToOnboarding() {
        // With the info flag unset, the splash routes to InfoActivityFirst.
        assertEquals(InfoActivityFirst.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void onboardingDoneRoutesToMain() {
        // commit writes synchronously, so the flag is stored before the splash reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("info", true).commit();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
