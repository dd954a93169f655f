/*
 * Lists every video that MediaStore reports for external storage, keeping them in one static list,
 * and shows them in a RecyclerView with multi-select. loadVideos queries MediaStore and builds a
 * VideoItem per row with a formatted duration and size. It sorts by AppSettings.sortOrder, points
 * PlaybackQueue at the list, and picks a list or grid layout; it also updates the empty view, the
 * saved-name list and the resume button. Because loadVideos uses recyclerView and noVideoView,
 * onCreateView binds them before calling it. Selection state lives in static fields shared with
 * the listeners, and toggleSelection, updateActionButtons, refreshAdapter and exitSelectionMode
 * keep MainActivity's toolbar in step with it.
 */
package app.ui.listener;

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

import com.norvano.player.opula.R;
import com.norvano.player.opula.activity.MainActivity;
import com.norvano.player.opula.adapter.AllVideoAdapter;

import app.video.player.core.util.AppSettings;
import app.video.player.core.util.PlaybackQueue;
import app.video.player.core.model.VideoItem;
import app.ui.widget.RecyclerItemTouchListener;
import common.util.AppStateUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

public class LocalVideoFragment extends Fragment {

    public static  String TAG = LocalVideoFragment.class.getSimpleName();
    /**
     * Holds the most recent MediaStore query; loadVideos closes it after reading every row.
     */
    public static Cursor cursor;

    /**
     * After loadVideos, PlaybackQueue.videos points at this same list
     * object, so clearing or sorting it changes it too.
     */
    public static ArrayList<VideoItem> videoList = new ArrayList<>();

    /**
     * Videos picked in selection mode. Ending a selection swaps in a new list instead of clearing
     * this one, so refreshAdapter must hand the new object to the adapter.
     */
    public static ArrayList<VideoItem> selectedVideos = new ArrayList<>();
    // MultiSelect Vars
    public static boolean selectionMode = false;
    /**
     * File names recorded as played. When nothing is stored yet, loadVideos fills it with every
     * listed file name and saves it.
     */
    public static ArrayList<String> savedNames = new ArrayList<>();

    // Views
    public static RecyclerView recyclerView;
    public static SwipeRefreshLayout swipeRefreshLayout;
    public static RelativeLayout noVideoView;
    public static AllVideoAdapter adapter;

    // Load Local Videos
    public static void loadVideos(Context context){
        // Query path and duration of every video
        String[] mediaColumns = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION
        };

