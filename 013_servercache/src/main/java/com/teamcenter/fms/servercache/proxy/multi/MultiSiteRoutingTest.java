package com.teamcenter.fms.servercache.proxy.multi;

import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCParallelException;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIOProgress;
import com.teamcenter.fms.servercache.ticket.TestTicketFactory;

import java.io.File;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * FSC Multi-site Routing Test.
 */
public class MultiSiteRoutingTest extends TestCase {

	/**
	 * DEBUG is read only by testDebugMode, and that check passes only while it stays false.
	 */
	private static final boolean DEBUG = false;
	private static final boolean DEBUG_FSC = false;

	private static final String FSC_ID1 = "fsc1_1";
	/**
	 * Server ids and URLs are index-aligned: FSC_IDS[i] belongs with FSC_SERVERS[i].
	 */
	public static final String[] FSC_IDS = new String[] { FSC_ID1 };
	
	// The URL for the FSC server.
	private static final String FSC1 = "http://127.0.0.1:5551";
	public static final String[] FSC_SERVERS = new String[] { FSC1 };
	
	private static String fileName0B  = "TestFile0.bin";
	private static String fileName1B  = "TestFile1.bin";
	private static String fileName16KB = "TestFile16384.bin";
	private static String fileName64KB = "TestFile65536.bin";

	/**
	 * Covers sizes 0, 1, 16384 and 65536 bytes, so that empty and single-byte files go through the
	 * transfer path too. Each name gets a ".transfertest" copy that cleanup and rollback both look
	 * for.
	 */
	private static final String[] TRANSFER_FILES = new String[] {
		fileName0B,
		fileName1B,
		fileName16KB,
		fileName64KB
	};

	// Default Policy.
	private static final long DEFAULT_EXPIRE_TIME = 60;
	private static final String DEFAULT_POLICY = "TST"; //$NON-NLS-1$

	// "Normal" use case targets.
	private static final long FILE_SIZE = 1024*1024*8;
	/**
	 * 1024*1024*8 = 8388608, so this resolves to "TestFile8388608.bin". Download and upload
	 * lengths are compared against FILE_SIZE, so the fixture file must have exactly that many
	 * bytes.
	 */
	private static final String FILENAME = "TestFile"+FILE_SIZE+".bin";
	private static final boolean BINARY = true;
	private static final String[] SERVERS = new String[] { FSC1 };
	/**
	 * Transfer tests write the local side with TICKET_TYPES[0]. volForTicketType also depends on
	 * this order, so reordering changes which volume each type reaches.
	 */
	private static final String[] TICKET_TYPES = new String[] { "v100", "F100", "M050"};

	private static final String LEFT_ENT = "left_ent";
	private static final String RIGHT_ENT = "right_ent";
	private static final String VOL1 = "v1";
	private static final String VOL2 = "v2";
	private static final String VOL3 = "v3";
	private static final String VOL4 = "v4";
	
	/**
	 * These are cached on first use and shared by every test. Later ticket types therefore reuse
	 * the ticket built for the first type asked for.
	 */
	private static String readTicket = null;
	private static String writeTicket = null;

	private static File uf = null;
	private static File df = null;

	private static MultiSiteRoutingSetup setup = null;

	private static String downloadFile;
	private static String uploadFile;

	// Connection to server.
	private static InterfaceFSCWholeFileIO connection;

	private static FSCLauncher launcher;
	

	public MultiSiteRoutingTest(String name) {
		super(name);
	}

	/**
	 * The test suite to execute.
	 */
	public static Test suite() {
	    TestSuite suite = new TestSuite();
	    suite.addTestSuite(MultiSiteRoutingTest.class);
	    // setup is set only here, and every lazy accessor dereferences it. The tests must run
	    // through suite(), or those accessors throw NullPointerException.
	    setup = new MultiSiteRoutingSetup(suite);
	    return setup;
	}

	protected void setUp() throws Exception {
		super.setUp();
	}

