/*
 * Drives multi-select on the video list: a long press opens selection mode and switches
 * MainActivity's toolbar buttons, and both taps and long presses then toggle items through the
 * fragment's static selection state.
 */
package app.ui.listener;

import android.view.View;

import com.norvano.player.opula.activity.MainActivity;

import java.util.ArrayList;

import app.ui.widget.RecyclerItemTouchListener.ItemClickListener;

public class VideoSelectionListener implements ItemClickListener {

    public final LocalVideoFragment fragment;

    public VideoSelectionListener(LocalVideoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(View view, int position) {

        // Plain taps toggle items only while selection mode is on; otherwise they are ignored
        // here.
        if (LocalVideoFragment.selectionMode) {
            LocalVideoFragment.toggleSelection(fragment.getContext(), position);

        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // A long press starts selection mode and switches the toolbar buttons
        if(!LocalVideoFragment.selectionMode){
            // A new list per selection session, so items from an earlier session are not kept.
            LocalVideoFragment.selectedVideos = new ArrayList<>();

            LocalVideoFragment.selectionMode = true;
            // actionModeActive is a separate flag, so the toolbar is switched only when it is not
            // already set.
            if(!LocalVideoFragment.actionModeActive){
                LocalVideoFragment.actionModeActive = true;
                MainActivity.toolLayout.setVisibility(View.VISIBLE);
                MainActivity.backButton.setVisibility(View.VISIBLE);
                MainActivity.whatsappButton.setVisibility(View.GONE);
                MainActivity.resumeButton.setVisibility(View.GONE);
                LocalVideoFragment.updateActionButtons();
            }


               }

        // Runs on every long press, so the pressed item is toggled whether or not this press
        // started selection mode.
        LocalVideoFragment.toggleSelection(fragment.getContext(),position);
    }
}
