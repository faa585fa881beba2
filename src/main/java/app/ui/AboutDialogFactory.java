package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import shared.support.util.StringUtils;
import androidx.appcompat.app.AlertDialog;

import app.util.DialogProvider;

/**
 * Builds the about dialog and wires five clickable views in the layout to their handlers.
 */
public class AboutDialogFactory implements DialogProvider {
    public final BaseSettingsActivity host;

    public AboutDialogFactory(BaseSettingsActivity baseSettingsActivity) {
        this.host = baseSettingsActivity;
    }

    public Dialog createDialog() {
        View content = this.host.inflateLayout(2131492921);
        ((TextView) this.host.findView(content, 2131296618)).setText(StringUtils.getVersionName(this.host.getActivity()));
        // Every id wired below must exist in this layout. Otherwise findView returns null and
        // setting the listener throws.
        this.host.findView(content, 2131296612).setOnClickListener(new AboutClickListener(this));
        this.host.setOnClick(this.host.findView(content, 2131296442), new ShareClickListener(this));
        this.host.setOnClick(this.host.findView(content, 2131296328), new RatingClickListener(this));
        this.host.setOnClick(this.host.findView(content, 2131296331), new LaterClickListener(this));
        this.host.setOnClick(this.host.findView(content, 2131296443), new CloseClickListener(this));
        Activity activity = this.host.getActivity();
        // This dialog is built with a theme id, unlike the other dialog factories.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131755017);
        builder.setView(content);
        return builder.create();
    }
}
