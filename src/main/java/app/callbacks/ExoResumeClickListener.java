package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.norvano.player.opula.activity.VideoExoPlayActivity;

import common.util.AppStateUtils;
import app.video.player.core.util.AppSettings;

/**
 * Builds the player and passes savedPosition to player.e, then closes the dialog.
 */
public class ExoResumeClickListener implements View.OnClickListener {
    public final VideoExoPlayActivity.DialogHelper holder;
    public final Dialog dialog;
    public final CheckBox checkBox;

    public ExoResumeClickListener(VideoExoPlayActivity.DialogHelper holder, Dialog dialog, CheckBox checkBox) {
        this.holder = holder;
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        try {
            holder.activity.resumeChoiceMade = true;
            holder.activity.initializePlayer();
            holder.activity.player.e(holder.activity.savedPosition);
            dialog.dismiss();
            // Only a ticked box writes 1 and reloads playbackMode, so the choice carries over
            // to later plays.
            if (checkBox.isChecked()) {
                AppStateUtils.setPlaybackMode(holder.activity.getApplicationContext(), 1);
                AppSettings.playbackMode = AppStateUtils.getPlaybackMode(holder.activity.getApplicationContext());
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
