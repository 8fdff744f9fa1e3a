package com.teamcenter.fms.servercache.proxy.multi;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.servercache.FMSServerCacheInfo;
import com.teamcenter.fms.servercache.fscadmin.FSCAdminHelper;
import com.teamcenter.fms.servercache.fscadmin.FSCAdminServerException;
import com.teamcenter.fms.servercache.ticket.RijndaelEncryptionImpl;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.URLUTF8Encoder;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.util.ArrayList;

import junit.framework.TestCase;

import org.mortbay.util.LineInput;

/**
 * Test side caching, which is the ability for an FSC to cache files from a file
 * store that is in the same group as the default file store for the user after
 * a read operation on the original file store. In other words, midway through
 * a loadfile, if fsc1 finds the file in the cache of fsc3, fsc1 will trigger fsc3 to
 * copy that file from the cache of fsc3 to the file store on fsc2 (in the
 * event that fsc2 is not in the user's default file group)
 */
public class FSCSideCacheTest extends TestCase {

    /**
     * High byte of the first GUID segment; padInt renders it as the 8 hex digits "ee000000".
     */
    private static final int GUID_CONST = 0xee000000;
    private static final String TEST_SITE = "fms.teamcenter.com";
    private static final String INITIAL_VOLUME = "fsc_initvol";
    private static final String DEST_VOLUME = "fsc_destvol";
    private static final int TEST_EXPIRE = 120;

    /**
     * Each master file defines the FSC topology for one scenario; the trailing note gives its FSC
     * count and route layout.
     */
    private static final String FMSMASTER_1 = "fmsmaster_sc_1.xml"; // 3fsc_1route
    private static final String FMSMASTER_2 = "fmsmaster_sc_2.xml"; // 4fsc_1route
    private static final String FMSMASTER_3 = "fmsmaster_sc_3.xml"; // 5fsc_1route
    private static final String FMSMASTER_4 = "fmsmaster_sc_4.xml"; // 5fsc_1route_startAtTarget
    private static final String FMSMASTER_5 = "fmsmaster_sc_5.xml"; // 4fsc_2routes
    private static final String FMSMASTER_6 = "fmsmaster_sc_6.xml"; // 5fsc_3routes
    private static final String FMSMASTER_7 = "fmsmaster_sc_7.xml"; // 4fsc_fsc2nondest
    private static final String FMSMASTER_8 = "fmsmaster_sc_8.xml"; // 5fsc_2routes_init&dest
    private static final String FMSMASTER_9 = "fmsmaster_sc_9.xml"; // 5fsc_1route_sourceRoute
    private static final String FSC_ID1 = "fsc_sc_1";
    private static final String FSC_ID2 = "fsc_sc_2";
    private static final String FSC_ID3 = "fsc_sc_3";
    private static final String FSC_ID4 = "fsc_sc_4";
    private static final String FSC_ID5 = "fsc_sc_5";
    private static final String FSC_ID6 = "fsc_sc_6";
    private static final String FSC_ID7 = "fsc_sc_7";

    private static final String FSC_LOADBAL_1 = "loadbal_sc";

    /**
     * The FSC_IDS_n and FSC_SERVERS_n arrays are parallel: index i of one names the FSC served at
     * index i of the other, and the same index selects the expected count.
     */
    public static final String[] FSC_IDS_1 = {
        FSC_ID1, FSC_ID2, FSC_ID5
    };

    public static final String[] FSC_IDS_2 = {
        FSC_ID1, FSC_ID2, FSC_ID3, FSC_ID5
    };

    public static final String[] FSC_IDS_3 = {
        FSC_ID1, FSC_ID2, FSC_ID3, FSC_ID4, FSC_ID5
    };

    /**
     * Used by no entry of SIDE_CACHE_TEST_INFO.
     */
    public static final String[] FSC_IDS_7 = {
        FSC_ID6, FSC_ID7, FSC_ID3, FSC_ID5
    };

    private static final String FSCURL_1 = "http://127.0.0.1:5551";
    private static final String FSCURL_2 = "http://127.0.0.1:5552";
    private static final String FSCURL_3 = "http://127.0.0.1:5553";
    private static final String FSCURL_4 = "http://127.0.0.1:5554";
    private static final String FSCURL_5 = "http://127.0.0.1:5555";

