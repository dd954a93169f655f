/*
 * Records which onboarding page is selected by writing its index into the activity's public
 * currentPage field. Scroll progress and scroll state are ignored.
 */
package app.video.player.common.listener;

import androidx.viewpager.widget.ViewPager;

import com.norvano.player.opula.activity.InfoActivityFirst;

/**
 * Keeps InfoActivityFirst.currentPage on the slide shown.
 */
public class InfoFirstPageChangeListener implements ViewPager.OnPageChangeListener {
    public final InfoActivityFirst activity;

    public InfoFirstPageChangeListener(InfoActivityFirst activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // This also runs when code changes the page with setCurrentItem, not only when the user
        // swipes.
        activity.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
