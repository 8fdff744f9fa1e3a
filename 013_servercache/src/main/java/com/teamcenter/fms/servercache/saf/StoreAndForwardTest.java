/*
 * Runs store-and-forward file transfers through a group of locally launched FSC servers as JUnit 3
 * tests, and checks each result by downloading files and comparing their sizes. Each test starts
 * servers through the shared FSCLauncher from XML configuration files copied into FMS home. Files
 * move through CommonsFSCWholeFileIOImpl clients, which are cached per FSC address, and clearcache
 * admin commands are sent between steps. The helpers that wrap download, upload, transfer and
 * rollback turn exceptions into a boolean that the tests pass to assertTrue or assertFalse, so the
 * same helpers serve positive and negative subtests. The static initializer must find its system
 * properties and directories when the class loads, and tearDown stops the servers and deletes the
 * paths registered during the test.
 */
package com.teamcenter.fms.servercache.saf;

import com.teamcenter.fms.config.FCCConfiguration;
import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.fscadmin.FSCAdminHelper;
import com.teamcenter.fms.servercache.fscadmin.FSCAdminServerException;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIOProgress;
import com.teamcenter.fms.servercache.proxy.common.StreamUtils;
import com.teamcenter.fms.servercache.proxy.multi.FSCLauncher;
import com.teamcenter.fms.servercache.ticket.TestTicketFactory;
import com.teamcenter.fms.util.ExceptionCauseFinder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import junit.framework.AssertionFailedError;
import junit.framework.TestCase;

public class StoreAndForwardTest extends TestCase
{
    /**
     * Local URLs the launcher starts each FSC on; getUploader keys its client cache by these
     * strings, and TEST_ADDRESSES lists all six for ztestPrep.
     */
    private static final String ENTRY_FSC_ADDRESS = "http://localhost:5111";
    private static final String ASSIGNED_FSC_ADDRESS = "http://localhost:5121";
    private static final String LOCAL_VOL_FSC_ADDRESS = "http://localhost:5131";
    private static final String EXIT_FSC1_ADDRESS = "http://localhost:5141";
    private static final String EXIT_FSC2_ADDRESS = "http://localhost:5142";
    private static final String REMOTE_VOL_FSC_ADDRESS = "http://localhost:5211";

    /**
     * Configuration names: startFSC copies <name>.xml from the config directory into FMS home, and
     * the launcher addresses a running server by this same name, as in
     * stopServerByID(ASSIGNEDFSC_CONFIG).
     */
    private static final String ENTRYFSC_CONFIG = "entryfsc";
    private static final String ASSIGNEDFSC_CONFIG = "assignedfsc";
    private static final String LOCALVOLFSC_CONFIG = "localvolfsc";
    private static final String EXITFSC1_CONFIG = "exitfsc1";
    private static final String EXITFSC2_CONFIG = "exitfsc2";
    private static final String REMOTEVOLFSC_CONFIG = "remotevolfsc";

    /**
     * Each spec pairs a configuration name with its address; they are shared static instances,
     * which is why multipleSAFTest can compare them with != .
     */
    private static final TestFSCSpec ENTRY_FSC = new TestFSCSpec(ENTRYFSC_CONFIG, ENTRY_FSC_ADDRESS);
    private static final TestFSCSpec ASSIGNED_FSC = new TestFSCSpec(ASSIGNEDFSC_CONFIG, ASSIGNED_FSC_ADDRESS);
    private static final TestFSCSpec LOCALVOL_FSC = new TestFSCSpec(LOCALVOLFSC_CONFIG, LOCAL_VOL_FSC_ADDRESS);
    private static final TestFSCSpec EXIT_FSC1 = new TestFSCSpec(EXITFSC1_CONFIG, EXIT_FSC1_ADDRESS);
    private static final TestFSCSpec EXIT_FSC2 = new TestFSCSpec(EXITFSC2_CONFIG, EXIT_FSC2_ADDRESS);
    private static final TestFSCSpec REMOTEVOL_FSC = new TestFSCSpec(REMOTEVOLFSC_CONFIG, REMOTE_VOL_FSC_ADDRESS);

    /**
     * FSC groups used by the TestSpec layouts: all six servers, the assigned FSC alone, the
     * assigned plus remote-volume pair, and two exit groups, the second of which adds the entry
     * FSC.
     */
    private static final TestFSCSpec[] TEST_FSCS = {ENTRY_FSC, ASSIGNED_FSC, LOCALVOL_FSC, EXIT_FSC1, EXIT_FSC2, REMOTEVOL_FSC};
    private static final TestFSCSpec[] TEST_SOLO_FSCS = {ASSIGNED_FSC};
    private static final TestFSCSpec[] TEST_SINGLE_FSCS = {ASSIGNED_FSC, REMOTEVOL_FSC};
    private static final TestFSCSpec[] EXIT_FSCS = {EXIT_FSC1, EXIT_FSC2};
    private static final TestFSCSpec[] EXIT_ENTRY_FSCS = {EXIT_FSC1, EXIT_FSC2, ENTRY_FSC};
    private static final TestFSCSpec[] EXIT_SINGLE_FSC = {ASSIGNED_FSC};

    /**
     * One master configuration file per layout; startFSC copies the chosen one into FMS home next
     * to each FSC's own file.
     */
    private static final String FMS_MASTER_FILE_SOLO = "fmsmaster_saf_solo.xml";
    private static final String FMS_MASTER_FILE_FAILOVER = "fmsmaster_saf.xml";
    private static final String FMS_MASTER_FILE_SWLB = "fmsmaster_saf_swlb.xml";
    private static final String FMS_MASTER_FILE_HWLB = "fmsmaster_saf_hwlb.xml";
    private static final String FMS_MASTER_FILE_ENTRY_EXIT = "fmsmaster_saf_entry_exit.xml";
    private static final String FMS_MASTER_FILE_SINGLE = "fmsmaster_saf_single.xml";

    /**
     * Starts only ASSIGNED_FSC and uses that one spec in every remaining slot; testSAFNegative
     * runs its bad-ticket subtests against this layout.
     */
    private static final TestSpec SOLO_TEST = new TestSpec(
            FMS_MASTER_FILE_SOLO,
            TEST_SOLO_FSCS,
            ASSIGNED_FSC,
            ASSIGNED_FSC,
            ASSIGNED_FSC,
            EXIT_SINGLE_FSC
            );

