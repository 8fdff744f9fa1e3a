package com.teamcenter.mld.jmx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The performance counters the FSC admin commands show: transactions counted by outcome, and
 * ad hoc counters that handlers add to (made by their first value when not created beforehand).
 */
public class ResponseTimeDataTest
{
    @Test
    public void transactionsAndAdHocCountersAreCounted()
    {
        final ResponseTimeData rt = PlmSimpleMBeanFactory.createResponseTime("LocalAdminRead", getClass(), false);
        // Created beforehand. PingCount has no prior creation and is made by its first value.
        rt.createAdHocCounter("GetRequestCount", "Transactions");

        final TransactionTag ping = rt.markStart("LocalAdminRead");
        ping.addAdHocCounter("PingCount", "Transactions", 1);
        ping.markEnd(true, "Ping");
        // A second end of the same tag is not counted: successes and failures stay at 1 each.
        ping.markEnd(false, "ended twice");
        final TransactionTag get = rt.markStart("LocalAdminRead");
        get.addAdHocCounter("GetRequestCount", "Transactions", 1);
        // 4096 bytes show as 4 KBytes.
        get.noteSizeOf(4096);
        get.markEnd(false, "failed");

        final ResponseTimeMBean mbean = rt.getMBean();
        assertEquals(1, mbean.getNumSuccesses());
        assertEquals(1, mbean.getNumFailures());
        assertEquals(4, mbean.getKBytes());
        // Each entry reads "name = value unit".
        assertArrayEquals(new String[] { "GetRequestCount = 1 Transactions", "PingCount = 1 Transactions" },
                mbean.getAdHocValues());
    }
}
