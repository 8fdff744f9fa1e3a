/*
 * Runs a sequence of whole-file download, upload, transfer and rollback tests against four locally
 * launched FSC servers, with the client sending almost every call to FSC1 while servers behind it
 * are stalled, stopped and restarted. suite() wraps the test class in
 * FMSServerCacheVolumeFailoverSetup, and the static helpers take the connection, launcher and
 * directories from that decorator. JUnit builds a new instance for each test method, so tickets,
 * file names and handles are cached in static fields. Two progress-indicator wrappers inject
 * faults mid-transfer: one sleeps for a set time, the other stops a server. Several tests rely on
 * files and server state left by earlier ones.
 */
package com.teamcenter.fms.servercache.proxy.multi;

import com.teamcenter.fms.config.FSCDefaults;
import com.teamcenter.fms.config.PropertyElement;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCParallelException;
import com.teamcenter.fms.servercache.proxy.ConsoleProgressIndicator;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIOProgress;
import com.teamcenter.fms.servercache.ticket.TestTicketFactory;

import java.io.File;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/*
 * Example:
 *
 * passing in -Dfmstest.volumefailover.debug to the jvm will turn on the
 * debugging levels of the fsc servers
 */
public class FMSServerCacheVolumeFailoverTest extends TestCase {
    /**
     * Server IDs the launcher uses to start, stop or command one FSC; FSC_IDS lists them in the
     * same order as FSC_SERVERS.
     */
    private static final String FSC_ID1 = "fsc1_1", FSC_ID2 = "fsc2_1", FSC_ID3 = "fsc3_1", FSC_ID4 = "fsc4_1";

    public static final String[] FSC_IDS = { FSC_ID1, FSC_ID2, FSC_ID3, FSC_ID4 };

    /**
     * Loopback URLs on consecutive ports, paired by position with the IDs above.
     */
    private static final String FSC1 = "http://127.0.0.1:5551", FSC2 = "http://127.0.0.1:5552",
	    FSC3 = "http://127.0.0.1:5553", FSC4 = "http://127.0.0.1:5554";

    public static final String[] FSC_SERVERS = { FSC1, FSC2, FSC3, FSC4 };

    private static String fileName0B = "TestFile0.bin";
    private static String fileName1B = "TestFile1.bin";
    private static String fileName16KB = "TestFile16384.bin";
    private static String fileName64KB = "TestFile65536.bin";
    /**
     * Source files for testTransfer; each is read from MYVOL and written to TESTVOL under its own
     * name plus a .transfertest suffix.
     */
    private static final String[] TRANSFER_FILES = { fileName0B, fileName1B, fileName16KB, fileName64KB };

    /**
     * Passed to the ticket factory as the expireMin argument for every ticket this class creates.
     */
    private static final long DEFAULT_EXPIRE_TIME = 60;
    private static final String DEFAULT_POLICY = "TST";
    /**
     * Expected size in bytes of FILENAME after each download or upload; 67108864 is 64 × 1024 ×
     * 1024, the number in the file name.
     */
    private static final long FILE_SIZE = 67108864;
    private static final String FILENAME = "TestFile67108864.bin";
    private static final boolean BINARY = true;

    /**
     * The client is given only FSC1, except in testRollbackFromDifferentFSC, so any failover has
     * to happen among the servers behind it.
     */
    private static final String[] SERVERS = { FSC1 };
    private static final String TYPE = "v100";
    private static final String SITE = "files.site.example";
    private static final String MYVOL = "myvol";
    private static final String TESTVOL = "testvol";

    /**
     * Assigned only in suite(); every helper that needs a directory, connection or launcher
     * dereferences it, so the tests must run through suite().
     */
    private static FMSServerCacheVolumeFailoverSetup setup;

