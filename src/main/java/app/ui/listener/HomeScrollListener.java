/*
 * Slides the main screen's static bottom layout away while the video list scrolls down and back in
 * on any other scroll, using the fragment's activity for the animations.
 */
package app.ui.listener;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvano.player.opula.R;
import com.norvano.player.opula.activity.MainActivity;

public class HomeScrollListener extends RecyclerView.OnScrollListener {
    public final LocalVideoFragment fragment;

    public HomeScrollListener(LocalVideoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

        // Slides the bottom layout out while scrolling down and back in otherwise
        if (dy > 0) {
            // Only a visible layout is hidden, so repeated downward callbacks do not restart the
            // animation.
            if (MainActivity.bottomLayout.getVisibility() == View.VISIBLE) {
                View view = MainActivity.bottomLayout;
                view.setVisibility(View.GONE);
                view.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slidedown));
            }

        } else {
            // A dy of zero also lands here, and only a hidden layout is brought back.
            if (MainActivity.bottomLayout.getVisibility() == View.GONE) {
                View view = MainActivity.bottomLayout;
                view.setVisibility(View.VISIBLE);
                view.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slideup));
            }

        }

    }
}
