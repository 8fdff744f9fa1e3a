package com.teamcenter.fms.servercache.stat;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;
import com.teamcenter.fms.servercache.proxy.multi.FSCLauncher;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.URLUTF8Encoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import junit.framework.TestCase;

/**
 * Tests the FSC stat admin commands (file, volume, directory size and last
 * access date/size) against a launched FSC server.
 */
public class FileStatTest extends TestCase
{
	// To show verbose outputs, set VERBOSE to true.
	private static final boolean VERBOSE = false;

	private static final boolean SHOW_EXCEPTION_LOCALIZATION = true;

	// This is a small test file of size 131,072 bytes.
	private static final String STAT_TESTFILE_1 = "TestFile131072.bin";

	// This is a small test file of size 8,192 bytes.
	private static final String STAT_TESTFILE_2 = "TestFile8192.bin";

	// This is a small test file of size 65,536 bytes.
	private static final String STAT_TESTFILE_3 = "TestFile65536.bin";

	// This is a big test file of size 8,589,934,592 bytes.
	private static final String STAT_TESTFILE_4 = "TestFile8589934592.bin";

	private static final String COPIED_STAT_TESTFILE_1 = "StatTestFile1.bin";
	private static final String COPIED_STAT_TESTFILE_2 = "StatTestFile2.bin";
	private static final String COPIED_STAT_TESTFILE_3 = "StatTestFile3.bin";

	private static String adminCmdFileStat = "/stat/file/nvargs/enterpriseid=fms.teamcenter.com;" + "volumeid=myvol;relativepath=";

	// Stat with an empty relative path.
	private static String adminCmdFileStatNoPath = "/stat/file/nvargs/enterpriseid=fms.teamcenter.com;" + "volumeid=myvol;relativepath=" + ";";

	private static String adminCmdVolumeStat = "/stat/volume/nvargs/enterpriseid=fms.teamcenter.com;" + "volumeid=myvol";

	private static String adminCmdDirectorySizeWithRecursion = "/stat/dirsize/nvargs/enterpriseid=fms.teamcenter.com;" + "volumeid=myvol2;recursive=1";

	// Note: The following tests the negative issue.
	private static String adminCmdDirectorySizeNoVolumeId = "/stat/dirsize/nvargs/enterpriseid=fms.teamcenter.com";

	private static String adminCmdLastAccessDateAndSize = "/stat/accessdatesize/nvargs/enterpriseid=fms.teamcenter.com;" + "volumeid=myvol3;relativepath=";

	// Other Global variables which are configured in Constructor
	private final String tempDirStr;
	private final String fmsHomeDirStr;
	private final String configFileDirStr;
	private String testDirStr;
	private final FSCLauncher launcher;

	// Other Global variables which are configured in setUp()
	private File testSubDir;
	private File testSubDir2;
	private String testSubDirStr;
	private String testSubDirStr2;

	// File checking for testSubDir
	private int subDir1FileCount = 0;
	private long subDir1TotalFileSizeInKb = 0;

	// File checking for testSubDir and testSubDir2.
	private int subDir2FileCount = 0;
	private long subDir2TotalFileSizeInKbmin = 0;
	private long subDir2TotalFileSizeInKbmax = 0;
	private long testFile3Size = 0;

	private static final boolean IS_WINDOWS = File.separatorChar == '\\';

	// If a file does not exist in the test file directory for
	// STAT_TESTFILE_4, then FileStatTest skips this testfile.
	private static final boolean BIG_FILE_EXISTS;
	/**
	 * The static block runs once per class load and fails the whole class when
	 * fmstest.testfile.dir is unset. The constructor's FMS_TESTFILE_DIR fallback is therefore
	 * never reached here.
	 */
	static
	{
		String envStr = null;
		envStr = System.getProperty("fmstest.testfile.dir");
		if (envStr == null)
		{
			// The message names FMS_TESTFILE_DIR, but only the fmstest.testfile.dir property is
			// read here.
			throw new UnsupportedOperationException("FMS_TESTFILE_DIR is required...");
		}

		if (!envStr.endsWith(File.separator))
		{
			envStr = envStr + File.separator;
		}
		final String bigFilePath = envStr + STAT_TESTFILE_4;
		System.out.println("Big file is " + bigFilePath);
		final File bigFile = new File(bigFilePath);
		// This is only checked at class load, so a big file added later in the same JVM is not
		// picked up.
		BIG_FILE_EXISTS = bigFile.exists();
	}

