/*
 * Runs FMSTransferTool end to end against two real FSC processes. startFSCs builds one temporary
 * FMS_HOME holding two volume directories, a ticket key file, a copied monitoring configuration, a
 * master configuration naming both FSCs and a small configuration for each FSC. It launches each
 * FSC and waits until it answers Ping, installs the same key in this JVM for ticket generation,
 * and points the tool at FSC1 through a property file. Each test writes a task file with task,
 * which also sets TASK_FILE_PROPERTY, builds URL-encoded tickets with ticket, calls runInline, and
 * checks the volumes and the tool's output file. The FSCs and the home directory are shared by all
 * tests, so files left by one test remain for the next.
 */
package com.teamcenter.fms.ts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teamcenter.fms.servercache.FMSServerCache;
import com.teamcenter.fms.servercache.ticket.RijndaelEncryptionImpl;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.URLUTF8Encoder;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The transfer tool between two FSCs started here (each in its own JVM, from configurations
 * written to a temporary FMS_HOME, on free ports): a transfer task copies a file from FSC1's
 * volume to FSC2's, a cleanup task removes a transferred file again.
 */
public class FMSTransferToolTest
{
    /**
     * SITE is written as the fmsenterprise id and passed into every generated ticket; KEY is
     * written to ticket.key for the FSCs and hex-decoded into this JVM's encryption, so both sides
     * use the same 16-byte key.
     */
    private static final String SITE = "123456789";
    private static final String KEY = "00112233445566778899aabbccddeeff";

    /**
     * Set once in startFSCs and read by every test and by stopFSCs, which null-checks the
     * processes in case startup stopped before one was assigned.
     */
    private static File home;
    private static String boot;
    private static Process fsc1;
    private static Process fsc2;

