/*
 * Starts several local server-cache processes from copied config files, then drives one of them
 * through volume-state admin commands over a whole-file IO client. Uploads are checked to succeed
 * while the volume is normal and to be rejected while it is readonly. The constructor resolves
 * every directory from system properties and builds the launcher. tearDown stops all launched
 * servers and deletes every path registered in cleanupFiles. Admin commands are the target server
 * id plus a command path, wrapped in an encoded ticket, and each reply is read from the first slot
 * of an output array.
 */
package com.teamcenter.fms.servercache.volumestate;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIOProgress;
import com.teamcenter.fms.servercache.proxy.NoOpProgressIndicator;
import com.teamcenter.fms.servercache.proxy.multi.FSCLauncher;
import com.teamcenter.fms.servercache.ticket.TestTicketFactory;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.URLUTF8Encoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import junit.framework.TestCase;

/**
 * Extended test for the volume state feature.
 */
public class VolumeBackupTest extends TestCase
{
   private static final boolean SHOW_EXCEPTION_LOCALIZATION = true;
   //Common Defaults
   private static final long DEFAULT_EXPIRE_TIME = 50L;
   /**
    * Passed as the isbinary flag of every write ticket this class generates.
    */
   private static final boolean BINARY = true;
   /**
    * Passed as the first argument of each upload call.
    */
   private static String defaultPolicy = "VIS";
   
   //Test Paths
   private static String backupvol = "c:\\temp\\hb";

   /**
    * Resolved under testDirStr; uploaded copies take the same name plus a suffix.
    */
   private static String fileName16KB = "TestFile16384.bin";

   //Used as Admin Commands
   private static String adminCmdVolumestateReadonly             = "/config/volumestate/nvargs/action=set;enterpriseid=fms.teamcenter.com;volumestate=readonly";
   /**
    * The concatenation runs at class initialization, so backupvol must stay declared above this
    * field or its value would still be null here.
    */
   private static String adminCmdVolumestateBackup               = "/config/volumestate/nvargs/action=set;enterpriseid=fms.teamcenter.com;volumestate=backup;backuplocwin=" + backupvol;
   private static String adminCmdVolumestateNormal               = "/config/volumestate/nvargs/action=set;enterpriseid=fms.teamcenter.com;volumestate=normal";
   /**
    * None of these commands names a server; callers prefix a server id, so FSCS6 plus this string
    * gives "fsc_s6/config/volumestate/nvargs/action=get;enterpriseid=fms.teamcenter.com".
    */
   private static String adminCmdGetVolumestate                  = "/config/volumestate/nvargs/action=get;enterpriseid=fms.teamcenter.com";
   /**
    * Same as the backup command but without the backuplocwin value.
    */
   private static String adminCmdVolumestateBackupNoPath         = "/config/volumestate/nvargs/action=set;enterpriseid=fms.teamcenter.com;volumestate=backup";

   /**
    * Ends with the platform separator, or is "./" when java.io.tmpdir is unset.
    */
   private final String tempDirStr;
   /**
    * Destination of all copied config files and the launcher's home directory.
    */
   private final String fmsHomeDirStr;
   /**
    * Source of the config templates: fms.base.src.dir plus a fixed relative path.
    */
   private final String configFileDirStr;
   /**
    * Scratch directory that holds the upload source file; it always ends with "/".
    */
   private String testDirStr;
   /**
    * Owns the server processes; tearDown stops them through it.
    */
   private final FSCLauncher launcher;
   /**
    * Raw list of path strings, emptied by cleanupNow after each test.
    */
   private final ArrayList cleanupFiles = new ArrayList();
   
   /**
    * Per-server copies of MASTERCONFIG_1 written into fmsHomeDirStr and handed to startServer.
    */
   private static final String FSCM1_MASTERFILE = "fsc_m1master.xml";
   private static final String FSCM2_MASTERFILE = "fsc_m2master.xml";
   private static final String FSCM3_MASTERFILE = "fsc_m2master.xml";
   private static final String FSCS5_MASTERFILE = "fsc_s5master.xml";
   private static final String FSCS6_MASTERFILE = "fsc_s6master.xml";
   private static final String FSCS7_MASTERFILE = "fsc_s7master.xml";
   private static final String FSCS8_MASTERFILE = "fsc_s8master.xml";
   
