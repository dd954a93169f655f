/*
 * Handles the folder list's pull-to-refresh by reloading folders through the fragment's static
 * loader, stopping the spinner, then notifying the shared static adapter.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvano.player.opula.fragment.FolderOfVideoFragment;

public class FolderRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

    public final FolderOfVideoFragment fragment;

    public FolderRefreshListener(FolderOfVideoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRefresh() {
        FolderOfVideoFragment.loadFolders(fragment.getActivity());
        fragment.swipeRefreshLayout.setRefreshing(false);
        FolderOfVideoFragment.adapter.notifyDataSetChanged();
    }
}
