package app.callbacks;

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
        // Classified by display size: square is 3, portrait 1, landscape 2.
        if (disp.getWidth() == disp.getHeight()) {
            orientation = 3;
        } else if (disp.getWidth() < disp.getHeight()) {
            orientation = 1;
        } else {
            orientation = 2;
        }

        // Landscape requests portrait (1). Portrait and square request landscape (0).
        if (orientation == 2) {
            this.activity.setRequestedOrientation(1);
        } else {
            this.activity.setRequestedOrientation(0);
        }
        // Resets the texture to the video's own size, dropping any stretch. resizeMode is left as
        // it was.
        PlayerController.textureView.setVideoSize(PlayerController.getInstance().videoWidth,
                             PlayerController.getInstance().videoHeight);
    }
}
