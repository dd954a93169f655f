/*
 * Handles the delete confirmation for the entries in the shared static PlaybackQueue.selectedItems
 * list. It first blanks the saved resume path if a selected entry matches it. It then deletes each
 * file and passes it to MainActivity.deleteFromMediaStore, removes the entries from the list of
 * the current tab, sets the resume button from what remains, and dismisses the dialog.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.norvano.player.opula.activity.MainActivity;
import com.norvano.player.opula.fragment.RecentVideoFragment;
import com.norvano.player.opula.fragment.VideoListFolderViseFragment;

import app.ui.listener.LocalVideoFragment;

import app.video.player.core.util.PlaybackQueue;

import java.io.File;
import java.io.IOException;

public
class DeleteVideosListener implements View.OnClickListener
{
public final MainActivity.VideoActions owner;

public final Dialog dialog;

public
DeleteVideosListener(MainActivity.VideoActions owner, Dialog dialog){
    this.owner = owner;
    this.dialog = dialog;
}

    
    public
    void onClick(View view) {
        SharedPreferences prefs = this.owner.activity.getSharedPreferences("my", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // The saved path is blanked when any selected entry matches it; a second match just writes
        // the same empty value again.
        String videoUrl = prefs.getString("videourl", "");
        for (int i = 0; i < PlaybackQueue.selectedItems.size(); ++i) if (PlaybackQueue.selectedItems.get(i).path.equals(videoUrl)) {
            edit.putString("videourl", "");
            edit.commit();
        }

        for (int i = 0; i < PlaybackQueue.selectedItems.size(); ++i) {
            File file = new File(PlaybackQueue.selectedItems.get(i).path);
            file.delete();
            // The boolean from delete is not checked, so deleteFromMediaStore runs for every
            // selected entry.
            MainActivity.deleteFromMediaStore(this.owner.activity, file);
            if (file.isDirectory()) {
                try {
                    file.getCanonicalFile().delete();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                if (file.exists()) {
                    this.owner.activity.getApplicationContext().deleteFile(file.getName());
                }
            }
        }

        // Tab 0 updates the local list and tab 2 the recent list; any other value, such as 1,
        // updates the folder view.
        if (this.owner.activity.currentTab == 0) {
            LocalVideoFragment.removeVideos(PlaybackQueue.selectedItems);
            LocalVideoFragment.exitSelectionMode(this.owner.activity);
        } else if (this.owner.activity.currentTab == 2) {
            RecentVideoFragment.removeVideos(PlaybackQueue.selectedItems);
            RecentVideoFragment.resetSelection(this.owner.activity);
        } else {
            VideoListFolderViseFragment.removeVideos(PlaybackQueue.selectedItems);
            VideoListFolderViseFragment.resetSelection();
        }
        // Preferences are read again here, so a path blanked above is seen. Deleting the video
        // whose path is stored leaves videourl empty and hides the button, and an empty local list
        // hides it too.
        if (LocalVideoFragment.videoList.size() != 0
                && !this.owner.activity.getSharedPreferences("my", Context.MODE_PRIVATE)
                .getString("videourl", "")
                .equals(""))
        {
            MainActivity.resumeButton.setVisibility(View.VISIBLE);
        } else {
            MainActivity.resumeButton.setVisibility(View.GONE);
        }
        this.dialog.dismiss();
    }
}
