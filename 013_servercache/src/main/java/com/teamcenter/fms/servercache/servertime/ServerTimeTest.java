/*
 * Integration test that starts one file server cache process through a launcher, sends it a
 * "servertime" admin command wrapped in a ticket, and checks the reply. The constructor reads
 * directories from system properties and throws UnsupportedOperationException as soon as a
 * required one is missing. tearDown stops every server the launcher started. The test copies the
 * master and config files into the home directory and points the launcher there before starting
 * the server. It then initializes a whole-file IO client against the server's URI and sends two
 * commands: one with name-value arguments, which must succeed, and one with an empty argument
 * list, which must fail.
 */
package com.teamcenter.fms.servercache.servertime;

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

public class ServerTimeTest extends TestCase {

	/**
	 * When true, the message of each caught FSCException is printed, which exercises exception
	 * localization.
	 */
	private static final boolean SHOW_EXCEPTION_LOCALIZATION = true;

	/**
	 * Admin paths are appended after the target server id; the first carries volume and enterprise
	 * arguments, and the second has an empty argument list that the test expects the server to
	 * reject.
	 */
	private static String adminCmdServerTimeWithVolId = "/servertime/nvargs/volumeid=myvol;enterpriseid=ent.vendor.example";
	private static String adminCmdServerTimeWithNoNvArgs = "/servertime/nvargs/";

	private final String tempDirStr;
	private final String fmsHomeDirStr;
	private final String configFileDirStr;
	private String testDirStr;
	private final FSCLauncher launcher;

	// configuration
	private static final String FSCM1_MASTERFILE = "fsc_m1master.xml";
	private static final String FSCM1 = "fsc_m1";
	private static final String MASTERCONFIG_1 = "fmsmaster_1.xml";
	private static final String FSCM1_CONFIG = "fsc_m1.xml";
	private static final String FSCM1_URI = "http://localhost:5551";
	private static final String TARGET_FSCURI = "fsc_m1";

