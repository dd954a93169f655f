/*
 * Click handler on the first info screen that opens InfoActivityThird and finishes
 * InfoActivityFirst, so pressing back does not return to the first screen.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.norvano.player.opula.activity.InfoActivityFirst;
import com.norvano.player.opula.activity.InfoActivityThird;

public class OpenThirdInfoClickListener implements View.OnClickListener {
    public final InfoActivityFirst activity;

    public OpenThirdInfoClickListener(InfoActivityFirst activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent infoIntent = new Intent(activity, InfoActivityThird.class);
        activity.startActivity(infoIntent);
        activity.finish();
    }
}
