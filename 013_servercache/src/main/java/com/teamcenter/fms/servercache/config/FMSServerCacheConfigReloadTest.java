package com.teamcenter.fms.servercache.config;

import com.teamcenter.fms.config.AvailableFSC;
import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.FCCConfiguration;
import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.config.PriorityList;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.PrefixSuffixFileFilter;
import com.teamcenter.fms.servercache.fscadmin.FSCAdmin;
import com.teamcenter.fms.servercache.proxy.multi.FSCLauncher;
import com.teamcenter.fms.servercache.ticket.TestTicketFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

public class FMSServerCacheConfigReloadTest extends TestCase 
{
    private static final long           DEFAULT_EXPIRE_TIME        =   60;

    private static final String         FILENAME_64KB              =   "TestFile65536.bin";
    private static final int            FILESIZEE_64KB             =   65536;

    /* (non-Javadoc)
     * @see junit.framework.TestCase#TestCase(java.lang.String)
     */
    public FMSServerCacheConfigReloadTest(String name) 
    {
        super(name);

        // Initialize the config manager before any tests are run.
        FMSConfigManager.init(); 

        // The java.io.tmpdir property is mandatory.
        String envStr = null;
        envStr = System.getProperty("java.io.tmpdir");
        if(envStr == null)
        {
            throw new UnsupportedOperationException("java.io.tmpdir is required...");
        }
        // A trailing separator is added only when missing, so file names can be joined onto
        // tempDirStr directly.
        if(envStr.endsWith(File.separator))
        {
            tempDirStr = envStr;
        }
        else
        {
            tempDirStr = envStr + File.separator;
        }

        // The fmstest.home property is mandatory.
        envStr = System.getProperty("fmstest.home");
        if(envStr == null)
        {
            throw new UnsupportedOperationException("FMS_HOME/fmstest.home is required...");
        }
        fmsHomeDirStr = envStr;

        // The java.home property is mandatory.
        envStr = System.getProperty("java.home");
        if(envStr == null)
        {
            throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
        }
        final String javaHomeStr = envStr;

        // Get the build home as provided by the properties.
        final String fmsServerCacheConfigReloadTest = "FMSServerCache/testsrc/com/teamcenter/fms/servercache/config/";
        envStr = System.getProperty("fms.base.src.dir");
        if(envStr == null)
        {
            throw new UnsupportedOperationException("fms.base.src.dir is required...");
        }
        // configFileDirStr always ends with a slash, and callers still add '/' when joining, which
        // gives a double slash in the path.
        if(envStr.endsWith("/"))
        {
            configFileDirStr = envStr + fmsServerCacheConfigReloadTest;
        }
        else
        {
            configFileDirStr = envStr + "/" + fmsServerCacheConfigReloadTest;
        }

        // Verify the specified directories exist.
        final File fmsHomeDir = new File(fmsHomeDirStr);
        final File tempDir = new File(tempDirStr);
        final File configDir = new File(configFileDirStr);
        if(!tempDir.exists() || !tempDir.isDirectory())
        {
            throw new UnsupportedOperationException("The required directory " + tempDir + "does not exist...");
        }
        if(!fmsHomeDir.exists() || !fmsHomeDir.isDirectory())
        {
            throw new UnsupportedOperationException("The required directory " + fmsHomeDir + " does not exist...");
        }
        if(!configDir.exists() || !configDir.isDirectory())
        {
            throw new UnsupportedOperationException("The required directory " + configDir + " does not exist...");
        }


        // Create a multi FSC server launcher.
        launcher = new FSCLauncher(javaHomeStr, fmsHomeDirStr, configFileDirStr);
    }


    /* (non-Javadoc)
     * @see junit.framework.TestCase#tearDown()
     */
    @Override
    protected void tearDown() throws Exception 
    {
        super.tearDown();

        // Shut down all of the servers that we started.
        launcher.stopAllServers();

        // Cleanup our files.
        while(!cleanupFiles.isEmpty())
        {
            File file = new File(cleanupFiles.remove(cleanupFiles.size() - 1));
            if(file.exists())
            {
                file.delete();
            }
        }
    }



    /**
     * Test the FSC handling configuration reload requests.
     */
    @SuppressWarnings("boxing")
    public void testConfigReload()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(FSCConstants.getBuffSize());

        // Prepare the FMS_HOME area for this test.
        launcher.setConfigFileDirStr(fmsHomeDirStr);
        copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/' + FSC1_MASTERFILE);
        copyFile(configFileDirStr + '/' + FSC1_CONFIG, fmsHomeDirStr + '/' + FSC1_CONFIG);
        copyFile(configFileDirStr + '/' + FSC2_CONFIG, fmsHomeDirStr + '/' + FSC2_CONFIG);
        // Delete the slave's master config so it will use the master.
        (new File(fmsHomeDirStr + '/' + FSC2_MASTERFILE)).delete();

        // Attempt to start the slave server. 
        if(launcher.startServer(FSC2_MASTERFILE, FSC2, FSC2_URI))
        {
            fail("slave should fail to start with no master.");
        }

        // Since no master config/template file was available, create one to use for the slave.
        copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/' + FSC2_MASTERFILE);

        // Attempt to start the slave server. 
        if(!launcher.startServer(FSC2_MASTERFILE, FSC2, FSC2_URI))
        {
            fail("slave should start with old master.");
        }

        // Stop the currently running server.
        launcher.stopAllServers();

        // Now delete the local config/template file so the slave uses the current config file from the master.
        (new File(fmsHomeDirStr + '/' + FSC2_MASTERFILE)).delete();

        // Start the master server.
        if(!launcher.startServer(FSC1_MASTERFILE, FSC1, FSC1_URI))
        {
            fail("Master should start.");
        }
        // Start the slave server.
        if(!launcher.startServer(FSC2_MASTERFILE, FSC2, FSC2_URI))
        {
            fail("Slave should start with master.");
        }

        System.out.println("\n\n*** Servers verified running ***\n");

        // Verify the current config file hashes are the same.
        String masterHash = null;
        String slaveHash = null;
        // retrieve the initial master's hash
        baos.reset();
        FSCAdmin.invoke(FSC1_URI, "./config/hash", null, baos);
        masterHash = baos.toString();
        // get the slave's hash
        baos.reset();
        FSCAdmin.invoke(FSC2_URI, "./config/hash", null, baos);
        slaveHash = baos.toString();

        assertEquals("Config hashes should be the same.", masterHash, slaveHash);

        // Copy the second master config to the master's config area.
        copyFile(configFileDirStr + '/' + MASTERCONFIG_2, fmsHomeDirStr + '/' + FSC1_MASTERFILE);

        // Get the hashes without triggering a config file reload.
        // retrieve the new master's hash
        baos.reset();
        FSCAdmin.invoke(FSC1_URI, "./config/hash", null, baos);
        masterHash = baos.toString();
        // get the slave's hash
        baos.reset();
        FSCAdmin.invoke(FSC2_URI, "./config/hash", null, baos);
        slaveHash = baos.toString();

        assertEquals("Config hashes should be the same.", masterHash, slaveHash);

        // Have the master do a config reload.
        FSCAdmin.invoke(FSC1_URI, "./config/reload", null, baos);
        // Get the hashes again.

        // retrieve the new master's hash
        baos.reset();
        FSCAdmin.invoke(FSC1_URI, "./config/hash", null, baos);
        masterHash = baos.toString();
        // get the slave's hash
        baos.reset();
        FSCAdmin.invoke(FSC2_URI, "./config/hash", null, baos);
        slaveHash = baos.toString();

        // Verify the current config file hashes are different.
        if(masterHash.equals(slaveHash))
        {
            fail("Config hashes should not be the same.");
        }

        // Have the slave do a config reload.
        FSCAdmin.invoke(FSC2_URI, "./config/reload", null, baos);
        // Get the hashes again.

        // retrieve the new master's hash
        baos.reset();
        FSCAdmin.invoke(FSC1_URI, "./config/hash", null, baos);
        masterHash = baos.toString();
        // get the new slave's hash
        baos.reset();
        FSCAdmin.invoke(FSC2_URI, "./config/hash", null, baos);
        slaveHash = baos.toString();

        // Verify the current config file hashes are the same.
        assertEquals("Config hashes should be the same.", masterHash, slaveHash);

