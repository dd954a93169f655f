/*
 * Fills FolderOfVideoFragment's swipeRefreshLayout and imageFolder when ButterKnife.bind runs,
 * looking each up by id in the inflated view. A missing view, or one of the wrong type, throws an
 * error naming the field. unbind releases nothing, so both fields keep their views.
 */
package com.norvano.player.opula.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvano.player.opula.R;

public class FolderOfVideoFragment_ViewBinding implements Unbinder {
    @UiThread
    public FolderOfVideoFragment_ViewBinding(FolderOfVideoFragment target, View source) {
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'",
                SwipeRefreshLayout.class);
        target.imageFolder = Utils.findRequiredViewAsType(source, R.id.imageFolder, "field 'imageFolder'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // No bindings are released.
    }
}
