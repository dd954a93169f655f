/*
 * Completes the info screens by recording that they were seen, opening MainActivity and finishing
 * InfoActivitySecond.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.norvano.player.opula.activity.InfoActivitySecond;
import com.norvano.player.opula.activity.MainActivity;

public class InfoDoneClickListener implements View.OnClickListener {
    public final InfoActivitySecond activity;

    public InfoDoneClickListener(InfoActivitySecond activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        // commit() writes the "info" flag synchronously, so the flag is stored before the next
        // screen starts.
        sharedPreferences.edit().putBoolean("info", true).commit();

        Intent infoIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(infoIntent);
        // Finishing removes this info screen from the back stack, so pressing back in MainActivity
        // does not return to it.
        activity.finish();
    }
}
