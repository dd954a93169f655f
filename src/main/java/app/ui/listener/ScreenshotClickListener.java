/*
 * Opens the screenshot image screen from the folder fragment when the bound view is clicked.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.norvano.player.opula.activity.ScreenShotImageActivity;
import com.norvano.player.opula.fragment.FolderOfVideoFragment;

public class ScreenshotClickListener implements View.OnClickListener{


    public final FolderOfVideoFragment fragment;

    public ScreenshotClickListener(FolderOfVideoFragment folderOfVideoFragment) {
        this.fragment = folderOfVideoFragment;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ScreenShotImageActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a ScreenShotImageActivity already in the task and drops
        // the activities above it, rather than stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        fragment.startActivity(intent);
    }
}
