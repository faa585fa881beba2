/*
 * Builds the feedback dialog and stores both the input field and the AlertDialog on the host for
 * the listeners to use.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.util.DialogProvider;

import com.quanevik.iconchange.R;

public class FeedbackDialogFactory implements DialogProvider {
    public final BaseSettingsActivity host;

    public FeedbackDialogFactory(BaseSettingsActivity baseSettingsActivity) {
        this.host = baseSettingsActivity;
    }

    public Dialog createDialog() {
        View content = this.host.inflateLayout(R.layout.dialog_feedback);
        BaseSettingsActivity.setFeedbackInput(this.host, this.host.findView(content, R.id.feedback_input));
        Activity activity = this.host.getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.feedback_title);
        builder.setView(content);
        // No listener is set on the positive button here. FeedbackShowListener replaces its click
        // handler after the dialog shows, so a tap with empty text can leave the dialog open
        // rather than closing it.
        builder.setPositiveButton(R.string.submit, null);
        builder.setNegativeButton(R.string.cancel, new FeedbackCancelListener(this));
        // The dialog is stored before the show listener is attached, because that listener looks
        // it up on the host instead of using its argument.
        BaseSettingsActivity.setFeedbackAlertDialog(this.host, builder.create());
        BaseSettingsActivity.getFeedbackAlertDialog(this.host).setOnShowListener(new FeedbackShowListener(this));
        return BaseSettingsActivity.getFeedbackAlertDialog(this.host);
    }
}
