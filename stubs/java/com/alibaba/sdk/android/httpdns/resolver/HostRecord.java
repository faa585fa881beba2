/*
 * host starts null until a caller sets it.
 */
package com.alibaba.sdk.android.httpdns.resolver;

/**
 * Stand-in for the HTTP DNS SDK's host record (not served by any registry): one host name.
 */
public class HostRecord {
    public String host;
}
