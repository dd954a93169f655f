/*
 * Does the folder-name search for AllVideoFolderAdapter on its static lists: performFiltering
 * picks from allFolders the folders whose lowercased name contains the lowercased search, and
 * publishResults makes that list the shown one and redraws the adapter the filter was built with.
 */
package com.norvano.player.opula.adapter;

import android.widget.Filter;

import com.norvano.player.opula.fragment.FolderOfVideoFragment;

import app.video.player.core.model.FolderInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class AllVideoFolderFilter extends Filter {
    AllVideoFolderAdapter adapter;

    public AllVideoFolderFilter(AllVideoFolderAdapter videoAdapter) {
        this.adapter = videoAdapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        String search = constraint.toString().toLowerCase();
        // The result is handed to publishResults, which replaces the shown list on the main thread.
        ArrayList<FolderInfo> visibleFolders;
        // An empty search yields allFolders itself, so the full list becomes visible again.
        if (search.isEmpty()) {
            visibleFolders = AllVideoFolderAdapter.allFolders;
        } else {
            ArrayList<FolderInfo> tempList = new ArrayList<>();
            Iterator it = AllVideoFolderAdapter.allFolders.iterator();
            while (it.hasNext()) {
                FolderInfo model = (FolderInfo) it.next();
                // Example: the search "dcim" keeps "DCIM" and "Old DCIM copies" but not "Camera";
                // order follows allFolders.
                if (model.folderName.toLowerCase().contains(search) || model.folderName.toLowerCase().contains(search) || model.folderName.toLowerCase().contains(search)) {
                    tempList.add(model);
                }
            }
            visibleFolders = tempList;
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = visibleFolders;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // Chained assignment: FolderOfVideoFragment.folderInfoList and visibleFolders end up as the
        // same list object.
        FolderOfVideoFragment.folderInfoList = AllVideoFolderAdapter.visibleFolders = (ArrayList) filterResults.values;
        // Only this filter's adapter is told to redraw, though the static list it changed is
        // shared by all instances.
        this.adapter.notifyDataSetChanged();
    }
}
