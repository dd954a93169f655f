/*
 * Lists video folders in a RecyclerView, with list or grid row layouts picked by
 * AppSettings.gridMode, and hands folder taps to a FolderClickListener by position. The folder
 * lists are static, so they are shared by every instance and by AllVideoFolderFilter, which reads
 * allFolders and replaces visibleFolders.
 */
package com.norvano.player.opula.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvano.player.opula.R;
import com.norvano.player.opula.activity.MainActivity;

import app.video.player.core.model.FolderInfo;
import app.video.player.core.util.AppSettings;
import e.p.a.e_2;

import java.util.ArrayList;

public class AllVideoFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Both lists are static and assigned by each constructor call, so the adapter built last
     * decides what every instance shows and filters.
     */
    public static ArrayList<FolderInfo> allFolders;
    public static ArrayList<FolderInfo> visibleFolders;
    /**
     * Must be set before a row is tapped, since the click handler calls it without a check.
     */
    public FolderClickListener listener;

    public interface FolderClickListener {
        void onFolderClick(int i);
    }

    public static class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgVideo)
        public ImageView imgVideo;
        @BindView(R.id.txtFolderName)
        public TextView txtFolderName;
        @BindView(R.id.txtVideoFileCount)
        public TextView txtVideoFileCount;

        public ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The list is stored in both static fields without copying.
     */
    public AllVideoFolderAdapter(Context context, ArrayList<FolderInfo> aLLFolders) {
        allFolders = aLLFolders;
        visibleFolders = aLLFolders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (!AppSettings.gridMode) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder_list, parent, false);
            return new ListViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder_list_grid, parent, false);
            return new ListViewHolder(view);
        }
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ListViewHolder viewHolder = (ListViewHolder) holder;

        // A folderName of "0" is shown as "Internal Storage"; the count label reads, for example,
        // "12 Videos" when videoCount is 12.
        if (!visibleFolders.get(position).folderName.equals("0")) {
            viewHolder.txtFolderName.setText(visibleFolders.get(position).folderName);
        } else {
            viewHolder.txtFolderName.setText("Internal Storage");
        }
        viewHolder.txtVideoFileCount.setText(visibleFolders.get(position).videoCount + " Videos");

        e_2
                .e(viewHolder.itemView)
                .d(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap first collapses MainActivity's search view if it is open, then
                        // reports the position captured at bind time; MainActivity.searchView must
                        // be non-null by then.
                        if (!MainActivity.searchView.isIconified()) {
                            MainActivity.searchView.onActionViewCollapsed();
                        }
                        listener.onFolderClick(position);
                    }
                });

    }

    @Override
    public int getItemCount() {
        // Counts the static visibleFolders, so it reflects the last filter result from any
        // instance.
        return visibleFolders.size();
    }

    @Override
    public Filter getFilter() {
        return new AllVideoFolderFilter(this);
    }
}
