/*
 * Check-update row of the settings dialog. It shows a checking toast, starts a non-silent update
 * check so a no-update result is toasted too, and closes the settings dialog without waiting.
 */
package app.ui;

import android.view.View;

import shared.support.util.StringUtils;

import com.quanevik.iconchange.R;

public class RatingClickListener implements View.OnClickListener {
    public final AboutDialogFactory host;

    public RatingClickListener(AboutDialogFactory aboutDialogFactory) {
        this.host = aboutDialogFactory;
    }

    public void onClick(View v) {
        StringUtils.showToast(R.string.checking_update);
        this.host.host.checkUpdate(false);
        this.host.host.dismissIconDialog();
    }
}
