/*
 * Click handler that closes the search dialog and asks the VideoExoPlayActivity for subtitles
 * matching the typed text.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.norvano.player.opula.activity.VideoExoPlayActivity;

public class SubtitleSearchClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final EditText input;
    public final VideoExoPlayActivity.DialogHelper holder;

    public SubtitleSearchClickListener(VideoExoPlayActivity.DialogHelper holder, Dialog dialog, EditText input) {
        this.holder = holder;
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The query is trimmed, so leading and trailing spaces never reach getSubtitleList. The
        // dialog is dismissed before the search starts.
        holder.activity.getSubtitleList(input.getText().toString().trim());
    }
}
