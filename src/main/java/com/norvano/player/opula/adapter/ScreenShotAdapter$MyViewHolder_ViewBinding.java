package com.norvano.player.opula.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.norvano.player.opula.R;

import d.b.a;

/**
 * Sets the holder's imageView from the row view by id. unbind leaves the field set.
 */
public class ScreenShotAdapter$MyViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public ScreenShotAdapter$MyViewHolder_ViewBinding(ScreenShotAdapter.MyViewHolder myViewHolder, View view) {
        myViewHolder.imageView = a.a(view, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
