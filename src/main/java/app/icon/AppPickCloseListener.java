/*
 * Click handler that closes the app picker by finishing its activity, without setting a result
 * itself.
 */
package app.icon;

import android.view.View;

import com.quanevik.iconchange.activity.AppPickActivity;

public class AppPickCloseListener
implements View.OnClickListener
{

    public final AppPickActivity activity;

    public AppPickCloseListener(AppPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
