/*
 * Click handler that finishes the FeedbackActivity it was built with, closing the feedback screen
 * without sending anything.
 */
package app.callbacks;

import android.view.View;

import com.norvano.player.opula.activity.FeedbackActivity;

public class FeedbackCloseListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackCloseListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
