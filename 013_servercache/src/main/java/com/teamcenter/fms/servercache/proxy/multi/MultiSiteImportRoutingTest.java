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
 * Tests multi-site import routing: downloads, uploads, rollbacks and transfers
 * between the left and right enterprises for each ticket type, over direct and
 * non-direct volumes.
 */
public class MultiSiteImportRoutingTest extends TestCase
{
	// Is debug mode on? True means yes.
	private static final boolean DEBUG = false;
	// Is FSC-specific debug mode turned on? True means yes.
	private static final boolean DEBUG_FSC = false;


	// IDs for the parent FSC and the remote FSCs
	private static final String FSC_ID1 = "fsc1_1";
	/**
	 * The remote FSC ids are declared but only FSC_IDS is passed to the launcher, so only the
	 * parent FSC is started for this suite.
	 */
	private static final String RFSC_ID2 = "fsc2_1";
	private static final String RFSC_ID3 = "fsc3_1";
	private static final String RFSC_ID4 = "fsc4_1";
	public static final String[] FSC_IDS = { FSC_ID1 };
	public static final String[] RFSC_IDS = { RFSC_ID2, RFSC_ID3, RFSC_ID4 };
	// Information for FSC servers
	private static final String FSC1 = "http://127.0.0.1:5551";
	private static final String RFSC2 = "http://127.0.0.1:5552";
	private static final String RFSC3 = "http://127.0.0.1:5553";
	private static final String RFSC4 = "http://127.0.0.1:5554";
        // Information for FSC servers
	public static final String[] FSC_SERVERS = { FSC1 };
	public static final String[] RFSC_SERVERS = { RFSC2, RFSC3, RFSC4 };

	// The name of files used in these test methods.
	private static String fileName0B="TestFile0.bin";
	private static String fileName1B="TestFile1.bin";
	private static String fileName16KB="TestFile16384.bin";
	private static String fileName64KB="TestFile65536.bin";
	private static final String TRANSFER_FILES[] = {fileName0B,fileName1B, fileName16KB, fileName64KB };
			
	// default temporary ticket info
	private static final long DEFAULT_EXPIRE_TIME = 60;
	private static final String DEFAULT_POLICY = "TST";

	// default file size
	private static final long FILE_SIZE = 8388608;
	private static final String FILENAME = "TestFile8388608.bin";
	private static final boolean BINARY = true;

	// Servers the client connects to.
	private static final String SERVERS[] = { FSC1 };

	/**
	 * Used for the down-up-roll tests only; the transfer tests iterate over every entry of
	 * TICKET_TYPES.
	 */
	private static final String TICKET_TYPE = "v100";
	/**
	 * Index 0 doubles as the local ticket type in the transfer tests and as the key in
	 * volForTicketType, so reordering this array changes which volumes and types are used.
	 */
	private static final String TICKET_TYPES[] = { "v100", "F100", "M050" };

	// enterprise names
	private static final String LEFT_ENT  = "left_ent";
	private static final String RIGHT_ENT = "right_ent";
	// volume names
	private static final String VOL1 = "v1";
	private static final String VOL2 = "v2";
	private static final String VOL3 = "v3";
	private static final String VOL4 = "v4";
	private static final String VOL5 = "v5";
	private static final String VOL6 = "v6";
	private static final String VOL7 = "v7";
	
	// The different tickets needed for testing.
	private static String readTicket = null;
	private static String writeTicket = null;

	// The different File objects needed for testing.
	private static File uf = null;
	private static File df = null;

	// The FMSServerCache test setup.
	private static MultiSiteImportRoutingSetup setup = null;

        // The name of the file downloaded to, given by getDownloadFilename().
	private static String downloadFile;
                
        // The name of the file uploaded to, given by getUploadFilename().
	private static String uploadFile;
            
        // The connection for this test.
	private static InterfaceFSCWholeFileIO connection;

        // The launcher to use for this test.
	private static FSCLauncher launcher;

	public MultiSiteImportRoutingTest(String name)
	{
		super(name);
		if (DEBUG) System.out.println("MultiSiteImportRoutingTest("+name+")");
	}

