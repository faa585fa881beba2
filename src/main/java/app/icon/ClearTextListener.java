/*
 * Click handler that empties the EditText given at construction; the activity argument is accepted
 * but not kept.
 */
package app.icon;

import android.view.View;
import android.widget.EditText;

import com.quanevik.iconchange.activity.MainActivity;

public class ClearTextListener
implements View.OnClickListener
{

    public final EditText view;

    public ClearTextListener(MainActivity activity, EditText v) {
        this.view = v;
    }

    @Override
    public void onClick(View v) {
        this.view.setText("");
    }
}
