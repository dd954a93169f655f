// Stand-in for ExoPlayer 2's PlayerView: an empty frame that keeps the player set on it (draws no video).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import e.h.b.b.t0;

public class PlayerView extends FrameLayout {
    private t0 player;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayer(t0 player) {
        this.player = player;
    }

    public t0 getPlayer() {
        return player;
    }
}
