/*
 * Drives MainActivity end to end over its three pages, which tests switch with page(): index 0 is
 * the video list, 1 the folder list and 2 the recent list. Each test writes videos into the stub
 * index through the base class, starts the activity and acts through clicks, menu items, search
 * queries or direct static calls. It then checks rows, visibility, started intents, stored
 * preferences and the static fields the fragments share. Several tests call restart() to check
 * what comes back from stored state once the statics are cleared, such as the sort order, the
 * resume target and the record of seen videos.
 */
package com.norvano.player.opula.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvano.player.opula.R;
import com.norvano.player.opula.fragment.FolderOfVideoFragment;
import com.norvano.player.opula.fragment.RecentVideoFragment;
import com.norvano.player.opula.fragment.VideoListFolderViseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import android.preference.PreferenceManager;
import android.widget.TextView;

import app.ui.listener.LocalVideoFragment;
import app.video.player.core.util.AppSettings;
import app.video.player.core.util.PlaybackQueue;
import common.util.AppStateUtils;
/** The three tabs, search, sort, grid/list, refresh, play, resume, tool menu and back. */
@RunWith(RobolectricTestRunner.class)
public class MainListsTest extends MainBaseTest {

    @Test
    public void videoTabShowsTitleDurationSizeAndNewBadge() throws Exception {
        // Marks seen.mp4 as seen before start, so only its row should hide the new badge.
        AppStateUtils.saveNames(app, new ArrayList<>(Arrays.asList("seen.mp4")));
        // 1572864 bytes is 1.5 × 1048576, shown as 1.5 MB; 3725000 ms is 3725 s, or 1 h 2 min 5 s,
        // shown as 01:02:05. The title keeps only the part before the first dot, trip.
        video(movies, "trip.part1.mp4", 1572864, 3725000, 1000);
        video(movies, "seen.mp4", 500, 125000, 2000);
        // An empty file with zero duration, expected to show 00:00 and a bare 0 for its size.
        video(movies, "blank.mkv", 0, 0, 3000);
        start();
        // Rows come out by name, not by modified time, under the default sort order 0.
        assertEquals(Arrays.asList("blank", "seen", "trip"), titles(LocalVideoFragment.recyclerView));
        // 125000 ms is 125 s, shown as 02:05 with no hours field; the 500-byte file shows 500 B.
        String[][] expected = {{"00:00", "0"}, {"02:05", "500 B"}, {"01:02:05", "1.5 MB"}};
        for (int i = 0; i < 3; i++) {
            View row = row(LocalVideoFragment.recyclerView, i);
            assertEquals(expected[i][0], text(row, R.id.txtDuration));
            assertEquals(expected[i][1], text(row, R.id.txtVideoSize));
            // Row 1 is seen, the only one of these names saved before start.
            assertEquals(i == 1 ? View.GONE : View.VISIBLE, row.findViewById(R.id.txtNew).getVisibility());
        }
        assertEquals(View.GONE, LocalVideoFragment.noVideoView.getVisibility());
    }

    @Test
    public void emptyIndexShowsTheEmptyStates() {
        MainActivity activity = start();
        // The recent page is shown before its empty-state layout is read from the static field,
        // which resetStatics left null.
        page(activity, 2);
        assertEquals(View.VISIBLE, LocalVideoFragment.noVideoView.getVisibility());
        assertEquals(View.VISIBLE, FolderOfVideoFragment.noVideoFoundLayout.getVisibility());
        assertEquals(View.VISIBLE, RecentVideoFragment.noVideoFoundLayout.getVisibility());
        // With no stored resume path the card must not be visible; assertFalse accepts either GONE
        // or INVISIBLE.
        assertFalse(MainActivity.resumeButton.getVisibility() == View.VISIBLE);
    }

    @Test
    public void recentTabShowsVideosNotRecordedOnTheFirstLoad() throws Exception {
        video(movies, "old.mp4", 10, 1000, 1000);
        // The first start records old.mp4 as already known.
        start();
        video(movies, "fresh.mp4", 10, 1000, 2000);
        // A file with no extension keeps its whole name, memo, as its title.
        video(movies, "memo", 10, 1000, 3000);
        // restart clears the statics but keeps the files, the index and the preferences, so the
        // names recorded by the first start are still present.
        MainActivity activity = restart();
        assertEquals(Arrays.asList("fresh", "memo", "old"), titles(LocalVideoFragment.recyclerView));
        page(activity, 2);
        // Only the two files added after the first load count as recent.
        assertEquals(Arrays.asList("fresh", "memo"), titles(RecentVideoFragment.recyclerView));
        assertEquals(View.VISIBLE, row(RecentVideoFragment.recyclerView, 0).findViewById(R.id.txtNew).getVisibility());
    }

