/*
 * Runs JUnit tests of the loadfsccache admin command tree against a group of FSC servers on the
 * loopback address, acting only as an admin client. Each test builds v100 tickets for named files,
 * writes them one per line to a temporary file, and posts that file with a loadfsccache command
 * through callFSCAdmin. It then reads counters or status text back through further admin commands.
 * Server counters persist between tests, so some tests measure a change from a baseline while
 * others assert totals that depend on earlier tests having run against the same FSC. Every admin
 * call pauses one second after its reply.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.fms.servercache.fscadmin.FSCAdminHelper;
import com.teamcenter.fms.servercache.fscadmin.FSCAdminServerException;
import com.teamcenter.fms.servercache.proxy.common.StreamUtils;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.URLUTF8Encoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Tests the loadfsccache admin commands against a set of FSCs.
 * <p>
 *   This test is a client of the admin API and populates the caches
 *   of the FSCs through it.
 * </p>
 */
public class FSCLoadCacheTest extends TestCase
{
    /**
     * Only controls whether createTicketFile prints the path of each temporary ticket file.
     */
    private static final boolean DEBUG = true;

    // constants for the admin command
    private static final String LOADCACHE = "loadfsccache";
    /**
     * Milliseconds per second, used by sleep to turn its seconds argument into the value
     * Thread.sleep expects.
     */
    private static final int ONE_SECOND = 1000;
    /**
     * A count of seconds passed to sleep, not milliseconds; testWaitUntilDone polls at this
     * interval.
     */
    private static final int TEN_SECONDS = 10;
    /**
     * First eight-hex-digit block of every ticket GUID built by getTicket, formatted through
     * padInt.
     */
    private static final int GUID_CONST = -301989888;
    private static final String TEST_SITE = "fms.testsite.example";
    private static final String TEST_VOLUME1 = "fsc1_vol";
    private static final String TEST_VOLUME4 = "fsc4_vol";
    /**
     * Passed to getTicket as the expiry in minutes for tickets that should still be valid;
     * testExpiredTickets passes 0 instead.
     */
    private static final int TEST_EXPIRE = 10;

    public static final String[] FSC_XML_FILES =
    {
        "fsc1_1",
        "fsc2_1",
        "fsc3_1",
        "fsc4_1"
    };

    private static final String FSC_ID1 = "fsc1";

    // the target fsc used for the load cache admin command
    private static final String FSC1 = "http://127.0.0.1:5551";
    private static final String FSC2 = "http://127.0.0.1:5552";
    private static final String FSC3 = "http://127.0.0.1:5553";
    private static final String FSC4 = "http://127.0.0.1:5554";
    /**
     * Admin URLs of the four local FSCs on ports 5551 to 5554. Tests use them both as addresses to
     * send commands to and as populate targets written as URIs.
     */
    public static final String[] FSC_SERVERS =
    {
        FSC1,
        FSC2,
        FSC3,
        FSC4
    };

    public static final String MASTER = "fmsmaster_fscloadcache.xml";

    public static final String[] FSC_XML_FILES_REMOTE =
    {
        "fsc1_2"
    };

    /**
     * Port 5559 is outside FSC_SERVERS; the positive populate test reaches this server only by
     * naming its URI as a target.
     */
    private static final String FSC_REMOTE = "http://127.0.0.1:5559";

    public static final String[] FSC_SERVERS_REMOTE =
    {
        FSC_REMOTE
    };

    public static final String MASTER_REMOTE = "fmsmaster_remotecache.xml";

    private static final String[] TEST_FILES =
    {
        "TestFile65536.bin",
        "TestFile67108864.bin",
        "eclipse.zip",
        "output.txt"
    };
    /**
     * Of the four TEST_FILES tickets, testSuccessfulDownloads expects two reported as ok and
     * testFailedDownloads expects two as failed; together they equal TEST_FILES.length.
     */
    private static final int EXPECTED_SUCCESSFUL = 2;
    private static final int EXPECTED_FAILED = 2;

    private static final String[] LOCAL_FILES =
    {
        "testurl.doc",
        "testurl.exe",
        "testurl.txt",
        "TestFile16777216.bin"
    };

