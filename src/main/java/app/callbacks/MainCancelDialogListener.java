/*
 * Dismisses the dialog passed to the constructor on any click; the clicked view is not consulted.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.norvano.player.opula.activity.MainActivity;

public
class MainCancelDialogListener implements View.OnClickListener
{
public final Dialog dialog;

public
MainCancelDialogListener(MainActivity.VideoActions owner, Dialog dialog){
    this.dialog = dialog;
}

    
    public
    void onClick(View view) {
        this.dialog.dismiss();
    }
}
