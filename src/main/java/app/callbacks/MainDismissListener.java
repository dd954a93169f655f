/*
 * Reacts to a dialog's dismissal by doing nothing, so registering it adds no behavior on close.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.norvano.player.opula.activity.MainActivity;

public
class MainDismissListener implements DialogInterface.OnDismissListener
{
public
MainDismissListener(MainActivity.VideoActions owner){
}

    @Override
    public
    void onDismiss(DialogInterface dialog) {
    }
}