    /**
     * Plain text lines rather than encoded tickets, so the server should count each one as
     * invalid.
     */
    private static final String[] GARBAGE_TICKETS =
    {
        "garbage ticket 1",
        "garbage ticket 2"
    };

    public FSCLoadCacheTest (String name)
    {
        super(name);
    }

    /**
     * Collects every public test method of this class and returns the suite wrapped in
     * FSCLoadCacheSetup instead of returning it bare.
     */
    public static Test suite()
    {
        TestSuite suite = new TestSuite();
        suite.addTestSuite(FSCLoadCacheTest.class);
        return new FSCLoadCacheSetup(suite);
    }

    /**
     * Shows the available admin commands.
     */
    public void testShowCommands()
    {
        System.out.println(getName());
        // Only prints the command list through callFSCAdmin; nothing is asserted.
        callFSCAdmin(FSC1LC, null, "./show/commands");
    }

    /**
     * Tests only loadfsccache expired calls.
     * Sends a number of tickets that are already expired.
     * Then test the stat to make sure the expired count is correct.
     */
    public void testExpiredTickets()
    {
        System.out.println(getName());
        // The expired counter is cumulative on the server, so the test reads it before and after
        // and compares the difference with the number of tickets it posted.
        int origResult1 = getInt(callFSCAdmin(FSC1LC, null, TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "stat/expired"));
        // An expiry of 0 minutes makes every generated ticket already expired when the FSC reads
        // it.
        String[] tickets = createTicketsForFiles(TEST_SITE, TEST_VOLUME4, 0, TEST_FILES);
        File ticketFile = createTicketFile(tickets);
        callFSCAdmin(FSC1LC, ticketFile.getAbsolutePath(), TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "filelist");
        int result1 = getInt(callFSCAdmin(FSC1LC, null, TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "stat/expired"));
        assertEquals(tickets.length, (result1 - origResult1));
    }

    /**
     * Tests only loadfsccache garbage tickets.
     */
    public void testGarbageTickets()
    {
        System.out.println(getName());
        // Same baseline-and-difference pattern as testExpiredTickets, applied to the invalid
        // counter, so earlier invalid tickets do not affect the result.
        int origResult = getInt(callFSCAdmin(FSC1LC, null, TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "stat/invalid"));
        File ticketFile = createTicketFile(GARBAGE_TICKETS);
        callFSCAdmin(FSC1LC, ticketFile.getAbsolutePath(), TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "filelist");
        int result = getInt(callFSCAdmin(FSC1LC, null, TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "stat/invalid"));
        assertEquals(GARBAGE_TICKETS.length, (result - origResult));
    }

    public void testInvalidCommand()
    {
        System.out.println(getName());
        // An unknown subcommand reaches callFSCAdmin as a server error, and callFSCAdmin returns
        // the status message, so the error text can be matched here.
        String result = callFSCAdmin(FSC1LC, null, TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "garbage_command");
        assertContains("unexpected result from garbage_command", "REQUESTED_ADMIN_NODE_NOT_FOUND", result);
    }

    /**
     * Get load cache status - queue should be empty.
     */
    public void testGetQueue()
    {
        System.out.println(getName());
        String cmd = TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "status";
        String result = callFSCAdmin(FSC1LC, null, cmd);
        assertContains("unexpected result from cmd: " + cmd, "Load FSC Cache stats", result);
        assertContains("unexpected result from cmd: " + cmd, "Tickets handled", result);
        assertContains("unexpected result from cmd: " + cmd, "Files handled", result);

        cmd = TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "queue";
        result = callFSCAdmin(FSC1LC, null, cmd);
        // An empty reply body means no tickets are queued.
        assertTrue(cmd + " was expected to be empty", (result.length() == 0));
    }

