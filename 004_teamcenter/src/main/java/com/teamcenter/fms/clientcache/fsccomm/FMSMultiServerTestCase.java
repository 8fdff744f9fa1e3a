package com.teamcenter.fms.clientcache.fsccomm;

import com.teamcenter.fms.clientcache.FCCTicket;
import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.servercache.proxy.multi.FSCLauncher;
import com.teamcenter.fms.servercache.ticket.TestTicketFactory;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import junit.framework.TestCase;

/**
 * 
 * Base test case for tests that run against a set of FSC servers started by an FSCLauncher.
 * The fmstest.home and java.home system properties must be set.
 * compareTestFileLength() requires FMS_TESTFILE_DIR to be set.
 *
 */
public abstract class FMSMultiServerTestCase extends TestCase 
{
	/**
	 * Ticket type strings passed to TestTicketFactory. The case differs between them, and the
	 * values are used exactly as written.
	 */
	public static final String V100_TICKET = "v100";
	public static final String F100_TICKET = "F100";
	public static final String M050_TICKET = "M050";
	public static final String[] ALL_TICKET_TYPES = {V100_TICKET, M050_TICKET, F100_TICKET};
	/**
	 * Passed to TestTicketFactory as the ticket expiry; the unit is decided by the factory.
	 */
	private static final long DEFAULT_EXPIRE_TIME = 60;
	public static final String DEFAULT_POLICY = "TST";
	private static final boolean SHOW_EXCEPTION_LOCALIZATION = true;
	private final String tempDirStr;
	private final String fmsHomeDirStr;
	private final File fmsHomeDir;
	private final String javaHomeStr;
	private final String configFileDirStr;
	private final FSCLauncher fscLauncher;
	private final ArrayList<String> cleanupFiles = new ArrayList<String>();
	private ArrayList<String> testFSCs = new ArrayList<String>();
	private ArrayList<String> testFSCAddrs = new ArrayList<String>();
	private String testFileDirStr = null;
	/**
	 * Milliseconds to wait before issuing the fccstat stop, so running servers have time to wind
	 * down their threads.
	 */
	private static final int SERVER_STOP_DELAY = 5500;
	/**
	 * Milliseconds to wait after launching fccstat before reading its exit value. stopOldFCC
	 * reuses this value.
	 */
	public static final int SERVER_START_DELAY = 10000;
	
	/**
	 * FMSCP init code for calling process destined to initiate its own FSCs. 
	 * This status implies that CCS is required but not available.
	 */
	public static final int ERR_FMSCP_INIT_NO_CCS = -3001;




