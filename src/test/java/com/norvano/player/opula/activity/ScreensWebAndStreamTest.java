/*
 * Checks the two WebView screens through a shared helper and follows the network stream player
 * from setup to destroy. checkWebScreen calls each screen's WebViewClient callbacks by hand,
 * because Robolectric's WebView loads nothing itself. It checks that the progress view tracks page
 * start and finish, that links load in the same WebView, and that Back steps through history
 * before closing the screen.
 */
package com.norvano.player.opula.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvano.player.opula.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import e.h.b.b.t0;

@RunWith(RobolectricTestRunner.class)
public class ScreensWebAndStreamTest {

    /** The page loads, the progress view follows page start and finish, links stay inside, Back steps back then closes. */
    private static void checkWebScreen(Activity activity, WebView webView, String url) {
        ShadowWebView web = shadowOf(webView);
        assertEquals(url, web.getLastLoadedUrl());
        WebViewClient client = web.getWebViewClient();
        View progress = activity.findViewById(R.id.progrss);
        // The callback is called directly to simulate a page starting, and the progress view must
        // appear.
        client.onPageStarted(webView, url, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(webView, url);
        assertEquals(View.GONE, progress.getVisibility());
        // Returning true means the client loads the link itself, and the last loaded URL shows it
        // stayed in this WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, url + "next"));
        assertEquals(url + "next", web.getLastLoadedUrl());

        // With history available, Back must go back inside the page instead of closing the screen.
        web.setCanGoBack(true);
        // A tap into the page focuses the WebView; Robolectric's WebView has no engine to take the focus itself.
        ReflectionHelpers.callInstanceMethod(View.class, webView, "handleFocusGainInternal",
                ClassParameter.from(int.class, View.FOCUS_DOWN), ClassParameter.from(Rect.class, null));
        assertTrue(webView.isFocused());
        activity.onBackPressed();
        // Exactly one goBack call, and the activity stays open.
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        // Without history, Back falls through and finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsShowsItsPage() {
        MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        checkWebScreen(activity, activity.webView, activity.homeUrl);
    }

    @Test
    public void privacyPolicyShowsItsPage() {
        PrivacyPolicyUrlActivity activity = Robolectric.buildActivity(PrivacyPolicyUrlActivity.class).setup().get();
        checkWebScreen(activity, activity.webView, activity.policyUrl);
    }

    @Test
    public void networkStreamPlaysPausesOnPauseAndReleasesOnDestroy() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoNetworkStreamActivity.class)
                .putExtra("url", "https://streams.example/live.mp4");
        ActivityController<VideoNetworkStreamActivity> controller = Robolectric.buildActivity(VideoNetworkStreamActivity.class, intent).setup();
        t0 player = controller.get().player;
        // The activity's player field must be the same instance that is attached to playerView.
        assertSame(player, controller.get().playerView.getPlayer());
        assertEquals(Uri.parse("https://streams.example/live.mp4"), player.getPreparedSource().uri);
        assertTrue(player.getPlayWhenReady());
        // Straight after setup, playback is requested and the player is in STATE_BUFFERING.
        assertEquals(t0.STATE_BUFFERING, player.E0());

        controller.pause();
        assertFalse(player.getPlayWhenReady());
        // Destroying the activity must release the player and clear the field to null.
        controller.stop().destroy();
        assertTrue(player.isReleased());
        assertNull(controller.get().player);
    }
}
