/*
 * Starts InfoActivityThird and finishes InfoActivitySecond, so going back from the third screen
 * does not return to the second.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.norvano.player.opula.activity.InfoActivitySecond;
import com.norvano.player.opula.activity.InfoActivityThird;

public
class InfoSecondNextListener implements View.OnClickListener
{
public final InfoActivitySecond activity;

public
InfoSecondNextListener(InfoActivitySecond activity){
    this.activity = activity;
}

    public
    void onClick(View view) {
        Intent intent = new Intent(this.activity, InfoActivityThird.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
