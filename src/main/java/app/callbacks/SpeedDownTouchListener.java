/*
 * Lowers the playback speed while a view is held down. A press replaces the activity's pendingTask
 * with a runnable that reposts itself on the handler every 200 ms and cuts speedPercent by 5 on
 * each run. Releasing or cancelling the touch removes that runnable. The new speed is shown in two
 * text views and applied to MediaPlayerHolder.mediaPlayer on API 23 and above.
 */
package app.callbacks;

import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.norvano.player.opula.activity.VideoPlayActivity;

import app.player.media.MediaPlayerHolder;

import java.text.DecimalFormat;

public class SpeedDownTouchListener implements View.OnTouchListener {
    public final VideoPlayActivity activity;
    public final Handler handler;
    public final DecimalFormat format;

    public SpeedDownTouchListener(VideoPlayActivity activity, Handler handler, DecimalFormat format) {
        this.activity = activity;
        this.handler = handler;
        this.format = format;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // wasPlaying is sampled on every touch event, before the action type is checked.
        activity.wasPlaying = MediaPlayerHolder.mediaPlayer.isPlaying();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Removing the old task first keeps two repeating tasks from running at the same time.
            handler.removeCallbacks(activity.pendingTask);
            activity.pendingTask = new Runnable() {
                @Override
                public void run() {
                    // While volumeVisible is true the task does not repost itself, so the hold has
                    // no further effect until the next press.
                    if (!activity.volumeVisible) {
                        handler.postDelayed(this, 200);
                        // The step only runs from 30 upward, so speed bottoms out at 25%: 100
                        // drops to 95, 90 and so on down to 30, then to 25, after which the task
                        // keeps reposting but changes nothing.
                        if (activity.speedPercent >= 30) {
                            activity.speedPercent -= 5;
                            activity.speedEdit.setText("" + activity.speedPercent + "%");
                            // A value of 25 gives speedV 0.25. The formatted text is parsed back
                            // to a float, so the applied speed matches the text shown.
                            double speedV = Double.valueOf(activity.speedPercent) / 100;
                            activity.speedCounterText.setText(format.format(speedV) + "X");
                            if (!activity.wasPlaying) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    MediaPlayerHolder.mediaPlayer.setPlaybackParams(MediaPlayerHolder.mediaPlayer.getPlaybackParams().setSpeed(Float.parseFloat(format.format(speedV))));
                                    // Calling pause() right after the speed change keeps a video
                                    // that was not playing paused.
                                    MediaPlayerHolder.mediaPlayer.pause();
                                }
                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    MediaPlayerHolder.mediaPlayer.setPlaybackParams(MediaPlayerHolder.mediaPlayer.getPlaybackParams().setSpeed(Float.parseFloat(format.format(speedV))));
                                }
                            }
                        }
                    }
                }
            };
            handler.post(activity.pendingTask);

        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Release or a cancelled gesture stops the repeating task.
            handler.removeCallbacks(activity.pendingTask);
        }
        // Returning true consumes the down event, which keeps the following up and cancel events
        // coming to this listener.
        return true;
    }
}