    /**
     * The failover, software-LB and hardware-LB layouts share servers and slot assignments and
     * differ only in their master file.
     */
    private static final TestSpec FAILOVER_TEST = new TestSpec(
            FMS_MASTER_FILE_FAILOVER,
            TEST_FSCS,
            ASSIGNED_FSC,
            LOCALVOL_FSC,
            REMOTEVOL_FSC,
            EXIT_FSCS
            );

    private static final TestSpec SWLB_TEST = new TestSpec(
            FMS_MASTER_FILE_SWLB,
            TEST_FSCS,
            ASSIGNED_FSC,
            LOCALVOL_FSC,
            REMOTEVOL_FSC,
            EXIT_FSCS
            );

    private static final TestSpec HWLB_TEST = new TestSpec(
            FMS_MASTER_FILE_HWLB,
            TEST_FSCS,
            ASSIGNED_FSC,
            LOCALVOL_FSC,
            REMOTEVOL_FSC,
            EXIT_FSCS
            );

    /**
     * Like the failover layout, except the exit group also holds ENTRY_FSC, so the side-caching
     * checks query three FSCs.
     */
    private static final TestSpec ENTRY_EXIT_TEST = new TestSpec(
            FMS_MASTER_FILE_ENTRY_EXIT,
            TEST_FSCS,
            ASSIGNED_FSC,
            LOCALVOL_FSC,
            REMOTEVOL_FSC,
            EXIT_ENTRY_FSCS
            );

    /**
     * Starts two servers, reuses ASSIGNED_FSC in two slots with REMOTEVOL_FSC in the third, and
     * has the assigned FSC as its only exit FSC.
     */
    private static final TestSpec SINGLE_TEST = new TestSpec(
            FMS_MASTER_FILE_SINGLE,
            TEST_SINGLE_FSCS,
            ASSIGNED_FSC,
            ASSIGNED_FSC,
            REMOTEVOL_FSC,
            EXIT_SINGLE_FSC
            );

    private static final boolean TEST_SIDE_CACHING = true;
    /**
     * Passed to the constructor of every client getUploader creates.
     */
    static final boolean STATUS_BY_FILE = true;
    /**
     * Pause in milliseconds before each banner and after each admin call, giving output from
     * earlier steps time to appear before the next line.
     */
    private static final long STDIO_DELAY = 250L;

    /**
     * testSAFNegative keeps only the first 75 characters of a valid write ticket to build its
     * truncated ticket.
     */
    private static final int TRUNCATE_POINT = 75;

    private static final String [] TEST_ADDRESSES =
    {
            ENTRY_FSC_ADDRESS,
            ASSIGNED_FSC_ADDRESS,
            LOCAL_VOL_FSC_ADDRESS,
            EXIT_FSC1_ADDRESS,
            EXIT_FSC2_ADDRESS,
            REMOTE_VOL_FSC_ADDRESS
    };
    /**
     * Gives a read ticket naming TestFile12345.bin, a size that is in neither expected-size array.
     */
    private static final long BOGUS_FILE_SIZE = 12345L;
    /**
     * Twelve sizes from 0 bytes and 1 byte up to 512 KiB, in mixed order; index i of every
     * per-file array in multipleSAFTest refers to the same size.
     */
    private static final long [] EXPECTED_FILE_SIZES_MULTIPLE = {1L, 1024L, 128L * 1024L, 16L * 1024L, 2L * 1024L, 256L * 1024L, 32L * 1024L, 4L * 1024L, 0, 512L * 1024L, 64L * 1024L, 8L * 1024L};
    /**
     * 65536 bytes; the single-file tests and TRANSFER_FILE_NAME use this size.
     */
    private static final long EXPECTED_FILE_SIZE = 64L * 1024L;
    private static final long [] EXPECTED_FILE_SIZES_SINGLE = {EXPECTED_FILE_SIZE};
    /**
     * Ticket parameters shared by every gen*Ticket helper: ticket type, an expire time of 60,
     * binary mode and site.
     */
    private static final String TICKET_TYPE = "v100";
    private static final String DEFAULT_POLICY = "TST";
    private static final long DEFAULT_EXPIRE_TIME = 60L;
    private static final boolean BINARY = true;
    private static final String SITE = "fms.site.example";
    /**
     * Files are uploaded into INITIAL_VOL and transferred into DEST_VOL; multipleSAFTest creates
     * the DEST_VOL directory under the test-file directory.
     */
    private static final String INITIAL_VOL = "myvol";
    private static final String DEST_VOL = "testvol";
    /**
     * Because the upload and transfer parts are equal, a 65536-byte file is fetched as
     * TestFile65536.bin and is named TestSaF65536.bin in both volumes.
     */
    private static final String START_PREFIX = "TestFile";
    private static final String START_SUFFIX = ".bin";
    private static final String UPLOAD_PREFIX = "TestSaF";
    private static final String UPLOAD_SUFFIX = ".bin";
    private static final String TRANSFER_PREFIX = "TestSaF";
    private static final String TRANSFER_SUFFIX = ".bin";

    /**
     * Assigned once in the static initializer; FSC_LAUNCHER is built last, after every directory
     * check passes.
     */
    private static final FSCLauncher FSC_LAUNCHER;
    private static final String FMS_HOME_DIR_STRING;
    private static String FMS_VOLUME_DIR_STRING;
    private static String TEMP_DIR_STRING;
    private static final String CONFIG_FILE_DIR_STRING;
    private static final String JAVA_HOME_STRING;
    /**
     * Initialized in textual order, before the static block that appends it to the temp directory
     * path.
     */
    private static final String USER_NAME = System.getProperty("user.name");

    /**
     * Names the source file read with the start ticket; size 1024 gives TestFile1024.bin.
     */
    private static String genStartFilename(long fileSize)
    {
        return START_PREFIX + fileSize + START_SUFFIX;
    }

    private static String genUploadFilename(long fileSize)
    {
        return UPLOAD_PREFIX + fileSize + UPLOAD_SUFFIX;
    }

    private static String genTransferFilename(long fileSize)
    {
        return TRANSFER_PREFIX + fileSize + TRANSFER_SUFFIX;
    }

    /**
     * Read ticket for the source file in INITIAL_VOL; used to fetch the originals, and with
     * BOGUS_FILE_SIZE to build a ticket for another file name.
     */
    private static String genStartReadTicket(long fileSize)
    {
        return TestTicketFactory.getReadTicketForFile(TICKET_TYPE, genStartFilename(fileSize), DEFAULT_EXPIRE_TIME, BINARY, SITE, INITIAL_VOL);
    }

