// Stand-in for ExoPlayer 2's ExtractorMediaSource / ProgressiveMediaSource (shrunk name h0): keeps the uri.
package e.h.b.b.e1;

import android.net.Uri;

import e.h.b.b.a1.e_2;
import e.h.b.b.i1.s;
import e.h.b.b.i1.v;

public class h0 {
    public final Uri uri;

    public h0(Uri uri, s dataSourceFactory, e_2 extractorsFactory, v loadErrorHandlingPolicy, String customCacheKey,
              int continueLoadingCheckIntervalBytes, Object tag) {
        this.uri = uri;
    }
}
