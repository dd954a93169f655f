package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.norvano.player.opula.activity.VideoPlayActivity;

import app.video.player.core.util.AppSettings;
import app.video.player.core.util.PlaybackQueue;
import app.player.media.PlayerController;
import app.player.media.PlayerUserActionHolder;
import common.util.AppStateUtils;

/**
 * Resume button of the play dialog. It restarts the current entry, seeks to savedPosition after a
 * fixed delay, and when ticked stores mode 1.
 */
public
class ResumeClickListener implements View.OnClickListener
{
public final VideoPlayActivity.PlayDialogs owner;

public final Dialog dialog;

public final CheckBox checkBox;

public
ResumeClickListener(VideoPlayActivity.PlayDialogs owner, Dialog dialog, CheckBox checkBox){
    this.owner = owner;
    this.dialog = dialog;
    this.checkBox = checkBox;
}

    public
    void onClick(View view) {
        this.owner.activity.resumeChoiceMade = true;
        this.owner.activity.videoView.setUp(PlaybackQueue.videos.get(PlaybackQueue.currentPosition).path, PlaybackQueue.videos.get(PlaybackQueue.currentPosition).title, 2);
        PlayerUserActionHolder.setJzUserAction(this.owner.activity.new PlaybackUserAction());
        this.owner.activity.videoView.startVideo();
        // seek to the saved position once the video has started
        Thread t1 = new Thread(new Runnable() {
            public void run() {
                try {
                    // The seek and start are posted to the main thread after 500 ms; a seek asked
                    // for before the player is prepared is applied once it is.
                    Thread.sleep(500L);
                    PlayerController.seekTo(ResumeClickListener.this.owner.activity.savedPosition);
                    PlayerController.start();
                    return;
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                    return;
                }
            }
        });
        t1.start();
        this.dialog.dismiss();
        // The checkbox is read after dismiss. The CheckBox object still holds the state the user
        // left.
        if (this.checkBox.isChecked()) {
            AppStateUtils.setPlaybackMode(this.owner.activity.getApplicationContext(), 1);
            AppSettings.playbackMode = AppStateUtils.getPlaybackMode(this.owner.activity.getApplicationContext());
        }
    }
}
