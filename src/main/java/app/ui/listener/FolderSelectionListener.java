/*
 * Turns taps and long presses on the folder video list into selection changes, using static flags
 * on VideoListFolderViseFragment and MainActivity's static toolbar views. A long press starts
 * selection. Once isSelectAll is set, plain taps toggle rows through the fragment's
 * toggleSelection.
 */
package app.ui.listener;

import android.view.View;

import com.norvano.player.opula.activity.MainActivity;
import com.norvano.player.opula.fragment.VideoListFolderViseFragment;

import app.ui.widget.RecyclerItemTouchListener;

import java.util.ArrayList;

public class FolderSelectionListener implements RecyclerItemTouchListener.ItemClickListener {

    public final VideoListFolderViseFragment fragment;

    public FolderSelectionListener(VideoListFolderViseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Plain taps do nothing until a long press has set isSelectAll.
        if (VideoListFolderViseFragment.isSelectAll)
            fragment.toggleSelection(position);
    }

    @Override
    public void onItemLongClick(View view, int position) {

        if (!VideoListFolderViseFragment.isSelectAll) {
            VideoListFolderViseFragment.selectedVideos = new ArrayList<>();
            VideoListFolderViseFragment.isSelectAll = true;
            // The toolbar switch and the adapter redraw happen only when multiSelectMode was still
            // off.
            if (!VideoListFolderViseFragment.multiSelectMode) {
                VideoListFolderViseFragment.multiSelectMode = true;
                MainActivity.toolLayout.setVisibility(View.VISIBLE);
                MainActivity.backButton.setVisibility(View.VISIBLE);
                MainActivity.whatsappButton.setVisibility(View.GONE);
                MainActivity.resumeButton.setVisibility(View.GONE);
                VideoListFolderViseFragment.updateAdapter();
            }
        }
        // This runs on every long press, so long-pressing a row that is already selected deselects
        // it.
        fragment.toggleSelection(position);
    }
}
