/*
 * Checks actions on single rows and on selections of rows in MainActivity. For one row, the
 * three-dot button opens the bottom bar, whose buttons show information about that row's video or
 * rename, delete or share it. For several rows, a long press starts selection mode, and the
 * toolbar's buttons select all, play, rename or delete. The checks cover files on disk, the stub
 * index as counted by indexed(), the rows, the stored resume path and the intents started, on the
 * video and recent pages and inside a folder.
 */
package com.norvano.player.opula.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvano.player.opula.R;
import com.norvano.player.opula.fragment.RecentVideoFragment;
import com.norvano.player.opula.fragment.VideoListFolderViseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import app.ui.listener.LocalVideoFragment;
import app.video.player.core.util.PlaybackQueue;
import common.util.AppStateUtils;

/** The row menu's bar (info, rename, delete, share) and multi-select on the tabs and in a folder. */
@RunWith(RobolectricTestRunner.class)
public class MainRowActionsTest extends MainBaseTest {

    /**
     * Lays the list out through row and clicks that row's three-dot button, which is expected to
     * open the bottom bar for its video.
     */
    private static void menuDot(androidx.recyclerview.widget.RecyclerView list, int position) {
        row(list, position).findViewById(R.id.btnMenuDot).performClick();
    }

    /**
     * Reads a text view from the most recently shown dialog.
     */
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * Counts the index rows whose path column equals the file's absolute path; 0 means the entry
     * has been removed.
     */
    private int indexed(File file) {
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Video.Media.DATA + "=?", new String[]{file.getAbsolutePath()}, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void rowMenuShowsTheBarAndInfoShowsTheVideosDetails() throws Exception {
        // Rows sort by name, so blank is row 0 and trip is row 1.
        File trip = video(movies, "trip.mp4", 1572864, 3725000, 1000);
        File blank = video(movies, "blank.mp4", 0, 0, 1000);
        // Only trip gets a width and height; blank has none and is expected to show 0 x 0.
        ShadowMediaMetadataRetriever.addMetadata(trip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(trip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        // Both files get the same duration metadata, 3725000 ms, shown as 01:02:05.
        for (File f : new File[]{trip, blank}) {
            ShadowMediaMetadataRetriever.addMetadata(f.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3725000");
        }
        MainActivity activity = start();
        menuDot(LocalVideoFragment.recyclerView, 1);
        assertEquals(View.VISIBLE, MainActivity.bottomBarLayout.getVisibility());
        assertEquals("trip.mp4", MainActivity.videoTitleView.getText().toString());
        activity.findViewById(R.id.btnInformation).performClick();
        // Choosing an action hides the bar.
        assertEquals(View.GONE, MainActivity.bottomBarLayout.getVisibility());
        assertEquals("trip.mp4", dialogText(R.id.filename));
        assertEquals(trip.getAbsolutePath(), dialogText(R.id.location));
        assertEquals("01:02:05", dialogText(R.id.length));
        // The size shows the rounded form followed by the raw byte count: 1572864 bytes is 1.5 MB.
        assertEquals("1.5 MB (1572864)", dialogText(R.id.size));
        // The date is the file's modified time in Date's default string form.
        assertEquals(String.valueOf(new Date(trip.lastModified())), dialogText(R.id.date));
        assertEquals("1280 x 720", dialogText(R.id.resolution));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        menuDot(LocalVideoFragment.recyclerView, 0);
        activity.findViewById(R.id.btnInformation).performClick();
        // A zero-byte file shows 0 in both parts.
        assertEquals("0 (0)", dialogText(R.id.size));
        assertEquals("0 x 0", dialogText(R.id.resolution));
    }

    @Test
    public void renameFromTheBarRenamesTheFileAndTheRowOnVideoAndRecentTabs() throws Exception {
        // A saved name that matches no file leaves both videos unseen, so both also appear on the
        // recent page used later.
        AppStateUtils.saveNames(app, new ArrayList<>(Arrays.asList("x.mp4")));
        // The dotted name trip.part1.mkv has the title trip, which the rename box starts with.
        File trip = video(movies, "trip.part1.mkv", 10, 1000, 1000);
        File other = video(movies, "other.mp4", 10, 1000, 1000);
        MainActivity activity = start();
        menuDot(LocalVideoFragment.recyclerView, 1);
        activity.findViewById(R.id.btnRename).performClick();
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.vidname);
        assertEquals("trip", name.getText().toString());
        name.setText("other");
        // Renaming to other collides with the existing other.mp4, so both files stay and a failure
        // toast is shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.rename).performClick();
        assertTrue(trip.exists() && other.exists());
        assertEquals("Rename failed", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("other", "trip"), titles(LocalVideoFragment.recyclerView));
        menuDot(LocalVideoFragment.recyclerView, 1);
        activity.findViewById(R.id.btnRename).performClick();
        name = ShadowDialog.getLatestDialog().findViewById(R.id.vidname);
        name.setText("holiday");
        ShadowDialog.getLatestDialog().findViewById(R.id.rename).performClick();
        // A free name turns trip.part1.mkv into holiday.mp4 and removes the old index row.
        assertFalse(trip.exists());
        assertTrue(new File(movies, "holiday.mp4").exists());
        assertEquals(0, indexed(trip));
        assertEquals("Rename to holiday.mp4", ShadowToast.getTextOfLatestToast());
        // The renamed row keeps its place until a refresh sorts the list again.
        assertEquals(Arrays.asList("other", "holiday"), titles(LocalVideoFragment.recyclerView));
        menu(activity, R.id.refresh);
        // After the refresh, holiday sorts ahead of other.
        assertEquals(Arrays.asList("holiday", "other"), titles(LocalVideoFragment.recyclerView));
        page(activity, 2);
        // Finds other's row on the recent page by its title instead of assuming its position.
        int row = titles(RecentVideoFragment.recyclerView).indexOf("other");
        menuDot(RecentVideoFragment.recyclerView, row);
        activity.findViewById(R.id.btnRename).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.vidname)).setText("zebra");
        ShadowDialog.getLatestDialog().findViewById(R.id.rename).performClick();
        assertFalse(other.exists());
        // The renamed row stays at the same position on the recent page.
        assertEquals("zebra", titles(RecentVideoFragment.recyclerView).get(row));
    }

    @Test
    public void deleteFromTheBarRemovesFileIndexRowListRowAndResumeTarget() throws Exception {
        AppStateUtils.saveNames(app, new ArrayList<>(Arrays.asList("x.mp4")));
        File a = video(movies, "a.mp4", 10, 1000, 1000);
        File b = video(movies, "b.mp4", 10, 1000, 1000);
        video(movies, "c.mp4", 10, 1000, 1000);
        // a.mp4 is stored as the resume target, so deleting it can be seen clearing that target.
        app.getSharedPreferences("my", 0).edit().putString("videourl", a.getAbsolutePath()).commit();
        MainActivity activity = start();
        menuDot(LocalVideoFragment.recyclerView, 0);
        activity.findViewById(R.id.btnDelete).performClick();
        assertEquals("a.mp4", dialogText(R.id.txtFileName));
        // The delete dialog's confirm button has the id rename.
        ShadowDialog.getLatestDialog().findViewById(R.id.rename).performClick();
        assertFalse(a.exists());
        assertEquals(0, indexed(a));
        assertEquals(Arrays.asList("b", "c"), titles(LocalVideoFragment.recyclerView));
        // The stored path becomes an empty string instead of being removed, and the resume card is
        // hidden.
        assertEquals("", app.getSharedPreferences("my", 0).getString("videourl", null));
        assertEquals(View.GONE, MainActivity.resumeButton.getVisibility());
        page(activity, 2);
        // With a gone, row 0 on the recent page is b.
        menuDot(RecentVideoFragment.recyclerView, 0);
        activity.findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rename).performClick();
        assertFalse(b.exists());
        assertEquals(Arrays.asList("c"), titles(RecentVideoFragment.recyclerView));
    }