	public static Test suite()
	{
		if (DEBUG) System.out.println("MultiSiteImportRoutingTest.suite()");

		TestSuite suite= new TestSuite();

		suite.addTestSuite(MultiSiteImportRoutingTest.class);
		// The setup object is kept statically because the helper methods read its directories and
		// connection; it must be assigned before any test runs.
		setup = new MultiSiteImportRoutingSetup(suite);
		return setup;
	}

	protected void setUp() throws Exception
	{
		if (DEBUG) System.out.println("MultiSiteImportRoutingTest.setUp()");
		super.setUp();
	}

	protected void tearDown() throws Exception
	{
		if (DEBUG) System.out.println("MultiSiteImportRoutingTest.tearDown()");

		super.tearDown();
	}

	// This makes sure any previous run of the tests didn't leave files that would mess up this time.
	public void testCleanupPreviousFiles()
	{
		if (DEBUG) System.out.println("MultiSiteImportRoutingTest.testCleanupPreviousFiles()");
// Runs first in declaration order only if JUnit happens to keep that order; it also doubles as
// cleanup from xtestTransfer's failure handlers.
System.out.println(" --- Cleanup Test ---");
		File df = getDownloadFile();
		if (df.exists())
			df.delete();
		File uf = getUploadFile();
		if (uf.exists())
			uf.delete();
		File f;
		assertFalse(getDownloadFilename() + " from previous test could not be deleted.", getDownloadFile().exists());
		assertFalse(getUploadFilename() + " from previous test could not be deleted.", getUploadFile().exists());

		// Transfer destinations are built per call rather than cached, so deleting here is
		// unconditional and a missing file is not an error.
		for (int i=0; i<TRANSFER_FILES.length; i++) {
			f = getTransferFile(TRANSFER_FILES[i]+".transfertest");
			f.delete();
			assertFalse(f.getName() + " from previous transfer test could not be deleted.", f.exists());
		}
	}


	//
	// Fails if FSC debug mode was left on.
	//
	public void testDebugFSCsMode()
	{
		// With DEBUG false this condition is never true, so the test only fails when both flags
		// are switched on.
		if (DEBUG && DEBUG_FSC) {
			assertTrue("Debug FSCs mode should be turned off before checking in.", false);
		}
	}


	//
	// Check that the "default" debug mode settings are still set.
	//
        public void testDebugMode() 
	{
		assertFalse("Debug mode should be turned off before checking in.", DEBUG || DEBUG_FSC);
	}


	/** Downloads a file, uploads it again and rolls back the upload, on a direct volume.
	 */
	public void testDownUpRoll()
	{
		xtestDownUpRoll(VOL2);
	}


	/** Downloads a file, uploads it again and rolls back the upload, on a non-direct volume.
	 */
	public void testDownUpRollNonDirect()
	{
		xtestDownUpRoll(VOL5);
	}


