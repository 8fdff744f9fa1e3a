/*
 * Drives an end-to-end JUnit check of the verifyFileExists admin command across four locally
 * launched FSC servers. The constructor resolves the temp, FMS home, config and scratch
 * directories from system properties, throwing UnsupportedOperationException when a required one
 * is missing, and then builds the FSCLauncher. The single test copies config files into the FMS
 * home directory and starts the servers. It then queries each target for the file before and after
 * an upload, and again after stopping one server. tearDown stops all servers and deletes every
 * path registered in cleanupFiles.
 */
package com.teamcenter.fms.servercache.verifyfileexists;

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
 * JUnit 3 creates one instance per test method, so each test gets its own launcher and cleanup
 * list, and its tearDown stops only the servers that instance started.
 */
public class VerifyFileExistsTest extends TestCase {

    // constants
    private static final boolean SHOW_EXCEPTION_LOCALIZATION = true;
    /**
     * Passed to the ticket factory as the expireMin argument of the upload write ticket.
     */
    private static final long DEFAULT_EXPIRE_TIME = 50L;

    /**
     * Passed as the isbinary flag when generating the upload write ticket.
     */
    private static final boolean BINARY = true;
    /**
     * Policy name handed to uploader.upload as its first argument.
     */
    private static String defaultPolicy = "VIS";
    /**
     * Upload source read from the scratch directory; its uploaded name gets a "Verify" prefix,
     * giving VerifyTestFile16384.bin, which is exactly the relativepath the admin command asks
     * about.
     */
    private static String srcFileName16KB = "TestFile16384.bin";
    /**
     * Appended to the target FSC id to form the command; with FSCM2 the command becomes
     * fsc_m2/verifyFileExists/nvargs/... naming volume myvol and the uploaded file's relative
     * path.
     */
    private static String adminVerifyFileExists = "/verifyFileExists/nvargs/enterpriseid=fms.teamcenter.com;volumeid=myvol;relativepath=VerifyTestFile16384.bin;";

    /**
     * Always ends with File.separator, or is "./" when java.io.tmpdir is unset.
     */
    private final String tempDirStr;

    private final String fmsHomeDirStr;

    /**
     * Holds the test's XML configs; the launcher is built with it and later pointed at
     * fmsHomeDirStr once the configs have been copied there.
     */
    private final String configFileDirStr;
    
    /**
     * Not final because a trailing "/" may be appended after assignment; after construction it
     * always ends with "/".
     */
    private String testDirStr;

    private final FSCLauncher launcher;
    
    /**
     * Raw list of path strings drained by cleanupNow; each entry is cast to String there, so only
     * strings may be added.
     */
    private final ArrayList cleanupFiles = new ArrayList();
    
    // configuration constants
    private static final String FSCM1_MASTERFILE = "fsc_m1master.xml";
    /**
     * Each server has a master file name under the FMS home directory, an id, a config file and a
     * localhost URI on its own port; the s5, m2 and m3 groups follow the same pattern.
     */
    private static final String FSCM1 = "fsc_m1";
    private static final String MASTERCONFIG_1 = "fmsmaster_1.xml";
    private static final String FSCM1_CONFIG = "fsc_m1.xml";
    private static final String FSCM1_URI = "http://localhost:5551";

    private static final String FSCS5_MASTERFILE = "fsc_s5master.xml";
    private static final String FSCS5 = "fsc_s5";
    private static final String FSCS5_CONFIG = "fsc_s5.xml";
    private static final String FSCS5_URI = "http://localhost:5555";
    
    private static final String FSCM2_MASTERFILE = "fsc_m2master.xml";
    private static final String FSCM2 = "fsc_m2";
    private static final String FSCM2_CONFIG = "fsc_m2.xml";
    private static final String FSCM2_URI = "http://localhost:5552";
    
    private static final String FSCM3_MASTERFILE = "fsc_m3master.xml";
    private static final String FSCM3 = "fsc_m3";
    private static final String FSCM3_CONFIG = "fsc_m3.xml";
    private static final String FSCM3_URI = "http://localhost:5553";

