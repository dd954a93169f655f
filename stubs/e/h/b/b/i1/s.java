// Stand-in for ExoPlayer 2's DefaultDataSourceFactory (shrunk name s): opens nothing.
package e.h.b.b.i1;

import android.content.Context;

public class s {
    public s(Context context, String userAgent, Object transferListener) {
    }
}
