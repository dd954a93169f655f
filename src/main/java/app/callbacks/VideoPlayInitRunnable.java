/*
 * Resumes playback at the activity's savedPosition: it waits 500 ms, then seeks and starts play
 * through PlayerController.
 */
package app.callbacks;

import com.norvano.player.opula.activity.VideoPlayActivity;

import app.player.media.PlayerController;

public class VideoPlayInitRunnable implements Runnable {
    public final VideoPlayActivity activity;

    public VideoPlayInitRunnable(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The sleep blocks whichever thread runs this; an interrupt skips both the seek and
            // play.
            Thread.sleep(500);
            PlayerController.seekTo(activity.savedPosition);
            PlayerController.play();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
