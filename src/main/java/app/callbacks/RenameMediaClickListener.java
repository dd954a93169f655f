/*
 * Renames the file playing in VideoPlayActivity to the name typed in a dialog, always appending
 * ".mp4". It then updates the shown title and asks the media scanner to index the new file. On
 * failure it shows a toast and makes no other change. Both paths end by dismissing the dialog and
 * starting playback.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.norvano.player.opula.activity.VideoPlayActivity;

import app.player.media.PlayerController;

import java.io.File;

public class RenameMediaClickListener implements View.OnClickListener {
    public final EditText input;
    public final Dialog dialog;
    public final VideoPlayActivity.PlayDialogs holder;

    public RenameMediaClickListener(VideoPlayActivity.PlayDialogs holder, EditText input, Dialog dialog) {
        this.holder = holder;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String parentFolder = new File((String) holder.activity.videoView.getCurrentUrl()).getParent();
        String typedName = input.getText().toString();
        // The title is the text before the first dot, so typing "holiday.final" gives the title
        // "holiday" and the file "holiday.final.mp4".
        String title = typedName.split("\\.", 2)[0];

        String newFileName = typedName + ".mp4";

        String newFilePath = parentFolder + "/" + newFileName;

        File from = new File((String) holder.activity.videoView.getCurrentUrl());
        // to equals from when the typed name matches the current file name, and renameTo is still
        // tried in that case. When a different file already holds the name, short-circuit
        // evaluation skips renameTo.
        File to = new File(parentFolder + "/" + newFileName);

        // Another file of that name is kept: the rename fails and nothing else changes.
        if (!to.equals(from) && to.exists() || !from.renameTo(to)) {
            Toast.makeText(holder.activity, "Rename failed", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            PlayerController.start();
            return;
        }
        holder.activity.titleText.setText(title);

        // The old file goes to removeMedia, and the scan broadcast covers only the new file.
        VideoPlayActivity.removeMedia(holder.activity, from);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(to));
        holder.activity.sendBroadcast(intent);
        if (to.exists()) {
            Log.d("renamepath", newFilePath);
        } else {
            Log.d("renamepath", "not exist");
        }

        Toast.makeText(holder.activity, "" + "Rename to " + newFileName, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        // Playback resumes after the dialog closes.
        PlayerController.start();
    }
}