    private static final String FSCLOADBALURL_1 = "http://127.0.0.2:5556";
    public static final String[] FSC_SERVERS_1 = {
        FSCURL_1, FSCURL_2, FSCURL_5
    };

    public static final String[] FSC_SERVERS_2 = {
        FSCURL_1, FSCURL_2, FSCURL_3, FSCURL_5
    };

    public static final String[] FSC_SERVERS_3 = {
        FSCURL_1, FSCURL_2, FSCURL_3, FSCURL_4, FSCURL_5
    };

    public static final String[] FSC_SERVERS_7 = {
        FSCURL_1, FSCURL_2, FSCURL_3, FSCURL_5
    };

    private static final String TEST_FILE = "TestFile1024.bin";

    //part of initialization, but not able to be on a static instance
    private FSCLauncher launcher = initFSCLauncher();

    /**
     * Static, so each constructor call overwrites it; every test case builds the same ticket
     * because all inputs are constants.
     */
    private static String sharedTicket = "";


    // Number of files expected to be cached on each server upon successful completion
    private static final int[] EXPECTED_TEST_RESULTS_1 = {0,1,0};
    private static final int[] EXPECTED_TEST_RESULTS_2 = {0,1,0,0};
    private static final int[] EXPECTED_TEST_RESULTS_3 = {0,1,1,0,0};
    private static final int[] EXPECTED_TEST_RESULTS_4 = {0,0,0,0,0};
    private static final int[] EXPECTED_TEST_RESULTS_5 = {1,1,0,0};
    private static final int[] EXPECTED_TEST_RESULTS_6 = {0,0,1,0,0};
    private static final int[] EXPECTED_TEST_RESULTS_7 = {0,0,0,0};
    private static final int[] EXPECTED_TEST_RESULTS_8 = {0,1,1,0,0};
    private static final int[] EXPECTED_TEST_RESULTS_9 = {0,1,1,0,0};



    /**
     * Entry order matters: each test method picks its scenario by array index.
     */
    private static final SideCacheTestInfo[] SIDE_CACHE_TEST_INFO = {
        //Master File Name, FSC IDs, FSC URLs,   Trigger FSC,  Expected Results
        new SideCacheTestInfo(FMSMASTER_1, FSC_IDS_1, FSC_SERVERS_1, FSCURL_5, EXPECTED_TEST_RESULTS_1), // Single Exit
        new SideCacheTestInfo(FMSMASTER_2, FSC_IDS_2, FSC_SERVERS_2, FSCURL_2, EXPECTED_TEST_RESULTS_2), // Different Priority Exits
        new SideCacheTestInfo(FMSMASTER_3, FSC_IDS_3, FSC_SERVERS_3, FSCURL_2, EXPECTED_TEST_RESULTS_3), // Multiple Equal Priority Exits
        new SideCacheTestInfo(FMSMASTER_4, FSC_IDS_3, FSC_SERVERS_3, FSCURL_5, EXPECTED_TEST_RESULTS_4), // No Exits
        new SideCacheTestInfo(FMSMASTER_5, FSC_IDS_2, FSC_SERVERS_2, FSCURL_5, EXPECTED_TEST_RESULTS_5), // Multiple Exits with Self-Caching
        new SideCacheTestInfo(FMSMASTER_6, FSC_IDS_3, FSC_SERVERS_3, FSCURL_5, EXPECTED_TEST_RESULTS_6), // Exit to Non-Destination Group
        new SideCacheTestInfo(FMSMASTER_7, FSC_IDS_2, FSC_SERVERS_2, FSCURL_5, EXPECTED_TEST_RESULTS_7), // Initial and Destination Volumes in Same Group
        new SideCacheTestInfo(FMSMASTER_8, FSC_IDS_3, FSC_SERVERS_3, FSCURL_5, EXPECTED_TEST_RESULTS_8), // File Store Group
        new SideCacheTestInfo(FMSMASTER_9, FSC_IDS_3, FSC_SERVERS_3, FSCURL_5, EXPECTED_TEST_RESULTS_9), // Load Balancer
    };




