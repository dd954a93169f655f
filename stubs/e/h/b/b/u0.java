// Stand-in for ExoPlayer 2's Timeline (shrunk name u0): no content.
package e.h.b.b;

public class u0 {
}
