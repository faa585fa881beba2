/*
 * Builds the settings dialog that BaseSettingsActivity.showIconSelect shows. It inflates
 * dialog_settings, fills in the app version, and gives each row a click listener. Each listener
 * keeps this factory and reaches the activity through its host field.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import shared.support.util.StringUtils;
import androidx.appcompat.app.AlertDialog;

import app.util.DialogProvider;

import com.quanevik.iconchange.R;

public class AboutDialogFactory implements DialogProvider {
    public final BaseSettingsActivity host;

    public AboutDialogFactory(BaseSettingsActivity baseSettingsActivity) {
        this.host = baseSettingsActivity;
    }

    public Dialog createDialog() {
        View content = this.host.inflateLayout(R.layout.dialog_settings);
        ((TextView) this.host.findView(content, R.id.about_version)).setText(StringUtils.getVersionName(this.host.getActivity()));
        // The about row takes its listener directly. The other rows go through host.setOnClick,
        // which makes the same setOnClickListener call.
        this.host.findView(content, R.id.about_about).setOnClickListener(new AboutClickListener(this));
        this.host.setOnClick(this.host.findView(content, R.id.about_share), new ShareClickListener(this));
        this.host.setOnClick(this.host.findView(content, R.id.about_check_update), new RatingClickListener(this));
        this.host.setOnClick(this.host.findView(content, R.id.about_feedback), new LaterClickListener(this));
        this.host.setOnClick(this.host.findView(content, R.id.about_close), new CloseClickListener(this));
        Activity activity = this.host.getActivity();
        // This factory passes the SettingsDialog style to the builder; the other factories here
        // use the default theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.SettingsDialog);
        builder.setView(content);
        return builder.create();
    }
}
