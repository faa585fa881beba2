/*
 * Adds the app's settings dialogs to BaseActivity. The first time a show method runs, it builds
 * its DialogFragment, wires a DialogProvider factory into it and makes it non-cancelable. It then
 * shows it under a fixed tag unless it is already added, and later calls reuse the same fragment.
 * The dismiss methods null-check the field, so they are harmless before the first show. The static
 * accessors let the listener and factory classes of this package read and write the feedback
 * views, the tap counter and the description dialog.
 */
package app.ui;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.icon2.AppConfigStorage;
import app.iconpack.AppUpdater;
import app.util.AlertDialogFragment;
import app.util.ChoiceDialogFragment;
import app.util.ConfirmDialogFragment;
import app.util.PromptDialogFragment;
import app.util.WarningDialogFragment;

import com.quanevik.iconchange.bean.UpdateInfoBean;

public abstract class BaseSettingsActivity extends BaseActivity {
    /**
     * feedbackAlertDialog and feedbackInput are set by FeedbackDialogFactory when the feedback
     * dialog is built. The show and submit listeners read them from here.
     */
    public AlertDialog feedbackAlertDialog;
    public DialogFragment descDialog;
    public EditText feedbackInput;
    public DialogFragment feedbackDialog;
    public DialogFragment iconDialog;
    public DialogFragment shortcutDialog;
    public DialogFragment updateDialog;
    /**
     * Tap counter for the share row of the settings dialog. showIconSelect resets it to 0 each
     * time it runs.
     */
    public int clickCount = 0;

    /**
     * Shows the dialog from AboutDialogFactory inside a ChoiceDialogFragment under tag iconSelect.
     * The counter is reset even when the dialog is already showing.
     */
    public void showIconSelect() {
        ChoiceDialogFragment settingsDialog;
        if (this.iconDialog == null) {
            AboutDialogFactory aboutDialogFactory = new AboutDialogFactory(this);
            settingsDialog = new ChoiceDialogFragment();
            settingsDialog.dialogProvider = aboutDialogFactory;
            this.iconDialog = settingsDialog;
            this.iconDialog.setCancelable(false);
        }
        this.clickCount = 0;
        // isAdded keeps the same fragment from being shown twice, which FragmentManager rejects.
        if (!this.iconDialog.isAdded()) {
            this.iconDialog.show(getSupportFragmentManager(), "iconSelect");
        }
    }

    public void showShortcutPermission() {
        WarningDialogFragment settingsDialog;
        if (this.shortcutDialog == null) {
            PermissionDialogFactory permissionDialogFactory = new PermissionDialogFactory(this);
            settingsDialog = new WarningDialogFragment();
            settingsDialog.dialogProvider = permissionDialogFactory;
            this.shortcutDialog = settingsDialog;
            this.shortcutDialog.setCancelable(false);
        }
        if (!this.shortcutDialog.isAdded()) {
            this.shortcutDialog.show(getSupportFragmentManager(), "shortcutPermission");
        }
    }

    /**
     * Only the first call's updateInfoBean and forced reach UpdateDialogFactory, because the
     * fragment and its factory are kept. Later calls show the first content again.
     */
    public void showUpdate(UpdateInfoBean updateInfoBean, boolean forced) {
        AlertDialogFragment settingsDialog;
        if (this.updateDialog == null) {
            UpdateDialogFactory updateDialogFactory = new UpdateDialogFactory(this, updateInfoBean, forced);
            settingsDialog = new AlertDialogFragment();
            settingsDialog.dialogProvider = updateDialogFactory;
            this.updateDialog = settingsDialog;
            this.updateDialog.setCancelable(false);
        }
        if (!this.updateDialog.isAdded()) {
            this.updateDialog.show(getSupportFragmentManager(), "update");
        }
    }

    /**
     * silent is handed to UpdateCheckCallback, which uses it to decide whether a no-update result
     * shows a toast.
     */
    public void checkUpdate(boolean silent) {
        AppUpdater.checkUpdate(this, new UpdateCheckCallback(this, silent));
    }

