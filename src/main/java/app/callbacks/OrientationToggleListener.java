package app.callbacks;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Display;
import android.view.View;

import com.norvano.player.opula.activity.VideoPlayActivity;

import app.player.media.PlayerController;

public
class OrientationToggleListener implements View.OnClickListener
{
public final VideoPlayActivity activity;

public
OrientationToggleListener(VideoPlayActivity activity){
    this.activity = activity;
}

    public
    void onClick(View view) {
        Display disp = this.activity.getWindowManager().getDefaultDisplay();
        byte orientation;
        // Classified by display size: square, portrait or landscape.
        if (disp.getWidth() == disp.getHeight()) {
            orientation = Configuration.ORIENTATION_SQUARE;
        } else if (disp.getWidth() < disp.getHeight()) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }

        // Landscape requests portrait. Portrait and square request landscape.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Resets the texture to the video's own size, dropping any stretch. resizeMode is left as
        // it was.
        PlayerController.textureView.setVideoSize(PlayerController.getInstance().videoWidth,
                             PlayerController.getInstance().videoHeight);
    }
}
