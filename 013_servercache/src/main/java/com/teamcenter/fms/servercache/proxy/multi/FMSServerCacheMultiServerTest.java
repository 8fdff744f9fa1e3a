/*
 * Starts groups of file server cache processes through FSCLauncher, each group under a chosen
 * master configuration file. It then runs whole-file downloads, uploads and server-to-server
 * transfers against them through CommonsFSCWholeFileIOImpl. Checks cover success, FSCException
 * error codes and indexes, route text from the admin "showroute" command, and which servers' cache
 * detail lists a file GUID. The constructor resolves directories from system properties and builds
 * the launcher. Each test starts its own servers and stops them at the end, and tearDown stops
 * them again and deletes the queued local files.
 */
package com.teamcenter.fms.servercache.proxy.multi;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCParallelException;
import com.teamcenter.fms.servercache.fscadmin.FSCAdmin;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.ConsoleProgressIndicator;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIOProgress;
import com.teamcenter.fms.servercache.ticket.TestTicketFactory;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketConsumerFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import junit.framework.TestCase;

/**
 * Tests using multiple FMSServerCache servers together.
 */
public class FMSServerCacheMultiServerTest extends TestCase
{
    /**
     * Passed as the expiry argument to TestTicketFactory for every read and write ticket the tests
     * create; its unit is whatever that factory expects.
     */
    private static final long DEFAULT_EXPIRE_TIME = 60;
    /**
     * Policy string given as the first argument of every download, upload and transfer call in
     * this class.
     */
    private static final String DEFAULT_POLICY = "TST";
    
    /**
     * Server-side name that every small-file ticket refers to; local download targets reuse it
     * with a suffix such as ".downloadtest1" so each copy gets its own path.
     */
    private static final String FILENAME_64KB   = "TestFile65536.bin";    // 64 KB
    /**
     * The large file keeps a download running long enough for the failover test to stop a server
     * partway through, since its kill condition is a percentage of this file.
     */
    private static final String FILENAME_64MB   = "TestFile67108864.bin"; // 64 MB
    
    /**
     * Used both to construct the whole-file IO client and to flag each ticket, so the client mode
     * and the ticket mode always agree within a test.
     */
    private static final boolean BINARY = true;
        
    /**
     * Always ends in a separator once the constructor has run, so file names are appended to it
     * directly without adding one.
     */
    private final String tempDirStr;
    /**
     * Shared by all phases of a test and by the inner progress listener, which reaches it through
     * the enclosing instance to stop a server mid-download.
     */
    private final FSCLauncher launcher;
    private static final boolean SHOW_EXCEPTION_LOCALIZATION = true;
    
    /**
     * Raw list of local file path Strings; tests register paths before downloading so tearDown
     * removes them even when an assertion fails partway.
     */
    private final ArrayList cleanupFiles = new ArrayList();
        
    /**
     * JUnit 3 builds one instance per test method, so this setup, including the directory checks,
     * runs once for every test; any missing property or directory throws
     * UnsupportedOperationException before a server is started.
     */
    public FMSServerCacheMultiServerTest(String name)
    {
        super(name);
        
        // the test code may be running in a standalone environment - initialize the FMS configuration
        FMSConfigManager.init();
        
        // calculate some of the local test parameters
        String envStr = null;
        // Example: "/tmp" becomes "/tmp/" while "/tmp/" is kept unchanged; if the property is
        // absent, the relative "./" is used instead.
        envStr = System.getProperty("java.io.tmpdir");
        if (envStr != null) {
            if (!envStr.endsWith(File.separator)) {
                tempDirStr = envStr + File.separator;
            } else {
                tempDirStr = envStr;
            }
        } else {
            tempDirStr = "./";
        }
        
        String fmsHomeDirStr;
        // Unlike the temp directory, this property has no fallback; without it construction fails
        // immediately.
        envStr = System.getProperty("fmstest.home");
        if (envStr != null) {
            fmsHomeDirStr = envStr;
        } else {
            throw new UnsupportedOperationException("FMS_HOME/fmstest.home is required...");
        }
        
        String javaHomeStr;
        // java.home is required too and is handed to the launcher together with the home and
        // config directories.
        envStr = System.getProperty("java.home");
        if (envStr != null) {
            javaHomeStr = envStr;
        } else {
            throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
        }

        // Relative path that is appended to fms.base.src.dir to form the config directory handed
        // to the launcher.
        String fmsServerCacheMultiServerTest = "FMSServerCache/testsrc/com/teamcenter/fms/servercache/proxy/multi/";
        String configFileDirStr;
        envStr = System.getProperty("fms.base.src.dir");
        if (envStr != null) {
            // The join uses "/"; example: base "/src" gives "/src/FMSServerCache/testsrc/com/...",
            // and base "/src/" gives the same result without a doubled slash.
            if (envStr.endsWith("/")) {
                configFileDirStr = envStr + fmsServerCacheMultiServerTest;
            } else {
                configFileDirStr = envStr + "/" + fmsServerCacheMultiServerTest;
            }
        } else {
            throw new UnsupportedOperationException("fms.base.src.dir is required...");
        }

        // make sure the required directories exist
        File fmsHomeDir = new File(fmsHomeDirStr);
        File tempDir = new File(tempDirStr);   // this is used for test upload/download file(s)
        File configDir = new File(configFileDirStr);

        // Checked in the order temp, home, config, so only the first missing or non-directory path
        // is reported in the exception.
        if (!tempDir.exists() || !tempDir.isDirectory()) {
            throw new UnsupportedOperationException("The required directory " + tempDirStr + " does not exist...");
        } else if (!fmsHomeDir.exists() || !fmsHomeDir.isDirectory()) {
            throw new UnsupportedOperationException("The required directory " + fmsHomeDirStr + " does not exist...");
        } else if (!configDir.exists() || !configDir.isDirectory()) {
            throw new UnsupportedOperationException("The required directory " + configFileDirStr + " does not exist...");
        }
        
        // Created only after all three directories passed their checks, so a launcher never exists
        // with a bad path.
        launcher = new FSCLauncher(javaHomeStr, fmsHomeDirStr, configFileDirStr);
        
    }
    
    /* (non-Javadoc)
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception
    {
        // Nothing is started here; each test starts its own servers because each one picks its own
        // master file and server list.
        super.setUp();
    }

    /* (non-Javadoc)
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown() throws Exception
    {
        // Servers are stopped here as well as at the end of each test, because a failed assertion
        // throws out of the test before its own stopAllServers call is reached.
        super.tearDown();
        launcher.stopAllServers();
        
        // Paths are taken from the end of the list, so files are deleted in reverse order of
        // registration; a path registered twice is deleted once and then skipped by the exists
        // check. The result of delete is not checked.
        while (!cleanupFiles.isEmpty()) {
            File file = new File((String)cleanupFiles.remove(cleanupFiles.size() - 1));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Appends every path of the array in order; a null array throws NullPointerException before
     * anything is added.
     */
    private void addToCleanupList(String[] files)
    {
        for(int i = 0; i < files.length; i++) {
            cleanupFiles.add(files[i]);
        }
    }

