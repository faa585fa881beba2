/*
 * Keeps a clear button's enabled state in step with the text of the field this watcher is attached
 * to.
 */
package app.iconchange.core.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.quanevik.iconchange.activity.MainActivity;

public class MainTextWatcher
implements TextWatcher
{

    public final MainActivity activity;
    public final View clearButton;

    public MainTextWatcher(MainActivity activity, View clearButton) {
        this.activity = activity;
        this.clearButton = clearButton;
    }

    /**
     * The two empty methods are required by TextWatcher; only the final state after an edit
     * matters here.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The clear button is enabled only while the name field has text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Example: deleting the last character gives length 0 and disables the button, and typing
        // one character enables it again.
        this.clearButton.setEnabled(s.length() > 0);
    }
}
