/*
 * Prepares each main-screen test. Before and after each test it clears the app's static state;
 * before each test it also grants storage permissions, registers MediaIndexProvider under the
 * "media" authority and creates the Movies folder. Tests write video files with video(), which
 * also inserts an index row, and then call start() to build MainActivity and drain the main
 * looper. The other helpers lay a list out at a fixed size to reach its rows, read row text,
 * switch pages, pick tool-menu items, read the next started intent, poll for background filters
 * and send real touch events. Most of them idle the main looper so that queued work has run before
 * the test asserts.
 */
package com.norvano.player.opula.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvano.player.opula.fragment.FolderOfVideoFragment;
import com.norvano.player.opula.fragment.RecentVideoFragment;
import com.norvano.player.opula.fragment.VideoListFolderViseFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import app.ui.listener.LocalVideoFragment;
import app.video.player.core.util.AppSettings;
import app.video.player.core.util.PlaybackQueue;
import stubs.media.MediaIndexProvider;

/** Shared set-up of the main screen tests: media index, video files, fresh static state, touches. */
public abstract class MainBaseTest {
    /**
     * Robolectric's application for the current test, set in setUpMain and used for the content
     * resolver and shared preferences.
     */
    protected Application app;
    /**
     * Movies folder under external storage; tests put most videos here, and create other folders
     * beside it in its parent.
     */
    protected File movies;

    @Before
    public void setUpMain() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any activity is built, so a permission check made while the activity
        // loads finds both storage permissions granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers the stub provider so that queries and inserts against the media authority,
        // such as MediaStore's video URI, reach it.
        Robolectric.setupContentProvider(MediaIndexProvider.class, "media");
        movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        // Reset before each test as well as after, so a test never sees lists or flags left by an
        // earlier one in the same JVM.
        resetStatics();
    }

    @After
    public void tearDownMain() {
        resetStatics();
    }

    /** The app's state lives in static fields; a new process starts them afresh. */
    protected static void resetStatics() {
        // Fresh empty lists are assigned rather than the old ones cleared, so an object still
        // holding a previous list keeps it unchanged; views and adapters go back to null until a
        // fragment sets them again.
        LocalVideoFragment.videoList = new ArrayList<>(); LocalVideoFragment.selectedVideos = new ArrayList<>();
        LocalVideoFragment.savedNames = new ArrayList<>(); LocalVideoFragment.adapter = null; LocalVideoFragment.recyclerView = null; LocalVideoFragment.noVideoView = null;
        LocalVideoFragment.selectionMode = false; LocalVideoFragment.actionModeActive = false;
        RecentVideoFragment.allVideos = new ArrayList<>(); RecentVideoFragment.filteredVideos = new ArrayList<>();
        RecentVideoFragment.selectedVideos = new ArrayList<>(); RecentVideoFragment.savedNames = new ArrayList<>();
        RecentVideoFragment.adapter = null; RecentVideoFragment.recyclerView = null; RecentVideoFragment.noVideoFoundLayout = null;
        RecentVideoFragment.allSelected = false; RecentVideoFragment.selectionMode = false;
        FolderOfVideoFragment.folderList = new ArrayList<>(); FolderOfVideoFragment.folderInfoList = new ArrayList<>();
        FolderOfVideoFragment.adapter = null; FolderOfVideoFragment.recyclerView = null; FolderOfVideoFragment.noVideoFoundLayout = null;
        VideoListFolderViseFragment.videoList = new ArrayList<>(); VideoListFolderViseFragment.selectedVideos = new ArrayList<>();
        VideoListFolderViseFragment.adapter = null; VideoListFolderViseFragment.recyclerView = null;
        VideoListFolderViseFragment.isSelectAll = false; VideoListFolderViseFragment.multiSelectMode = false;
        // Sort order 0, list rather than grid, outside folder mode, and no saved names flagged.
        AppSettings.sortOrder = 0; AppSettings.gridMode = false; AppSettings.folderMode = false; AppSettings.hasSavedNames = false;
        PlaybackQueue.videos = new ArrayList<>(); PlaybackQueue.selectedItems = new ArrayList<>(); PlaybackQueue.savedNames = new ArrayList<>();
        MainActivity.currentVideoPath = "";
        MainActivity.folderSelectAll = null;
    }

    /** Writes a file of the given size in dir and puts it into the media index with the duration. */
    protected File video(File dir, String name, int bytes, long durationMs, long modified) throws IOException {
        // Creates dir when needed, so callers can name a folder such as a sibling of Movies
        // without making it first.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the length matters: bytes zero bytes are written, so 0 gives an empty file.
            out.write(new byte[bytes]);
        }
        // Set after the stream is closed, because writing would overwrite the time; small values
        // such as 1000 ms past the epoch fix the date order between files.
        file.setLastModified(modified);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.DURATION, durationMs);
        // Only the path and the duration are supplied; the insert goes through the app's resolver
        // and so reaches the stub provider registered in setUpMain.
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    protected MainActivity start() {
        // setup() takes the activity through create, start and resume and makes it visible; the
        // idle that follows runs work those steps posted to the main looper.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Starts the app again as a new process would. */
    protected MainActivity restart() {
        // Clearing the statics first makes the new activity load only from files, the index and
        // stored preferences, which is how tests check what survives a restart.
        resetStatics();
        return start();
    }

    protected static void idle() {
        // Runs every task already due on the paused main looper; tasks posted with a delay stay
        // queued until the clock is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static View row(RecyclerView list, int position) {
        idle();
        // Measuring and laying out at exactly 480 by 2000 pixels makes the layout manager create
        // child views, without which findViewByPosition finds nothing. A row that falls outside
        // that area is not laid out, and the result is null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    protected static ArrayList<String> titles(RecyclerView list) {
        ArrayList<String> titles = new ArrayList<>();
        // Each index lays the list out again through row; the loop is bounded by the adapter's
        // count, so an empty list gives an empty result.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) titles.add(text(row(list, i), com.norvano.player.opula.R.id.txtVideoName));
        return titles;
    }

    protected static void page(MainActivity activity, int index) {
        // false skips the scroll animation, so the page is current at once.
        activity.viewPager.setCurrentItem(index, false);
        idle();
    }

    /** Opens the tool menu from its button and picks the item. */
    protected static void menu(MainActivity activity, int itemId) {
        activity.btnToolMenu.performClick();
        // The popup opened by the click is taken from Robolectric's record of the latest one, and
        // the item is run by its id as if it were tapped.
        org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    protected static android.content.Intent started(MainActivity activity) {
        // Pops the next intent the activity started, so each call consumes one; it returns null
        // when none is waiting.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Filters run on a background thread and publish on the main one. */
    protected static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 1000 times, 10 ms apart, about 10 s in all, and idles the main looper each
        // time so that published results are applied. It returns without error when the time runs
        // out, so the caller must check the result itself.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** A real tap (or long press) on a row, through the list's touch handling. */
    protected static void touch(RecyclerView list, int position, boolean longPress) {
        View child = row(list, position);
        // Touches the centre of the laid-out row; for a 480-pixel-wide row starting at 0, x is
        // 240.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // While the finger is down, advancing the looper clock past the long-press timeout with 50
        // ms to spare lets the pending long-press callback fire before the up event.
        if (longPress) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        // The up event keeps the down time so the two form one gesture; without the wait it is
        // read as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
