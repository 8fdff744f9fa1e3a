/*
 * Exercises the whole-file upload, append, download, filesize, transfer and rollback calls of each
 * uploader type in DefaultFSCWholeFileIOFactory.UPLOADER_TYPES against a running cache server and
 * a directory of pre-made test files. Most tests loop over uploader type, ticket type and server
 * list. Each iteration builds tickets through TestTicketFactory via the genTemp helpers, calls the
 * uploader, and asserts either success or a specific FSCException code, HTTP code and error index.
 * Uploads are normally followed by rollback so the volume goes back to its earlier state. Local
 * download targets are queued in cleanupFiles for tearDown to delete. System properties set the
 * server address and the directories, and the test-file directory property is required for the
 * class to load at all.
 */
package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCParallelException;
import com.teamcenter.fms.servercache.proxy.common.ProgressInfo;
import com.teamcenter.fms.servercache.simplehandler.SimpleHandlersTest;
import com.teamcenter.fms.servercache.ticket.RijndaelEncryptionImpl;
import com.teamcenter.fms.servercache.ticket.TestTicketFactory;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketConsumerFactory;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.URLUTF8Encoder;
import com.teamcenter.fms.util.Metric;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import junit.framework.TestCase;

/**
 * JUnit 3 runs each public method whose name starts with "test". Methods prefixed "xtest" are not
 * picked up, so they stay disabled until renamed.
 */
public class FMSServerCacheUploadDownloadTest extends  TestCase {

		
	/**
	 * Expiry value passed to every ticket factory call that is not testing expiry. The multi-file
	 * download test passes -10 instead to get an already expired ticket.
	 */
	private static final long DEFAULT_EXPIRE_TIME = 50;
	
	/**
	 * Policy string passed first to upload, append, download and transfer.
	 * testUploadAndRollbackSingleFileFunctionsWithPolicy sends a different value, but only to
	 * rollback.
	 */
	private static String defaultPolicy = "VIS";
	
	// set which ticket versions we run this test against
	private static String[] allTicketTypes = { "v100", "M050", "F100" };

	/**
	 * Zero-byte file, used with the one-byte file to exercise the empty and single-byte edge cases
	 * of every operation. filesize must report 0 and 1 for them.
	 */
	private static String fileName0B = "TestFile0.bin";

	private static String fileName1B = "TestFile1.bin";
	
 	/**
 	 * The digits in each test-file name are its byte count: 16384 here. This one is used in
 	 * batches and in the directory-deletion test.
 	 */
 	private static String fileName16KB = "TestFile16384.bin";

	/**
	 * 65536 bytes, the file most tests upload and download. testFileSizeSingleFiles checks it as
	 * 1024L * 64L.
	 */
	private static String fileName64KB = "TestFile65536.bin";

	/**
	 * 16777216 bytes. The cancel tests put it in the middle of a batch as the one long transfer.
	 */
	private static String fileName16MB = "TestFile16777216.bin";

	/**
	 * Despite the field name, the file is 536870912 bytes, exactly 512 MiB. compareFiles still
	 * compares its contents because its limit test is strictly greater than that value.
	 */
	private static String fileName500MB = "TestFile536870912.bin";

	/**
	 * 2147483648 bytes, one more than Integer.MAX_VALUE. It is only used by the disabled
	 * xtestUploadHugeFiles2GB.
	 */
	private static String fileName2GB = "TestFile2147483648.bin";
	
	/**
	 * 4294967296 bytes, above the 512 MiB limit in compareFiles. The huge-file tests therefore
	 * only compare its length.
	 */
	private static String fileName4GB = "TestFile4294967296.bin";
	
	/**
	 * 8589934592 bytes, used only by the disabled 8 GB tests. Its presence is still probed in the
	 * static block.
	 */
	private static String fileName8GB = "TestFile8589934592.bin";
	/**
	 * Computed once at class load from fmstest.testfile.dir. The 4 GB tests return early when it
	 * is false, so a missing big file skips them instead of failing them.
	 */
	private static final boolean FOURGB_FILE_EXISTS;
	private static final boolean EIGHTGB_FILE_EXISTS;
	static {
		// An exception thrown from this static initializer makes class loading fail with
		// ExceptionInInitializerError. No test in the class, and not main either, can run unless
		// the fmstest.testfile.dir system property is set.
		String envStr = null;
		envStr = System.getProperty("fmstest.testfile.dir");
		if (envStr == null)
		      throw new UnsupportedOperationException(
		    		  "FMS_TESTFILE_DIR is required...");
		// Ensures a trailing separator so that appending a file name gives a path inside the
		// directory. For example, /data/files plus TestFile4294967296.bin would otherwise run the
		// two names together.
		if (!envStr.endsWith(File.separator)) envStr += File.separator;
		final String fourGBFilePath = envStr + fileName4GB;
		final String eightGBFilePath = envStr + fileName8GB;
		System.out.println("Big file is " + fourGBFilePath);
    	File bigFile = new File(fourGBFilePath);
    	// Only existence is checked here. The size is verified later, when compareFiles compares
    	// the source with its uploaded or downloaded copy.
    	FOURGB_FILE_EXISTS = bigFile.exists();
    	File biggerFile = new File (eightGBFilePath);
    	EIGHTGB_FILE_EXISTS = biggerFile.exists();
	}
		
    
	/**
	 * Default server address. The constructor replaces it, and both address arrays built from it,
	 * when fmstest.fsc.ipport is set.
	 */
	private String fscAddrPort = "http://127.0.0.1:4444";

	/**
	 * Three unusable entries in front of the one real server, so every call given this list must
	 * pass over failing entries before reaching a working one. testAllServersFail passes the three
	 * bad entries alone.
	 */
	private String[] defaultFscAddrPorts =  { "noprotocol", "http://badserver", "http://127.0.0.1:badport", fscAddrPort };

	/**
	 * Same shape as defaultFscAddrPorts, handed to init() as the bootstrap list. testInitNeg shows
	 * that a list with no usable entry makes init fail with ERROR_NO_BOOTSTRAP_SERVERS.
	 */
	private String[] defaultBootstrapAddrPorts =  { "noprotocol", "http://badserver", "http://127.0.0.1:badport", fscAddrPort };

	/**
	 * Defaults for the scratch directory and the test-file directory. The constructor overrides
	 * both from system properties, and both must end with "/" because file names are appended
	 * directly.
	 */
	private String tempDir = "d:/temp/";
	
	private String testDir = "d:/fmsshare/FMSTestExplodedWar/";

	/**
	 * When true, every v100 upload is followed by append(). The result append returns replaces the
	 * upload result that is later given to rollback.
	 */
	private static final boolean TEST_APPEND_OPERATION = true;
	
	/**
	 * Passed as the isbinary argument of every generated ticket.
	 */
	private static final boolean BINARY = true;

	/**
	 * Cached answer of haveDirs(). It is null until first asked, then TRUE or FALSE, so the
	 * directory check and its console message happen once per test instance.
	 */
	private Boolean haveDirResult = null;
	
	public FMSServerCacheUploadDownloadTest(String name) {
		// Field initializers run before the constructor body, so both arrays already hold the
		// default address at this point. That is why they are rebuilt here, not just fscAddrPort.
		super(name);
		String envStr = null;
		envStr = System.getProperty("fmstest.fsc.ipport");
		if (envStr != null) {
			fscAddrPort = envStr;
			defaultFscAddrPorts =  new String[] { "noprotocol", "http://badserver", "http://127.0.0.1:badport", fscAddrPort };
			defaultBootstrapAddrPorts =  new String[] { "noprotocol", "http://badserver", "http://127.0.0.1:badport", fscAddrPort };
		}
		// java.io.tmpdir may lack a trailing slash. One is added so tempDir + name stays inside
		// the directory: /tmp becomes /tmp/.
		envStr = System.getProperty("java.io.tmpdir");
		if (envStr != null) {
			tempDir = envStr;
			if (!tempDir.endsWith("/")) tempDir += "/";
		}
		// This is the same property the static block requires, so whenever this constructor runs
		// the property is present and testDir is replaced.
		envStr = System.getProperty("fmstest.testfile.dir");
		if (envStr != null) {
			testDir = envStr;
			if (!testDir.endsWith("/")) testDir += "/";
		}
	}

	/**
	 * Local paths queued by tests for deletion after each test. Entries may repeat across loop
	 * iterations, which is harmless because cleanupFiles() checks existence before deleting.
	 */
	private final List<String> cleanupFiles = new ArrayList<String>();
	
	@Override
	protected void tearDown() throws Exception {
		// JUnit calls tearDown after a failing test too, so downloads left by a failed assertion
		// are still deleted here.
		super.tearDown();
		cleanupFiles();
	}

	/**
	 * Removes entries from the end of the list, so files are deleted in reverse order of
	 * registration and the list is empty afterwards. The result of delete() is ignored, so a file
	 * that can't be deleted is left in place without an error.
	 */
	private void cleanupFiles() {
		while (!cleanupFiles.isEmpty()) {
			File file = new File(cleanupFiles.remove(cleanupFiles.size() - 1));
			if (file.exists()) file.delete();
		}
	}
	
	/**
	 * Appends each path in array order. downloadHugeFile and the multi-file download tests use it
	 * to register a whole batch before transferring.
	 */
	private void addToCleanupList(String[] files) {
		for(int i=0; i < files.length; i++) cleanupFiles.add(files[i]);
	}
	
	/**
	 * Returns the cached answer when there is one, so only the first call per instance touches the
	 * file system. Both directories must exist and be directories. If either is missing, every
	 * data-moving test returns early and passes without doing anything.
	 */
	private boolean haveDirs() {
		if (haveDirResult != null) return haveDirResult.booleanValue();
		File tempdir = new File(tempDir);
		File testdir = new File(testDir);
		if (tempdir.exists() && tempdir.isDirectory() &&
			testdir.exists() && testdir.isDirectory()) {
			haveDirResult = Boolean.TRUE;
		} else {
			System.out.println("The required test directories do not exist so upload download tests can not be run...");
			haveDirResult = Boolean.FALSE;
		}
		return haveDirResult.booleanValue();
	}
	
	/**
	 * Creates and initializes a fresh uploader on each call, so tests never share uploader state
	 * such as the locale set by setLocale. init receives an empty client IP and a null
	 * previous-server list, and it must get past the three bad bootstrap entries to succeed.
	 * fail() throws, so the return only hands back an uploader whose init completed.
	 */
	private InterfaceFSCWholeFileIO getUploader(final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES type) {
		final InterfaceFSCWholeFileIO uploader = DefaultFSCWholeFileIOFactory.getInstance(type);
		System.out.println("Using " + uploader.getClass().getName());
		try {
			uploader.init("", null, defaultBootstrapAddrPorts);
		} catch (FSCException e) {
			fail("failed to get uploader");
		}
		return uploader;
	}
	
