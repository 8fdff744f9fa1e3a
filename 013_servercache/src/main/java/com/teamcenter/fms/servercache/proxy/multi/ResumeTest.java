/*
 * Exercises resumable whole-file downloads through an uploader's downloadResume method against
 * running cache servers. It checks argument errors, fresh single and batched downloads, and how
 * partial files behave under cancel, pause, server stop and resume. The constructor reads system
 * properties, checks that the temp, home, config and test-file directories exist, and builds an
 * FSCLauncher; tearDown stops launched servers and deletes the files each test registered in the
 * shared cleanupFiles list. ConsoleProgressIndicator prints progress and records the bytes already
 * on disk per file. TriggerStatusProgressIndicator and KillingProgressIndicator wrap it and, once
 * a chosen file passes a chosen percentage, either return Pause or Cancel or stop a server.
 * Results are verified by comparing MD5 digests of source and local copies, and by whether the
 * local file and its ".partial" sibling exist.
 */
package com.teamcenter.fms.servercache.proxy.multi;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.proxy.DefaultFSCWholeFileIOFactory;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIOResumableProgress;
import com.teamcenter.fms.servercache.proxy.javanet.JavaNetFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.ticket.TestTicketFactory;
import com.teamcenter.fms.util.TestDir;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

/**
 * JUnit 3 test case; setUp and tearDown run around every public test method, so servers are
 * stopped and registered files deleted after each one.
 */
public class ResumeTest extends TestCase
{
	/**
	 * Default ticket expiration in minutes.
	 */
	private static final long DEFAULT_EXPIRE_TIME = 50;
	
	/**
	 * Passed as the first argument of every downloadResume call in the tests.
	 */
	private static String defaultPolicy = "VIS";
	/**
	 * Each ticket kind the tests loop over; the strings go unchanged to TestTicketFactory.
	 */
	private static String[] allTicketTypes = { "v100", "F100", "M050" };

	/**
	 * Test-file names serve two purposes: joined to testDirStr they give the source path for
	 * digest comparison, and passed to genTempReadTicket they name the remote file.
	 */
	private static String fileName0B = "TestFile0.bin";
	private static String fileName1B = "TestFile1.bin";
	private static String fileName64KB = "TestFile65536.bin";

	private static String fileName32MB = "TestFile33554432.bin";
	private static String fileName64MB = "TestFile67108864.bin";
	private static String fileName256MB = "TestFile268435456.bin";
	private static String fileName512MB = "TestFile536870912.bin";
	/**
	 * Picked by the platform's path separator: where it is '/', the fileName64MB entry is used,
	 * otherwise fileName512MB. The resume tests pause, cancel and stop the server partway through
	 * this file.
	 */
	private static String stallfile = ((File.separatorChar == '/') ? fileName64MB : fileName512MB);
	/**
	 * Second file for the single-file resume test, chosen the same way; it overwrites the finished
	 * local copy with different content and is the target of the early pause.
	 */
	private static String stallfile2 = ((File.separatorChar == '/') ? fileName32MB : fileName256MB);
	
	/**
	 * Default server address; the constructor replaces it when fmstest.fsc.ipport is set.
	 */
	private String fscAddrPort = "http://127.0.0.1:4544";
	/**
	 * Three entries that cannot work as written come before the real address: one has no scheme,
	 * one names a host badserver, and one has a non-numeric port. Each download must get past them
	 * to reach the last entry.
	 */
	private String[] defaultFscAddrPorts = {"noprotocol", "http://badserver", "http://127.0.0.1:badport",  fscAddrPort};
	private String[] defaultBootstrapAddrPorts = {"noprotocol", "http://badserver", "http://127.0.0.1:badport",  fscAddrPort};
	
	/**
	 * Passed as isbinary whenever a ticket is generated.
	 */
	private static final boolean BINARY = true;

	
	/**
	 * When true, caught FSCExceptions print their localized message before the expected-code
	 * checks.
	 */
	private static final boolean SHOW_EXCEPTION_LOCALIZATION = true;

	// Server ids
	private static final String FSC_ID1 = "fsc1_1";
	/**
	 * FSC_IDS and FSC_SERVERS are handed together to launcher.startServers in the single-file
	 * resume test.
	 */
	public static final String[] FSC_IDS = { FSC_ID1 };

	// Server addresses
	private static final String FSC1 = "http://127.0.0.1:5559";
	public static final String[] FSC_SERVERS = {FSC1 };
	/**
	 * Same bad-entries-first layout as defaultFscAddrPorts, but it ends at the launched server
	 * FSC1; it is used only by the test that starts its own server.
	 */
	private static final String[] LAUNCHED_FSC_ADDRPORTS = { "noprotocol", "http://badserver", "http://127.0.0.1:badport",  FSC1 };

	// Launcher
	private FSCLauncher launcher;

	// Master properties file
	public static final String MASTER = "fmsmaster_2.xml";
	
	private String fmsHomeDirStr = null;
	private String javaHomeStr = null;
	private String configFileDirStr = null;
	/**
	 * Holds the per-class temp directory. Its name becomes tempDirStr, where every local download
	 * is written, and tearDown asks it to clean the directory.
	 */
	private TestDir tempDirLoc = new TestDir(ResumeTest.class.getName());
	private String tempDirStr = null;
	private String testDirStr = null;
	
    public ResumeTest(String name)
    {
    	super(name);
    	FMSConfigManager.init();
    	String envStr = null;
    	// When fmstest.fsc.ipport is set, it replaces the real server address in both default
    	// lists; the bad entries stay in front.
    	envStr = System.getProperty("fmstest.fsc.ipport");
    	if (envStr != null) {
    		fscAddrPort = envStr;
    		defaultFscAddrPorts = (new String[] {"noprotocol", "http://badserver", "http://127.0.0.1:badport",  fscAddrPort});
    		defaultBootstrapAddrPorts = (new String[] {"noprotocol", "http://badserver", "http://127.0.0.1:badport",  fscAddrPort});
    	}
    	tempDirStr = tempDirLoc.getDirName();
		// Each required setting is checked in turn. A missing fmstest.home or java.home stops
		// construction with UnsupportedOperationException, so no test can run without them.
		envStr = System.getProperty("fmstest.home");
		if (envStr != null) {
			fmsHomeDirStr = envStr;
			// test file dir
			envStr = System.getProperty("fmstest.testfile.dir");
			if (envStr != null) {
				testDirStr = envStr;
				// A trailing slash is enforced because file names are appended directly:
				// "/data/tests" becomes "/data/tests/", and then "/data/tests/TestFile0.bin".
				if (!testDirStr.endsWith("/")) testDirStr += "/";
			}
			// java.home
			envStr = System.getProperty("java.home");
			if (envStr != null) {
				javaHomeStr = envStr;
				// base src dir
				String multisiteImportRoutingSetup = "FMSServerCache/testsrc/com/teamcenter/fms/servercache/proxy/multi/";
				envStr = System.getProperty("fms.base.src.dir");
				if (envStr != null) {
					configFileDirStr = envStr;
					// Same trailing-slash rule, so the relative setup path below joins cleanly.
					if (!configFileDirStr.endsWith("/")) configFileDirStr += "/";
				}
				// Appended even when the base source property is unset, in which case the path
				// is the bare relative one.
				configFileDirStr = (configFileDirStr == null ? "" : configFileDirStr) + multisiteImportRoutingSetup;
				
				// create launcher after verifying all directories
				File fmsHomeDir = new File(fmsHomeDirStr);
				File tempDir = new File(tempDirStr);
				File configDir = new File(configFileDirStr);
				File testDir = new File(testDirStr);
				// Directories are checked in the order temp, home, config, test. The first missing
				// one is named in the exception, and the launcher is built only when all four
				// exist.
				if (tempDir.exists() && tempDir.isDirectory()) {
					if (fmsHomeDir.exists() && fmsHomeDir.isDirectory()) {
						if (configDir.exists() && configDir.isDirectory()) {
							if (testDir.exists() && testDir.isDirectory()) {
								// The launcher receives the Java home, the home dir and the config
								// dir; tearDown calls it unconditionally, so it must be set
								// whenever construction succeeds.
								launcher = new FSCLauncher(javaHomeStr, fmsHomeDirStr, configFileDirStr);
							} else {
								throw new UnsupportedOperationException("The required directory " + testDir + " does not exist...");
							}
						} else {
							throw new UnsupportedOperationException("The required directory " + configDir + " does not exist...");
						}
					} else {
						throw new UnsupportedOperationException("The required directory " + fmsHomeDir + " does not exist...");
					}
				} else {
					throw new UnsupportedOperationException("The required directory " + tempDir + " does not exist...");
				}
			} else {
				throw new UnsupportedOperationException("JAVA_HOME/java.home is required..."); 
			}
		} else {
			throw new UnsupportedOperationException("FMS_HOME/fmstest.home is required..."); 
		}
    }


