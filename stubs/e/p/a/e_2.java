// Stand-in for PushDownAnim (shrunk name e.p.a.e_2): e(views) takes the views, d(listener) sets their click listener.
package e.p.a;

import android.view.View;

public class e_2 {
    private final View[] views;

    private e_2(View[] views) {
        this.views = views;
    }

    /** setPushDownAnimTo */
    public static e_2 e(View... views) {
        return new e_2(views);
    }

    /** setOnClickListener */
    public e_2 d(View.OnClickListener listener) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
        return this;
    }
}
