package com.teamcenter.fms.servercache.proxy.multi;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCParallelException;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.ConsoleProgressIndicator;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIOProgress;
import com.teamcenter.fms.servercache.ticket.TestTicketFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import junit.framework.TestCase;

/**
 * Basic file transfer service test.
 */
public class FMSServerCacheMultiServerRollbackTest extends TestCase
{
    private static final long DEFAULT_EXPIRE_TIME = 60l;
    // The valid ticket types to use for FMS
    private static String[] allTicketTypes = {"v100", "M050", "F100"};

	// policies
	private static final String DEFAULT_POLICY = "TST";

	// file names
	private static final String FILENAME_32KB = "TestFile32768.bin";
    private static final String FILENAME_64KB = "TestFile65536.bin";
    private static final String FILENAME_256KB = "TestFile262144.bin";
    private static final String FILENAME_512KB = "TestFile524288.bin";
    private static final String FILENAME_1MB = "TestFile1048576.bin";
    private static final String BAD_FILE =  "FileNotFound.bin";
    
    // file copy binary or ASCII mode
    private final static boolean BINARY = true;
	
    private final String tempDirStr;
    private final FSCLauncher launcher;
    
    private static final boolean SHOW_EXCEPTION_LOCALIZATION = true;
    
    // Files to delete in tearDown()
    private final ArrayList cleanupFiles;

	public FMSServerCacheMultiServerRollbackTest(String name)
	{
		super(name);
        this.cleanupFiles = new ArrayList();
        
        // Initialize the FMS configuration
        FMSConfigManager.init();
        String envStr = null;
        // Make sure the temp directory is defined in the environment
        envStr = System.getProperty("java.io.tmpdir");
        // A missing system property fails construction, so no test in the class runs without it.
        if (envStr == null)
        {
           throw new UnsupportedOperationException("java.io.tmpdir is required...");
        } else
        {
           // Ensures tempDirStr ends with the separator so names can be appended directly, for
           // example "/tmp" becomes "/tmp/".
           if (envStr.endsWith(File.separator))
           { 
               this.tempDirStr = envStr;
           } else
           {  
               this.tempDirStr = envStr + File.separator;
           }
        }
 
        String fmsHomeDirStr = null;
        // Make sure the path to FMS_HOME is defined
        envStr = System.getProperty("fmstest.home");
        if (envStr == null)
        {
           throw new UnsupportedOperationException("FMS_HOME/fmstest.home is required...");
        } else
        {
           fmsHomeDirStr = envStr;

        }
        
        String javaHomeStr = null;
        String configFileDirStr = null;
        // Make sure the path to JAVA_HOME is defined
        envStr = System.getProperty("java.home");
        if (envStr == null)
        {
           throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
        } else
        {
           javaHomeStr = envStr;
           // this directory contains the configuration files for the tests, relative to fms.base.src.dir
           String fileNameStr = "FMSServerCache/testsrc/com/teamcenter/fms/servercache/proxy/multi/";
           
           envStr = System.getProperty("fms.base.src.dir");
           if (envStr == null)
           {
              throw new UnsupportedOperationException("fms.base.src.dir is required...");
           } else
           {
 
               // Joined with "/" rather than File.separator, because the relative path below
               // already uses "/".
               if (envStr.endsWith("/"))
              { 
                  configFileDirStr = envStr + fileNameStr;
              } else
              {  
                  configFileDirStr = envStr + "/" + fileNameStr;
              }
           }
        }
        

        File fmsHomeDir = new File(fmsHomeDirStr);
        File tempDir = new File(this.tempDirStr);
        File configDir = new File(configFileDirStr);
        
        // The directories are checked in order temp, FMS home, config, and only the first missing
        // one is reported.
        if (tempDir.exists() == false || tempDir.isDirectory() == false)
        {
           throw new UnsupportedOperationException("The required directory " + tempDir + " does not exist...");
        } else if (fmsHomeDir.exists() == false || fmsHomeDir.isDirectory() == false)
        {
           throw new UnsupportedOperationException("The required directory does " + fmsHomeDir + " not exist...");
        } else if (configDir.exists() == false || configDir.isDirectory() == false)
        {
           throw new UnsupportedOperationException("The required directory does " + configDir + " not exist...");
        } 
        
        // The launcher is built only after all three directories are known to exist.
        this.launcher = new FSCLauncher(javaHomeStr, fmsHomeDirStr, configFileDirStr);
        
	}
	
	protected void setUp() throws Exception
    {
        super.setUp();

    }

	protected void tearDown() throws Exception
    {
        super.tearDown();

        // Servers started by the test are stopped before the local files are removed.
        this.launcher.stopAllServers();

        // Clean up any files created during the test
        while (this.cleanupFiles.isEmpty() == false)
        {
            // Entries are removed from the end of the list, so files are deleted in the reverse
            // order they were registered. A path that no longer exists is skipped without error.
            File file = new File((String) this.cleanupFiles.remove(this.cleanupFiles.size() - 1));
            if ( file.exists() )
            {
                file.delete();
            }
        }

    }
	