	/**
	 * 
	 * Does validation of the fmstest.home and java.home settings.  Does validation of root source
	 * directory (fms.base.src.dir or user.dir) and the java package tree of the concrete test class.
	 * 
	 * @param name the junit test case name
	 * @param projectName the project directory below fms.base.src.dir
	 */
	public FMSMultiServerTestCase(String name, String projectName)
	{
		// The constructor fails fast with UnsupportedOperationException when fmstest.home or
		// java.home is missing, or when any required directory is absent. Nothing is launched
		// until every check passes.
		super(name);

		String envStr = null;
		String projectRoot = null;
		
		// validate project name
		if(projectName == null)
			throw new UnsupportedOperationException("projectName must be supplied on the constructor...");
		
		// load our settings in the FMSConfigManager
		// which will then set up System Properties
		// for backward compatibility
		FMSConfigManager.init();
		
		// validate temp directory designation (if not there, assume Unix style).
		envStr = System.getProperty("java.io.tmpdir");
		if(envStr != null)
		{
			// double check the suffix so lazy systems get on the right path
			if ( envStr.endsWith(File.separator) == false ) {
				// A trailing separator is appended so later code can concatenate file names
				// directly, e.g. "/tmp" becomes "/tmp/".
				this.tempDirStr = envStr + File.separator;
			} else {
				this.tempDirStr = envStr;
			}
		}
		else
			this.tempDirStr = "./";
			
		// validate fms home directory designation, mandatory, go forward with this
		envStr = System.getProperty("fmstest.home");
		if(envStr != null)
			this.fmsHomeDirStr = envStr;
		else
			throw new UnsupportedOperationException("FMS_HOME/fmstest.home is required...");
			
		// validate java environment (JRE, JDK)
		envStr = System.getProperty("java.home");
		if(envStr != null)
			this.javaHomeStr = envStr;
		else
			throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
			
		// validate FMS Root Source Directory designation
		envStr = System.getProperty("fms.base.src.dir");
		// With fms.base.src.dir set, the root is that directory plus projectName. Otherwise
		// user.dir is used as is, and projectName is ignored.
		if(envStr != null)
			projectRoot = envStr + File.separatorChar + projectName;
		else
		{
			envStr = System.getProperty("user.dir");
			projectRoot = envStr;
		}
		if (projectRoot == null)
			throw new UnsupportedOperationException("fms.base.src.dir or user.dir must be set...");
			
		// validate configuration file directory (essentially java package for test case class)
		String pkgStr = getClass().getPackage().getName();
		// The test class's package becomes a path below testsrc, e.g. a.b.c becomes
		// testsrc/a/b/c/. That is where the FSC config files are expected.
		String pkgPath = pkgStr.replace('.', File.separatorChar);
		this.configFileDirStr = projectRoot + File.separatorChar
				+ "testsrc" + File.separatorChar + pkgPath + File.separatorChar;
		
		// done...setup various File instances for use
		this.fmsHomeDir = new File(this.fmsHomeDirStr);
				
		// final validation...confirm all directory designations exist and are valid
		File tempDir = new File(this.tempDirStr);
		File configDir = new File(configFileDirStr);
		// tempDir, fmsHomeDir and configDir must all exist and be directories. The launcher is
		// created only in the final branch, where all three checks have passed.
		if(tempDir.exists() == false || tempDir.isDirectory() == false)
			throw new UnsupportedOperationException("The required directories do not exist...");
		else if(this.fmsHomeDir.exists() == false || this.fmsHomeDir.isDirectory() == false)
			throw new UnsupportedOperationException("The required directories do not exist...");
		else if(configDir.exists() == false || configDir.isDirectory() == false)
			throw new UnsupportedOperationException("The required directories do not exist...");
		else
			this.fscLauncher = new FSCLauncher(this.javaHomeStr, this.fmsHomeDirStr, this.configFileDirStr);
	}
	

	@Override
	protected void setUp() throws Exception 
	{
		super.setUp();
		// The FSC list is cleared before each test, so subclasses must call addFSCServer again in
		// every test before startFSCServers.
		resetFSCServers();
	}

	@Override
	protected void tearDown() throws Exception 
	{
		super.tearDown();
		// All servers are stopped before the registered files are deleted, so files the servers
		// hold open are released first.
		this.fscLauncher.stopAllServers();
		deleteCleanUpFiles();
	}


	protected void addToCleanupFiles(String file)
	{
		this.cleanupFiles.add(file);
	}
	
	
	protected void deleteCleanUpFiles()
	{
		while(this.cleanupFiles.isEmpty() == false)
		{
			// Files are removed from the end of the list, so they are deleted in reverse order of
			// registration. Paths that no longer exist are skipped, and a failed delete is
			// ignored.
			File file = new File(this.cleanupFiles.remove(this.cleanupFiles.size() - 1));
			if(file.exists())
				file.delete();
		}
	}
	

	protected void addFSCServer(String fscId, String fscAddr)
	{
		// testFSCs and testFSCAddrs are parallel lists; index n in one matches index n in the
		// other.
		this.testFSCs.add(fscId);
		this.testFSCAddrs.add(fscAddr);
	}
	
	
	protected void resetFSCServers()
	{
		this.testFSCs.clear();
		this.testFSCAddrs.clear();
	}
	
	
	/**
	 * 
	 * Start the set of FSC servers with the specified FSC config file.  Asserts on failure.
	 * 
	 * @param masterConfigFile
	 */
	protected void startFSCServers(String masterConfigFile)
	{
		boolean started = false;
		
		assertTrue("startFSCServers() - masterConfigFile parameter null or \"\" string", 
					(masterConfigFile != null) && (masterConfigFile.length() > 0));
		
		// The ids and addresses are passed as parallel arrays in the order they were added.
		started = this.fscLauncher.startServers(masterConfigFile, this.getFscIds(), this.getFscAddrs());
		assertTrue("FSC servers failed to start.", started);
		System.out.println("\n\n*** Servers verified running ***\n");
	}
		
