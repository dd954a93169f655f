package app.callbacks;

import android.content.DialogInterface;

import com.norvano.player.opula.activity.VideoPlayActivity;

/**
 * Closing the dialog finishes the player screen unless resumeChoiceMade is set, which keeps the
 * activity open.
 */
public class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final VideoPlayActivity.PlayDialogs holder;

    public FinishOnDismissListener(VideoPlayActivity.PlayDialogs holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!holder.activity.resumeChoiceMade) {
            holder.activity.finish();
        }
    }
}
