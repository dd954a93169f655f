/*
 * Shows a list of video items as rows with a thumbnail, name, duration, size, a "new" badge and a
 * selection highlight, and passes row and menu taps to a listener as positions. The adapter reads
 * from items, which VideoFilter replaces with a filtered list while allItems keeps the full
 * source. Each bind also points PlaybackQueue.videos at the displayed list, so a reported position
 * refers to the same item in the playback queue. The row layout, list or grid, is chosen from
 * AppSettings.gridMode when a holder is created.
 */
package com.norvano.player.opula.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvano.player.opula.R;

import app.video.player.core.model.VideoItem;
import app.video.player.core.util.AppSettings;
import app.video.player.core.util.PlaybackQueue;
import com.bumptech.glide.Glide;
import e.p.a.e_2;

import java.io.File;
import java.util.ArrayList;

public class RecentVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public Context context;
    /**
     * getItemViewType returns this for every position, so all rows share one view type and any
     * holder can be reused for any row.
     */
    public int viewType = 0;
    public ArrayList<String> watchedNames;
    public ArrayList<VideoItem> selectedItems;
    /**
     * Both start as the same list passed to the constructor. Filtering only reassigns items, so
     * allItems stays the full set that every search runs against.
     */
    public ArrayList<VideoItem> items, allItems;

    public OnItemActionListener listener;


    public RecentVideoAdapter(Context context, ArrayList<VideoItem> items, ArrayList<VideoItem> selectedItems, ArrayList<String> watchedNames) {
        this.items = items;
        this.allItems = items;
        this.watchedNames = watchedNames;
        this.context = context;
        this.selectedItems = selectedItems;
    }

    @Override
    public Filter getFilter() {
        // Builds a new VideoFilter on each call; that filter writes its result back into this
        // adapter's items field.
        return new VideoFilter(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is fixed when the holder is created. A recycled holder keeps the layout it
        // was made with until the RecyclerView creates new holders, even if gridMode changes in
        // between.
        if (!AppSettings.gridMode) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allvideo_list, parent, false);

            return new ListViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allvideo_list_gridlist, parent, false);

            return new ListViewHolder(view);

        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Any exception while binding, such as a holder of another type or a position past the end
        // of items, is printed and the row stays partly bound instead of crashing the list.
        try {
            ListViewHolder videoHolder = (ListViewHolder) holder;

            // Points the shared queue at the list on screen, which may be the filtered one, so
            // playback started from this position picks the same item.
            PlaybackQueue.videos = items;

            Glide.with(context)
                    .load(items.get(position).path)
                    .centerCrop()
                    .into(videoHolder.imgVideo);

            new File(items.get(position).path).length();
             ((ListViewHolder) holder).txtDuration.setText(items.get(position).duration);
            ((ListViewHolder) holder).txtVideoSize.setText(items.get(position).size);
             // A file named "0" is labelled "Internal Storage". Otherwise the text before the
             // first dot is shown: "my.clip.mp4" becomes "my". A name with no dot is shown whole.
             if (new File(items.get(position).path).getName().equals("0")){
                 videoHolder.txtVideoName.setText("Internal Storage");

             } else {
                 String tempSplit = new File(items.get(position).path).getName().split("\\.", 2)[0];
                 videoHolder.txtVideoName.setText(tempSplit);
             }
            
             
            Log.e("HomeMultiSelectAdapter", "containscontains : " + this.selectedItems);
            // The match relies on VideoItem's equals, so the highlight shows only if selectedItems
            // holds an item that equals the one at this position.
            if (this.selectedItems.contains(items.get(position))) {
                videoHolder.layoutSelect.setVisibility(View.VISIBLE);
                videoHolder.rlselect.setBackgroundColor(context.getResources().getColor(R.color.test));
            } else {
                videoHolder.layoutSelect.setVisibility(View.GONE);
                videoHolder.rlselect.setBackgroundColor(Color.parseColor("#00000000"));
            }

            // The listener must be set before the first tap. The position is captured when the row
            // is bound, so it indexes the items list that was current at that moment.
            videoHolder.btnMenuDot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMenuClick(position);
                }
            });
            e_2.e(videoHolder.itemView).d(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position);
                }
            });

            // The "new" badge hides when watchedNames holds the item's file name.
            if (watchedNames.contains(items.get(position).fileName)) {
                videoHolder.txtNew.setVisibility(View.GONE);
            } else {
                videoHolder.txtNew.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


   /**
    * Holds the views of one row; ButterKnife.bind fills the annotated fields from the row view
    * when the holder is created.
    */
   public static class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtDuration)
        public TextView txtDuration;
        @BindView(R.id.btnMenuDot)
        public ImageView btnMenuDot;
        @BindView(R.id.imgVideo)
        public ImageView imgVideo;
        @BindView(R.id.rlselect)
        public RelativeLayout rlselect;
        @BindView(R.id.txtNew)
        public TextView txtNew;
        @BindView(R.id.txtVideoName)
        public TextView txtVideoName;
        @BindView(R.id.txtVideoSize)
        public TextView txtVideoSize;
        @BindView(R.id.layoutSelect)
        public RelativeLayout layoutSelect;

        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Positions passed to these callbacks are indexes into the adapter's current items list, which
     * may be the filtered one.
     */
    public interface OnItemActionListener {
        void onItemClick(int position);

        void onMenuClick(int position);
    }

}
