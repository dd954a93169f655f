/*
 * Restarts the VideoExoPlayActivity player through startPlayer whenever the dialog it is attached
 * to is dismissed, however the dialog closes.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.norvano.player.opula.activity.VideoExoPlayActivity;

public class RestartPlayerOnDismissListener implements DialogInterface.OnDismissListener {
    public final VideoExoPlayActivity.DialogHelper holder;

    public RestartPlayerOnDismissListener(VideoExoPlayActivity.DialogHelper holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        holder.activity.startPlayer();
    }
}
