/*
 * Opens the store listing for this app, using the package name taken from the activity.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.norvano.player.opula.activity.MainActivity;

public
class UpdateAppListener implements DialogInterface.OnClickListener
{
public final MainActivity.UpdateChecker owner;

public
UpdateAppListener(MainActivity.UpdateChecker owner){
    this.owner = owner;
}

    /**
     * whichButton is not checked, so any button this listener is set on opens the listing.
     */
    public
    void onClick(DialogInterface dialog, int whichButton) {
        // The market: URI is tried first. If no activity can handle it, the
        // ActivityNotFoundException leads to the Google Play web address instead, which a browser
        // can open.
        try {
            this.owner.activity.startActivity(
                    new Intent("android.intent.action.VIEW",
                               Uri.parse("market://details?id=" + this.owner.activity.getPackageName())));
        } catch (ActivityNotFoundException ex) {
            this.owner.activity.startActivity(
                    new Intent("android.intent.action.VIEW",
                               Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=")
                                       .append(this.owner.activity.getPackageName()).toString())));
        }

    }
}
