/*
 * Shows a non-cancelable two-button dialog and reports which button was tapped. One shared
 * instance, reached through getInstance, holds both the current Dialog and the listener. A caller
 * therefore sets the listener and then calls show. Each later show replaces the stored dialog, and
 * every caller shares the same listener.
 */
package com.quanevik.iconchange.util.screen.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.quanevik.iconchange.R;

/**
 * 此类为提醒性弹框展示工具，此弹框只用于一般提示使用，
 * 既没有输入框，也没有需要点击的内容，只有两个按钮，
 * 一个为：取消，一个为：确定。<br/>
 */

public class HintDialogShowUtil implements View.OnClickListener {

    public HintDialogShowListener hintDialogShowListener;

    /**
     * The volatile field and the double check in getInstance make the lazily built instance
     * visible to every thread once it exists; the lock is taken only while it is still null.
     */
    public static volatile HintDialogShowUtil instance = null;

    /**
     * Holds only the most recently shown dialog; onClick dismisses this one.
     */
    public Dialog dialog;

    public static HintDialogShowUtil getInstance() {
        if (instance == null) {
            synchronized (HintDialogShowUtil.class) {
                if (instance == null) {
                    instance = new HintDialogShowUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 设置点击回调
     *
     * @param hintDialogShowListener ：弹框点击回调
     */
    public void setHintDialogShowListener(HintDialogShowListener hintDialogShowListener) {
        this.hintDialogShowListener = hintDialogShowListener;
    }

    /**
     * 弹框展示方法
     *
     * @param activity         ：弹框归属Activity
     * @param isShowTitle      ：true为显示弹框标题，false为不显示弹框标题
     * @param title            ：弹框标题名称
     * @param message          ：弹框显示内容
     * @param confirmBtnString ：弹框确定按钮文字
     * @param cancelBtnString  ：弹框取消按钮文字
     * @param messageGravity   ：弹框显示内容的格式
     * @param layoutId         ：弹框布局
     */
    public void show(Activity activity, boolean isShowTitle, String title, String message, String confirmBtnString,
                     String cancelBtnString, int messageGravity, int layoutId) {
        // The layout must contain the four ids looked up below: title, content, cancel and
        // confirm.
        View root = View.inflate(activity, layoutId, null);
        //参数二：弹框样式
        dialog = new Dialog(activity, R.style.app_DialogStyle);
        //设置弹框布局
        dialog.setContentView(root);
        //设置弹框若非点击按钮则不关闭
        dialog.setCancelable(false);
        //显示弹框
        dialog.show();

        TextView titleTv = root.findViewById(R.id.dialog_title_tv);
        TextView contentTv = root.findViewById(R.id.dialog_content_tv);
        TextView cancelTv = root.findViewById(R.id.dialog_content_cancel_tv);
        TextView confirmTv = root.findViewById(R.id.dialog_content_confirm_tv);

        // When isShowTitle is false, the title keeps the visibility its layout gives it and the
        // title argument is ignored.
        if (isShowTitle) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
        contentTv.setText(message);
        // messageGravity takes Gravity flags, e.g. Gravity.CENTER.
        contentTv.setGravity(messageGravity);
        confirmTv.setText(confirmBtnString);
        cancelTv.setText(cancelBtnString);
        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both cases dismiss first and call back after. Neither does anything while no listener is
        // set, so the dialog then stays open.
        switch (view.getId()) {
            case R.id.dialog_content_confirm_tv:
                if (hintDialogShowListener != null) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    hintDialogShowListener.confirm();
                }
                break;
            case R.id.dialog_content_cancel_tv:
                if (hintDialogShowListener != null) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    hintDialogShowListener.cancel();
                }
                break;
            default:
                break;
        }
    }
}
