/*
 * Implements e.b.f.f_2 with two methods, and FeedbackSubmitClickListener sets an instance as
 * request.A. Both methods first hide the progress bar and re-enable the feedback button, which
 * undoes what the submit listener did before sending. Method a shows anError's message in a toast
 * and the log. Method b reads a JSON reply and shows either a confirmation dialog or an error
 * toast.
 */
package app.callbacks;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.norvano.player.opula.R;
import com.norvano.player.opula.activity.FeedbackActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackResponseCallback implements e.b.f.f_2 {
    public final FeedbackActivity activity;

    public FeedbackResponseCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.b.d.a anError) {
        activity.progressBar.setVisibility(View.GONE);
        activity.feedbackButton.setEnabled(true);
        Toast.makeText(activity, "Error : " + anError.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        Log.e(activity.simpleName, "errorerror : " + anError);
    }

    @Override
    public void b(JSONObject response) {
        activity.progressBar.setVisibility(View.GONE);
        activity.feedbackButton.setEnabled(true);
        try {
            // Only a status of "1" counts as success. A reply without status, or a non-success
            // reply without msg, throws JSONException and ends in the catch toast.
            if (response.getString("status").equals("1")) {
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_feedback);
                // Pressing OK clears the name, email and suggestion fields and leaves the rating
                // bar as it is. Closing the dialog with back, which setCancelable(true) allows,
                // keeps the fields filled.
                dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        activity.nameInput.setText("");
                        activity.emailInput.setText("");
                        activity.suggestionInput.setText("");
                    }
                });
                dialog.show();
            } else {
                Toast.makeText(activity, "Error : " + response.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Error : " + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

    }
}
