/*
 * Looks up the file name text, the language text and the checkbox of a subtitle row by id and
 * stores them in SubtitleListAdapter.MyViewHolder. Each lookup throws with the quoted field name
 * if item_subtitle_list lacks the id or the view has another type.
 */
package com.norvano.player.opula.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvano.player.opula.R;

public class SubtitleListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public SubtitleListAdapter$MyViewHolder_ViewBinding(SubtitleListAdapter.MyViewHolder myViewHolder, View view) {
        myViewHolder.txtFileName = Utils.findRequiredViewAsType(view, R.id.txtFileName, "field 'txtFileName'", TextView.class);
        myViewHolder.txtLanguage = Utils.findRequiredViewAsType(view, R.id.txtLanguage, "field 'txtLanguage'", TextView.class);
        myViewHolder.checkbox = Utils.findRequiredViewAsType(view, R.id.checkbox, "field 'checkbox'", AppCompatCheckBox.class);
    }

    @Override
    public void unbind() {
    }
}
