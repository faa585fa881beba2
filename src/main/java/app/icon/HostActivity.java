/*
 * Runnable, posted to the UI thread, that turns the scanned IconInfo array into a list dialog of
 * pack names.
 */
package app.icon;

import androidx.appcompat.app.AlertDialog;

import app.model.IconInfo;

/**
 * Shows the chooser on the main screen: the scanned icon packs listed by name. A choice goes to
 * IconChoiceListener, which opens the pack.
 */
public class HostActivity implements Runnable {
    public final IconPackReceiver owner;
    public final IconInfo[] icons;

    public HostActivity(IconPackReceiver receiver, IconInfo[] icons) {
        this.owner = receiver;
        this.icons = icons;
    }

    @Override
    public void run() {
        // names is parallel to icons, so the dialog index i picks icons[i]; an empty array gives a
        // dialog with no rows.
        String[] names = new String[this.icons.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = this.icons[i].name;
        }
        // owner.owner.owner walks from IconPackReceiver through IconPackChooser to the
        // MainActivity the dialog belongs to.
        new AlertDialog.Builder(this.owner.owner.owner)
                .setItems(names, new IconChoiceListener(this, names, this.icons))
                .show();
    }
}