   /**
    * Server ids passed to startServer; FSCS6 is also the prefix that addresses admin commands.
    */
   private static final String FSCM1 = "fsc_m1";
   private static final String FSCM2 = "fsc_m2";
   private static final String FSCM3 = "fsc_m3";
   private static final String FSCS5 = "fsc_s5";
   private static final String FSCS6 = "fsc_s6";
   private static final String FSCS7 = "fsc_s7";
   private static final String FSCS8 = "fsc_s8";
   
   /**
    * Template copied under each per-server master file name.
    */
   private static final String MASTERCONFIG_1 = "fmsmaster_1.xml";
   /**
    * Per-server configs copied unchanged from configFileDirStr to fmsHomeDirStr.
    */
   private static final String FSCM1_CONFIG = "fsc_m1.xml";
   private static final String FSCM2_CONFIG = "fsc_m2.xml";
   private static final String FSCM3_CONFIG = "fsc_m3.xml";
   private static final String FSCS5_CONFIG = "fsc_s5.xml";
   private static final String FSCS6_CONFIG = "fsc_s6.xml";
   private static final String FSCS7_CONFIG = "fsc_s7.xml";
   private static final String FSCS8_CONFIG = "fsc_s8.xml";

   /**
    * Local addresses the servers are launched on; only FSCS7_URI is given to the client as a
    * reachable server.
    */
   private static final String FSCM1_URI = "http://localhost:5551";
   private static final String FSCM2_URI = "http://localhost:5552";
   private static final String FSCM3_URI = "http://localhost:5553";
   private static final String FSCS5_URI = "http://localhost:5555";
   private static final String FSCS6_URI = "http://localhost:5556";
   private static final String FSCS7_URI = "http://localhost:5557";
   private static final String FSCS8_URI = "http://localhost:5558";
   
   public VolumeBackupTest(final String name)
   {
      super(name);

      // JUnit 3 builds one instance per test method, so this runs before each test.
      FMSConfigManager.init();
      
      String envStr = null;
      
      // Normalizes the temp dir, for example "/tmp" becomes "/tmp/" while "/tmp/" is kept as is.
      envStr = System.getProperty("java.io.tmpdir");
      if(envStr != null)
      {
         if(!envStr.endsWith(File.separator))
         {
            tempDirStr = envStr + File.separator;
         }
         else
         {
            tempDirStr = envStr;
         }
      }
      else
      {
         tempDirStr = "./";
      }

      // Checked before java.home, so a missing fmstest.home is reported first.
      envStr = System.getProperty("fmstest.home");
      if(envStr != null)
      {
         fmsHomeDirStr = envStr;   
      }
      else
      {
         throw new UnsupportedOperationException("FMS_HOME/fmstest.home is required...");
      }
      
      envStr = System.getProperty("java.home");
      if(envStr != null)
      {
         final String javaHomeStr = envStr;
         // Appended to fms.base.src.dir, for example "/src" gives
         // "/src/FMSServerCache/testsrc/com/teamcenter/fms/servercache/volumestate/".
         final String volumeBackupTest = "FMSServerCache/testsrc/com/teamcenter/fms/servercache/volumestate/";
               
         envStr = System.getProperty("fms.base.src.dir");
         if(envStr == null)
         {
            throw new UnsupportedOperationException("fms.base.src.dir is required...");
         }
         else
         {
            if(envStr.endsWith("/"))
            {
               configFileDirStr = envStr + volumeBackupTest;
            }
            else
            {
               configFileDirStr = envStr + "/" + volumeBackupTest;
            }
            System.out.println("Config Dir is " + configFileDirStr);
         }
         
         // fmstest.testfile.dir wins; FMS_TESTFILE_DIR is read only when it is unset, and with
         // neither set construction fails.
         envStr = System.getProperty("fmstest.testfile.dir");
         if(envStr != null)
         {
            testDirStr = envStr;
            if(!testDirStr.endsWith("/"))
            {
               testDirStr = testDirStr + "/";
            }  
         }
         else
         {
            //Fall back to the FMS_TESTFILE_DIR property
            envStr = System.getProperty("FMS_TESTFILE_DIR");
            if(envStr == null)
            {
               throw new UnsupportedOperationException("fmstest.testfile.dir property for scratch directory is required...");
            }
            else
            {
               testDirStr = envStr;
               if(!testDirStr.endsWith("/"))
               {
                  testDirStr = testDirStr + "/";
               }
            }   
         }
         
         final File fmsHomeDir = new File(fmsHomeDirStr);
         final File tempDir = new File(tempDirStr);
         final File configDir = new File(configFileDirStr);
         
         // The temp, home and config directories must all exist as directories; testDirStr is not
         // checked here.
         if((tempDir.exists() && tempDir.isDirectory()) &&
            (fmsHomeDir.exists() && fmsHomeDir.isDirectory()) &&
            (configDir.exists() && configDir.isDirectory()))
         {
            // The launcher starts out reading configs from configFileDirStr; the test later points
            // it at fmsHomeDirStr.
            launcher = new FSCLauncher(javaHomeStr, fmsHomeDirStr, configFileDirStr);
         }
         else
         {
            throw new UnsupportedOperationException("The required directories do not exist...");
         }
      }
      else
      {
         throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
      }
   }