    /**
     * Post some files and check the waiting count and status.
     */
    public void testFSCGetFiles()
    {
        System.out.println(getName());
        String[] tickets = createTicketsForFiles(TEST_SITE, TEST_VOLUME4, TEST_EXPIRE, TEST_FILES);
        File ticketFile = createTicketFile(tickets);
        String cmd = TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "filelist";
        String result = callFSCAdmin(FSC1LC, ticketFile.getAbsolutePath(), cmd);
        // A successful filelist post returns an empty body; any error text returned by
        // callFSCAdmin would fail this check.
        assertTrue(cmd + " was expected to be empty", (result.length() == 0));
        // Read immediately after posting, while downloads are still pending, so waiting is
        // expected to be above 0.
        int waiting = getInt(callFSCAdmin(FSC1LC, null, TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "stat/waiting"));
        callFSCAdmin(FSC1LC, null, TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "status");
        assertTrue("waiting (" + waiting + ") should be > 0", waiting > 0);
        cmd = TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "status";
        result = callFSCAdmin(FSC1LC, null, cmd);
        // The expected 4/6/10 matches the four tickets posted here plus six invalid ones: the four
        // expired tickets from testExpiredTickets and the two garbage tickets from
        // testGarbageTickets. The check holds only when those tests ran earlier against the same
        // FSC.
        assertContains("unexpected result from cmd: " + cmd, "Tickets handled (valid/invalid/total): 4/6/10", result);
    }

    /**
     * Wait until processing is complete.
     */
    public void testWaitUntilDone()
    {
        System.out.println(getName());
        boolean testPassed = true;
        try
        {
            // Polls the processing counter every TEN_SECONDS seconds until it reads 0. A
            // non-numeric reply makes getInt throw, which is caught below and fails the test.
            while (isProcessing())
            {
                sleep(TEN_SECONDS);
            }
        }
        catch (Exception e)
        {
            testPassed = false;
        }
        assertTrue(testPassed);
    }

    public void testSuccessfulDownloads()
    {
        System.out.println(getName());
        // Absolute totals rather than differences, so this test relies on downloads queued by
        // earlier tests having finished, for example after testWaitUntilDone.
        int result = getInt(callFSCAdmin(FSC1LC, null, TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "stat/ok"));
        assertEquals("number of \"ok\" downloads wrong", EXPECTED_SUCCESSFUL, result);
    }

    public void testFailedDownloads()
    {
        System.out.println(getName());
        int result = getInt(callFSCAdmin(FSC1LC, null, TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "stat/failed"));
        assertEquals("number of \"failed\" downloads are wrong", EXPECTED_FAILED, result);
    }

    public void testLocalFiles()
    {
        System.out.println(getName());
        // Tickets point at TEST_VOLUME1 rather than TEST_VOLUME4 and are posted to FSC1, and the
        // localfiles counter is expected to equal the four posted tickets.
        String[] localfileTickets = createTicketsForFiles(TEST_SITE, TEST_VOLUME1, TEST_EXPIRE, LOCAL_FILES);
        File ticketFile = createTicketFile(localfileTickets);
        callFSCAdmin(FSC1LC, ticketFile.getAbsolutePath(), TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "filelist");
        int result = getInt(callFSCAdmin(FSC1LC, null, TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "stat/localfiles"));
        assertEquals("number of \"localfiles\" downloads are wrong", LOCAL_FILES.length, result);
    }

    public void testGetLoadCacheStatus()
    {
        System.out.println(getName());
        // check using loadfsccache status command
        String cmd = TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "status";
        String result = callFSCAdmin(FSC1LC, null, cmd);
        // Adds the four valid LOCAL_FILES tickets from testLocalFiles to the 4/6/10 checked in
        // testFSCGetFiles, giving 8/6/14.
        assertContains("unexpected result from cmd: " + cmd, "Tickets handled (valid/invalid/total): 8/6/14", result);
        assertContains("unexpected result from cmd: " + cmd, "Files handled (ok/failed/waiting): 2/2/0", result);
    }

    /**
     * FSC ids used both as the first path segment of a command, which selects the node that
     * handles it, and as populate target ids.
     */
    private final String[] allUpPopulateFSCIDs =
    {
        "fsc1",
        "fsc2",
        "fsc3",
        "fsc4"
    };

    public void testSetLoggersForDebug()
    {
        System.out.println(getName());

        System.out.println("Setting admin command loggers to debug mode...");
        // Sends a log-level command for each FSC id through FSC1.
        for(String fscid : allUpPopulateFSCIDs)
        {
            callFSCAdmin(FSC1LC, null, fscid + "/loglevel/com.teamcenter.fms.servercache.admincommands/debug");
        }
        callFSCAdmin(FSC1LC, null, "fsc1/loglevel/com.teamcenter.fms.servercache.admincommands/debug");
    }

