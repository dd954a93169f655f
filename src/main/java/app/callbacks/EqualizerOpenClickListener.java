/*
 * Opens the equalizer dialog for the audio session of the shared static media player when a view
 * is clicked. It reads the session id from mediaPlayer, turns on looping, copies the id into a
 * settings object and then onto the fragment. It then sets the dialog's static colors from the
 * activity's resources and shows the fragment under the tag "eq".
 */
package app.callbacks;

import static app.player.media.MediaPlayerHolder.mediaPlayer;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norvano.player.opula.R;
import com.norvano.player.opula.activity.VideoPlayActivity;

import app.equalizer.EqualizerDialogFragment;

public class EqualizerOpenClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public EqualizerOpenClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // mediaPlayer must be non-null when the click arrives, or this line throws before any
        // dialog is built.
        int audioSessionId = mediaPlayer.getAudioSessionId();
        mediaPlayer.setLooping(true);
        EqualizerDialogFragment.EqualizerSettings settings = EqualizerDialogFragment.createSettings();
        settings.audioSessionId = audioSessionId;
        // These colors are static fields on the fragment class, so they must be set before show
        // and apply to any instance shown afterwards.
        EqualizerDialogFragment.equalizerColor = ContextCompat.getColor(activity, R.color.equilizer);
        EqualizerDialogFragment.lightColor = ContextCompat.getColor(activity, R.color.white);
        ContextCompat.getColor(activity, R.color.colorPrimaryDark);
        ContextCompat.getColor(activity, R.color.colorPrimary);
        EqualizerDialogFragment.primaryColor = ContextCompat.getColor(activity, R.color.colorPrimary);
        int sessionId = settings.audioSessionId;
        Bundle bundle = new Bundle();
        EqualizerDialogFragment fragment = new EqualizerDialogFragment();
        fragment.audioSessionId = sessionId;
        fragment.setArguments(bundle);
        fragment.show(activity.getSupportFragmentManager(), "eq");
    }
}
