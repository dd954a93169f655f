/*
 * Assigns seven of MainActivity's views from the root view: the pager, the tab layout, the
 * tool-menu image and four LinearLayout buttons for information, rename, delete and share. Each
 * lookup throws if its id is absent or the view has a different type, so the layout must contain
 * all seven; unbind releases nothing.
 */
package com.norvano.player.opula.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvano.player.opula.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // The layout id is lower-case viewpager, unlike the viewPager field and the ids used by
        // the other activities.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.btnToolMenu = Utils.findRequiredViewAsType(source, R.id.btnToolMenu, "field 'btnToolMenu'", ImageView.class);
        target.btnInformation = Utils.findRequiredViewAsType(source, R.id.btnInformation, "field 'btnInformation'", LinearLayout.class);
        target.btnRename = Utils.findRequiredViewAsType(source, R.id.btnRename, "field 'btnRename'", LinearLayout.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", LinearLayout.class);
        target.btnShareNow = Utils.findRequiredViewAsType(source, R.id.btnShareNow, "field 'btnShareNow'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
