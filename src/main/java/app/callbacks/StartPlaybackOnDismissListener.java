/*
 * Dismiss listener that resumes playback through the static PlayerController each time its dialog
 * closes, however that happens.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.norvano.player.opula.activity.VideoPlayActivity;

import app.player.media.PlayerController;

public class StartPlaybackOnDismissListener implements DialogInterface.OnDismissListener {

    public StartPlaybackOnDismissListener(VideoPlayActivity.PlayDialogs holder) {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        PlayerController.start();
    }
}
