// Stand-in for ExoPlayer 2's desugared EventListener default bodies (shrunk name n0): all no-ops.
package e.h.b.b;

import e.h.b.b.e1.r0;
import e.h.b.b.g1.k_2;

public final class n0 {
    private n0() {
    }

    public static void i(m0.b listener, u0 timeline, Object manifest, int reason) {
    }

    public static void j(m0.b listener, r0 trackGroups, k_2 trackSelections) {
    }

    public static void e(m0.b listener, int repeatMode) {
    }

    public static void h(m0.b listener, boolean shuffleModeEnabled) {
    }

    public static void f(m0.b listener, int reason) {
    }

    public static void a(m0.b listener, boolean isLoading) {
    }

    public static void b(m0.b listener, k0 error) {
    }

    public static void g(m0.b listener) {
    }

    public static void c(m0.b listener, x playbackParameters) {
    }
}
