/*
 * Sets the single imageView field of ScreenShotAdapter.MyViewHolder from the row view, throwing
 * with the field name if item_screenshot lacks that id or the view is not an ImageView.
 */
package com.norvano.player.opula.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvano.player.opula.R;

public class ScreenShotAdapter$MyViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public ScreenShotAdapter$MyViewHolder_ViewBinding(ScreenShotAdapter.MyViewHolder myViewHolder, View view) {
        myViewHolder.imageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
