/*
 * Shows one toast per track of the shared player in MediaPlayerHolder. Subtitle tracks with a
 * CEA-608, CEA-708 or WebVTT MIME type show a short label, and other subtitle types show nothing.
 * Every non-subtitle track shows its numeric type.
 */
package app.callbacks;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.norvano.player.opula.activity.VideoPlayActivity;

import app.player.media.MediaPlayerHolder;

public
class SubtitleTrackListener implements View.OnClickListener
{
public final VideoPlayActivity activity;

public
SubtitleTrackListener(VideoPlayActivity activity){
    this.activity = activity;
}

    public
    void onClick(View view) {
        MediaPlayer.TrackInfo[] trackInfo = MediaPlayerHolder.mediaPlayer.getTrackInfo();
        MediaPlayer.TrackInfo[] tracks = trackInfo;
        // With no tracks the loop does not run and no toast appears.
        int count = trackInfo.length;

        for (int i = 0; i < count; ++i) {
            MediaPlayer.TrackInfo info = tracks[i];
            if (info.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE) {
                String msg = info.getFormat().getString("mime");
                if ("text/cea-608".equals(msg)) {
                    msg = "CEA_608";
                    Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
                } else if ("text/cea-708".equals(msg)) {
                    msg = "CEA_708";
                    Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
                } else if ("text/vtt".equals(msg)) {
                    msg = "TEXT_VTT";
                    Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
                }
            } else {
                // Types follow MediaPlayer.TrackInfo: a file with a video track, an audio track
                // and a VTT subtitle toasts 1, 2, then TEXT_VTT.
                Toast.makeText(this.activity, new StringBuilder("").append(info.getTrackType()).toString(), Toast.LENGTH_SHORT).show();
            }
        }

    }
}
