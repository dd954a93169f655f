/*
 * Builds the list of folders that hold videos, using MediaStore, and shows it in a RecyclerView.
 * openFolder replaces the screen with a VideoListFolderViseFragment for one folder. loadFolders
 * refills static lists that the adapter holds by reference, so callers reload and then call
 * adapter.notifyDataSetChanged, as setUserVisibleHint does. The call from onCreate comes before
 * the views are bound, so it ends in a NullPointerException that setUserVisibleHint catches.
 * onResume separately shows or hides an image folder entry, based on the .jpg files in a fixed
 * directory on external storage.
 */
package com.norvano.player.opula.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvano.player.opula.R;
import com.norvano.player.opula.activity.MainActivity;
import com.norvano.player.opula.adapter.AllVideoFolderAdapter;

import app.ui.listener.FolderItemClickListener;
import app.ui.listener.FolderRefreshListener;
import app.ui.listener.FolderScrollListener;
import app.ui.listener.ScreenshotClickListener;
import app.video.player.core.model.FolderInfo;
import app.video.player.core.util.AppSettings;

import e.p.a.e_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FolderOfVideoFragment extends Fragment {
    /**
     * Every path MediaStore returned on the last loadFolders call, as collected by
     * getAllVideoPaths.
     */
    public static String[] videoPaths;
    public static RecyclerView recyclerView;
    /**
     * Holds the second video query of loadFolders, which is closed before loadFolders returns.
     */
    public static Cursor cursor;
    /**
     * Built in onCreateView over folderInfoList itself, so refilling that list and notifying the
     * adapter updates the screen without a new adapter.
     */
    public static AllVideoFolderAdapter adapter;
    public static RelativeLayout noVideoFoundLayout;
    /**
     * Distinct parent directories of the videos, in the order the query first returned them.
     */
    public static ArrayList<String> folderList = new ArrayList<>();
    public static ArrayList<FolderInfo> folderInfoList = new ArrayList<>();
    /**
     * Mixes the full video paths from getAllVideoPaths with one parent directory entry per video,
     * and is re-sorted after each parent is added.
     */
    public static ArrayList<String> pathList = new ArrayList<>();

    /**
     * Names in the image directory that contain ".jpg", refilled by updateImageFolder.
     */
    public ArrayList<String> jpgNames = new ArrayList<>();


    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.imageFolder)
    public LinearLayout imageFolder;

    /**
     * Runs two MediaStore queries: the first adds full video paths to pathList, the second adds
     * one parent directory per video. With /a/x.mp4, /a/y.mp4 and /b/z.mp4, folderList becomes
     * [/a, /b], and the entry for /a gets folderName "a", videoCount 2 and path /a.
     */
    public static void loadFolders(Context context) {
        pathList.clear();
        folderList.clear();
        videoPaths = getAllVideoPaths(context);
        for (int i = 0; i < videoPaths.length; i++) {
            pathList.add(videoPaths[i]);
        }

        String[] projection = {MediaStore.Video.Media.DATA};
        cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        while (cursor.moveToNext()) {
            int index = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            String videoPath = cursor.getString(index);
            File videoFile = new File(videoPath);

            pathList.add(videoFile.getParent());
            Collections.sort(pathList);
            // The contains check keeps folderList free of duplicates, so each directory yields
            // exactly one FolderInfo.
            if (!folderList.contains(videoFile.getParent())) {
                folderList.add(videoFile.getParent());
            }
            Log.e("folderPath", "folderPath : " + folderList);
        }
        cursor.close();

        // pathList also holds the full paths, so it is empty only when neither query returned a
        // row. noVideoFoundLayout must already be set by onCreateView.
        if (pathList.size() == 0) {
            noVideoFoundLayout.setVisibility(View.VISIBLE);
        } else {
            noVideoFoundLayout.setVisibility(View.GONE);
        }
        // Cleared in place rather than replaced, because the adapter keeps a reference to this
        // same list.
        folderInfoList.clear();
        for (int i = 0; i < folderList.size(); i++) {
            FolderInfo folderInfo = new FolderInfo();
            File folderFileName = new File(folderList.get(i));
            folderInfo.folderName = folderFileName.getName();
            // Each parent path appears in pathList once per video it holds.
            folderInfo.videoCount = Collections.frequency(pathList, folderList.get(i));
            folderInfo.path = folderList.get(i);

            folderInfoList.add(folderInfo);
        }
    }

    /**
     * The new fragment's arguments hold the folder path under "folderName" and the folder name
     * under "folder". Before the swap, this sets AppSettings.folderMode, hides MainActivity's tabs
     * and shows the folder name and the back button.
     */
    public void openFolder(VideoListFolderViseFragment fragment, int position) {
        String folderName;
        String folderPath;
        Fragment videoListFolderVise = null;

        try {
            folderPath = folderInfoList.get(position).path;
            folderName = folderInfoList.get(position).folderName;

            videoListFolderVise = new VideoListFolderViseFragment();
            Bundle bundle = new Bundle();
            bundle.putString("folderName", folderPath);
            bundle.putString("folder", folderName);
            videoListFolderVise.setArguments(bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }

        AppSettings.folderMode = true;
        MainActivity.tabContainer.setVisibility(View.GONE);
        MainActivity.titleView.setText(folderInfoList.get(position).folderName);
        MainActivity.backButton.setVisibility(View.VISIBLE);

        String backStateName = videoListFolderVise.getClass().getName();
        FragmentManager manager = getActivity().getSupportFragmentManager();
        // If a back stack entry named after this fragment class already exists, flags 0 pop
        // everything above it and leave it on top; the fragment built above is then not used.
        boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);
        if (!fragmentPopped) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.fragmentLayout, videoListFolderVise);
            ft.addToBackStack(backStateName);
            ft.commit();
        }
    }


    public FolderOfVideoFragment() {

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_folder_of_video, container, false);

        // Must run before the refresh and image-folder code below, since it fills
        // swipeRefreshLayout and imageFolder.
        ButterKnife.bind(this, view);
        // The static views are assigned before loadFolders because it sets noVideoFoundLayout's
        // visibility.
        recyclerView = view.findViewById(R.id.recyclerFolderList);
        noVideoFoundLayout = view.findViewById(R.id.noVideoFound);
        RecyclerView.LayoutManager layoutManager;

        // gridMode selects a two-column grid; otherwise the folders show as a vertical list.
        if (!AppSettings.gridMode) {
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        } else {
            layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        }
        recyclerView.setLayoutManager(layoutManager);

        loadFolders(getActivity());

        e_2
                .e(imageFolder)
                .d(new ScreenshotClickListener(this));


        recyclerView.addOnScrollListener(new FolderScrollListener(this));
        swipeRefreshLayout.setOnRefreshListener(new FolderRefreshListener(this));

        swipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(android.R.color.holo_blue_bright),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_red_light),
                getResources().getColor(android.R.color.black)
        );


        // The adapter wraps folderInfoList as filled by the loadFolders call above.
        adapter = new AllVideoFolderAdapter(getActivity(), folderInfoList);
        recyclerView.setAdapter(adapter);

        try {
            adapter.listener = new FolderItemClickListener(this);
        } catch (
                Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    // Shows the image folder entry only when the app folder holds .jpg files.
    public final void updateImageFolder() {


        // A fixed folder directly under the external storage root; if it does not exist,
        // imageFolder keeps whatever visibility it had.
        String jpgDirPath = Environment.getExternalStorageDirectory() +
                File.separator + "HD Video Player" + "/";

        File jpgDir = new File(jpgDirPath);
        if (jpgDir.exists()) {

            String[] jpgFileList = jpgDir.list();


            // Cleared each pass so repeated onResume calls do not pile up duplicate names.
            jpgNames.clear();
            for (int j = 0; j < jpgFileList.length; j++) {
                File filenew = new File(jpgFileList[j]);
                // The check is case-sensitive and matches anywhere in the name, so "a.jpg.bak"
                // counts and "A.JPG" does not.
                if (filenew.getName().contains(".jpg")) {
                    jpgNames.add(jpgFileList[j]);
                }
            }

            if (jpgNames.size() == 0) {

                imageFolder.setVisibility(View.GONE);
            } else {
                imageFolder.setVisibility(View.VISIBLE);

            }
        }

    }

    /**
     * Returns the DATA value of every external video row in query order; a null cursor gives an
     * empty array. Column 0 is DATA because the projection has only that column.
     */
    public static String[] getAllVideoPaths(Context context) {
        final Uri uri;
        final Cursor cursor;

        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String videoPath = null;

        String[] projection = {MediaStore.MediaColumns.DATA};

        cursor = context.getContentResolver().query(uri, projection, null, null, null);

        ArrayList<String> videoPaths = new ArrayList<String>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                videoPath = cursor.getString(0);
                videoPaths.add(videoPath);
            }
            cursor.close();
        }

        return videoPaths.toArray(new String[videoPaths.size()]);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so swipeRefreshLayout is still null; loadFolders may run, then
        // the refresh stops on a NullPointerException that is caught.
        this.setUserVisibleHint(true);


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // Reloads folders, stops the refresh spinner and redraws the list; a NullPointerException
        // at any step skips the steps after it.
        if (isVisibleToUser) {
            try {

                loadFolders(getActivity());
                swipeRefreshLayout.setRefreshing(false);
                adapter.notifyDataSetChanged();

                SharedPreferences preferences = getActivity().getSharedPreferences("my", Context.MODE_PRIVATE);
                String url = preferences.getString("videourl", "");
                // Hides the resume button when the "my" preferences hold no "videourl"; nothing
                // here makes it visible again.
                if (url.equals("")) {
                    MainActivity.resumeButton.setVisibility(View.GONE);
                }
            } catch (
                    NullPointerException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Rechecks the image folder on every resume; a null view is caught.
            updateImageFolder();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