	/**
	 * Positive full init() test case.
	 */
	public void testInitPos() {
		// Calls init a second time on an uploader that getUploader already initialized. This time
		// it uses a loopback client IP and an empty, not null, previous-server array, and expects
		// no exception.
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
			final String clientIP = "127.0.0.1";
			final String[] prevFSCs = new String[0];
			try {
				uploader.init(clientIP, prevFSCs, defaultBootstrapAddrPorts);
			} catch (FSCException e) {
				e.printStackTrace();
				fail("Unexpected FSCException." + e.getMessage());
			}
		}
	}

	/**
	 * Negative full init() test case.
	 */
	public void testInitNeg() {
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
			final String clientIP = "127.0.0.1";
			try {
				// None of the four entries is a server address, so init must report
				// ERROR_NO_BOOTSTRAP_SERVERS with error index -1, the index used for failures not
				// tied to a ticket position.
				uploader.init(clientIP, null, new String[] { "all", "bad", "server", "list" });
				fail("init should have failed with all bad bootstrap server list");
			} catch (final FSCException e) {
				System.out.println("Localized FSCException: " + e.getMessage());
				assertEquals("Unexpected error code", FSCConstants.ERROR_NO_BOOTSTRAP_SERVERS.errorCode, e.getErrorCode());
				assertEquals("Unexpected error index", -1, e.getErrorIndex());
			}
			try {
				// A good bootstrap list but a client address that can't be mapped. The expected
				// code is ERROR_CLIENT_UNMAPPABLE_0, again with index -1.
				uploader.init("thisisnotanip", null, defaultBootstrapAddrPorts);
				fail("init should have failed with all bad client IP");
			} catch (final FSCException e) {
				System.out.println("Localized FSCException: " + e.getMessage());
				assertEquals("Unexpected error code", FSCConstants.ERROR_CLIENT_UNMAPPABLE_0.errorCode, e.getErrorCode());
				assertEquals("Unexpected error index", -1, e.getErrorIndex());
			}
		}
	}

	
	/**
	 * Test download with all bad servers.
	 * 
	 * Expects an FSCException with ERROR_ALL_SERVERS_FAILED_1.
	 * 
	 */
	public void testAllServersFail(){
		// Returns without asserting when the test directories are missing, so the test passes
		// vacuously in that case.
		if (!haveDirs()) return;
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			// uploadFileName stays null, so string concatenation names the ticket's file
			// "null.uploadedtest". The test relies only on no server being reachable, not on the
			// file.
			String uploadFileName = null;
			final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
			final InterfaceFSCWholeFileIOProgress progress = new NoOpProgressIndicator();
			try {
				final String downloadfile = tempDir + fileName64KB + ".downloadtest";
				cleanupFiles.add(downloadfile);
				// Only the three bad addresses are passed. Since none of them can serve the
				// request, the call must fail as a whole with ERROR_ALL_SERVERS_FAILED_1 and index
				// -1, not with a per-ticket error.
				uploader.download(defaultPolicy,
						progress,
						null,
						new String[] { "noprotocol", "http://badserver", "http://127.0.0.1:badport" },
						genTempReadTicket("v100", uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY),
						downloadfile,
						null
						);
				fail("Should have encountered FSCException due to all bad servers...");
			} catch (final FSCException e) {
				System.out.println("Localized FSCException: " + e.getMessage());
				assertEquals("Unexpected error code", FSCConstants.ERROR_ALL_SERVERS_FAILED_1.errorCode, e.getErrorCode());
				assertEquals("Unexpected error index", -1, e.getErrorIndex());
			} catch (Exception e) {
				fail("Unexpected exception in bad ticket test:" + e.toString());
			}
		}
	}
	
	
	/**
	 * Writes a binary test file, uploads it (and appends it for v100 tickets),
	 * downloads it, rolls back the upload and compares the source with the
	 * downloaded file.
	 */
	public void testBinaryUploadDownload(){
		if (!haveDirs()) return;
		// 9999 is not a multiple of 256, so the byte pattern ends partway through a cycle: 39 full
		// 0..255 cycles (9984 bytes) followed by the 15 bytes 0..14.
		final long bsize = 9999;
		FileOutputStream fos = null;
		File f = null;
		final String bname = "binaryfile" + Long.toString(bsize) + ".bin";
		final String bfullpathup = tempDir + bname;
		final String bfullpathdown = tempDir + bname + ".downloadtest";
		// Both paths are registered before the file exists, so tearDown removes them even if
		// writing or a transfer fails.
		cleanupFiles.add(bfullpathup);
		cleanupFiles.add(bfullpathdown);
		System.out.println("Creating test binary file " + bfullpathup + " ...");
		f = new File(bfullpathup);
		try {
			fos = new FileOutputStream(f);
			for (int i = 0; i < bsize; i++) {
				// Writes i mod 256, so byte 300 holds 44. write(int) keeps only the low eight
				// bits.
				fos.write((byte) (i % 256));
			}
		} catch (final FileNotFoundException e) {
			fail("Exception writing binary test file. " + e.getMessage());
		} catch (final IOException e) {
			fail("Exception writing binary test file. " + e.getMessage());
		}
		// Closed before any upload reads the file. A close failure is ignored because the content
		// has already been written.
		if (fos != null) {
			try {
				fos.close();
			} catch (final IOException e) {
			}
		}
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			for (int t = 0; t < allTicketTypes.length; t++) {				
				final String ticketType = allTicketTypes[t];
				// Each case runs twice: once with the explicit server list and once with null
				// servers.
				final String[][] serverspec = { defaultFscAddrPorts, null };
				for (int s = 0; s < serverspec.length; s++) {
					final String[] servers = serverspec[s];
					// A new uploader per combination keeps each run independent of the previous
					// one.
					final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
					final InterfaceFSCWholeFileIOProgress progress = new NoOpProgressIndicator();
					try {
						// The same write ticket is used for upload, append and rollback, so
						// rollback targets the volume file that both calls wrote.
						final String uploadTicket = genTempWriteTicket(ticketType, bname + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						String result = uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers, 
								uploadTicket,
								bfullpathup,
								null
								);
						// Only v100 tickets are appended to. For M050 and F100 the upload result
						// goes to rollback unchanged.
						if (ticketType.equals("v100")) {
							if (TEST_APPEND_OPERATION) {
								// The literal true is passed as the fourth argument. The string
								// append returns replaces the upload result.
								result = uploader.append(
										defaultPolicy, 
										progress, 
										null, 
										true,
										servers, 
										uploadTicket,
										bfullpathup,
										null
										);
							}
						}
						// The read ticket names the same relative file as the write ticket, so
						// this fetches what was just uploaded (and, for v100, appended).
						uploader.download(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								genTempReadTicket(ticketType, bname + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY),
								bfullpathdown,
								null
								);
						// Rollback runs before the comparison, so the volume is rolled back even
						// when the comparison then fails.
						uploader.rollback(servers, uploadTicket, result);
						// Asserts equal length and equal bytes between the local source and the
						// downloaded copy.
						compareFiles(bfullpathup, bfullpathdown, null);
					} catch (final FileNotFoundException e1) {
						fail("Unexpected FileNotFoundException. " + e1.getMessage());
					} catch (final FSCException e1) {
						fail("Unexpected FSCException. " + e1.getMessage());
					}
				}
			}
		}
	}

	private static final String BROWSER_UPLOAD_FILENAME = "browserupload.bin";

	
	/**
	 * 
	 * test asserts that multibyte names are preserved across file not found errors
	 * and that the right errors are raised.
	 * 
	 */
	public void testMultiByteFileNotFoundMessage() {
		if (!haveDirs()) return;
		// One download path is shared by all iterations. Every download here is expected to fail,
		// so the path is registered only once.
		final String downloadpath = tempDir + "evil.downloadtest";
		cleanupFiles.add(downloadpath);
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			for (int t = 0; t < allTicketTypes.length; t++) {
				final String ticketType = allTicketTypes[t];
				final String[][] serverspec = { defaultFscAddrPorts, null };
				for (int s = 0; s < serverspec.length; s++) {
					final String[] servers = serverspec[s];
					final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
					final InterfaceFSCWholeFileIOProgress progress = new NoOpProgressIndicator();
					try {
						// The read ticket names a multibyte file that is not on the volume. The
						// catch requires the HTTP and error codes of
						// ERROR_VOLUME_FILE_NOT_FOUND_4, and requires the name to appear intact in
						// the localized message.
						uploader.download(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								genTempReadTicket(ticketType, SimpleHandlersTest.MULTIBYTE_FILENAME + ".bin", DEFAULT_EXPIRE_TIME, BINARY),
								downloadpath,
								null
								);
						fail("Expected FSCException...");
					} catch (final FileNotFoundException e) {
						// The expected failure is a server-side FSCException, so a local
						// FileNotFoundException fails the test.
						fail("Unexpected Exception: " + e.getMessage());
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						assertEquals("Downlaod filenotfound should have failed differnet http code", FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4.httpCode, e.getHttpCode());
						assertEquals("Downlaod filenotfound should have different fsc error code",     FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4.errorCode, e.getErrorCode());
						assertTrue("Multibyte filename not found in error string.", e.getMessage().indexOf(SimpleHandlersTest.MULTIBYTE_FILENAME) != -1);
					}
				}
			}
		}
	}
	
	
	/**
	 * Checks existence, type and length first, then compares contents chunk by chunk for files up
	 * to 512 MiB and reports progress when a ProgressInfo is given. A mismatch of any kind ends in
	 * fail(), which throws. A true return therefore means the two files matched as far as they
	 * were compared.
	 */
	private boolean compareFiles(final String f1name, final String f2name, final ProgressInfo progress) {
		FileInputStream fis1 = null;
		FileInputStream fis2 = null;
		// Two buffers of the configured size. The second read is capped at read1, so both chunks
		// cover the same byte range.
		final byte[] buff1 = new byte[FSCConstants.getBuffSize()];
		final byte[] buff2 = new byte[FSCConstants.getBuffSize()];
		// Time of the next allowed progress report. Starting at now lets the first chunk report
		// immediately.
		long nextstatus = System.currentTimeMillis();
		
		try {
			final File f1 = new File(f1name);
			final File f2 = new File(f2name);
			// These checks run before any reading, so a size mismatch fails with a clear message
			// instead of a content difference.
			assertTrue("source file does not exist: " + f1name, f1.exists() && f1.isFile());
			assertTrue("dest file does not exist: " + f2name, f2.exists() && f2.isFile());
			assertEquals("Compare files are not equal length", f1.length(), f2.length());
			final long totallength = f1.length();
			
			// Contents are compared only up to 512 MiB (536870912 bytes). The 536870912-byte file
			// is compared in full, while the 4294967296-byte file gets only the length check
			// above.
			if (totallength > 512L * 1024 * 1024) {
				System.out.println("Skipped comparing contents of " + f1name + " with " + f2name + ", as the files are larger than 512MB...");			
			} else {
				System.out.println("Comparing contents of " + f1name + " with " + f2name + ", this may take a while...");
	
				fis1 = new FileInputStream(f1);
				fis2 = new FileInputStream(f2);
				// ProgressInfo is optional. The small-file tests pass null and get no progress
				// output.
				if (progress != null) progress.setTotalBytes(totallength);
				int read1 = 0;
				long bytescompared = 0;
				// read() returns -1 at the end of the stream, so the loop stops at the end of the
				// first file. A zero-length file never enters it, and bytescompared stays 0, which
				// matches its length.
				while ((read1 = fis1.read(buff1)) > 0) {
					// Reading at most read1 bytes keeps the chunks aligned. If a FileInputStream
					// returns fewer bytes, the assertion below treats that as a failure.
					final int read2 = fis2.read(buff2, 0, read1);
					if (read2 > 0) {
						assertEquals("Expected to read the same number of bytes...", read1, read2);
						// Arrays.equals compares the whole buffers, not just read1 bytes. Every
						// earlier pair of reads matched in length and content, so the unused tails
						// are identical and a short final chunk still compares correctly. For a
						// first chunk of n bytes, the failure message names positions 0 and n.
						if (!Arrays.equals(buff1, buff2)) fail("Content is not equal between position " + bytescompared + " and position " + ( bytescompared + read1 ));
						bytescompared += read1;
						final long now = System.currentTimeMillis();
						// Progress is reported at most once per second: after a report at time t,
						// the next is not sent before t + 1000 ms.
						if (progress != null && now >= nextstatus) {
							progress.reportProgress(bytescompared);
							nextstatus = now + 1000;
						}
					} else { // second file ended early
						// Stopping here leaves bytescompared below totallength, so the assertion
						// after the loop fails.
						break;
					}
				}
				// Equal lengths alone don't prove a full pass. This check catches a second stream
				// that ended early.
				assertEquals("Did not compare the expected number of bytes", totallength, bytescompared);
			}
			// Reached only when every assertion passed. The catch branches call fail(), which
			// throws, so they never fall through to the code after the try.
			return true;
		} catch (final FileNotFoundException e) {
			fail("File not found during compare. " + e.getMessage());
		} catch (IOException e) {
			fail("IOException during compare. " + e.getMessage());
		} finally {
			if (fis1 != null) {
				try {
					fis1.close();
				} catch (final IOException e1) {
				}
			}
			if (fis2 != null) {
				try {
					fis2.close();
				} catch (final IOException e1) {
				}
			}
		}
		// fail() throws AssertionFailedError. This call and the return after it only satisfy the
		// compiler's need for a return on every path after the catch blocks.
		fail("Error during compare. ");
		return false;
	}

	/**
	 * 
	 * test downloading a volume file after it has been renamed away in the file system,
	 * which should cause a file not found exception.  Download again after the file has been
	 * restored.  Waits 65 seconds before the rename so that cached file handles idle out.
	 *  
	 *  Disabled by default, takes more than 1 minute to run...
	 * 
	 */
	public void xtestReadDeletedFile() {
		// Disabled by its xtest prefix. Renaming it to start with "test" lets JUnit 3 run it.
		if (!haveDirs()) return;
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			for (int t = 0; t < allTicketTypes.length; t++) {
				final String ticketType = allTicketTypes[t];
				final String[][] serverspec = { defaultFscAddrPorts, null };
				for (int s = 0; s < serverspec.length; s++) {
					final String[] servers = serverspec[s];
					String uploadFileName = null;
					String uploadTicket = null;
					String readTicket = null;
					final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
					final InterfaceFSCWholeFileIOProgress progress = new NoOpProgressIndicator();
					try {
						// The test later renames testDir + uploadedFileName, so it expects the
						// volume to store the upload directly under testDir.
						uploadFileName = fileName64KB;
						final String uploadedFileName  = uploadFileName + ".uploadedtest";
						uploadTicket = genTempWriteTicket(ticketType, uploadedFileName, DEFAULT_EXPIRE_TIME, BINARY);
						// The read and write tickets are made once and reused, so the downloads
						// after the rename and after the restore use the same ticket as the first
						// one.
						readTicket =  genTempReadTicket(ticketType, uploadedFileName, DEFAULT_EXPIRE_TIME, BINARY);
						
						// upload the file
						final String result = uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers, 
								uploadTicket,
								testDir + uploadFileName,
								null
								);
						
						// check we can download it via download()
						final String downloadpath = tempDir + fileName64KB + ".downloadtest";
						cleanupFiles.add(downloadpath);
						uploader.download(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								readTicket,
								downloadpath,
								null
								);
						
						final File orgFile = new File(testDir + uploadedFileName);
						final File saveFile = new File(testDir + uploadedFileName + ".sav"); 
						// Removes any save file left by an earlier run, so the renameTo below is
						// not blocked by an existing target.
						saveFile.delete();

						System.out.println("Sleeping for 65 seconds to allow file handles to idle out...");
						// Waits 65000 ms, five seconds over a minute. An interrupt throws
						// InterruptedException, which the generic catch at the end turns into a
						// failure.
						Thread.sleep(65000);
						if (!orgFile.renameTo(saveFile)) {
							fail("Rename to save file failed.");
						}
						
						// check we can't download it after it has been moved away.
						try {
							// With the file renamed away, the same read ticket must produce
							// ERROR_VOLUME_FILE_NOT_FOUND_4, matching both its HTTP code and its
							// error code.
							uploader.download(
									defaultPolicy, 
									progress, 
									null, 
									servers,
									readTicket,
									downloadpath,
									null
									);
							fail("Download should have failed.");
						} catch (final FSCException fe) {
							System.out.println("Localized FSCException: " + fe.getMessage());
							assertEquals("Downlaod filenotfound should have failed differnet http code", FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4.httpCode, fe.getHttpCode());
							assertEquals("Downlaod filenotfound should have different fsc error code",     FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4.errorCode, fe.getErrorCode());
						}
						
						// rename the file restoring it
						if (!saveFile.renameTo(orgFile)) {
							fail("Rename to original file failed.");
						}
						
						// check we can download it as soon as it is back on the file system.
						uploader.download(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								readTicket,
								downloadpath,
								null
								);
						// Reached only if every step above succeeded. A failure anywhere earlier
						// jumps to the catch and skips this rollback.
						uploader.rollback(servers, uploadTicket, result);
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					} catch (final Exception e) {
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					}
				}
			}
		}
	}
	
	
	/**
	 * exercise the single file upload and rollback API's with bad arguments.
	 *
	 * test asserts:
	 * 
	 * 1. IllegalArgumentException thrown if the parameters are null
	 * 2. FileNotFoundException thrown on file not found
	 * 3. A bad ticket throws FSCException with ERROR_UNKNOWN_TICKET_TYPE
	 * 
	 */
	public void testUploadAndRollbackSingleFileFunctionArguments() {
		// Four argument checks on single-file upload and two on single-file rollback. Each try
		// expects one exception type, and any other type fails the test.
		if (!haveDirs()) return;
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			for (int t = 0; t < allTicketTypes.length; t++) {
				final String ticketType = allTicketTypes[t];
				final String[][] serverspec = { defaultFscAddrPorts, null };
				for (int s = 0; s < serverspec.length; s++) {
					final String[] servers = serverspec[s];
					String uploadFileName = null;
					final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
					final InterfaceFSCWholeFileIOProgress progress = new NoOpProgressIndicator();
					try {
						// All-null arguments must be rejected with IllegalArgumentException.
						uploader.upload(
								(String)   null, 			// policy
								progress, 
								null, 
								(String[]) null,            // servers
								(String)   null,            // ticket
								(String)   null,            // filePath
								(String)   null
								);
						fail("Should have encountered exception passing null args...");
					} catch (final IllegalArgumentException iae) {
						// ok
					} catch (final Exception e) {
						fail("Unexpected exception encountered in null argument test: " + e.toString());
					}
					try {
						// A relative source path that doesn't exist locally. FileNotFoundException
						// is required for every ticket type.
						uploadFileName = "badfilename";
						uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								genTempWriteTicket(ticketType, uploadFileName, DEFAULT_EXPIRE_TIME, BINARY),
								uploadFileName,
								null
								);
						fail("Should have encountered file not found exception...");
					} catch (final FileNotFoundException e) {
						// ok
					} catch (final Exception e) {
						fail("Unexpected exception in file not found test:" + e.toString());
					}
					try {
						// A real source file with a string that no ticket parser accepts. The
						// error carries index 0 because it concerns the first and only ticket.
						uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								"this is not a real ticket!",
								testDir + fileName64KB,
								null
								);
						fail("Bad ticket test should have encountered FSCException...");
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						assertEquals("Unexpected error code", FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode, e.getErrorCode());
						assertEquals("Unexpected error index", 0, e.getErrorIndex());
					} catch (Exception e) {
						fail("Unexpected exception in bad ticket test:" + e.toString());
					}
					try {
						// The casts select the single-ticket rollback overload. All-null arguments
						// must raise IllegalArgumentException.
						uploader.rollback(
								(String[]) null,          // servers
								(String)   null,         // ticketStr
								(String)   null         // result
								);
						fail("Should have encountered exception passing null args...");
					} catch (final IllegalArgumentException iae) {
						// ok
					} catch (final Exception e) {
						fail("Unexpected exception encountered in null argument test: " + e.toString());
					}
					try {
						// Array arguments select the multi-ticket rollback overload even with one
						// element. The unparseable ticket is reported at index 0.
						uploader.rollback(
								servers,
								new String[] { "this is not a real ticket!" },
								new String[] { "howdy!" }
								);
						fail("Bad ticket test should have encountered FSCException...");
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						assertEquals("Unexpected error code", FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode, e.getErrorCode());
						assertEquals("Unexpected error index", 0, e.getErrorIndex());
					} catch (Exception e) {
						fail("Unexpected exception in bad ticket test:" + e.toString());
					}
				}
			}
		}
	}

	
	/**
	 * exercise the upload and rollback API's with zero byte to 64KB files, both with
	 * the server list and without it.
	 *
	 * test asserts:
	 * 
	 * 1. upload, append (v100), download and rollback succeed
	 * 2. rollback with a read ticket fails with ERROR_METHOD_NOT_ALLOWED
	 * 
	 */
	public void testUploadAndRollbackServerArray() {
		// For each ticket type and server list, runs a 0-byte, 1-byte and 64 KB upload cycle, then
		// a second block that checks rollback with a read ticket.
		if (!haveDirs()) return;
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			for (int t = 0; t < allTicketTypes.length; t++) {
				final String ticketType = allTicketTypes[t];
				final String[][] serverspec = { defaultFscAddrPorts, null };
				for (int s = 0; s < serverspec.length; s++) {
					final String[] servers = serverspec[s];
					String uploadFileName = null;
					String uploadTicket = null;
					final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
					final InterfaceFSCWholeFileIOProgress progress = new NoOpProgressIndicator();
					try {
						// The zero-byte upload comes first to cover an empty body. Its result, or
						// the append result for v100, is rolled back before the next size is
						// uploaded.
						uploadFileName = fileName0B;
						uploadTicket = genTempWriteTicket(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						String result = uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								uploadTicket,
								testDir + uploadFileName,
								null
								);
						if (ticketType.equals("v100")) {
							if (TEST_APPEND_OPERATION) {
								result = uploader.append(
										defaultPolicy, 
										progress, 
										null, 
										true,
										servers, 
										uploadTicket,
										testDir + uploadFileName,
										null
										);
							}
						}
						uploader.rollback(servers, uploadTicket, result);
						
						uploadFileName = fileName1B;
						// The 1-byte case prefixes the relative name with a backslash, so a
						// leading Windows separator must be accepted in the ticket path.
						uploadTicket = genTempWriteTicket(ticketType, "\\" + uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						result = uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								uploadTicket,
								testDir + uploadFileName,
								null
								);
						if (ticketType.equals("v100")) {
							if (TEST_APPEND_OPERATION) {
								result = uploader.append(
										defaultPolicy, 
										progress, 
										null, 
										true,
										servers, 
										uploadTicket,
										testDir + uploadFileName,
										null
										);
							}
						}
						uploader.rollback(servers, uploadTicket, result);
						
						uploadFileName = fileName64KB;
						uploadTicket = genTempWriteTicket(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						result = uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								uploadTicket,
								testDir + uploadFileName,
								null
								);
						if (ticketType.equals("v100")) {
							if (TEST_APPEND_OPERATION) {
								result = uploader.append(
										defaultPolicy, 
										progress, 
										null, 
										true,
										servers, 
										uploadTicket,
										testDir + uploadFileName,
										null
										);
							}
						}
						// Only the 64 KB case is downloaded before its rollback. The 0- and 1-byte
						// cases just upload and roll back.
						final String downloadpath = tempDir + fileName64KB + ".downloadtest";
						cleanupFiles.add(downloadpath);
						uploader.download(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								genTempReadTicket(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY),
								downloadpath,
								null
								);
						uploader.rollback(servers, uploadTicket, result);
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					} catch (final Exception e) {
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					}
					// The first block already rolled back its upload of this name, so the file is
					// uploaded afresh here.
					try {
						uploadFileName = fileName64KB;
						uploadTicket = genTempWriteTicket(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						final String result = uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								uploadTicket,
								testDir + uploadFileName,
								null
								);
						final String downloadTicket = genTempReadTicket(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						final String downloadpath = tempDir + fileName64KB + ".downloadtest";
						cleanupFiles.add(downloadpath);
						uploader.download(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								downloadTicket,
								downloadpath,
								null
								);
						try {
							// A read ticket must not be accepted for rollback: both HTTP and error
							// codes must equal ERROR_METHOD_NOT_ALLOWED. The real write ticket
							// then rolls the upload back.
							uploader.rollback(servers, downloadTicket, result);
							fail("Rollback should have failed using read ticket.");
						} catch (final FSCException fe) {
							System.out.println("Localized FSCException: " + fe.getMessage());
							assertEquals("Rollback with read ticket should have failed differnet http code",  FSCConstants.ERROR_METHOD_NOT_ALLOWED.httpCode, fe.getHttpCode());
							assertEquals("Rollback with read ticket should have different fsc error code",    FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode, fe.getErrorCode());
						}
						uploader.rollback(servers, uploadTicket, result);
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					} catch (final Exception e) {
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					}
				}
			}
		}
	}

	/**
	 * exercise the single file upload and rollback API's with zero byte to 64KB files.
	 *
	 * test asserts:
	 * 
	 * 1. upload, append (v100), download and rollback succeed
	 * 2. rollback with a read ticket fails with ERROR_METHOD_NOT_ALLOWED
	 * 
	 */
	public void testUploadAndRollbackSingleFileFunctions() {
		// The body matches testUploadAndRollbackServerArray step for step, including the
		// backslash-prefixed 1-byte name and the read-ticket rollback check.
		if (!haveDirs()) return;
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			for (int t = 0; t < allTicketTypes.length; t++) {
				final String ticketType = allTicketTypes[t];
				final String[][] serverspec = { defaultFscAddrPorts, null };
				for (int s = 0; s < serverspec.length; s++) {
					final String[] servers = serverspec[s];
					String uploadFileName = null;
					String uploadTicket = null;
					final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
					final InterfaceFSCWholeFileIOProgress progress = new NoOpProgressIndicator();
					try {
						uploadFileName = fileName0B;
						uploadTicket = genTempWriteTicket(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						String result = uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								uploadTicket,
								testDir + uploadFileName,
								null
								);
						if (ticketType.equals("v100")) {
							if (TEST_APPEND_OPERATION) {
								result = uploader.append(
										defaultPolicy, 
										progress, 
										null, 
										true,
										servers, 
										uploadTicket,
										testDir + uploadFileName,
										null
										);
							}
						}
						// Each size is rolled back before the next one is uploaded, so within this
						// block at most one test file sits on the volume at a time.
						uploader.rollback(servers, uploadTicket, result);
						
						uploadFileName = fileName1B;
						uploadTicket = genTempWriteTicket(ticketType, "\\" + uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						result = uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								uploadTicket,
								testDir + uploadFileName,
								null
								);
						if (ticketType.equals("v100")) {
							if (TEST_APPEND_OPERATION) {
								result = uploader.append(
										defaultPolicy, 
										progress, 
										null, 
										true,
										servers, 
										uploadTicket,
										testDir + uploadFileName,
										null
										);
							}
						}
						uploader.rollback(servers, uploadTicket, result);
						
						uploadFileName = fileName64KB;
						uploadTicket = genTempWriteTicket(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						result = uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								uploadTicket,
								testDir + uploadFileName,
								null
								);
						if (ticketType.equals("v100")) {
							if (TEST_APPEND_OPERATION) {
								result = uploader.append(
										defaultPolicy, 
										progress, 
										null, 
										true,
										servers, 
										uploadTicket,
										testDir + uploadFileName,
										null
										);
							}
						}
						// Adding the same path on every iteration is harmless because cleanupFiles
						// skips paths that no longer exist.
						final String downloadpath = tempDir + fileName64KB + ".downloadtest";
						cleanupFiles.add(downloadpath);
						uploader.download(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								genTempReadTicket(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY),
								downloadpath,
								null
								);
						uploader.rollback(servers, uploadTicket, result);
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					} catch (final Exception e) {
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					}
					try {
						uploadFileName = fileName64KB;
						uploadTicket = genTempWriteTicket(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						final String result = uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								uploadTicket,
								testDir + uploadFileName,
								null
								);
						final String downloadTicket = genTempReadTicket(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						final String downloadpath = tempDir + fileName64KB + ".downloadtest";
						cleanupFiles.add(downloadpath);
						uploader.download(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								downloadTicket,
								downloadpath,
								null
								);
						try {
							uploader.rollback(servers, downloadTicket, result);
							fail("Rollback should have failed using read ticket.");
						} catch (final FSCException fe) {
							System.out.println("Localized FSCException: " + fe.getMessage());
							assertEquals("Rollback with read ticket should have failed differnet http code",  FSCConstants.ERROR_METHOD_NOT_ALLOWED.httpCode, fe.getHttpCode());
							assertEquals("Rollback with read ticket should have different fsc error code",    FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode, fe.getErrorCode());
						}
						uploader.rollback(servers, uploadTicket, result);
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					} catch (final Exception e) {
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					}
				}
			}
		}
	}

	/**
	 * Same as testUploadAndRollbackSingleFileFunctions but passes a non-default policy value to rollback.
	 * 
	 */
	public void testUploadAndRollbackSingleFileFunctionsWithPolicy() {
		// Only the rollback calls receive this policy. Uploads, appends and downloads keep
		// defaultPolicy.
		final String policy = "SAF";
		if (!haveDirs()) return;
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			for (int t = 0; t < allTicketTypes.length; t++) {
				final String ticketType = allTicketTypes[t];
				final String[][] serverspec = { defaultFscAddrPorts, null };
				for (int s = 0; s < serverspec.length; s++) {
					final String[] servers = serverspec[s];
					String uploadFileName = null;
					String uploadTicket = null;
					final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
					final InterfaceFSCWholeFileIOProgress progress = new NoOpProgressIndicator();
					try {
						uploadFileName = fileName0B;
						uploadTicket = genTempWriteTicket(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						String result = uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								uploadTicket,
								testDir + uploadFileName,
								null
								);
						if (ticketType.equals("v100")) {
							if (TEST_APPEND_OPERATION) {
								result = uploader.append(
										defaultPolicy, 
										progress, 
										null, 
										true,
										servers, 
										uploadTicket,
										testDir + uploadFileName,
										null
										);
							}
						}
						// The four-argument rollback overload takes the policy as its last
						// argument.
						uploader.rollback(servers, uploadTicket, result, policy);
						
						uploadFileName = fileName1B;
						uploadTicket = genTempWriteTicket(ticketType, "\\" + uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						result = uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								uploadTicket,
								testDir + uploadFileName,
								null
								);
						if (ticketType.equals("v100")) {
							if (TEST_APPEND_OPERATION) {
								result = uploader.append(
										defaultPolicy, 
										progress, 
										null, 
										true,
										servers, 
										uploadTicket,
										testDir + uploadFileName,
										null
										);
							}
						}
						uploader.rollback(servers, uploadTicket, result, policy);
						
						uploadFileName = fileName64KB;
						uploadTicket = genTempWriteTicket(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						result = uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								uploadTicket,
								testDir + uploadFileName,
								null
								);
						if (ticketType.equals("v100")) {
							if (TEST_APPEND_OPERATION) {
								result = uploader.append(
										defaultPolicy, 
										progress, 
										null, 
										true,
										servers, 
										uploadTicket,
										testDir + uploadFileName,
										null
										);
							}
						}
						final String downloadpath = tempDir + fileName64KB + ".downloadtest";
						cleanupFiles.add(downloadpath);
						uploader.download(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								genTempReadTicket(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY),
								downloadpath,
								null
								);
						// This one rollback passes null as the policy, so the null case of the
						// four-argument overload is exercised alongside the non-default value.
						uploader.rollback(servers, uploadTicket, result, null);
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					} catch (final Exception e) {
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					}
					try {
						uploadFileName = fileName64KB;
						uploadTicket = genTempWriteTicket(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						final String result = uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								uploadTicket,
								testDir + uploadFileName,
								null
								);
						final String downloadTicket = genTempReadTicket(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						final String downloadpath = tempDir + fileName64KB + ".downloadtest";
						cleanupFiles.add(downloadpath);
						uploader.download(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								downloadTicket,
								downloadpath,
								null
								);
						try {
							// A read-ticket rollback must still fail with ERROR_METHOD_NOT_ALLOWED
							// when a policy is given.
							uploader.rollback(servers, downloadTicket, result, policy);
							fail("Rollback should have failed using read ticket.");
						} catch (final FSCException fe) {
							System.out.println("Localized FSCException: " + fe.getMessage());
							assertEquals("Rollback with read ticket should have failed differnet http code",  FSCConstants.ERROR_METHOD_NOT_ALLOWED.httpCode, fe.getHttpCode());
							assertEquals("Rollback with read ticket should have different fsc error code",    FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode, fe.getErrorCode());
						}
						uploader.rollback(servers, uploadTicket, result, policy);
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					} catch (final Exception e) {
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					}
				}
			}
		}
	}
	
	/**
	 * Test uploading zero byte to 64KB files twice with the same write ticket,
	 * which overwrites the volume file.
	 *
	 * test asserts:
	 * 
	 * 1. FSCException with ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4 thrown if the
	 *    ticket does not allow overwriting the volume file.
	 * 
	 */
	public void testUploadOverwriteConditions() {
		if (!haveDirs()) return;
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			for (int t = 0; t < allTicketTypes.length; t++) {
				final String ticketType = allTicketTypes[t];
				final String[][] serverspec = { defaultFscAddrPorts, null };
				for (int s = 0; s < serverspec.length; s++) {
					final String[] servers = serverspec[s];
					String uploadFileName = null;
					String uploadTicket = null;
					final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
					final InterfaceFSCWholeFileIOProgress progress = new NoOpProgressIndicator();
					FSCTicketCommon ticket = null;
					try {
						// Passed to isFileOverwritableInVolume. The ticket's answer for this value
						// decides which outcome of the second upload counts as correct.
						final boolean replaceFile = false;
						uploadFileName = fileName0B;
						uploadTicket = genTempWriteTicket(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						// Parses the generated ticket string so its overwrite rule can be queried
						// before any upload.
						ticket = FSCTicketConsumerFactory.getTicket(uploadTicket, true);
						String result = uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								uploadTicket,
								testDir + uploadFileName,
								null
								);
						try {
							// A second upload with the same ticket to the same destination. If it
							// succeeds, the assertion requires the ticket to allow overwriting.
							result = uploader.upload(
									defaultPolicy, 
									progress, 
									null, 
									servers,
									uploadTicket,
									testDir + uploadFileName,
									null
									);
							assertTrue("Overwrite should have failed.", ticket.isFileOverwritableInVolume(replaceFile));
						} catch (final FSCException e) {
							System.out.println("Localized FSCException: " + e.getMessage());
							// An FSCException is correct only when the ticket forbids overwriting,
							// and then it must be ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4.
							// When the ticket allows overwriting, any exception is a failure.
							if (!ticket.isFileOverwritableInVolume(replaceFile)) {
								assertEquals("Overwrite should have failed differnet http code", FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4.httpCode, e.getHttpCode());
								assertEquals("Overwrite should have different fsc error code",   FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4.errorCode, e.getErrorCode());
							} else {
								e.printStackTrace();
								fail("Encountered exception: " + e.toString());
							}
						}
						// result holds the second upload's value if that upload succeeded and the
						// first upload's otherwise, so rollback gets the result of the last upload
						// that completed.
						uploader.rollback(servers, uploadTicket, result);
						
						uploadFileName = fileName1B;
						uploadTicket = genTempWriteTicket(ticketType, "\\" + uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						ticket = FSCTicketConsumerFactory.getTicket(uploadTicket, true);
						result = uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								uploadTicket,
								testDir + uploadFileName,
								null
								);
						try {
							result = uploader.upload(
									defaultPolicy, 
									progress, 
									null, 
									servers,
									uploadTicket,
									testDir + uploadFileName,
									null
									);
							assertTrue("Overwrite should have failed.", ticket.isFileOverwritableInVolume(replaceFile));
						} catch (final FSCException e) {
							System.out.println("Localized FSCException: " + e.getMessage());
							if (!ticket.isFileOverwritableInVolume(replaceFile)) {
								assertEquals("Overwrite should have failed differnet http code", FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4.httpCode, e.getHttpCode());
								assertEquals("Overwrite should have different fsc error code",   FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4.errorCode, e.getErrorCode());
							} else {
								e.printStackTrace();
								fail("Encountered exception: " + e.toString());
							}
						}
						uploader.rollback(servers, uploadTicket, result);
						
						uploadFileName = fileName64KB;
						uploadTicket = genTempWriteTicket(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						ticket = FSCTicketConsumerFactory.getTicket(uploadTicket, true);
						result = uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								uploadTicket,
								testDir + uploadFileName,
								null
								);
						try {
							result = uploader.upload(
									defaultPolicy, 
									progress, 
									null, 
									servers,
									uploadTicket,
									testDir + uploadFileName,
									null
									);
							assertTrue("Overwrite should have failed.", ticket.isFileOverwritableInVolume(replaceFile));
						} catch (final FSCException e) {
							System.out.println("Localized FSCException: " + e.getMessage());
							if (!ticket.isFileOverwritableInVolume(replaceFile)) {
								assertEquals("Overwrite should have failed differnet http code", FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4.httpCode, e.getHttpCode());
								assertEquals("Overwrite should have different fsc error code",   FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4.errorCode, e.getErrorCode());
							} else {
								e.printStackTrace();
								fail("Encountered exception: " + e.toString());
							}
						}
						uploader.rollback(servers, uploadTicket, result);
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					} catch (final Exception e) {
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					}
				}
			}
		}
	}

	/**
	 * Copy of testUploadAndRollbackSingleFileFunctions run with nested volume file paths.
	 * 
	 * 
	 */
	public void testUploadAndRollbackSingleFileFunctionsNestedDirectory() {
		if (!haveDirs()) return;
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			for (int t = 0; t < allTicketTypes.length; t++) {
				final String ticketType = allTicketTypes[t];
				final String[][] serverspec = { defaultFscAddrPorts, null };
				for (int s = 0; s < serverspec.length; s++) {
					final String[] servers = serverspec[s];
					String uploadFileName = null;
					String uploadTicket = null;
					final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
					final InterfaceFSCWholeFileIOProgress progress = new NoOpProgressIndicator();
					try {
						// A relative destination three directory levels deep in forward-slash
						// form. The same three sizes are repeated further down with backslashes.
						String nesteddirectory = "some/nested/directory/";
						uploadFileName = fileName0B;
						uploadTicket = genTempWriteTicket(ticketType, nesteddirectory + uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						String result = uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								uploadTicket,
								testDir + uploadFileName,
								null
								);
						if (ticketType.equals("v100")) {
							if (TEST_APPEND_OPERATION) {
								result = uploader.append(
										defaultPolicy, 
										progress, 
										null, 
										true,
										servers, 
										uploadTicket,
										testDir + uploadFileName,
										null
										);
							}
						}
						uploader.rollback(servers, uploadTicket, result);
						
						uploadFileName = fileName1B;
						uploadTicket = genTempWriteTicket(ticketType, nesteddirectory + uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						result = uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								uploadTicket,
								testDir + uploadFileName,
								null
								);
						if (ticketType.equals("v100")) {
							if (TEST_APPEND_OPERATION) {
								result = uploader.append(
										defaultPolicy, 
										progress, 
										null, 
										true,
										servers, 
										uploadTicket,
										testDir + uploadFileName,
										null
										);
							}
						}
						uploader.rollback(servers, uploadTicket, result);
						
						uploadFileName = fileName64KB;
						uploadTicket = genTempWriteTicket(ticketType, nesteddirectory + uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						result = uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								uploadTicket,
								testDir + uploadFileName,
								null
								);
						if (ticketType.equals("v100")) {
							if (TEST_APPEND_OPERATION) {
								result = uploader.append(
										defaultPolicy, 
										progress, 
										null, 
										true,
										servers, 
										uploadTicket,
										testDir + uploadFileName,
										null
										);
							}
						}
						final String downloadpath = tempDir + fileName64KB + ".downloadtest";
						cleanupFiles.add(downloadpath);
						uploader.download(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								genTempReadTicket(ticketType, nesteddirectory + uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY),
								downloadpath,
								null
								);
						uploader.rollback(servers, uploadTicket, result);

						// windows style paths
						nesteddirectory = "\\some\\nested\\directory\\";
						// The second pass repeats the three sizes with a leading backslash and
						// backslash separators. Both path styles must resolve to a location the
						// later read ticket can find.
						uploadFileName = fileName0B;
						uploadTicket = genTempWriteTicket(ticketType, nesteddirectory + uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						result = uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								uploadTicket,
								testDir + uploadFileName,
								null
								);
						if (ticketType.equals("v100")) {
							if (TEST_APPEND_OPERATION) {
								result = uploader.append(
										defaultPolicy, 
										progress, 
										null, 
										true,
										servers, 
										uploadTicket,
										testDir + uploadFileName,
										null
										);
							}
						}
						uploader.rollback(servers, uploadTicket, result);
						
						uploadFileName = fileName1B;
						uploadTicket = genTempWriteTicket(ticketType, nesteddirectory + uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						result = uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								uploadTicket,
								testDir + uploadFileName,
								null
								);
						if (ticketType.equals("v100")) {
							if (TEST_APPEND_OPERATION) {
								result = uploader.append(
										defaultPolicy, 
										progress, 
										null, 
										true,
										servers, 
										uploadTicket,
										testDir + uploadFileName,
										null
										);
							}
						}
						uploader.rollback(servers, uploadTicket, result);
						
						uploadFileName = fileName64KB;
						uploadTicket = genTempWriteTicket(ticketType, nesteddirectory + uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
						result = uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								uploadTicket,
								testDir + uploadFileName,
								null
								);
						if (ticketType.equals("v100")) {
							if (TEST_APPEND_OPERATION) {
								result = uploader.append(
										defaultPolicy, 
										progress, 
										null, 
										true,
										servers, 
										uploadTicket,
										testDir + uploadFileName,
										null
										);
							}
						}
						// downloadpath was declared and registered in the forward-slash pass above
						// and is reused here.
						uploader.download(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								genTempReadTicket(ticketType, nesteddirectory + uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY),
								downloadpath,
								null
								);
						uploader.rollback(servers, uploadTicket, result);
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					} catch (final Exception e) {
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					}
				}
			}
		}
	}
	
	
	/**
	 * exercise the multiple file upload and rollback API's with bad arguments.
	 *
	 * test asserts:
	 * 
	 * 1. IllegalArgumentException thrown if the array parameters are null or of different sizes
	 * 2. FileNotFoundException thrown on file not found
	 * 3. A bad ticket throws FSCException with ERROR_UNKNOWN_TICKET_TYPE and the index of the bad ticket
	 * 
	 */
	public void testUploadAndRollbackMultipleFileFunctionsArguments() {
		// The multi-file counterpart of the single-file argument test. It adds a length mismatch
		// check and a bad ticket at index 1 to show that errors name the failing array position.
		if (!haveDirs()) return;
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			for (int t = 0; t < allTicketTypes.length; t++) {
				final String ticketType = allTicketTypes[t];
				final String[][] serverspec = { defaultFscAddrPorts, null };
				for (int s = 0; s < serverspec.length; s++) {
					final String[] servers = serverspec[s];
					final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
					final InterfaceFSCWholeFileIOProgress progress = new NoOpProgressIndicator();
					try {
						uploader.upload(
								(String)   null,       // policy
								progress, 
								null, 
								(String[]) null,       // servers
								(String[]) null,       // uploadTickets
								(String[]) null,       // filePaths
								(String)   null
								);
						fail("Should have encountered exception passing null args...");
					} catch (final IllegalArgumentException iae) {
						// ok
					} catch (final Exception e) {
						fail("Unexpected exception encountered in null argument test: " + e.toString());
					}
					try {
						// The tickets and paths arrays differ in length, 3 against 2, which must
						// raise IllegalArgumentException.
						uploader.upload(
								"there",
								null,       // progress
								null, 
								new String[] {"once"}, //servers 
								new String[] {"was", "a", "man"}, //ticket strings
								new String[] {"from", "nantucket"}, // file paths
								(String)   null
								);
						fail("Should have encountered in different sized array test...");
					} catch (final IllegalArgumentException iae) {
						// ok
					} catch (final Exception e) {
						fail("Unexpected exception encountered in different sized array test: " + e.toString());
					}
					// no matter what ticket type is used, the file should not be found
					try {
						uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								new String[] { genTempWriteTicket(ticketType, "doesn't matter", DEFAULT_EXPIRE_TIME, BINARY) },
								new String[] { "badfilename" },
								null
								);
						fail("Should have encountered file not found exception...");
					} catch (final FileNotFoundException e) {
						// ok
					} catch (final Exception e) {
						fail("Unexpected exception in file not found test:" + e.toString());
					}
					try {
						uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								new String[] { "this is not a real ticket!" },
								new String[] { testDir + fileName64KB },
								null
								);
						fail("Bad ticket test should have encountered FSCException...");
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						assertEquals("Unexpected error code", FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode, e.getErrorCode());
						assertEquals("Unexpected error index", 0, e.getErrorIndex());
					} catch (final Exception e) {
						fail("Unexpected exception in bad ticket test:" + e.toString());
					}
					try {
						// The first ticket is valid and the second is unparseable, so the required
						// index 1 shows that multi-file errors point at the offending position.
						uploader.upload(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								new String[] { genTempWriteTicket(ticketType, "doesn't matter", DEFAULT_EXPIRE_TIME, BINARY), "this is not a real ticket!" },
								new String[] { testDir + fileName64KB, testDir + fileName64KB },
								null
								);
						fail("Bad ticket test should have encountered FSCException...");
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						assertEquals("Unexpected error code", FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode, e.getErrorCode());
						assertEquals("Unexpected error index", 1, e.getErrorIndex());
					} catch (final Exception e) {
						fail("Unexpected exception in bad ticket test:" + e.toString());
					}
					try {
						uploader.rollback(
								(String[]) null,    // servers
								(String[]) null,    // uploadTickets
								(String[]) null     // results
								);
						fail("Should have encountered exception passing null args...");
					} catch (final IllegalArgumentException iae) {
						// ok
					} catch (final Exception e) {
						fail("Unexpected exception encountered in null argument test: " + e.toString());
					}
					try {
						uploader.rollback(
								servers,
								new String[] { "this is not a real ticket!" },
								new String[] { "portnoy" }
								);
						fail("Bad ticket test should have encountered FSCException...");
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						assertEquals("Unexpected error code", FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode, e.getErrorCode());
						assertEquals("Unexpected error index", 0, e.getErrorIndex());
					} catch (final Exception e) {
						fail("Unexpected exception in bad ticket test:" + e.toString());
					}
				}
			}
		}
	}

	/**
	 * exercise the multiple file upload and rollback API's with zero byte to 64KB files.
	 *
	 * test asserts:
	 * 
	 * 1. upload, append (v100) and rollback succeed
	 * 2. A corrupted ticket throws FSCException with ERROR_TICKET_VALIDATION_FAIL and the index of the bad ticket,
	 *    also with a Japanese locale set
	 * 
	 */
	public void testUploadAndRollbackMultipleFileFunctions() {
		if (!haveDirs()) return;
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			for (int t = 0; t < allTicketTypes.length; t++) {
				final String ticketType = allTicketTypes[t];
				final String[][] serverspec = { defaultFscAddrPorts, null };
				for (int s = 0; s < serverspec.length; s++) {
					final String[] servers = serverspec[s];
					final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
					final InterfaceFSCWholeFileIOProgress progress = new NoOpProgressIndicator();
					try {
						// First a two-file batch with plain upload and rollback, then a four-file
						// batch from 0 bytes to 64 KB, which v100 also appends to.
						String[] uploaddestfiles =  { fileName16KB, fileName64KB };
						String[] uploadsrcfiles =  { testDir + uploaddestfiles[0], testDir + uploaddestfiles[1] };
						String[] uploadtickets =  {
								genTempWriteTicket(ticketType, uploaddestfiles[0] + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY),
								genTempWriteTicket(ticketType, uploaddestfiles[1] + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY)
						};
						String[] results = uploader.upload(
								defaultPolicy, 
								progress,
								null, 
								servers,
								uploadtickets,
								uploadsrcfiles,
								null
								);
						// results is parallel to uploadtickets, one entry per ticket, which is the
						// shape the array form of rollback expects.
						uploader.rollback(servers, uploadtickets, results);
						
						uploaddestfiles =  new String[] { fileName0B, fileName1B, fileName16KB, fileName64KB };
						uploadsrcfiles =  new String[] { testDir + uploaddestfiles[0], testDir + uploaddestfiles[1], testDir + uploaddestfiles[2], testDir + uploaddestfiles[3] };
						uploadtickets =  new String[] {
								genTempWriteTicket(ticketType, uploaddestfiles[0] + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY),
								genTempWriteTicket(ticketType, uploaddestfiles[1] + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY),
								genTempWriteTicket(ticketType, uploaddestfiles[2] + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY),
								genTempWriteTicket(ticketType, uploaddestfiles[3] + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY)
						};
						results = uploader.upload(
								defaultPolicy, 
								progress,
								null, 
								servers,
								uploadtickets,
								uploadsrcfiles,
								null
								);
						if (ticketType.equals("v100")) {
							if (TEST_APPEND_OPERATION) {
								results = uploader.append(
										defaultPolicy, 
										progress,
										null, 
										true,
										servers,
										uploadtickets,
										uploadsrcfiles,
										null
										);
							}
						}
						uploader.rollback(servers, uploadtickets, results);
						
						String saveTicket = uploadtickets[3];
						// Replaces the first three characters with "bad" and keeps the length. The
						// required error is ERROR_TICKET_VALIDATION_FAIL rather than
						// ERROR_UNKNOWN_TICKET_TYPE, and it must name index 3.
						uploadtickets[3] = "bad" + uploadtickets[3].substring(3);
						try {
							results = uploader.upload(
									defaultPolicy, 
									progress,
									null, 
									servers,
									uploadtickets,
									uploadsrcfiles,
									null
									);
							fail("Expected FSCException");
						} catch (final FSCException e) {
							System.out.println("Localized FSCException: " + e.getMessage());
							assertEquals("Unexpected error code", FSCConstants.ERROR_TICKET_VALIDATION_FAIL.errorCode, e.getErrorCode());
							assertEquals("Unexpected error index", 3, e.getErrorIndex());
						} catch (final Exception e) {
							fail("Unexpected exception bad nested ticket test:" + e.toString());
						}
						// Restores the valid ticket. The batch is then uploaded again so the next
						// check has real results to roll back.
						uploadtickets[3] = saveTicket;		

						results = uploader.upload(
								defaultPolicy, 
								progress,
								null, 
								servers,
								uploadtickets,
								uploadsrcfiles,
								null
								);
						saveTicket = uploadtickets[3];
						// The same corruption applied to rollback. The batch stays on the volume
						// after the failed rollback and is removed by the rollback after the
						// ticket is restored.
						uploadtickets[3] = "bad" + uploadtickets[3].substring(3);
						try {
							uploader.rollback(servers, uploadtickets, results);
							fail("Expected FSCException");
						} catch (final FSCException e) {
							System.out.println("Localized FSCException: " + e.getMessage());
							assertEquals("Unexpected error code", FSCConstants.ERROR_TICKET_VALIDATION_FAIL.errorCode, e.getErrorCode());
							assertEquals("Unexpected error index", 3, e.getErrorIndex());
						} catch (final Exception e) {
							fail("Unexpected exception bad nested ticket test:" + e.toString());
						}
						uploadtickets[3] = saveTicket;		
						uploader.rollback(servers, uploadtickets, results);
						
						// With a Japanese locale set on the uploader, the same corrupted rollback
						// must give the same code and index as with the default locale.
						uploader.setLocale(new Locale("ja", "JP"));
						results = uploader.upload(
								defaultPolicy, 
								progress,
								null, 
								servers,
								uploadtickets,
								uploadsrcfiles,
								null
								);
						saveTicket = uploadtickets[3];
						uploadtickets[3] = "bad" + uploadtickets[3].substring(3);
						try {
							uploader.rollback(servers, uploadtickets, results);
							fail("Expected FSCException");
						} catch (final FSCException e) {
							System.out.println("Localized FSCException: " + e.getMessage());
							assertEquals("Unexpected error code", FSCConstants.ERROR_TICKET_VALIDATION_FAIL.errorCode, e.getErrorCode());
							assertEquals("Unexpected error index", 3, e.getErrorIndex());
						} catch (final Exception e) {
							fail("Unexpected exception bad nested ticket test:" + e.toString());
						}
						uploadtickets[3] = saveTicket;		
						uploader.rollback(servers, uploadtickets, results);
						// Resets the locale, although the next iteration gets a fresh uploader
						// from getUploader anyway.
						uploader.setLocale((Locale)null);
						
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					} catch (final Exception e) {
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					}
				}
			}
		}
	}

	
	/**
	 * Test calling the download API for single files with good tickets and bad arguments.
	 *    
	 * test verifies that download with good tickets works
	 * test verifies that download with a good ticket but bad volume fails
	 *
	 * test asserts:
	 * 
	 * 1. IllegalArgumentException thrown if the parameters are null
	 * 2. A bad ticket throws FSCException with ERROR_UNKNOWN_TICKET_TYPE
	 * 3. A bad volume throws FSCException with ERROR_NO_ROUTE_3
	 * 
	 */
	public void testDownloadSingleFiles() {
		if (!haveDirs()) return;
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			for (int t = 0; t < allTicketTypes.length; t++) {
				final String ticketType = allTicketTypes[t];
				final String[][] serverspec = { defaultFscAddrPorts, null };
				for (int s = 0; s < serverspec.length; s++) {
					final String[] servers = serverspec[s];
					String fileName = null;
					final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
					final InterfaceFSCWholeFileIOProgress progress = new NoOpProgressIndicator();
					try {
						// Null servers, ticket and path must raise IllegalArgumentException even
						// with a real policy and progress indicator.
						uploader.download(
								defaultPolicy, 
								progress,
								null, 
								(String[]) null,
								(String)   null,
								(String)   null,
								(String)   null
								);
						fail("Should have encountered exception passing null args...");
					} catch (final IllegalArgumentException iae) {
						// ok
					} catch (final Exception e) {
						fail("Unexpected exception encountered in null argument test: " + e.toString());
					}
					try {
						final String downloadpath = tempDir + fileName64KB + ".downloadtest";
						cleanupFiles.add(downloadpath);
						uploader.download(
								defaultPolicy, 
								progress,
								null, 
								servers,
								"this is not a real ticket!",
								downloadpath,
								null
								);
						fail("Bad ticket test should have encountered FSCException...");
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						assertEquals("Unexpected error code", FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode, e.getErrorCode());
						assertEquals("Unexpected error index", 0, e.getErrorIndex());
					} catch (Exception e) {
						fail("Unexpected exception in bad ticket test:" + e.toString());
					}
					// no matter what ticket type is used, the volume should not be found
					try {
						final String downloadpath = tempDir + fileName0B + ".downloadtest";
						cleanupFiles.add(downloadpath);
						// The ticket's volume id is one no server routes to, so the call must fail
						// with ERROR_NO_ROUTE_3 at index 0. The file name with "x" appended is
						// irrelevant to that error.
						uploader.download(
								defaultPolicy,
								progress,
								null,
								servers,
								genTempReadTicket(ticketType, fileName0B + "x", DEFAULT_EXPIRE_TIME, BINARY, "fms.site.example", "badvolume"),
								downloadpath,
								null
								);
						fail("Bad volume test should have encountered FSCException...");
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						assertEquals("Unexpected error code", FSCConstants.ERROR_NO_ROUTE_3.errorCode, e.getErrorCode());
						assertEquals("Unexpected error index", 0, e.getErrorIndex());
					} catch (Exception e) {
						fail("Unexpected exception in bad ticket test:" + e.toString());
					}
					try {
						// These read tickets name the pre-made files directly, without the
						// .uploadedtest suffix, so the downloads read the original test files.
						fileName = tempDir + fileName0B + ".downloadtest";
						cleanupFiles.add(fileName);
						uploader.download(
								defaultPolicy, 
								progress,
								null, 
								servers,
								genTempReadTicket(ticketType, fileName0B, DEFAULT_EXPIRE_TIME, BINARY),
								fileName,
								null
								);
						
						fileName = tempDir + fileName1B + ".downloadtest";
						cleanupFiles.add(fileName);
						uploader.download(
								defaultPolicy, 
								progress,
								null, 
								servers,
								genTempReadTicket(ticketType, fileName1B, DEFAULT_EXPIRE_TIME, BINARY),
								fileName,
								null
								);
						
						fileName = tempDir + fileName64KB + ".downloadtest";
						cleanupFiles.add(fileName);
						uploader.download(
								defaultPolicy, 
								progress,
								null, 
								servers,
								genTempReadTicket(ticketType, fileName64KB, DEFAULT_EXPIRE_TIME, BINARY),
								fileName,
								null
								);
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					} catch (Exception e) {
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					}
				}
			}
		}
	}

	/**
	 * Test calling the download API for single files with a bad address
	 *
	 */
	public void testDownloadSingleFilesBadAddress() {
		if (!haveDirs()) return;
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			for (int t = 0; t < allTicketTypes.length; t++) {
				final String ticketType = allTicketTypes[t];
				String fileName = null;
				final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
				final InterfaceFSCWholeFileIOProgress progress = new NoOpProgressIndicator();
				// A single loopback address with no fallback entries. Only the exception type is
				// checked, not its code.
				final String[] badAddress = { "http://127.0.0.1:4440", };
				try {
					fileName = tempDir + fileName0B + ".downloadtest";
					cleanupFiles.add(fileName);
					uploader.download(
							defaultPolicy, 
							progress,
							null, 
							badAddress,
							genTempReadTicket(ticketType, fileName0B, DEFAULT_EXPIRE_TIME, BINARY),
							fileName,
							null
							);
					fail("Expected an exception!");
				} catch (final FSCException e) {
					System.out.println("Localized FSCException: " + e.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
					fail("Encountered exception: " + e.toString());
				}
			}
		}
	}


	/**
	 * 
	 * Test calling the filesize API for single files with good, bad and null arguments
	 *    
	 * test verifies that filesize with good tickets and valid files returns the file sizes
	 * test verifies that filesize with a good ticket but bad volume fails
	 *
	 * test asserts:
	 * 
	 * 1. IllegalArgumentException thrown if the parameters are null
	 * 2. A bad ticket throws FSCException with ERROR_UNKNOWN_TICKET_TYPE
	 * 3. A bad volume throws FSCException with ERROR_NO_ROUTE_3
	 * 
	 */
	public void testFileSizeSingleFiles() {
		if (!haveDirs()) return;
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			for (int t = 0; t < allTicketTypes.length; t++) {
				final String ticketType = allTicketTypes[t];
				final String[][] serverspec = { defaultFscAddrPorts, null };
				for (int s = 0; s < serverspec.length; s++) {
					final String[] servers = serverspec[s];
					String fileName = null;
					final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
					final InterfaceFSCWholeFileIOProgress progress = new NoOpProgressIndicator();
					try {
						// filesize reports through a caller-supplied long[1], and element 0
						// receives the size. All-null arguments must be rejected first.
						uploader.filesize(
								defaultPolicy, 
								(String[]) null,
								(String)   null,
								(long[])   null
								);
						fail("Should have encountered exception passing null args...");
					} catch (final IllegalArgumentException iae) {
						// ok
					} catch (final Exception e) {
						fail("Unexpected exception encountered in null argument test: " + e.toString());
					}
					try {
						long[] strFileSize = new long[1];
						uploader.filesize(
								defaultPolicy, 
								servers,
								"this is not a real ticket!",
								strFileSize
								);
						fail("Bad ticket test should have encountered FSCException...");
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						assertEquals("Unexpected error code", FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode, e.getErrorCode());
						assertEquals("Unexpected error index", 0, e.getErrorIndex());
					} catch (Exception e) {
						fail("Unexpected exception in bad ticket test:" + e.toString());
					}
					// no matter what ticket type is used, the volume should not be found
					try {
						long[] strFileSize = new long[1];
						uploader.filesize(
								defaultPolicy,
								servers,
								genTempReadTicket(ticketType, fileName0B + "x", DEFAULT_EXPIRE_TIME, BINARY, "fms.site.example", "badvolume"),
								strFileSize
								);
						fail("Bad volume test should have encountered FSCException...");
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						// As with download, an unroutable volume must give ERROR_NO_ROUTE_3 at
						// index 0.
						assertEquals("Unexpected error code", FSCConstants.ERROR_NO_ROUTE_3.errorCode, e.getErrorCode());
						assertEquals("Unexpected error index", 0, e.getErrorIndex());
					} catch (Exception e) {
						fail("Unexpected exception in bad ticket test:" + e.toString());
					}
					try {
						long[] strFileSize = new long[1];
						uploader.filesize(
								defaultPolicy, 
								servers,
								genTempReadTicket(ticketType, fileName0B, DEFAULT_EXPIRE_TIME, BINARY),
								strFileSize
								);
						// The same array is reused, and each call overwrites element 0, giving 0,
						// 1 and 65536 (1024 * 64) for the three files in turn.
						assertEquals(0L, strFileSize[0]);
						
						uploader.filesize(
								defaultPolicy, 
								servers,
								genTempReadTicket(ticketType, fileName1B, DEFAULT_EXPIRE_TIME, BINARY),
								strFileSize
								);
						assertEquals(1L, strFileSize[0]);
						
						uploader.filesize(
								defaultPolicy, 
								servers,
								genTempReadTicket(ticketType, fileName64KB, DEFAULT_EXPIRE_TIME, BINARY),
								strFileSize
								);
						assertEquals(1024L * 64L, strFileSize[0]);
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					} catch (Exception e) {
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					}
				}
			}
		}
	}

	
	
	/**
	 * Test calling the filesize API for single files with a bad address
	 */
	public void testFileSizeSingleFilesBadAddress() {
		if (!haveDirs()) return;
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			for (int t = 0; t < allTicketTypes.length; t++) {
				final String ticketType = allTicketTypes[t];
				String fileName = null;
				final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
				final InterfaceFSCWholeFileIOProgress progress = new NoOpProgressIndicator();
				final String[] badAddress = { "http://127.0.0.1:4440", };
				try {
					long[] strFileSize = new long[1];
					// Same single-address setup as testDownloadSingleFilesBadAddress, applied to
					// filesize. Only the FSCException type is checked.
					uploader.filesize(
							defaultPolicy, 
							badAddress,
							genTempReadTicket(ticketType, fileName0B, DEFAULT_EXPIRE_TIME, BINARY),
							strFileSize
							);
					fail("Expected an exception!");
				} catch (final FSCException e) {
					System.out.println("Localized FSCException: " + e.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
					fail("Encountered exception: " + e.toString());
				}
			}
		}
	}

	
	/**
	 * exercise the multiple file download API with good and bad arguments.
	 *    
	 * test asserts:
	 * 
	 * 1. IllegalArgumentException thrown if the array parameters are null or of different sizes
	 * 2. A bad ticket throws FSCException with ERROR_UNKNOWN_TICKET_TYPE and the index of the bad ticket
	 * 3. An expired ticket throws FSCException with ERROR_TICKET_EXPIRED and the index of the expired ticket
	 * 
	 */
	public void testDownloadMultipleFiles() {
		if (!haveDirs()) return;
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			for (int t = 0; t < allTicketTypes.length; t++) {
				final String ticketType = allTicketTypes[t];
				final String[][] serverspec = { defaultFscAddrPorts, null };
				for (int s = 0; s < serverspec.length; s++) {
					final String[] servers = serverspec[s];
					final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
					final InterfaceFSCWholeFileIOProgress progress = new NoOpProgressIndicator();
					try {
						// Every argument is null, including policy and progress, and the call must
						// raise IllegalArgumentException.
						uploader.download(
								(String)   null,      // policy
								null,              	  // progress
								null, 
								(String[]) null,      // servers
								(String[]) null,      // downloadTickets
								(String[]) null,      // filePaths
								(String)   null
								);
						fail("Should have encountered exception passing null args...");
					} catch (final IllegalArgumentException iae) {
						// ok
					} catch (final Exception e) {
						fail("Unexpected exception encountered in null argument test: " + e.toString());
					}
					try {
						uploader.download(
								"there",
								progress, 
								null, 
								new String[] {"once"}, //servers 
								new String[] {"was", "a", "man"},              //ticket strings
								new String[] {"from", "nantucket"}, // file paths
								(String)   null
								);
						fail("Should have encountered in different sized array test...");
					} catch (final IllegalArgumentException iae) {
						// ok
					} catch (final Exception e) {
						fail("Unexpected exception encountered in different sized array test: " + e.toString());
					}
					try {
						uploader.download(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								new String[] { "this is not a real ticket!" },
								new String[] { tempDir + fileName64KB },
								null
								);
						fail("Bad ticket test should have encountered FSCException...");
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						assertEquals("Unexpected error code", FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode, e.getErrorCode());
						assertEquals("Unexpected error index", 0, e.getErrorIndex());
					} catch (Exception e) {
						fail("Unexpected exception in bad ticket test:" + e.toString());
					}
					try {
						uploader.download(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								new String[] { genTempReadTicket(ticketType, fileName0B, DEFAULT_EXPIRE_TIME, BINARY), "this is a bad ticket" },
								new String[] { tempDir + fileName64KB,  tempDir + fileName64KB },
								null
								);
						fail("Bad ticket test should have encountered FSCException...");
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						assertEquals("Unexpected error code", FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode, e.getErrorCode());
						assertEquals("Unexpected error index", 1, e.getErrorIndex());
					} catch (Exception e) {
						fail("Unexpected exception in bad ticket test:" + e.toString());
					}
					try {
						uploader.download(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								new String[] { genTempReadTicket(ticketType, "bogusname1", -10, BINARY), genTempReadTicket(ticketType, fileName0B, DEFAULT_EXPIRE_TIME, BINARY) },
								new String[] { tempDir + fileName64KB,  tempDir + fileName64KB },
								null
								);
						fail("Bad ticket test should have encountered FSCException...");
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						assertEquals("Unexpected error code", FSCConstants.ERROR_TICKET_EXPIRED.errorCode, e.getErrorCode());
						assertEquals("Unexpected error index", 0, e.getErrorIndex());
					} catch (Exception e) {
						fail("Unexpected exception in bad ticket test:" + e.toString());
					}
					try {
						uploader.download(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								new String[] { genTempReadTicket(ticketType, fileName0B, DEFAULT_EXPIRE_TIME, BINARY), genTempReadTicket(ticketType, "bogusname1", -10, BINARY)},
								new String[] { tempDir + fileName64KB,  tempDir + fileName64KB },
								null
								);
						fail("Bad ticket test should have encountered FSCException...");
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						assertEquals("Unexpected error code", FSCConstants.ERROR_TICKET_EXPIRED.errorCode, e.getErrorCode());
						assertEquals("Unexpected error index", 1, e.getErrorIndex());
					} catch (Exception e) {
						fail("Unexpected exception in bad ticket test:" + e.toString());
					}
					try {
						// Four good tickets for the pre-made files. Each download path is
						// registered before the call so tearDown removes them.
						String[] downloadfiles =  { tempDir + fileName0B + ".downloadtest",
								tempDir + fileName1B + ".downloadtest",
								tempDir + fileName16KB + ".downloadtest",
								tempDir + fileName64KB + ".downloadtest"
						};
						addToCleanupList(downloadfiles);
						
						String[] tickets =  {
								genTempReadTicket(ticketType, fileName0B, DEFAULT_EXPIRE_TIME, BINARY),
								genTempReadTicket(ticketType, fileName1B, DEFAULT_EXPIRE_TIME, BINARY),
								genTempReadTicket(ticketType, fileName16KB, DEFAULT_EXPIRE_TIME, BINARY),
								genTempReadTicket(ticketType, fileName64KB, DEFAULT_EXPIRE_TIME, BINARY)
						};
						uploader.download(
								defaultPolicy, 
								progress, 
								null, 
								servers,
								tickets,
								downloadfiles,
								null
								);
						
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					} catch (Exception e) {
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					}
				}
			}
		}
	}
	
	
	/**
	 * upload and rollback a set of small files together with a 500MB file.
	 *    
	 * Disabled by default, takes too long to run...
	 * 
	 */
	public void xtestUploadBigFiles500MB() {
		if (!haveDirs()) return;
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			for (int t = 0; t < allTicketTypes.length; t++) {
				final String ticketType = allTicketTypes[t];
				final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
				// ConsoleProgressIndicator prints progress to the console during the long upload.
				final InterfaceFSCWholeFileIOProgress progress = new ConsoleProgressIndicator("Uploading");
				try {
					// The 0- and 1-byte files appear twice, and their tickets use the same
					// ".uploadtest" destination names, so positions 0 and 3, and 1 and 4, write
					// the same volume file.
					String[] uploadfiles =  { testDir + fileName0B, testDir + fileName1B, testDir + fileName500MB, testDir + fileName0B, testDir + fileName1B};
					String[] tickets =  {
							genTempWriteTicket(ticketType, fileName0B + ".uploadtest", DEFAULT_EXPIRE_TIME, BINARY),
							genTempWriteTicket(ticketType, fileName1B + ".uploadtest", DEFAULT_EXPIRE_TIME, BINARY),
							genTempWriteTicket(ticketType, fileName500MB + ".uploadtest", DEFAULT_EXPIRE_TIME, BINARY),
							genTempWriteTicket(ticketType, fileName0B + ".uploadtest", DEFAULT_EXPIRE_TIME, BINARY),
							genTempWriteTicket(ticketType, fileName1B + ".uploadtest", DEFAULT_EXPIRE_TIME, BINARY)
					};
						String[] results = uploader.upload(
								defaultPolicy, 
								progress,
								null, 
								defaultFscAddrPorts,
								tickets,
								uploadfiles,
								null
								);
						// Only the explicit server list is used here, not the null variant.
						uploader.rollback(defaultFscAddrPorts, tickets, results);
				} catch (final FSCException e) {
					System.out.println("Localized FSCException: " + e.getMessage());
					e.printStackTrace();
					fail("Encountered exception: " + e.toString());
				} catch (Exception e) {
					e.printStackTrace();
					fail("Encountered exception: " + e.toString());
				}
			}
		}
	}
	
	
	/**
	 * upload and rollback a set of small files together with a 2GB file.
	 *    
	 * Disabled by default, takes too long to run...
	 * 
	 */
	public void xtestUploadHugeFiles2GB() {
		if (!haveDirs()) return;
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			for (int t = 0; t < allTicketTypes.length; t++) {
				final String ticketType = allTicketTypes[t];
				final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
				final InterfaceFSCWholeFileIOProgress progress = new ConsoleProgressIndicator("Uploading");
				try {
					String[] uploadfiles =  { testDir + fileName0B, testDir + fileName1B, testDir + fileName2GB, testDir + fileName0B, testDir + fileName1B};
					String[] tickets =  {
							genTempWriteTicket(ticketType, fileName0B + ".uploadtest", DEFAULT_EXPIRE_TIME, BINARY),
							genTempWriteTicket(ticketType, fileName1B + ".uploadtest", DEFAULT_EXPIRE_TIME, BINARY),
							genTempWriteTicket(ticketType, fileName2GB + ".uploadtest", DEFAULT_EXPIRE_TIME, BINARY),
							genTempWriteTicket(ticketType, fileName0B + ".uploadtest", DEFAULT_EXPIRE_TIME, BINARY),
							genTempWriteTicket(ticketType, fileName1B + ".uploadtest", DEFAULT_EXPIRE_TIME, BINARY)
					};
						String[] results = uploader.upload(
								defaultPolicy, 
								progress,
								null, 
								defaultFscAddrPorts,
								tickets,
								uploadfiles,
								null
								);
						uploader.rollback(defaultFscAddrPorts, tickets, results);
				} catch (final FSCException e) {
					System.out.println("Localized FSCException: " + e.getMessage());
					e.printStackTrace();
					fail("Encountered exception: " + e.toString());
				} catch (Exception e) {
					e.printStackTrace();
					fail("Encountered exception: " + e.toString());
				}
			}
		}
	}
	
	
	/**
	 * upload a set of small files together with a 4GB file; skipped if the 4GB test file is missing.
	 * 
	 */
	public void testUploadHugeFiles4GB() {
		
		// Decided at class load. A missing file prints DEFERRED and returns, which JUnit counts as
		// a pass.
		if(!FOURGB_FILE_EXISTS) {
			System.out.println("\nDEFERRED: " + getName() + " skipped.  No large test file in FMSTestExplodedWar.\n");
			return;
		}

		// Only M050 tickets are used for the 4 GB upload.
		uploadHugeFile(fileName4GB, new String[] { "M050"} );
	}
	
	
	
	/**
	 * Disabled by default, takes too long to run...
	 * 
	 */
	public void xtestUploadHugeFiles8GB() {
		
		// Same guard as the 4 GB test, using the 8 GB flag.
		if(!EIGHTGB_FILE_EXISTS) {
			System.out.println("\nDEFERRED: " + getName() + " skipped.  No large test file in FMSTestExplodedWar.\n");
			return;
		}

		uploadHugeFile(fileName8GB, new String[] { "M050"} );
	}
	

	/**
	 * Uploads five files in one batch call, prints the throughput, compares each source with its
	 * uploaded copy under testDir, and rolls back in finally. It shares the layout of
	 * downloadHugeFile, with the huge file at index 2 between two small ones on each side.
	 */
	private void uploadHugeFile(final String markerFileName, final String[] ticketTypes) {
		if (!haveDirs()) return;
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			
			for (final String ticketType : ticketTypes) {
				final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
				final InterfaceFSCWholeFileIOProgress progress = new ConsoleProgressIndicator("Uploading");
				String[] uploadfiles = null;
				// Tickets are built before the try so the finally block can pass them to rollback.
				// The suffixes .1 to .5 give the repeated 0- and 1-byte sources distinct
				// destinations, for example TestFile0.bin.M050.uploadtest.1 and
				// TestFile0.bin.M050.uploadtest.4.
				String[] tickets = {
						genTempWriteTicket(ticketType, fileName0B + "." + ticketType + ".uploadtest.1", DEFAULT_EXPIRE_TIME, BINARY),
						genTempWriteTicket(ticketType, fileName1B + "." + ticketType + ".uploadtest.2", DEFAULT_EXPIRE_TIME, BINARY),
						genTempWriteTicket(ticketType, markerFileName + "." + ticketType + ".uploadtest.3", DEFAULT_EXPIRE_TIME, BINARY),
						genTempWriteTicket(ticketType, fileName0B + "." + ticketType + ".uploadtest.4", DEFAULT_EXPIRE_TIME, BINARY),
						genTempWriteTicket(ticketType, fileName1B + "." + ticketType + ".uploadtest.5", DEFAULT_EXPIRE_TIME, BINARY)
				};
				// Stays null if upload throws, and is then handed to rollback as null in finally.
				String[] results = null;
				try {
					String[] uploadfiles2 =  { testDir + fileName0B, testDir + fileName1B, testDir + markerFileName, testDir + fileName0B, testDir + fileName1B};
			        uploadfiles = uploadfiles2;
			        Metric uploadstats = new Metric();
					long start = System.currentTimeMillis();
						results = uploader.upload(
								defaultPolicy, 
								progress,
								null, 
								defaultFscAddrPorts,
						        tickets,
								uploadfiles,
								null
								);
					long stop = System.currentTimeMillis();
					long total = 0L;
					// The byte total is the sum of the local source lengths, for example 0 + 1 +
					// 4294967296 + 0 + 1 = 4294967298 for the 4 GB run.
					for (int i = 0; i < uploadfiles.length; i++) {
						total += new File(uploadfiles[i]).length();
					}
			        // Elapsed milliseconds times 0.001 gives seconds, so 40000 ms becomes 40.0.
			        // That value is recorded together with the byte total.
			        uploadstats.add(total, (stop-start) * 0.001);
			        System.out.println("Upload Rate: " + uploadstats.summaryScaledMBs());
			        // Progress for the comparison phase, one entry per uploaded file. compareFiles
			        // reports bytes compared through it.
			        ProgressInfo compareprogress = new ProgressInfo(new ConsoleProgressIndicator("Comparing"), null, uploadfiles.length);
					for (int i = 0; i < uploadfiles.length; ++i) {
						String sourcefile = uploadfiles[i];
			            // The uploaded copy is located by joining testDir with the ticket's
			            // relative path, so this comparison expects the volume root to be testDir.
			            String destfile = testDir + FSCTicketConsumerFactory.getTicket(tickets[i], true).getRelativePath();
			            compareprogress.setCurrFile(i);
			            compareprogress.setFileName(sourcefile + " + " + destfile);
			            compareFiles(sourcefile, destfile, compareprogress );
			        }
				} catch (final FSCException e) {
					System.out.println("Localized FSCException: " + e.getMessage());
					e.printStackTrace();
					fail("Encountered exception: " + e.toString());
				} catch (Exception e) {
					e.printStackTrace();
					fail("Encountered exception: " + e.toString());
				} finally {
					try {
						// Runs whether the upload and comparisons passed or failed. A rollback
						// failure calls fail(), and an exception thrown from finally replaces any
						// earlier failure from the try.
						uploader.rollback(defaultFscAddrPorts, tickets, results);
					} catch (FSCException e) {
						fail("Encountered exception: " + e.toString());
					}
				}
			}
		}
	}

	
	/**
	 * download a set of small files together with a 4GB file; skipped if the 4GB test file is missing.
	 * 
	 */
	public void testDownloadHugeFiles4GB() {
		
		// Same skip rule as testUploadHugeFiles4GB.
		if(!FOURGB_FILE_EXISTS) {
			System.out.println("\nDEFERRED: " + getName() + " skipped.  No large test file in FMSTestExplodedWar.\n");
			return;
		}
		downloadHugeFile(fileName4GB, new String[] { "M050"} );
	}
	
	
	
	/**
	 * Disabled by default, takes too long to run...
	 * 
	 */
	public void xtestDownloadHugeFiles8GB() {
		
		if(!EIGHTGB_FILE_EXISTS) {
			System.out.println("\nDEFERRED: " + getName() + " skipped.  No large test file in FMSTestExplodedWar.\n");
			return;
		}
		downloadHugeFile(fileName8GB, new String[] { "M050"} );
	}

	
	/**
	 * Downloads the pre-made files into tempDir with one batch call, prints the throughput, and
	 * compares each download with its source under testDir. Download paths are registered before
	 * the call so they are deleted even if it fails.
	 */
	private void downloadHugeFile(final String markerFileName, final String[] ticketTypes) {
		if (!haveDirs()) return;
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			for (final String ticketType : ticketTypes) {
				
				final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
				final InterfaceFSCWholeFileIOProgress progress = new ConsoleProgressIndicator("Downloading");
				try {
					// Each position and ticket type gets its own local name, so the two 0-byte and
					// the two 1-byte downloads don't overwrite each other.
					String[] downloadfiles =  { tempDir + fileName0B + "." + ticketType + ".downloadtest.1",
							tempDir + fileName1B + "." + ticketType + ".downloadtest.2",
							tempDir + markerFileName + "." + ticketType + ".downloadtest.3",
							tempDir + fileName0B + "." + ticketType + ".downloadtest.4",
							tempDir + fileName1B + "." + ticketType + ".downloadtest.5"
					};
					addToCleanupList(downloadfiles);
					
					final String[] tickets =  {
							genTempReadTicket(ticketType, fileName0B, DEFAULT_EXPIRE_TIME, BINARY),
							genTempReadTicket(ticketType, fileName1B, DEFAULT_EXPIRE_TIME, BINARY),
							genTempReadTicket(ticketType, markerFileName, DEFAULT_EXPIRE_TIME, BINARY),
							genTempReadTicket(ticketType, fileName0B, DEFAULT_EXPIRE_TIME, BINARY),
							genTempReadTicket(ticketType, fileName1B, DEFAULT_EXPIRE_TIME, BINARY)
					};
					Metric downloadstats = new Metric();
					long start = System.currentTimeMillis();
					uploader.download(
							defaultPolicy, 
							progress, 
							null, 
							defaultFscAddrPorts,
							tickets,
							downloadfiles,
							null
							);
					long stop = System.currentTimeMillis();
					long total = 0L;
					for (int i = 0; i < downloadfiles.length; i++) {
						total += new File(downloadfiles[i]).length();
					}
					downloadstats.add(total, (stop-start) * 0.001);
			        System.out.println("Download Rate: " + downloadstats.summaryScaledMBs());
			        ProgressInfo compareprogress = new ProgressInfo(new ConsoleProgressIndicator("Comparing"), null, tickets.length);
					for (int i = 0; i < downloadfiles.length; ++i) {
						String destfile = downloadfiles[i];
						// The source path is rebuilt from the ticket's relative path under
						// testDir, the same files the read tickets point to.
						String sourcefile = testDir + FSCTicketConsumerFactory.getTicket(tickets[i], true).getRelativePath();
			            compareprogress.setCurrFile(i);
			            compareprogress.setFileName(sourcefile + " + " + destfile);
			            compareFiles(sourcefile, destfile, compareprogress );
			        }
					
					
				} catch (final FSCException e) {
					System.out.println("Localized FSCException: " + e.getMessage());
					e.printStackTrace();
					fail("Encountered exception: " + e.toString());
				} catch (Exception e) {
					e.printStackTrace();
					fail("Encountered exception: " + e.toString());
				}
			}
			// Deletes this uploader type's downloads, including the 4 GB copy, before the next
			// uploader type downloads again, instead of waiting for tearDown.
			cleanupFiles();
		}
	}	
	
	
	
	/**
	 * Run the transfer API with bad arguments
	 * 
	 */
	public void testTransferArguments() {
		if (!haveDirs()) return;
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			for (int t = 0; t < allTicketTypes.length; t++) {
				// The argument checks repeat once per entry of allTicketTypes for each uploader
				// type.
				final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
				final InterfaceFSCWholeFileIOProgress progress = new NoOpProgressIndicator();
				try {
					// The arguments are policy, progress, a null argument, continueOnFail,
					// servers, read tickets and write tickets. All-null arrays must be rejected.
					uploader.transfer(
							(String)   null,    // policy
							progress, 
							null, 
							false,              // continueOnFail
							(String[]) null,    // servers
							(String[]) null,    // readTickets
							(String[]) null     // writeTickets
							);
					fail("Should have encountered exception passing null args...");
				} catch (final IllegalArgumentException iae) {
					// ok
				} catch (final Exception e) {
					fail("Unexpected exception encountered in null argument test: " + e.toString());
				}
				try {
					// Three read tickets against two write tickets, which must raise
					// IllegalArgumentException.
					uploader.transfer(
							"there",
							null,       // progress
							null, 
							false,       // continueOnFail
							new String[] {"once"}, //servers 
							new String[] {"was", "a", "man"},              //read tickets
							new String[] {"from", "nantucket"} // write tickets
							);
					fail("Should have encountered in different sized array test...");
				} catch (final IllegalArgumentException iae) {
					// ok
				} catch (final Exception e) {
					fail("Unexpected exception encountered in different sized array test: " + e.toString());
				}
			}
		}
	}
	
	
	/**
	 * Transfer files between volumes on the same server
	 * 
	 *     
	 */
	public void testTransferLocal() {
		if (!haveDirs()) return;
		// Each call pairs an origin ticket type, site and volume with a destination. The first
		// three keep one ticket type, and the next four cross M050 with v100 and F100 in both
		// directions.
		transferAndRollbackFromTo("v100", "fms.site.example", "myvol", "v100", "fms.site.example", "myvol");
		transferAndRollbackFromTo("F100", "fms.site.example", "transvol", "F100", "fms.site.example", "transvol");
		transferAndRollbackFromTo("M050", "fms.site.example", "myvolAearh---sy2a----bHA", "M050", "fms.site.example", "testvolarh---sy2a----bHA");

		transferAndRollbackFromTo("M050", "fms.site.example", "myvolAearh---sy2a----bHA", "v100", "fms.site.example", "myvol");

		transferAndRollbackFromTo("v100", "fms.site.example", "myvol", "M050", "fms.site.example", "testvolarh---sy2a----bHA");

		transferAndRollbackFromTo("M050", "fms.site.example", "myvolAearh---sy2a----bHA", "F100", "fms.site.example", "transvol");

		transferAndRollbackFromTo("F100", "fms.site.example", "transvol", "M050", "fms.site.example", "testvolarh---sy2a----bHA");

		
		
		// log volume as the source
		transferAndRollbackFromTo("v100", "fms.site.example", "mylogvolume", "v100", "fms.site.example", "myvol");
		// Same log-volume source, written to each of the three destination volume kinds.
		transferAndRollbackFromTo("v100", "fms.site.example", "mylogvolume", "F100", "fms.site.example", "transvol");
		transferAndRollbackFromTo("v100", "fms.site.example", "mylogvolume", "M050", "fms.site.example", "myvolAearh---sy2a----bHA");
	}
	
	
	/**
	 * Directory with no files under it is deleted
	 * 
	 *     
	 */
	public void testEmptyDirectoryDelete() {

		if (!haveDirs()) return;
		
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType : DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			
			for (int t = 0; t < allTicketTypes.length; t++) {
				final String ticketType = allTicketTypes[t];
				// Only the single configured server is used, with no bad entries and no null
				// variant.
				final String[] servers = {fscAddrPort};
				String uploadFileName = null;
				String uploadTicket = null;
				String uploadTicket2 = null;
				String nesteddirectory = null;
				File nestedDir = null;
				String result = null;
				final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
				final InterfaceFSCWholeFileIOProgress progress = new NoOpProgressIndicator();
				
				try {
					// upload a file in a nested directory structure, roll it back, and check that the nested directories are removed
					nesteddirectory = "deletetestdir/nested/directory/";
					uploadFileName = fileName16KB;
					// A three-level destination. After rollback, the whole deletetestdir tree must
					// be gone, so rollback has to remove directories it leaves empty.
					uploadTicket = genTempWriteTicket(ticketType, nesteddirectory + uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
					result = uploader.upload(defaultPolicy, 
							progress, 
							null, 
							servers,
							uploadTicket,
							testDir + uploadFileName,
							null);
					// Rolling back the only file must remove deletetestdir and both empty
					// subdirectories below it.
					uploader.rollback(servers, uploadTicket, result);
					nestedDir = new File(testDir +"deletetestdir");
					assertFalse(
							nestedDir.getAbsolutePath() + " exists, but should have been removed!",
							nestedDir.exists()
					);
					
					// upload two files at different nesting levels, roll back the deeper one and check that the other directory remains
					nesteddirectory = "deletetestdir/nested/directory/";
					uploadFileName = fileName16KB;
					uploadTicket = genTempWriteTicket(ticketType, nesteddirectory + uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
					result = uploader.upload(defaultPolicy, 
							progress, 
							null, 
							servers,
							uploadTicket,
							testDir + uploadFileName,
							null);
					// The second file goes one level higher, into deletetestdir/nested/, so that
					// directory still holds a file after the deeper one is rolled back.
					nesteddirectory = "deletetestdir/nested/";
					uploadFileName = fileName64KB;
					uploadTicket2 = genTempWriteTicket(ticketType, nesteddirectory + uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
					result = uploader.upload(defaultPolicy, 
							progress, 
							null, 
							servers,
							uploadTicket2,
							testDir + uploadFileName,
							null);
					uploader.rollback(servers, uploadTicket, result);
					// Checks deletetestdir/nested/, the directory that still holds the remaining
					// file.
					nestedDir = new File(testDir + nesteddirectory);
					assertTrue(
							nestedDir.getAbsolutePath() + " doesn't exist, and should not have been removed!",
							nestedDir.exists()
					);
					// Rolling back the last file empties the tree, so deletetestdir must be
					// removed as well.
					uploader.rollback(servers, uploadTicket2, result);
					nestedDir = new File(testDir + "deletetestdir");
					assertFalse(
							nestedDir.getAbsolutePath() + " exists, but should have been removed!",
							nestedDir.exists()
					);
				
					// upload two files in the same directory, roll back the first and check that the directory remains
					nesteddirectory = "deletetestdir/";
					uploadFileName = fileName16KB;
					uploadTicket = genTempWriteTicket(ticketType, nesteddirectory + uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
					result = uploader.upload(defaultPolicy, 
							progress, 
							null, 
							servers,
							uploadTicket,
							testDir + uploadFileName,
							null);
					uploadFileName = fileName64KB;
					uploadTicket2 = genTempWriteTicket(ticketType, nesteddirectory + uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
					result = uploader.upload(defaultPolicy, 
							progress, 
							null, 
							servers,
							uploadTicket2,
							testDir + uploadFileName,
							null);
					// Two files in one directory: removing one of them must leave the directory in
					// place.
					uploader.rollback(servers, uploadTicket, result);
					nestedDir = new File(testDir + nesteddirectory);
					assertTrue(
							nestedDir.getAbsolutePath() + " doesn't exist, and should not have been removed!",
							nestedDir.exists()
					);
					uploader.rollback(servers, uploadTicket2, result);

					
					// upload a file and a nested file, roll back the outer one and check that the directory remains
					nesteddirectory = "deletetestdir/";
					uploadFileName = fileName16KB;
					uploadTicket = genTempWriteTicket(ticketType, nesteddirectory + uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
					result = uploader.upload(defaultPolicy, 
							progress, 
							null, 
							servers,
							uploadTicket,
							testDir + uploadFileName,
							null);
					nesteddirectory = "deletetestdir/nested/";
					uploadFileName = fileName64KB;
					uploadTicket2 = genTempWriteTicket(ticketType, nesteddirectory + uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
					result = uploader.upload(defaultPolicy,
							progress, 
							null, 
							servers,
							uploadTicket2,
							testDir + uploadFileName,
							null);
					// The outer file is rolled back while deletetestdir/nested/ still holds a
					// file, so deletetestdir must stay.
					uploader.rollback(servers, uploadTicket, result);
					nestedDir = new File(testDir +"deletetestdir");
					assertTrue(
							nestedDir.getAbsolutePath() + " doesn't exist, and should not have been removed!",
							nestedDir.exists()
					);
					uploader.rollback(servers, uploadTicket2, result);

				} catch (final FSCException e) {
					System.out.println("Localized FSCException: " + e.getMessage());
					e.printStackTrace();
					fail("Encountered exception: " + e.toString());
				} catch (Exception e) {
					e.printStackTrace();
					fail("Encountered exception: " + e.toString());
				}
				
			}
			//test that volume root directories are not deleted
			try {
				// Runs once per uploader type, after the ticket-type loop has finished.
				String uploadFileName = fileName16KB;
				String nesteddirectory = "";
				final String nestedTestDir = testDir + "emptyvol" + "/";
				final String[] servers = {fscAddrPort};
				final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
				final InterfaceFSCWholeFileIOProgress progress = new NoOpProgressIndicator();
				// upload a file to the volume root, roll it back, and check that the volume directory remains
				String uploadTicket = genTempWriteTicket("v100", uploadFileName + ".uploadedtest",	DEFAULT_EXPIRE_TIME, BINARY, "fms.site.example", "emptyvol" );
				String result = uploader.upload(defaultPolicy, 
						progress, 
						null, 
						servers,
						uploadTicket,
						testDir + uploadFileName,
						null);
				uploader.rollback(servers, uploadTicket, result);
				File nestedDir = new File(nestedTestDir);
				assertTrue(
						nestedDir.getAbsolutePath() + " doesn't exist, and should not have been removed!",
						nestedDir.exists()
				);
				nesteddirectory = "deletetestdir/";
				uploadFileName = fileName16KB;
				uploadTicket = genTempWriteTicket("F100", nesteddirectory + uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
				uploader.upload(defaultPolicy,
						progress, 
						null, 
						servers,
						uploadTicket,
						testDir + uploadFileName,
						null);
				// This read ticket comes straight from the factory with an extra trailing true.
				// After the download, deletetestdir/ must be gone, so this download is expected to
				// remove the uploaded file and its emptied directory.
				uploadTicket = TestTicketFactory.getReadTicketForFile("F100", nesteddirectory + uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY, true);
				String downloadfile = tempDir + uploadFileName;
				cleanupFiles.add(downloadfile);
				uploader.download(defaultPolicy,
						progress, 
						null, 
						servers,
						uploadTicket,
						downloadfile,
						null);
				nestedDir = new File(testDir + nesteddirectory);
				assertFalse(
						nestedDir.getAbsolutePath() + " exists, but should have been removed!",
						nestedDir.exists()
				);
			} catch (final FSCException e) {
				System.out.println("Localized FSCException: " + e.getMessage());
				e.printStackTrace();
				fail("Encountered exception: " + e.toString());
			} catch (Exception e) {
				e.printStackTrace();
				fail("Encountered exception: " + e.toString());
			}
		}
	}
	
	
	/**
	 * Runs a full transfer matrix from one origin site and volume to one destination, for each
	 * uploader type, both continueOnFail values and both server lists. A clean transfer is rolled
	 * back, then swapped tickets, bad write volumes, bad read sites, bad read volumes (F100 only)
	 * and missing files are each injected at several positions through transferTestHelper. Every
	 * injected bad ticket is put back afterwards, so each case starts from four valid read and
	 * write tickets.
	 */
	private void transferAndRollbackFromTo(
			final String originTicketType, 
			final String originSite, 
			final String originVolume, 
			final String destTicketType, 
			final String destSite, 
			final String destVolume) {
		
	for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType : DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
		final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
		final InterfaceFSCWholeFileIOProgress progress = new NoOpProgressIndicator();
		// continueOnFail is first false, then true. False expects one FSCException, while true
		// expects an FSCParallelException with per-file results, as checked in transferTestHelper.
		final boolean[] booleans = new boolean[] { false, true };
		for (int b = 0; b < booleans.length; b++) {
			final boolean continueOnFail = booleans[b];
			final String[][] serverspec = { defaultFscAddrPorts, null };
			for (int s = 0; s < serverspec.length; s++) {
				final String[] servers = serverspec[s];
			// The read tickets point at the four pre-made files on the origin volume, and the
			// write tickets at name + ".transfertest" on the destination volume.
			String[] transferFiles = new String[] { fileName0B, fileName1B, fileName16KB, fileName64KB };
			String[] readTickets = new String[] {
					genTempReadTicket(originTicketType, transferFiles[0], DEFAULT_EXPIRE_TIME, BINARY, originSite, originVolume),
					genTempReadTicket(originTicketType, transferFiles[1], DEFAULT_EXPIRE_TIME, BINARY, originSite, originVolume),
					genTempReadTicket(originTicketType, transferFiles[2], DEFAULT_EXPIRE_TIME, BINARY, originSite, originVolume),
					genTempReadTicket(originTicketType, transferFiles[3], DEFAULT_EXPIRE_TIME, BINARY, originSite, originVolume),
			};
			String[] writeTickets = new String[] {
					genTempWriteTicket(destTicketType, transferFiles[0] + ".transfertest", DEFAULT_EXPIRE_TIME, BINARY, destSite, destVolume),
					genTempWriteTicket(destTicketType, transferFiles[1] + ".transfertest", DEFAULT_EXPIRE_TIME, BINARY, destSite, destVolume),
					genTempWriteTicket(destTicketType, transferFiles[2] + ".transfertest", DEFAULT_EXPIRE_TIME, BINARY, destSite, destVolume),
					genTempWriteTicket(destTicketType, transferFiles[3] + ".transfertest", DEFAULT_EXPIRE_TIME, BINARY, destSite, destVolume),
			};
		try {
			
			try {
				// The success case comes first: all four files must transfer, and the per-file
				// results are rolled back through the write tickets.
				String[] results = uploader.transfer(
						defaultPolicy, 
						progress,
						null, 
						continueOnFail,
						servers,
						readTickets,
						writeTickets
						);
				uploader.rollback(servers, writeTickets, results);
			} catch (final FSCParallelException e) {
				// FSCParallelException is handled in its own catch so that its per-file localized
				// messages can be printed. Either exception fails the test here.
				System.out.println("Localized FSCException: " + FSCConstants.formatStringArray(e.getLocalizedMessages(), false));
				e.printStackTrace();
				fail("Encountered unexpected exception: " + e.toString());							
			} catch (final FSCException e) {
				System.out.println("Localized FSCException: " + e.getMessage());
				e.printStackTrace();
				fail("Encountered unexpected exception: " + e.toString());							
			}
			
			
			
			// transfer with read and write tickets swapped, should fail
			try {
				// Read and write tickets are swapped. Even with continueOnFail true, the test
				// requires a single FSCException with ERROR_METHOD_NOT_ALLOWED at index 0, not a
				// per-file FSCParallelException.
				String[] results = uploader.transfer(
						defaultPolicy, 
						progress,
						null, 
						continueOnFail,
						servers,
						writeTickets, // using write tickets as read tickets
						readTickets   // using read tickets as write tickets
						);
				fail("Should have gotten FSCParallelException, reversed read and write tickets");
			} catch (final FSCParallelException e) {
				System.out.println("Localized FSCException: " + FSCConstants.formatStringArray(e.getLocalizedMessages(), false));
				fail("Expected FSCException, got FSCParallelException, reversed read and write tickets");
			} catch (FSCException e) {
				System.out.println("Localized FSCException: " + e.getMessage());
				assertEquals("Unexpected error code", FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode, e.getErrorCode());
				assertEquals("Unexpected error index", 0, e.getErrorIndex());
			}
			
			
			String testTitle = "bad write volume id";
			// Held in an array because transferTestHelper accepts any of several codes. Each case
			// here lists exactly one.
			int[] expectedErrorCode = new int[] {FSCConstants.ERROR_NO_ROUTE_3.errorCode};
			// upload with one bad ticket at the beginning
			String badVolume = "badvolume" + destVolume;
			// Volume ids longer than 24 characters are cut to their first 23. "badvolume" +
			// "myvol" is 14 characters and is kept whole, while "badvolume" plus a 24-character id
			// is 33 characters and is shortened.
			if (badVolume.length() > 24) {
				badVolume = badVolume.substring(0, 23);
			}
			// The bad ticket is placed at index 0, then at length - 2 = 2, then at length - 1 = 3.
			// After each case the saved good ticket is put back.
			int badTicketIndex = 0;
			String savedTicket = writeTickets[badTicketIndex];
			writeTickets[badTicketIndex] = genTempWriteTicket(destTicketType, transferFiles[badTicketIndex] + ".transfertest", DEFAULT_EXPIRE_TIME, BINARY, destSite, badVolume);
			transferTestHelper(servers, destVolume, uploader, progress, continueOnFail, readTickets, writeTickets, testTitle, badTicketIndex, expectedErrorCode);
			writeTickets[badTicketIndex] = savedTicket;
			
			// upload with one bad ticket at end - 1
			badTicketIndex = transferFiles.length - 2;
			savedTicket = writeTickets[badTicketIndex];
			writeTickets[badTicketIndex] = genTempWriteTicket(destTicketType, transferFiles[badTicketIndex] + ".transfertest", DEFAULT_EXPIRE_TIME, BINARY, destSite, badVolume);
			transferTestHelper(servers, destVolume, uploader, progress, continueOnFail, readTickets, writeTickets, testTitle, badTicketIndex, expectedErrorCode);
			writeTickets[badTicketIndex] = savedTicket;
			
			// upload with one bad ticket at end
			badTicketIndex = transferFiles.length - 1;
			savedTicket = writeTickets[badTicketIndex];
			writeTickets[badTicketIndex] = genTempWriteTicket(destTicketType, transferFiles[badTicketIndex] + ".transfertest", DEFAULT_EXPIRE_TIME, BINARY, destSite, badVolume);
			transferTestHelper(servers, destVolume, uploader, progress, continueOnFail, readTickets, writeTickets, testTitle, badTicketIndex, expectedErrorCode);
			writeTickets[badTicketIndex] = savedTicket;
			
			
			// now do the same for bad Site name in read tickets
			testTitle = "bad read site id";
			expectedErrorCode = new int[] {FSCConstants.ERROR_NO_ROUTE_3.errorCode};
			// upload with one bad ticket at the beginning
			badTicketIndex = 0;
			savedTicket = readTickets[badTicketIndex];
			// Appending "XXX" to the site id gives a site that the test expects to have no route,
			// ERROR_NO_ROUTE_3.
			readTickets[badTicketIndex] = genTempReadTicket(originTicketType, transferFiles[badTicketIndex], DEFAULT_EXPIRE_TIME, BINARY, originSite + "XXX", originVolume);
			transferTestHelper(servers, destVolume, uploader, progress, continueOnFail, readTickets, writeTickets, testTitle, badTicketIndex, expectedErrorCode);
			readTickets[badTicketIndex] = savedTicket;
			
			// upload with one bad ticket at end - 1
			badTicketIndex = transferFiles.length - 2;
			savedTicket = readTickets[badTicketIndex];
			readTickets[badTicketIndex] = genTempReadTicket(originTicketType, transferFiles[badTicketIndex], DEFAULT_EXPIRE_TIME, BINARY, originSite + "XXX", originVolume);
			transferTestHelper(servers, destVolume, uploader, progress, continueOnFail, readTickets, writeTickets, testTitle, badTicketIndex, expectedErrorCode);
			readTickets[badTicketIndex] = savedTicket;
			
			// upload with one bad ticket at end
			badTicketIndex = transferFiles.length - 1;
			savedTicket = readTickets[badTicketIndex];
			readTickets[badTicketIndex] = genTempReadTicket(originTicketType, transferFiles[badTicketIndex], DEFAULT_EXPIRE_TIME, BINARY, originSite + "XXX", originVolume);
			transferTestHelper(servers, destVolume, uploader, progress, continueOnFail, readTickets, writeTickets, testTitle, badTicketIndex, expectedErrorCode);
			readTickets[badTicketIndex] = savedTicket;

			// now do the same for bad volume name in read tickets, only for F100 origin tickets
			if ("F100".equals(originTicketType)) {
				badVolume = "badvolume" + originVolume;
				if (badVolume.length() > 24) {
					badVolume = badVolume.substring(0, 23);
				}
				testTitle = "bad read volume id";
				expectedErrorCode = new int[] {FSCConstants.ERROR_NO_ROUTE_3.errorCode};
				// upload with one bad ticket at the beginning
				badTicketIndex = 0;
				savedTicket = readTickets[badTicketIndex];
				readTickets[badTicketIndex] = genTempReadTicket(originTicketType, transferFiles[badTicketIndex], DEFAULT_EXPIRE_TIME, BINARY, originSite, badVolume);
				transferTestHelper(servers, destVolume, uploader, progress, continueOnFail, readTickets, writeTickets, testTitle, badTicketIndex, expectedErrorCode);
				readTickets[badTicketIndex] = savedTicket;
				
				// upload with one bad ticket at end - 1
				badTicketIndex = transferFiles.length - 2;
				savedTicket = readTickets[badTicketIndex];
				readTickets[badTicketIndex] = genTempReadTicket(originTicketType, transferFiles[badTicketIndex], DEFAULT_EXPIRE_TIME, BINARY, originSite, badVolume);
				transferTestHelper(servers, destVolume, uploader, progress, continueOnFail, readTickets, writeTickets, testTitle, badTicketIndex, expectedErrorCode);
				readTickets[badTicketIndex] = savedTicket;
				
				// upload with one bad ticket at end
				badTicketIndex = transferFiles.length - 1;
				savedTicket = readTickets[badTicketIndex];
				readTickets[badTicketIndex] = genTempReadTicket(originTicketType, transferFiles[badTicketIndex], DEFAULT_EXPIRE_TIME, BINARY, originSite, badVolume);
				transferTestHelper(servers, destVolume, uploader, progress, continueOnFail, readTickets, writeTickets, testTitle, badTicketIndex, expectedErrorCode);
				readTickets[badTicketIndex] = savedTicket;
			}
			// end of volume name test
			
			
			// file not found tests

			testTitle = "bad read filename";
			expectedErrorCode = new int[] {FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4.errorCode};
					
			// upload with one bad ticket at the beginning
			badTicketIndex = 0;
			savedTicket = readTickets[badTicketIndex];
			// The site and volume exist but the file name has "XXX" appended, so the required
			// error is ERROR_VOLUME_FILE_NOT_FOUND_4 at the bad position.
			readTickets[badTicketIndex] = genTempReadTicket(originTicketType, transferFiles[badTicketIndex] + "XXX", DEFAULT_EXPIRE_TIME, BINARY, originSite, originVolume);
			transferTestHelper(servers, destVolume, uploader, progress, continueOnFail, readTickets, writeTickets, testTitle, badTicketIndex, expectedErrorCode);
			readTickets[badTicketIndex] = savedTicket;
			
			// upload with one bad ticket at end - 1
			badTicketIndex = transferFiles.length - 2;
			savedTicket = readTickets[badTicketIndex];
			readTickets[badTicketIndex] = genTempReadTicket(originTicketType, transferFiles[badTicketIndex] + "XXX", DEFAULT_EXPIRE_TIME, BINARY, originSite, originVolume);
			transferTestHelper(servers, destVolume, uploader, progress, continueOnFail, readTickets, writeTickets, testTitle, badTicketIndex, expectedErrorCode);
			readTickets[badTicketIndex] = savedTicket;
			
			// upload with one bad ticket at end
			badTicketIndex = transferFiles.length - 1;
			savedTicket = readTickets[badTicketIndex];
			readTickets[badTicketIndex] = genTempReadTicket(originTicketType, transferFiles[badTicketIndex] + "XXX", DEFAULT_EXPIRE_TIME, BINARY, originSite, originVolume);
			transferTestHelper(servers, destVolume, uploader, progress, continueOnFail, readTickets, writeTickets, testTitle, badTicketIndex, expectedErrorCode);
			readTickets[badTicketIndex] = savedTicket;
			
		} catch (final Exception e) {
			// JUnit assertion failures are Errors, not Exceptions, so they pass through this catch
			// unchanged. Only unexpected exceptions are reported here.
			e.printStackTrace();
			fail("Encountered unexpected exception: " + e.toString());							
		}
		
			}
		}			
	}
	
	}
	
	/**
	 * Runs one transfer that must fail and checks the failure against continueOnFail. False
	 * requires one FSCException naming badTicketIndex. True requires an FSCParallelException whose
	 * per-position codes and results mark only badTicketIndex as failed, and every successful
	 * position is then rolled back. The caller's arrays are only read, never changed.
	 */
	private void transferTestHelper(
			String[] servers, final String destVolume,
			final InterfaceFSCWholeFileIO uploader,
			final InterfaceFSCWholeFileIOProgress progress, final boolean continueOnFail,
			final String[] readTickets, final String[] writeTickets,
			final String testTitle,
			final int badTicketIndex,
			final int[] expectedErrorCodes) {
		
		// Joins the accepted codes with ", " for messages, so codes 12 and 40 become "12, 40".
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < expectedErrorCodes.length; i++) {
			if (i > 0) sb.append(", ");
			sb.append(expectedErrorCodes[i]);
		}
		final String expectedStr = sb.toString();
		try {
			// The transfer must throw. Reaching fail() means the bad ticket went unnoticed.
			String[] results = uploader.transfer(
					defaultPolicy, 
					progress,
					null, 
					continueOnFail,
					servers,
					readTickets,
					writeTickets
					);
			fail("Expected Exception");
		} catch (final FSCParallelException e1) {
			System.out.println("Localized FSCException: " + FSCConstants.formatStringArray(e1.getLocalizedMessages(), false));
			// With continueOnFail false, a per-file FSCParallelException is the wrong outcome: the
			// call should stop with one FSCException.
			if (!continueOnFail) {
				fail("Expected FSCException, got FSCParallelException, " + testTitle + " " + badTicketIndex);
			} else {
				// Per-position checks: the bad position must carry an accepted code and an empty
				// result, and every other position must have code 0 and a result equal to the
				// destination volume id.
				for (int t = 0; t < writeTickets.length; t++) {
					if (t == badTicketIndex) {
						boolean errorWasExpected = false;
						for (int i = 0; i < expectedErrorCodes.length; i++) {
							if (e1.getErrorcodes()[t] == expectedErrorCodes[i]) {
								errorWasExpected = true;
								break;
							}
						}
						assertTrue("Unexpected error code, expected:<" + expectedStr + "> but was:<" + e1.getErrorcodes()[t] + ">", errorWasExpected); 
						assertEquals("Unexpected result value", "", e1.getResultvalues()[t]);
					} else {
						assertEquals("Unexpected error code", 0, e1.getErrorcodes()[t]);
						assertEquals("Unexpected result value", destVolume, e1.getResultvalues()[t]);
					}	
				}
			}
			// Positions with code 0 were transferred, so each is rolled back separately with the
			// single-ticket overload and its own result value.
			try {
				String[] results = e1.getResultvalues();
				for (int i = 0; i < e1.getErrorcodes().length; i++) {
					if (e1.getErrorcodes()[i] == 0) {
						uploader.rollback(servers,
								writeTickets[i],
								results[i]
						);
					}
				}
			} catch (FSCException e) {
				fail("Unexpected Exception rolling back successfully transferred continueOnError files...");
			}
		} catch (final FSCException e) {
			System.out.println("Localized FSCException: " + e.getMessage() + ", errorCode:" + e.getErrorCode());
			// With continueOnFail false, the single FSCException must carry an accepted code and
			// the bad ticket's index.
			if (!continueOnFail) {
				boolean errorWasExpected = false;
				for (int i = 0; i < expectedErrorCodes.length; i++) {
					if (e.getErrorCode() == expectedErrorCodes[i]) {
						errorWasExpected = true;
						break;
					}
				}
				if (!errorWasExpected) {
					// Console marker printed just before the assertion below fails.
					System.out.println("Break!!!");
				}
				assertTrue("Unexpected error code, expected:<" + expectedStr + "> but was:<" + e.getErrorCode() + ">", errorWasExpected);
				assertEquals("Unexpected error index", badTicketIndex, e.getErrorIndex());
			} else {
				// With continueOnFail true, a plain FSCException is the wrong outcome.
				fail("Expected FSCParallelException, got FSCException, " + testTitle + " " + badTicketIndex);
			}
			try {
				// A two-second pause after each expected FSCException before the caller's next
				// case. An interrupt only cuts the pause short.
				Thread.sleep(2*1000);
			} catch (InterruptedException e1) {
				// ignore
			}
		}
	}

	
	/**
	 * Transfer files between volumes on other server and the FSC under test
	 * 
	 *     
	 */
	public void testTransferFromOtherSite() {
		if (!haveDirs()) return;
		
		String otherSiteSiteId = "othersite";
		// Other-site volume ids are the local ids with "_os" appended, so myvol becomes myvol_os.
		String osWart = "_os";
		String osVolId = "myvol" + osWart;
		String osTransVolId = "transvol" + osWart;
		String osAccessOnId = "myvolAearh---sy2a----" + osWart;
		String osLogVolId = "mylogvolume" + osWart;
		
		// Each configuration runs in both directions, from the other site to the local one and
		// back, so both ends of a cross-site transfer are covered.
		transferAndRollbackFromTo("v100", otherSiteSiteId, osVolId      , "v100", "fms.site.example", "myvol");
		transferAndRollbackFromTo("v100", "fms.site.example", "myvol" , "v100", otherSiteSiteId , osVolId);
		
		transferAndRollbackFromTo("F100", otherSiteSiteId, osTransVolId      , "F100", "fms.site.example", "transvol");
		transferAndRollbackFromTo("F100", "fms.site.example", "transvol"   , "F100", otherSiteSiteId, osTransVolId);

		transferAndRollbackFromTo("M050", otherSiteSiteId, osAccessOnId          , "M050",  "fms.site.example", "testvolarh---sy2a----bHA");
		transferAndRollbackFromTo("M050", "fms.site.example", "myvolAearh---sy2a----bHA"             , "M050",  otherSiteSiteId, osAccessOnId);
		
		transferAndRollbackFromTo("v100", otherSiteSiteId, osLogVolId      , "v100",  "fms.site.example", "myvol");
		transferAndRollbackFromTo("v100", "fms.site.example", "mylogvolume"         , "v100", otherSiteSiteId, osVolId);
		//
		transferAndRollbackFromTo("v100", otherSiteSiteId, osLogVolId      , "M050",  "fms.site.example", "myvolAearh---sy2a----bHA");
		transferAndRollbackFromTo("v100", "fms.site.example", "mylogvolume"         , "M050",  otherSiteSiteId, osAccessOnId);
		
		transferAndRollbackFromTo("F100", otherSiteSiteId, osTransVolId      , "v100",  "fms.site.example", "myvol");
		transferAndRollbackFromTo("F100", "fms.site.example", "transvol"   , "v100",  otherSiteSiteId, osVolId);
		//
		transferAndRollbackFromTo("v100", otherSiteSiteId, osVolId      , "F100",  "fms.site.example", "transvol");
		transferAndRollbackFromTo("v100", "fms.site.example", "myvol"   , "F100",  otherSiteSiteId, osTransVolId);
		
		transferAndRollbackFromTo("M050", otherSiteSiteId, osAccessOnId      , "v100",  "fms.site.example", "myvol");
		transferAndRollbackFromTo("M050", "fms.site.example", "myvolAearh---sy2a----bHA"   , "v100",  otherSiteSiteId, osVolId);
		//
		transferAndRollbackFromTo("v100", otherSiteSiteId, osVolId                  , "M050",  "fms.site.example", "myvolAearh---sy2a----bHA");
		transferAndRollbackFromTo("v100", "fms.site.example", "myvol"   , "M050",  otherSiteSiteId, osAccessOnId);
		
		transferAndRollbackFromTo("M050", otherSiteSiteId, osAccessOnId      , "F100",  "fms.site.example", "transvol");
		transferAndRollbackFromTo("M050", "fms.site.example", "myvolAearh---sy2a----bHA"   , "F100",  otherSiteSiteId, osTransVolId);
		//
		transferAndRollbackFromTo("F100", otherSiteSiteId, osTransVolId      , "M050",  "fms.site.example", "myvolAearh---sy2a----bHA");
		transferAndRollbackFromTo("F100", "fms.site.example", "transvol"   , "M050",  otherSiteSiteId, osAccessOnId);
		
	}
	
	
	/**
	 * Run download API, cancel during download
	 * 
	 *     
	 */
	public void testDownloadProgress() {
		if (!haveDirs()) return;
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType : DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			for (int t = 0; t < allTicketTypes.length; t++) {
				final String ticketType = allTicketTypes[t];
				final String[][] serverspec = { defaultFscAddrPorts, null };
				for (int s = 0; s < serverspec.length; s++) {
					final String[] servers = serverspec[s];
					final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
					// The console indicator is wrapped for the cancel run and used directly for
					// the second run.
					final InterfaceFSCWholeFileIOProgress progress = new ConsoleProgressIndicator("Downloading");

					// download cancel test...
					try {
						// Positions 0 and 3, and 1 and 4, share local paths, so the later
						// downloads overwrite the earlier ones. The 16 MB file at index 2 is the
						// long transfer.
						String[] downloadfiles =  { tempDir + fileName0B + ".downloadtest",
								tempDir + fileName1B + ".downloadtest",
								tempDir + fileName16MB + ".downloadtest",
								tempDir + fileName0B + ".downloadtest",
								tempDir + fileName1B + ".downloadtest"
						};
						addToCleanupList(downloadfiles);
							
						String[] tickets =  {
								genTempReadTicket(ticketType, fileName0B, DEFAULT_EXPIRE_TIME, BINARY),
								genTempReadTicket(ticketType, fileName1B, DEFAULT_EXPIRE_TIME, BINARY),
								genTempReadTicket(ticketType, fileName16MB, DEFAULT_EXPIRE_TIME, BINARY),
								genTempReadTicket(ticketType, fileName0B, DEFAULT_EXPIRE_TIME, BINARY),
								genTempReadTicket(ticketType, fileName1B, DEFAULT_EXPIRE_TIME, BINARY)
						};
						// The test requires ERROR_USER_CANCEL_0 at index 2, the same number given
						// to CancelProgressIndicator, so the cancel must surface as the error of
						// that position.
						uploader.download(
								defaultPolicy, 
								new CancelProgressIndicator(2, progress),
								null, 
								servers,
								tickets,
								downloadfiles,
								null
								);
						fail("Download was canceled but not detected.");
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						assertEquals("Unexpected error code", FSCConstants.ERROR_USER_CANCEL_0.errorCode, e.getErrorCode());
						assertEquals("Unexpected error index", 2, e.getErrorIndex());
					} catch (Exception e) {
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					}
					
					// download test without cancel...
					try {
						String[] downloadfiles =  { tempDir + fileName0B + ".downloadtest",
								tempDir + fileName1B + ".downloadtest",
								tempDir + fileName16MB + ".downloadtest",
								tempDir + fileName0B + ".downloadtest",
								tempDir + fileName1B + ".downloadtest"
						};
						addToCleanupList(downloadfiles);
							
						String[] tickets =  {
								genTempReadTicket(ticketType, fileName0B, DEFAULT_EXPIRE_TIME, BINARY),
								genTempReadTicket(ticketType, fileName1B, DEFAULT_EXPIRE_TIME, BINARY),
								genTempReadTicket(ticketType, fileName16MB, DEFAULT_EXPIRE_TIME, BINARY),
								genTempReadTicket(ticketType, fileName0B, DEFAULT_EXPIRE_TIME, BINARY),
								genTempReadTicket(ticketType, fileName1B, DEFAULT_EXPIRE_TIME, BINARY)
						};
						// The same batch without the wrapper must complete. Registering the same
						// paths again in cleanupFiles is harmless.
						uploader.download(
								defaultPolicy, 
								progress,
								null, 
								servers,
								tickets,
								downloadfiles,
								null
								);
						
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					} catch (Exception e) {
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					}
					
				}
			}
		}
	}
	
	
	/**
	 * Run the multiple file upload API, cancel during upload, then upload and
	 * roll back without cancel.
	 *
	 * test asserts:
	 * 
	 * 1. A canceled upload throws FSCException with ERROR_USER_CANCEL_0 and the index of the canceled file
	 * 
	 */
	public void testUploadAndRollbackMultipleFileFunctionsProgress() {
		if (!haveDirs()) return;
		for (final DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType :  DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			for (int t = 0; t < allTicketTypes.length; t++) {
				final String ticketType = allTicketTypes[t];
				final String[][] serverspec = { defaultFscAddrPorts, null };
				for (int s = 0; s < serverspec.length; s++) {
					final String[] servers = serverspec[s];
					final InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
					final InterfaceFSCWholeFileIOProgress progress = new ConsoleProgressIndicator("Uploading");
					try {
						String[] uploaddestfiles = null;
						String[] uploadsrcfiles = null;
						String[] uploadtickets = null;
						
						uploaddestfiles =  new String[] { fileName0B, fileName1B, fileName16MB, fileName64KB };
						uploadsrcfiles =  new String[] { testDir + uploaddestfiles[0], testDir + uploaddestfiles[1], testDir + uploaddestfiles[2], testDir + uploaddestfiles[3] };
						// Destination names end in "n" plus t for the cancelled run and in "p"
						// plus t for the completed run. The two runs and the three ticket types
						// therefore never share a destination, e.g. TestFile0.bin.uploadedtestn0
						// and TestFile0.bin.uploadedtestp0.
						uploadtickets =  new String[] {
								genTempWriteTicket(ticketType, uploaddestfiles[0] + ".uploadedtestn" + t, DEFAULT_EXPIRE_TIME, BINARY),
								genTempWriteTicket(ticketType, uploaddestfiles[1] + ".uploadedtestn" + t, DEFAULT_EXPIRE_TIME, BINARY),
								genTempWriteTicket(ticketType, uploaddestfiles[2] + ".uploadedtestn" + t, DEFAULT_EXPIRE_TIME, BINARY),
								genTempWriteTicket(ticketType, uploaddestfiles[3] + ".uploadedtestn" + t, DEFAULT_EXPIRE_TIME, BINARY)
						};
						
						// The cancel must be reported at index 3, matching the number given to
						// CancelProgressIndicator.
						uploader.upload(
								defaultPolicy, 
								new CancelProgressIndicator(3, progress),
								null, 
								servers,
								uploadtickets,
								uploadsrcfiles,
								null
								);
						fail("Upload was canceled but not detected.");
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						assertEquals("Unexpected error code", FSCConstants.ERROR_USER_CANCEL_0.errorCode, e.getErrorCode());
						assertEquals("Unexpected error index", 3, e.getErrorIndex());
					} catch (final Exception e) {
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					}	
					
					try {
						String[] uploaddestfiles = null;
						String[] uploadsrcfiles = null;
						String[] uploadtickets = null;
						
						uploaddestfiles =  new String[] { fileName0B, fileName1B, fileName16MB, fileName64KB };
						uploadsrcfiles =  new String[] { testDir + uploaddestfiles[0], testDir + uploaddestfiles[1], testDir + uploaddestfiles[2], testDir + uploaddestfiles[3] };
						uploadtickets =  new String[] {
								genTempWriteTicket(ticketType, uploaddestfiles[0] + ".uploadedtestp" + t, DEFAULT_EXPIRE_TIME, BINARY),
								genTempWriteTicket(ticketType, uploaddestfiles[1] + ".uploadedtestp" + t, DEFAULT_EXPIRE_TIME, BINARY),
								genTempWriteTicket(ticketType, uploaddestfiles[2] + ".uploadedtestp" + t, DEFAULT_EXPIRE_TIME, BINARY),
								genTempWriteTicket(ticketType, uploaddestfiles[3] + ".uploadedtestp" + t, DEFAULT_EXPIRE_TIME, BINARY)
						};
						
						// The uncancelled run must succeed, and it is rolled back with the results
						// it returns.
						String[] results = uploader.upload(
								defaultPolicy, 
								progress,
								null, 
								servers,
								uploadtickets,
								uploadsrcfiles,
								null
								);
						uploader.rollback(servers, uploadtickets, results);
						
					} catch (final FSCException e) {
						System.out.println("Localized FSCException: " + e.getMessage());
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					} catch (final Exception e) {
						e.printStackTrace();
						fail("Encountered exception: " + e.toString());
					}
					
				}
			}
		}
	}
	
	
	/**
	 * A null file name yields a null ticket without calling the factory. Otherwise the factory's
	 * string is returned as is.
	 */
	private static String genTempWriteTicket(final String type, final String fileName, final long expireMin, final boolean isbinary) {
		String ticket = null;
		if (fileName != null) {
			ticket = TestTicketFactory.getWriteTicketForFile(type, fileName, expireMin, isbinary);
		}
		return ticket;
	}

	/**
	 * Same null handling as genTempWriteTicket, for read tickets.
	 */
	private static String genTempReadTicket(final String type, final String fileName, final long expireMin, final boolean isbinary) {
		String ticket = null;
		if (fileName != null) {
			ticket = TestTicketFactory.getReadTicketForFile(type, fileName, expireMin, isbinary);
		}
		return ticket;
	}
	
	
	/**
	 * The site and volume ids let tests target other volumes, an unroutable volume or another
	 * site. Null handling is the same as in the four-argument form.
	 */
	private static String genTempWriteTicket(final String type, final String fileName, final long expireMin, final boolean isbinary,
			final String siteid, final String volumeid) {
		String ticket = null;
		if (fileName != null) {
			ticket = TestTicketFactory.getWriteTicketForFile(type, fileName, expireMin, isbinary, siteid, volumeid);
		}
		return ticket;
	}

	
	/**
	 * Read-ticket version of the six-argument helper. The transfer tests use it to build origin
	 * tickets and the bad-site and bad-volume variants.
	 */
	private static String genTempReadTicket(final String type, final String fileName, final long expireMin, final boolean isbinary,
			final String siteid, final String volumeid) {
		String ticket = null;
		if (fileName != null) {
			ticket = TestTicketFactory.getReadTicketForFile(type, fileName, expireMin, isbinary, siteid, volumeid);
		}
		return ticket;
	}

	

	
	/**
	 * Builds one test instance and calls fordPopulateTestCase directly, outside JUnit. Class
	 * loading still needs fmstest.testfile.dir, and any Throwable is printed, not rethrown.
	 */
	public static void main(String[] args) {
		try {
			// The constructor reads the same system properties as under JUnit, but
			// fordPopulateTestCase uses its own fixed server lists and source path.
			FMSServerCacheUploadDownloadTest test = new FMSServerCacheUploadDownloadTest("test");
			test.fordPopulateTestCase();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		
		
	}
	
	
	private void fordPopulateTestCase() {

		// Installs the encryption implementation on FSCTicketv100 before any ticket below is
		// generated.
		FSCTicketv100.setEncryption(new RijndaelEncryptionImpl());
		
		String fromSite = "fms.site.example";
		String toSite = "othersite";
		String fromVol = "myvol";
		String toVol = "myvol_os";
		// Five pre-made files; a from-ticket and a to-ticket are built for each one.
		String[] files = new String[] { fileName0B, fileName1B, fileName16KB, fileName64KB, fileName16MB };
		String[] fromTickets = new String[files.length];
		String[] toTickets = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			// The ticket id is the hex of the file name's hashCode, so the same name always gives
			// the same id. The generated string is then URL-encoded with URLUTF8Encoder.
			fromTickets[i] = URLUTF8Encoder.encode(
					FSCTicketv100.genTicketAsString("v100", Integer.toHexString(files[i].hashCode()), "fms.site.example", "test", 100, "4", "T", fromVol, files[i])
			);
			// To-tickets name "xfer" + file on the other site and volume, with their own
			// hashCode-based id.
			toTickets[i] = URLUTF8Encoder.encode(
					FSCTicketv100.genTicketAsString("v100", Integer.toHexString(("xfer" + files[i]).hashCode()), "othersite", "test", 100, "2", "T", toVol, "xfer" + files[i])
			);

		}
		
		
		// 24 rounds: sleeptime takes the values 9810, 9820, ... 10040, growing by 10 ms each
		// round.
		for (long sleeptime = 9810; sleeptime < 10050; sleeptime += 10) {
			
			String[] servers = new String[] { "http://host-a.example:7168" } ;
			String[] remoteservers = new String[] { "http://host-b.example:7170" };
			
			// A new COMMONS uploader each round, used without init() and given explicit server
			// lists on every call.
			InterfaceFSCWholeFileIO uploader = DefaultFSCWholeFileIOFactory.getInstance(DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.COMMONS);
			InterfaceFSCWholeFileIOProgress progress = new NoOpProgressIndicator();
			long finish;
			try {
				for (int i = 0; i < files.length; i++) {
					try {
						System.out.println("Upload starting...");
						// Each round uploads the same local file under each to-ticket in turn.
						uploader.upload(
								"TST",
								progress,
								null,
								servers, // local servers
								toTickets[i],
								"c:/temp/testfile.bin",
								null
								);
						System.out.println("Upload stopped.");
					} catch (final FSCException e) {
						// The first FSCException ends the whole method. The finally block still
						// runs its rollback before the return completes.
						System.out.println("Localized FSCException: " + e.getMessage());
						e.printStackTrace();
						System.out.println("Test caused the expected failure...");
						// stop after the rollback in the finally block
						return;
					} catch (final FileNotFoundException e) {
						// A missing local file is only printed, and the loop moves on to the next
						// ticket.
						System.out.println("Localized FSCException: " + e.getMessage());
						e.printStackTrace();
					}
				}
				// finish marks the end of the upload loop. It is assigned only on normal
				// completion, which is the only path that reaches the sleep below.
				finish = System.currentTimeMillis();
			} finally {
				try {
					System.out.println("Rollback starting...");
					// Rolls back all to-tickets at once against the second server list with null
					// results, whether or not the uploads succeeded.
					uploader.rollback(
							remoteservers,
							toTickets,
							null
					);
					System.out.println("Rollback stopped.");
				} catch (final FSCException e) {
					System.out.println("Localized FSCException: " + e.getMessage());
					e.printStackTrace();
				}
			}
			
			
			try {
				System.out.println("Sleeping for: " + sleeptime + "ms");
				// Subtracts the time spent since the uploads ended, mostly the rollback, so each
				// round waits sleeptime from the end of its uploads. With sleeptime 9810 and a 310
				// ms rollback, the sleep is 9500 ms.
				final long sleepms = sleeptime - (System.currentTimeMillis() - finish);
				Thread.sleep(sleepms);
			} catch (InterruptedException e) {
				// An interrupted sleep is printed, and the next round starts early.
				System.out.println("Interrupted sleep! " + e.getMessage()) ;
				e.printStackTrace();
			}
		}
	}
	

}