    private void addToCleanupList(String file)
	{
        this.cleanupFiles.add(file);
        
	}
	
	   /**
	    * Tests file rollback scenarios using a single FSC directly connected
	    * to the ServerCache/FileManager client
	    */
	   public void testRollbackDirectFSC()
	   {
			String[] ticketTypes = allTicketTypes;
	      
	      String[] testFSCs = {"fsc1_1"};
	      String[] testFSCAddrs = {"http://127.0.0.1:5551"};
 	      String master = "fmsmaster_rb_1.xml";
	      // Servers must be confirmed running before tickets are built or any transfer is
	      // attempted. A failed start ends the test here.
	      assertTrue("Some servers failed to start.", this.launcher.startServers(master, testFSCs, testFSCAddrs));
	      System.out.println("\n\n*** Servers verified running ***\n");
	      
		  InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(BINARY);	      
	     
	      String[] servers = {"http://127.0.0.1:5551"};

	      // ticket for downloading the original file used for the uploads
	      String downloadTicket = TestTicketFactory.getReadTicketForFile(ticketTypes[0], FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY);
		  // name of local file to download to for the original uploaded file
		  String downloadFile = this.tempDirStr + FILENAME_64KB + ".downloadtest1";
		  // name of local file to download to for the rollback test
		  String downloadFile2 = this.tempDirStr + FILENAME_64KB + ".downloadtest2";
		  // add local downloaded files to the files to be deleted clean-up list
		  addToCleanupList(downloadFile);
		  addToCleanupList(downloadFile2);
			   
	      // Tickets for each upload operation
	      String[] writeTickets = new String[(ticketTypes.length * 2)];
	      // Tickets for each download operation
	      String[] readTickets = new String[(ticketTypes.length * 2)];
	      // Files to upload for each upload operation
	      String[] writeFiles = new String[(ticketTypes.length * 2)];
	      // Files to download for each download operation
	      String[] readFiles = new String[(ticketTypes.length * 2)];
	      
	      int ticketIndex = 0;
	      for (int i = 0; i < ticketTypes.length; i++, ticketIndex++)
	      {
	         writeTickets[ticketIndex] = TestTicketFactory.getWriteTicketForFile(ticketTypes[i], "upload_" + ticketTypes[i] + "_" + ticketIndex + "_" + FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY);
	         readTickets[ticketIndex] = TestTicketFactory.getReadTicketForFile(ticketTypes[i], "upload_" + ticketTypes[i] + "_" + ticketIndex + "_" + FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY);
	         // Every upload sends the same local file, the one fetched by downloadTicket. That
	         // file must therefore be downloaded before any upload starts.
	         writeFiles[ticketIndex] = downloadFile;
	         // Post rollback this should cause a failure to download 
	         readFiles[ticketIndex] = downloadFile2;
	         

	      }
          // This second pass walks the ticket types in reverse while ticketIndex keeps counting
          // from 3. Entries 3..5 therefore use F100, M050, v100, and every upload name stays
          // unique, for example "upload_F100_3_TestFile65536.bin". Together the two loops fill
          // exactly ticketTypes.length * 2 slots.
          for (int i = ticketTypes.length - 1; i >= 0; --i, ticketIndex++)
          {
		         writeTickets[ticketIndex] = TestTicketFactory.getWriteTicketForFile(ticketTypes[i], "upload_" + ticketTypes[i] + "_" + ticketIndex + "_" + FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY);
		         readTickets[ticketIndex] = TestTicketFactory.getReadTicketForFile(ticketTypes[i], "upload_" + ticketTypes[i] + "_" + ticketIndex + "_" + FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY);
		         writeFiles[ticketIndex] = downloadFile;
		         // Post rollback this should cause a failure to download 
		         readFiles[ticketIndex] = downloadFile2;

         }
          
	      try {
	    	  
		      // download the file that is used for the upload tests
		 	   InterfaceFSCWholeFileIOProgress progress = new ConsoleProgressIndicator("Downloading");
		 	   // This must run first because every entry in writeFiles points at downloadFile.
		 	   uploader.download(DEFAULT_POLICY, progress, null, servers, downloadTicket, downloadFile, null);
		 	   
		 	   //Step through each upload, rollback test scenario
		 	   for (int i = 0; i < writeTickets.length; i++)
		 	   {
		 		   progress = new ConsoleProgressIndicator("Uploading");
		 		   String filestoreId = uploader.upload(DEFAULT_POLICY, progress, null, servers, writeTickets[i], writeFiles[i], null);
		 		   // Each upload is rolled back right away, using the filestore id that upload
		 		   // returned.
		 		   uploader.rollback(servers, writeTickets[i], filestoreId);
		 	   }
		 	   
		 	   // Test rolling back a list of files
			   progress = new ConsoleProgressIndicator("Uploading");
			   // The batch upload reuses the same write tickets that were already rolled back one
			   // by one, so it checks that a ticket can be uploaded again after a rollback. The
			   // ids come back in ticket order for the list rollback.
			   String [] filestoreIds = uploader.upload(DEFAULT_POLICY, progress, null, servers, writeTickets, writeFiles, null);
			   uploader.rollback(servers, writeTickets, filestoreIds);
			   
		      	// Verify the download attempts fail since the upload was rolled back
			      for (int i = 0; i < writeTickets.length; i++)
			      { 
			    	      try {
			    	         progress = new ConsoleProgressIndicator("Verifying rollback");
			    	         // A download that succeeds here means the rollback left the file in
			    	         // place.
			    	         uploader.download(DEFAULT_POLICY, progress, null, servers, readTickets[i], readFiles[i], null);
			    	         
			    	         // Indicate test failure since we should not be able to download the file post upload rollback
			    	         fail("Expected exception." );
			    	         
			    	      } catch ( FSCException fx)
			    	      {
			    		       System.out.println("Localized FSCException: " + fx.getMessage() );         
			    		       // After both the single and the list rollbacks, every read ticket
			    		       // must fail with volume-file-not-found. Index 0 because each
			    		       // download carries one ticket.
			    		       assertEquals("Unexpected error code", FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4.errorCode, fx.getErrorCode());                
			    		       assertEquals("Unexpected error index", 0, fx.getErrorIndex());  

			    	         
			    	      } catch (Exception x)
			    	      {
			    	         x.printStackTrace();
			    	         fail("Encountered exception: " + x.toString() );
			    	      }
			      } 
			   
	    } catch (FSCException fx)
	    {
	        System.out.println("Localized FSCException: " + fx.getMessage() );         
	        fx.printStackTrace();
	        fail("Encountered exception: " + fx.toString() );
	         
	      } catch (Exception x)
	      {
	         x.printStackTrace();
	         fail("Encountered exception: " + x.toString() );
	      }

	      
	   }

