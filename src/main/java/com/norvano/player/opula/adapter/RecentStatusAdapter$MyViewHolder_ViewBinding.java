package com.norvano.player.opula.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.norvano.player.opula.R;

import d.b.a;

/**
 * Binds the three fields by id. item_recent_status must contain imageView, imgDownload and
 * txtDuration.
 */
public class RecentStatusAdapter$MyViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public RecentStatusAdapter$MyViewHolder_ViewBinding(RecentStatusAdapter.MyViewHolder myViewHolder, View view) {
        myViewHolder.txtDuration = a.a(view, R.id.txtDuration, "field 'txtDuration'", TextView.class);
        myViewHolder.imageView = a.a(view, R.id.imageView, "field 'imageView'", ImageView.class);
        myViewHolder.imgDownload = a.a(view, R.id.imgDownload, "field 'imgDownload'", ImageView.class);
    }

    /**
     * Nothing is released; the fields stay assigned.
     */
    @Override
    public void unbind() {
    }
}
