/*
 * Lists video files from a fixed statuses folder on external storage as VideoItem entries with a
 * title, a duration, a readable size and the raw byte count, and shows them in a two-column grid
 * through RecentStatusAdapter above a banner ad. onCreate scans once, and onResume scans again, so
 * the first display scans the folder twice. The reload button empties the grid and rescans after
 * 500 ms. Each rebuild swaps in a new list, layout manager and adapter, and toggles the
 * empty-state text.
 */
package com.norvano.player.opula.activity;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.norvano.player.opula.R;
import com.norvano.player.opula.adapter.RecentStatusAdapter;
import app.callbacks.WhatsAppAdListener;
import app.video.player.core.model.VideoItem;

import e.h.b.c.a.e_2;

import java.io.File;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class WhatsAppVideoActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.whatsappRecyckerView)
    public RecyclerView whatsappRecyckerView;
    @BindView(R.id.btnBack)
    public ImageView btnBack;
    @BindView(R.id.btnReload)
    public ImageView btnReload;

    /**
     * Each scan replaces this list instead of filling it. clear() is called first so the list held
     * by the old adapter is emptied too.
     */
    public ArrayList<VideoItem> videos = new ArrayList<>();
    @BindView(R.id.txtNoVideo)
    public TextView txtNoVideo;
    public AdView adView;
    public RecentStatusAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_video);
        ButterKnife.bind(this);

        adView = findViewById(R.id.adView);
        adView.a(new e_2(new e_2.a()));
        adView.setAdListener(new WhatsAppAdListener(this));

        btnBack.setOnClickListener(this);
        videos = loadStatusVideos();
        // The empty-state text is set here and again after each reload in onResume and onClick.
        if(videos.size()==0)
        {
            txtNoVideo.setVisibility(View.VISIBLE);

        }else {
            txtNoVideo.setVisibility(View.INVISIBLE);
        }

        btnReload.setOnClickListener(this);

        // Two columns, scrolling vertically. The same setup is repeated on every rebuild.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);

        whatsappRecyckerView.setLayoutManager(layoutManager);
        adapter = new RecentStatusAdapter(this,videos);
        whatsappRecyckerView.setAdapter(adapter);
    }

    /**
     * Always returns a new list; a missing or unreadable folder gives an empty one. Only files
     * whose name maps to a video MIME type are kept.
     */
    public final ArrayList<VideoItem> loadStatusVideos() {
        ArrayList<VideoItem> videos = new ArrayList<>();

        // The path is fixed under external storage. If the folder is absent, the scan returns an
        // empty list.
        String videoPath = Environment.getExternalStorageDirectory() + File.separator +
                "WhatsApp/Media/.Statuses";
        try {
            File directory = new File(videoPath);

            if (directory.exists()) {
                // listFiles returns null when the folder cannot be read, and the loop condition
                // treats that as no files.
                File[] files = directory.listFiles();

                for (int i = 0; files != null && i < files.length; i++) {
                    String path = files[i].toString();

                    // The type is guessed from the file name's extension alone, so a video with no
                    // extension or an unknown one is skipped.
                    String type = URLConnection.guessContentTypeFromName(path);

                    boolean isvideo = type != null && type.startsWith("video");
                    if (isvideo) {

                        VideoItem videoItem = new VideoItem();
                        File file = new File(path);
                        videoItem.fileName = file.getName();
                        String checkName = file.getName();

                        // The title is the name up to its first dot, e.g. "clip.mp4" gives
                        // "clip". A video type is only guessed for a name with an extension, so a
                        // dot is present.
                        String name = (checkName.equals("0"))?"Internal Storage":
                                file.getName().substring(0, file.getName().indexOf("."));

                        videoItem.title = name;
                        videoItem.path = file.getAbsolutePath();

                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        long timeInMillisec = 0;

                        try {
                            retriever.setDataSource(file.getAbsolutePath());
                        } catch (RuntimeException e) {
                            // A missing or unreadable file; the duration stays 0.
                            e.printStackTrace();
                        }
                        // If no duration is available, time is null, and Long.parseLong(null)
                        // throws a NumberFormatException. That exception is an
                        // IllegalArgumentException, so timeInMillisec stays 0.
                        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
                        try {
                            timeInMillisec = Long.parseLong(time);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }

                        long hour = TimeUnit.MILLISECONDS.toHours(timeInMillisec);
                        // Hours are shown only when at least one hour is present. 3725000 ms gives
                        // 1 h, 62 − 60 = 2 min and 3725 − 3720 = 5 s, so "01:02:05". 95000 ms
                        // gives "01:35", and 0 gives "00:00".
                        String durationText = (hour > 0) ? String.format(
                                "%02d:%02d:%02d",
                                TimeUnit.MILLISECONDS.toHours(timeInMillisec),
                                TimeUnit.MILLISECONDS.toMinutes(timeInMillisec)
                                        -
                                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.
                                                toHours(timeInMillisec)),
                                TimeUnit.MILLISECONDS.toSeconds(timeInMillisec)
                                        -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.
                                                toMinutes(timeInMillisec)))
                                : String.format("%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(timeInMillisec)
                                        -
                                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.
                                                toHours(timeInMillisec)),
                                TimeUnit.MILLISECONDS.toSeconds(timeInMillisec)
                                        -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.
                                                toMinutes(timeInMillisec)));

                        videoItem.duration = durationText;

                        long size = file.length();
                        // size holds the readable text from getFileSize, while sizeBytes keeps the
                        // exact byte count as a string.
                        videoItem.size = getFileSize(size);
                        videoItem.sizeBytes = String.valueOf(size);
                        videoItem.durationMillis = timeInMillisec;

                        videos.add(videoItem);

                    }
                }
            }

        } catch (IndexOutOfBoundsException e) {
            // An index failure anywhere stops the scan, and the items found up to that point are
            // returned.
            e.printStackTrace();
        }

        return videos;

    }

    /**
     * Picks the largest unit with base 1024 and keeps at most one decimal. For example, 1536 gives
     * log10(1536)/log10(1024) ≈ 1.06, which truncates to 1, and 1536/1024 gives "1.5 KB". 500
     * gives "500 B".
     */
    public static String getFileSize(long size) {
        // Returns "0" with no unit. The guard also keeps log10 away from zero and negative sizes.
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math
                .pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btnBack:
                finish();
                break;

            case R.id.btnReload:
                try {

                    // Empties the list and detaches the adapter at once, so the grid is blank
                    // until the delayed rebuild runs.
                    videos.clear();
                    whatsappRecyckerView.setAdapter(null);
                    // The try only covers posting the runnable. Anything thrown inside run happens
                    // later, outside this catch.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videos = fetchVideos(WhatsAppVideoActivity.this);
                            GridLayoutManager layoutManager = new GridLayoutManager(WhatsAppVideoActivity.this, 2, GridLayoutManager.VERTICAL, false);
                            whatsappRecyckerView.setLayoutManager(layoutManager);
                            adapter = new RecentStatusAdapter(WhatsAppVideoActivity.this,videos);
                            whatsappRecyckerView.setAdapter(adapter);
                            txtNoVideo.setVisibility(videos.size() == 0 ? View.VISIBLE : View.INVISIBLE);
                        }
                    },500);

                }catch (IndexOutOfBoundsException e)
                {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs after onCreate as well, so every return to this screen rescans the folder
        // synchronously on the main thread.
        try {
            videos.clear();
            whatsappRecyckerView.setAdapter(null);
            videos = loadStatusVideos();
            GridLayoutManager layoutManager = new GridLayoutManager(WhatsAppVideoActivity.this, 2, GridLayoutManager.VERTICAL, false);
            whatsappRecyckerView.setLayoutManager(layoutManager);
            adapter = new RecentStatusAdapter(WhatsAppVideoActivity.this,videos);
            whatsappRecyckerView.setAdapter(adapter);
            txtNoVideo.setVisibility(videos.size() == 0 ? View.VISIBLE : View.INVISIBLE);
        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Gives the reload runnable a way to rescan the folder, and returns the same new list as
     * loadStatusVideos.
     */
    public static ArrayList<VideoItem> fetchVideos(WhatsAppVideoActivity videoActivity) {

        return videoActivity.loadStatusVideos();
    }
}
