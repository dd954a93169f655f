/*
 * Dismisses whichever dialog reports the click, for any button index, so one instance can serve
 * several dialogs.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.norvano.player.opula.activity.MainActivity;

public
class MainDialogCancelListener implements DialogInterface.OnClickListener
{
public
MainDialogCancelListener(MainActivity.UpdateChecker owner){
}

    @Override
    public
    void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
