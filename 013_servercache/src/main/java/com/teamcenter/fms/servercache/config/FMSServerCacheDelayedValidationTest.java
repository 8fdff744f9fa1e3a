/*
 * Drives one file server cache (FSC) through a full delayed volume validation scenario and checks
 * each outcome from the admin status text and the error codes of reads. The constructor reads the
 * required system properties and builds the launcher; testDelayedValidation then copies config
 * files into the FMS home directory, starts the server, polls "./filestorestatus" and creates or
 * removes the offline test directory to flip a volume's state. The temp directory, launcher and
 * cleanupFiles list are shared with tearDown, which stops every server and deletes the collected
 * files after the test. Missing properties or directories abort construction with
 * UnsupportedOperationException.
 */
package com.teamcenter.fms.servercache.config;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.fscadmin.FSCAdmin;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;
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
import java.util.ArrayList;

import junit.framework.TestCase;

/**
 * JUNIT Test. This test does the following:
 * 1) Starts the FSC with the base volume config - validate failure
 * 2) Restarts with the delayed validation config - validate success
 * 3) Waits for delayed volume validation to finish and validates the volume counts
 * 4) Runs a filestore check and waits for the validation to finish again
 * 5) Attempts to read files from the offline volumes v100 and M050 - validate failure
 * 6) Creates the offline test directory and waits for M050 to be discovered online
 * 7) Uploads a file to M050 and rolls it back
 * 8) Removes the directory again and validates that M050 is offline
 */
public class FMSServerCacheDelayedValidationTest extends TestCase
{
    /**
     * Passed as the expiry argument to every ticket the test builds.
     */
    private final static long DEFAULT_EXPIRE_TIME = 60;
    private final static String FILENAME_64KB = "TestFile65536.bin";
    private final static boolean BINARY = true;
    private final String tempDirStr;
    private final String testfileDirStr;
    private final String fmsHomeDirStr;
    private final String configFileDirStr;
    /**
     * Built once per test instance; the test later repoints its config directory to the FMS home
     * before starting a server.
     */
    private final FSCLauncher launcher;
    private final String subdirStr;
    /**
     * Directory under the test file directory; its presence or absence is what the test uses to
     * flip a volume between offline and online.
     */
    private final File subdir;
    /**
     * Raw list of path strings deleted by tearDown; only paths the test has actually written
     * belong here.
     */
    private final ArrayList cleanupFiles = new ArrayList();


    /**
     * Constructor
     * @param name
     */
    public FMSServerCacheDelayedValidationTest(String name)
    {
        super( name );

        // Initialised before any property is read, so it runs even when construction later throws.
        FMSConfigManager.init();

        String envValue = null;

        envValue = System.getProperty("java.io.tmpdir");
        // Later code appends "downloadtest.bin" straight onto tempDirStr, so a trailing separator
        // is guaranteed here; with no property the current directory "./" is used.
        if ( envValue != null )
        {
            if ( !envValue.endsWith(File.separator) )
            {
                this.tempDirStr = envValue + File.separator;
            }
            else
            {
                this.tempDirStr = envValue;
            }
        }
        else
        {
            this.tempDirStr = "./";
        }

        envValue = System.getProperty("fmstest.home");
        if ( envValue != null )
        {
            this.fmsHomeDirStr = envValue;
        }
        else
        {
            throw new UnsupportedOperationException("FMS_HOME/fmstest.home is required...");
        }

        final String javaHomeStr;
        envValue = System.getProperty("java.home");
        if ( envValue != null )
        {
            javaHomeStr = envValue;
        }
        else
        {
            throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
        }

        final String delayedValidationTest = "FMSServerCache/testsrc/com/teamcenter/fms/servercache/config/";

        envValue = System.getProperty("fms.base.src.dir");
        if ( envValue == null )
        {
            throw new UnsupportedOperationException("fms.base.src.dir is required...");
        }
        else
        {
            // Joins with '/' only when the base lacks one, so "src/" and "src" both give
            // "src/FMSServerCache/testsrc/...".
            if ( envValue.endsWith("/") )
            {
                this.configFileDirStr = envValue + delayedValidationTest;
            }
            else
            {
                this.configFileDirStr = envValue + "/" + delayedValidationTest;
            }

            System.out.println( "Config Dir is " + this.configFileDirStr );
        }

        this.testfileDirStr = System.getProperty("fmstest.testfile.dir");
        // An empty string is rejected as well as a missing one, since "" + "/offlinetest" would
        // point at the filesystem root.
        if ( this.testfileDirStr == null || this.testfileDirStr.length() == 0 )
        {
            throw new UnsupportedOperationException("The fmstest.testfile.dir property must be set...");
        }
        this.subdirStr = this.testfileDirStr + "/offlinetest";
        this.subdir = new File(this.subdirStr);

        final File fmsHomeDir = new File(this.fmsHomeDirStr);
        final File tempDir = new File(this.tempDirStr);
        final File configDir = new File(this.configFileDirStr);
        // All three directories must already exist; the test creates none of them.
        if ( !tempDir.exists() || !tempDir.isDirectory() || !fmsHomeDir.exists() || !fmsHomeDir.isDirectory() || !configDir.exists() || !configDir.isDirectory() )
        {
            throw new UnsupportedOperationException("The required directories do not exist...");
        }

        this.launcher = new FSCLauncher(javaHomeStr,fmsHomeDirStr,configFileDirStr);
    }