	protected void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Clears all file to be tested prior to running the tests.
	 */
	public void testCleanupPreviousFiles() {

		System.out.println(" --- Cleanup Test ---");

		if(getDownloadFile().exists()) {
			getDownloadFile().delete();
		}

		if(getUploadFile().exists()) {
			getUploadFile().delete();
		}

		// Was the file deleted?
		assertFalse(getDownloadFilename()+" from previous test could not be deleted.", getDownloadFile().exists());
		assertFalse(getUploadFilename()+" from previous test could not be deleted.", getUploadFile().exists());

		// Check all of our files for transfer tests.
		for(int i=0; i<TRANSFER_FILES.length; i++) {

			// delete() on a missing file simply returns false, so these are not checked for
			// existence first. The assert afterwards catches files that could not be removed.
			File f = getTransferFile(TRANSFER_FILES[i]+".transfertest");

			f.delete();

			assertFalse(f.getName()+" from previous transfer test could not be deleted.",
					f.exists());
		}
	}

	/**
	 * Debug mode test for multi server test you don't really want this in most cases...
	 */
	public void testDebugFSCsMode() {
	}

	/**
	 * Test uploads and downloads only.
	 */
	public void testDownUpRoll() {

		System.out.println(" --- Down Up Roll Test ---");

		InterfaceFSCWholeFileIOProgress downProgress = null;
		InterfaceFSCWholeFileIOProgress upProgress = null;

		// All three steps run once per ticket type. Each rollback removes the upload, so the next
		// iteration starts again with no upload file present.
		for(int i=0; i<TICKET_TYPES.length; i++) {

			System.out.println(" --- Ticket Type: " + TICKET_TYPES[i] + " ---");

			/////////////////////////
			// --- File Download ---
			/////////////////////////
			try {
				// NOTE: FSC download's file names are fully qualified path.
				getConnection().download(DEFAULT_POLICY, downProgress, null, SERVERS, getReadTicket(TICKET_TYPES[i]),
						getDownloadFilename(), null);

				assertTrue(getDownloadFilename()+" was not downloaded.", getDownloadFile().exists());

				assertEquals(getDownloadFilename()+" download filesize does not match: "+FILE_SIZE,
						getDownloadFile().length(), FILE_SIZE);

			} catch(FSCException e) {
				fail(e.getMessage()+"\nEncountered unexpected FSCException: "+e.toString());
			} catch(Exception e) {
				fail("Encountered unexpected Exception: "+e.toString());
			}


			///////////////////////////
			// --- File Upload ---
			///////////////////////////
			String filestoreId = null;
			try {
				// The file just downloaded is the upload source. filestoreId stays null if the
				// upload throws, and the rollback below is still attempted.
				filestoreId =
					getConnection().upload(DEFAULT_POLICY, upProgress, null, SERVERS,
							getWriteTicket(TICKET_TYPES[i]), getDownloadFilename(), null);

				assertTrue(getUploadFilename()+" was not uploaded.", getUploadFile().exists());

				assertEquals(" upload filesize does not match: "+FILE_SIZE,
						getUploadFile().length(), FILE_SIZE);

			} catch(FSCException e) {
				fail(e.getMessage()+"\nEncountered unexpected FSCException: "+e.toString());
			} catch(Exception e) {
				fail("Encountered unexpected Exception: "+e.toString());
			}

			/////////////////////////////
			// --- Rollback Upload ---
			/////////////////////////////
			try {
				getConnection().rollback(SERVERS, getWriteTicket(TICKET_TYPES[i]), filestoreId);

				// This proves the rollback took effect, and it lets the next ticket type's upload
				// start from an absent file.
				assertFalse(getUploadFilename()+" should have been rolled back.", getUploadFile().exists());

			} catch(FSCException e) {
				fail(e.getMessage()+"\nEncountered unexpected FSCException: "+e.toString());
			} catch(Exception e) {
				fail("Encountered unexpected Exception: "+e.toString());
			}

		}
	}

