/*
 * Moves playback from the activity into the PopupVideoPlayer service. Without popup permission it
 * only requests it, and the user must tap again. With permission it shares the queue, records the
 * current URL in lastUrl, releases the player, starts the service with a wrapped source at "360p",
 * requests portrait and finishes the activity.
 */
package app.callbacks;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;

import com.norvano.player.opula.activity.VideoPlayActivity;
import com.norvano.player.opula.player.PopupVideoPlayer;

import app.video.player.core.util.PlaybackQueue;
import app.player.media.PlayerController;
import app.popup.queue.VideoSourceWrapper;
import common.util.AppStateUtils;

import java.util.ArrayList;

public
class PopupPlayListener implements View.OnClickListener
{
public final VideoPlayActivity activity;

public
PopupPlayListener(VideoPlayActivity activity){
    this.activity = activity;
}

    public
    void onClick(View view) {
        // The queue position is set before the permission check, so it changes even when only the
        // permission request runs.
        PlaybackQueue.currentPosition = this.activity.startIndex;
        if (!AppStateUtils.isPopupPermissionGranted(this.activity)) {
            AppStateUtils.requestPopupPermission(this.activity);
        } else {
            PlaybackQueue.popupList = new ArrayList<>();
            // popupList now refers to the same list object as videos, so later changes to either
            // are seen through both.
            PlaybackQueue.popupList = PlaybackQueue.videos;
            VideoPlayActivity.lastUrl = this.activity.videoView.getCurrentUrl().toString();
            Log.e(this.activity.tag, new StringBuilder("vidurlvidurl: ").append(VideoPlayActivity.lastUrl).toString());
            PlayerController.releasePlayback();
            l.d.a.a.l.d_2 source = new l.d.a.a.l.d_2(12, "", "",
                                 l.d.a.a.l.h_2.VIDEO_STREAM, "", "",
                                 20);
            Intent intent = AppStateUtils.getPlayerIntent(this.activity, PopupVideoPlayer.class, new VideoSourceWrapper(source), "360p");
            this.activity.startService(intent);
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.activity.finish();
        }
    }
}