    /**
     * Baseline with a single server: fsc3_1 alone under the non-load-balanced master answers all
     * three requests, giving a timing to compare with the multi-server tests.
     */
    public void testNoChaining()
    {
        String[] testFSCs = new String[]{"fsc3_1"};
        String[] testFSCAddrs = new String[]{"http://127.0.0.1:5553"};
        String master = "fmsmaster_nolb.xml";
        // The assertion ends the test at once if startup fails; tearDown still stops whatever
        // servers did come up.
        assertTrue("Some servers failed to start.", launcher.startServers(master, testFSCs, testFSCAddrs));

        System.out.println("\n\n*** Servers verified running ***\n");
        
        InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(BINARY);

        String[] servers;
        String[] downloadfiles;
        
        String type = "v100";
        String site = "fms.teamcenter.com";

        // download some files - in this test there is one server holding all files
        servers = new String[] {"http://127.0.0.1:5553"};
        // The small file is fetched twice under different suffixes, so the two copies never
        // overwrite each other on disk.
        downloadfiles = new String[] {
            tempDirStr + FILENAME_64KB + ".downloadtest1",
            tempDirStr + FILENAME_64MB + ".downloadtest2",
            tempDirStr + FILENAME_64KB + ".downloadtest3"
        };
        addToCleanupList(downloadfiles);
        // Tickets line up with downloadfiles by index, so ticket i fills file i. The last argument
        // is "myvol" for the first ticket and "testvol" for the other two, so one call mixes both.
        String[] tickets = new String[] {
            TestTicketFactory.getReadTicketForFile(type, FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, site, "myvol"),
            TestTicketFactory.getReadTicketForFile(type, FILENAME_64MB, DEFAULT_EXPIRE_TIME, BINARY, site, "testvol"),
            TestTicketFactory.getReadTicketForFile(type, FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, site, "testvol")
        };

        try {
            long startTime = System.currentTimeMillis();
            // The second argument is the progress listener; null leaves progress reporting off.
            // Any exception from the call is printed and turned into a test failure below.
            uploader.download(DEFAULT_POLICY, null, null, servers, tickets, downloadfiles, null);
            long endTime = System.currentTimeMillis();
            // Wall-clock time for the whole three-file batch; it is only printed, and no time
            // limit is asserted.
            System.out.println("Single-FSC download of files took " + (endTime - startTime) + " ms.");
            System.out.println("<Downloads completed successfully.>");
        } catch(Exception e) {
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
        }
        
        // Stops the servers on the success path; tearDown repeats the stop after the test returns.
        launcher.stopAllServers();
    }
    
    /**
     * Downloads files through a chain of servers when no load balancing is used.
     */
    public void testNoLoadBalancing()
    {
        // Three servers start under the non-load-balanced master, but the client contacts only
        // fsc1_1, so the other servers are reached only through the chain the master file
        // configures.
        String[] testFSCs = new String[]{"fsc1_1", "fsc2_1", "fsc3_1"};
        String[] testFSCAddrs = new String[]{"http://127.0.0.1:5551", "http://127.0.0.1:5552", "http://127.0.0.1:5553"};
        String master = "fmsmaster_nolb.xml";
        assertTrue("Some servers failed to start.", launcher.startServers(master, testFSCs, testFSCAddrs));

        System.out.println("\n\n*** Servers verified running ***\n");
        
        InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(BINARY);

        String[] servers;
        String[] downloadfiles;
        
        String type = "v100";
        String site = "fms.teamcenter.com";

        // download some files through the first server
        servers = new String[] {"http://127.0.0.1:5551"};
        downloadfiles = new String[] {
            tempDirStr + FILENAME_64KB + ".downloadtest1",
            tempDirStr + FILENAME_64MB + ".downloadtest2",
            tempDirStr + FILENAME_64KB + ".downloadtest3"
        };
        addToCleanupList(downloadfiles);
        String[] tickets = new String[] {
            TestTicketFactory.getReadTicketForFile(type, FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, site, "myvol"),
            TestTicketFactory.getReadTicketForFile(type, FILENAME_64MB, DEFAULT_EXPIRE_TIME, BINARY, site, "testvol"),
            TestTicketFactory.getReadTicketForFile(type, FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, site, "testvol")
        };

        try {
            long startTime = System.currentTimeMillis();
            // Same tickets and local files as the single-server test, so only the master file and
            // the entry server differ and the printed timings are comparable.
            uploader.download(DEFAULT_POLICY, null, null, servers, tickets, downloadfiles, null);
            long endTime = System.currentTimeMillis();
            System.out.println("Download of non-load balanced files took " + (endTime - startTime) + " ms.");
            System.out.println("<Downloads completed successfully.>");
        } catch(Exception e) {
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
        }
        
        launcher.stopAllServers();
    }
    
    public void testInternalLoadBalancing()
    {
        // Four servers start under the internal load-balancing master; requests still enter only
        // through fsc1_1.
        String[] testFSCs = new String[]{"fsc1_1", "fsc2_1", "fsc3_1", "fsc4_1"};
        String[] testFSCAddrs = new String[]{"http://127.0.0.1:5551", "http://127.0.0.1:5552", "http://127.0.0.1:5553", "http://127.0.0.1:5554"};
        String master = "fmsmaster_ilb.xml";
        assertTrue("Some servers failed to start.", launcher.startServers(master, testFSCs, testFSCAddrs));

        System.out.println("\n\n*** Servers verified running ***\n");
        
        InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(BINARY);

        String[] servers;
        String[] downloadfiles;
        
        String type = "v100";
        String site = "fms.teamcenter.com";

        // download some files through the first server
        servers = new String[] {"http://127.0.0.1:5551"};
        downloadfiles = new String[] {
            tempDirStr + FILENAME_64KB + ".downloadtest1",
            tempDirStr + FILENAME_64MB + ".downloadtest2",
            tempDirStr + FILENAME_64KB + ".downloadtest3"
        };
        addToCleanupList(downloadfiles);
        String[] tickets = new String[] {
            TestTicketFactory.getReadTicketForFile(type, FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, site, "myvol"),
            TestTicketFactory.getReadTicketForFile(type, FILENAME_64MB, DEFAULT_EXPIRE_TIME, BINARY, site, "testvol"),
            TestTicketFactory.getReadTicketForFile(type, FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, site, "testvol")
        };

        try {
            long startTime = System.currentTimeMillis();
            uploader.download(DEFAULT_POLICY, null, null, servers, tickets, downloadfiles, null);
            long endTime = System.currentTimeMillis();
            System.out.println("Download of internally load balanced files took " + (endTime - startTime) + " ms.");
            System.out.println("<Downloads completed successfully.>");
        } catch(Exception e) {
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
        }
        
        launcher.stopAllServers();
    }
    
    
    /**
     * Downloads files routed through externally load balanced file servers.
     */
    public void testExternalLoadBalancingRouteThrough()
    {
        // fmsmaster_xlb.xml supplies the external load balancing; the client side of this test is
        // identical to the internal case.
        String[] testFSCs = new String[]{"fsc1_1", "fsc2_1", "fsc3_1", "fsc4_1"};
        String[] testFSCAddrs = new String[]{"http://127.0.0.1:5551", "http://127.0.0.1:5552", "http://127.0.0.1:5553", "http://127.0.0.1:5554"};
        String master = "fmsmaster_xlb.xml";
        assertTrue("Some servers failed to start.", launcher.startServers(master, testFSCs, testFSCAddrs));
        System.out.println("\n\n*** Servers verified running ***\n");
        
        InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(BINARY);
        
        String[] servers;
        String[] downloadfiles;
        
        String type = "v100";
        String site = "fms.teamcenter.com";

        // download some files through the first server
        servers = new String[] {"http://127.0.0.1:5551"};
        downloadfiles = new String[] {
            tempDirStr + FILENAME_64KB + ".downloadtest1",
            tempDirStr + FILENAME_64MB + ".downloadtest2",
            tempDirStr + FILENAME_64KB + ".downloadtest3"
        };
        addToCleanupList(downloadfiles);
        String[] tickets = new String[] {
            TestTicketFactory.getReadTicketForFile(type, FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, site, "myvol"),
            TestTicketFactory.getReadTicketForFile(type, FILENAME_64MB, DEFAULT_EXPIRE_TIME, BINARY, site, "testvol"),
            TestTicketFactory.getReadTicketForFile(type, FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, site, "testvol")
        };

        try {
            long startTime = System.currentTimeMillis();
            uploader.download(DEFAULT_POLICY, null, null, servers, tickets, downloadfiles, null);
            long endTime = System.currentTimeMillis();
            System.out.println("Download of externally load balanced route-through files took " + (endTime - startTime) + " ms.");
            System.out.println("<Downloads completed successfully.>");
        } catch(Exception e) {
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
        }
        
        launcher.stopAllServers();
    }
    
