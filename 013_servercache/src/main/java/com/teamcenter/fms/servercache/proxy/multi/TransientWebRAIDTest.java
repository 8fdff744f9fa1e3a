/*
 * Integration test that starts two local FSC servers from copied configuration files and passes
 * one file through both. It reads the marker file through fsc2, uploads that copy through fsc2
 * with a write ticket, and reads it back through fsc1 with a ticket built while the ticket
 * factory's transient-delete flag was set. It then expects a volume-file-not-found error when the
 * same ticket is used through fsc2 again. The constructor resolves directories from system
 * properties and builds the launcher, and tearDown stops every launched server and deletes the
 * local files the test registered.
 */
package com.teamcenter.fms.servercache.proxy.multi;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.ConsoleProgressIndicator;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIOProgress;
import com.teamcenter.fms.servercache.ticket.TestTicketFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import junit.framework.TestCase;

public class TransientWebRAIDTest extends TestCase
{
	/**
	 * Expiry value given to every ticket the test builds.
	 */
	private final static long DEFAULT_EXPIRE_TIME = 60;
	private final static String TEST_MARKERFILE = "TestFile67108864.bin";
	private final static boolean SHOW_EXCEPTION_LOCALIZATION = true;
	
	/**
	 * Always ends with a separator, or is "./", so the test can append file names directly, as in
	 * tempDirStr + TEST_MARKERFILE.
	 */
	private final String tempDirStr;
	private final String fmsHomeDirStr;
	private final String configFileDirStr;
	private final FSCLauncher launcher;
	
	// files deleted in tearDown
	private final ArrayList cleanupFiles = new ArrayList();
	
	/**
	 * Both master file names are written under fms.home as copies of the same MASTERCONFIG_1
	 * source.
	 */
	private static final String FSC1_MASTERFILE = "fsc1master.xml";
	private static final String FSC2_MASTERFILE = "fsc2master.xml";
	private static final String FSC1 = "fsc1";
	private static final String FSC2 = "fsc2";
	private static final String MASTERCONFIG_1 = "fmsmaster_twr_1.xml";
	
	// configuration file names for test cases
	private static final String FSC1_CONFIG = "fsc1.xml";
	private static final String FSC2_CONFIG = "fsc2.xml";
	
	// local FSC servers for test cases
	private static final String FSC1_URI = "http://localhost:5551";
	private static final String FSC2_URI = "http://localhost:5552";
	
	// use the test cache policy
	private final static String DEFAULT_POLICY = "TST";
	
	
	/**
	 * JUnit builds one instance per test method, so these checks run before each test. An
	 * UnsupportedOperationException is thrown if fms.home or java.home is unset or any of the
	 * three directories is missing.
	 */
	public TransientWebRAIDTest(String name)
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
				// For example, a tmpdir of "/tmp" becomes "/tmp/", while "/tmp/" is kept as it is.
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
			
			// Config files come from fms.base.src.dir when it is set, otherwise from testsrc under
			// the current working directory.
			envStr = System.getProperty("fms.base.src.dir");
			if (envStr != null)
				configFileDirStr = envStr+"/FMSServerCache/testsrc/com/teamcenter/fms/servercache/proxy/multi/";
			else
				configFileDirStr = new File("").getAbsolutePath()+"/testsrc/com/teamcenter/fms/servercache/proxy/multi/";
			

			File fmsHomeDir = new File(fmsHomeDirStr);
			File tempDir = new File(tempDirStr);
			File configDir = new File(configFileDirStr);
			
	    	// All three paths must exist and be directories; one failure aborts construction.
	    	if (   tempDir.exists() && tempDir.isDirectory()
	    		&& fmsHomeDir.exists() && fmsHomeDir.isDirectory()
	    		&& configDir.exists() && configDir.isDirectory()
	    		 )
	    	{
	    	    // ok
	    	}
	    	else
	    	{
	    		throw new UnsupportedOperationException("The required directories do not exist...");
	    	}
			