    /*
     * @see TestCase#setUp()
     */
    protected void setUp() throws Exception
    {
        super.setUp();
    }

    /*
     * @see TestCase#tearDown()
     */
    protected void tearDown() throws Exception
    {
        super.tearDown();

        // Stopping servers comes first so no running FSC still holds the files being deleted.
        this.launcher.stopAllServers();

        // Paths are removed from the end, so files are deleted in reverse order of registration; a
        // failed delete is ignored.
        while ( !this.cleanupFiles.isEmpty() )
        {
            final File file = new File((String)this.cleanupFiles.remove(this.cleanupFiles.size() - 1));
            if ( file.exists() )
            {
                file.delete();
            }
        }
    }

    private static final String FSC1_MASTERFILE = "fsc1master.xml";
    private static final String FSC1 = "fsc1";
    private static final String MASTERCONFIG_1 = "fmsmaster_delayedvalidation.xml";
    private static final String FSC1_CONFIG = "fsc1.xml";
    private static final String FSC1_DV_CONFIG = "fsc1_dv.xml";
    private static final String FSC1_URI = "http://localhost:5551";

    public void testDelayedValidation()
    {
        // A directory left from an earlier run would make the volume start online and break the
        // expected offline counts.
        if ( subdir.exists() )
        {
            if  ( !subdir.delete() )
            {
                fail("Unable to delete " + subdir);
            }
        }

        // Status and read polling use a 5 second step; validation may take up to 10 minutes,
        // online detection up to 30 seconds.
        final long loopsleep = 5000L;
        final long validationtimeout = 10 * 60 * 1000L; // 10 minutes
        final long onlinedetecttimeout = 30 * 1000L; // 30 seconds

        final ByteArrayOutputStream baos = new ByteArrayOutputStream(FSCConstants.getBuffSize());
        String result = null;
        long timeout;

        boolean result1;

        // The config files are copied into the FMS home below, so the launcher must read from
        // there rather than from the source tree.
        launcher.setConfigFileDirStr(fmsHomeDirStr);

        copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr  + '/' + FSC1_MASTERFILE);
        // Same file name as the delayed validation config copied later, so the second start
        // replaces this config in place.
        copyFile(configFileDirStr + '/' + FSC1_CONFIG, fmsHomeDirStr + '/' + FSC1_CONFIG);

        /* This should fail with the base volume config */
        result1 = launcher.startServer(FSC1_MASTERFILE, FSC1, FSC1_URI);
        assertFalse("Master should not start.", result1);

        /* This should succeed */
        copyFile(configFileDirStr + '/' + FSC1_DV_CONFIG, fmsHomeDirStr + '/' + FSC1_CONFIG);
        // Overwrites fsc1.xml with the delayed validation config and starts the same server id and
        // URI again.
        result1 = launcher.startServer(FSC1_MASTERFILE, FSC1, FSC1_URI);
        assertTrue("Master should start.", result1);