    /**
     * Send a request to the FSC Admin servlet.
     * @param fscURL The URL of the FSC to use for the admin command.
     * @param params The command parameters
     * @param targetFSCID The ID of the FSC are addressing the command to, or null if it is sent to itself.
     * @param command the actual command to be called within the specified section of the servlet.
     * @return the result of the FSC admin command, or null if the server returned an error status
     */
    private ArrayList callFSCAdmin(String fscURL, String[] params, String targetFSCID, String command) {
        // Stays empty but non-null on I/O errors, so callers that read the last line then fail
        // with an index error, not a null error.
        ArrayList output = new ArrayList();

        String finalCommand;
        // A null target yields "./command"; otherwise the FSC at fscURL relays the command to
        // targetFSCID.
        if (targetFSCID == null) {
            // Address the command to the FSC at fscURL itself,
            // else address it to the target FSC
            finalCommand = "./" + command;
        } else {
            finalCommand = targetFSCID + "/" + command;
        }
        FSCAdminHelper fah = new FSCAdminHelper();
        try {
            // Append the parameters
            for (int i = 0; params != null && i < params.length; i++) {
                // First parameter follows a "/", later ones are joined by ";", e.g.
                // "./cmd/a=1;b=2".
                if (i == 0) {
                    finalCommand += "/";
                } else {
                    finalCommand += ";";
                }
                finalCommand += params[i];
            }
            fah.send(fscURL, finalCommand, null);
            // Must run before getResponseStream; a server error status surfaces here as
            // FSCAdminServerException.
            fah.getResponse();

            LineInput li = new LineInput(fah.getResponseStream());
            String line = null;
            while ((line = li.readLine()) != null) {
                output.add(line);
            }
        } catch (MalformedURLException me) {
            me.printStackTrace();
        } catch (ProtocolException pe) {
            pe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (FSCAdminServerException fsEx) {
            System.err.println("Error, server returned status code: " + fsEx.getStatusCode() +
                    ", status message: " + fsEx.getStatusMsg());
            // Only the server-status path returns null; callers that index the result then throw a
            // NullPointerException.
            return null;
        }

        return output;
    }

    /**
     * Generate a ticket to use for the transaction
     * @return The ticket
     */
    private String getTicket(String site, String volume, String fileName, int expMinutes ) {
        // GUID is four 8-digit hex fields, 32 characters in all; hashCode values may be negative
        // and still give 8 digits.
        String guidStr = padInt(GUID_CONST) + padInt(("T".hashCode())) + padInt(volume.hashCode()) + padInt(fileName.hashCode());
        // The ticket is URL-encoded because it is placed into the admin command path.
        return URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString("v100", guidStr, site, "Genv100Ticket", expMinutes, "4", "T", volume, fileName));
    }

    /**
     * Simple utility for getTicket(String, String, String, int)
     * @param value The integer to turn into a hex string
     * @return The value of the integer in hex string format
     */
    private static String padInt(int value) {
        String valueStr = Integer.toHexString(value);
        // Left-pads to 8 hex digits, e.g. 255 -> "ff" -> "000000ff". toHexString never exceeds 8
        // characters, so substring cannot fail.
        return "00000000".substring(valueStr.length()) + valueStr;
    }

    /**
     * Submit a batch job to copy files from the initial volume to the destination volume
     * @param fscURL The URL of the FSC to use for the admin command.
     */
    private void triggerSideCaching(String fscURL) {
        String[] params = new String[2];
        params[0] = "ticket=" + sharedTicket;
        params[1] = "destVolume=" + DEST_VOLUME;
        // The result is ignored; completion is detected afterwards by polling each FSC with
        // waitUntilDone.
        callFSCAdmin(fscURL, params, null, "loadexitcaches" + "/nvargs");
        return;
    }

