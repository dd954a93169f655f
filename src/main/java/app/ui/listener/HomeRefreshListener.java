/*
 * Refreshes the video list on pull-down: clears the shared static list, reloads it with the
 * fragment's context, notifies the adapter and stops the spinner.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

    public final LocalVideoFragment fragment;

    public HomeRefreshListener(LocalVideoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRefresh() {

        LocalVideoFragment.videoList.clear();
        LocalVideoFragment.loadVideos(fragment.getContext());
        LocalVideoFragment.adapter.notifyDataSetChanged();
        LocalVideoFragment.swipeRefreshLayout.setRefreshing(false);
    }
}
