package com.alibaba.sdk.android.httpdns.resolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the HTTP DNS SDK's host record (not served by any registry): one host name and the
 * addresses resolved for it.
 */
public class HostRecord {
    public long id;
    public String host;
    public List<IpRecord> ips = new ArrayList<IpRecord>();

    @Override
    public String toString() {
        return "[HostRecord] id:" + id + "|host:" + host + "|ips:" + ips + "|";
    }
}
