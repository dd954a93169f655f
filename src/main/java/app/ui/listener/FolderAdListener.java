/*
 * Shows the folder fragment's ad view whenever the inherited callback A() runs; the fragment
 * reference is held only for that one call.
 */
package app.ui.listener;

import android.view.View;

import com.norvano.player.opula.fragment.VideoListFolderViseFragment;

import e.h.b.c.a.c_2;

public class FolderAdListener extends c_2 {
    public final VideoListFolderViseFragment fragment;

    public FolderAdListener(VideoListFolderViseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Makes fragment.adView visible each time A() runs.
     */
    @Override
    public void A() {
        fragment.adView.setVisibility(View.VISIBLE);
    }
}
