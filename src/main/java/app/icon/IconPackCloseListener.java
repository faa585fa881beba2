/*
 * Click handler that closes the icon pack screen by finishing its activity, without setting a
 * result itself.
 */
package app.icon;

import android.view.View;

import com.quanevik.iconchange.activity.TPIconPackActivity;

public class IconPackCloseListener
implements View.OnClickListener
{

    public final TPIconPackActivity activity;

    public IconPackCloseListener(TPIconPackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
