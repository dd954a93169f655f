/*
 * Turns taps and long presses on the recent list into selection changes, using
 * RecentVideoFragment's static allSelected, selectionMode and selectedVideos fields. A long press
 * starts selection with a fresh list and, on first entry, switches MainActivity to the selection
 * toolbar. Once selection is on, plain taps toggle rows.
 */
package app.ui.listener;

import android.view.View;

import com.norvano.player.opula.activity.MainActivity;
import com.norvano.player.opula.fragment.RecentVideoFragment;

import app.ui.widget.RecyclerItemTouchListener;

import java.util.ArrayList;

public class RecentSelectionListener implements RecyclerItemTouchListener.ItemClickListener {

    public final RecentVideoFragment fragment;

    public RecentSelectionListener(RecentVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (RecentVideoFragment.allSelected)
            fragment.toggleSelection(position);
    }

    @Override
    public void onItemLongClick(View view, int position) {

        if (!RecentVideoFragment.allSelected) {
            RecentVideoFragment.selectedVideos = new ArrayList<>();
            RecentVideoFragment.allSelected = true;
            // The toolbar switch and the adapter refresh happen only when selectionMode was still
            // off.
            if (!RecentVideoFragment.selectionMode) {
                RecentVideoFragment.selectionMode = true;
                MainActivity.toolLayout.setVisibility(View.VISIBLE);
                MainActivity.backButton.setVisibility(View.VISIBLE);
                MainActivity.whatsappButton.setVisibility(View.GONE);
                MainActivity.resumeButton.setVisibility(View.GONE);
                RecentVideoFragment.refreshAdapter();
            }
        }
        // This runs on every long press, so long-pressing a row that is already selected deselects
        // it.
        fragment.toggleSelection(position);
    }
}
