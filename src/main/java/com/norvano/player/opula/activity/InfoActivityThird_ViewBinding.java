/*
 * Binds InfoActivityThird's get-started card from the root view as a CardView, throwing through
 * findRequiredViewAsType if it is absent or another type; unbind is empty.
 */
package com.norvano.player.opula.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvano.player.opula.R;

public class InfoActivityThird_ViewBinding implements Unbinder {
    public InfoActivityThird target;

    @UiThread
    public InfoActivityThird_ViewBinding(InfoActivityThird target, View source) {
        this.target = target;

        target.btnGetStart = Utils.findRequiredViewAsType(source, R.id.btnGetStart, "field 'btnGetStart'", CardView.class);
    }

    @Override
    public void unbind() {
    }
}