	// Note: FileStatTest is based on FSCm1.
	private static final String FSCM1_MASTERFILE = "fsc_m1master.xml";
	private static final String FSCM1 = "fsc_m1";
	private static final String MASTERCONFIG_1 = "fmsmaster_1.xml";
	private static final String FSCM1_CONFIG = "fsc_m1.xml";

	private static final String FSCM1_URI = "http://localhost:5551";

	private static final String TARGET_FSCURI = FSCM1;

	public FileStatTest(final String name)
	{
		super(name);
		FMSConfigManager.init();

		String envStr = null;
		envStr = System.getProperty("java.io.tmpdir");
		if (envStr != null)
		{
			if (!envStr.endsWith(File.separator))
			{
				tempDirStr = envStr + File.separator;
			}
			else
			{
				tempDirStr = envStr;
			}
		}
		else
		{
			tempDirStr = "./";
		}

		envStr = System.getProperty("fms.home");
		if (envStr != null)
		{
			fmsHomeDirStr = envStr;
		}
		else
		{
			throw new UnsupportedOperationException("FMS_HOME/fms.home is required...");
		}

		// Note: The java.home system property ends in .../jre by default
		String javaHomeStr = null;
		envStr = System.getProperty("java.home");
		if (envStr != null)
		{
			javaHomeStr = envStr;
		}
		else
		{
			throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
		}

		envStr = System.getProperty("fms.base.src.dir");
		if (envStr != null)
		{
			configFileDirStr = envStr + "/FMSServerCache/testsrc/com/teamcenter/fms/servercache/stat/";
		}
		else
		{
			configFileDirStr = new File("").getAbsolutePath() + "/testsrc/com/teamcenter/fms/servercache/stat/";
		}

		envStr = System.getProperty("fmstest.testfile.dir");
		if (envStr != null)
		{
			testDirStr = envStr;
			if (!testDirStr.endsWith("/"))
			{
				testDirStr = testDirStr + "/";
			}
		}
		else
		{
			// Fall back to the "FMS_TESTFILE_DIR" system property.
			envStr = System.getProperty("FMS_TESTFILE_DIR");
			if (envStr == null)
			{
				throw new UnsupportedOperationException("fmstest.testfile.dir property for scratch directory is required...");
			}
			else
			{
				testDirStr = envStr;
				if (!testDirStr.endsWith("/"))
				{
					testDirStr = testDirStr + "/";
				}
			}
		}

		final File fmsHomeDir = new File(fmsHomeDirStr);
		if ((!fmsHomeDir.exists()) || (!fmsHomeDir.isDirectory()))
		{
			throw new UnsupportedOperationException("The required directory, " + fmsHomeDirStr + ", does not exist.");
		}
		final File tempDir = new File(tempDirStr);
		if ((!tempDir.exists()) || (!tempDir.isDirectory()))
		{
			throw new UnsupportedOperationException("The required directory, " + tempDirStr + ", does not exist.");
		}
		final File configDir = new File(configFileDirStr);
		if ((!configDir.exists()) || (!configDir.isDirectory()))
		{
			throw new UnsupportedOperationException("The required directory, " + configFileDirStr + ", does not exist.");
		}

		launcher = new FSCLauncher(javaHomeStr, fmsHomeDirStr, configFileDirStr);

	}// end of constructor

