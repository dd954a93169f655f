package app.callbacks;

import android.view.View;

import com.norvano.player.opula.activity.VideoPlayActivity;

/**
 * Bound to one view; reapplying the flags there whenever the bars reappear keeps video playback
 * fullscreen.
 */
public class ImmersiveUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final VideoPlayActivity activity;
    public final View view;

    public ImmersiveUiListener(VideoPlayActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onSystemUiVisibilityChange(int i) {
        // Re-enter immersive fullscreen once the system bars come back
        if ((i & 4) == 0) {
            this.view.setSystemUiVisibility(5894);
        }
    }
}
