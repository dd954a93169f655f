// Stand-in for Google Mobile Ads' InterstitialAd (shrunk name): loads nothing, so it never reports loaded
// (field a.e_4 stays null) and no listener callback fires.
package e.h.b.c.a;

import android.content.Context;

import e.h.b.c.g.a.ao2;

public class k_2 {
    public final ao2 a = new ao2();
    private String adUnitId;
    private c_2 listener;

    public k_2(Context context) {
    }

    /** setAdUnitId */
    public void c(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** loadAd: nothing is loaded. */
    public void a(e_2 request) {
    }

    /** setAdListener */
    public void b(c_2 listener) {
        this.listener = listener;
    }

    /** show: there is never an ad to show. */
    public void e() {
    }
}
