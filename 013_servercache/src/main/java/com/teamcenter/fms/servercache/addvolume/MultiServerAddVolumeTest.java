/*
 * Integration test that starts seven file server cache processes from freshly copied configuration
 * files and sends admin commands to them. The commands are config report, reload, rollback,
 * preaddvolume and addvolume. Each command is wrapped in an encoded admin ticket by getAdminTicket
 * and sent through an uploader that is initialised with a server list ending at the s7 URI.
 * Comma-separated replies go through parse into a map keyed by server id, and assertResults checks
 * one column of every row except those of servers expected to be down. testConfigReload runs the
 * phases in a fixed order (master down, argument failures, adds, rollback): the master-down phase
 * restarts fsc_m2 for the later phases, and the rollback expects a start hash that the adds have
 * already changed. tearDown stops every launched server and deletes the volume files queued in
 * cleanupFiles.
 */
package com.teamcenter.fms.servercache.addvolume;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.fscadmin.FSCAdmin;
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
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

/**
 * Verification test cases.
 *
 */
@SuppressWarnings("unchecked")
public class MultiServerAddVolumeTest extends TestCase
{
    /**
     * Always ends with the platform separator, so the volume roots at the end of the constructor
     * can be built by plain concatenation.
     */
    private final String tempDirStr;
    /**
     * Directory that receives the copied configuration files; after setConfigFileDirStr in
     * testConfigReload the launcher reads its files from here. Paths into it are joined with '/'.
     */
    private final String fmsHomeDirStr;
    /**
     * Source configuration directory, built from fms.base.src.dir plus a fixed relative path; the
     * branches below make it end in exactly one '/'.
     */
    private final String configFileDirStr;
    /**
     * Starts and stops the server processes; created in the constructor and shared by the test
     * phases and tearDown.
     */
    private final FSCLauncher launcher;
    /**
     * Raw list of path strings to delete in tearDown. It is filled only by internalTestAdd and
     * drained front to back by cleanupNow, so each file must be queued before its directory.
     */
    private final ArrayList cleanupFiles = new ArrayList();
    
    /**
     * Names of the per-server copies of the master configuration; each copy is written from
     * MASTERCONFIG1 and its name is passed to startServer.
     */
    private static final String FSCM1_MASTERFILE = "fsc_m1master.xml";
    private static final String FSCM2_MASTERFILE = "fsc_m2master.xml";
    private static final String FSCM3_MASTERFILE = "fsc_m2master.xml";
    private static final String FSCS5_MASTERFILE = "fsc_s5master.xml";
    private static final String FSCS6_MASTERFILE = "fsc_s6master.xml";
    private static final String FSCS7_MASTERFILE = "fsc_s7master.xml";
    private static final String FSCS8_MASTERFILE = "fsc_s8master.xml";

    /**
     * Server ids. They are passed to startServer, used as the first path segment or fscid value of
     * admin commands, and appear as the row keys in parsed replies.
     */
    private static final String FSCM1 = "fsc_m1";
    private static final String FSCM2 = "fsc_m2";
    private static final String FSCM3 = "fsc_m3";
    private static final String FSCS5 = "fsc_s5";
    private static final String FSCS6 = "fsc_s6";
    private static final String FSCS7 = "fsc_s7";
    private static final String FSCS8 = "fsc_s8";
    
    /**
     * Source configuration file names in configFileDirStr; the server files are copied under the
     * same name into fmsHomeDirStr.
     */
    private static final String MASTERCONFIG1 = "fmsmaster_1.xml";
    private static final String FSCM1_CONFIG =  "fsc_m1.xml";
    private static final String FSCM2_CONFIG =  "fsc_m2.xml";
    private static final String FSCM3_CONFIG =  "fsc_m3.xml";
    private static final String FSCS5_CONFIG =  "fsc_s5.xml";
    private static final String FSCS6_CONFIG =  "fsc_s6.xml";
    private static final String FSCS7_CONFIG =  "fsc_s7.xml";
    private static final String FSCS8_CONFIG =  "fsc_s8.xml";

    
    /**
     * Listen URIs given to startServer. Only the s7 URI is in the uploader's server list, and the
     * m1 URI is queried directly for the baseline hash.
     */
    private static final String FSCM1_URI = "http://localhost:5551";
    private static final String FSCM2_URI = "http://localhost:5552";
    private static final String FSCM3_URI = "http://localhost:5553";
    private static final String FSCS5_URI = "http://localhost:5555";
    private static final String FSCS6_URI = "http://localhost:5556";
    private static final String FSCS7_URI = "http://localhost:5557";
    private static final String FSCS8_URI = "http://localhost:5558";
    
    private static final boolean SHOW_EXCEPTION_LOCALIZATION = true;

    /**
     * Marker file name sent with every preaddvolume command; its path inside each new volume root
     * is queued for deletion.
     */
    private static final String MARKERFILENAME = "1afd45ffd8011a32c517_marker.dat";
    
