/*
 * Checks the tool menu's update check in MainActivity against a ReplacementServer on port 443. The
 * progress bar must be visible while the answer is pending and gone once a dialog appears. The
 * dialog's title depends on whether the server reports another version or the same one, and its
 * Update button must open the store page. Each test starts its own server through
 * checkAgainstStoreVersion, and the @After hook stops it.
 */
package com.norvano.player.opula.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norvano.player.opula.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import stubs.server.ReplacementServer;

/**
 * The tool menu's update check against the store-page replacement (needs the JVM settings -Djdk.net.hosts.file
 * and -Djavax.net.ssl.trustStore named in stubs/stubs/server/ReplacementServer.java).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensMenuUpdateCheckTest extends MainBaseTest {
    private ReplacementServer server;
    private MainActivity main;

    @After
    public void stopServer() {
        // The server is null if ReplacementServer.start threw before assigning it, so the guard
        // skips the stop call.
        if (server != null) server.stop();
    }

    private AlertDialog checkAgainstStoreVersion(String version) throws Exception {
        server = ReplacementServer.start(version, 443);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.btnToolMenu.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.checkForUpdate, 0);
        // This is read straight after the menu action and before waitUntil pumps the looper, so it
        // sees the state while the answer is still pending.
        assertEquals(View.VISIBLE, main.progressBar.getVisibility());
        // waitUntil polls up to 200 times at 50 ms each, sleeping and idling the main looper, so
        // the answer has about ten seconds to produce the dialog.
        SplashUpdateCheckTest.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(View.GONE, main.progressBar.getVisibility());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void otherPublishedVersionOffersUpdateToTheStore() throws Exception {
        // Any value other than the "1.0" used in the up-to-date test counts as a different
        // published version.
        AlertDialog dialog = checkAgainstStoreVersion("2.0");
        assertEquals("Update", title(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work queued by the click, so the started store intent is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.norvano.player.opula", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void samePublishedVersionSaysUpToDate() throws Exception {
        assertEquals("App is up to date", title(checkAgainstStoreVersion("1.0")));
    }
}
