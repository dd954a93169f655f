/*
 * Shows a list of image files full screen in a swipeable pager and lets the user delete the
 * current one. The launching intent supplies the paths and the start page. ButterKnife binds the
 * pager and back button, while the share, delete and title views go into static fields.
 * showDeleteDialog removes the chosen file from disk, from MediaStore and from this activity's
 * list. It also removes the same index from ScreenShotImageActivity's shared path list, then
 * either moves the pager or finishes.
 */
package com.norvano.player.opula.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvano.player.opula.R;

import app.ui.pager.ImagePagerAdapter;
import app.callbacks.FinishActivityClickListener;
import app.callbacks.FullScreenImageHolder;

import java.io.File;
import java.util.ArrayList;

public class FullScreenImageViewActivity extends AppCompatActivity {
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    public ImagePagerAdapter adapter;
    /**
     * Static, so each onCreate overwrites it and it holds the views of the most recently created
     * instance; the same holds for the share and delete buttons.
     */
    public static TextView titleText;
    public ArrayList<String> imagePaths = new ArrayList<>();
    @BindView(R.id.btnBack)
    public ImageView btnBack;
    public int position = 0;
    public static ImageView shareButton;
    public static ImageView deleteButton;

    /**
     * Deletes the MediaStore image rows whose _data column equals the file's absolute path. In
     * this class it runs only after the file itself was deleted.
     */
    public static void deleteMediaFile(Context context, File file) {
        context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{file.getAbsolutePath()});
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must follow setContentView, since the binding looks up the pager and back button in the
        // inflated layout.
        ButterKnife.bind(this);

        shareButton =findViewById(R.id.btnShare);
        deleteButton =findViewById(R.id.btnDelete);

        titleText = findViewById(R.id.txtTitle);
        // The path list arrives under the "imageList" extra and the start page under "position",
        // which defaults to 0.
        imagePaths = (ArrayList<String>) getIntent().getSerializableExtra("imageList");
        position = getIntent().getIntExtra("position", 0);
        adapter = new ImagePagerAdapter(this, imagePaths);
        adapter.pageListener = new FullScreenImageHolder(this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        btnBack.setOnClickListener( new FinishActivityClickListener(this));
    }
    public void showDeleteDialog(int index) {
        // The index is the page shown.
        int position=index;
        final String imagePath = imagePaths.get(position);
        // Copied into final locals so the anonymous click listener can capture them.
        final int removeIndex = position;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_delete_main);
        TextView fileNameTextView = dialog.findViewById(R.id.txtFileName);
        fileNameTextView.setText(new File(imagePath).getName());
        Button btnDelete = dialog.findViewById(R.id.rename);
        Button btnCancel = dialog.findViewById(R.id.cancel);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(imagePath);
                // The MediaStore row is removed only when the file delete succeeds, but the path
                // leaves the list in both cases.
                if (file.delete()) {
                    FullScreenImageViewActivity.deleteMediaFile(FullScreenImageViewActivity.this, file);
                }
                imagePaths.remove(removeIndex);
                adapter.notifyDataSetChanged();

                // Deleting the last page ends the activity: with three images, deleting index 2
                // leaves size 2, and 2 >= 2 finishes. Deleting index 0 instead shows the image
                // that moved into slot 0.
                if(removeIndex >= imagePaths.size()){
                    finish();
                }else {
                    viewPager.setCurrentItem(index);
                }
                // Keeps the shared screenshot list in step by position, which matches only when
                // this activity was opened with that same list in the same order.
                ScreenShotImageActivity.screenShotPaths.remove(removeIndex);
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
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
