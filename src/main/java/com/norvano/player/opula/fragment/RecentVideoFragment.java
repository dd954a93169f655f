/*
 * Lists the MediaStore videos whose file names are not in a saved name list, sorted by
 * AppSettings.sortOrder, and lets the user select some of them. loadVideos fills allVideos and
 * filters it into filteredVideos. While AppSettings.hasSavedNames is false, loadVideos saves every
 * current name through AppStateUtils.saveNames, so later loads hide those files and show only ones
 * added since. The adapter holds filteredVideos and selectedVideos by reference, so code that
 * swaps selectedVideos for a new list calls refreshAdapter to hand it over. Selection state, views
 * and lists are static and shared with MainActivity's header views and PlaybackQueue.
 */
package com.norvano.player.opula.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvano.player.opula.R;
import com.norvano.player.opula.activity.MainActivity;
import com.norvano.player.opula.adapter.RecentVideoAdapter;

import app.ui.listener.RecentItemClickListener;
import app.ui.listener.RecentRefreshListener;
import app.ui.listener.RecentScrollListener;
import app.ui.listener.RecentSelectionListener;
import app.video.player.core.model.VideoItem;
import app.ui.widget.RecyclerItemTouchListener;
import app.video.player.core.util.AppSettings;
import app.video.player.core.util.PlaybackQueue;

import common.util.AppStateUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

public class RecentVideoFragment extends Fragment {