    private static final String LOADFSCCACHE_PREFIX = LOADCACHE + "/";
    private static final String FSC1LC = FSC1;
    /**
     * As a first path segment, "." addresses the FSC the command is sent to rather than naming
     * another node.
     */
    private static final String TARGET_FSC = ".";
    private static final boolean ADJUST_LOADFSCCACHE_CONTEXT = false;

    /**
     * This test iterarates the same cmd handler, but modifies the target context of the cmd.
     * Tests the ability of the server nodes (fsc1-fsc4) to handler errors in the
     * target list.
     */
    public void testPopulateTargetsNegative()
    {
        System.out.println(getName());
        // Guard on the ADJUST_LOADFSCCACHE_CONTEXT constant; the test stops here if it is true.
        assertFalse("This test requires ADJUST_LOADFSCCACHE_CONTEXT to be false",
                ADJUST_LOADFSCCACHE_CONTEXT);

        String[] tickets = createTicketsForFiles(TEST_SITE, TEST_VOLUME4, TEST_EXPIRE, TEST_FILES);
        File ticketFile = createTicketFile(tickets);

        System.out.println("Populate individual FSCs with bad populatetargetid.");
        for(String fscid : allUpPopulateFSCIDs)
        {
            String cmd = fscid + "/" + LOADFSCCACHE_PREFIX + "populatetargets/badtargetid";
            String populateResult = callFSCAdmin(FSC1LC, ticketFile.getAbsolutePath(), cmd);

            // The expected text is the textid of this FSCConstants error, so the check follows
            // whatever wording that constant holds.
            String matchStr = FSCConstants.ERROR_UNKNOWN_POPULATE_TARGET_ID_1.textid;
            assertContains("unexpected result from cmd: " + cmd, matchStr, populateResult);

            cmd = fscid + "/routeinfo";
            // After each rejected populate, routeinfo must still show no quarantined links, so an
            // unknown target id must not be treated as a failing route.
            String routinfoResult = callFSCAdmin(FSC1LC, null, cmd);
            assertContains("unexpected result from cmd: " + cmd, "Links in quarantine: 0", routinfoResult);
        }

        // targets fsc1, fsc2, fsc3, fsc4, bogus, target2, target3, target4
        System.out.println("Populate individual FSCs with group of targets including a bad populatetargetid.");
        // Four addresses times four FSC ids gives sixteen calls, each taking at least one second
        // because of callFSCAdmin's pause. Every list contains "bogus", so each call must report
        // the unknown-target error.
        for(String fscaddr : FSC_SERVERS)
        {
            for (String fscid : allUpPopulateFSCIDs)
            {
                String cmd = fscid + "/" + LOADFSCCACHE_PREFIX + "populatetargets/fsc1,fsc2,fsc3,fsc4,bogus,target2,target3,target4";
                String populateResult = callFSCAdmin(fscaddr, ticketFile.getAbsolutePath(), cmd);
                String matchStr = FSCConstants.ERROR_UNKNOWN_POPULATE_TARGET_ID_1.textid;
                assertContains("unexpected result from cmd: " + cmd, matchStr, populateResult);
            }
        }

        // Final pass asks each server directly with "." whether any link went into quarantine
        // during the loops above.
        for (String fscaddr : FSC_SERVERS)
        {

            {
                // make sure routing did not fail
                String cmd = "./routeinfo";
                String routinfoResult = callFSCAdmin(fscaddr, null, "./routeinfo");
                assertContains("unexpected result from cmd: " + cmd, "Links in quarantine: 0", routinfoResult);
            }
        }
    }

