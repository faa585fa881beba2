/*
 * Download button of the update dialog. It shows a toast and starts AppUpdater.downloadApk with
 * the stored url and getV value. For a forced update it then finishes the host activity.
 */
package app.ui;

import android.content.DialogInterface;

import shared.support.util.StringUtils;

import app.iconpack.AppUpdater;

import com.quanevik.iconchange.R;

public class UpdateDownloadListener implements DialogInterface.OnClickListener {
    public final UpdateDialogFactory owner;

    public UpdateDownloadListener(UpdateDialogFactory updateDialogFactory) {
        this.owner = updateDialogFactory;
    }

    public void onClick(DialogInterface dialog, int which) {
        StringUtils.showToast(R.string.downloading);
        AppUpdater.downloadApk(this.owner.host.getActivity(), this.owner.updateInfo.getUrl(), this.owner.updateInfo.getV());
        if (this.owner.forced) {
            this.owner.host.finish();
        }
    }
}
