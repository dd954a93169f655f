/*
 * Switches the video between its own size and filling its container, flipping resizeMode and the
 * button icon and resizing the shared texture view in PlayerController.
 */
package app.callbacks;

import android.view.Display;
import android.view.View;

import com.norvano.player.opula.R;
import com.norvano.player.opula.activity.VideoPlayActivity;

import app.player.media.PlayerController;

public
class ResizeToggleListener implements View.OnClickListener
{
public final VideoPlayActivity activity;

public
ResizeToggleListener(VideoPlayActivity activity){
    this.activity = activity;
}

    public
    void onClick(View view) {
        // In this toggle, resizeMode 0 means the video's own size and 1 means stretched to the
        // container.
        if (this.activity.resizeMode == 0) {
            this.activity.resizeMode = 1;
            this.activity.resizeButton.setImageResource(R.drawable.ic_normal_resize);
            Display disp = this.activity.getWindowManager().getDefaultDisplay();
            // On a display whose width equals its height, the mode and icon change but the texture
            // keeps its size.
            if (disp.getWidth() != disp.getHeight()) {
                disp.getWidth();
                int w = disp.getHeight();
                w = this.activity.surfaceContainer.getMeasuredWidth();
                // The stretched size is the container's measured size, so a 1080x607 container
                // sets the texture to 1080x607 whatever the video's aspect.
                int h = this.activity.surfaceContainer.getMeasuredHeight();
                PlayerController.textureView.setVideoSize(w, h);
            }
        } else {
            this.activity.resizeMode = 0;
            PlayerController.textureView.setVideoSize(PlayerController.getInstance().videoWidth,
                                 PlayerController.getInstance().videoHeight);
            this.activity.resizeButton.setImageResource(R.drawable.ic_resize);
        }
    }
}
