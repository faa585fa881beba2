/*
 * Share row of the settings dialog, used here as a tap counter. On the fifth tap since
 * showIconSelect reset the counter, it toasts the id from DeviceIdStorage. Taps after that show
 * nothing.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import shared.support.util.StringUtils;

import app.icon2.DeviceIdStorage;

public class ShareClickListener implements View.OnClickListener {
    public final AboutDialogFactory host;

    public ShareClickListener(AboutDialogFactory aboutDialogFactory) {
        this.host = aboutDialogFactory;
    }

    public void onClick(View v) {
        BaseSettingsActivity.incrementClickCount(host.host);
        if (BaseSettingsActivity.getClickCount(host.host) == 5) {
            Toast.makeText(StringUtils.application, "sid: " + DeviceIdStorage.getDeviceId(host.host.getActivity()), Toast.LENGTH_SHORT).show();
        }
    }
}