    /**
     * Volume roots under the temp directory used by the add cases; they and their marker files are
     * queued in cleanupFiles so tearDown removes them.
     */
    private final String goodVolumeStr;
    /**
     * Not a full path: it holds the separator followed by a directory name, so it is meant to be
     * appended to goodVolumeStr.
     */
    private final String goodVolumeStrSubDir;
    private final String goodFSVolumeStr;
    private final String goodLBVolumeStr;
    private final String goodLBFSGVolumeStr;
    
    
    /**
     * Reads the required system properties and checks the directories, throwing
     * UnsupportedOperationException as soon as one is missing so no server is launched without a
     * usable environment. JUnit builds one instance per test method, so this runs before each
     * test.
     */
    public MultiServerAddVolumeTest(String name)
    {
        super(name);
        FMSConfigManager.init();
        
        String envStr = null;
        // The temp directory receives the volume roots that the add phase creates.
        envStr = System.getProperty("java.io.tmpdir");
        if (envStr == null)
        {
            throw new UnsupportedOperationException("java.io.tmpdir is required...");
        }
        // Normalising the trailing separator here lets the volume roots below append names
        // directly, with no doubled or missing separator.
        if (envStr.endsWith(File.separator))
        {
            this.tempDirStr = envStr;
        }
        else
        {
            this.tempDirStr = envStr + File.separator;
        }
        
        // Taken as given, with no separator normalisation; later paths append '/' to it.
        envStr = System.getProperty("fmstest.home");
        if (envStr == null)
        {
            throw new UnsupportedOperationException("FMS_HOME/fmstest.home is required...");
        }
        else 
        {
            this.fmsHomeDirStr = envStr;
        }
        
        // Used only as the first argument to FSCLauncher.
        envStr = System.getProperty("java.home");
        String javaHomeStr;
        if (envStr == null)
        {
            throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
        }
        else 
        {
            javaHomeStr = envStr;
        }
        
        // Fixed location of this test's configuration files relative to the source base; it
        // already ends in '/'.
        String multiServerAddVolumeTest = "FMSServerCache/testsrc/com/teamcenter/fms/servercache/addvolume/";
        envStr = System.getProperty("fms.base.src.dir");
        if (envStr == null)
        {
            throw new UnsupportedOperationException("fms.base.src.dir is required...");
        }
        else if (envStr.endsWith("/"))
        {
            this.configFileDirStr = envStr + multiServerAddVolumeTest;
        }
        else 
        {
            this.configFileDirStr = envStr + "/" + multiServerAddVolumeTest;
        }
        
        File fmsHomeDir = new File(this.fmsHomeDirStr);
        File tempDir = new File(this.tempDirStr);
        File configDir = new File(this.configFileDirStr);
        
        // All three directories must exist before any file is copied or any server is started; a
        // plain file at one of these paths is rejected too.
        if (!tempDir.exists() || !tempDir.isDirectory()) 
        {
            throw new UnsupportedOperationException("The required directory " + tempDir + " does not exist...");
        }
        if (!fmsHomeDir.exists() || !fmsHomeDir.isDirectory()) 
        {
            throw new UnsupportedOperationException("The required directory " + fmsHomeDir + " does not exist...");
        }
        if (!configDir.exists() || !configDir.isDirectory()) 
        {
            throw new UnsupportedOperationException("The required directory " + configDir + " does not exist...");
        }
                
        this.goodVolumeStr = this.tempDirStr+"addvolume.fsc.test";
        // Takes the last character of tempDirStr, which is the separator, and adds a name. With
        // tempDirStr "/tmp/", goodVolumeStr is "/tmp/addvolume.fsc.test", and
        // goodVolumeStr+goodVolumeStrSubDir is
        // "/tmp/addvolume.fsc.test/addvolume.fsc.test2.subdir", a root nested in the first volume.
        this.goodVolumeStrSubDir = this.tempDirStr.charAt(this.tempDirStr.length()-1)+"addvolume.fsc.test2.subdir";
        this.goodFSVolumeStr = this.tempDirStr+"addvolume.fsg.test";
        this.goodLBVolumeStr = this.tempDirStr+"addvolume.lb.test";
        this.goodLBFSGVolumeStr = this.tempDirStr+"addvolume.fsg.lb.test";
        
        // The launcher starts with the source directory; testConfigReload redirects it to the home
        // directory that holds the refreshed copies.
        launcher = new FSCLauncher(javaHomeStr, this.fmsHomeDirStr, this.configFileDirStr);
	}

	/**
	 * JUnit calls this even after a failed assertion, so servers left running by a test that
	 * stopped partway are still stopped and queued files still removed.
	 */
	@Override
	protected void tearDown() throws Exception
    {
        super.tearDown();
        // Servers are stopped before files are deleted, so no running server still uses a volume
        // directory when it is removed.
        launcher.stopAllServers();
        cleanupNow();
    }
    
    /**
     * Empties cleanupFiles in insertion order. Paths that no longer exist are skipped, and the
     * result of delete is not checked, so a directory that still holds files is left in place
     * without an error.
     */
    private void cleanupNow()
    {
        while (!cleanupFiles.isEmpty())
        {
            // remove(0) consumes the queue, so a second call finds it empty and deletes nothing.
            File file = new File((String)cleanupFiles.remove(0));
            if (file.exists())
            {
                file.delete();
            }
        }
        // cleanupFiles is empty now
    }
    
    /**
     * Rows for these ids are skipped by assertResults; fsc_s9 is never started by this test.
     */
    private final List<String> defaultDownFSCs = Arrays.asList(new String[] {"fsc_s9"});

    /**
     * Enterprise id placed in every addvolume and preaddvolume command except the case that tests
     * an unknown enterprise.
     */
    private static final String X100_SITEID = "fms.teamcenter.com";
    private static final String M050_SITEID = "fms.teamcenter.comxxyyyyyyyyyyzzzzzz";

    /**
     * Long test method to verify the config report, reload, preaddvolume, addvolume
     * and rollback admin requests across multiple FSCs.
     */
    public void testConfigReload()
    {
        String assignedFSCUri = FSCS7_URI;
        // Every admin command below starts with this id as its first path segment, so the commands
        // are addressed to fsc_s6 while the uploader connects through its server list.
        String targetFSCID = FSCS6;

        // The first three entries are malformed: no scheme, an unresolvable host, a non-numeric
        // port. So sends succeed only if the uploader gets past them to the s7 URI in the last
        // slot.
        String[] servers = new String[] 
        {
            "noprotocol",
            "http://badserver",
            "http://127.0.0.1:badport",
            FSCS7_URI
        };
        
        InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(false);
        // Reused for each direct FSCAdmin reply, so it is reset before every use.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(FSCConstants.getBuffSize());
        
        // From here on startServer finds its master files in fmsHomeDirStr, where the copies below
        // are written.
        launcher.setConfigFileDirStr(this.fmsHomeDirStr);
        
        // refresh server config from src source copy
        copyFile (this.configFileDirStr+'/'+MASTERCONFIG1, this.fmsHomeDirStr+'/'+FSCM1_MASTERFILE);
        copyFile (this.configFileDirStr+'/'+MASTERCONFIG1, this.fmsHomeDirStr+'/'+FSCM2_MASTERFILE);
        copyFile (this.configFileDirStr+'/'+MASTERCONFIG1, this.fmsHomeDirStr+'/'+FSCM2_MASTERFILE);
        copyFile (this.configFileDirStr+'/'+MASTERCONFIG1, this.fmsHomeDirStr+'/'+FSCS5_MASTERFILE);
        copyFile (this.configFileDirStr+'/'+MASTERCONFIG1, this.fmsHomeDirStr+'/'+FSCS6_MASTERFILE);
        copyFile (this.configFileDirStr+'/'+MASTERCONFIG1, this.fmsHomeDirStr+'/'+FSCS7_MASTERFILE);
        copyFile (this.configFileDirStr+'/'+MASTERCONFIG1, this.fmsHomeDirStr+'/'+FSCS8_MASTERFILE);
        
        // Each server's own configuration is copied unchanged under its original name, so every
        // run starts from the source state whatever earlier runs did to these files.
        copyFile (this.configFileDirStr+'/'+FSCM1_CONFIG, this.fmsHomeDirStr+'/'+FSCM1_CONFIG);
        copyFile (this.configFileDirStr+'/'+FSCM2_CONFIG, this.fmsHomeDirStr+'/'+FSCM2_CONFIG);
        copyFile (this.configFileDirStr+'/'+FSCM3_CONFIG, this.fmsHomeDirStr+'/'+FSCM3_CONFIG);
        copyFile (this.configFileDirStr+'/'+FSCS5_CONFIG, this.fmsHomeDirStr+'/'+FSCS5_CONFIG);
        copyFile (this.configFileDirStr+'/'+FSCS6_CONFIG, this.fmsHomeDirStr+'/'+FSCS6_CONFIG);
        copyFile (this.configFileDirStr+'/'+FSCS7_CONFIG, this.fmsHomeDirStr+'/'+FSCS7_CONFIG); 
        copyFile (this.configFileDirStr+'/'+FSCS8_CONFIG, this.fmsHomeDirStr+'/'+FSCS8_CONFIG);
        
        // A false return fails the test at once; tearDown still stops the servers that did start.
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
            // A failure here is turned into a test failure, because none of the later sends can
            // work without an initialised uploader.
            uploader.init(null, servers, null);
        }
        catch (FSCException e)
        {
            System.out.println("Localized FSCException: "+e.getMessage());
            fail("uploader.init() should not have failed");
        }
        