        // With the master stopped, the slave's reload has nothing to fetch, so it keeps its
        // current config and its hash stays equal to the last master hash.
        launcher.stopServerByID(FSC1);
        // Have the slave reload its master config file.
        FSCAdmin.invoke(FSC2_URI, "./config/reload", null, baos);
        // Get the new slave's hash
        baos.reset();
        FSCAdmin.invoke(FSC2_URI, "./config/hash", null, baos);
        slaveHash = baos.toString();

        // Verify the current config file hashes are still the same since the master wasn't running.
        assertEquals("Config hashes should still be the same.", masterHash, slaveHash);

        // Now restart the master server.
        if(!launcher.startServer(FSC1_MASTERFILE, FSC1, FSC1_URI))
        {
            fail("Master should start.");
        }
        // Have the slave reload its master config file.
        FSCAdmin.invoke(FSC2_URI, "./config/reload", null, baos);
        // Get the hashes again.

        // retrieve the new master's hash
        baos.reset();
        FSCAdmin.invoke(FSC1_URI, "./config/hash", null, baos);
        masterHash = baos.toString();
        // get the new slave's hash
        baos.reset();
        FSCAdmin.invoke(FSC2_URI, "./config/hash", null, baos);
        slaveHash = baos.toString();

        // Verify the current config file hashes are the now the same.
        assertEquals("Config hashes should be the same.", masterHash, slaveHash);

        // remember the current master and slave hashes because I need to test if the config is "rejected"
        Object savedLastGoodHash = masterHash;


        // Copy a master config with a bad volume for fsc1 to the master's config area.
        copyFile(configFileDirStr + '/' + "fmsmaster_badvolume_fsc1.xml", fmsHomeDirStr + '/' + FSC1_MASTERFILE);

        // Now have the master and slave do a config reload.
        baos.reset();
        FSCAdmin.invoke(FSC1_URI, "./config/reload", null, baos);
        // Get the hashes again.

        // retrieve the new master's hash
        baos.reset();
        FSCAdmin.invoke(FSC1_URI, "./config/hash", null, baos);
        masterHash = baos.toString();

        // get the new slave's hash
        baos.reset();
        FSCAdmin.invoke(FSC2_URI, "./config/reload", null, baos);
        // Get the hashes again.
        baos.reset();
        FSCAdmin.invoke(FSC2_URI, "./config/hash", null, baos);
        slaveHash = baos.toString();

        // Verify master and slave are now reverted to original hash
        assertEquals("Master config hash should match the last good configuration.", savedLastGoodHash, masterHash);
        assertEquals("Slave config hash should match the last good configuration.", savedLastGoodHash, slaveHash);


        // Copy a master config that fails to parse to the master's config area.
        copyFile(configFileDirStr + '/' + "fmsmaster_badparse1.xml", fmsHomeDirStr + '/' + FSC1_MASTERFILE);

        // Now have master and slave do a config reload.
        baos.reset();
        FSCAdmin.invoke(FSC1_URI, "./config/reload", null, baos);
        // Get the hashes again.

        // retrieve the new master's hash
        baos.reset();
        FSCAdmin.invoke(FSC1_URI, "./config/hash", null, baos);
        masterHash = baos.toString();

        // get the new slave's hash
        baos.reset();
        FSCAdmin.invoke(FSC2_URI, "./config/reload", null, baos);
        // Get the hashes again.
        baos.reset();
        FSCAdmin.invoke(FSC2_URI, "./config/hash", null, baos);
        slaveHash = baos.toString();

        // Verify master and slave are now reverted to original hash
        assertEquals("Master config hash should match the last good configuration.", savedLastGoodHash, masterHash);
        assertEquals("Slave config hash should match the last good configuration.", savedLastGoodHash, slaveHash);


        // Master is good, but slave config is bad...
        // Copy a master config with a bad volume for fsc2 to the master's config area.
        copyFile(configFileDirStr + '/' + "fmsmaster_badvolume_fsc2.xml", fmsHomeDirStr + '/' + FSC1_MASTERFILE);

        // Now have master and slave do a config reload.
        baos.reset();
        FSCAdmin.invoke(FSC1_URI, "./config/reload", null, baos);
        // Get the hashes again.

        // retrieve the new master's hash
        baos.reset();
        FSCAdmin.invoke(FSC1_URI, "./config/hash", null, baos);
        masterHash = baos.toString();

        // get the new slave's hash
        baos.reset();
        FSCAdmin.invoke(FSC2_URI, "./config/reload", null, baos);
        // Get the hashes again.
        baos.reset();
        FSCAdmin.invoke(FSC2_URI, "./config/hash", null, baos);
        slaveHash = baos.toString();

        // Verify the master took the new config and the slave kept the last good one
        assertFalse("Master config hash should not match the last good configuration.", savedLastGoodHash.equals(masterHash));
        assertEquals("Slave config hash should match the last good configuration.", savedLastGoodHash, slaveHash);


        // Recover by copying the good first master config to the master's config area.
        copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/' + FSC1_MASTERFILE);

        // Now have master and slave do a config reload.
        baos.reset();
        FSCAdmin.invoke(FSC1_URI, "./config/reload", null, baos);
        // Get the hashes again.

        // retrieve the new master's hash
        baos.reset();
        FSCAdmin.invoke(FSC1_URI, "./config/hash", null, baos);
        masterHash = baos.toString();

        // get the new slave's hash
        baos.reset();
        FSCAdmin.invoke(FSC2_URI, "./config/reload", null, baos);
        // Get the hashes again.
        baos.reset();
        FSCAdmin.invoke(FSC2_URI, "./config/hash", null, baos);
        slaveHash = baos.toString();

        // Verify master and slave no longer have the last good hash
        assertFalse("Master config hash should not match the last good configuration.", savedLastGoodHash.equals(masterHash));
        assertFalse("Slave config hash should not match the last good configuration.", savedLastGoodHash.equals(slaveHash));
        // Verify master and slave are now back to the equivalent current master configuration
        assertEquals("Config hashes should be the same.", masterHash, slaveHash);


        // Test config values that are expected to change.
        internalTestOperationalValues();


        // Tests added/deleting volumes and access ons.
        internalAddVolume();


        // Validate the configuration history appears to be working.
        internalHistoryTest();


        // Get the FSCs to reload their configs several times to verify resources are not being lost.
        internalReloadMultiple();


