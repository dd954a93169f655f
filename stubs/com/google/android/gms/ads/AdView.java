// Stand-in for Google Mobile Ads' banner view: an empty frame that loads nothing, so no listener callback fires.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import e.h.b.c.a.c_2;
import e.h.b.c.a.e_2;

public class AdView extends FrameLayout {
    private c_2 adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** loadAd under its shrunk name; nothing is loaded. */
    public void a(e_2 request) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(c_2 listener) {
        adListener = listener;
    }
}
