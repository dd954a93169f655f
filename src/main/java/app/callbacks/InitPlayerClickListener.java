package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.norvano.player.opula.activity.VideoExoPlayActivity;

import e.h.d.q.h_2;
import app.media.video.player.data.AppSettings;

/**
 * Builds the player and passes dataLength to player.e, then closes the dialog.
 */
public class InitPlayerClickListener implements View.OnClickListener {
    public final VideoExoPlayActivity.DialogHelper holder;
    public final Dialog dialog;
    public final CheckBox checkBox;

    public InitPlayerClickListener(VideoExoPlayActivity.DialogHelper holder, Dialog dialog, CheckBox checkBox) {
        this.holder = holder;
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        try {
            holder.activity.isDismiss = true;
            holder.activity.initializePlayer();
            holder.activity.player.e(holder.activity.dataLength);
            dialog.dismiss();
            // Only a ticked box writes 1 and reloads resumePreference, so the choice carries over
            // to later plays.
            if (checkBox.isChecked()) {
                h_2.v0(holder.activity.getApplicationContext(), 1);
                AppSettings.resumePreference = h_2.M(holder.activity.getApplicationContext());
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
