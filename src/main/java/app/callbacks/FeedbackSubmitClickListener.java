/*
 * Validates the feedback form, checks for a network connection, then builds a JSON body from the
 * form and sends it through the e.b.b request classes with a FeedbackResponseCallback attached.
 * Validation stops at the first problem and shows a single toast, checking the name first, then
 * that an email is present, then the email format. Before sending, the progress bar is shown and
 * the button is disabled, and the callback reverses both.
 */
package app.callbacks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.norvano.player.opula.R;
import com.norvano.player.opula.activity.FeedbackActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackSubmitClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackSubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        // formValid becomes true only on the path where the name is non-blank and the trimmed
        // email matches Patterns.EMAIL_ADDRESS. Every other path leaves it false.
        boolean formValid = false;
        if (activity.nameInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity, "Enter your name!", Toast.LENGTH_SHORT).show();
            formValid = false;
        } else {
            if (activity.emailInput.getText().toString().trim().isEmpty()) {
                Toast.makeText(activity, "Enter your email!", Toast.LENGTH_SHORT).show();
                formValid = false;
            } else {
                String email = activity.emailInput.getText().toString().trim();
                boolean emailValid = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
                if (emailValid) {
                    formValid = true;
                } else {
                    Toast.makeText(activity, "Enter valid email!", Toast.LENGTH_SHORT).show();
                    formValid = false;
                }
            }
        }
        if (formValid) {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, and that counts as not
            // connected.
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            if (isConnected) {
                // With the button disabled, further taps cannot send the form again until the
                // callback re-enables it.
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.feedbackButton.setEnabled(false);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("packageName", "com.example.videoplayer");
                    jsonObject.put("appName", activity.getResources().getString(R.string.app_name));
                    // Name and email are sent as typed, including any surrounding spaces that
                    // validation trimmed away.
                    jsonObject.put("name", activity.nameInput.getText().toString());
                    jsonObject.put("emailId", activity.emailInput.getText().toString());
                    // The rating and version code are stored as strings, so a rating of 4.0
                    // becomes "4.0".
                    jsonObject.put("rate", String.valueOf(activity.ratingBar.getRating()));
                    jsonObject.put("suggestion", activity.suggestionInput.getText().toString());
                    jsonObject.put("versionCode", String.valueOf(activity.versionCode));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e(activity.simpleName, "jsonObjectjsonObject : " + jsonObject.toString());
                e.b.b.e_2.f_2 builder = new e.b.b.e_2.f_2<>("https://appfeedback.example/moreApp/appFeedback.php");
                builder.e_4 = jsonObject.toString();
                builder.d = "test";
                builder.a = e.b.b.i_2.HIGH;
                // The request is built from the filled builder and given the JSON_OBJECT type and
                // the callback before it is passed to e.b.g.b.b().a.
                e.b.b.e_2 request = new e.b.b.e_2<>(builder);
                FeedbackResponseCallback callback = new FeedbackResponseCallback(activity);
                request.g = e.b.b.j_2.JSON_OBJECT;
                request.A = callback;
                e.b.g.b.b().a(request);

            } else {
                Toast.makeText(activity, "Check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
