/*
 * Calls startPlayer on the holder's VideoExoPlayActivity from onDismiss, so playback restarts once
 * the attached dialog is gone, however it was closed.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.norvano.player.opula.activity.VideoExoPlayActivity;

public class ReturnPlayerOnDismissListener implements DialogInterface.OnDismissListener {
    public final VideoExoPlayActivity.DialogHelper holder;

    public ReturnPlayerOnDismissListener(VideoExoPlayActivity.DialogHelper holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        holder.activity.startPlayer();
    }
}
