/*
 * Click handler that finishes the FullScreenImageViewActivity passed to its constructor, closing
 * the full-screen image view.
 */
package app.callbacks;

import android.view.View;

import com.norvano.player.opula.activity.FullScreenImageViewActivity;

public class FinishActivityClickListener implements View.OnClickListener {
    public final FullScreenImageViewActivity activity;

    public FinishActivityClickListener(FullScreenImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
