/*
 * Integration test for the admin command that re-encodes file names in a volume. It starts one
 * local FSC from copied configuration files. It then sends reencode commands wrapped in admin
 * tickets through a whole-file client and checks the leading number of each reply. setUp copies a
 * test file so the command has a file it can rename, and tearDown stops the server and deletes the
 * copied and renamed files. sendCommand builds and encodes the ticket and reports failure as
 * false, and filter strips a reply field down to its digits before it is parsed.
 */
package com.teamcenter.fms.servercache.reencode;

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
 * Tests the servercache admin command that re-encodes volume file names.
 */
public class ReencodeFilenameTest extends TestCase
{
	private static final boolean VERBOSE = false;
	private final static boolean SHOW_EXCEPTION_LOCALIZATION = true;
	
	private final static String TESTFILE_1 = "TestFile131072.bin";
	private final static String TESTFILE_2 = "TestFile8192.bin";
	private final static String TESTFILE_3 = "TestFile65536.bin";
	private final static String COPIED_TESTFILE_1 = "CopiedTestFile1.bin";
	private final static String RENAMED_TESTFILE_1 = "RenamedTestFile1.bin";
	private final static String COPIED_TESTFILE_2 = "CopiedTestFile2.bin";
	private final static String COPIED_TESTFILE_3 = "CopiedTestFile3.bin";

	/**
	 * Ends with ';', so the test appends the path and encoding pairs to it; the mode=test pair is
	 * present here and absent in the next command.
	 */
	static private String adminCmdReencodeFilenameTest = "/reencode/nvargs/enterpriseid=fms.teamcenter.com;volumeid=myvol;mode=test;";
	static private String adminCmdReencodeFilename     = "/reencode/nvargs/enterpriseid=fms.teamcenter.com;volumeid=myvol;";
	/**
	 * Complete commands that already carry path, encoding and mode=test, sent as they stand after
	 * the server prefix.
	 */
	static private String adminCmdReencodeFilenamePathsEqualButDontExist = "/reencode/nvargs/enterpriseid=fms.teamcenter.com;volumeid=myvol;path=nonexistent.file;encoding=ISO8859_1;mode=test";
	static private String adminCmdReencodeFilenamePathsEqualAndBothExist = "/reencode/nvargs/enterpriseid=fms.teamcenter.com;volumeid=myvol;path=TestFile8192.bin;encoding=ISO8859_1;mode=test";
	
	private final String tempDirStr;
	private final String fmsHomeDirStr;
	private final String configFileDirStr;
	/**
	 * Not final because a trailing "/" may be added after it is read.
	 */
	private String testDirStr;
	
	private final FSCLauncher launcher;
	
	private static final String FSCM1_MASTERFILE = "fsc_m1master.xml";
	
	// local FSC servers names and URIs for test cases
	private static final String FSCM1 = "fsc_m1";
	
	// configuration file name for test cases

	private static final String MASTERCONFIG_1 = "fmsmaster_1.xml";
	private static final String FSCM1_CONFIG = "fsc_m1.xml";

	private static final String FSCM1_URI = "http://localhost:5551";
	
	// whose role to assume
	private final static String TARGET_FSCURI = FSCM1;

	/**
	 * JUnit builds one instance per test method. Construction fails with
	 * UnsupportedOperationException if fms.home, java.home or a test-file directory property is
	 * missing, or if a required directory does not exist.
	 */
	public ReencodeFilenameTest(String name)
	{
		super(name);
		String envStr = null;
		
		// initialize FMS configuration
		FMSConfigManager.init();
		
		// determine special locations
    	{
			envStr = System.getProperty("java.io.tmpdir");
			if (null != envStr)
			{
				if (!envStr.endsWith(File.separator)) tempDirStr = envStr + File.separator;
				else	                              tempDirStr = envStr;
			}
			else
			{
				tempDirStr = "./";
			}
    	}//end block
		{
			envStr = System.getProperty("fms.home");
			if (null != envStr)
			{
				fmsHomeDirStr = envStr;
			}
			else
			{
				throw new UnsupportedOperationException("FMS_HOME/fms.home is required...");
			}
			
			envStr = System.getProperty("java.home");
			if (null == envStr)
			{
				throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
			}
			String javaHomeStr = envStr;
			
			envStr = System.getProperty("fms.base.src.dir");
			if (envStr != null)
				configFileDirStr = envStr+"/FMSServerCache/testsrc/com/teamcenter/fms/servercache/reencode/";
			else
				configFileDirStr = new File("").getAbsolutePath()+"/testsrc/com/teamcenter/fms/servercache/reencode/";
			
			// fmstest.testfile.dir takes precedence and FMS_TESTFILE_DIR is the fallback, both
			// read as system properties. For example, "/data/tst" becomes "/data/tst/".
			envStr = System.getProperty("fmstest.testfile.dir");
			if (null != envStr)
			{
				testDirStr = envStr;
				if ( !testDirStr.endsWith("/") )
				{
					testDirStr = testDirStr + "/";
				}
			}
			else
			{
				envStr = System.getProperty("FMS_TESTFILE_DIR");
				if (null != envStr )
				{
					testDirStr = envStr;
					if ( !testDirStr.endsWith("/") )
					{
						testDirStr = testDirStr + "/";
					}
				}
				else
				{
					throw new UnsupportedOperationException("fmstest.testfile.dir property for scratch directory is required...");
				}
			}

			// validate directories to be used by FSCs...
			File fmsHomeDir = new File(fmsHomeDirStr);
	    	// Each directory is checked separately, so the exception message names the path that
	    	// is missing.
	    	if (!fmsHomeDir.exists() || !fmsHomeDir.isDirectory() )
			{
				throw new UnsupportedOperationException("The required directory, " + fmsHomeDirStr + ", does not exist.");
			}
	    	
			File tempDir = new File(tempDirStr);
	    	if (!tempDir.exists() || !tempDir.isDirectory() )
			{
				throw new UnsupportedOperationException("The required directory, " + tempDirStr + ", does not exist.");
			}
	    	
			File configDir = new File(configFileDirStr);
	    	if (!configDir.exists() || !configDir.isDirectory() )
			{
				throw new UnsupportedOperationException("The required directory, " + configFileDirStr + ", does not exist.");
			}
			
			launcher = new FSCLauncher(javaHomeStr, fmsHomeDirStr, configFileDirStr);
			
    	}//end block
	}
	//end ctor()
	