    /**
     * Downloads files routed into externally load balanced file servers.
     */
    public void testExternalLoadBalancingRouteInto()
    {
        String[] testFSCs = new String[]{"fsc1_1", "fsc2_1", "fsc3_1", "fsc4_1"};
        String[] testFSCAddrs = new String[]{"http://127.0.0.1:5551", "http://127.0.0.1:5552", "http://127.0.0.1:5553", "http://127.0.0.1:5554"};
        // Differs from the route-through test only by its master file, fmsmaster_xlb2.xml.
        String master = "fmsmaster_xlb2.xml";
        assertTrue("Some servers failed to start.", launcher.startServers(master, testFSCs, testFSCAddrs));

        System.out.println("\n\n*** Servers verified running ***\n");
        
        InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(BINARY);

        String[] servers;
        String[] downloadfiles;
        
        String type = "v100";
        String site = "fms.teamcenter.com";

        // download some files through the first server
        servers = new String[] {"http://127.0.0.1:5551"};
        downloadfiles = new String[] {
            tempDirStr + FILENAME_64KB + ".downloadtest1",
            tempDirStr + FILENAME_64MB + ".downloadtest2",
            tempDirStr + FILENAME_64KB + ".downloadtest3"
        };
        addToCleanupList(downloadfiles);
        String[] tickets = new String[] {
            TestTicketFactory.getReadTicketForFile(type, FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, site, "myvol"),
            TestTicketFactory.getReadTicketForFile(type, FILENAME_64MB, DEFAULT_EXPIRE_TIME, BINARY, site, "testvol"),
            TestTicketFactory.getReadTicketForFile(type, FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, site, "testvol")
        };

        try {
            long startTime = System.currentTimeMillis();
            uploader.download(DEFAULT_POLICY, null, null, servers, tickets, downloadfiles, null);
            long endTime = System.currentTimeMillis();
            System.out.println("Download of externally load balanced route-into files took " + (endTime - startTime) + " ms.");
            System.out.println("<Downloads completed successfully.>");
        } catch(Exception e) {
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
        }
        
        launcher.stopAllServers();
    }
    
    
    /**
     * Downloads files from file servers that are load balanced externally within the same group.
     */
    public void testExternalLoadBalancingInGroup()
    {
        // Three servers start under fmsmaster_xlb3.xml, the in-group variant; the client side is
        // again unchanged.
        String[] testFSCs = new String[]{"fsc1_1", "fsc2_1", "fsc3_1"};
        String[] testFSCAddrs = new String[]{"http://127.0.0.1:5551", "http://127.0.0.1:5552", "http://127.0.0.1:5553"};
        String master = "fmsmaster_xlb3.xml";
        assertTrue("Some servers failed to start.", launcher.startServers(master, testFSCs, testFSCAddrs));
        
        System.out.println("\n\n*** Servers verified running ***\n");
        
        InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(BINARY);

        String[] servers;
        String[] downloadfiles;
        
        String type = "v100";
        String site = "fms.teamcenter.com";

        // download some files through the first server
        servers = new String[] {"http://127.0.0.1:5551"};
        downloadfiles = new String[] {
            tempDirStr + FILENAME_64KB + ".downloadtest1",
            tempDirStr + FILENAME_64MB + ".downloadtest2",
            tempDirStr + FILENAME_64KB + ".downloadtest3"
        };
        addToCleanupList(downloadfiles);
        String[] tickets = new String[] {
            TestTicketFactory.getReadTicketForFile(type, FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, site, "myvol"),
            TestTicketFactory.getReadTicketForFile(type, FILENAME_64MB, DEFAULT_EXPIRE_TIME, BINARY, site, "testvol"),
            TestTicketFactory.getReadTicketForFile(type, FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, site, "testvol")
        };

        try {
            long startTime = System.currentTimeMillis();
            uploader.download(DEFAULT_POLICY, null, null, servers, tickets, downloadfiles, null);
            long endTime = System.currentTimeMillis();
            System.out.println("Download of externally load balanced in-group files took " + (endTime - startTime) + " ms.");
            System.out.println("<Downloads completed successfully.>");
        } catch(Exception e) {
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
        }
        
        launcher.stopAllServers();
    }
    
    /**
     * Stops fsc2_1 once 25% of the second file has been downloaded, expects the download to fail,
     * then verifies that a repeated download succeeds over a different route.
     */
    public void testDownloadFailoverIntermediateFSC()
    {
        // One buffer is reused for all eight route queries, reset before each invoke so each
        // string holds only that reply.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(FSCConstants.getBuffSize());
        String[] testFSCs = new String[]{"fsc1_1", "fsc2_1", "fsc3_1", "fsc4_1"};
        String[] testFSCAddrs = new String[]{"http://127.0.0.1:5551", "http://127.0.0.1:5552", "http://127.0.0.1:5553", "http://127.0.0.1:5554"};
        String master = "fmsmaster_1.xml";
        assertTrue("Some servers failed to start.", launcher.startServers(master, testFSCs, testFSCAddrs));
        System.out.println("\n\n*** Servers verified running ***\n");
        
        InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(BINARY);

        String[] servers;
        
        String type = "v100";
        String site = "fms.teamcenter.com";

        // download some files through the first server
        servers = new String[] {"http://127.0.0.1:5551"};

        String[] downloadfiles = new String[] {
            tempDirStr + FILENAME_64KB + ".downloadtest1",
            tempDirStr + FILENAME_64MB + ".downloadtest2",
            tempDirStr + FILENAME_64KB + ".downloadtest3"
        };
        addToCleanupList(downloadfiles);

        String[] tickets = new String[] {
            TestTicketFactory.getReadTicketForFile(type, FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, site, "myvol"),
            TestTicketFactory.getReadTicketForFile(type, FILENAME_64MB, DEFAULT_EXPIRE_TIME, BINARY, site, "testvol"),
            TestTicketFactory.getReadTicketForFile(type, FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, site, "testvol")
        };

        
        // record the start routes
        baos.reset();
        // Every route query goes to fsc1_1 (servers[0]), with paths "fsc1/showroute" through
        // "fsc4/showroute"; the replies are kept as plain strings and compared verbatim after the
        // failover.
        FSCAdmin.invoke(servers[0], "fsc1/showroute", null, baos);
        String startroute1 = baos.toString();
        baos.reset();
        FSCAdmin.invoke(servers[0], "fsc2/showroute", null, baos);
        String startroute2 = baos.toString();
        baos.reset();
        FSCAdmin.invoke(servers[0], "fsc3/showroute", null, baos);
        String startroute3 = baos.toString();
        baos.reset();
        FSCAdmin.invoke(servers[0], "fsc4/showroute", null, baos);
        String startroute4 = baos.toString();
        
        //--------------- KILL THE LINK BEFORE FAILOVER ----------
        int killOnThisFile = 1;
        int killOnThisPercent = 25;
        
        // the killer progress will fail the server when the correct condition is met
        try {
            // The listener forwards every update to a console indicator. When the chosen file
            // reaches 25 percent, it stops fsc2_1 while the download is still running. For the 64
            // MB file that is 16777216 of 67108864 bytes.
            InterfaceFSCWholeFileIOProgress progress = new FSCKillingProgressIndicator(killOnThisFile, 25, "fsc2_1", new ConsoleProgressIndicator("Downloading"));
            uploader.download(DEFAULT_POLICY, progress, null, servers, tickets, downloadfiles, null);
            // fail throws AssertionFailedError, an Error rather than an Exception, so reaching
            // this line escapes both catch blocks below and fails the test.
            fail("Expected exception.");
        } catch(FSCException e) {
            System.out.println("Localized FSCException: " + e.getMessage());
            // The stopped link must surface as the general error, with error index 1, the same
            // position the listener targeted.
            assertEquals("Unexpected error code", FSCConstants.ERROR_GENERAL_EXCEPTION_1.errorCode, e.getErrorCode());
            assertEquals("Unexpected error index", 1, e.getErrorIndex());
        } catch(Exception e) {
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
        }
        
        // the truncated file must have been deleted
        assertFalse("The truncated file was not deleted. (PR 5357356)",
        (new File(downloadfiles[killOnThisFile])).exists());      

        //---------------- RUN THE FAILOVER DOWNLOAD ----------------
        try {
            // The truncated second file was required to be gone just above. This retry reuses the
            // same tickets, files and entry server while fsc2_1 is still stopped, so its success
            // shows that another route was found.
            uploader.download(DEFAULT_POLICY, null, null, servers, tickets, downloadfiles, null);
        } catch(FSCException e) {
            System.out.println("Localized FSCException: " + e.getMessage());
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
        } catch(Exception e) {
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
        }
        
        // record the end routes
        baos.reset();
        // Routes are read again after the retry. fsc1 and fsc3 must report unchanged text, and
        // fsc2 and fsc4 must report different text.
        FSCAdmin.invoke(servers[0], "fsc1/showroute", null, baos);
        String endroute1 = baos.toString();
        baos.reset();
        FSCAdmin.invoke(servers[0], "fsc2/showroute", null, baos);
        String endroute2 = baos.toString();
        baos.reset();
        FSCAdmin.invoke(servers[0], "fsc3/showroute", null, baos);
        String endroute3 = baos.toString();
        baos.reset();
        FSCAdmin.invoke(servers[0], "fsc4/showroute", null, baos);
        String endroute4 = baos.toString();
        
        assertEquals("startroute1 and endroute1 should be the same.", startroute1, endroute1);
        assertFalse("startroute2 and endroute2 should not be the same.", startroute2.equals(endroute2));
        assertEquals("startroute3 and endroute3 should be the same.", startroute3, endroute3);
        assertFalse("startroute4 and endroute4 should not be the same.", startroute4.equals(endroute4));
    
        launcher.stopAllServers();        
    }
    
