package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.ticket.TestTicketFactory;

import java.io.File;
import java.io.FileNotFoundException;

import junit.framework.TestCase;

/**
 * Tests the file consistency support: a file downloaded with a read ticket
 * generated before a new upload must fail for M050 tickets.
 * 
 * This test can only be run if the testfile.dir and local temp directory point
 * to directories that exist. Downloaded files are written to the temp directory.
 * The testfile.dir must already contain the file to test with. If either of these
 * directories does not exist the test returns without error (but with a message).
 * 
 */
public class FMSServerCacheConsistencyFlagTest extends TestCase {

	/**
	 * Passed unchanged to the ticket factory as the expiry for every read and write ticket.
	 */
	private static final long DEFAULT_EXPIRE_TIME = 50;
	private static String[] allTicketTypes = {"v100","M050","F100"};
	private static String defaultPolicy = "VIS";
	private static String fileName64KB = "TestFile65536.bin";
	

	private String fscAddrPort = "http://127.0.0.1:4444";
	/**
	 * Only the last entry is meant to reach a server; the first three are unusable addresses, so
	 * bootstrap has to move past failing entries.
	 */
	private String[] defaultBootstrapAddrPorts = { "noprotocol", "http://badserver", "http://127.0.0.1:badport", fscAddrPort };
	private String tempDir = "d:/temp/";
	private String testDir= "d:/fmsshare/FSMTestExplodedWar/";
	
	private static final boolean BINARY = true;
	
    /**
     * Holds the directory check once made, so the missing directory message prints only once per
     * test instance.
     */
    private Boolean haveDirResult = null;

    public FMSServerCacheConsistencyFlagTest(String name)
    {
    	super(name);

    	String envStr = null;

    	// get fsc address/port from system property if possible
    	envStr = System.getProperty("fmstest.fsc.ipport");
    	if (envStr != null) {
    		fscAddrPort = envStr;
    		// The list is rebuilt because the field initializer already copied the default
    		// address.
    		defaultBootstrapAddrPorts = new String[]{
    				"noprotocol", "http://badserver", "http://127.0.0.1:badport", fscAddrPort};
    	}

    	// get local temp directory from system property if possible
    	envStr = System.getProperty("java.io.tmpdir");
    	if (envStr != null) {
    		tempDir = envStr;
    		// directory must end with '/'
    		if (!tempDir.endsWith("/")) {
    			// Paths below are built by plain string joining, so a trailing separator is
    			// required.
    			tempDir += "/";
    		}
    	}

        // get test file directory from system property if possible
        envStr = System.getProperty("fmstest.testfile.dir");
        if (envStr != null) 
        {
            testDir = envStr;
            // directory must end with '/'
            if (!testDir.endsWith("/")) 
            {
                testDir += "/";
            }
        }
    	
    }

    /**
     * return true if local temp exists and test file dir exists.
     * prints a message if either one is missing.
     */
    private boolean haveDirs() {
      if (haveDirResult != null) {
        return haveDirResult;
      }

      File tempdir = new File(tempDir);
      File testdir = new File(testDir);

      if (tempdir.exists() && tempdir.isDirectory() &&
          testdir.exists() && testdir.isDirectory()) {
        haveDirResult = Boolean.TRUE;
      }
      else {
        System.out.println("The required test directories do not exist so " +
        		           "upload download tests can not be run...");
        haveDirResult = Boolean.FALSE;
      }
      return haveDirResult;
    }


    /**
     * get an uploader
     */
    private InterfaceFSCWholeFileIO getUploader(DefaultFSCWholeFileIOFactory.UPLOADER_TYPES type) {
      InterfaceFSCWholeFileIO uploader = DefaultFSCWholeFileIOFactory.getInstance(type);
      System.out.println("Using "+uploader.getClass().getName());
      try {
        // The uploader is initialised with an empty string and no addresses in the second
        // argument, so only the bootstrap list can find a server.
        uploader.init("", (String[]) null, defaultBootstrapAddrPorts);
      } catch (FSCException e1) {
        fail("failed to get uploader");
      }
      return uploader;
    }


	/**
     * Download with an old read ticket after a new upload must fail the consistency check for M050.
     */
	public void testDownloadFileConsistency() {

	    if (!haveDirs()) {
	      return;
	    }
	    
		// loop through the uploader types
		for (DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType : DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values()) {

			// declare local vars
	        String uploadFileName = null;
	        // These are declared outside the ticket loop and reused; each pass assigns them again
	        // before use.
	        String uploadTicket = null;
	        String newDownloadTicket = null;
	        String oldDownloadTicket = null;
			// get the uploader
	        InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);

	        // no progress indicator
	        InterfaceFSCWholeFileIOProgress progress = null;

	        // for each ticket type, call download
			for (int t = 0; t < allTicketTypes.length; t++) {

				String ticketType = allTicketTypes[t];
				
				String uploadResult = null;

		        try {
		            
		            // for each nitty gritty detail
		            uploadFileName = fileName64KB;
		                
		            // get the write ticket
		            uploadTicket = TestTicketFactory.getWriteTicketForFile(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
		            // get a download ticket for later
		            oldDownloadTicket = TestTicketFactory.getReadTicketForFile(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
		              
		            // wait before uploading so the old ticket predates the upload
		            try {
		              // The wait puts the old read ticket clearly before the upload, so a
		              // consistency check that compares times can tell the two apart.
		              Thread.sleep(2000);
		            } catch (InterruptedException e1) {
		            }		            
		            
		            // upload to the server
		            uploadResult = uploader.upload(defaultPolicy, progress, null, null, uploadTicket, testDir + uploadFileName, null);

		            // generate a new ticket 
		            newDownloadTicket = TestTicketFactory.getReadTicketForFile(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
		            
		            // download the file to the temp dir
		            uploader.download(defaultPolicy, progress, null, null, newDownloadTicket, tempDir + fileName64KB + ".downloadtest", null);
		            
		            // download again with the old ticket
                    uploader.download(defaultPolicy, progress, null, null, oldDownloadTicket, tempDir + fileName64KB + ".downloadtest", null);
                    
		            // should have thrown an exception
                    if ("M050".equals(ticketType)) {
                      // Only M050 tickets must reject the old read ticket; the other types are
                      // expected to download it without error.
                      fail("Expected Consistency Failure!!!");
                    }

                }
                catch (FSCException fe) 
                {
                	if ("M050".equals(ticketType)) {
	                	  // For M050 the failure must carry the consistency error's HTTP code and
	                	  // FSC error code, not just any exception.
	                	  assertEquals("Rollback with read ticket should have failed differnet http code",
                                FSCConstants.ERROR_FILE_CONSISTENCY_FAILURE_4.httpCode,
                                fe.getHttpCode());
	                	  assertEquals("Rollback with read ticket should have different fsc error code",
                                FSCConstants.ERROR_FILE_CONSISTENCY_FAILURE_4.errorCode,
                                fe.getErrorCode());
                    }
                    else {
                        // throw up all over the junit tree by calling fail
                        fail("Unexpected Exception: " + fe.getMessage());
                    }
                } catch (FileNotFoundException e) {
                    fail("Unexpected Exception: " + e.getMessage());
				}
		        finally {
		          if (uploadResult != null) {
		            // rollback each TMO
		            try {
		              // Rollback runs only when the upload returned a result, and its errors are
		              // ignored so the first failure stays the one reported.
		              uploader.rollback(null, uploadTicket, uploadResult);
		            } catch (FSCException e) {
		            }
		          }
		        }

			}
		}
	}

}
