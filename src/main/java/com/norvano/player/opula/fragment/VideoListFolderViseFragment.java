/*
 * Lists the videos stored directly in one folder, read from MediaStore, and lets the user pick
 * some of them for delete, play or rename buttons that live in MainActivity. onCreateView takes
 * the folder from the arguments, loads and sorts the list, and hands it to AllVideoAdapter. The
 * list, the selection, the adapter and the folder are static, so the static helpers and the
 * listener classes built here all act on one shared state. The selection list is replaced rather
 * than cleared, so any change to it must go through updateAdapter.
 */
package com.norvano.player.opula.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.norvano.player.opula.R;
import com.norvano.player.opula.activity.MainActivity;
import com.norvano.player.opula.adapter.AllVideoAdapter;

import app.ui.listener.FolderAdListener;
import app.ui.listener.FolderVideosRefreshListener;
import app.ui.listener.FolderVideoItemListener;
import app.ui.listener.FolderSelectionListener;
import app.ui.listener.MultiSelectClickListener;
import app.video.player.core.model.VideoItem;
import app.ui.widget.RecyclerItemTouchListener;
import app.video.player.core.util.AppSettings;
import app.video.player.core.util.PlaybackQueue;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("deprecation")
public class VideoListFolderViseFragment extends Fragment {

    /**
     * Set from the "folderName" argument; loadVideos keeps only videos whose parent directory
     * equals this string.
     */
    public static String currentFolderPath =  "";
    /**
     * Shown in MainActivity.titleView whenever no video is selected.
     */
    public static String currentFolderTitle =  "";
    public static RecyclerView recyclerView;
    /**
     * Reassigned by each loadVideos call and closed when its loop ends.
     */
    public static Cursor cursor;
    public static ArrayList<VideoItem> videoList = new ArrayList<>();
    /**
     * The adapter and PlaybackQueue.selectedItems hold references to this list, so replacing it
     * needs updateAdapter and a fresh PlaybackQueue assignment.
     */
    public static ArrayList<VideoItem> selectedVideos = new ArrayList<>();
    public String tag = VideoListFolderViseFragment.class.getSimpleName();
    public static AllVideoAdapter adapter;
    public static boolean isSelectAll = false;

    /**
     * While false, toggleSelection does nothing.
     */
    public static boolean multiSelectMode = false;
    public AdView adView;
    /**
     * Leaves multi-select mode. selectedVideos gets a new list rather than being cleared, so
     * PlaybackQueue.selectedItems keeps the old one.
     */
    public static void resetSelection() {
        MainActivity.titleView.setText(currentFolderTitle);
        MainActivity.toolLayout.setVisibility(View.GONE);
        MainActivity.whatsappButton.setVisibility(View.VISIBLE);
        multiSelectMode = false;
        isSelectAll = false;
        selectedVideos = new ArrayList<>();
        updateAdapter();
    }

    public static void loadVideos(Context context) {
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        // No selection or sort order is given, so every external video row is returned and
        // filtering happens in the loop below.
        cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);

