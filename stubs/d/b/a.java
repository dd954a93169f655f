// Stand-in for ButterKnife's internal Utils under its shrunk name d.b.a; hands on to the served butterknife-runtime.
package d.b;

import android.view.View;

import butterknife.internal.Utils;

public final class a {
    private a() {
    }

    public static <T> T a(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