	// Called before every test case.
	@Override
	protected void setUp() throws Exception
	{
		System.out.println("Begin " + this.getName() + "...");
		super.setUp();

		testSubDirStr = testDirStr + "stattest";
		testSubDir = new File(testSubDirStr);
		// mkdir fails if stattest is left over from an aborted run. Remove it by hand before
		// rerunning.
		assertTrue("Unable to create a subdirectory under " + testSubDirStr, testSubDir.mkdir());

		subDir1FileCount = 0;
		subDir1TotalFileSizeInKb = 0;
		copyFile(testDirStr + '/' + STAT_TESTFILE_1, testSubDirStr + '/' + COPIED_STAT_TESTFILE_1);
		subDir1FileCount++;
		File f = new File(testSubDirStr + '/' + COPIED_STAT_TESTFILE_1);
		subDir1TotalFileSizeInKb += f.length();
		copyFile(testDirStr + '/' + STAT_TESTFILE_2, testSubDirStr + '/' + COPIED_STAT_TESTFILE_2);
		subDir1FileCount++;
		f = new File(testSubDirStr + '/' + COPIED_STAT_TESTFILE_2);
		subDir1TotalFileSizeInKb += f.length();

		testSubDirStr2 = testSubDirStr + "/sub_dir";
		testSubDir2 = new File(testSubDirStr2);
		assertTrue("Unable to create a subdirectory under " + testSubDirStr2, testSubDir2.mkdir());

		subDir2FileCount = subDir1FileCount;
		// The recursive directory size covers both subdirectories, so the second total starts from
		// the first directory's byte sum.
		subDir2TotalFileSizeInKbmin = subDir1TotalFileSizeInKb;
		copyFile(testDirStr + '/' + STAT_TESTFILE_3, testSubDirStr2 + '/' + COPIED_STAT_TESTFILE_3);
		subDir2FileCount++;
		f = new File(testSubDirStr2 + '/' + COPIED_STAT_TESTFILE_3);
		testFile3Size = f.length();
		subDir2TotalFileSizeInKbmin += f.length();

		// The exact byte sum for testSubDir is converted to KB only after testSubDir2's byte total
		// has been seeded from it. Reordering these steps would carry KB into a byte total.
		subDir1TotalFileSizeInKb = subDir1TotalFileSizeInKb / 1024L;

		// The upper bound allows for block overhead on non-Windows file systems.
		if (IS_WINDOWS)
		{
			subDir2TotalFileSizeInKbmax = subDir2TotalFileSizeInKbmin / 1024L;
		}
		else
		{
			// Dividing by 820 rather than 1024 raises the upper bound by about a quarter, so block
			// rounding can push the reported size over the exact sum. Example: 131,072 + 8,192 +
			// 65,536 = 204,800 bytes, giving a minimum of 200 KB and a maximum of 249 KB.
			subDir2TotalFileSizeInKbmax = subDir2TotalFileSizeInKbmin / 820L;
		}
		// The minimum stays in bytes until the maximum is derived from it, so this division has to
		// come last. Integer division truncates, so 204,800 / 1024 = 200 KB.
		subDir2TotalFileSizeInKbmin = subDir2TotalFileSizeInKbmin / 1024L;

	}

	// Called after every test case.
	@Override
	protected void tearDown() throws Exception
	{
		super.tearDown();

		// Stop the servers before cleaning up the test files.
		launcher.stopAllServers();

		// Files are deleted before their directory because File.delete cannot remove a non-empty
		// directory. Only plain files are removed here.
		String[] dirList = testSubDir2.list();
		// list() returns null when setUp failed before this directory was created, and the loop
		// then throws.
		for (int i = 0; i < dirList.length; i++)
		{
			final File f = new File(testSubDir2 + "/" + dirList[i]);
			if (f.isFile())
			{
				f.delete();
			}
		}
		testSubDir2.delete();

		dirList = testSubDir.list();
		for (int i = 0; i < dirList.length; i++)
		{
			final File f = new File(testSubDir + "/" + dirList[i]);
			if (f.isFile())
			{
				f.delete();
			}
		}
		testSubDir.delete();
		System.out.println("...End " + this.getName() + ".\n");
	}

