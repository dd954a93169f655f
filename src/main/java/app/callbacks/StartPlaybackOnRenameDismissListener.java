/*
 * Starts playback again whenever the dialog it is attached to is dismissed, by any means; the
 * holder passed in is never kept.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.norvano.player.opula.activity.VideoPlayActivity;

import app.player.media.PlayerController;

/**
 * Any dismissal starts playback again. The holder parameter is unused.
 */
public class StartPlaybackOnRenameDismissListener implements DialogInterface.OnDismissListener {

    public StartPlaybackOnRenameDismissListener(VideoPlayActivity.PlayDialogs holder) {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Only acts once the current player is prepared, and runs on the main thread.
        PlayerController.start();
    }
}