   protected void setUp() throws Exception
   {
      super.setUp();
   }
   
   /**
    * JUnit calls tearDown even after a failed test method, so servers are stopped and registered
    * files removed in either case.
    */
   protected void tearDown() throws Exception
   {
      super.tearDown();
         
      launcher.stopAllServers();
      
      cleanupNow();
   }
   
   private void cleanupNow()
   {
      // Removes entries from the head until the list is empty, so paths never carry over to the
      // next test; missing files are skipped and a failed delete is ignored.
      while(!cleanupFiles.isEmpty())
      {
         File file = new File((String)cleanupFiles.remove(0));
         if(file.exists())
         {
            file.delete();
         }
      }
   }
   
   /**
    * Verifies that uploads are blocked while the volume state is readonly and
    * that the volume state can be switched between readonly, backup and normal.
    */
   public void testVolumeBackup()
   {
      System.out.println("Begin testVolumeBackup...");
       
      // Requests travel through the client connected via servers, while each command is addressed
      // by the fsc_s6 id prefix.
      final String assignedFSCUri = FSCS7_URI;
      final String targetFSCID = FSCS6;
      
      // The first three entries are an address without protocol, a bad host and a non-numeric
      // port; only the last is a launched server, so init and upload must get past the bad entries
      // to reach it.
      final String[] servers = {"noprotocol", "http://badserver", "http://127.0.0.1:badport", assignedFSCUri};
      
      InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(false);
          
      // Master and Server Config files are in the config directory.
      // We copy them to FMS_HOME and copy the master to a separate file per server.
      final ByteArrayOutputStream bStream = new ByteArrayOutputStream(FSCConstants.getBuffSize());
      
      // From here on the launcher reads configs from fmsHomeDirStr, so the copies below must exist
      // before any startServer call.
      launcher.setConfigFileDirStr(fmsHomeDirStr);
      
      // A failed copy only prints a stack trace and returns false; the test goes on, and the
      // missing file shows up as a launch failure.
      copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/' + FSCM1_MASTERFILE);
      copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/' + FSCM2_MASTERFILE);
      copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/' + FSCM2_MASTERFILE);
      copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/' + FSCS5_MASTERFILE);
      copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/' + FSCS6_MASTERFILE);
      copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/' + FSCS7_MASTERFILE);
      copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/' + FSCS8_MASTERFILE);
      
      copyFile(configFileDirStr + '/' + FSCM1_CONFIG, fmsHomeDirStr + '/' + FSCM1_CONFIG);
      copyFile(configFileDirStr + '/' + FSCM2_CONFIG, fmsHomeDirStr + '/' + FSCM2_CONFIG);
      copyFile(configFileDirStr + '/' + FSCM3_CONFIG, fmsHomeDirStr + '/' + FSCM3_CONFIG);
      copyFile(configFileDirStr + '/' + FSCS5_CONFIG, fmsHomeDirStr + '/' + FSCS5_CONFIG);
      copyFile(configFileDirStr + '/' + FSCS6_CONFIG, fmsHomeDirStr + '/' + FSCS6_CONFIG);
      copyFile(configFileDirStr + '/' + FSCS7_CONFIG, fmsHomeDirStr + '/' + FSCS7_CONFIG);
      copyFile(configFileDirStr + '/' + FSCS8_CONFIG, fmsHomeDirStr + '/' + FSCS8_CONFIG);

      // Each assertion stops the test when startServer returns false; tearDown still stops the
      // servers already started.
      assertTrue("failed to launch m1", launcher.startServer(FSCM1_MASTERFILE, FSCM1, FSCM1_URI));
      assertTrue("failed to launch m2", launcher.startServer(FSCM2_MASTERFILE, FSCM2, FSCM2_URI));
      assertTrue("failed to launch m3", launcher.startServer(FSCM2_MASTERFILE, FSCM3, FSCM3_URI));
      assertTrue("failed to launch s5", launcher.startServer(FSCS5_MASTERFILE, FSCS5, FSCS5_URI));
      assertTrue("failed to launch s6", launcher.startServer(FSCS6_MASTERFILE, FSCS6, FSCS6_URI));
      assertTrue("failed to launch s7", launcher.startServer(FSCS7_MASTERFILE, FSCS7, FSCS7_URI));
      assertTrue("failed to launch s8", launcher.startServer(FSCS8_MASTERFILE, FSCS8, FSCS8_URI));
      
      System.out.println("\n\n*** Servers verified running ***\n");
      
      try
      {
         // An FSCException from init fails the test at once.
         uploader.init(null, servers, null);
      }
      catch(FSCException e1)
      {
         System.out.println("Localized FSCException: " + e1.getMessage());
         fail("uploader.init() should not have failed");
      }
      
      //Check the volume state now to make sure it is normal.
      String[] msg1 = new String[1];
      // msg1 and msg2 are one-element output arrays for send, which leaves the reply text in
      // msg1[0].
      String[] msg2=new String[1];
      
      String cmd = targetFSCID + adminCmdGetVolumestate;
      String volstate = null;
      try
      {
         // A new ticket is built for every command because the command is embedded in it.
         String ticket = VolumeBackupTest.genTempAdminTicket(cmd);
         
         uploader.send(null, ticket, msg1, msg2);
         volstate = msg1[0];
         System.out.println("return from send call, adminCmdGetVolumestate=> " + volstate);
         
         // The volume must report "normal" before any change; a null reply would throw
         // NullPointerException, which these catch blocks do not handle.
         assertTrue("Incorrect state setting", msg1[0].equals("normal"));
      }
      catch(FSCException e)
      {
         System.out.println("Localized FSCException: " + e.getMessage());
         fail(adminCmdGetVolumestate + " should not have failed.");
      }
      
      // No progress reporting is needed for these uploads.
      final InterfaceFSCWholeFileIOProgress progress = new NoOpProgressIndicator();
      //Upload a 16KB file and verify it was written to disk.
      String bfullpathup = testDirStr + fileName16KB;
      // The server writes the upload under this name, and the existence check uses the same name
      // inside testDirStr, so the server's volume must resolve to that directory for the check to
      // pass.
      String destfile = fileName16KB + ".uploadedtest";
      File f = new File(bfullpathup + ".uploadedtest");    // Checked below to verify that the upload succeeded.
      // Registered before the upload so tearDown removes it even if a later assertion fails.
      cleanupFiles.add(bfullpathup + ".uploadedtest");
      String result = null;
      try
      {
         // A v100 write ticket with an expiry of 50 passed as expireMin, for a binary file.
         String uploadTicket = VolumeBackupTest.genTempWriteTicket("v100", destfile, 
                                    DEFAULT_EXPIRE_TIME, BINARY);
         // Sends the local file at bfullpathup to the server named in the ticket through the
         // server list.
         result = uploader.upload(defaultPolicy, progress, null, servers, uploadTicket, bfullpathup, null);
         System.out.println("result=>" + result);
      }
      catch(FileNotFoundException e1)
      {
         fail("Unexpected FileNotFoundException. " + e1.getMessage());
      }
      catch(FSCException e1)
      {
         fail("Unexpected FSCException. " + e1.getMessage());
      }
      
      // Proves the upload made in the normal state reached disk.
      assertTrue("The uploaded file " + f.getAbsolutePath() + " does not exist.", f.exists());

      //Set the volume state to readonly to block uploads
      cmd = targetFSCID + adminCmdVolumestateReadonly;
      String returnedContent = null;
      try
      {
         String ticket = VolumeBackupTest.genTempAdminTicket(cmd);
         
         // The reply to the set command is only printed; the get command below does the checking.
         uploader.send(null, ticket, msg1, msg2);
         returnedContent = msg1[0];
         System.out.println("return from send call => " + returnedContent);
      }
      catch(FSCException e)
      {
         System.out.println("Localized FSCException: " + e.getMessage());
         fail(adminCmdVolumestateReadonly + " should not have failed.");
      }
      
      //Verify the volume state is now readonly
      cmd = targetFSCID + adminCmdGetVolumestate;
      volstate = null;
      try
      {
         String ticket = VolumeBackupTest.genTempAdminTicket(cmd);
         
         uploader.send(null, ticket, msg1, msg2);
         volstate = msg1[0];
         System.out.println("return from send call, adminCmdGetVolumestate=> " + volstate);
         
         // Confirms the set command took effect before the rejected upload is attempted.
         assertTrue("Incorrect state setting", msg1[0].equals("readonly"));
      }
      catch(FSCException e)
      {
         System.out.println("Localized FSCException: " + e.getMessage());
         fail(adminCmdGetVolumestate + " should not have failed.");
      }
      
      //Try to upload the same 16KB file again and verify the upload fails.
      bfullpathup = testDirStr + fileName16KB;
      // A different destination name keeps this attempt apart from the first upload.
      destfile = fileName16KB + ".uploadedtest_2";
      File f2 = new File(bfullpathup + ".uploadedtest_2");
      try
      {
         String uploadTicket = VolumeBackupTest.genTempWriteTicket("v100", destfile, 
                                    DEFAULT_EXPIRE_TIME, BINARY);
         // fail throws AssertionFailedError, an Error that neither catch clause handles, so a
         // successful upload ends the test with a failure.
         result = uploader.upload(defaultPolicy, progress, null, servers, uploadTicket, bfullpathup, null);
         //If this line is reached, the upload did not fail.  Test has failed.
         fail("An upload attempt when the volume state is readonly should not have succeeded.");
      }
      catch(FileNotFoundException e1)
      {
         //Expected: the upload is rejected while the volume is readonly.
         System.out.println("FileNotFoundException -- this is acceptable");
      }
      catch(FSCException e1)
      {
         //Expected: the upload is rejected while the volume is readonly.
         System.out.println("FSCException -- this is acceptable");
      }
      
      //Set the volume state to backup
      cmd = targetFSCID + adminCmdVolumestateBackup;
      String returnedContent2 = null;
      try
      {
         // The backup command carries backupvol as its backuplocwin value; its reply is printed
         // and the state is not read back afterwards.
         String ticket = VolumeBackupTest.genTempAdminTicket(cmd);
         
         uploader.send(null, ticket, msg1, msg2);
         returnedContent2 = msg1[0];
         System.out.println("return from send call => " + returnedContent2);
      }
      catch(FSCException e)
      {
         System.out.println("Localized FSCException: " + e.getMessage());
         fail(adminCmdVolumestateBackup + " should not have failed.");
      }
      
      //Set the volume state back to normal
      cmd = targetFSCID + adminCmdVolumestateNormal;
      returnedContent2 = null;
      try
      {
         // Restores the normal state after the readonly and backup steps.
         String ticket = VolumeBackupTest.genTempAdminTicket(cmd);
         
         uploader.send(null, ticket, msg1, msg2);
         returnedContent2 = msg1[0];
         System.out.println("return from send call => " + returnedContent2);
      }
      catch(FSCException e)
      {
         System.out.println("Localized FSCException: " + e.getMessage());
         fail(adminCmdVolumestateNormal + " should not have failed.");
      }
      
      //Delete the uploaded test files.
      if(!f.delete())
         System.out.println("Delete of " + f.getAbsolutePath() + " failed.");
      
      // The second upload is expected to be rejected, so f2 normally does not exist and this
      // prints the failed-delete message.
      if(!f2.delete())
         System.out.println("Delete of " + f2.getAbsolutePath() + " failed.");
      
      System.out.println("..End testVolumeBackup...");
   }
   
