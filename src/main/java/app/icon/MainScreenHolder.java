/*
 * Inflates the icon-source layout, attaches one click listener to each source row, and wraps the
 * result in an AlertDialog. All four listeners share this holder.
 */
package app.icon;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.activity.MainActivity;

import app.util.DialogProvider;

/**
 * Builds the icon-source dialog: third-party icon packs, image editor, another app's icon and the
 * own icon pack, each wired to its click listener.
 */
public class MainScreenHolder
implements DialogProvider
{

    public final MainActivity activity;

    public MainScreenHolder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog createDialog() {
        View content = this.activity.inflateLayout(R.layout.dialog_icon_source);
        // Each listener gets this holder, and through it the activity, to act on the chosen
        // source.
        this.activity.setOnClick(this.activity.findView(content, R.id.icon_source_third_party), new MainTopClickListener(this));
        this.activity.setOnClick(this.activity.findView(content, R.id.icon_source_editor), new MainLeftClickListener(this));
        this.activity.setOnClick(this.activity.findView(content, R.id.icon_source_app), new MainRightClickListener(this));
        this.activity.setOnClick(this.activity.findView(content, R.id.icon_source_pack), new MainBottomClickListener(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setView(content);
        // The dialog is only created here; showing it is left to whoever asked this DialogProvider
        // for it.
        return builder.create();
    }
}
