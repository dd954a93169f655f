/*
 * Shows a grid or list of screenshots from a list of image path strings, each loaded by Glide and
 * center-cropped into its row. Tapping a row opens FullScreenImageViewActivity and passes it the
 * whole path list and the tapped index, so the viewer can start on that image and move through the
 * rest.
 */
package com.norvano.player.opula.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvano.player.opula.R;
import com.norvano.player.opula.activity.FullScreenImageViewActivity;

import com.bumptech.glide.Glide;
import e.p.a.e_2;

import java.util.ArrayList;

public class ScreenShotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public AppCompatActivity activity;
    public ArrayList<String> imageList;

     public ScreenShotAdapter(AppCompatActivity activity, ArrayList<String> imageList) {
        this.activity = activity;
        this.imageList = imageList;

        //Display device screen Dimensions
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
      }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
         MyViewHolder mholder = (MyViewHolder) viewHolder;

        //Load the image into the imageview
        Glide.with(activity)
                .load(imageList.get(position))
                .centerCrop()
                .into(mholder.imageView);

        Log.e("TAG", "screenShotImageList : " + imageList.get(position));
        e_2.e(mholder.itemView).d(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

             // The ArrayList is passed through the Serializable overload of putExtra, and position
             // is the index captured at bind time. The full-screen activity can therefore open on
             // the tapped image without another lookup.
             Intent intent = new Intent(activity, FullScreenImageViewActivity.class);
                 intent.putExtra("imageList",imageList);
                 intent.putExtra("position",position);
                 activity.startActivity(intent);
             }
         });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; parent is
        // passed only so the row's layout parameters are resolved.
        View view = ((LayoutInflater)activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_screenshot, parent, false);
        return  new MyViewHolder(view);
    }
    /**
     * An inner class, so each holder keeps a reference to its adapter. Its single image view is
     * bound by id when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.imageView)
        public ImageView imageView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
