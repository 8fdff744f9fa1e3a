/*
 * JUnit test that starts one local FSC server and checks that it reports zero open write files.
 * The constructor resolves directories from system properties and builds the launcher. The test
 * copies the master and FSC configs into the FMS home directory, starts the server, then
 * initialises the uploader against its URI. It sends the admin path inside a generated,
 * URL-encoded v100 ticket and parses the name=value reply; each step needs the one before it.
 * tearDown stops every server the launcher started.
 */
package com.teamcenter.fms.servercache.volumestate;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;
import com.teamcenter.fms.servercache.proxy.multi.FSCLauncher;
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

import junit.framework.TestCase;

public class OpenFileCountTest extends TestCase {
  
  /**
   * Gates printing of FSCException messages in both the test method and sendCommand before the
   * failure is reported.
   */
  private static final boolean SHOW_EXCEPTION_LOCALIZATION = true;
  /**
   * Appended to TARGET_FSCURI to form the ticket command, giving
   * "fsc_m1/openfiles/write/nvargs/enterpriseid=fms.teamcenter.com".
   */
  private static String adminGetOpenFileCount="/openfiles/write/nvargs/enterpriseid=fms.teamcenter.com";
  
  private final String tempDirStr;
  private final String fmsHomeDirStr;
  private final String configFileDirStr;
  private String testDirStr;
  
  private final FSCLauncher launcher;
  private static final String FSCM1_MASTERFILE = "fsc_m1master.xml";
  private static final String FSCM1 = "fsc_m1";
  
  private static final String MASTERCONFIG_1 = "fmsmaster_1.xml";
  
  private static final String FSCM1_CONFIG = "fsc_m1.xml";
  
  private static final String FSCM1_URI = "http://localhost:5551";
  
  /**
   * The command is prefixed with the FSC id "fsc_m1", not with FSCM1_URI, which is only used to
   * start and reach the server.
   */
  private static final String TARGET_FSCURI = FSCM1;

  /**
   * Throws UnsupportedOperationException if fmstest.home, java.home, fms.base.src.dir or both
   * scratch-directory properties are unset; only java.io.tmpdir has a fallback, "./".
   */
  public OpenFileCountTest(String name) {
      super(name);
      
      //Init FMSConfigManager for all tests
      FMSConfigManager.init();
      
      String envStr = null;
      envStr = System.getProperty("java.io.tmpdir");
      if( envStr != null ) {
        // Normalises the temp path to end in the platform separator, so "/tmp" becomes "/tmp/" on
        // Unix.
        if( envStr.endsWith(File.separator)) { tempDirStr = envStr; }
        else { tempDirStr = envStr + File.separator; }
      } else { tempDirStr = "./"; }

      envStr = System.getProperty("fmstest.home");
      if( envStr != null ) {
        fmsHomeDirStr = envStr;
      } else { throw new UnsupportedOperationException("FMS_HOME/fmstest.home is required..."); }
      
      envStr = System.getProperty("java.home");
      if( envStr != null ) {
        String javaHomeStr = envStr;
     
      	String openFileTest = "FMSServerCache/testsrc/com/teamcenter/fms/servercache/volumestate/";     
        envStr = System.getProperty("fms.base.src.dir");
        if( envStr == null ) { throw new UnsupportedOperationException("fms.base.src.dir is required..."); }
        // For example, fms.base.src.dir "/src" yields
        // "/src/FMSServerCache/testsrc/com/teamcenter/fms/servercache/volumestate/".
        if( envStr.	endsWith("/")) { configFileDirStr = envStr + openFileTest; }
        else { configFileDirStr = envStr + "/" + openFileTest; }
        
        System.out.println("Config Dir is "+configFileDirStr);
        
        // Setup the scratch test dir
        envStr = System.getProperty("fmstest.testfile.dir");
        if( envStr != null ) {
          testDirStr = envStr;
          // fmstest.testfile.dir wins over FMS_TESTFILE_DIR; whichever is used gets a trailing
          // "/".
          if(!testDirStr.endsWith("/")) { testDirStr += "/"; }
        } else {
          envStr = System.getProperty("FMS_TESTFILE_DIR");
          if( envStr != null ) {
            testDirStr = envStr;
            if(!testDirStr.endsWith("/")) { testDirStr += "/"; }
          } else { throw new UnsupportedOperationException("fmstest.testfile.dir property for scratch directory is required..."); }
        }
        
        File fmsHomeDir = new File(fmsHomeDirStr);
        File tempDir = new File(tempDirStr);
        File configDir = new File(configFileDirStr);
        
        // The temp, home and config directories must all exist as directories before the launcher
        // is built with java.home, the FMS home and the config directory.
        if( (tempDir.exists() == true) && (tempDir.isDirectory()==true) &&
            (fmsHomeDir.exists() == true) && (fmsHomeDir.isDirectory()==true) && 
            (configDir.exists() == true) && (configDir.isDirectory()==true)
            ) { // All good
           launcher = new FSCLauncher(javaHomeStr, fmsHomeDirStr, configFileDirStr);
        } else { throw new UnsupportedOperationException("The required directories do not exist..."); }
      } else { throw new UnsupportedOperationException("JAVA_HOME/java.home is required..."); }
  }

  protected void setUp() throws Exception {
      super.setUp();
  }

