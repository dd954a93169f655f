/*
 * Runs the second player screen on the shared PlaybackQueue, driving playback through
 * PlayerController's static methods instead of a player field. onCreate reads currentPosition and
 * loads the position saved for that path. It then either starts at once, starts and runs
 * VideoPlayInitRunnable on a new thread, or shows the resume dialog. Most controls are wired to
 * listener classes that receive this activity and work through its public fields.
 * PlaybackUserAction, registered through PlayerUserActionHolder, saves positions on pause and
 * moves startIndex and the queue forward when a video completes.
 */
package com.norvano.player.opula.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvano.player.opula.R;
import com.norvano.player.opula.db.VideoPositionDbHelper;

import app.callbacks.DelayedPlayRunnable;
import app.callbacks.DismissAndStartPlaybackClickListener;
import app.callbacks.EqualizerOpenClickListener;
import app.callbacks.FinishOnDismissListener;
import app.callbacks.ImmersiveUiListener;
import app.callbacks.MuteToggleListener;
import app.callbacks.NextVideoClickListener;
import app.callbacks.OptionMenuListener;
import app.callbacks.OrientationToggleListener;
import app.callbacks.PlaybackCheckListener;
import app.callbacks.PlayerRefreshListener;
import app.callbacks.PopupPlayListener;
import app.callbacks.PreviousVideoListener;
import app.callbacks.RenameMediaClickListener;
import app.callbacks.ResetSpeedClickListener;
import app.callbacks.ResizeToggleListener;
import app.callbacks.ResumeClickListener;
import app.callbacks.ScreenshotListener;
import app.callbacks.SpeedDownTouchListener;
import app.callbacks.SpeedUpTouchListener;
import app.callbacks.StartOverClickListener;
import app.callbacks.StartPlaybackOnDismissListener;
import app.callbacks.StartPlaybackOnRenameDismissListener;
import app.callbacks.SubtitleTrackListener;
import app.callbacks.ToggleLayoutClickListener;
import app.callbacks.VideoPlayBackListener;
import app.callbacks.VideoPlayInitRunnable;
import app.callbacks.VideoPlayNoOpClickListener;
import app.player.media.MediaPlayerHolder;
import app.player.media.PlayerController;
import app.player.media.PlayerUserAction;
import app.player.media.PlayerUserActionHolder;
import app.player.media.VideoPlayerView;
import app.video.player.core.model.VideoItem;
import app.video.player.core.util.AppSettings;
import app.video.player.core.util.PlaybackQueue;
import common.util.AppStateUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The second player: plays the queue entry at PlaybackQueue.currentPosition with its own controls
 * (speed, mute, resize, rotation, screenshot, equalizer, subtitle tracks, popup play, next and
 * previous) and keeps the position reached in each video.
 */
public class VideoPlayActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {
    /** Path of the video now playing. */
    public static String lastUrl;

    /**
     * Log tag used by setOrientationFromVideo.
     */
    public String tag = "VideoPlayActivity";
    public PlayDialogs dialogs;
    public VideoPositionDbHelper dbHelper;
    /**
     * Loaded by loadSavedPosition for the current entry; 0 means nothing saved, which skips the
     * resume prompt.
     */
    public long savedPosition;
    /**
     * The index of the entry playing. It moves together with PlaybackQueue.currentPosition when
     * the queue advances, and showDetails reads its entry through it.
     */
    public int startIndex;
    public int pendingState;
    /**
     * Cleared by showResumeDialog each time the dialog is shown.
     */
    public boolean resumeChoiceMade;
    public VideoPlayerView videoView;
    public TextView titleText;
    public ImageView muteButton;
    /** True while muted. */
    public boolean muted;
    public ImageView resizeButton;
    /** 0 the video's own size, 1 stretched. */
    public int resizeMode;
    public View surfaceContainer;
    public View speedLayout;
    public TextView speedEdit;
    public TextView speedCounterText;
    /**
     * The speed in percent, where 100 is normal; resetSpeed restores it and sets the labels to
     * "100%" and "1X".
     */
    public int speedPercent = 100;
    public boolean volumeVisible;
    public boolean wasPlaying;
    /**
     * Posted on speedHandler; onPause removes it, and removeCallbacks with null simply removes
     * nothing.
     */
    public Runnable pendingTask;
    public View mainVideoLayout;
    public Animation blinkAnimation;
    /**
     * Main-looper handler shared by both speed buttons' touch listeners, so anything they post
     * runs on the UI thread.
     */
    private Handler speedHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        dialogs = new PlayDialogs(this);
        dbHelper = new VideoPositionDbHelper(this);
        mainVideoLayout = findViewById(R.id.mainVideoLayout);
        videoView = findViewById(R.id.videoView);
        titleText = findViewById(R.id.txtTitle);
        videoView.titleTextView = titleText;
        surfaceContainer = videoView.textureViewContainer;
        muteButton = findViewById(R.id.imgMute);
        resizeButton = findViewById(R.id.imgResize);
        speedLayout = findViewById(R.id.speedLayout);
        speedEdit = findViewById(R.id.txtSpeedPercent);
        speedCounterText = findViewById(R.id.txtSpeedCounter);
        blinkAnimation = new AlphaAnimation(1f, 0.2f);
        // Fades to 20% opacity over 150 ms; REVERSE with a repeat count of 1 plays it back once
        // more, 300 ms in all.
        blinkAnimation.setDuration(150);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(1);

