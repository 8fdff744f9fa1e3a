package com.teamcenter.fms.servercache.reviewVolumes;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;
import com.teamcenter.fms.servercache.proxy.multi.FSCLauncher;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.URLUTF8Encoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import junit.framework.TestCase;

public class ReviewVolumeTest extends TestCase {

	// controls whether exception messages are logged
	private final static boolean SHOW_EXCEPTION_LOCALIZATION = true;
	private static final String adminCmdReviewVolumeContents = "/internal/__ReviewVolumeContents__/nvargs/enterpriseid=fms.teamcenter.com;volumeid=myvol2;relativepath=/var/rv.txt;";
	private static final String realtivePath = "/var/rv.txt";
	private final String tempDirStr;
	private final String fmsHomeDirStr;
	private final String configFileDirStr;
	private String testDirStr;
	private final FSCLauncher launcher;
	private final ArrayList cleanupFiles = new ArrayList();

	// config files for M1 master server
	private static final String FSCM1_MASTERFILE = "fsc_m1master.xml";
	private static final String FSCM1 = "fsc_m1";
	private static final String MASTERCONFIG_1 = "fmsmaster_1.xml";
	private static final String FSCM1_CONFIG = "fsc_m1.xml";
	private static final String FSCM1_URI = "http://localhost:5551";

	private static final String TARGET_FSCURI = FSCM1;

	/**
	 * Every required system property and directory is checked here, so a misconfigured run fails
	 * at construction with UnsupportedOperationException rather than partway through a test.
	 */
	public ReviewVolumeTest(String name) {
		super(name);
		FMSConfigManager.init();

		String envStr = null;

		// initialize required property value
		// this writable, private tmp, as String with trailing separator
		envStr = System.getProperty("java.io.tmpdir");
		// tempDirStr always ends with a separator so that file names can be appended directly.
		// When java.io.tmpdir is absent, the current directory "./" is used instead.
		if (envStr != null) {
			// necessary for use in relative paths
			if (!envStr.endsWith(File.separator)) {
				tempDirStr = envStr + File.separator;
			} else {
				tempDirStr = envStr;
			}
		} else {
			// Maybe the test is run from ant and the java.io.tmpdir was not
			// passed on to the forked vm.  Use the current directory instead.
			tempDirStr = "./";
		}

		// initialize FMS_HOME
		envStr = System.getProperty("fms.home");
		if (envStr != null) {
			fmsHomeDirStr = envStr;
		} else {
			throw new UnsupportedOperationException("FMS_HOME/fms.home is required...");
		}

		// use JVM property, not UNIX ENV for JAVA_HOME
		envStr = System.getProperty("java.home");
		String javaHomeStr = null;
		if (envStr != null) {
			javaHomeStr = envStr;
		} else {
			throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
		}

		envStr = System.getProperty("fms.base.src.dir");
		if (envStr != null) {
			// Both branches end with "/", so file names can be joined onto configFileDirStr. The
			// callers below still insert their own '/' as well.
			configFileDirStr = envStr + "/FMSServerCache/testsrc/com/teamcenter/fms/servercache/reviewVolumes/";
		} else {
			// fms.base.src.dir is not set, resolve relative to the current directory
			configFileDirStr = new java.io.File("").getAbsolutePath() + "/testsrc/com/teamcenter/fms/servercache/reviewVolumes/";
		}

		// save results here, maybe a scratch directory
		envStr = System.getProperty("fmstest.testfile.dir");
		// fmstest.testfile.dir takes precedence over FMS_TESTFILE_DIR. If neither is set, the
		// constructor throws. Either value is normalised to end with "/".
		if (envStr != null) {
			testDirStr = envStr;
			if (!testDirStr.endsWith("/")) {
				testDirStr = testDirStr + "/";
			}			
		} else {
			envStr = System.getProperty("FMS_TESTFILE_DIR");
			if (envStr != null) {
				testDirStr = envStr;
				if (!testDirStr.endsWith("/")) {
					testDirStr = testDirStr + "/";
				}
			} else {
				throw new UnsupportedOperationException("fmstest.testfile.dir property for scratch directory is required...");
			}
		}

		// verify the required directories exists
		File fmsHomeDir = new File(fmsHomeDirStr);
		if (!(fmsHomeDir.exists() && fmsHomeDir.isDirectory())) {
			throw new UnsupportedOperationException("The required directory, " + fmsHomeDirStr + ", does not exist.");
		}
		File tempDir = new File(tempDirStr);
		if (!(tempDir.exists() && tempDir.isDirectory())) {
			throw new UnsupportedOperationException("The required directory, " + tempDirStr + ", does not exist.");
		}
		File configDir = new File(configFileDirStr);
		if (!(configDir.exists() && configDir.isDirectory())) {
			throw new UnsupportedOperationException("The required directory, " + configFileDirStr + ", does not exist.");
		}

		// The launcher is built once per test instance, after all the paths are known to exist.
		// The test later repoints its config directory at fms.home.
		launcher = new FSCLauncher(javaHomeStr, fmsHomeDirStr, configFileDirStr);
	}

