/*
 * Looks up InfoActivitySecond's skip text and next button in the root view and stores them on the
 * activity; findRequiredViewAsType throws on a missing or mistyped view, and unbind does nothing.
 */
package com.norvano.player.opula.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvano.player.opula.R;

public class InfoActivitySecond_ViewBinding implements Unbinder {
    public InfoActivitySecond target;

    @UiThread
    public InfoActivitySecond_ViewBinding(InfoActivitySecond target, View source) {
        this.target = target;

        target.txtSkip = Utils.findRequiredViewAsType(source, R.id.txtSkip, "field 'txtSkip'", TextView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
