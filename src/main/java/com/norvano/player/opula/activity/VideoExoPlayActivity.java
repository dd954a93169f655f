/*
 * Plays videos from the static PlaybackQueue in an ExoPlayer PlayerView. Callers set the queue and
 * currentPosition, then start the activity or deliver a new intent to it, and playCurrentVideo
 * reads that position. Positions are stored per path through VideoPositionDbHelper on pause and
 * before a switch. They are read back to choose between a plain start, a start handed the saved
 * position, or the resume dialog. DialogHelper builds the resume, rename and subtitle dialogs and
 * passes itself to their listeners. Subtitle search walks external storage on a worker thread and
 * returns its result on the UI thread.
 */
package com.norvano.player.opula.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.DismissAndResumeClickListener;
import app.callbacks.ExoResumeClickListener;
import app.callbacks.ExoStartOverClickListener;
import app.callbacks.PreferenceToggleListener;
import app.callbacks.RenameVideoClickListener;
import app.callbacks.RestartPlayerOnDismissListener;
import app.callbacks.ResumePlayerAndDismissClickListener;
import app.callbacks.ResumePlayerOnDismissListener;
import app.callbacks.ReturnPlayerOnDismissListener;
import app.callbacks.SubtitleSearchClickListener;
import app.callbacks.VideoExoDismissListener;
import app.video.player.core.model.SubtitleItem;
import app.video.player.core.util.PlaybackQueue;

import c.a.b.b.a;

import com.google.android.exoplayer2.ui.PlayerView;
import com.norvano.player.opula.R;
import com.norvano.player.opula.adapter.SubtitleListAdapter;
import com.norvano.player.opula.db.VideoPositionDbHelper;

import common.util.AppStateUtils;

import e.h.b.b.a1.e_2;
import e.h.b.b.e1.h0;
import e.h.b.b.g1.d_2;
import e.h.b.b.i1.s;
import e.h.b.b.i1.v;
import e.h.b.b.t0;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Plays the queue entry at PlaybackQueue.currentPosition, keeps the position reached in each video,
 * and offers the resume, rename and subtitle search dialogs.
 */
public class VideoExoPlayActivity extends AppCompatActivity implements View.OnClickListener {
    /** Path of the video now playing. */
    public static String vidurl;

    /**
     * These views are bound in onCreate; txtVideoTile also supplies the rename dialog's starting
     * text.
     */
    public PlayerView playerView;
    public TextView txtVideoTile;
    public Button btnRename;
    public Button btnSubtitle;

