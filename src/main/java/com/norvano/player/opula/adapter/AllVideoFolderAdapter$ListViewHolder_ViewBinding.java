package com.norvano.player.opula.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.norvano.player.opula.R;

import d.b.a;

/**
 * Binds the three fields by id. item_folder_list and item_folder_list_grid must both contain
 * txtFolderName, txtVideoFileCount and imgVideo.
 */
public class AllVideoFolderAdapter$ListViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public AllVideoFolderAdapter$ListViewHolder_ViewBinding(AllVideoFolderAdapter.ListViewHolder listViewHolder, View view) {
        listViewHolder.txtFolderName = a.a(view, R.id.txtFolderName, "field 'txtFolderName'", TextView.class);
        listViewHolder.txtVideoFileCount = a.a(view, R.id.txtVideoFileCount, "field 'txtVideoFileCount'", TextView.class);
        listViewHolder.imgVideo = a.a(view, R.id.imgVideo, "field 'imgVideo'", ImageView.class);
    }

    /**
     * Nothing is released; the fields stay assigned.
     */
    @Override
    public void unbind() {
    }
}