    /**
     * Write ticket that uploads TestSaF<n>.bin into INITIAL_VOL; multipleSAFTest also sends it in
     * the side-cache commands and rolls it back at the end.
     */
    private static String genUploadWriteTicket(long fileSize)
    {
        return TestTicketFactory.getWriteTicketForFile(TICKET_TYPE, genUploadFilename(fileSize), DEFAULT_EXPIRE_TIME, BINARY, SITE, INITIAL_VOL);
    }

    /**
     * Reads the uploaded copy back from INITIAL_VOL and is the read side of each transfer.
     */
    private static String genLocalReadTicket(long fileSize)
    {
        return TestTicketFactory.getReadTicketForFile(TICKET_TYPE, genUploadFilename(fileSize), DEFAULT_EXPIRE_TIME, BINARY, SITE, INITIAL_VOL);
    }

    /**
     * Write ticket for the same file name in DEST_VOL, the target of the transfer.
     */
    private static String genTransferWriteTicket(long fileSize)
    {
        return TestTicketFactory.getWriteTicketForFile(TICKET_TYPE, genTransferFilename(fileSize), DEFAULT_EXPIRE_TIME, BINARY, SITE, DEST_VOL);
    }

    /**
     * Reads the transferred file from DEST_VOL, whether the remote volume server is running or
     * stopped.
     */
    private static String genDestReadTicket(long fileSize)
    {
        return TestTicketFactory.getReadTicketForFile(TICKET_TYPE, genTransferFilename(fileSize), DEFAULT_EXPIRE_TIME, BINARY, SITE, DEST_VOL);
    }

    /**
     * Name of the 65536-byte transferred file that testSAFNegative registers for cleanup.
     */
    private static final String TRANSFER_FILE_NAME = genTransferFilename(EXPECTED_FILE_SIZE);

    /**
     * Paths deleted in tearDown; a path may be listed that never gets created, since tearDown only
     * deletes paths that exist.
     */
    private final List<String> cleanupFiles = new ArrayList<String>();

    /**
     * FSC address list passed to every download, upload, transfer and rollback call, whichever
     * client instance makes it.
     */
    private String [] defaultFscAddrPorts =
    {
            ASSIGNED_FSC_ADDRESS
    };

    private String testName;
    /**
     * Clients keyed by FSC address; JUnit 3 builds a new instance for each test method, so each
     * test creates its own clients.
     */
    private HashMap<String, CommonsFSCWholeFileIOImpl> exitUploaders = new HashMap<String, CommonsFSCWholeFileIOImpl>();

    /**
     * JUnit 3 uses the name to pick the test method; it is kept here for the begin and end
     * banners.
     */
    public StoreAndForwardTest(String name)
    {
        super(name);
        testName = name;
    }

    @Override
    protected void setUp() throws Exception
    {
        super.setUp();
        // Static flag set before each test, ahead of any server or client the test creates.
        FCCConfiguration.testMode = true;
        startTest();
    }

    @Override
    protected void tearDown() throws Exception
    {
        super.tearDown();
        // Stops the servers first, then deletes the registered paths last-registered first; the
        // result of delete is not checked, and a missing path is only logged.
        FSC_LAUNCHER.stopAllServers();
        while (!cleanupFiles.isEmpty())
        {
            File file = new File(cleanupFiles.remove(cleanupFiles.size() - 1));
            if (file.exists())
            {
                file.delete();
                System.out.println("Removed file " + file.getCanonicalPath() + "...");

            }
            else
            {
                System.out.println("Did not remove nonexistent file " + file.getCanonicalPath() + "...");
            }
        }
        endTest();
    }

    /**
     * Client bound to the assigned FSC, used by every helper that is not given an explicit
     * instance.
     */
    private CommonsFSCWholeFileIOImpl getUploader()
    {
        return getUploader(ASSIGNED_FSC);
    }

    /**
     * Creates and initializes a client the first time an address is requested and returns the
     * cached one after that; if construction or init throws FSCException, fail() raises
     * AssertionFailedError, so the method never returns null.
     */
    private CommonsFSCWholeFileIOImpl getUploader(TestFSCSpec fscSpec)
    {
        String key = fscSpec.getAddress();
        CommonsFSCWholeFileIOImpl exitUploader = exitUploaders.get(fscSpec.getAddress());
        if (exitUploader == null)
        {
            try
            {
                exitUploader = new CommonsFSCWholeFileIOImpl(STATUS_BY_FILE);
                String [] uriList = {key};
                // The single address is passed as both URI lists.
                exitUploader.init("", uriList, uriList);
                exitUploaders.put(key, exitUploader);
            }
            catch (FSCException e)
            {
                fail( "Failed to get uploader");
            }
        }
        return exitUploader;
    }

    /**
     * Copies the master file and this FSC's <name>.xml from the config directory into FMS home,
     * then starts the server; a failed copy or start fails the test through assertTrue.
     */
    private void startFSC(String masterFile, TestFSCSpec fscSpec)
    {
        String config = fscSpec.getName();
        String masterSourceFile = CONFIG_FILE_DIR_STRING + masterFile;
        String masterDestFile = FMS_HOME_DIR_STRING + File.separator + masterFile;
        String fscSourceFile = CONFIG_FILE_DIR_STRING + config + ".xml";
        String fscDestFile = FMS_HOME_DIR_STRING + File.separator + config + ".xml";
        assertTrue("Could not copy master configuration file.", copyFile(masterSourceFile, masterDestFile));
        assertTrue("Could not copy " + config + " configuration file.", copyFile(fscSourceFile, fscDestFile));
        assertTrue("FSC " + config + " did not start.", FSC_LAUNCHER.startServer(masterFile, config, fscSpec.getAddress()));
    }

    private void startFSCs(TestSpec testSpec)
    {
        String masterFile = testSpec.getMasterFile();
        // Starts the servers one at a time in array order, copying the master file again for each.
        for (TestFSCSpec testFSC : testSpec.getAllFSCs())
        {
            startFSC(masterFile, testFSC);
        }
    }

    private void startTest()
    {
        // The sleep comes first so earlier output lands above the banner; the banner goes to both
        // stdout and stderr so either stream can be split by test.
        sleep(STDIO_DELAY);
        System.out.println("\n***** Begin " + testName + " *****");
        System.err.println("\n***** Begin " + testName + " *****");
    }

    private void endTest()
    {
        sleep(STDIO_DELAY);
        System.out.println("***** End " + testName + " *****\n");
        System.err.println("***** End " + testName + " *****\n");
    }

