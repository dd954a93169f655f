package com.norvano.player.opula.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.norvano.player.opula.R;

import d.b.a;

/**
 * Sets the target's viewPager and btnBack from views under source, by id and expected class.
 */
public class FullScreenImageViewActivity_ViewBinding implements Unbinder {
    public FullScreenImageViewActivity target;

    @UiThread
    public FullScreenImageViewActivity_ViewBinding(FullScreenImageViewActivity target, View source) {
        this.target = target;

        target.viewPager = a.a(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.btnBack = a.a(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
