/*
 * Saves the frame at the progress bar's position as a JPEG in the app folder on external storage.
 * The frame time is scaled from the player's duration and the bar's progress, and the frame comes
 * from the video view's frame retriever. A successful write plays the activity's blink animation.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.norvano.player.opula.activity.VideoPlayActivity;

import app.video.player.core.util.PlaybackQueue;
import app.player.media.PlayerController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public
class ScreenshotListener implements View.OnClickListener
{
public final VideoPlayActivity activity;

public
ScreenshotListener(VideoPlayActivity activity){
    this.activity = activity;
}

    @Override
    public
    void onClick(View view) {
        long curposition;
        try {
            curposition = PlayerController.getDuration();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            // When getDuration throws IllegalStateException, the time becomes 0 and frame time 0
            // is requested.
            curposition = 0L;
        }

        // frame time in microseconds from the progress percentage
        curposition *= this.activity.videoView.progressBar.getProgress();
        // A duration of 60000 and progress 50 give 60000 × 50 × 10 = 30,000,000. With a duration
        // in milliseconds and progress out of 100, that is 30 s in microseconds, the midpoint.
        long frameTimeUs = 10L * curposition;
        Bitmap bmp = this.activity.videoView.frameRetriever.getFrameAtTime(frameTimeUs);
        StringBuilder pathBuilder = new StringBuilder().append(Environment.getExternalStorageDirectory());
        pathBuilder = pathBuilder.append(File.separator);
        // The folder is not created here. If it is missing, the FileNotFoundException is only
        // logged. The stream is closed once the image is written.
        String dirPath = pathBuilder.append(PlaybackQueue.appFolderName).append("/").toString();
        // The name depends only on whole seconds since the epoch, so two captures in the same
        // second get the same file name.
        String imageName = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + ".jpg");
        File file = new File(dirPath, imageName);

        try (FileOutputStream out = new FileOutputStream(file)) {
            // On success the layout blinks.
            boolean compressFailed = !bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            if (compressFailed) {
                Log.e("Log", "error while saving bitmap " + dirPath + imageName);
            } else {
                this.activity.mainVideoLayout.startAnimation(this.activity.blinkAnimation);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }
}
