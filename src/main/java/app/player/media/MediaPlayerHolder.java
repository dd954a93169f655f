package app.player.media;

import android.media.MediaPlayer;

/**
 * The media player now playing in the video view; null before the first video and after release.
 */
public class MediaPlayerHolder {
    public static volatile MediaPlayer mediaPlayer;
}
