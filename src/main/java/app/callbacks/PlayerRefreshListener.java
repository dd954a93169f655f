/*
 * Stops playback, then calls showResumeDialog on the activity's dialogs object and passes the
 * activity itself.
 */
package app.callbacks;

import android.view.View;

import com.norvano.player.opula.activity.VideoPlayActivity;

import app.player.media.PlayerController;

public
class PlayerRefreshListener implements View.OnClickListener
{
public final VideoPlayActivity activity;

public
PlayerRefreshListener(VideoPlayActivity activity){
    this.activity = activity;
}

    public
    void onClick(View view) {
        // Current playback is released before the resume dialog is shown.
        PlayerController.releasePlayback();
        this.activity.dialogs.showResumeDialog(this.activity);
    }
}