	// ------------------------------------------------------------------------------
	// Start of File Stat Test Methods
	// ------------------------------------------------------------------------------
	public void testFileStat()
	{
		final String[] servers =
		{ FSCM1_URI };
		final InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(false);

		// The launcher reads configs from fms.home for this test, so the master and FSC configs
		// are copied there first.
		launcher.setConfigFileDirStr(fmsHomeDirStr);
		copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/' + FSCM1_MASTERFILE);
		copyFile(configFileDirStr + '/' + FSCM1_CONFIG, fmsHomeDirStr + '/' + FSCM1_CONFIG);

		// start m1
		assertTrue("failed to launch m1", launcher.startServer(FSCM1_MASTERFILE, FSCM1, FSCM1_URI));
		System.out.println("\n\n*** Servers verified running ***\n");

		try
		{
			// init failures mean the server cannot be reached, so there is nothing further to
			// test.
			uploader.init(null, servers, null);
		}
		catch (final FSCException e)
		{
			System.out.println("Localized FSCException: " + e.getMessage());
			// Unexpected.
			fail("uploader.init() should not have failed");
		}

		// -- fsc_m1/stat/file?relativepath=stattest/COPIED_STAT_TESTFILE_1
		// (i.e., stat a file by file name)
		String[] msg1 = new String[1];
		// Both arrays are reused by every command, so each reply must be read before the next
		// send.
		String[] msg2 = new String[1];
		String[] fmsStatElements;
		String cmd = FSCM1 + adminCmdFileStat + "stattest/" + COPIED_STAT_TESTFILE_1;

		assertTrue(adminCmdFileStat + " should not have failed.", sendCommand(uploader, cmd, msg1, msg2));
		assertFalse("Null value returned. " + adminCmdFileStat + " should not have failed.", "null".equals(msg1[0]));

		// Response fields are comma-separated. Index 3 is the type ('1' file, '2' directory), 5 is
		// the last-modified time in seconds, and 8 is the length.
		fmsStatElements = msg1[0].split(",");

		File f = new File(testSubDirStr + '/' + COPIED_STAT_TESTFILE_1);

		assertEquals("File Stat Failed on file " + testSubDirStr + '/' + COPIED_STAT_TESTFILE_1 + ".\n      Type = " + fmsStatElements[3].charAt(0)
				+ "; Expected a type of 1 (i.e., a file).", '1',
				filter(fmsStatElements[3]).charAt(0));

		// filter() drops every non-digit character, so a negative or empty field gives a wrong
		// number or a NumberFormatException rather than a clean mismatch.
		long retrievedLength = Long.parseLong(filter(fmsStatElements[8]));
		assertEquals("File Stat Failed on file " + testSubDirStr + '/' + COPIED_STAT_TESTFILE_1 + ".\n      Length = " + retrievedLength
				+ "; Expected a length of " + f.length() + ".", f.length(), retrievedLength);

		long retrievedLastModifiedTime = Long.parseLong(filter(fmsStatElements[5]));

		// The server reports seconds, so the local milliseconds are divided by 1000. Example:
		// 1,700,000,000,123 ms gives 1,700,000,000.
		assertEquals("File Stat Failed on file " + testSubDirStr + '/' + COPIED_STAT_TESTFILE_1 + ".\n      Last modified time = "
				+ retrievedLastModifiedTime + "; Expected a value of " + f.lastModified() / 1000L + ".", f.lastModified() / 1000L,
				retrievedLastModifiedTime);

		// -- Test same file, but with a doubled path separator in the
		// relative path
		cmd = FSCM1 + adminCmdFileStat + "stattest//" + COPIED_STAT_TESTFILE_1;
		// The doubled separator must resolve to the same file, so the same checks are repeated.
		assertTrue(adminCmdFileStat + " should not have failed.", sendCommand(uploader, cmd, msg1, msg2));
		assertFalse("Null value returned. " + adminCmdFileStat + " should not have failed.", "null".equals(msg1[0]));

		fmsStatElements = msg1[0].split(",");

		f = new File(testSubDirStr + '/' + COPIED_STAT_TESTFILE_1);

		assertEquals("File Stat Failed on file " + testSubDirStr + '/' + COPIED_STAT_TESTFILE_1 + ".\n      Type = " + fmsStatElements[3].charAt(0)
				+ "; Expected a type of 1 (i.e., a file).", '1',
				filter(fmsStatElements[3]).charAt(0));

		retrievedLength = Long.parseLong(filter(fmsStatElements[8]));
		assertEquals("File Stat Failed on file " + testSubDirStr + '/' + COPIED_STAT_TESTFILE_1 + ".\n      Length = " + retrievedLength
				+ "; Expected a length of " + f.length() + ".", f.length(), retrievedLength);

		retrievedLastModifiedTime = Long.parseLong(filter(fmsStatElements[5]));

		assertEquals("File Stat Failed on file " + testSubDirStr + '/' + COPIED_STAT_TESTFILE_1 + ".\n      Last modified time = "
				+ retrievedLastModifiedTime + "; Expected a value of " + f.lastModified() / 1000L + ".", f.lastModified() / 1000L,
				retrievedLastModifiedTime);

		// -- An empty relative path should report a directory.
		cmd = FSCM1 + adminCmdFileStatNoPath;
		assertTrue(adminCmdFileStatNoPath + " should not have failed.", sendCommand(uploader, cmd, msg1, msg2));
		assertFalse("Null value returned. " + adminCmdFileStatNoPath + " should not have failed.", "null".equals(msg1[0]));
		fmsStatElements = msg1[0].split(",");
		assertEquals("File Stat Failed on directory " + testSubDirStr + ".\n      Type = " + fmsStatElements[3].charAt(0)
				+ "; Expected a type of 2 (i.e., a directory).", '2',
				filter(fmsStatElements[3]).charAt(0));

		// -- Testing for a file that does not exist.
		cmd = FSCM1 + adminCmdFileStat + "some_bogus_file";
		// The command is sent properly, but the response is null.
		assertTrue(adminCmdFileStat + " should not have failed.", sendCommand(uploader, cmd, msg1, msg2));
		// A missing file still counts as a successful send; the server answers with the literal
		// text "null" instead.
		assertTrue("Non-null value returned. " + adminCmdFileStat + " should have failed.", "null".equals(msg1[0]));

		// -- fsc_m1/stat/volume?enterpriseid=fms.teamcenter.com;volumeid=myvol
		// (i.e., stat a Volume)
		cmd = FSCM1 + adminCmdVolumeStat;
		assertTrue(adminCmdVolumeStat + " should not have failed.", sendCommand(uploader, cmd, msg1, msg2));
		assertFalse("Null value returned. " + adminCmdVolumeStat + " should not have failed.", "null".equals(msg1[0]));

		fmsStatElements = msg1[0].split(",");

		// The returned values (result, size, free space) are platform
		// dependent and are not validated here.

		// -- fsc_m1/stat/dirsize?enterpriseid=fms.teamcenter.com;volumeid=myvol2
		// (i.e., get the Directory Size)
		cmd = FSCM1 + adminCmdDirectorySizeWithRecursion;
		assertTrue(adminCmdDirectorySizeWithRecursion + " should not have failed.", sendCommand(uploader, cmd, msg1, msg2));
		assertFalse("Null value returned. " + adminCmdDirectorySizeWithRecursion + " should not have failed.", "null".equals(msg1[0]));

		fmsStatElements = msg1[0].split(",");

		// Field 0 is the recursive size in KB and field 1 is the file count, which is 3 here.
		final long totalFileSizeInKb = Long.parseLong(filter(fmsStatElements[0]));
		assertTrue(
				"Directory Size Failed, expected " + totalFileSizeInKb + " KB to be between " + subDir2TotalFileSizeInKbmin + " KB and "
						+ subDir2TotalFileSizeInKbmax + " KB", totalFileSizeInKb >= subDir2TotalFileSizeInKbmin && totalFileSizeInKb <= subDir2TotalFileSizeInKbmax);

		final int totalFileCount = Integer.parseInt(filter(fmsStatElements[1]));
		assertEquals("Directory File Count Failed", subDir2FileCount, totalFileCount);

		// -- fsc_m1/stat/dirsize (i.e., get the Directory Size) without the
		// volumeid component
		// -- This should not succeed.
		cmd = FSCM1 + adminCmdDirectorySizeNoVolumeId;
		// Without a volumeid the send itself must throw an FSCException, so false is expected
		// rather than a "null" reply.
		assertFalse(adminCmdDirectorySizeNoVolumeId + " should not have succeeded.",sendCommand(uploader, cmd, msg1, msg2));

		// -- fsc_m1/stat/accessdatesize?enterpriseid=fms.teamcenter.com;volumeid=myvol3;relativepath=<<File>>
		// (i.e., LastAccessDateAndSizeReq)
		cmd = FSCM1 + adminCmdLastAccessDateAndSize + COPIED_STAT_TESTFILE_3;
		assertTrue(adminCmdLastAccessDateAndSize + " failed.", sendCommand(uploader, cmd, msg1, msg2));
		assertFalse("Null value returned. " + adminCmdLastAccessDateAndSize + " should not have failed.", "null".equals(msg1[0]));
		fmsStatElements = msg1[0].split(",");
		// Only the file size is validated here.
		final long fileSize = Long.parseLong(filter(fmsStatElements[1]));
		assertEquals("Last Access Date and Size Failed", testFile3Size, fileSize);

		// The test environment may not contain an 8GB test file.
		if (!BIG_FILE_EXISTS)
		{
			System.out.println("\nDEFERRED: " + this.getName() + " skipped the large test file.  No large test file in FMSTestExplodedWar.\n");
			return;
		}

		// The big file is addressed by name alone, with no stattest/ prefix.
		cmd = FSCM1 + adminCmdFileStat + STAT_TESTFILE_4;

		assertTrue(adminCmdFileStat + " should not have failed.", sendCommand(uploader, cmd, msg1, msg2));

		assertFalse("Null value returned. " + adminCmdFileStat + " should not have failed. \n"
				+ "This may be the result of the file not being present in the test environment.\n"
				+ "(Some environments do not contain an 8GB test file.)", "null".equals(msg1[0]));

		fmsStatElements = msg1[0].split(",");

		f = new File(testDirStr + '/' + STAT_TESTFILE_4);

		assertEquals("File Stat Failed on file " + testDirStr + '/' + STAT_TESTFILE_4
				+ ".\n      Type = " + fmsStatElements[3].charAt(0) + "; Expected a type of 1 (i.e., a file).", '1',
				filter(fmsStatElements[3]).charAt(0));

		retrievedLength = Long.parseLong(filter(fmsStatElements[8]));

		// The length is parsed as a long because 8,589,934,592 exceeds the range of an int.
		assertEquals("File Stat Failed on file " + testDirStr + '/' + STAT_TESTFILE_4
				+ ".\n      Length = " + retrievedLength + "; Expected a length of " + f.length() + ".", f.length(), retrievedLength);
	}// end of testFileStat