	/** This does the actual test of downloading a file from the given volume, uploading the
	 *  downloaded file, and then rolling back the upload.
	 */
	public void xtestDownUpRoll(String vol)
	{
		// The three phases run in order: the upload sends the freshly downloaded file, and the
		// rollback needs the filestore id the upload returned.
		System.out.println(" --- Down Up Roll Test ---");
		// Each down-up-roll run builds its own tickets for the given volume.
		readTicket = null;
		writeTicket = null;

		// Do the downloads in this try-catch block.
		try {
			// Download the file to the temp directory.
			System.out.println(" --- Download ---");

			InterfaceFSCWholeFileIOProgress progress = null;

			getConnection().download(
				DEFAULT_POLICY,
				progress,
				null, // InterfaceFSCConnectionFactory
				SERVERS,
				getReadTicket(TICKET_TYPE,vol),
				getDownloadFilename(),
				null);

			// Make sure the download was successful.
			assertTrue(getDownloadFilename() + " was not downloaded.", getDownloadFile().exists());
			// Expected and actual are swapped relative to assertEquals' usual order, which only
			// affects the failure message.
			assertEquals(getDownloadFilename() + " download filesize does not match: " + FILE_SIZE, getDownloadFile().length(), FILE_SIZE);
		}
		catch (FSCException e)
		{
                        fail(e.getMessage() + "\nEncountered unexpected FSCException: " + e.toString());
		}
		catch (Exception e)
		{
			fail("Encountered unexpected Exception: " + e.toString());
		}

		// The filestore which was uploaded, returned on successful upload and needed for rollback.
		String filestoreId = null;

		try {
			System.out.println(" --- Upload ---");
			// The local source is the downloaded file; the server stores it under the upload file
			// name fixed in the write ticket.
			filestoreId=getConnection().upload(
				DEFAULT_POLICY,
				null, // progress
				null, // InterfaceFSCConnectionFactory
				SERVERS,
				getWriteTicket(TICKET_TYPE,vol),
				getDownloadFilename(),
				null);

			// Make sure the upload was successful.
			assertTrue(getUploadFilename() + " was not uploaded.", getUploadFile().exists());
			assertEquals(" upload filesize does not match: " + FILE_SIZE, getUploadFile().length(), FILE_SIZE);
		}
		catch (FSCException e) {
			fail(e.getMessage() + "\nEncountered unexpected FSCException: " + e.toString());
		}
		catch (Exception e) {
			fail("Encountered unexpected Exception: " + e.toString());
		}

		try {
			System.out.println(" --- Rollback ---");
			// The same cached write ticket is reused so the rollback targets the filestore the
			// upload wrote to.
			getConnection().rollback(SERVERS, getWriteTicket(TICKET_TYPE,vol), filestoreId);

			// Make sure the rollback was successful.
			assertFalse(getUploadFilename() + " should have been rolled back.", getUploadFile().exists());
		}
		catch (FSCException e) {
			fail(e.getMessage() + "\nEncountered unexpected FSCException: " + e.toString());
		}
		catch (Exception e) {
			fail("Encountered unexpected Exception: " + e.toString());
		}
	}


	/**
	 * Reads each file from the right enterprise on the direct volume for the ticket type and
	 * writes it to the left enterprise on VOL1 with the first ticket type.
	 */
	public void testTransferRemoteToLocal()
	{
		// These arrays are overwritten on every outer iteration and passed whole to xtestTransfer,
		// one slot per entry of TRANSFER_FILES.
		String readTicket[] = new String[TRANSFER_FILES.length];
		String writeTicket[] = new String[TRANSFER_FILES.length];

		for (int j=0; j < TICKET_TYPES.length; j++) {
			for (int i=0; i<TRANSFER_FILES.length; i++) {
				readTicket[i]=genTempReadTicket(TICKET_TYPES[j], TRANSFER_FILES[i], DEFAULT_EXPIRE_TIME, true, RIGHT_ENT, volForTicketType(TICKET_TYPES[j]));
				writeTicket[i]=genTempWriteTicket(TICKET_TYPES[0], TRANSFER_FILES[i]+".transfertest", DEFAULT_EXPIRE_TIME, true, LEFT_ENT, VOL1);
			}
			xtestTransfer(RIGHT_ENT, LEFT_ENT, TICKET_TYPES[j], readTicket, writeTicket);
		}
	}

	public void testTransferLocalToRemote()
	{
		String readTicket[] = new String[TRANSFER_FILES.length];
		String writeTicket[] = new String[TRANSFER_FILES.length];

		for (int j=0; j < TICKET_TYPES.length; j++) {
			for (int i=0; i<TRANSFER_FILES.length; i++) {
				readTicket[i]=genTempReadTicket(TICKET_TYPES[0], TRANSFER_FILES[i], DEFAULT_EXPIRE_TIME, true, LEFT_ENT, VOL1);
				writeTicket[i]=genTempWriteTicket(TICKET_TYPES[j], TRANSFER_FILES[i]+".transfertest", DEFAULT_EXPIRE_TIME, true, RIGHT_ENT, volForTicketType(TICKET_TYPES[j]));
			}
			xtestTransfer(LEFT_ENT, RIGHT_ENT, TICKET_TYPES[j], readTicket, writeTicket);
		}
	}