    private void startSubtest(String subtestName)
    {
        sleep(STDIO_DELAY);
        System.out.println("\n  ***** Begin subtest: " + subtestName + " *****");
        System.err.println("\n  ***** Begin subtest: " + subtestName + " *****");
    }

    /**
     * Printed after a subtest whose errors and stack traces were expected because the helper had
     * to return false.
     */
    private void endNegativeSubtest()
    {
        sleep(STDIO_DELAY);
        System.out.println("  ***** The above errors were expected *****\n");
        System.err.println("  ***** The above errors were expected *****\n");
    }

    private void endPositiveSubtest()
    {
        sleep(STDIO_DELAY);
        System.out.println("  ***** End of subtest *****\n");
        System.err.println("  ***** End of subtest *****\n");
    }

    /**
     * Stops any server still listening on the six test addresses. JUnit 3 runs only public methods
     * whose names begin with test, so this runs only when a case is built with this name.
     */
    public void ztestPrep()
    {
        FSC_LAUNCHER.setConfigFileDirStr(FMS_HOME_DIR_STRING);
        FSC_LAUNCHER.stopServersByAddress(TEST_ADDRESSES);
    }

    /**
     * Negative checks in three stages: no FSC running, then only the failover layout's assigned
     * FSC, then the solo layout, where each malformed ticket must make the transfer or cleanup
     * helper return false.
     */
    public void testSAFNegative()
    {
        String fileName =  FMS_VOLUME_DIR_STRING + DEST_VOL + File.separator + TRANSFER_FILE_NAME;
        FSC_LAUNCHER.setConfigFileDirStr(FMS_HOME_DIR_STRING);
        cleanupFiles.add(fileName);
        String startTicket = genStartReadTicket(EXPECTED_FILE_SIZE);
        String transferTicket = genTransferWriteTicket(EXPECTED_FILE_SIZE);
        // The write ticket must have at least 75 characters or substring throws before any subtest
        // runs; a 200-character ticket gives a 75-character truncated ticket and, after dropping
        // two characters, a 198-character bad one.
        String truncatedTicket = transferTicket.substring(0, TRUNCATE_POINT);
        String badTicket = transferTicket.substring(2);
        String bogusTicket = genStartReadTicket(BOGUS_FILE_SIZE);

        startSubtest("NoFSCTransfer(Negative)");
        assertFalse("FMS transferred a file without an FSC.", transferTestFile(startTicket, transferTicket, EXPECTED_FILE_SIZE));
        endNegativeSubtest();

        startSubtest("NoFSCCleanup(Negative)");
        assertFalse("FMS cleaned up a file without an FSC.", cleanupTestFile(transferTicket, DEST_VOL));
        endNegativeSubtest();


        // Only this server is running, started from the failover master file, for the two subtests
        // that expect failure without a volume server.
        startFSC(FAILOVER_TEST.getMasterFile(), FAILOVER_TEST.getAssignedFSC());

        startSubtest("NoVolServerTransfer(Negative)");
        assertFalse("FMS transferred a file without a volume server FSC.", transferTestFile(startTicket, transferTicket, EXPECTED_FILE_SIZE));
        endNegativeSubtest();

        startSubtest("NoVolServerCleanup(Negative)");
        assertFalse("FMS cleaned up a file without a volume server FSC.", cleanupTestFile(transferTicket, DEST_VOL));
        endNegativeSubtest();

        // Stops the lone server by its configuration name before the solo layout starts a server
        // at the same address.
        FSC_LAUNCHER.stopServerByID(ASSIGNEDFSC_CONFIG);
        startFSCs(SOLO_TEST);

        startSubtest("EmptyReadTicketTransfer(Negative)");
        assertFalse("FMS transferred a file with an empty read ticket.", transferTestFile("", transferTicket, EXPECTED_FILE_SIZE));
        endNegativeSubtest();

        startSubtest("EmptyWriteTicketTransfer(Negative)");
        assertFalse("FMS transferred a file with an empty write ticket.", transferTestFile(startTicket, "", EXPECTED_FILE_SIZE));
        endNegativeSubtest();

        startSubtest("TruncatedWriteTicketTransfer(Negative)");
        assertFalse("FMS transferred a file with a truncated write ticket.", transferTestFile(startTicket, truncatedTicket, EXPECTED_FILE_SIZE));
        endNegativeSubtest();

        startSubtest("InvalidWriteTicketTransfer(Negative)");
        assertFalse("FMS transferred a file with an invalid write ticket.", transferTestFile(startTicket, badTicket, EXPECTED_FILE_SIZE));
        endNegativeSubtest();

        startSubtest("BogusReadTicketTransfer(Negative)");
        assertFalse("FMS transferred a file with a bogus read ticket.", transferTestFile(bogusTicket, transferTicket, EXPECTED_FILE_SIZE));
        endNegativeSubtest();

        // Unlike the other cleanup subtests, this one passes INITIAL_VOL.
        startSubtest("EmptyTicketCleanup(Negative)");
        assertFalse("FMS cleaned up a file with an empty ticket.", cleanupTestFile("", INITIAL_VOL));
        endNegativeSubtest();

        startSubtest("TruncatedTicketCleanup(Negative)");
        assertFalse("FMS cleaned up a file with a truncated ticket.", cleanupTestFile(truncatedTicket, DEST_VOL));
        endNegativeSubtest();

        startSubtest("InvalidTicketCleanup(Negative)");
        assertFalse("FMS cleaned up a file with an invalid ticket.", cleanupTestFile(badTicket, DEST_VOL));
        endNegativeSubtest();

        startSubtest("BogusTicketCleanup(Negative)");
        // A read ticket passed to rollback must be refused as well.
        assertFalse("FMS cleaned up a file with a bogus (read) ticket.", cleanupTestFile(bogusTicket, DEST_VOL));
        endNegativeSubtest();
    }

    /**
     * The ten test methods below run multipleSAFTest on each of the five layouts, once with the 64
     * KiB size alone and once with all twelve sizes.
     */
    public void testSAFSingleFailover()
    {
        multipleSAFTest(FAILOVER_TEST, EXPECTED_FILE_SIZES_SINGLE);
    }

    public void testSAFSingleSoftwareLB()
    {
        multipleSAFTest(SWLB_TEST, EXPECTED_FILE_SIZES_SINGLE);
    }

    public void testSAFSingleHardwareLB()
    {
        multipleSAFTest(HWLB_TEST, EXPECTED_FILE_SIZES_SINGLE);
    }