    /**
     * Downloads and uploads through assigned0_2 and assigned1_2 are expected to fail with an
     * all-links-down error, while a download through fsc1_1 is expected to succeed.
     */
    public void testIntermediateFailingFSCErrorCodes()
    {
        // Four servers start under fmsmaster_2.xml; each download or upload below enters through a
        // one-element array holding a single entry server.
        String[] testFSCs = new String[]{"assigned0_2", "assigned1_2", "intergroup1aok_2", "fsc1_1"};
        String[] testFSCAddrs = new String[]{"http://127.0.0.1:5554", "http://127.0.0.1:5555", "http://127.0.0.1:5556", "http://127.0.0.1:5559"};
        String master2 = "fmsmaster_2.xml";
        String[] assigned0Fsc = new String[] {"http://127.0.0.1:5554"};
        String[] assigned1Fsc = new String[] {"http://127.0.0.1:5555"};
        String[] fsc1Fsc = new String[] {"http://127.0.0.1:5559"};

        assertTrue("Some servers failed to start.", launcher.startServers(master2, testFSCs, testFSCAddrs));

        System.out.println("\n\n*** Servers verified running ***\n");
        
        InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(BINARY);
        
        String type = "v100";
        String site = "fms.teamcenter.com";

        String[] downloadfiles = new String[] {
                tempDirStr + FILENAME_64KB + ".downloadtest1",
                tempDirStr + FILENAME_64MB + ".downloadtest2",
                tempDirStr + FILENAME_64KB + ".downloadtest3"
        };
        addToCleanupList(downloadfiles);
        // All three read tickets use "myvol", unlike the tickets in the earlier tests.
        String[] downloadTickets = new String[] {
            TestTicketFactory.getReadTicketForFile(type, FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, site, "myvol"),
            TestTicketFactory.getReadTicketForFile(type, FILENAME_64MB, DEFAULT_EXPIRE_TIME, BINARY, site, "myvol"),
            TestTicketFactory.getReadTicketForFile(type, FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, site, "myvol")
        };

        // Both assigned servers must reject the batch with ERROR_ALL_LINKS_DOWN_1 at error index
        // 0, the first file of the batch.
        downloadTestSub(assigned0Fsc, uploader, downloadfiles, downloadTickets, FSCConstants.ERROR_ALL_LINKS_DOWN_1.errorCode, 0);
        downloadTestSub(assigned1Fsc, uploader, downloadfiles, downloadTickets, FSCConstants.ERROR_ALL_LINKS_DOWN_1.errorCode, 0);
        
        try {
            // This successful download through fsc1_1 also writes the three local files that the
            // uploads below read as their sources, so it must stay ahead of uploadTestSub.
            uploader.download(DEFAULT_POLICY, null, null, fsc1Fsc, downloadTickets, downloadfiles, null);
        } catch(FSCException e) {
            System.out.println("Localized FSCException: " + e.getMessage());
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
        } catch(Exception e) {
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
        }

        
        
        // Write tickets name new server-side files with ".uploadtest" appended; the two small-file
        // entries carry identical names.
        String[] uploadTickets = new String[] {
            TestTicketFactory.getWriteTicketForFile(type, FILENAME_64KB + ".uploadtest", DEFAULT_EXPIRE_TIME, BINARY, site, "myvol"),
            TestTicketFactory.getWriteTicketForFile(type, FILENAME_64MB + ".uploadtest", DEFAULT_EXPIRE_TIME, BINARY, site, "myvol"),
            TestTicketFactory.getWriteTicketForFile(type, FILENAME_64KB + ".uploadtest", DEFAULT_EXPIRE_TIME, BINARY, site, "myvol")
        };

        // downloadfiles serves as the local source list; uploads through the same two entry
        // servers must fail with the same code and index 0.
        uploadTestSub(assigned0Fsc, uploader, downloadfiles, uploadTickets, FSCConstants.ERROR_ALL_LINKS_DOWN_1.errorCode, 0);
        uploadTestSub(assigned1Fsc, uploader, downloadfiles, uploadTickets, FSCConstants.ERROR_ALL_LINKS_DOWN_1.errorCode, 0);
        
        launcher.stopAllServers();
    }
    