    /**
     * Lazily filled caches, kept static so they outlive each per-method TestCase instance and are
     * shared by all the tests.
     */
    private static String readTicket = null;
    private static String writeTicket = null;
    private static String downloadFile, uploadFile;
    private static File uf = null, df = null;
    private static InterfaceFSCWholeFileIO connection;
    private static FSCLauncher launcher;
    /**
     * Set once at class load from whether the system property is present; any value turns it on,
     * and only its absence turns it off.
     */
    private static boolean DEBUG;
    static {
	String debugStr = System.getProperty("fmstest.volumefailover.debug");
	if (debugStr != null) {
	    DEBUG = true;
	} else
	    DEBUG = false;
    }

    public FMSServerCacheVolumeFailoverTest(String name) {
	super(name);
    }

    /**
     * Wrapping the suite in the setup decorator lets one setup and teardown cover all test
     * methods, and the static reference gives the helpers access to it.
     */
    public static Test suite() {
	TestSuite suite = new TestSuite();

	suite.addTestSuite(FMSServerCacheVolumeFailoverTest.class);

	setup = new FMSServerCacheVolumeFailoverSetup(suite);
	return setup;
    }

    protected void setUp() throws Exception {
	super.setUp();
    }

    protected void tearDown() throws Exception {
	super.tearDown();
    }

    /**
     * Removes the download, upload and transfer output a previous run may have left, so later
     * existence checks start from a known state; File.delete returns false when a transfer file is
     * absent, and the assertion still passes.
     */
    public void testCleanupPreviousFiles() {
	if (getDownloadFile().exists())
	    getDownloadFile().delete();
	if (getUploadFile().exists())
	    getUploadFile().delete();
	assertFalse(getDownloadFilename() + " from previous test could not be deleted.", getDownloadFile().exists());
	assertFalse(getUploadFilename() + " from previous test could not be deleted.", getUploadFile().exists());
	for (int i = 0; i < TRANSFER_FILES.length; i++) {
	    File f = getTransferFile(TRANSFER_FILES[i] + ".transfertest");
	    f.delete();
	    assertFalse(f.getName() + " from previous transfer test could not be deleted.", f.exists());
	}
    }

