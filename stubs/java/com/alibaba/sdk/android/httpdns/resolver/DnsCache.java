/*
 * Declares the store that DnsCacheImpl keeps in memory.
 */
package com.alibaba.sdk.android.httpdns.resolver;

import java.util.List;

/**
 * Stand-in for the HTTP DNS SDK's record cache interface (not served by any registry).
 */
public interface DnsCache {

    void add(HostRecord record);

    void remove(HostRecord record);

    List<HostRecord> getAll();
}
