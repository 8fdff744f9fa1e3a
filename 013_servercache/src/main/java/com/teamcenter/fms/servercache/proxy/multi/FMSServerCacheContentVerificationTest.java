/*
 * Starts four cache servers through a launcher, copies files through the first of them, and checks
 * that a file downloaded after upload matches the local reference copy byte for byte. The
 * constructor reads required system properties and checks that the temp, home and config
 * directories exist before building the launcher, so a missing setting fails at construction with
 * UnsupportedOperationException. Each test registers its local file paths in a shared list, and
 * tearDown stops every server and deletes whichever of those files exist. compareFiles asserts
 * equal length and then equal content chunk by chunk, turning any mismatch or I/O error into a
 * test failure.
 */
package com.teamcenter.fms.servercache.proxy.multi;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;
import com.teamcenter.fms.servercache.ticket.TestTicketFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

public class FMSServerCacheContentVerificationTest    extends TestCase
{
    /**
     * Lifetime handed to the ticket factory for every read and write ticket in the test.
     */
    private static final long   DEFAULT_EXPIRE_TIME = 60L;
    /**
     * Policy name passed as the first argument of each download and upload call.
     */
    private static final String DEFAULT_POLICY      = "TST";
    /**
     * Passed both to the whole-file transfer constructor and to every ticket request, so the
     * transfer and the tickets use the same setting.
     */
    private static final boolean BINARY = true;

    /**
     * Always ends with File.separator, so file names are appended to it directly.
     */
    private final String   tempDirStr;
    private final FSCLauncher launcher;
    /**
     * Filled by a test as it picks local paths; tearDown deletes those that exist and then empties
     * the list so the next test starts with none.
     */
    private final List<String>      cleanupFiles = new ArrayList<String>();

    public FMSServerCacheContentVerificationTest(String s)
    {
        super(s);

        // The config manager is initialised before any property is read or the launcher is built.
        FMSConfigManager.init();

        String envStr = null;

        // Get variables
        // ..java.io.tmpdir
        String fmsHomeDirStr;
        String javaHomeStr;
        String configFileDirStr;


        // Each required property is checked in turn; the first one missing throws and no later
        // check runs.
        envStr = System.getProperty("java.io.tmpdir");
        if (envStr == null)
        {
            throw new UnsupportedOperationException("java.io.tmpdir is required...");
        }
        else if (envStr.endsWith( File.separator ))
        {
            tempDirStr = envStr;
        }
        else
        {
            tempDirStr = envStr + File.separator;
        }

        // fmstest.home
        envStr = System.getProperty("fmstest.home");
        if (envStr == null)
        {
            throw new UnsupportedOperationException("FMS_HOME/fmstest.home is required...");
        }
        else
        {
            fmsHomeDirStr = envStr;

            // java.home
            envStr = System.getProperty("java.home");
            if (envStr == null)
            {
                throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
            }
            else
            {
                javaHomeStr = envStr;

                // Relative path appended to fms.base.src.dir; for example a base of "/src" or
                // "/src/" both give
                // "/src/FMSServerCache/testsrc/com/teamcenter/fms/servercache/proxy/multi/".
                String fmsServerCacheMultiTestSrc = "FMSServerCache/testsrc/com/teamcenter/fms/servercache/proxy/multi/";

                // fms.base.src.dir
                envStr = System.getProperty("fms.base.src.dir");
                if (envStr == null)
                {
                    throw new UnsupportedOperationException("fms.base.src.dir is required...");
                }
                else if (envStr.endsWith( "/" ))
                {
                    configFileDirStr = envStr + fmsServerCacheMultiTestSrc;
                }
                else
                {
                    configFileDirStr = envStr + "/" + fmsServerCacheMultiTestSrc;
                }

                File     fmsHomeDir = new File(fmsHomeDirStr);
                File     tempDir    = new File(tempDirStr);
                File     configDir  = new File(configFileDirStr);

                // The directories are checked in the order temp, home, config; only the first that
                // is missing or not a directory is reported.
                if ( !tempDir.exists() || !tempDir.isDirectory() )
                {
                    throw new UnsupportedOperationException("The required directory " + tempDir + " does not exist...");
                }
                else if ( !fmsHomeDir.exists() || !fmsHomeDir.isDirectory() )
                {
                    throw new UnsupportedOperationException("The required directory does " + fmsHomeDir + " not exist...");
                }
                else if ( !configDir.exists() || !configDir.isDirectory() )
                {
                    throw new UnsupportedOperationException("The required directory does " + configDir + " not exist...");
                }

                // Built only after every property and directory check has passed, so a constructed
                // test always has a launcher.
                launcher = new FSCLauncher(
                                javaHomeStr,
                                fmsHomeDirStr,
                                configFileDirStr
                            );
            }
        }

    }

