/*
 * Button handler for the permission dialog that resumes the splash activity's main flow through
 * its owner, whichever button fired.
 */
package app.icon;

import android.content.DialogInterface;

public class SplashRetryDialogListener
implements DialogInterface.OnClickListener
{

    public final SplashPrivacyDialog owner;

    public SplashRetryDialogListener(SplashPrivacyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.startMainFlow();
    }
}
