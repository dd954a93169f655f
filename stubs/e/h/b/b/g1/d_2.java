// Stand-in for ExoPlayer 2's DefaultTrackSelector (shrunk name d_2): selects nothing.
package e.h.b.b.g1;

public class d_2 {
}