	/**
	 * Create a read ticket for the given file.

	 * @param filename
	 * @param ticketType fcc ticket type values ("M050", "V100", etc)
	 * @param binary passed through to the ticket factory
	 * @return the parsed ticket
	 */
	protected FCCTicket createFCCTicket(String filename, String ticketType, boolean binary)
		throws ClientRequestException
	{
		FCCTicket tix;
		String strTicket;
		
		strTicket = TestTicketFactory.getReadTicketForFile(ticketType, filename, DEFAULT_EXPIRE_TIME, binary);
		// The ticket string is turned into bytes with the platform default charset before it is
		// parsed.
		tix = FCCTicket.getTicket(ByteBuffer.wrap(strTicket.getBytes()));
		
		return tix;
	}
		

	/**
	 * 
	 * Return the set of FSC ids for the test case
	 * 
	 * @return the FSC ids added so far
	 */
	protected String[] getFscIds()
	{
		return this.testFSCs.toArray(new String[0]);
	}
	

	/**
	 * 
	 * Get specific FSC id by ordinal.
	 * 
	 * @param n
	 * @return FSC id based on array index
	 */
	protected String getFscId(int n)
	{
		// An index past the end returns null. A negative index still throws from ArrayList.get.
		if(n < this.testFSCs.size())
			return this.testFSCs.get(n);
		return null;
	}
	
	
	/**
	 * 
	 * Return the set of FSC addr's for the test case
	 * 
	 * @return the FSC addresses added so far
	 */
	protected String[] getFscAddrs()
	{
		return this.testFSCAddrs.toArray(new String[0]);
	}
	

	/**
	 * 
	 * Get specific FSC address by ordinal.
	 * 
	 * @param n
	 * @return FSC address based on array index
	 */
	protected String getFscAddr(int n)
	{
		if(n < this.testFSCAddrs.size())
			return this.testFSCAddrs.get(n);
		return null;
	}
	

	/**
	 * 
	 * Return the directory of the test class's package below testsrc, for
	 * use in acquiring FSC configuration files.
	 * 
	 * @return
	 */
	public String getConfigFileDirStr()
	{
		return this.configFileDirStr;
	}


	/**
	 * 
	 * Handle exception conditions with a localized message display and continue...
	 * 
	 * @param e
	 */
	protected void displayErrorMsg(Exception e)
	{
		System.out.println("Localized FSCException: " + e.getMessage());
		e.printStackTrace();
	}
	
	/**
	 * 
	 * The test cases will use the FMS_TESTFILE_DIR value to validate
	 * any file transactions expected between the client cache and the FSC servers.
	 * The validation will be performed by this method which will compare the length
	 * of the named file and return the delta of the expected and actual file lengths.
	 * 
	 * @param fileName
	 * @param fileLength
	 * @return 0 if file lengths are the same, negative if the test file is smaller, positive if test
	 * file is Larger.
	 */
	protected long compareTestFileLength(String fileName, long fileLength)
	{
		// setup a validation of the test file directory
		if(this.testFileDirStr == null)
		{
			// read the directory from the system property list
			this.testFileDirStr = System.getProperty("FMS_TESTFILE_DIR", "");
			assertTrue("compareTestFileLength() - environment variable FMS_TESTFILE_DIR or" +
					" not defined or not in FMS_IMPORT_VARS", this.testFileDirStr.length() > 0);
			File testFileDir = new File(this.testFileDirStr);
			assertTrue("compareTestFileLength() - environment variable FMS_TESTFILE_DIR does" +
					" not exist", testFileDir.exists());
			assertTrue("compareTestFileLength() - environment variable FMS_TESTFILE_DIR is" +
					" not a directory", testFileDir.isDirectory());
			this.testFileDirStr = this.testFileDirStr + File.separator;
		}

		// check existence of file and compare with length given
		String fileSpecStr = this.testFileDirStr + fileName;
		File fileSpec = new File(fileSpecStr);
		assertTrue("compareTestFileLength() - test file, " + fileSpecStr + ", does" +
				" not exist", fileSpec.exists());
		assertTrue("compareTestFileLength() - test file, " + fileSpecStr + ", is" +
				" not a file", fileSpec.isFile());

		// return the delta of the two lengths (negative or positive)
		return fileSpec.length() - fileLength;
	}
	

