/*
 * Application class that attaches the zssdk Main as soon as the base context exists, then sets up
 * logging, analytics, push registration and the crash handler in onCreate. onCreate first finds
 * its own process name by matching the current pid against the running processes. Only the process
 * whose name equals the package name stores itself in StringUtils.application and, on older
 * systems, starts CoreService.
 */
package com.quanevik.iconchange;

import shared.support.util.StringUtils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.iconchange.core.PushRegisterListener;
import app.icon2.ChannelStorage;
import app.icon2.CrashHandler;

import cn.belvovan.zssdk.Main;

import com.quanevik.iconchange.service.CoreService;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

import java.util.List;

public class App extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs as soon as the base context is attached, before onCreate.
        Main.attach(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String processName = "";
        String packageName = getPackageName();
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : processList) {
            try {
                if (process.pid != pid) {
                    continue;
                }
                processName = process.processName;
                break;
            } catch (Exception ignore) {
            }
        }
        //本应用的进程名称和PID相同时的进程被视为主进程
        if (packageName.equals(processName)) {
            // The service is only started here below Android O, where background start limits do
            // not yet apply.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                startService(new Intent(this, CoreService.class));
            }
            StringUtils.application = this;
        }

        // 日志开启
        UMConfigure.setLogEnabled(true);
        // 友盟统计初始化
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", ChannelStorage.readChannelFromAssets(this), 1, "YOUR_UMENG_MESSAGE_SECRET");
        // PushRegisterListener is given this application and receives the registration outcome.
        PushAgent.getInstance(this).register(new PushRegisterListener(this));

        CrashHandler.install(this);
    }
}