        System.out.println("\n\n*** Getting original hash ***\n");
        baos.reset();
        // Asks m1 directly for its configuration hash; the trimmed reply becomes the baseline that
        // the report, reload and rollback checks compare against.
        FSCAdmin.invoke(FSCM1_URI, "./config/hash", null, baos);
        String originalHash = baos.toString().trim();
        System.out.println("Original hash: '"+originalHash+"'");
        
        // One-element out-parameters: send writes the reply text into msg1[0], which the test
        // parses. msg2 is never read. Both arrays are reused across commands, so after a failed
        // send msg1[0] may still hold an earlier reply.
        String[] msg1 = new String[1];
        String[] msg2 = new String[1];
        
        System.out.println("\n\n*** starting config report ***\n");
        
        // Command format is the target id followed by the admin path; getAdminTicket wraps it in
        // an encoded ticket.
        String cmd = targetFSCID+"/config/report";
        try 
        {
            String ticket = getAdminTicket(cmd);
            uploader.send(null, ticket, msg1, msg2);
        }
        catch (FSCException e)
        {
            System.out.println("Localized FSCException: "+e.getMessage());
            fail(cmd+" should not have failed.");
        }
        String configReport = msg1[0];
        // Rows become map entries keyed by the server id in column 0, so assertResults checks one
        // row per server.
        Map configReportMap = parse(configReport);
        System.out.println("Result ("+cmd+")\n"+configReport+'\n'+configReportMap+'\n');

        // For the report, column 1 of every row is compared with the baseline hash and column 3
        // with "ok"; all live servers must agree before any change is made.
        assertResults("hashes should be equal", configReportMap, originalHash, 1, true, defaultDownFSCs);
        assertResults("results should be ok", configReportMap, "ok",3, true, defaultDownFSCs);
        
        // ----------------------------------------------------------------------------------------
        
        System.out.println("\n\n*** sending to FSC that does not exist ***\n");

        // An id that matches no configured server.
        cmd = "bogusfsc/config/report";
        try 
        {
            String ticket = getAdminTicket(cmd);
            uploader.send(null, ticket, msg1, msg2);
            // fail() throws an AssertionFailedError, which the catch for FSCException below does
            // not catch, so a send that succeeds ends the test.
            fail(cmd+" should have failed.");
        }
        catch (FSCException e)
        {
            System.out.println("Localized FSCException: "+e.getMessage());
            // Both the code and the index are checked; index 0 is expected for every single-error
            // reply in this test.
            assertEquals("Unexpected error code", FSCConstants.ERROR_ADMIN_FSC_NOT_FOUND_1.errorCode, e.getErrorCode());
            assertEquals("Unexpected error index", 0, e.getErrorIndex());
        }

        // ----------------------------------------------------------------------------------------
        
        System.out.println("\n\n*** starting reload all ***\n");

        // config reload all
        cmd = "fsc_s6/config/reload/all";
        try 
        {
            // reload/all sent to fsc_s6; the reply has one row per server.
            String ticket = getAdminTicket(cmd);
            uploader.send(null, ticket, msg1, msg2);
        }
        catch (FSCException e)
        {
            System.out.println("Localized FSCException: "+e.getMessage());
            fail(cmd+" should not have failed.");
        }
        String reloadall = msg1[0];
        Map reloadallMap = parse(reloadall);
        System.out.println("Result ("+cmd+")\n"+reloadall+'\n'+reloadallMap+'\n');

        // Reloading an unchanged configuration must leave the hash as it was, so both column 1 and
        // column 2 must equal the baseline.
        assertResults("start hashes should be equal", reloadallMap, originalHash, 1, true, defaultDownFSCs);
        assertResults("end hashes should be equal", reloadallMap, originalHash, 2, true, defaultDownFSCs);
        assertResults("results should be ok", reloadallMap, "ok",3, true, defaultDownFSCs);
        
        // ----------------------------------------------------------------------------------------
        
        System.out.println("\n\n*** starting reload slaves ***\n");

        // config reload slaves
        cmd = "fsc_s6/config/reload/slaves";
        try 
        {
            String ticket = getAdminTicket(cmd);
            uploader.send(null, ticket, msg1, msg2);
        }
        catch (FSCException e)
        {
            System.out.println("Localized FSCException: "+e.getMessage());
            fail(cmd+" should not have failed.");
        }
        String reloadslaves = msg1[0];
        Map reloadslavesMap = parse(reloadslaves);
        System.out.println("Result ("+cmd+")\n"+reloadslaves+'\n'+reloadslavesMap+'\n');

        // Same checks as reload/all: the configuration has not changed, so both hash columns must
        // equal the baseline.
        assertResults("start hashes should be equal", reloadslavesMap, originalHash, 1, true, defaultDownFSCs);
        assertResults("end hashes should be equal", reloadslavesMap, originalHash, 2, true, defaultDownFSCs);
        assertResults("results should be ok", reloadslavesMap, "ok",3, true, defaultDownFSCs);

        // ----------------------------------------------------------------------------------------
        
        System.out.println("\n\n*** show config before addvolume ***\n");

        // Plain config request; its reply is only printed, giving a before-image to compare with
        // the after-add output.
        cmd = "fsc_s6/config";
        try 
        {
            String ticket = getAdminTicket(cmd);
            uploader.send(null, ticket, msg1, msg2);
        }
        catch (FSCException e)
        {
            System.out.println("Localized FSCException: "+e.getMessage());
            fail(cmd+" should not have failed.");
        }
        String config1 = msg1[0];
        System.out.println("Result ("+cmd+")\n"+config1);
        
