/*
 * Runnable that leaves the splash screen. It checks the onboarding flag through the application
 * context, starts MainActivity if it is set or InfoActivityFirst otherwise, and finishes the
 * splash activity so Back does not return to it.
 */
package app.callbacks;

import android.content.Intent;

import com.norvano.player.opula.activity.InfoActivityFirst;
import com.norvano.player.opula.activity.MainActivity;
import com.norvano.player.opula.activity.SplashScreenActivity;

import common.util.AppStateUtils;

public class SplashHomeRunnable implements Runnable {
    public final SplashScreenActivity.UpdateCheckTask owner;

    public SplashHomeRunnable(SplashScreenActivity.UpdateCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = AppStateUtils.isOnboardingDone(owner.activity.getApplicationContext()) ? new Intent(owner.activity, MainActivity.class) : new Intent(owner.activity, InfoActivityFirst.class);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