	   /**
	    * Tests file rollback scenarios using two FSCs daisy chained (indirect
	    * connection) to the ServerCache/FileManager client
	    */
	   public void testRollbackIndirectFSC()
	   {
			String[] ticketTypes = allTicketTypes;
	      
	      String[] testFSCs = {"fsc1_1", "fsc2_1"};
	      String[] testFSCAddrs = {"http://127.0.0.1:5551", "http://127.0.0.1:5552"};
 	      String master = "fmsmaster_rb_2.xml";
	      assertTrue("Some servers failed to start.", this.launcher.startServers(master, testFSCs, testFSCAddrs));
	      System.out.println("\n\n*** Servers verified running ***\n");
	      
		      InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(BINARY);	      
		     	      
		      // The client is only given the first FSC. Requests reach the other FSCs through the
		      // chain set up by the master configuration.
		      String[] servers = {"http://127.0.0.1:5551"};

		      // ticket for downloading the original file used for the uploads
		      String downloadTicket = TestTicketFactory.getReadTicketForFile(ticketTypes[0], FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY);
			  // name of local file to download to for the original uploaded file
			  String downloadFile = this.tempDirStr + FILENAME_64KB + ".downloadtest1";
			  // name of local file to download to for the rollback test
			  String downloadFile2 = this.tempDirStr + FILENAME_64KB + ".downloadtest2";
			  // add local downloaded files to the files to be deleted clean-up list
			  addToCleanupList(downloadFile);
			  addToCleanupList(downloadFile2);
				   
		      // Tickets for each upload operation
		      String[] writeTickets = new String[(ticketTypes.length * 2)];
		      // Tickets for each download operation
		      String[] readTickets = new String[(ticketTypes.length * 2)];
		      // Files to upload for each upload operation
		      String[] writeFiles = new String[(ticketTypes.length * 2)];
		      // Files to download for each download operation
		      String[] readFiles = new String[(ticketTypes.length * 2)];
		      
		      int ticketIndex = 0;
		      for (int i = 0; i < ticketTypes.length; i++, ticketIndex++)
		      {
		         writeTickets[ticketIndex] = TestTicketFactory.getWriteTicketForFile(ticketTypes[i], "upload_" + ticketTypes[i] + "_" + ticketIndex + "_" + FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY);
		         readTickets[ticketIndex] = TestTicketFactory.getReadTicketForFile(ticketTypes[i], "upload_" + ticketTypes[i] + "_" + ticketIndex + "_" + FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY);
		         writeFiles[ticketIndex] = downloadFile;
		         // Post rollback this should cause a failure to download 
		         readFiles[ticketIndex] = downloadFile2;
		         

		      }
	          // Same reversed second pass as the direct test: the indices continue after the first
	          // loop, so names never collide.
	          for (int i = ticketTypes.length - 1; i >= 0; --i, ticketIndex++)
	          {
			         writeTickets[ticketIndex] = TestTicketFactory.getWriteTicketForFile(ticketTypes[i], "upload_" + ticketTypes[i] + "_" + ticketIndex + "_" + FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY);
			         readTickets[ticketIndex] = TestTicketFactory.getReadTicketForFile(ticketTypes[i], "upload_" + ticketTypes[i] + "_" + ticketIndex + "_" + FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY);
			         writeFiles[ticketIndex] = downloadFile;
			         // Post rollback this should cause a failure to download 
			         readFiles[ticketIndex] = downloadFile2;

	         }
	          
		      try {
		    	  
		    	   // download the file that is used for the upload tests
		    	   InterfaceFSCWholeFileIOProgress progress = new ConsoleProgressIndicator("Downloading");
		    	   uploader.download(DEFAULT_POLICY, progress, null, servers, downloadTicket, downloadFile, null);
		    	   
		    	   //Step through each upload, rollback test scenario
		    	   for (int i = 0; i < writeTickets.length; i++)
		    	   {
		    		   progress = new ConsoleProgressIndicator("Uploading");
		    		   String filestoreId = uploader.upload(DEFAULT_POLICY, progress, null, servers, writeTickets[i], writeFiles[i], null);
		    		   uploader.rollback(servers, writeTickets[i], filestoreId);
		    	   }
		    	   
		    	   // Test rolling back a list of files
				   progress = new ConsoleProgressIndicator("Uploading");
				   String [] filestoreIds = uploader.upload(DEFAULT_POLICY, progress, null, servers, writeTickets, writeFiles, null);
				   uploader.rollback(servers, writeTickets, filestoreIds);
				   
			   	  // Verify the download attempts fail since the upload was rolled back
			      for (int i = 0; i < writeTickets.length; i++)
			      { 
			    	      try {
			    	         progress = new ConsoleProgressIndicator("Verifying rollback");
			    	         uploader.download(DEFAULT_POLICY, progress, null, servers, readTickets[i], readFiles[i], null);
			    	         
			    	         // Indicate test failure since we should not be able to download the file post upload rollback
			    	         fail("Expected exception." );
			    	         
			    	      } catch ( FSCException fx)
			    	      {
			    		       System.out.println("Localized FSCException: " + fx.getMessage() );         
			    		       assertEquals("Unexpected error code", FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4.errorCode, fx.getErrorCode());                
			    		       assertEquals("Unexpected error index", 0, fx.getErrorIndex());  

			    	         
			    	      } catch (Exception x)
			    	      {
			    	         x.printStackTrace();
			    	         fail("Encountered exception: " + x.toString() );
			    	      }
			      } 
				   
		      } catch (FSCException fx)
		      {
		         System.out.println("Localized FSCException: " + fx.getMessage() );         
		         fx.printStackTrace();
		         fail("Encountered exception: " + fx.toString() );
		         
		      } catch (Exception x)
		      {
		         x.printStackTrace();
		         fail("Encountered exception: " + x.toString() );
		      }

	      
	   }