    public void testSAFSingleEntryExit()
    {
        multipleSAFTest(ENTRY_EXIT_TEST, EXPECTED_FILE_SIZES_SINGLE);
    }

    public void testSAFSingleSingle()
    {
        multipleSAFTest(SINGLE_TEST, EXPECTED_FILE_SIZES_SINGLE);
    }

    public void testSAFMultipleFailover()
    {
        multipleSAFTest(FAILOVER_TEST, EXPECTED_FILE_SIZES_MULTIPLE);
    }

    public void testSAFMultipleSoftwareLB()
    {
        multipleSAFTest(SWLB_TEST, EXPECTED_FILE_SIZES_MULTIPLE);
    }

    public void testSAFMultipleHardwareLB()
    {
        multipleSAFTest(HWLB_TEST, EXPECTED_FILE_SIZES_MULTIPLE);
    }

    public void testSAFMultipleEntryExit()
    {
        multipleSAFTest(ENTRY_EXIT_TEST, EXPECTED_FILE_SIZES_MULTIPLE);
    }

    public void testSAFMultipleSingle()
    {
        multipleSAFTest(SINGLE_TEST, EXPECTED_FILE_SIZES_MULTIPLE);
    }

    /**
     * Runs the full cycle for one layout: fetch the originals, upload them to INITIAL_VOL,
     * transfer them to DEST_VOL, side-cache them into the exit FSCs while the remote volume server
     * is down, read them from DEST_VOL, roll back the upload, and finally expect the initial
     * copies to be gone. Every step asserts, so the first failure ends the test, and the files go
     * to the same temp paths each time.
     */
    public void multipleSAFTest(TestSpec testSpec, long [] expectedFileSizes)
    {
        String[]        fileNames        = new String [expectedFileSizes.length];
        String[]        startTickets     = new String [expectedFileSizes.length];
        String[]        uploadTickets    = new String [expectedFileSizes.length];
        String[]        localTickets     = new String [expectedFileSizes.length];
        String[]        transferTickets  = new String [expectedFileSizes.length];
        String[]        destTickets      = new String [expectedFileSizes.length];
        TestFSCSpec[]   exitFSCs         = testSpec.getExitFSCs();

        // Creates the destination volume directory under the test-file directory if it is missing.
        File userVolDir = new File(FMS_VOLUME_DIR_STRING + DEST_VOL);
        if(!userVolDir.exists())
        {
            userVolDir.mkdirs();
        }

        // Builds the parallel per-size arrays. For size 128, index i holds the temp path ending
        // TestFile128.bin and five tickets naming TestFile128.bin or TestSaF128.bin, and the temp
        // file and both volume copies are registered for deletion.
        for (int i = 0; i < expectedFileSizes.length; i++)
        {
            String userTempFile = TEMP_DIR_STRING + genStartFilename(expectedFileSizes[i]);
            fileNames[i] = TEMP_DIR_STRING + genStartFilename(expectedFileSizes[i]);
            startTickets[i] = genStartReadTicket(expectedFileSizes[i]);
            uploadTickets[i] = genUploadWriteTicket(expectedFileSizes[i]);
            localTickets[i] = genLocalReadTicket(expectedFileSizes[i]);
            transferTickets[i] = genTransferWriteTicket(expectedFileSizes[i]);
            destTickets[i] = genDestReadTicket(expectedFileSizes[i]);
            cleanupFiles.add(userTempFile);
            cleanupFiles.add(FMS_VOLUME_DIR_STRING + genUploadFilename(expectedFileSizes[i]));
            cleanupFiles.add(FMS_VOLUME_DIR_STRING + File.separator + DEST_VOL + File.separator + genTransferFilename(expectedFileSizes[i]));
        }

        FSC_LAUNCHER.setConfigFileDirStr(FMS_HOME_DIR_STRING);
        startFSCs(testSpec);

        startSubtest("DownloadMultipleOriginal");
        assertTrue("FMS failed to download the original test files.", downloadTestFiles(fileNames, startTickets, expectedFileSizes));
        endPositiveSubtest();

        startSubtest("UploadMultipleInitialVolume");
        assertTrue("FMS failed to upload the test files to the initial volume.", uploadTestFiles(fileNames, uploadTickets, expectedFileSizes));
        endPositiveSubtest();

        // Clears the assigned FSC's cache before the read-back from INITIAL_VOL.
        FSC_LAUNCHER.commandToServerByID(testSpec.getAssignedFSC().getName(), "./clearcache");

        startSubtest("MultipleInitialVolumeAccessBeforeTransfer");
        assertTrue("FMS failed to download the test files from the initial volume.", downloadTestFiles(fileNames, localTickets, expectedFileSizes));
        endPositiveSubtest();

        startSubtest("MultipleTransfer");
        // Transfers every file from INITIAL_VOL (local tickets) to DEST_VOL (transfer tickets) in
        // one batched call, paired by index.
        assertTrue("FMS failed to transfer the test files.", transferTestFiles(localTickets, transferTickets));
        endPositiveSubtest();

        FSC_LAUNCHER.commandToServerByID(testSpec.getAssignedFSC().getName(), "./clearcache");

        startSubtest("MultipleInitialVolumeAccessAfterTransfer");
        // After the transfer, the INITIAL_VOL copies must still be readable.
        assertTrue("FMS failed to keep the test files in the local volume.", downloadTestFiles(fileNames, localTickets, expectedFileSizes));
        endPositiveSubtest();

        // With the remote volume server stopped, the DEST_VOL downloads in the next subtest are
        // still expected to succeed from the exit caches.
        FSC_LAUNCHER.stopServerByID(testSpec.getRemoteVolServer().getName());

        // Asks the assigned FSC to load each uploaded file into the exit caches for DEST_VOL, then
        // polls each exit FSC until it reports nothing pending.
        issueSideCacheCommand(testSpec.getAssignedFSC(), uploadTickets);
        waitForPopulatestoComplete(testSpec.getExitFSCs());

        // Compares the shared spec instances by identity; the clear is skipped when the first exit
        // FSC is the assigned FSC, whose cache the next subtest reads.
        if (testSpec.getExitFSCs()[0] != testSpec.getAssignedFSC())
        {
            FSC_LAUNCHER.commandToServerByID(testSpec.getAssignedFSC().getName(), "./clearcache");
        }

        startSubtest("MultipleSideCaching");
        for (TestFSCSpec exitFSC: exitFSCs)
        {
            // Each exit FSC is read through its own client first, then the assigned FSC's client
            // reads with the same tickets.
            assertTrue("FMS failed to retain the test file in the " + exitFSC.getName() + " cache.", downloadTestFiles(getUploader(exitFSC), fileNames, destTickets, expectedFileSizes));
        }
        assertTrue("FMS failed to obtain the exitfsc side-cached data.", downloadTestFiles(fileNames, destTickets, expectedFileSizes));
        endPositiveSubtest();

        // Restarts the remote volume server and clears every cache, so the next subtest reads the
        // DEST_VOL copies with fresh caches.
        startFSC(testSpec.getMasterFile(), testSpec.getRemoteVolServer());
        FSC_LAUNCHER.commandToServerByID(testSpec.getAssignedFSC().getName(), "./clearcache");
        for (TestFSCSpec exitFSC : exitFSCs)
        {
            FSC_LAUNCHER.commandToServerByID(exitFSC.getName(), "./clearcache");
        }

        startSubtest("MultipleDestinationVolumeAccess");
        assertTrue("FMS failed to move the test files to the destination volume.", downloadTestFiles(fileNames, destTickets, expectedFileSizes));
        endPositiveSubtest();

        startSubtest("MultipleCleanup");
        // Rolls back the upload tickets in INITIAL_VOL; cleanupTestFiles pairs every ticket with
        // the same volume ID.
        assertTrue("FMS failed to cleanup the test files.", cleanupTestFiles(uploadTickets, INITIAL_VOL));
        endPositiveSubtest();

        // Stops the remote volume server again, so the retention subtest checks that cached
        // DEST_VOL data survives the rollback.
        FSC_LAUNCHER.stopServerByID(testSpec.getRemoteVolServer().getName());

        if (testSpec.getExitFSCs()[0] != testSpec.getAssignedFSC())
        {
            FSC_LAUNCHER.commandToServerByID(testSpec.getAssignedFSC().getName(), "./clearcache");
        }

        startSubtest("MultipleCleanupCacheRetention");
        for (TestFSCSpec exitFSC: exitFSCs)
        {
            assertTrue("FMS failed to retain the test files in the local cache.", downloadTestFiles(getUploader(exitFSC), fileNames, destTickets, expectedFileSizes));
        }
        assertTrue("FMS failed to retain the test files in the local cache.", downloadTestFiles(fileNames, destTickets, expectedFileSizes));
        endPositiveSubtest();

        FSC_LAUNCHER.commandToServerByID(testSpec.getAssignedFSC().getName(), "./clearcache");
        for (TestFSCSpec exitFSC : exitFSCs)
        {
            FSC_LAUNCHER.commandToServerByID(exitFSC.getName(), "./clearcache");
        }

        startSubtest("MultipleCleanupInitialVolumeAccess(Negative)");
        // Checks each file separately, so assertFalse fails at the first file that is still
        // readable; a size mismatch is not caught by downloadTestFile and fails the test directly.
        for (int i = 0; i < expectedFileSizes.length; i++)
        {
            assertFalse("FMS failed to remove the test files from the initial volume.", downloadTestFile(fileNames[i], localTickets[i], expectedFileSizes[i]));
        }
        endNegativeSubtest();
    }

