package app.icon;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import com.quanevik.iconchange.activity.SplashActivity;

import app.util.DialogProvider;

public class SplashPrivacyDialog
implements DialogProvider
{

    public final SplashActivity activity;

    public SplashPrivacyDialog(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the dialog around a view taken from the activity. The title and message are filled in
     * before the view is attached.
     */
    @Override
    public Dialog createDialog() {
        View dialogView = SplashActivity.findViewByIdOf(activity, 2131492920);
        TextView titleView = (TextView) dialogView.findViewById(2131296340);
        titleView.setText(activity.getString(2131689558));
        TextView msgView = (TextView) dialogView.findViewById(2131296609);
        // Html.fromHtml is needed to turn the font tags into coloured spans for the highlighted
        // permission names.
        msgView.setText(Html.fromHtml("“换图标”为免费应用，程序员 GG 为了自己及全村人的生存，不得已内置了腾讯广告模块，腾讯广告模块需获取<font color=\"#FFA407\">设备信息</font>、<font color=\"#FFA407\">存储空间</font>、<font color=\"#FFA407\">地理位置</font>权限，在此 360° 跪求授权。"));
        Activity host = SplashActivity.getActivity(this.activity);
        a.b.a.l.a_2 dialog = new a.b.a.l.a_2(host);
        AlertController.a_2 params = dialog.a_4;
        params.z = dialogView;
        params.y = 0;
        params.E = false;
        // The single button set here starts the main flow through SplashRetryDialogListener.
        dialog.a(2131689555, new SplashRetryDialogListener(this));
        return dialog.a();
    }
}