    public void testStalledgDownloadUpload() {
	// The fault is injected into file index 0 once 5% of it has gone through.
	int stallOnThisFile = 0, stallOnThisPercent = 5;

	int noStallMs, stallMs;

	
	//This parses the value for noStall 
	//and stallMs from the default properties 
  PropertyElement idleSetPointStr = FSCDefaults.DEFAULT_PROPERTIES.get("FSC_MaximumThreadIdleTimeMs");
  assertNotNull("FSCDefaults.DEFAULT_PROPERTIES.get(FSCDefaults.idleSetPointStr.getValue()) should not be null", idleSetPointStr);
  System.out.println("FSCDefaults.FSCDEFAULTS_MAXIMUMTHREADIDLETIMEMS is set to " + idleSetPointStr.getValue());
	// Sets the two delays 10% below and 10% above the server idle limit; for a limit of 30000 ms,
	// noStallMs is 27000 and stallMs is 33000. The integer division truncates any fraction.
	int idleSetPoint = Integer.parseInt(idleSetPointStr.getValue());
	noStallMs = (idleSetPoint*90)/100; 
	stallMs = (idleSetPoint*110)/100;
	
	System.out.println("noStallMs test is "+noStallMs);
	System.out.println("StallMs test is "+stallMs);

	// stall below the idle timeout, download succeeds
	try {
	    System.out
		    .println("This is the \"noStall\" download test.");
	    // The pause here is shorter than the idle limit, and the download must still complete; it
	    // also creates the local file that the uploads below send.
	    InterfaceFSCWholeFileIOProgress progress = new StallingProgressIndicator(stallOnThisFile, stallOnThisPercent,
		    noStallMs, new ConsoleProgressIndicator("Stalling download success"));
	    getConnection().download(DEFAULT_POLICY, progress, null, SERVERS, getReadTicket(), getDownloadFilename(),
		    null);
	} catch (Exception e) {
	    fail("Encountered unexpected Exception: " + e.toString());
	}
	// expected upload failure
	try {
	    System.out.println("This is the \"stall\" upload test.");
	    // Sleeping past the idle limit during the upload must produce ERROR_REMOTE_EXCEPTION_1 at
	    // index 0; if upload returns normally, the fail on the following line ends the test.
	    InterfaceFSCWholeFileIOProgress upProgress = new StallingProgressIndicator(stallOnThisFile, stallOnThisPercent,
		    stallMs, new ConsoleProgressIndicator("Stalling upload fails"));
	    // The upload source is the local download file; the write ticket names getUploadFilename()
	    // as the destination.
	    getConnection().upload(DEFAULT_POLICY, upProgress, null, SERVERS, getWriteTicket(), getDownloadFilename(),
		    null);
	    fail("Expected Exception.");
	} catch (FSCException e) {
	    assertEquals("Unexpected error code", FSCConstants.ERROR_REMOTE_EXCEPTION_1.errorCode, e.getErrorCode());
	    assertEquals("Unexpected error index", 0, e.getErrorIndex());
	} catch (Exception e) {
	    fail("Unexpected Exception.");
	}
	String filestoreId = null;
	try {
	    System.out.println("This is the good upload stall test.");
	    InterfaceFSCWholeFileIOProgress upProgress = new StallingProgressIndicator(stallOnThisFile, stallOnThisPercent,
		    noStallMs, new ConsoleProgressIndicator("Stalling upload success"));
	    // Uses the same short stall as the download; the returned filestore ID is needed by the
	    // rollback below.
	    filestoreId = getConnection().upload(DEFAULT_POLICY, upProgress, null, SERVERS, getWriteTicket(),
		    getDownloadFilename(), null);
	    assertTrue(getUploadFilename() + " was not uploaded.", getUploadFile().exists());
	    assertEquals(getUploadFilename() + " filesize does not match: " + FILE_SIZE, getUploadFile().length(),
		    FILE_SIZE);
	} catch (Exception e) {
	    fail("Unexpected Exception.");
	}
	try { // cleanup
	    // Rolls back by filestore ID; the assertion then checks that the uploaded file is gone
	    // from the test directory.
	    getConnection().rollback(SERVERS, getWriteTicket(), filestoreId);
	    assertFalse(getUploadFilename() + " should have been rolled back.", getUploadFile().exists());
	} catch (FSCException e) {
	    fail(e.getMessage() + "\nEncountered unexpected FSCException: " + e.toString());
	} catch (Exception e) {
	    fail("Encountered unexpected Exception: " + e.toString());
	}
    }