	protected void setUp() throws Exception
    {
    	// A fresh copy is made before each test, so the reencode command works on a throwaway file
    	// and not on the original TESTFILE_1.
    	super.setUp();
    	// copy over test files to local test files location
    	copyFile(testDirStr + '/' + TESTFILE_1, testDirStr + '/' + COPIED_TESTFILE_1);
    }
    //end setUp()
    
	protected void tearDown() throws Exception
    {
    	// File.delete returns false for a missing file instead of throwing, so deleting both the
    	// copied and the renamed name is harmless whichever of them exists.
    	super.tearDown();
    	launcher.stopAllServers();
    	
    	// delete our local test files
    	File f1 = new File(testDirStr + '/' + COPIED_TESTFILE_1);
    	File f2 = new File(testDirStr + '/' + RENAMED_TESTFILE_1);
    	f1.delete();
    	f2.delete();
    	
    }
    //end tearDown()

	/** Test the extensions to the servercache command to perform the re-encode file change for local volumes */
    public void testReencodeFilename()
    {
        System.out.println("Begin testReencodeFilename...");
        
		String targetFSCID = null;

		targetFSCID = TARGET_FSCURI;			// use this FSC's identity when we reencode table entries
    
		String[] servers = new String[] {
				FSCM1_URI
		};

		// create the whole-file client
		InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(false);
		
		// construct FSC m1
		{
			// The configuration files are copied into fms.home just below, so the launcher must
			// read them from there.
			launcher.setConfigFileDirStr(fmsHomeDirStr);
			copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/' + FSCM1_MASTERFILE);

			copyFile(configFileDirStr + '/' + FSCM1_CONFIG, fmsHomeDirStr + '/' + FSCM1_CONFIG);

			assertTrue("failed to launch m1", launcher.startServer(FSCM1_MASTERFILE, FSCM1, FSCM1_URI));
		}

		System.out.println("\n\n*** Servers verified running ***\n");

		/*
		 * Rename path in volume
		 */

		try
		{
			// The client is initialised with the single server before any send, so commands go to
			// fsc_m1.
			uploader.init(null, servers, null);
		}
		catch (FSCException e)
		{
			System.out.println("Localized FSCException: " + e.getMessage());
			fail("uploader.init() should not have failed");
		}

		// One-element arrays used as out parameters: send fills msg1[0] with the reply that is
		// parsed after each command.
		String[] msg1 = new String[1];
		String[] msg2 = new String[1];
		String cmd;
		
		boolean result;

		// Test run
		cmd = targetFSCID + adminCmdReencodeFilenameTest + "path=" + COPIED_TESTFILE_1 + ";encoding=ISO8859_1";
		result = sendCommand(uploader, cmd, msg1, msg2);
		if ( result == false )
		{
			fail(adminCmdReencodeFilenameTest + " should not have failed.");
		}
		// Only the first comma-separated field is checked; the test run, the real run and the
		// both-exist case expect 7, and the missing-path case expects 4.
		String[] reencodeElements = msg1[0].split(",");
		assertTrue("Test run failed.", Integer.parseInt(filter(reencodeElements[0])) == 7);
		
		// Real run
		cmd = targetFSCID + adminCmdReencodeFilename + "path="+COPIED_TESTFILE_1+";encoding=ISO8859_1";
		result = sendCommand(uploader, cmd, msg1, msg2);
		if ( result == false )
		{
			fail(adminCmdReencodeFilenameTest + " should not have failed.");
		}
		reencodeElements = msg1[0].split(",");
		assertTrue("Rename of volume file failed.", Integer.parseInt(filter(reencodeElements[0])) == 7);
		
		// Files do not exist rule
		cmd = targetFSCID + adminCmdReencodeFilenamePathsEqualButDontExist;
		// The path named in this command does not exist in the volume, and the server reply is
		// still expected to succeed, with a leading value of 4.
		result = sendCommand(uploader, cmd, msg1, msg2);
		if ( result == false )
		{
			fail(adminCmdReencodeFilenamePathsEqualButDontExist + " should not have failed.");
		}	
		// could be followed up with checking log entries but this will do for now
		reencodeElements = msg1[0].split(",");
		assertTrue("Test of equal but non-existent files failed.", Integer.parseInt(filter(reencodeElements[0])) == 4);
				
		// Files do exist and the new file does not rule 
		cmd = targetFSCID + adminCmdReencodeFilenamePathsEqualAndBothExist;
		result = sendCommand(uploader, cmd, msg1, msg2);
		if ( result == false )
		{
			fail(adminCmdReencodeFilenamePathsEqualAndBothExist + " should not have failed.");
		}	
		// could be followed up with checking log entries but this will do for now
		reencodeElements = msg1[0].split(",");
		assertTrue("Test of equal and existent files failed.", Integer.parseInt(filter(reencodeElements[0])) == 7);
			
		
		System.out.println("\n...End testReencodeFilename.");
    }
	//end testReencodeFilename()
    
