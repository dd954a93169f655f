/*
 * Click handler that restarts the VideoExoPlayActivity player and then dismisses the dialog.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.norvano.player.opula.activity.VideoExoPlayActivity;

public class ResumePlayerAndDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final VideoExoPlayActivity.DialogHelper holder;

    public ResumePlayerAndDismissClickListener(VideoExoPlayActivity.DialogHelper holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        // The player starts before the dialog closes, so any dismiss listener on the dialog runs
        // after startPlayer.
        holder.activity.startPlayer();
        dialog.dismiss();
    }
}