    public void testDownloadFailoverIntermedieateFSC() {
	int killOnThisFile = 0, killOnThisPercent = 5;
	// expect FSC to die
	try {
	    // Stops fsc3_1 once 5% of the download has arrived; the client still talks only to FSC1,
	    // so the failure reaches it through that server.
	    InterfaceFSCWholeFileIOProgress progress = new FSCKillingProgressIndicator(killOnThisFile, killOnThisPercent,
		    FSC_ID3, new ConsoleProgressIndicator("Downloading killed"));
	    System.out.println("This one should get killed.");
	    getConnection().download(DEFAULT_POLICY, progress, null, SERVERS, getReadTicket(), getDownloadFilename(),
		    null);
	    fail("Expected Exception.");
	} catch (FSCException e) {
	    // The interrupted download must report ERROR_GENERAL_EXCEPTION_1 and must leave no partial
	    // local file.
	    assertEquals("Unexpected error code", FSCConstants.ERROR_GENERAL_EXCEPTION_1.errorCode, e.getErrorCode());
	    assertEquals("Unexpected error index", 0, e.getErrorIndex());
	    assertFalse("Download file " + getDownloadFilename() + "should have been rolled back automatically.", getDownloadFile().exists());
	} catch (Exception e) {
	    fail("Encountered unexpected Exception: " + e.toString());
	}

	try { // try again to verify failover
	    // With fsc3_1 still down, a plain repeat of the download must now succeed with the full
	    // 67108864 bytes.
	    InterfaceFSCWholeFileIOProgress progress = new ConsoleProgressIndicator("Downloading");
	    getConnection().download(DEFAULT_POLICY, progress, null, SERVERS, getReadTicket(), getDownloadFilename(),
		    null);
	    assertTrue(getDownloadFilename() + " was not downloaded.", getDownloadFile().exists());
	    assertEquals(getDownloadFile() + " files size is incorrect: " + FILE_SIZE, getDownloadFile().length(),
		    FILE_SIZE);
	    // Deleted so the next download does not find a file already in place.
	    getDownloadFile().delete();
	    assertFalse("Download file " + getDownloadFilename() + " could not be deleted.", getDownloadFile().exists());
	} catch (FSCException e) {
	    fail(e.getMessage() + "\nEncountered unexpected FSCException: " + e.toString());
	} catch (Exception e) {
	    fail("Encountered unexpected Exception: " + e.toString());
	}
    }

    public void testReUpFSC3() {
	// Restarts fsc3_1 at its original URL with the fmsmaster_4.xml configuration, after the
	// killing indicator stopped it.
	getLauncher().startServer("fmsmaster_4.xml", FSC_ID3, FSC3);
    }

    public void testDownUpRoll() {
	InterfaceFSCWholeFileIOProgress downProgress = null;
	InterfaceFSCWholeFileIOProgress upProgress = null;

	try {
	    getConnection().download(DEFAULT_POLICY, downProgress, null, SERVERS, getReadTicket(), getDownloadFilename(),
		    null);
	    assertTrue(getDownloadFilename() + " was not downloaded.", getDownloadFile().exists());
	    assertEquals(getDownloadFilename() + " download filesize does not match: " + FILE_SIZE,
		    getDownloadFile().length(), FILE_SIZE);
	} catch (FSCException e) {
	    fail(e.getMessage() + "\nEncountered unexpected FSCException: " + e.toString());
	} catch (Exception e) {
	    fail("Encountered unexpected Exception: " + e.toString());
	}

	String filestoreId = null;

	try { // try again to verify failover upload
	    // When the debug property is set, sends "./loglevel/debug" to fsc2_1 and fsc1_1 before the
	    // upload.
	    if (DEBUG) {
		getLauncher().commandToServerByID("fsc2_1", "./loglevel/debug");
		getLauncher().commandToServerByID("fsc1_1", "./loglevel/debug");
	    }

	    filestoreId = getConnection().upload(DEFAULT_POLICY, upProgress, null, SERVERS, getWriteTicket(),
		    getDownloadFilename(), null);
	    assertTrue(getUploadFilename() + " was not uploaded.", getUploadFile().exists());
	    assertEquals(" upload filesize does not match: " + FILE_SIZE, getUploadFile().length(), FILE_SIZE);
	} catch (FSCException e) {
	    fail(e.getMessage() + "\nEncountered unexpected FSCException: " + e.toString());
	} catch (Exception e) {
	    fail("Encountered unexpected Exception: " + e.toString());
	}

	try { // cleanup
	    getConnection().rollback(SERVERS, getWriteTicket(), filestoreId);
	    assertFalse(getUploadFilename() + " should have been rolled back.", getUploadFile().exists());
	} catch (FSCException e) {
	    fail(e.getMessage() + "\nEncountered unexpected FSCException: " + e.toString());
	} catch (Exception e) {
	    fail("Encountered unexpected Exception: " + e.toString());
	}
    }

