/*
 * Dialog button handler for the splash update check. It dismisses the dialog at once and, after
 * SPLASH_TIME_OUT milliseconds, starts the main screen or the first info screen depending on the
 * onboarding flag, then finishes the splash activity.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.norvano.player.opula.activity.InfoActivityFirst;
import com.norvano.player.opula.activity.MainActivity;
import com.norvano.player.opula.activity.SplashScreenActivity;

import common.util.AppStateUtils;

public class SplashDialogClickListener implements DialogInterface.OnClickListener {
    public final SplashScreenActivity.UpdateCheckTask owner;

    public SplashDialogClickListener(SplashScreenActivity.UpdateCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Routes after the splash time: MainActivity when onboarding is done, otherwise the first info
        // screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = AppStateUtils.isOnboardingDone(owner.activity.getApplicationContext()) ? new Intent(owner.activity, MainActivity.class) : new Intent(owner.activity, InfoActivityFirst.class);
                owner.activity.startActivity(intent);
                owner.activity.finish();
            }
        }, SplashScreenActivity.SPLASH_TIME_OUT);
        dialogInterface.dismiss();
    }
}
