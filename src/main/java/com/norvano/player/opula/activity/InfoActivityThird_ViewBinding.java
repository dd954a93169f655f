package com.norvano.player.opula.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.norvano.player.opula.R;

import d.b.a;

/**
 * Sets the target's btnGetStart from source by id, expecting a CardView.
 */
public class InfoActivityThird_ViewBinding implements Unbinder {
    public InfoActivityThird target;

    @UiThread
    public InfoActivityThird_ViewBinding(InfoActivityThird target, View source) {
        this.target = target;

        target.btnGetStart = a.a(source, R.id.btnGetStart, "field 'btnGetStart'", CardView.class);
    }

    @Override
    public void unbind() {
    }
}
