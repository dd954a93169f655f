/*
 * Shows VideoItem rows in a RecyclerView, with a list or grid row layout chosen by
 * AppSettings.gridMode, and supports title search through AllVideoAdapterFilter. The adapter
 * starts with visibleVideos and allVideos as the same list; the filter later replaces
 * visibleVideos while allVideos stays the source it searches. Each bind marks rows found in
 * selectedVideos, shows a new label for files whose names AppStateUtils has not saved, and passes
 * taps to the VideoActionListener in the public listener field.
 */
package com.norvano.player.opula.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvano.player.opula.R;

import common.util.AppStateUtils;
import app.video.player.core.model.VideoItem;
import app.video.player.core.util.AppSettings;
import app.video.player.core.util.PlaybackQueue;
import com.bumptech.glide.Glide;
import e.p.a.e_2;

import java.io.File;
import java.util.ArrayList;

public class AllVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * The list rows are drawn from; getItemCount and every bind read it, and AllVideoAdapterFilter
     * swaps in its result here.
     */
    public ArrayList<VideoItem> visibleVideos;
    /**
     * Unfiltered source the filter searches; the constructor makes it the same object as
     * visibleVideos.
     */
    public ArrayList<VideoItem> allVideos;
    public VideoActionListener listener;
    /**
     * Returned for every position by getItemViewType; onCreateViewHolder does not look at it,
     * since the layout depends only on AppSettings.gridMode.
     */
    public int viewType = 0;
    /**
     * Membership is tested with contains, so whether a row shows as selected depends on
     * VideoItem's equals.
     */
    public ArrayList<VideoItem> selectedVideos;
    public Context context;

    /**
     * Both callbacks get the adapter position of the tapped row, an index into visibleVideos as it
     * was when the row was bound.
     */
    public interface VideoActionListener {
        void onItemClick(int i);

        void onMenuClick(int i);
    }

    public static class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layoutSelect)
        public RelativeLayout layoutSelect;
        @BindView(R.id.imgVideo)
        public ImageView imgVideo;

        @BindView(R.id.btnMenuDot)
        public ImageView btnMenuDot;
        @BindView(R.id.txtVideoName)
        public TextView txtVideoName;
        @BindView(R.id.txtDuration)
        public TextView txtDuration;
        @BindView(R.id.txtNew)
        public TextView txtNew;
        @BindView(R.id.txtVideoSize)
        public TextView txtVideoSize;
        @BindView(R.id.rlselect)
        public RelativeLayout rlselect;

        public ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The passed list is assigned, not copied, to both visibleVideos and allVideos, so later
     * changes the caller makes to it show up here.
     */
    public AllVideoAdapter(final Context context, ArrayList<VideoItem> videoItems, ArrayList<VideoItem> selectedVideos) {
        this.visibleVideos = videoItems;
        this.allVideos = videoItems;
        this.context = context;
        this.selectedVideos = selectedVideos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // gridMode is read only when a holder is created, so holders made before it changes keep
        // their old layout until the RecyclerView creates new ones.
        if (!AppSettings.gridMode) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allvideo_list, parent, false);
            return new ListViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allvideo_list_gridlist, parent, false);
            return new ListViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The whole bind sits in one try: a RuntimeException, for example from a null title or
        // path, is printed and the row keeps whatever was set before the failure.
        try {
            final ListViewHolder listViewHolder = (ListViewHolder) holder;

            // Each bind points the shared PlaybackQueue.videos at the list this adapter is
            // showing, filtered or not.
            PlaybackQueue.videos = visibleVideos;

            Glide.with(context).load(visibleVideos.get(position).path).centerCrop().into(listViewHolder.imgVideo);

            ((ListViewHolder) holder).txtDuration.setText(this.visibleVideos.get(position).duration);
            ((ListViewHolder) holder).txtVideoSize.setText(this.visibleVideos.get(position).size);

            // A title of "0" is shown as "Internal Storage"; every other row takes its label from
            // the file name in path, not from title.
            if (this.visibleVideos.get(position).title.equals("0")) {

                listViewHolder.txtVideoName.setText("Internal Storage");
            } else {
                File fileitem = new File((this.visibleVideos.get(position).path));
                String fileNameWithExt = fileitem.getName();
                // The name is cut at the first dot: "my.clip.mp4" becomes "my". A name with no dot
                // is kept whole.
                String fileNameWithOutExt = fileNameWithExt.split("\\.", 2)[0];
                listViewHolder.txtVideoName.setText(fileNameWithOutExt);
            }

            // Holders are reused, so both branches must set the views: selected rows show
            // layoutSelect and tint rlselect with R.color.test, others hide it and reset rlselect
            // to #00000000, fully transparent.
            if (selectedVideos.contains(visibleVideos.get(position))) {
                listViewHolder.layoutSelect.setVisibility(View.VISIBLE);
                listViewHolder.rlselect.setBackgroundColor(context.getResources().getColor(R.color.test));
            } else {
                listViewHolder.layoutSelect.setVisibility(View.GONE);
                listViewHolder.rlselect.setBackgroundColor(Color.parseColor("#00000000"));
            }

            // getSavedNames is called on every bind; the new label is hidden only when its result
            // contains this item's fileName.
            if (AppStateUtils.getSavedNames(context).contains(visibleVideos.get(position).fileName)) {
                listViewHolder.txtNew.setVisibility(View.GONE);
            } else {
                listViewHolder.txtNew.setVisibility(View.VISIBLE);
            }

            // The position used here is the one captured at bind time; a NullPointerException from
            // an unset listener is caught and printed, so the tap then does nothing.
            listViewHolder.btnMenuDot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        listener.onMenuClick(position);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });

            e_2.e(listViewHolder.itemView)
                    .d(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This call runs at tap time, outside the bind's try, so listener has
                            // to be set before rows are tapped.
                            listener.onItemClick(position);
                        }
                    });

        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemViewType(int position) {
        return this.viewType;
    }

    @Override
    public int getItemCount() {
        // Counts visibleVideos, so after filtering the RecyclerView sees only the matching rows.
        return this.visibleVideos.size();
    }

    @Override
    public Filter getFilter() {
        // A new filter is made on each call; it holds this adapter and writes its result back into
        // visibleVideos.
        return new AllVideoAdapterFilter(this);
    }
}
