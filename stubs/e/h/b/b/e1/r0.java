// Stand-in for ExoPlayer 2's TrackGroupArray (shrunk name r0): no content.
package e.h.b.b.e1;

public class r0 {
}
