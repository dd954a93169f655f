/*
 * Click handler that shows or hides the VideoPlayActivity speed layout each time it is tapped.
 */
package app.callbacks;

import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.norvano.player.opula.activity.VideoPlayActivity;

public class ToggleLayoutClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public ToggleLayoutClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View view) {
        // Only VISIBLE counts as shown, so a layout that is INVISIBLE or GONE becomes VISIBLE.
        int v = activity.speedLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        activity.speedLayout.setVisibility(v);
    }
}