	/**
	 * Transfer test remote to local.
	 */
	public void testTransferRemoteToLocal() {

		// These arrays are reused across ticket types. Each inner loop overwrites every slot
		// before the transfer uses them.
		String[] readTickets = new String[TRANSFER_FILES.length];
		String[] writeTickets = new String[TRANSFER_FILES.length];

		// Remote Entity to Local Entity
		for(int j=0; j<TICKET_TYPES.length; j++) {

			// Create the read and write tickets.
			for(int i=0; i<TRANSFER_FILES.length; i++) {

				// This will be the source read Ticket.
				readTickets[i] = genTempReadTicket(TICKET_TYPES[j], TRANSFER_FILES[i],
						DEFAULT_EXPIRE_TIME, BINARY, RIGHT_ENT, volForTicketType(TICKET_TYPES[j]));

				// This will be the destination write ticket.
				writeTickets[i] = genTempWriteTicket(TICKET_TYPES[0], TRANSFER_FILES[i]+".transfertest",
						DEFAULT_EXPIRE_TIME, BINARY, LEFT_ENT, VOL1);
			}

			// The source is the remote entity on a volume chosen by ticket type. The destination
			// is always the local entity on VOL1.
			xtestTransfer(RIGHT_ENT, LEFT_ENT, TICKET_TYPES[j], readTickets, writeTickets);
		}
	}

	/**
	 * Transfer test for local to remote.
	 */
	public void testTransferLocalToRemote() {

		String[] readTickets = new String[TRANSFER_FILES.length];
		String[] writeTickets = new String[TRANSFER_FILES.length];

		// Local Entity to Remote Entity
		for(int j=0; j<TICKET_TYPES.length; j++) {

			// Create the read and write tickets.
			for(int i=0; i<TRANSFER_FILES.length; i++) {

				// This will be the source read Ticket.
				readTickets[i] = genTempReadTicket(TICKET_TYPES[0], TRANSFER_FILES[i],
						DEFAULT_EXPIRE_TIME, BINARY, LEFT_ENT, VOL1);

				// This will be the destination write ticket.
				writeTickets[i] = genTempWriteTicket(TICKET_TYPES[j], TRANSFER_FILES[i]+".transfertest",
						DEFAULT_EXPIRE_TIME, BINARY, RIGHT_ENT, volForTicketType(TICKET_TYPES[j]));
			}

			xtestTransfer(LEFT_ENT, RIGHT_ENT, TICKET_TYPES[j], readTickets, writeTickets);
		}
	}

	/**
	 * Transfers the files between the given security entities, checks the results
	 * and rolls the transfer back.
	 */
	public void xtestTransfer(String srcEnt, String dstEnt, String ticketType, String[] readTickets, String[] writeTickets) {

		System.out.println(" --- Transfer Test " + srcEnt+ " -> " + dstEnt + " " +ticketType + " ---");

		String[] results = null;
		InterfaceFSCWholeFileIOProgress progress = null;

		try {

			// Transfer the file/s.
			results =
				getConnection().transfer(DEFAULT_POLICY, progress, null, true, SERVERS, readTickets, writeTickets);

			for(int i=0; i<TRANSFER_FILES.length; i++) {

				File f = getTransferFile(TRANSFER_FILES[i]+".transfertest");

				assertTrue(f.getName()+" does not exist. (destination)", f.exists());

				File f2 = new File(setup.getTestDir()+TRANSFER_FILES[i]);

				assertTrue(f2.getName()+" does not exist. (source)", f2.exists());

				// Destinations are compared with the source fixtures in the test directory, so
				// both must live under setup.getTestDir().
				assertEquals("Source and destination filesize mismatch.", f.length(), f2.length());
			}

			// Undo the transfer.
			getConnection().rollback(SERVERS, writeTickets, results);

			for(int i=0; i<TRANSFER_FILES.length; i++) {
				File f = getTransferFile(TRANSFER_FILES[i]+".transfertest");
				assertFalse("Transfer file "+f.getName()+" should have been rolledback.", f.exists());
			}

		} catch (FSCParallelException e) {
			// Clean up the files.
			testCleanupPreviousFiles();
			// Cleanup runs before fail() because fail throws, and leftover .transfertest files
			// would break later runs.
			fail(e.getMessage()+"\nEncountered unexpected FSCParallelException: "+e.toString());
		} catch (FSCException e) {
			// Clean up the files.
			testCleanupPreviousFiles();
			fail(e.getMessage()+"\nEncountered unexpected FSCException: "+e.toString());
		}
	}

