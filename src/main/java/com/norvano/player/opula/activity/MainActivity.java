/*
 * Runs the main video library screen: a ViewPager with local-video (0), folder (1) and
 * recent-video (2) tabs, a toolbar for selection, search, sort and grid or list layout, and a
 * bottom bar of per-video actions. Views and the working path sit in static fields, so fragments
 * and listener objects reach them directly, while this class reads and rebuilds the fragments'
 * static lists, adapters and recycler views. Info, share, rename and delete act on
 * currentVideoPath, which a row menu or toolbar button sets first. Every player start fills the
 * static PlaybackQueue fields first. onCreate binds the ButterKnife fields before setupViews uses
 * them.
 */
package com.norvano.player.opula.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.norvano.player.opula.R;
import com.norvano.player.opula.adapter.AllVideoAdapter;
import com.norvano.player.opula.adapter.AllVideoFolderAdapter;
import com.norvano.player.opula.adapter.RecentVideoAdapter;
import com.norvano.player.opula.fragment.FolderOfVideoFragment;
import com.norvano.player.opula.fragment.RecentVideoFragment;
import com.norvano.player.opula.fragment.VideoListFolderViseFragment;

import app.callbacks.DeleteVideosListener;
import app.callbacks.MainCancelDialogListener;
import app.callbacks.MainCloseDialogListener;
import app.callbacks.MainDialogCancelListener;
import app.callbacks.MainDialogCloseListener;
import app.callbacks.MainDialogDismissListener;
import app.callbacks.MainDismissListener;
import app.callbacks.UpdateAppListener;
import app.video.player.core.model.VideoItem;
import app.ui.listener.LocalVideoFragment;
import app.ui.pager.MainTabsPagerAdapter;
import app.video.player.core.util.AppSettings;
import app.video.player.core.util.PlaybackQueue;
import common.util.AppStateUtils;

import e.h.b.c.a.c_2;
import e.h.b.c.a.e_2;
import e.h.b.c.a.k_2;
import e.h.b.c.d.n.m;
import e.h.b.c.g.a.ao2;
import e.h.d.m.y;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;
import org.jsoup.select.Collector;

