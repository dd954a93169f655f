/*
 * Fills RecentVideoFragment's swipeRefreshLayout when ButterKnife.bind runs, looking it up by id
 * in the inflated view. A missing view, or one of the wrong type, throws, and unbind releases
 * nothing.
 */
package com.norvano.player.opula.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvano.player.opula.R;

public class RecentVideoFragment_ViewBinding implements Unbinder {
    @UiThread
    public RecentVideoFragment_ViewBinding(RecentVideoFragment target, View source) {
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'",
                SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // No bindings are released.
    }
}
