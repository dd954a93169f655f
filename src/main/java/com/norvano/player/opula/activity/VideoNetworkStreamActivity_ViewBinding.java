/*
 * Binds the layout view with id video_view to the playerView field of VideoNetworkStreamActivity
 * through Utils.findRequiredViewAsType, which throws if that view is missing or is not a
 * PlayerView. unbind leaves the field set.
 */
package com.norvano.player.opula.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.norvano.player.opula.R;

public class VideoNetworkStreamActivity_ViewBinding implements Unbinder {
  public VideoNetworkStreamActivity target;

  @UiThread
  public VideoNetworkStreamActivity_ViewBinding(VideoNetworkStreamActivity target, View source) {
    this.target = target;

    target.playerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'playerView'", PlayerView.class);
  }

  @Override
  public void unbind() {
  }
}
