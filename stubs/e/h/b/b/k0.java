// Stand-in for ExoPlayer 2's ExoPlaybackException (shrunk name k0).
package e.h.b.b;

public class k0 extends Exception {
}
