/*
 * Keeps the given view in sticky immersive fullscreen: whenever a visibility change arrives with
 * the fullscreen flag cleared, the listener sets the fullscreen, hide-navigation and layout flags
 * on the view again.
 */
package app.callbacks;

import android.view.View;

import com.norvano.player.opula.activity.VideoPlayActivity;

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
        if ((i & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // The LAYOUT flags keep content laid out behind the bars, so it does not shift when
            // they reappear.
            this.view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