    /**
     * A server-to-server transfer is expected to succeed first; after fsc3_2 is stopped, a second
     * transfer is expected to fail with an error naming the broken route.
     */
    public void testTransferFailingFSCErrorCodes()
    {
        // Three servers start under fmsmaster_8.xml. The transfer is requested from fsc1_2 only,
        // reading through a "vol3" ticket and writing through a "vol2" ticket.
        String[] testFSCs = new String[]{"fsc1_2", "fsc2_2", "fsc3_2"};
        String[] testFSCAddrs = new String[]{"http://127.0.0.1:5551", "http://127.0.0.1:5552", "http://127.0.0.1:5553"};
        String[] assignedFSCAddrs = new String[]{"http://127.0.0.1:5551"};
        String fmsmaster = "fmsmaster_8.xml";
        // One-element arrays are shared by both phases; the second phase overwrites index 0 with
        // tickets for the large file.
        String[] readTickets = new String[1];
        String[] writeTickets = new String[1];

        assertTrue("Some servers failed to start.", launcher.startServers(fmsmaster, testFSCs, testFSCAddrs));

        System.out.println("\n\n*** Servers verified running ***\n");
        
        InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(BINARY);

        String[] filestoreIds;
        
        String type = "v100";
        String site = "fms.teamcenter.com";

        
        // Gives the finally block an array to pass to rollback even if the first transfer throws
        // before assigning a result.
        filestoreIds = new String[] {""};
        
        readTickets[0] = TestTicketFactory.getReadTicketForFile(type, FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, site, "vol3");
        writeTickets[0] = TestTicketFactory.getWriteTicketForFile(type, FILENAME_64KB + ".transfertest", DEFAULT_EXPIRE_TIME, BINARY, site, "vol2");
       
        //------------- SMALL FILE: VERIFY SUCCESS --------------------
        try {
            // The returned filestore ids are passed, along with the write tickets and entry
            // server, to rollback in the finally block.
            filestoreIds = uploader.transfer(DEFAULT_POLICY, null, null, false, assignedFSCAddrs, readTickets, writeTickets);
        } catch(FSCParallelException e) {
            System.out.println("Localized FSCParallelException: " + e.getMessage());
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
        } catch(FSCException e) {
            System.out.println("Localized FSCException: " + e.getMessage());
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
        } catch(Exception e) {
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
        } finally {
            try {
                // Rollback runs whether the transfer succeeded or not; its own FSCException is
                // ignored so that cleanup cannot replace the transfer's outcome.
                uploader.rollback(assignedFSCAddrs, writeTickets, filestoreIds);
            } catch(FSCException e) {
                // ignore
            }
        }
        
        // Stopping fsc3_2 breaks the route from fsc2_2 through group3 to fsc3_2 that the second
        // transfer's error message is expected to name.
        launcher.stopServerByID("fsc3_2");
        System.out.println("\n\n*** Stopped server fsc3_2 ***\n");
        
        // The second phase switches to the large file while keeping the same read and write
        // volumes.
        readTickets[0] = TestTicketFactory.getReadTicketForFile(type, FILENAME_64MB, DEFAULT_EXPIRE_TIME, BINARY, site, "vol3");
        writeTickets[0] = TestTicketFactory.getWriteTicketForFile(type, FILENAME_64MB + ".transfertest", DEFAULT_EXPIRE_TIME, BINARY, site, "vol2");

        //------------- LARGE FILE WITH fsc3_2 DOWN: VERIFY FAILURE ---------------------
        try {
            // If this throws, filestoreIds keeps whatever the first phase assigned, and that array
            // is what the finally block's rollback receives.
            filestoreIds = uploader.transfer(DEFAULT_POLICY, null, null, false, assignedFSCAddrs, readTickets, writeTickets);
            fail("Expected exception.");
        } catch(FSCParallelException e) {
            System.out.println("Localized FSCParallelException: " + e.getMessage());
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
        } catch(FSCException e) {
            // Only this route text has to appear somewhere in the message, so any surrounding
            // localized wording does not matter; a message that contains the route list anywhere
            // passes.
            final String expectedMsg = "[[fms.teamcenter.com^fsc2_2, fms.teamcenter.com^group3, fms.teamcenter.com^fsc3_2]]";
            String exceptionMsg = e.getMessage();
            assertTrue("Encountered exception: " + e.toString(), exceptionMsg.indexOf(expectedMsg) != -1);
        } catch(Exception e) {
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
        } finally {
            try {
                uploader.rollback(assignedFSCAddrs, writeTickets, filestoreIds);
            } catch(FSCException e) {
                // ignore
            }
        }
       
        
        System.out.println("\n\n*** Stopping all the servers ***\n");
        launcher.stopAllServers();
    }

