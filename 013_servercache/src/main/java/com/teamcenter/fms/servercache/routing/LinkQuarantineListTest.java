/*
 * Checks LinkQuarantineList against the real clock over about two minutes. Three links are
 * quarantined two seconds apart, and membership is checked by instance. The list must still hold
 * all three after 60 seconds and must be empty once the default quarantine period has passed since
 * the last add.
 */
package com.teamcenter.fms.servercache.routing;

import com.teamcenter.fms.servercache.FSCInstrumentation;
import com.teamcenter.mld.healthmonitoring.ConfigManagerException;

import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

/**
 * Test for LinkQuarantineList.
 *
 */
public class LinkQuarantineListTest extends TestCase
{
    /**
     * Registers the FSC events before any test runs, because add() posts a monitoring event. A
     * failure is only printed.
     */
    static
    {
        try
        {
            FSCInstrumentation.registerFSCEvents();
        }
        catch (ConfigManagerException e)
        {
            System.out.println("*** FSCInstrumentation.registerFSCGraveEvents() failed: "
                + e.getMessage() + "\n*** This may affect testing.");
        }
    }

    public LinkQuarantineListTest(String name)
    {
        super(name);
    }

    public void testQuarantineList()
    {
        LinkQuarantineList ql = new LinkQuarantineList();
        Map<String, LinkRecord> linkCache = new HashMap<String, LinkRecord>();
        // The list never receives configChanged, so it keeps the default 120000 ms quarantine.
        long maxTimeToAge = LinkQuarantineList.DEFAULT_LINK_QUARANTINE_MS;
        long start;
        assertEquals("qlist should be empty", 0, ql.size());
        System.out.println(ql.toString());
        sleep(2000);
        // The two-second gaps give the three links different downtimes, about start-4000,
        // start-2000 and start.
        ql.add(LinkRecord.getCachedLink("ent1^fsc1|ent1^fsc2", linkCache));
        sleep(2000);
        ql.add(LinkRecord.getCachedLink("ent1^fsc1|ent1^fsc3", linkCache));
        sleep(2000);
        ql.add(LinkRecord.getCachedLink("ent1^fsc1|ent1^fsc4", linkCache));

        start = System.currentTimeMillis();

        System.out.println(ql.toString());
        // The same linkCache returns the identical record, so the identity check in
        // containsInstance succeeds.
        assertTrue("should contain link",
            ql.containsInstance(LinkRecord.getCachedLink("ent1^fsc1|ent1^fsc3", linkCache)));
        // This ID is not cached yet, so a new record is created that was never added.
        assertFalse("should not contain link",
            ql.containsInstance(LinkRecord.getCachedLink("ent1^fsc1|ent1^fscX", linkCache)));

        while (System.currentTimeMillis() < start + 60000)
        {
            System.out.println(ql.toString());
            sleep(1000);
        }
        // The earliest expiry is about start+116000, so nothing has expired yet at start+60000.
        assertEquals("no links should have been removed", 3, ql.size());
        while (System.currentTimeMillis() < start + maxTimeToAge)
        {
            System.out.println(ql.toString());
            sleep(1000);
        }
        assertEquals("all links should have been removed", 0, ql.size());
        System.out.println(ql.toString());
    }

    private void sleep(long sleepMS)
    {
        try
        {
            Thread.sleep(sleepMS);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }
}
