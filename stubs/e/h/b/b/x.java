// Stand-in for ExoPlayer 2's PlaybackParameters (shrunk name x): no content.
package e.h.b.b;

public class x {
}