	/**
	 * 
	 * Stop the FCC as a whole by executing the command line fccstat or fccstat64
	 * and checking for successful execution.
	 * 
	 * @return
	 */
	protected boolean stopOldFCC()
	{
		Process p;
		int exitValue;
		String killCmd, killCmd64;
		String stopCmd, stopCmd64;
		boolean rc = false;	// assume failure
			
		// allow any running FSC servers which may have some associated with them (escapee)
		// to start managing and cleaning up their thread population before we kill them
		System.out.println("Stopping FCC...");
		sleep(SERVER_STOP_DELAY);	
		
		try 
		{
			// stop and kill commands for fccstat and fccstat64
			stopCmd = this.fmsHomeDirStr + "/bin/fccstat -stop";
			stopCmd64 = this.fmsHomeDirStr + "/bin/fccstat64 -stop";
			killCmd = this.fmsHomeDirStr + "/bin/fccstat -kill";
			killCmd64 = this.fmsHomeDirStr + "/bin/fccstat64 -kill";
			
			// try 32-bit stop first
			try 
			{
				// If the 32-bit fccstat cannot be executed, the 64-bit one is tried. If neither
				// can, the method returns false.
				p = Runtime.getRuntime().exec(stopCmd, null, this.fmsHomeDir);
			} 
			catch (IOException e) 
			{
				// retry with 64-bit
				try 
				{
					p = Runtime.getRuntime().exec(stopCmd64, null, this.fmsHomeDir);
				} 
				catch (IOException ioe) 
				{
					// report and give up
					System.out.println("***** WARNING: stopOldFCC() caught IOException.");
					ioe.printStackTrace();
					return rc;
				}
			}

			// allow time for process to execute and check exit value
			sleep(SERVER_START_DELAY);
			// exitValue() throws IllegalThreadStateException if the process is still running after
			// the delay. That exception is caught below as a RuntimeException, and the method
			// returns false.
			exitValue = p.exitValue();
			System.out.println("'fccstat[64] -stop' process exited: " + exitValue);
			// The stop counts as success on exit code 0, or on a code that matches the "no CCS"
			// status in its low 7 bits.
			if((exitValue == 0) 
					|| compareUnixReturnCodes(exitValue, ERR_FMSCP_INIT_NO_CCS))
				rc = true;
			else 
			{
				// fmscp not started or something...retry with kill
				// try 32-bit kill first
				try 
				{
					// The kill commands are tried only when the stop exited with any other code.
					// They use the same 32-bit then 64-bit fallback.
					p = Runtime.getRuntime().exec(killCmd, null, this.fmsHomeDir);
				} 
				catch (IOException e) 
				{
					// retry with 64-bit...
					try 
					{
						p = Runtime.getRuntime().exec(killCmd64, null, this.fmsHomeDir);
					} 
					catch (IOException ioe) 
					{
						// report and give up
						System.out.println("***** WARNING: stopOldFCC() caught IOException.");
						ioe.printStackTrace();
						return rc;
					}
				}

				// allow time for process to execute and check exit value
				sleep(SERVER_START_DELAY);
				exitValue = p.exitValue();
				System.out.println("'fccstat -kill' process exited: " + exitValue);
				if((exitValue == 0) 
						|| compareUnixReturnCodes(exitValue, ERR_FMSCP_INIT_NO_CCS))
					rc = true;
			}
		} 
		catch (RuntimeException e) 
		{
			System.out.println("***** WARNING: stopOldFCC() caught RuntimeException.");
			e.printStackTrace();
		}

		return rc;
	}


	/**
	 * Compares a raw process exit code with an expected return code using only
	 * the low 7 bits of each, so that encoded raw returns can be compared with
	 * actual exit return values.
	 * <p>
	 * Thus a return code from p.exitValue() of 65408 compares equal to expected 0.
	 * 
	 * @param retCode returned int status from our process execution
	 * @param expected the actual return value or error code we expect
	 * @return indication of correctness in agreement with our expection
	 */
	public static boolean compareUnixReturnCodes(int retCode, int expected)
	{
		// extract just the alive/dead return code bits
		int mask = 0x0000007F;
		// Only the low 7 bits are compared. For example, 65408 (0xFF80) gives 0, and -3001 gives
		// 0x47 (71), so any exit code whose low 7 bits are 71 matches ERR_FMSCP_INIT_NO_CCS.
		return ((retCode & mask) == (expected & mask));
	}
	
	
	/**
	 * 
	 * Sleep the current thread the number of milliseconds specified.
	 * 
	 * @param sleepMs
	 */
	protected static void sleep(long sleepMs)
	{
		// An interrupt ends the sleep early and is swallowed; the thread's interrupt flag is not
		// restored.
		try 
		{
			// hibernate this thread for the specified duration in milliseconds
			Thread.sleep(sleepMs);
		} 
		catch (InterruptedException e1) 
		{
			// Ignore for now
		}
	}
}
