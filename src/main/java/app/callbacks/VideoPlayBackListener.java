/*
 * Click handler that calls the activity's onBackPressed, so the on-screen back control acts like
 * the system Back key.
 */
package app.callbacks;

import android.view.View;

import com.norvano.player.opula.activity.VideoPlayActivity;

public class VideoPlayBackListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public VideoPlayBackListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
