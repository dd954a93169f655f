/*
 * Tests the status video list over files written into WhatsApp/Media/.Statuses on Robolectric's
 * external storage, with a duration registered in ShadowMediaMetadataRetriever for each path. It
 * checks which files are listed, how durations are formatted, and the empty-state text. Tapping a
 * row must fill the static PlaybackQueue and start VideoExoPlayActivity. The download button must
 * copy the file into "HD Video Player", broadcast a media scan, and swap its icon.
 */
package com.norvano.player.opula.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.norvano.player.opula.R;
import com.norvano.player.opula.adapter.RecentStatusAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.video.player.core.util.PlaybackQueue;

@RunWith(RobolectricTestRunner.class)
public class ScreensWhatsAppStatusTest {
    private final File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");

    /**
     * Each file's content is its own name, so a copy can later be compared byte for byte. The
     * duration is registered as milliseconds under the file's absolute path.
     */
    private File status(String name, String durationMillis) throws Exception {
        statuses.mkdirs();
        File file = new File(statuses, name);
        Files.write(file.toPath(), name.getBytes());
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, durationMillis);
        return file;
    }

    /**
     * Returns null if the row at that position is not laid out.
     */
    private static RecentStatusAdapter.MyViewHolder row(WhatsAppVideoActivity activity, int position) {
        return (RecentStatusAdapter.MyViewHolder) activity.whatsappRecyckerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listsStatusVideosWithDurationsAndReloadRescans() throws Exception {
        status("clip.mp4", "65000");
        status("long.mp4", "3725000");
        File bad = status("bad.mp4", "1000");
        // Reading bad.mp4's metadata throws, yet the file is still listed with a zero duration.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(bad.getAbsolutePath()), new RuntimeException("setDataSource failed"));
        // A non-video file must not be listed, so three items remain.
        Files.write(new File(statuses, "note.txt").toPath(), new byte[1]);
        WhatsAppVideoActivity activity = Robolectric.buildActivity(WhatsAppVideoActivity.class).setup().get();
        assertEquals(3, activity.whatsappRecyckerView.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) activity.whatsappRecyckerView.getLayoutManager()).getSpanCount());
        assertEquals(View.INVISIBLE, activity.txtNoVideo.getVisibility());
        // 65000 ms is 1 min 5 s, shown as "01:05". 3725000 ms is 1 h 2 min 5 s, shown as
        // "01:02:05". The failing read shows "00:00". Titles drop the extension. List order is not
        // fixed, so each pair is only checked for membership.
        List<String> expected = Arrays.asList("clip:01:05", "long:01:02:05", "bad:00:00");
        for (int i = 0; i < 3; i++) {
            assertTrue(expected.contains(activity.videos.get(i).title + ":" + row(activity, i).txtDuration.getText()));
        }

        status("new.mp4", "1000");
        activity.btnReload.performClick();
        // Reload first clears the adapter, and the rescan installs a new one only after the looper
        // runs.
        assertNull(activity.whatsappRecyckerView.getAdapter());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Four items: the earlier three plus new.mp4.
        assertEquals(4, activity.whatsappRecyckerView.getAdapter().getItemCount());
    }

    @Test
    public void withoutStatusVideosTheEmptyTextShows() throws Exception {
        WhatsAppVideoActivity activity = Robolectric.buildActivity(WhatsAppVideoActivity.class).setup().get();
        assertEquals(0, activity.whatsappRecyckerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.txtNoVideo.getVisibility());

        // A status path that exists but cannot be listed.
        statuses.getParentFile().mkdirs();
        Files.write(statuses.toPath(), new byte[1]);
        // A new activity is built because the folder is read during setup.
        activity = Robolectric.buildActivity(WhatsAppVideoActivity.class).setup().get();
        assertEquals(0, activity.whatsappRecyckerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.txtNoVideo.getVisibility());
    }

    @Test
    public void tapPlaysTheListFromThatItemAndDownloadCopiesIntoAppFolder() throws Exception {
        status("a.mp4", "1000");
        status("b.mp4", "2000");
        WhatsAppVideoActivity activity = Robolectric.buildActivity(WhatsAppVideoActivity.class).setup().get();
        row(activity, 1).itemView.performClick();
        assertEquals(VideoExoPlayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The queue holds the activity's own list instance, with the tapped index and the list
        // size.
        assertSame(activity.videos, PlaybackQueue.videos);
        assertEquals(1, PlaybackQueue.currentPosition);
        assertEquals(2, PlaybackQueue.count);

        row(activity, 1).imgDownload.performClick();
        // The name is taken from the list because the order of a and b is not fixed.
        String name = activity.videos.get(1).fileName;
        File copy = new File(Environment.getExternalStorageDirectory(), "HD Video Player/" + name);
        assertArrayEquals(name.getBytes(), Files.readAllBytes(copy.toPath()));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The media scan is the last broadcast sent.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(copy), scan.getData());
        assertEquals("Video Status Saved", ShadowToast.getTextOfLatestToast());
        // After a save, the row's icon switches to the download drawable.
        assertEquals(R.drawable.download, shadowOf(row(activity, 1).imgDownload.getDrawable()).getCreatedFromResId());

        RecentStatusAdapter.MyViewHolder recycled = row(activity, 1);
        // Rebinding this holder to position 0, which has not been saved, must reset the icon to
        // ic_save.
        activity.whatsappRecyckerView.getAdapter().onBindViewHolder(recycled, 0);
        assertEquals(R.drawable.ic_save, shadowOf(recycled.imgDownload.getDrawable()).getCreatedFromResId());
        // Deleting item 0's source file makes the copy fail, so an error toast appears and the
        // icon stays ic_save.
        new File(activity.videos.get(0).path).delete();
        recycled.imgDownload.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error : "));
        assertEquals(R.drawable.ic_save, shadowOf(recycled.imgDownload.getDrawable()).getCreatedFromResId());
    }
}