	/**
	 * @see TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();
	}

	/**
	 * @see TestCase#tearDown()
	 */
	protected void tearDown() throws Exception {
		super.tearDown();
		// stop all servers
		launcher.stopAllServers();
		cleanupNow();
	}
	
	private void cleanupNow() {
		// This drains the list from the front until it is empty, so a second call does nothing.
		// The result of delete is not checked.
		while(!cleanupFiles.isEmpty()) {
			File file = new File((String)cleanupFiles.remove(0));
			if(file.exists())
				file.delete();
		}
	}

	/**
	 * run testReviewVolumes
	 */
	public void testReviewVolumes() {

		System.out.println("Begin testReviewVolumes...");
		String[] servers = { FSCM1_URI };

		// cast the proxy to the interface, only the interface methods will
		// be visible
		InterfaceFSCWholeFileIO uploader = (InterfaceFSCWholeFileIO) new CommonsFSCWholeFileIOImpl(false);

		// set the config file directory
		launcher.setConfigFileDirStr(fmsHomeDirStr);

		// copy FSC M1 config files to fmshome
		copyFile(	configFileDirStr + '/' + MASTERCONFIG_1,
				fmsHomeDirStr + '/' + FSCM1_MASTERFILE);
		// Both files must be in fms.home before startServer, because the launcher's config
		// directory was just switched to fmsHomeDirStr.
		copyFile( configFileDirStr + '/' + FSCM1_CONFIG,
				fmsHomeDirStr + '/' + FSCM1_CONFIG);

		// Launch server m1 on port 5551
		assertTrue("failed to launch m1", launcher.startServer(FSCM1_MASTERFILE, FSCM1, FSCM1_URI));
		System.out.println("\n\n*** Servers verified running ***\n");
		
		// Initialize the uploader to point to m1
		try {
			// The uploader is given only m1's URI, so the admin command can only be routed to that
			// server.
			uploader.init(null, servers, null);
		} catch (FSCException e) {
			// output localized exception (if desired)
			if (SHOW_EXCEPTION_LOCALIZATION) {
				System.out.println("Localized FSCException: " + e.getMessage());
			}
			assertTrue("uploader.init() should not have failed", false);
		}
				
		
        // The command is prefixed with the target FSC id, giving a string such as
        // "fsc_m1/internal/__ReviewVolumeContents__/...". The relativepath inside it must match
        // realtivePath, which is checked below.
        String cmd = TARGET_FSCURI + adminCmdReviewVolumeContents;     
        boolean result = sendCommand(uploader, cmd);
        if(!result)
        	fail(adminCmdReviewVolumeContents + " should not have failed.");
        
        File reviewVolumeContents = new File(testDirStr + realtivePath);
        assertTrue("Review Volume Contents does not exists", reviewVolumeContents.exists());
        // The output must exist and be non-empty. An empty file would mean the server wrote
        // nothing for the volume.
        assertFalse("Review Volume Contents has zero bytes", reviewVolumeContents.length() == 0);
        
        System.out.println("Printing 10 lines from the review Volume Contents");
        System.out.println("*************************************************");
        String data = null;
		try {
			BufferedReader br = new BufferedReader(new FileReader(reviewVolumeContents));
			int count = 0;
			while ((data = br.readLine()) != null) {
				// The post-increment prints lines while count is 0 through 9, then breaks on the
				// eleventh line read. At most 10 lines are shown.
				if(count++ < 10) {
					System.out.println(data);
				} else {
					break;	
				}
			}
			br.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		System.out.println("*************************************************");        
       
        // The output is registered for deletion in tearDown. This line is reached only if the
        // assertions above passed.
        cleanupFiles.add(testDirStr + realtivePath);
		
		System.out.println("\nend of testReviewVolumes");
	}

	/**
	 * Encode the command contained in the URI into an admin ticket.
	 * 
	 * @param cmd
	 *            String command to encode into an admin ticket.
	 * @return String encoded admin ticket.
	 */
	private static String genTempAdminTicket(String cmd) {
		// This wraps cmd in a v100 ticket string and URL-encodes it as UTF-8, so it can travel as
		// a ticket through the uploader.
		String ticketStr = URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString("v100", "", "", "nouser", 2, "9", "T",
				"", cmd));
		return ticketStr;
	}

