package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.norvano.player.opula.activity.VideoExoPlayActivity;

import app.video.player.core.util.AppSettings;
import common.util.AppStateUtils;

/**
 * Confirm handler for the ExoPlayer dialog. It starts the player and, when the box is ticked,
 * stores playback mode 2 as the saved choice.
 */
public
class ExoPlayConfirmListener implements View.OnClickListener
{
public final VideoExoPlayActivity.DialogHelper _owner;

public final CheckBox checkBox;

public final Dialog dialog;

public
ExoPlayConfirmListener(VideoExoPlayActivity.DialogHelper owner, CheckBox checkBox, Dialog dialog){
    this._owner = owner;
    this.checkBox = checkBox;
    this.dialog = dialog;
}

    @Override
    public
    void onClick(View view) {
        try {
            this._owner.activity.isDismiss = true;
            this._owner.activity.initializePlayer();
            if (this.checkBox.isChecked()) {
                AppStateUtils.setPlaybackMode(this._owner.activity.getApplicationContext(), 2);
                // Read the stored mode back so the in-memory AppSettings copy matches what was
                // persisted.
                AppSettings.playbackMode = AppStateUtils.getPlaybackMode(this._owner.activity.getApplicationContext());
            }
            this.dialog.dismiss();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

    }
}
