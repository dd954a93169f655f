package app.callbacks;

import android.content.DialogInterface;

import com.norvano.player.opula.activity.VideoExoPlayActivity;

public class VideoExoDismissListener implements DialogInterface.OnDismissListener {
    public final VideoExoPlayActivity.DialogHelper owner;

    public VideoExoDismissListener(VideoExoPlayActivity.DialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Any dismissal without resumeChoiceMade set closes the whole activity, not only the dialog.
        if (!owner.activity.resumeChoiceMade) {
            owner.activity.finish();
        }
    }
}