    public static AlertDialog setFeedbackAlertDialog(BaseSettingsActivity baseSettingsActivity, AlertDialog dialog) {
        baseSettingsActivity.feedbackAlertDialog = dialog;
        return dialog;
    }

    public static EditText setFeedbackInput(BaseSettingsActivity baseSettingsActivity, EditText editText) {
        baseSettingsActivity.feedbackInput = editText;
        return editText;
    }

    public static void dismissDescDialog(BaseSettingsActivity baseSettingsActivity) {
        if (baseSettingsActivity.descDialog != null) {
            baseSettingsActivity.descDialog.dismiss();
        }
    }

    /**
     * Post-increment, so it returns the old count: with clickCount 4 it returns 4 and leaves 5.
     * ShareClickListener reads the new value through getClickCount.
     */
    public static int incrementClickCount(BaseSettingsActivity baseSettingsActivity) {
        return baseSettingsActivity.clickCount++;
    }

    public static AlertDialog getFeedbackAlertDialog(BaseSettingsActivity baseSettingsActivity) {
        return baseSettingsActivity.feedbackAlertDialog;
    }

    public static int getClickCount(BaseSettingsActivity baseSettingsActivity) {
        return baseSettingsActivity.clickCount;
    }

    public void dismissIconDialog() {
        if (this.iconDialog != null) {
            this.iconDialog.dismiss();
        }
    }

    /**
     * Stores the permission flag through AppConfigStorage before dismissing, even if the dialog
     * was never created. The permission dialog's cancel and settings buttons both set it through
     * this path.
     */
    public void dismissShortcutDialog() {
        AppConfigStorage.setScPermissionGranted(this);
        if (this.shortcutDialog != null) {
            this.shortcutDialog.dismiss();
        }
    }

    public void dismissUpdateDialog() {
        if (this.updateDialog != null) {
            this.updateDialog.dismiss();
        }
    }

    public void showFeedback() {
        PromptDialogFragment settingsDialog;
        if (this.feedbackDialog == null) {
            FeedbackDialogFactory feedbackDialogFactory = new FeedbackDialogFactory(this);
            settingsDialog = new PromptDialogFragment();
            settingsDialog.dialogProvider = feedbackDialogFactory;
            this.feedbackDialog = settingsDialog;
            this.feedbackDialog.setCancelable(false);
        }
        if (!this.feedbackDialog.isAdded()) {
            this.feedbackDialog.show(getSupportFragmentManager(), "feedback");
        }
    }

    public void dismissFeedbackDialog() {
        if (this.feedbackDialog != null) {
            this.feedbackDialog.dismiss();
        }
    }

    /**
     * Shows the description dialog built by CheckBoxDialogFactory under tag firstDesc. Nothing
     * here reads the stored first-desc flag.
     */
    public void showFirstDesc() {
        ConfirmDialogFragment settingsDialog;
        if (this.descDialog == null) {
            CheckBoxDialogFactory checkBoxDialogFactory = new CheckBoxDialogFactory(this);
            settingsDialog = new ConfirmDialogFragment();
            settingsDialog.dialogProvider = checkBoxDialogFactory;
            this.descDialog = settingsDialog;
            this.descDialog.setCancelable(false);
        }
        if (!this.descDialog.isAdded()) {
            this.descDialog.show(getSupportFragmentManager(), "firstDesc");
        }
    }

    /**
     * Stores through AppConfigStorage that the description was shown. CheckBoxConfirmListener
     * reaches this through markFirstDescShownFor, only when its box is ticked.
     */
    public final void markFirstDescShown() {
        AppConfigStorage.setFirstDescShown(this);
    }

    public static EditText getFeedbackInput(BaseSettingsActivity baseSettingsActivity) {
        return baseSettingsActivity.feedbackInput;
    }

    public static void markFirstDescShownFor(BaseSettingsActivity baseSettingsActivity) {
        baseSettingsActivity.markFirstDescShown();
    }
}