	/**
	 * Paths registered for deletion. Tests fill it directly or through addToCleanupList, and
	 * cleanupFiles() drains it. Some tests call cleanupFiles() midway to wipe the local copy
	 * before the next scenario, then register the path again.
	 */
	private final List<String> cleanupFiles = new ArrayList<String>();


	@Override
	protected void setUp() throws Exception
	{
		super.setUp();
		System.out.println( "\nStarting " + getName() + "..." );
	}


	@Override
	protected void tearDown() throws Exception
	{
		// JUnit runs this even after a failed assertion, so a test that stops midway still leaves
		// no launched server and no registered download behind.
		super.tearDown();
		// Always stop all servers after each test
		launcher.stopAllServers();
		// Remove any files created during the test
		cleanupFiles();

		// Asks the TestDir to clean its directory, which also reaches .partial siblings; those are
		// never put on the cleanup list.
		tempDirLoc.cleanDir();
		System.out.println( "End " + getName() + "." );
	}


	private void cleanupFiles()
	{
		// Removes entries from the end until the list is empty. Duplicates are harmless because
		// the second pass finds no file, and the result of delete is not checked.
		while (!cleanupFiles.isEmpty())
		{
			File file = new File( cleanupFiles.remove( cleanupFiles.size() - 1 ));
			if (file.exists())
			{
				file.delete();
			}
		}
	}
	
	/**
	 * Adds every path in order; a null array would throw NullPointerException.
	 */
	private void addToCleanupList(String[] files) {
		for (int i = 0; i < files.length; i++) {
			cleanupFiles.add(files[i]);
		}
	}

    /**
     * Builds an uploader of the given factory type and initializes it with an empty client IP, no
     * previous servers and the bootstrap list. An init failure fails the test rather than
     * returning an uninitialized uploader.
     */
    private InterfaceFSCWholeFileIO getUploader(DefaultFSCWholeFileIOFactory.UPLOADER_TYPES type)
    {
		InterfaceFSCWholeFileIO uploader = DefaultFSCWholeFileIOFactory.getInstance(type);
		System.out.println("Using " + uploader.getClass().getName());
		try {
			uploader.init("", null, defaultBootstrapAddrPorts);
		} catch (FSCException e) {
			fail("failed to get uploader");
		}
		return uploader;
    }