	// ------------------------------------------------------------------------------
	// End of File Stat Test Methods
	// ------------------------------------------------------------------------------

	/** Generates a temporary admin ticket that carries the given command.
	 * @param cmd the admin command
	 * @return the URL-encoded ticket
	 */
	private static String genTempAdminTicket(final String cmd)
	{
		// The command travels inside a ticket with a fixed "nouser" identity and is URL-encoded,
		// so the ';' and '=' characters in it survive the request path.
		final String ticketStr = URLUTF8Encoder.encode(
				FSCTicketv100.genTicketAsString("v100", "", "", "nouser", 2L, "9", "T", "", cmd));
		return ticketStr;
	}

	// Sends an admin command with a temporary admin ticket; returns false if
	// the send fails.
	private static boolean sendCommand(final InterfaceFSCWholeFileIO uploader, final String cmd, final String[] msg1, final String[] msg2)
	{
		try
		{
			final String ticket = genTempAdminTicket(cmd);

			// Replies come back through element 0 of msg1 and msg2.
			uploader.send(null, ticket, msg1, msg2);
		}
		catch (final FSCException e)
		{
			System.out.println("Localized FSCException: " + e.getMessage());
			return false;
		}

		return true;
	}// end of method sendCommand

	private boolean copyFile(final String src, final String dst)
	{
		return copyFile(src, dst, null);
	}