    public static String TAG = RecentVideoFragment.class.getSimpleName();
    /**
     * Every video row from the last loadVideos pass, before filtering.
     */
    public static ArrayList<VideoItem> allVideos = new ArrayList<>();
    /**
     * allVideos minus the names in savedNames, sorted; this is the list the adapter shows.
     */
    public static ArrayList<VideoItem> filteredVideos = new ArrayList<>();
    /**
     * Replaced with a new list, not cleared, when a selection ends, so the adapter and
     * PlaybackQueue.selectedItems must be given the new instance.
     */
    public static ArrayList<VideoItem> selectedVideos = new ArrayList<>();
    public static RecyclerView recyclerView;
    public static boolean allSelected = false;
    /**
     * toggleSelection does nothing unless this is true.
     */
    public static boolean selectionMode = false;
    public static RecentVideoAdapter adapter;
    public static Cursor cursor;
    /**
     * File names from an earlier load; loadVideos hides every video whose name is in it.
     */
    public static ArrayList<String> savedNames = new ArrayList<>();
    public static RelativeLayout noVideoFoundLayout;
    public SharedPreferences preferences;


    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    public RecentVideoFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_video, container, false);
        ButterKnife.bind(this, view);

        noVideoFoundLayout = view.findViewById(R.id.noVideoFound);
        recyclerView = view.findViewById(R.id.recyclerAllVideoList);

        // When AppStateUtils.getSavedNames gives an empty list, hasSavedNames is false, and loadVideos then passes every
        // current file name to AppStateUtils.saveNames.
        try {
            if (AppStateUtils.getSavedNames(getActivity()).size() == 0) {
                AppSettings.hasSavedNames = false;
            } else {
                savedNames = AppStateUtils.getSavedNames(getActivity());
                AppSettings.hasSavedNames = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        preferences = getActivity().getSharedPreferences("my", Context.MODE_PRIVATE);
        preferences.getString("videourl", "");

        // PlaybackQueue.videos starts as a new empty list each time the view is built.
        PlaybackQueue.videos = new ArrayList<>();
        RecyclerView.LayoutManager layoutManager;
        if (!AppSettings.gridMode) {
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        } else {
            layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        }

        recyclerView.setLayoutManager(layoutManager);

        // Runs after noVideoFoundLayout is assigned, since it sets that view's visibility, and
        // after savedNames is loaded, so the filter uses it.
        loadVideos(getContext());
        recyclerView.addOnScrollListener(new RecentScrollListener(this));
        swipeRefreshLayout.setOnRefreshListener(new RecentRefreshListener(this));

        // The adapter's saved-name list is read from AppStateUtils again here, after loadVideos
        // may have just saved a new one.
        adapter = new RecentVideoAdapter(getActivity(), filteredVideos, selectedVideos, AppStateUtils.getSavedNames(getActivity()));
        recyclerView.setAdapter(adapter);

        adapter.listener = new RecentItemClickListener(this);


        swipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(android.R.color.holo_blue_bright),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_red_light),
                getResources().getColor(android.R.color.black)
        );


        // Touch events go to RecentSelectionListener, which receives this fragment.
        recyclerView.addOnItemTouchListener
                (new RecyclerItemTouchListener(getActivity(),
                        recyclerView,
                        new RecentSelectionListener(this)));


        return view;
    }


    /**
     * Builds allVideos from MediaStore, then filters and sorts it into filteredVideos. The title is the
     * name before its first '.', so "clip.part.mp4" gives "clip". A name without a dot is kept
     * whole, and the name "0" becomes "Internal Storage".
     */
    public static void loadVideos(Context context) {
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        cursor = context.getContentResolver().query(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        allVideos.clear();

        while (cursor.moveToNext()) {

            int index = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            int durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
            String videoPath = cursor.getString(index);

            VideoItem videoItem = new VideoItem();
            File videoName = new File(videoPath);

            videoItem.fileName = videoName.getName();
            videoItem.title = videoName.getName().equals("0") ? "Internal Storage" : videoName.getName().split("\\.", 2)[0];

            videoItem.path = videoPath;

            // A null or non-numeric duration makes Long.valueOf throw NumberFormatException, an
            // IllegalArgumentException, so duration stays 0.
            Long duration = 0l;
            try {
                duration = Long.valueOf(cursor.getString(durationIndex));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }


            // Hours appear only for an hour or more: 3,725,000 ms gives "01:02:05", and 125,000 ms
            // gives "02:05". Minutes and seconds are what remains after the whole hours and
            // minutes.
            String timeVideo = TimeUnit.MILLISECONDS.toHours(duration) > 0
                    ? String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(duration),
                    TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
                    TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)))
                    : String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
                    TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));

            videoItem.duration = timeVideo;

            // File.length gives 0 for a missing file, which then shows as "0".
            long length = videoName.length();

            String displaySize;
            if (length > 0) {
                String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
                // digitGroups is the power of 1024 at or below length: 1,500,000 bytes gives about
                // 2.05, truncated to 2, and 1,500,000 / 1,048,576 formats as "1.4 MB".
                int digitGroups = (int) (Math.log10(length) / Math.log10(1024));
                displaySize = new DecimalFormat("#,##0.#").format(length / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
            } else {
                displaySize = "0";
            }
            videoItem.size = displaySize;

            // The raw byte count is kept as a string for the size sort below.
            videoItem.sizeBytes = String.valueOf(length);

            videoItem.durationMillis = duration;

            allVideos.add(videoItem);
        }
        cursor.close();


        // Videos whose names were saved on an earlier load are left out.
        filteredVideos.clear();
        for (int i = 0; i < allVideos.size(); i++) {

            if (!savedNames.contains(allVideos.get(i).fileName)) {
                filteredVideos.add(allVideos.get(i));
            }
        }

        // sortOrder 0 and 1 sort by title A to Z and Z to A, ignoring case. 2 and 3 sort by size,
        // smallest and largest first; 4 and 5 by last-modified time, oldest and newest first. Any
        // other value compares all items as equal, so the stable Collections.sort keeps the
        // MediaStore order.
        Collections.sort(filteredVideos, new Comparator() {
            public int compare(final Object object1, final Object object2) {
                int compare = 0;
                Object o1 = (VideoItem) object1;
                Object o2 = (VideoItem) object2;


                if (AppSettings.sortOrder == 0) {
                    compare = ((VideoItem) o1).title.compareToIgnoreCase(((VideoItem) o2).title);
                } else if (AppSettings.sortOrder == 1) {
                    compare = ((VideoItem) o2).title.compareToIgnoreCase(((VideoItem) o1).title);


                } else if (AppSettings.sortOrder == 2) {
                    // Sizes are compared in whole thousands of bytes, so 1,500 and 1,999 bytes
                    // both count as 1 and keep their relative order.
                    compare = Integer.valueOf((int) (Long.parseLong(((VideoItem) o1).sizeBytes) / 1000L)).compareTo((int) (Long.parseLong(((VideoItem) o2).sizeBytes) / 1000L));
                } else if (AppSettings.sortOrder == 3) {
                    compare = Integer.valueOf((int) (Long.parseLong(((VideoItem) o2).sizeBytes) / 1000L)).compareTo(Integer.valueOf((int) (Long.parseLong(((VideoItem) o1).sizeBytes) / 1000L)));

                } else if (AppSettings.sortOrder == 4) {
                    File f1 = new File(((VideoItem) o1).path);
                    File f2 = new File(((VideoItem) o2).path);
                    long lastModifiedf1 = f1.lastModified();
                    long lastModifiedf2 = f2.lastModified();
                    compare = Long.compare(lastModifiedf1, lastModifiedf2);
                } else if (AppSettings.sortOrder == 5) {
                    File f1 = new File(((VideoItem) o2).path);
                    File f2 = new File(((VideoItem) o1).path);
                    long lastModifiedf1 = f1.lastModified();
                    long lastModifiedf2 = f2.lastModified();
                    compare = Long.compare(lastModifiedf1, lastModifiedf2);
                }
                return compare;
            }

        });

        // An empty filteredVideos shows the no-video layout even when allVideos has rows that were
        // all filtered out.
        if (filteredVideos.size() == 0) {
            noVideoFoundLayout.setVisibility(View.VISIBLE);
        } else {
            noVideoFoundLayout.setVisibility(View.GONE);
        }

        // While hasSavedNames is false, each pass that gets here overwrites the saved names with
        // every current file name. The static savedNames now holds them, so the next pass in this
        // process filters all of those files out.
        if (!AppSettings.hasSavedNames) {
            savedNames.clear();
            for (int i = 0; i < allVideos.size(); i++) {
                savedNames.add(allVideos.get(i).fileName);
            }
            AppStateUtils.saveNames(context, savedNames);

            Log.e(TAG, "nameListnameList : " + savedNames.toString());
        } else {

            // With names already saved, PlaybackQueue gets this same list instance.
            PlaybackQueue.savedNames = savedNames;
        }

    }

    /**
     * Matches by path and removes from filteredVideos, the list shown.
     */
    public static void removeVideos(ArrayList<VideoItem> selectedVideoItems) {

        for (int j = 0; j < selectedVideoItems.size(); j++) {
            for (int k = 0; k < filteredVideos.size(); k++) {

                if (filteredVideos.get(k).path.equals(selectedVideoItems.get(j).path)) {
                    filteredVideos.remove(k);
                }
            }
        }
        // allVideos and the saved names are untouched, so the next loadVideos shows these files
        // again if MediaStore still lists them.
        adapter.notifyDataSetChanged();


    }

    /**
     * Returns MainActivity's header to its default look and leaves selection mode; unlike
     * toggleSelection, this also shows resumeButton. selectedVideos gets a new empty list, and
     * refreshAdapter hands it to the adapter.
     */
    public static void resetSelection(Context context) {
        MainActivity.titleView.setText(context.getResources().getString(R.string.app_name));
        MainActivity.toolLayout.setVisibility(View.GONE);
        MainActivity.backButton.setVisibility(View.GONE);
        MainActivity.whatsappButton.setVisibility(View.VISIBLE);
        MainActivity.resumeButton.setVisibility(View.VISIBLE);


        selectionMode = false;
        allSelected = false;
        selectedVideos = new ArrayList<>();
        refreshAdapter();

    }


    /**
     * Points the adapter at the current static lists before redrawing, because selectedVideos is
     * replaced rather than cleared when a selection ends.
     */
    public static void refreshAdapter() {
        Log.e(TAG, "refreshAdapter : " + selectedVideos);
        adapter.selectedItems = selectedVideos;
        adapter.allItems = filteredVideos;
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the reload below ends in a caught NullPointerException from
        // a view that is not yet bound.
        this.setUserVisibleHint(true);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isVisibleToUser) {

            // Reloads and redraws when shown; a NullPointerException at any step skips the steps
            // after it.
            try {

                allVideos.clear();
                loadVideos(getContext());

                adapter.notifyDataSetChanged();

                swipeRefreshLayout.setRefreshing(false);

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.e(TAG, "onResume : " + "onResume : ");
    }

    /**
     * Acts only in selection mode; itemSelected indexes filteredVideos. Emptying the selection leaves
     * selection mode, but unlike exitSelectionMode it does not touch the resume button.
     */
    public void toggleSelection(final int itemSelected) {

        if (selectionMode) {

            // Tapping a selected item removes it and tapping any other adds it; contains and
            // remove match through the item's equals.
            if (selectedVideos.contains(filteredVideos.get(itemSelected)))
                selectedVideos.remove(filteredVideos.get(itemSelected));
            else
                selectedVideos.add(filteredVideos.get(itemSelected));

            // Runs before the empty check, so an emptied selection leaves delete, play and rename
            // disabled.
            updateActionIcons();

            if (selectedVideos.size() > 0) {

                MainActivity.titleView.setText("Selected " + selectedVideos.size());
            } else {
                // With the last item deselected, the header is restored and a new empty list is
                // handed to the adapter before selection mode ends.
                MainActivity.titleView.setText(getActivity().getResources().getString(R.string.app_name));
                MainActivity.toolLayout.setVisibility(View.GONE);
                MainActivity.backButton.setVisibility(View.GONE);
                MainActivity.whatsappButton.setVisibility(View.VISIBLE);
                allSelected = false;
                selectedVideos = new ArrayList<>();

                refreshAdapter();
                selectionMode = false;


            }

            // Reassigned every time because selectedVideos may just have been replaced by a new
            // list.
            PlaybackQueue.selectedItems = selectedVideos;
            refreshAdapter();


        }
    }

    /**
     * Enables delete and play for any selection, but rename only for exactly one item. With 0
     * items all three are disabled; with 1 the early return skips the rename-disable step; with 2
     * or more, rename is disabled at the end.
     */
    public static void updateActionIcons() {
        if (selectedVideos.size() == 0) {
            MainActivity.deleteImage.setImageResource(R.drawable.ic_delete_disable);
            MainActivity.deleteImage.setEnabled(false);

            MainActivity.playImage.setImageResource(R.drawable.ic_play_disable);
            MainActivity.playImage.setEnabled(false);

        } else if (selectedVideos.size() == 1) {
            MainActivity.deleteImage.setImageResource(R.drawable.ic_delete);
            MainActivity.deleteImage.setEnabled(true);
            MainActivity.playImage.setImageResource(R.drawable.play);
            MainActivity.playImage.setEnabled(true);
            MainActivity.renameImage.setImageResource(R.drawable.ic_rename);
            MainActivity.renameImage.setEnabled(true);
            return;
        } else {
            MainActivity.deleteImage.setImageResource(R.drawable.ic_delete);
            MainActivity.deleteImage.setEnabled(true);
            MainActivity.playImage.setImageResource(R.drawable.play);
            MainActivity.playImage.setEnabled(true);

        }

        MainActivity.renameImage.setImageResource(R.drawable.ic_rename_disable);
        MainActivity.renameImage.setEnabled(false);
    }


}