  protected void tearDown() throws Exception {
      super.tearDown();
      // Runs after each test, so a server started in testOpenFileCount does not outlive it even
      // when an assertion fails.
      launcher.stopAllServers();
  }
  
  /**
   * This tests the open file count admin command to FSC
   */
  public void testOpenFileCount() {

    String[] servers = {  FSCM1_URI};   
    
    InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(false);
    ByteArrayOutputStream baos = new ByteArrayOutputStream(FSCConstants.getBuffSize());
    
    // Create m1 configs
    launcher.setConfigFileDirStr(fmsHomeDirStr);
    // The launcher now reads configs from the FMS home, so both files are copied there; the master
    // config is renamed to FSCM1_MASTERFILE, the name passed to startServer.
    copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr+'/'+FSCM1_MASTERFILE);
    copyFile(configFileDirStr + '/' + FSCM1_CONFIG, fmsHomeDirStr+'/'+FSCM1_CONFIG);
    
    // Start m1
    assertTrue("failed to launch m1", launcher.startServer(FSCM1_MASTERFILE, FSCM1, FSCM1_URI));
    System.out.println("\n\n*** Servers verified running ***\n");
      
    try {
          // The uploader is given only the server URI list; a failure here prints the message and
          // fails the test before any command is sent.
          uploader.init(null, servers, null);
      } catch (FSCException e) {
          if (SHOW_EXCEPTION_LOCALIZATION==true) { 
            System.out.println("Localized FSCException: "+e.getMessage()); }
          fail("uploader.init() should not have failed");
      }
      
      // Query the open file count of FSCM1
      String[] msg1 = new String[1];
      String[] msg2 = new String[1];
      
      // FSCM1 with nvargs=
      String cmd = TARGET_FSCURI + adminGetOpenFileCount;
      
      // msg1 and msg2 are one-element holders passed to send; the reply text is read from msg1[0].
      boolean result = sendCommand(uploader, cmd, msg1, msg2);
      
      if (result) {
        System.out.println("\nOpen File Count return string:\n" + msg1[0]);
        
        // The reply must look like name=value: "openfiles=0" splits into ["openfiles", "0"], and
        // the substring spans the whole second piece, "0". A reply without "=" makes nvargs[1]
        // throw and errors the test. With more than one "=", only the text between the first two
        // is compared.
        String[] nvargs = msg1[0].split("=");
        String filecount = nvargs[1].substring(0, nvargs[1].length());
        assertTrue("Incorrect open file count", filecount.equals("0"));
        
      } else {
          fail(adminGetOpenFileCount+" should not have failed.");
      }
    
    System.out.println("\nend of testOpenFileCount");
   
  }
  
  /**
   * Builds a v100 ticket string whose final argument is the admin command path. It is URL-encoded
   * as UTF-8 before return, so it can be passed as a ticket to send.
   */
  private static String genTempAdminTicket(String cmdPath) {
      // Use the command path as the ticket command
      String ticketStr = FSCTicketv100.genTicketAsString("v100", "",
                                                         "",
                                                         "nouser", 2L, "9",
                                                         "T",
                                                         "", cmdPath);
      
      ticketStr = URLUTF8Encoder.encode(ticketStr);
      
      return ticketStr;
  }
  

  /**
   * Returns true only when send throws no FSCException. Exceptions of other types are not caught
   * and propagate to the caller.
   */
  private static boolean sendCommand(InterfaceFSCWholeFileIO uploader, String command, String[] msg1, String[] msg2) {
      try {
          String ticket = genTempAdminTicket(command);
          uploader.send(null, ticket, msg1, msg2);
          return true;
      } catch (FSCException e) {
          if (SHOW_EXCEPTION_LOCALIZATION==true) { 
            System.out.println("Localized FSCException: "+e.getMessage()); }
      }
      return false;
  }
  
  private boolean copyFile(final String src, final String dst) {
    return copyFile(src, dst, null);
  }
  
  /**
   * Copies src to dst in buffers of FSCConstants.getBuffSize() bytes, then writes appendText as
   * UTF-8 if it is not null. Prints the stack trace and returns false on any IOException, and
   * overwrites an existing dst.
   */
  private boolean copyFile(final String src, final String dst, final String appendText) {
    System.out.println("Copy " + src + " -> " + dst);
    
    InputStream in = null;
    OutputStream out = null;
    try {
      in = new FileInputStream(src);
      out = new FileOutputStream(dst);

      byte[] buf = new byte[FSCConstants.getBuffSize()];
      int len;
      // read returns -1 at end of stream, which ends the loop; only the len bytes actually read
      // are written.
      while ((len = in.read(buf)) > 0) {
        out.write(buf, 0, len);
      }
      if( appendText != null ) { out.write(appendText.getBytes("UTF-8")); }
    } catch (FileNotFoundException e) { 
        e.printStackTrace();
        return false;
    } catch (IOException e) {
        e.printStackTrace();
        return false;
    } finally {
      // Each stream is closed in its own try, so a failed close of the input does not leave the
      // output open.
      try {
        if( in != null ) { in.close(); }
      } catch(IOException e) {
          e.printStackTrace();
      }

      try {
        if (out != null) { out.close(); }
      } catch (IOException e) {
          e.printStackTrace();
      }
    }
    return true;
  }
 
}