			// The launcher is built only after the directories are validated, so it never starts
			// with a missing config directory.
			launcher = new FSCLauncher(javaHomeStr, fmsHomeDirStr, configFileDirStr);
    	}//end block
    	
	}
	//end ctor()


    protected void tearDown() throws Exception
    {
    	super.tearDown();
    	// Stopping servers before deleting files releases the servers before their downloaded
    	// outputs are removed.
    	launcher.stopAllServers();
    	cleanupFiles();
    }
    //end tearDown()


    private void cleanupFiles()
    {
        File file;

        while (!cleanupFiles.isEmpty())
        {
            // Removes from the end of the list, so files are deleted in reverse order of
            // registration and the list is empty afterwards.
            file = new File((String) cleanupFiles.remove(cleanupFiles.size()-1));
            if ( file.exists() )
            {
                file.delete();
            }
        }
    }
    //end cleanupFiles()
    
    
    /**
	 * Downloads the original file, uploads it as a transient file through FSC2, downloads it
	 * through FSC1 with a transient-delete ticket, and verifies that it can no longer be read
	 * through FSC2.
	 */
    public void testTransientdownload()
    {
    	// The configuration files are copied into fms.home just below, so the launcher must read
    	// them from there instead of from the source directory.
    	launcher.setConfigFileDirStr(fmsHomeDirStr);
    	copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/' + FSC1_MASTERFILE);
		copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/' + FSC2_MASTERFILE);
    	copyFile(configFileDirStr + "/fsc1_1.xml",  fmsHomeDirStr + '/' + FSC1_CONFIG);
    	copyFile(configFileDirStr + "/fsc2_1.xml",  fmsHomeDirStr + '/' + FSC2_CONFIG);

    	// fsc1 is started before fsc2; if either assertion fails, tearDown still stops whatever
    	// was launched.
    	assertTrue("fsc1 should have started.", launcher.startServer(FSC1_MASTERFILE, FSC1, FSC1_URI));
    	assertTrue("fsc2 should have started.", launcher.startServer(FSC2_MASTERFILE, FSC2, FSC2_URI));
    	System.out.println("\n\n*** Servers verified running ***\n");

    	InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(true);
    	InterfaceFSCWholeFileIOProgress progress;

		String downloadTicket;
    	{
			downloadTicket = TestTicketFactory.getReadTicketForFile("v100", TEST_MARKERFILE, DEFAULT_EXPIRE_TIME, true);
    		String downloadFile = tempDirStr + TEST_MARKERFILE + ".downloadtest1";
    		// Registered before any download so that a partly written file is still removed when
    		// the test fails.
    		cleanupFiles.add(downloadFile);
			String uploadTicket = TestTicketFactory.getWriteTicketForFile("F100", "upload_F100_"+TEST_MARKERFILE, DEFAULT_EXPIRE_TIME, true);
			// The flag lives in the factory and affects the tickets it builds next, so it is set
			// only around downloadTicket2 and cleared right after.
			TestTicketFactory.setTransientDeleteFlag(true);
			String downloadTicket2 = TestTicketFactory.getReadTicketForFile("F100", "upload_F100_"+TEST_MARKERFILE, DEFAULT_EXPIRE_TIME, true);
			String downloadFile2 = tempDirStr + TEST_MARKERFILE + ".downloadtest2";
    		cleanupFiles.add(downloadFile2);
			TestTicketFactory.setTransientDeleteFlag(false);
    		String[] onlyFsc1 = { FSC1_URI }; 
    		String[] onlyFsc2 = { FSC2_URI }; 

			try {
				// copy the original to the local system
	    		progress = new ConsoleProgressIndicator("Downloading original");
	    		// The same local file is first the download target, then the upload source, and is
	    		// overwritten by the read back through fsc1.
	    		uploader.download(DEFAULT_POLICY, progress, null, onlyFsc2, downloadTicket, downloadFile, null);
	    		// copy it as a transient file to another volume
	    		progress = new ConsoleProgressIndicator("Uploading transient file");
	    		uploader.upload(DEFAULT_POLICY, progress, null, onlyFsc2, uploadTicket, downloadFile, null);
	    		// read it back through the other FSC
				progress = new ConsoleProgressIndicator("Downloading transient file");
				uploader.download(DEFAULT_POLICY, progress, null, onlyFsc1, downloadTicket2, downloadFile, null);
				// verify that it can't be read from the source volume
				try
				{
					progress = new ConsoleProgressIndicator("Verifying it was deleted from FSC2");
					// The same transient-delete ticket is reused through fsc2 only; success here
					// means the file was still there.
					uploader.download(DEFAULT_POLICY, progress, null, onlyFsc2, downloadTicket2, downloadFile, null);
					// fail throws an Error rather than an Exception, so the outer catch does not
					// swallow it.
					fail("Expected exception.");
				}
				catch (FSCException e)
				{
					System.out.println("Localized FSCException: "+e.getMessage());
					// Both the error code and an error index of 0 must match for the test to pass.
					assertEquals("Unexpected error code", FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4.errorCode, e.getErrorCode());
					assertEquals("Unexpected error index", 0, e.getErrorIndex());
				}
			} catch (Exception e) {
	    		e.printStackTrace();
	    		fail("Unexpected exception: "+e.getMessage());
	    	}
    	}//end block
    }
    //end testTransientdownload()


    private boolean copyFile(String src, String dst)
    {
        // Plain copy with nothing appended.
        return copyFile(src, dst, null);
    }
    //end copyFile(-)

    private boolean copyFile(String src, String dst, String appendText)
    {
        System.out.println("Copy " + src + " -> " + dst);
        // Prepare the streams.
        InputStream in = null;
        OutputStream out = null;

        // The core is to transfer the contents from the input stream to the output stream via a buffer.
        try
        {
            in  = new FileInputStream(src);
            out = new FileOutputStream(dst);
            // Copies in chunks of the FSC buffer size, so memory use does not grow with the file
            // size.
            byte buf[] = new byte[FSCConstants.getBuffSize()];
            int len;
            // read returns -1 at end of stream, so the loop stops once the source is exhausted.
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
        catch ( Exception e )
        {
            e.printStackTrace();
            // Any copy failure fails the test; the return false is reached only if fail returns
            // normally.
            fail("Unexpected Exception: " + e.getMessage());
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
            // Each stream is closed in its own try, so an error closing the input still lets the
            // output be closed.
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

}
//end class TransientWebRAIDTest