    /**
     * This test iterarates the same cmd handler, but modifies the target context of the cmd.
     */
    public void testPopulateTargetsPositive()
    {
        System.out.println(getName());
        assertFalse("This test requires ADJUST_LOADFSCCACHE_CONTEXT to be false",
            ADJUST_LOADFSCCACHE_CONTEXT);

        String[] tickets = createTicketsForFiles(TEST_SITE, TEST_VOLUME4, TEST_EXPIRE, TEST_FILES);
        File ticketFile = createTicketFile(tickets);

        System.out.println("Clear and check stats all FSCs.");
        // Starts from zero counters on every FSC so each later 4/0/4 check reflects only the
        // section just run.
        for (String fscid : allUpPopulateFSCIDs)
        {
            clearStatsAndCache(FSC1LC, fscid);
            String cmd = fscid + "/" + LOADFSCCACHE_PREFIX + "status";
            String statResult = callFSCAdmin(FSC1LC, null, cmd);
            assertContains("unexpected result from cmd: " +cmd, "Tickets handled (valid/invalid/total): 0/0/0", statResult);
        }

        System.out.println("Populate individual FSCs in seperate routed commands.");
        for (String target : allUpPopulateFSCIDs)
        {
            callFSCAdmin(FSC1LC, ticketFile.getAbsolutePath(), TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "populatetargets/" + target);
        }
        // check the each fsc received 4 tickets and then clear
        System.out.println("Check stats and clear all FSCs - 1");
        // 4/0/4 means the four TEST_FILES tickets arrived, all valid, at every FSC. Clearing
        // afterwards resets the counters for the next section.
        for(String fscid : allUpPopulateFSCIDs)
        {
            String cmd = fscid + "/" + LOADFSCCACHE_PREFIX + "status";
            String statResult = callFSCAdmin(FSC1LC, null, cmd);
            assertContains("unexpected result from cmd: " + cmd, "Tickets handled (valid/invalid/total): 4/0/4", statResult);

            clearStatsAndCache(FSC1LC, fscid);;
        }

        System.out.println("Populate individual FSCs (via URIs) in seperate commands.");
        for(String target : FSC_SERVERS)
        {
            // Same as the id-based section, but each target is given as an admin URL instead of an
            // FSC id.
            callFSCAdmin(FSC1LC, ticketFile.getAbsolutePath(), TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "populatetargets/" + target);
        }
        System.out.println("Check stats and clear all FSCs - 2");
        for(String fscid : allUpPopulateFSCIDs)
        {
            String cmd = fscid + "/" + LOADFSCCACHE_PREFIX + "status";
            String statResult = callFSCAdmin(FSC1LC, null, cmd);
            assertContains("unexpected result from cmd: " + cmd, "Tickets handled (valid/invalid/total): 4/0/4", statResult);

            clearStatsAndCache(FSC1LC, fscid);;
        }
        
        System.out.println("Populate multiple FSCs (via URIs) in one routed command.");
        StringBuffer targets = new StringBuffer();
        for(String target : FSC_SERVERS)
        {
            if(targets.length() > 0)
            {
                targets.append(",");
            }
            targets.append(target);
        }
        callFSCAdmin(FSC1LC, ticketFile.getAbsolutePath(), TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "populatetargets/" + targets);
        System.out.println("Check stats and clear all FSCs - 3");
        for(String fscid : allUpPopulateFSCIDs)
        {
            String cmd = fscid + "/" + LOADFSCCACHE_PREFIX + "status";
            String statResult = callFSCAdmin(FSC1LC, null, cmd);
            assertContains("unexpected result from cmd: " + cmd, "Tickets handled (valid/invalid/total): 4/0/4", statResult);

            clearStatsAndCache(FSC1LC, fscid);;
        }

        System.out.println("Populate unknown remote cache FSC (via URI) in routed command.");
        callFSCAdmin(FSC1LC, ticketFile.getAbsolutePath(),
                TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "populatetargets/" + 
                FSC_REMOTE);
        System.out.println("Check stats and clear all FSCs - 4");
        {
            // check the remote cache FSC
            String[] fscids =
            {
              TARGET_FSC
            };
            // The only id is ".", and the status and clear calls go straight to FSC_REMOTE, so
            // this checks the server that was reached only through its URI.
            for (String fscid : fscids)
            {
                String cmd = fscid + "/" + LOADFSCCACHE_PREFIX + "status";
                String statResult = callFSCAdmin(FSC_REMOTE, null, cmd);
                assertContains("unexpected result from cmd: " + cmd, "Tickets handled (valid/invalid/total): 4/0/4", statResult);
                clearStatsAndCache(FSC_REMOTE, fscid);
            }
        }

        System.out.println("Populate unknown remote cache FSC (via URI) and one bogus address in routed command.");
        // The first address, port 5558, is not one of the configured servers. The remote server
        // must still report 4/0/4, so a bad entry must not stop delivery to the others in the
        // list.
        callFSCAdmin(FSC1LC, ticketFile.getAbsolutePath(),
                TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "populatetargets/" + 
                "http://127.0.0.1:5558" + "," + FSC_REMOTE);
        System.out.println("Check stats and clear all FSCs - 5");

        {
            // check the remote cache FSC
            String[] fscids =
            {
              TARGET_FSC
            };
            for (String fscid : fscids)
            {
                String cmd = fscid + "/" + LOADFSCCACHE_PREFIX + "status";
                String statResult = callFSCAdmin(FSC_REMOTE, null, cmd);
                assertContains("unexpected result from cmd: " + cmd, "Tickets handled (valid/invalid/total): 4/0/4", statResult);
                clearStatsAndCache(FSC_REMOTE, fscid);
            }
        }

        System.out.println("Populate individual FSCs in seperate routed commands.");
        for (String target : allUpPopulateFSCIDs)
        {
            // Adds a loadlocalfile segment after the target id; the expected counts are the same
            // as for a plain populate.
            callFSCAdmin(FSC1LC, ticketFile.getAbsolutePath(), TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "populatetargets/" + target + "/loadlocalfile");
        }
        System.out.println("Check stats and clear all FSCs - 6");
        for (String fscid : allUpPopulateFSCIDs)
        {
            String cmd = fscid + "/" + LOADFSCCACHE_PREFIX + "status";
            String statResult = callFSCAdmin(FSC1LC, null, cmd);
            assertContains("unexpected result from cmd: " + cmd, "Tickets handled (valid/invalid/total): 4/0/4", statResult);

            clearStatsAndCache(FSC1LC, fscid);;
        }

        System.out.println("Populate individual targets in seperate routed commands.");
        // Target ids rather than FSC ids. The following check passes only if these four targets
        // together lead to every FSC receiving the four tickets.
        for (String target : new String[]
            {
            "target1",
            "target2",
            "target3",
            "target4"
            })
        {
            callFSCAdmin(FSC1LC, ticketFile.getAbsolutePath(), TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "populatetargets/" + target);
        }
        System.out.println("Check stats and clear all FSCs - 7");
        for (String fscid : allUpPopulateFSCIDs)
        {
            String cmd = fscid + "/" + LOADFSCCACHE_PREFIX + "status";
            String statResult = callFSCAdmin(FSC1LC, null, cmd);
            assertContains("unexpected result from cmd: " + cmd, "Tickets handled (valid/invalid/total): 4/0/4", statResult);

            clearStatsAndCache(FSC1LC, fscid);;
        }

        System.out.println("Populate all in one command.");
        callFSCAdmin(FSC1LC, ticketFile.getAbsolutePath(), TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "populatetargets/all");
        System.out.println("Check stats and clear all FSCs - 8");
        for (String fscid : allUpPopulateFSCIDs)
        {
            String cmd = fscid + "/" + LOADFSCCACHE_PREFIX + "status";
            String statResult = callFSCAdmin(FSC1LC, null, cmd);
            assertContains("unexpected result from cmd: " + cmd, "Tickets handled (valid/invalid/total): 4/0/4", statResult);

            clearStatsAndCache(FSC1LC, fscid);;
        }

        System.out.println("Populate using a mix of FSCs and targets in one command.");
        // Sent to fsc3 with a mix of target ids and FSC ids; every FSC is still expected to show
        // exactly 4/0/4.
        callFSCAdmin(FSC1LC, ticketFile.getAbsolutePath(), "fsc3/" + LOADFSCCACHE_PREFIX + "populatetargets/target1,fsc2,target3,fsc4");
        System.out.println("Check stats and clear all FSCs - 9");
        for (String fscid : allUpPopulateFSCIDs)
        {
            String cmd = fscid + "/" + LOADFSCCACHE_PREFIX + "status";
            String statResult = callFSCAdmin(FSC1LC, null, cmd);
            assertContains("unexpected result from cmd: " + cmd, "Tickets handled (valid/invalid/total): 4/0/4", statResult);

            clearStatsAndCache(FSC1LC, fscid);;
        }

        System.out.println("Populate using a duplicate mix of FSCs and targets in one command.");
        // fsc2 and fsc3 appear twice in the list, yet each FSC must still show 4/0/4, not 8/0/8,
        // so duplicate targets must not be populated twice.
        callFSCAdmin(FSC1LC, ticketFile.getAbsolutePath(), "fsc2/" + LOADFSCCACHE_PREFIX + 
                "populatetargets/fsc1,fsc2,fsc3,fsc4,target1,target2,target3,target4,fsc2,fsc3");
        System.out.println("Check stats and clear all FSCs - 10");
        for (String fscid : allUpPopulateFSCIDs)
        {
            String cmd = fscid + "/" + LOADFSCCACHE_PREFIX + "status";
            String statResult = callFSCAdmin(FSC1LC, null, cmd);
            assertContains("unexpected result from cmd: " + cmd, "Tickets handled (valid/invalid/total): 4/0/4", statResult);

            clearStatsAndCache(FSC1LC, fscid);;
        }
    }