        // Master should be running delayedVolumeValidation
        baos.reset();
        // The output stream is reset before and after each call so the next status read never sees
        // stale text.
        FSCAdmin.invoke(FSC1_URI, "./filestorestatus", null, baos);
        result = baos.toString();
        baos.reset();
        System.out.println(result);
        assertTrue("DelayedVolumeValidation should have been running.",result.indexOf("DelayedVolumeValidation running: true") > 0);
        // A nonzero undetermined count shows volumes are still awaiting validation when the server
        // is already up.
        assertFalse("Undetermined count should not be zero.",result.indexOf("UNDETERMINED: 0") > 0);

        // wait for delayed validation to complete
        timeout = System.currentTimeMillis() + validationtimeout;

        while (true)
        {
            baos.reset();
            FSCAdmin.invoke(FSC1_URI, "./filestorestatus", null, baos);
            result = baos.toString();
            baos.reset();
            System.out.println(result);
            if ( result.indexOf("DelayedVolumeValidation running: false") > 0 )
                break;
            if ( System.currentTimeMillis() > timeout )
                fail("Timeout waiting for volume validation to finish.");
            sleep(loopsleep);
        }

        assertTrue("Online count wrong.",result.indexOf("ONLINE: 17998") > 0);
        assertTrue("Offline count wrong.",result.indexOf("OFFLINE: 2") > 0);
        assertTrue("Undetermined count wrong.",result.indexOf("UNDETERMINED: 0") > 0);

        baos.reset();
        // A filestore check restarts validation, which the following status call expects to see
        // running again.
        FSCAdmin.invoke(FSC1_URI, "./filestorecheck", null, baos);
        result = baos.toString();
        baos.reset();
        System.out.println(result);

        baos.reset();
        FSCAdmin.invoke(FSC1_URI, "./filestorestatus", null, baos);
        result = baos.toString();
        baos.reset();
        System.out.println(result);
        assertTrue("DelayedVolumeValidation should have been running.",result.indexOf("DelayedVolumeValidation running: true") > 0);

        timeout = System.currentTimeMillis() + validationtimeout;

        // Unlike the first wait, the counts are asserted on every poll, so they must stay
        // unchanged for the whole rerun.
        while (true)
        {
            baos.reset();
            FSCAdmin.invoke(FSC1_URI, "./filestorestatus", null, baos);
            result = baos.toString();
            baos.reset();
            System.out.println(result);

            assertTrue("Online count wrong.",result.indexOf("ONLINE: 17998") > 0);
            assertTrue("Offline count wrong.",result.indexOf("OFFLINE: 2") > 0);
            assertTrue("Undetermined count wrong.",result.indexOf("UNDETERMINED: 0") > 0);

            if ( result.indexOf("DelayedVolumeValidation running: false") > 0 )
                break;
            if ( System.currentTimeMillis() > timeout )
                fail("Timeout waiting for volume validation to finish.");
            sleep(loopsleep);
        }

        // volume v100 is offline, should get exception
        final InterfaceFSCWholeFileIO testio = new CommonsFSCWholeFileIOImpl(true);
        final String[] fsc_uri = {FSC1_URI};
        try
        {
            final String v100OfflineReadTicket = TestTicketFactory.getReadTicketForFile("v100", "somedir/" + FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, "fms.example", "v-00003");
            // Only an FSCException carrying the volume offline code passes; a
            // FileNotFoundException fails the test.
            testio.download(null, null, null, fsc_uri, v100OfflineReadTicket, tempDirStr + "downloadtest.bin", null);
            fail("Expected exception...");
        }
        catch (FileNotFoundException e)
        {
            fail("Unexpected Exception: " + e.getMessage());
        }
        catch (FSCException e)
        {
            assertEquals("Unexpected error code", FSCConstants.ERROR_VOLUME_OFFLINE_2.errorCode, e.getErrorCode());
        }

        // volume M050 is offline, should get exception
        final String m050OfflineReadTicket = TestTicketFactory.getReadTicketForFile("M050", FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, "fms.example", "a-00002");
        // Both M050 tickets are built once and reused for every later read, upload and rollback.
        final String m050OfflineWriteTicket = TestTicketFactory.getWriteTicketForFile("M050", FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, "fms.example", "a-00002");

