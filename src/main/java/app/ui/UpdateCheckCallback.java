/*
 * Receives the result of AppUpdater.checkUpdate and decides what the user sees.
 */
package app.ui;

import shared.support.util.StringUtils;

import app.iconpack.AppUpdater;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.bean.UpdateInfoBean;

public class UpdateCheckCallback implements AppUpdater.UpdateListener {
    public final BaseSettingsActivity host;
    public final boolean silent;

    public UpdateCheckCallback(BaseSettingsActivity baseSettingsActivity, boolean silent) {
        this.host = baseSettingsActivity;
        this.silent = silent;
    }

    public void onUpdateResult(UpdateInfoBean updateInfoBean, boolean hasUpdate, boolean forced) {
        // If the info is present and hasUpdate is true, the update dialog opens. In every other
        // case a silent check ends quietly. A non-silent check shows the no_update toast, even
        // when the info is null.
        if (updateInfoBean != null) {
            if (hasUpdate) {
                this.host.showUpdate(updateInfoBean, forced);
                return;
            } else if (this.silent) {
                return;
            }
        } else if (this.silent) {
            return;
        }
        StringUtils.showToast(R.string.no_update);
    }
}