    /**
     * Sends one admin command per ticket to the given FSC by configuration name, e.g.
     * ./loadexitcaches/nvargs/ticket=<ticket>;destVolume=testvol.
     */
    private void issueSideCacheCommand(TestFSCSpec assignedFSC, String [] localTickets)
    {
        for(String ticket : localTickets)
        {
            String cmd = "./loadexitcaches/nvargs/ticket=" + ticket + ";" +
                         "destVolume=" + DEST_VOL;
            System.out.println(">>> Sending side cache command: " + cmd);
            FSC_LAUNCHER.commandToServerByID(assignedFSC.getName(), cmd);
        }
    }

    // Polls each FSC until it reports no pending cache populates.
    private void waitForPopulatestoComplete(TestFSCSpec [] fscspecs)
    {
        for(TestFSCSpec fscspec : fscspecs)
        {
            long start = 0;
            long now = 0;
            while (true)
            {
                // Parses the reply as an integer; on failure callFSCAdmin returns an error message
                // instead, and a non-numeric reply throws NumberFormatException out of the test.
                // Apart from that, the loop ends only on a zero count.
                int waiting = Integer.parseInt(callFSCAdmin(fscspec.getAddress(), null, fscspec.getName() + "/loadfsccache/stat/waiting").trim());
                now = System.currentTimeMillis();
                if (waiting == 0)
                {
                    if (start != 0)
                    {
                        System.out.println(">>>> Waited " + (now - start) + "ms for the populate to complete <<<<");
                    }
                    break;
                }

                // start records the first nonzero reading, so "Waited 3200ms" means about 3.2 s
                // between the first busy poll and the zero one; nothing is printed when the first
                // poll already reads zero.
                if (start == 0)
                {
                    start = now;
                }
                System.out.println("Waiting for populates to complete on: " + fscspec.getName() + ", waiting for " + waiting + " files.");
                // Each retry costs one second plus the STDIO_DELAY pause inside callFSCAdmin.
                sleep(1000L);
            }
        }
    }

    /**
     * Sends one fscadmin command and returns the reply body decoded as UTF-8. A server error
     * status returns the status message, and any other exception returns its message, so callers
     * always get a string and must interpret it. Every path pauses STDIO_DELAY before returning.
     */
    private static String callFSCAdmin(String fscUrl, String inputFile, String command)
    {
        FSCAdminHelper fah = new FSCAdminHelper();
        try
        {
            if (inputFile != null)
            {
                // Echoes the equivalent fscadmin command line so the log shows what was sent.
                System.out.println("fscadmin -s " + fscUrl + " -f " + inputFile + " " + command);
            }
            else
            {
                System.out.println("fscadmin -s " + fscUrl + " " + command);
            }
            fah.send(fscUrl, command, null, inputFile);
            fah.getResponse();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Copies the whole response stream into memory before decoding it.
            StreamUtils.dumpStream(FSCConstants.getBuffSize(), fah.getResponseStream(), StreamUtils.IS_LOC.REMOTE,
                    baos, StreamUtils.OS_LOC.CLIENT, null);
            String result = baos.toString("UTF-8");
            System.out.println("Result: " + result);
            sleep(STDIO_DELAY);
            return result;
        }
        catch (FSCAdminServerException e)
        {
            System.err.println("Error, server returned status code: " + e.getStatusCode() + ", status message: " + e.getStatusMsg());
            sleep(STDIO_DELAY);
            return e.getStatusMsg();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            sleep(STDIO_DELAY);
            return e.getMessage();
        }
    }