        // Stop the servers.
        launcher.stopAllServers();
    }


    private void internalReloadMultiple()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(FSCConstants.getBuffSize());
        String masterHash = null;
        String slaveHash = null;
        String savedConfig1hash = null;
        String savedConfig2hash = null;
        // The loop runs until one minute has passed, repeating the reload as many times as fit, to
        // show that repeated reloads leave the hashes stable.
        int minutes = 1;
        int msPerMinute = (1000 * 60);
        long endTime = System.currentTimeMillis() + (minutes * msPerMinute);
        int loopCount = 0;
        do
        {
            // Copy configuration 1
            copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/' + FSC1_MASTERFILE);

            // Load config hashes
            FSCAdmin.invoke(FSC1_URI, "./config/reload", null, null);
            baos.reset();
            FSCAdmin.invoke(FSC1_URI, "./config/hash", null, baos);
            masterHash = baos.toString();
            // On the first pass the hashes are only recorded; later passes must then match these
            // first values.
            if(0 == loopCount)
            {
                savedConfig1hash = masterHash;
            }
            FSCAdmin.invoke(FSC2_URI, "./config/reload", null, null);
            baos.reset();
            FSCAdmin.invoke(FSC2_URI, "./config/hash", null, baos);
            slaveHash = baos.toString();

            // Verify equals.
            assertEquals("Master config hash should match fmsmaster_1.xml hash.", savedConfig1hash, masterHash);
            assertEquals("Slave config hash should match fmsmaster_1.xml hash.", savedConfig1hash, slaveHash);


            // Copy configuration 2
            copyFile(configFileDirStr + '/' + MASTERCONFIG_2, fmsHomeDirStr + '/' + FSC1_MASTERFILE);

            // Load config hashes
            FSCAdmin.invoke(FSC1_URI, "./config/reload", null, null);
            baos.reset();
            FSCAdmin.invoke(FSC1_URI, "./config/hash", null, baos);
            masterHash = baos.toString();
            if(0 == loopCount)
            {
                savedConfig2hash = masterHash;
                // The two master configs must hash differently, otherwise the alternating checks
                // below could not tell the two apart.
                assertFalse("Config hashs should not match.", savedConfig1hash.equals(savedConfig2hash));
            }
            FSCAdmin.invoke(FSC2_URI, "./config/reload", null, null);
            baos.reset();
            FSCAdmin.invoke(FSC2_URI, "./config/hash", null, baos);
            slaveHash = baos.toString();

            // Verify equals.
            assertEquals("Master config hash should match fmsmaster_2.xml hash.", savedConfig2hash, masterHash);
            assertEquals("Slave config hash should match fmsmaster_2.xml hash.", savedConfig2hash, slaveHash);


            loopCount += 1;
        } while(System.currentTimeMillis() < endTime);

        System.out.println("Reloaded the configuration " + loopCount + " times in " + minutes + " minute(s).");
    }



    /**
     * The configuration is supposed to keep a history of the last 100 master files.
     */
    private void internalHistoryTest()
    {
        final File histDir = new File(fmsHomeDirStr + "/confighistory");
        // History files are matched by this prefix and a per-FSC suffix; M050_SITEID followed by a
        // dash gives this same prefix.
        final String prefix = "fms.teamcenter.comxxyyyyyyyyyyzzzzzz-";
        final String suffix1 = "-fsc1master.xml";
        final String suffix2 = "-fsc2master.xml";
        File[] files;
        int numFiles = 0;
        int numConfigs;
        int i;

        if(histDir.isDirectory())
        {
            // Old fsc1 history files from earlier runs are removed first, otherwise leftovers
            // would take part in the count checked below.
            files = histDir.listFiles(new PrefixSuffixFileFilter(prefix, suffix1));
            if(files != null)
            {
                for(i = 0; i < files.length; ++i)
                {
                    if(!files[i].delete())
                    {
                        System.out.println("Unable to delete history file: " + files[i].getPath());
                    }
                }
            }
        }


        // The server keeps only 100 master history files, so 110 reloads of distinct configs leave
        // 10 beyond that limit; the count below must come out at exactly 100, not 110.
        numConfigs = 110;
        int extraConfigs = numConfigs - 100;


        // Generate X number of different configs.
        for(i = 0; i < numConfigs; ++i)
        {
            // Copy configuration 1
            copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/' + FSC1_MASTERFILE, "\n<!-- history test " + i + "-->");

            // Load config hashes
            FSCAdmin.invoke(FSC1_URI, "./config/reload", null, null);
        }


        // Count how many FSC1 master history files are present.
        files = histDir.listFiles(new PrefixSuffixFileFilter(prefix, suffix1));
        if(files != null)
        {
            numFiles = files.length;
        }
        else
        {
            numFiles = 0;
        }
        // Verify the expected number of history files are present.
        assertEquals("Wrong number of master history files.", 100, numFiles);



        // Tell FSC2 to reload its configuration file.
        FSCAdmin.invoke(FSC2_URI, "./config/reload", null, null);


        // Count how many FSC2 master history files are present.
        files = histDir.listFiles(new PrefixSuffixFileFilter(prefix, suffix2));
        if(files != null)
        {
            numFiles = files.length;
        }
        else
        {
            numFiles = 0;
        }
        // Verify the expected number of history files are present.
        assertEquals("Wrong number of slave history files.", 0, numFiles);
    }


    /**
     * Test config values that are expected to change.
     * Including:
     *      client map
     *      avaliable FSCs
     *      configFCCConfigRequest
     */
    @SuppressWarnings("boxing")
    private void internalTestOperationalValues()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(FSCConstants.getBuffSize());
        String savedMap1;
        String savedMap2;
        String savedAvailableFSCs1;
        String savedAvailableFSCs2;
        FCCConfiguration savedFCCConfigRequest0;
        FCCConfiguration savedFCCConfigRequest;
        FCCConfiguration savedClientConfigRequest;
        FCCConfiguration savedMultiSiteConfigRequest;
        FCCConfiguration savedFCCSiteConfigRequest;

        try
        {
            // Copy configuration 1
            copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/' + FSC1_MASTERFILE);
            // Tell both FSCs to reload their configuration files.
            FSCAdmin.invoke(FSC1_URI, "./config/reload", null, null);
            FSCAdmin.invoke(FSC2_URI, "./config/reload", null, null);


            // get the client maps
            baos.reset();
            simpleGet("http://127.0.0.1:5551/mapClientIPToFSCs?ip=127.0.0.1", baos, HttpURLConnection.HTTP_OK);
            savedMap1 = baos.toString();
            baos.reset();
            simpleGet("http://127.0.0.1:5552/mapClientIPToFSCs?ip=127.0.0.1", baos, HttpURLConnection.HTTP_OK);
            assertEquals("Client maps should be the same.", savedMap1, baos.toString());


            // get the configAvailableFSCsRequest
            baos.reset();
            simpleGet("http://127.0.0.1:5551/configAvailableFSCsRequest", baos, HttpURLConnection.HTTP_OK);
            savedAvailableFSCs1 = baos.toString();
            baos.reset();
            simpleGet("http://127.0.0.1:5552/configAvailableFSCsRequest", baos, HttpURLConnection.HTTP_OK);
            assertEquals("Avaliable FSCs should be the same.", savedAvailableFSCs1, baos.toString());


            // get the configFCCConfigRequest on master1
            baos.reset();
            simpleGet("http://127.0.0.1:5551/configFCCConfigRequest", baos, HttpURLConnection.HTTP_OK);
            // The response body is parsed as an FCC configuration; the fcc.xml path is passed to
            // the constructor along with it, and a ConfigurationException fails the test.
            savedFCCConfigRequest0 = new FCCConfiguration(fmsHomeDirStr+"/fcc.xml", null, baos.toString());
            assertNotNull("configFCCConfigRequest is null.", savedFCCConfigRequest0);


            // Copy configuration 2
            copyFile(configFileDirStr + '/' + MASTERCONFIG_2, fmsHomeDirStr + '/' + FSC1_MASTERFILE);
            // Tell both FSCs to reload their configuration files.
            FSCAdmin.invoke(FSC1_URI, "./config/reload", null, null);
            FSCAdmin.invoke(FSC2_URI, "./config/reload", null, null);


            // get the client maps
            baos.reset();
            simpleGet("http://127.0.0.1:5551/mapClientIPToFSCs?ip=127.0.0.1", baos, HttpURLConnection.HTTP_OK);
            savedMap2 = baos.toString();
            baos.reset();
            simpleGet("http://127.0.0.1:5552/mapClientIPToFSCs?ip=127.0.0.1", baos, HttpURLConnection.HTTP_OK);
            assertEquals("Client maps should be the same.", savedMap2, baos.toString());


            // get the configAvailableFSCsRequest
            baos.reset();
            simpleGet("http://127.0.0.1:5551/configAvailableFSCsRequest", baos, HttpURLConnection.HTTP_OK);
            savedAvailableFSCs2 = baos.toString();
            baos.reset();
            simpleGet("http://127.0.0.1:5552/configAvailableFSCsRequest", baos, HttpURLConnection.HTTP_OK);
            assertEquals("Avaliable FSCs should be the same.", savedAvailableFSCs2, baos.toString());


            // get the configFCCConfigRequest on master1
            baos.reset();
            simpleGet("http://127.0.0.1:5551/configFCCConfigRequest", baos, HttpURLConnection.HTTP_OK);
            System.out.println("<<<configFCCConfigRequest:\n"+baos.toString());
            savedFCCConfigRequest = new FCCConfiguration(fmsHomeDirStr+"/fcc.xml", null, baos.toString());
            assertNotNull("configFCCConfigRequest is null.", savedFCCConfigRequest);

        
            // compare the configuration maps
            assertFalse("Clientmaps from the configs should be different.", savedMap1.equals(savedMap2));


            // compare the configAvailableFSCsRequest lists
            assertFalse("Avaliable FSCs from the configs should be different.", savedAvailableFSCs1.equals(savedAvailableFSCs2));


            // check a few of the values from the configFCCConfigRequest
            assertFalse("FCCDefault FCC_IdleTimeoutMinutes should be different.", savedFCCConfigRequest0.fccdefaults.getDefaultsValue("FCC_IdleTimeoutMinutes").equals(savedFCCConfigRequest.fccdefaults.getDefaultsValue("FCC_IdleTimeoutMinutes")));

            // get the configClientConfigRequest on master1
            baos.reset();
            simpleGet("http://127.0.0.1:5551/configClientConfigRequest", baos, HttpURLConnection.HTTP_OK);
            System.out.println("<<<configClientConfigRequest:\n"+baos.toString());
            savedClientConfigRequest = new FCCConfiguration(fmsHomeDirStr+"/fcc.xml", null, baos.toString());
            assertNotNull("configClientConfigRequest is null.", savedClientConfigRequest);

            // get the configMultiSiteConfigRequest on master1
            baos.reset();
            simpleGet("http://127.0.0.1:5551/configMultiSiteConfigRequest", baos, HttpURLConnection.HTTP_OK);
            System.out.println("<<<configMultiSiteConfigRequest:\n"+baos.toString());
            savedMultiSiteConfigRequest = new FCCConfiguration(fmsHomeDirStr+"/fcc.xml", null, baos.toString());
            assertNotNull("configMultiSiteConfigRequest is null.", savedMultiSiteConfigRequest);

            // get the configFCCSiteConfigRequest on master1
            baos.reset();
            simpleGet("http://127.0.0.1:5551/configFCCSiteConfigRequest", baos, HttpURLConnection.HTTP_OK);
            System.out.println("<<<configFCCSiteConfigRequest:\n"+baos.toString());
            savedFCCSiteConfigRequest = new FCCConfiguration(fmsHomeDirStr+"/fcc.xml", null, baos.toString());
            assertNotNull("configFCCSiteConfigRequest is null.", savedFCCSiteConfigRequest);

            // Make sure the ConfigClientConfigRequest has the same list contents.
            assertEquals("configFCCConfigRequest and configClientConfigRequest AvailableFSCs list should be the same size", savedFCCConfigRequest.availablefscs.size(), savedClientConfigRequest.availablefscs.size());
            assertEquals("configFCCConfigRequest and configMultiSiteConfigRequest AvailableFSCs list should be the same size", savedFCCConfigRequest.availablefscs.size(), savedMultiSiteConfigRequest.availablefscs.size());
            assertEquals("configFCCConfigRequest and configFCCSiteConfigRequest AvailableFSCs list should be the same size", savedFCCConfigRequest.availablefscs.size(), savedFCCSiteConfigRequest.availablefscs.size());
            assertEquals("configFCCConfigRequest and configClientConfigRequest DirectFSCURIs list should be the same size", savedFCCConfigRequest.directfscuris.size(), savedClientConfigRequest.directfscuris.size());
            assertEquals("configFCCConfigRequest and configMultiSiteConfigRequest DirectFSCURIs list should be the same size", savedFCCConfigRequest.directfscuris.size(), savedMultiSiteConfigRequest.directfscuris.size());
            assertEquals("configFCCConfigRequest and configFCCSiteConfigRequest DirectFSCURIs list should be the same size", savedFCCConfigRequest.directfscuris.size(), savedFCCSiteConfigRequest.directfscuris.size());

            // but configFCCConfigRequest doesn't have the same list priorities as the other requests
            assertFalse("configFCCConfigRequest and configClientConfigRequest AvailableFSCs should be prioritized differently.", compareAvailableFscPriorities(savedFCCConfigRequest, savedClientConfigRequest));
            assertFalse("configFCCConfigRequest and configMultiSiteConfigRequest AvailableFSCs should be prioritized differently.", compareAvailableFscPriorities(savedFCCConfigRequest, savedMultiSiteConfigRequest));
            assertFalse("configFCCConfigRequest and configFCCSiteConfigRequest AvailableFSCs should be prioritized differently.", compareAvailableFscPriorities(savedFCCConfigRequest, savedFCCSiteConfigRequest));
            assertFalse("configFCCConfigRequest and configClientConfigRequest DirectFSCURIs should be prioritized differently.", compareDirectFscUriPriorities(savedFCCConfigRequest, savedClientConfigRequest));
            assertFalse("configFCCConfigRequest and configMultiSiteConfigRequest DirectFSCURIs should be prioritized differently.", compareDirectFscUriPriorities(savedFCCConfigRequest, savedMultiSiteConfigRequest));
            assertFalse("configFCCConfigRequest and configFCCSiteConfigRequest DirectFSCURIs should be prioritized differently.", compareDirectFscUriPriorities(savedFCCConfigRequest, savedFCCSiteConfigRequest));
            //but the others do
            assertTrue("configClientConfigRequest and configMultiSiteConfigRequest AvailableFSCs should be prioritized the same.", compareAvailableFscPriorities(savedClientConfigRequest, savedMultiSiteConfigRequest));
            assertTrue("configClientConfigRequest and configFCCSiteConfigRequest AvailableFSCs should be prioritized the same.", compareAvailableFscPriorities(savedClientConfigRequest, savedFCCSiteConfigRequest));
            assertTrue("configClientConfigRequest and configFCCSiteConfigRequest AvailableFSCs should be prioritized the same.", compareAvailableFscPriorities(savedMultiSiteConfigRequest, savedFCCSiteConfigRequest));
            assertTrue("configClientConfigRequest and configMultiSiteConfigRequest DirectFSCURIs should be prioritized the same.", compareDirectFscUriPriorities(savedClientConfigRequest, savedMultiSiteConfigRequest));
            assertTrue("configClientConfigRequest and configFCCSiteConfigRequest DirectFSCURIs should be prioritized the same.", compareDirectFscUriPriorities(savedClientConfigRequest, savedFCCSiteConfigRequest));
            assertTrue("configClientConfigRequest and configFCCSiteConfigRequest DirectFSCURIs should be prioritized the same.", compareDirectFscUriPriorities(savedMultiSiteConfigRequest, savedFCCSiteConfigRequest));

            // needs to test the site lists
            assertTrue("configFCCConfigRequest site list should be empty", savedFCCConfigRequest.siteLookup("clientsite") == null);
            assertTrue("configClientConfigRequest site list should be empty", savedClientConfigRequest.siteLookup("clientsite") == null);
            assertFalse("configMultiSiteConfigRequest site list should not be empty", savedMultiSiteConfigRequest.siteLookup("clientsite") == null);
            assertFalse("configFCCSiteConfigRequest site list should not be empty", savedFCCSiteConfigRequest.siteLookup("clientsite") == null);

            // site remote/local lists
            assertTrue("configFCCConfigRequest RemoteSite list should be empty", savedFCCConfigRequest.getRemoteSites().isEmpty());
            assertTrue("configClientConfigRequest RemoteSite list should be empty", savedClientConfigRequest.getRemoteSites().isEmpty());
            assertTrue("configMultiSiteConfigRequest RemoteSite list should be empty", savedMultiSiteConfigRequest.getRemoteSites().isEmpty());
            assertFalse("configFCCSiteConfigRequest RemoteSite list should not be empty", savedFCCSiteConfigRequest.getRemoteSites().isEmpty());
            assertTrue("configFCCConfigRequest LocalSite list should be empty", savedFCCConfigRequest.getLocalSites().isEmpty());
            assertTrue("configClientConfigRequest LocalSite list should be empty", savedClientConfigRequest.getLocalSites().isEmpty());
            assertTrue("configMultiSiteConfigRequest LocalSite list should be empty", savedMultiSiteConfigRequest.getLocalSites().isEmpty());
            assertFalse("configFCCSiteConfigRequest LocalSite list should not be empty", savedFCCSiteConfigRequest.getLocalSites().isEmpty());
        }
        catch (ConfigurationException e)
        {
            e.printStackTrace();
            fail("Unexpected exception: "+e.getMessage());
        }
    }


    /**
     * Test signing of fscadmin commands and the signing keystore configuration.
     */
    @SuppressWarnings("boxing")
    public void testFSCAdminSigning()
    {
        System.out.println("\ntestFSCAdminSigning()\n");
        ByteArrayOutputStream baos = new ByteArrayOutputStream(FSCConstants.getBuffSize());

        // Prepare the FMS_HOME area for this test.
        launcher.setConfigFileDirStr(fmsHomeDirStr);
        copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/' + FSC1_MASTERFILE);
        copyFile(configFileDirStr + '/' + FSC1_CONFIG, fmsHomeDirStr + '/' + FSC1_CONFIG);
        copyFile(configFileDirStr + '/' + FSC2_CONFIG, fmsHomeDirStr + '/' + FSC2_CONFIG);
        // Delete the slave's master config so it will use the master.
        (new File(fmsHomeDirStr + '/' + FSC2_MASTERFILE)).delete();

        // Start the master server.
        if(!launcher.startServer(FSC1_MASTERFILE, FSC1, FSC1_URI))
        {
            fail("Master should start.");
        }
        // Start the slave server.
        if(!launcher.startServer(FSC2_MASTERFILE, FSC2, FSC2_URI))
        {
            fail("Slave should start with master.");
        }

        System.out.println("\n\n*** Servers verified running ***\n");


        int fscadminResult = 0;
        String fscadminText = null;


        try
        {
            // Turn on the DEBUG.
            FSCAdmin.invoke(FSC1_URI, "./loglevel/debug", null, null );
            FSCAdmin.invoke(FSC2_URI, "./loglevel/debug", null, null );


            // Attempt to _enable_ ( default ) signing w/o providing any signing capability ( keystorefile/ticketkeyalias )
            System.out.println("\ntestFSCAdminSigning() - reload failure, no signing keystore properties defined.\n");
            copyFile(configFileDirStr + '/' + "fmsmaster_signing1.xml", fmsHomeDirStr + '/' + FSC1_MASTERFILE);
            fscadminResult = FSCAdmin.invoke(FSC1_URI, "./config/reload", null, baos);
            fscadminText = baos.toString();
            baos.reset();
            System.out.println("fscadminResult: "+fscadminResult+", fscadminText: "+fscadminText);
            assertTrue("fscadmin command should have failed - no keystore properties", fscadminText.contains("Configuration reload failed"));

            // Set up the keystore properties, but specify a non-existant keystore.
            System.out.println("\ntestFSCAdminSigning() - reload failure, keystore missing.\n");
            String data;
            data = "com.teamcenter.fms.signing.keystore.file=trusted.jceks\n"+
                "com.teamcenter.fms.signing.keystore.password=trusted.jceks.password\n";
            // fsc1 gets a plain password and fsc2 an encrypted one, so both property forms are
            // read; the keystore files they name are not copied yet, so the reload must still
            // fail.
            writeFile(data.getBytes("ISO-8859-1"), fmsHomeDirStr+"/"+"fsc.fsc1.properties", false);
            data = "com.teamcenter.fms.signing.keystore.file=untrusted.jceks\n"+
                "com.teamcenter.fms.signing.keystore.epassword=" +
                com.teamcenter.fms.ticket.PasswordTool.encrypt("untrusted.jceks.password")+"\n";
            writeFile(data.getBytes("ISO-8859-1"), fmsHomeDirStr+"/"+"fsc.fsc2.properties", false);
            cleanupFiles.add(fmsHomeDirStr+"/fsc.fsc1.properties");
            cleanupFiles.add(fmsHomeDirStr+"/fsc.fsc2.properties");
            fscadminResult = FSCAdmin.invoke(FSC1_URI, "./config/reload", null, baos);
            fscadminText = baos.toString();
            baos.reset();
            System.out.println("fscadminResult: "+fscadminResult+", fscadminText: "+fscadminText);
            assertTrue("fscadmin command should have failed - no keystore", fscadminText.contains("Configuration reload failed"));


            // Now that we have a resource keystore, still need a ticketing key before enabling signing.
            System.out.println("\ntestFSCAdminSigning() - reload failure, no ticket key properties defined.\n");
            copyFile(configFileDirStr+'/'+"trusted.jceks", fmsHomeDirStr+"/"+"trusted.jceks");
            copyFile(configFileDirStr+'/'+"untrusted.jceks", fmsHomeDirStr+"/"+"untrusted.jceks");
            cleanupFiles.add(fmsHomeDirStr+"/trusted.jceks");
            cleanupFiles.add(fmsHomeDirStr+"/untrusted.jceks");
            fscadminResult = FSCAdmin.invoke(FSC1_URI, "./config/reload", null, baos);
            fscadminText = baos.toString();
            baos.reset();
            System.out.println("fscadminResult: "+fscadminResult+", fscadminText: "+fscadminText);
            assertTrue("fscadmin command should have failed - unable to get ticket secretkey, no passwords", fscadminText.contains("Configuration reload failed"));


            // Use the default signing key
            System.out.println("\ntestFSCAdminSigning() - reload good, basic keystore and ticket properties defined.\n");
            data = "com.teamcenter.fms.signing.ent123.tickets.epassword="+com.teamcenter.fms.ticket.PasswordTool.encrypt("ent123.tickets.password")+"\n"+
                "com.teamcenter.fms.signing.default.tickets.epassword="+com.teamcenter.fms.ticket.PasswordTool.encrypt("default.tickets.password")+"\n";
            // The ticket passwords are appended, so the keystore lines written above remain.
            writeFile(data.getBytes("ISO-8859-1"), fmsHomeDirStr+"/"+"fsc.fsc1.properties", true);
            writeFile(data.getBytes("ISO-8859-1"), fmsHomeDirStr+"/"+"fsc.fsc2.properties", true);
            fscadminResult = FSCAdmin.invoke(FSC1_URI, "./config/reload", null, baos);
            fscadminText = baos.toString();
            baos.reset();
            System.out.println("fscadminResult: "+fscadminResult+", fscadminText: "+fscadminText);
            assertTrue("fscadmin command should have worked", fscadminText.contains("Configuration reload successful"));
            fscadminResult = FSCAdmin.invoke(FSC2_URI, "./config/reload", null, baos);
            fscadminText = baos.toString();
            baos.reset();
            System.out.println("fscadminResult: "+fscadminResult+", fscadminText: "+fscadminText);
            assertTrue("fscadmin command should have worked", fscadminText.contains("Configuration reload successful"));


            // Verify the keystore info
            fscadminResult = FSCAdmin.invoke(FSC1_URI, "./keystoreinfo", null, baos);
            fscadminText = baos.toString();
            baos.reset();
            System.out.println("fscadminResult: "+fscadminResult+", fscadminText: "+fscadminText);
            // Only the default ticket key is counted on fsc1 here, whereas fsc2, whose keystore is
            // untrusted.jceks, reports no secret key.
            assertTrue("fsc1 has wrong # of private keys", fscadminText.contains("# of private keys: 0"));
            assertTrue("fsc1 has wrong # of secret keys", fscadminText.contains("# of secret keys: 1"));
            assertTrue("fsc1 has wrong # of certificates", fscadminText.contains("# of certificates: 0"));
            fscadminResult = FSCAdmin.invoke(FSC2_URI, "./keystoreinfo", null, baos);
            fscadminText = baos.toString();
            baos.reset();
            System.out.println("fscadminResult: "+fscadminResult+", fscadminText: "+fscadminText);
            assertTrue("fsc2 has wrong # of private keys", fscadminText.contains("# of private keys: 0"));
            assertTrue("fsc2 has wrong # of secret keys", fscadminText.contains("# of secret keys: 0"));
            assertTrue("fsc2 has wrong # of certificates", fscadminText.contains("# of certificates: 0"));


            // Add the trusted certificates
            System.out.println("\ntestFSCAdminSigning() - reload good, partial key passwords properties.\n");
            data = "com.teamcenter.fms.signing.ent123.trustedadmin1.password=ent123.trustedadmin1.password\n"+
                "com.teamcenter.fms.signing.ent123.trustedadmin2.password=ent123.trustedadmin2.password\n"+
                "com.teamcenter.fms.signing.ent123.trustedadmin3.epassword="+com.teamcenter.fms.ticket.PasswordTool.encrypt("ent123.trustedadmin3.password")+"\n";
            writeFile(data.getBytes("ISO-8859-1"), fmsHomeDirStr+"/"+"fsc.fsc1.properties", true);
            data = "com.teamcenter.fms.signing.ent123.trustedsupplier1.epassword="+com.teamcenter.fms.ticket.PasswordTool.encrypt("ent123.trustedsupplier1.password")+"\n";
            writeFile(data.getBytes("ISO-8859-1"), fmsHomeDirStr+"/"+"fsc.fsc2.properties", true);
            fscadminResult = FSCAdmin.invoke(FSC1_URI, "./config/reload", null, baos);
            fscadminText = baos.toString();
            baos.reset();
            System.out.println("fscadminResult: "+fscadminResult+", fscadminText: "+fscadminText);
            assertTrue("fscadmin command should have worked", fscadminText.contains("Configuration reload successful"));
            fscadminResult = FSCAdmin.invoke(FSC2_URI, "./config/reload", null, baos);
            fscadminText = baos.toString();
            baos.reset();
            System.out.println("fscadminResult: "+fscadminResult+", fscadminText: "+fscadminText);
            assertTrue("fscadmin command should have worked", fscadminText.contains("Configuration reload successful"));


            // Verify the keystore info
            fscadminResult = FSCAdmin.invoke(FSC1_URI, "./keystoreinfo", null, baos);
            fscadminText = baos.toString();
            baos.reset();
            System.out.println("fscadminResult: "+fscadminResult+", fscadminText: "+fscadminText);
            assertTrue("fsc1 has wrong # of private keys", fscadminText.contains("# of private keys: 3"));
            assertTrue("fsc1 has wrong # of secret keys", fscadminText.contains("# of secret keys: 1"));
            assertTrue("fsc1 has wrong # of certificates", fscadminText.contains("# of certificates: 3"));
            fscadminResult = FSCAdmin.invoke(FSC2_URI, "./keystoreinfo", null, baos);
            fscadminText = baos.toString();
            baos.reset();
            System.out.println("fscadminResult: "+fscadminResult+", fscadminText: "+fscadminText);
            assertTrue("fsc2 has wrong # of private keys", fscadminText.contains("# of private keys: 0"));
            assertTrue("fsc2 has wrong # of secret keys", fscadminText.contains("# of secret keys: 1"));
            assertTrue("fsc2 has wrong # of certificates", fscadminText.contains("# of certificates: 4"));


            // Without specifying the authentication key, fscadmin commands should fail.
            System.out.println("\ntestFSCAdminSigning() - fscadmin command failure, no required signatures.\n");
            fscadminResult = FSCAdmin.invoke(FSC1_URI, "./cachedetail", null, baos);
            fscadminText = baos.toString();
            baos.reset();
            System.out.println("fscadminResult: "+fscadminResult+", fscadminText: "+fscadminText);
            assertEquals("fscadmin command should have failed without proper signing", 1, fscadminResult);
            assertEquals("fscadmin command should have failed without proper signing", "ERROR_SIGNATURE_MISSING_1{cachedetail}", fscadminText);

            // Without specifying the authentication key, fscadmin commands _via proxy_ should fail.
            fscadminResult = FSCAdmin.invoke(FSC1_URI, FSC2+"/cachesummary", null, baos);
            fscadminText = baos.toString();
            baos.reset();
            System.out.println("fscadminResult: "+fscadminResult+", fscadminText: "+fscadminText);
            assertEquals("chained fsc2 fscadmin command should have failed without proper signing", 1, fscadminResult);
            assertEquals("chained fsc2 fscadmin command should have failed without proper signing", "ERROR_SIGNATURE_MISSING_1{cachesummary}", fscadminText);
            // Without specifying the authentication key, fscadmin commands _direct_ should fail.
            fscadminResult = FSCAdmin.invoke(FSC2_URI, "fsc2/filestoresummary", null, baos);
            fscadminText = baos.toString();
            baos.reset();
            System.out.println("fscadminResult: "+fscadminResult+", fscadminText: "+fscadminText);
            assertEquals("direct fsc2 fscadmin command should have failed without proper signing", 1, fscadminResult);
            assertEquals("direct fsc2 fscadmin command should have failed without proper signing", "ERROR_SIGNATURE_MISSING_1{filestoresummary}", fscadminText);


            // Set the signing parameters.
            System.out.println("\ntestFSCAdminSigning() - fscadmin command failure, wrong signatures.\n");
            // Try an untrusted signature on FSC1 - it should fail.
            String[] fscadminArgs = {
                    "-s", FSC1_URI,
                    "-keystore", fmsHomeDirStr+"/"+"trusted.jceks",
                    "-storepass", "trusted.jceks.password",
                    "-trustedsignalias", "ent123.trustedadmin3", "-trustedsignpw", "ent123.trustedadmin3.password",
                    "./filestoredetail"
            };
            fscadminResult = FSCAdmin.internalMain(fscadminArgs, baos);
            fscadminText = baos.toString();
            baos.reset();
            System.out.println("fscadminResult: "+fscadminResult+", fscadminText: "+fscadminText);
            assertEquals("fscadmin command should have failed using wrong signing2", 1, fscadminResult);
            assertEquals("fscadmin command should have failed using wrong signing2", "ERROR_SIGNATURE_MISSING_1{filestoredetail}", fscadminText);


            // Try signing as a supplier - it should fail.
            fscadminArgs = new String[] {
                    "-s", FSC1_URI,
                    "-keystore", fmsHomeDirStr+"/"+"trusted.jceks",
                    "-storepass", "trusted.jceks.password",
                    "-trustedsignalias", "ent123.trustedsupplier1", "-trustedsignpw", "ent123.trustedsupplier1.password",
                    "./filestoredetail"
            };
            fscadminResult = FSCAdmin.internalMain(fscadminArgs, baos);
            fscadminText = baos.toString();
            baos.reset();
            System.out.println("fscadminResult: "+fscadminResult+", fscadminText: "+fscadminText);
            assertEquals("fscadmin command should have failed using wrong signing3", 1, fscadminResult);
            assertEquals("fscadmin command should have failed using wrong signing3", "ERROR_SIGNATURE_MISSING_1{filestoredetail}", fscadminText);


            // Try signing as a trusted user - it should work.
            System.out.println("\ntestFSCAdminSigning() - fscadmin command success.\n");
            fscadminArgs = new String[]
                                      {
                    "-s", FSC1_URI,
                    "-keystore", fmsHomeDirStr+"/"+"trusted.jceks",
                    "-storepass", "trusted.jceks.password",
                    "-trustedsignalias", "ent123.trustedadmin1", "-trustedsignpw", "ent123.trustedadmin1.password",
                    "./cachedetail"
                                      };
            fscadminResult = FSCAdmin.internalMain(fscadminArgs, baos);
            fscadminText = baos.toString();
            baos.reset();
            System.out.println("fscadminResult: "+fscadminResult+", fscadminText: "+fscadminText);
            assertEquals("fscadmin command should have worked with proper signing1", 0, fscadminResult);
            assertTrue("fscadmin command should have worked with proper signing1", fscadminText.contains("Cache details"));


            // Try signing again, but specifying my/the default ticketing signing key.
            System.out.println("\ntestFSCAdminSigning() - fscadmin command success, specifying ticket key. (which happens to be the default one)n");
            fscadminArgs = new String[]
                                      {
                    "-s", FSC1_URI,
                    "-keystore", fmsHomeDirStr+"/"+"trusted.jceks",
                    "-storepass", "trusted.jceks.password",
                    "-trustedsignalias", "ent123.trustedadmin1", "-trustedsignpw", "ent123.trustedadmin1.password",
                    "-ticketsignalias", "default.tickets", "-ticketsignpw", "default.tickets.password",
                    "./cachedetail"
                                      };
            fscadminResult = FSCAdmin.internalMain(fscadminArgs, baos);
            fscadminText = baos.toString();
            baos.reset();
            System.out.println("fscadminResult: "+fscadminResult+", fscadminText: "+fscadminText);
            assertEquals("fscadmin command should have worked with proper signing1", 0, fscadminResult);
            assertTrue("fscadmin command should have worked with proper signing1", fscadminText.contains("Cache details"));


            // Try signing again, but specifying the wrong signing key password.
            System.out.println("\ntestFSCAdminSigning() - fscadmin command fail due to bad signing key password.\n");
            fscadminArgs = new String[]
                                      {
                    "-s", FSC1_URI,
                    "-keystore", fmsHomeDirStr+"/"+"trusted.jceks",
                    "-storepass", "trusted.jceks.password",
                    "-trustedsignalias", "ent123.trustedadmin1", "-trustedsignpw", "ent123.trustedadmin1.password.bad",
                    "./cachedetail"
                                      };
            fscadminResult = FSCAdmin.internalMain(fscadminArgs, baos);
            fscadminText = baos.toString();
            baos.reset();
            System.out.println("fscadminResult: "+fscadminResult+", fscadminText: "+fscadminText);
            assertEquals("fscadmin command should have failed using bad key password", 1, fscadminResult);
            assertFalse("fscadmin command should have failed using bad key password", fscadminText.contains("Cache details"));


            // Try signing again, but specifying the wrong ticketing signing key password.
            System.out.println("\ntestFSCAdminSigning() - fscadmin command fail due to bad ticketing key password.\n");
            fscadminArgs = new String[]
                                      {
                    "-s", FSC1_URI,
                    "-keystore", fmsHomeDirStr+"/"+"trusted.jceks",
                    "-storepass", "trusted.jceks.password",
                    "-trustedsignalias", "ent123.trustedadmin1", "-trustedsignpw", "ent123.trustedadmin1.password",
                    "-ticketsignalias", "default.tickets", "-ticketsignpw", "default.tickets.password.bad",
                    "./cachedetail"
                                      };
            fscadminResult = FSCAdmin.internalMain(fscadminArgs, baos);
            fscadminText = baos.toString();
            baos.reset();
            System.out.println("fscadminResult: "+fscadminResult+", fscadminText: "+fscadminText);
            assertEquals("fscadmin command should have failed using bad ticket key password", 1, fscadminResult);
            assertFalse("fscadmin command should have failed using bad ticket key password", fscadminText.contains("Cache details"));


            // Try signing again, but specifying the wrong ticketing signing key.
            System.out.println("\ntestFSCAdminSigning() - fscadmin command fail due to wrong ticket key.\n");
            fscadminArgs = new String[]
                                      {
                    "-s", FSC1_URI,
                    "-keystore", fmsHomeDirStr+"/"+"trusted.jceks",
                    "-storepass", "trusted.jceks.password",
                    "-trustedsignalias", "ent123.trustedadmin1", "-trustedsignpw", "ent123.trustedadmin1.password",
                    "-ticketsignalias", "ent123.tickets", "-ticketsignpw", "ent123.tickets.password",
                    "./cachedetail"
                                      };
            fscadminResult = FSCAdmin.internalMain(fscadminArgs, baos);
            fscadminText = baos.toString();
            baos.reset();
            System.out.println("fscadminResult: "+fscadminResult+", fscadminText: "+fscadminText);
            assertEquals("fscadmin command should have failed using wrong ticket key password", 1, fscadminResult);
            assertTrue("fscadmin command should have failed using wrong ticket key password", fscadminText.contains("TICKET_VALIDATION_FAIL_0"));

            // Verify the default signing key is working.
            fscadminArgs = new String[] {
                    "-s", FSC1_URI,
                    "-keystore", fmsHomeDirStr+"/"+"trusted.jceks",
                    "-storepass", "trusted.jceks.password",
                    // No signature should work in the default case.
                    "-ticketsignalias", "default.tickets", "-ticketsignpw", "default.tickets.password",
                    "./status"
            };
            // The result of this call is not checked, and its output goes to no stream.
            fscadminResult = FSCAdmin.internalMain(fscadminArgs, null);


            // Stop all of the servers.
            launcher.stopAllServers();


            // Start the master server.
            if(!launcher.startServer(FSC1_MASTERFILE, FSC1, FSC1_URI))
            {
                fail("Master should start.");
            }
            // Start the slave server.
            if(!launcher.startServer(FSC2_MASTERFILE, FSC2, FSC2_URI))
            {
                fail("Slave should start with master.");
            }

            System.out.println("\n\n*** Servers verified running ***\n");


            // Turn on the DEBUG.
            FSCAdmin.invoke(FSC1_URI, "./loglevel/debug", null, null );
            FSCAdmin.invoke(FSC2_URI, "./loglevel/debug", null, null );


            // Have fscadmin sign with the non-default signing key.
            System.out.println("\ntestFSCAdminSigning() - fscadmin command success using non-default ticketing key.\n");
            fscadminArgs = new String[]
                                      {
                    "-s", FSC1_URI,
                    "-keystore", fmsHomeDirStr+"/"+"trusted.jceks",
                    "-storepass", "trusted.jceks.password",
                    "-trustedsignalias", "ent123.trustedadmin1", "-trustedsignpw", "ent123.trustedadmin1.password",
                    "-ticketsignalias", "ent123.tickets", "-ticketsignpw", "ent123.tickets.password",
                    "./cachedetail"
                                      };
            fscadminResult = FSCAdmin.internalMain(fscadminArgs, baos);
            fscadminText = baos.toString();
            baos.reset();
            System.out.println("fscadminResult: "+fscadminResult+", fscadminText: "+fscadminText);
            assertEquals("fscadmin command should have worked using non-defualt ticketing key", 0, fscadminResult);
            assertTrue("fscadmin command should have worked using non-defualt ticketing key", fscadminText.contains("Cache details"));


        }
        catch (Exception e)
        {
            e.printStackTrace();
            fail("Unexpected exception: "+e.getMessage());
        }
    }

    /**
     * Failing to write fails the test; failing to close is only printed.
     */
    private void writeFile( byte[] data, String filename, boolean append )
    {
        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream( filename, append );
            fos.write( data );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            fail("Unexpected Exception: "+e.getMessage());
        }
        finally
        {
            if ( fos != null )
            {
                try
                {
                    fos.close();
                }
                catch ( IOException e )
                {
                    e.printStackTrace();
                }
            }
        }
    }



    /**
     * Entries are compared in list order by priority and address; the first mismatch is printed
     * and gives false. A size mismatch fails the test instead of returning false.
     */
    private boolean compareAvailableFscPriorities( FCCConfiguration config1, FCCConfiguration config2)
    {
        ArrayList<AvailableFSC> config1availables = config1.availablefscs.getOriginalList();
        ArrayList<AvailableFSC> config2availables = config2.availablefscs.getOriginalList();
        assertEquals("Available FSC lists should be the same size.", config1availables.size(), config2availables.size());

        // Verify the list contents.
        for(int index = 0; index < config1availables.size(); ++index)
        {
            // check the priority and the address components.
            if(config1availables.get(index).priority != config2availables.get(index).priority)
            {
                System.out.println("Available FSC "+(index + 1)+" priority "+config1availables.get(index).priority+" not equal to "+config2availables.get(index).priority+".");
                return false;
            }
            if(!config1availables.get(index).getAddress().equals(config2availables.get(index).getAddress()))
            {
                System.out.println("Available FSC "+(index + 1)+" address '"+config1availables.get(index).getAddress()+"' not equal to '"+config2availables.get(index).getAddress()+"'.");
                return false;
            }
        }
        return true;
    }



    /**
     *
     * @param config1 - the configuration to be considered the baseline
     * @param config2 - a second configuration to compare to the baseline
     * @return true if the two configs have identical size lists and the same ordering and priorities.
     */
    @SuppressWarnings("boxing")
    private boolean compareDirectFscUriPriorities( FCCConfiguration config1, FCCConfiguration config2 )
    {
        HashMap<String, PriorityList<String>> config1directs = config1.directfscuris;
        HashMap<String, PriorityList<String>> config2directs = config2.directfscuris;
        int           index;
        PriorityList<String>  config1list;
        PriorityList<String>  config2list;
        List<String> direct1List;
        List<String> direct2List;
        String            uri;
        String            resourceid;
        assertEquals("Direct FSC URI lists should be the same size.", config1directs.size(), config2directs.size());

        // Verify each resource's list.
        for(Map.Entry<String, PriorityList<String>> entry : config1directs.entrySet())
        {
            resourceid = entry.getKey();
            config1list = entry.getValue();
            // Each resource ID must exist in config2 too; the size check only compares the number
            // of keys.
            config2list = config2directs.get(resourceid);
            direct1List = config1list.getOriginalList();
            direct2List = config2list.getOriginalList();
            assertEquals("Direct FSC URI lists for resource '"+resourceid+"' should be the same size.", direct1List.size(), direct2List.size());

            // verify the contents of the lists.
            for(index = 0; index < direct1List.size(); ++index )
            {
                // check the priority and the URI components.
                uri = direct1List.get(index);
                if(!uri.equals(direct2List.get(index)))
                {
                    System.out.println("Direct FSC URI "+resourceid+"["+(index + 1)+"] address '"+uri+"' not equal to '"+direct2List.get(index)+"'.");
                    return false;
                }
                // The priority is looked up by URI, so the same URI is checked in both lists once
                // the address at this index has matched.
                if(config1list.getPriority(uri) != config2list.getPriority(uri))
                {
                    System.out.println("Direct FSC URI "+resourceid+"["+(index + 1)+"] priority "+config1list.getPriority(uri)+" not equal to "+config2list.getPriority(uri)+".");
                    return false;
                }
            }
        }

        return true;
    }



    /**
     * Verifies that the volume, transient volume and access-on site added by
     * configuration #2 can be downloaded from, and that they are unusable again
     * after reverting to configuration #1.
     */
    private void internalAddVolume()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(FSCConstants.getBuffSize());
        // The three tickets are for the volume, transient volume and access-on site that only
        // config 2 defines, so downloads must fail under config 1 and return the full 64 KB file
        // under config 2.
        String[] downloadTickets =
        {
                TestTicketFactory.getReadTicketForFile( "v100", FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, X100_SITEID, "addvol" ),
                TestTicketFactory.getReadTicketForFile( "F100", FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, X100_SITEID, "addtransvol" ),
                TestTicketFactory.getReadTicketForFile( "M050", FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, M050_SITEID, "addaccesson" ),
        };


        // Load configuration #1
        copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/' + FSC1_MASTERFILE);
        FSCAdmin.invoke(FSC1_URI, "./config/reload", null, null);
        FSCAdmin.invoke(FSC2_URI, "./config/reload", null, null);

        // Clear the caches
        FSCAdmin.invoke(FSC1_URI, "./clearcache", null, null);
        FSCAdmin.invoke(FSC2_URI, "./clearcache", null, null);

        // - verify that ZERO files can be downloaded with this configuration
        for(int i = 0; i < downloadTickets.length; i++)
        {
            baos.reset();
            // A rejected request has no body, so the output stream must stay empty.
            simpleGet("http://127.0.0.1:5551/test.bin?ticket=" + downloadTickets[i], baos, HttpURLConnection.HTTP_BAD_REQUEST);
            assertEquals("Not the right numer of bytes", 0, baos.size());
            baos.reset();
            simpleGet("http://127.0.0.1:5552/test.bin?ticket=" + downloadTickets[i], baos, HttpURLConnection.HTTP_BAD_REQUEST);
            assertEquals("Not the right numer of bytes", 0, baos.size());
        }


        // Load configuration #2
        copyFile(configFileDirStr + '/' + MASTERCONFIG_2, fmsHomeDirStr + '/' + FSC1_MASTERFILE);
        FSCAdmin.invoke(FSC1_URI, "./config/reload", null, null);
        FSCAdmin.invoke(FSC2_URI, "./config/reload", null, null);

        // Clear the caches
        FSCAdmin.invoke(FSC1_URI, "./clearcache", null, null);
        FSCAdmin.invoke(FSC2_URI, "./clearcache", null, null);

        // - verify that all of the ticket are now valid ( and download the entire file at the same time )
        for(int i = 0; i < downloadTickets.length; i++)
        {
            baos.reset();
            simpleGet("http://127.0.0.1:5551/test.bin?ticket=" + downloadTickets[i], baos, HttpURLConnection.HTTP_OK);
            // Each download must return the full file, 65536 bytes.
            assertEquals("Not the right numer of bytes", FILESIZEE_64KB, baos.size());
            baos.reset();
            simpleGet("http://127.0.0.1:5552/test.bin?ticket=" + downloadTickets[i], baos, HttpURLConnection.HTTP_OK);
            assertEquals("Not the right numer of bytes", FILESIZEE_64KB, baos.size());
        }


        // Load configuration #1
        copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/' + FSC1_MASTERFILE);
        FSCAdmin.invoke(FSC1_URI, "./config/reload", null, null);
        FSCAdmin.invoke(FSC2_URI, "./config/reload", null, null);

        // Clear the caches
        FSCAdmin.invoke(FSC1_URI, "./clearcache", null, null);
        FSCAdmin.invoke(FSC2_URI, "./clearcache", null, null);

        // - verify that ZERO files can be downloaded with this configuration
        for(int i = 0; i < downloadTickets.length; i++)
        {
            baos.reset();
            simpleGet("http://127.0.0.1:5551/test.bin?ticket=" + downloadTickets[i], baos, HttpURLConnection.HTTP_BAD_REQUEST);
            assertEquals("Not the right numer of bytes", 0, baos.size());
            baos.reset();
            simpleGet("http://127.0.0.1:5552/test.bin?ticket=" + downloadTickets[i], baos, HttpURLConnection.HTTP_BAD_REQUEST);
            assertEquals("Not the right numer of bytes", 0, baos.size());
        }

    }


    private boolean copyFile(String src, String dst)
    {
        return copyFile(src, dst, null);
    }



    /**
     * Copy a file from one place to another.
     *
     * @param src Path of source file
     * @param dst Path of destination file
     * @param appendText - An optional string to add to the end of the file.
     * @return true if the file was copied
     */
    private boolean copyFile(String src, String dst, String appendText)
    {
        System.out.println("Copy " + src + " -> " + dst);

        InputStream in = null;
        OutputStream out = null;
        int len;
        boolean copied;

        try
        {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);

            byte[] buf = new byte[FSCConstants.getBuffSize()];
            while ((len = in.read(buf)) > 0) 
            {
                out.write(buf, 0, len);
            }

            if(appendText != null)
            {
                // The appended text is encoded as UTF-8 after the full copy, so the file ends with
                // it.
                out.write(appendText.getBytes("UTF-8"));
            }

            copied = true;
        }
        catch (FileNotFoundException e) 
        {
            e.printStackTrace();
            copied = false;
        }
        catch (IOException e) 
        {
            e.printStackTrace();
            copied = false;
        }
        finally
        {
            try
            {
            if (in != null)
                in.close();
        }
            catch(IOException e)
            {
                e.printStackTrace();
            }
            try
            {
            if (out != null)
                out.close();
        }
            catch(IOException e)
            {
                e.printStackTrace();
            }
        }

        return copied;

    } /* end copyFile() */


    /**
     * Simply grab a HTTP document - just like a browser would...except.
     * the data wont get nailed to the screen...it is saved to the output stream.
     * Validate the outcome.
     *
     * @param urlStr - URL to fetch
     * @param os - output stream to save data to.
     * @param expectedStatus - expected HTTP reponse status code
     */
    private void simpleGet(String urlStr, OutputStream os, int expectedStatus)
    {
        try
        {
            URL           myURL;
            InputStream   is;
            HttpURLConnection myUC;

            myURL   = null;
            is      = null;
            myUC    = null;
            myURL = new URL(urlStr);
            myUC = (HttpURLConnection) myURL.openConnection();
            myUC.connect();
            // The status check comes first, so a wrong status fails the test before any body is
            // read.
            assertEquals("Status was not as expected.", expectedStatus, myUC.getResponseCode());

            // Some responses don't have body content...
            if((myUC.getResponseCode() != HttpURLConnection.HTTP_OK) && (myUC.getResponseCode() != HttpURLConnection.HTTP_PARTIAL))
            {
                return;
            }

            is = myUC.getInputStream();
            assertNotNull("Invalid Stream", is);
            int    nBytes;
            byte[] buff     = new byte[FSCConstants.getBuffSize()];
            while(true)
            {
                nBytes = is.read(buff);
                if(nBytes == -1)
                {
                    break;
                }
                os.write(buff, 0, nBytes);
            }
            is.close();
        }
        catch(MalformedURLException e)
        {
            e.printStackTrace();
            fail("Malformed URL '" + urlStr + "'");
        }
        catch(IOException e)
        {
            e.printStackTrace();
            fail("I/O Exception: " + e.getMessage());
        }
    } /* end simpleGet() */


    private static final boolean        BINARY                     =    true;

    private final String            tempDirStr;
    private final String            fmsHomeDirStr;
    private final String            configFileDirStr;

    private final FSCLauncher       launcher;

    /**
     * Paths registered here are deleted by tearDown in reverse order of registration; files that
     * no longer exist are skipped, and delete failures are ignored.
     */
    private final ArrayList<String> cleanupFiles = new ArrayList<String>();

    // Files for use by this test.
    private static final String     FSC1_MASTERFILE            =   "fsc1master.xml";
    private static final String     FSC2_MASTERFILE            =   "fsc2master.xml";

    private static final String     FSC1                       =   "fsc1";
    private static final String     FSC2                       =   "fsc2";

    private static final String     MASTERCONFIG_1             =   "fmsmaster_1.xml";
    private static final String     MASTERCONFIG_2             =   "fmsmaster_2.xml";

    private static final String     FSC1_CONFIG                =   "fsc1.xml";

    private static final String     FSC2_CONFIG                =   "fsc2.xml";

    // URIs under which to run the servers.
    private static final String     FSC1_URI                   =   "http://localhost:5551";
    private static final String     FSC2_URI                   =   "http://localhost:5552";

    private static final String           X100_SITEID = "fms.teamcenter.com";
    private static final String           M050_SITEID = "fms.teamcenter.comxxyyyyyyyyyyzzzzzz";

}
