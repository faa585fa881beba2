/*
 * Click handler that reaches the dialog owner through the factory's host field, closes the icon
 * dialog first and then shows the first description.
 */
package app.ui;

import android.view.View;

/**
 * Closes the about dialog before opening the description dialog.
 */
public class AboutClickListener implements View.OnClickListener {
    public final AboutDialogFactory host;

    public AboutClickListener(AboutDialogFactory aboutDialogFactory) {
        this.host = aboutDialogFactory;
    }

    public void onClick(View v) {
        this.host.host.dismissIconDialog();
        this.host.host.showFirstDesc();
    }
}
