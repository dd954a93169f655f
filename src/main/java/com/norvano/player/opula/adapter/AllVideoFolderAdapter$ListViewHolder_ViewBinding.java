/*
 * Fills the three view fields of an AllVideoFolderAdapter row holder by looking each up in the row
 * view by id. A lookup throws, naming the quoted field, if the layout lacks the id or holds
 * another view type.
 */
package com.norvano.player.opula.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvano.player.opula.R;

public class AllVideoFolderAdapter$ListViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public AllVideoFolderAdapter$ListViewHolder_ViewBinding(AllVideoFolderAdapter.ListViewHolder listViewHolder, View view) {
        listViewHolder.txtFolderName = Utils.findRequiredViewAsType(view, R.id.txtFolderName, "field 'txtFolderName'", TextView.class);
        listViewHolder.txtVideoFileCount = Utils.findRequiredViewAsType(view, R.id.txtVideoFileCount, "field 'txtVideoFileCount'", TextView.class);
        listViewHolder.imgVideo = Utils.findRequiredViewAsType(view, R.id.imgVideo, "field 'imgVideo'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
