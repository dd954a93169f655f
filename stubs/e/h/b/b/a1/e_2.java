// Stand-in for ExoPlayer 2's DefaultExtractorsFactory (shrunk name e_2): no content.
package e.h.b.b.a1;

public class e_2 {
}