    /*
     * @see TestCase#setUp()
     */
    protected void setUp() throws Exception
    {
        System.out.println("Starting test " + getName() + "...");

        super.setUp();

    }

    /*
     * @see TestCase#tearDown()
     */
    protected void tearDown() throws Exception
    {
        super.tearDown();

        // Stops the servers even when the test failed, before local files are removed.
        launcher.stopAllServers();

        // Cleanup the test files
        for (final String filename : cleanupFiles)
        {
            // TODO: purge cache area
            File file = new File(filename);
            // A file may be absent when the test failed before creating it, so only existing files
            // are deleted.
            if (file.exists())
            {
                file.delete();
            }
        }
        cleanupFiles.clear();

        // Print when the test ends.
        System.out.println("...finished test " + getName());
    }

    /**
     * Simulate a file copy cache update and verify that the cached file is not corrupted.
     */
    public void testNissanCacheCorruption()
    {
        // Server IDs and addresses are paired by index, fsc1_1 with port 5551 and so on;
        // startServers takes both arrays.
        final String[] testFSCs = 
            {
                "fsc1_1",
                "fsc2_1",
                "fsc3_1",
                "fsc4_1",
            };

        final String[] testFSCAddrs =
            {
                "http://127.0.0.1:5551",
                "http://127.0.0.1:5552",
                "http://127.0.0.1:5553",
                "http://127.0.0.1:5554",
            };
        
        // Start servers.  Verify all servers running.
        final String master = "fmsmaster_nolb.xml";

        // Returns false if any server did not start, and the assertion then ends the test before
        // any transfer.
        final boolean started = launcher.startServers(master, testFSCs, testFSCAddrs);
        assertTrue("Some servers failed to start.", started);
        System.out.println("\n\n*** Servers verified running ***\n");

        InterfaceFSCWholeFileIO uploader = null;
        uploader = new CommonsFSCWholeFileIOImpl(BINARY);

        // Server to use
        final String[] servers = {testFSCAddrs[0]};

        final String type = "v100";
        final String site = "fms.teamcenter.com";

        // Source files that must already exist on the server's volume "myvol"; the number in each
        // name is its size in bytes, 16777216 being 16 MB and 4194304 being 4 MB.
        final String markerfile16m = "TestFile16777216.bin";
        final String markerfile4m = "TestFile4194304.bin";
        
        // Paths are registered for cleanup before download, so a partly written file is removed
        // too.
        final String referencefile16m = tempDirStr + markerfile16m + ".downloadtest.16m";
        cleanupFiles.add(referencefile16m);
        final String referencefile4m = tempDirStr + markerfile4m + ".downloadtest.4m";
        cleanupFiles.add(referencefile4m);

        final String referenceticket16m = TestTicketFactory.getReadTicketForFile(type, markerfile16m, DEFAULT_EXPIRE_TIME, BINARY, site, "myvol");
        final String referenceticket4m = TestTicketFactory.getReadTicketForFile(type, markerfile4m, DEFAULT_EXPIRE_TIME, BINARY, site, "myvol");

        // Write tickets name new files distinct from the sources, so uploading never overwrites
        // the reference files on the server.
        final String uploadticket16m = TestTicketFactory.getWriteTicketForFile(type, "TestFile16777216.bin.acme.16m", DEFAULT_EXPIRE_TIME, BINARY, site, "myvol");
        final String uploadticket4m = TestTicketFactory.getWriteTicketForFile(type, "TestFile4194304.bin.acme.4m", DEFAULT_EXPIRE_TIME, BINARY, site, "myvol");

        // Receives what the server returns for the uploaded 16 MB name, to be compared with the
        // reference copy.
        final String cachedfile16m =  tempDirStr + "TestFile16777216.bin.cached.16m";
        cleanupFiles.add(cachedfile16m);

        // Stay null until an upload returns a volume; the finally block rolls back only uploads
        // that got one.
        String vol = null;
        String vol2 = null;

        // Order: download both references, upload both, download the uploaded 16 MB file with its
        // write ticket, then compare it with the reference.
        try
        {
            // Download 16m and 4m files
            uploader.download(DEFAULT_POLICY, null, null, servers, referenceticket16m, referencefile16m, null);
            System.out.println("Downloaded " + referencefile16m);
            uploader.download(DEFAULT_POLICY, null, null, servers, referenceticket4m, referencefile4m, null);
            System.out.println("Downloaded " + referencefile4m);

            // Upload the 16m and 4m files "at the same time"
            vol = uploader.upload(DEFAULT_POLICY, null, null, servers, uploadticket16m, referencefile16m, null);
            System.out.println("uploaded copy of " + referencefile16m);
            // The 4 MB upload falls between the 16 MB upload and its re-download, so the
            // comparison checks the 16 MB content as served after a second upload.
            vol2 = uploader.upload(DEFAULT_POLICY, null, null, servers, uploadticket4m, referencefile4m, null);
            System.out.println("uploaded copy of " + referencefile4m);

            // Download the uploaded 16m file
            uploader.download(DEFAULT_POLICY, null, null, servers, uploadticket16m, cachedfile16m, null);
            System.out.println("Downloaded " + cachedfile16m);

            // Compare the cached 16m file to the downloaded reference file
            compareFiles(referencefile16m, cachedfile16m);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // Any exception, including from compareFiles, becomes a test failure after its stack
            // trace is printed.
            fail("Unexpected exception: " + ex.toString());
        }
        finally
        {
            // Each rollback has its own try, so one failing rollback does not stop the other or
            // replace the test's own result; errors are only printed.
            if (vol != null)
            {
                try
                {
                    uploader.rollback(servers, uploadticket16m, vol);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            if (vol2 != null)
            {
                try
                {
                    uploader.rollback(servers, uploadticket4m, vol2);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            
        }
        
        // tearDown also calls stopAllServers after this.
        launcher.stopAllServers();
    }


    /**
     * utility
     */
    private static boolean compareFiles(final String f1name, final String f2name)
    {
        // Returns true only when both paths are regular files of equal length and, for files up to
        // 512 MB, every byte matched; every other outcome throws an assertion failure.
        FileInputStream fis1 = null;
        FileInputStream fis2 = null;
        byte[] buff1 = new byte[FSCConstants.getBuffSize()];
        byte[] buff2 = new byte[FSCConstants.getBuffSize()];
        long totallength = 0;
        long bytescompared = 0;
        int read1;
        int read2;

        try
        {
            File f1 = new File(f1name);
            File f2 = new File(f2name);
            assertTrue("source file does not exist: " + f1name, f1.exists() && f1.isFile());
            assertTrue("dest file does not exist: " + f2name, f2.exists() && f2.isFile());
            
            assertEquals("Compare files are not equal length", f1.length(), f2.length());
            
            // 536870912 is 512 * 1024 * 1024; larger files are checked for equal length only.
            totallength = f1.length();

            // Only compare the contents of files up to 512MB
            if (totallength <= 536870912L)
            {
                System.out.println("Comparing contents of " + f1name + " with " + f2name + ", this may take a while...");
                fis1 = new FileInputStream(f1);
                fis2 = new FileInputStream(f2);

                // The second read is capped at read1 bytes so both chunks cover the same
                // positions; the loop stops when either stream returns zero or end of stream.
                while ((read1 = fis1.read(buff1)) > 0 && ((read2 = fis2.read(buff2, 0, read1)) > 0))
                {
                    assertEquals("Expected to read the same number of bytes...", read1, read2);

                    if (!Arrays.equals(buff1, buff2))
                    {
                        // The reported range is the chunk being compared, from bytescompared up to
                        // bytescompared plus read1.
                        fail("Content is not equal between position " + bytescompared + " and position " + (bytescompared + read1));
                    }

                    bytescompared += read1;
                }

                // Confirms the loop stopped at the end of the file and not early on a short or
                // empty read.
                assertEquals("Did not compare the expected number of bytes", totallength, bytescompared);
            }
            else
            {
                System.out.println("Skipped comparing contents of " + f1name + " with " + f2name + ", as the files are larger than 512MB...");
            }
            return true;
        }
        catch (FileNotFoundException e)
        {
            fail("File not found during compare. " + e.getMessage());
        }
        catch (IOException e)
        {
            fail("IOException during compare. " + e.getMessage());
        }
        finally
        {
            // Streams are closed whether the compare passed or failed; close errors are ignored so
            // they cannot hide the real result.
            if (fis1 != null)
            {
                try
                {
                    fis1.close();
                }
                catch (IOException e)
                {
                    // ignore
                }
            }
            if (fis2 != null)
            {
                try
                {
                    fis2.close();
                }
                catch (IOException e)
                {
                    // ignore
                }
            }
        }

        // fail in the catch blocks already throws, so these lines exist only because the method
        // must return on every path.
        fail("Error during compare. ");
        return false;
    }

}
