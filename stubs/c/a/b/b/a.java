// Stand-in for an R8 bucket of library statics (shrunk name c.a.b.b.a): ExoPlayerFactory.newSimpleInstance (S)
// and Fast Android Networking's AndroidNetworking.initialize (J) with its parser-factory slot (a_5).
package c.a.b.b;

import android.content.Context;

import e.h.b.b.g1.d_2;
import e.h.b.b.t0;

public final class a {
    public static Context appContext;

    /** The parser factory; the feedback stand-in reads JSON with org.json and does not use it. */
    public static e.l.a a_5;

    private a() {
    }

    /** ExoPlayerFactory.newSimpleInstance(context, trackSelector) */
    public static t0 S(Context context, d_2 trackSelector) {
        return new t0();
    }

    /** AndroidNetworking.initialize(context) */
    public static void J(Context context) {
        appContext = context;
    }
}
