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
        // speedVisible serves as the muted flag here. True after muting, false after restoring
        // full 1.0 volume on both channels.
        if (!this.activity.speedVisible) {
            this.activity.speedVisible = true;
            this.activity.muteButton.setImageResource(R.drawable.ic_unmute);
            MediaPlayerHolder.mediaPlayer.setVolume(0.0F, 0.0F);
        } else {
            this.activity.muteButton.setImageResource(R.drawable.ic_volume_up_indicator);
            MediaPlayerHolder.mediaPlayer.setVolume(1.0F, 1.0F);
            this.activity.speedVisible = false;
        }
    }
}
