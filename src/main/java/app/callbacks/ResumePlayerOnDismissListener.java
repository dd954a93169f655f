/*
 * Dismiss listener that calls startPlayer on the holder's VideoExoPlayActivity each time the
 * dialog closes, including when dismiss() is called from a click handler.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.norvano.player.opula.activity.VideoExoPlayActivity;

public class ResumePlayerOnDismissListener implements DialogInterface.OnDismissListener {
    public final VideoExoPlayActivity.DialogHelper holder;

    public ResumePlayerOnDismissListener(VideoExoPlayActivity.DialogHelper holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        holder.activity.startPlayer();
    }
}