    /**
     * The constructor throws before any directory check when fms.home, java.home or both scratch
     * properties are absent, so a missing property is reported by its own message rather than by a
     * failed existence check.
     */
    public VerifyFileExistsTest(String name) {
        super(name);

        FMSConfigManager.init();

        // Initialize temporary directory path
        String envStr = null;
        // use the tmpdir in order to get user based tmpdir rather than the tmpdir for every user.
        envStr = System.getProperty("java.io.tmpdir");
        if (envStr != null) {
            // Normalises the trailing separator, so "/tmp" becomes "/tmp/" where the separator is
            // "/".
            if (!envStr.endsWith(File.separator)) {
                tempDirStr = envStr + File.separator;
            }
            else {
                tempDirStr = envStr;
            }
        }
        else {
            tempDirStr = "./";
        }

        // Initialize FMS_HOME directory path
        envStr = System.getProperty("fms.home");
        if (envStr != null) {
            fmsHomeDirStr = envStr;
        }
        else {
            throw new UnsupportedOperationException("FMS_HOME/fms.home is required...");
        }

        String javaHomeStr;
        // Initialize JAVA_HOME directory path
        envStr = System.getProperty("java.home");
        if (envStr != null) {
            javaHomeStr = envStr;
        }
        else {
            throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
        }

        // Initialize configuration file directory path
        envStr = System.getProperty("fms.base.src.dir");
        if (envStr != null) {
            // Without fms.base.src.dir the path is resolved against the current working directory
            // through new File("").getAbsolutePath().
            configFileDirStr = envStr
                    + "/FMSServerCache/testsrc/com/teamcenter/fms/servercache/verifyfileexists/";
        }
        else {
            configFileDirStr = new File("").getAbsolutePath()
                    + "/testsrc/com/teamcenter/fms/servercache/verifyfileexists/";
        }

        // Initialize Scratch test directory
        envStr = System.getProperty("fmstest.testfile.dir");
        // fmstest.testfile.dir takes precedence over FMS_TESTFILE_DIR; if neither is set the test
        // cannot run.
        if (envStr != null) {
            testDirStr = envStr;
            if (!testDirStr.endsWith("/")) {
                testDirStr += "/";
            }
        }
        else {
            // try test property
            envStr = System.getProperty("FMS_TESTFILE_DIR");
            if (envStr != null) {
                testDirStr = envStr;
                if (!testDirStr.endsWith("/")) {
                    testDirStr += "/";
                }
            }
            else {
                throw new UnsupportedOperationException(
                        "fmstest.testfile.dir property for scratch directory is required...");
            }
        }

        // Check for existence of fmsHomeDir
        File fmsHomeDir = new File(fmsHomeDirStr);
        if (!fmsHomeDir.exists() || !fmsHomeDir.isDirectory()) {
            throw new UnsupportedOperationException("The required directory, " + fmsHomeDirStr
                    + ", does not exist.");
        }

        // Check for existence of tempDir
        File tempDir = new File(tempDirStr);
        if (!tempDir.exists() || !tempDir.isDirectory()) {
            throw new UnsupportedOperationException("The required directory, " + tempDirStr
                    + ", does not exist.");
        }

        // Check for existence of configFileDir
        File configDir = new File(configFileDirStr);
        if (!configDir.exists() || !configDir.isDirectory()) {
            throw new UnsupportedOperationException("The required directory, " + configFileDirStr
                    + ", does not exist.");
        }

        // javaHomeStr is used only here, to build the launcher.
        launcher = new FSCLauncher(javaHomeStr, fmsHomeDirStr, configFileDirStr);
    }

    protected void setUp() throws Exception {
        super.setUp();
    }

    protected void tearDown() throws Exception {
        super.tearDown();
        
        // The test itself stops only fsc_m1, so the other servers are stopped here, and this also
        // runs when an assertion fails midway.
        launcher.stopAllServers();

        cleanupNow();
    }

    /**
     * Drains the list from the front; an entry is removed even if its file is missing or delete
     * fails, so the loop always ends with the list empty.
     */
    private void cleanupNow() {
        File file;
        
        while(cleanupFiles.isEmpty() == false) {
            file = new File((String) cleanupFiles.remove(0));
            if (file.exists()) {
                file.delete();
            }
        }
    }
    
