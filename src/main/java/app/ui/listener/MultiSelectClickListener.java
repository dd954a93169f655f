/*
 * Toggles select-all for the folder video list. When the count selected equals the list size, it
 * clears the selection; otherwise it selects every video. It then updates the action buttons, the
 * "Selected N" title and PlaybackQueue.selectedItems. Outside multiSelectMode a click does
 * nothing.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.norvano.player.opula.activity.MainActivity;
import com.norvano.player.opula.fragment.VideoListFolderViseFragment;

import app.video.player.core.util.PlaybackQueue;

import java.util.ArrayList;

public class MultiSelectClickListener implements View.OnClickListener{

    public final VideoListFolderViseFragment fragment;

    public MultiSelectClickListener(VideoListFolderViseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if(VideoListFolderViseFragment.multiSelectMode) {
            // Only the counts are compared. For example, with 3 videos and 2 selected the click
            // selects all 3, and with 3 of 3 selected it clears to 0.
            if (VideoListFolderViseFragment.selectedVideos.size() != VideoListFolderViseFragment.videoList.size()) {
                VideoListFolderViseFragment.selectedVideos = new ArrayList<>();
                for (int i = 0; i < VideoListFolderViseFragment.videoList.size(); i++) {
                    VideoListFolderViseFragment.selectedVideos.add(VideoListFolderViseFragment.videoList.get(i));
                }
            } else {
                VideoListFolderViseFragment.selectedVideos = new ArrayList<>();
            }

            Log.d("multiselectList :", String.valueOf(VideoListFolderViseFragment.selectedVideos));
            fragment.updateActionButtons();
            if (VideoListFolderViseFragment.selectedVideos.size() > 0)
                MainActivity.titleView.setText("Selected " + VideoListFolderViseFragment.selectedVideos.size());
            else
                MainActivity.titleView.setText("Selected 0");

            // clear() empties the queue's previous list object before the queue is pointed at the
            // new selection, so any other holder of that old list also sees it empty.
            PlaybackQueue.selectedItems.clear();
            PlaybackQueue.selectedItems = VideoListFolderViseFragment.selectedVideos;

            // Refresh
            VideoListFolderViseFragment.updateAdapter();
        }
    }
}
