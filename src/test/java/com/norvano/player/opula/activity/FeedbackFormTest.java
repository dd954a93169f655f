/*
 * Tests the feedback screen's input checks, its post and its handling of replies, on a fresh
 * FeedbackActivity for each test. submit fills in name and email and clicks send; assertIdle
 * checks that the form is back at rest, with the progress bar gone and the button enabled. Tests
 * that post wait on a toast or dialog because the reply arrives asynchronously.
 */
package com.norvano.player.opula.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.norvano.player.opula.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.callbacks.FeedbackResponseCallback;
import stubs.server.ReplacementServer;

/**
 * The feedback form, posted to the feedback replacement (needs the JVM settings -Djdk.net.hosts.file and
 * -Djavax.net.ssl.trustStore named in stubs/stubs/server/ReplacementServer.java).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFormTest {
    private FeedbackActivity activity;
    private ReplacementServer server;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        // Only a server kept in the field needs stopping; the unreachable-server test stops its
        // own at once.
        if (server != null) server.stop();
    }

    private void submit(String name, String email) {
        activity.nameInput.setText(name);
        activity.emailInput.setText(email);
        activity.findViewById(R.id.btnFeedback).performClick();
    }

    private void assertIdle() {
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertTrue(activity.feedbackButton.isEnabled());
    }

    @Test
    public void formChecksNameThenEmailThenItsFormatThenTheNetwork() {
        // Whitespace-only input counts as empty. Each toast shows that one check passed before the
        // next one failed: name, then email, then email format, then connectivity.
        submit("  ", "");
        assertEquals("Enter your name!", ShadowToast.getTextOfLatestToast());
        submit("Ann", " ");
        assertEquals("Enter your email!", ShadowToast.getTextOfLatestToast());
        // An address whose domain has no dot is rejected by the format check.
        submit("Ann", "ann@example");
        assertEquals("Enter valid email!", ShadowToast.getTextOfLatestToast());
        // Removing the active network reaches the last check without any server running.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        submit("Ann", "ann@example.com");
        assertEquals("Check your internet connection!", ShadowToast.getTextOfLatestToast());
        assertIdle();
    }

    @Test
    public void goodFormIsPostedAndThankYouOkClearsTheFields() throws Exception {
        // Starts the replacement server on port 443 so that the activity's request reaches it.
        server = ReplacementServer.start("1.0", 443);
        activity.ratingBar.setRating(4.5f);
        activity.suggestionInput.setText("More codecs");
        submit("Ann", "ann@example.com");
        // While the post is in flight, the form shows progress and blocks a second send.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertFalse(activity.feedbackButton.isEnabled());

        // The thank-you dialog appearing marks the reply's arrival, and only then is the recorded
        // submission read.
        SplashUpdateCheckTest.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertIdle();
        JSONObject sent = server.submissions().get(0);
        assertEquals("Ann", sent.getString("name"));
        assertEquals("ann@example.com", sent.getString("emailId"));
        // The 4.5 rating is sent as the string 4.5.
        assertEquals("4.5", sent.getString("rate"));
        assertEquals("More codecs", sent.getString("suggestion"));
        assertEquals("HD Video Player", sent.getString("appName"));
        assertEquals("1", sent.getString("versionCode"));

        Dialog thanks = ShadowDialog.getLatestDialog();
        // Pressing OK both closes the dialog and clears all three text fields.
        thanks.findViewById(R.id.btnOk).performClick();
        assertFalse(thanks.isShowing());
        assertEquals("", activity.nameInput.getText().toString());
        assertEquals("", activity.emailInput.getText().toString());
        assertEquals("", activity.suggestionInput.getText().toString());
    }

    @Test
    public void otherStatusToastsTheServersMessage() throws Exception {
        // Calls the reply callback directly with status 0, so the branch for a status other than
        // success runs without any network.
        new FeedbackResponseCallback(activity).b(new JSONObject("{\"status\":\"0\",\"msg\":\"Name is required\"}"));
        assertEquals("Error : Name is required", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerToastsTheErrorAndGivesTheButtonBack() throws Exception {
        ReplacementServer.start("1.0", 443).stop(); // its hosts file and trust store stay; nothing listens
        // The post then fails to connect, and the failure ends in an Error toast and an idle form.
        submit("Ann", "ann@example.com");
        SplashUpdateCheckTest.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error : "));
        assertIdle();
    }

    @Test
    public void backArrowClosesWithoutSending() {
        activity.findViewById(R.id.btnBack).performClick();
        // Back only finishes the activity; no server is started, so nothing could be sent.
        assertTrue(activity.isFinishing());
    }
}
