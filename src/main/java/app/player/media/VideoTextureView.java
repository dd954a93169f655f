package app.player.media;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

/**
 * Shows the video at the largest size of the given aspect that fits its parent. Setting the
 * parent's own size stretches the picture to fill it.
 */
public class VideoTextureView extends TextureView {
    public int videoWidth;
    public int videoHeight;

    public VideoTextureView(Context context) {
        super(context);
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            if ((long) videoWidth * height > (long) width * videoHeight) {
                height = (int) ((long) width * videoHeight / videoWidth);
            } else {
                width = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        setMeasuredDimension(width, height);
    }
}
