/*
 * Runs the search for AllVideoAdapter in two steps: performFiltering builds the matching list from
 * allVideos, and publishResults installs it in the adapter, in LocalVideoFragment.videoList and in
 * PlaybackQueue.videos, then redraws.
 */
package com.norvano.player.opula.adapter;

import android.widget.Filter;

import app.video.player.core.model.VideoItem;
import app.ui.listener.LocalVideoFragment;
import app.video.player.core.util.PlaybackQueue;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Filters AllVideoAdapter by a case-insensitive substring of each title. Its results replace the
 * adapter's visibleVideos.
 */
public class AllVideoAdapterFilter extends Filter {
    AllVideoAdapter adapter;

    public AllVideoAdapterFilter(AllVideoAdapter videoAdapter) {
        this.adapter = videoAdapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        // Both sides are lowercased, so the search "CAT" matches the title "My Cat clip".
        String search = constraint.toString().toLowerCase();
        // The result is handed to publishResults, which replaces the adapter's list on the main
        // thread.
        ArrayList<VideoItem> visibleVideos;
        // An empty search returns allVideos itself, not a copy, so clearing the search restores
        // the full list object.
        if (search.isEmpty()) {
            visibleVideos = this.adapter.allVideos;
        } else {
            ArrayList<VideoItem> tempList = new ArrayList<>();
            Iterator it = this.adapter.allVideos.iterator();
            while (it.hasNext()) {
                VideoItem model = (VideoItem) it.next();
                // Kept items stay in allVideos order.
                if (model.title.toLowerCase().contains(search) || model.title.toLowerCase().contains(search) || model.title.toLowerCase().contains(search)) {
                    tempList.add(model);
                }
            }
            visibleVideos = tempList;
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = visibleVideos;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        this.adapter.visibleVideos = (ArrayList) filterResults.values;
        // All three fields end up as the same list object, so a change made through any of them is
        // seen by the others.
        LocalVideoFragment.videoList = this.adapter.visibleVideos;
        PlaybackQueue.videos = this.adapter.visibleVideos;
        // The RecyclerView then rebinds every row from the new visibleVideos.
        this.adapter.notifyDataSetChanged();
    }
}
