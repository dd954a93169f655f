package com.norvano.player.opula.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.norvano.player.opula.R;

import d.b.a;

/**
 * Sets MainActivity's pager, tabs, tool menu button and four action rows from source. The pager's
 * layout id is "viewpager" in lower case, while the field is viewPager.
 */
public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.viewPager = a.a(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = a.a(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.btnToolMenu = a.a(source, R.id.btnToolMenu, "field 'btnToolMenu'", ImageView.class);
        target.btnInformation = a.a(source, R.id.btnInformation, "field 'btnInformation'", LinearLayout.class);
        target.btnRename = a.a(source, R.id.btnRename, "field 'btnRename'", LinearLayout.class);
        target.btnDelete = a.a(source, R.id.btnDelete, "field 'btnDelete'", LinearLayout.class);
        target.btnShareNow = a.a(source, R.id.btnShareNow, "field 'btnShareNow'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
