/*
 * Cancel button of the feedback dialog. It closes the feedback fragment without sending the text.
 */
package app.ui;

import android.content.DialogInterface;

public class FeedbackCancelListener implements DialogInterface.OnClickListener {
    public final FeedbackDialogFactory host;

    public FeedbackCancelListener(FeedbackDialogFactory feedbackDialogFactory) {
        this.host = feedbackDialogFactory;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.host.host.dismissFeedbackDialog();
    }
}
