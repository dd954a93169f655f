/*
 * Robolectric tests for VideoPlayActivity, which plays through the static
 * MediaPlayerHolder.mediaPlayer, and for the PopupVideoPlayer service. The nested SpeedMediaPlayer
 * shadow, installed through @Config, supplies the track list and keeps the playback params that
 * the speed tests read back. setUp registers two empty files with ShadowMediaPlayer as 60-second
 * media so that preparing and completion work, queues them with titles, stores mode 0 and releases
 * any playback left by a previous test. Tests open the activity and drain the main looper; the
 * resume tests also wait real time for the activity's delayed seek.
 */
package com.norvano.player.opula.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;

import app.equalizer.EqualizerDialogFragment;
import app.player.media.MediaPlayerHolder;
import app.player.media.PlayerController;
import app.video.player.core.model.VideoItem;
import app.video.player.core.util.AppSettings;
import app.video.player.core.util.PlaybackQueue;

import com.norvano.player.opula.R;
import com.norvano.player.opula.db.VideoPositionDbHelper;
import com.norvano.player.opula.player.PopupVideoPlayer;

import common.util.AppStateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayList;

import stubs.media.MediaIndexProvider;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoPlayActivityTest.SpeedMediaPlayer.class)
public class VideoPlayActivityTest {
    /** The media player shadow with the speed and tracks that Robolectric's leaves native. */
    @Implements(MediaPlayer.class)
    public static class SpeedMediaPlayer extends ShadowMediaPlayer {
        /**
         * Static so that a test can set the tracks before the activity builds its player; the
         * subtitle test puts back the empty array when it ends.
         */
        static MediaPlayer.TrackInfo[] tracks = new MediaPlayer.TrackInfo[0];
        /**
         * Starts at speed 1 so that reading the params before any change gives normal speed.
         */
        private PlaybackParams params = new PlaybackParams().setSpeed(1f);

