/*
 * Integration test that starts several local file server cache processes and drives the volume
 * state admin command on one of them. The constructor reads directories from system properties and
 * builds the single launcher that both the test and tearDown use. The test copies master and
 * server config files into the home directory, starts seven servers and initialises a whole-file
 * IO client. It then sends get and set commands, each wrapped in an admin ticket by sendCommand,
 * and checks both whether each command succeeds and which state is reported. tearDown calls
 * stopAllServers on the launcher after each test.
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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import junit.framework.TestCase;

public class VolumeStateTest extends TestCase
{
	
    /**
     * When true, the localized message of every caught FSCException is printed before the test
     * fails or sendCommand returns false.
     */
    private static final boolean SHOW_EXCEPTION_LOCALIZATION = true;
	private static String backupvol = "c:\\temp\\hb";
    
    /**
     * Admin command paths pass semicolon-separated name=value pairs after nvargs. Each one is sent
     * with the target server id prepended, for example
     * "fsc_s6/config/volumestate/nvargs/action=get;...".
     */
    private static String adminCmdVolumestateReadonly = "/config/volumestate/nvargs/action=set;enterpriseid=fms.teamcenter-two.com;volumestate=readonly";
    /**
     * The backup command carries backupvol as its backuplocwin value. The no-path variant below
     * omits that pair.
     */
    private static String adminCmdVolumestateBackup = "/config/volumestate/nvargs/action=set;enterpriseid=fms.teamcenter-two.com;volumestate=backup;backuplocwin="+backupvol;
    private static String adminCmdVolumestateNormal = "/config/volumestate/nvargs/action=set;enterpriseid=fms.teamcenter-two.com;volumestate=normal";
    private static String adminCmdVolumestateNormalWithBackupPath = "/config/volumestate/nvargs/action=set;enterpriseid=fms.teamcenter-two.com;volumestate=normal;backuplocwin="+backupvol;
    private static String adminCmdGetVolumestate = "/config/volumestate/nvargs/action=get;enterpriseid=fms.teamcenter-two.com";
    private static String adminCmdVolumestateBackupNoPath = "/config/volumestate/nvargs/action=set;enterpriseid=fms.teamcenter-two.com;volumestate=backup";
    
    private final String tempDirStr;
    private final String fmsHomeDirStr;
    private final String configFileDirStr;
    private String testDirStr;
    /**
     * Created once per test instance in the constructor and shared with tearDown, which stops the
     * servers it started.
     */
    private final FSCLauncher launcher;
    
    private static final String FSCM1_MASTERFILE = "fsc_m1master.xml";
    private static final String FSCM2_MASTERFILE = "fsc_m2master.xml";
    /**
     * Server m3 reuses m2's master file name, so both are launched from the same copied master
     * config.
     */
    private static final String FSCM3_MASTERFILE = FSCM2_MASTERFILE;
    private static final String FSCS5_MASTERFILE = "fsc_s5master.xml";
    private static final String FSCS6_MASTERFILE = "fsc_s6master.xml";
    private static final String FSCS7_MASTERFILE = "fsc_s7master.xml";
    private static final String FSCS8_MASTERFILE = "fsc_s8master.xml";
    
    private static final String FSCM1 = "fsc_m1";
    private static final String FSCM2 = "fsc_m2";
    private static final String FSCM3 = "fsc_m3";
    private static final String FSCS5 = "fsc_s5";
    private static final String FSCS6 = "fsc_s6";
    private static final String FSCS7 = "fsc_s7";
    private static final String FSCS8 = "fsc_s8";
    
    private static final String MASTERCONFIG_1 = "fmsmaster_1.xml";
    
    private static final String FSCM1_CONFIG = "fsc_m1.xml";
    private static final String FSCM2_CONFIG = "fsc_m2.xml";
    private static final String FSCM3_CONFIG = "fsc_m3.xml";
    private static final String FSCS5_CONFIG = "fsc_s5.xml";
    private static final String FSCS6_CONFIG = "fsc_s6.xml";
    private static final String FSCS7_CONFIG = "fsc_s7.xml";
    private static final String FSCS8_CONFIG = "fsc_s8.xml";
    
    /**
     * Each server listens on its own localhost port, and the port's last digit matches the digit
     * in the server id.
     */
    private static final String FSCM1_URI = "http://localhost:5551";
    private static final String FSCM2_URI = "http://localhost:5552";
    private static final String FSCM3_URI = "http://localhost:5553";
    private static final String FSCS5_URI = "http://localhost:5555";
    private static final String FSCS6_URI = "http://localhost:5556";
    private static final String FSCS7_URI = "http://localhost:5557";
    private static final String FSCS8_URI = "http://localhost:5558";
    
    /**
     * Each required system property that is missing makes construction throw
     * UnsupportedOperationException before any server is started. Only the temp directory has a
     * fallback.
     */
    public VolumeStateTest(String name) {
        super(name);

        // initialize the FMS config
        FMSConfigManager.init();

        // Set tempDirStr to the scratch directory
        String envStr = null;
        // A trailing separator is added if absent, for example "/tmp" becomes "/tmp/". With no
        // property at all, "./" is used.
        envStr = System.getProperty("java.io.tmpdir");
        if (envStr != null) {
            if (! envStr.endsWith(File.separator)) {
                tempDirStr = envStr + File.separator;
            } else {
                tempDirStr = envStr;
            }
        } else {
            tempDirStr = "./";
        }
        // Set fmsHomeDirStr to the FMS home directory
        envStr = System.getProperty("fmstest.home");
        if (envStr != null) {
            fmsHomeDirStr = envStr;
        } else {
            throw new UnsupportedOperationException("FMS_HOME/fmstest.home is required...");
        }
        // Set javaHomeStr to the java.home property
        String javaHomeStr = null;
        envStr = System.getProperty("java.home");
        if (envStr != null) {
            javaHomeStr = envStr;
        } else {
            throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
        }
        // Set configFileDirStr to the directory containing config files
        String testConfigPath = "FMSServerCache/testsrc/com/teamcenter/fms/servercache/volumestate/";
        envStr = System.getProperty("fms.base.src.dir");
        if (envStr == null) {
            throw new UnsupportedOperationException("fms.base.src.dir is required...");
        }
        if (envStr.endsWith("/")) {
            configFileDirStr = envStr + testConfigPath;
        } else {
            configFileDirStr = envStr + "/" + testConfigPath;
        }
        System.out.println("Config Dir is " + configFileDirStr);
        // Set testDirStr to the test file directory
        envStr = System.getProperty("fmstest.testfile.dir");
        if (envStr != null) {
            testDirStr = envStr;
            if (! testDirStr.endsWith("/")) {
                testDirStr += "/";
            }
        } else {
            envStr = System.getProperty("FMS_TESTFILE_DIR");
            if (envStr != null) {
                testDirStr = envStr;
                if (! testDirStr.endsWith("/")) {
                    testDirStr += "/";
                }
            } else {
                throw new UnsupportedOperationException("fmstest.testfile.dir property for scratch directory is required...");
            }
        }
        // Check existence of the directories
        File fmsHomeDir = new File(fmsHomeDirStr);
        File tempDir = new File(tempDirStr);
        File configDir = new File(configFileDirStr);
        // Only the temp, home and config directories are checked for existence. The test file
        // directory is not checked.
        if ((!tempDir.exists()) || (!tempDir.isDirectory()) ||
                (!fmsHomeDir.exists()) || (!fmsHomeDir.isDirectory()) ||
                (!configDir.exists()) || (!configDir.isDirectory())) {
            throw new UnsupportedOperationException("The required directories do not exist...");
        }
        launcher = new FSCLauncher(javaHomeStr, fmsHomeDirStr, configFileDirStr);
    }

    protected void setUp() throws Exception 
    {
        super.setUp();        
    }

    /**
     * The servers are stopped after super.tearDown(), so they are shut down whether the test
     * passed or failed.
     */
    protected void tearDown() throws Exception 
    {
        super.tearDown();
        launcher.stopAllServers();
    }

    public void testVolumeState()
    {   
        System.out.println("Begin testVolumeState..."); 

        // s6 receives every admin command below, while the client itself is initialised with s7's
        // URI.
        String assignedFSCUri = FSCS7_URI;
        String targetFSCID = FSCS6;
        
        // verify that one normal set of servers starts
        
        String[] servers = {"noprotocol", "http://badserver", "http://127.0.0.1:badport", FSCS7_URI, };
        InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(false);
        
        // launch servers in background
        launcher.setConfigFileDirStr(fmsHomeDirStr);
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
        // Each startServer call pairs a master file, a server id and its URI. A false return fails
        // the test at once, leaving tearDown to stop whatever did start.
        assertTrue("failed to launch m1", launcher.startServer(FSCM1_MASTERFILE, FSCM1, FSCM1_URI));
        assertTrue("failed to launch m2", launcher.startServer(FSCM2_MASTERFILE, FSCM2, FSCM2_URI));
        assertTrue("failed to launch m3", launcher.startServer(FSCM2_MASTERFILE, FSCM3, FSCM3_URI));
        assertTrue("failed to launch s5", launcher.startServer(FSCS5_MASTERFILE, FSCS5, FSCS5_URI));
        assertTrue("failed to launch s6", launcher.startServer(FSCS6_MASTERFILE, FSCS6, FSCS6_URI));
        assertTrue("failed to launch s7", launcher.startServer(FSCS7_MASTERFILE, FSCS7, FSCS7_URI));
        assertTrue("failed to launch s8", launcher.startServer(FSCS8_MASTERFILE, FSCS8, FSCS8_URI));

        System.out.println("\n\n*** Servers verified running ***\n");
        
        try {
            // Without a successful init, sendCommand would be called on an unconfigured client, so
            // a failure here ends the test.
            uploader.init(null, servers, null);
        } catch(FSCException e) {
            if (SHOW_EXCEPTION_LOCALIZATION)
                System.out.println("Localized FSCException: " + e.getMessage());
            fail("uploader.init() should not have failed");

        }
        
        // Single-element out-parameter arrays that the client fills on send. msg1[0] holds the
        // state name after a get. Both arrays are reused and overwritten by every command.
        String[] msg1 = new String[1];
        String[] msg2 = new String[1];
        boolean result;
        String cmd;
     
        // get volume state
        cmd = targetFSCID + adminCmdGetVolumestate;
        // The initial state must be "normal". A get that fails is itself a test failure, separate
        // from a wrong state.
        result = sendCommand(uploader, cmd, msg1, msg2);
        if (result)
        {
            assertTrue("Incorrect state setting", msg1[0].equals("normal"));
        }
        else
        {
            fail(adminCmdGetVolumestate + " should not have failed.");
        }
        
        // set volume state to normal with path
        cmd = targetFSCID + adminCmdVolumestateNormalWithBackupPath;
        result = sendCommand(uploader, cmd, msg1, msg2);
        if (!result)
            fail(adminCmdVolumestateNormalWithBackupPath + " should not have failed.");
        
        // set volume state to readonly
        cmd = targetFSCID + adminCmdVolumestateReadonly;
        result = sendCommand(uploader, cmd, msg1, msg2);
        if (!result)
        {
            fail(adminCmdVolumestateReadonly + " should not have failed.");
        }

        // get volume state
        cmd = targetFSCID + adminCmdGetVolumestate;
        result = sendCommand(uploader, cmd, msg1, msg2);
        if (result)
        {
            assertTrue("Incorrect state setting", msg1[0].equals("readonly"));
        }
        else
        {
            fail(adminCmdGetVolumestate + " should not have failed.");
        }
        
        // set volume state to readonly again (should succeed)
        cmd = targetFSCID + adminCmdVolumestateReadonly;
        // Setting a state that is already current is expected to succeed rather than be rejected.
        result = sendCommand(uploader, cmd, msg1, msg2);
        if (!result)
        {
            fail(adminCmdVolumestateReadonly + " should not have failed.");
        }
        
        // set volume state to backup without path (should fail)
        cmd = targetFSCID + adminCmdVolumestateBackupNoPath;
        // At this point a backup request without backuplocwin is expected to be refused, so a true
        // result fails the test.
        result = sendCommand(uploader, cmd, msg1, msg2);
        if (result)
            fail(adminCmdVolumestateBackupNoPath + " should not have succeeded.");
        
        // set volume state to backup
        cmd = targetFSCID + adminCmdVolumestateBackup;
        result = sendCommand(uploader, cmd, msg1, msg2);
        if (!result)
            fail(adminCmdVolumestateBackup + " should not have failed.");

        // get volume state
        cmd = targetFSCID + adminCmdGetVolumestate;
        result = sendCommand(uploader, cmd, msg1, msg2);
        if (result)
        {
            assertTrue("Incorrect state setting", msg1[0].equals("backup"));
        }
        else
        {
            fail(adminCmdGetVolumestate + " should not have failed.");
        }
        
        // should set it back to normal for next test in suite
        cmd = targetFSCID + adminCmdVolumestateNormal;
        result = sendCommand(uploader, cmd, msg1, msg2);
        if (!result)
        {
            fail(adminCmdVolumestateNormal + " should not have failed.");
        }
        
        // get volume state
        cmd = targetFSCID + adminCmdGetVolumestate;
        result = sendCommand(uploader, cmd, msg1, msg2);
        if (result)
        {
            assertTrue("Incorrect state setting", msg1[0].equals("normal"));
        }
        else
        {
            fail(adminCmdGetVolumestate + " should not have failed.");
        }

        cmd = targetFSCID + adminCmdVolumestateReadonly;
        result = sendCommand(uploader, cmd, msg1, msg2);
        if (!result)
        {
            fail(adminCmdVolumestateReadonly + " should not have failed.");
        }
            
        // Here the same no-path backup command is expected to succeed. The preceding sequence
        // includes an accepted backup command that carried a path, which is the difference from
        // the earlier refusal.
        cmd = targetFSCID + adminCmdVolumestateBackupNoPath;
        result = sendCommand(uploader, cmd, msg1, msg2);
        if (!result)
            fail(adminCmdVolumestateBackupNoPath + " should not have failed.");
        
        // get volume state
        cmd = targetFSCID + adminCmdGetVolumestate;
        result = sendCommand(uploader, cmd, msg1, msg2);
        if (result)
        {
            assertTrue("Incorrect state setting", msg1[0].equals("backup"));
        }
        else
        {
            fail(adminCmdGetVolumestate + " should not have failed.");
        }

        
        // volume state, set now to normal
        cmd = targetFSCID + adminCmdVolumestateNormal;
        result = sendCommand(uploader, cmd, msg1, msg2);
        if (!result)
            fail(adminCmdVolumestateNormal + " should not have failed.");
        
        System.out.println("...End testVolumeState.");
    } // testVolumeState()

    
    /**
     * Builds a ticket string with a fixed user and the admin command embedded as its last field,
     * then URL-encodes it as UTF-8 so it can be passed to the client's send.
     */
    private static String genTempAdminTicket(String cmd){
        String ticketStr = URLUTF8Encoder.encode(FSCTicketv100.
                genTicketAsString("v100", "", "", "nouser", 2L, "9", "T", "", cmd));
        return ticketStr;
    } // genTempAdminTicket(...)
    
    
    /**
     * Returns true only if send completes without an FSCException. Any reply text arrives through
     * msg1 and msg2. A failure is reported as false rather than thrown, so each caller decides
     * whether that outcome is expected.
     */
    private static boolean sendCommand(InterfaceFSCWholeFileIO uploader, String cmd, String[] msg1, String[] msg2)
    {
        try
        {
            String ticket = genTempAdminTicket(cmd);
            uploader.send(null, ticket, msg1, msg2);
            return true;

        }
        catch (FSCException e)
        {
            if (SHOW_EXCEPTION_LOCALIZATION)
                System.out.println("Localized FSCException: " + e.getMessage());
            return false;
        }
    }
    
    /**
     * Copies without appending any text. The boolean result is not checked by the test.
     */
    private boolean copyFile(String src, String dst) {
        return copyFile(src, dst, null);
    }
    /**
     * Returns true only after the whole source has been copied and any appendText written. Missing
     * files and I/O errors are printed and yield false.
     */
    private boolean copyFile(String src, String dst, String appendText) {
    	System.out.println("Copy " + src + " -> " + dst);
    	
    	InputStream in = null;
    	OutputStream out = null;
    	try{
    		in = new FileInputStream(src);
    		out = new FileOutputStream(dst);

    		// The buffer is sized by FSCConstants.getBuffSize(). The loop stops when read returns
    		// -1 at end of stream.
    		byte[] buf = new byte[FSCConstants.getBuffSize()];
    		int len;
    		while((len=in.read(buf)) > 0){
    			out.write(buf, 0, len);
    		}

    		// append optional text as UTF-8
    		if (appendText != null)
    			out.write(appendText.getBytes("UTF-8"));

    		return true;
    	}
    	catch(FileNotFoundException fnfe){fnfe.printStackTrace();}
    	catch(IOException ioe) {ioe.printStackTrace();}
    	finally{ 
    		// Each stream is closed in its own try, so a failed close of the input still lets the
    		// output be closed and flushed.
    		try{ if(in!=null) in.close(); }catch(IOException ioe) {ioe.printStackTrace();}
    		try{ if(out!=null) out.close(); }catch(IOException ioe) {ioe.printStackTrace();}
    	}
    	return false;
    }
    
}