        // Cleared before refilling, so a reload replaces the list instead of appending duplicates.
        videoList.clear();
        while (cursor.moveToNext()) {

            int pathColumnIndex1 = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            int durationColumn = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
            String vidpath = cursor.getString(pathColumnIndex1);
            Log.d("vidpath" , vidpath);
            VideoItem item = new VideoItem();

            File file = new File(vidpath);
            item.fileName = file.getName();
            // The title drops everything from the first dot onward, so "clip.final.mp4" becomes
            // "clip", and a name with no dot is used whole.
            if (file.getName().equals("0"))
                item.title = "Internal Storage";
            else if (!file.getName().contains("."))
                item.title = file.getName();
            else
                item.title = (file.getName()).substring(0, file.getName().indexOf("."));
            item.path = vidpath;

            // Stays 0 when the duration column is null or not a number, since
            // NumberFormatException is an IllegalArgumentException and is caught.
            Long durationString =0L;
            try {
                durationString =  Long.valueOf(cursor.getString(durationColumn));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Hours appear only for videos of an hour or more: 3,725,000 ms gives "01:02:05",
            // while 125,000 ms gives "02:05".
            if (TimeUnit.MILLISECONDS.toHours(durationString) > 0) {
                item.duration = (String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(durationString),
                        TimeUnit.MILLISECONDS.toMinutes(durationString) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationString)),
                        TimeUnit.MILLISECONDS.toSeconds(durationString) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationString))));
            } else {
                item.duration = (String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(durationString) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationString)),
                        TimeUnit.MILLISECONDS.toSeconds(durationString) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationString))));
            }

            long getvideoFilesize = file.length();
            String ret;
            if (getvideoFilesize <= 0) {
                ret = "0";
            } else {
                final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
                // The exponent picks the unit: 1,572,864 bytes gives log1024 of about 2.06,
                // truncated to 2, so 1,572,864 / 1024² = 1.5 and the result is "1.5 MB".
                int digitGroups = (int) (Math.log10(getvideoFilesize) / Math.log10(1024));
                ret = new DecimalFormat("#,##0.#").format(getvideoFilesize / Math.pow(1024, digitGroups)) + " " + units[digitGroups];//file size
            }
            item.size = ret;
            // The raw byte count is kept as a string so the size sort can parse it.
            item.sizeBytes = String.valueOf(getvideoFilesize);
            file.lastModified();
            item.durationMillis = durationString;

            // Every MediaStore video is scanned, and only existing files directly inside
            // currentFolderPath are kept. It must therefore equal File.getParent(), a full path
            // with no trailing slash.
            if (new File(vidpath).exists()) {
                if (currentFolderPath.equals(new File(vidpath).getParent()))
                    videoList.add(item);
            }
        }
        cursor.close();

        //  sorted list of videos by name, size , Date modified
        Collections.sort(videoList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                VideoItem videoA = (VideoItem) o1;
                VideoItem videoB = (VideoItem) o2;
                if (AppSettings.sortOrder == 0)
                    return videoA.title.compareToIgnoreCase(videoB.title);
                else if (AppSettings.sortOrder == 1)
                    return videoB.title.compareToIgnoreCase(videoA.title);
                else if (AppSettings.sortOrder == 2)
                    return (Integer.valueOf((int) (Long.parseLong(videoA.sizeBytes) / 1000))).compareTo((int) (Long.parseLong(videoB.sizeBytes) / 1000));
                else if (AppSettings.sortOrder == 3)
                    return (Integer.valueOf((int) (Long.parseLong(videoB.sizeBytes) / 1000))).compareTo((int) (Long.parseLong(videoA.sizeBytes) / 1000));
                else if (AppSettings.sortOrder == 4)
                    return Long.compare(new File(videoA.path).lastModified(), new File(videoB.path).lastModified());
                else if (AppSettings.sortOrder == 5)
                    return Long.compare(new File(videoB.path).lastModified(), new File(videoA.path).lastModified());
                else
                    return 0;
            }
        });

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Triggers the reload in setUserVisibleHint as soon as the fragment is created.
        setUserVisibleHint(true);
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        // Fills swipeRefreshLayout through the generated binding, and must run before the refresh
        // listener is set below.
        ButterKnife.bind(this, view);
        recyclerView = view.findViewById(R.id.recyclerAllVideoList);
        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new FolderAdListener(VideoListFolderViseFragment.this));
        try {

            // Missing arguments or a missing "folderName" throw and are caught. Those, like an
            // empty name, keep the previous folder. This must precede loadVideos, which filters by
            // currentFolderPath.
            if (!getArguments().getString("folderName").equals("")) {
                //noinspection ConstantConditions
                currentFolderPath = getArguments().getString("folderName");
                currentFolderTitle = getArguments().getString("folder");

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        RecyclerView.LayoutManager layoutManager;
        // Grid mode shows two columns, and list mode shows one vertical column.
        if (!AppSettings.gridMode) {
            layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        } else {
            layoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        }

        recyclerView.setLayoutManager(layoutManager);
        // Runs after the folder arguments are read and before the adapter is built, so the adapter
        // starts with this folder's videos.
        loadVideos(getActivity());
        //refreshing
        swipeRefreshLayout.setOnRefreshListener(new FolderVideosRefreshListener(this));
        swipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(android.R.color.holo_blue_bright),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_red_light),
                getResources().getColor(android.R.color.black));

        // The adapter gets the same static lists, so later loads and selection changes show up
        // after a notify call.
        adapter = new AllVideoAdapter(getActivity(), videoList, selectedVideos);
        recyclerView.setAdapter(adapter);

        adapter.listener = new FolderVideoItemListener(VideoListFolderViseFragment.this);
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), recyclerView, new FolderSelectionListener(this)));

        // MainActivity calls this shared listener for its select-all action.
        MainActivity.folderSelectAll = new MultiSelectClickListener(VideoListFolderViseFragment.this);

        return view;
    }

    /**
     * Videos are matched by path, not by object, so items from another list can remove their
     * equals here.
     */
    public static void removeVideos(ArrayList<VideoItem> videosToRemove) {
        for (int i = 0; i < videosToRemove.size(); i++) {
            for (int j = 0; j < videoList.size(); j++) {
                if (videoList.get(j).path.equals(videosToRemove.get(i).path)) {
                    videoList.remove(j);
                }
            }
        }

        // Requires onCreateView to have created the adapter already.
        adapter.notifyDataSetChanged();
    }

    /**
     * Acts only in multi-select mode, and position indexes videoList. Removing the last selection
     * ends the mode and shows the folder name.
     */
    public void toggleSelection(int position) {

        if (multiSelectMode) {

            if (selectedVideos.contains(videoList.get(position)))
                selectedVideos.remove(videoList.get(position));
            else
                selectedVideos.add(videoList.get(position));
            Log.d("multiselectList :", String.valueOf(selectedVideos));


            // Runs before the empty-selection branch, so an emptied list disables delete, play and
            // rename first.
            updateActionButtons();

            if (selectedVideos.size() > 0)
                MainActivity.titleView.setText("Selected " + selectedVideos.size());
            else {
                MainActivity.titleView.setText(currentFolderTitle);
                MainActivity.toolLayout.setVisibility(View.GONE);
                MainActivity.whatsappButton.setVisibility(View.VISIBLE);
                isSelectAll = false;
                selectedVideos = new ArrayList<>();
                updateAdapter();
                multiSelectMode = false;
            }
            // Points the playback queue at the current selection, or at the new empty list once
            // the mode has ended.
            PlaybackQueue.selectedItems = selectedVideos;
            updateAdapter();
        }
    }

    /**
     * Delete and play are enabled for one or more selected videos, and rename only for exactly
     * one.
     */
    public final void updateActionButtons() {

        if (selectedVideos.size() == 0) {

            // Delete
            MainActivity.deleteImage.setImageResource(R.drawable.ic_delete_disable);
            MainActivity.deleteImage.setEnabled(false);

            // Play
            MainActivity.playImage.setImageResource(R.drawable.ic_play_disable);
            MainActivity.playImage.setEnabled(false);

        } else if (selectedVideos.size() == 1) {

            // Delete
            MainActivity.deleteImage.setImageResource(R.drawable.ic_delete);
            MainActivity.deleteImage.setEnabled(true);

            // Play
            MainActivity.playImage.setImageResource(R.drawable.play);
            MainActivity.playImage.setEnabled(true);

            // Rename
            MainActivity.renameImage.setImageResource(R.drawable.ic_rename);
            MainActivity.renameImage.setEnabled(true);
            // Returns early so the rename button stays enabled, skipping the disable step that the
            // zero and many cases fall through to.
            return;

        } else {

            // Delete
            MainActivity.deleteImage.setImageResource(R.drawable.ic_delete);
            MainActivity.deleteImage.setEnabled(true);

            // Play
            MainActivity.playImage.setImageResource(R.drawable.play);
            MainActivity.playImage.setEnabled(true);

        }

        // Rename
        MainActivity.renameImage.setImageResource(R.drawable.ic_rename_disable);
        MainActivity.renameImage.setEnabled(false);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the folder is rescanned so files added or
        // removed elsewhere appear.
        if (isVisibleToUser) {
            if (isVisibleToUser) {
                // When called from onCreate the view is not bound yet, so a null adapter or
                // swipeRefreshLayout throws NullPointerException; it is caught after the list has
                // been reloaded.
                try {
                    videoList.clear();
                    loadVideos(getContext());

                    adapter.notifyDataSetChanged();
                    // Ends a pull-to-refresh spinner, if one is showing.
                    swipeRefreshLayout.setRefreshing(false);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reattaches the current static lists, because resetSelection and toggleSelection replace
     * selectedVideos with a new list the adapter would not otherwise see.
     */
    public static void updateAdapter() {

        adapter.selectedVideos = selectedVideos;
        adapter.allVideos = videoList;

        adapter.notifyDataSetChanged();

    }

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
}
