package com.norvano.player.opula.adapter;

import android.widget.Filter;

import com.norvano.player.opula.fragment.RecentVideoFragment;
import app.video.player.core.model.VideoItem;
import app.video.player.core.util.PlaybackQueue;

import java.util.ArrayList;

/**
 * Narrows the adapter's list by title. Results also replace the playback queue and the fragment's
 * video list.
 */
public class VideoFilter extends Filter {

    public final RecentVideoAdapter adapter;


    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // The same list goes to the adapter, the playback queue and RecentVideoFragment. A position
        // from a click therefore means the same item in all three.
        adapter.items = (ArrayList<VideoItem>) filterResults.values;
        PlaybackQueue.videos = adapter.items;
         RecentVideoFragment.filteredVideos = adapter.items;
        adapter.notifyDataSetChanged();
    }
    public VideoFilter(RecentVideoAdapter mAdapter) {
        super();
        this.adapter = mAdapter;
    }

    

    
    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        String filterPattern = constraint.toString();
        // The result is handed to publishResults, which replaces adapter.items on the main thread.
        ArrayList<VideoItem> items;
        // An empty query restores allItems itself, not a copy.
        if (filterPattern.isEmpty()) {
            items = adapter.allItems;
            
        } else {
            ArrayList<VideoItem> tempList = new ArrayList<>();
            for (VideoItem item : adapter.allItems) {
                // Only the title is lower-cased, not the query. "cat" matches "Cat Video", but
                // "Cat" matches nothing.
                if (item.title.toLowerCase().contains(filterPattern) ||
                        item.title.toLowerCase().contains(filterPattern) ||
                        item.title.toLowerCase().contains(filterPattern)) {
                    tempList.add(item);
                }
            }
            
            items = tempList;
        }
 
        FilterResults results = new FilterResults();
        results.values = items;
        return results;
    }
 
 
}
