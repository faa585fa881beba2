/*
 * Sends the feedback text when the submit button is tapped. If nothing is left after trimming, it
 * shows a toast and keeps the dialog open. Otherwise it builds a JSON body with the text,
 * Build.BRAND and Build.MODEL, hands it to ApiClient.requestApi and closes the dialog.
 */
package app.ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import shared.support.util.StringUtils;

import app.icon2.ApiClient;
import app.iconpack.IconErrorToastCallback;

import com.quanevik.iconchange.R;

public class FeedbackSubmitListener implements View.OnClickListener {
    public final FeedbackShowListener owner;

    public FeedbackSubmitListener(FeedbackShowListener showListener) {
        this.owner = showListener;
    }

    public void onClick(View v) {
        if (BaseSettingsActivity.getFeedbackInput(this.owner.owner.host) != null) {
            String content = BaseSettingsActivity.getFeedbackInput(this.owner.owner.host).getText().toString().trim();
            // Input of only whitespace counts as empty because of the trim above. The early return
            // keeps the dialog open.
            if (StringUtils.isEmpty(content)) {
                StringUtils.showToast(R.string.feedback_empty);
                return;
            }
            Activity activity = this.owner.owner.host.getActivity();
            // key/value pairs for the request body
            Object[] pairs = new Object[] {"content", content, "brand", Build.BRAND, "model", Build.MODEL};
            String body;
            if (pairs.length == 0) {
                body = "";
            } else {
                JSONObject object = new JSONObject();
                // Reads entries two at a time, so pairs needs an even length. The six entries here
                // give the keys content, brand and model.
                for (int index = 0; index < pairs.length; index += 2) {
                    try {
                        object.put((String) pairs[index], pairs[index + 1]);
                    } catch (JSONException e) {
                        // a pair that cannot be stored is left out
                    }
                }
                body = object.toString();
            }
            ApiClient.requestApi(activity, 1, "feedback", body, new IconErrorToastCallback());
            // The dialog closes right after the request is handed off, without waiting for its
            // result.
            this.owner.owner.host.dismissFeedbackDialog();
        }
    }
}