    @Test
    public void folderTabOpensAFolderAndBackLeavesIt() throws Exception {
        video(movies, "a.mp4", 10, 1000, 1000);
        video(movies, "b.mp4", 10, 1000, 1000);
        // Clips sits beside Movies and gives a second folder holding one video.
        video(new File(movies.getParentFile(), "Clips"), "c.mp4", 10, 1000, 1000);
        MainActivity activity = start();
        page(activity, 1);
        View movieRow = row(FolderOfVideoFragment.recyclerView, 0);
        assertEquals("Movies", text(movieRow, R.id.txtFolderName));
        // The count uses the plural label even for one video, as the next line expects.
        assertEquals("2 Videos", text(movieRow, R.id.txtVideoFileCount));
        assertEquals("1 Videos", text(row(FolderOfVideoFragment.recyclerView, 1), R.id.txtVideoFileCount));
        // Opening a folder replaces the tabs with a folder view that shows the folder's name as
        // its title and a back button.
        movieRow.performClick();
        idle();
        assertEquals("Movies", MainActivity.titleView.getText().toString());
        assertEquals(View.VISIBLE, MainActivity.backButton.getVisibility());
        assertEquals(View.GONE, MainActivity.tabContainer.getVisibility());
        assertEquals(Arrays.asList("a", "b"), titles(VideoListFolderViseFragment.recyclerView));
        // Back from the folder view must leave folder mode, restore the app title and the tabs,
        // and empty the fragment back stack.
        activity.onBackPressed();
        idle();
        assertFalse(AppSettings.folderMode);
        assertEquals("HD Video Player", MainActivity.titleView.getText().toString());
        assertEquals(View.VISIBLE, MainActivity.tabContainer.getVisibility());
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void screenshotEntryShowsForJpgsAndOpensScreenshots() throws Exception {
        // A folder named after the app title under external storage that holds a .jpg makes the
        // screenshot entry appear on the folder page.
        File shots = new File(android.os.Environment.getExternalStorageDirectory(), "HD Video Player");
        shots.mkdirs();
        new File(shots, "shot1.jpg").createNewFile();
        video(movies, "a.mp4", 10, 1000, 1000);
        MainActivity activity = start();
        page(activity, 1);
        View entry = activity.findViewById(R.id.imageFolder);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        assertEquals(ScreenShotImageActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void searchFiltersTheCurrentTabAndTapsHitTheFilteredVideo() throws Exception {
        // A saved name that matches none of the files leaves every file unseen, so all three can
        // also be found on the recent page searched below.
        AppStateUtils.saveNames(app, new ArrayList<>(Arrays.asList("zzz.mp4")));
        video(movies, "Beach.mp4", 10, 1000, 1000);
        video(movies, "Mountain.mp4", 10, 1000, 1000);
        video(movies, "beach2.mp4", 10, 1000, 1000);
        MainActivity activity = start();
        // Matching ignores case: BEACH finds Beach and beach2 but not Mountain.
        MainActivity.searchView.setQuery("BEACH", false);
        // Filtering runs off the main thread, so the test polls until the adapter holds the two
        // matches.
        waitFor(() -> LocalVideoFragment.adapter.getItemCount() == 2);
        assertEquals(Arrays.asList("Beach", "beach2"), titles(LocalVideoFragment.recyclerView));
        // Row 1 of the filtered list is beach2; the queue must point at it and not at row 1 of the
        // full list, which is Mountain.
        row(LocalVideoFragment.recyclerView, 1).performClick();
        assertEquals("beach2", PlaybackQueue.videos.get(PlaybackQueue.currentPosition).title);
        page(activity, 2);
        // The query applies to the page now shown, here the recent list.
        MainActivity.searchView.setQuery("mount", false);
        waitFor(() -> RecentVideoFragment.adapter.getItemCount() == 1);
        assertEquals(Arrays.asList("Mountain"), titles(RecentVideoFragment.recyclerView));
        row(RecentVideoFragment.recyclerView, 0).performClick();
        assertEquals("Mountain", PlaybackQueue.videos.get(PlaybackQueue.currentPosition).title);
    }

    @Test
    public void sortRulesOrderByNameSizeInThousandsAndDate() throws Exception {
        // Sizes of 1999, 1500 and 2100 bytes fall into whole thousands 1, 1 and 2, so b and A tie
        // on size; modified times give the date order A, c, b.
        video(movies, "b.mp4", 1999, 1000, 3000);
        video(movies, "A.mp4", 1500, 1000, 1000);
        video(movies, "c.mp4", 2100, 1000, 2000);
        start();
        // Orders 0 to 5 are name ascending ignoring case, name descending, size ascending, size
        // descending, date ascending and date descending. In both size orders the tie between b
        // and A keeps index order, b before A, giving [b, A, c] and [c, b, A].
        String[] expected = {"[A, b, c]", "[c, b, A]", "[b, A, c]", "[c, b, A]", "[A, c, b]", "[b, c, A]"};
        for (int order = 0; order < 6; order++) {
            AppSettings.sortOrder = order;
            // loadVideos is called directly after each change, so the list is rebuilt under the
            // new order without a restart.
            LocalVideoFragment.loadVideos(app);
            LocalVideoFragment.adapter.notifyDataSetChanged();
            assertEquals("order " + order, expected[order], titles(LocalVideoFragment.recyclerView).toString());
        }
    }

    @Test
    public void sortDialogPaintsAppliesSavesAndIsRestoredAtStart() throws Exception {
        video(movies, "small.mp4", 100, 1000, 1000);
        video(movies, "big.mp4", 5000, 1000, 1000);
        MainActivity activity = start();
        menu(activity, R.id.sort);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        int accent = activity.getResources().getColor(R.color.colorAccent);
        assertEquals(accent, ((TextView) dialog.findViewById(R.id.txtAToZ)).getCurrentTextColor());
        // Size descending is order 3, which the restart below expects to be stored and reloaded.
        dialog.findViewById(R.id.txtSizeDes).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // 5000 bytes is more than 100, so big comes first.
        assertEquals(Arrays.asList("big", "small"), titles(LocalVideoFragment.recyclerView));
        activity = restart();
        assertEquals(3, AppSettings.sortOrder);
        assertEquals(Arrays.asList("big", "small"), titles(LocalVideoFragment.recyclerView));
        menu(activity, R.id.sort);
        // When the dialog opens again, the selected order's option is painted in the accent
        // colour.
        assertEquals(accent, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtSizeDes)).getCurrentTextColor());
    }

    @Test
    public void gridButtonSwitchesEveryListKeepsTheChoiceAndRowsStillPlay() throws Exception {
        // a.mp4 is already seen, so tapping b should add it after a.
        AppStateUtils.saveNames(app, new ArrayList<>(Arrays.asList("a.mp4")));
        video(movies, "a.mp4", 10, 1000, 1000);
        video(movies, "b.mp4", 10, 1000, 1000);
        MainActivity activity = start();
        // btnMenu toggles between grid and list; the choice is checked both in the preference and
        // in AppSettings.
        activity.findViewById(R.id.btnMenu).performClick();
        idle();
        assertTrue(AppStateUtils.isGridMode(app));
        assertTrue(AppSettings.gridMode);
        // Two columns in grid mode, and the folder list switches as well.
        assertEquals(2, ((GridLayoutManager) LocalVideoFragment.recyclerView.getLayoutManager()).getSpanCount());
        assertTrue(FolderOfVideoFragment.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        row(LocalVideoFragment.recyclerView, 1).performClick();
        // Tapping the same row twice must still store b.mp4 only once, as the saved-name check
        // that follows shows.
        row(LocalVideoFragment.recyclerView, 1).performClick();
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), AppStateUtils.getSavedNames(app));
        assertEquals(VideoExoPlayActivity.class.getName(), started(activity).getComponent().getClassName());
        assertEquals(1, PlaybackQueue.currentPosition);
        // A second press returns to list mode.
        activity.findViewById(R.id.btnMenu).performClick();
        idle();
        assertFalse(AppStateUtils.isGridMode(app));
        assertFalse(LocalVideoFragment.recyclerView.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void refreshFromTheMenuAndPullDownReloadsTheCurrentTab() throws Exception {
        video(movies, "a.mp4", 10, 1000, 1000);
        MainActivity activity = start();
        video(movies, "b.mp4", 10, 1000, 1000);
        // Refresh reloads the current page and picks up b.mp4, which was written after start.
        menu(activity, R.id.refresh);
        assertEquals(2, LocalVideoFragment.adapter.getItemCount());
        page(activity, 1);
        video(new File(movies.getParentFile(), "Clips"), "c.mp4", 10, 1000, 1000);
        // The folder list's parent is expected to be the pull-down layout; if it is anything else,
        // swipe is null.
        SwipeRefreshLayout swipe = activity.findViewById(R.id.recyclerFolderList).getParent() instanceof SwipeRefreshLayout
                ? (SwipeRefreshLayout) activity.findViewById(R.id.recyclerFolderList).getParent() : null;
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading it and
        // calling onRefresh runs the same code a pull-down would, without simulating the drag.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Movies and the new Clips folder give two rows.
        assertEquals(2, FolderOfVideoFragment.adapter.getItemCount());
        // The refresh must also turn the spinner off once it is done.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void tappingAVideoPlaysThatListAtThatRowAndMarksItWatched() throws Exception {
        // Only a.mp4 is seen before start, so b's row begins with the new badge.
        AppStateUtils.saveNames(app, new ArrayList<>(Arrays.asList("a.mp4")));
        video(movies, "a.mp4", 10, 1000, 1000);
        video(movies, "b.mp4", 10, 1000, 1000);
        MainActivity activity = start();
        row(LocalVideoFragment.recyclerView, 1).performClick();
        assertEquals(VideoExoPlayActivity.class.getName(), started(activity).getComponent().getClassName());
        assertEquals("b", PlaybackQueue.videos.get(PlaybackQueue.currentPosition).title);
        // The queue holds the whole list of two videos, with the tapped row's index as the current
        // one.
        assertEquals(2, PlaybackQueue.count);
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), AppStateUtils.getSavedNames(app));
        // After the tap, b's row hides its new badge.
        assertEquals(View.GONE, row(LocalVideoFragment.recyclerView, 1).findViewById(R.id.txtNew).getVisibility());
    }

