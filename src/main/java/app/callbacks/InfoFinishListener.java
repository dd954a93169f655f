/*
 * Stores true under "info" in the default preferences, then opens MainActivity and finishes this
 * activity.
 */
package app.callbacks;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.norvano.player.opula.activity.InfoActivityThird;
import com.norvano.player.opula.activity.MainActivity;

public
class InfoFinishListener implements View.OnClickListener
{
public final InfoActivityThird activity;

public
InfoFinishListener(InfoActivityThird activity){
    this.activity = activity;
}

    public
    void onClick(View view) {
        PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext())
                .edit()
                .putBoolean("info", true)
                .commit();
        Intent intent = new Intent(this.activity, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task has the activities
        // above it removed and receives this intent instead of a new instance being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
