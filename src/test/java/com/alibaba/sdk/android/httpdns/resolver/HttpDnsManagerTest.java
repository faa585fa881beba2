/*
 * Exercises the static record cache of HttpDnsManager through its public calls; because that state
 * is static, tearDown switches it off so the next test starts disabled.
 */
package com.alibaba.sdk.android.httpdns.resolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HttpDnsManagerTest {

    @After
    public void tearDown() {
        HttpDnsManager.setEnabled(false);
    }

    private static HostRecord record(String host) {
        HostRecord record = new HostRecord();
        record.host = host;
        return record;
    }

    @Test
    public void recordsAreKeptListedOnlyWhileEnabledAndRemoved() {
        HttpDnsManager.init(RuntimeEnvironment.getApplication());
        // Under Robolectric, init leaves the network name as UNKNOWN.
        assertEquals("UNKNOWN", HttpDnsManager.getNetworkName());
        HostRecord first = record("a.example");
        HostRecord second = record("b.example");
        HttpDnsManager.addRecord(first);
        HttpDnsManager.addRecord(second);
        // A null record is dropped: only the two real ones come back below.
        HttpDnsManager.addRecord(null);

        HttpDnsManager.setEnabled(false);
        // Disabling hides the records without dropping them; enabling again returns both, in the
        // order they were added.
        assertTrue(HttpDnsManager.getAllRecords().isEmpty());

        HttpDnsManager.setEnabled(true);
        assertEquals(Arrays.asList(first, second), HttpDnsManager.getAllRecords());
        // The list is a copy: changing it leaves the cache untouched.
        HttpDnsManager.getAllRecords().clear();
        assertEquals(2, HttpDnsManager.getAllRecords().size());

        HttpDnsManager.removeRecord(first);
        // Removing null changes nothing.
        HttpDnsManager.removeRecord(null);
        assertEquals(Arrays.asList(second), HttpDnsManager.getAllRecords());
    }
}