        @Implementation
        protected MediaPlayer.TrackInfo[] getTrackInfo() {
            return tracks;
        }

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            // Keeps the object given, so the getter returns exactly what the activity last set.
            this.params = params;
        }
    }

    private Context context;
    private File first;
    private File second;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        first = video("Movies/first.mp4");
        second = video("Movies/second.mp4");
        PlaybackQueue.videos = new ArrayList<>();
        for (File file : new File[]{first, second}) {
            VideoItem item = new VideoItem();
            item.path = file.getPath();
            // The title is the file name with ".mp4" removed, for example "first".
            item.title = file.getName().replace(".mp4", "");
            PlaybackQueue.videos.add(item);
        }
        PlaybackQueue.count = 2;
        PlaybackQueue.currentPosition = 0;
        AppStateUtils.setPlaybackMode(context, 0);
        // Releasing here keeps a player from an earlier test out of MediaPlayerHolder, which
        // several tests expect to be null.
        PlayerController.releasePlayback();
    }

    private File video(String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        // MediaInfo(60000, 0) gives the file a 60000 ms duration and no preparation delay, so the
        // player reaches STARTED as soon as the looper is drained.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return file;
    }

    private VideoPlayActivity open() {
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class).setup().get();
        // Prepare and start are posted, so the looper is drained before the activity is handed
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private VideoPositionDbHelper positions() {
        return new VideoPositionDbHelper(context);
    }

    /** Waits for the players' 500 ms delayed seek, then runs what it posted. */
    private void afterDelayedSeek() throws InterruptedException {
        // Uses a real sleep rather than advancing the looper clock, giving three times the 500 ms,
        // and then drains whatever the delayed seek posted to the main looper.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowMediaPlayer player() {
        return shadowOf(MediaPlayerHolder.mediaPlayer);
    }

    private void touch(View view, int action) {
        // Sends a one-pointer event at (0, 0) stamped with the current uptime, then drains the
        // looper so that any repeat it schedules can run.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsTheQueueEntryAndResumesWhenTheChoiceIsResume() throws Exception {
        // With 20000 ms saved for the second entry and stored mode 1, no dialog appears, playback
        // starts, and the delayed seek then moves to 20000.
        PlaybackQueue.currentPosition = 1;
        positions().savePosition(second.getPath(), 20000);
        AppStateUtils.setPlaybackMode(context, 1);
        VideoPlayActivity activity = open();
        assertEquals(second.getPath(), activity.videoView.getCurrentUrl());
        assertEquals("second", activity.titleText.getText().toString());
        assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
        afterDelayedSeek();
        assertEquals(20000, MediaPlayerHolder.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void resumeDialogResumesAndRemembersTheChoice() throws Exception {
        positions().savePosition(first.getPath(), 15000);
        VideoPlayActivity activity = open();
        // With mode 0 and a saved position the activity asks first, so no player exists yet.
        assertNull(MediaPlayerHolder.mediaPlayer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckBox remember = dialog.findViewById(R.id.chkPlayRemember);
        // setChecked is used rather than a click, so the hint must follow the checked state
        // itself.
        remember.setChecked(true);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.txtPlayRememberHint).getVisibility());
        dialog.findViewById(R.id.btnPlayResume).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        afterDelayedSeek();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(15000, MediaPlayerHolder.mediaPlayer.getCurrentPosition());
        assertEquals(1, AppStateUtils.getPlaybackMode(context));
    }

    @Test
    public void resumeDialogStartsOverOrClosesThePlayer() {
        positions().savePosition(first.getPath(), 15000);
        AppStateUtils.setPlaybackMode(context, 0);
        VideoPlayActivity activity = open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.chkPlayRemember)).setChecked(true);
        dialog.findViewById(R.id.btnPlayStartOver).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Allows under 1000 ms because playback may already have moved a little past 0.
        assertTrue(MediaPlayerHolder.mediaPlayer.getCurrentPosition() < 1000);
        assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
        assertEquals(2, AppStateUtils.getPlaybackMode(context));

        // A second activity is opened in the same test; dismissing its dialog finishes only that
        // one and leaves the first playing.
        AppStateUtils.setPlaybackMode(context, 0);
        VideoPlayActivity other = open();
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(other.isFinishing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void renameFromTheMenuRenamesTheFileAndPlaysOn() {
        Robolectric.setupContentProvider(MediaIndexProvider.class, "media");
        ContentValues row = new ContentValues();
        row.put("_data", first.getPath());
        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        VideoPlayActivity activity = open();
        activity.findViewById(R.id.btnMore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        // The listener is called directly with the rename item from the tools submenu instead of
        // tapping through the popup.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.tools).getSubMenu().findItem(R.id.rename));
        assertFalse(MediaPlayerHolder.mediaPlayer.isPlaying());
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.edtPlayRename);
        assertEquals("first", input.getText().toString());
        // "second" collides with second.mp4, so the rename must fail and leave the title alone.
        input.setText("second");
        dialog.findViewById(R.id.btnPlayRenameOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.exists() && second.exists());
        assertEquals("Rename failed", ShadowToast.getTextOfLatestToast());
        assertEquals("first", activity.titleText.getText().toString());

        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.tools).getSubMenu().findItem(R.id.rename));
        dialog = ShadowDialog.getLatestDialog();
        input = dialog.findViewById(R.id.edtPlayRename);
        input.setText("holiday");
        dialog.findViewById(R.id.btnPlayRenameOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.exists());
        assertTrue(new File(first.getParent(), "holiday.mp4").exists());
        assertEquals("holiday", activity.titleText.getText().toString());
        assertEquals("Rename to holiday.mp4", ShadowToast.getTextOfLatestToast());
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                "_data=?", new String[]{first.getPath()}, null);
        assertEquals(0, cursor.getCount());
        cursor.close();
        // Playback is paused while the rename dialog is open and must resume after a successful
        // rename.
        assertTrue(MediaPlayerHolder.mediaPlayer.isPlaying());
    }

    @Test
    public void subtitleButtonToastsEachTrack() throws Exception {
        // TrackInfo has no public constructor, so the test reaches its (int, MediaFormat)
        // constructor through reflection to build two tracks, one with a subtitle format.
        Constructor<MediaPlayer.TrackInfo> track = MediaPlayer.TrackInfo.class.getDeclaredConstructor(int.class, MediaFormat.class);
        track.setAccessible(true);
        SpeedMediaPlayer.tracks = new MediaPlayer.TrackInfo[]{
                track.newInstance(4, MediaFormat.createSubtitleFormat("text/vtt", "en")),
                track.newInstance(1, new MediaFormat())};
        VideoPlayActivity activity = open();
        activity.findViewById(R.id.btnSubtitleTracks).performClick();
        // One toast per track is expected, the last reading "1".
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("1", ShadowToast.getTextOfLatestToast());
        // The static track list is put back so that later tests see no tracks.
        SpeedMediaPlayer.tracks = new MediaPlayer.TrackInfo[0];
    }

    @Test
    public void nextAndPreviousMoveThroughTheQueueAndKeepPositions() throws Exception {
        VideoPlayActivity activity = open();
        // At index 0, Previous stays on the first file, and the 12000 ms position survives for the
        // Next step.
        MediaPlayerHolder.mediaPlayer.seekTo(12000);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnPrevious).performClick();
        assertEquals(first.getPath(), activity.videoView.getCurrentUrl());
        // Next moves to index 1 and must store 12000 for the first file on the way.
        activity.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PlaybackQueue.currentPosition);
        assertEquals(second.getPath(), activity.videoView.getCurrentUrl());
        assertEquals(12000, positions().getPosition(first.getPath()));
        MediaPlayer played = MediaPlayerHolder.mediaPlayer;
        // Next on the last entry must keep the same player instance, so nothing new is built.
        activity.findViewById(R.id.btnNext).performClick();
        assertSame(played, MediaPlayerHolder.mediaPlayer);

        // Setting the static mode to 1 makes Previous resume without asking; after the delayed
        // seek the first file plays from the 12000 ms saved above.
        AppSettings.playbackMode = 1;
        activity.findViewById(R.id.btnPrevious).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        afterDelayedSeek();
        assertEquals(0, activity.startIndex);
        assertEquals(first.getPath(), VideoPlayActivity.lastUrl);
        assertEquals(12000, MediaPlayerHolder.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void theEndOfAVideoPlaysTheNextEntry() {
        VideoPlayActivity activity = open();
        // Advancing 61 s passes the 60000 ms duration from video(), so completion fires and the
        // next entry starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(1, activity.startIndex);
        assertEquals(second.getPath(), activity.videoView.getCurrentUrl());
        assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
    }

    @Test
    public void speedButtonsStepBy5PercentWithinLimits() {
        VideoPlayActivity activity = open();
        activity.findViewById(R.id.btnSpeed).performClick();
        assertEquals(View.VISIBLE, activity.speedLayout.getVisibility());
        View up = activity.findViewById(R.id.btnSpeedUp);
        // One tap raises the speed from 100% by one step of 5: the field shows "105%", the counter
        // "1.05X", and the player speed is 1.05.
        touch(up, MotionEvent.ACTION_DOWN);
        touch(up, MotionEvent.ACTION_UP);
        assertEquals("105%", activity.speedEdit.getText().toString());
        assertEquals("1.05X", activity.speedCounterText.getText().toString());
        assertEquals(1.05f, MediaPlayerHolder.mediaPlayer.getPlaybackParams().getSpeed(), 0.001f);
        // Holding the button for 400 ms repeats the step, but from 395 it must stop at the 400%
        // ceiling.
        activity.speedPercent = 395;
        touch(up, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        touch(up, MotionEvent.ACTION_UP);
        assertEquals(400, activity.speedPercent);
        assertEquals(3.99f, MediaPlayerHolder.mediaPlayer.getPlaybackParams().getSpeed(), 0.001f);

        // Holding down from 30% must stop at the 25% floor, and playback keeps running.
        activity.speedPercent = 30;
        View down = activity.findViewById(R.id.btnSpeedDown);
        touch(down, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        touch(down, MotionEvent.ACTION_UP);
        assertEquals("25%", activity.speedEdit.getText().toString());
        assertEquals("0.25X", activity.speedCounterText.getText().toString());
        assertTrue(MediaPlayerHolder.mediaPlayer.isPlaying());
        // From 100, touch-down on up gives 105 and the cancel stops any repeat; touch-down on down
        // then goes from 105 back to 100.
        activity.speedPercent = 100;
        for (View button : new View[]{up, down}) {
            touch(button, MotionEvent.ACTION_DOWN);
            touch(button, MotionEvent.ACTION_CANCEL);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertEquals(button == up ? 105 : 100, activity.speedPercent);
        }

        // Reset returns to 100% and speed 1, and a second press of the speed button hides the
        // panel.
        activity.findViewById(R.id.btnSpeedReset).performClick();
        assertEquals("100%", activity.speedEdit.getText().toString());
        assertEquals(1f, MediaPlayerHolder.mediaPlayer.getPlaybackParams().getSpeed(), 0.001f);
        activity.findViewById(R.id.btnSpeed).performClick();
        assertEquals(View.GONE, activity.speedLayout.getVisibility());
    }

    @Test
    public void muteTogglesTheVolumeAndIcon() {
        VideoPlayActivity activity = open();
        // Mute sets the left volume to 0 and swaps the icon; a second press restores volume 1 and
        // the other icon.
        activity.muteButton.performClick();
        assertEquals(0f, player().getLeftVolume(), 0f);
        assertEquals(R.drawable.ic_unmute, shadowOf(activity.muteButton.getDrawable()).getCreatedFromResId());
        activity.muteButton.performClick();
        assertEquals(1f, player().getLeftVolume(), 0f);
        assertEquals(R.drawable.ic_volume_up_indicator, shadowOf(activity.muteButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void resizeStretchesAndRotateTurnsTheScreen() {
        VideoPlayActivity activity = open();
        // A 640 by 360 source: resize mode 1 stretches the texture to the container's measured
        // size, and mode 0 gives back the source width of 640.
        PlayerController.getInstance().videoWidth = 640;
        PlayerController.getInstance().videoHeight = 360;
        activity.resizeButton.performClick();
        assertEquals(1, activity.resizeMode);
        assertEquals(activity.surfaceContainer.getMeasuredWidth(), PlayerController.textureView.videoWidth);
        assertEquals(activity.surfaceContainer.getMeasuredHeight(), PlayerController.textureView.videoHeight);
        activity.resizeButton.performClick();
        assertEquals(0, activity.resizeMode);
        assertEquals(640, PlayerController.textureView.videoWidth);

        activity.findViewById(R.id.btnRotate).performClick();
        assertEquals(0, activity.getRequestedOrientation());
    }

    @Test
    public void screenshotSavesTheFrameInTheAppFolderAndBlinks() {
        VideoPlayActivity activity = open();
        Bitmap frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The frame is registered at 15000000 µs, that is 15 s, which is 25% of the 60 s duration;
        // the progress of 25 set below is expected to pick that frame.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(first.getPath()), 15000000L, frame);
        activity.videoView.progressBar.setProgress(25);
        // The folder is created beforehand; the screenshot must add exactly one .jpg to it and
        // start the blink animation on the main layout.
        File folder = new File(Environment.getExternalStorageDirectory(), PlaybackQueue.appFolderName);
        folder.mkdirs();
        activity.findViewById(R.id.btnScreenshot).performClick();
        assertEquals(1, folder.listFiles().length);
        assertTrue(folder.listFiles()[0].getName().endsWith(".jpg"));
        assertSame(activity.blinkAnimation, activity.mainVideoLayout.getAnimation());
    }

    @Test
    public void equalizerOpensOnThePlayersSession() {
        VideoPlayActivity activity = open();
        activity.findViewById(R.id.btnEqualizer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by its "eq" tag and must be bound to the player's audio session,
        // with the equalizer enabled and the player set to loop.
        EqualizerDialogFragment fragment = (EqualizerDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("eq");
        assertEquals(MediaPlayerHolder.mediaPlayer.getAudioSessionId(), fragment.audioSessionId);
        assertTrue(EqualizerDialogFragment.equalizer.getEnabled());
        assertTrue(MediaPlayerHolder.mediaPlayer.isLooping());
    }

    @Test
    public void popupPlayAsksForThePermissionThenHandsOver() {
        VideoPlayActivity activity = open();
        // Without overlay permission, the popup button opens the permission settings screen and
        // the activity stays open.
        ShadowSettings.setCanDrawOverlays(false);
        activity.findViewById(R.id.btnPopup).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());

        // With permission, the queue is handed to the popup service as an extra and as the same
        // popupList object, the player is released, and the activity finishes.
        ShadowSettings.setCanDrawOverlays(true);
        activity.findViewById(R.id.btnPopup).performClick();
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(PopupVideoPlayer.class.getName(), service.getComponent().getClassName());
        assertNotNull(service.getSerializableExtra(AppStateUtils.EXTRA_PLAY_QUEUE));
        assertSame(PlaybackQueue.videos, PlaybackQueue.popupList);
        assertNull(MediaPlayerHolder.mediaPlayer);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refreshReleasesAndAsksAgainAndBackLeaves() {
        VideoPlayActivity activity = open();
        // Refresh releases the player and shows the resume dialog again; Start over then plays.
        activity.findViewById(R.id.btnRefresh).performClick();
        assertNull(MediaPlayerHolder.mediaPlayer);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPlayStartOver).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MediaPlayerHolder.mediaPlayer.isPlaying());

        activity.getWindow().getDecorView().dispatchSystemUiVisibilityChanged(0);
        assertEquals(5894, activity.getWindow().getDecorView().getSystemUiVisibility());
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void popupServicePlaysTheListInAWindowUntilClosed() {
        // The service plays from popupList at the current position, so index 1 gives the second
        // file's data source; startCommand passes flags 0 and start id 1.
        PlaybackQueue.popupList = PlaybackQueue.videos;
        PlaybackQueue.currentPosition = 1;
        PopupVideoPlayer service = Robolectric.buildService(PopupVideoPlayer.class).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.mediaPlayer.isPlaying());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(service.mediaPlayer).getState());
        assertEquals(DataSource.toDataSource(second.getPath()), shadowOf(service.mediaPlayer).getDataSource());
        assertTrue(service.popupView.isAttachedToWindow());
        // The close button in the popup window must make the service stop itself.
        service.popupView.findViewById(R.id.popupClose).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
