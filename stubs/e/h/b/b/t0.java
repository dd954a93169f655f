// Stand-in for ExoPlayer 2's SimpleExoPlayer (shrunk name t0): decodes nothing, only keeps the prepared source,
// playWhenReady, position and released state, and tells the added listener when playWhenReady changes.
package e.h.b.b;

import e.h.b.b.e1.h0;

public class t0 {
    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;

    private h0 source;
    private boolean playWhenReady;
    private long position;
    private boolean released;
    private m0.b listener;

    /** addListener */
    public void addListener(m0.b listener) {
        this.listener = listener;
    }

    /** setPlayWhenReady */
    public void Q0(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (listener != null) {
            listener.u(playWhenReady, E0());
        }
    }

    /** prepare(source, resetPosition, resetState) */
    public void i(h0 mediaSource, boolean resetPosition, boolean resetState) {
        if (released) {
            return;
        }
        source = mediaSource;
        if (resetPosition) {
            position = 0;
        }
    }

    /** getPlaybackState: idle until prepared, then buffering (nothing is ever decoded). */
    public int E0() {
        return source == null || released ? STATE_IDLE : STATE_BUFFERING;
    }

    /** seekTo(positionMs) */
    public void e(long positionMs) {
        if (!released) {
            position = positionMs;
        }
    }

    public long getCurrentPosition() {
        return position;
    }

    /** The source prepared last; null before prepare and after release. */
    public h0 getPreparedSource() {
        return source;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** release */
    public void j() {
        released = true;
        source = null;
        playWhenReady = false;
    }

    public boolean isReleased() {
        return released;
    }
}
