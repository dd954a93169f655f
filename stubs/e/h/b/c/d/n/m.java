// Stand-in for Google Mobile Ads' internal logger (shrunk name): logs the error.
package e.h.b.c.d.n;

import android.util.Log;

public final class m {
    private m() {
    }

    public static void N3(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }
}