    public void testTransfer() {
	// The two ticket arrays are parallel: index i of both refers to TRANSFER_FILES[i], read from
	// MYVOL and written to TESTVOL.
	String[] readTickets = new String[TRANSFER_FILES.length];
	String[] writeTickets = new String[TRANSFER_FILES.length];

	for (int i = 0; i < TRANSFER_FILES.length; i++) {
	    readTickets[i] = genTempReadTicket(TYPE, TRANSFER_FILES[i], DEFAULT_EXPIRE_TIME, BINARY, SITE, MYVOL);
	    writeTickets[i] = genTempWriteTicket(TYPE, TRANSFER_FILES[i] + ".transfertest", DEFAULT_EXPIRE_TIME, BINARY,
		    SITE, TESTVOL);
	}
	String[] results = null;
	InterfaceFSCWholeFileIOProgress progress = null;
	try {
	    // The returned array is later passed to rollback with the write tickets, and the loop
	    // after the rollback checks that every copy is gone.
	    results = getConnection().transfer(DEFAULT_POLICY, progress, null, true, SERVERS, readTickets, writeTickets);
	    for (int i = 0; i < TRANSFER_FILES.length; i++) {
		File f = getTransferFile(TRANSFER_FILES[i] + ".transfertest");
		assertTrue(f.getName() + " does not exist. (destination)", f.exists());
		f.deleteOnExit();
		// Source and copy are both looked up under the test directory and compared by length only,
		// which also covers the 0-byte and 1-byte files.
		File f2 = new File(setup.getTestDir() + TRANSFER_FILES[i]);
		assertTrue(f2.getName() + " does not exist. (source)", f2.exists());
		assertEquals("Source and destination filesize mismatch.", f.length(), f2.length());
	    }
	    getConnection().rollback(SERVERS, writeTickets, results);
	    for (int i = 0; i < TRANSFER_FILES.length; i++) {
		File f = getTransferFile(TRANSFER_FILES[i] + ".transfertest");
		assertFalse("Transfer file " + f.getName() + " should have been rolledback.", f.exists());
	    }
	} catch (FSCParallelException e) {
	    fail(e.getMessage() + "\nEncountered unexpected FSCParallelException: " + e.toString());
	} catch (FSCException e) {
	    fail(e.getMessage() + "\nEncountered unexpected FSCException: " + e.toString());
	}
    }

    public void testShutdownFSC3() {
	// Clears fsc2_1 and fsc1_1 through the launcher, then stops fsc3_1, so it stays down for
	// testWithFSC3Down.
	getLauncher().clearServerByID(FSC_ID2);
	getLauncher().clearServerByID(FSC_ID1);
	getLauncher().stopServerByID(FSC_ID3);

	if (DEBUG) {
	    getLauncher().commandToServerByID("fsc2_1", "./loglevel/debug");
	    getLauncher().commandToServerByID("fsc1_1", "./loglevel/debug");
	}

    }

    /**
     * Download, upload and rollback must all succeed while fsc3_1 is stopped, with each file
     * checked for its full size.
     */
    public void testWithFSC3Down() {
	InterfaceFSCWholeFileIOProgress downProgress = null;
	InterfaceFSCWholeFileIOProgress upProgress = null;

	try {
	    getConnection().download(DEFAULT_POLICY, downProgress, null, SERVERS, getReadTicket(), getDownloadFilename(),
		    null);
	    assertTrue(getDownloadFilename() + " was not downloaded.", getDownloadFile().exists());
	    assertEquals(getDownloadFilename() + " filesize does not match: " + FILE_SIZE, getDownloadFile().length(),
		    FILE_SIZE);
	} catch (FSCException e) {
	    fail(e.getMessage() + "\nEncountered unexpected FSCException: " + e.toString());
	} catch (Exception e) {
	    fail("Encountered unexpected Exception: " + e.toString());
	}

	String filestoreId2 = null;
	try { // try again to verify failover upload
	    filestoreId2 = getConnection().upload(DEFAULT_POLICY, upProgress, null, SERVERS, getWriteTicket(),
		    getDownloadFilename(), null);
	    assertTrue(getUploadFilename() + " was not uploaded.", getUploadFile().exists());
	    assertEquals(getUploadFilename() + " filesize does not match: " + FILE_SIZE, getUploadFile().length(),
		    FILE_SIZE);
	} catch (FSCException e) {
	    fail(e.getMessage() + "\nEncountered unexpected FSCException: " + e.toString());
	} catch (Exception e) {
	    fail("Encountered unexpected Exception: " + e.toString());
	}

	try { // cleanup
	    getConnection().rollback(SERVERS, getWriteTicket(), filestoreId2);
	    assertFalse(getUploadFilename() + " should have been rolled back.", getUploadFile().exists());
	} catch (FSCException e) {
	    fail(e.getMessage() + "\nEncountered unexpected FSCException: " + e.toString());
	} catch (Exception e) {
	    fail("Encountered unexpected Exception: " + e.toString());
	}
    }

