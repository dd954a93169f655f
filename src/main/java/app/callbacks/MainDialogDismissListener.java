/*
 * Dismisses the calling dialog on click; whichButton is ignored, so positive, negative and neutral
 * buttons all just close it.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.norvano.player.opula.activity.MainActivity;

public
class MainDialogDismissListener implements DialogInterface.OnClickListener
{
public
MainDialogDismissListener(MainActivity.UpdateChecker owner){
}

    @Override
    public
    void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
