/*
 * Close row of the settings dialog. It dismisses the dialog through the activity reached via the
 * factory's host.
 */
package app.ui;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final AboutDialogFactory host;

    public CloseClickListener(AboutDialogFactory aboutDialogFactory) {
        this.host = aboutDialogFactory;
    }

    public void onClick(View v) {
        this.host.host.dismissIconDialog();
    }
}
