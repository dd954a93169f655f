/*
 * Robolectric tests that drive VideoExoPlayActivity through the shared static PlaybackQueue and
 * AppSettings fields and check what it shows, plays and stores. setUp creates two empty files on
 * external storage, queues them at position 0, and clears the subtitle pick and the static
 * playback mode. Each test then builds the activity with start(), which runs the whole lifecycle.
 * The resume-choice tests first store a position in VideoPositionDbHelper and a mode in
 * AppStateUtils. Dialogs are found through ShadowDialog, and each button press drains the main
 * looper before anything is asserted.
 */
package com.norvano.player.opula.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.video.player.core.model.VideoItem;
import app.video.player.core.util.AppSettings;
import app.video.player.core.util.PlaybackQueue;

import com.norvano.player.opula.R;
import com.norvano.player.opula.db.VideoPositionDbHelper;

import common.util.AppStateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import stubs.media.MediaIndexProvider;

@RunWith(RobolectricTestRunner.class)
public class VideoExoPlayActivityTest {
    private Application app;
    /**
     * Its name has two dots, yet the title and rename tests below expect it to read just "first".
     */
    private File first;
    private File second;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        first = file("Movies/first.clip.mp4");
        second = file("Movies/second.mp4");
        queue(0, first, second);
        // These fields are static, so they are set before every test instead of being left with
        // whatever an earlier test wrote.
        AppSettings.selectedSubtitle = null;
        AppSettings.playbackMode = 0;
    }

    /**
     * createNewFile makes an empty file and returns false without failing if the file is already
     * there, so calling this twice for one name is harmless.
     */
    private File file(String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    /**
     * The position is not checked against the list, so tests can pass -1, or 1 for a one-entry
     * queue, to reach the out-of-range path; count always equals the number of files given.
     */
    private void queue(int position, File... files) {
        PlaybackQueue.videos = new ArrayList<>();
        for (File file : files) {
            VideoItem item = new VideoItem();
            item.path = file.getPath();
            item.fileName = file.getName();
            PlaybackQueue.videos.add(item);
        }
        PlaybackQueue.currentPosition = position;
        PlaybackQueue.count = files.length;
    }

    private VideoExoPlayActivity start() {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the player is already built when this returns.
        return Robolectric.buildActivity(VideoExoPlayActivity.class).setup().get();
    }

    /**
     * Work posted to the main looper by clicks and callbacks runs only when the looper is drained,
     * so assertions that follow a click rely on this call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /**
     * Also checks that the view shows this very player instance and the expected start point, for
     * example 42000 when a saved position is resumed.
     */
    private static void assertPlaysFrom(VideoExoPlayActivity activity, long position) {
        assertTrue(activity.player.getPlayWhenReady());
        assertEquals(2, activity.player.E0());
        assertSame(activity.player, activity.playerView.getPlayer());
        assertEquals(position, activity.player.getCurrentPosition());
    }

    /**
     * Opens a new helper for each read and closes it, so the test sees whatever the activity has
     * committed.
     */
    private long savedPosition(File file) {
        VideoPositionDbHelper db = new VideoPositionDbHelper(app);
        long position = db.getPosition(file.getPath());
        db.close();
        return position;
    }

    /** Gives the first video a saved position and the resume choice, then opens the player. */
    private VideoExoPlayActivity startWithSavedPosition(int mode) {
        // The 42000 ms saved here is what the resume tests expect to play from; the stored mode
        // picks resume (1), start over (2) or asking (0), as the tests below show.
        VideoPositionDbHelper db = new VideoPositionDbHelper(app);
        db.savePosition(first.getPath(), 42000);
        db.close();
        AppStateUtils.setPlaybackMode(app, mode);
        return start();
    }

    @Test
    public void playsQueueEntryShowsTitleAndRecordsPath() {
        queue(1, first, second);
        VideoExoPlayActivity activity = start();
        assertEquals(second.getPath(), VideoExoPlayActivity.vidurl);
        // "second.mp4" is shown as "second", without its extension.
        assertEquals("second", activity.txtVideoTile.getText().toString());
        assertEquals(second.getPath(), app.getSharedPreferences("my", 0).getString("videourl", null));
        assertPlaysFrom(activity, 0);
    }

    @Test
    public void positionOutsideQueueClosesPlayer() {
        // In a one-entry queue only index 0 is valid, so both -1 and 1 must make the activity
        // finish during start.
        queue(-1, first);
        assertTrue(start().isFinishing());
        queue(1, first);
        assertTrue(start().isFinishing());
    }

    @Test
    public void newIntentTakesNewQueueAndPauseSavesPosition() {
        // The controller is kept so that newIntent can reach the same running instance.
        ActivityController<VideoExoPlayActivity> controller = Robolectric.buildActivity(VideoExoPlayActivity.class).setup();
        VideoExoPlayActivity activity = controller.get();
        assertEquals("first", activity.txtVideoTile.getText().toString());
        activity.player.e(42000);

        // The queue is replaced before the bare intent is sent, so the activity must read the
        // queue again on a new intent instead of keeping the old entry.
        queue(0, second);
        controller.newIntent(new Intent(app, VideoExoPlayActivity.class));
        assertEquals(second.getPath(), VideoExoPlayActivity.vidurl);
        assertEquals("second", activity.txtVideoTile.getText().toString());
        assertPlaysFrom(activity, 0);
        // The 42000 ms set on the first video is saved when it is replaced, while the second video
        // has no saved row and reads back as 0.
        assertEquals(42000, savedPosition(first));
        assertEquals(0, savedPosition(second));
    }

    @Test
    public void choiceOneResumesAtSavedPosition() {
        VideoExoPlayActivity activity = startWithSavedPosition(1);
        assertPlaysFrom(activity, 42000);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void choiceTwoStartsOver() {
        VideoExoPlayActivity activity = startWithSavedPosition(2);
        assertPlaysFrom(activity, 0);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void choiceZeroAsksAndResumeRemembersChoice() {
        VideoExoPlayActivity activity = startWithSavedPosition(0);
        // While the choice dialog is open no player has been built yet.
        assertEquals(null, activity.player);
        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckBox remember = dialog.findViewById(R.id.chkRemember);
        TextView hint = dialog.findViewById(R.id.txtRememberHint);
        remember.performClick();
        assertEquals(View.VISIBLE, hint.getVisibility());

        click(dialog, R.id.btnResume);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertPlaysFrom(activity, 42000);
        // Resume with "remember" ticked stores 1 both in persistent settings and in the static
        // field.
        assertEquals(1, AppStateUtils.getPlaybackMode(app));
        assertEquals(1, AppSettings.playbackMode);
    }

    @Test
    public void startOverRemembersChoiceAndUntickingClearsIt() {
        VideoExoPlayActivity activity = startWithSavedPosition(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckBox remember = dialog.findViewById(R.id.chkRemember);
        remember.performClick();
        // Storing 1 while the box is ticked, then unticking it, must bring the stored mode back to
        // 0, so unticking clears any remembered choice.
        AppStateUtils.setPlaybackMode(app, 1);
        remember.performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.txtRememberHint).getVisibility());
        assertEquals(0, AppStateUtils.getPlaybackMode(app));

        // Ticking again before Start over makes the activity remember choice 2.
        remember.performClick();
        click(dialog, R.id.btnStartOver);
        assertFalse(activity.isFinishing());
        assertPlaysFrom(activity, 0);
        assertEquals(2, AppStateUtils.getPlaybackMode(app));
        assertEquals(2, AppSettings.playbackMode);
    }

    @Test
    public void closingResumeDialogWithoutChoiceClosesPlayer() {
        VideoExoPlayActivity activity = startWithSavedPosition(0);
        // Cancelling, with no button pressed, finishes the activity and leaves the stored mode at
        // 0.
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(0, AppStateUtils.getPlaybackMode(app));
    }

    @Test
    public void renameRenamesFileUpdatesMediaIndexAndResumes() {
        // Registers the media index provider under the "media" authority so that MediaStore video
        // URIs resolve, then adds a row for the first file's path.
        Robolectric.setupContentProvider(MediaIndexProvider.class, "media");
        ContentValues row = new ContentValues();
        row.put("_data", first.getPath());
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        VideoExoPlayActivity activity = start();

        activity.btnRename.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.edtVideoName);
        assertEquals("first", name.getText().toString());
        assertFalse(activity.player.getPlayWhenReady());
        // "second" collides with the existing second.mp4, so both files stay, a failure toast
        // appears, the title is unchanged and playback still resumes.
        name.setText("second");
        click(dialog, R.id.btnRenameOk);
        assertTrue(first.exists() && second.exists());
        assertEquals("Rename failed", ShadowToast.getTextOfLatestToast());
        assertEquals("first", activity.txtVideoTile.getText().toString());
        assertTrue(activity.player.getPlayWhenReady());

        activity.btnRename.performClick();
        dialog = ShadowDialog.getLatestDialog();
        name = dialog.findViewById(R.id.edtVideoName);
        name.setText("holiday");
        click(dialog, R.id.btnRenameOk);
        // The typed name "holiday" keeps the original ".mp4" extension.
        File renamed = new File(first.getParent(), "holiday.mp4");
        assertTrue(renamed.exists());
        assertFalse(first.exists());
        assertEquals("holiday", activity.txtVideoTile.getText().toString());
        assertEquals("Rename to holiday.mp4", ShadowToast.getTextOfLatestToast());
        Cursor cursor = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                "_data=?", new String[]{first.getPath()}, null);
        assertEquals(0, cursor.getCount());
        cursor.close();
        // The old path's row is checked before the looper is drained, while the new path's row is
        // checked only after.
        shadowOf(Looper.getMainLooper()).idle();
        cursor = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                "_data=?", new String[]{renamed.getPath()}, null);
        assertEquals(1, cursor.getCount());
        cursor.close();
        assertFalse(dialog.isShowing());
        assertTrue(activity.player.getPlayWhenReady());
    }

    @Test
    public void cancellingRenameResumesAndKeepsFile() {
        VideoExoPlayActivity activity = start();
        activity.btnRename.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtVideoName)).setText("other");
        // Cancel leaves the file alone even after a different name was typed.
        click(dialog, R.id.btnRenameCancel);
        assertFalse(dialog.isShowing());
        assertTrue(first.exists());
        assertTrue(activity.player.getPlayWhenReady());
    }

    /** Types the query into the search dialog, presses Search and waits for the background search. */
    private Dialog search(VideoExoPlayActivity activity, String query) throws InterruptedException {
        // Pressing the subtitle button opens the query dialog, and pausing playback is checked by
        // the callers.
        activity.btnSubtitle.performClick();
        Dialog searchDialog = ShadowDialog.getLatestDialog();
        ((EditText) searchDialog.findViewById(R.id.edtSubtitleQuery)).setText(query);
        // The latest toast is remembered so that a new "no result" toast can be told apart from an
        // older one by object identity below.
        String toast = ShadowToast.getTextOfLatestToast();
        click(searchDialog, R.id.btnSubtitleSearch);
        // Polls up to 1000 times at 10 ms, about 10 s of real time, until a new dialog replaces
        // the search dialog or the latest toast object changes.
        for (int i = 0; i < 1000 && ShadowDialog.getLatestDialog() == searchDialog
                && ShadowToast.getTextOfLatestToast() == toast; i++) {
            Thread.sleep(10);
            idle();
        }
        assertFalse(searchDialog.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void subtitleSearchListsMatchingFilesAndStoresPick() throws Exception {
        // Of these four files, the tests expect exactly two to match the padded, upper-case query
        // "  TRIP ", so matching must ignore surrounding spaces and case.
        file("Subs/Trip.en.srt");
        file("Movies/trip.vtt");
        file("Movies/trip.txt");
        file("Subs/other.srt");
        VideoExoPlayActivity activity = start();
        Dialog list = search(activity, "  TRIP ");
        assertTrue(list.isShowing());
        assertFalse(activity.player.getPlayWhenReady());

        RecyclerView rows = list.findViewById(R.id.rvSubtitles);
        // The list only creates child rows once it has been measured and laid out; without this
        // getChildCount is 0.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals(2, rows.getAdapter().getItemCount());
        View english = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.txtFileName)).getText().toString();
            String language = ((TextView) row.findViewById(R.id.txtLanguage)).getText().toString();
            // The "en" part of "Trip.en.srt" is expected to give "English [en]", while the other
            // match has no code and shows "Unknown [und]".
            assertEquals(name.equals("Trip.en.srt") ? "English [en]" : "Unknown [und]", language);
            if (name.equals("Trip.en.srt")) english = row;
        }
        english.performClick();
        assertEquals("Trip.en.srt", AppSettings.selectedSubtitle.fileName);
        assertEquals("en", AppSettings.selectedSubtitle.languageCode);

        click(list, R.id.btnSubtitleDone);
        assertFalse(list.isShowing());
        assertTrue(activity.player.getPlayWhenReady());
    }

    @Test
    public void subtitleSearchWithoutMatchSaysSoAndCancelResumes() throws Exception {
        VideoExoPlayActivity activity = start();
        // A query with no matching file gives a toast rather than a list dialog, and playback
        // resumes.
        search(activity, "nothing");
        assertEquals("No subtitle found", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.player.getPlayWhenReady());

        activity.btnSubtitle.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(activity.player.getPlayWhenReady());
        click(dialog, R.id.btnSubtitleCancel);
        assertFalse(dialog.isShowing());
        assertTrue(activity.player.getPlayWhenReady());
    }

    @Test
    public void backClosesPlayer() {
        VideoExoPlayActivity activity = start();
        // Back goes through the dispatcher, as the system would deliver it, and must finish the
        // activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