        // ----------------------------------------------------------------------------------------
        
        internalTestWithMasterDown(targetFSCID, uploader, originalHash);
        
        // ----------------------------------------------------------------------------------------
        
        internalTestArgumentFailures(targetFSCID, uploader);
        
        // ----------------------------------------------------------------------------------------
        
        internalTestAdd(targetFSCID, uploader, originalHash);
        
        // ----------------------------------------------------------------------------------------
        
        internalTestRollback(targetFSCID, uploader, originalHash);
        
        // ----------------------------------------------------------------------------------------
        
        System.out.println("\n\n*** done ***\n");

        // tearDown stops all servers again after this, and cleans up the queued volume files.
        launcher.stopAllServers();
    }
    
    /**
     * Checks column assertcol of every parsed row whose key is not in expectedDownFSCs. With equal
     * true the value must match assertvalue, with false it must differ. Example: equal false,
     * assertcol 2, and a row whose column 2 equals currentHash fails. An empty map passes, and a
     * row with too few columns throws IndexOutOfBoundsException.
     */
    private void assertResults(String desc, Map results, String assertvalue, int assertcol, boolean equal, List expectedDownFSCs)
    {
        Iterator it = results.entrySet().iterator();
        while(it.hasNext())
        {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            
            List values = (List) entry.getValue();
            String value = (String) values.get(assertcol);
            // Down servers are skipped because their rows, if present, cannot report the expected
            // hash or status.
            if (!expectedDownFSCs.contains(key))
            {
                assertTrue(desc+": "+values, assertvalue.equals(value) == equal);
            }
        }
    }

    /**
     * Runs after internalTestAdd. It first checks that an unknown hash is rejected, then rolls
     * fsc_s6's configuration back to the baseline.
     */
    private void internalTestRollback(String targetFSCID, InterfaceFSCWholeFileIO uploader, String originalHash)
    {

        String[] msg1 = new String[1];
        String[] msg2 = new String[1];
        
        System.out.println("\n\n*** starting rollback with bad hash ***\n");

        // Prefixing "bad" yields a hash that matches no stored configuration.
        String cmd = targetFSCID+"/config/rollback/bad"+originalHash;
        try 
        {
            String ticket = getAdminTicket(cmd);
            uploader.send(null, ticket, msg1, msg2);
            fail(cmd+" should have failed.");
        }
        catch (FSCException e)
        {
            System.out.println("Localized FSCException: "+e.getMessage());
            // An unknown hash is reported as a failure to create the new configuration file, not
            // as an argument error.
            assertEquals("Unexpected error code", FSCConstants.ERROR_CREATING_NEW_CONFIGURATION_FILE.errorCode, e.getErrorCode());
            assertEquals("Unexpected error index", 0, e.getErrorIndex());
        }
        // Fresh arrays are used in this method, so msg1[0] is still null here unless send wrote a
        // reply before throwing.
        String rollbackfail = msg1[0];
        System.out.println("Result ("+cmd+")\n"+rollbackfail);
        
        // ----------------------------------------------------------------------------------------

        System.out.println("\n\n*** starting rollback ***\n");

        // rollback the target FSC to originalHash
        cmd = targetFSCID+"/config/rollback/"+originalHash;
        try 
        {
            String ticket = getAdminTicket(cmd);
            uploader.send(null, ticket, msg1, msg2);
        }
        catch (FSCException e)
        {
            System.out.println("Localized FSCException: "+e.getMessage());
            fail(cmd+" should not have failed.");
        }
        // The rollback reply has the same start hash, end hash and status columns as the reload
        // replies.
        String rollback = msg1[0];
        Map rollbackMap = parse(rollback);
        System.out.println("Result ("+cmd+")\n"+rollback+'\n'+rollbackMap+'\n');
        // Column 1 must differ from the baseline because the adds changed the configuration;
        // column 2 must equal the baseline once the rollback is done.
        assertResults("start hashes should be equal", rollbackMap, originalHash, 1, false, defaultDownFSCs);
        assertResults("end hashes should be equal", rollbackMap, originalHash, 2, true, defaultDownFSCs);
        assertResults("results should be ok", rollbackMap, "ok", 3, true, defaultDownFSCs);
    }

    /**
     * Runs each add case in turn, each as a preaddvolume, an addvolume and a report. currentHash
     * carries the hash produced by one add into the next, so each add must start where the
     * previous one ended.
     */
    private void internalTestAdd(String targetFSCID, InterfaceFSCWholeFileIO uploader, 
            String originalHash)
    {
        String[] msg1 = new String[1];
        String[] msg2 = new String[1];

        String cmd;
        // Starts at the baseline; updated after every successful addvolume.
        String currentHash = originalHash;
        String preadd;
        String add10;
        Map addMap;
        String ticket;


        // ----------------------------------------------------------------------------------------
        
        // preadd
        
        cleanupFiles.add(goodVolumeStr+"/"+MARKERFILENAME);
        // Marker files are queued before their directories and the nested root before its parent,
        // so cleanupNow removes them in a workable order.
        cleanupFiles.add(goodVolumeStr+goodVolumeStrSubDir+"/"+MARKERFILENAME);
        cleanupFiles.add(goodFSVolumeStr+"/"+MARKERFILENAME);
        cleanupFiles.add(goodLBVolumeStr+"/"+MARKERFILENAME);
        cleanupFiles.add(goodLBFSGVolumeStr+"/"+MARKERFILENAME);
        
        // Nested root queued ahead of goodVolumeStr, so it is removed while the parent can still
        // be emptied.
        cleanupFiles.add(goodVolumeStr+goodVolumeStrSubDir);
        cleanupFiles.add(goodVolumeStr);
        cleanupFiles.add(goodFSVolumeStr);
        cleanupFiles.add(goodLBVolumeStr);
        cleanupFiles.add(goodLBFSGVolumeStr);
        
        // Name/value pairs selecting the owner of the new volume: three cases use fscid fsc_m2,
        // one a filestoregroupid, one another filestoregroupid and one a loadbalancerid. Every
        // case ends with ';' so more pairs can be appended directly. The second root is nested in
        // the first, and the third reuses the first root under a new volume id.
        String[] addvolumecases = new String[] {
                "fscid="+FSCM2+";"+"volumeid=fsc.addedvol;" + "root="+goodVolumeStr+";",
                "fscid="+FSCM2+";"+"volumeid=fsc.addedvol2;" + "root="+goodVolumeStr+goodVolumeStrSubDir+";",
                "fscid="+FSCM2+";"+"volumeid=fsc.addedvol3;" + "root="+goodVolumeStr+";",
                "filestoregroupid=fsg.for.fsc;"+"volumeid=fsg.for.fsc.addedvol;" + "root="+goodFSVolumeStr+";",
                "filestoregroupid=fsg.for.lb;"+"volumeid=fsg.for.lb.addedvol;" + "root="+goodLBFSGVolumeStr+";",
                "loadbalancerid=lb.with.volume;"+"volumeid=lb.with.volume.addedvol;" + "root="+goodLBVolumeStr+";", 
        };
        
        // Parallel to addvolumecases by index; each value already ends with ';'. Only the third
        // case, whose root is the same directory as the first case's, sends T.
        String[] skipsubdirvalues = new String[] {
                "F;",
                "F;",
                "T;",
                "F;",
                "F;",
                "F;",
        };

        // Each iteration changes the configuration, so the cases depend on their order and on the
        // hash the previous case left.
        for (int i=0; i < addvolumecases.length; i++)
        {
            String addvolumecase = addvolumecases[i];
            String skipsubdirvalue = skipsubdirvalues[i];
            
            System.out.println("\n\n*** starting preadd to "+addvolumecase+ "***\n");

            // For i = 0 this assembles
            // "fsc_s6/config/preaddvolume/nvargs/fscid=fsc_m2;volumeid=fsc.addedvol;root=<tmp>addvolume.fsc.test;skipsubdircheck=F;marker=<MARKERFILENAME>;enterpriseid=<X100_SITEID>".
            // enterpriseid is last and has no trailing ';'.
            cmd = targetFSCID+"/config/preaddvolume/"
                +"nvargs/"
                + addvolumecase
                + "skipsubdircheck="+skipsubdirvalue
                + "marker="+MARKERFILENAME+";"
                + "enterpriseid="+X100_SITEID;            
            try 
            {
                ticket = getAdminTicket(cmd);
                uploader.send(null, ticket, msg1, msg2);
            }
            catch (FSCException e)
            {
                System.out.println("Localized FSCException: "+e.getMessage());
                fail(cmd+" should not have failed.");
            }
            // The preadd reply is only printed; this step counts as passed when send does not
            // throw.
            preadd = msg1[0];
            System.out.println("Result ("+cmd+")\n"+preadd);

            System.out.println("\n\n*** starting add to "+addvolumecase+" ***\n");

            // config addvolume
            cmd = targetFSCID+"/config/addvolume/"
                    +"nvargs/"
                    + addvolumecase
                    + "enterpriseid="+X100_SITEID;
            try 
            {
                ticket = getAdminTicket(cmd);
                uploader.send(null, ticket, msg1, msg2);
            }
            catch (FSCException e)
            {
                System.out.println("Localized FSCException: "+e.getMessage());
                fail(cmd+" should not have failed.");
            }
            // Addvolume carries the same case pairs but no marker or skipsubdircheck pair.
            add10 = msg1[0];
            addMap = parse(add10);
            System.out.println("Result ("+cmd+")\n"+add10+'\n'+addMap+'\n');
            // Column 1 must equal the hash left by the previous step, and column 2 must hold a new
            // one, showing that the add changed every live server's configuration.
            assertResults("start hashes should be equal", addMap, currentHash, 1, true, defaultDownFSCs);
            assertResults("end hashes should not be equal", addMap, currentHash, 2, false, defaultDownFSCs);
            assertResults("results should be ok", addMap, "ok", 3, true, defaultDownFSCs);
            // Takes the new hash from m1's row. A reply without an fsc_m1 row throws
            // NullPointerException here.
            currentHash = (String)((List)addMap.get(FSCM1)).get(2);
            
            // config report after addvolume
            
            System.out.println("\n\n*** starting config report after addvolume "+addvolumecase+" ***\n");
            
            // The report after the add must show the new hash in column 1 for every live server,
            // so all of them have picked up the change.
            cmd = targetFSCID+"/config/report";
            try 
            {
                ticket = getAdminTicket(cmd);
                uploader.send(null, ticket, msg1, msg2);
            }
            catch (FSCException e)
            {
                System.out.println("Localized FSCException: "+e.getMessage());
                fail(cmd+" should not have failed.");
            }
            String configReport = msg1[0];
            Map configReportMap = parse(configReport);
            System.out.println("Result ("+cmd+")\n"+configReport+'\n'+configReportMap+'\n');
    
            // config report after addvolume
            assertResults("hashes should be equal", configReportMap, currentHash, 1, true, defaultDownFSCs);
            // Every live server must still report "ok" after the change.
            assertResults("results should be ok", configReportMap, "ok",3, true, defaultDownFSCs);

            // ----------------------------------------------------------------------------------------
            
            System.out.println("\n\n*** show config after fsc addvolume "+addvolumecase+"***\n");
            // Printed only, as the after-image of the configuration for this case.
            cmd = targetFSCID+"/config";
            try 
            {
                ticket = getAdminTicket(cmd);
                uploader.send(null, ticket, msg1, msg2);
            }
            catch (FSCException e)
            {
                System.out.println("Localized FSCException: "+e.getMessage());
                fail(cmd+" should not have failed.");
            }
            String config2 = msg1[0];
            System.out.println("Result ("+cmd+")\n"+config2);
        }

        
    }

    /**
     * Sends malformed or unresolvable volume commands and checks the error code of each. The same
     * cases run for preaddvolume and then addvolume, and two cases that apply only to preaddvolume
     * follow. None of these commands is expected to change the configuration.
     */
    private void internalTestArgumentFailures(String targetFSCID, InterfaceFSCWholeFileIO uploader)
    {
        String[] msg1 = new String[1];
        String[] msg2 = new String[1];

        String cmd;
        
        // Command prefixes; the loop below runs every common case once per prefix.
        String[] modes = new String[] {
            // command prefix per addvolume mode
            targetFSCID+"/config/preaddvolume/"+"nvargs/",
            targetFSCID+"/config/addvolume/"+"nvargs/",
        };

        // Parallel to modes: true adds the marker and skipsubdircheck pairs that preaddvolume
        // takes.
        boolean[] isPreadd = new boolean[] {
            true,
            false,
        };

        for (int i=0; i < modes.length; i++)
        {
            String cmdprefix = modes[i];

            // name value pairs used by preaddvolume only
            String markerfilenvpair;
            String skipsubdirnvpair;

            // Only preaddvolume gets the extra pairs; for addvolume they are empty strings, so the
            // same concatenations serve both modes.
            if (isPreadd[i])
            {
                markerfilenvpair = "marker="+MARKERFILENAME+";";
                skipsubdirnvpair = "skipsubdircheck=T;";
            }
            else
            {
                markerfilenvpair = "";
                skipsubdirnvpair = "";
            }
            System.out.println("\n\n*** start internalTestArgumentFailures - "+cmdprefix+"***\n");
            
            System.out.println("\n\n*** starting invalid arguments - "+cmdprefix+" - too many args ***\n");
            
            // config addvolume with too many name value entries
            cmd = cmdprefix
                    +"fscid="+FSCM2+";"
                    + "root=d:\\volumes\\stu_newvol10;"
                    + markerfilenvpair
                    + skipsubdirnvpair
                    + "volumeid=1afd45ffd8011a32c517;"
                    + "something=bogus;"
                    + "something2=bogus2;"
                    + "enterpriseid="+X100_SITEID;
            try 
            {
                String ticket = getAdminTicket(cmd);
                uploader.send(null, ticket, msg1, msg2);
                // fail() throws an AssertionFailedError, not an FSCException, so it is not caught
                // below.
                fail(cmd+" should have failed.");
            }
            catch (FSCException e)
            {
                System.out.println("Localized FSCException: "+e.getMessage());
                // Two unknown pairs on top of a complete argument set: the expected code is the
                // command-not-found one, not an invalid-argument code.
                assertEquals("Unexpected error code", FSCConstants.ERROR_ADMIN_CMD_NOT_FOUND_1.errorCode, e.getErrorCode());
                assertEquals("Unexpected error index", 0, e.getErrorIndex());
            }
    
            System.out.println("\n\n*** starting invalid arguments - "+cmdprefix+" - too few args ***\n");
            
            // config addvolume with too few name value entries
            cmd = cmdprefix
                    + "root=d:\\volumes\\stu_newvol10;"
                    + markerfilenvpair
                    + "enterpriseid="+X100_SITEID;
            // Sent with only root, the marker for preaddvolume, and enterpriseid: no owner id, no
            // volumeid, no skipsubdircheck.
            try 
            {
                String ticket = getAdminTicket(cmd);
                uploader.send(null, ticket, msg1, msg2);
                fail(cmd+" should have failed.");
            }
            catch (FSCException e)
            {
                System.out.println("Localized FSCException: "+e.getMessage());
                // Too few pairs also yields the command-not-found code.
                assertEquals("Unexpected error code", FSCConstants.ERROR_ADMIN_CMD_NOT_FOUND_1.errorCode, e.getErrorCode());
                assertEquals("Unexpected error index", 0, e.getErrorIndex());
            }
    
            System.out.println("\n\n*** starting invalid arguments - "+cmdprefix+" - missing root ***\n");
            
            // config addvolume with missing root name value entry
            cmd = cmdprefix
                    +"fscid="+FSCM2+";"
                    + "xroot=d:\\volumes\\stu_newvol10;"
                    + markerfilenvpair
                    + skipsubdirnvpair
                    + "volumeid=1afd45ffd8011a32c517;"
                    + "enterpriseid="+X100_SITEID;
            // Same number of pairs as a valid command, but "xroot" replaces "root".
            try 
            {
                String ticket = getAdminTicket(cmd);
                uploader.send(null, ticket, msg1, msg2);
                fail(cmd+" should have failed.");
            }
            catch (FSCException e)
            {
                System.out.println("Localized FSCException: "+e.getMessage());
                // A misspelled key with a correct pair count yields the invalid-argument code,
                // unlike the wrong-count cases above.
                assertEquals("Unexpected error code", FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID.errorCode, e.getErrorCode());
                assertEquals("Unexpected error index", 0, e.getErrorIndex());
            }
    
            System.out.println("\n\n*** starting invalid arguments - "+cmdprefix+" - fsc does not exist ***\n");
            
            // config addvolume with non-existant fscid
            cmd = cmdprefix
                    +"fscid=badfscid;"
                    + "root=d:\\volumes\\stu_newvol10;"
                    + markerfilenvpair
                    + skipsubdirnvpair
                    + "volumeid=1afd45ffd8011a32c517;"
                    + "enterpriseid="+X100_SITEID;
            try 
            {
                String ticket = getAdminTicket(cmd);
                uploader.send(null, ticket, msg1, msg2);
                fail(cmd+" should have failed.");
            }
            catch (FSCException e)
            {
                System.out.println("Localized FSCException: "+e.getMessage());
                // An fscid that is not configured is a configuration error.
                assertEquals("Unexpected error code", FSCConstants.ERROR_CONFIGURATION_EXCEPTION.errorCode, e.getErrorCode());
                assertEquals("Unexpected error index", 0, e.getErrorIndex());
            }
       
            System.out.println("\n\n*** starting invalid arguments - "+cmdprefix+" - loadbalancer does not exist ***\n");
            
            // config addvolume with non-existant loadbalancerid
            cmd = cmdprefix
                    +"loadbalancerid=badloadbalancerid;"
                    + "root=d:\\volumes\\stu_newvol10;"
                    + markerfilenvpair
                    + skipsubdirnvpair
                    + "volumeid=1afd45ffd8011a32c517;"
                    + "enterpriseid="+X100_SITEID;
            try 
            {
                String ticket = getAdminTicket(cmd);
                uploader.send(null, ticket, msg1, msg2);
                fail(cmd+" should have failed.");
            }
            catch (FSCException e)
            {
                System.out.println("Localized FSCException: "+e.getMessage());
                // An unknown load balancer gets the same configuration error as an unknown fsc.
                assertEquals("Unexpected error code", FSCConstants.ERROR_CONFIGURATION_EXCEPTION.errorCode, e.getErrorCode());
                assertEquals("Unexpected error index", 0, e.getErrorIndex());
            }

            System.out.println("\n\n*** starting invalid arguments - "+cmdprefix+" - filestoregroup does not exist ***\n");
            
            // config addvolume with non-existant filestoregroupid
            cmd = cmdprefix
                    +"filestoregroupid=badfilestoregroupid;"
                    + "root=d:\\volumes\\stu_newvol10;"
                    + markerfilenvpair
                    + skipsubdirnvpair
                    + "volumeid=1afd45ffd8011a32c517;"
                    + "enterpriseid="+X100_SITEID;
            try 
            {
                String ticket = getAdminTicket(cmd);
                uploader.send(null, ticket, msg1, msg2);
                fail(cmd+" should have failed.");
            }
            catch (FSCException e)
            {
                System.out.println("Localized FSCException: "+e.getMessage());
                // An unknown file store group is also a configuration error.
                assertEquals("Unexpected error code", FSCConstants.ERROR_CONFIGURATION_EXCEPTION.errorCode, e.getErrorCode());
                assertEquals("Unexpected error index", 0, e.getErrorIndex());
            }

            System.out.println("\n\n*** starting invalid arguments - "+cmdprefix+" - volume already exist ***\n");
            
            // config addvolume with volume that already exist
            cmd = cmdprefix
                    +"fscid="+FSCM2+";"
                    + "root=d:\\volumes\\stu_newvol10;"
                    + markerfilenvpair
                    + skipsubdirnvpair
                    + "volumeid=myvol;"
                    + "enterpriseid="+X100_SITEID;
            try 
            {
                String ticket = getAdminTicket(cmd);
                uploader.send(null, ticket, msg1, msg2);
                fail(cmd+" should have failed.");
            }
            catch (FSCException e)
            {
                System.out.println("Localized FSCException: "+e.getMessage());
                // The volumeid "myvol" is expected to exist already in the configuration, so
                // adding it again is a configuration error.
                assertEquals("Unexpected error code", FSCConstants.ERROR_CONFIGURATION_EXCEPTION.errorCode, e.getErrorCode());
                assertEquals("Unexpected error index", 0, e.getErrorIndex());
            }

            System.out.println("\n\n*** starting invalid arguments - "+cmdprefix+" - enterprise does not exist ***\n");
            
            // config addvolume with enterprise that does not exist
            cmd = cmdprefix
                    +"fscid="+FSCM2+";"
                    + "root=d:\\volumes\\stu_newvol10;"
                    + markerfilenvpair
                    + skipsubdirnvpair
                    + "volumeid=1afd45ffd8011a32c517;"
                    + "enterpriseid=bad.enterprise.id";
            try 
            {
                String ticket = getAdminTicket(cmd);
                uploader.send(null, ticket, msg1, msg2);
                fail(cmd+" should have failed.");
            }
            catch (FSCException e)
            {
                System.out.println("Localized FSCException: "+e.getMessage());
                // An enterprise id that is not configured is also a configuration error.
                assertEquals("Unexpected error code", FSCConstants.ERROR_CONFIGURATION_EXCEPTION.errorCode, e.getErrorCode());
                assertEquals("Unexpected error index", 0, e.getErrorIndex());
            }
            
            // ----------------------------------------------------------------------------------------
        }
        

        // preaddvolume only cases

        String cmdprefix = targetFSCID+"/config/preaddvolume/"
                +"nvargs/";

        // Cases that only preaddvolume checks, sent once after the loop.
        System.out.println("\n\n*** starting invalid arguments - "+cmdprefix+" - volume parent dir does not exist ***\n");
        
        // The root's parent directory is absent. The command has no skipsubdircheck pair, and the
        // expected error is still the parent-directory one, not a command-not-found code.
        cmd = cmdprefix
                +"fscid="+FSCM2+";"
                + "root=" + "/this/should/not/exist;"
                + "marker=1afd45ffd8011a32c517_marker.dat;"
                + "volumeid=1afd45ffd8011a32c517;"
                + "enterpriseid="+X100_SITEID;
        try 
        {
            String ticket = getAdminTicket(cmd);
            uploader.send(null, ticket, msg1, msg2);
            fail(cmd+" should have failed.");
        }
        catch (FSCException e)
        {
            System.out.println("Localized FSCException: "+e.getMessage());
            assertEquals("Unexpected error code", FSCConstants.ERROR_VOLUME_PARENT_DIR_MISSING.errorCode, e.getErrorCode());
            assertEquals("Unexpected error index", 0, e.getErrorIndex());
        }

        System.out.println("\n\n*** starting invalid arguments - "+cmdprefix+" - missing markerfile ***\n");
        // "xmarker" replaces "marker", again with no skipsubdircheck pair.
        cmd = cmdprefix
                +"fscid="+FSCM2+";"
                + "root=d:\\volumes\\stu_newvol10;"
                + "xmarker=1afd45ffd8011a32c517_marker.dat;"
                + "volumeid=1afd45ffd8011a32c517;"
                + "enterpriseid="+X100_SITEID;
        try 
        {
            String ticket = getAdminTicket(cmd);
            uploader.send(null, ticket, msg1, msg2);
            fail(cmd+" should have failed.");
        }
        catch (FSCException e)
        {
            System.out.println("Localized FSCException: "+e.getMessage());
            // A misspelled marker key yields the invalid-argument code, as the misspelled root
            // did.
            assertEquals("Unexpected error code", FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID.errorCode, e.getErrorCode());
            assertEquals("Unexpected error index", 0, e.getErrorIndex());
        }
        System.out.println("\n\n*** end internalTestArgumentFailures ***\n");

    }


    /**
     * Stops fsc_m2 and checks which commands still work without it. Reload/all, rollback and
     * addvolume must fail with the all-links-down code; report and reload/slaves must succeed with
     * the baseline hash. fsc_m2 is started again at the end, because the later phases address it.
     */
    private void internalTestWithMasterDown(String targetFSCID, InterfaceFSCWholeFileIO uploader, 
            String originalHash)
    {
        String[] msg1 = new String[1];
        String[] msg2 = new String[1];
        
        String cmd;
        String ticket;

        // fsc_m2 is added to the skip list, so its row, if present, is not checked while it is
        // down.
        List downFSCs = Arrays.asList(new String[]{"fsc_s9", FSCM2});
        // ----------------------------------------------------------------------------------------

        launcher.stopServerByID(FSCM2);
        
        // ----------------------------------------------------------------------------------------

        System.out.println("\n\n*** starting config/reload/all with master down ***\n");

        // config reload all should fail with master down
        cmd = targetFSCID+"/config/reload/all";
        try 
        {
            ticket = getAdminTicket(cmd);
            uploader.send(null, ticket, msg1, msg2);
            fail(cmd+" should have failed with master down.");
        }
        catch (FSCException e)
        {
            System.out.println("Localized FSCException: "+e.getMessage());
            // With fsc_m2 stopped, reload/all fails as a whole with all-links-down, at index 0.
            assertEquals("Unexpected error code", FSCConstants.ERROR_ALL_LINKS_DOWN_1.errorCode, e.getErrorCode());
            assertEquals("Unexpected error index", 0, e.getErrorIndex());
        }

        // ----------------------------------------------------------------------------------------

        System.out.println("\n\n*** starting config/rollback with master down ***\n");

        // rollback to originalHash should fail with master down
        cmd = targetFSCID+"/config/rollback/"+originalHash;
        try 
        {
            ticket = getAdminTicket(cmd);
            uploader.send(null, ticket, msg1, msg2);
            fail(cmd+" should have failed with master down.");
        }
        catch (FSCException e)
        {
            System.out.println("Localized FSCException: "+e.getMessage());
            // Rollback fails with the same code while fsc_m2 is down, even though the baseline
            // hash is the one already in use.
            assertEquals("Unexpected error code", FSCConstants.ERROR_ALL_LINKS_DOWN_1.errorCode, e.getErrorCode());
            assertEquals("Unexpected error index", 0, e.getErrorIndex());
        }

        // ----------------------------------------------------------------------------------------

        System.out.println("\n\n*** starting add to FSC with master down ***\n");

        // Adds to the stopped server itself; this must fail, and a failed add leaves the baseline
        // hash in place for the following checks.
        cmd = targetFSCID+"/config/addvolume/"
            +"nvargs/"
            +"fscid="+FSCM2+";"
            + "root="+this.goodVolumeStr+";"
            + "volumeid=fscaddvol;"
            + "enterpriseid="+X100_SITEID;
        try 
        {
            ticket = getAdminTicket(cmd);
            uploader.send(null, ticket, msg1, msg2);
            fail(cmd+" should have failed with master down.");
        }
        catch (FSCException e)
        {
            System.out.println("Localized FSCException: "+e.getMessage());
            // The add fails with the same all-links-down code while fsc_m2 is down.
            assertEquals("Unexpected error code", FSCConstants.ERROR_ALL_LINKS_DOWN_1.errorCode, e.getErrorCode());
            assertEquals("Unexpected error index", 0, e.getErrorIndex());
        }

        // ----------------------------------------------------------------------------------------

        System.out.println("\n\n*** starting config report with master down ***\n");
        
        cmd = targetFSCID+"/config/report";
        try 
        {
            ticket = getAdminTicket(cmd);
            uploader.send(null, ticket, msg1, msg2);
        }
        catch (FSCException e)
        {
            System.out.println("Localized FSCException: "+e.getMessage());
            fail(cmd+" should not have failed.");
        }
        String configReport = msg1[0];
        Map configReportMap = parse(configReport);
        System.out.println("Result ("+cmd+")\n"+configReport+'\n'+configReportMap+'\n');

        // config is unchanged so compare against originalHash
        assertResults("hashes should be equal", configReportMap, originalHash, 1, true, downFSCs);
        // Report still succeeds with fsc_m2 down; only the live servers' rows are checked.
        assertResults("results should be ok", configReportMap, "ok",3, true, downFSCs);

        // ----------------------------------------------------------------------------------------
        
        System.out.println("\n\n*** starting config/reload/slaves with master down ***\n");
        
        // config reload slaves should succeed with master down
        cmd = targetFSCID+"/config/reload/slaves";
        try 
        {
            ticket = getAdminTicket(cmd);
            uploader.send(null, ticket, msg1, msg2);
        }
        catch (FSCException e)
        {
            System.out.println("Localized FSCException: "+e.getMessage());
            fail(cmd+" should not have failed.");
        }
        // Reload of the slaves succeeds without fsc_m2, unlike reload/all.
        String reloadslaves = msg1[0];
        Map reloadslavesMap = parse(reloadslaves);
        System.out.println("Result "+'('+cmd+')'+'\n'+reloadslaves+'\n'+reloadslavesMap+'\n');

        // config is unchanged so compare against originalHash
        assertResults("start hashes should be equal", reloadslavesMap, originalHash, 1, true, downFSCs);
        // After this phase fsc_m2 is started again from its master copy; if that launch fails, the
        // test stops before the later phases.
        assertResults("end hashes should be equal", reloadslavesMap, originalHash, 2, true, downFSCs);
        assertResults("results should be ok", reloadslavesMap, "ok",3, true, downFSCs);
        
        // ----------------------------------------------------------------------------------------

        assertTrue("failed to launch m2", launcher.startServer(FSCM2_MASTERFILE, FSCM2, FSCM2_URI));
    }

    /**
     * Turns a multi-line reply into a map from the first comma-separated field to the list of all
     * fields, so column 0 of each list is the key itself. A later line with the same key replaces
     * the earlier one, and a null reply throws NullPointerException at the StringReader.
     */
    private Map parse(String reply)
    {
        Map result = new HashMap();
        // LineNumberReader is used only for readLine; no line numbers are read.
        LineNumberReader reader = new LineNumberReader(new StringReader(reply));
        String line;
        try {
            while((line = reader.readLine()) != null)
            {
                // Only the whole line is trimmed; fields keep their inner spaces, so a value such
                // as " ok" would not equal "ok" in assertResults.
                line = line.trim();   // get rid of surrounding whitespace
                // Comment lines starting with '#' and blank lines are skipped, so they never
                // become map entries.
                if (!line.startsWith("#") && line.length() > 0)
                {
                    // split drops trailing empty fields, so "a,b,," gives a two-element list; such
                    // a row would make assertResults throw for a column past the end. The copy
                    // into an ArrayList gives a mutable list.
                    List args = new ArrayList(Arrays.asList(line.split(",")));
                    result.put(args.get(0), args);
                }
            }
        } catch (IOException e) {
            // Reading a StringReader does not fail in practice; if it did, the trace is printed
            // and the lines read so far are returned.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Plain copy with nothing appended.
     */
    private boolean copyFile(String src, String dst)
    {
        return copyFile(src, dst, null);
    }
    /**
     * Copies src over dst in buffer-size chunks, then appends appendText as UTF-8 when it is not
     * null. Returns true only if every read and write finished; errors are printed and reported
     * only through the false result.
     */
    private boolean copyFile(String src, String dst, String appendText)
    {
        System.out.println("Copy "+src+" -> "+dst);
        InputStream in = null;
        OutputStream out = null;
        boolean copied = false;
        try 
        {
            in = new FileInputStream(src);
            // The source is opened first, so a missing source leaves dst untouched; once this line
            // runs, dst is created or truncated.
            out = new FileOutputStream(dst);

            // Buffer size comes from FSCConstants, the same size the test uses for its reply
            // buffer.
            byte buf[] = new byte[FSCConstants.getBuffSize()];
            int len;
            // read returns -1 at end of stream, which ends the loop.
            while ((len = in.read(buf)) > 0)
            {
                out.write(buf, 0, len);
            }
            if (appendText != null)
            {
                out.write(appendText.getBytes("UTF-8"));
            }

            // Reached only when all data and the appended text are written; every failure path
            // leaves the result false.
            copied = true;
        } 
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output be closed.
            try {
                if (in != null)
                {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            
            try {
                if (out != null)
                {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A failure while closing does not change the result, which reflects the copy only.
        return copied;
    }

    /**
     * Builds a v100 ticket string whose last argument is the admin command and URL-encodes it as
     * UTF-8 so it can be sent by the uploader. The other arguments are the same fixed literals for
     * every command, so only cmd differs between tickets.
     */
    private String getAdminTicket(String cmd)
    {
        // The command text is passed unchanged as the ticket's last argument and is encoded only
        // as part of the whole ticket string.
        String ticketStr = URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString("v100","","fms.teamcenter.com","nouser", 2L, "9", "T", "", cmd));
        return ticketStr;
    }

}