	/**
	 * issues a command string to a server using a given uploader
	 */
	private static boolean sendCommand(InterfaceFSCWholeFileIO uploader, String cmd) {

		// send the command
		try {
			// These are one-element arrays used as output slots for send. Their contents are not
			// inspected here.
			String[] msg1 = new String[1];
			String[] msg2 = new String[1];
			String ticket = genTempAdminTicket(cmd);
			uploader.send(null, ticket, msg1, msg2);
		} catch (FSCException e) {
			// output localized exception (if desired)
			if (SHOW_EXCEPTION_LOCALIZATION) {
				System.out.println("Localized FSCException: " + e.getMessage());
			}
			// Only FSCException is reported as failure. Any other exception propagates to the
			// caller.
			return false;
		}
		return true;
	}

	/**
	 * Copy a file from src to dest without appending any text
	 * 
	 * @param from
	 *            input file to copy
	 * @param to
	 *            output file result
	 */
	private boolean copyFile(String from, String to) {
		return copyFile(from, to, null);
	}

	/**
	 * Copy a file from src to dest and append text if not null
	 * 
	 * @param from
	 *            input file to copy
	 * @param to
	 *            output file result
	 * @param appendText
	 *            optional text to append to output file
	 */
	private boolean copyFile(String from, String to, String appendText) {
		System.out.println("Copy " + from + " -> " + to);
		InputStream in = null;
		OutputStream out = null;
		boolean result = true;
		try {
			// get the source content
			in = new FileInputStream(from);
			// stream directly to the filesystem file
			out = new FileOutputStream(to);
			byte[] buf = new byte[FSCConstants.getBuffSize()];
			int len;
			// The loop copies until read returns -1 at end of stream. Only the bytes actually read
			// are written each pass.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			if (appendText != null) {
				// The appended text is written as UTF-8 after the whole source, with no separator
				// added.
				out.write(appendText.getBytes("UTF-8"));
			}
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
			result = false;
		} catch (IOException ex) {
			ex.printStackTrace();
			result = false;
		} finally {
			try {
				// Each stream is closed in its own try, so a failure closing the input still lets
				// the output be closed and flushed.
				if (in != null)
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The result is false if opening, reading or writing failed. Close failures are only
		// printed and do not change it.
		return result;
	}
}