	   /**
	    * Tests file rollback scenarios using three FSCs daisy chained (indirect
	    * connection) to the ServerCache/FileManager client.
	    */
	   public void testRollbackIndirect2FSC()
	   {
			String[] ticketTypes = allTicketTypes;
	      
	      String[] testFSCs = {"fsc1_1", "fsc2_1", "fsc3_1"};
	      String[] testFSCAddrs = {"http://127.0.0.1:5551", "http://127.0.0.1:5552", "http://127.0.0.1:5553"};
 	      String master = "fmsmaster_rb_3.xml";
	      assertTrue("Some servers failed to start.", this.launcher.startServers(master, testFSCs, testFSCAddrs));
	      System.out.println("\n\n*** Servers verified running ***\n");
	      
		      InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(BINARY);	      
		     	      
		      // Only the first of the three chained FSCs is contacted directly.
		      String[] servers = {"http://127.0.0.1:5551"};

		      // ticket for downloading the original file used for the uploads
		      String downloadTicket = TestTicketFactory.getReadTicketForFile(ticketTypes[0], FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY);
			  // name of local file to download to for the original uploaded file
			  String downloadFile = this.tempDirStr + FILENAME_64KB + ".downloadtest1";
			  // name of local file to download to for the rollback test
			  String downloadFile2 = this.tempDirStr + FILENAME_64KB + ".downloadtest2";
			  // add local downloaded files to the files to be deleted clean-up list
			  addToCleanupList(downloadFile);
			  addToCleanupList(downloadFile2);
				   
		      // Tickets for each upload operation
		      String[] writeTickets = new String[(ticketTypes.length * 2)];
		      // Tickets for each download operation
		      String[] readTickets = new String[(ticketTypes.length * 2)];
		      // Files to upload for each upload operation
		      String[] writeFiles = new String[(ticketTypes.length * 2)];
		      // Files to download for each download operation
		      String[] readFiles = new String[(ticketTypes.length * 2)];
		      
		      int ticketIndex = 0;
		      for (int i = 0; i < ticketTypes.length; i++, ticketIndex++)
		      {
		         writeTickets[ticketIndex] = TestTicketFactory.getWriteTicketForFile(ticketTypes[i], "upload_" + ticketTypes[i] + "_" + ticketIndex + "_" + FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY);
		         readTickets[ticketIndex] = TestTicketFactory.getReadTicketForFile(ticketTypes[i], "upload_" + ticketTypes[i] + "_" + ticketIndex + "_" + FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY);
		         writeFiles[ticketIndex] = downloadFile;
		         // Post rollback this should cause a failure to download 
		         readFiles[ticketIndex] = downloadFile2;
		         

		      }
	          // Same reversed second pass: ticketIndex continues, so all six upload names are
	          // distinct.
	          for (int i = ticketTypes.length - 1; i >= 0; --i, ticketIndex++)
	          {
			         writeTickets[ticketIndex] = TestTicketFactory.getWriteTicketForFile(ticketTypes[i], "upload_" + ticketTypes[i] + "_" + ticketIndex + "_" + FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY);
			         readTickets[ticketIndex] = TestTicketFactory.getReadTicketForFile(ticketTypes[i], "upload_" + ticketTypes[i] + "_" + ticketIndex + "_" + FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY);
			         writeFiles[ticketIndex] = downloadFile;
			         // Post rollback this should cause a failure to download 
			         readFiles[ticketIndex] = downloadFile2;

	         }
	          
		      try {
		    	  
		    	   // download the file that is used for the upload tests
		    	   InterfaceFSCWholeFileIOProgress progress = new ConsoleProgressIndicator("Downloading");
		    	   uploader.download(DEFAULT_POLICY, progress, null, servers, downloadTicket, downloadFile, null);
		    	   
		    	   //Step through each upload, rollback test scenario
		    	   for (int i = 0; i < writeTickets.length; i++)
		    	   {
		    		   progress = new ConsoleProgressIndicator("Uploading");
		    		   String filestoreId = uploader.upload(DEFAULT_POLICY, progress, null, servers, writeTickets[i], writeFiles[i], null);
		    		   uploader.rollback(servers, writeTickets[i], filestoreId);
		    	   }
		    	   
		    	   // Test rolling back a list of files
				   progress = new ConsoleProgressIndicator("Uploading");
				   String [] filestoreIds = uploader.upload(DEFAULT_POLICY, progress, null, servers, writeTickets, writeFiles, null);
				   uploader.rollback(servers, writeTickets, filestoreIds);
				   
			   	  // Verify the download attempts fail since the upload was rolled back
			      for (int i = 0; i < writeTickets.length; i++)
			      {
			    	      try {
			    	         progress = new ConsoleProgressIndicator("Verifying rollback");
			    	         uploader.download(DEFAULT_POLICY, progress, null, servers, readTickets[i], readFiles[i], null);
			    	         
			    	         // Indicate test failure since we should not be able to download the file post upload rollback
			    	         fail("Expected exception." );
			    	         
			    	      } catch ( FSCException fx)
			    	      {
			    		       System.out.println("Localized FSCException: " + fx.getMessage() );         
			    		       assertEquals("Unexpected error code", FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4.errorCode, fx.getErrorCode());                
			    		       assertEquals("Unexpected error index", 0, fx.getErrorIndex());  

			    	         
			    	      } catch (Exception x)
			    	      {
			    	         x.printStackTrace();
			    	         fail("Encountered exception: " + x.toString() );
			    	      }
			      } 
				   
		      } catch (FSCException fx)
		      {
		         System.out.println("Localized FSCException: " + fx.getMessage() );         
		         fx.printStackTrace();
		         fail("Encountered exception: " + fx.toString() );
		         
		      } catch (Exception x)
		      {
		         x.printStackTrace();
		         fail("Encountered exception: " + x.toString() );
		      }

	      
	   }

