package app.ui.pager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.norvano.player.opula.R;
import com.norvano.player.opula.activity.FullScreenImageViewActivity;

import app.callbacks.FullScreenImageHolder;
import com.bumptech.glide.Glide;

import e.p.a.e_2;

import java.io.File;
import java.util.ArrayList;

/**
 * One page per image path. The page shown rewires the viewer's static title, share button and
 * delete button.
 */
public class ImagePagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<String> imagePaths;
    public LayoutInflater inflater;
    public ImageDeleteListener pageListener;

    public ImagePagerAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The page count is the path count; an empty list shows no pages.
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its inflated layout, which instantiateItem returns.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // After a change every page is built again from imagePaths.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_image_viewpager, container, false);
        ImageView imageView = layout.findViewById(R.id.imageView);
        Glide.with(context).load(imagePaths.get(position)).into(imageView);
        container.addView(layout);
        return layout;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, final int position, Object object) {
        // The page shown owns the viewer's title, share button and delete button.
        String fileName = new File(imagePaths.get(position)).getName();
        // A limit of 2 splits at the first dot only, so "clip.v2.jpg" gives the title "clip". A
        // name with no dot is kept whole.
        String[] splitName = fileName.split("\\.", 2);
        FullScreenImageViewActivity.titleText.setText(splitName[0]);
        e_2.e(FullScreenImageViewActivity.shareButton).d(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The file's URI, as the main screen's share sends it.
                Uri screenshotUri = Uri.fromFile(new File(imagePaths.get(position)));

                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                context.startActivity(Intent.createChooser(shareIntent, "Share image using"));
            }
        });

        e_2.e(FullScreenImageViewActivity.deleteButton).d(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the image of this page through the viewer's delete handler
                FullScreenImageHolder handler = (FullScreenImageHolder) pageListener;
                handler.activity.imagePaths.size();
                handler.activity.showDeleteDialog(position);
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned.
        container.removeView((View) object);
    }


    /**
     * Has no methods; the delete click casts the listener to FullScreenImageHolder, so anything set
     * here must be one.
     */
    public interface ImageDeleteListener{
    }
}