    /**
     * Verifies that peer exit servers cache the files of downloads and uploads, also while some
     * of the servers are stopped and restarted.
     */
    public void testPeerExitCaching()
    {
        // fsc7_1 is not in the initial start list; it is started only in the last phase.
        String fsc1_1_addr = "http://127.0.0.1:5551";
        String fsc2_1_addr = "http://127.0.0.1:5552";
        String fsc3_1_addr = "http://127.0.0.1:5553";
        String fsc4_1_addr = "http://127.0.0.1:5554";          
        String fsc5_1_addr = "http://127.0.0.1:5555";          
        String fsc7_1_addr = "http://127.0.0.1:5557";          
        // Five servers start under fmsmaster_peerexits.xml; the second address is written
        // literally and equals fsc2_1_addr.
        String[] testFSCs = new String[]{"fsc1_1", "fsc2_1", "fsc3_1", "fsc4_1", "fsc5_1"};
        String[] testFSCAddrs = new String[]{fsc1_1_addr, "http://127.0.0.1:5552", fsc3_1_addr, fsc4_1_addr, fsc5_1_addr};
        String master = "fmsmaster_peerexits.xml";
        assertTrue("Some servers failed to start.", launcher.startServers(master, testFSCs, testFSCAddrs));
        
        System.out.println("\n\n*** Servers verified running ***\n");
        
        InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(BINARY);

        String type = "v100";
        String site = "fms.teamcenter.com";

        // The first file is both a download target and the later upload source; the second
        // receives the download made with uploadTicketStr after fsc4_1 restarts.
        String downloadfile = tempDirStr + FILENAME_64KB + ".downloadtest1";
        String downloadfile2 = tempDirStr + FILENAME_64KB + ".downloadtest2";
        // Registered one by one because these are single paths rather than arrays.
        cleanupFiles.add(downloadfile);
        cleanupFiles.add(downloadfile2);
        
        String downloadTicketStr = TestTicketFactory.getReadTicketForFile(type, FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, site, "myvol");
        // Parsing the ticket strings yields the file GUIDs that fscCacheContains searches for in
        // each server's cache detail.
        FSCTicketCommon downloadTicket = FSCTicketConsumerFactory.getTicket(downloadTicketStr, true);
        String uploadTicketStr = TestTicketFactory.getWriteTicketForFile(type, FILENAME_64KB + ".uploadtest", DEFAULT_EXPIRE_TIME, BINARY, site, "myvol");
        FSCTicketCommon uploadTicket = FSCTicketConsumerFactory.getTicket(uploadTicketStr, true);
        
        String downloadGuid = downloadTicket.getFileGUID();
        String uploadGuid = uploadTicket.getFileGUID();
        
        // Non-null only while an upload result awaits rollback; each finally rolls back and resets
        // it, so a later phase never repeats an earlier rollback.
        String uploadVolID = null;       
        
        //------------------ BASIC DOWNLOAD/UPLOAD TEST
        System.out.println("*** Perform basic downlaod/upload test, verify the files are in all peer caches");
        // Phase 1 enters through fsc1_1 with all five servers running.
        String[] targetServers = new String[] {fsc1_1_addr};
        try {
            // verify neither file is in the peer exit file servers first
            assertFalse(downloadGuid + " (download file) is not in fsc3 peer exit cache", fscCacheContains(fsc3_1_addr, downloadGuid));
            assertFalse(uploadGuid + " (upload file) is not in fsc3 peer exit cache", fscCacheContains(fsc3_1_addr, uploadGuid));
            assertFalse(downloadGuid + " (download file) is not in fsc4 peer exit cache", fscCacheContains(fsc4_1_addr, downloadGuid));
            assertFalse(uploadGuid + " (upload file) is not in fsc4 peer exit cache", fscCacheContains(fsc4_1_addr, uploadGuid));
            assertFalse(downloadGuid + " (download file) is not in fsc5 peer exit cache", fscCacheContains(fsc5_1_addr, downloadGuid));
            assertFalse(uploadGuid + " (upload file) is not in fsc5 peer exit cache", fscCacheContains(fsc5_1_addr, uploadGuid));
            
            long startTime = System.currentTimeMillis();
            // These overloads take one ticket and one local file instead of arrays.
            uploader.download(DEFAULT_POLICY, null, null, targetServers, downloadTicketStr, downloadfile, null);
            long endTime = System.currentTimeMillis();
            System.out.println("Single-FSC download of file took " + (endTime - startTime) + " ms.");
            System.out.println("<Download completed successfully.>");
      
            startTime = System.currentTimeMillis();
            // The upload reads downloadfile, so it relies on the download above having completed;
            // the returned value is what rollback needs in finally.
            uploadVolID = uploader.upload(DEFAULT_POLICY, null, null, targetServers, uploadTicketStr, downloadfile, null);
            endTime = System.currentTimeMillis();
            System.out.println("Single-FSC upload of file took " + (endTime - startTime) + " ms.");
            System.out.println("<upload completed successfully.>");
            
            // After one download and one upload through fsc1_1, each of fsc3_1, fsc4_1 and fsc5_1
            // must list both GUIDs.
            assertTrue(downloadGuid + " (download file) is not in fsc3 peer exit cache", fscCacheContains(fsc3_1_addr, downloadGuid));
            assertTrue(uploadGuid + " (upload file) is not in fsc3 peer exit cache", fscCacheContains(fsc3_1_addr, uploadGuid));
            assertTrue(downloadGuid + " (download file) is not in fsc4 peer exit cache", fscCacheContains(fsc4_1_addr, downloadGuid));
            assertTrue(uploadGuid + " (upload file) is not in fsc4 peer exit cache", fscCacheContains(fsc4_1_addr, uploadGuid));
            assertTrue(downloadGuid + " (download file) is not in fsc5 peer exit cache", fscCacheContains(fsc5_1_addr, downloadGuid));
            assertTrue(uploadGuid + " (upload file) is not in fsc5 peer exit cache", fscCacheContains(fsc5_1_addr, uploadGuid));
            
        } catch(Exception e) {
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
        } finally {
            if (uploadVolID != null) {
                try {
                    // An FSCException from rollback is ignored, so it cannot hide a failure raised
                    // in the try block.
                    uploader.rollback(targetServers, uploadTicketStr, uploadVolID);
                } catch(FSCException e) {
                    // ignore
                }
                uploadVolID = null;
            }
        }
        
        
        //------------------ SET THINGS FOR THE NEXT ROUND        
        
        // clear caches that should no longer be needed
        launcher.clearServerByID("fsc1_1");
        // fsc2_1 is never cleared in this test, so its cache keeps the files between phases; the
        // cleared servers let the next round's negative checks start empty.
        launcher.clearServerByID("fsc3_1");
        launcher.clearServerByID("fsc4_1");
        launcher.clearServerByID("fsc5_1");
        // stop one of the peer servers - download/upload should recover
        launcher.stopServerByID("fsc4_1");
        // With fsc4_1 stopped just above, the next round shows that the transfers still complete
        // and that the remaining peer exits still fill.
        System.out.println("*** Stopped fsc4_1");

        
        //------------------ VERIFY RECOVERY IF A PEER EXIT IS DOWN + SEE THAT OTHER PEERS CONTINUE TO WORK
        
        System.out.println("*** Perform basic download/upload test again, verify the files are in the peer caches that are up");
        // Only fsc3_1 and fsc5_1 are checked in this round, since fsc4_1 is down.
        try {
            // verify neither file is in the caches fsc3_1 or fsc5_1 caches
            assertFalse(downloadGuid + " (download file) is not in fsc3 peer exit cache", fscCacheContains(fsc3_1_addr, downloadGuid));
            assertFalse(uploadGuid + " (upload file) is not in fsc3 peer exit cache", fscCacheContains(fsc3_1_addr, uploadGuid));
            assertFalse(downloadGuid + " (download file) is not in fsc5 peer exit cache", fscCacheContains(fsc5_1_addr, downloadGuid));
            assertFalse(uploadGuid + " (upload file) is not in fsc5 peer exit cache", fscCacheContains(fsc5_1_addr, uploadGuid));
            
            long startTime = System.currentTimeMillis();
            uploader.download(DEFAULT_POLICY, null, null, targetServers, downloadTicketStr, downloadfile, null);
            long endTime = System.currentTimeMillis();
            System.out.println("Single-FSC download of file took " + (endTime - startTime) + " ms.");
            System.out.println("<Download completed successfully.>");
      
            startTime = System.currentTimeMillis();
            uploadVolID = uploader.upload(DEFAULT_POLICY, null, null, targetServers, uploadTicketStr, downloadfile, null);
            endTime = System.currentTimeMillis();
            System.out.println("Single-FSC upload of file took " + (endTime - startTime) + " ms.");
            System.out.println("<upload completed successfully.>");
            
            assertTrue(downloadGuid + " (download file) is not in fsc3 peer exit cache", fscCacheContains(fsc3_1_addr, downloadGuid));
            assertTrue(uploadGuid + " (upload file) is not in fsc3 peer exit cache", fscCacheContains(fsc3_1_addr, uploadGuid));
            assertTrue(downloadGuid + " (download file) is not in fsc5 peer exit cache", fscCacheContains(fsc5_1_addr, downloadGuid));
            assertTrue(uploadGuid + " (upload file) is not in fsc5 peer exit cache", fscCacheContains(fsc5_1_addr, uploadGuid));
            
        } catch(Exception e) {
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
        } finally {
            if (uploadVolID != null) {
                try {
                    uploader.rollback(targetServers, uploadTicketStr, uploadVolID);
                } catch(FSCException e) {
                    // ignore
                }
                uploadVolID = null;
            }
        }

        //------------------ SET THINGS FOR THE NEXT ROUND        
        
        // clear caches that should no longer be needed
        launcher.clearServerByID("fsc1_1");
        launcher.clearServerByID("fsc3_1");
        launcher.clearServerByID("fsc5_1");
        
        //------------------ NOW TARGET FSC3_1, ONE OF THE PEER EXITS
        System.out.println("*** Perform download/upload test again, verify the files are in the peer caches that are up, this time target the action on one of the exitfscs");
        // Phase 3 enters through fsc3_1, which is itself a peer exit; fsc4_1 is still down, so
        // only fsc3_1 and fsc5_1 are checked.
        targetServers = new String[] {fsc3_1_addr};
        try {
            // verify neither file is in the caches fsc3_1 or fsc5_1 caches
            assertFalse(downloadGuid + " (download file) is not in fsc3 peer exit cache", fscCacheContains(fsc3_1_addr, downloadGuid));
            assertFalse(uploadGuid + " (upload file) is not in fsc3 peer exit cache", fscCacheContains(fsc3_1_addr, uploadGuid));
            assertFalse(downloadGuid + " (download file) is not in fsc5 peer exit cache", fscCacheContains(fsc5_1_addr, downloadGuid));
            assertFalse(uploadGuid + " (upload file) is not in fsc5 peer exit cache", fscCacheContains(fsc5_1_addr, uploadGuid));
            
            long startTime = System.currentTimeMillis();
            uploader.download(DEFAULT_POLICY, null, null, targetServers, downloadTicketStr, downloadfile, null);
            long endTime = System.currentTimeMillis();
            System.out.println("Single-FSC download of file took " + (endTime - startTime) + " ms.");
            System.out.println("<Download completed successfully.>");
      
            startTime = System.currentTimeMillis();
            uploadVolID = uploader.upload(DEFAULT_POLICY, null, null, targetServers, uploadTicketStr, downloadfile, null);
            endTime = System.currentTimeMillis();
            System.out.println("Single-FSC upload of file took " + (endTime - startTime) + " ms.");
            System.out.println("<upload completed successfully.>");
            
            assertTrue(downloadGuid + " (download file) is not in fsc3 peer exit cache", fscCacheContains(fsc3_1_addr, downloadGuid));
            assertTrue(uploadGuid + " (upload file) is not in fsc3 peer exit cache", fscCacheContains(fsc3_1_addr, uploadGuid));
            assertTrue(downloadGuid + " (download file) is not in fsc5 peer exit cache", fscCacheContains(fsc5_1_addr, downloadGuid));
            assertTrue(uploadGuid + " (upload file) is not in fsc5 peer exit cache", fscCacheContains(fsc5_1_addr, uploadGuid));
            
        } catch(Exception e) {
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
        } finally {
            if (uploadVolID != null) {
                try {
                    // This phase sends the rollback to fsc2_1's address rather than to the target
                    // server list used for the upload.
                    uploader.rollback(new String[] {"http://127.0.0.1:5552"}, uploadTicketStr, uploadVolID);  // fsc2_1
                } catch(FSCException e) {
                    // ignore
                }
                uploadVolID = null;
            }
        }

        //------------------ READY FOR ANOTHER TEST        
        
        // stop fsc2_1
        launcher.stopServerByID("fsc2_1");
        
        //------------------ RESTART FSC4_1 AND VERIFY WE CAN STILL ACCESS IT        
        
        // restart fsc4_1, this server is in the peer exit list
        assertTrue("fsc4_1 failed to restart", launcher.startServer(master, "fsc4_1", fsc4_1_addr));
        
        // fsc2_1 is stopped and fsc4_1 has just restarted with an empty cache, so this phase
        // enters through fsc4_1.
        System.out.println("*** Perform download test again, target the FSC that was down, verify the orgin server is never contacted (by stopping it)");
        targetServers = new String[] {fsc4_1_addr};
        try {
            // verify neither file is in the fsc4_1 cache yet
            assertFalse(downloadGuid + " (download file) is not in fsc4 peer exit cache", fscCacheContains(fsc4_1_addr, downloadGuid));
            assertFalse(uploadGuid + " (upload file) is not in fsc4 peer exit cache", fscCacheContains(fsc4_1_addr, uploadGuid));
          
            long startTime = System.currentTimeMillis();
            uploader.download(DEFAULT_POLICY, null, null, targetServers, downloadTicketStr, downloadfile, null);
            long endTime = System.currentTimeMillis();
            System.out.println("Single-FSC download of file took " + (endTime - startTime) + " ms.");
            System.out.println("<Download completed successfully.>");
      
            startTime = System.currentTimeMillis();
            // The second call is a download made with the write ticket, fetching the file it names
            // into downloadfile2; no upload happens here, so this phase has no rollback.
            uploader.download(DEFAULT_POLICY, null, null, targetServers, uploadTicketStr, downloadfile2, null);
            endTime = System.currentTimeMillis();
            System.out.println("Single-FSC upload of file took " + (endTime - startTime) + " ms.");
            System.out.println("<download2 completed successfully.>");
            
            // verify both files are in the peer caches
            assertTrue(downloadGuid + " (download file) is not in fsc3 peer exit cache", fscCacheContains(fsc3_1_addr, downloadGuid));
            assertTrue(uploadGuid + " (upload file) is not in fsc3 peer exit cache", fscCacheContains(fsc3_1_addr, uploadGuid));
            assertTrue(downloadGuid + " (download file) is not in fsc4 peer exit cache", fscCacheContains(fsc4_1_addr, downloadGuid));
            assertTrue(uploadGuid + " (upload file) is not in fsc4 peer exit cache", fscCacheContains(fsc4_1_addr, uploadGuid));
            assertTrue(downloadGuid + " (download file) is not in fsc5 peer exit cache", fscCacheContains(fsc5_1_addr, downloadGuid));
            assertTrue(uploadGuid + " (upload file) is not in fsc5 peer exit cache", fscCacheContains(fsc5_1_addr, uploadGuid));
          
        } catch(Exception e) {
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
        }
        
        //------------------ SET STUFF FOR THE FILE SERVER RECOVERY TESTS        
        
        // clear caches that should no longer be needed
        launcher.clearServerByID("fsc1_1");
        // Caches of fsc1_1, fsc3_1, fsc4_1 and fsc5_1 are emptied before the recovery rounds,
        // while fsc2_1 again keeps its own.
        launcher.clearServerByID("fsc3_1");
        launcher.clearServerByID("fsc4_1");
        launcher.clearServerByID("fsc5_1");
        
        // stop fsc3_1 and fsc4_1
        launcher.stopServerByID("fsc3_1");
        // With fsc3_1 and fsc4_1 stopped and fsc2_1 restarted on the next line, fsc5_1 is the only
        // peer exit still running.
        launcher.stopServerByID("fsc4_1");
        // start the fsc2_1 on 5552 again
        assertTrue("fsc4_1 failed to restart", launcher.startServer(master, "fsc2_1", "http://127.0.0.1:5552"));

        System.out.println("*** Perform download/upload test again with only one peer cache up, this time target the action to the assigned fsc");
        // Phase 5 enters through fsc1_1 again and expects the one running peer exit, fsc5_1, to
        // end up holding both GUIDs.
        targetServers = new String[] {fsc1_1_addr};
        try {
            // verify neither file is in the fsc5_1 cache yet
            assertFalse(downloadGuid + " (download file) is not in fsc5 peer exit cache", fscCacheContains(fsc5_1_addr, downloadGuid));
            assertFalse(uploadGuid + " (upload file) is not in fsc5 peer exit cache", fscCacheContains(fsc5_1_addr, uploadGuid));
          
            long startTime = System.currentTimeMillis();
            uploader.download(DEFAULT_POLICY, null, null, targetServers, downloadTicketStr, downloadfile, null);
            long endTime = System.currentTimeMillis();
            System.out.println("Single-FSC download of file took " + (endTime - startTime) + " ms.");
            System.out.println("<Download completed successfully.>");
 
            startTime = System.currentTimeMillis();
            uploadVolID = uploader.upload(DEFAULT_POLICY, null, null, targetServers, uploadTicketStr, downloadfile, null);
            endTime = System.currentTimeMillis();
            System.out.println("Single-FSC upload of file took " + (endTime - startTime) + " ms.");
            System.out.println("<upload completed successfully.>");
            
            // verify both files are in the peer cache
            assertTrue(downloadGuid + " (download file) is not in fsc5 peer exit cache", fscCacheContains(fsc5_1_addr, downloadGuid));
            assertTrue(uploadGuid + " (upload file) is not in fsc5 peer exit cache", fscCacheContains(fsc5_1_addr, uploadGuid));
        } catch(Exception e) {
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
        } finally {
            if (uploadVolID != null) {
                try {
                    uploader.rollback(new String[] {"http://127.0.0.1:5552"}, uploadTicketStr, uploadVolID);
                } catch(FSCException e) {
                    // ignore
                }
                uploadVolID = null;
            }
        }
        
        //------------------ SET THINGS FOR THE NEXT ROUND        
        
        // clear caches that should no longer be needed
        launcher.clearServerByID("fsc1_1");
        // Both caches that the previous phase filled are emptied, because the next phase checks
        // fsc1_1 as well as the failover exit.
        launcher.clearServerByID("fsc5_1");
        
        // stop the remaining peer exit and start the failover exit
        launcher.stopServerByID("fsc5_1");
        // With fsc5_1 stopped, none of the peer exits started earlier is running; fsc7_1 starts
        // here for the first time from the same master file.
        assertTrue("fsc7_1 failed to start.", launcher.startServer(master, "fsc7_1", fsc7_1_addr)); 
        
        //------------------ VERIFY EXIT FAIL OVER IF THE PEER EXIT ITSELF IS DOWN        
        
        System.out.println("*** Perform download/upload test again with only the last failover exit up, this time target the action to the assignedfsc");
        targetServers = new String[] {fsc1_1_addr};
        try {
            // verify neither file is in the assigned fsc nor in the failover exit
            assertFalse(downloadGuid + " (download file) is not in fsc1 cache", fscCacheContains(fsc1_1_addr, downloadGuid));
            assertFalse(uploadGuid + " (upload file) is not in fsc1 cache", fscCacheContains(fsc1_1_addr, uploadGuid));
            assertFalse(downloadGuid + " (download file) is not in fsc7 failover exit cache", fscCacheContains(fsc7_1_addr, downloadGuid));
            assertFalse(uploadGuid + " (upload file) is not in fsc7 failover exit cache", fscCacheContains(fsc7_1_addr, uploadGuid));
        
            long startTime = System.currentTimeMillis();
            uploader.download(DEFAULT_POLICY, null, null, targetServers, downloadTicketStr, downloadfile, null);
            long endTime = System.currentTimeMillis();
            System.out.println("Single-FSC download of file took " + (endTime - startTime) + " ms.");
            System.out.println("<Download completed successfully.>");
            
            startTime = System.currentTimeMillis();
            uploadVolID = uploader.upload(DEFAULT_POLICY, null, null, targetServers, uploadTicketStr, downloadfile, null);
            endTime = System.currentTimeMillis();
            System.out.println("Single-FSC upload of file took " + (endTime - startTime) + " ms.");
            System.out.println("<upload completed successfully.>");
            
            // verify the download and upload files are in the assigned fsc, and the failover exit
            assertTrue(downloadGuid + " (download file) is not in fsc1 cache", fscCacheContains(fsc1_1_addr, downloadGuid));
            assertTrue(uploadGuid + " (upload file) is not in fsc1 cache", fscCacheContains(fsc1_1_addr, uploadGuid));
            assertTrue(downloadGuid + " (download file) is not in fsc7 failover exit cache", fscCacheContains(fsc7_1_addr, downloadGuid));
            assertTrue(uploadGuid + " (upload file) is not in fsc7 failover exit cache", fscCacheContains(fsc7_1_addr, uploadGuid));
  
        } catch(Exception e) {
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
        } finally {
            if (uploadVolID != null) {
                try {
                    // As in the earlier phases, the rollback goes to fsc2_1's address, which was
                    // restarted for these recovery rounds.
                    uploader.rollback(new String[] {"http://127.0.0.1:5552"}, uploadTicketStr, uploadVolID);
                } catch(FSCException e) {
                    // ignore
                }
                uploadVolID = null;
            }
        }
            
        launcher.stopAllServers();
    }
    
