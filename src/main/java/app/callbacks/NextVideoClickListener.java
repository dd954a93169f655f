package app.callbacks;

import android.os.Build;
import android.view.View;

import com.norvano.player.opula.activity.VideoPlayActivity;

import app.media.video.player.data.AppSettings;
import app.media.video.player.data.PlaybackQueue;
import app.media.video.player.engine.control.PlayerController;
import app.media.video.player.engine.control.PlayerUserActionHolder;

/**
 * Moves to the next queue entry. On the last entry it does nothing.
 */
public class NextVideoClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public NextVideoClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With videoCount 5 the last valid index is 4, so the index is never pushed past the list.
        if (activity.startIndex < (PlaybackQueue.videoCount - 1)) {
            activity.pendingState = 0;
            activity.startIndex++;
            PlaybackQueue.currentIndex = activity.startIndex;
            // Saves the position of the video being left before the player is reset.
            activity.dbHelper.savePosition((String) activity.videoView.getCurrentUrl(), PlayerController.getCurrentPosition());
            String url = PlaybackQueue.videoList.get(activity.startIndex).path;
            VideoPlayActivity.lastUrl = url;
            e.d.a.b.e(activity).j(PlaybackQueue.videoList.get(PlaybackQueue.currentIndex)).w(activity.videoView.thumbImageView);
            // Resets the player before the new source is set up, so it starts from a clean state.
            PlayerController.reset();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                VideoPlayActivity.resetSpeed(activity);
            }
            activity.getVideoPlayData(url);
            // savedLength is checked after getVideoPlayData(url), so this order must stay.
            if (activity.savedLength != 0) {
                // Preference 2 starts without seeking and 1 seeks to savedLength. Any other value
                // defers to playResume.
                if (AppSettings.resumePreference == 2) {
                    activity.videoView.setUp(PlaybackQueue.videoList.get(PlaybackQueue.currentIndex).path, PlaybackQueue.videoList.get(PlaybackQueue.currentIndex).title, 2);
                    PlayerUserActionHolder.setJzUserAction(activity.new PlaybackUserAction());
                    activity.videoView.startVideo();
                } else if (AppSettings.resumePreference == 1) {
                    activity.videoView.setUp(PlaybackQueue.videoList.get(PlaybackQueue.currentIndex).path, PlaybackQueue.videoList.get(PlaybackQueue.currentIndex).title, 2);
                    PlayerUserActionHolder.setJzUserAction(activity.new PlaybackUserAction());
                    activity.videoView.startVideo();
                    // Waits 500 ms off the UI thread so playback has begun before the seek. If
                    // interrupted, neither the seek nor the start happens.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(500);
                                PlayerController.seekTo(activity.savedLength);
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
                // No saved position, so the video starts from the beginning.
                String url1 = PlaybackQueue.videoList.get(PlaybackQueue.currentIndex).title;
                activity.videoView.setUp(PlaybackQueue.videoList.get(PlaybackQueue.currentIndex).path, url1, 2);
                e.d.a.b.e(activity).j(PlaybackQueue.videoList.get(PlaybackQueue.currentIndex)).w(activity.videoView.thumbImageView);
                PlayerUserActionHolder.setJzUserAction(activity.new PlaybackUserAction());
                activity.videoView.startVideo();
            }
            // Orientation is set from the new video's url.
            activity.setOrientationFromVideo(url);
        }

    }
}