        speedHandler = new Handler(Looper.getMainLooper());
        // Locale.US symbols make the decimal separator '.', whatever the device locale. "#.##"
        // drops trailing zeros, so 1.5 prints as "1.5" and 1.25 as "1.25".
        DecimalFormat format = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        findViewById(R.id.btnBack).setOnClickListener(new VideoPlayBackListener(this));
        speedLayout.setOnClickListener(new VideoPlayNoOpClickListener(this));
        findViewById(R.id.btnSpeedReset).setOnClickListener(new ResetSpeedClickListener(this));
        findViewById(R.id.btnSpeed).setOnClickListener(new ToggleLayoutClickListener(this));
        findViewById(R.id.btnSpeedDown).setOnTouchListener(new SpeedDownTouchListener(this, speedHandler, format));
        findViewById(R.id.btnSpeedUp).setOnTouchListener(new SpeedUpTouchListener(this, speedHandler, format));
        muteButton.setOnClickListener(new MuteToggleListener(this));
        resizeButton.setOnClickListener(new ResizeToggleListener(this));
        findViewById(R.id.btnRotate).setOnClickListener(new OrientationToggleListener(this));
        findViewById(R.id.btnScreenshot).setOnClickListener(new ScreenshotListener(this));
        findViewById(R.id.btnSubtitleTracks).setOnClickListener(new SubtitleTrackListener(this));
        findViewById(R.id.btnEqualizer).setOnClickListener(new EqualizerOpenClickListener(this));
        findViewById(R.id.btnMore).setOnClickListener(new OptionMenuListener(this));
        findViewById(R.id.btnPopup).setOnClickListener(new PopupPlayListener(this));
        findViewById(R.id.btnRefresh).setOnClickListener(new PlayerRefreshListener(this));
        findViewById(R.id.btnNext).setOnClickListener(new NextVideoClickListener(this));
        findViewById(R.id.btnPrevious).setOnClickListener(new PreviousVideoListener(this));
        View decorView = getWindow().getDecorView();
        // The listener is set before the flags below are applied, so it receives later changes to
        // system UI visibility.
        decorView.setOnSystemUiVisibilityChangeListener(new ImmersiveUiListener(this, decorView));
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // Read from storage each time the screen opens, so PlaybackUserAction sees the stored
        // choice when the queue advances.
        AppSettings.playbackMode = AppStateUtils.getPlaybackMode(this);
        startIndex = PlaybackQueue.currentPosition;
        // There is no bounds check here: currentPosition must be a valid index of
        // PlaybackQueue.videos before this activity starts, or get throws.
        VideoItem item = PlaybackQueue.videos.get(startIndex);
        lastUrl = item.path;
        loadSavedPosition(item.path);
        // Registered before setUp and startVideo, so the first video's pause and completion events
        // reach PlaybackUserAction.
        PlayerUserActionHolder.setJzUserAction(new PlaybackUserAction());
        // With nothing saved, or with mode 2, playback starts from the beginning. With a saved
        // position and mode 1, the video starts and VideoPlayInitRunnable runs on a new thread.
        // With a saved position and mode 0, only the title is set and the dialog asks, and setUp
        // is not called yet.
        if (savedPosition == 0L || AppSettings.playbackMode == 2) {
            videoView.setUp(item.path, item.title, 2);
            videoView.startVideo();
        } else if (AppSettings.playbackMode == 1) {
            videoView.setUp(item.path, item.title, 2);
            videoView.startVideo();
            new Thread(new VideoPlayInitRunnable(this)).start();
        } else {
            titleText.setText(item.title);
            playResume();
        }
        // This runs on every start path, even while the resume dialog is open, and it reads the
        // file's metadata on the UI thread.
        setOrientationFromVideo(item.path);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pending speed step is dropped first, so it cannot run after the player is paused.
        speedHandler.removeCallbacks(pendingTask);
        // A position is saved only when the player is prepared. It is keyed by the URL the view is
        // playing, which is cast to String.
        if (PlayerController.isPrepared()) {
            dbHelper.savePosition((String) videoView.getCurrentUrl(), PlayerController.getCurrentPosition());
        }
        if (videoView.getCurrentUrl() != null) {
            // This is the same "my"/"videourl" preference that VideoExoPlayActivity writes on
            // every play.
            getSharedPreferences("my", MODE_PRIVATE).edit().putString("videourl", (String) videoView.getCurrentUrl()).apply();
        }
        PlayerController.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release runs only once setUp has given the view a URL; when the screen closes from the
        // resume dialog before any setUp, there is nothing to release.
        if (videoView.getCurrentUrl() != null) {
            PlayerController.releasePlayback();
        }
        dbHelper.close();
    }

    /** Loads the position saved for the path into savedPosition (0 when none). */
    public void loadSavedPosition(String path) {
        savedPosition = dbHelper.getPosition(path);
    }

    /** Asks whether to resume at the saved position or start over. */
    public void playResume() {
        dialogs.showResumeDialog(this);
    }

    /** Landscape for a video wider than high, portrait otherwise. */
    public void setOrientationFromVideo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // setDataSource throws IllegalArgumentException for a path it cannot open, and
            // parseInt throws NumberFormatException; both are RuntimeExceptions and are caught
            // below.
            retriever.setDataSource(path);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (width != null && height != null) {
                // 1920 x 1080 gives landscape, while 1080 x 1920 and a square 1080 x 1080 both
                // give portrait, because only a strictly wider frame counts.
                setRequestedOrientation(Integer.parseInt(width) > Integer.parseInt(height)
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (RuntimeException e) {
            Log.e(tag, "cannot read the size of " + path, e);
        } finally {
            try {
                // Catching Exception around release keeps a failure there from escaping the
                // finally block.
                retriever.release();
            } catch (Exception e) {
                Log.e(tag, "release", e);
            }
        }
    }

    /** Speed back to 100 %. */
    public static void resetSpeed(VideoPlayActivity activity) {
        // The field and both labels are reset even when no player is prepared; the player itself
        // is touched only when isPrepared is true.
        activity.speedPercent = 100;
        activity.speedEdit.setText("100%");
        activity.speedCounterText.setText("1X");
        if (PlayerController.isPrepared()) {
            // The current parameters are read and only their speed replaced, so other
            // PlaybackParams settings such as pitch are kept.
            MediaPlayerHolder.mediaPlayer.setPlaybackParams(MediaPlayerHolder.mediaPlayer.getPlaybackParams().setSpeed(1.0f));
        }
    }

    /** Removes the file's row from the media index. */
    public static void removeMedia(Context context, File file) {
        // MediaStore.Video.Media.DATA is the "_data" column, so this deletes the same rows as
        // VideoExoPlayActivity.removeMedia.
        context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.DATA + "=?", new String[]{file.getAbsolutePath()});
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Both handled items pause first and return true; any other id returns false, leaving the
        // menu to handle it.
        if (item.getItemId() == R.id.rename) {
            PlayerController.pause();
            dialogs.showRename();
            return true;
        } else if (item.getItemId() == R.id.details) {
            PlayerController.pause();
            dialogs.showDetails();
            return true;
        }
        return false;
    }

    /**
     * The player's dialogs: resume or start over, rename, details.
     */
    public static class PlayDialogs {
        /**
         * This field is set at construction. showResumeDialog takes its own activity parameter,
         * which hides this field inside that method.
         */
        public final VideoPlayActivity activity;

        public PlayDialogs(VideoPlayActivity activity) {
            this.activity = activity;
        }

        /** The resume dialog; closing it without an answer closes the player. */
        public void showResumeDialog(VideoPlayActivity activity) {
            // Cleared before each prompt, so a choice from an earlier prompt cannot count for this
            // one.
            activity.resumeChoiceMade = false;
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_play_resume);
            CheckBox checkBox = dialog.findViewById(R.id.chkPlayRemember);
            TextView hint = dialog.findViewById(R.id.txtPlayRememberHint);
            checkBox.setOnCheckedChangeListener(new PlaybackCheckListener(this, hint));
            dialog.findViewById(R.id.btnPlayResume).setOnClickListener(new ResumeClickListener(this, dialog, checkBox));
            dialog.findViewById(R.id.btnPlayStartOver).setOnClickListener(new StartOverClickListener(this, checkBox, dialog));
            // Attached last; it runs on every dismissal, whether by button or otherwise.
            dialog.setOnDismissListener(new FinishOnDismissListener(this));
            dialog.show();
        }

        /** Renames the video playing; playback goes on when the dialog closes. */
        public void showRename() {
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_play_rename);
            EditText input = dialog.findViewById(R.id.edtPlayRename);
            // getCurrentUrl must not be null here, because new File with a null String throws
            // NullPointerException.
            String name = new File((String) activity.videoView.getCurrentUrl()).getName();
            // The name is cut at its last dot: "trip.part1.mp4" shows "trip.part1", and "clip",
            // which has no dot, shows whole.
            input.setText(name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            dialog.findViewById(R.id.btnPlayRenameOk).setOnClickListener(new RenameMediaClickListener(this, input, dialog));
            dialog.findViewById(R.id.btnPlayRenameCancel).setOnClickListener(new DismissAndStartPlaybackClickListener(this, dialog));
            dialog.setOnDismissListener(new StartPlaybackOnRenameDismissListener(this));
            dialog.show();
        }

        /** Name, folder, size, length and resolution of the entry playing. */
        public void showDetails() {
            // The entry comes from startIndex while the path comes from the player view; they
            // describe the same video as long as startIndex tracks what is playing.
            VideoItem item = PlaybackQueue.videos.get(activity.startIndex);
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_play_details);
            TextView details = dialog.findViewById(R.id.txtPlayDetails);
            File file = new File((String) activity.videoView.getCurrentUrl());
            StringBuilder text = new StringBuilder(file.getName()).append("\n").append(file.getParent());
            // Null fields are skipped, so a missing size gives one line fewer instead of the text
            // "null".
            for (String value : new String[]{item.size, item.duration, item.resolution}) {
                if (value != null) {
                    text.append("\n").append(value);
                }
            }
            details.setText(text);
            Button close = dialog.findViewById(R.id.btnPlayDetailsClose);
            close.setOnClickListener(new DismissAndStartPlaybackClickListener(this, dialog));
            dialog.setOnDismissListener(new StartPlaybackOnDismissListener(this));
            dialog.show();
        }
    }

    /**
     * Hears the player's events: when a video ends the next entry of the queue plays, from its
     * saved position when the resume choice is 1.
     */
    public class PlaybackUserAction implements PlayerUserAction {
        /**
         * An inner class, so the handler reads and writes the outer activity's fields directly;
         * activity names that same instance.
         */
        public final VideoPlayActivity activity = VideoPlayActivity.this;

        @Override
        public void onEvent(int type, Object url, int screen, Object... objects) {
            if (type == ON_CLICK_PAUSE) {
                // The event's url, cast to String, is the key the position is saved under.
                dbHelper.savePosition((String) url, PlayerController.getCurrentPosition());
            } else if (type == ON_AUTO_COMPLETE && startIndex < PlaybackQueue.videos.size() - 1) {
                // The finished video's stored position is set to 0, so next time it starts without
                // the resume prompt.
                dbHelper.savePosition((String) url, 0L);
                startIndex++;
                // Written back so that other screens and a later player start see the new entry.
                PlaybackQueue.currentPosition = startIndex;
                VideoItem item = PlaybackQueue.videos.get(startIndex);
                lastUrl = item.path;
                loadSavedPosition(item.path);
                videoView.setUp(item.path, item.title, 2);
                videoView.startVideo();
                // Mode 0 never prompts here. Only mode 1 with a saved position starts
                // DelayedPlayRunnable on a new thread; every other case just plays after
                // startVideo.
                if (AppSettings.playbackMode == 1 && savedPosition != 0L) {
                    new Thread(new DelayedPlayRunnable(this)).start();
                }
            }
        }
    }
}
