/*
 * Connects VideoListFolderViseFragment's swipeRefreshLayout field to its view when
 * ButterKnife.bind runs in onCreateView; unbind leaves the field set.
 */
package com.norvano.player.opula.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvano.player.opula.R;

public class VideoListFolderViseFragment_ViewBinding implements Unbinder {
  @UiThread
  public VideoListFolderViseFragment_ViewBinding(VideoListFolderViseFragment target, View source) {
    // If the layout has no view with this id, ButterKnife throws instead of leaving the field
    // null.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
