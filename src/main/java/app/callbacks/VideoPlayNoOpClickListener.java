/*
 * Click listener whose onClick does nothing; attaching it makes a view clickable without any
 * action.
 */
package app.callbacks;

import android.view.View;

import com.norvano.player.opula.activity.VideoPlayActivity;

public class VideoPlayNoOpClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public VideoPlayNoOpClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {}
}