    static private String genTempAdminTicket(String cmd)
	{
		// Puts the admin command into the last field of a v100 ticket string, then encodes it with
		// URLUTF8Encoder so the ticket can be sent in a request.
		String ticketStr = FSCTicketv100.genTicketAsString("v100", "", "", "nouser", 2L, "9", "T", "", cmd);
		ticketStr = URLUTF8Encoder.encode(ticketStr);
		return ticketStr;
	}
    
    /**
     * Returns false only when an FSCException is thrown, after printing its localized message; any
     * other exception propagates to the caller. On success the reply is left in msg1 and msg2.
     */
    static private boolean sendCommand ( InterfaceFSCWholeFileIO uploader, String cmd, String[] msg1, String[] msg2 ) {

		try {
			// Create the ticket.
			String ticket = genTempAdminTicket(cmd);
			
			// Send it to the server.
			uploader.send(null, ticket, msg1, msg2);
		}
		catch (FSCException e) {
			System.out.println("Localized FSCException: " + e.getMessage());
			return false;
		}
		return true;		
    }       	
    
    private boolean copyFile(String src, String dst)
    {
        return copyFile(src, dst, null);
    }
    //end copyFile(-)

    private boolean copyFile(String src, String dst, String appendText)
    {
        System.out.println("Copy " + src + " -> " + dst);
        // Prepare the streams.
        InputStream in = null;
        OutputStream out = null;
        int len = 0;

        // The core is to transfer the contents from the input stream to the output stream via a buffer.
		try
		{
		    in  = new FileInputStream(src);
		    out = new FileOutputStream(dst);
		    byte buf[] = new byte[FSCConstants.getBuffSize()];
		    // read returns -1 at end of stream, so the loop ends once the source has been copied
		    // in buffer-sized chunks.
		    while ((len = in.read(buf)) > 0)
		    {
		        out.write(buf, 0, len);
		    }
			if ( appendText != null )
			{
				out.write(appendText.getBytes("UTF-8"));
			}

		    return true;
		} 
		catch ( FileNotFoundException e )
		{
			e.printStackTrace();
			return false;
		}
		catch ( IOException e )
		{
		    e.printStackTrace();
		    return false;
		}
		finally
		{
		    // Finally close the resource if there is exception or not.
		    try
		    {
		        if (in != null)
		        {
		            in.close();
		        }
		    }
		    catch ( IOException e )
		    {
		        e.printStackTrace();
		    }
		    // The output stream is closed in its own try, so a failure closing the input does not
		    // leave it open.
		    try
		    {
		        if (out != null)
		        {
		            out.close();
		        }
		    }
		    catch ( IOException e )
		    {
		        e.printStackTrace();
		    }
		}
    }
    //end copyFile(-)
    
     private void dumpReturnStringElements(String[] returnElements ) {
    	
    	if ( !"null".equals(returnElements[0]) ) {
			for (int i=0;i<returnElements.length;i++) {
				System.out.println("["+i + "]  = " + returnElements[i]);
			}
    	}
    }
    
    /**
     * Keeps only digit characters: "a1b2" becomes "12". A field with no digits yields "", which
     * Integer.parseInt rejects with a NumberFormatException.
     */
    private static String filter(String s ) {
		StringBuffer strBuf = new StringBuffer();

		for (int i=0;i<s.length();i++) {
			if (Character.isDigit(s.charAt(i))) {
				strBuf.append(s.charAt(i));				
			}
		}
		return strBuf.toString();
    }
    
}
//end class ReencodeFilenameTest