	/**
	 * Same as the direct case but the source volumes come from volForTicketType2.
	 */
	public void testTransferRemoteToLocalNonDirect()
	{
		String readTicket[] = new String[TRANSFER_FILES.length];
		String writeTicket[] = new String[TRANSFER_FILES.length];

		for (int j=0; j < TICKET_TYPES.length; j++) {
			for (int i=0; i<TRANSFER_FILES.length; i++) {
				readTicket[i]=genTempReadTicket(TICKET_TYPES[j], TRANSFER_FILES[i], DEFAULT_EXPIRE_TIME, true, RIGHT_ENT, volForTicketType2(TICKET_TYPES[j]));
				writeTicket[i]=genTempWriteTicket(TICKET_TYPES[0], TRANSFER_FILES[i]+".transfertest", DEFAULT_EXPIRE_TIME, true, LEFT_ENT, VOL1);
			}
			xtestTransfer(RIGHT_ENT, LEFT_ENT, TICKET_TYPES[j], readTicket, writeTicket);
		}
	}

	public void testTransferLocalToRemoteNonDirect()
	{
		String readTicket[] = new String[TRANSFER_FILES.length];
		String writeTicket[] = new String[TRANSFER_FILES.length];

		for (int j=0; j< TICKET_TYPES.length; j++) {
			for (int i=0; i<TRANSFER_FILES.length; i++) {
				readTicket[i]=genTempReadTicket(TICKET_TYPES[0], TRANSFER_FILES[i], DEFAULT_EXPIRE_TIME, true, LEFT_ENT, VOL1);
				writeTicket[i]=genTempWriteTicket(TICKET_TYPES[j], TRANSFER_FILES[i]+".transfertest", DEFAULT_EXPIRE_TIME, true, RIGHT_ENT, volForTicketType2(TICKET_TYPES[j]));
			}
			xtestTransfer(LEFT_ENT, RIGHT_ENT, TICKET_TYPES[j], readTicket, writeTicket);
		}
	}

	/**
	 * readTickets and writeTickets must line up index by index with TRANSFER_FILES, since the
	 * checks below assume that order.
	 */
	public void xtestTransfer(String srcEnt, String dstEnt, String ticketType, String []readTickets, String []writeTickets)
	{
		System.out.println(" --- Transfer Test "+srcEnt+" -> "+dstEnt+" "+ticketType+" ---");
		String[]results=null;

		InterfaceFSCWholeFileIOProgress progress=null;
		try {
			results = getConnection().transfer(DEFAULT_POLICY, progress, null, true, SERVERS, readTickets, writeTickets);

			for (int i=0; i<TRANSFER_FILES.length; i++) {
				File f = getTransferFile(TRANSFER_FILES[i]+".transfertest");
				assertTrue(f.getName() + " does not exist. (destination)", f.exists());
				// Source files are expected to be present already in the test directory; this test
				// never creates them.
				File f2 = new File(setup.getTestDir() + TRANSFER_FILES[i]);
				assertTrue(f2.getName() + " does not exist. (source)", f2.exists());
				assertEquals("Source and destination filesize mismatch.", f.length(), f2.length());
			}

			// results from transfer are passed as the filestore ids to roll back, paired with the
			// write tickets by index.
			getConnection().rollback(SERVERS, writeTickets, results);

			// Make sure its rolled back
			for (int i=0; i<TRANSFER_FILES.length; i++) {
				File f = getTransferFile(TRANSFER_FILES[i]+".transfertest");
				assertFalse("Transfer file " + f.getName() + " should have been rolledback.", f.exists());
			}
		}
		catch (FSCParallelException e) {
			// Destination files are removed before failing so a partial transfer does not break
			// the next ticket type or the next run.
			testCleanupPreviousFiles();
			fail(e.getMessage() + "\nEncountered unexpected FSCParallelException: " + e.toString());
		}
		catch (FSCException e) {
			testCleanupPreviousFiles();
			fail(e.getMessage() + "\nEncountered unexpected FSCException: " + e.toString());
		}
	}

       /**
  	* Gets an FSC ticket for a read.  This is only built once a run.
	*
   	* @return
		The read ticket.
	*/
	private static String getReadTicket(String ticketType, String vol) {
		// Built only once a run, so ticketType and vol of later calls are ignored.
		if (readTicket == null) {
			readTicket = TestTicketFactory.getReadTicketForFile(ticketType, FILENAME, DEFAULT_EXPIRE_TIME, true, RIGHT_ENT, vol);
		}
		return readTicket;
	}

