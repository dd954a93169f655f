/*
 * Displays the page at policyUrl in a WebView with JavaScript, script-opened windows and DOM
 * storage enabled, a default WebChromeClient and a PrivacyPolicyWebClient built on this activity.
 * The toolbar back arrow finishes the activity; the system back key moves back through the WebView
 * history first.
 */
package com.norvano.player.opula.activity;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.norvano.player.opula.R;

import app.callbacks.PrivacyPolicyWebClient;

public class PrivacyPolicyUrlActivity extends AppCompatActivity {
    public WebView webView;
    public ImageView backButton;
    public boolean loadingFinished = true;
    public boolean redirect = false;
    /**
     * The page address loaded into the WebView during onCreate.
     */
    public String policyUrl = "https://vendor.example/HDPlayer/";

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_url);
        webView = findViewById(R.id.activity_main_webview);
        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(policyUrl);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        try {
            webView.loadUrl(policyUrl);
        } catch (Exception e) {
        }
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());
        // A bit test on the application flags enables WebView content debugging only for
        // debuggable builds, so release builds skip these calls.
        if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
            WebView.setWebContentsDebuggingEnabled(true);
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new PrivacyPolicyWebClient(this));

    }

    @Override
    public void onBackPressed() {
        // Both conditions are needed: with no earlier page, or with focus elsewhere, the key falls
        // through to the superclass, which finishes the activity.
        if (webView.isFocused() && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