    /**
     * utility to wait until all of the files have been verified or failed
     * @param fscURLs The URLs of the FSCs to check.
     */
    private void waitUntilDone(String[] fscURLs) {
        boolean testPassed = true;
        try {
            //Verify all servers are done with processing
            for (int i = 0; i < fscURLs.length; i++) {
                // No timeout: a queue that never empties hangs the test.
                while (isProcessing(fscURLs[i])) {
                    try {
                        // The interrupt is swallowed, so polling continues.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                    }
                }
            }
        } catch (Exception e) {
            testPassed = false;
        }
        assertTrue(testPassed);

        return;
    }

    /**
     * Check the list of jobs in the processing queue.  This will not count open transactions or
     * the currently running job.  This will return whether or not any jobs are in the actual queue
     * (a return of <b>true</b> indicates jobs are still waiting to run).
     * @param fscURL     The URL of the FSC to to check.
     */
    private boolean isProcessing(String fscURL) {
        // The "/loadfsccache" suffix targets that servlet section; the last response line holds
        // the count of queued jobs.
        ArrayList result = callFSCAdmin(fscURL + "/loadfsccache", null, null, "stat" + "/processing");
        // The last line must parse as an integer, otherwise NumberFormatException propagates.
        int status = Integer.parseInt((String)result.get(result.size()-1));
        if (status > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Print verbose cache detail of an FSC.
     * @param fscID The ID of the FSC.
     * @param fscURL     The URL of the FSC to to check.
     */
    private void dumpCacheDetails(String fscID, String fscURL) {
        // Diagnostic only; not called by any test in this class.
        ArrayList output = callFSCAdmin(fscURL, null, fscID, "cachedetail");
        System.out.println("*****");
        for (int i = 0; i < output.size(); i++) {
            System.out.println("***** " + (String)output.get(i));
        }
        System.out.println("*****");
    }

    public FSCSideCacheTest(String name) {
        super(name);
        // Built in the constructor because padInt and getTicket need the encryption set up by the
        // static initializer when the class loads.
        sharedTicket = getTicket(TEST_SITE, INITIAL_VOLUME, TEST_FILE, TEST_EXPIRE);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        System.out.println("*****");
        System.out.println("*****");
        System.out.println("***** Tear down");
        System.out.println("*****");
        System.out.println("*****");

        // Runs after every test, even a failed one, so the next scenario can start servers on the
        // same ports.
        launcher.stopAllServers();
    }

    /**
     * Scenario:
     * Initial file store FSC-2, destination FSC-1, trigger FSC-5
     * Expected behavior:
     * FSC-5 in test volume -> FSC-5 caches file
     * FSC-5 not in test volume -> FSC-5 found file in FSC-2, triggers side cache to FSC-5
     * After side cache trigger:
     * FSC-1 is in test volume -> FSC-1 caches file
     * FSC-1 is not in test volume -> FSC-1 does not cache file
     */
    public void testSingleExit() {
        executeTest(SIDE_CACHE_TEST_INFO[0]);
    }

    public void testDifferentPriorityExits() {
      executeTest(SIDE_CACHE_TEST_INFO[1]);
    }

    /**
     * Scenario:
     * Initial file store FSC-5, destination FSC-1, trigger FSC-2
     * Expected behavior:
     * FSC-2 in test volume -> FSC-2 caches file
     * FSC-2 not in test volume -> FSC-2 does not find file, searches FSC-1
     *   FSC-1 in test volume -> FSC-1 caches file
     *   FSC-1 not in test volume -> FSC-1 found file in FSC-5, triggers side cache to FSC-1
     *   After side cache trigger: FSC-3 is in test volume -> FSC-3 caches file
     *                             FSC-3 is not in test volume -> FSC-3 does not cache file
     * FSC-3 in test volume -> FSC-3 caches file
     * FSC-3 not in test volume -> FSC-3 does not find file, searches FSC-4
     *   FSC-4 in test volume -> FSC-4 caches file
     *   FSC-4 not in test volume -> FSC-4 does not cache file
     */
    public void testMultipleEqualPriorityExits() {
        executeTest(SIDE_CACHE_TEST_INFO[2]);
    }

    /**
     * Scenario:
     * Initial file store FSC-3, destination FSC-5, trigger FSC-5
     * Expected behavior:
     * FSC-5 in test volume -> FSC-5 caches file
     * FSC-5 not in test volume -> FSC-5 does not find file
     */
    public void testNoExits() {
        executeTest(SIDE_CACHE_TEST_INFO[3]);
    }


    /**
     * Scenario:
     * Initial file store FSC-3, destination FSC-5, trigger FSC-5
     * Expected behavior:
     * FSC-5 in test volume -> FSC-5 caches file
     * FSC-5 not in test volume -> FSC-5 found file in FSC-3, triggered side cache (to itself)
     * After self-trigger:
     * FSC-2 is in test volume -> FSC-2 caches file
     * FSC-2 is not in test volume -> FSC-2 does not cache file.
     */
    public void testMultipleExitsSelfCaching() {
        executeTest(SIDE_CACHE_TEST_INFO[4]);
    }

    /**
     * Scenario:
     * Initial file store FSC-3, destination FSC-5, trigger FSC-5
     * Expected behavior:
     * FSC-5 in test volume -> FSC-5 caches file
     * FSC-5 not in test volume -> FSC-5 found file in FSC-3, triggers side cache to FSC-5
     * After side cache trigger:
     * FSC-4 is in test volume -> FSC-4 does not cache file,
     * FSC-4 is not in test volume -> FSC-4 does not cache file,
     */

    public void testExitToNonDestinationGroup() {
        executeTest(SIDE_CACHE_TEST_INFO[5]);
    }


    /**
     * Scenario:
     * Initial file store FSC-2, destination FSC-2, trigger FSC-5
     * Expected behavior:
     * FSC-5 in test volume -> FSC-5 does not cache file
     * FSC-5 not in test volume -> FSC-5 found file in FSC-2
     */
    public void testInitialAndDestVolumeInSameGroup() {
        executeTest(SIDE_CACHE_TEST_INFO[6]);
    }

    public void testFileStoreGroup() {
        executeTest(SIDE_CACHE_TEST_INFO[7]);
    }

    public void testLoadBalancer() {
        executeTest(SIDE_CACHE_TEST_INFO[8]);
    }

    /**
     * Attempt to locate the configuration directory, initialize an
     * FSCLauncher, and pass it back. If the configuration directory can not
     * be located, or if one of the environment variables needed by the
     * FSCLauncher class is not found, an UnsupportedOperationException will be
     * thrown.
     * @return An initialized FSCLauncher
     */
    private FSCLauncher initFSCLauncher() {
        // Initialised before any launcher exists; this runs from the field initializer, so once
        // per test instance.
        FMSConfigManager.init();
        // Fallback used only when fms.base.src.dir is unset, and only as a prefix for the fixed
        // subpath.
        String configFileDirStr = "./src/applications/fms/";

        String envStr = null;
        envStr = System.getProperty("java.io.tmpdir");
        if (envStr != null) {
            String tempDirStr = envStr;
            if (!envStr.endsWith(File.separator)) {
                tempDirStr += File.separator;
            }
            envStr = System.getProperty("fms.home");
            if (envStr != null) {
                String fmsHomeDirStr = envStr;
                envStr = System.getProperty("java.home");
                if (envStr != null) {
                    String javaHomeStr = envStr;
                    String fscLoadCacheSetup = "FMSServerCache/testsrc/com/teamcenter/fms/servercache/proxy/multi/";
                    envStr = System.getProperty("fms.base.src.dir");
                    if (envStr != null) {
                        configFileDirStr = envStr;
                        // Ensures a single separator before appending the fixed subpath.
                        if (!configFileDirStr.endsWith("/")) {
                            configFileDirStr += "/";
                        }
                    }
                    configFileDirStr += fscLoadCacheSetup;


                    File fmsHomeDir = new File(fmsHomeDirStr);
                    File tempDir = new File(tempDirStr);
                    File configDir = new File(configFileDirStr);

                    // All three directories are checked before the launcher is built, so a bad
                    // path fails here rather than during server start.
                    if ((!tempDir.exists()) || (!tempDir.isDirectory())) {
                        throw new UnsupportedOperationException("The required directories do not exist (tempDir): " + tempDir);
                    } else if ((!fmsHomeDir.exists()) || (!fmsHomeDir.isDirectory())) {
                        throw new UnsupportedOperationException("The required directories do not exist (fmsHomeDir): " + fmsHomeDir);
                    } else if ((!configDir.exists()) || (!configDir.isDirectory())) {
                        throw new UnsupportedOperationException("The required directories do not exist (configDir): " + configDir);
                    }
                    return new FSCLauncher(javaHomeStr, fmsHomeDirStr, configFileDirStr);
                } else {
                    throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
                }
            } else {
                throw new UnsupportedOperationException("FMS_HOME/fms.home is required...");
            }
        } else {
            throw new UnsupportedOperationException("java.io.tmpdir is required...");
        }
    }

    private void launchServers(String masterFileName, String[] fscIDs, String[] fscUrls) {
        // false means some FSC did not start or did not stay up; the launcher is stopped before
        // failing so no processes are left running.
        boolean allStarted = launcher.startServers(masterFileName, fscIDs, fscUrls);
        if (!allStarted) {
            launcher.stopAllServers();
            fail("Servers failed to start or did not remain running.");
        }
        System.out.println("\n\n*** Servers verified running ***\n");
    }

    /**
     * Stat loadfsccache on all of the FSCs to verify the expectedCacheCount.
     * @param fscIDs         The list of FSC IDs
     * @param fscURLs        The list of FSC URLs
     * @param expectedResults     The list of the expected result counts for each of the FSCs
     */
    private int[] validateCacheState(String[] fscIDs, String[] fscURLs, int[] expectedResults) {
        int[] results = new int[fscIDs.length];
        for (int i = 0; i < fscIDs.length; i++) {
            // -1 marks an FSC that is not queried; its result is recorded as -1 so it compares
            // equal.
            if (expectedResults[i] == -1) {
                results[i] = -1;      //Expected and results set to -1 to ignore when verifying results.
            } else {
                ArrayList resultStr = callFSCAdmin(fscURLs[i] + "/loadfsccache", null, null, "stat" + "/ok");
                // The last response line is the count of files cached; a non-numeric line makes
                // the test throw.
                int result = Integer.parseInt((String)resultStr.get(resultStr.size()-1));
                results[i] = result;
            }
        }
        for (int i = 0; i < results.length; i++) {
            // Both branches assert equality; only the failure message differs by whether a cached
            // file was expected.
            if (expectedResults[i] > 0) {
                assertEquals("Expected cached file in read cache of " + fscIDs[i] + ", but was not present.", expectedResults[i], results[i]);
            } else {
                assertEquals("Expected to not fine cached file in read cache of " + fscIDs[i] + ", but was present.", expectedResults[i], results[i]);
            }

        }
        return results;
    }

    /**
     * Order: servers start, the side-cache trigger is sent, queues are drained, then counts are
     * compared.
     */
    public void executeTest(SideCacheTestInfo testInfo) {
        String[] fscIDs = testInfo.getFSCIDs();
        String[] fscURLs = testInfo.getFSCURLs();
        launchServers(testInfo.getMasterFileName(), fscIDs, fscURLs);
        triggerSideCaching(testInfo.getTriggerFSCURL());

        waitUntilDone(fscURLs);
        validateCacheState(fscIDs, fscURLs, testInfo.getExpectedResults());
    }

    /**
     * This is a util class to hold data used in SideCache Tests.
     */
    static class SideCacheTestInfo {
        private final String masterFileName;
        private final String[] fscIDs;
        private final String[] fscURLs;
        private final String triggerFSCURL;
        private final int[] expectedResults;

        /**
         * The arrays are stored without copying, so changes to the shared constants would show up
         * here.
         */
        SideCacheTestInfo(String masterFile, String[] testFSCIDs, String[] testFSCURLs, String triggerURL, int[] expectedCacheCount) {
            masterFileName = masterFile;
            fscIDs = testFSCIDs;
            fscURLs  = testFSCURLs;
            triggerFSCURL = triggerURL;
            expectedResults = expectedCacheCount;
        }

        public String getMasterFileName() {
            return masterFileName;
        }

        public String[] getFSCIDs() {
            return fscIDs;
        }

        public String[] getFSCURLs() {
            return fscURLs;
        }

        public String getTriggerFSCURL() {
            return triggerFSCURL;
        }

        public int[] getExpectedResults() {
            return expectedResults;
        }
    }

    private static final String PRODUCT = "FMS-FSCAdmin";
    private static final String USER_AGENT = PRODUCT + "/" + FMSServerCacheInfo.getVersion() + " (bd:"
            + FMSServerCacheInfo.getBuildDate() + ")";

    static {
        // The static block runs before any instance exists, so the constructor's ticket generation
        // already has encryption in place.
        FSCTicketv100.setEncryption(new RijndaelEncryptionImpl());
        System.setProperty("http.agent", USER_AGENT);
    }
}