    @Test
    public void resumeCardPlaysTheSavedVideoAndIsHiddenWithoutOne() throws Exception {
        video(movies, "a.mp4", 10, 1000, 1000);
        File b = video(movies, "b.mp4", 10, 1000, 1000);
        MainActivity activity = start();
        assertFalse(MainActivity.resumeButton.getVisibility() == View.VISIBLE);
        // The resume target is a path stored under the key videourl in the preferences file my;
        // restart makes the activity read it.
        app.getSharedPreferences("my", 0).edit().putString("videourl", b.getAbsolutePath()).commit();
        activity = restart();
        assertEquals(View.VISIBLE, MainActivity.resumeButton.getVisibility());
        MainActivity.resumeButton.performClick();
        assertEquals(VideoExoPlayActivity.class.getName(), started(activity).getComponent().getClassName());
        assertEquals(b.getAbsolutePath(), PlaybackQueue.videos.get(PlaybackQueue.currentPosition).path);
        // Another entry on the main screen opens WhatsAppVideoActivity.
        activity.findViewById(R.id.btnWhatsappVideo).performClick();
        assertEquals(WhatsAppVideoActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void toolMenuResetsResumeChoiceAndOpensItsTargets() {
        MainActivity activity = start();
        // Mode 2 is stored first so that the resume item can be seen setting it back to 0, both in
        // preferences and in AppSettings.
        AppStateUtils.setPlaybackMode(app, 2);
        menu(activity, R.id.resume);
        assertEquals(0, AppStateUtils.getPlaybackMode(app));
        assertEquals(0, AppSettings.playbackMode);
        menu(activity, R.id.privacy);
        assertEquals(PrivacyPolicyUrlActivity.class.getName(), started(activity).getComponent().getClassName());
        menu(activity, R.id.share);
        // The share item starts a chooser whose wrapped intent carries text containing the app's
        // store id.
        Intent share = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.norvano.player.opula"));
        menu(activity, R.id.feedBack);
        assertEquals(FeedbackActivity.class.getName(), started(activity).getComponent().getClassName());
        menu(activity, R.id.moreApps);
        assertEquals(MoreAppsActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void backHidesTheBarThenAsksBeforeExit() throws Exception {
        video(movies, "a.mp4", 10, 1000, 1000);
        MainActivity activity = start();
        // The row's three-dot button opens the bottom bar.
        row(LocalVideoFragment.recyclerView, 0).findViewById(R.id.btnMenuDot).performClick();
        assertEquals(View.VISIBLE, MainActivity.bottomBarLayout.getVisibility());
        // Back acts in three steps: the first press closes the bar, the second shows a warning
        // toast, and only the third finishes the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, MainActivity.bottomBarLayout.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals("Press again to exit!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