	/**
		Gets an FSC ticket for a write.  This is only built once a run.

		@return
			The write ticket.
	*/
	private static String getWriteTicket(String ticketType, String vol) {
		if (writeTicket == null) {
	    		// Unlike the download file, the upload name has no directory prefix; the server
	    		// side resolves it, and getUploadFile looks for it under the test directory.
	    		writeTicket = TestTicketFactory.getWriteTicketForFile(ticketType, getUploadFilename(), DEFAULT_EXPIRE_TIME, true, RIGHT_ENT, vol);
		}
		return writeTicket;
	}

        /**
   	* Gets the name of the file uploaded to.
   	*
   	* @return
		The name of the file uploaded to.
	*/
	private static String getUploadFilename() {
                if (uploadFile == null) {
			uploadFile = FILENAME+".uploadtest";
                }
		return uploadFile;
	}

        /**
   	* Gets the name of the file downloaded to.
   	*
   	* @return
		The name of the file downloaded to.
	*/
	private static String getDownloadFilename()
	{
                if (downloadFile == null) {
			downloadFile = setup.getTempDir() + FILENAME + ".downloadtest";
                }
		return downloadFile;
	}


        /**
   	* Gets the file uploaded to.
   	*
   	* @return
		The file uploaded to.
	*/
	private static File getUploadFile()
	{
		if (uf == null) {
			uf = new File(setup.getTestDir() + getUploadFilename());
                        // Removes the file at JVM exit if a rollback assertion failed and left it
                        // behind.
                        uf.deleteOnExit();
		}
		return uf;
	}

        /**
   	* Gets the file downloaded to.
   	*
   	* @return
		The file downloaded to.
	*/
	private static File getDownloadFile()
	{
		if (df == null) {
			df = new File(getDownloadFilename());
                        df.deleteOnExit();
		}
		return df;
                
	}

        
	private static File getTransferFile(String filename)
	{
        	return new File(getTransferFilename(filename));
	}

        private static String getTransferFilename(String filename)
        {
                return setup.getTestDir() + filename;
        }


	/**
	 * Returns the connection for making client calls in this test.
	 * @return
	 * 	The connection for making client calls in this test.
	 */
	private static InterfaceFSCWholeFileIO getConnection()
	{

		if (connection == null) {
			connection = setup.getConnection();
		}
		return connection;
	}

	/**
	 * Returns the launcher used to launch servers in this test.
	 * @return
	 * 	The launcher used to launch servers in this test.
	 */
	public FSCLauncher getLauncher()
	{

		if (launcher == null) {
			launcher = setup.getLauncher();
		}
		return launcher;
	}

	private static String genTempWriteTicket(String type, String fileName, long expireMin, boolean isbinary, String siteid, String volumeid) {
		String ticket = null;

		if (fileName != null) {
			ticket = TestTicketFactory.getWriteTicketForFile(type, fileName, expireMin, isbinary, siteid, volumeid);
        	}
		return ticket;
	}

	private static String genTempReadTicket(String type, String fileName, long expireMin, boolean isbinary, String siteid, String volumeid) {
		String ticket = null;

		if (fileName != null) {
			ticket = TestTicketFactory.getReadTicketForFile(type, fileName, expireMin, isbinary, siteid, volumeid);
        	}
		return ticket;
	}

	/**
	 * Maps each ticket type to its own direct volume; an unknown type falls back to VOL2.
	 */
	private String volForTicketType(String ticketType) {
		if (ticketType.equals(TICKET_TYPES[0])) {
			return VOL2;
		}
		else if (ticketType.equals(TICKET_TYPES[1])) {
			return VOL3;
		}
		else if (ticketType.equals(TICKET_TYPES[2])) {
			return VOL4;
		} else
			return VOL2;
	}

	/**
	 * Maps each ticket type to its own non-direct volume; an unknown type falls back to VOL2,
	 * which is a direct volume.
	 */
	private String volForTicketType2(String ticketType) {
		if (ticketType.equals(TICKET_TYPES[0])) {
			return VOL5;
		}
		else if (ticketType.equals(TICKET_TYPES[1])) {
			return VOL6;
		}
		else if (ticketType.equals(TICKET_TYPES[2])) {
			return VOL7;
		} else
			return VOL2;
	}
}
