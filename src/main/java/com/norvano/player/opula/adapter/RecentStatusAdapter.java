/*
 * Shows status videos as thumbnail rows with a duration and a save icon. A row tap loads the whole
 * list and the tapped index into PlaybackQueue and starts VideoExoPlayActivity. A tap on the save
 * icon copies the video into the folder named by PlaybackQueue.appFolderName under external
 * storage, asks the media scanner to index the copy and switches the icon. copyFile does the byte
 * copy through file channels and is static, so it needs no adapter instance.
 */
package com.norvano.player.opula.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvano.player.opula.R;
import com.norvano.player.opula.activity.VideoExoPlayActivity;

import app.video.player.core.model.VideoItem;
import app.video.player.core.util.PlaybackQueue;
import com.bumptech.glide.Glide;
import e.p.a.e_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class RecentStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public AppCompatActivity activity;
    /**
     * Held by reference; both tap handlers read it by the position captured at bind time.
     */
    public ArrayList<VideoItem> statusFiles;


    public RecentStatusAdapter(AppCompatActivity appCompatActivity, ArrayList<VideoItem> statusVideos) {
        activity = appCompatActivity;
        statusFiles = statusVideos;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        appCompatActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        public ImageView imageView;
        @BindView(R.id.imgDownload)
        public ImageView imgDownload;
        @BindView(R.id.txtDuration)
        public TextView txtDuration;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;

        String path = statusFiles.get(position).path;
        Glide.with(activity).load(path).centerCrop().into(viewHolder.imageView);
        viewHolder.txtDuration.setText(statusFiles.get(position).duration);
        // A recycled row may show another item's saved icon.
        viewHolder.imgDownload.setImageResource(R.drawable.ic_save);

        // The app folder is created on bind if absent; the save handler repeats the same check
        // before copying.
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + PlaybackQueue.appFolderName + "/");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        e_2
                .e(viewHolder.itemView)
                .d(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The queue gets this adapter's own list, not a copy, with count set to
                        // its size and currentPosition to the bound position; the Intent carries
                        // no extras, so these fields are the only data set here for playback.
                        PlaybackQueue.videos = statusFiles;
                        PlaybackQueue.count = PlaybackQueue.videos.size();
                        PlaybackQueue.currentPosition = position;
                        Intent in = new Intent(activity, VideoExoPlayActivity.class);
                        activity.startActivity(in);
                    }
                });

        e_2
                .e(viewHolder.imgDownload)
                .d(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + PlaybackQueue.appFolderName + "/");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }

                        File sourceFile = new File(statusFiles.get(position).path);
                        // The copy keeps the item's fileName, so saving the same video twice
                        // writes over the earlier copy, because FileOutputStream truncates an
                        // existing file.
                        File dest = new File(dir + "/" + statusFiles.get(position).fileName);
                        try {
                            copyFile(sourceFile, dest);
                            // The media scanner action with a file Uri lets the new copy be picked
                            // up in media listings.
                            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE").setData(Uri.fromFile(dest)));
                            // The toast and icon change run only when the copy succeeded.
                            Toast.makeText(activity, "Video Status Saved", Toast.LENGTH_SHORT).show();

                            viewHolder.imgDownload.setImageResource(R.drawable.download);
                        } catch (IOException e2) {
                            e2.printStackTrace();
                            Toast.makeText(activity, "Error : " + e2.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Creates the destination's parent folders and the file itself if absent, then asks
     * transferFrom for source.size() bytes from offset 0; for a 5 MB source that is a single
     * request of 5 MB, replacing any earlier content of the destination.
     */
    public static void copyFile(File sourceFile, File destFile) throws IOException {
        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        FileChannel source = null;
        FileChannel destination = null;

        // The finally closes whichever channels were opened, so a failure during the transfer
        // still releases them, while the IOException still reaches the caller.
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    @Override
    public int getItemCount() {
        return statusFiles.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates item_recent_status through the activity's layout inflater service, not the
        // parent's context, without attaching it, since the RecyclerView attaches the row itself.
        return new MyViewHolder(((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.item_recent_status, parent, false));
    }
}
