/*
 * Click handler that closes a dialog and then restarts the VideoExoPlayActivity player reached
 * through the holder.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.norvano.player.opula.activity.VideoExoPlayActivity;

public class DismissAndResumeClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final VideoExoPlayActivity.DialogHelper holder;

    public DismissAndResumeClickListener(VideoExoPlayActivity.DialogHelper holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A NullPointerException from either call is printed and swallowed. If dismiss throws,
        // startPlayer does not run.
        try {
            dialog.dismiss();
            holder.activity.startPlayer();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
