/*
 * Fills the three view fields of a RecentStatusAdapter row holder, the thumbnail, the save icon
 * and the duration text, by id lookups in the row view; a missing id or a view of another type
 * makes the lookup throw.
 */
package com.norvano.player.opula.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvano.player.opula.R;

public class RecentStatusAdapter$MyViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public RecentStatusAdapter$MyViewHolder_ViewBinding(RecentStatusAdapter.MyViewHolder myViewHolder, View view) {
        myViewHolder.txtDuration = Utils.findRequiredViewAsType(view, R.id.txtDuration, "field 'txtDuration'", TextView.class);
        myViewHolder.imageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", ImageView.class);
        myViewHolder.imgDownload = Utils.findRequiredViewAsType(view, R.id.imgDownload, "field 'imgDownload'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