	/** Copies a file, optionally appending text to the copy.
	 * @param src source file path
	 * @param dst destination file path
	 * @param appendText text appended as UTF-8, or null
	 * @return true if the copy succeeded
	 */
	private boolean copyFile(final String src, final String dst, final String appendText) {
		System.out.println("Copy " + src + " -> " + dst);

		InputStream in = null;
		OutputStream out = null;

		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dst);
			// Reading stops at end of stream, which read() signals by returning -1.
			byte[] buf = new byte[FSCConstants.getBuffSize()];
			int len;
			while ((len = in.read(buf)) > 0)
				out.write(buf, 0, len);
			// When appendText is null the copy is byte-for-byte.
			if (appendText != null)
				out.write(appendText.getBytes("UTF-8"));
			// The finally block still closes both streams before this value is returned.
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			try {
				if (out != null)
					out.close();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		}

		// Failure is only printed. setUp ignores this result and then measures whatever file
		// exists, possibly one of zero length.
		return false;
	}// end copyFile

	// Prints each returned stat element unless the response is "null".
	private void dumpReturnStringElements(final String[] statElements)
	{
		// A "null" reply produces no output at all.
		if (!("null".equals(statElements[0])))
		{
			for (int i = 0; i < statElements.length; i++)
			{
				System.out.println("[" + i + "]  = " + statElements[i]);
			}
		}
	}

	// This method takes a string as input and returns a subset of
	// the string with digit characters only.
	private static String filter(final String s)
	{
		// Digits anywhere in the field are joined together. Example: "size=12a3" gives "123".
		final StringBuffer strBuf = new StringBuffer();
		for (int i = 0; i < s.length(); i++)
		{
			if (Character.isDigit(s.charAt(i)))
			{
				strBuf.append(s.charAt(i));
			}
		}
		return strBuf.toString();
	}// end of filter

}// end of class FileStatTest
