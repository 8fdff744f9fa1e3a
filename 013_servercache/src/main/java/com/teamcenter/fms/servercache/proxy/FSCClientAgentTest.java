package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.servercache.ticket.TestTicketFactory;
import com.teamcenter.fms.ticket.FSCTicketF100;
import com.teamcenter.fms.ticket.FSCTicketM050;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.URLUTF8Encoder;

import java.io.File;

import junit.framework.TestCase;

/**
 * Junit test for FSCClientAgent and policy based IO agents.
 * 
 * This test can only be run if the testfile.dir and local temp directory point
 * to directories that exist. Downloaded files are written to the temp directory.
 * The testfile.dir must already contain the file to test with. If either of these
 * directories does not exist the test returns without error (but with a message).
 * 
 */
public class FSCClientAgentTest extends TestCase {

	private static final long DEFAULT_EXPIRE_TIME = 50;
	private static String[] allTicketTypes = {"v100","M050","F100"};
	private static String defaultPolicy = "VIS";
	private static String fileName64KB = "TestFile65536.bin";
	

	private String fscAddrPort = "http://127.0.0.1:4444";
	/**
	 * Only the last entry is meant to reach a server; the first three are unusable addresses.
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

    public FSCClientAgentTest(String name)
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
	     * Upload a file to single vol.
	     */
	    public void testBasicStuffSingleFile() {

	        if (!haveDirs()) {
	          return;
	        }

	        // get a client agent
	        FSCClientAgent agent = new FSCClientAgent();
	        // The agent is initialised only with the bootstrap list; the other arguments are null.
	        agent.init(null, defaultBootstrapAddrPorts, null);
	        
	        // tickets
	        String uploadTicket = null;
	        
	        // for iterating vols 
	        String[] vols = new String[1];
	        // The agent writes into these one-element arrays: vols gets the volume used by the
	        // upload, errors gets any message.
	        String[] errors = new String[1];

	        // for each ticket type, call upload/download
	        for (int t = 0; t < allTicketTypes.length; t++) {
	            String ticketType = allTicketTypes[t];

                String uploadFileName = null;
                String downloadTicket = null;

		        try {
		            
		            // for each nitty gritty detail
		            uploadFileName = fileName64KB;
		                
		            // get the write ticket 
		            uploadTicket = TestTicketFactory.getWriteTicketForFile(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
		            
		            // upload to the server
		            int uploadResult = agent.upload(defaultPolicy, 0, 0, uploadTicket, testDir + uploadFileName, null, vols, errors);
		            System.out.println("UploadResult = "+uploadResult+", Error: "+
		                               errors[0]);
		            assertEquals("Unexpected UploadResult", 0, uploadResult);
		            
		            // get a download ticket for later
		            downloadTicket = TestTicketFactory.getReadTicketForFile(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
		            
                    // download the file to the temp dir
		            int downloadResult = agent.download(defaultPolicy, 0, 0, downloadTicket, tempDir + fileName64KB + ".downloadtest", null, errors);
                    System.out.println("DownloadResult = "+downloadResult+", " +
                                       "Error: "+errors[0]);
                    assertEquals("Unexpected DownloadResult", 0, downloadResult);               	
                } 
		        finally {
		            
		        	// rollback each TMO
		        	if (vols[0] != null) {
		        		// Rollback needs the volume the upload wrote to, so it runs only when the
		        		// upload filled vols[0].
		        		int rollbackResult = agent.rollback(uploadTicket, vols[0], errors);
                        System.out.println("RollbackResult = "+rollbackResult+", Error: "+
		        			               errors[0]);
		        		assertEquals("Unexpected RollbackResult", 0, rollbackResult);
		        	}
			   	}

			}
	    }

	   /**
	     * Upload a file to two vols.
	     */
	    public void testBasicStuffMultipleFile() {

	        if (!haveDirs()) {
	          return;
	        }
	        
	        // get a client agent
	        FSCClientAgent agent = new FSCClientAgent();
	        agent.init(null, defaultBootstrapAddrPorts, null);
	        
	        // array form of args
	        String[] uploadTickets = new String[2];
	        
	        // for iterating vols 
	        String[] vols = new String[2];
      	    // Arrays have one slot per file, matching the two tickets and two source paths below.
      	    String[] errors = new String[2];

	        // for each ticket type, call upload/download
	        for (int t = 0; t < allTicketTypes.length; t++) {

		        // for each nitty gritty detail
	            String uploadFileName = null;
	            String downloadTicket = null;
	            String ticketType = allTicketTypes[t];

	            try {
		            
		            // for each nitty gritty detail
		            uploadFileName = fileName64KB;
		                
		            // get the write tickets (one per file)
		            uploadTickets[0] = TestTicketFactory.getWriteTicketForFile(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
                    // The second ticket names a different target, so the same source file is
                    // stored twice under separate names.
                    uploadTickets[1] = TestTicketFactory.getWriteTicketForFile(ticketType, uploadFileName + ".uploadedtest2", DEFAULT_EXPIRE_TIME, BINARY);
		            
		            // upload to the server
                    int uploadResult = agent.upload(defaultPolicy, 0, 0, uploadTickets,
                                                    new String[]{testDir + uploadFileName, testDir + uploadFileName},
                                                    null, vols, errors);
                    System.out.println("UploadResult = "+uploadResult+", Error: "+
                                       errors[0]);
                    assertEquals("Unexpected UploadResult", 0, uploadResult);              

                    // get a download ticket for later
                    downloadTicket = TestTicketFactory.getReadTicketForFile(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
                    
                    // download the file to the temp dir
                    int downloadResult = agent.download(defaultPolicy, 0, 0, downloadTicket, tempDir + fileName64KB + ".downloadtest", null, errors);
                    System.out.println("DownloadResult = "+downloadResult+", " +
                                       "Error: "+errors[0]);
                    assertEquals("Unexpected DownloadResult", 0, downloadResult);                 	

		        } 
                finally {
                    
   		        	// Only the first slot is checked before rolling back both tickets with their
   		        	// volume array.
   		        	if (vols[0] != null) {
   		        		// rollback each file
   		        		int rollbackResult = agent.rollback(uploadTickets, vols, errors);
   		        		System.out.println("RollbackResult = "+rollbackResult+", Error: "+
   		        				           errors[0]);
   		        		assertEquals("Unexpected RollbackResult", 0, rollbackResult);            
			   		}
                }

			}
	    }


    /**
     * Upload a missing file to single vol.
     */
    public void testNegativeBasicStuffSingleFile() {

        if (!haveDirs()) {
          return;
        }

        // get a client agent
        FSCClientAgent agent = new FSCClientAgent();
        agent.init(null, defaultBootstrapAddrPorts, null);
        
        // tickets
        String uploadTicket = null;
        
        // for iterating vols 
        String[] vols = new String[1];
        String[] errors = new String[1];

        // for each ticket type, call upload
        for (int t = 0; t < allTicketTypes.length; t++) {
            String ticketType = allTicketTypes[t];

            String uploadFileName = null;

            // for each nitty gritty detail
            uploadFileName = fileName64KB;
                
            // get the write ticket 
            uploadTicket = TestTicketFactory.getWriteTicketForFile(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
            
            // upload to the server
            int uploadResult = agent.upload(defaultPolicy, 0, 0, uploadTicket, testDir + uploadFileName + ".badfile", null, vols, errors);
            System.out.println("UploadResult = "+uploadResult+", Error: "+
                               errors[0]);
            // A missing source file must give -2006.
            assertEquals("Unexpected UploadResult", -2006, uploadResult);

        }
    }

   /**
     * Upload a good and a missing file to two vols.
     */
    public void testNegativeBasicStuffMultipleFile() {

        if (!haveDirs()) {
          return;
        }
        
        // get a client agent
        FSCClientAgent agent = new FSCClientAgent();
        agent.init(null, defaultBootstrapAddrPorts, null);
        
        // array form of args
        String[] uploadTickets = new String[2];
        
        // for iterating vols 
        String[] vols = new String[2];
        String[] errors = new String[2];

        // for each ticket type, call upload
        for (int t = 0; t < allTicketTypes.length; t++) {

            // for each nitty gritty detail
            String uploadFileName = null;
            String ticketType = allTicketTypes[t];

            // for each nitty gritty detail
            uploadFileName = fileName64KB;
                
            // get the write tickets (one per file)
            uploadTickets[0] = TestTicketFactory.getWriteTicketForFile(ticketType, uploadFileName + ".uploadedtest", DEFAULT_EXPIRE_TIME, BINARY);
            // The second ticket is for the file that cannot be read, which must fail the whole
            // upload.
            uploadTickets[1] = TestTicketFactory.getWriteTicketForFile(ticketType, uploadFileName + ".uploadedtest2", DEFAULT_EXPIRE_TIME, BINARY);
            
            // upload to the server - the bad file must make the upload fail
            int uploadResult = agent.upload(defaultPolicy, 0, 0, uploadTickets,
                                            new String[]{testDir + uploadFileName, testDir + uploadFileName + ".badfilename"},
                                            null, vols, errors);
            System.out.println("UploadResult = "+uploadResult+", Error: "+
                               errors[0]);
            // One missing file among two must still give -2006 for the whole call.
            assertEquals("Unexpected UploadResult", -2006, uploadResult);              

        }
    }
	    
    /**
     * Send admin status requests for each ticket type.
     */
    public void testSend() {
        // The directory check is not needed by send, but without those directories the test
        // returns early like the others.
        System.out.println("testSend()"); 
        if (!haveDirs()) {
          return;
        }

        // get a client agent
        FSCClientAgent agent = new FSCClientAgent();
        agent.init(null, defaultBootstrapAddrPorts, null);

        // for each ticket type, send the admin requests
        for (String ticketType : allTicketTypes) {
            
            String adminTicket = null;

            try {
                // results
                String[] errors = new String[1];
                String[] msg1 = new String[1];
                String[] msg2 = new String[1];

                // run a couple of commands 
                adminTicket = getAdminReadTicketForNode(ticketType, "./status");

                // Three forms of send are called: without data, with one string and with an array
                // of strings. Each is printed and none is asserted.
                int result = agent.send(adminTicket, errors, msg1, msg2);
                System.out.println("result: " + result);
                System.out.println("error: " + errors[0]);
                System.out.println("msg1: " + msg1[0]);
                System.out.println("msg2: " + msg2[0]);
                System.out.println();

                // The out slots are cleared so a value left from the last call is not printed as a
                // result of the next.
                msg1[0] = msg2[0] = errors[0] = null;

                // A new ticket is made for each request instead of reusing one.
                adminTicket = getAdminReadTicketForNode(ticketType, "./status");

                result = agent.send(adminTicket, "data", errors, msg1, msg2);
                System.out.println("result: " + result);
                System.out.println("error: " + errors[0]);
                System.out.println("msg1: " + msg1[0]);
                System.out.println("msg2: " + msg2[0]);
                System.out.println();

                msg1[0] = msg2[0] = errors[0] = null;

                adminTicket = getAdminReadTicketForNode(ticketType, "./status");

                result = agent.send(adminTicket, new String[]{"data", "data", "data"}, errors, msg1, msg2);
                System.out.println("result: " + result);
                System.out.println("error: " + errors[0]);
                System.out.println("msg1: " + msg1[0]);
                System.out.println("msg2: " + msg2[0]);
                System.out.println();
                }
            finally {
                // No rollback required
            }

        }
    }
    
    /**
     * create an admin ticket, type is "v100" or "M050" or "F100".
     * @return "Unknow Ticket Type" for any other type
     */
    private static String getAdminReadTicketForNode(String ticketType, String nodeName) {
        
        String ticketStr = null;

        if (ticketType.equals("v100")) {            
            // Each ticket is URL encoded after generation.
            ticketStr = URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString(    ticketType,
                                                                                  "",         // name
                                                                                  "",         // signing user id
                                                                                  "FSCAdmin", // user
                                                                                  2,          // role
                                                                                  "9",        // group
                                                                                  "F",        // operation
                                                                                  "",         // volumes 
                                                                                  nodeName    // path
                                    )
            );
        }
        else if (ticketType.equals("M050")) {
            // This type takes an expiration of 0, an empty signature and a digest array holding
            // one empty string.
            ticketStr = URLUTF8Encoder.encode(FSCTicketM050.genTicketAsString(    ticketType,
                                                                                  "9",          // group
                                                                                  "F",          // operation
                                                                                  "",           // volume 
                                                                                  "T",          // targetType
                                                                                  0,            // expiration
                                                                                  "",           // no signature
                                                                                  "FSCAdmin",   // user
                                                                                  2,            // role
                                                                                  new String[]{""}, // no digests
                                                                                  nodeName      // id
                                    )
            );
        }
        else if (ticketType.equals("F100")) {
            ticketStr = URLUTF8Encoder.encode(FSCTicketF100.genTicketAsString(    ticketType,
                                                                                  "",           // signing identity
                                                                                  "",           // signature
                                                                                  "FSCAdmin",   // user id 
                                                                                  2,            // role
                                                                                  "9",          // group id
                                                                                  "F",          // operation
                                                                                  "",           // expiration Date
                                                                                  "",           // volume name
                                                                                  nodeName,     // relative path
                                                                                  "F"           // path type
                                    )
            );

        }
        else {
            // An unknown type gives this text, not null, so send gets a string that is not a valid
            // ticket.
            ticketStr = "Unknow Ticket Type";
        }
        
        return ticketStr;
    }
}