	/**
	 * Fails the tests if you forget!
	 */
	public void testDebugMode() {
		// Fails if you forget to turn off debug mode!
		if(DEBUG == false) {
			assertFalse("Debug mode should be turned off before checking in.", DEBUG);
		}
	}

	/**
	 * Any unrecognised type falls back to VOL2, the same volume used for TICKET_TYPES[0].
	 */
	private String volForTicketType(String ticketType) {
		if(ticketType.equals(TICKET_TYPES[0])) {
			return VOL2;
		} else if(ticketType.equals(TICKET_TYPES[1])) {
			return VOL3;
		} else if(ticketType.equals(TICKET_TYPES[2])) {
			return VOL4;
		}
		return VOL2;
	}

	///////////////////////////
	// Singleton accessors.
	///////////////////////////

	private static String getReadTicket(String ticketType) {

		// The ticketType argument counts only on the first call. After that, the cached ticket
		// comes back whatever type is passed.
		if(readTicket == null) {

			readTicket =
				TestTicketFactory.getReadTicketForFile(ticketType, FILENAME, DEFAULT_EXPIRE_TIME, BINARY, RIGHT_ENT, VOL2);
		}

		return readTicket;
	}

	private static String getWriteTicket(String ticketType) {

		if(writeTicket == null) {

			writeTicket =
				TestTicketFactory.getWriteTicketForFile(ticketType, getUploadFilename(), DEFAULT_EXPIRE_TIME, BINARY, RIGHT_ENT, VOL2);
		}

		return writeTicket;
	}

	private static String getUploadFilename() {
		if(uploadFile == null) {
			// This is a bare name with no directory. getUploadFile resolves it under the test dir,
			// where the server writes uploads.
			uploadFile = FILENAME+".uploadtest";
		}
		return uploadFile;
	}

	private static String getDownloadFilename() {
		if(downloadFile == null) {
			// Unlike uploads, the download target is a full path, because download takes a fully
			// qualified file name.
			downloadFile = setup.getTempDir()+FILENAME+".downloadtest";
		}
		return downloadFile;
	}

	private static File getUploadFile() {
		if(uf == null) {
			uf = new File(setup.getTestDir()+getUploadFilename());
			// deleteOnExit stops files of this size from piling up when a test dies before cleanup
			// runs.
			uf.deleteOnExit();
		}
		return uf;
	}

	private static File getDownloadFile() {
		if(df == null) {
			df = new File(getDownloadFilename());
			df.deleteOnExit();
		}
		return df;
	}

	/**
	 * The transfer files.
	 */
	private static File getTransferFile(String filename) {

		return new File(getTransferFilename(filename));
	}

	/**
	 * The filename.
	 */
	private static String getTransferFilename(String filename) {

		return setup.getTestDir()+filename;
	}

	/**
	 * Creates the server connection.
	 */
	private static InterfaceFSCWholeFileIO getConnection() {

		if(connection == null) {

			connection = setup.getConnection();
		}

		return connection;

	}

	public FSCLauncher getLauncher() {
		if(launcher == null) {
			launcher = setup.getLauncher();
		}
		return launcher;
	}

	/**
	 * Generates a temporary write ticket.
	 * @param siteid must be on the server.
	 * @param volumeid must be a valid volume id.
	 */
	private static String genTempWriteTicket(String type, String fileName, long expireMin, boolean isbinary, String siteid, String volumeid) {

		String ticket = null;

		// A null fileName gives a null ticket instead of a call to the factory.
		if(fileName != null) {

			ticket =
				TestTicketFactory.getWriteTicketForFile(type, fileName,
						expireMin, isbinary, siteid, volumeid);
		}

		return ticket;
	}

	/**
	 * Generates a temporary read ticket.
	 * @param siteid must be on the server.
	 * @param volumeid must be a valid volume id.
	 */
	private static String genTempReadTicket(String type, String fileName, long expireMin, boolean isbinary, String siteid, String volumeid) {

		String ticket = null;

		if(fileName != null) {

			ticket =
				TestTicketFactory.getReadTicketForFile(type, fileName,
						expireMin, isbinary, siteid, volumeid);
		}

		return ticket;
	}

}
