/*
 * Closes the dialog given at construction when the view is clicked, whichever view it is attached
 * to.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.norvano.player.opula.activity.MainActivity;

public
class MainCloseDialogListener implements View.OnClickListener
{
public final Dialog dialog;

public
MainCloseDialogListener(MainActivity.VideoActions owner, Dialog dialog){
    this.dialog = dialog;
}

    
    public
    void onClick(View view) {
        this.dialog.dismiss();
    }
}
