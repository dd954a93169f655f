/*
 * Connects a recent-video row view to RecentVideoAdapter.ListViewHolder by looking up eight child
 * views by id and storing each in the matching holder field. It runs while the holder is being
 * built, so every field is set before the adapter binds any data.
 */
package com.norvano.player.opula.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvano.player.opula.R;

public class RecentVideoAdapter$ListViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public RecentVideoAdapter$ListViewHolder_ViewBinding(RecentVideoAdapter.ListViewHolder listViewHolder, View view) {
        // Each lookup throws if the id is not in the inflated layout or the view has another type,
        // and the quoted field name goes into the error message. Both row layouts the adapter can
        // inflate must therefore contain all eight ids.
        listViewHolder.imgVideo = Utils.findRequiredViewAsType(view, R.id.imgVideo, "field 'imgVideo'", ImageView.class);
        listViewHolder.btnMenuDot = Utils.findRequiredViewAsType(view, R.id.btnMenuDot, "field 'btnMenuDot'", ImageView.class);
        listViewHolder.txtVideoName = Utils.findRequiredViewAsType(view, R.id.txtVideoName, "field 'txtVideoName'", TextView.class);
        listViewHolder.txtDuration = Utils.findRequiredViewAsType(view, R.id.txtDuration, "field 'txtDuration'", TextView.class);
        listViewHolder.txtNew = Utils.findRequiredViewAsType(view, R.id.txtNew, "field 'txtNew'", TextView.class);
        listViewHolder.txtVideoSize = Utils.findRequiredViewAsType(view, R.id.txtVideoSize, "field 'txtVideoSize'", TextView.class);
        listViewHolder.rlselect = Utils.findRequiredViewAsType(view, R.id.rlselect, "field 'rlselect'", RelativeLayout.class);
        listViewHolder.layoutSelect = Utils.findRequiredViewAsType(view, R.id.layoutSelect, "field 'layoutSelect'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