    /**
     * Null whenever no instance is live. startPlayer, pausePlayer, releasePlayer and savePosition
     * all check for null, so they do nothing between releasePlayer and the next initializePlayer.
     */
    public t0 player;
    /** The saved position of the video now playing, in ms. */
    public long savedPosition;
    /** Set by the resume dialog's buttons, so that its dismissal does not close the player. */
    public boolean resumeChoiceMade;
    /**
     * Opened in onCreate and closed in onDestroy; positions are keyed by the video path string.
     */
    public VideoPositionDbHelper dbHelper;
    /**
     * Every dialog listener receives this helper, and reaches the activity through its activity
     * field.
     */
    public DialogHelper dialogHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_exo_play);
        playerView = findViewById(R.id.exoPlayerView);
        txtVideoTile = findViewById(R.id.txtVideoTile);
        btnRename = findViewById(R.id.btnRename);
        btnSubtitle = findViewById(R.id.btnSubtitle);
        // The activity itself handles both buttons, telling them apart by view id in onClick.
        btnRename.setOnClickListener(this);
        btnSubtitle.setOnClickListener(this);

        dbHelper = new VideoPositionDbHelper(this);
        dialogHelper = new DialogHelper(this);
        // The queue must already be set when the activity is created, because an out-of-range
        // currentPosition finishes the activity at once.
        playCurrentVideo();
    }

    /** A running player (SINGLE_TOP) keeps the old video's position and takes the queue the caller has just set. */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that created
        // the activity.
        setIntent(intent);
        // The order matters. The save has to run while player still holds the old video and vidurl
        // still names it. After releasePlayer the field is null and savePosition would do nothing,
        // and playCurrentVideo then overwrites vidurl.
        savePosition();
        releasePlayer();
        playCurrentVideo();
    }

    /**
     * Shows and plays the queue's current entry: from the start when it has no saved position,
     * otherwise as the resume choice says (1 resume, 2 start over, 0 ask). A position outside the
     * queue closes the player.
     */
    public void playCurrentVideo() {
        int position = PlaybackQueue.currentPosition;
        // The bound comes from videos.size() itself, so this check holds whatever
        // PlaybackQueue.count says.
        if (position < 0 || position >= PlaybackQueue.videos.size()) {
            finish();
            return;
        }
        vidurl = PlaybackQueue.videos.get(position).path;
        // The title is the file name up to its first dot, so "clip.final.mp4" shows "clip"; a name
        // without a dot is kept whole.
        txtVideoTile.setText(new File(vidurl).getName().split("\\.", 2)[0]);
        // The path is stored under "videourl" in the "my" preferences on every play, the same key
        // VideoPlayActivity writes in onPause.
        getSharedPreferences("my", MODE_PRIVATE).edit().putString("videourl", vidurl).apply();

        // A stored value of 0 is treated the same as no saved position.
        savedPosition = dbHelper.getPosition(vidurl);
        int mode = AppStateUtils.getPlaybackMode(this);
        // With a saved 42000 and mode 0, the dialog is shown and no player is created yet. With
        // mode 1, the player is built and 42000 is passed to player.e. With mode 2, or a saved 0,
        // the player is only built.
        if (savedPosition == 0 || mode == 2) {
            initializePlayer();
        } else if (mode == 1) {
            initializePlayer();
            player.e(savedPosition);
        } else {
            // This flag is reset on each prompt, so a choice made for an earlier video cannot
            // count for this dialog's dismissal.
            resumeChoiceMade = false;
            // On both entry paths, onCreate and onNewIntent, player is still null here, so the
            // pause and save helpers do nothing until initializePlayer runs.
            dialogHelper.showResumeDialog();
        }
    }

    /** Builds a player for vidurl and starts it from 0. */
    public void initializePlayer() {
        // Calling releasePlayer first means an earlier instance has gone through releasePlayer's
        // j() call before the field is overwritten.
        releasePlayer();
        player = a.S(this, new d_2());
        playerView.setPlayer(player);
        h0 mediaSource = new h0(Uri.fromFile(new File(vidurl)), new s(this, getString(R.string.app_name), null),
                new e_2(), new v(), null, 1048576, null);
        player.Q0(true);
        player.i(mediaSource, true, false);
    }

    /**
     * Because of the null check, onRestart does nothing while the resume dialog is still open and
     * no player has been built.
     */
    public void startPlayer() {
        if (player != null) {
            player.Q0(true);
        }
    }

    public void pausePlayer() {
        if (player != null) {
            player.Q0(false);
        }
    }

    public void releasePlayer() {
        if (player != null) {
            player.j();
            player = null;
        }
    }

    /**
     * The position is stored under vidurl, so both must refer to the same video; this is why
     * callers save before changing vidurl or releasing the player.
     */
    public void savePosition() {
        if (player != null) {
            dbHelper.savePosition(vidurl, player.getCurrentPosition());
        }
    }

    @Override
    public void onClick(View view) {
        // Only these two ids are registered in onCreate; a click from any other view is ignored.
        if (view.getId() == R.id.btnRename) {
            dialogHelper.showRenameDialog();
        } else if (view.getId() == R.id.btnSubtitle) {
            dialogHelper.showSubtitleSearchDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving before pausing records where playback stood when the screen left the foreground,
        // and that value is what playCurrentVideo later offers to resume.
        savePosition();
        pausePlayer();
    }

    @Override
    public void onRestart() {
        // onRestart follows only a stop, so returning from a pause that never reached onStop does
        // not call startPlayer here.
        super.onRestart();
        startPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // No save happens here, so the last stored position is the one onPause wrote.
        releasePlayer();
        dbHelper.close();
    }

    /** Removes the file's entry from the media index. */
    public static void removeMedia(Context context, File file) {
        // Deletes rows whose _data column equals the absolute path exactly; the number of deleted
        // rows is discarded.
        context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?",
                new String[]{file.getAbsolutePath()});
    }

    /** Asks the media scanner to index the file, with the broadcast the rest of the app sends. */
    public static void addMedia(Context context, File file) {
        // Only this one file is named to the scanner, through a file: URI built from its path.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * Looks on the device for .srt and .vtt files whose name contains the query (in the background),
     * then lists them in the subtitle dialog.
     */
    public void getSubtitleList(final String query) {
        // The walk recurses through all of external storage, so it runs off the UI thread. The
        // result list is filled only on the worker and read only after the walk ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<SubtitleItem> subtitles = new ArrayList<>();
                // Lower-casing the query with Locale.ROOT matches the way findSubtitles
                // lower-cases names, so matching ignores case: "Movie" finds "movie.en.srt".
                findSubtitles(Environment.getExternalStorageDirectory(), query.toLowerCase(Locale.ROOT), subtitles);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // showSubtitleList touches dialogs and views, so it is posted back to the
                        // UI thread.
                        dialogHelper.showSubtitleList(subtitles);
                    }
                });
            }
        }).start();
    }

    /**
     * Depth-first over folder. When listFiles returns null, for example for an unreadable folder,
     * that branch ends. The query must already be lower-case, because only the file names are
     * lowered here.
     */
    public static void findSubtitles(File folder, String query, ArrayList<SubtitleItem> subtitles) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                findSubtitles(file, query, subtitles);
            } else if ((name.endsWith(".srt") || name.endsWith(".vtt")) && name.contains(query)) {
                // The name is stored in its own case; the lower-cased copy is used only for
                // matching.
                subtitles.add(toSubtitleItem(file.getName()));
            }
        }
    }

    /** "name.<code>.srt" gives the language of that code; other names give "Unknown [und]". */
    public static SubtitleItem toSubtitleItem(String fileName) {
        SubtitleItem item = new SubtitleItem();
        item.fileName = fileName;
        String[] parts = fileName.split("\\.");
        // "movie.en.srt" splits into movie, en and srt, and the next-to-last part "en" has two
        // letters, so the code is "en". The language is that code's name in the default locale.
        // "movie.srt" has only two parts, and in "movie.final.srt" the part "final" has five
        // letters, so both get "und".
        if (parts.length > 2 && parts[parts.length - 2].matches("[A-Za-z]{2,3}")) {
            item.languageCode = parts[parts.length - 2].toLowerCase(Locale.ROOT);
            item.language = new Locale(item.languageCode).getDisplayLanguage();
        } else {
            item.languageCode = "und";
            item.language = "Unknown";
        }
        return item;
    }

    /**
     * Builds the player's dialogs and attaches their listeners.
     */
    public static class DialogHelper {
        public final VideoExoPlayActivity activity;

        public DialogHelper(VideoExoPlayActivity activity) {
            this.activity = activity;
        }

        /**
         * Every dialog of this helper is built here. requestWindowFeature has to come before
         * setContentView, which Dialog requires.
         */
        public Dialog createDialog(int layout) {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            return dialog;
        }

        /** Resume or start over; closing it any other way closes the player. */
        public void showResumeDialog() {
            Dialog dialog = createDialog(R.layout.dialog_exo_resume);
            CheckBox checkBox = dialog.findViewById(R.id.chkRemember);
            TextView hint = dialog.findViewById(R.id.txtRememberHint);
            checkBox.setOnCheckedChangeListener(new PreferenceToggleListener(this, hint));
            dialog.findViewById(R.id.btnResume).setOnClickListener(new ExoResumeClickListener(this, dialog, checkBox));
            dialog.findViewById(R.id.btnStartOver).setOnClickListener(new ExoStartOverClickListener(this, checkBox, dialog));
            // This listener is attached last and runs on every dismissal, whether from a button or
            // from any other close.
            dialog.setOnDismissListener(new VideoExoDismissListener(this));
            dialog.show();
        }

        public void showRenameDialog() {
            // The player is paused before the dialog is built; pausePlayer does nothing when no
            // player exists.
            activity.pausePlayer();
            Dialog dialog = createDialog(R.layout.dialog_exo_rename);
            EditText nameInput = dialog.findViewById(R.id.edtVideoName);
            // The field starts with the shown title, which is the file name up to its first dot,
            // not the full file name.
            nameInput.setText(activity.txtVideoTile.getText());
            dialog.findViewById(R.id.btnRenameOk).setOnClickListener(new RenameVideoClickListener(this, nameInput, dialog));
            dialog.findViewById(R.id.btnRenameCancel).setOnClickListener(new DismissAndResumeClickListener(this, dialog));
            dialog.setOnDismissListener(new RestartPlayerOnDismissListener(this));
            dialog.show();
        }

        public void showSubtitleSearchDialog() {
            // As with rename, the player is paused before the query dialog appears.
            activity.pausePlayer();
            Dialog dialog = createDialog(R.layout.dialog_exo_subtitle_search);
            EditText queryInput = dialog.findViewById(R.id.edtSubtitleQuery);
            dialog.findViewById(R.id.btnSubtitleSearch).setOnClickListener(new SubtitleSearchClickListener(this, dialog, queryInput));
            dialog.findViewById(R.id.btnSubtitleCancel).setOnClickListener(new ResumePlayerAndDismissClickListener(this, dialog));
            dialog.setOnDismissListener(new ResumePlayerOnDismissListener(this));
            dialog.show();
        }

        public void showSubtitleList(ArrayList<SubtitleItem> subtitles) {
            // An empty search shows a toast and leaves playback as it was; only a non-empty list
            // pauses the player.
            if (subtitles.isEmpty()) {
                Toast.makeText(activity, R.string.exo_no_subtitle, Toast.LENGTH_SHORT).show();
                return;
            }
            activity.pausePlayer();
            Dialog dialog = createDialog(R.layout.dialog_exo_subtitle_list);
            RecyclerView recyclerView = dialog.findViewById(R.id.rvSubtitles);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // The adapter gets the activity itself, not this helper.
            recyclerView.setAdapter(new SubtitleListAdapter(activity, subtitles));
            dialog.findViewById(R.id.btnSubtitleDone).setOnClickListener(new DismissAndResumeClickListener(this, dialog));
            dialog.setOnDismissListener(new ReturnPlayerOnDismissListener(this));
            dialog.show();
        }
    }
}
