/*
 * Handles the pull gesture on a folder's video list by rebuilding the fragment's shared static
 * list and adapter in place. The held fragment supplies only its context and its refresh layout.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvano.player.opula.fragment.VideoListFolderViseFragment;

public class FolderVideosRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final VideoListFolderViseFragment fragment;

    public FolderVideosRefreshListener(VideoListFolderViseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh for the open folder's videos: clear, reload, redraw, then stop the spinner.
        VideoListFolderViseFragment.videoList.clear();
        VideoListFolderViseFragment.loadVideos(fragment.getContext());
        VideoListFolderViseFragment.adapter.notifyDataSetChanged();
        // Stopping the spinner last keeps it showing until the reload and redraw above have
        // finished on this thread.
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
