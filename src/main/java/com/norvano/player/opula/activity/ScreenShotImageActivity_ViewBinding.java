/*
 * Takes ScreenShotImageActivity's back and reload images and its RecyclerView from the root view
 * and stores them on the activity. findRequiredViewAsType throws when an id is missing or the view
 * has another type; unbind leaves all three fields set.
 */
package com.norvano.player.opula.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvano.player.opula.R;

public class ScreenShotImageActivity_ViewBinding implements Unbinder {
    public ScreenShotImageActivity target;

    @UiThread
    public ScreenShotImageActivity_ViewBinding(ScreenShotImageActivity target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
        target.btnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'btnReload'", ImageView.class);
        target.screenShotRecyckerView = Utils.findRequiredViewAsType(source, R.id.screenShotRecyckerView, "field 'screenShotRecyckerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
