package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.util.DialogProvider;

/**
 * Builds the feedback dialog. It stores the input field and the built dialog on the activity so
 * the show and submit listeners can reach them.
 */
public class FeedbackDialogFactory implements DialogProvider {
    public final BaseSettingsActivity host;

    public FeedbackDialogFactory(BaseSettingsActivity baseSettingsActivity) {
        this.host = baseSettingsActivity;
    }

    public Dialog createDialog() {
        View content = this.host.inflateLayout(2131492917);
        // Each build replaces the stored input field. The submit listener always reads the latest
        // one.
        BaseSettingsActivity.setFeedbackInput(this.host, (EditText) this.host.findView(content, 2131296378));
        Activity activity = this.host.getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(2131689573);
        builder.setView(content);
        // No handler is given here. The submit handler is attached later, in FeedbackShowListener.
        builder.setPositiveButton(2131689501, null);
        builder.setNegativeButton(2131689500, new FeedbackCancelListener(this));
        BaseSettingsActivity.setAlertBuilder(this.host, builder.create());
        BaseSettingsActivity.getAlertBuilder(this.host).setOnShowListener(new FeedbackShowListener(this));
        return BaseSettingsActivity.getAlertBuilder(this.host);
    }
}
