/*
 * Toggles sound on the shared player in MediaPlayerHolder and keeps the activity's muted flag and
 * the button icon in step with the volume. Muting sets both channels to 0.0. While muted the
 * button shows ic_unmute, and unmuting switches it back to ic_volume_up_indicator.
 */
package app.callbacks;

import android.view.View;

import com.norvano.player.opula.R;
import com.norvano.player.opula.activity.VideoPlayActivity;

import app.player.media.MediaPlayerHolder;

public
class MuteToggleListener implements View.OnClickListener
{
public final VideoPlayActivity activity;

public
MuteToggleListener(VideoPlayActivity activity){
    this.activity = activity;
}

    public
    void onClick(View view) {
        // muted is true after muting, false after restoring
        // full 1.0 volume on both channels.
        if (!this.activity.muted) {
            this.activity.muted = true;
            this.activity.muteButton.setImageResource(R.drawable.ic_unmute);
            MediaPlayerHolder.mediaPlayer.setVolume(0.0F, 0.0F);
        } else {
            this.activity.muteButton.setImageResource(R.drawable.ic_volume_up_indicator);
            MediaPlayerHolder.mediaPlayer.setVolume(1.0F, 1.0F);
            this.activity.muted = false;
        }
    }
}
