/*
 * Each method locks the instance, and getAll returns a fresh list that later adds and removes
 * leave unchanged.
 */
package com.alibaba.sdk.android.httpdns.resolver;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the HTTP DNS SDK's record cache (not served by any registry): an in-memory cache
 * holding one record per host, in the order the hosts were first added. A record added for a host
 * already cached replaces the old one.
 */
public class DnsCacheImpl implements DnsCache {

    public final Context context;
    public final Map<String, HostRecord> records = new LinkedHashMap<String, HostRecord>();

    public DnsCacheImpl(Context context) {
        this.context = context;
    }

    @Override
    public synchronized void add(HostRecord record) {
        records.put(record.host, record);
    }

    /**
     * Removes the cached record of the record's host.
     */
    @Override
    public synchronized void remove(HostRecord record) {
        records.remove(record.host);
    }

    @Override
    public synchronized List<HostRecord> getAll() {
        return new ArrayList<HostRecord>(records.values());
    }
}
