/*
 * Builds the update dialog from the stored UpdateInfoBean, using its content as the message. It
 * adds a later button and a download button. The forced flag is kept for both listeners, which
 * finish the host activity when it is set. Both the builder and the wrapping fragment are made
 * non-cancelable.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import app.util.DialogProvider;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.bean.UpdateInfoBean;

public class UpdateDialogFactory implements DialogProvider {
    public final boolean forced;
    public final BaseSettingsActivity host;
    public final UpdateInfoBean updateInfo;

    public UpdateDialogFactory(BaseSettingsActivity baseSettingsActivity, UpdateInfoBean updateInfoBean, boolean forced) {
        this.host = baseSettingsActivity;
        this.updateInfo = updateInfoBean;
        this.forced = forced;
    }

    public Dialog createDialog() {
        Activity activity = this.host.getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setTitle(R.string.update_title);
        builder.setMessage(this.updateInfo.getContent());
        builder.setNegativeButton(R.string.update_later, new UpdateCancelListener(this));
        builder.setPositiveButton(R.string.update_download, new UpdateDownloadListener(this));
        return builder.create();
    }
}
