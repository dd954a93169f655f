/*
 * Overrides the inherited A callback so that, when it runs, the activity's adView is set VISIBLE.
 */
package app.callbacks;

import android.view.View;

import com.norvano.player.opula.activity.WhatsAppVideoActivity;

import e.h.b.c.a.c_2;

public
class WhatsAppAdListener extends c_2
{
public final WhatsAppVideoActivity activity;

public
WhatsAppAdListener(WhatsAppVideoActivity activity){
    this.activity = activity;
}

    @Override
    public
    void A() {
        this.activity.adView.setVisibility(View.VISIBLE);
    }
}
