/*
 * The video view's widget: setUp records a path, title and screen and shows the thumbnail, and
 * startVideo hands this view to PlayerController.open to play it. PlayerController calls
 * onPlayStateChanged after each change, and that method switches the button icon and starts or
 * stops a progress loop. The seek bar works in percent of the duration in both directions, both
 * when the loop shows the position and when a drag on it seeks. The play button's taps either
 * pause, resume, or open the video again, depending on the player state.
 */
package app.player.media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvano.player.opula.R;

/**
 * The video view: setUp names the video, startVideo plays it. It shows a thumbnail until the
 * video plays, a play/pause button and a seek bar in percent of the duration.
 */
public class VideoPlayerView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public final FrameLayout textureViewContainer;
    public final ImageView thumbImageView;
    public final ImageView startButton;
    public final SeekBar progressBar;
    /** Reads frames of the video set up; set up again with each video. */
    public MediaMetadataRetriever frameRetriever;
    /** Shows the title given to setUp, when set. */
    public TextView titleTextView;
    /**
     * Passed along with every event sent to the user-action callback.
     */
    int screen;
    private String url;

    /**
     * Repeats every 300 ms while playing and stops by not posting itself again; for example, 30000
     * ms of 120000 sets the progress to 25.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            long duration = PlayerController.getDuration();
            if (duration > 0) {
                // Multiplying before dividing in long arithmetic keeps the fraction; dividing
                // first would give 0 for any position shorter than the duration.
                progressBar.setProgress((int) (PlayerController.getCurrentPosition() * 100 / duration));
            }
            if (PlayerController.isPlaying()) {
                postDelayed(this, 300);
            }
        }
    };

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must provide these four ids, which are read straight after it is inflated.
        LayoutInflater.from(context).inflate(R.layout.view_video_player, this, true);
        textureViewContainer = findViewById(R.id.surface_container);
        thumbImageView = findViewById(R.id.thumb);
        startButton = findViewById(R.id.start);
        progressBar = findViewById(R.id.bottom_seek_progress);
        startButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Does not start playback; it only records the video, resets progress to 0 and shows the
     * thumbnail again.
     */
    public void setUp(String path, String title, int screen) {
        this.url = path;
        this.screen = screen;
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
        // The previous retriever is released before a new one replaces it.
        if (frameRetriever != null) {
            try {
                frameRetriever.release();
            } catch (Exception e) {
                Log.e("VideoPlayerView", "release", e);
            }
        }
        frameRetriever = new MediaMetadataRetriever();
        // A path that cannot be read is logged and the new retriever is kept anyway.
        try {
            frameRetriever.setDataSource(path);
        } catch (RuntimeException e) {
            Log.e("VideoPlayerView", "cannot read " + path, e);
        }
        progressBar.setProgress(0);
        thumbImageView.setVisibility(View.VISIBLE);
    }

    public void startVideo() {
        PlayerController.open(this);
    }

    public Object getCurrentUrl() {
        return url;
    }

    void onPlayStateChanged() {
        // Removing the pending task first keeps only one progress loop running.
        removeCallbacks(progressTask);
        if (PlayerController.isPlaying()) {
            // The thumbnail is hidden once playback starts and is shown again only by setUp.
            thumbImageView.setVisibility(View.GONE);
            startButton.setImageResource(android.R.drawable.ic_media_pause);
            post(progressTask);
        } else {
            startButton.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    @Override
    public void onClick(View v) {
        // Playing pauses, prepared but stopped resumes, and otherwise a set-up url is opened
        // again; each of the first two also reports its event.
        if (PlayerController.isPlaying()) {
            PlayerController.pause();
            PlayerUserActionHolder.onEvent(PlayerUserAction.ON_CLICK_PAUSE, url, screen);
        } else if (PlayerController.isPrepared()) {
            PlayerController.start();
            PlayerUserActionHolder.onEvent(PlayerUserAction.ON_CLICK_RESUME, url, screen);
        } else if (url != null) {
            startVideo();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The percent is turned back into milliseconds; for example, 25 of 120000 seeks to 30000,
        // and while unprepared the duration is 0, so the seek goes to 0.
        PlayerController.seekTo(seekBar.getProgress() * PlayerController.getDuration() / 100);
    }
}
