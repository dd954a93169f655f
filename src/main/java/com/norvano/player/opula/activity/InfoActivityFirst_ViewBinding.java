/*
 * Assigns InfoActivityFirst's skip text and view pager from the root view when ButterKnife.bind
 * runs; a missing id or wrong view type makes findRequiredViewAsType throw, and unbind clears
 * nothing.
 */
package com.norvano.player.opula.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvano.player.opula.R;

public class InfoActivityFirst_ViewBinding implements Unbinder {
    public InfoActivityFirst target;

    @UiThread
    public InfoActivityFirst_ViewBinding(InfoActivityFirst target, View source) {
        this.target = target;

        target.txtSkip = Utils.findRequiredViewAsType(source, R.id.txtSkip, "field 'txtSkip'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