    public void testVerifyFileExists() {
        final String servers[] = new String[] {
                FSCM1_URI, FSCS5_URI, FSCM2_URI, FSCM3_URI };

        // The command is addressed to fsc_m2 by id while the server it is sent to varies per
        // query.
        final String targetFSCID = FSCM2;
        final InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(false);

        boolean result;
        // One-element out arrays passed to send; the test reads the reply from results[0] after
        // each call.
        final String results[] = new String[1];
        final String results2[] = new String[1];
        
        // Passed to upload as the destination white list and left null.
        final String destinationWhiteList = null;
        
        // copy all the config files from test to fmsHomeDir
        launcher.setConfigFileDirStr(fmsHomeDirStr);
        // From here the launcher reads configs from the FMS home directory; all four master files
        // are copies of the same master config under per-server names.
        copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/'
                + FSCM1_MASTERFILE);
        copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/'
                + FSCS5_MASTERFILE);
        copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/'
                + FSCM2_MASTERFILE);
        copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/'
                + FSCM3_MASTERFILE);
        copyFile(configFileDirStr + '/' + FSCM1_CONFIG, fmsHomeDirStr + '/'
                + FSCM1_CONFIG);
        copyFile(configFileDirStr + '/' + FSCS5_CONFIG, fmsHomeDirStr + '/'
                + FSCS5_CONFIG);
        copyFile(configFileDirStr + '/' + FSCM2_CONFIG, fmsHomeDirStr + '/'
                + FSCM2_CONFIG);
        copyFile(configFileDirStr + '/' + FSCM3_CONFIG, fmsHomeDirStr + '/'
                + FSCM3_CONFIG);
        
        // launch all the servers
        assertTrue("failed to launch m1", launcher.startServer(FSCM1_MASTERFILE, FSCM1, FSCM1_URI));
        assertTrue("failed to launch s5", launcher.startServer(FSCS5_MASTERFILE, FSCS5, FSCS5_URI));
        assertTrue("failed to launch m2", launcher.startServer(FSCM2_MASTERFILE, FSCM2, FSCM2_URI));
        assertTrue("failed to launch 3", launcher.startServer(FSCM2_MASTERFILE, FSCM3, FSCM3_URI));

        System.out.println("\n\n*** Servers verified running ***\n");
        
        // initialize uploader
        try {
            // Initialised with all four URIs; an FSCException here prints its localized message
            // and fails the test.
            uploader.init(null, servers, null);

        }
        catch (FSCException e) {
            if (SHOW_EXCEPTION_LOCALIZATION) {
                System.out.println("Localized FSCException: " + e.getMessage());

            }
            fail("uploader.init() should not have failed");
        }

        // ensure Verify File Exists returns false
        String cmd = targetFSCID + adminVerifyFileExists;
        
        // The leading null makes sendCommand pass no server list; every other entry sends the same
        // command to that single server.
        final String[] targetServers = { null, FSCM1_URI, FSCS5_URI, FSCM2_URI, FSCM3_URI };
        for (String targetFSC : targetServers) {
            result = sendCommand(uploader, targetFSC, cmd, results, results2);
            if (result) {
                System.out.println("\nVerify File Exists return string before upload:\n" + results[0]);
                // The flag is the text before the first "=": a reply "false=x" splits to {"false",
                // "x"}, and a reply with no "=" keeps the whole string as element 0.
                String[] fileExists = results[0].split("=");
                assertTrue("Verify File Exists", fileExists[0].equals("false"));
            }
            else {
                fail(adminVerifyFileExists + " should not have failed.");
            }
        }

        final InterfaceFSCWholeFileIOProgress iface = new NoOpProgressIndicator(); // no progress display
        final String bfullpathup = testDirStr + srcFileName16KB;
        final String destfile = "Verify" + srcFileName16KB;
        // Registered before the upload so tearDown deletes testDirStr + destfile even if a later
        // step fails.
        cleanupFiles.add(testDirStr + destfile);

        String result2;
        try {
            // The write ticket names destfile, matching the command's relativepath, so the later
            // queries concern this upload.
            final String uploadTicket = 
                genTempWriteTicket("v100", destfile, DEFAULT_EXPIRE_TIME, BINARY);
            // The returned string is only printed; upload failure is detected through the caught
            // exceptions.
            result2 = uploader.upload(defaultPolicy, iface, null, servers,
                    uploadTicket, bfullpathup, destinationWhiteList);
            System.out.println("result=>"+result2);
        }
        catch (FileNotFoundException e1) {
            fail("Unexpected FileNotFoundException. "+e1.getMessage());
        }
        catch (FSCException e1) {
            fail("Unexpected FSCException. "+e1.getMessage());
        }
        
        // Same targets as before the upload; each must now report true.
        final String[] targetServers2 = { null, FSCM1_URI, FSCS5_URI, FSCM2_URI, FSCM3_URI};
        for (String targetFSC : targetServers2) {
            result = sendCommand(uploader, targetFSC, cmd, results, results2);
            if (result) {
                System.out.println("\nVerify File Exists return string after upload:\n" + results[0]);
                String[] fileExists = results[0].split("=");
                assertTrue("Verify File Exists", fileExists[0].equals("true"));
            }
            else {
                fail(adminVerifyFileExists + " should not have failed.");
            }
        }
        
        // stop one of the servers - FSC_m1
        launcher.stopServerByID(FSCM1);

        // FSCM1_URI is left out because that server is stopped; the remaining servers and the send
        // without a server list must still report true.
        final String[] targetServers3 = { null, FSCS5_URI, FSCM2_URI, FSCM3_URI};
        for (String targetFSC : targetServers3) {
            result = sendCommand(uploader, targetFSC, cmd, results, results2);
            if (result) {
                System.out.println("\nVerify File Exists return string after upload with FSCM1 down:\n" + results[0]);
                String[] fileExists = results[0].split("=");
                assertTrue("Verify File Exists", fileExists[0].equals("true"));
            }
            else {
                fail(adminVerifyFileExists + " should not have failed.");
            }
        }

        System.out.println("\nend of testVerifyFileExists");
    }

    /**
     * Returns null when fileName is null; otherwise returns the ticket string from
     * TestTicketFactory.
     */
    private static String genTempWriteTicket(final String type, final String fileName,
            final long expireMin, final boolean isbinary) {
        String ticket = null;

        if (fileName != null) {
            ticket = TestTicketFactory.getWriteTicketForFile(type, fileName, expireMin, isbinary);
        }

        return ticket;
    }
    
    /**
     * Wraps cmd in a v100 ticket string from FSCTicketv100 and URL-encodes it with URLUTF8Encoder
     * before it is sent.
     */
    private static String genTempAdminTicket(final String cmd) {
        String ticketStr = URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString("v100", "",
                "fms.teamcenter.com", "nouser", 2L, "9", "T", "myvol", cmd));
        return ticketStr;
    }
    
    /**
     * A null server becomes a null server list and any other server a one-element array. Success
     * means send threw no FSCException; on that exception the localized message is printed and
     * false is returned. Each call generates a fresh admin ticket.
     */
    private static boolean sendCommand(InterfaceFSCWholeFileIO uploader, String server, String cmd , String[] results, String[] results2) {
        
        String[] servers;
        if (server==null) {
            servers=null;
        }
        else {
            servers= new String[] {server};
        }
        
        try {
            String ticket = genTempAdminTicket(cmd);
            uploader.send(servers, ticket, results, results2);
        }
        catch (FSCException e) {
            if (SHOW_EXCEPTION_LOCALIZATION) {
                System.out.println("Localized FSCException: " + e.getMessage());
            }
            return false;
        }
        return true;
    }
    
    private boolean copyFile(String src, String dst) {
        return copyFile(src, dst, null);
    }
    
    /**
     * Copies src to dst in chunks of FSCConstants.getBuffSize() bytes, then writes appendText as
     * UTF-8 when it is non-null. Returns false if a file cannot be opened or an IOException
     * occurs.
     */
    private boolean copyFile(String src, String dst, String appendText) {
        System.out.println("Copy " + src + " -> " + dst);

        OutputStream out = null;
        InputStream in = null;
        boolean rc = true;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);

            int len;
            byte[] buf = new byte[FSCConstants.getBuffSize()];
            // read returns -1 at end of stream, which ends the loop.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            
            // append optional text after the copied content
            if (appendText != null) {
                out.write(appendText.getBytes("UTF-8"));
            }
        }
        catch (FileNotFoundException e) {
            rc = false;
            e.printStackTrace();
        }
        catch (IOException e) {
            rc = false;
            e.printStackTrace();
        }
        finally {

            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output be closed.
            try {
                if (in != null) {
                    in.close();
                    in = null;
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (out != null) {
                    out.close();
                    out = null;
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }

        return rc;
    }
}
