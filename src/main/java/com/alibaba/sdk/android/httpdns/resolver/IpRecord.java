package com.alibaba.sdk.android.httpdns.resolver;

/**
 * Mutable data holder for an ip string, its ttl as text and two long ids; all fields are public
 * and have no checks.
 */
public class IpRecord {
    public long hostId;
    public long id;
    public String ip;
    public String ttl;

    @Override
    public String toString() {
        // With id 1, hostId 2 and nothing else set, the output is "[IpRecord]
        // id:1|host_id:2|ip:null|ttl:null|".
        StringBuilder builder = new StringBuilder(128);
        builder.append("[IpRecord] ")
                .append("id:").append(id).append("|")
                .append("host_id:").append(hostId).append("|")
                .append("ip:").append(ip).append("|")
                .append("ttl:").append(ttl).append("|");

        return builder.toString();
    }
}