    /**
     * Asks the server's admin interface for "./cachedetail", collects the reply in memory and
     * returns whether the GUID occurs in it as a plain substring; the reply is not parsed, so a
     * match anywhere in the text counts.
     */
    private boolean fscCacheContains(String fscAddr, String guid)
    {
        // read the cache detail of the server and look for the guid
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        FSCAdmin.invoke(fscAddr, "./cachedetail", null, baos);
        String result = baos.toString();
        baos.reset();
        
        return result.contains(guid);

    }
    
    /**
     * Expects the batch download through assignedFsc to throw an FSCException whose error code and
     * error index equal errCode and errIndex. A normal return reaches fail, and any other
     * exception type is printed and fails the test.
     */
    private void downloadTestSub(String[] assignedFsc, InterfaceFSCWholeFileIO uploader, String[] downloadfiles, String[] downloadTickets, int errCode, int errIndex)
    {
        try {
            uploader.download(DEFAULT_POLICY, null, null, assignedFsc, downloadTickets, downloadfiles, null);
            fail("Expected exception.");
        } catch(FSCException e) {
            // The message is printed before the checks, so the localized text is visible in the
            // log even when the code or index assertion fails.
            System.out.println("Localized FSCException: " + e.getMessage());
            
            assertEquals("Unexpected error code", errCode, e.getErrorCode());
            assertEquals("Unexpected error index", errIndex, e.getErrorIndex());
        } catch(Exception e) {
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
        }
    }   
    
