// Stand-in for ExoPlayer 2's DefaultLoadErrorHandlingPolicy (shrunk name v): no content.
package e.h.b.b.i1;

public class v {
}
