/*
 * Builds the splash permission explanation dialog from the dialog_permission layout. The dialog
 * has a title, an HTML-formatted message and a single button. That button's
 * SplashRetryDialogListener continues the activity's main flow.
 */
package app.icon;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.activity.SplashActivity;

import app.util.DialogProvider;

public class SplashPrivacyDialog
implements DialogProvider
{

    public final SplashActivity activity;

    public SplashPrivacyDialog(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog createDialog() {
        View dialogView = activity.inflateLayout(R.layout.dialog_permission);
        TextView titleView = dialogView.findViewById(R.id.permission_title);
        titleView.setText(activity.getString(R.string.permission_title));
        TextView msgView = dialogView.findViewById(R.id.permission_text);
        // Html.fromHtml renders the font tags, so the named permission kinds show in a highlight
        // colour within the message.
        msgView.setText(Html.fromHtml("“换图标”为免费应用，程序员 GG 为了自己及全村人的生存，不得已内置了腾讯广告模块，腾讯广告模块需获取<font color=\"#FFA407\">设备信息</font>、<font color=\"#FFA407\">存储空间</font>、<font color=\"#FFA407\">地理位置</font>权限，在此 360° 跪求授权。"));
        Activity host = this.activity.getActivity();
        AlertDialog.Builder dialog = new AlertDialog.Builder(host);
        dialog.setView(dialogView);
        // The negative button is the dialog's only button, and it leads on to the main flow.
        dialog.setNegativeButton(R.string.permission_hint_ok, new SplashRetryDialogListener(this));
        return dialog.create();
    }
}
