/*
 * Hides MainActivity's bottom layout with a slide-down animation while the recent list scrolls
 * down, and shows it again with a slide-up when the list scrolls up.
 */
package app.ui.listener;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvano.player.opula.R;
import com.norvano.player.opula.activity.MainActivity;
import com.norvano.player.opula.fragment.RecentVideoFragment;

public class RecentScrollListener extends RecyclerView.OnScrollListener {

    public final RecentVideoFragment fragment;

    public RecentScrollListener(RecentVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // dy is positive when scrolling down. A dy of 0, which RecyclerView reports after a layout
        // pass, falls into the show branch.
        if(dy > 0){
            // The visibility checks make each animation run once per change of direction rather
            // than on every scroll event.
            if(MainActivity.bottomLayout.getVisibility() == View.VISIBLE){
                // Hide the bottom layout while scrolling down
                View bottomLayout = MainActivity.bottomLayout;
                bottomLayout.setVisibility(View.GONE);
                bottomLayout.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slidedown));
            }
        }else{
            if(MainActivity.bottomLayout.getVisibility() == View.GONE){
                // Show the bottom layout again while scrolling up
                View bottomLayout = MainActivity.bottomLayout;
                bottomLayout.setVisibility(View.VISIBLE);
                bottomLayout.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slideup));
            }
        }
    }
}
