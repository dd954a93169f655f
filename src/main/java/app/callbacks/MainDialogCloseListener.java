/*
 * Closes the dialog passed to onClick for every button value, holding no dialog of its own, so it
 * works for any dialog.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.norvano.player.opula.activity.MainActivity;

public
class MainDialogCloseListener implements DialogInterface.OnClickListener
{
public
MainDialogCloseListener(MainActivity.UpdateChecker owner){
}

    @Override
    public
    void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