   /**
    * Generates a temporary write ticket for testing. 
    * @return <code>String</code> containing the ticket, or <code>null</code> if
    * <code>fileName</code> is <code>null</code>.
    */
   private static String genTempWriteTicket(String type, String fileName, long expireMin, boolean isbinary)
   {
      String ticket = null;
      // A null fileName yields a null ticket without calling the factory.
      if(fileName != null)
      {
         ticket = TestTicketFactory.getWriteTicketForFile(type, fileName, expireMin, isbinary);         
      }
      return ticket;
   }

   /**
    * Generates a temporary admin ticket for testing
    * 
    * @param cmd - String representing the request to make to the FSC.
    * @return <code>String</code> containing the ticket encoded in a URL-friendly format.
    */
   private static String genTempAdminTicket(String cmd)
   {
      // The admin command is the last argument; the other arguments are the same for every admin
      // ticket.
      final String ticketStr = FSCTicketv100.genTicketAsString("v100", "", "", "nouser", 2L, "9", "T", "", cmd);
      // The ticket string is encoded with URLUTF8Encoder before it is returned to send.
      String ticket = URLUTF8Encoder.encode(ticketStr);
      
      return ticket;
   }
   
   /**
    * Copies one file to another.
    * @param srcFullPath Source file.
    * @param dstFullPath Destination file.
    * @return <code>true</code> if successful, otherwise <code>false</code>.
    */
   private boolean copyFile(final String srcFullPath, final String dstFullPath)
   {
      // Delegates with no appended text, so the copy is byte-for-byte.
      return copyFile(srcFullPath, dstFullPath, null);
   }

