/*
 * Lists the .jpg files from the app's folder on external storage in a two-column grid. The paths
 * live in the static screenShotPaths list, which the adapter shares and which
 * FullScreenImageViewActivity edits by index on delete. loadScreenshots refills that list in
 * place, and onResume reruns it and notifies the adapter. The reload button drops the adapter,
 * clears the list and rebuilds both after a 500 ms delay.
 */
package com.norvano.player.opula.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvano.player.opula.R;
import com.norvano.player.opula.adapter.ScreenShotAdapter;

import app.text.format.builder.StringUtil;
import app.video.player.core.util.PlaybackQueue;

import java.io.File;
import java.util.ArrayList;

public class ScreenShotImageActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.screenShotRecyckerView)
    public RecyclerView screenShotRecyckerView;

    @BindView(R.id.btnBack)
    public ImageView btnBack;
    @BindView(R.id.btnReload)
    public ImageView btnReload;
    /**
     * Static so other activities can reach it; the same instance is handed to each new adapter, so
     * in-place changes show after notifyDataSetChanged.
     */
    public static ArrayList<String> screenShotPaths = new ArrayList();
    public ScreenShotAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screenshot_image);
        ButterKnife.bind(this);
        btnBack.setOnClickListener(this);
        btnReload.setOnClickListener(this);
        // Filled before the adapter is created, so the first layout already has the paths.
        loadScreenshots();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        screenShotRecyckerView.setLayoutManager(gridLayoutManager);
        adapter = new ScreenShotAdapter(this, screenShotPaths);
        screenShotRecyckerView.setAdapter(adapter);
    }

    public static void reloadScreenshots(ScreenShotImageActivity activity) {
        activity.loadScreenshots();
    }

    // Collects the .jpg files of the app's folder on external storage.
    public final void loadScreenshots()
    {
        StringBuilder builder = new StringBuilder().append(Environment.getExternalStorageDirectory()).append(File.separator);
        String path = StringUtil.buildPath(builder, PlaybackQueue.appFolderName, "/");
        File file = new File(path);
        // When the folder does not exist the list is left untouched; when listFiles returns null
        // the list is left empty.
        if (file.exists())
        {
            File[] listFiles = file.listFiles();
            screenShotPaths.clear();
            if (listFiles == null)
            {
                return;
            }
            for (int i = 0; i < listFiles.length; i++)
            {
                // This is a case-sensitive substring test: "a.jpg" and "a.jpg.bak" both match,
                // while "A.JPG" and "a.png" do not.
                if (new File(listFiles[i].getAbsolutePath()).getName().contains(".jpg"))
                {
                    screenShotPaths.add(listFiles[i].getAbsolutePath());
                }
            }
        }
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
                return;

            case R.id.btnReload:
                screenShotRecyckerView.setAdapter(null);
                screenShotPaths.clear();
                // The Handler uses the main thread's looper, so the reload and the new adapter run
                // on the UI thread about 500 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        ScreenShotImageActivity.reloadScreenshots(ScreenShotImageActivity.this);
                        screenShotRecyckerView.setAdapter(null);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(ScreenShotImageActivity.this, 2, RecyclerView.VERTICAL, false);
                        screenShotRecyckerView.setLayoutManager(gridLayoutManager);
                        adapter = new ScreenShotAdapter(ScreenShotImageActivity.this, screenShotPaths);
                        screenShotRecyckerView.setAdapter(adapter);
                    }
                }, 500);
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadScreenshots();
        // onCreate always runs first, so the adapter exists here; the list is reloaded in place
        // and the adapter redraws it.
        adapter.notifyDataSetChanged();
    }
}
