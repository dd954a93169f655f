/*
 * Press-and-hold handler that raises playback speed in 5% steps. A press stores a
 * self-rescheduling Runnable in the activity's pendingTask and posts it on the shared Handler.
 * Each run adds 5 to speedPercent, updates the percent and multiplier text, and applies the speed
 * to the static mediaPlayer. Releasing or cancelling removes the task. The wasPlaying flag decides
 * whether the player is paused after each change.
 */
package app.callbacks;

import static app.player.media.MediaPlayerHolder.mediaPlayer;

import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.norvano.player.opula.activity.VideoPlayActivity;

import java.text.DecimalFormat;

public class SpeedUpTouchListener implements View.OnTouchListener {
    public final VideoPlayActivity videoActivity;
    public final Handler handler;
    public final DecimalFormat decimalFormat;

    public SpeedUpTouchListener(VideoPlayActivity activity, Handler handler, DecimalFormat format) {
        this.videoActivity = activity;
        this.handler = handler;
        this.decimalFormat = format;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // This is recorded on every touch event, so the runnable sees the playing state from the
        // latest event.
        videoActivity.wasPlaying = mediaPlayer.isPlaying();
        // Press (action 0) starts the loop; release (action 1) or a cancelled gesture (action 3)
        // stops it.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Removing any earlier task first keeps only one loop running if a second press
            // arrives.
            this.handler.removeCallbacks(videoActivity.pendingTask);
            // While held down, raise the speed by 5% every 200 ms
            videoActivity.pendingTask = new Runnable() {
                @Override
                public void run() {
                    // While the volume UI is showing, the task neither steps nor reschedules
                    // itself, so the loop ends.
                    if (!videoActivity.volumeVisible) {
                        // This rescheduling happens before the cap check, so at the cap the task
                        // keeps running every 200 ms without changing anything.
                        handler.postDelayed(this, 200);
                        VideoPlayActivity host = videoActivity;
                        // 395 is the last value that still steps, reaching 400 (4X); from 100 that
                        // takes 60 steps, about 12 seconds.
                        if (host.speedPercent <= 395) {
                            host.speedPercent += 5;
                            host.speedEdit.setText(videoActivity.speedPercent + "%");
                            double speed = videoActivity.speedPercent / 100.0;
                            videoActivity.speedCounterText.setText(decimalFormat.format(speed) + "X");
                            boolean playing = videoActivity.wasPlaying;
                            float parseFloat = Float.parseFloat(decimalFormat.format(speed));
                            if (!playing) {
                                // At 4.0 the player gets 3.99 instead, while the text still shows
                                // 4X.
                                if (parseFloat == 4.0d) {
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                        // Below API 23 the run returns here, with the text already
                                        // updated and no pause.
                                        return;
                                    }
                                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(3.99f));
                                } else {
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                        return;
                                    }
                                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(Float.parseFloat(decimalFormat.format(speed))));
                                }
                                // If it was not playing at the touch, the player is paused after
                                // each speed change.
                                mediaPlayer.pause();
                            } else if (parseFloat == 4.0d) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(3.99f));
                                }
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(Float.parseFloat(decimalFormat.format(speed))));
                            }
                        }
                    }
                }
            };
            this.handler.post(videoActivity.pendingTask);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            this.handler.removeCallbacks(videoActivity.pendingTask);
        }
        return true;
    }
}
