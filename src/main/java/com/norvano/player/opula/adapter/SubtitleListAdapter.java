/*
 * Lists subtitle items, each showing its file name and its language with the language code in
 * brackets, for example "English [en]". One row at a time can be checked. Tapping a row records
 * its index, stores that subtitle in AppSettings.selectedSubtitle, and rebinds every row so only
 * the new choice shows as checked.
 */
package com.norvano.player.opula.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvano.player.opula.R;

import app.video.player.core.model.SubtitleItem;
import app.video.player.core.util.AppSettings;

import java.util.ArrayList;

public class SubtitleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<SubtitleItem> subtitles;
    /**
     * -1 means nothing is chosen, so no row matches it and every checkbox starts unchecked.
     */
    public int selectedPosition = -1;

    public SubtitleListAdapter(Context context, ArrayList<SubtitleItem> subtitles) {
        this.context = context;
        this.subtitles = subtitles;
    }

    @Override
    public int getItemCount() {
        return subtitles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        MyViewHolder mHolder = (MyViewHolder) viewHolder;

        mHolder.txtFileName.setText(subtitles.get(position).fileName);
        mHolder.txtLanguage.setText(subtitles.get(position).language+" ["+ subtitles.get(position).languageCode+"]");
        // The checkbox is disabled and only shows state; a tap on the whole row is what changes
        // the selection.
        mHolder.checkbox.setEnabled(false);
        mHolder.checkbox.setChecked(selectedPosition == position);



        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With row 2 checked, tapping row 0 sets selectedPosition to 0.
                // notifyDataSetChanged then rebinds every row, so row 0 shows as checked and row 2
                // is cleared. Without the full refresh, the old checkbox would stay ticked.
                selectedPosition = position;
                AppSettings.selectedSubtitle = subtitles.get(selectedPosition);
                notifyDataSetChanged();
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_subtitle_list, parent, false);
        return new MyViewHolder(view);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.txtFileName)
        public TextView txtFileName;
        @BindView(R.id.txtLanguage)
        public TextView txtLanguage;
        @BindView(R.id.checkbox)
        public AppCompatCheckBox checkbox;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
