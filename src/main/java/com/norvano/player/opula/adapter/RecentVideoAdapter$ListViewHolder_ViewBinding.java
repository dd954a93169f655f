package com.norvano.player.opula.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.norvano.player.opula.R;

import d.b.a;

/**
 * Fills the eight ListViewHolder fields from the row view by id. Every layout inflated for this
 * holder must provide all eight ids.
 */
public class RecentVideoAdapter$ListViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public RecentVideoAdapter$ListViewHolder_ViewBinding(RecentVideoAdapter.ListViewHolder listViewHolder, View view) {
        listViewHolder.imgVideo = a.a(view, R.id.imgVideo, "field 'imgVideo'", ImageView.class);
        listViewHolder.btnMenuDot = a.a(view, R.id.btnMenuDot, "field 'btnMenuDot'", ImageView.class);
        listViewHolder.txtVideoName = a.a(view, R.id.txtVideoName, "field 'txtVideoName'", TextView.class);
        listViewHolder.txtDuration = a.a(view, R.id.txtDuration, "field 'txtDuration'", TextView.class);
        listViewHolder.txtNew = a.a(view, R.id.txtNew, "field 'txtNew'", TextView.class);
        listViewHolder.txtVideoSize = a.a(view, R.id.txtVideoSize, "field 'txtVideoSize'", TextView.class);
        listViewHolder.rlselect = a.a(view, R.id.rlselect, "field 'rlselect'", RelativeLayout.class);
        listViewHolder.layoutSelect = a.a(view, R.id.layoutSelect, "field 'layoutSelect'", RelativeLayout.class);
    }

    /**
     * Does nothing, so the holder's fields keep their view references.
     */
    @Override
    public void unbind() {
    }
}
