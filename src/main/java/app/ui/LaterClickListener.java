/*
 * Feedback row of the settings dialog. It closes that dialog first and then opens the feedback
 * dialog.
 */
package app.ui;

import android.view.View;

public class LaterClickListener implements View.OnClickListener {
    public final AboutDialogFactory host;

    public LaterClickListener(AboutDialogFactory aboutDialogFactory) {
        this.host = aboutDialogFactory;
    }

    public void onClick(View v) {
        this.host.host.dismissIconDialog();
        this.host.host.showFeedback();
    }
}
