/*
 * Dialog click handler that opens this app's store page, built from the activity's package name.
 * It first tries a market: URI and, if no activity can handle it, falls back to the Play Store web
 * URL.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.norvano.player.opula.activity.SplashScreenActivity;

public class MarketLinkClickListener implements DialogInterface.OnClickListener {
    public final SplashScreenActivity.UpdateCheckTask owner;

    public MarketLinkClickListener(SplashScreenActivity.UpdateCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            owner.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + owner.activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // Reached only when no installed app handles market: links.
            owner.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + owner.activity.getPackageName())));
        }
    }
}
