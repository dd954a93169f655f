/*
 * Sets resumeChoiceMade, calls initializePlayer on the owning activity, optionally stores mode 2,
 * and dismisses the dialog. All of these steps sit inside one NullPointerException catch. If one
 * of them throws, the steps after it, the dismiss included, do not run and the dialog stays open.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.norvano.player.opula.activity.VideoExoPlayActivity;

import app.video.player.core.util.AppSettings;
import common.util.AppStateUtils;

/**
 * Start-over button of the resume dialog. It starts the player and, when the box is ticked,
 * stores playback mode 2 as the saved choice.
 */
public
class ExoStartOverClickListener implements View.OnClickListener
{
public final VideoExoPlayActivity.DialogHelper owner;

public final CheckBox checkBox;

public final Dialog dialog;

public
ExoStartOverClickListener(VideoExoPlayActivity.DialogHelper owner, CheckBox checkBox, Dialog dialog){
    this.owner = owner;
    this.checkBox = checkBox;
    this.dialog = dialog;
}

    @Override
    public
    void onClick(View view) {
        try {
            this.owner.activity.resumeChoiceMade = true;
            this.owner.activity.initializePlayer();
            if (this.checkBox.isChecked()) {
                AppStateUtils.setPlaybackMode(this.owner.activity.getApplicationContext(), 2);
                // The in-memory mode is read back from storage instead of being set to 2 directly,
                // so it matches what was saved.
                AppSettings.playbackMode = AppStateUtils.getPlaybackMode(this.owner.activity.getApplicationContext());
            }
            this.dialog.dismiss();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

    }
}
