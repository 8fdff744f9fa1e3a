package com.teamcenter.fms.servercache.proxy.multi;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.servercache.FMSServerCacheInfo;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;
import com.teamcenter.fms.servercache.ticket.RijndaelEncryptionImpl;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.util.TestDir;

import java.io.File;
import java.util.ArrayList;

import junit.extensions.TestSetup;
import junit.framework.Test;

/**
 * Starts the FSC servers once for the whole suite, checks the required directories and provides a
 * shared whole-file connection.
 */
public class MultiSiteRoutingSetup extends TestSetup
{
	// The launcher used to start and stop FSC servers.
	private FSCLauncher launcher;
        // The temp directory for this test
       	private TestDir tempDirLoc = new TestDir(MultiSiteRoutingSetup.class.getName());

	private static final String PRODUCT = "FMS-MultiSiteRouting";
	private static final String USER_AGENT = PRODUCT+"/" + FMSServerCacheInfo.getVersion()+
		" (bd:" + FMSServerCacheInfo.getBuildDate() + ")";

	// Ticket encryption and HTTP user agent for the test run
	static
	{
		// Set before any test creates tickets, since v100 tickets are encrypted with this
		// implementation.
		FSCTicketv100.setEncryption(new RijndaelEncryptionImpl());
		System.setProperty("http.agent", USER_AGENT);
	}

	/**
	 * The filename of the file server configuration file for the parent FS cache.
	 */
	public static final String MASTER = "fmsmaster_5.xml";

	/** Names of files that need to be cleaned-up after the test. */
	private final ArrayList cleanupFiles = new ArrayList();

	// Directories resolved from system properties
	private String fmsHomeDirStr = null;
        private String javaHomeStr = null;
	private String configFileDirStr = null;
	private String tempDirStr = null;
	private String testDirStr = null;

  	private InterfaceFSCWholeFileIO uploader;


	/**
	 * Creates a new test setup.
	 * @param suite
	 * the test the setup is for
	 */
	public MultiSiteRoutingSetup(Test suite)
	{
		super(suite);
	}

	/**
	 * @see junit.extensions.TestSetup#setUp()
	 */
	protected void setUp() throws Exception
	{
		super.setUp();

		// init the launcher
		launcher = initFSCLauncher();

		System.out.println("FSC Load Cache Test setUp.\n");

		// Uses the id and server arrays from MultiSiteRoutingTest, so that class must declare
		// FSC_IDS and FSC_SERVERS matching the master configuration.
		boolean allStarted = launcher.startServers(MASTER, MultiSiteRoutingTest.FSC_IDS, MultiSiteRoutingTest.FSC_SERVERS);

		if( allStarted == false )
		{
			// Stops whatever did start so a failed setup does not leave server processes holding
			// the ports.
			launcher.stopAllServers();
			fail("Servers failed to start or did not remain running.");
		}
		System.out.println( "\n\n*** Servers verified running ***\n" );

    		uploader = new CommonsFSCWholeFileIOImpl(true);
	}

	/**
	 * @see junit.extensions.TestSetup#tearDown()
	 */
	protected void tearDown() throws Exception
	{
		// The wrapped suite is torn down before the servers are stopped.
		super.tearDown();

		launcher.stopAllServers();

		// Cleanup any files that were left around
		File f;


		while (!cleanupFiles.isEmpty())
		{
			// Removes entries from the end so each removal is constant time; files already gone
			// are skipped.
			f = new File((String)cleanupFiles.remove(cleanupFiles.size() - 1));
			if (f.exists())
			{
				f.delete();
			}
		}
	}

	// Resolves the required directories from system properties and returns the launcher for the test.
        private FSCLauncher initFSCLauncher() {
        	// initialize FMSConfigManager
                FMSConfigManager.init();

                String envStr = null;
		// Taken from TestDir rather than a system property, yet still required to exist below.
		tempDirStr = tempDirLoc.getDirName();

                // The FMS home directory
		envStr = System.getProperty("fmstest.home");
		if (envStr != null) {
			fmsHomeDirStr = envStr;
		}
		else {
			throw new UnsupportedOperationException("FMS_HOME/fmstest.home is required...");
		}

			// location of java
                envStr = System.getProperty("java.home");
                if (envStr != null)
                {
                        javaHomeStr = envStr;
                } else {
                        throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
                }

		// The location of the config files
		String multiSiteRoutingSetup = "FMSServerCache/testsrc/com/teamcenter/fms/servercache/proxy/multi/";
		envStr = System.getProperty("fms.base.src.dir");
		if (envStr != null) {
			configFileDirStr = envStr;
			// A trailing slash is ensured because callers append file names and paths to these
			// strings directly.
			if (!configFileDirStr.endsWith("/")) {
				configFileDirStr+="/";
			}
			configFileDirStr += multiSiteRoutingSetup;
		} else {
			throw new UnsupportedOperationException("fms.base.src.dir is required...");
		}

		// The location of the test files
		envStr = System.getProperty("fmstest.testfile.dir");
		if (envStr != null) {
			testDirStr = envStr;
			if (!testDirStr.endsWith("/")) {
				testDirStr+="/";
			}
		}
		else {
			throw new UnsupportedOperationException("fmstest.testfile.dir is required...");
		}

		File fmsHomeDir = new File(fmsHomeDirStr);
		File tempDir = new File(tempDirStr);
		File configDir = new File(configFileDirStr);
		File testDir = new File(testDirStr);

		// Each required directory is checked in turn and the first missing one is reported; the
		// launcher is created only when all four exist.
		if (tempDir.exists() && tempDir.isDirectory()) {
			if (fmsHomeDir.exists() && fmsHomeDir.isDirectory()) {
				if (configDir.exists() && configDir.isDirectory()) {
					if (testDir.exists() && testDir.isDirectory()) {
                        			// Init the FSC servers
                        			return new FSCLauncher(javaHomeStr, fmsHomeDirStr, configFileDirStr);
					} else {
						throw new UnsupportedOperationException(
							"The required directory " + testDir  + " does not exist...");
					}
				} else {
					throw new UnsupportedOperationException(
						"The required directory " + configDir + " does not exist...");
				}
			} else {
				throw new UnsupportedOperationException(
					"The required directory " + fmsHomeDir + " does not exist...");
			}
		} else {
			throw new UnsupportedOperationException(
				"The required directory " + tempDir + " does not exist...");
		}
	}

	public void addToCleanupList(String[] files)
	{
		for (int i = 0; i < files.length; i++)
		{
			cleanupFiles.add(files[i]);
		}
	}

	public FSCLauncher getLauncher()
	{
		return launcher;
	}

	public String getTempDir()
	{
		return tempDirStr;
	}

	public String getTestDir()
	{
		return testDirStr;
	}

	public InterfaceFSCWholeFileIO getConnection()
	{
		return uploader;
	}

}