    @BeforeClass
    public static void startFSCs() throws Exception
    {
        home = Files.createTempDirectory("tshome").toFile();
        // Both ports are chosen before any configuration is written, because both addresses appear
        // in fmsmaster.xml and FSC1's address also appears in fsc2.xml.
        int port1 = freePort();
        int port2 = freePort();
        // boot serves three roles: FSC1's address in the master file, the master address FSC2 is
        // given, and the boot FSC written to the tool's property file.
        boot = "http://127.0.0.1:" + port1;
        new File(home, "volumes/vol1").mkdirs();
        new File(home, "volumes/vol2").mkdirs();
        write(new File(home, "ticket.key"), KEY + "\n");
        // copyMonitoring reads from the working directory, so the tests must run with the project
        // root as user.dir.
        copyMonitoring(home);
        // vol1 belongs to FSC1 and vol2 to FSC2, so every copy from vol1 to vol2 crosses between
        // the two processes; both ticket versions read the same key file.
        write(new File(home, "fmsmaster.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!DOCTYPE fmsworld SYSTEM \"fmsmasterconfig.dtd\">\n"
            + "<fmsworld><fmsenterprise id=\"" + SITE + "\">\n"
            + " <fscdefaults>\n"
            + "  <property name=\"FSC_ReadCacheLocation\" value=\"${FMS_HOME}/cache\" overridable=\"true\"/>\n"
            + "  <property name=\"FSC_WriteCacheLocation\" value=\"${FMS_HOME}/cache\" overridable=\"true\"/>\n"
            + "  <property name=\"FSC_WholeFileCacheLocation\" value=\"${FMS_HOME}/cache/wholefile\" overridable=\"true\"/>\n"
            + "  <property name=\"FSC_LocalTempLocation\" value=\"${FMS_HOME}/cache/temp\" overridable=\"true\"/>\n"
            + " </fscdefaults>\n"
            + " <ticket version=\"TcEng\" keyfile=\"${FMS_HOME}/ticket.key\"/>\n"
            + " <ticket version=\"TcEnt\" keyfile=\"${FMS_HOME}/ticket.key\"/>\n"
            + " <fscgroup id=\"group1\">\n"
            + "  <fsc id=\"FSC1\" address=\"" + boot + "\" ismaster=\"true\"><volume id=\"vol1\" root=\"${FMS_HOME}/volumes/vol1\"/></fsc>\n"
            + "  <fsc id=\"FSC2\" address=\"http://127.0.0.1:" + port2 + "\" ismaster=\"false\"><volume id=\"vol2\" root=\"${FMS_HOME}/volumes/vol2\"/></fsc>\n"
            + "  <clientmap subnet=\"127.0.0.1\" mask=\"0.0.0.0\"><assignedfsc fscid=\"FSC1\" priority=\"0\"/></clientmap>\n"
            + " </fscgroup>\n"
            + "</fmsenterprise></fmsworld>\n");
        // fsc1.xml makes FSC1 serve the master configuration, while fsc2.xml gives FSC2 the boot
        // address as its master.
        write(new File(home, "fsc1.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!DOCTYPE fscconfig SYSTEM \"fmsmasterconfig.dtd\">\n"
            + "<fscconfig><fsc id=\"FSC1\"/><fscmaster serves=\"true\"/></fscconfig>\n");
        write(new File(home, "fsc2.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!DOCTYPE fscconfig SYSTEM \"fmsmasterconfig.dtd\">\n"
            + "<fscconfig><fsc id=\"FSC2\"/><fscmaster address=\"" + boot + "\" priority=\"0\"/></fscconfig>\n");
        // startFSC blocks until the FSC answers Ping, so FSC1 is already up when FSC2 starts and
        // looks for its master at FSC1's address.
        fsc1 = startFSC("fsc1.xml", port1);
        fsc2 = startFSC("fsc2.xml", port2);

        RijndaelEncryptionImpl enc = new RijndaelEncryptionImpl();
        enc.setKey(Hex.decodeHex(KEY));
        // genTicketAsString uses this static encryption, so the tickets built in ticket() carry
        // the same key that the FSCs load from ticket.key.
        FSCTicketv100.setEncryption(enc);
        File props = new File(home, "fmstransfer.properties");
        write(props, FMSTransferTool.BOOT_FSC_PROPERTY + "=" + boot + "\n");
        // Only the boot FSC is set in the property file, and the tool finds that file through this
        // system property.
        System.setProperty(FMSTransferTool.PROPERTY_FILE_PROPERTY, props.getPath());
    }

    @AfterClass
    public static void stopFSCs() throws Exception
    {
        // All three tool properties are cleared so that none of them stays set for later test
        // classes running in the same JVM.
        System.clearProperty(FMSTransferTool.PROPERTY_FILE_PROPERTY);
        System.clearProperty(FMSTransferTool.BOOT_FSC_PROPERTY);
        System.clearProperty(FMSTransferTool.TASK_FILE_PROPERTY);
        for (Process p : new Process[] { fsc1, fsc2 })
        {
            if (p != null)
            {
                // waitFor after destroy ensures the process has ended before the directory it
                // writes into is deleted below.
                p.destroy();
                p.waitFor();
            }
        }
        FileUtils.deleteQuietly(home);
    }

    @Test
    public void transferCopiesTheFileToTheOtherFSC() throws Exception
    {
        // The seed 7 gives the same 200000 bytes on every run, and the copy is compared byte for
        // byte.
        byte[] data = new byte[200000];
        new Random(7).nextBytes(data);
        Files.write(new File(home, "volumes/vol1/data.bin").toPath(), data);

        // A transfer task is the service name followed by ticket pairs: a mode "4" ticket on the
        // source in vol1, then a mode "2" ticket on the target in vol2, both for the same GUID.
        File task = task("transfer.fmst", "fmstransfer",
            ticket("4", "aaaa0000000000000000000000000001", "vol1", "data.bin"),
            ticket("2", "aaaa0000000000000000000000000001", "vol2", "copies/data.bin"));
        assertEquals(0, FMSTransferTool.runInline(new String[0]));

        assertArrayEquals(data, Files.readAllBytes(new File(home, "volumes/vol2/copies/data.bin").toPath()));
        String result = read(new File(task.getPath() + FMSTransferTool.OUTPUT_FILE_SUFFIX));
        // The output repeats the service line, then gives one line per pair: status, GUID, source
        // path, source volume and target volume.
        assertEquals("fmstransfer\nOK: aaaa0000000000000000000000000001, data.bin, vol1, vol2\n", result);
    }

    @Test
    public void aFailedFileIsReportedAndTheOthersAreStillCopied() throws Exception
    {
        Files.write(new File(home, "volumes/vol1/kept.txt").toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        File task = task("partial.fmst", "fmstransfer",
            ticket("4", "cccc0000000000000000000000000003", "vol1", "kept.txt"),
            ticket("2", "cccc0000000000000000000000000003", "vol2", "copies/kept.txt"),
            ticket("4", "dddd0000000000000000000000000004", "vol1", "missing.txt"),
            ticket("2", "dddd0000000000000000000000000004", "vol2", "copies/missing.txt"));
        // The run still exits with 0 although one of its two files cannot be copied.
        assertEquals(0, FMSTransferTool.runInline(new String[0]));

        assertTrue(new File(home, "volumes/vol2/copies/kept.txt").exists());
        String[] result = read(new File(task.getPath() + FMSTransferTool.OUTPUT_FILE_SUFFIX)).split("\n");
        // Three lines are expected: the service line, the ERROR line, then the OK line; the failed
        // pair comes first although it was second in the task, and only the prefix of the error
        // line up to its code -9 is checked.
        assertEquals(3, result.length);
        assertTrue(result[1], result[1].startsWith("ERROR: dddd0000000000000000000000000004, missing.txt, vol1, vol2 = -9"));
        assertEquals("OK: cccc0000000000000000000000000003, kept.txt, vol1, vol2", result[2]);
    }

    @Test
    public void cleanupRemovesTheTransferredFile() throws Exception
    {
        Files.write(new File(home, "volumes/vol1/gone.txt").toPath(), "to be removed".getBytes(StandardCharsets.UTF_8));
        // One write ticket is the target of the copy and then the only ticket of the cleanup task,
        // whose output line names just GUID, path and volume.
        String write = ticket("2", "bbbb0000000000000000000000000002", "vol2", "copies/gone.txt");
        task("copy.fmst", "fmstransfer", ticket("4", "bbbb0000000000000000000000000002", "vol1", "gone.txt"), write);
        assertEquals(0, FMSTransferTool.runInline(new String[0]));
        File copy = new File(home, "volumes/vol2/copies/gone.txt");
        assertTrue(copy.exists());

        // task points TASK_FILE_PROPERTY at the new file, so the second runInline reads the
        // cleanup task and not the copy task.
        File task = task("cleanup.fmst", "fmscleanup", write);
        assertEquals(0, FMSTransferTool.runInline(new String[0]));

        assertFalse(copy.exists());
        String result = read(new File(task.getPath() + FMSTransferTool.OUTPUT_FILE_SUFFIX));
        assertEquals("fmscleanup\nOK: bbbb0000000000000000000000000002, copies/gone.txt, vol2\n", result);
    }

    private static File task(String name, String service, String... tickets) throws IOException
    {
        // The service name goes on the first line, followed by one ticket per line; each line, the
        // last included, ends with a newline.
        StringBuilder sb = new StringBuilder(service).append('\n');
        for (String t : tickets)
        {
            sb.append(t).append('\n');
        }
        File f = new File(home, name);
        write(f, sb.toString());
        System.setProperty(FMSTransferTool.TASK_FILE_PROPERTY, f.getPath());
        return f;
    }

    private static String ticket(String mode, String guid, String volume, String path)
    {
        // Every ticket lasts 10 minutes and has binary flag "T"; it is URL-encoded before it is
        // written into the task file.
        return URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString("v100", guid, SITE, "user", 10, mode, "T", volume, path));
    }

    private static Process startFSC(String config, int port) throws Exception
    {
        // The child JVM uses the same java binary, classpath and library path as this test, and
        // fms.home and fsc.config point it at the temporary home and its own configuration.
        ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"),
            "-Djava.library.path=" + System.getProperty("java.library.path"),
            "-Dcom.teamcenter.mld.logging.dir=" + new File(home, "logs").getPath(),
            "-Dfms.home=" + home.getPath(), "-Dfsc.config=" + new File(home, config).getPath(),
            FMSServerCache.class.getName());
        pb.directory(home);
        pb.redirectErrorStream(true);
        // stderr is merged into stdout and both go to a file next to the configuration, which is
        // the log quoted if the process dies.
        pb.redirectOutput(new File(home, config + ".out"));
        Process p = pb.start();
        // Polls up to 120 times at 500 ms, about one minute, and returns as soon as /Ping answers
        // 200; any other status simply keeps the loop going.
        for (int i = 0; i < 120; i++)
        {
            Thread.sleep(500);
            try
            {
                if (((HttpURLConnection) new URL("http://127.0.0.1:" + port + "/Ping").openConnection()).getResponseCode() == 200)
                {
                    return p;
                }
            }
            catch (IOException e)
            {
                // Connection failures are expected while the FSC starts up, but if the process has
                // already exited the assertion fails and shows its output.
                assertTrue(config + " ended: " + read(new File(home, config + ".out")), p.isAlive());
            }
        }
        throw new AssertionError(config + " did not start");
    }

    /** The health monitoring configuration of the example FSCs (examples/fsc/monitoring). */
    private static void copyMonitoring(File fmsHome) throws IOException
    {
        // If examples/fsc/monitoring is missing, listFiles returns null and the loop throws
        // NullPointerException; files are copied one level deep only.
        File from = new File(System.getProperty("user.dir"), "examples/fsc/monitoring");
        File to = new File(fmsHome, "monitoring");
        to.mkdirs();
        for (File f : from.listFiles())
        {
            Files.copy(f.toPath(), new File(to, f.getName()).toPath());
        }
    }

    private static String read(File f) throws IOException
    {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static void write(File f, String s) throws IOException
    {
        Files.write(f.toPath(), s.getBytes(StandardCharsets.UTF_8));
    }

    private static int freePort() throws IOException
    {
        // Port 0 makes the operating system choose a free port, and the socket is closed on
        // leaving the try so that the FSC can bind the port.
        try (ServerSocket s = new ServerSocket(0))
        {
            return s.getLocalPort();
        }
    }
}