    /**
     * Mirror of downloadTestSub for uploads; uploadfiles are read as local sources, and in the
     * shown test they come from the preceding successful download.
     */
    private void uploadTestSub(String[] assignedFsc, InterfaceFSCWholeFileIO uploader, String[] uploadfiles, String[] uploadTickets, int errCode, int errIndex)
    {
        try {
            uploader.upload(DEFAULT_POLICY, null, null, assignedFsc, uploadTickets, uploadfiles, null);
            fail("Expected exception.");
        } catch(FSCException e) {
            System.out.println("Localized FSCException: " + e.getMessage());

            assertEquals("Unexpected error code", errCode, e.getErrorCode());
            assertEquals("Unexpected error index", errIndex, e.getErrorIndex());
        } catch(Exception e) {
            e.printStackTrace();
            fail("Encountered exception: " + e.toString());
        }
    }   
    
    
    /**
     * Helper class for testDownloadFailoverIntermediateFSC
     * Kills the server on a specific percent and file boundary.
     */
    class FSCKillingProgressIndicator implements InterfaceFSCWholeFileIOProgress
    {
        /**
         * Compared with currentFile from each progress report; stored as long although the
         * constructor takes an int.
         */
        private final long killFile;
        /**
         * Threshold in whole percent; the reported fraction is truncated by integer division
         * before it is compared.
         */
        private final long killAtPercent;
        private final String killFSC;
        /**
         * Set once the server is stopped, so later reports, including those for later files, never
         * stop it again.
         */
        private boolean killed = false;
        /**
         * Receives every report first, and its return value is the one this listener returns.
         */
        private InterfaceFSCWholeFileIOProgress delegate;
        
        public FSCKillingProgressIndicator(int killFileIndex, int killPercent, String fsc, InterfaceFSCWholeFileIOProgress delegateIndicator)
        {
            killFile = killFileIndex;
            killAtPercent = killPercent;
            killFSC = fsc;
            delegate = delegateIndicator;
        }

        /**
         * Always throws, so an instance can only be made with the kill parameters supplied.
         */
        @SuppressWarnings("unused")
        private FSCKillingProgressIndicator() {
            throw new UnsupportedOperationException();
        }
        
        public boolean reportProgress(Object clientObject, String fileName, long bytesDownloaded,
                long totalBytes, long currentFile, long totalFiles)
        {
            // The delegate runs before the kill check, so the console line for the triggering
            // update is printed before the server is stopped.
            boolean result = delegate.reportProgress(clientObject, fileName, bytesDownloaded, totalBytes, currentFile, totalFiles);
            
            if (!killed) {
                // Only reports for the chosen file are considered; reports for other files pass
                // through unchanged.
                if (killFile == currentFile) {
                    final int percentFactor = 100;
                    // Example for the 64 MB file: 16777216 × 100 / 67108864 = 25, which meets a
                    // threshold of 25, while 16777215 bytes gives 24 and does not. A totalBytes of
                    // 0 triggers at once, and the short-circuit keeps the division from running
                    // with a zero divisor.
                    if (totalBytes == 0 || (bytesDownloaded * percentFactor / totalBytes) >= killAtPercent) {
                        System.out.println("Killing " + killFSC);
                        // Reaches the enclosing test's launcher field, which this non-static inner
                        // class can do through its implicit outer reference.
                        launcher.stopServerByID(killFSC);
                        killed = true;
                    }
                }
            }
            
            // The delegate's answer is returned unchanged, so the expected failure must come from
            // the stopped server's link rather than from this return value.
            return result;
        }
    }
    
}
