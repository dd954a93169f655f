/*
 * Turns a tap on a folder row into opening that folder: each tap builds a new
 * VideoListFolderViseFragment and hands it, with the tapped position, to the owning
 * FolderOfVideoFragment.
 */
package app.ui.listener;

import com.norvano.player.opula.adapter.AllVideoFolderAdapter;
import com.norvano.player.opula.fragment.FolderOfVideoFragment;
import com.norvano.player.opula.fragment.VideoListFolderViseFragment;

public class FolderItemClickListener implements AllVideoFolderAdapter.FolderClickListener {


    public final FolderOfVideoFragment fragment;

    public FolderItemClickListener(FolderOfVideoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onFolderClick(int position) {
            try {
                // A fresh fragment is made on every tap; a NullPointerException while opening is
                // only printed, so that tap is dropped.
                VideoListFolderViseFragment videoListFolderViseFragment = new VideoListFolderViseFragment();
                fragment.openFolder(videoListFolderViseFragment, position);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
    }



}
