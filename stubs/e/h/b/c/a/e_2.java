// Stand-in for Google Mobile Ads' AdRequest (shrunk name) and its builder e_2.a: an empty request value.
package e.h.b.c.a;

public class e_2 {
    public e_2(a builder) {
    }

    public static class a {
    }
}
