/*
 * Keeps a text view and the stored playback mode in step with a checkbox in a VideoExoPlayActivity
 * dialog.
 */
package app.callbacks;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norvano.player.opula.activity.VideoExoPlayActivity;

import common.util.AppStateUtils;

/**
 * While checked, the given view is shown. Unchecking hides it and writes 0 through AppStateUtils.setPlaybackMode.
 * Checking writes nothing here.
 */
public class PreferenceToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final TextView view;
    public final VideoExoPlayActivity.DialogHelper holder;

    public PreferenceToggleListener(VideoExoPlayActivity.DialogHelper holder, TextView view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // b is the new checked state that CompoundButton passes in.
        if (b) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            // Only the stored mode is written here, and the in-memory AppSettings.playbackMode is
            // left as it was.
            AppStateUtils.setPlaybackMode(holder.activity.getApplicationContext(), 0);
        }
    }
}
