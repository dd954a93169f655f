/*
 * On a pull-to-refresh, empties RecentVideoFragment.allVideos, reloads it through loadVideos,
 * redraws the adapter, and calls setRefreshing(false) to stop the spinner, which would otherwise
 * keep turning.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvano.player.opula.fragment.RecentVideoFragment;

public class RecentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final RecentVideoFragment fragment;

    public RecentRefreshListener(RecentVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        RecentVideoFragment.allVideos.clear();
        RecentVideoFragment.loadVideos(fragment.getContext());
        RecentVideoFragment.adapter.notifyDataSetChanged();
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
