/*
 * Keeps a readable name for the current connection: the Wi-Fi SSID on Wi-Fi, the SIM operator code
 * on a cellular link, and otherwise the name already stored. Each instance starts its own
 * HandlerThread. requestRefresh posts a Context to it, and StatusHandler then runs updateState
 * there, so classification and lookups happen off the caller's thread. networkName is volatile so
 * that getNetworkName on any thread sees the latest write. The static helpers can also be called
 * directly.
 */
package com.alibaba.sdk.android.httpdns.resolver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class NetworkStatus {

    public final Handler handler;
    public volatile String networkName;


    public NetworkStatus() {
        networkName = "UNKNOWN";

        HandlerThread thread = new HandlerThread("SpStatus daemon");
        thread.start();
        // The handler is bound to the new thread's looper, so refresh messages run there one at a
        // time in the order they were sent.
        handler = new StatusHandler(thread.getLooper());
    }

    // 0: unknown type, 1: wifi, 2/3/4: mobile network generation, 255: not connected or failed
    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // With no connectivity service the type counts as unknown (0), not as disconnected.
            if (connectivityManager == null) {
                return 0;
            }

            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info == null) {
                return 255;
            }

            if (!info.isAvailable() || !info.isConnected()) {
                return 255;
            }

            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            }

            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Any subtype not listed falls to 0.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return 2;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return 3;
                    // Example: an LTE link gives 4 and an HSPA link gives 3; either one makes
                    // updateNetworkName read the SIM operator.
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return 4;
                    default:
                        return 0;
                }
            }
            // A connection that is neither Wi-Fi nor mobile, such as Ethernet, gives 0.
            return 0;
        } catch (Exception e) {
            return 255;
        }
    }

    public static String getSimOperator(Context context) {

        // "0" is returned when the operator string is empty or the lookup throws, for example when
        // there is no TelephonyManager.
        String simOperator = "0";

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String so = telephonyManager.getSimOperator();
            if (!(TextUtils.isEmpty(so))) {
                simOperator = so;
            }
        } catch (Throwable e) {
        }

        return simOperator;
    }

    public static void updateState(NetworkStatus status, Context context) {

        status.updateNetworkName(context);
    }

    public static String getWifiSsid(Context context) {

        // Stays null if the service, the connection info or the SSID is unavailable;
        // updateNetworkName then turns null into UNKNOWN.
        String ssid = null;
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null) {
                ssid = info.getSSID();
            }
        } catch (Throwable e) {
        }

        return ssid;
    }

    private void updateNetworkName(Context context) {

        int nwType = getNetworkType(context);
        // Example: type 1 stores the SSID, types 2 to 4 store the operator code, and 0 or 255
        // leave the previous name as it was.
        switch (nwType) {
            case 1:
                networkName = getWifiSsid(context);
                break;
            case 2:
            case 3:
            case 4:
                networkName = getSimOperator(context);
                break;
            case 0:
            default:
                break;
        }

        // Catches a null SSID or an empty operator value, so the stored name is never empty when
        // this method returns.
        if (TextUtils.isEmpty(networkName)) {
            networkName = "UNKNOWN";
        }
    }

    // Network name is refreshed on the daemon thread
    public void requestRefresh(Context context) {
        // The Context travels in msg.obj and stays referenced until the handler thread runs. what
        // 0 is the only code StatusHandler acts on; it ignores all other codes.
        if (context != null){
            Message msg = Message.obtain();
            msg.obj = context;
            msg.what = 0;
            handler.sendMessage(msg);
        }
    }

    public String getNetworkName() {
        return networkName;
    }

    private class StatusHandler extends Handler {

        StatusHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Context context = (Context) msg.obj;
                NetworkStatus.updateState(NetworkStatus.this, context);
            }
        }
    }
}
