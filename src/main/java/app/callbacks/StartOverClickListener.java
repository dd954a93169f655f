/*
 * Start-over button of the play dialog. It sets up the current queue entry on the video view,
 * starts it, and sets orientation from that entry's path. When its checkbox is ticked it also
 * stores playback mode 2, and it always dismisses the dialog.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.norvano.player.opula.activity.VideoPlayActivity;

import app.video.player.core.util.AppSettings;
import app.video.player.core.util.PlaybackQueue;
import app.player.media.PlayerUserActionHolder;
import common.util.AppStateUtils;

public
class StartOverClickListener implements View.OnClickListener
{
public final VideoPlayActivity.PlayDialogs owner;

public final CheckBox checkBox;

public final Dialog dialog;

public
StartOverClickListener(VideoPlayActivity.PlayDialogs owner, CheckBox checkBox, Dialog dialog){
    this.owner = owner;
    this.checkBox = checkBox;
    this.dialog = dialog;
}

    @Override
    public
    void onClick(View view){
        // resumeChoiceMade is set, and unlike the resume button no seek follows, so playback begins
        // at zero.
        this.owner.activity.resumeChoiceMade = true;
        this.owner.activity.videoView.setUp(PlaybackQueue.videos.get(PlaybackQueue.currentPosition).path, PlaybackQueue.videos.get(PlaybackQueue.currentPosition).title, 2);
        PlayerUserActionHolder.setJzUserAction(this.owner.activity.new PlaybackUserAction());
        this.owner.activity.videoView.startVideo();
        this.owner.activity.setOrientationFromVideo(PlaybackQueue.videos.get(PlaybackQueue.currentPosition).path);
        if (this.checkBox.isChecked()) {
            AppStateUtils.setPlaybackMode(this.owner.activity.getApplicationContext(), 2);
            // The mode is read back from storage so the in-memory value matches the saved one.
            // With mode 2, PreviousVideoListener starts an entry that has a saved position from
            // the beginning.
            AppSettings.playbackMode = AppStateUtils.getPlaybackMode(this.owner.activity.getApplicationContext());
        }
        this.dialog.dismiss();
    }
}
