/*
 * On click, hands the activity to the static VideoPlayActivity.resetSpeed.
 */
package app.callbacks;

import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.norvano.player.opula.activity.VideoPlayActivity;

public class ResetSpeedClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public ResetSpeedClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * The annotation marks this handler as needing API 23 (M) or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View view) {
        VideoPlayActivity.resetSpeed(activity);
    }
}