    @Test
    public void shareSendsAChooserForTheFile() throws Exception {
        File a = video(movies, "a.mp4", 10, 1000, 1000);
        MainActivity activity = start();
        menuDot(LocalVideoFragment.recyclerView, 0);
        activity.findViewById(R.id.btnShareNow).performClick();
        Intent chooser = started(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(Uri.fromFile(a), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void longPressSelectsTapsToggleSelectAllTogglesAndBackOrTabChangeEnds() throws Exception {
        for (String n : new String[]{"a.mp4", "b.mp4", "c.mp4"}) video(movies, n, 10, 1000, 1000);
        MainActivity activity = start();
        page(activity, 1);
        // A folder is opened and closed first, so the selection steps below run after folder mode
        // has been left.
        row(com.norvano.player.opula.fragment.FolderOfVideoFragment.recyclerView, 0).performClick();
        idle();
        activity.onBackPressed();
        page(activity, 0);
        // A long press starts selection mode with that row selected and shows the tool layout.
        touch(LocalVideoFragment.recyclerView, 0, true);
        assertEquals(View.VISIBLE, MainActivity.toolLayout.getVisibility());
        assertEquals("Selected 1", MainActivity.titleView.getText().toString());
        touch(LocalVideoFragment.recyclerView, 1, false);
        assertEquals("Selected 2", MainActivity.titleView.getText().toString());
        // While selecting, a tap toggles the row instead of starting playback, so no intent was
        // started.
        assertNull(started(activity));
        touch(LocalVideoFragment.recyclerView, 1, false);
        assertEquals("Selected 1", MainActivity.titleView.getText().toString());
        // Select all, with one of three rows selected, selects all three; pressed again, it clears
        // them.
        MainActivity.selectImage.performClick();
        assertEquals("Selected 3", MainActivity.titleView.getText().toString());
        MainActivity.selectImage.performClick();
        assertEquals("Selected 0", MainActivity.titleView.getText().toString());
        touch(LocalVideoFragment.recyclerView, 0, false);
        // Back ends selection mode and restores the app title.
        activity.onBackPressed();
        assertEquals(View.GONE, MainActivity.toolLayout.getVisibility());
        assertEquals("HD Video Player", MainActivity.titleView.getText().toString());
        touch(LocalVideoFragment.recyclerView, 2, true);
        // Changing tab also ends selection mode and empties the video page's selection list.
        page(activity, 1);
        assertEquals(View.GONE, MainActivity.toolLayout.getVisibility());
        assertTrue(LocalVideoFragment.selectedVideos.isEmpty());
    }

    @Test
    public void playSelectedPlaysTheSelectionFromItsFirstItem() throws Exception {
        for (String n : new String[]{"a.mp4", "b.mp4", "c.mp4"}) video(movies, n, 10, 1000, 1000);
        MainActivity activity = start();
        // c is selected first, then a.
        touch(LocalVideoFragment.recyclerView, 2, true);
        touch(LocalVideoFragment.recyclerView, 0, false);
        MainActivity.playImage.performClick();
        assertEquals(VideoExoPlayActivity.class.getName(), started(activity).getComponent().getClassName());
        assertEquals(0, PlaybackQueue.currentPosition);
        assertEquals(2, PlaybackQueue.count);
        // The queue holds only the two selected videos, in the order they were selected, c first,
        // starting at index 0.
        assertEquals("c", PlaybackQueue.videos.get(0).title);
    }

    @Test
    public void renameFromTheToolbarNeedsExactlyOneSelected() throws Exception {
        for (String n : new String[]{"a.mp4", "b.mp4"}) video(movies, n, 10, 1000, 1000);
        start();
        touch(LocalVideoFragment.recyclerView, 0, true);
        touch(LocalVideoFragment.recyclerView, 1, false);
        // Kept in order to show that rename with two rows selected opens no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        MainActivity.renameImage.performClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        // Deselecting a leaves only b, so rename now opens with b's title.
        touch(LocalVideoFragment.recyclerView, 0, false);
        MainActivity.renameImage.performClick();
        assertEquals("b", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.vidname)).getText().toString());
    }

    @Test
    public void deleteSelectedRemovesEverySelectedFileAndRowOnTheTabsAndInAFolder() throws Exception {
        AppStateUtils.saveNames(app, new ArrayList<>(Arrays.asList("x.mp4")));
        File clips = new File(movies.getParentFile(), "Clips");
        // Names sort across folders, a to f, on the video page; Movies holds a, b and c, and Clips
        // holds d, e and f.
        File[] files = {video(movies, "a.mp4", 10, 1000, 1000), video(movies, "b.mp4", 10, 1000, 1000),
                video(movies, "c.mp4", 10, 1000, 1000), video(clips, "d.mp4", 10, 1000, 1000),
                video(clips, "e.mp4", 10, 1000, 1000), video(clips, "f.mp4", 10, 1000, 1000)};
        MainActivity activity = start();
        touch(LocalVideoFragment.recyclerView, 0, true);
        // Rows 0 and 2 are a and c.
        touch(LocalVideoFragment.recyclerView, 2, false);
        MainActivity.deleteImage.performClick();
        // Confirming deletes both files and their index rows and leaves selection mode.
        ShadowDialog.getLatestDialog().findViewById(R.id.rename).performClick();
        assertFalse(files[0].exists() || files[2].exists());
        assertEquals(0, indexed(files[0]) + indexed(files[2]));
        assertEquals(Arrays.asList("b", "d", "e", "f"), titles(LocalVideoFragment.recyclerView));
        assertEquals(View.GONE, MainActivity.toolLayout.getVisibility());
        page(activity, 2);
        // Every remaining video is on the recent page, so rows 0 and 1 are b and d.
        touch(RecentVideoFragment.recyclerView, 0, true);
        touch(RecentVideoFragment.recyclerView, 1, false);
        MainActivity.deleteImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rename).performClick();
        assertFalse(files[1].exists() || files[3].exists());
        assertEquals(Arrays.asList("e", "f"), titles(RecentVideoFragment.recyclerView));
        page(activity, 1);
        // Movies is now empty, so folder row 0 is Clips, which still holds e and f.
        row(com.norvano.player.opula.fragment.FolderOfVideoFragment.recyclerView, 0).performClick();
        idle();
        touch(VideoListFolderViseFragment.recyclerView, 0, true);
        // Select all in the folder view selects both of its videos.
        MainActivity.selectImage.performClick();
        assertEquals("Selected 2", MainActivity.titleView.getText().toString());
        MainActivity.deleteImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rename).performClick();
        assertFalse(files[4].exists() || files[5].exists());
        assertEquals(0, VideoListFolderViseFragment.adapter.getItemCount());
        // The folder view stays open under its own title after its last video is deleted.
        assertEquals("Clips", MainActivity.titleView.getText().toString());
    }
}
