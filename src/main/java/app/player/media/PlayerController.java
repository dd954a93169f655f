/*
 * Plays one video at a time for the video view. open releases any earlier player, puts a new
 * TextureView into the view, publishes a new MediaPlayer in MediaPlayerHolder and prepares it
 * asynchronously. The single instance is the listener for that player and its texture: onPrepared
 * marks it prepared, applies any seek that came too early and starts it, and the surface is handed
 * to the player once the texture has one. The prepared, pendingSeek and view fields describe only
 * the current video, and player callbacks from any other MediaPlayer are ignored.
 */
package app.player.media;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * Plays one video at a time for the video view: a MediaPlayer drawn into a TextureView. The
 * static calls may come from any thread; they run on the main thread. A seek asked for before the
 * player is prepared is applied once it is.
 */
public class PlayerController implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnErrorListener, TextureView.SurfaceTextureListener {
    private static final String TAG = "PlayerController";
    private static final PlayerController instance = new PlayerController();

    /**
     * Replaced on each open.
     */
    public static VideoTextureView textureView;

    public int videoWidth;
    public int videoHeight;
    private VideoPlayerView view;
    private boolean prepared;
    /**
     * In milliseconds; -1 means no seek is waiting.
     */
    private long pendingSeek = -1;
    private Surface surface;

    public static PlayerController getInstance() {
        return instance;
    }

    /** Releases what plays and prepares the view's url; playback starts once prepared. */
    static void open(VideoPlayerView target) {
        // Freeing the old player first clears the holder, so callbacks it still sends fail the
        // identity checks below.
        releasePlayback();
        PlayerController c = instance;
        c.view = target;
        c.videoWidth = 0;
        c.videoHeight = 0;
        textureView = new VideoTextureView(target.getContext());
        textureView.setSurfaceTextureListener(c);
        target.textureViewContainer.removeAllViews();
        target.textureViewContainer.addView(textureView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        MediaPlayer player = new MediaPlayer();
        // Set before prepareAsync, so that onPrepared finds this player in the holder.
        MediaPlayerHolder.mediaPlayer = player;
        player.setOnPreparedListener(c);
        player.setOnCompletionListener(c);
        player.setOnVideoSizeChangedListener(c);
        player.setOnErrorListener(c);
        try {
            // The url comes back as Object and is cast to the String given to setUp. On failure
            // the player stays in the holder unprepared, so start does nothing and seeks are only
            // stored.
            player.setDataSource((String) target.getCurrentUrl());
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + target.getCurrentUrl(), e);
        }
    }

    public static boolean isPrepared() {
        // The holder and the flag are both checked, because releasePlayback clears both.
        return MediaPlayerHolder.mediaPlayer != null && instance.prepared;
    }

    public static boolean isPlaying() {
        return isPrepared() && MediaPlayerHolder.mediaPlayer.isPlaying();
    }

    public static void seekTo(final long time) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Only the latest early seek is kept; for example, seekTo(30000) before
                // preparation makes onPrepared seek to 30000 and then start.
                if (isPrepared()) {
                    MediaPlayerHolder.mediaPlayer.seekTo((int) time);
                } else {
                    instance.pendingSeek = time;
                }
            }
        });
    }

    public static void start() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // An early start is dropped rather than queued; onPrepared starts playback anyway.
                if (isPrepared()) {
                    MediaPlayerHolder.mediaPlayer.start();
                    instance.view.onPlayStateChanged();
                }
            }
        });
    }

    public static void play() {
        start();
    }

    /**
     * Unlike seekTo and start, this runs on the calling thread.
     */
    public static void pause() {
        if (isPlaying()) {
            MediaPlayerHolder.mediaPlayer.pause();
            instance.view.onPlayStateChanged();
        }
    }

    public static long getDuration() {
        // 0 while unprepared, so callers that divide by it must check for 0 first.
        return isPrepared() ? MediaPlayerHolder.mediaPlayer.getDuration() : 0L;
    }

    public static long getCurrentPosition() {
        return isPrepared() ? MediaPlayerHolder.mediaPlayer.getCurrentPosition() : 0L;
    }

    public static void releasePlayback() {
        // The holder is cleared before release, so isPrepared is already false while the player is
        // freed.
        MediaPlayer player = MediaPlayerHolder.mediaPlayer;
        MediaPlayerHolder.mediaPlayer = null;
        instance.prepared = false;
        instance.pendingSeek = -1;
        if (player != null) {
            player.release();
        }
        // Lets the view show the play icon and stop its progress loop.
        if (instance.view != null) {
            instance.view.onPlayStateChanged();
        }
    }

    public static void reset() {
        releasePlayback();
    }

    private static void runOnMain(Runnable task) {
        // Posts go to one main-thread queue in order, so a seekTo followed by start from a
        // background thread runs the seek first.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Ignores a player that has since been replaced or released.
        if (mp != MediaPlayerHolder.mediaPlayer) {
            return;
        }
        prepared = true;
        // The waiting seek is applied before start, so playback begins at that position.
        if (pendingSeek >= 0) {
            mp.seekTo((int) pendingSeek);
            pendingSeek = -1;
        }
        mp.start();
        view.onPlayStateChanged();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp == MediaPlayerHolder.mediaPlayer) {
            view.onPlayStateChanged();
            // Reports the finished video to the registered callback with its url and screen.
            PlayerUserActionHolder.onEvent(PlayerUserAction.ON_AUTO_COMPLETE, view.getCurrentUrl(), view.screen);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "playback error " + what + "/" + extra);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        if (textureView != null) {
            // The texture view receives the new size, which lets it size its picture to the video.
            textureView.setVideoSize(width, height);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        // Without a player yet, the surface is only stored here.
        if (MediaPlayerHolder.mediaPlayer != null) {
            MediaPlayerHolder.mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
