package app.ui;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertController;

import a.b.a.l;

import app.util.DialogProvider;

import com.quanevik.iconchange.bean.UpdateInfoBean;

/**
 * Builds the update dialog from the update info and forced flag fixed at construction. Both
 * buttons depend on forced.
 */
public class UpdateDialogFactory implements DialogProvider {
    public final boolean forced;
    public final BaseSettingsActivity host;
    public final UpdateInfoBean updateInfo;

    public UpdateDialogFactory(BaseSettingsActivity baseSettingsActivity, UpdateInfoBean updateInfoBean, boolean forced2) {
        this.host = baseSettingsActivity;
        this.updateInfo = updateInfoBean;
        this.forced = forced2;
    }

    public Dialog createDialog() {
        Activity activity = this.host.getActivity();
        l.a_2 builder = new l.a_2(activity);
        AlertController.a_2 params = builder.a_4;
        params.r = false;
        params.f = params.a.getText(2131689564);
        // The dialog shows the update's content text as its body.
        builder.a_4.h = this.updateInfo.getContent();
        builder.a(2131689561, new UpdateCancelListener(this));
        builder.b(2131689562, new UpdateDownloadListener(this));
        return builder.a();
    }
}
