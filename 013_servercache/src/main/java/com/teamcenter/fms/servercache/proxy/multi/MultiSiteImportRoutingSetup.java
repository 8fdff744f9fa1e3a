/*
 * Wraps a JUnit suite so that two groups of FSC servers, a local and a remote one, run around it.
 * The constructor reads system properties, checks the directories and builds two launchers. They
 * share the Java home, FMS home and config directory but are started with different master files
 * and with the FSC ID and URL arrays from MultiSiteImportRoutingTest. Tests reach the running
 * setup through the getters and register files with addToCleanupList. tearDown stops both groups
 * and then deletes those files.
 */
package com.teamcenter.fms.servercache.proxy.multi;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.servercache.FMSServerCacheInfo;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;
import com.teamcenter.fms.servercache.ticket.RijndaelEncryptionImpl;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.util.TestDir;

import java.io.File;
import java.util.ArrayList;

import junit.extensions.TestSetup;
import junit.framework.Test;

/**
 * Test setup that starts and stops the local and remote FSC servers
 * for the Import Multi-Site Routing tests.
 */
public class MultiSiteImportRoutingSetup extends TestSetup {
    private FSCLauncher localLauncher;
    private TestDir tempDirLoc = new TestDir(MultiSiteRoutingSetup.class.getName());
    private FSCLauncher remoteLauncher;


    private static final String PRODUCT = "FMS-MultiSiteImportRouting";
    private static final String USER_AGENT = PRODUCT + "/" + FMSServerCacheInfo.getVersion() + " (bd:"
            + FMSServerCacheInfo.getBuildDate() + ")";

    static {
        FSCTicketv100.setEncryption(new RijndaelEncryptionImpl());
        System.setProperty("http.agent", USER_AGENT);
    }

    public static final String LOCAL_MASTER  = "fmsmaster_6.xml";
    public static final String REMOTE_MASTER = "fmsmaster_7.xml";

    /**
     * Holds path strings; tearDown drains it from the end, so files are deleted in reverse order
     * of registration.
     */
    private final ArrayList cleanupFiles = new ArrayList();

    private String fmsHomeDirStr = null;
    private String javaHomeStr = null;
    private String configFileDirStr = null;
    private String tempDirStr = null;
    private String testDirStr = null;

    /**
     * Stays null until setUp has verified both server groups are running.
     */
    private InterfaceFSCWholeFileIO uploader;

    /**
     * Locate the required directories from system properties and create the
     * local and remote launchers. An UnsupportedOperationException is thrown
     * if a required property or directory is missing.
     * @param suite The test suite to run this test
     */
    public MultiSiteImportRoutingSetup(Test suite) {
        super(suite);
        FMSConfigManager.init();


        String envStr = null;
        // The temp directory comes from TestDir and, unlike the other directories, needs no system
        // property.
        tempDirStr = tempDirLoc.getDirName();
        envStr = System.getProperty("fmstest.home");
        if (envStr != null) {
            fmsHomeDirStr = envStr;
            envStr = System.getProperty("java.home");
            if (envStr != null) {
                javaHomeStr = envStr;
                String multisiteImportRoutingSetup = "FMSServerCache/testsrc/com/teamcenter/fms/servercache/proxy/multi/";
                    envStr = System.getProperty("fms.base.src.dir");
                    if (envStr != null) {
                        configFileDirStr = envStr;
                        if (!configFileDirStr.endsWith("/")) {
                            configFileDirStr += "/";
                        }
                    }
                    // When fms.base.src.dir is unset, configFileDirStr is still null here, so the
                    // config path becomes the bare relative subpath.
                    configFileDirStr = (configFileDirStr == null ? "" : configFileDirStr) + multisiteImportRoutingSetup;

                    // A missing fmstest.testfile.dir aborts construction; testDirStr is normalized
                    // to end with "/" but is not checked for existence.
                    envStr = System.getProperty("fmstest.testfile.dir");
                    if (envStr != null) {
                        testDirStr = envStr;
                        if (!testDirStr.endsWith("/")) {
                            testDirStr += "/";
                        }

                    File fmsHomeDir = new File(fmsHomeDirStr);
                    File tempDir = new File(tempDirStr);
                    File configDir = new File(configFileDirStr);

                    if ((!tempDir.exists()) || (!tempDir.isDirectory())) {
                        throw new UnsupportedOperationException("The required directory " + tempDir + " does not exist...");
                    } else if ((!fmsHomeDir.exists()) || (!fmsHomeDir.isDirectory())) {
                        throw new UnsupportedOperationException("The required directory " + fmsHomeDir + " does not exist...");
                    } else if ((!configDir.exists()) || (!configDir.isDirectory())) {
                        throw new UnsupportedOperationException("The required directory " + configDir + " does not exist...");
                    }
                    localLauncher = new FSCLauncher(javaHomeStr, fmsHomeDirStr, configFileDirStr);
                    remoteLauncher = new FSCLauncher(javaHomeStr, fmsHomeDirStr, configFileDirStr);
                } else {
                    throw new UnsupportedOperationException("fmstest.testfile.dir property for scratch directory is required...");
                }
            } else {
                throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
            }
        } else {
            throw new UnsupportedOperationException("FMS_HOME/fmstest.home is required...");
        }
    }



    @Override
    protected void setUp() throws Exception {
        super.setUp();
        System.out.println("MultiSiteImport Routing Test setUp.\n");
        // Both launchers are started before either result is checked, so a failure in one still
        // leaves the other attempted.
        boolean localStarted = localLauncher.startServers(LOCAL_MASTER, MultiSiteImportRoutingTest.FSC_IDS, MultiSiteImportRoutingTest.FSC_SERVERS);
        boolean remoteStarted = remoteLauncher.startServers(REMOTE_MASTER, MultiSiteImportRoutingTest.RFSC_IDS, MultiSiteImportRoutingTest.RFSC_SERVERS);

        // Both groups are stopped on any failure so that no half-started servers outlive the
        // failed setup.
        if (!localStarted || !remoteStarted) {
            localLauncher.stopAllServers();
            remoteLauncher.stopAllServers();
            fail("Servers failed to start or did not remain running.");
        }

        System.out.println("\n\n*** Servers verified running ***\n");

        uploader = new CommonsFSCWholeFileIOImpl(true);
    }

    @Override
    protected void tearDown() throws Exception {
        // Servers are stopped before cleanup, and a path is deleted only if it still exists; the
        // result of delete is not checked.
        super.tearDown();
        localLauncher.stopAllServers();
        remoteLauncher.stopAllServers();
        //Cleanup of files
        while (!cleanupFiles.isEmpty()) {
            File file = new File((String)cleanupFiles.remove(cleanupFiles.size()-1));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public void addToCleanupList(String[] files) {
        for (int i = 0; i < files.length; i++) {
            cleanupFiles.add(files[i]);
        }
    }

    /**
     * Only the local launcher is exposed; the remote one is reachable only through setUp and
     * tearDown.
     */
    public FSCLauncher getLauncher() {
        return localLauncher;
    }

    public String getTempDir() {
        return tempDirStr;
    }

    public String getTestDir() {
        return testDirStr;
    }

    public InterfaceFSCWholeFileIO getConnection() {
        return uploader;
    }

}
