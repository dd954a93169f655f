/*
 * Fills FullScreenImageViewActivity's view pager and back button from the given root view;
 * findRequiredViewAsType throws if either id is missing or has another view type, and unbind
 * leaves both fields set.
 */
package com.norvano.player.opula.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvano.player.opula.R;

public class FullScreenImageViewActivity_ViewBinding implements Unbinder {
    public FullScreenImageViewActivity target;

    @UiThread
    public FullScreenImageViewActivity_ViewBinding(FullScreenImageViewActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
