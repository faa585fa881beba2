package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import a.b.a.l;

import app.util.DialogProvider;

/**
 * Builds the first-description dialog. The checkbox from the inflated layout goes to the confirm
 * listener, which reads its state at click time.
 */
public class CheckBoxDialogFactory implements DialogProvider {
    public final BaseSettingsActivity host;

    public CheckBoxDialogFactory(BaseSettingsActivity baseSettingsActivity) {
        this.host = baseSettingsActivity;
    }

    public Dialog createDialog() {
        View content = this.host.inflateLayout(2131492918);
        CheckBox checkBox = (CheckBox) this.host.findView(content, 2131296336);
        Activity activity = this.host.getActivity();
        l.a_2 builder = new l.a_2(activity);
        builder.a(content);
        builder.a(2131689545, new CheckBoxConfirmListener(this, checkBox));
        return builder.a();
    }
}