        try
        {
            testio.download(null, null, null, fsc_uri, m050OfflineReadTicket, tempDirStr + "downloadtest.bin", null);
            fail("Expected exception...");
        }
        catch (FileNotFoundException e)
        {
            fail("Unexpected Exception: " + e.getMessage());
        }
        catch (FSCException e)
        {
            assertEquals("Unexpected error code", FSCConstants.ERROR_VOLUME_OFFLINE_2.errorCode, e.getErrorCode());
        }

        // create the volume directory, VOLUME_OFFLINE_2 should still be reported right away
        assertTrue("Unable to create directory: " + subdirStr, subdir.mkdir());

        // Read right after creating the directory; the test expects the volume to still report
        // offline at this point.
        try
        {
            testio.download(null, null, null, fsc_uri, m050OfflineReadTicket, tempDirStr + "downloadtest.bin", null);
            fail("Expected exception...");
        }
        catch (FileNotFoundException e)
        {
            fail("Unexpected Exception: " + e.getMessage());
        }
        catch (FSCException e)
        {
            assertEquals("Unexpected error code", FSCConstants.ERROR_VOLUME_OFFLINE_2.errorCode, e.getErrorCode());
        }

        // wait for the volume to be brought back online
        timeout = System.currentTimeMillis() + onlinedetecttimeout;

        // Each pass reads again: the file not found code means the volume is now online and ends
        // the wait, the offline code keeps polling, and any other code fails.
        while (true)
        {
            try
            {
                testio.download(null, null, null, fsc_uri, m050OfflineReadTicket, tempDirStr + "downloadtest.bin", null);
                fail("Expected exception...");
            }
            catch (FileNotFoundException e)
            {
                fail("Unexpected Exception: " + e.getMessage());
            }
            catch (FSCException e)
            {
                if ( FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4.errorCode == e.getErrorCode() )
                    break;
                else if ( FSCConstants.ERROR_VOLUME_OFFLINE_2.errorCode != e.getErrorCode() )
                    fail("Unexpected FSC errorcode: " +  e.getErrorCode());
            }

            if ( System.currentTimeMillis() > timeout )
                fail("Timeout waiting for offline volume to be discovered online.");

            sleep(loopsleep);
        }

        try
        {
            // This ticket differs from the M050 read ticket in its last argument and its download
            // is expected to succeed, giving a local file to upload.
            final String tempTicket = TestTicketFactory.getReadTicketForFile("M050", FILENAME_64KB, DEFAULT_EXPIRE_TIME, BINARY, "fms.example", "a-00001");
            testio.download(null, null, null, fsc_uri, tempTicket, tempDirStr + "downloadtest.bin", null);
            // Registered right after the download so tearDown deletes it even if the upload or
            // rollback fails.
            cleanupFiles.add(tempDirStr + "downloadtest.bin");
            // The value returned by upload is handed to rollback, so the uploaded file is undone
            // on the same volume.
            String vol = testio.upload(null, null, null, fsc_uri, m050OfflineWriteTicket, tempDirStr + "downloadtest.bin", null);
            testio.rollback(fsc_uri, m050OfflineWriteTicket, vol);
        }
        catch (Exception e)
        {
            fail("Unexpected Exception: " + e.getMessage());
        }

        baos.reset();
        FSCAdmin.invoke(FSC1_URI, "./filestorestatus", null, baos);
        result = baos.toString();
        baos.reset();
        System.out.println(result);

        // With M050 online one volume has moved from offline to online: 17998 becomes 17999 and 2
        // becomes 1.
        assertTrue("Online count wrong.",result.indexOf("ONLINE: 17999") > 0);
        assertTrue("Offline count wrong.",result.indexOf("OFFLINE: 1") > 0);
        assertTrue("Undetermined count wrong.",result.indexOf("UNDETERMINED: 0") > 0);

        // volume is online, reading the missing file produces VOLUME_FILE_NOT_FOUND_4
        try
        {
            testio.download(null, null, null, fsc_uri, m050OfflineReadTicket, tempDirStr + "downloadtest.bin", null);
            fail("Expected exception...");
        }
        catch (FileNotFoundException e)
        {
            fail("Unexpected Exception: " + e.getMessage());
        }
        catch (FSCException e)
        {
            assertEquals("Unexpected error code", FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4.errorCode, e.getErrorCode());
        }

