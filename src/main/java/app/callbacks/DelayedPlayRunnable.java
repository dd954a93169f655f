/*
 * Waits half a second on the thread that runs it, then seeks the shared PlayerController to the
 * activity's savedPosition and starts playback.
 */
package app.callbacks;

import com.norvano.player.opula.activity.VideoPlayActivity;

import app.player.media.PlayerController;

public class DelayedPlayRunnable implements Runnable{
    public final VideoPlayActivity.PlaybackUserAction holder;

    public DelayedPlayRunnable(VideoPlayActivity.PlaybackUserAction holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            // Blocks the running thread for 500 ms, and savedPosition is read only after the wait.
            // An interrupt skips both the seek and the start.
            Thread.sleep(500);
            PlayerController.seekTo(holder.activity.savedPosition);
            PlayerController.start();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