	public void testInitPos()
	{
		// Loops over every value of UPLOADER_TYPES, so a type added to the enum is covered
		// automatically.
		for (DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType : DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {
			InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
	        String clientIP = "127.0.0.1";
	        String[] prevFSCs = { };
	        try
	        {
		        // Second init on the same instance, this time with a client IP and an empty,
		        // non-null previous-server list; any FSCException fails the test.
		        uploader.init(clientIP,prevFSCs,defaultBootstrapAddrPorts);
	        }
	        catch (FSCException e)
	        {
	        	e.printStackTrace();
	        	fail("Unexpected FSCException." + e.getMessage());
	        }
		}
	}

	/**
	 * Both paths must name existing regular files. When expectEqual is true, the lengths must
	 * match before the digests are compared. When it is false, differing lengths end the check
	 * early as a pass, since the contents then cannot be identical.
	 */
	private void assertFileContentViaDigests(String f1name, String f2name, boolean expectEqual)
	{
		File f1 = new File(f1name);
		File f2 = new File(f2name);
		assertTrue("source file does not exist: " + f1name, f1.exists() && f1.isFile());
		assertTrue("dest file does not exist: " + f2name, f2.exists() && f2.isFile());
		if (expectEqual)
		{
			assertEquals("Compare files are not equal length", f1.length(), f2.length());
		}
		else
		{
			// Just briefly check if lengths are different by chance
			if (f1.length() != f2.length())
			{
				System.out.println("Compare files not expected to be equal are not equal sizes.");
				return;
			}
		}
		System.out.println("Comparing digests of " + f1name + " and " + f2name + "...");
		byte[] f1digest = getDigest(f1);
		System.out.println("Digest of " + f1.getAbsolutePath() + ": " + asAsciiHex(f1digest));
		byte[] f2digest = getDigest(f2);
		System.out.println("Digest of " + f2.getAbsolutePath() + ": " + asAsciiHex(f2digest));
		if (expectEqual)
		{
			assertTrue("Digests are not equal.", Arrays.equals(f1digest, f2digest));
		}
		else
		{
			assertFalse("Digests were no expect to be equal.", Arrays.equals(f1digest, f2digest));
		}
	}

    // Lowercase hex representation of the given bytes
    private static String asAsciiHex(byte[] inbuff)
    {
    	// Two output chars per byte, high nibble first, then low. The mask removes the sign
    	// extension that >> adds to a negative byte. For 0xA7 (-89): -89 >> 4 is -6, and -6 & 0xf
    	// is 10, giving 'a'; then 7 gives '7', so the result is "a7".
    	char[] outbuff = new char[inbuff.length * 2];
    	final int nibbleBits = 4;
    	final int nibbleMask = 0xf;
    	char[] nibbleChars = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    	for (int i = 0; i < inbuff.length; i++) {
    		outbuff[i * 2] = nibbleChars[(inbuff[i] >> nibbleBits) & nibbleMask];
    		outbuff[i * 2 + 1] = nibbleChars[inbuff[i] & nibbleMask];
    	}
    	return new String(outbuff);
    }
	
    /**
     * Streams the file through MD5 in chunks of FSCConstants.getBuffSize() bytes and returns the
     * 16-byte digest. Any exception fails the test; fail throws, so the trailing return null only
     * satisfies the compiler.
     */
    private static byte[] getDigest(File file) {
	    FileInputStream fis = null;
	    try {
	        byte[] buff = new byte[FSCConstants.getBuffSize()];
	        MessageDigest digest = MessageDigest.getInstance("MD5");
	        fis = new FileInputStream(file);
	        int read = 0;
	        // read returns -1 at end of stream, which ends the loop; an empty file yields the MD5
	        // of no input.
	        while ((read = fis.read(buff)) > 0) {
	            digest.update(buff,0,read);
	        }
	        return digest.digest();
	    } catch (Exception e) {
		    fail("Unexpected Exception during file digest generation. " + e.getMessage());
	    } finally {
	        // The stream is closed on every path, and an error on close is ignored.
	        if (fis != null) {
	            try {
	                fis.close();
	            } catch (IOException e) {
	            }
	        }
	    }
	    return null;
    }

    /**
     * Argument and routing errors, for each ticket type and for both an explicit server list and a
     * null one. A fresh uploader must reject null arguments, a free-text ticket, and a ticket
     * whose site and volume cannot be routed.
     */
    public void testBasic()
    {
		for (int t= 0; t < allTicketTypes.length; t++) {
			String ticketType = allTicketTypes[t];
			String[][] serverspec = { defaultFscAddrPorts, null };
			for (int s = 0; s < serverspec.length; s++) {
				String[] servers = serverspec[s];
				// A new uploader is built per server spec here, whereas the download tests share
				// one instance.
				JavaNetFSCWholeFileIOImpl uploader = JavaNetFSCWholeFileIOImpl.getInstance();
				try {
					uploader.init("", null, defaultBootstrapAddrPorts);
				} catch (FSCException e) {
					fail("failed to get uploader");
				}
		        ConsoleProgressIndicator conprogress = new ConsoleProgressIndicator("Downloading w/" + ticketType);
		        try
		        {
		        	// All-null ticket, path and servers must raise IllegalArgumentException.
		        	// fail() throws an Error, so it escapes the catch (Exception) below instead of
		        	// being swallowed.
		        	uploader.downloadResume(defaultPolicy, conprogress, null, (String[]) null, (String) null, (String) null, (String) null);
					fail("Should have encountered exception passing null args...");
		        }
		        catch (IllegalArgumentException iae)
		        {
		        	// Expected
		        }
		        catch (Exception e)
		        {
		        	fail("Unexpected exception encountered in null argument test: " + e.toString());
		        }
		        try
		        {
					String downloadpath = tempDirStr + fileName64KB + ".downloadtest";
					cleanupFiles.add(downloadpath);
					conprogress.reset();
					// A free-text ticket must give ERROR_UNKNOWN_TICKET_TYPE at error index 0, the
					// only file in the call.
					uploader.downloadResume(defaultPolicy, conprogress, null, servers, "this is not a real ticket!", downloadpath, null);
					fail("Bad ticket test should have encountered FSCException...");
				}
				catch (FSCException e) {
					if (SHOW_EXCEPTION_LOCALIZATION) {
						System.out.println("Localized FSCException: " + e.getMessage());
					}
					// expected
		            assertEquals("Unexpected error code", FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode, e.getErrorCode());
		            assertEquals("Unexpected error index", 0, e.getErrorIndex());
				} catch (Exception e) {
					fail("Unexpected exception in bad ticket test:" + e.toString());
				}
		        try
		        {
					String downloadpath = tempDirStr + fileName0B + ".downloadtest";
					cleanupFiles.add(downloadpath);
					conprogress.reset();
					// A generated ticket with an x appended to the file name, site id
					// site1.example and volume badvolume must give ERROR_NO_ROUTE_3 at index 0.
					uploader.downloadResume(defaultPolicy, conprogress, null, servers, genTempReadTicket(ticketType, fileName0B + "x", DEFAULT_EXPIRE_TIME, BINARY, "site1.example","badvolume"), downloadpath, null);
					fail("Bad volume test should have encountered FSCException...");
				}
				catch (FSCException e) {
					if (SHOW_EXCEPTION_LOCALIZATION) {
						System.out.println("Localized FSCException: " + e.getMessage());
					}
					// expected
		            assertEquals("Unexpected error code", FSCConstants.ERROR_NO_ROUTE_3.errorCode, e.getErrorCode());
		            assertEquals("Unexpected error index", 0, e.getErrorIndex());
				} catch (Exception e) {
					fail("Unexpected exception in bad ticket test:" + e.toString());
				}
			} // end for servers
		} // end for tickettype
    }

    
    /**
     * Fresh single-file downloads for every ticket type and both server specs; each result is
     * compared by digest against its source under testDirStr.
     */
    public void testDownloadSingleFiles()
    {
		// One uploader instance serves every download in this test.
		JavaNetFSCWholeFileIOImpl uploader = JavaNetFSCWholeFileIOImpl.getInstance();
		try {
			uploader.init("", null, defaultBootstrapAddrPorts);
		} catch (FSCException e) {
			fail("failed to get uploader");
		}
		for (int t= 0; t < allTicketTypes.length; t++) {
			String ticketType = allTicketTypes[t];
			String[][] serverspec = { defaultFscAddrPorts, null };
			// loop through both servers and null servers
			for (int s = 0; s < serverspec.length; s++) {
				String[] servers = serverspec[s];
		        try
		        {
		        	// for each file
		        	String[] fileset = { fileName64MB, fileName0B, fileName1B, fileName64MB };
			        for (String remoteFileName : fileset) {
			        	String remoteFileFullPath = testDirStr + remoteFileName;
			        	String localFileFullPath = tempDirStr + "localfile" + ".downloadtest";
			        	File localFile = new File(localFileFullPath);
			        	File localPartialFile = new File(localFileFullPath + ".partial");
			        	String ticket = genTempReadTicket(ticketType, remoteFileName, DEFAULT_EXPIRE_TIME, BINARY);
			            ConsoleProgressIndicator conprogress = new ConsoleProgressIndicator("Downloading w/" + ticketType);

			    		localFile.delete();
			    		// Deleting both beforehand forces a fresh start, so element 0 of the
			    		// previously-downloaded record must read 0.
			    		localPartialFile.delete();
			    		cleanupFiles.add(localFileFullPath);
						uploader.downloadResume(defaultPolicy, conprogress, null, servers, ticket, localFileFullPath, null);
						assertFileContentViaDigests(remoteFileFullPath, localFileFullPath, true);
						assertFalse("Local partial file should not exist.", localPartialFile.exists());
						// Element 0 is read directly, which needs at least one progress report to
						// have sized the array.
						assertEquals("No content should have been previously downloaded.", 0L, conprogress.bytesPreviouslyDownloadedArray[0]);
			        }
				}
				catch (FSCException e) {
					if (SHOW_EXCEPTION_LOCALIZATION) {
						System.out.println("Localized FSCException: " + e.getMessage());
						e.printStackTrace();
					}
	            	fail("Encountered exception: " + e.toString());
	            } catch (Exception e)
	            {
					e.printStackTrace();
	            	fail("Encountered exception: " + e.toString());
	            }
				finally
				{
	        		// Cleanup runs per server spec, so the next pass starts without the previous
	        		// local copy.
	        		cleanupFiles();
	        	}
			}
		}
    }

    
    /**
     * Same files as the single-file test, but fetched in one downloadResume call with parallel
     * ticket and path arrays. Afterwards every entry is digest-checked and must show zero bytes
     * previously downloaded.
     */
    public void testDownloadMultiFiles()
    {
		JavaNetFSCWholeFileIOImpl uploader = JavaNetFSCWholeFileIOImpl.getInstance();
		try {
			uploader.init("", null, defaultBootstrapAddrPorts);
		} catch (FSCException e) {
			fail("failed to get uploader");
		}
		for (int t= 0; t < allTicketTypes.length; t++) {
			String ticketType = allTicketTypes[t];
			String[][] serverspec = { defaultFscAddrPorts, null };
			// loop through both servers and null servers
			for (int s = 0; s < serverspec.length; s++) {
				String[] servers = serverspec[s];
		        try
		        {
		        	// for each file
		        	String[] fileset = { fileName64MB, fileName0B, fileName1B, fileName64MB };
		        	String[] remoteFileFullPaths = new String[fileset.length];
			        String[] localFileFullPaths = new String[fileset.length];
			        File[] localFiles = new File[fileset.length];
			        File[] localPartialFiles = new File[fileset.length];
			        String[] tickets = new String[fileset.length];
			        // setup tickets
			        for (int i = 0; i < fileset.length; i++) {
			        	String remoteFileName = fileset[i];
			        	remoteFileFullPaths[i] = testDirStr + remoteFileName;
			        	// unique local name
			        	localFileFullPaths[i] = tempDirStr + "local." + remoteFileName + "." + i + ".downloadtest";
			        	localFiles[i] = new File(localFileFullPaths[i]);
			        	localPartialFiles[i] = new File(localFileFullPaths[i] + ".partial");
			        	tickets[i] = genTempReadTicket(ticketType, remoteFileName, DEFAULT_EXPIRE_TIME, BINARY);

			    		localFiles[i].delete();
			    		localPartialFiles[i].delete();
			        }
			        // download all with one call
		            ConsoleProgressIndicator conprogress = new ConsoleProgressIndicator("Download multiple w/" + ticketType);
			    	addToCleanupList(localFileFullPaths);
					// The checks below expect tickets[i] to land at localFileFullPaths[i], with
					// its progress recorded at index i.
					uploader.downloadResume(defaultPolicy, conprogress, null, servers, tickets, localFileFullPaths, null);

					for (int i = 0; i < fileset.length; i++) {
						assertFileContentViaDigests(remoteFileFullPaths[i], localFileFullPaths[i], true);
						assertFalse("Local partial file should not exist.", localPartialFiles[i].exists());
						assertEquals("No content should have been previously downloaded.", 0L, conprogress.bytesPreviouslyDownloadedArray[i]);
					}
				}
				catch (FSCException e) {
					if (SHOW_EXCEPTION_LOCALIZATION) {
						System.out.println("Localized FSCException: " + e.getMessage());
						e.printStackTrace();
					}
	            	fail("Encountered exception: " + e.toString());
	            } catch (Exception e)
	            {
					e.printStackTrace();
	            	fail("Encountered exception: " + e.toString());
	            }
				finally
				{
	        		cleanupFiles();
	        	}
			}
		}
    }

    
    /**
     * Runs a fixed sequence against a server this test launches itself. The steps are: full
     * download, re-download of a complete file, overwrite with another file, cancel, two pauses, a
     * rejected bad ticket, a third pause, completion, two server stops mid-transfer, and a final
     * completion. Each step depends on the local and .partial files left by the previous one, so
     * the order must be kept.
     */
    public void testDownloadSingleFileResume()
    {
		// start master
    	boolean localStarted = launcher.startServers(MASTER, FSC_IDS, FSC_SERVERS);
    	if (!localStarted)
    	{
    		// Just in case
    		launcher.stopAllServers();
    		fail("Servers failed to start or did not remain running.");
    	} else {
        	System.out.println("\n\n*** Servers verified running ***\n");
    	}

		JavaNetFSCWholeFileIOImpl uploader = JavaNetFSCWholeFileIOImpl.getInstance();
		try {
			// Initialized with the launched server's list rather than the default one, since this
			// test owns its server.
			uploader.init("", null, LAUNCHED_FSC_ADDRPORTS);
		} catch (FSCException e) {
			fail("failed to get uploader");
		}
		for (int t= 0; t < allTicketTypes.length; t++) {
			String ticketType = allTicketTypes[t];
			String[][] serverspec = { LAUNCHED_FSC_ADDRPORTS, null };
			// loop through both servers and null servers
			for (int s = 0; s < serverspec.length; s++) {
				String[] servers = serverspec[s];
		        try
		        {
		        	// for each file
		        	String[] fileset = { stallfile };
			        for (String remoteFileName : fileset) {
			        	String remoteFileFullPath = testDirStr + remoteFileName;
			        	String localFileFullPath = tempDirStr + "localfile" + ".downloadtest";
			        	File localFile = new File(localFileFullPath);
			        	File localPartialFile = new File(localFileFullPath + ".partial");
			        	String ticket = genTempReadTicket(ticketType, remoteFileName, DEFAULT_EXPIRE_TIME, BINARY);
			            ConsoleProgressIndicator conprogress = new ConsoleProgressIndicator("Downloading w/" + ticketType);
				        // Second file, downloaded later to the same local path to check that a
				        // finished copy of a different file is not counted as progress.
				        String remoteFile2Name = stallfile2;
			        	String remoteFile2FullPath = testDirStr + remoteFile2Name;
			        	String ticket2 = genTempReadTicket(ticketType, remoteFile2Name, DEFAULT_EXPIRE_TIME, BINARY);

			    		localFile.delete();
			    		localPartialFile.delete();
			    		cleanupFiles.add(localFileFullPath);
						// First full download to a freshly deleted path: the digest must match and
						// no .partial file may remain.
						uploader.downloadResume(defaultPolicy, conprogress, null, servers, ticket, localFileFullPath, null);
						assertFileContentViaDigests(remoteFileFullPath, localFileFullPath, true);
						assertFalse("Local partial file should not exist.", localPartialFile.exists());
						
						// Download a second time and test for resume
						conprogress.reset();
						// Same ticket to an already complete local file: the whole file length
						// must be reported as previously downloaded, and the content must still
						// match.
						uploader.downloadResume(defaultPolicy, conprogress, null, servers, ticket, localFileFullPath, null);
						assertEquals("File not detected as being previously dowloaded.", localFile.length(), conprogress.bytesPreviouslyDownloadedArray[0]);
						assertFileContentViaDigests(remoteFileFullPath, localFileFullPath, true);
						assertFalse("Local partial file should not exist.", localPartialFile.exists());
						
						// Download a different file
						conprogress.reset();
						// Different ticket to the same path: nothing may count as previously
						// downloaded, and the result must match the second source.
						uploader.downloadResume(defaultPolicy, conprogress, null, servers, ticket2, localFileFullPath, null);
						assertEquals("File not detected as being previously dowloaded.", 0L, conprogress.bytesPreviouslyDownloadedArray[0]);
						assertFileContentViaDigests(remoteFile2FullPath, localFileFullPath, true);
						assertFalse("Local partial file should not exist.", localPartialFile.exists());
						
						// Test cancel early; no partial file
						try
						{
			        		// Wipes the local file first so the cancel happens on a fresh
			        		// transfer.
			        		cleanupFiles();
							conprogress.reset();
							// Returns Cancel for file 0 once it reaches 10%. The cancel must throw
							// ERROR_USER_CANCEL_0 at index 0 and leave neither the local file nor
							// the .partial file.
							TriggerStatusProgressIndicator cancelprogress = new TriggerStatusProgressIndicator(0, 10, InterfaceFSCWholeFileIOResumableProgress.STATUS.Cancel, conprogress);
			    			cleanupFiles.add(localFileFullPath);
							uploader.downloadResume(defaultPolicy, cancelprogress, null, servers, ticket, localFileFullPath, null);
							fail("Expected exception.");
						}
						catch (FSCException e) {
							if (SHOW_EXCEPTION_LOCALIZATION) {
								System.out.println("Localized FSCException: " + e.getMessage());
							}
							// expected
				            assertEquals("Unexpected error code", FSCConstants.ERROR_USER_CANCEL_0.errorCode, e.getErrorCode());
				            assertEquals("Unexpected error index", 0, e.getErrorIndex());
						}
						assertFalse("Local file should not exist.", localFile.exists());
						assertFalse("Local partial file should not exist.", localPartialFile.exists());

						// Test pause early; partial file should exist
						try
						{
			        		// Pause at 10% of the second file's ticket: ERROR_USER_PAUSE_0 at
			        		// index 0, no final file, but a .partial file kept for resuming.
			        		cleanupFiles();
							conprogress.reset();
							TriggerStatusProgressIndicator pauseprogress = new TriggerStatusProgressIndicator(0, 10, InterfaceFSCWholeFileIOResumableProgress.STATUS.Pause, conprogress);
			    			cleanupFiles.add(localFileFullPath);
							uploader.downloadResume(defaultPolicy, pauseprogress, null, servers, ticket2, localFileFullPath, null);
							fail("Expected exception.");
						}
						catch (FSCException e) {
							if (SHOW_EXCEPTION_LOCALIZATION) {
								System.out.println("Localized FSCException: " + e.getMessage());
							}
							// expected
				            assertEquals("Unexpected error code", FSCConstants.ERROR_USER_PAUSE_0.errorCode, e.getErrorCode());
				            assertEquals("Unexpected error index", 0, e.getErrorIndex());
						}
						assertFalse("Local file should not exist.", localFile.exists());
						assertTrue("Local partial file should exist.", localPartialFile.exists());
						assertEquals("no partial data should have been detected.", 0L, conprogress.getBytesPreviouslyDownloaded()[0]);

						// Test pause later; partial file should exist
						try
						{
							conprogress.reset();
							TriggerStatusProgressIndicator pauseprogress = new TriggerStatusProgressIndicator(0, 30, InterfaceFSCWholeFileIOResumableProgress.STATUS.Pause, conprogress);
							// Pauses the first file's ticket at 30% over a .partial file left by
							// the second file's ticket. The zero previously-downloaded check shows
							// that partial data from another ticket is not reused.
							uploader.downloadResume(defaultPolicy, pauseprogress, null, servers, ticket, localFileFullPath, null);
							fail("Expected exception.");
						}
						catch (FSCException e) {
							if (SHOW_EXCEPTION_LOCALIZATION) {
								System.out.println("Localized FSCException: " + e.getMessage());
							}
							// expected
				            assertEquals("Unexpected error code", FSCConstants.ERROR_USER_PAUSE_0.errorCode, e.getErrorCode());
				            assertEquals("Unexpected error index", 0, e.getErrorIndex());
						}
						assertFalse("Local file should not exist.", localFile.exists());
						assertTrue("Local partial file should exist.", localPartialFile.exists());
						assertEquals("no partial data should have been detected.", 0L, conprogress.getBytesPreviouslyDownloaded()[0]);

						// Test resume with a bad ticket
						try
						{
							// Appending text to a valid ticket must give
							// ERROR_TICKET_VALIDATION_FAIL, and the .partial file must survive the
							// rejected attempt.
							String badticket = ticket + "bad";
							conprogress.reset();
							uploader.downloadResume(defaultPolicy, conprogress, null, servers, badticket, localFileFullPath, null);
							fail("Expected exception.");
						}
						catch (FSCException e) {
							if (SHOW_EXCEPTION_LOCALIZATION) {
								System.out.println("Localized FSCException: " + e.getMessage());
							}
							// expected
				            assertEquals("Unexpected error code", FSCConstants.ERROR_TICKET_VALIDATION_FAIL.errorCode, e.getErrorCode());
				            assertEquals("Unexpected error index", 0, e.getErrorIndex());
						}
						assertFalse("Local file should not exist.", localFile.exists());
						assertTrue("Local partial file should exist.", localPartialFile.exists());
						// resume with good ticket
						// Test pause later; partial file should exist
						try
						{
							conprogress.reset();
							// Resumes the same ticket as the 30% pause and pauses again at 50%.
							// The previously-downloaded value must now be non-zero, showing the
							// partial data was picked up.
							TriggerStatusProgressIndicator pauseprogress = new TriggerStatusProgressIndicator(0, 50, InterfaceFSCWholeFileIOResumableProgress.STATUS.Pause, conprogress);
							uploader.downloadResume(defaultPolicy, pauseprogress, null, servers, ticket, localFileFullPath, null);
							fail("Expected exception.");
						}
						catch (FSCException e) {
							if (SHOW_EXCEPTION_LOCALIZATION) {
								System.out.println("Localized FSCException: " + e.getMessage());
							}
							// expected
				            assertEquals("Unexpected error code", FSCConstants.ERROR_USER_PAUSE_0.errorCode, e.getErrorCode());
				            assertEquals("Unexpected error index", 0, e.getErrorIndex());
						}
						assertFalse("Local file should not exist.", localFile.exists());
						assertTrue("Local partial file should exist.", localPartialFile.exists());
						assertTrue("Partial data should have been detected.", 0 != conprogress.getBytesPreviouslyDownloaded()[0]);

						// Complete the download
						conprogress.reset();
						// Completion over the kept .partial file: the resume is detected, the
						// .partial file is gone and the digest matches.
						uploader.downloadResume(defaultPolicy, conprogress, null, servers, ticket, localFileFullPath, null);
						assertTrue("Local file should exist.", localFile.exists());
						assertFalse("Local partial file should not exist.", localPartialFile.exists());
						assertTrue("Partial data should have been detected.", 0 != conprogress.getBytesPreviouslyDownloaded()[0]);
						assertFileContentViaDigests(remoteFileFullPath, localFileFullPath, true);

						// Test that stopping the server early in the download fails the download
						try
						{
			        		// Wipes the completed file so the kill test starts from zero.
			        		cleanupFiles();
							conprogress.reset();
							// Stops the server at FSC1 when file 0 reaches 10%. With its only real
							// server gone, the call must fail with ERROR_ALL_SERVERS_FAILED_1 at
							// index -1, which is not tied to one file, and the .partial file must
							// be kept.
							KillingProgressIndicator killprogress = new KillingProgressIndicator(0, 10, launcher, FSC1, conprogress);
			    			cleanupFiles.add(localFileFullPath);
							uploader.downloadResume(defaultPolicy, killprogress, null, servers, ticket, localFileFullPath, null);
							fail("Expected exception.");
						}
						catch (FSCException e) {
							if (SHOW_EXCEPTION_LOCALIZATION) {
								System.out.println("Localized FSCException: " + e.getMessage());
							}
							// expected
				            assertEquals("Unexpected error code", FSCConstants.ERROR_ALL_SERVERS_FAILED_1.errorCode, e.getErrorCode());
				            assertEquals("Unexpected error index", -1, e.getErrorIndex());
						}
						assertFalse("Local file should not exist.", localFile.exists());
						assertTrue("Local partial file should exist.", localPartialFile.exists());
						// The server must be restarted under the same id and address (the literals
						// equal FSC_ID1 and FSC1), because every later step needs it running.
						assertTrue("Server failed to start", launcher.startServer(MASTER, "fsc1_1", "http://127.0.0.1:5559"));

						// Test that stopping the server later in a resumed download fails the download
						try
						{
							conprogress.reset();
							// Same kill, but at 50% of a resumed download. The percent includes
							// bytes already on disk, so the threshold can be reached after fewer
							// new bytes than in a fresh transfer.
							KillingProgressIndicator killprogress = new KillingProgressIndicator(0, 50, launcher, FSC1, conprogress);
							uploader.downloadResume(defaultPolicy, killprogress, null, servers, ticket, localFileFullPath, null);
							fail("Expected exception.");
						}
						catch (FSCException e) {
							if (SHOW_EXCEPTION_LOCALIZATION) {
								System.out.println("Localized FSCException: " + e.getMessage());
							}
							// expected
				            assertEquals("Unexpected error code", FSCConstants.ERROR_ALL_SERVERS_FAILED_1.errorCode, e.getErrorCode());
				            assertEquals("Unexpected error index", -1, e.getErrorIndex());
						}
						assertFalse("Local file should not exist.", localFile.exists());
						assertTrue("Local partial file should exist.", localPartialFile.exists());
						assertTrue("Server failed to start", launcher.startServer(MASTER, "fsc1_1", "http://127.0.0.1:5559"));

						// Complete the download
						conprogress.reset();
						// The final resume must complete despite two interrupted attempts and
						// match the source.
						uploader.downloadResume(defaultPolicy, conprogress, null, servers, ticket, localFileFullPath, null);
						assertTrue("Local file should exist.", localFile.exists());
						assertFalse("Local partial file should not exist.", localPartialFile.exists());
						assertFileContentViaDigests(remoteFileFullPath, localFileFullPath, true);
			        }
				}
				catch (FSCException e) {
					if (SHOW_EXCEPTION_LOCALIZATION) {
						System.out.println("Localized FSCException: " + e.getMessage());
						e.printStackTrace();
					}
	            	fail("Encountered exception: " + e.toString());
	            } catch (Exception e)
	            {
					e.printStackTrace();
	            	fail("Encountered exception: " + e.toString());
	            }
				finally
				{
	        		cleanupFiles();
	        	}
			}
		}
    }

    
    /**
     * Three copies of stallfile in one call, with file 1 interrupted while file 0 is done and file
     * 2 untouched. Unlike the single-file resume test, it starts no server and uses the default
     * address lists, so a server must already be listening there.
     */
    public void testDownloadMultiFilesResume()
    {
		JavaNetFSCWholeFileIOImpl uploader = JavaNetFSCWholeFileIOImpl.getInstance();
		try {
			uploader.init("", null, defaultBootstrapAddrPorts);
		} catch (FSCException e) {
			fail("failed to get uploader");
		}
		String ticketType = "v100";
		String[][] serverspec = { defaultFscAddrPorts, null };
		// loop through both servers and null servers
		for (int s = 0; s < serverspec.length; s++) {
			String[] servers = serverspec[s];
	        try
	        {
	        	// for each file
	        	String[] fileset = { stallfile, stallfile, stallfile };
	        	String[] remoteFileFullPaths = new String[fileset.length];
		        String[] localFileFullPaths = new String[fileset.length];
		        File[] localFiles = new File[fileset.length];
		        File[] localPartialFiles = new File[fileset.length];
		        String[] tickets = new String[fileset.length];
		        // setup
		        for (int i = 0; i < fileset.length; i++) {
		        	String remoteFileName = fileset[i];
		        	remoteFileFullPaths[i] = testDirStr + remoteFileName;
		        	// unique local name
		        	localFileFullPaths[i] = tempDirStr + "local." + remoteFileName + "." + i + ".downloadtest";
		        	localFiles[i] = new File(localFileFullPaths[i]);
		        	localPartialFiles[i] = new File(localFileFullPaths[i] + ".partial");
		        	tickets[i] = genTempReadTicket("v100", remoteFileName, DEFAULT_EXPIRE_TIME, BINARY);

		    		localFiles[i].delete();
		    		localPartialFiles[i].delete();
		        }
		        // download all with one call
	            ConsoleProgressIndicator conprogress = new ConsoleProgressIndicator("Download multiple w/v100");
		    	addToCleanupList(localFileFullPaths);
		    	// download all
				uploader.downloadResume(defaultPolicy, conprogress, null, servers, tickets, localFileFullPaths, null);

				// Index of the file whose progress triggers cancel or pause in every scenario
				// below.
				int trigfileindex = 1;
				// Test cancel early; no partial file
				try
				{
	        		// Deletes all three local copies from the first download; they are registered
	        		// again right after, so tearDown still removes them.
	        		cleanupFiles();
					conprogress.reset();
					TriggerStatusProgressIndicator cancelprogress = new TriggerStatusProgressIndicator(trigfileindex, 10, InterfaceFSCWholeFileIOResumableProgress.STATUS.Cancel, conprogress);
	    			addToCleanupList(localFileFullPaths);
					// Cancel at 10% of file 1. The error index must be 1, file 0 must be complete,
					// and file 1 must leave neither a file nor a .partial file. File 2 never got a
					// report, so its record stays at -1.
					uploader.downloadResume(defaultPolicy, cancelprogress, null, servers, tickets, localFileFullPaths, null);
					fail("Expected exception.");
				}
				catch (FSCException e) {
					if (SHOW_EXCEPTION_LOCALIZATION) {
						System.out.println("Localized FSCException: " + e.getMessage());
					}
					// expected
		            assertEquals("Unexpected error code", FSCConstants.ERROR_USER_CANCEL_0.errorCode, e.getErrorCode());
		            assertEquals("Unexpected error index", trigfileindex, e.getErrorIndex());
				}

				// Expected state by position relative to the trigger file: files before it are
				// complete, the trigger file is interrupted, and files after it never started.
				for (int i = 0; i < fileset.length; i++) {
					if (i < trigfileindex) {
						// file 0 should be complete
						assertTrue("Local file should exist.", localFiles[i].exists());
						assertFileContentViaDigests(remoteFileFullPaths[i], localFileFullPaths[i], true);
						assertFalse("Local partial file should not exist.", localPartialFiles[i].exists());
						assertEquals("no partial data should have been detected.", 0L, conprogress.getBytesPreviouslyDownloaded()[i]);
					} else if (i == trigfileindex) {
						// file 1 no local file exists
						assertFalse("Local file should not exist.", localFiles[i].exists());
						assertFalse("Local partial file should not exist.", localPartialFiles[i].exists());
						assertEquals("no partial data should have been detected.", 0L, conprogress.getBytesPreviouslyDownloaded()[i]);
					} else {
						// file 2 no local file exists
						assertFalse("Local file should not exist.", localFiles[i].exists());
						assertFalse("Local partial file should not exist.", localPartialFiles[i].exists());
						// -1 is the fill value ConsoleProgressIndicator uses for files that never
						// got a report in the current call.
						assertEquals("no partial data should have been detected.", -1L, conprogress.getBytesPreviouslyDownloaded()[i]);
					}
				}

				// Test pause early; partial file should exist
				try
				{
	        		cleanupFiles();
					conprogress.reset();
					TriggerStatusProgressIndicator pauseprogress = new TriggerStatusProgressIndicator(trigfileindex, 10, InterfaceFSCWholeFileIOResumableProgress.STATUS.Pause, conprogress);
	    			addToCleanupList(localFileFullPaths);
					// Pause at 10% after wiping: the same as the cancel case, except that file 1
					// keeps a .partial file.
					uploader.downloadResume(defaultPolicy, pauseprogress, null, servers, tickets, localFileFullPaths, null);
					fail("Expected exception.");
				}
				catch (FSCException e) {
					if (SHOW_EXCEPTION_LOCALIZATION) {
						System.out.println("Localized FSCException: " + e.getMessage());
					}
					// expected
		            assertEquals("Unexpected error code", FSCConstants.ERROR_USER_PAUSE_0.errorCode, e.getErrorCode());
		            assertEquals("Unexpected error index", trigfileindex, e.getErrorIndex());
				}
				for (int i = 0; i < fileset.length; i++) {
					if (i < trigfileindex) {
						// file 0 should be complete
						assertTrue("Local file should exist.", localFiles[i].exists());
						assertFileContentViaDigests(remoteFileFullPaths[i], localFileFullPaths[i], true);
						assertFalse("Local partial file should not exist.", localPartialFiles[i].exists());
						assertEquals("no partial data should have been detected.", 0L, conprogress.getBytesPreviouslyDownloaded()[i]);
					} else if (i == trigfileindex) {
						// file 1 no local file exists
						assertFalse("Local file should not exist.", localFiles[i].exists());
						assertTrue("Local partial file should exist.", localPartialFiles[i].exists());
						assertEquals("no partial data should have been detected.", 0L, conprogress.getBytesPreviouslyDownloaded()[i]);
					} else {
						// file 2 no local file exists
						assertFalse("Local file should not exist.", localFiles[i].exists());
						assertFalse("Local partial file should not exist.", localPartialFiles[i].exists());
						assertEquals("no partial data should have been detected.", -1L, conprogress.getBytesPreviouslyDownloaded()[i]);
					}
				}

				// Test pause later; partial file should exist
				try
				{
					conprogress.reset();
					TriggerStatusProgressIndicator pauseprogress = new TriggerStatusProgressIndicator(trigfileindex, 30, InterfaceFSCWholeFileIOResumableProgress.STATUS.Pause, conprogress);
					// Pause at 30% without wiping. File 0 is already complete, so its whole length
					// counts as previously downloaded, and file 1 resumes from its .partial data.
					uploader.downloadResume(defaultPolicy, pauseprogress, null, servers, tickets, localFileFullPaths, null);
					fail("Expected exception.");
				}
				catch (FSCException e) {
					if (SHOW_EXCEPTION_LOCALIZATION) {
						System.out.println("Localized FSCException: " + e.getMessage());
					}
					// expected
		            assertEquals("Unexpected error code", FSCConstants.ERROR_USER_PAUSE_0.errorCode, e.getErrorCode());
		            assertEquals("Unexpected error index", trigfileindex, e.getErrorIndex());
				}
				for (int i = 0; i < fileset.length; i++) {
					if (i < trigfileindex) {
						// file 0 should be complete
						assertTrue("Local file should exist.", localFiles[i].exists());
						assertFileContentViaDigests(remoteFileFullPaths[i], localFileFullPaths[i], true);
						assertFalse("Local partial file should not exist.", localPartialFiles[i].exists());
						assertEquals("partial data should have been detected.", localFiles[i].length(), conprogress.getBytesPreviouslyDownloaded()[i]);
					} else if (i == trigfileindex) {
						// file 1 no local file exists
						assertFalse("Local file should not exist.", localFiles[i].exists());
						assertTrue("Local partial file should exist.", localPartialFiles[i].exists());
						assertTrue("partial data should have been detected.", 0 != conprogress.getBytesPreviouslyDownloaded()[i]);
					} else {
						// file 2 no local file exists
						assertFalse("Local file should not exist.", localFiles[i].exists());
						assertFalse("Local partial file should not exist.", localPartialFiles[i].exists());
						assertEquals("no partial data should have been detected.", -1L, conprogress.getBytesPreviouslyDownloaded()[i]);
					}
				}

				// Test pause later; partial file should exist
				try
				{
					conprogress.reset();
					TriggerStatusProgressIndicator pauseprogress = new TriggerStatusProgressIndicator(trigfileindex, 50, InterfaceFSCWholeFileIOResumableProgress.STATUS.Pause, conprogress);
					// Another pause at 50% over file 1's partial data; the expected state is the
					// same as after the 30% pause.
					uploader.downloadResume(defaultPolicy, pauseprogress, null, servers, tickets, localFileFullPaths, null);
					fail("Expected exception.");
				}
				catch (FSCException e) {
					if (SHOW_EXCEPTION_LOCALIZATION) {
						System.out.println("Localized FSCException: " + e.getMessage());
					}
					// expected
		            assertEquals("Unexpected error code", FSCConstants.ERROR_USER_PAUSE_0.errorCode, e.getErrorCode());
		            assertEquals("Unexpected error index", trigfileindex, e.getErrorIndex());
				}
				for (int i = 0; i < fileset.length; i++) {
					if (i < trigfileindex) {
						// file 0 should be complete
						assertTrue("Local file should exist.", localFiles[i].exists());
						assertFileContentViaDigests(remoteFileFullPaths[i], localFileFullPaths[i], true);
						assertFalse("Local partial file should not exist.", localPartialFiles[i].exists());
						assertEquals("partial data should have been detected.", localFiles[i].length(), conprogress.getBytesPreviouslyDownloaded()[i]);
					} else if (i == trigfileindex) {
						// file 1 no local file exists
						assertFalse("Local file should not exist.", localFiles[i].exists());
						assertTrue("Local partial file should exist.", localPartialFiles[i].exists());
						assertTrue("partial data should have been detected.", 0 != conprogress.getBytesPreviouslyDownloaded()[i]);
					} else {
						// file 2 no local file exists
						assertFalse("Local file should not exist.", localFiles[i].exists());
						assertFalse("Local partial file should not exist.", localPartialFiles[i].exists());
						assertEquals("no partial data should have been detected.", -1L, conprogress.getBytesPreviouslyDownloaded()[i]);
					}
				}

				// resume transfer
				conprogress.reset();
				// Resume without a trigger: file 1 finishes from its partial data and file 2
				// downloads from scratch, so its record is 0.
				uploader.downloadResume(defaultPolicy, conprogress, null, servers, tickets, localFileFullPaths, null);
				for (int i = 0; i < fileset.length; i++) {
					if (i < trigfileindex) {
						// file 0 should be complete
						assertTrue("Local file should exist.", localFiles[i].exists());
						assertFileContentViaDigests(remoteFileFullPaths[i], localFileFullPaths[i], true);
						assertFalse("Local partial file should not exist.", localPartialFiles[i].exists());
						// Last time any partial progress was detected from the file
						assertEquals("partial data should have been detected.", localFiles[i].length(), conprogress.getBytesPreviouslyDownloaded()[i]);
					} else if (i == trigfileindex) {
						// file 1 should be complete now
						assertTrue("Local file should not exist.", localFiles[i].exists());
						assertFileContentViaDigests(remoteFileFullPaths[i], localFileFullPaths[i], true);
						assertFalse("Local partial file should not exist.", localPartialFiles[i].exists());
						assertTrue("partial data should have been detected.", 0 != conprogress.getBytesPreviouslyDownloaded()[i]);
					} else {
						// file 2 should be complete now
						assertTrue("Local file should not exist.", localFiles[i].exists());
						assertFileContentViaDigests(remoteFileFullPaths[i], localFileFullPaths[i], true);
						assertFalse("Local partial file should not exist.", localPartialFiles[i].exists());
						assertEquals("no partial data should have been detected.", 0L, conprogress.getBytesPreviouslyDownloaded()[i]);
					}
				}
				// finish transfer
				conprogress.reset();
				// Repeat of a finished batch: every local file is complete, so each reports its
				// full length as previously downloaded.
				uploader.downloadResume(defaultPolicy, conprogress, null, servers, tickets, localFileFullPaths, null);
				for (int i = 0; i < fileset.length; i++) {
					// all complete
					assertTrue("Local file should exist.", localFiles[i].exists());
					assertFileContentViaDigests(remoteFileFullPaths[i], localFileFullPaths[i], true);
					assertFalse("Local partial file should not exist.", localPartialFiles[i].exists());
					// Last time any partial progress was detected from the file
					assertEquals("partial data should have been detected.", localFiles[i].length(), conprogress.getBytesPreviouslyDownloaded()[i]);
				}
	        }
			catch (FSCException e) {
				if (SHOW_EXCEPTION_LOCALIZATION) {
					System.out.println("Localized FSCException: " + e.getMessage());
					e.printStackTrace();
				}
            	fail("Encountered exception: " + e.toString());
            } catch (Exception e)
            {
				e.printStackTrace();
            	fail("Encountered exception: " + e.toString());
            }
			finally
			{
        		cleanupFiles();
        	}
		}
    }

    /**
     * Returns null without calling the factory when fileName is null; otherwise the factory builds
     * the ticket string.
     */
    private static String genTempReadTicket(String type, String fileName, long expireMin, boolean isbinary)
	{
		String ticket = null;
		if (fileName != null) {
			 ticket = TestTicketFactory.getReadTicketForFile(type, fileName, expireMin, isbinary);
		}
		return ticket;
	}

    /**
     * Same, but with explicit site and volume ids; testBasic passes ids that the server cannot
     * route.
     */
    private static String genTempReadTicket(String type, String fileName, long expireMin, boolean isbinary, String siteid, String volumeid)
	{
		String ticket = null;
		if (fileName != null) {
			 ticket = TestTicketFactory.getReadTicketForFile(type, fileName, expireMin, isbinary, siteid, volumeid);
		}
		return ticket;
	}

    /**
     * Progress indicator that prints download progress to the console and records
     * the bytes previously downloaded for each file.
     */
    private static final class ConsoleProgressIndicator implements InterfaceFSCWholeFileIOResumableProgress
    {
    	private static final int ONE_HUNDRED = 100;
    	private String msg;
    	private String laststatus = null;
    	/**
    	 * Latest bytesPreviouslyDownloaded per file, indexed by currentFile. Its length is 0 until
    	 * the first report, and files never reported read -1.
    	 */
    	private long[] bytesPreviouslyDownloadedArray = new long[0];
		
		public ConsoleProgressIndicator(String message)
		{
			this.msg = message;
		}

		@SuppressWarnings("unused")
		private ConsoleProgressIndicator()
		{
		}


		/**
		 * Records the already-present byte count, then prints a status line only when it differs
		 * from the last one, so repeated reports at the same percentage print once; it always
		 * returns Continue. For example, 40 bytes previously on disk, 10 just downloaded and 60
		 * still to fetch give total 100, current 50 and 50%. A zero-byte file has total 0 and
		 * shows 100% instead of dividing by zero.
		 */
		public InterfaceFSCWholeFileIOResumableProgress.STATUS reportProgress(Object clientObject, String internalFileName, long bytesPreviouslyDownloaded, long bytesDownloaded, long bytesToDownload, int currentFile, int numFiles)
    	{
    		updateBytesPreviouslyDownloaded(bytesPreviouslyDownloaded, currentFile, numFiles);
    		final long totalBytes = bytesPreviouslyDownloaded + bytesToDownload;
    		final long currentBytes = bytesPreviouslyDownloaded + bytesDownloaded;
    		long percent;
    		if (totalBytes == 0)
    		{
    			percent = ONE_HUNDRED;
    		}
    		else
    		{
	    		// Multiplying before dividing keeps whole percents; 50 / 100 * 100 in integer
	    		// arithmetic would give 0.
	    		percent = (currentBytes * ONE_HUNDRED ) / totalBytes;
    		}
    		// Don't flood stdout with percentage reports
    		// Usually only one actual percentage number is displayed at a time
    		String newstatus = new StringBuilder().append(msg).append(" ")
										              .append(internalFileName).append(" (")
					    									  .append(percent).append("%) [")
					    									  .append(currentFile + 1).append(" of ")
					    									  .append(numFiles).append("]").toString();
    		if (newstatus.equals(laststatus)) {
    			return InterfaceFSCWholeFileIOResumableProgress.STATUS.Continue;
    		} else {
	    		System.out.println(newstatus);
	    		System.out.flush();
	    		laststatus = newstatus;
	    		return InterfaceFSCWholeFileIOResumableProgress.STATUS.Continue;
    		}
    	}

		/**
		 * Reallocates the array, filled with -1, whenever the file count differs from its length;
		 * after reset() this happens on the first report of the next call. Entry currentFile is
		 * overwritten on every report, so it holds the latest value.
		 */
		private void updateBytesPreviouslyDownloaded(long bytesPreviouslyDownloaded, int currentFile, int numFiles) {
			if (bytesPreviouslyDownloadedArray.length != numFiles) {
				bytesPreviouslyDownloadedArray = new long[numFiles];
				Arrays.fill(bytesPreviouslyDownloadedArray, -1L);
			}
			bytesPreviouslyDownloadedArray[currentFile] = bytesPreviouslyDownloaded;
		}


		/**
		 * Returns the live array. reset() replaces it rather than clearing it, so a reference
		 * taken earlier keeps the old values.
		 */
		public long[] getBytesPreviouslyDownloaded() {
			return bytesPreviouslyDownloadedArray;
		}


		/**
		 * Must be called between downloads so stale per-file values and the deduplicated status
		 * line do not carry over.
		 */
		public void reset()
		{
			laststatus = null;
			bytesPreviouslyDownloadedArray = new long[0];
		}
    }

    /**
     * Progress indicator that stops the server at the given address once the given
     * file has reached the given percentage.
     */
    private static final class KillingProgressIndicator implements InterfaceFSCWholeFileIOResumableProgress
    {
    	private static final int ONE_HUNDRED = 100;
    	/**
    	 * killFile and killAtPercent select the file index and threshold; killed makes the stop
    	 * happen at most once per instance.
    	 */
    	private final long killFile;
    	private final long killAtPercent;
    	private final FSCLauncher fsclauncher;
    	private final String fscaddr;
    	private boolean killed = false;
    	private static final boolean DEBUG = true;
		private InterfaceFSCWholeFileIOResumableProgress delegate;
		
    	@SuppressWarnings("unused")
		private KillingProgressIndicator()
    	{
    		// Only the parameterized constructor may be used.
    		throw new UnsupportedOperationException();
    	}
		
		public KillingProgressIndicator(int killFileIndex, int killPercent, FSCLauncher launcher, String addr, InterfaceFSCWholeFileIOResumableProgress delegateIndicator)
		{
			this.killFile = killFileIndex;
			this.killAtPercent = killPercent;
			this.fsclauncher = launcher;
			this.fscaddr = addr;
			delegate = delegateIndicator;
		}

		/**
		 * The delegate runs first, so console output and per-file records stay current. Then, for
		 * the target file only and only until the kill has happened, the percent decides whether
		 * to stop the server. The returned status is always the delegate's, so the transfer is
		 * never asked to stop; the tests expect it to fail because its server is gone.
		 */
		public STATUS reportProgress(Object clientObject, String internalFileName, long bytesPreviouslyDownloaded, long bytesDownloaded, long bytesToDownload, int currentFile, int numFiles)
    	{
			STATUS result;
			if (delegate != null) {
				result = delegate.reportProgress(clientObject, internalFileName, bytesPreviouslyDownloaded, bytesDownloaded, bytesToDownload, currentFile, numFiles);
			} else {
				result = STATUS.Continue;
			}
			// killFile is a long, and currentFile is widened to long before the comparison.
			if (!killed && killFile == currentFile) {
	    		// Same percent formula as ConsoleProgressIndicator, including 100% for a zero
	    		// total.
	    		final long totalBytes = bytesPreviouslyDownloaded + bytesToDownload;
	    		final long currentBytes = bytesPreviouslyDownloaded + bytesDownloaded;
	    		long percent;
	    		if (totalBytes == 0)
	    		{
	    			percent = ONE_HUNDRED;
	    		}
	    		else
	    		{
		    		percent = (currentBytes * ONE_HUNDRED ) / totalBytes;
	    		}
	    		if (DEBUG) {
	    			System.out.println(percent + "% of kill file downloaded...");
	    		}
	    		// >= rather than ==, because reports can jump past the exact percent; with a 10%
	    		// threshold, reports at 8% and then 13% still trigger.
	    		if (percent >= killAtPercent) {
	    			killed = true;
	    			if (DEBUG) {
		    			System.out.println("killing " + fscaddr + "...");
	    			}
	    			// Stops the server while the download is still inside this callback.
	    			fsclauncher.stopServerByAddress(fscaddr);
	    		}
    		}
			return result;
    	}
    }

    /**
     * Progress indicator that returns the given status once the given file has
     * reached the given percentage.
     */
    private static final class TriggerStatusProgressIndicator implements InterfaceFSCWholeFileIOResumableProgress
    {
    	private static final int ONE_HUNDRED = 100;
    	private final long statusFile;
    	private final long statusPercent;
    	private final InterfaceFSCWholeFileIOResumableProgress.STATUS triggerStatus;
    	/**
    	 * Once set, no further status change is made by this instance.
    	 */
    	private boolean triggered = false;
    	private static final boolean DEBUG = true;
		private InterfaceFSCWholeFileIOResumableProgress delegate;
		
    	@SuppressWarnings("unused")
		private TriggerStatusProgressIndicator()
    	{
    		throw new UnsupportedOperationException();
    	}
		
		public TriggerStatusProgressIndicator(int astatusFile, int astatusPercent, InterfaceFSCWholeFileIOResumableProgress.STATUS atriggerStatus, InterfaceFSCWholeFileIOResumableProgress adelegate)
		{
			this.statusFile = astatusFile;
			this.statusPercent = astatusPercent;
			this.triggerStatus = atriggerStatus;
			delegate = adelegate;
		}

		/**
		 * Works like the killing indicator, but on the first report where the target file reaches
		 * statusPercent, it returns triggerStatus instead of the delegate's status. Later reports
		 * return the delegate's status again, so Pause or Cancel is returned at most once per
		 * instance.
		 */
		public STATUS reportProgress(Object clientObject, String internalFileName, long bytesPreviouslyDownloaded, long bytesDownloaded, long bytesToDownload, int currentFile, int numFiles)
    	{
			STATUS result;
			if (delegate != null) {
				result = delegate.reportProgress(clientObject, internalFileName, bytesPreviouslyDownloaded, bytesDownloaded, bytesToDownload, currentFile, numFiles);
			} else {
				result = STATUS.Continue;
			}
			if (!triggered && statusFile == currentFile) {
	    		final long totalBytes = bytesPreviouslyDownloaded + bytesToDownload;
	    		final long currentBytes = bytesPreviouslyDownloaded + bytesDownloaded;
	    		long percent;
	    		if (totalBytes == 0)
	    		{
	    			percent = ONE_HUNDRED;
	    		}
	    		else
	    		{
		    		// The percent counts bytes already on disk. For example, 30 previously
		    		// present, 0 downloaded and 70 to go gives 30%, so a 10% trigger fires on the
		    		// first report of such a resumed file.
		    		percent = (currentBytes * ONE_HUNDRED ) / totalBytes;
	    		}
	    		if (DEBUG) {
	    			System.out.println(percent + "% of trigger file downloaded...");
	    		}
	    		if (percent >= statusPercent) {
	    			if (DEBUG) {
		    			System.out.println("Triggering " + triggerStatus + "...");
	    			}
	    			triggered = true;
	    			result = triggerStatus;
	    		}
    		}
			return result;
    	}
    }

    /**
     * Usage sketch: obtain the applet instance and cast it to JavaNetFSCWholeFileIOImpl, which
     * throws ClassCastException if the factory returns another type. Then init with bootstrap URLs
     * and call downloadResume with a ticket and local path. Errors are only printed.
     */
    public static void exampleUsageCode()
    {
    	// example usage
    	InterfaceFSCWholeFileIO impl = DefaultFSCWholeFileIOFactory.getInstanceForApplet();
    	JavaNetFSCWholeFileIOImpl impl2 = (JavaNetFSCWholeFileIOImpl) impl;
    	String clientIP = null;
    	String[] prevFSCs = null;
    	String[] bootstrapurls = { "http://fsc1.example:4544", "http://fsc2.example:4544" };
    	try
    	{
			impl2.init(clientIP, prevFSCs, bootstrapurls);
		}
    	catch (FSCException e1)
		{
			e1.printStackTrace();
		}
    	
    	final String[] servers = null;
    	final String policy = "INT";
    	// start of example
    	try {
    		final String ticket = "";
    		final String localFileFullPath = "c:\\temp\\downloadexample.bin";
    		final InterfaceFSCWholeFileIOResumableProgress resumeprogress = null;
    		final Object clientobject = null;
    		final String textEncoding = null;
			// The progress callback, client object, text encoding and server list are all null
			// here.
			impl2.downloadResume("INT", resumeprogress, clientobject, servers, ticket, localFileFullPath, textEncoding);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (FSCException e) {
			e.printStackTrace();
		}
    	// end of example
    }

    /**
     * Runs one download of stallfile outside JUnit. The constructor performs the same property and
     * directory checks, and the file is fetched from the default servers and compared by digest.
     */
    public static void main(String[] args)
    {
		try {
			ResumeTest test = new ResumeTest("main");
			
			JavaNetFSCWholeFileIOImpl uploader = JavaNetFSCWholeFileIOImpl.getInstance();
			// Here the default list goes in init's previous-server position with a null bootstrap
			// list, unlike the tests.
			uploader.init("", test.defaultFscAddrPorts, null);
			String ticketType = "v100";
			String remoteFileName = stallfile;
			String remoteFileFullPath = test.testDirStr + remoteFileName;
			String localFileFullPath = test.tempDirStr + "localfile" + ".downloadtest";
	    	String ticket = genTempReadTicket("v100", remoteFileName, DEFAULT_EXPIRE_TIME, BINARY);
	        ConsoleProgressIndicator conprogress = new ConsoleProgressIndicator("Downloading w/" + ticketType);

			test.cleanupFiles.add(localFileFullPath);
			// The launcher is not used, so a server must already be listening at the default
			// address.
			uploader.downloadResume(defaultPolicy, conprogress, null, test.defaultFscAddrPorts, ticket, localFileFullPath, null);
			test.assertFileContentViaDigests(remoteFileFullPath, localFileFullPath, true);
			System.out.println("Download completed!");
    		test.cleanupFiles();
		} catch (Throwable t) {
			System.out.println("Test threw: " + t.getMessage());
		}
	}
}