    /**
     * Polls the waiting counter every two seconds until it reads 0 before resetting. Otherwise
     * populates still in flight could update the counters after the reset and break the next zero
     * or 4/0/4 check. It then resets the loadfsccache stats and clears the cache, in that order.
     */
    private void clearStatsAndCache(String fscurl, String targetfsc)
    {
        while (true)
        {
            int waiting = getInt(callFSCAdmin(fscurl, null, targetfsc + "/" + LOADFSCCACHE_PREFIX + "stat/" + "waiting"));
            if(waiting == 0)
            {
                break;
            }
            System.out.println("Waiting for populates to complete on: "+targetfsc+", waiting: "+waiting);
            sleep(2);
        }

        // clear loadfsccache stats
        callFSCAdmin(fscurl, null, targetfsc + "/" + LOADFSCCACHE_PREFIX + "status/reset");

        // clear the caches
        callFSCAdmin(fscurl, null, targetfsc + "/" + "clearcache");
    }

    // Tests retrieveing the status and cahces while there are no files in the caches
    public void testGetFSCStatus()
    {
        System.out.println(getName());
        String cmd = TARGET_FSC + "/" + "status";
        String result = callFSCAdmin(FSC1, null, cmd);
        assertContains("unexpected result from cmd: " + cmd, "running for", result);

        cmd = TARGET_FSC + "/" + "cachesummary";
        result = callFSCAdmin(FSC1, null, cmd);

        // The expected strings include the server's exact newline and leading space, because
        // assertContains matches a literal substring.
        assertContains("unexpected result from cmd: " + cmd, "-FSCReadMap\n Files: 0", result);
        assertContains("unexpected result from cmd: " + cmd, "-FSCWriteMap\n Files: 0", result);

        cmd = TARGET_FSC + "/" + "cachedetail";
        result = callFSCAdmin(FSC1, null, cmd);
        assertContains("unexpected result from cmd: " + cmd, "-FSCReadMap cache is empty", result);
        assertContains("unexpected result from cmd: " + cmd, "-FSCWriteMap cache is empty", result);
    }

// helper routines below