    public void testRestartFSC3again() {
	// Brings fsc3_1 back and, in debug mode, raises logging on fsc3_1 and fsc4_1, the two servers
	// the next test addresses directly.
	getLauncher().startServer("fmsmaster_4.xml", FSC_ID3, FSC3);
	if (DEBUG) {
	    getLauncher().commandToServerByID("fsc3_1", "./loglevel/debug");
	    getLauncher().commandToServerByID("fsc4_1", "./loglevel/debug");
	}
    }

    /**
     * Uploads through FSC1, reads the new file through FSC4 alone, then rolls it back through FSC3
     * alone, so each step reaches the file through a different entry server. The upload source is
     * the local download file left by testWithFSC3Down.
     */
    public void testRollbackFromDifferentFSC() {
	InterfaceFSCWholeFileIOProgress downProgress = null;
	InterfaceFSCWholeFileIOProgress upProgress = null;

	String filestoreId2 = null;
	try { // try again to verify failover upload
	    System.out.println("testRollbackFromDifferentFSC() - upload");
	    filestoreId2 = getConnection().upload(DEFAULT_POLICY, upProgress, null, SERVERS, getWriteTicket(),
		    getDownloadFilename(), null);
	    assertTrue(getUploadFilename() + " was not uploaded.", getUploadFile().exists());
	    assertEquals(getUploadFilename() + " filesize does not match: " + FILE_SIZE, getUploadFile().length(),
		    FILE_SIZE);
	} catch (FSCException e) {
	    fail(e.getMessage() + "\nEncountered unexpected FSCException: " + e.toString());
	} catch (Exception e) {
	    fail("Encountered unexpected Exception: " + e.toString());
	}

	try {
	    System.out.println("testRollbackFromDifferentFSC() - download from fsc4");
	    // Uses the write ticket, not the read ticket, because it names the file just uploaded
	    // rather than FILENAME.
	    getConnection().download(DEFAULT_POLICY, downProgress, null, new String[] { FSC4 }, getWriteTicket(),
		    getDownloadFilename(), null);
	    assertTrue(getDownloadFilename() + " was not downloaded.", getDownloadFile().exists());
	    assertEquals(getDownloadFilename() + " filesize does not match: " + FILE_SIZE, getDownloadFile().length(),
		    FILE_SIZE);
	} catch (FSCException e) {
	    fail(e.getMessage() + "\nEncountered unexpected FSCException: " + e.toString());
	} catch (Exception e) {
	    fail("Encountered unexpected Exception: " + e.toString());
	}

	try {
	    System.out.println("testRollbackFromDifferentFSC() - rollback from fsc3");
	    getConnection().rollback(new String[] { FSC3 }, getWriteTicket(), filestoreId2);
	    assertFalse(getUploadFilename() + " should have been rolled back.", getUploadFile().exists());
	} catch (FSCException e) {
	    fail(e.getMessage() + "\nEncountered unexpected FSCException: " + e.toString());
	} catch (Exception e) {
	    fail("Encountered unexpected Exception: " + e.toString());
	}
    }

