/*
 * Wraps a test in a JUnit setup that, once around it, starts the four servers listed in
 * FMSServerCacheVolumeFailoverTest and hands it the launcher, directories and a whole-file
 * connection. The static block runs at class load, before any instance, and sets ticket encryption
 * and the HTTP user agent. setUp reads and checks system properties through initFSCLauncher,
 * starts the servers and creates the connection; tearDown stops the servers and deletes the paths
 * the test registered.
 */
package com.teamcenter.fms.servercache.proxy.multi;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.servercache.FMSServerCacheInfo;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;
import com.teamcenter.fms.servercache.ticket.RijndaelEncryptionImpl;
import com.teamcenter.fms.ticket.FSCTicketv100;

import java.io.File;
import java.util.ArrayList;
import java.util.Properties;

import junit.extensions.TestSetup;
import junit.framework.Test;

public class FMSServerCacheVolumeFailoverSetup extends TestSetup
{
    private FSCLauncher launcher;

    private static final String PRODUCT  = "FMS-FSCAdmin";
    /**
     * Gives the form "FMS-FSCAdmin/" followed by the version, then " (bd:" with the build date and
     * ")".
     */
    private static final String USER_AGENT = PRODUCT + "/" + FMSServerCacheInfo.getVersion() +
                                        " (bd:" + FMSServerCacheInfo.getBuildDate() + ")";
    /**
     * Public so the wrapped test can name the same master configuration.
     */
    public static final  String MASTER = "fmsmaster_4.xml";
    
    /**
     * Raw list of path strings; tearDown removes entries from the end, so paths are deleted in
     * reverse of the order they were added.
     */
    private final ArrayList cleanupFiles = new ArrayList();

    private String fmsHomeDirStr = null;
    private String javaHomeStr = null;
    private String configFileDirStr = null;
    private String tempDirStr = null;
    private String testDirStr = null;

    private InterfaceFSCWholeFileIO uploader;

    /**
     * Runs once per class load, so every v100 ticket created afterwards uses the Rijndael
     * encryption and HTTP requests carry the user agent above.
     */
    static
    {
        // Set up the ticket information
        FSCTicketv100.setEncryption(new RijndaelEncryptionImpl());

        // First fake out the User Agent
        System.setProperty("http.agent", USER_AGENT);
    }


    public FMSServerCacheVolumeFailoverSetup(Test test)
    {
        super(test);
    }

    /*
     * @see TestCase.setUp()
     */
    protected void setUp()
        throws Exception
    {
        super.setUp();

        launcher = initFSCLauncher();

        System.out.println("FSC Load Cache Test setUp.\n");

        // IDs and addresses come from the test class and are paired by index.
        boolean allStarted = launcher.startServers(MASTER, FMSServerCacheVolumeFailoverTest.FSC_IDS, FMSServerCacheVolumeFailoverTest.FSC_SERVERS);

        if (!allStarted)
        {
            // Servers that did start are stopped before failing, so none are left running after a
            // partial start.
            launcher.stopAllServers();
            fail("Servers failed to start or did not remain running.");
        }

        System.out.println("\n\n*** Servers verified running ***\n");

        // Created only after the servers are confirmed running; getConnection returns null before
        // setUp.
        uploader = new CommonsFSCWholeFileIOImpl(true);
    }


    /*
     * @see TestCase.tearDown()
     */
    protected void tearDown()
        throws Exception
    {
        super.tearDown();
        launcher.stopAllServers();

        // Cleanup the test files.  Remove from end of list
        while (!cleanupFiles.isEmpty())
        {
            // TODO: purge cache area
            File file = new File((String)cleanupFiles.remove(cleanupFiles.size()-1));
            if (file.exists())
            {
                file.delete();
            }
        }
    }

    /**
     * Unlike the content verification test, fms.base.src.dir is optional here, while
     * fmstest.testfile.dir is required.
     */
    private FSCLauncher initFSCLauncher() {

        FMSConfigManager.init();

        String envStr = null;

        // Get variables
        // ..java.io.tmpdir
        envStr = System.getProperty("java.io.tmpdir");
        if (envStr == null)
        {
            throw new UnsupportedOperationException("java.io.tmpdir is required...");
        }

        tempDirStr = envStr;
        if (!envStr.endsWith( File.separator ))
        {
            tempDirStr += File.separator;
        }

        // fmstest.home
        envStr = System.getProperty("fmstest.home");
        if (envStr == null)
        {
            throw new UnsupportedOperationException("FMS_HOME/fmstest.home is required...");
        }

        fmsHomeDirStr = envStr;

        // java.home
        envStr = System.getProperty("java.home");
        if (envStr == null)
        {
            throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
        }

        javaHomeStr = envStr;

        final String fmsServerCacheVolumeFailoverTest = "FMSServerCache/testsrc/com/teamcenter/fms/servercache/proxy/multi/";

        // fms.base.src.dir
        envStr = System.getProperty("fms.base.src.dir");
        // If fms.base.src.dir is unset, the config path is the bare relative one.
        if (envStr != null)
        {
            configFileDirStr = envStr;
            if (!configFileDirStr.endsWith("/"))
            {
                configFileDirStr += "/";
            }
        }

        // With fms.base.src.dir unset the result is the bare relative path
        // "FMSServerCache/testsrc/com/teamcenter/fms/servercache/proxy/multi/", resolved against
        // the working directory.
        configFileDirStr = (configFileDirStr == null ? "" : configFileDirStr) + fmsServerCacheVolumeFailoverTest;

        Properties p = System.getProperties();
        // Prints every system property to standard output to help diagnose a failed setup.
        p.list(System.out);

        // fmstest.testfile.dir
        envStr = System.getProperty("fmstest.testfile.dir");
        if (envStr != null)
        {
            testDirStr = envStr;
            if (!testDirStr.endsWith("/"))
            {
                testDirStr += "/";
            }
        }
        else
        {
            throw new UnsupportedOperationException("The required property fmstest.testfile.dir is not set.");
        }

        File     fmsHomeDir = new File(fmsHomeDirStr);
        File     tempDir    = new File(tempDirStr);
        File     configDir  = new File(configFileDirStr);
        File     testDir  = new File(testDirStr);

        // Checked in the order temp, home, config, test; only the first missing directory is
        // reported.
        if ( !tempDir.exists() || !tempDir.isDirectory() )
        {
            throw new UnsupportedOperationException("The required directory " + tempDir + " does not exist...");
        }
        else if ( !fmsHomeDir.exists() || !fmsHomeDir.isDirectory() )
        {
            throw new UnsupportedOperationException("The required directory " + fmsHomeDir + " does not exist...");
        }
        else if ( !configDir.exists() || !configDir.isDirectory() )
        {
            throw new UnsupportedOperationException("The required directory " + configDir + " does not exist...");
        }
        else if ( !testDir.exists() || !testDir.isDirectory() )
        {
            throw new UnsupportedOperationException("The required directory " + testDir + " does not exist...");
        }        

        return new FSCLauncher(
                javaHomeStr,
                fmsHomeDirStr,
                configFileDirStr
            );
    }
    
    /**
     * Appends in array order; tearDown later deletes these from the last added to the first.
     */
    public void addToCleanupList(String[] list)
    {
        for (int i=0; i<list.length; i++)
        {
            cleanupFiles.add(list[i]);
        }
    }
    
    public FSCLauncher getLauncher()
    {
        return launcher;
    }
    
    public String getTempDir()
    {
        return tempDirStr;
    }

    public String getTestDir()
    {
        return testDirStr;
    }
    
    public InterfaceFSCWholeFileIO getConnection()
    {
        return uploader;
    }

}
