/*
 * Steps playback back one entry in PlaybackQueue.videos. It moves the queue position and the
 * activity's startIndex back, saves the position of the video being left, shows the new entry's
 * thumbnail, releases the player and loads the new entry's saved position. The playback mode and
 * that saved position then decide how the new video starts, and the orientation is set from its
 * path.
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

public
class PreviousVideoListener implements View.OnClickListener
{
public final VideoPlayActivity activity;

public
PreviousVideoListener(VideoPlayActivity activity){
    this.activity = activity;
}

    public
    void onClick(View view) {
        int currentIndex = this.activity.startIndex;
        // At index 0 the click does nothing. From index 3, currentPosition and startIndex both
        // become 2 and videos[2] is loaded.
        if (currentIndex > 0) {
            this.activity.pendingState = 0;
            PlaybackQueue.currentPosition = currentIndex - 1;
            this.activity.startIndex = currentIndex - 1;
            // This is saved before the setUp and releasePlayback calls below, while getCurrentUrl
            // and getCurrentPosition still refer to the video being left.
            this.activity.dbHelper.savePosition((String) this.activity.videoView.getCurrentUrl(), PlayerController.getCurrentPosition());
            String videoPath = PlaybackQueue.videos.get(this.activity.startIndex).path;
            VideoPlayActivity.lastUrl = PlaybackQueue.videos.get(this.activity.startIndex).path;
            Glide.with(this.activity).load(PlaybackQueue.videos.get(PlaybackQueue.currentPosition).path).into(this.activity.videoView.thumbImageView);
            PlayerController.releasePlayback();
            // savedPosition is tested below only after this call has run for the new path.
            this.activity.loadSavedPosition(videoPath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                VideoPlayActivity.resetSpeed(this.activity);
            }
            VideoPlayActivity.PlaybackUserAction userAction;
            // A zero savedPosition always starts from the beginning. Otherwise mode 1 resumes at the
            // saved position, mode 2 starts over, and any other mode defers to playResume.
            if (this.activity.savedPosition != 0L) {
                switch (AppSettings.playbackMode) {
                    case 1:
                        this.activity.videoView.setUp(PlaybackQueue.videos.get(PlaybackQueue.currentPosition).path, PlaybackQueue.videos.get(PlaybackQueue.currentPosition).title, 2);
                        userAction = this.activity.new PlaybackUserAction();
                        PlayerUserActionHolder.setJzUserAction(userAction);
                        this.activity.videoView.startVideo();
                        // seek to the saved position once the new video has started
                        Thread t1 = new Thread(new Runnable() {
                            public void run() {
                                try {
                                    Thread.sleep(500L);
                                    PlayerController.seekTo(PreviousVideoListener.this.activity.savedPosition);
                                    PlayerController.start();
                                    return;
                                } catch (InterruptedException ex) {
                                    ex.printStackTrace();
                                    return;
                                }
                            }
                        });
                        t1.start();
                        break;
                    case 2:
                        // Modes 1 and 2 set up and start the new entry the same way; only mode 1
                        // adds the delayed seek.
                        this.activity.videoView.setUp(PlaybackQueue.videos.get(PlaybackQueue.currentPosition).path, PlaybackQueue.videos.get(PlaybackQueue.currentPosition).title, 2);
                        userAction = this.activity.new PlaybackUserAction();
                        PlayerUserActionHolder.setJzUserAction(userAction);
                        this.activity.videoView.startVideo();
                        break;
                    default:
                        // playResume decides the outcome here, and this method calls neither setUp
                        // nor startVideo.
                        this.activity.playResume();
                        break;
                }
            } else {
                String url = PlaybackQueue.videos.get(PlaybackQueue.currentPosition).title;
                this.activity.videoView.setUp(PlaybackQueue.videos.get(PlaybackQueue.currentPosition).path, url, 2);
                Glide.with(this.activity).load(PlaybackQueue.videos.get(PlaybackQueue.currentPosition).path).into(this.activity.videoView.thumbImageView);
                userAction = this.activity.new PlaybackUserAction();
                PlayerUserActionHolder.setJzUserAction(userAction);
                this.activity.videoView.startVideo();
            }
            // This runs after every branch and uses the path taken before the switch, so the
            // orientation follows the new entry.
            this.activity.setOrientationFromVideo(videoPath);
        }
    }
}