    /*
     * Ticket generation and file helpers
     */

    private static String getReadTicket() {
	// Read ticket for FILENAME in TESTVOL, created on first use and reused for the rest of the
	// run.
	if (readTicket == null) {
	    readTicket = TestTicketFactory.getReadTicketForFile(TYPE, FILENAME, DEFAULT_EXPIRE_TIME, BINARY, SITE, TESTVOL);
	}
	return readTicket;
    }

    private static String getWriteTicket() {
	// Write ticket naming getUploadFilename() in TESTVOL; the same ticket serves every upload, the
	// FSC4 download and each single-file rollback.
	if (writeTicket == null) {
	    writeTicket = TestTicketFactory.getWriteTicketForFile(TYPE, getUploadFilename(), DEFAULT_EXPIRE_TIME, BINARY, SITE,
		    TESTVOL);
	}
	return writeTicket;
    }

    private static String getUploadFilename() {
	if (uploadFile == null) {
	    // A bare name: getUploadFile() joins it to the test directory, while the write ticket uses
	    // it as given.
	    uploadFile = FILENAME + ".uploadtest";
	}
	if (DEBUG)
	    System.out.println("getUploadFilename: " + uploadFile);
	return uploadFile;
    }

    private static String getDownloadFilename() {
	if (downloadFile == null) {
	    // A full local path under the temp directory, unlike the bare upload name.
	    downloadFile = setup.getTempDir() + FILENAME + ".downloadtest";
	}
	if (DEBUG)
	    System.out.println("getDownloadFilename: " + downloadFile);
	return downloadFile;
    }

    private static File getUploadFile() {
	if (null == uf) {
	    uf = new File(setup.getTestDir() + getUploadFilename());
	    // Scheduled for deletion at JVM exit, so the file is also removed when a test fails before
	    // its own cleanup.
	    uf.deleteOnExit();
	}
	return uf;
    }

    private static File getDownloadFile() {
	if (null == df) {
	    df = new File(getDownloadFilename());
	    df.deleteOnExit();
	}
	return df;
    }

    /**
     * Returns a new File on each call, with no caching, because the transfer tests use several
     * names.
     */
    private static File getTransferFile(String filename) {
	return new File(getTransferFilename(filename));
    }

    private static String getTransferFilename(String filename) {
	String rFilename = setup.getTestDir() + filename;
	if (DEBUG) {
	    System.out.println("getTransferFilename: " + rFilename);
	}
	return rFilename;
    }

    /**
     * Fetched once from the setup decorator; every test then shares that one connection.
     */
    private static InterfaceFSCWholeFileIO getConnection() {
	if (connection == null) {
	    connection = setup.getConnection();
	}
	return connection;
    }

    /**
     * Unlike the other helpers this is an instance method, so the inner
     * FSCKillingProgressIndicator reaches it through its enclosing test instance.
     */
    public FSCLauncher getLauncher() {
	if (launcher == null) {
	    launcher = setup.getLauncher();
	}
	return launcher;
    }

    /**
     * Returns null for a null file name and does not call the factory in that case.
     */
    private static String genTempWriteTicket(String type, String fileName, long expireMin, boolean isbinary,
	    String siteid, String volumeid) {
	String ticket = null;
	if (fileName != null) {
	    ticket = TestTicketFactory.getWriteTicketForFile(type, fileName, expireMin, isbinary, siteid, volumeid);
	}
	return ticket;
    }

    private static String genTempReadTicket(String type, String fileName, long expireMin, boolean isbinary,
	    String siteid, String volumeid) {
	String ticket = null;
	if (fileName != null) {
	    ticket = TestTicketFactory.getReadTicketForFile(type, fileName, expireMin, isbinary, siteid, volumeid);
	}
	return ticket;
    }