	   /**
	    * Tests file rollback scenarios with three FSCs started from one master
	    * configuration, accessed through an FSC started from a second master
	    * configuration.
	    */
	   public void testRollbackCrossSiteIndirect2FSC()
	   {
			String[] ticketTypes = allTicketTypes;
	      
		  String[] testFSCsRemote = {"fsc1_1", "fsc2_1", "fsc3_1"};
	      String[] testFSCAddrsRemote = {"http://127.0.0.1:5551", "http://127.0.0.1:5552", "http://127.0.0.1:5553"};
 	      String masterRemote = "fmsmaster_rb_4.xml";
	      // The three FSCs from the first master start before the single FSC from the second
	      // master, which is the one the client uses.
	      assertTrue("Some servers failed to start.", this.launcher.startServers(masterRemote, testFSCsRemote, testFSCAddrsRemote));

		  String[] testFSCsLocal = {"fsc4_1"};
	      String[] testFSCAddrsLocal = {"http://127.0.0.1:5554"};
	 	  String masterLocal = "fmsmaster_rb_4_s1.xml";
	      assertTrue("Some servers failed to start.", this.launcher.startServers(masterLocal, testFSCsLocal, testFSCAddrsLocal));

	      
	      System.out.println("\n\n*** Servers verified running ***\n");
	      
		      InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(BINARY);	      
		      // The client talks only to the FSC on port 5554, so every request to the three FSCs
		      // goes through it.
		      String[] servers = {"http://127.0.0.1:5554"};

		      // ticket for downloading the original file used for the uploads
		      String downloadTicket = TestTicketFactory.getReadTicketForFile(ticketTypes[0], FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY);
			  // name of local file to download to for the original uploaded file
			  String downloadFile = this.tempDirStr + FILENAME_64KB + ".downloadtest1";
			  // name of local file to download to for the rollback test
			  String downloadFile2 = this.tempDirStr + FILENAME_64KB + ".downloadtest2";
			  // add local downloaded files to the files to be deleted clean-up list
			  addToCleanupList(downloadFile);
			  addToCleanupList(downloadFile2);
				   
		      // Tickets for each upload operation
		      String[] writeTickets = new String[(ticketTypes.length * 2)];
		      // Tickets for each download operation
		      String[] readTickets = new String[(ticketTypes.length * 2)];
		      // Files to upload for each upload operation
		      String[] writeFiles = new String[(ticketTypes.length * 2)];
		      // Files to download for each download operation
		      String[] readFiles = new String[(ticketTypes.length * 2)];
		      
		      int ticketIndex = 0;
		      for (int i = 0; i < ticketTypes.length; i++, ticketIndex++)
		      {
		         writeTickets[ticketIndex] = TestTicketFactory.getWriteTicketForFile(ticketTypes[i], "upload_" + ticketTypes[i] + "_" + ticketIndex + "_" + FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY);
		         readTickets[ticketIndex] = TestTicketFactory.getReadTicketForFile(ticketTypes[i], "upload_" + ticketTypes[i] + "_" + ticketIndex + "_" + FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY);
		         writeFiles[ticketIndex] = downloadFile;
		         // Post rollback this should cause a failure to download 
		         readFiles[ticketIndex] = downloadFile2;
		         

		      }
	          // Same reversed second pass: ticketIndex continues, so all six upload names are
	          // distinct.
	          for (int i = ticketTypes.length - 1; i >= 0; --i, ticketIndex++)
	          {
			         writeTickets[ticketIndex] = TestTicketFactory.getWriteTicketForFile(ticketTypes[i], "upload_" + ticketTypes[i] + "_" + ticketIndex + "_" + FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY);
			         readTickets[ticketIndex] = TestTicketFactory.getReadTicketForFile(ticketTypes[i], "upload_" + ticketTypes[i] + "_" + ticketIndex + "_" + FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY);
			         writeFiles[ticketIndex] = downloadFile;
			         // Post rollback this should cause a failure to download 
			         readFiles[ticketIndex] = downloadFile2;

	         }
	          
		      try {
		    	  
		    	   // download the file that is used for the upload tests
		    	   InterfaceFSCWholeFileIOProgress progress = new ConsoleProgressIndicator("Downloading");
		    	   uploader.download(DEFAULT_POLICY, progress, null, servers, downloadTicket, downloadFile, null);
		    	   
		    	   //Step through each upload, rollback test scenario
		    	   for (int i = 0; i < writeTickets.length; i++)
		    	   {
		    		   progress = new ConsoleProgressIndicator("Uploading");
		    		   String filestoreId = uploader.upload(DEFAULT_POLICY, progress, null, servers, writeTickets[i], writeFiles[i], null);
		    		   uploader.rollback(servers, writeTickets[i], filestoreId);
		    	   }
		    	   
		    	   // Test rolling back a list of files
				   progress = new ConsoleProgressIndicator("Uploading");
				   String [] filestoreIds = uploader.upload(DEFAULT_POLICY, progress, null, servers, writeTickets, writeFiles, null);
				   uploader.rollback(servers, writeTickets, filestoreIds); 
				   
			   	  // Verify the download attempts fail since the upload was rolled back
			      for (int i = 0; i < writeTickets.length; i++)
			      {
			    	      try {
			    	         progress = new ConsoleProgressIndicator("Verifying rollback");
			    	         uploader.download(DEFAULT_POLICY, progress, null, servers, readTickets[i], readFiles[i], null);
			    	         
			    	         // Indicate test failure since we should not be able to download the file post upload rollback
			    	         fail("Expected exception." );
			    	         
			    	      } catch ( FSCException fx)
			    	      {
			    		       System.out.println("Localized FSCException: " + fx.getMessage() );         
			    		       assertEquals("Unexpected error code", FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4.errorCode, fx.getErrorCode());                
			    		       assertEquals("Unexpected error index", 0, fx.getErrorIndex());  

			    	         
			    	      } catch (Exception x)
			    	      {
			    	         x.printStackTrace();
			    	         fail("Encountered exception: " + x.toString() );
			    	      }
			      } 
				   
		      } catch (FSCException fx)
		      {
		         System.out.println("Localized FSCException: " + fx.getMessage() );         
		         fx.printStackTrace();
		         fail("Encountered exception: " + fx.toString() );
		         
		      } catch (Exception x)
		      {
		         x.printStackTrace();
		         fail("Encountered exception: " + x.toString() );
		      }

	      
	   }