        // File.delete removes only an empty directory, so this fails the test if anything remains
        // in it after the rollback.
        if ( !subdir.delete() )
            fail("Unable to delete directory: " + subdirStr);

        baos.reset();
        FSCAdmin.invoke(FSC1_URI, "./filestorestatus", null, baos);
        result = baos.toString();
        baos.reset();
        System.out.println(result);

        // Immediately after the delete the status still shows the volume online; the test expects
        // the change only after the next read.
        assertTrue("Online count wrong.",result.indexOf("ONLINE: 17999") > 0);
        assertTrue("Offline count wrong.",result.indexOf("OFFLINE: 1") > 0);
        assertTrue("Undetermined count wrong.",result.indexOf("UNDETERMINED: 0") > 0);

        // volume directory removed, read should report VOLUME_OFFLINE_2 again
        try
        {
            testio.download(null, null, null, fsc_uri, m050OfflineReadTicket, tempDirStr + "downloadtest.bin", null);
            fail("Expected exception...");
        }
        catch (FileNotFoundException e)
        {
            fail("Unexpected Exception: " + e.getMessage());
        }
        catch (FSCException e)
        {
            assertEquals("Unexpected error code", FSCConstants.ERROR_VOLUME_OFFLINE_2.errorCode, e.getErrorCode());
        }

        baos.reset();
        FSCAdmin.invoke(FSC1_URI, "./filestorestatus", null, baos);
        result = baos.toString();
        baos.reset();
        System.out.println(result);

        // After the failed read the counts are expected back at their values from before the
        // directory was created.
        assertTrue("Online count wrong.",result.indexOf("ONLINE: 17998") > 0);
        assertTrue("Offline count wrong.",result.indexOf("OFFLINE: 2") > 0);
        assertTrue("Undetermined count wrong.",result.indexOf("UNDETERMINED: 0") > 0);

        // Clean shutdown of the FSC
        this.launcher.stopAllServers();
    }

    /**
     * Copies a file. Error handling is minimal.
     * @param src
     * @param dst
     */
    private boolean copyFile( String src, String dst )
    {
        // Delegates with no appended text.
        return copyFile( src, dst, null);
    }

    /**
     * Copies a file with optional appended content. Error handling is minimal.
     * @param src
     * @param dst
     * @param appendText
     */
    private boolean copyFile( String src, String dst, String appendText )
    {
        System.out.println("Copy " + src + " -> " + dst);
        InputStream in = null;
        OutputStream out = null;
        try
        {
            in = new FileInputStream( src );
            // FileOutputStream truncates an existing destination, so each copy fully replaces the
            // earlier config.
            out = new FileOutputStream( dst );

            final byte[] buf = new byte[FSCConstants.getBuffSize()];
            int len;
            // FileInputStream.read returns -1 at end of file and never 0 for a non-empty buffer,
            // so the loop stops only at end of file.
            while ((len = in.read(buf)) > 0)
            {
                out.write(buf, 0, len);
            }

            if ( appendText != null )
            {
                // Appended bytes are UTF-8 encoded and written after the whole source content.
                out.write(appendText.getBytes("UTF-8"));
            }
            // The finally block below still closes both streams before this value is returned.
            return true;
        }
        catch (FileNotFoundException e )
        {
            e.printStackTrace();
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
        }
        finally
        {
           // Each stream is closed in its own try so a failure closing the input does not skip
           // closing the output.
           try
           {
               if ( in != null ) in.close();
           }
           catch ( IOException e ) { e.printStackTrace(); }

           try
           {
               if ( out != null ) out.close();
           }
           catch ( IOException e ) { e.printStackTrace(); }
        }

        // Reached only when opening, reading or writing threw; the error has already been printed.
        return false;
    }



    private void sleep (long sleepms )
    {
        try
        {
            // An interrupt ends the sleep early and the polling loop simply runs its next pass
            // sooner.
            Thread.sleep(sleepms);
        }
        catch (InterruptedException e)
        {
            // interruption is ignored
        }
    }




}