/**
 * Acts as the click listener for its own bound buttons and as the item listener of the tool popup
 * menu. The static view fields are reassigned on every setupViews run, so they point at the views
 * of the most recently created instance of this activity.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {


    /**
     * Log tag taken from the class's simple name, used by most Log calls here.
     */
    public static String TAG = MainActivity.class.getSimpleName();
    public static final boolean DEBUG = false;


    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    /**
     * Opens the main_tool popup through onClick; the item the user picks arrives in
     * onMenuItemClick.
     */
    @BindView(R.id.btnToolMenu)
    public ImageView btnToolMenu;

    /**
     * The four bottom-bar buttons are routed to onClick by id and work on currentVideoPath, so a
     * row's menu click must set that path before the bar is shown.
     */
    @BindView(R.id.btnShareNow)
    public LinearLayout btnShareNow;

    @BindView(R.id.btnDelete)
    public LinearLayout btnDelete;

    @BindView(R.id.btnRename)
    public LinearLayout btnRename;

    @BindView(R.id.btnInformation)
    public LinearLayout btnInformation;
    /**
     * Looked up and loaded in setupViews; it is set VISIBLE only from its listener override.
     */
    public AdView adView;
    /**
     * Latest search text. Each change is lowercased and passed only to the filter of the adapter
     * that belongs to currentTab, so switching tabs does not reapply it to the other lists.
     */
    public String searchQuery="";

    /**
     * Shown when the update check starts and hidden again in UpdateChecker.onPostExecute.
     */
    public ProgressBar progressBar;
    /**
     * Index of the selected pager page: 0 local videos, 1 folders, 2 recent videos; onPageSelected
     * maps every page above 1 to 2. Select-all, search, refresh, delete and rename all branch on
     * it. It starts at 0 before any page is selected.
     */
    public int currentTab=0;

    /**
     * Resume-playback button; it is hidden whenever the "videourl" entry of the "my" preferences
     * is empty, and openPlayer looks up that same path.
     */
    public static CardView resumeButton;
    public static TextView videoTitleView;

    /**
     * Bar of per-video actions; a row's menu click shows it, and a tap on the bar itself, any of
     * its actions or the back key hides it again.
     */
    public static RelativeLayout bottomBarLayout;

    /**
     * Index of the item whose actions are in use: the adapter position from a row menu click, or 0
     * when the toolbar rename or delete acts on the single selected item.
     */
    public static int selectedPosition;
    /**
     * Saved file names from AppStateUtils.getSavedNames, loaded by the layout toggle; the
     * item-click listeners installed there append each newly played name and save the list back.
     */
    public ArrayList<String> nameList;
    /**
     * Installed version name, compared by plain string equality with the store text in
     * UpdateChecker; it stays empty if the package lookup fails.
     */
    public String versionName="";

    /**
     * Double-back exit flag: set by the first back press and cleared 2000 ms later by a posted
     * Runnable.
     */
    public boolean backPressedOnce=false;
    public static CardView whatsappButton;




    // Variable for storing current video file path
    public static String currentVideoPath = "";
    /**
     * Header and selection-mode toolbar views, assigned in setupViews, where the click handlers
     * for select-all, play, rename and delete are attached too.
     */
    public static ImageView selectImage;
    public static ImageView playImage;
    public static ImageView renameImage;
    public static ImageView deleteImage;
    /**
     * Holds the tab strip; openFolder hides it and the back-key paths show it again.
     */
    public static LinearLayout tabContainer;
    /**
     * Made visible by openFolder and hidden again by onBackPressed; its own click simply runs
     * onBackPressed.
     */
    public static ImageView backButton;
    public static TextView titleView;
    /**
     * Detail panel that slideUp animates in after a row's menu click.
     */
    public static LinearLayout detailLayout;
    public static SearchView searchView;


    /**
     * Created in setupViews before any listener that calls it; it is also handed to the listener
     * objects of the multi-delete dialog.
     */
    public VideoActions videoActions;
    public static ImageView menuButton;
    public static LinearLayout bottomLayout;
    public static LinearLayout toolLayout;
    /**
     * Select-all handler for the folder tab; the select button calls it directly when currentTab
     * is 1, so it has to be set before that tap.
     */
    public static View.OnClickListener folderSelectAll;

    /**
     * Resumes the last saved video inside the full local list. It reads the "videourl" path from
     * the "my" preferences, points the queue at LocalVideoFragment.videoList and scans it; the
     * loop has no break, so with duplicate paths the last match wins. Example: a 3-item list whose
     * item 1 matches gives currentPosition 1 and count 3. With no match, currentPosition stays -1.
     */
    public static void openPlayer(MainActivity mainActivity) {
        SharedPreferences sharedPreferences =mainActivity.getSharedPreferences("my", MODE_PRIVATE);
        int position = -1;
        String videoUrl =sharedPreferences.getString("videourl", "");
        // The queue shares the fragment's list object, so later changes to that list show in the
        // queue too.
        PlaybackQueue.videos= LocalVideoFragment.videoList;
        for (int i = 0; i< PlaybackQueue.videos.size(); i++){
            if (PlaybackQueue.videos.get(i).path.equals(videoUrl)){
                position=i;
            }
        }
        PlaybackQueue.currentPosition= position;
        PlaybackQueue.count = LocalVideoFragment.videoList.size();
        Log.e(TAG, "" + PlaybackQueue.videos.size());
        /* Start ExoPlayer Activity (Video Player)*/
        Intent intent = new Intent(mainActivity, VideoExoPlayActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a player activity already on top of the task instead of
        // stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainActivity.startActivity(intent);
    }

    /**
     * Wires every view, listener and global setting of the screen; onCreate calls it once after
     * ButterKnife.bind, and a RuntimeException here stops the rest of the wiring. Order matters:
     * videoActions and the bottom-bar views are assigned before the listeners that use them, and
     * the pager adapter is set before tabLayout is linked to the pager.
     */
    public final void setupViews() {
        // AppSettings.interstitialAd is replaced with a new object configured with the
        // ads_interstial string resource; the resume button reads its state later.
        AppSettings.interstitialAd = new k_2(this);
        AppSettings.interstitialAd.c(getString(R.string.ads_interstial));
        AppSettings.interstitialAd.a(new e_2(new e_2.a()));


        adView = findViewById(R.id.adView);
        e_2 adRequest = new e_2(new e_2.a());
        adView.a(adRequest);
        adView.setAdListener(new c_2() {
            @Override
            public void A() {
                adView.setVisibility(View.VISIBLE);
            }
        });


        // Display width in pixels, stored in AppSettings.screenWidth.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        AppSettings.screenWidth = metrics.widthPixels;

        // sort order initialization
        AppSettings.sortOrder = PreferenceManager.getDefaultSharedPreferences(this).getInt("resume", 0);

        FirebaseInstanceId instanceId=FirebaseInstanceId.g();
        FirebaseInstanceId.d(instanceId.b);
        y.a token = instanceId.j();
        if (instanceId.u(token)) {
            instanceId.r();
        }
        Log.e(TAG, "onNewToken : " + y.a.b(token));
        // These three views are looked up by hand because they are not among the ButterKnife
        // fields.
        searchView = findViewById(R.id.searchView);
        bottomLayout = findViewById(R.id.bottomLayout);
        progressBar = findViewById(R.id.progressBar);

        resumeButton = findViewById(R.id.btnResumeVideo);
        // A NameNotFoundException only prints its trace and leaves versionName empty.
        try {
            PackageInfo pInfo = this.getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
             versionName = pInfo.versionName;
            Log.e("Current Version", "::" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        videoActions = new VideoActions();
        menuButton = findViewById(R.id.btnMenu);
        bottomBarLayout = findViewById(R.id.bottomBarLayout);
        videoTitleView = findViewById(R.id.txtTitleVideo);

        /* Initialize OnClickListener for all interaction items */

        btnInformation.setOnClickListener(this);
        btnRename.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnShareNow.setOnClickListener(this);

        // A tap on the bar itself hides it without running any action.
        bottomBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomBarLayout.setVisibility(View.GONE);
            }
        });
        detailLayout = findViewById(R.id.layoutDetail);

        // The icon follows the grid flag at startup: ic_menu in list mode, menu in grid mode, the
        // same pairing the btnMenu toggle sets later.
        if (!AppSettings.gridMode) {
            menuButton.setImageResource(R.drawable.ic_menu); // List
        } else {
            menuButton.setImageResource(R.drawable.menu); // Grid
        }

        toolLayout = findViewById(R.id.toolLinear);
        backButton = findViewById(R.id.btnBack);
        // The back arrow behaves exactly like the system back key, so all exit rules live in
        // onBackPressed.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        whatsappButton = findViewById(R.id.btnWhatsappVideo);
        selectImage = findViewById(R.id.imgSelect);
        playImage = findViewById(R.id.imgPlay);
        renameImage = findViewById(R.id.imgRename);
        deleteImage = findViewById(R.id.imgDelete);
        titleView = findViewById(R.id.txtTitle);
        tabContainer = findViewById(R.id.layoutTab);
        btnToolMenu.setOnClickListener(this);
        e.p.a.e_2.e(whatsappButton).d(this);
        menuButton.setOnClickListener(this);




        // The adapter goes on before tabLayout.setupWithViewPager below, since the tabs are built
        // from the pager's adapter.
        viewPager.setAdapter(new MainTabsPagerAdapter(getSupportFragmentManager()));
        // Select-all toggles between every item and none. If the selection count differs from the
        // list size, a new list holding all items replaces the selection; otherwise an empty list
        // does. Example: 5 videos with 2 picked gives "Selected 5"; a second tap gives "Selected
        // 0". PlaybackQueue.selectedItems.clear() empties the previously shared list, then the
        // field is repointed to the new selection so play, rename and delete see the same list.
        selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tab indices follow onPageSelected: 0 acts on LocalVideoFragment, 2 on
                // RecentVideoFragment. Tab 1 hands on to the open folder's select-all.
                if (currentTab == 0) {
                    // Outside action mode the tap does nothing on this tab.
                    if (LocalVideoFragment.actionModeActive) {


                        // Only sizes are compared, so a selection as large as the list counts as
                        // full and is cleared.
                        if (LocalVideoFragment.selectedVideos.size() != LocalVideoFragment.videoList.size()) {
                            LocalVideoFragment.selectedVideos = new ArrayList<>();
                            for (int i = 0; i < LocalVideoFragment.videoList.size(); i++) {
                                LocalVideoFragment.selectedVideos.add(LocalVideoFragment.videoList.get(i));
                            }
                        } else {
                            LocalVideoFragment.selectedVideos = new ArrayList<>();
                        }
                        Log.d("multiselectList :", String.valueOf(LocalVideoFragment.selectedVideos));
                        LocalVideoFragment.updateActionButtons();
                        if (LocalVideoFragment.selectedVideos.size() > 0) {
                            titleView.setText("Selected " + LocalVideoFragment.selectedVideos.size());
                        } else {
                            titleView.setText("Selected 0");
                        }
                        PlaybackQueue.selectedItems.clear();
                        PlaybackQueue.selectedItems = LocalVideoFragment.selectedVideos;
                        LocalVideoFragment.refreshAdapter();
                    }
                } else if (currentTab == 1) {
                    folderSelectAll.onClick(view);
                } else if (currentTab == 2) {
                    // Same toggle as tab 0, measured against filteredVideos.
                    if (RecentVideoFragment.selectionMode) {
                        if (RecentVideoFragment.selectedVideos.size() != RecentVideoFragment.filteredVideos.size()) {
                            RecentVideoFragment.selectedVideos = new ArrayList<VideoItem>();
                            for (int i = 0; i < RecentVideoFragment.filteredVideos.size(); i++) {
                                RecentVideoFragment.selectedVideos.add(RecentVideoFragment.filteredVideos.get(i));
                            }
                        } else {
                            RecentVideoFragment.selectedVideos = new ArrayList<VideoItem>();
                        }
                        Log.d("multiselectList :", String.valueOf(RecentVideoFragment.selectedVideos));
                        RecentVideoFragment.updateActionIcons();
                        if (RecentVideoFragment.selectedVideos.size() > 0) {
                            titleView.setText("Selected " + RecentVideoFragment.selectedVideos.size());
                        } else {
                            titleView.setText("Selected 0");
                        }
                        PlaybackQueue.selectedItems.clear();
                        PlaybackQueue.selectedItems = RecentVideoFragment.selectedVideos;
                        RecentVideoFragment.refreshAdapter();
                    }
                }
         
            }
        });

        // Rename from the toolbar acts only when exactly one item is selected; with none or
        // several the tap is ignored. The selected item's path becomes currentVideoPath, which
        // showRenameDialog reads.
        renameImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int size = PlaybackQueue.selectedItems.size();
                if (PlaybackQueue.selectedItems.size() == 1) {
                    selectedPosition=0;
                    currentVideoPath = PlaybackQueue.selectedItems.get(0).path;
                    videoActions.showRenameDialog(MainActivity.this);
                }

            }
        });

        // Exactly one selected item goes to the single-file delete dialog; any other count, zero
        // included, opens the multi-delete layout, whose OK, cancel and dismiss events go to
        // DeleteVideosListener, MainCancelDialogListener and MainDismissListener with
        // videoActions.
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int size = PlaybackQueue.selectedItems.size();
                if (PlaybackQueue.selectedItems.size() == 1) {
                    selectedPosition=0;
                    currentVideoPath = PlaybackQueue.selectedItems.get(0).path;
                    videoActions.showDeleteDialog(MainActivity.this);
                } else {
                    Dialog dialog = new Dialog(MainActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);

                    /* Setup Dialog view*/
                    dialog.setContentView(R.layout.dialog_delete_main);

                    TextView fileNameText = dialog.findViewById(R.id.txtFileName);
                    // The name line is filled from currentVideoPath and then hidden, since this
                    // dialog covers several files.
                    fileNameText.setText(new File(currentVideoPath).getName());
                    fileNameText.setVisibility(View.GONE);

                    Button okButton = dialog.findViewById(R.id.rename);
                    Button cancelButton = dialog.findViewById(R.id.cancel);

                    okButton.setOnClickListener(new DeleteVideosListener(videoActions, dialog));
                    cancelButton.setOnClickListener(new MainCancelDialogListener(videoActions, dialog));
                    dialog.setOnDismissListener(new MainDismissListener(videoActions));
                    dialog.show();
                }
            }
        });

        // The queue becomes the selection list object itself, starting at index 0; count follows
        // its size, so an empty selection gives count 0.
        playImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlaybackQueue.videos = PlaybackQueue.selectedItems;
                PlaybackQueue.count = PlaybackQueue.selectedItems.size();
                PlaybackQueue.currentPosition = 0;
                Intent MyIntent = new Intent(MainActivity.this  , VideoExoPlayActivity.class);
                MainActivity.this.startActivity(MyIntent);
            }
        });
        /* Link the tab layout to the pager */
        tabLayout.setupWithViewPager(viewPager);
        // onQueryTextSubmit returns false so the SearchView keeps its default submit handling;
        // filtering happens on every text change instead.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchQuery = newText;
                // Only the visible tab's adapter is filtered, with the lowercased text. A null
                // adapter returns early, but searchQuery has already been updated.
                if(currentTab==0) {
                    if (LocalVideoFragment.adapter == null)
                        return true;
                    LocalVideoFragment.adapter.getFilter().filter(searchQuery.toLowerCase());
                }else if(currentTab==1){
                    if (FolderOfVideoFragment.adapter==null)
                        return true;
                    FolderOfVideoFragment.adapter.getFilter().filter(searchQuery.toLowerCase());
                }else if (currentTab==2){
                    if (RecentVideoFragment.adapter==null)
                        return true;
                    RecentVideoFragment.adapter.getFilter().filter(searchQuery.toLowerCase());
                }
                return true;
            }
        });

        // onPageScrolled fires repeatedly during a swipe: it can hide the resume button when no
        // path is saved, though only onPageSelected shows it, and it restores bottomLayout if
        // something set it GONE.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                SharedPreferences sharedPreferences = getSharedPreferences("my", MODE_PRIVATE);
                if (sharedPreferences.getString("videourl", "").equals("")) {
                    resumeButton.setVisibility(View.INVISIBLE);
                }
                if (bottomLayout.getVisibility()==View.GONE){
                    bottomLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageSelected(int i) {
                // The resume button mirrors whether a "videourl" path is saved in the "my"
                // preferences.
                SharedPreferences sharedPreferences = getSharedPreferences("my", MODE_PRIVATE);
                if (sharedPreferences.getString("videourl", "").equals("")) {
                    resumeButton.setVisibility(View.INVISIBLE);
                } else {
                    resumeButton.setVisibility(View.VISIBLE);
                }
                // Page 0 also repoints PlaybackQueue.videos at the local video list, skipped
                // while that list is still null. Every page past 1 counts as tab 2.
                if (i == 0) {
                    currentTab=0;

                    if (LocalVideoFragment.videoList != null) {
                        PlaybackQueue.videos = LocalVideoFragment.videoList;
                    }
                } else if (i == 1) {
                    currentTab=1;

                } else {
                    currentTab=2;

                }
                // Leaving a page ends selection: local selection mode is exited if active,
                // otherwise a fully selected recent list is reset; at most one of the two runs per
                // page change.
                if (LocalVideoFragment.selectionMode) {
                    LocalVideoFragment.exitSelectionMode(MainActivity.this);
                }else if (RecentVideoFragment.allSelected){
                    RecentVideoFragment.resetSelection(MainActivity.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Resume first checks state held in AppSettings.interstitialAd. If that check yields true,
        // its e() method is called and openPlayer runs from the callback registered next, which
        // also passes a fresh request; otherwise openPlayer runs at once.
        e.p.a.e_2.e(resumeButton).d(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Check whether the interstitial ad has been loaded
                ao2 adManager = AppSettings.interstitialAd.a;
                boolean loaded = false;
                try {
                    // A null e_4 or a RemoteException leaves loaded false, so playback still opens
                    // directly.
                    if (adManager.e_4 != null) {
                        loaded = adManager.e_4.r();
                    }
                } catch (RemoteException e) {
                    m.N3("#007 Could not call remote method.", e);
                }
                if (loaded){
                    AppSettings.interstitialAd.e();
                    AppSettings.interstitialAd.b(new c_2() {
                        @Override
                        public void d() {

                            openPlayer(MainActivity.this);
                            AppSettings.interstitialAd.a(new e_2(new e_2.a()));
                        }
                    });
                }else {
                    openPlayer(MainActivity.this);
                }
            }
        });
    }


    /**
     * Opens the video list of folderInfoList[position] as a fragment in fragmentLayout, with
     * "folderName" and "folder" as arguments, and switches the header to folder mode: tabs hidden,
     * back button shown, folder as title.
     */
    public void openFolder(VideoListFolderViseFragment videolistfoldervise, int position) {


        Fragment fragment = null;

        try {

            String folderPath = FolderOfVideoFragment.folderInfoList.get(position).path;
            String folderName = FolderOfVideoFragment.folderInfoList.get(position).folderName;

            fragment = new VideoListFolderViseFragment();

            Bundle bundle = new Bundle();
            // Key "folderName" holds the folder path and key "folder" the folder's display name.
            bundle.putString("folderName", folderPath);
            bundle.putString("folder", folderName);

            fragment.setArguments(bundle);


        } catch (Exception e) {
            e.printStackTrace();
        }


        // folderMode true routes the next back press to the folder branch of onBackPressed, which
        // reloads the folder list and restores this header.
        AppSettings.folderMode = true;
        tabContainer.setVisibility(View.GONE);
        titleView.setText(FolderOfVideoFragment.folderInfoList.get(position).folderName);
        backButton.setVisibility(View.VISIBLE);


        // Every folder view uses the class name as its back-stack name. popBackStackImmediate with
        // flags 0 pops the states above the newest entry of that name; when it reports a pop, no
        // new transaction is made, otherwise the fragment replaces fragmentLayout's content and is
        // added under that name so the back key can pop it.
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);

        if (!fragmentPopped) { //not in back stack
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.fragmentLayout, fragment);
            ft.addToBackStack(backStateName);
            ft.commit();
        }



    }


    /**
     * Handles the bound bottom-bar buttons, the tool menu button, btnWhatsappVideo and the layout
     * toggle by view id. Share and WhatsApp only build an Intent, which is started after the
     * switch; the other cases act in place, and each bottom-bar case hides the bar first.
     */
    @Override
    public void onClick(View view) {
        Intent intent  = null;

        switch (view.getId()) {

            case R.id.btnDelete:
                bottomBarLayout.setVisibility(View.GONE);
                videoActions.showDeleteDialog(MainActivity.this);
                break;

            case R.id.btnInformation:
                /*
                  Show properties of the currently selected video
                 */
                bottomBarLayout.setVisibility(View.GONE);

                // The info dialog reads the metadata of currentVideoPath, releases the retriever,
                // then formats and fills name, path, length, size, date and resolution.
                Dialog infoDialog = new Dialog(MainActivity.this);
                infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                infoDialog.setCancelable(true);

                /* Setup Dialog view*/
                infoDialog.setContentView(R.layout.dialog_info_main);

                TextView infoTitle = infoDialog.findViewById(R.id.txttitle);
                TextView mname = infoDialog.findViewById(R.id.filename);
                TextView mloc = infoDialog.findViewById(R.id.location);
                TextView mlen = infoDialog.findViewById(R.id.length);
                TextView msize = infoDialog.findViewById(R.id.size);
                TextView mdate = infoDialog.findViewById(R.id.date);
                TextView okText = infoDialog.findViewById(R.id.btnOk);
                okText.setOnClickListener(new MainCloseDialogListener(videoActions, infoDialog));
                TextView mResolution = infoDialog.findViewById(R.id.resolution);

                /* Sets Video Info title*/
                infoTitle.setText("Video Info");

                File f = new File(currentVideoPath);
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                // setDataSource reads currentVideoPath directly, so the path must name a readable
                // file.
                retriever.setDataSource(currentVideoPath);
                // extractMetadata returns null for an absent key; a file without a width or height
                // shows the resolution as 0.
                int width = Integer.valueOf(Objects.toString(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), "0"));
                int height = Integer.valueOf(Objects.toString(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), "0"));
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // The retriever is released right after the three reads; an IOException from
                // release is only printed.
                try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }

                // Duration in milliseconds is split into hours, minutes within the hour and
                // seconds within the minute. Example: 3725000 ms gives 1 h, 62 - 60 = 2 min and
                // 3725 - 3720 = 5 s, shown as "01:02:05".
                long videoDurationInMill = Integer.parseInt(time);
                String videoDuration = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(videoDurationInMill),
                        TimeUnit.MILLISECONDS.toMinutes(videoDurationInMill)
                                - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(videoDurationInMill)),
                        TimeUnit.MILLISECONDS.toSeconds(videoDurationInMill)
                                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoDurationInMill)));

                long filesize = f.length();
                // Date.toString of the file's last-modified time, in the device's default time
                // zone.
                String date = String.valueOf(new Date(f.lastModified()));
                String fSize;
                StringBuilder mSb = new StringBuilder();

                // The unit is picked by the number of whole 1024 steps, floor(log10(size) /
                // log10(1024)). Example: 1572864 bytes gives 2.06, so unit MB and 1572864 /
                // 1048576 = 1.5, shown as "1.5 MB (1572864)"; 1000 bytes gives 0.99, shown as
                // "1,000 B (1000)". An empty or missing file gives "0 (0)".
                if (filesize <= 0) {
                    fSize = "0";
                } else {
                    String[] units = new String[]{"B","KB","MB","GB","TB"};
                    int digitGroupsKb = (int) (Math.log10(filesize) /Math.log10(1024));

                    fSize = new DecimalFormat("#,##0.#").format(filesize/Math.pow(1024, digitGroupsKb)) + " " + units[digitGroupsKb];
                }
                mSb.append(fSize);
                mSb.append(" (");
                mSb.append(filesize);
                mSb.append(")");
                String size = mSb.toString();
                String resolution = String.valueOf(width) + " x " + String.valueOf(height);


                /* Sets values for views against its identities*/
                mname.setText(f.getName());
                // The location line shows the full path, not only the folder.
                mloc.setText(currentVideoPath);
                mlen.setText(videoDuration);
                msize.setText(size);
                mdate.setText(date);
                mResolution.setText(resolution);

                /* Show dialog*/
                infoDialog.show();
                break;

            case R.id.btnRename:
                // Hide RelativeLayout of interaction i.e. (delete Rename etc.)
                bottomBarLayout.setVisibility(View.GONE);
                videoActions.showRenameDialog(MainActivity.this);
                break;

            case R.id.btnShareNow:
                // Share selected video with some application
                // Hide RelativeLayout of interaction i.e. (delete Rename etc.)

                File videoFileToShare = new File(currentVideoPath);
                bottomBarLayout.setVisibility(View.GONE);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                share.putExtra(Intent.EXTRA_SUBJECT, videoFileToShare.getName());
                share.putExtra(Intent.EXTRA_TITLE, videoFileToShare.getName());
                // The file goes as a file Uri in EXTRA_STREAM, with its name as subject and title;
                // the chooser is titled with str_share_this_video.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(videoFileToShare));
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                intent = Intent.createChooser(share, getString(R.string.str_share_this_video));
                break;

            case R.id.btnToolMenu:
                // The popup inflates main_tool and reports the picked item to onMenuItemClick.
                PopupMenu popup = new PopupMenu(MainActivity.this, view);
                popup.getMenuInflater().inflate(R.menu.main_tool, popup.getMenu());
                popup.setOnMenuItemClickListener(MainActivity.this);
                popup.show();
                break;

            case R.id.btnWhatsappVideo:
                // Opens WhatsAppVideoActivity, reusing an instance already on top; the intent is
                // started after the switch.
                intent  = new Intent(MainActivity.this, WhatsAppVideoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                break;

            // Writes the "menu" flag as the opposite of AppStateUtils.isGridMode's current result, then reads
            // gridMode back from AppStateUtils.isGridMode, so the icon and gridMode follow the stored value.
            case R.id.btnMenu:
                // nameList is reloaded from storage on each toggle, so the listeners installed
                // below start from the saved names.
                nameList = AppStateUtils.getSavedNames(this);
                if (!AppStateUtils.isGridMode(getApplicationContext())) {
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("menu", true).commit();
                    menuButton.setImageResource(R.drawable.menu);
                }else {
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("menu", false).commit();
                    menuButton.setImageResource(R.drawable.ic_menu);
                }

                // Update global boolean value for GridMode (true if GridMode is already set by user)
                AppSettings.gridMode = AppStateUtils.isGridMode(getApplicationContext());

            // Validate existence of parent View Group of RecyclerView
            // i.e. all videos list from local storage
            if (LocalVideoFragment.adapter != null) {

                // Reset RecyclerView
                LocalVideoFragment.recyclerView.setLayoutManager(null);
                // Layout manager and adapter are detached before the new manager is attached, so
                // no rows from the old layout remain. The same rebuild repeats below for the
                // recent, folder and folder-content lists, each only when that fragment's adapter
                // already exists.
                LocalVideoFragment.recyclerView.setAdapter(null);

                RecyclerView.LayoutManager grid;

                // List mode uses one vertical column; grid mode uses a two-column vertical grid.
                if (!AppSettings.gridMode) {
                    grid = new LinearLayoutManager(MainActivity.this, GridLayoutManager.VERTICAL, false);
                } else {
                    grid = new GridLayoutManager(MainActivity.this, 2, GridLayoutManager.VERTICAL, false);
                }

                LocalVideoFragment.recyclerView.setLayoutManager(grid);

                // Recreate the adapter for the selected layout
                LocalVideoFragment.adapter = new AllVideoAdapter(MainActivity.this, LocalVideoFragment.videoList, LocalVideoFragment.selectedVideos);

                // Attach the adapter to the list
                LocalVideoFragment.recyclerView.setAdapter(LocalVideoFragment.adapter);

                // A new listener is installed on every rebuild. An item click queues the whole
                // local list at the tapped index and starts the player; a menu click opens the
                // bottom bar for that row.
                LocalVideoFragment.adapter.listener = new AllVideoAdapter.VideoActionListener() {
                    @Override
                    public void onItemClick(int position) {
                        PlaybackQueue.videos = LocalVideoFragment.videoList;
                        String path = LocalVideoFragment.videoList.get(position).path;
                        /*
                          save queue size and item position (videos_fragment grid or list) to be played.
                         */
                        PlaybackQueue.count = PlaybackQueue.videos.size();
                        PlaybackQueue.currentPosition = position;


                        /* Start ExoPlayer Activity (Video Player)*/
                        Intent intent = new Intent(MainActivity.this, VideoExoPlayActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        if (!nameList.contains(LocalVideoFragment.videoList.get(position).fileName)) {
                            // Appends the file name at the end, passes the list to AppStateUtils.saveNames and
                            // re-reads it with AppStateUtils.getSavedNames, then clears videoList in place before
                            // loadVideos refills it and scrolls back to the tapped position.
                            nameList.add(nameList.size(), LocalVideoFragment.videoList.get(position).fileName);
                            AppStateUtils.saveNames(MainActivity.this, nameList);
                            Log.e(TAG, "nameListrrrrrNew : " + nameList.size());
                            nameList = AppStateUtils.getSavedNames(MainActivity.this);
                            PlaybackQueue.savedNames = nameList;
                            // PlaybackQueue.videos was pointed at this same list object above, so
                            // clear() empties the queue's list too; the list is then reloaded,
                            // redrawn and scrolled back to the tapped position.
                            LocalVideoFragment.videoList.clear();
                            LocalVideoFragment.loadVideos(getApplicationContext());
                            LocalVideoFragment.adapter.notifyDataSetChanged();
                            LocalVideoFragment.swipeRefreshLayout.setRefreshing(false);
                            LocalVideoFragment.recyclerView.scrollToPosition(position);
                        }
                    }

                    // Records the row's position and path so the bar's info, share, rename and
                    // delete act on it, then shows the bar and slides in the detail panel.
                    @Override
                    public void onMenuClick(int position) {
                        selectedPosition=position;
                        bottomBarLayout.setVisibility(View.VISIBLE);
                        videoTitleView.setText(LocalVideoFragment.videoList.get(position).title);
                        currentVideoPath = LocalVideoFragment.videoList.get(position).path;
                        slideUp(detailLayout);
                    }
                };

                // Notify the adapter of dataset changes
                LocalVideoFragment.adapter.notifyDataSetChanged();

            }
            // Recent-list rebuild; its adapter also receives nameList.
            if (RecentVideoFragment.adapter!= null) {

                // Reset RecyclerView
                RecentVideoFragment.recyclerView.setLayoutManager(null);
                RecentVideoFragment.recyclerView.setAdapter(null);

                RecyclerView.LayoutManager grid;

                if (!AppSettings.gridMode) {
                    grid = new LinearLayoutManager(MainActivity.this, GridLayoutManager.VERTICAL, false);
                } else {
                    grid = new GridLayoutManager(MainActivity.this, 2, GridLayoutManager.VERTICAL, false);
                }


                RecentVideoFragment.recyclerView.setLayoutManager(grid);

                // Recreate the adapter for the selected layout
                RecentVideoFragment.adapter = new RecentVideoAdapter(MainActivity.this, RecentVideoFragment.filteredVideos, RecentVideoFragment.selectedVideos,nameList);

                // Attach the adapter to the list
                RecentVideoFragment.recyclerView.setAdapter(RecentVideoFragment.adapter);

                RecentVideoFragment.adapter.listener = new RecentVideoAdapter.OnItemActionListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The queue is the filtered list, so position indexes that list rather
                        // than allVideos.
                        PlaybackQueue.videos = RecentVideoFragment.filteredVideos;
                        String path = RecentVideoFragment.filteredVideos.get(position).path;
                        PlaybackQueue.count = PlaybackQueue.videos.size();
                        PlaybackQueue.currentPosition = position;

                        /* Start ExoPlayer Activity (Video Player) */
                        Intent intent = new Intent(getApplicationContext(), VideoExoPlayActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);

                        // A newly played name here is appended, saved and re-read, but the list is
                        // not reloaded; the adapter is only notified.
                        if (!nameList.contains(RecentVideoFragment.filteredVideos.get(position).fileName)) {
                            nameList.add(nameList.size(), RecentVideoFragment.filteredVideos.get(position).fileName);
                            AppStateUtils.saveNames(MainActivity.this, nameList);
                            Log.e(TAG, "nameListrrrrrNew : " + nameList.size());
                            nameList = AppStateUtils.getSavedNames(MainActivity.this);
                            RecentVideoFragment.adapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onMenuClick(int position) {
                        selectedPosition=position;
                        bottomBarLayout.setVisibility(View.VISIBLE);
                        videoTitleView.setText(RecentVideoFragment.filteredVideos.get(position).title);
                        currentVideoPath = RecentVideoFragment.filteredVideos.get(position).path;
                        slideUp(detailLayout);
                    }
                };

                // Notify the adapter of dataset changes
                RecentVideoFragment.adapter.notifyDataSetChanged();

            }

            // Validate existence of parent View Group of RecyclerView
            // i.e. folder lists from local storage
            if (FolderOfVideoFragment.adapter != null) {

                // Reset RecyclerView
                FolderOfVideoFragment.recyclerView.setLayoutManager(null);
                FolderOfVideoFragment.recyclerView.setAdapter(null);

                RecyclerView.LayoutManager grid;

                if (!AppSettings.gridMode) {
                    grid = new LinearLayoutManager(MainActivity.this, GridLayoutManager.VERTICAL, false);
                } else {
                    grid = new GridLayoutManager(MainActivity.this, 2, GridLayoutManager.VERTICAL, false);
                }


                FolderOfVideoFragment.recyclerView.setLayoutManager(grid);

                // Recreate the folder adapter for the selected layout
                FolderOfVideoFragment.adapter = new AllVideoFolderAdapter(MainActivity.this, FolderOfVideoFragment.folderInfoList);

                // Attach the folder adapter
                FolderOfVideoFragment.recyclerView.setAdapter(FolderOfVideoFragment.adapter);

                // Folder rows open their contents through openFolder; a NullPointerException there
                // is printed and the tap goes no further.
                FolderOfVideoFragment.adapter.listener = new AllVideoFolderAdapter.FolderClickListener() {
                    @Override
                    public void onFolderClick(int position) {
                        VideoListFolderViseFragment fragment;
                        try {
                            fragment = new VideoListFolderViseFragment();
                            openFolder(fragment, position);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                };

                // Notify the folder adapter of dataset changes
                FolderOfVideoFragment.adapter.notifyDataSetChanged();

            }

            // Validate existence of parent View Group of RecyclerView
            // i.e. folder specific video lists from selected folder
            if (VideoListFolderViseFragment.adapter != null) {

                // Reset RecyclerView
                VideoListFolderViseFragment.recyclerView.setLayoutManager(null);
                VideoListFolderViseFragment.recyclerView.setAdapter(null);

                RecyclerView.LayoutManager grid;

                if (!AppSettings.gridMode) {
                    grid = new LinearLayoutManager(MainActivity.this, GridLayoutManager.VERTICAL, false);
                } else {
                    grid = new GridLayoutManager(MainActivity.this, 2, GridLayoutManager.VERTICAL, false);
                }

                VideoListFolderViseFragment.recyclerView.setLayoutManager(grid);

                // Recreate the adapter for the selected layout
                VideoListFolderViseFragment.adapter = new AllVideoAdapter(MainActivity.this, VideoListFolderViseFragment.videoList, VideoListFolderViseFragment.selectedVideos);

                // Attach the adapter to the list
                VideoListFolderViseFragment.recyclerView.setAdapter(VideoListFolderViseFragment.adapter);

                VideoListFolderViseFragment.adapter.listener = new AllVideoAdapter.VideoActionListener() {
                    @Override
                    public void onItemClick(int position) {
                        // In folder views the watched-name list is PlaybackQueue.savedNames
                        // itself, appended to in place and passed to AppStateUtils.saveNames.
                        PlaybackQueue.videos = VideoListFolderViseFragment.videoList;
                        PlaybackQueue.count = PlaybackQueue.videos.size();
                        PlaybackQueue.currentPosition = position;
                        /* Start ExoPlayer Activity (Video Player)*/
                        Intent intent = new Intent(getApplicationContext(), VideoExoPlayActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        startActivity(intent);
                        Log.e(TAG, "nameListrrrrrOld : " + PlaybackQueue.savedNames.size());

                        // Names are compared exactly, so a name already in savedNames is not added
                        // a second time.
                        if (!PlaybackQueue.savedNames.contains(VideoListFolderViseFragment.videoList.get(position).fileName)) {
                            PlaybackQueue.savedNames.add(PlaybackQueue.savedNames.size(), VideoListFolderViseFragment.videoList.get(position).fileName);
                            AppStateUtils.saveNames(MainActivity.this, PlaybackQueue.savedNames);
                            Log.e(TAG, "nameListrrrrrNew : " + PlaybackQueue.savedNames.size());
                        }
                    }

                    @Override
                    public void onMenuClick(int position) {
                        selectedPosition=position;
                        bottomBarLayout.setVisibility(View.VISIBLE);
                        videoTitleView.setText(VideoListFolderViseFragment.videoList.get(position).title);
                        currentVideoPath = VideoListFolderViseFragment.videoList.get(position).path;
                        slideUp(detailLayout);
                    }
                };

                // Notify the adapter of dataset changes
                VideoListFolderViseFragment.adapter.notifyDataSetChanged();

            }
            // All four rebuilds belong to the btnMenu case alone.
            break;
        }
        // Only the share and WhatsApp cases leave intent non-null.
        if (intent != null) {
            startActivity(intent);
        }
    }



    /**
     * Marks one of six sort options and stores it: 0 A to Z, 1 Z to A, 2 size ascending, 3 size
     * descending, 4 time ascending, 5 time descending. The chosen TextView turns colorAccent and
     * the other five black; the number goes to AppStateUtils.saveSortOrder and
     * AppSettings.sortOrder. With reload true the local, recent and folder-content lists are
     * reloaded and their adapters notified. Any other order does nothing. A NullPointerException,
     * as from a fragment not yet created, is swallowed, leaving later reloads undone.
     */
    public void applySortOrder(int order, TextView aToZ, TextView zToA, TextView sizeAsc,
                               TextView sizeDesc, TextView timeAsc, TextView timeDesc, boolean reload) {

        try {
            switch (order) {

                case 0:
                    aToZ.setTextColor(getResources().getColor(R.color.colorAccent));
                    zToA.setTextColor(getResources().getColor(R.color.black));
                    sizeAsc.setTextColor(getResources().getColor(R.color.black));
                    sizeDesc.setTextColor(getResources().getColor(R.color.black));
                    timeAsc.setTextColor(getResources().getColor(R.color.black));
                    timeDesc.setTextColor(getResources().getColor(R.color.black));

                    // The order is passed to AppStateUtils.saveSortOrder and kept in AppSettings.sortOrder before any
                    // reload, so it stays set even if a reload below throws.
                    AppStateUtils.saveSortOrder(this, 0);
                    AppSettings.sortOrder = 0;

                    // Validate if page reloads onClick event or not
                    if (reload) {

                        // Update videos list i.e. sort videos list as well
                        LocalVideoFragment.loadVideos(MainActivity.this);
                        RecentVideoFragment.loadVideos(MainActivity.this);
                        VideoListFolderViseFragment.loadVideos(MainActivity.this);

                        // Ask video and folder list adapter for data set changed and update UI Thread
                        // accordingly
                        LocalVideoFragment.adapter.notifyDataSetChanged();
                        RecentVideoFragment.adapter.notifyDataSetChanged();
                        VideoListFolderViseFragment.adapter.notifyDataSetChanged();
                    }

                    break;

                // Cases 1 to 5 repeat case 0 step for step; only the highlighted TextView and the
                // stored number differ.
                case 1:
                    aToZ.setTextColor(getResources().getColor(R.color.black));
                    zToA.setTextColor(getResources().getColor(R.color.colorAccent));
                    sizeAsc.setTextColor(getResources().getColor(R.color.black));
                    sizeDesc.setTextColor(getResources().getColor(R.color.black));
                    timeAsc.setTextColor(getResources().getColor(R.color.black));
                    timeDesc.setTextColor(getResources().getColor(R.color.black));

                    AppStateUtils.saveSortOrder(this, 1);
                    AppSettings.sortOrder = 1;

                    // Validate if page reloads onClick event or not
                    if (reload) {

                        // Update videos list i.e. sort videos list as well
                        LocalVideoFragment.loadVideos(MainActivity.this);
                        RecentVideoFragment.loadVideos(MainActivity.this);
                        VideoListFolderViseFragment.loadVideos(MainActivity.this);

                        // Ask video and folder list adapter for data set changed and update UI Thread
                        // accordingly
                        LocalVideoFragment.adapter.notifyDataSetChanged();
                        RecentVideoFragment.adapter.notifyDataSetChanged();
                        VideoListFolderViseFragment.adapter.notifyDataSetChanged();
                    }

                    break;

                case 2:
                    aToZ.setTextColor(getResources().getColor(R.color.black));
                    zToA.setTextColor(getResources().getColor(R.color.black));
                    sizeAsc.setTextColor(getResources().getColor(R.color.colorAccent));
                    sizeDesc.setTextColor(getResources().getColor(R.color.black));
                    timeAsc.setTextColor(getResources().getColor(R.color.black));
                    timeDesc.setTextColor(getResources().getColor(R.color.black));

                    AppStateUtils.saveSortOrder(this, 2);
                    AppSettings.sortOrder = 2;

                    // Validate if page reloads onClick event or not
                    if (reload) {

                        // Update videos list i.e. sort videos list as well
                        LocalVideoFragment.loadVideos(MainActivity.this);
                        RecentVideoFragment.loadVideos(MainActivity.this);
                        VideoListFolderViseFragment.loadVideos(MainActivity.this);

                        // Ask video and folder list adapter for data set changed and update UI Thread
                        // accordingly
                        LocalVideoFragment.adapter.notifyDataSetChanged();
                        RecentVideoFragment.adapter.notifyDataSetChanged();
                        VideoListFolderViseFragment.adapter.notifyDataSetChanged();
                    }

                    break;

                case 3:
                    aToZ.setTextColor(getResources().getColor(R.color.black));
                    zToA.setTextColor(getResources().getColor(R.color.black));
                    sizeAsc.setTextColor(getResources().getColor(R.color.black));
                    sizeDesc.setTextColor(getResources().getColor(R.color.colorAccent));
                    timeAsc.setTextColor(getResources().getColor(R.color.black));
                    timeDesc.setTextColor(getResources().getColor(R.color.black));

                    AppStateUtils.saveSortOrder(this, 3);
                    AppSettings.sortOrder = 3;

                    // Validate if page reloads onClick event or not
                    if (reload) {

                        // Update videos list i.e. sort videos list as well
                        LocalVideoFragment.loadVideos(MainActivity.this);
                        RecentVideoFragment.loadVideos(MainActivity.this);
                        VideoListFolderViseFragment.loadVideos(MainActivity.this);

                        // Ask video and folder list adapter for data set changed and update UI Thread
                        // accordingly
                        LocalVideoFragment.adapter.notifyDataSetChanged();
                        RecentVideoFragment.adapter.notifyDataSetChanged();
                        VideoListFolderViseFragment.adapter.notifyDataSetChanged();
                    }

                    break;

                case 4:
                    aToZ.setTextColor(getResources().getColor(R.color.black));
                    zToA.setTextColor(getResources().getColor(R.color.black));
                    sizeAsc.setTextColor(getResources().getColor(R.color.black));
                    sizeDesc.setTextColor(getResources().getColor(R.color.black));
                    timeAsc.setTextColor(getResources().getColor(R.color.colorAccent));
                    timeDesc.setTextColor(getResources().getColor(R.color.black));

                    AppStateUtils.saveSortOrder(this, 4);
                    AppSettings.sortOrder = 4;

                    // Validate if page reloads onClick event or not
                    if (reload) {

                        // Update videos list i.e. sort videos list as well
                        LocalVideoFragment.loadVideos(MainActivity.this);
                        RecentVideoFragment.loadVideos(MainActivity.this);
                        VideoListFolderViseFragment.loadVideos(MainActivity.this);

                        // Ask video and folder list adapter for data set changed and update UI Thread
                        // accordingly
                        LocalVideoFragment.adapter.notifyDataSetChanged();
                        RecentVideoFragment.adapter.notifyDataSetChanged();
                        VideoListFolderViseFragment.adapter.notifyDataSetChanged();
                    }

                    break;

                case 5:
                    aToZ.setTextColor(getResources().getColor(R.color.black));
                    zToA.setTextColor(getResources().getColor(R.color.black));
                    sizeAsc.setTextColor(getResources().getColor(R.color.black));
                    sizeDesc.setTextColor(getResources().getColor(R.color.black));
                    timeAsc.setTextColor(getResources().getColor(R.color.black));
                    timeDesc.setTextColor(getResources().getColor(R.color.colorAccent));

                    AppStateUtils.saveSortOrder(this, 5);
                    AppSettings.sortOrder = 5;

                    // Validate if page reloads onClick event or not
                    if (reload) {

                        // Update videos list i.e. sort videos list as well
                        LocalVideoFragment.loadVideos(MainActivity.this);
                        RecentVideoFragment.loadVideos(MainActivity.this);
                        VideoListFolderViseFragment.loadVideos(MainActivity.this);

                        // Ask video and folder list adapter for data set changed and update UI Thread
                        // accordingly
                        LocalVideoFragment.adapter.notifyDataSetChanged();
                        RecentVideoFragment.adapter.notifyDataSetChanged();
                        VideoListFolderViseFragment.adapter.notifyDataSetChanged();
                    }
                    break;
            }


    } catch (NullPointerException e) {
    }
}

    /**
     * Back unwinds one state per press, first match wins: an active local selection, then folder
     * mode, then a recent selection, then an open bottom bar; only when none apply does the
     * double-press exit check run. The local and recent selection exits and the folder exit also
     * restore the header: app name as title, tabs shown, back arrow hidden.
     */
    @Override
    public void onBackPressed() {
        // The local selection is checked by size first, so a leftover selection ends before folder
        // mode is considered.
        if (LocalVideoFragment.selectedVideos.size() > 0) {
            LocalVideoFragment.exitSelectionMode(getApplicationContext());
            AppSettings.folderMode = false;
            titleView.setText(getResources().getString(R.string.app_name));
            tabContainer.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        } else if (AppSettings.folderMode) {

            // Inside a folder, a selection is cleared first; only a further back press leaves the
            // folder.
            if (VideoListFolderViseFragment.selectedVideos.size() > 0) {
                VideoListFolderViseFragment.resetSelection();
            } else {

                // Reload the folder list before leaving the folder view
                FolderOfVideoFragment.loadFolders(MainActivity.this);
                FolderOfVideoFragment.adapter.notifyDataSetChanged();

                AppSettings.folderMode = false;
                titleView.setText(getResources().getString(R.string.app_name));
                tabContainer.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.GONE);
                // super.onBackPressed pops the folder fragment that openFolder added to the back
                // stack.
                super.onBackPressed();
            }

        } else if (RecentVideoFragment.selectedVideos.size() > 0) {
            RecentVideoFragment.resetSelection(getApplicationContext());
            AppSettings.folderMode = false;
            titleView.setText(getResources().getString(R.string.app_name));
            tabContainer.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        } else if (bottomBarLayout.getVisibility() == View.VISIBLE) {
            bottomBarLayout.setVisibility(View.GONE);
        } else {
            if (!AppSettings.folderMode) {
                    // Exit needs two presses within 2000 ms: the first shows a toast and sets
                    // backPressedOnce, and a Runnable posted on the main thread clears it.
                    // Example: a second press at 1.5 s exits, one at 2.5 s shows the toast again.
                    if (!backPressedOnce) {
                        backPressedOnce=true;
                        Toast.makeText(this,"Press again to exit!",Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                backPressedOnce=false;
                            }
                        },2000);
                    }else {
                        super.onBackPressed();
                    }
            }else {
                AppSettings.folderMode = false;
                titleView.setText(getResources().getString(R.string.app_name));
                tabContainer.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.GONE);
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        try {
            setupViews();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every row of the external video table whose DATA column equals the file's absolute
     * path, passed as a selection argument; no match deletes nothing.
     */
    public static void deleteFromMediaStore(Context context, final File file) {
        context.getContentResolver().delete(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.DATA + "=?", new String[]{file.getAbsolutePath()});
    }


    /**
     * Handles tool popup picks: sort dialog, refresh, resume mode, privacy page, app share,
     * feedback, update check and more apps. Most handled items return true; unknown ids fall
     * through to false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {


        switch (item.getItemId()) {

            case R.id.sort:


                // The sort dialog first marks the stored order without reloading, then each option
                // applies its own number with reload true and dismisses; Cancel only cancels.
                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                /* Setup Dialog view*/
                dialog.setContentView(R.layout.dialog_sort_list);

                /* Find the sort options of the dialog*/
                final TextView aToZText = dialog.findViewById(R.id.txtAToZ);
                final TextView zToAText = dialog.findViewById(R.id.txtZToA);
                final TextView SizeAscText = dialog.findViewById(R.id.txtSizeAse);
                final TextView sizeDesText = dialog.findViewById(R.id.txtSizeDes);
                final TextView TimeAscText = dialog.findViewById(R.id.txtTimeAse);
                final TextView TimeDesText = dialog.findViewById(R.id.txtTimeDes);
                final TextView cancelText = dialog.findViewById(R.id.btnCancel);

                // reload false only recolors and re-stores the current order; a stored value
                // outside 0 to 5 leaves the options in their layout colors.
                switch (AppSettings.sortOrder) {

                    case 0:
                        applySortOrder(0, aToZText, zToAText, SizeAscText, sizeDesText, TimeAscText, TimeDesText, false);
                        break;

                    case 1:
                        applySortOrder(1, aToZText, zToAText, SizeAscText, sizeDesText, TimeAscText, TimeDesText, false);
                        break;

                    case 2:
                        applySortOrder(2, aToZText, zToAText, SizeAscText, sizeDesText, TimeAscText, TimeDesText, false);
                        break;

                    case 3:
                        applySortOrder(3, aToZText, zToAText, SizeAscText, sizeDesText, TimeAscText, TimeDesText, false);
                        break;

                    case 4:
                        applySortOrder(4, aToZText, zToAText, SizeAscText, sizeDesText, TimeAscText, TimeDesText, false);
                        break;

                    case 5:
                        applySortOrder(5, aToZText, zToAText, SizeAscText, sizeDesText, TimeAscText, TimeDesText, false);

                        break;
                }

                aToZText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applySortOrder(0, aToZText, zToAText, SizeAscText, sizeDesText, TimeAscText, TimeDesText, true);
                        dialog.dismiss();
                    }
                });
                zToAText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applySortOrder(1, aToZText, zToAText, SizeAscText, sizeDesText, TimeAscText, TimeDesText, true);
                        dialog.dismiss();
                    }
                });

                /* Assign Click Listener to SizeAscText TextView to sort files in ascending order of size*/
                SizeAscText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applySortOrder(2, aToZText, zToAText, SizeAscText, sizeDesText, TimeAscText, TimeDesText, true);
                        dialog.dismiss();
                    }
                });

                /* Assign Click Listener to sizeDesText TextView to sort files in descending order of size*/
                sizeDesText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applySortOrder(3, aToZText, zToAText, SizeAscText, sizeDesText, TimeAscText, TimeDesText, true);
                        dialog.dismiss();
                    }
                });

                /* Assign Click Listener to TimeAscText TextView to sort files in ascending order of time*/
                TimeAscText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applySortOrder(4, aToZText, zToAText, SizeAscText, sizeDesText, TimeAscText, TimeDesText, true);
                        dialog.dismiss();
                    }
                });

                /* Assign Click Listener to TimeDesText TextView to sort files in descending order of time*/
                TimeDesText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applySortOrder(5, aToZText, zToAText, SizeAscText, sizeDesText, TimeAscText, TimeDesText, true);
                        dialog.dismiss();
                    }
                });

                /*Assign Click Listener to cancelText TextView to dismiss dialog*/
                cancelText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });

                dialog.show();

                return true;

            case R.id.refresh:
                // Refresh reloads only the visible tab's data: local videos, folders, or recent
                // videos for tab 2.
                if (currentTab==0) {
                    LocalVideoFragment.loadVideos(this);
                    LocalVideoFragment.adapter.notifyDataSetChanged();
                }else if(currentTab==1)
                {

                    FolderOfVideoFragment.loadFolders(this);
                    FolderOfVideoFragment.adapter.notifyDataSetChanged();
                }else {

                    RecentVideoFragment.loadVideos(this);
                    RecentVideoFragment.adapter.notifyDataSetChanged();
                }
                return true;

            // Stores playback mode 0 and reads it back into AppSettings.playbackMode, so the
            // global matches what was stored.
            case R.id.resume:
                AppStateUtils.setPlaybackMode(getApplicationContext(), 0);
                AppSettings.playbackMode = AppStateUtils.getPlaybackMode(getApplicationContext());
                return true;
            case R.id.privacy:
                // Opens the privacy page, reusing an instance already on top.
                Intent intent =new Intent(MainActivity.this,PrivacyPolicyUrlActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                return true;
            case R.id.share:
                try {
                    // Shares a plain-text recommendation with a store link built from the package
                    // id; any exception is silently dropped.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    share.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n"+"https://play.google.com/store/apps/details?id=" + "com.norvano.player.opula" + "\n\n");
                    startActivity(Intent.createChooser(share, "HD Video Player"));
                } catch (Exception e) {
                }
                return true;
            case R.id.feedBack:
                startActivity(new Intent(MainActivity.this,FeedbackActivity.class));
                break;
            case R.id.checkForUpdate:
                // The spinner shows while UpdateChecker runs; onPostExecute hides it.
                progressBar.setVisibility(View.VISIBLE);
                new UpdateChecker().execute(new Void[0]);
                return true;
            case R.id.moreApps:
                Intent intent1 = new Intent(this, MoreAppsActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent1);
                return true;
        }
        return false;
    }

    /**
     * Raw AsyncTask: doInBackground fetches the store page off the main thread and returns the
     * version text it finds or null, and onPostExecute shows the result dialog on the main thread.
     * As an inner class it reads progressBar and versionName of the activity.
     */
    public class UpdateChecker extends AsyncTask {
        public final MainActivity activity = MainActivity.this;
        @Override
        public Object doInBackground(Object[] params) {
            String newversion = null;
            try {
                // Read the published version from the store page
                Connection connection = Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en");
                connection.timeout(30000);
                Validate.notNull("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6",
                        "User agent must not be null");
                connection.header("User-Agent",
                        "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                Validate.notNull("http://www.google.com", "Referrer must not be null");
                connection.header("Referer", "http://www.google.com");
                Document document = connection.get();
                // Collects every element whose own text contains "Current Version" and keeps the
                // text of the last child seen; each later child or match overwrites newversion. No
                // match leaves null.
                for (Element element : Collector.collect(new Evaluator.ContainsOwnText("Current Version"), document)) {
                    element.children();
                    for (Element children : element.children()) {
                        newversion = children.text();
                    }
                }

            } catch (IOException e) {
                // An IOException, such as a timeout or HTTP error, is printed and null is
                // returned.
                e.printStackTrace();
            }
            return newversion;
        }

        @Override
        public void onPostExecute(Object o) {
            // The result is compared for plain string equality with versionName: "2.1" against
            // "2.1.0" counts as different and offers an update. A null or empty result shows the
            // up-to-date dialog, and each path ends with exactly one dialog shown.
            String newversion = (String) o;
            super.onPostExecute(newversion);
            progressBar.setVisibility(View.GONE);

            AlertDialog mDialog;
            if (newversion != null && !newversion.isEmpty()) {
                if (!newversion.equals(versionName)) {
                    mDialog = new AlertDialog.Builder(MainActivity.this).create();
                    mDialog.setTitle("Update");
                    mDialog.setIcon(R.mipmap.ic_launcher);
                    mDialog.setMessage("New Update is available");

                    //Listening for the dialog button clicks
                    mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Update", new UpdateAppListener(this));
                    mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new MainDialogCancelListener(this));

                } else {
                    mDialog = new AlertDialog.Builder(MainActivity.this).create();
                    mDialog.setTitle("App is up to date");
                    mDialog.setIcon(R.mipmap.ic_launcher);

                    //Listening for the dialog button click
                    mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new MainDialogDismissListener(this));
                }
            } else {
                // A failed or empty lookup shows the same up-to-date title, closed through
                // MainDialogCloseListener.
                mDialog = new AlertDialog.Builder(MainActivity.this).create();
                mDialog.setTitle("App is up to date");
                mDialog.setIcon(R.mipmap.ic_launcher);

                mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new MainDialogCloseListener(this));
            }


            mDialog.show();
        }


    }

    /**
     * On each return to the screen the folder, recent and folder-content lists reload when their
     * recycler view exists; the local list is not reloaded here. A NullPointerException is logged
     * and skips the remaining reloads.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            if (FolderOfVideoFragment.recyclerView!= null) {
                FolderOfVideoFragment.loadFolders(MainActivity.this);
                FolderOfVideoFragment.adapter.notifyDataSetChanged();
            }
            if (RecentVideoFragment.recyclerView!= null) {
                RecentVideoFragment.loadVideos(MainActivity.this);
                RecentVideoFragment.adapter.notifyDataSetChanged();
            }
            if (VideoListFolderViseFragment.recyclerView!= null) {
                VideoListFolderViseFragment.loadVideos(MainActivity.this);
                VideoListFolderViseFragment.adapter.notifyDataSetChanged();
            }
        } catch (NullPointerException e) {
            Log.e(TAG, "NullPointerException : " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }


    /*
     Animates the detail layout up from the bottom
    */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        // The view starts shifted down by its own height and moves to 0 over 400 ms; fillAfter
        // keeps the end position. Example: a 300 px panel starts 300 px lower. A view not yet laid
        // out has height 0 and does not move.
        TranslateAnimation animate = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animate.setDuration(400);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Delete and rename dialogs for currentVideoPath. As an inner class it uses the activity's
     * preferences, currentTab and resumeButton, and after each change it patches the list of the
     * tab in use: 0 local, 2 recent, any other value the folder-content list.
     */
    public class VideoActions {
        public final MainActivity activity = MainActivity.this;

        /**
         * Show Delete dialog (Custom Dialog)
         *
         * @param mContext Activity Instance
         */
        public void showDeleteDialog(final Activity mContext) {

            // Builds the single-file confirm dialog showing the file name of currentVideoPath.
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);

            /* Setup Dialog view*/
            dialog.setContentView(R.layout.dialog_delete_main);
            TextView fileNameText = dialog.findViewById(R.id.txtFileName);
            fileNameText.setText(new File(currentVideoPath).getName());

            Button okButton = dialog.findViewById(R.id.rename);
            Button cancelButton = dialog.findViewById(R.id.cancel);

            /* Ok button deletes the selected video file permanently*/
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the deleted file is the saved resume path, "videourl" is cleared first so
                    // resume no longer points at it.
                    SharedPreferences pref = getSharedPreferences("my",MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    String videoUrl = pref.getString("videourl", "");

                    if (currentVideoPath.equals(videoUrl)) {
                        editor.putString("videourl", "");
                        editor.commit();
                    }

                    final File currentFile = new File(currentVideoPath);
                    // The result of delete() is not checked; the media store row is removed either
                    // way, then exists() decides whether the canonical path and Context.deleteFile
                    // are tried. deleteFile only removes a file of that name in the app's private
                    // files directory.
                    currentFile.delete();

                    // Remove the file from the media store
                    MainActivity.deleteFromMediaStore(MainActivity.this, currentFile);

                    // ensure existence of target file and try to delete by all means
                    if (currentFile.exists()) {
                        try {
                            currentFile.getCanonicalFile().delete();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        if (currentFile.exists()) {
                            getApplicationContext().deleteFile(currentFile.getName());
                        }
                    }

                    // Entries are matched by absolute path in the list of the tab in use and
                    // removed with notifyItemRemoved; on the recent tab both filteredVideos and
                    // allVideos lose the entry. Selection then ends.
                    if (currentTab==0) {
                        for (int i = 0; i < LocalVideoFragment.videoList.size(); i++) {
                            if (LocalVideoFragment.videoList.get(i).path.equals(currentFile.getAbsolutePath())) {
                                LocalVideoFragment.videoList.remove(i);
                                LocalVideoFragment.adapter.notifyItemRemoved(i);

                            }
                        }

                        LocalVideoFragment.exitSelectionMode(MainActivity.this);
                    } else if (currentTab==2) {
                        for (int i = 0; i < RecentVideoFragment.filteredVideos.size(); i++) {
                            if (RecentVideoFragment.filteredVideos.get(i).path.equals(currentFile.getAbsolutePath())) {
                                RecentVideoFragment.filteredVideos.remove(i);
                                RecentVideoFragment.adapter.notifyItemRemoved(i);

                            }
                        }

                        for (int i = 0; i < RecentVideoFragment.allVideos.size(); i++) {
                            if (RecentVideoFragment.allVideos.get(i).path.equals(currentFile.getAbsolutePath())) {
                                RecentVideoFragment.allVideos.remove(i);

                            }
                        }
                        RecentVideoFragment.resetSelection(MainActivity.this);
                    }else {
                        for (int i = 0; i < VideoListFolderViseFragment.videoList.size(); i++) {
                            if (VideoListFolderViseFragment.videoList.get(i).path.equals(currentFile.getAbsolutePath())) {
                                VideoListFolderViseFragment.videoList.remove(i);
                                VideoListFolderViseFragment.adapter.notifyItemRemoved(i);

                            }
                        }
                        VideoListFolderViseFragment.resetSelection();
                    }
                    // Resume hides when the local list is empty or no resume path remains.
                    if (LocalVideoFragment.videoList.size() == 0 ||
                            getSharedPreferences("my", MODE_PRIVATE).getString("videourl", "").equals("")) {
                        resumeButton.setVisibility(View.GONE);
                    } else {
                        resumeButton.setVisibility(View.VISIBLE);
                    }
                    dialog.dismiss();
                }
            });

            /* Cancel button dismisses the delete dialog*/
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });

            dialog.show();
        }


        /**
         * Show Rename dialog (Custom Dialog)
         *
         * @param mContext Activity Instance
         */
        public void showRenameDialog(final Activity mContext) {

            // Rename dialog prefilled from the current name; OK renames the file within its own
            // folder.
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);

            /* Setup Dialog view*/
            dialog.setContentView(R.layout.dialog_rename_main);

            /* Refer rename dialog view components*/
            String vidname = new File(currentVideoPath).getName();

            // The field is prefilled with the name up to the first '.', so "trip.part1.mp4" shows
            // "trip". A name without '.' is shown whole.
            final EditText vidtext = dialog.findViewById(R.id.vidname);
            vidtext.setText(vidname.split("\\.", 2)[0]);
            vidtext.setSelectAllOnFocus(true);

            Button okButton = dialog.findViewById(R.id.rename);
            Button cancelButton = dialog.findViewById(R.id.cancel);

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /* Ok button renames the selected video file */

                    String path = new File(currentVideoPath).getParent();
                    String text = vidtext.getText().toString();
                    text = text + ".mp4";
                    final File currentFile = new File(currentVideoPath);
                    // && binds before ||: a different target that already exists fails without
                    // calling renameTo; otherwise renameTo runs and a false result also fails. A
                    // target equal to the source goes straight to renameTo.
                    final File newFile = new File(path + "/" + text);
                    // Another file of that name is kept: the rename fails and nothing else changes.
                    if (!newFile.equals(currentFile) && newFile.exists() || !currentFile.renameTo(newFile)) {
                        Toast.makeText(MainActivity.this, "Rename failed", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        return;
                    }

                    // Remove renamed File from media store cache
                    deleteFromMediaStore(MainActivity.this, currentFile);

                    // The old path's media row is gone; the scan broadcast asks the media scanner
                    // to index the new file.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(newFile);
                    mediaScanIntent.setData(contentUri);
                    MainActivity.this.sendBroadcast(mediaScanIntent);
                    ArrayList<String> nameList = AppStateUtils.getSavedNames(MainActivity.this);
                    // If the old name is in the list from AppStateUtils.getSavedNames, the new name is appended and the
                    // list passed to AppStateUtils.saveNames; the old name is kept.
                    if (nameList.contains(currentFile.getName())) {
                        Log.e(TAG, "getNewTagArrayList : true");
                        nameList = AppStateUtils.getSavedNames(MainActivity.this);
                        nameList.add(nameList.size(), newFile.getName());
                        AppStateUtils.saveNames(MainActivity.this, nameList);
                    }
                    Toast.makeText(MainActivity.this, "Rename to " + text, Toast.LENGTH_SHORT).show();
                    if (currentTab==0) {
                        for (int i = 0; i < LocalVideoFragment.videoList.size(); i++) {
                            if (LocalVideoFragment.videoList.get(i).path.equals(currentFile.getAbsolutePath())) {
                                // Replaces the matching entry with a new VideoItem: path and
                                // fileName from the new file, with duration, size, resolution and
                                // dateModified copied. The title is the name up to its first '.',
                                // so "trip.mp4" gives "trip"; a name of exactly "0" gives
                                // "Internal Storage".
                                VideoItem videoItem = new VideoItem();
                                videoItem.path = newFile.getAbsolutePath();
                                videoItem.duration = LocalVideoFragment.videoList.get(i).duration;
                                videoItem.size = LocalVideoFragment.videoList.get(i).size;
                                videoItem.resolution = String.valueOf(LocalVideoFragment.videoList.get(i).resolution);
                                videoItem.dateModified = LocalVideoFragment.videoList.get(i).dateModified;
                                videoItem.fileName = newFile.getName();
                                newFile.lastModified();
                                videoItem.title = newFile.getName().equals("0") ? "Internal Storage" :
                                        newFile.getName().substring(0, newFile.getName().indexOf("."));
                                LocalVideoFragment.videoList.set(i, videoItem);
                                LocalVideoFragment.adapter.notifyItemChanged(i);
                            }
                        }

                        LocalVideoFragment.exitSelectionMode(MainActivity.this);
                    } else if (currentTab==2) {
                        // Same replacement for the recent tab's filtered list, then its selection
                        // resets.
                        for (int i = 0; i < RecentVideoFragment.filteredVideos.size(); i++) {
                            if (RecentVideoFragment.filteredVideos.get(i).path.equals(currentFile.getAbsolutePath())) {
                                VideoItem videoItem = new VideoItem();
                                videoItem.path = newFile.getAbsolutePath();
                                videoItem.duration = RecentVideoFragment.filteredVideos.get(i).duration;
                                videoItem.size = RecentVideoFragment.filteredVideos.get(i).size;
                                videoItem.resolution = RecentVideoFragment.filteredVideos.get(i).resolution;
                                newFile.lastModified();
                                videoItem.dateModified = RecentVideoFragment.filteredVideos.get(i).dateModified;
                                videoItem.fileName = newFile.getName();
                                videoItem.title = newFile.getName().equals("0") ? "Internal Storage" :
                                        newFile.getName().substring(0, newFile.getName().indexOf("."));
                                RecentVideoFragment.filteredVideos.set(i, videoItem);
                                RecentVideoFragment.adapter.notifyItemChanged(i);
                            }
                        }

                        for (int i = 0; i < RecentVideoFragment.allVideos.size(); i++) {
                            if (RecentVideoFragment.allVideos.get(i).equals(currentFile.getAbsolutePath())) {
                            }
                        }
                        RecentVideoFragment.resetSelection(MainActivity.this);
                    }
                    else {
                        // Same replacement for the folder-content list, then its selection resets.
                        for (int i = 0; i < VideoListFolderViseFragment.videoList.size(); i++) {
                            if (VideoListFolderViseFragment.videoList.get(i).path.equals(currentFile.getAbsolutePath())) {
                                VideoItem videoItem = new VideoItem();
                                videoItem.path = newFile.getAbsolutePath();
                                videoItem.duration = VideoListFolderViseFragment.videoList.get(i).duration;
                                videoItem.size = VideoListFolderViseFragment.videoList.get(i).size;
                                videoItem.resolution = VideoListFolderViseFragment.videoList.get(i).resolution;
                                newFile.lastModified();
                                videoItem.dateModified = VideoListFolderViseFragment.videoList.get(i).dateModified;
                                videoItem.fileName = newFile.getName();
                                videoItem.title = newFile.getName().equals("0")?"Internal Storage":
                                        newFile.getName().substring(0, newFile.getName().indexOf("."));
                                VideoListFolderViseFragment.videoList.set(i,videoItem);
                                VideoListFolderViseFragment.adapter.notifyItemChanged(i);
                            }
                        }


                        VideoListFolderViseFragment.resetSelection();
                    }
                    dialog.dismiss();
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                /* Cancel button dismisses the rename dialog*/
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });

            dialog.show();
        }
    }
}