   /**
    * Copies one file to another.
    * @param src Source file.
    * @param dst Destination file.
    * @param appendText (<code>String</code>) Any text to append at end of copied file.
    * @return <code>true</code> if successful, otherwise <code>false</code>.
    */
   private boolean copyFile(final String src, final String dst, final String appendText)
   {
      System.out.println("Copy " + src + " -> " + dst);
      InputStream in = null;
      OutputStream out = null;

      try
      {
         in = new FileInputStream(src);
         out = new FileOutputStream(dst);

         // Copies in chunks of the FSC buffer size until read reports end of stream.
         byte[] buf = new byte[FSCConstants.getBuffSize()];
         int len;
         while((len = in.read(buf)) > 0)
         {
            out.write(buf, 0, len);
         }
         
         if(appendText != null)
         {
            // Extra text is written as UTF-8 after the copied bytes.
            out.write(appendText.getBytes("UTF-8"));
         }

         // The finally block still runs after this return, so both streams are closed on success
         // too.
         return true;
      }
      catch(FileNotFoundException e)
      {
         e.printStackTrace();
      }
      catch(IOException e)
      {
         e.printStackTrace();
      }
      finally
      {
         // Each stream is closed in its own try, so a failure closing the input does not skip
         // closing the output; if opening dst fails, the already opened input is still closed.
         try
         {
            if(in != null) in.close();
         }
         catch(IOException e)
         {
            e.printStackTrace();
         }

         try
         {
            if(out != null) out.close();
         }
         catch(IOException e)
         {
            e.printStackTrace();
         }
      }

      // Reached only after an exception has been printed.
      return false;
   }
}