    /**
     * A non-static inner class because it calls getLauncher() on the enclosing test; it forwards
     * every progress report to the delegate and stops the named server at most once.
     */
    class FSCKillingProgressIndicator implements InterfaceFSCWholeFileIOProgress {
	private final long killFile;
	private final long killAtPercent;
	private final String killFSC;
	private boolean killed = false;
	private InterfaceFSCWholeFileIOProgress delegate;

	public FSCKillingProgressIndicator(int killFileIndex, int killPercent, String fsc,
		InterfaceFSCWholeFileIOProgress delegateIndicator) {
	    killFile = killFileIndex;
	    killAtPercent = killPercent;
	    killFSC = fsc;
	    delegate = delegateIndicator;
	}

	/**
	 * Throws, so an indicator cannot be created without its settings.
	 */
	private FSCKillingProgressIndicator() {
	    throw new UnsupportedOperationException();
	}

	public boolean reportProgress(Object clientObject, String fileName, long bytesDownloaded, long totalBytes,
		long currentFile, long totalFiles) {
	    // The delegate's return value is passed back unchanged; this wrapper only adds the side
	    // effect.
	    boolean result = delegate.reportProgress(clientObject, fileName, bytesDownloaded, totalBytes, currentFile,
		    totalFiles);
	    // The killed flag keeps the stop to one call, even though progress reports continue
	    // afterwards.
	    if (killed == false && killFile == currentFile) {
		int percentFactor = 100;
		if (totalBytes != 0 && DEBUG)
		    System.out.println((bytesDownloaded * percentFactor / totalBytes) + "% of kill file downloaded...");
		// When totalBytes is 0, the stop fires at once, and the short-circuit skips the division
		// by zero. For the 67108864-byte file at 5%, bytes*100/67108864 first reaches 5 at 3355444
		// bytes.
		if (totalBytes == 0 || bytesDownloaded * percentFactor / totalBytes >= killAtPercent) {
		    getLauncher().stopServerByID(killFSC);
		    killed = true;
		}
	    }

	    return result;
	}
    }

    /**
     * A static nested class: it needs no enclosing instance, only a delay to sleep for on the
     * chosen file.
     */
    private static final class StallingProgressIndicator implements InterfaceFSCWholeFileIOProgress {
	private final long stallFile;
	private final long stallAtPercent;
	private final int stallMs;
	private boolean stalled = false;
	private static final boolean DEBUG = false;
	private InterfaceFSCWholeFileIOProgress delegate;

	public StallingProgressIndicator(int stallFileIndex, int stallPercent, int ms,
		InterfaceFSCWholeFileIOProgress delegateIndicator) {
	    stallFile = stallFileIndex;
	    stallAtPercent = stallPercent;
	    stallMs = ms;
	    delegate = delegateIndicator;
	}

	private StallingProgressIndicator() {
	    throw new UnsupportedOperationException();
	}

	public boolean reportProgress(Object clientObject, String fileName, long bytesDownloaded, long totalBytes,
		long currentFile, long totalFiles) {
	    boolean result = delegate.reportProgress(clientObject, fileName, bytesDownloaded, totalBytes, currentFile,
		    totalFiles);
	    if (stalled == false && stallFile == currentFile) {
		int percentFactor = 100;
		// Uses the same threshold rule as the killing indicator; the sleep blocks the thread that
		// called reportProgress for stallMs, after the delegate has already been called.
		if (totalBytes == 0 || bytesDownloaded * percentFactor / totalBytes >= stallAtPercent) {
		    System.out.println("Stalling for " + stallMs + " ms...");
		    try {
			Thread.sleep(stallMs);
		    } catch (InterruptedException e) {
		    }
		    // Set after the sleep, even when the sleep is interrupted, so each indicator pauses at
		    // most once.
		    stalled = true;
		}
	    }
	    return result;
	}
    }

}
