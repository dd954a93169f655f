// Stand-in for Google Mobile Ads' AdListener (shrunk name): callbacks the app overrides; the stand-ins never call them.
package e.h.b.c.a;

public class c_2 {
    /** onAdLoaded */
    public void A() {
    }

    /** onAdClosed */
    public void d() {
    }
}