    /**
     * sleep does not throw an exception, which makes shutting down a
     * bit simpler. Any exception here can be ignored.
     */
    private void sleep(int seconds)
    {
        // Zero or negative durations return at once without calling Thread.sleep.
        if (seconds <= 0)
        {
            return;
        }
        try
        {
            // An interrupt ends the pause early and is swallowed, so callers never see an
            // exception from here.
            Thread.sleep(seconds * ONE_SECOND);
        }
        catch (final InterruptedException e) {/* ignore */}
    }

    /**
     * True while the FSC1 processing counter is above 0; a non-numeric reply throws
     * NumberFormatException from getInt.
     */
    private boolean isProcessing()
    {
        int result = getInt(callFSCAdmin(FSC1LC, null, TARGET_FSC + "/" + LOADFSCCACHE_PREFIX + "stat/processing"));
        if (result > 0)
        {
            return true;
        }
        return false;
    }

    /**
     * Returns one ticket per file name, in the same order as files, all sharing the same site,
     * volume and expiry.
     */
    private String[] createTicketsForFiles(String site, String vol, int expire, String[] files)
    {
        String[] tickets = new String[files.length];
        for (int i = 0; i < files.length; i++)
        {
            tickets[i] = getTicket(site, vol, files[i], expire);
        }
        return tickets;
    }

