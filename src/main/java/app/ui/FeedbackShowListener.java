/*
 * Runs when the feedback dialog appears. getButton returns the positive button only once the
 * dialog is shown, so the submit handler is attached here rather than in the factory.
 */
package app.ui;

import android.content.DialogInterface;

public class FeedbackShowListener implements DialogInterface.OnShowListener {
    public final FeedbackDialogFactory owner;

    public FeedbackShowListener(FeedbackDialogFactory feedbackDialogFactory) {
        this.owner = feedbackDialogFactory;
    }

    public void onShow(DialogInterface dialog) {
        if (BaseSettingsActivity.getFeedbackAlertDialog(this.owner.host) != null) {
            BaseSettingsActivity.getFeedbackAlertDialog(this.owner.host).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new FeedbackSubmitListener(this));
        }
    }
}
