package app.callbacks;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvano.player.opula.R;
import com.norvano.player.opula.activity.PrivacyPolicyUrlActivity;

/**
 * Mirrors page loads into the activity's loadingFinished and redirect flags and toggles the progress
 * view.
 */
public class PrivacyPolicyWebClient extends WebViewClient {
    public final PrivacyPolicyUrlActivity activity;

    public PrivacyPolicyWebClient(PrivacyPolicyUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        activity.findViewById(R.id.progrss).setVisibility(View.GONE);
        if (!activity.redirect) {
            activity.loadingFinished = true;
        }
        // Afterwards redirect is always false; if it was set, loadingFinished stays false.
        if (!activity.loadingFinished || activity.redirect) {
            activity.redirect = false;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        activity.loadingFinished = false;
        activity.findViewById(R.id.progrss).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // A link followed before a page finished marks a redirect.
        if (!activity.loadingFinished) {
            activity.redirect = true;
        }
        activity.loadingFinished = false;
        webView.loadUrl(url);
        return true;
    }
}