    private boolean downloadTestFile(String fileName, String readTicket, long expectedFileSize)
    {
        return downloadTestFile(getUploader(), fileName, readTicket, expectedFileSize);
    }

    /**
     * Returns false when the download throws an Exception. The size assert sits inside the try,
     * but AssertionFailedError is an Error, which catch (Exception) does not trap, so a wrong size
     * fails the test rather than returning false. For the 0-byte entry, a missing file also has
     * length 0.
     */
    private boolean downloadTestFile(CommonsFSCWholeFileIOImpl proxyInstance, String fileName, String readTicket, long expectedFileSize)
    {
        try
        {
            proxyInstance.download(DEFAULT_POLICY, new DownloadProgress(), null,
                    defaultFscAddrPorts, readTicket, fileName, null);
            File downloadFile = new File(fileName);
            long fileSize = downloadFile.length();
            assertTrue( "Bad downloaded file size: "  + "File '" + fileName +
                                     "', size " + fileSize + ", expected " + expectedFileSize + ".",
                                     fileSize == expectedFileSize
                      );
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    private boolean downloadTestFiles(String[] fileNames, String [] readTickets, long [] expectedFileSizes)
    {
        return downloadTestFiles(getUploader(), fileNames, readTickets, expectedFileSizes);
    }

    /**
     * Downloads all files in one call, then checks sizes index by index; if the size array is
     * shorter than the name array, the index throws and the catch turns that into false.
     */
    private boolean downloadTestFiles(CommonsFSCWholeFileIOImpl proxyInstance, String[] fileNames, String [] readTickets, long [] expectedFileSizes)
    {
        try
        {
            proxyInstance.download(DEFAULT_POLICY, new DownloadProgress(), null,
                    defaultFscAddrPorts, readTickets, fileNames, null);
            for (int i = 0; i < fileNames.length; i++)
            {
                String fileName = fileNames[i];
                long expectedFileSize = expectedFileSizes[i];
                File downloadFile = new File(fileName);
                long fileSize = downloadFile.length();
                assertTrue( "Bad downloaded file size: "  + "File '" + fileName +
                                         "', size " + fileSize + ", expected " + expectedFileSize + ".",
                                         fileSize == expectedFileSize
                          );
            }
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Checks every local file's size before uploading, so a wrong source size fails the test
     * through the uncaught assertion and no upload is attempted; only an exception from the upload
     * itself returns false.
     */
    private boolean uploadTestFiles(String[] fileNames, String [] writeTickets, long [] expectedFileSizes)
    {
        try
        {
            for (int i = 0; i < fileNames.length; i++)
            {
                String fileName = fileNames[i];
                long expectedFileSize = expectedFileSizes[i];
                File uploadFile = new File(fileName);
                long fileSize = uploadFile.length();
                assertTrue( "Bad upload file size: "  + "File '" + fileName +
                                         "', size " + fileSize + ", expected " + expectedFileSize + ".",
                                         fileSize == expectedFileSize
                          );
            }
            getUploader().upload(DEFAULT_POLICY, new UploadProgress(), null,
                    defaultFscAddrPorts, writeTickets, fileNames, null);
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AssertionFailedError is an Error rather than an Exception, so it has its own catch: a fail()
     * inside getUploader then prints its cause and yields false instead of ending the test.
     */
    private boolean transferTestFile(String readTicket, String writeTicket, long expectedFileSize)
    {
        try
        {
            getUploader().transfer("SAF", null, null, true, defaultFscAddrPorts, new String[]{readTicket}, new String[] {writeTicket});
            return true;
        }
        catch (AssertionFailedError a)
        {
            a.printStackTrace();
            System.err.println("FMSTranslator failed: " + ExceptionCauseFinder.findCause(a));
            return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Batch form: read and write tickets are paired by index in a single transfer call.
     */
    private boolean transferTestFiles(String[] readTickets, String [] writeTickets)
    {
        try
        {
            getUploader().transfer("SAF", null, null, true, defaultFscAddrPorts, readTickets, writeTickets);
            return true;
        }
        catch (AssertionFailedError a)
        {
            a.printStackTrace();
            System.err.println("FMSTranslator failed: " + ExceptionCauseFinder.findCause(a));
            return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Rolls back one write ticket in the given volume; a normal return counts as success, and any
     * exception or assertion failure counts as failure.
     */
    private boolean cleanupTestFile(String writeTicket, String volID)
    {
        try
        {
            getUploader().rollback(defaultFscAddrPorts, writeTicket, volID, "SAF");
            return true;
        }
        catch (AssertionFailedError a)
        {
            a.printStackTrace();
            System.err.println("FMSTranslator failed: " + ExceptionCauseFinder.findCause(a));
            return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds a volume array parallel to the tickets, so twelve upload tickets with myvol give
     * twelve copies of myvol, then rolls all of them back in one call.
     */
    private boolean cleanupTestFiles(String [] writeTickets, String volID)
    {
        try
        {
            String [] volumeUIDs = new String [writeTickets.length];
            for (int i = 0; i < writeTickets.length; i++)
            {
                volumeUIDs[i] = volID;
            }
            getUploader().rollback(defaultFscAddrPorts, writeTickets, volumeUIDs, "SAF");
            return true;
        }
        catch (AssertionFailedError a)
        {
            a.printStackTrace();
            System.err.println("FMSTranslator failed: " + ExceptionCauseFinder.findCause(a));
            return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * An interruption ends the pause early and is otherwise ignored.
     */
    private static void sleep(long sleepMs)
    {
        try
        {
            Thread.sleep(sleepMs);
        }
        catch (InterruptedException e)
        {
            // don't care
        }
    }

    /**
     * Copies a file with whole-file reads and returns true only when the bytes written equal the
     * source length; an IOException, for example from a missing source, returns false.
     */
    private boolean copyFile(String source, String dest)
    {
        File sourceFile = new File(source);
        File destFile = new File(dest);
        long fileSize = sourceFile.length();
        int maxDataSize = (int) fileSize;
        FileInputStream fSource = null;
        FileOutputStream fDest = null;
        long dataSoFar = 0;
        int nBytesRead = 0;
        // A zero-length buffer would make read return 0 every time without ever reaching -1, so an
        // empty or missing source still gets a one-byte buffer.
        if (fileSize <= 0)
        {
            maxDataSize = 1;
        }
        // The buffer is sized to the whole file, e.g. 4096 bytes for a 4096-byte source, so most
        // copies need one read plus the read that returns -1.
        byte[] ba = new byte[maxDataSize];

        try
        {
            fSource = new FileInputStream(sourceFile);
            fDest = new FileOutputStream(destFile);
            do
            {
                nBytesRead = fSource.read(ba);
                if (nBytesRead > 0)
                {
                    fDest.write(ba, 0, nBytesRead);
                    dataSoFar += nBytesRead;
                }
            } while (nBytesRead != -1);
            // The streams are closed here on success and set to null so finally does not close
            // them again; finally closes whatever an exception left open and ignores its errors.
            fDest.flush();
            fDest.close();
            fDest = null;
            fSource.close();
            fSource = null;
        }
        catch (IOException e)
        {
            return false;
        }
        finally
        {
            try
            {
                if (fDest != null)
                {
                    fDest.flush();
                    fDest.close();
                }
                if (fSource != null)
                {
                    fSource.close();
                }
            }
            catch (IOException ioe)
            {
            }
        }
        // An empty source gives 0 == 0 and counts as copied.
        return dataSoFar == fileSize;
    }

    /**
     * Runs once when the class loads; a missing property or directory throws
     * UnsupportedOperationException, which surfaces as ExceptionInInitializerError and stops every
     * test in the class.
     */
    static
    {
        String envStr = null;
        FMSConfigManager.init();

        envStr = System.getProperty("java.io.tmpdir");
        if(envStr == null)
        {
            throw new UnsupportedOperationException("java.io.tmpdir is required...");
        }
        // TEMP_DIR_STRING always ends in the user name and a separator; /tmp for user u gives
        // /tmp/u/.
        if (! envStr.endsWith(File.separator))
        {
            TEMP_DIR_STRING = envStr + File.separator + USER_NAME + File.separator;
        }
        else
        {
            TEMP_DIR_STRING = envStr + USER_NAME + File.separator;
        }
        File tempDir = new File(TEMP_DIR_STRING);
        // Created here, so the existence check below passes unless creation failed.
        tempDir.mkdirs();
        System.out.println("TempDir is " + TEMP_DIR_STRING);

        envStr = System.getProperty("fmstest.home");
        if(envStr == null)
        {
            throw new UnsupportedOperationException("FMS_HOME/fmstest.home is required...");
        }
        FMS_HOME_DIR_STRING = envStr;
        System.out.println("FMS_HOME is " + FMS_HOME_DIR_STRING);

        envStr = System.getProperty("java.home");
        if(envStr == null)
        {
            throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
        }
        JAVA_HOME_STRING = envStr;
        System.out.println("JAVA_HOME/java.home is " + JAVA_HOME_STRING);

        envStr = System.getProperty("fmstest.testfile.dir");
        if(envStr == null)
        {
            throw new UnsupportedOperationException("FMS_TESTFILE_DIR is required...");
        }
        // FMS_VOLUME_DIR_STRING ends in a separator so that names can be appended directly, as in
        // FMS_VOLUME_DIR_STRING + DEST_VOL.
        if (! envStr.endsWith(File.separator))
        {
            FMS_VOLUME_DIR_STRING = envStr + File.separator;
        }
        else
        {
            FMS_VOLUME_DIR_STRING = envStr;
        }
        System.out.println("FmsTestfileDir is " + FMS_VOLUME_DIR_STRING);

        envStr = System.getProperty("fms.base.src.dir");
        if(envStr == null)
        {
            throw new UnsupportedOperationException("fms.base.src.dir is required...");
        }
        // Config files are read from this fixed path below fms.base.src.dir; the trailing slash
        // lets startFSC append file names.
        CONFIG_FILE_DIR_STRING = envStr + "/FMSServerCache/testsrc/com/teamcenter/fms/servercache/saf/";
        System.out.println("Config Dir is " + CONFIG_FILE_DIR_STRING);

        File fmsHomeDir = new File(FMS_HOME_DIR_STRING);
        File tempDir1 = new File(TEMP_DIR_STRING);
        File configDir = new File(CONFIG_FILE_DIR_STRING);
        File testfileDir = new File(FMS_VOLUME_DIR_STRING);
        // The checks run in order, so only the first missing directory is reported.
        if(!configDir.exists() || !configDir.isDirectory())
        {
            throw new UnsupportedOperationException("A required configuration directory (" + CONFIG_FILE_DIR_STRING + ") does not exist.");
        }
        else if(!tempDir1.exists() || !tempDir1.isDirectory())
        {
            throw new UnsupportedOperationException("A required temporary directory (" + TEMP_DIR_STRING + ") does not exist.");
        }
        else if(!fmsHomeDir.exists() || !fmsHomeDir.isDirectory())
        {
            throw new UnsupportedOperationException("A required FMS_HOME directory (" + FMS_HOME_DIR_STRING + ") does not exist.");
        }
        else if(!testfileDir.exists() || !testfileDir.isDirectory())
        {
            throw new UnsupportedOperationException("A required temporary directory (" + FMS_VOLUME_DIR_STRING + ") does not exist.");
        }

        // Built only after every check passes, from the Java home, FMS home and config directory.
        FSC_LAUNCHER = new FSCLauncher(JAVA_HOME_STRING, FMS_HOME_DIR_STRING, CONFIG_FILE_DIR_STRING);
    }

    /**
     * Prints the total size once a file's bytes reach its total, and always returns true.
     */
    private static final class DownloadProgress implements InterfaceFSCWholeFileIOProgress
    {
        final static long NUM_STEPS = 20;

        public boolean reportProgress(Object clientObject, String fileName, long bytesDownloaded, long totalBytes, long currentFile, long totalFiles)
        {
            if( bytesDownloaded == totalBytes )
            {
                System.out.println("Downloaded file size: " + totalBytes + " bytes.");
            }
            return true;
        }

    }

    /**
     * Same as DownloadProgress, but labels the printed line as an upload.
     */
    private static final class UploadProgress implements InterfaceFSCWholeFileIOProgress
    {
        final static long NUM_STEPS = 20;
        public boolean reportProgress(Object clientObject, String fileName, long bytesDownloaded, long totalBytes, long currentFile, long totalFiles)
        {
            if( bytesDownloaded == totalBytes )
            {
                System.out.println("Uploaded file size: " + totalBytes + " bytes.");
            }
            return true;
        }
    }

}
