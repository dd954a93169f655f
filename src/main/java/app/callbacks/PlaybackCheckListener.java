/*
 * Reacts to the dialog checkbox: ticking it shows the text view, and unticking hides it and stores
 * playback mode 0. Ticking stores nothing here; ResumeClickListener and StartOverClickListener
 * store mode 1 or 2 when their box is ticked.
 */
package app.callbacks;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norvano.player.opula.activity.VideoPlayActivity;

import common.util.AppStateUtils;

public
class PlaybackCheckListener implements CompoundButton.OnCheckedChangeListener
{
public final VideoPlayActivity.PlayDialogs owner;

public final TextView textView;

public
PlaybackCheckListener(VideoPlayActivity.PlayDialogs owner, TextView textView){
    this.owner = owner;
    this.textView = textView;
}

    public
    void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.textView.setVisibility(View.VISIBLE);
        } else {
            this.textView.setVisibility(View.GONE);
            AppStateUtils.setPlaybackMode(this.owner.activity.getApplicationContext(), 0);
        }

    }
}
