/*
 * Holds a FullScreenImageViewActivity reference as an ImagePagerAdapter.ImageDeleteListener and
 * declares no methods of its own.
 */
package app.callbacks;

import com.norvano.player.opula.activity.FullScreenImageViewActivity;

import app.ui.pager.ImagePagerAdapter;

public class FullScreenImageHolder implements ImagePagerAdapter.ImageDeleteListener {
    public final FullScreenImageViewActivity activity;

    public FullScreenImageHolder(FullScreenImageViewActivity activity) {
        this.activity = activity;
    }

}
