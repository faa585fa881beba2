package app.ui;

import android.view.View;

import shared.support.util.StringUtils;

/**
 * Starts a non-silent update check, then closes the about dialog.
 */
public class RatingClickListener implements View.OnClickListener {
    public final AboutDialogFactory host;

    public RatingClickListener(AboutDialogFactory aboutDialogFactory) {
        this.host = aboutDialogFactory;
    }

    public void onClick(View v) {
        StringUtils.showToast(2131689559);
        // false means a message appears even when there is no update or the lookup fails.
        this.host.host.checkUpdate(false);
        this.host.host.dismissIconDialog();
    }
}
