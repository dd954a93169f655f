/*
 * On click, moves playback to the next entry of the static PlaybackQueue. It saves the current
 * video's position, advances startIndex and PlaybackQueue.currentPosition together, and resets the
 * player and speed. It then loads the new video's saved position and chooses how to start from it.
 * After every start path, the orientation is set from the new video's URL.
 */
package app.callbacks;

import android.os.Build;
import android.view.View;

import com.bumptech.glide.Glide;
import com.norvano.player.opula.activity.VideoPlayActivity;

import app.video.player.core.util.AppSettings;
import app.video.player.core.util.PlaybackQueue;
import app.player.media.PlayerController;
import app.player.media.PlayerUserActionHolder;

public class NextVideoClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public NextVideoClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // On the last entry nothing happens: with a count of 5, index 3 advances to 4, and at
        // index 4 the check fails.
        if (activity.startIndex < (PlaybackQueue.count - 1)) {
            activity.pendingState = 0;
            activity.startIndex++;
            PlaybackQueue.currentPosition = activity.startIndex;
            // The position of the video still loaded is stored under its URL before reset() runs
            // below.
            activity.dbHelper.savePosition((String) activity.videoView.getCurrentUrl(), PlayerController.getCurrentPosition());
            String url = PlaybackQueue.videos.get(activity.startIndex).path;
            // lastUrl is static, so the new URL is visible to other code through the
            // VideoPlayActivity class.
            VideoPlayActivity.lastUrl = url;
            Glide.with(activity).load(PlaybackQueue.videos.get(PlaybackQueue.currentPosition).path).into(activity.videoView.thumbImageView);
            PlayerController.reset();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                VideoPlayActivity.resetSpeed(activity);
            }
            activity.loadSavedPosition(url);
            // savedPosition is checked after loadSavedPosition(url), so this order must stay.
            if (activity.savedPosition != 0) {
                // Preference 2 starts without seeking and 1 seeks to savedPosition. Any other value
                // defers to playResume.
                if (AppSettings.playbackMode == 2) {
                    activity.videoView.setUp(PlaybackQueue.videos.get(PlaybackQueue.currentPosition).path, PlaybackQueue.videos.get(PlaybackQueue.currentPosition).title, 2);
                    PlayerUserActionHolder.setJzUserAction(activity.new PlaybackUserAction());
                    activity.videoView.startVideo();
                } else if (AppSettings.playbackMode == 1) {
                    activity.videoView.setUp(PlaybackQueue.videos.get(PlaybackQueue.currentPosition).path, PlaybackQueue.videos.get(PlaybackQueue.currentPosition).title, 2);
                    PlayerUserActionHolder.setJzUserAction(activity.new PlaybackUserAction());
                    activity.videoView.startVideo();
                    // The seek and start run on a new thread after a 500 ms sleep, so the click
                    // handler returns at once. savedPosition is read only after the sleep.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(500);
                                PlayerController.seekTo(activity.savedPosition);
                                PlayerController.start();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    activity.playResume();
                }
            } else {
                // When savedPosition is 0 there is no seek and no playResume. The entry is set up
                // with its title, its thumbnail is loaded again, and it starts directly.
                String url1 = PlaybackQueue.videos.get(PlaybackQueue.currentPosition).title;
                activity.videoView.setUp(PlaybackQueue.videos.get(PlaybackQueue.currentPosition).path, url1, 2);
                Glide.with(activity).load(PlaybackQueue.videos.get(PlaybackQueue.currentPosition).path).into(activity.videoView.thumbImageView);
                PlayerUserActionHolder.setJzUserAction(activity.new PlaybackUserAction());
                activity.videoView.startVideo();
            }
            // This runs after all three start paths and uses the URL of the new entry.
            activity.setOrientationFromVideo(url);
        }

    }
}
