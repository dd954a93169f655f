/*
 * Click handler that closes its dialog and then resumes playback through the static
 * PlayerController, which needs no activity reference.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.norvano.player.opula.activity.VideoPlayActivity;

import app.player.media.PlayerController;

public class DismissAndStartPlaybackClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissAndStartPlaybackClickListener(VideoPlayActivity.PlayDialogs holder, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        PlayerController.start();
    }
}
