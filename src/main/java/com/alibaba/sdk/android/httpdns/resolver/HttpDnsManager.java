/*
 * Process-wide static holder for a DNS record cache and a NetworkStatus tracker. init must run
 * before addRecord, removeRecord, refreshStatus, getNetworkName or getAllRecords, because those
 * dereference cache or status, which start out null. The enabled flag gates only getAllRecords;
 * add and remove reach the cache whether enabled or not.
 */
package com.alibaba.sdk.android.httpdns.resolver;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class HttpDnsManager {

    public static DnsCache cache;

    public static NetworkStatus status;

    public static boolean enabled;

    public static void init(Context context) {
        init(context, null);
    }

    /**
     * Each call replaces both the cache and the status. A null status builds a new NetworkStatus,
     * which starts its own handler thread.
     */
    public static void init(Context context, NetworkStatus status) {
        cache = new DnsCacheImpl(context);
        HttpDnsManager.status = status;
        if (HttpDnsManager.status == null) {
            HttpDnsManager.status = new NetworkStatus();
        }
    }

    public static void addRecord(HostRecord record) {
        if (record == null) {
            return;
        }
        cache.add(record);
    }

    public static boolean isEnabled() {
        return enabled;
    }


    public static void refreshStatus(Context context) {
        if (context != null) {
            status.requestRefresh(context);
        }
    }

    public static void removeRecord(HostRecord record) {
        if (record == null) {
            return;
        }
        cache.remove(record);
    }

    public static void setEnabled(boolean enabled) {
        HttpDnsManager.enabled = enabled;
    }

    public static String getNetworkName() {
        return status.getNetworkName();
    }

    // Returns an empty list while disabled
    public static List<HostRecord> getAllRecords() {
        // A fresh list on every call, so a caller that adds or removes entries never alters the
        // collection held by the cache.
        List<HostRecord> list = new ArrayList<HostRecord>();
        if (!enabled) {
            return list;
        }
        list.addAll(cache.getAll());
        return list;
    }
}
