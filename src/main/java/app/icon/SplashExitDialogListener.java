/*
 * Dialog button handler that dismisses the dialog and then finishes the splash activity. When the
 * dialog is null, nothing happens, not even the finish.
 */
package app.icon;

import android.content.DialogInterface;

import com.quanevik.iconchange.activity.SplashActivity;

public class SplashExitDialogListener
implements DialogInterface.OnClickListener
{

    public final SplashActivity activity;

    public SplashExitDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
            this.activity.finish();
        }
    }
}