	/**
	 * Resolves paths in this order: the temp directory, with a trailing separator added if missing
	 * and "./" if unset; then fms.home and java.home, both required; then the config directory;
	 * then the scratch directory. Each required value that is missing throws, so launcher is only
	 * ever assigned on the success path.
	 */
	public ServerTimeTest(String name) {
		super(name);
		FMSConfigManager.init();
		String envStr = null;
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
		envStr = System.getProperty("fms.home");
		if (envStr != null) {
			fmsHomeDirStr = envStr;
			envStr = System.getProperty("java.home");
			if (envStr != null) {
				final String javaHomeStr = envStr;
				envStr = System.getProperty("fms.base.src.dir");
				if (envStr != null) {
					// For example, fms.base.src.dir "/src" gives
					// "/src/FMSServerCache/testsrc/com/teamcenter/fms/servercache/servertime/";
					// without it, the path is built on the current working directory.
					configFileDirStr = envStr
							+ "/FMSServerCache/testsrc/com/teamcenter/fms/servercache/servertime/";
				} else {
					configFileDirStr = new File("")
							.getAbsolutePath()
							+ "/testsrc/com/teamcenter/fms/servercache/servertime/";
				}
				envStr = System.getProperty("fmstest.testfile.dir");
				if (envStr != null) {
					testDirStr = envStr;
					if (!testDirStr.endsWith("/"))
						testDirStr += '/';
				}
				else
				{
					// The fallback property is consulted only when fmstest.testfile.dir is unset;
					// one of the two must be present, and either way the value ends up ending in
					// "/".
					envStr = System.getProperty("FMS_TESTFILE_DIR");
					if (envStr == null)
						throw new UnsupportedOperationException(
								"fmstest.testfile.dir property for scratch directory is required...");
					
					testDirStr = envStr;
					if (!testDirStr.endsWith("/"))
						testDirStr += '/';
				}
				// The existence checks run only after every property is resolved, and they cover
				// the home, temp and config directories but not the scratch directory.
				final File fmsHomeDir = new File(fmsHomeDirStr);
				if (!fmsHomeDir.exists() || !fmsHomeDir.isDirectory())
					throw new UnsupportedOperationException(
							"The required directory, " + fmsHomeDirStr + ", does not exist.");
				final File tempDir = new File(tempDirStr);
				if (!tempDir.exists() || !tempDir.isDirectory())
					throw new UnsupportedOperationException(
							"The required directory, " + tempDirStr + ", does not exist.");
				final File configDir = new File(configFileDirStr);
				if (!configDir.exists() || !configDir.isDirectory())
					throw new UnsupportedOperationException(
							"The required directory, " + configFileDirStr + ", does not exist.");

				launcher = new FSCLauncher(javaHomeStr, fmsHomeDirStr, configFileDirStr);
			} else
				throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
		} else
			throw new UnsupportedOperationException("FMS_HOME/fms.home is required...");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see junit.framework.TestCase#tearDown()
	 */
	protected void tearDown() throws Exception {
		super.tearDown();
		// Runs after every test, including failed ones, so a server started by a failed assertion
		// does not keep running.
		launcher.stopAllServers();
	}

	
	/*
	 * test the servertime admin command
	 */
	public void testServerTime() {

		System.out.println("Begin testServerTime...");
		final String[] servers = { FSCM1_URI };

		InterfaceFSCWholeFileIO uploader;
		uploader = new CommonsFSCWholeFileIOImpl(false);

		// Must come before startServer, because the copied master and config files are placed in
		// the home directory rather than the source config directory.
		launcher.setConfigFileDirStr(fmsHomeDirStr);

		// copy the m1 master/config files to fmsHomeDirStr
		copyFile(configFileDirStr + "/" + MASTERCONFIG_1, fmsHomeDirStr + "/" + FSCM1_MASTERFILE);
		copyFile(configFileDirStr + "/" + FSCM1_CONFIG, fmsHomeDirStr + "/" + FSCM1_CONFIG);

		// Takes the master file name, the server id and the URI the server should listen on,
		// matching the files copied just above.
		assertTrue("failed to launch m1", launcher.startServer(FSCM1_MASTERFILE, FSCM1, FSCM1_URI));

		System.out.println("\n\n*** Servers verified running ***\n");

		// now initialize the uploader
		try {
			// Only the server list is supplied; any FSCException fails the test.
			uploader.init(null, servers, null);
		} catch (FSCException e) {
			if (SHOW_EXCEPTION_LOCALIZATION) {
				// test ability to localize an exception
				System.out.println("Localized FSCException: " + e.getMessage());
			}
			fail("uploader.init() should not have failed");
		}
		
		// read with volume ID
		String msg1[] = new String[1];
		String msg2[] = new String[1];
		// The ticket command is the server id followed by the admin path, e.g.
		// "fsc_m1/servertime/nvargs/volumeid=myvol;...".
		String cmd = FSCM1 + adminCmdServerTimeWithVolId;
		boolean result = sendCommand(uploader, cmd, msg1, msg2);
		if (result) {
			// A reply equal to the literal string "null" is treated as a failure even though send
			// did not throw.
			if ("null".equals(msg1[0])) {
				fail("Null value returned. " + adminCmdServerTimeWithVolId
						+ " should not have failed.");
			}
			System.out.println("Server Time using command string of "
					+ adminCmdServerTimeWithVolId + " is " + msg1[0]);
		} else {
			fail(adminCmdServerTimeWithVolId + " should not have failed.");
		}
		// read with no nvArgs
		cmd = FSCM1 + adminCmdServerTimeWithNoNvArgs;
		// The same output arrays are reused; only the boolean result matters for this negative
		// case.
		result = sendCommand(uploader, cmd, msg1, msg2);
		if (result) {
			fail(adminCmdServerTimeWithNoNvArgs + " should not have succeeded.");
		}
		
		System.out.println("\n...End testServerTime.");
	}
	
	private static String genTempAdminTicket(String cmd) {
		// Builds a v100 ticket string whose last field is the admin command and URL-encodes it so
		// it can travel in a request.
		String ticketStr = URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString(
				"v100", "", "", "nouser", 2L, "9", "T", "", cmd));
		return ticketStr;
	}

	/**
	 * Returns true when send completes and false when it throws FSCException, so callers decide
	 * whether a failure is expected.
	 */
	private static boolean sendCommand(InterfaceFSCWholeFileIO uploader, String cmd, String msg1[],
			String msg2[]) {
		try {
			String ticket = ServerTimeTest.genTempAdminTicket(cmd);
			uploader.send(null, ticket, msg1, msg2);
			return true;
		} catch (FSCException e) {
			if (SHOW_EXCEPTION_LOCALIZATION) {
				// test ability to localize an exception
				System.out.println("Localized FSCException: " + e.getMessage());
			}
			return false;
		}
	}
	
	
	/**
	 * Copy a file's contents from src to dst file
	 * 
	 * @param src
	 * @param dst
	 * @return true IF it was able to successfully copy the file's contents.
	 */
	private boolean copyFile(final String src, final String dst) {
		return copyFile(src, dst, null);
	}

	/**
	 * Copies in chunks of FSCConstants.getBuffSize() bytes and then appends appendText as UTF-8
	 * when it is non-null. Returns true only if every read and write succeeded; exceptions are
	 * printed, not rethrown.
	 */
	private boolean copyFile(final String src, final String dst, final String appendText) {
		System.out.println("Copy " + src + " -> " + dst);
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dst);
			final byte[] buf = new byte[FSCConstants.getBuffSize()];
			int len;
			// Stops when read returns 0 or -1, so the whole source is copied before anything is
			// appended.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			if (appendText != null)
				out.write(appendText.getBytes("UTF-8"));
			return true;
		} catch (final FileNotFoundException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		} finally {
			// Each stream is closed in its own try so that an error closing the input still lets
			// the output be closed; this finally also runs after the early return true.
			try {
				if (in != null) {
					in.close();
				}
			} catch (final IOException e) {
				e.printStackTrace();
			} 
			try {
				if (out != null) {
					out.close();
				}
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
}
