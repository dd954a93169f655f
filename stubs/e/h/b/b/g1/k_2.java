// Stand-in for ExoPlayer 2's TrackSelectionArray (shrunk name k_2): no content.
package e.h.b.b.g1;

public class k_2 {
}