    private File createTicketFile(String[] tickets)
    {
        File tempFile = null;
        FileOutputStream fos = null;
        try
        {
            // An empty suffix is passed, and the file is marked for deletion when the JVM exits,
            // so nothing is removed between tests. If an IOException occurs, the stack trace is
            // printed and whatever tempFile holds is returned.
            tempFile = File.createTempFile("ticketfile_", "");
            if (DEBUG)
            {
                System.out.println("ticketfile created: " + tempFile);
            }
            tempFile.deleteOnExit();
            fos = new FileOutputStream(tempFile);
            for (int i = 0; i < tickets.length; i++)
            {
                // Tickets are URL-encoded by getTicket, so writing their bytes in the platform
                // charset gives one ticket per newline-terminated line.
                fos.write(tickets[i].getBytes());
                fos.write('\n');
            }
            fos.flush();
            fos.close();
        }
        catch (final FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (final IOException e)
        {
            e.printStackTrace();
        }
        return tempFile;
    }

    private int getInt(String str)
    {
        // Trims the reply first because counter replies may carry whitespace or a newline; any
        // other text, such as an error message, throws NumberFormatException.
        return Integer.parseInt(str.trim());
    }

    /**
     * Prints the equivalent fscadmin command line, sends the command with the optional input file,
     * then copies the whole response stream into memory and decodes it as UTF-8. Each path,
     * success or failure, sleeps one second before returning. Server errors return their status
     * message and other exceptions return their message, so callers can match error text the same
     * way as normal replies.
     */
    private String callFSCAdmin(String fscUrl, String inputFile, String command)
    {
        int commandSleepSec = 1;
        FSCAdminHelper fah = new FSCAdminHelper();
        try {
            if (inputFile != null) {
                System.out.println("fscadmin -s " + fscUrl + " -f " + inputFile + " " + command);
            } else {
                System.out.println("fscadmin -s " + fscUrl + " " + command);
            }
            fah.send(fscUrl, command, null, inputFile);
            fah.getResponse();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            StreamUtils.dumpStream(FSCConstants.getBuffSize(), fah.getResponseStream(),
                    StreamUtils.IS_LOC.REMOTE,
                    baos,
                    StreamUtils.OS_LOC.CLIENT,
                    null);
            String result = baos.toString("UTF-8");
            System.out.println("Result: "+result);
            sleep(commandSleepSec);
            return result;
        } catch (FSCAdminServerException fase) {
            System.err.println("Error, server returned status code: " + fase.getStatusCode() + ", status message: "
                    + fase.getStatusMsg());
            sleep(commandSleepSec);
            return fase.getStatusMsg();
        } catch (Exception e) {
            e.printStackTrace();
            sleep(commandSleepSec);
            return e.getMessage();
        }
    }

    private String getTicket(String site, String volume, String filename, int expMinutes)
    {
        // Four blocks of eight hex digits each, so the same volume and file name always give the
        // same GUID. For example "T".hashCode() is 84, which padInt turns into "00000054".
        String guidStr = padInt(GUID_CONST) + padInt("T".hashCode()) + padInt(volume.hashCode())
            + padInt(filename.hashCode());
        // Builds a v100 ticket string from the GUID, site, expiry in minutes and the volume and
        // file name, then URL-encodes it so it fits on one line of the ticket file.
        String ticketStr =
                URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString("v100", guidStr,
                    site,
                    "Genv100Ticket",
                    expMinutes,
                    "4",
                    "T",
                    volume,
                    filename));
        return ticketStr;
    }

    private static String padInt(int value)
    {
        // Integer.toHexString gives at most eight digits, so the substring adds leading zeros up
        // to eight. For example 255 becomes "ff" and then "000000ff". Negative values already have
        // eight digits and get no padding.
        String valueStr = Integer.toHexString(value);
        return "00000000".substring(valueStr.length()) + valueStr;
    }

    private void assertContains(String msg, String expected, String actual)
    {
        // A case-sensitive substring check; on a miss, the failure message includes both the
        // expected text and the full reply.
        if (!actual.contains(expected))
        {
            fail(msg + "\nExpected to find:\n" + expected + "in:\n" + actual);
        }
    }
}