        // With no selection and no sort order, every video row comes back in MediaStore's default
        // order; sorting happens after the loop.
        cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaColumns, null, null, null);
        // The list is cleared here as well, so callers that clear it first and callers that don't
        // both end up with one item per row.
        videoList.clear();
        while (cursor.moveToNext()){
            int pathIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            int durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);

            String filePath = cursor.getString(pathIndex);
            Log.d("pathofpath", String.valueOf(cursor));
            VideoItem videoItem = new VideoItem();
            String videoDuration = "0";
            File file = new File(filePath);
            videoItem.fileName = file.getName();
            // Title is the file name up to its first dot, e.g. "clip.v2.mp4" gives "clip". A name
            // of exactly "0" is shown as "Internal Storage"; a name with no dot is kept whole.
            String title = file.getName().equals("0") ? "Internal Storage" : file.getName().split("\\.", 2)[0];
            videoItem.title = (title);
            videoItem.path = (filePath);
            // A null or non-numeric duration throws NumberFormatException, which is an
            // IllegalArgumentException, so the value stays 0 ms and the video is still listed as
            // 00:00.
            Long videoMilliSeconds = 0L;
            try{
                videoMilliSeconds = Long.valueOf(cursor.getString(durationIndex));
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }

            // Videos of an hour or more get HH:MM:SS, shorter ones MM:SS. For example, 3,725,000
            // ms is 1 h, 62 min − 60 = 2 min and 3725 s − 3720 = 5 s, giving 01:02:05; 125,000 ms
            // gives 02:05.
            if(TimeUnit.MILLISECONDS.toHours(videoMilliSeconds) > 0){
                videoDuration = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(videoMilliSeconds),
                        TimeUnit.MILLISECONDS.toMinutes(videoMilliSeconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(videoMilliSeconds)),
                        TimeUnit.MILLISECONDS.toSeconds(videoMilliSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoMilliSeconds)));
            }else{
                videoDuration = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(videoMilliSeconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(videoMilliSeconds)),
                        TimeUnit.MILLISECONDS.toSeconds(videoMilliSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoMilliSeconds)));
            }
            videoItem.duration = videoDuration;

            // File.length() is 0 for a missing file, which leaves the size text as "0".
            long fileSize = file.length();
            String formattedFileSize = "0";
            if(fileSize > 0) {
                String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
                // digitGroups is how many times to divide by 1024: log base 1024 of the size,
                // truncated. For example, 5,242,880 bytes gives 2.23 → 2, and 5,242,880 /
                // 1,048,576 = 5 gives "5 MB"; 1,536 bytes gives 1 → "1.5 KB".
                int digitGroups = (int) (Math.log10(fileSize) / Math.log10(1024.0d));
                DecimalFormat decimalformat = new DecimalFormat("#,##0.#");
                double pow = Math.pow(1024.0d, digitGroups);
                double size = fileSize;
                formattedFileSize = decimalformat.format(size / pow) + " " + units[digitGroups];
            }

            videoItem.size = (formattedFileSize);
            // The raw byte count is kept as text so the size sorts below can parse it back.
            videoItem.sizeBytes = (String.valueOf(fileSize));
            videoItem.durationMillis = (videoMilliSeconds);
            file.lastModified();
            videoList.add(videoItem);
        }
        cursor.close();

        // Arrange Videos
        Collections.sort(videoList, new Comparator<VideoItem>() {
            @Override
            public int compare(VideoItem lhs, VideoItem rhs) {
                switch (AppSettings.sortOrder){
                    case 0:
                        return lhs.title.compareToIgnoreCase(rhs.title);
                    case 1:
                        return rhs.title.compareToIgnoreCase(lhs.title);
                    case 2:
                        // Sizes are compared after integer division by 1000, so for example 1,200
                        // and 1,900 bytes rank as equal.
                        return Integer.valueOf((int) (Long.parseLong(lhs.sizeBytes) / 1000)).compareTo(Integer.valueOf((int) (Long.parseLong(rhs.sizeBytes) / 1000)));
                    case 3:
                        return Integer.valueOf((int) (Long.parseLong(rhs.sizeBytes) / 1000)).compareTo(Integer.valueOf((int) (Long.parseLong(lhs.sizeBytes) / 1000)));
                    case 4:
                        // The modification time is read from disk on each comparison; a file that
                        // no longer exists reports 0 and so sorts as oldest.
                        return Long.compare(new File(lhs.path).lastModified(), new File(rhs.path).lastModified());
                    case 5:
                        return Long.compare(new File(rhs.path).lastModified(), new File(lhs.path).lastModified());
                    default:
                        return 0;
                }
            }
        });
        // The queue shares this list object rather than holding a copy.
        PlaybackQueue.videos = videoList;
        // A new layout manager is set on every load, so a change to gridMode shows on the next
        // reload: two columns in grid mode, otherwise one vertical list.
        RecyclerView.LayoutManager layoutManager;
        if(!AppSettings.gridMode){
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        }else{
            layoutManager = new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false);
        }
        recyclerView.setLayoutManager(layoutManager);

        PlaybackQueue.videos = videoList;

        if(videoList.size() == 0){
            noVideoView.setVisibility(View.VISIBLE);
        }else{
            noVideoView.setVisibility(View.GONE);
        }

        // With no names stored yet, the saved list is seeded with every video listed now and
        // persisted. Otherwise the names read in onCreateView are shared with PlaybackQueue.
        if(!AppSettings.hasSavedNames){
            savedNames.clear();
            for(int i = 0; i < videoList.size(); i++){
                savedNames.add(videoList.get(i).fileName);
            }
            AppStateUtils.saveNames(context, savedNames);
        }else{
            PlaybackQueue.savedNames = savedNames;
        }

        if(videoList.size() == 0){
            MainActivity.resumeButton.setVisibility(View.GONE);
        }else{
            // The resume button shows only when a non-empty "videourl" is stored in the "my"
            // preferences. INVISIBLE keeps the button's space while it is hidden, unlike GONE in
            // the empty case.
            SharedPreferences pref = context.getSharedPreferences("my", Context.MODE_PRIVATE);
            String getVidUrl = pref.getString("videourl", "");
            if (getVidUrl.equals("")) {
                MainActivity.resumeButton.setVisibility(View.INVISIBLE);
            } else {
                MainActivity.resumeButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rows are matched by path, so the given items need not be the same objects as the ones in
     * videoList; the adapter is redrawn afterwards.
     */
    public static void removeVideos(ArrayList<VideoItem> videos){
        for(int i = 0; i < videos.size(); i++){
            for(int j = 0; j < videoList.size(); j++){
                if(videoList.get(j).path.equals(videos.get(i).path)){
                    videoList.remove(j);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_localvideo, container, false);

        // Connect UI
        recyclerView = view.findViewById(R.id.recyclerAllVideoList);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        noVideoView = view.findViewById(R.id.noVideoFound);
        // A stored empty list, or a NullPointerException while reading the store, sets
        // hasSavedNames to false so loadVideos seeds the list. Otherwise the stored names replace
        // savedNames and are shared with PlaybackQueue.
        try {
            if (AppStateUtils.getSavedNames(getActivity()).size() == 0) {
                AppSettings.hasSavedNames = false;
            } else {
                savedNames.clear();
                savedNames = AppStateUtils.getSavedNames(getActivity());
                AppSettings.hasSavedNames = true;
                PlaybackQueue.savedNames = savedNames;
            }
        }catch (NullPointerException e){
            AppSettings.hasSavedNames = false;
            e.printStackTrace();
        }
        // The queue starts on a fresh empty list, and loadVideos then points it at videoList.
        PlaybackQueue.videos = new ArrayList<>();
        // The adapter is created after this call, so it is handed the list already loaded.
        loadVideos(getContext());

        swipeRefreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
        // Setup swipe view
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_red_light),
                getResources().getColor(android.R.color.black));
        // The adapter gets the static videoList and selectedVideos objects. Whenever either field
        // is replaced, refreshAdapter must pass the new object on.
        adapter = new AllVideoAdapter(getActivity(), videoList, selectedVideos);
        recyclerView.setAdapter(adapter);


        adapter.listener = new VideoItemListener(this);

        // Row touches go through RecyclerItemTouchListener to VideoSelectionListener, the
        // adapter's own callbacks go to VideoItemListener, and scrolling goes to
        // HomeScrollListener.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(),
                recyclerView, new VideoSelectionListener(this)));
        recyclerView.addOnScrollListener(new HomeScrollListener(this));

        return view;
    }

    /**
     * Gates toggleSelection: taps change the selection only while this is true. exitSelectionMode
     * and an emptied selection reset it.
     */
    public static boolean actionModeActive = false;
    /**
     * Restores the normal title and toolbar, drops the selection by swapping in a new empty list,
     * and redraws through refreshAdapter so the adapter sees that list.
     */
    public static void exitSelectionMode(Context context){
        MainActivity.titleView.setText(context.getResources().getString(R.string.app_name));
        MainActivity.toolLayout.setVisibility(View.GONE);
        MainActivity.backButton.setVisibility(View.GONE);
        MainActivity.whatsappButton.setVisibility(View.VISIBLE);
        MainActivity.resumeButton.setVisibility(View.VISIBLE);
        actionModeActive = false;
        selectionMode = false;
        selectedVideos = new ArrayList<>();
        refreshAdapter();
    }

    /**
     * Adds or removes the video at videoPosition. When the last selected video is removed, the
     * title, toolbar and selection state return to normal.
     */
    public static void toggleSelection(Context context, int videoPosition){
        if(actionModeActive) {
            // Membership is checked with VideoItem.equals against the item currently at this
            // position in videoList.
            if (selectedVideos.contains(videoList.get(videoPosition))) {
                selectedVideos.remove(videoList.get(videoPosition));
            } else {
                selectedVideos.add(videoList.get(videoPosition));
            }
            Log.d("multiselectList :", String.valueOf(selectedVideos));
            updateActionButtons();
            // For example, removing the only selected item leaves size 0, which resets the title
            // and toolbar instead of showing "Selected 0".
            if(selectedVideos.size() > 0)
                MainActivity.titleView.setText("Selected "+ selectedVideos.size());
            else {
                MainActivity.titleView.setText(context.getResources().getString(R.string.app_name));
                MainActivity.toolLayout.setVisibility(View.GONE);
                MainActivity.backButton.setVisibility(View.GONE);
                MainActivity.whatsappButton.setVisibility(View.VISIBLE);
                selectionMode = false;
                selectedVideos = new ArrayList<>();
                refreshAdapter();
                actionModeActive = false;
            }
            // The queue receives the current list, which after a reset is the new empty one.
            PlaybackQueue.selectedItems = selectedVideos;
            // Refresh
            refreshAdapter();
        }
    }

    /**
     * Points the adapter at the current static lists before redrawing. This is needed because
     * selectedVideos is replaced rather than cleared.
     */
    public static void refreshAdapter(){
        adapter.selectedVideos = selectedVideos;
        adapter.allVideos = videoList;
        adapter.notifyDataSetChanged();
    }

    /**
     * With none selected, all three actions are disabled. With exactly one, delete, play and
     * rename are enabled. With two or more, delete and play stay enabled but rename is disabled.
     */
    public static void updateActionButtons(){
        if(selectedVideos.size() == 0){
            MainActivity.deleteImage.setImageResource(R.drawable.ic_delete_disable);
            MainActivity.deleteImage.setEnabled(false);
            MainActivity.playImage.setImageResource(R.drawable.ic_play_disable);
            MainActivity.playImage.setEnabled(false);
            MainActivity.renameImage.setImageResource(R.drawable.ic_rename_disable);
            MainActivity.renameImage.setEnabled(false);
        }else if(selectedVideos.size() == 1){
            MainActivity.deleteImage.setImageResource(R.drawable.ic_delete);
            MainActivity.deleteImage.setEnabled(true);
            MainActivity.playImage.setImageResource(R.drawable.play);
            MainActivity.playImage.setEnabled(true);
            MainActivity.renameImage.setImageResource(R.drawable.ic_rename);
            MainActivity.renameImage.setEnabled(true);
        }else{
            MainActivity.deleteImage.setImageResource(R.drawable.ic_delete);
            MainActivity.deleteImage.setEnabled(true);
            MainActivity.playImage.setImageResource(R.drawable.play);
            MainActivity.playImage.setEnabled(true);
            MainActivity.renameImage.setImageResource(R.drawable.ic_rename_disable);
            MainActivity.renameImage.setEnabled(false);
        }
    }

    // Fragment lifecycle

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Treat the fragment as visible from the start so the list gets loaded
        setUserVisibleHint(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the list is reloaded from MediaStore. If the
        // static views or adapter are still null, as on the call from onCreate before the first
        // onCreateView, the NullPointerException is caught and creation goes on.
        if (isVisibleToUser) {
            try {
                videoList.clear();
                loadVideos(getActivity());
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