	   /**
	    * Tests file transfers across multiple FSCs where the transfer continues
	    * past a failed file.
	    */
	   public void testMultiFSCTransfersWithContinueOnFail()
	   {
		   boolean continueOnFail = true;
		   multiFSCFileTransferTest(continueOnFail);
	   }

	   /**
	    * Tests file transfers across multiple FSCs where the transfer stops
	    * at the first failed file.
	    */
	   public void testMultiFSCTransfersWithFastFail()
	   {
		   boolean continueOnFail = false;
		   multiFSCFileTransferTest(continueOnFail);
	   }

	   private void multiFSCFileTransferTest(boolean continueOnFail)
	   {
		  
		      String[] testFSCs = {"fsc1_1", "fsc2_1", "fsc3_1"};
		      String[] testFSCAddrs = {"http://127.0.0.1:5551", "http://127.0.0.1:5552", "http://127.0.0.1:5553"};
	 	      String master = "fmsmaster_rb_5.xml";
		      // The FSCs for the transfer tests come from their own master configuration,
		      // different from the ones the rollback tests use.
		      assertTrue("Some servers failed to start.", this.launcher.startServers(master, testFSCs, testFSCAddrs));
		      
		      System.out.println("\n*** Servers verified running ***\n");
		      
			      // Passes true directly, the same value as BINARY.
			      InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(true);	      
			     	      
			      String[] servers = {"http://127.0.0.1:5551"};

	              // column indexes into each transferFiles row
	              int readFile = 0, readVol = 1, readTicket = 2, writeFile = 3, writeVol = 4, writeTicket = 5;
	              
	              
	              // The first three files move from "myvol" to "testvol" and the last three go the
	              // other way, so the transfer works in both directions between the two volumes.
	              // BAD_FILE must stay in the list because the expected exception depends on it.
	              String[][] transferFiles = {
	                {FILENAME_32KB, "myvol", "", "", "testvol", ""},
			        {FILENAME_64KB, "myvol", "", "", "testvol", ""},			         
	                {FILENAME_256KB, "myvol", "", "", "testvol", ""},
	                {FILENAME_512KB, "testvol", "", "", "myvol", ""},
	                {FILENAME_1MB, "testvol", "", "", "myvol", ""},
	                {BAD_FILE, "testvol", "", "", "myvol", ""}
              	  };
               
			      // Tickets for each upload operation
			      String[] writeTickets = new String[transferFiles.length];
			      // Tickets for each download operation
			      String[] readTickets = new String[transferFiles.length];
			      
			      int ticketCnt = 0;
        	      // Generate read and write tickets for volume transfers
        	      for (int tf = 0; tf < transferFiles.length; tf++)
        	      {
        	            transferFiles[tf][readTicket] = TestTicketFactory.getReadTicketForFile("v100", transferFiles[tf][readFile], DEFAULT_EXPIRE_TIME, BINARY, "fms.teamcenter.com", transferFiles[tf][readVol]);
        	            readTickets[tf] = transferFiles[tf][readTicket]; 

        	            // Each target name includes the row index, for example
        	            // "TestFile32768.bin.transfertest_0", so no two rows write to the same
        	            // target.
        	            transferFiles[tf][writeFile] = transferFiles[tf][0] + ".transfertest_" + tf;
        	            transferFiles[tf][writeTicket] = TestTicketFactory.getWriteTicketForFile("v100", transferFiles[tf][writeFile], DEFAULT_EXPIRE_TIME, BINARY, "fms.teamcenter.com", transferFiles[tf][writeVol]);
        	            writeTickets[tf] = transferFiles[tf][writeTicket];
        	            addToCleanupList(transferFiles[tf][writeTicket]);
        	        	ticketCnt++;

        	      }
        	      
        	      // The outcome of transfer() is only recorded here, not asserted yet, so the
        	      // download-and-rollback loop below still runs. That lets the files actually
        	      // delivered be counted before the test decides.
        	      boolean transferSucceeded = false;
        	      String unexpectedException = null;
        	         
        	      try {
    		    	    InterfaceFSCWholeFileIOProgress progress = new ConsoleProgressIndicator("Transferring file");
    		    	    // continueOnFail decides whether the transfer stops at the first failed
    		    	    // ticket or keeps going through the rest of the list.
    		    	    uploader.transfer(DEFAULT_POLICY, progress, null, continueOnFail, servers, readTickets, writeTickets);
     		        	
    		    	    transferSucceeded = true;
    		    	    
     		      } catch (FSCException fx)
     		      {
     		         System.out.println("Localized FSCException: " + fx.getMessage() );         
     		         
     		      } catch (FSCParallelException fpx)
     		      {
      		         System.out.println("Localized FSCParallelException: " + fpx.getMessage() );         
     		         
     		      } catch (Exception x)
     		      {
     		    	 // A non-FSC exception is held back and reported after the verification loop.
     		    	 // FSCException and FSCParallelException are the expected outcomes and are
     		    	 // only logged.
     		    	 unexpectedException = x.getMessage();
     		         
     		      }
        	      
        	      int downloadedFileCount = 0;
        	      
     		      for (int tf = 0; tf < transferFiles.length; tf++)
     		      { 
     		    	  // BAD_FILE has no source to copy, so it is never downloaded or rolled back.
     		    	  // This is why the highest possible count is transferFiles.length - 1.
     		    	  if (transferFiles[tf][readFile].equals(BAD_FILE) == false) {
      	    	              try {
      	    	            	 InterfaceFSCWholeFileIOProgress progress = new ConsoleProgressIndicator("Downloading file");
      	    	            	 // download the "transferred" file
      	    	            	 uploader.download(DEFAULT_POLICY, progress, null, servers, transferFiles[tf][writeTicket], transferFiles[tf][writeFile], null);
      	    	            	 System.out.println( "uploader.download() found file: " + transferFiles[tf][writeFile] );
      	    	            	 downloadedFileCount++;
      	    	            	 
     		    		     } catch (FileNotFoundException fnf)
     		    		     {
     		    		         System.out.println("uploader.download() FileNotFoundException: " + fnf.getMessage() );         
     		    		         // A file that did not arrive is skipped. It is neither counted
     		    		         // nor rolled back.
     		    		         continue;
         				     
     		    		     } catch (FSCException fx)
     		    		     {
     		    		         System.out.println("uploader.download() Localized FSCException: " + fx.getMessage() );         
     		    		       // A missing transferred file must report the volume-file-not-found
     		    		       // code, with error index 0 because each download carries a single
     		    		       // ticket.
     		    		       assertEquals("Unexpected error code", FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4.errorCode, fx.getErrorCode());                
   		    		           assertEquals("Unexpected error index", 0, fx.getErrorIndex());  
     		    		         continue;
     		    		         
     		    		     } catch (Exception x)
     		    		     {
     		    		         System.out.println("uploader.download() Exception: " + x.getMessage() + "file:" + transferFiles[tf][writeFile] );   
     		                     x.printStackTrace();
     		    			     fail("Encountered exception: " + x.toString() );
     		    			 
     		    		     }
     		    	    	  // Only files that were downloaded reach the rollback. A rollback
     		    	    	  // failure is logged and does not fail the test, so cleanup problems
     		    	    	  // cannot hide the count checks below.
     		    	    	  try {
      	    	            	 // Roll back the transferred file (delete it)
      	    	            	 uploader.rollback(servers, transferFiles[tf][writeTicket], transferFiles[tf][writeVol]);
      	    	            	 System.out.println( "uploader.rollback() rolled back file: " + transferFiles[tf][writeFile] );
      	    	            	 
     		    	    	  } catch (FSCException fx)
    		    		      {
    		    		         System.out.println("uploader.rollback() FSCException: " + fx.getMessage() );         

  		    			      }

     		    	  }
     		      }   
     		      
		          // The transfer list always includes BAD_FILE, so a transfer call that returns
		          // normally means the failing file went unnoticed; the test fails here in both
		          // continue-on-fail and fast-fail modes.
		          if (transferSucceeded) 
		          {          
		        	  String errMsg = "uploader.transfer() test failure: expected transfer() call to throw exception but it executed successfully";
		        	  System.out.println(errMsg);
		        	  fail(errMsg);
		          }
      		      	     		      
		          if (unexpectedException != null) 
		          {          
		        	  String errMsg = "uploader.upload() unexpected exception: " + unexpectedException;
		        	  System.out.println(errMsg);
		        	  fail(errMsg);
		          }
      		      	     		      
     	    	  // Continue-on-fail expects every readable file to arrive: 6 rows minus BAD_FILE
     	    	  // gives 5 downloads. Fast fail expects none of them.
     	    	  if (continueOnFail)
     	    	  {
     	    		  // We did not find all the files we were expecting
     	    		  if (downloadedFileCount != transferFiles.length - 1)
     		          {          
     		        	  String errMsg = "File transfer Continue On Fail feature test failure: expected " + (transferFiles.length - 1) + " files transferred, but only found " + downloadedFileCount + " files";
     		        	  System.out.println(errMsg);
     		        	  fail(errMsg);
     		          }
     		      }  else  if (downloadedFileCount != 0)
     	    	  {
     	    		  // Fast fail should not have transferred any files
     	    		  String errMsg = "File transfer Fast Fail feature test failure: expected 0 files transferred but found " + downloadedFileCount + " files transferred";
    	        	  System.out.println(errMsg);
     	        	  fail(errMsg);
     		      }
	   } 
	   
}
