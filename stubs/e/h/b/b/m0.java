// Stand-in for ExoPlayer 2's Player (shrunk name m0) and its EventListener m0.b; every callback is a no-op default.
package e.h.b.b;

import e.h.b.b.e1.r0;
import e.h.b.b.g1.k_2;

public interface m0 {
    interface b {
        /** onTimelineChanged */
        default void x(u0 timeline, Object manifest, int reason) {
        }

        /** onTracksChanged */
        default void F(r0 trackGroups, k_2 trackSelections) {
        }

        /** onPlayerStateChanged */
        default void u(boolean playWhenReady, int playbackState) {
        }

        /** onRepeatModeChanged */
        default void f(int repeatMode) {
        }

        /** onShuffleModeEnabledChanged */
        default void q(boolean shuffleModeEnabled) {
        }

        /** onPositionDiscontinuity */
        default void y(int reason) {
        }

        /** onLoadingChanged */
        default void e(boolean isLoading) {
        }

        /** onPlayerError */
        default void I(k0 error) {
        }

        /** onSeekProcessed */
        default void a() {
        }

        /** onPlaybackParametersChanged */
        default void j(x playbackParameters) {
        }
    }
}
