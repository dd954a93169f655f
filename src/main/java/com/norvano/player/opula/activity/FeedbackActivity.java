/*
 * Builds the feedback screen: the back button gets a FeedbackCloseListener and the submit button a
 * FeedbackSubmitClickListener, both built on this activity, whose input, rating and progress views
 * are public fields. onCreate also reads the installed version code and then makes two helper
 * calls on the application context.
 */
package com.norvano.player.opula.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.RequiresApi;

import com.norvano.player.opula.R;
import com.willy.ratingbar.ScaleRatingBar;

import app.video.player.common.listener.BaseActivity;
import app.callbacks.FeedbackCloseListener;
import app.callbacks.FeedbackSubmitClickListener;

public class FeedbackActivity extends BaseActivity {

    public ImageView backButton;
    public EditText nameInput, emailInput, suggestionInput;
    public LinearLayout feedbackButton;
    public ProgressBar progressBar;
    public ScaleRatingBar ratingBar;
    public String simpleName = FeedbackActivity.class.getSimpleName();
    /**
     * Stays 0 when the package manager cannot find this app's own package, because the exception
     * is only printed.
     */
    public int versionCode = 0;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // The lookups must come after setContentView, or findViewById returns null and
        // setOnClickListener below throws.
        backButton = findViewById(R.id.btnBack);
        feedbackButton = findViewById(R.id.btnFeedback);
        nameInput = findViewById(R.id.edtName);
        emailInput = findViewById(R.id.edtEmail);
        suggestionInput = findViewById(R.id.edtSuggestion);
        progressBar = findViewById(R.id.progrss);
        ratingBar = findViewById(R.id.simpleRatingBar);
        backButton.setOnClickListener(new FeedbackCloseListener(this));
        feedbackButton.setOnClickListener(new FeedbackSubmitClickListener(this));
        try {
            versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        c.a.b.b.a.J(getApplicationContext());
        c.a.b.b.a.a_5 = new e.l.a();
    }
}
