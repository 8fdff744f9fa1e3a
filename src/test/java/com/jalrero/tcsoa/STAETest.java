/*
 * The start method prepares everything the tests need, in a fixed order. It copies the FMS
 * configuration resources into a temporary home and fills the chosen port into the master
 * configuration. It then launches the cache with that home and waits until the port accepts
 * connections. Only after that does it set FMS_BOOTSTRAP_URLS, start the application server
 * through StandIn and hand the server the copied ticket key. The tests create a dataset from a
 * local file and check the downloaded bytes, and stop undoes start and deletes the temporary
 * directory.
 */
package com.jalrero.tcsoa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import appserver.AppServer;

import com.teamcenter.soa.client.model.strong.Dataset;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Datasets and their files: the tickets come from the application server stand-in, the bytes go to
 * a file server cache (FSC) that the test starts as a child JVM on a free port.
 */
public class STAETest
{
    private static Process fsc;
    private static File dir;

    /**
     * Copies a classpath resource to the file, creating parent directories first; a missing
     * resource gives a null stream, which Files.copy rejects with an exception.
     */
    private static void copy(String resource, File to) throws Exception
    {
        to.getParentFile().mkdirs();
        try (InputStream in = STAETest.class.getResourceAsStream(resource))
        {
            Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @BeforeClass
    public static void start() throws Exception
    {
        dir = Files.createTempDirectory("staetest").toFile();
        File home = new File(dir, "fms");
        for (String name : new String[] { "fsc.xml", "ticket.key", "monitoring/fscMonitorConfig.xml",
                "monitoring/fscMonitorConfigInfo.xml" })
            copy("/filemanagement/" + name, new File(home, name));
        new File(home, "volumes/vol1").mkdirs();
        int port;
        // Port 0 asks the OS for a free port; the socket is closed right away so the child can
        // bind that number.
        try (ServerSocket s = new ServerSocket(0))
        {
            port = s.getLocalPort();
        }
        String master;
        try (InputStream in = STAETest.class.getResourceAsStream("/filemanagement/fmsmaster.xml"))
        {
            // Every literal PORT in the template becomes the chosen number, so with port 51234
            // each PORT in the master file reads 51234.
            master = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("PORT", "" + port);
        }
        Files.write(new File(home, "fmsmaster.xml").toPath(), master.getBytes(StandardCharsets.UTF_8));
        // The child reuses this JVM's java binary, class path and native library path, so the
        // cache classes must be on the test class path; its output and errors go together into
        // fsc.log.
        fsc = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-Dfms.home=" + home, "-Dfms.config=" + new File(home, "fmsmaster.xml"),
                "-Dfsc.config=" + new File(home, "fsc.xml"), "com.teamcenter.fms.servercache.FMSServerCache")
                .directory(home).redirectErrorStream(true).redirectOutput(new File(dir, "fsc.log")).start();
        // Polls every 200 ms for up to 60 s: a successful connect ends the wait, while a dead
        // child or the passed deadline fails start with the log path in the message.
        for (long end = System.currentTimeMillis() + 60000; ; Thread.sleep(200))
        {
            try (Socket s = new Socket("127.0.0.1", port))
            {
                break;
            }
            catch (java.io.IOException e)
            {
                if (!fsc.isAlive() || System.currentTimeMillis() > end)
                    throw new IllegalStateException("The FSC did not start; see " + new File(dir, "fsc.log"));
            }
        }
        // Set only once the cache accepts connections, with its loopback URL.
        System.setProperty("FMS_BOOTSTRAP_URLS", "http://127.0.0.1:" + port);
        AppServer server = StandIn.start();
        // The server's FMS settings take the key file copied into the cache's home.
        server.getStore().fms.keyfile = new File(home, "ticket.key").getPath();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        // Tears down in reverse order of start; waitFor after destroy makes sure the child has
        // exited before its directory is deleted.
        StandIn.stop();
        System.clearProperty("FMS_BOOTSTRAP_URLS");
        // fsc is still null when start failed before launching the process.
        if (fsc != null)
        {
            fsc.destroy();
            fsc.waitFor();
        }
        FileUtils.deleteQuietly(dir);
    }

    @Test
    public void createsADatasetWithAFileAndDownloadsIt() throws Exception
    {
        // The file lives in the temporary directory, so stop removes it with the rest.
        File local = new File(dir, "notes.txt");
        Files.write(local.toPath(), "meeting notes\n".getBytes(StandardCharsets.UTF_8));
        Dataset ds = STAE.ae_create_dataset(local.getPath(), "notes", "Text", "Text", true);
        assertEquals("notes", STProp.prop_get_prop_string_value(ds, "object_name"));
        // Exactly one file must come back and its bytes must equal the uploaded ones, so the whole
        // upload and download round trip is checked.
        File[] files = STAE.ae_download_file(ds);
        assertEquals(1, files.length);
        assertArrayEquals(Files.readAllBytes(local.toPath()), Files.readAllBytes(files[0].toPath()));
    }

    @Test(expected = RuntimeException.class)
    public void aFileThatIsNotThereIsNoDatasetWithoutItsFile()
    {
        // A path that does not exist must end in a RuntimeException rather than a dataset without
        // its file.
        STAE.ae_create_dataset(new File(dir, "missing.txt").getPath(), "missing", "Text", "Text", true);
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void aTypeThatIsNoDatasetTypeCreatesNothing()
    {
        STAE.ae_create_dataset("Folder", "notes", "");
    }
}
