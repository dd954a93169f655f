/*
 * Renames the file at the static VideoExoPlayActivity.vidurl to the typed name plus ".mp4", shows
 * the new title and passes the old and new files to removeMedia and addMedia. A failure shows a
 * toast and skips those updates. Both paths close the dialog and restart the player.
 */
package app.callbacks;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.norvano.player.opula.activity.VideoExoPlayActivity;

import java.io.File;

public class RenameVideoClickListener implements View.OnClickListener {
    public final EditText nameInput;
    public final Dialog dialog;
    public final VideoExoPlayActivity.DialogHelper holder;

    public RenameVideoClickListener(VideoExoPlayActivity.DialogHelper holder, EditText nameInput, Dialog dialog) {
        this.holder = holder;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String parentFolder = new File(VideoExoPlayActivity.vidurl).getParent();
        String typedName = nameInput.getText().toString();
        // Only the part before the first dot becomes the title, while the whole typed text, dots
        // included, becomes the file name in front of ".mp4".
        String title = typedName.split("\\.", 2)[0];

        String newFileName = typedName + ".mp4";
        String newFilePath = parentFolder + "/" + newFileName;

        File from = new File(VideoExoPlayActivity.vidurl);
        // If the typed name equals the current name, to equals from and renameTo is still
        // attempted. If a different file already has that name, renameTo is never called.
        File to = new File(parentFolder + "/" + newFileName);

        // Another file of that name is kept: the rename fails and nothing else changes.
        if (!to.equals(from) && to.exists() || !from.renameTo(to)) {
            Toast.makeText(holder.activity, "Rename failed", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            holder.activity.startPlayer();
            return;
        }
        holder.activity.txtVideoTile.setText(title);

        VideoExoPlayActivity.removeMedia(holder.activity, from);
        VideoExoPlayActivity.addMedia(holder.activity, to);

        if (to.exists()) {
            Log.d("renamepath", newFilePath);
        } else {
            Log.d("renamepath", "not exist");
        }

        Toast.makeText(holder.activity, "" + "Rename to " + newFileName, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        holder.activity.startPlayer();

    }
}
