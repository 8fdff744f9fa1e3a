/*
 * Runs FSC1 inside this JVM from a master and a local configuration written to a temporary home,
 * then drives its HTTP jobs against it: ping, configuration, ticketed whole and range reads, text
 * re-encoding, upload, transfer, rollback, refusals and admin commands. Tickets are built with
 * `FSCTicketv100` using the same key that FSC1 reads from ticket.key, set as the static encryption
 * once FSC1 is up. Tests that need routing call `startFSC2`, which launches FSC2 as a child
 * process once and shares it across tests. All shared state lives in static fields set by
 * `startFSC`, and `cleanUp` stops FSC2 and resets the properties and the ticket encryption.
 */
package com.teamcenter.fms.servercache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.teamcenter.fms.external.hook.FailureHook;
import com.teamcenter.fms.servercache.fscadmin.FSCAdmin;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;
import com.teamcenter.fms.servercache.ticket.RijndaelEncryptionImpl;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.URLUTF8Encoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts one FSC (FSC1) in this JVM from a master and a local configuration written to a
 * temporary FMS_HOME, on a free port, and tries its jobs over HTTP. A second FSC (FSC2) is
 * started as its own process for the master configuration fetch. Only one FSC can run in a
 * JVM (static server context and ticket keys), so all FSC jobs are in this one class.
 */
public class FSCServerTest
{
    /**
     * `SITE` is the enterprise id written into the master configuration, into every ticket and
     * into the reencode commands.
     */
    private static final String SITE = "123456789";
    /**
     * `KEY` goes into both ticket.key files and the signing keystore, and becomes the test's own
     * ticket encryption key, so tickets made here are built with the key FSC1 reads.
     */
    private static final String KEY = "00112233445566778899aabbccddeeff";
    /**
     * Contents of vol1/hello.txt. Bytes 6 to 9 of it spell "from", which the range test reads.
     */
    private static final String CONTENT = "Hello from volume vol1 of FSC1.";

    private static File home;
    private static int port1;
    private static int port2;
    private static String base;
    private static File home2;
    private static File master2;
    /**
     * Null until `startFSC2` launches FSC2. From then on it also stops a second launch.
     */
    private static Process fsc2;
    /**
     * Only written into FSC3's address in the master; nothing in this class listens on it.
     */
    private static int port3;

    @BeforeClass
    public static void startFSC() throws Exception
    {
        home = Files.createTempDirectory("fschome").toFile();
        try (ServerSocket s1 = new ServerSocket(0); ServerSocket s2 = new ServerSocket(0); ServerSocket s3 = new ServerSocket(0))
        {
            // held open together, so the three ports differ
            port1 = s1.getLocalPort();
            port2 = s2.getLocalPort();
            port3 = s3.getLocalPort();
        }
        // FSC1's address. `get`, `FSCAdmin` and the whole-file IO all send their requests here.
        base = "http://127.0.0.1:" + port1;
        File vol1 = new File(home, "volumes/vol1");
        vol1.mkdirs();
        new File(home, "volumes/vol2").mkdirs();
        write(new File(vol1, "hello.txt"), CONTENT);
        write(new File(home, "ticket.key"), KEY + "\n");
        copyMonitoring(home);
        // the whole-file cache purge utility (its stand-in) that the FSC runs from <FSC_HOME>/bin
        File util = new File(home, "bin/FSCWholeFileCacheUtil");
        util.getParentFile().mkdirs();
        // A shell script that runs the `fsctools.FSCWholeFileCacheUtil` class with this JVM's java
        // binary and classpath, made executable below so it can be run as a program.
        write(util, "#!/bin/sh\nexec '" + new File(System.getProperty("java.home"), "bin/java").getPath() + "' -cp '"
            + System.getProperty("java.class.path") + "' fsctools.FSCWholeFileCacheUtil \"$@\"\n");
        util.setExecutable(true);
        // Set before `instanceMain`, so FSC1's logs go under the temporary home.
        System.setProperty("com.teamcenter.mld.logging.dir", new File(home, "logs").getPath());
        // the signing keystore: the TcEng ticket key (alias tickets) and no certificate, so no admin signature passes
        KeyStore ks = KeyStore.getInstance("JCEKS");
        // Loading with null arguments creates an empty keystore.
        ks.load(null, null);
        // The secret entry holds the `KEY` bytes as an AES key, protected by the same password as
        // the store.
        ks.setEntry("tickets", new KeyStore.SecretKeyEntry(new SecretKeySpec(Hex.decodeHex(KEY), "AES")),
            new KeyStore.PasswordProtection("secret".toCharArray()));
        try (OutputStream out = new FileOutputStream(new File(home, "signing.jceks")))
        {
            ks.store(out, "secret".toCharArray());
        }
        // FSC1 in this JVM gets the keystore through system properties; `startFSC2` passes the
        // same file to FSC2 on its command line.
        System.setProperty("com.teamcenter.fms.signing.keystore.file", new File(home, "signing.jceks").getPath());
        System.setProperty("com.teamcenter.fms.signing.keystore.password", "secret");
        // FSC1's transaction hook (in its jar): FailureHook, which refuses every file it gets
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(new File(home, "hooks.jar"))))
        {
            // Packs only `FailureHook`'s class file, at its package path, into hooks.jar. The
            // master's transactionhook element names this jar and class for uploads.
            String name = FailureHook.class.getName().replace('.', '/') + ".class";
            out.putNextEntry(new JarEntry(name));
            out.write(FailureHook.class.getClassLoader().getResourceAsStream(name).readAllBytes());
        }
        // Master with an empty comment. FSC2 starts from a copy that differs only by its comment,
        // so the two MD5 hashes differ until FSC2 fetches this one.
        write(new File(home, "fmsmaster.xml"), master(""));
        write(new File(home, "fsc.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!DOCTYPE fscconfig SYSTEM \"fmsmasterconfig.dtd\">\n"
            + "<fscconfig><fsc id=\"FSC1\"/><fscmaster serves=\"true\"/></fscconfig>\n");
        // Both properties are set before `instanceMain` and cleared in `cleanUp`.
        System.setProperty("fms.home", home.getPath());
        System.setProperty("fsc.config", new File(home, "fsc.xml").getPath());
        new FMSServerCache().instanceMain();

        // Installs `KEY` as the ticket encryption that `ticket`, `vol2Ticket` and
        // `genTicketAsString` below use. This happens once FSC1 has been started.
        RijndaelEncryptionImpl enc = new RijndaelEncryptionImpl();
        enc.setKey(Hex.decodeHex(KEY));
        FSCTicketv100.setEncryption(enc);
    }

    @AfterClass
    public static void cleanUp() throws InterruptedException
    {
        // Null when no test needed FSC2. `waitFor` after `destroy` lets the process end before the
        // JVM moves on.
        if (fsc2 != null)
        {
            fsc2.destroy();
            fsc2.waitFor();
        }
        System.clearProperty("fms.home");
        System.clearProperty("fsc.config");
        System.clearProperty("com.teamcenter.fms.signing.keystore.file");
        System.clearProperty("com.teamcenter.fms.signing.keystore.password");
        // later tests in this JVM (FSCLauncherTest) send admin tickets with the default key
        FSCTicketv100.setEncryption(new RijndaelEncryptionImpl());
    }

    @Test
    public void pingAnswersTheVersion() throws Exception
    {
        HttpURLConnection c = get("/Ping", null);
        assertEquals(200, c.getResponseCode());
        // The reply starts with the FSC id and the user agent up to its first space.
        assertTrue(read(c).startsWith("FSC1: " + FMSServerCacheInfo.getUserAgent().split(" ")[0]));
    }

    @Test
    public void clientConfigurationAndMasterHash() throws Exception
    {
        HttpURLConnection c = get("/configClientConfigRequest", null);
        assertEquals(200, c.getResponseCode());
        String config = read(c);
        // The client configuration lists FSC1 at its own address followed by a slash, and offers
        // volume vol1.
        assertTrue(config, config.contains("<availablefsc address=\"" + base + "/"));
        assertTrue(config, config.contains("resourceid=\"vol1\""));

        c = get("/FMSMasterConfigMD5Request", null);
        assertEquals(200, c.getResponseCode());
        // Compares with the MD5 of the master file on disk; `trim` drops any line end in the
        // reply.
        assertEquals(md5(new File(home, "fmsmaster.xml")), read(c).trim());
    }

    @Test
    public void ticketedReadWholeAndRange() throws Exception
    {
        HttpURLConnection c = get("/", ticket("hello.txt", 10));
        assertEquals(200, c.getResponseCode());
        assertEquals(CONTENT, read(c));

        c = get("/", ticket("hello.txt", 10));
        // The range 6-9 is inclusive, so four bytes come back, with status 206.
        c.setRequestProperty("Range", "bytes=6-9");
        assertEquals(206, c.getResponseCode());
        assertEquals("from", read(c));
    }

    @Test
    public void textIsReencodedForTheClient() throws Exception
    {
        // a two-byte character split over two of the FSC's read blocks
        String text = "x".repeat(FSCConstants.getBuffSize() - 1) + "\u00e9\u4e2d\nok\n";
        write(new File(home, "volumes/vol1/text.txt"), text);
        // A ticket through accesson acc1, whose configuration declares UTF-8 text with LF line
        // ends.
        String t = GenM050Ticket.perform("4", "F", SITE, "acc1", "text.txt", 10, Hex.decodeHex(KEY));
        // The query asks for UTF-16LE and CR line ends, so the expected body is the text with each
        // '\n' turned into '\r', decoded as UTF-16LE.
        HttpURLConnection c = get("/?ticket=" + t + "&textencoding=UTF-16LE&textlineterm=CR", null);
        // A 20-second read timeout makes a stalled conversion fail the test instead of hanging it.
        c.setReadTimeout(20000);
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream())
        {
            assertEquals(text.replace('\n', '\r'), new String(in.readAllBytes(), StandardCharsets.UTF_16LE));
        }
    }

    @Test
    public void normalizedTextRangePastTheEndIsRefused() throws Exception
    {
        write(new File(home, "volumes/vol1/short.txt"), "short\n");
        HttpURLConnection c = get("/", GenM050Ticket.perform("4", "F", SITE, "acc1", "short.txt", 10, Hex.decodeHex(KEY)));
        // short.txt holds 6 bytes, so a range starting at byte 10 lies wholly past the end and
        // gets 416.
        c.setRequestProperty("Range", "bytes=10-12");
        assertEquals(416, c.getResponseCode());
    }

    @Test
    public void uploadThenDownloadThenRollback() throws Exception
    {
        File local = new File(home, "upload.txt");
        write(local, "uploaded by the test");
        // The write ticket (mode 2) and the read ticket (mode 4) share one GUID and path; both are
        // URL-encoded for the header.
        String write = URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString("v100", "33333333333333333333333333333333",
            SITE, "user", 10, "2", "B", "vol1", "up/new.txt"));
        String read = URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString("v100", "33333333333333333333333333333333",
            SITE, "user", 10, "4", "B", "vol1", "up/new.txt"));
        InterfaceFSCWholeFileIO io = new CommonsFSCWholeFileIOImpl(false);
        // Upload through FSC1 as the only server; it returns the id of the volume that took the
        // file.
        String volume = io.upload(null, null, null, new String[] {base}, write, local.getPath(), null);
        assertEquals("vol1", volume);
        HttpURLConnection c = get("/", read);
        assertEquals(200, c.getResponseCode());
        assertEquals("uploaded by the test", read(c));

        // After the rollback, the same read ticket finds nothing and gets 404.
        io.rollback(new String[] {base}, write, volume);
        assertEquals(404, get("/", read).getResponseCode());
    }

    @Test
    public void encryptedUploadIsRefusedByTheTransactionHook() throws Exception
    {
        // the client marks an encrypted file (the mock format) so the FSC runs its hook on it;
        // FailureHook leaves the file out of place, so it is refused (the plain upload above is not)
        String write = URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString("v100", "88888888888888888888888888888888",
            SITE, "user", 10, "2", "B", "vol1", "up/sample.mock"));
        // Read from the working directory, so the test expects to run from the project root.
        String sample = new File(System.getProperty("user.dir"), "examples/mock-decrypt/sample.mock").getPath();
        try
        {
            new CommonsFSCWholeFileIOImpl(false).upload(null, null, null, new String[] {base}, write, sample, null);
            fail("uploaded");
        }
        catch (FSCException e)
        {
            // The upload fails with the error code `ERROR_HOOK_FILENOTFOUND`.
            assertEquals(FSCConstants.ERROR_HOOK_FILENOTFOUND.errorCode, e.getErrorCode());
        }
        // No file whose name begins with sample.mock is left in vol1/up.
        assertEquals(0, new File(home, "volumes/vol1/up").list((d, n) -> n.startsWith("sample.mock")).length);
    }

    @Test
    public void transferWithinTheSameFSC() throws Exception
    {
        // the source is read through the route to FSC1 itself
        String write = URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString("v100", "88888888888888888888888888888888",
            SITE, "user", 10, "2", "B", "vol1", "sub/copy.txt"));
        InterfaceFSCWholeFileIO io = new CommonsFSCWholeFileIOImpl(false);
        // `transfer` reads each source ticket and writes through the matching write ticket,
        // returning one volume id per write ticket. Here hello.txt is copied to sub/copy.txt on
        // vol1.
        assertEquals("vol1", io.transfer(null, null, null, false, new String[] {base}, new String[] {ticket("hello.txt", 10)},
            new String[] {write})[0]);
        // The copy is checked on disk, not through a read ticket.
        assertEquals(CONTENT, new String(Files.readAllBytes(new File(home, "volumes/vol1/sub/copy.txt").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void refusalsCarryTheirErrorCodes() throws Exception
    {
        // A ticket made with a lifetime of -10 minutes is refused with 400 and code -9003. Without
        // a ticket, or with the text "xyz", the codes are -9001 and -9004.
        assertRefused(get("/", ticket("hello.txt", -10)), 400, "-9003");
        assertRefused(get("/", ticket("nothere.txt", 10)), 404, "-9101");
        assertRefused(get("/", null), 400, "-9001");
        assertRefused(get("/", "xyz"), 400, "-9004");
        // a T100 ticket too short to hold its fields
        assertRefused(get("/", "0".repeat(64) + "T1004B0123456789abcdef0123456789abcdef"), 400, "-9002");
        // tampered (a wrong key fails the same digest check, see fscAdminStatusAndRefusal)
        assertRefused(get("/", ticket("hello.txt", 10).replace("hello.txt", "hallo.txt")), 400, "-9002");
    }

    /**
     * Checks both the HTTP status and the code that the FSC puts in the X-FSC-ERROR-CODE header.
     */
    private static void assertRefused(HttpURLConnection c, int status, String code) throws IOException
    {
        assertEquals(status, c.getResponseCode());
        assertEquals(code, c.getHeaderField("X-FSC-ERROR-CODE"));
    }

    @Test
    public void fscAdminStatusAndRefusal() throws Exception
    {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // `internalMain` takes the key file, the server and a command path, writes the reply to
        // `os` and returns the exit code (0 on success).
        int rc = FSCAdmin.internalMain(new String[] {"-k", new File(home, "ticket.key").getPath(), "-s", base, "./status"}, os);
        assertEquals(0, rc);
        assertTrue(os.toString("UTF-8"), os.toString("UTF-8").startsWith("FSC id: FSC1, site:" + SITE));

        os = new ByteArrayOutputStream();
        rc = FSCAdmin.internalMain(new String[] {"-k", new File(home, "ticket.key").getPath(), "-s", base, "./show/commands"}, os);
        assertEquals(0, rc);
        assertTrue(os.toString("UTF-8").contains("ShowCommandsCommand"));

        // an unknown command, and one the admin policy wants signed, sent unsigned
        for (String[] cmd : new String[][] {{"./nosuchcommand", "REQUESTED_ADMIN_NODE_NOT_FOUND_1"}, {"./threaddump", "ERROR_SIGNATURE_MISSING_1"}})
        {
            os = new ByteArrayOutputStream();
            FSCAdmin.internalMain(new String[] {"-k", new File(home, "ticket.key").getPath(), "-s", base, cmd[0]}, os);
            assertTrue(os.toString("UTF-8"), os.toString("UTF-8").contains(cmd[1]));
        }

        // an admin ticket made with another key is refused (FSCAdmin in its own JVM: the ticket key is static)
        File wrongKey = new File(home, "wrong.key");
        write(wrongKey, "ffeeddccbbaa99887766554433221100\n");
        // The child JVM uses the wrong key file. It must exit with 1 and print
        // TICKET_VALIDATION_FAIL in its merged output.
        ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"),
            "-Dcom.teamcenter.mld.logging.dir=" + new File(home, "logs").getPath(), FSCAdmin.class.getName(),
            "-k", wrongKey.getPath(), "-s", base, "./status");
        pb.redirectErrorStream(true);
        Process admin = pb.start();
        String out = new String(admin.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(1, admin.waitFor());
        assertTrue(out, out.contains("TICKET_VALIDATION_FAIL"));
    }

    @Test
    public void fscAdminTakesAStatusLineWithoutReason() throws Exception
    {
        // a server (e.g. a proxy before the FSC) that answers with a status line without a reason phrase
        try (ServerSocket server = new ServerSocket(0))
        {
            // Answers one connection: it reads up to 8192 bytes of the request without parsing
            // them, replies with a 503 whose status line has no reason phrase, and closes.
            new Thread(() -> {
                try (Socket c = server.accept())
                {
                    c.getInputStream().read(new byte[8192]);
                    c.getOutputStream().write("HTTP/1.1 503\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                }
                catch (IOException e)
                {
                    // the admin call below then fails
                }
            }).start();
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            assertEquals(1, FSCAdmin.internalMain(new String[] {"-k", new File(home, "ticket.key").getPath(),
                "-s", "http://127.0.0.1:" + server.getLocalPort(), "./status"}, os));
            // `FSCAdmin` returns 1 and prints exactly this text for the missing reason.
            assertEquals("No status message.", os.toString("UTF-8"));
        }
    }

    @Test
    public void secondFSCFetchesTheChangedMaster() throws Exception
    {
        // FSC2 starts from its older master and fetches FSC1's. The hashes then match, and the old
        // copy is kept as fmsmaster.xml.0.backup.
        startFSC2();
        assertEquals(md5(new File(home, "fmsmaster.xml")), md5(master2));
        File backup = new File(home2, "fmsmaster.xml.0.backup");
        assertTrue(backup.exists());
        assertTrue(new String(Files.readAllBytes(backup.toPath()), StandardCharsets.UTF_8).contains("an older copy"));
        assertFalse(new String(Files.readAllBytes(master2.toPath()), StandardCharsets.UTF_8).contains("an older copy"));
    }

    @Test
    public void coordinatorCommandOverTwoFSCs() throws Exception
    {
        startFSC2();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // The report has one line per FSC: its id, its master hash, whether it is master, and ok.
        // FSC1 is true and FSC2 is false, as in the master's ismaster attributes.
        int rc = FSCAdmin.internalMain(new String[] {"-k", new File(home, "ticket.key").getPath(), "-s", base, "./config/report"}, os);
        assertEquals(0, rc);
        String hash = md5(new File(home, "fmsmaster.xml"));
        String report = os.toString("UTF-8");
        assertTrue(report, report.contains("FSC1," + hash + ",true,ok"));
        assertTrue(report, report.contains("FSC2," + hash + ",false,ok"));
    }

    @Test
    public void reencodeKeepsAnExistingTargetAndReportsFailures() throws Exception
    {
        // the path re-encoded (as IBM037) names one file, the path itself another: both exist
        File vol1 = new File(home, "volumes/vol1");
        // The bytes of "a" in that encoding, turned back into a String with the platform default
        // charset, give a name other than "a". Both files then exist.
        write(new File(vol1, new String("a".getBytes("IBM037"))), "source");
        write(new File(vol1, "a"), "target");
        String cmd = "./reencode/nvargs/enterpriseid=" + SITE + ";volumeid=vol1;path=a;encoding=IBM037";
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        assertEquals(0, FSCAdmin.internalMain(new String[] {"-k", new File(home, "ticket.key").getPath(), "-s", base, cmd}, os));
        // The command succeeds, yet the existing "a" keeps its contents and is not overwritten by
        // the source.
        assertEquals("reencodereturn=0", os.toString("UTF-8").trim());
        assertEquals("target", new String(Files.readAllBytes(new File(vol1, "a").toPath()), StandardCharsets.UTF_8));

        // an encoding the FSC does not know is an error, not a null result
        os = new ByteArrayOutputStream();
        FSCAdmin.internalMain(new String[] {"-k", new File(home, "ticket.key").getPath(), "-s", base,
            "./reencode/nvargs/enterpriseid=" + SITE + ";volumeid=vol1;path=a;encoding=nosuchencoding"}, os);
        // An unknown encoding name produces `ERROR_UNHANDLED_EXCEPTION_1` in the reply.
        assertTrue(os.toString("UTF-8"), os.toString("UTF-8").contains("ERROR_UNHANDLED_EXCEPTION_1"));
    }

    @Test
    public void routedReadFillsTheCaches() throws Exception
    {
        startFSC2();
        // The file exists only in FSC2's vol2, so reading it through FSC1 needs a route to FSC2.
        write(new File(home2, "volumes/vol2/f2.txt"), "data on FSC2");
        String t = vol2Ticket("22222222222222222222222222222222", "4", "f2.txt");
        // The first routed read leaves the whole-file hit count as it was; the second read of the
        // same ticket raises it.
        long hits = cacheHits("whole file");
        HttpURLConnection c = get("/", t);
        assertEquals(200, c.getResponseCode());
        assertEquals("data on FSC2", read(c));
        assertEquals(hits, cacheHits("whole file"));
        assertEquals("data on FSC2", read(get("/", t)));
        assertTrue(cacheHits("whole file") > hits);

        // a range read goes through the fast cache
        write(new File(home2, "volumes/vol2/r2.txt"), "0123456789 ranged data on FSC2");
        t = vol2Ticket("22222222222222222222222222222223", "4", "r2.txt");
        hits = cacheHits("FSC1-FSCReadMap");
        // Bytes 11 to 16 of "0123456789 ranged data on FSC2" are "ranged". The second pass raises
        // the hit count of the read fast cache.
        for (int i = 0; i < 2; i++)
        {
            c = get("/", t);
            c.setRequestProperty("Range", "bytes=11-16");
            assertEquals(206, c.getResponseCode());
            assertEquals("ranged", read(c));
        }
        assertTrue(cacheHits("FSC1-FSCReadMap") > hits);

        // a range that starts past the end but within the last segment is refused, both when the
        // file is fetched and when it is then read from the fast cache
        t = vol2Ticket("22222222222222222222222222222224", "4", "r2.txt");
        for (int i = 0; i < 2; i++)
        {
            c = get("/", t);
            c.setRequestProperty("Range", "bytes=40-45");
            assertEquals(416, c.getResponseCode());
        }
    }

    @Test
    public void readFailsOverFromADownFSCAndQuarantinesItsLink() throws Exception
    {
        startFSC2();
        write(new File(home2, "volumes/vol2/fo.txt"), "served by FSC2");
        // FSC3 comes first for vol2 but nothing runs at its address. The read still succeeds
        // through FSC2, and routeinfo then shows FSC3's link as Dead and FSC2's as not.
        HttpURLConnection c = get("/", vol2Ticket("55555555555555555555555555555555", "4", "fo.txt"));
        assertEquals(200, c.getResponseCode());
        assertEquals("served by FSC2", read(c));
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        assertEquals(0, FSCAdmin.internalMain(new String[] {"-k", new File(home, "ticket.key").getPath(), "-s", base, "./routeinfo"}, os));
        String info = os.toString("UTF-8");
        assertTrue(info, info.contains("Destination: " + SITE + "^FSC3, State: Dead"));
        assertFalse(info, info.contains("^FSC2, State: Dead"));
    }

    @Test
    public void routedWriteGoesToTheOwningFSC() throws Exception
    {
        startFSC2();
        File local = new File(home, "routed.txt");
        write(local, "written through FSC1");
        InterfaceFSCWholeFileIO io = new CommonsFSCWholeFileIOImpl(false);
        // Mode 2 on vol2: FSC1 forwards the upload, which returns vol2 and stores the file under
        // FSC2's home.
        String write = vol2Ticket("66666666666666666666666666666666", "2", "up/routed.txt");
        assertEquals("vol2", io.upload(null, null, null, new String[] {base}, write, local.getPath(), null));
        File stored = new File(home2, "volumes/vol2/up/routed.txt");
        assertEquals("written through FSC1", new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8));
        // the forwarded data is kept in FSC1's (whole-file) cache
        assertEquals("written through FSC1", new String(Files.readAllBytes(cacheEntry("66666666666666666666666666666666").toPath()),
            StandardCharsets.UTF_8));
        // A rollback sent to FSC1 removes the file on FSC2.
        io.rollback(new String[] {base}, write, "vol2");
        assertFalse(stored.exists());
    }

    @Test
    public void wholeFileCachePurgesFilesPastTheirAge() throws Exception
    {
        startFSC2();
        write(new File(home2, "volumes/vol2/old.txt"), "old");
        write(new File(home2, "volumes/vol2/new.txt"), "new");
        String oldGuid = "77777777777777777777777777777777";
        String newGuid = "77777777777777777777777777777778";
        assertEquals("old", read(get("/", vol2Ticket(oldGuid, "4", "old.txt"))));
        assertEquals("new", read(get("/", vol2Ticket(newGuid, "4", "new.txt"))));
        File oldEntry = cacheEntry(oldGuid);
        File newEntry = cacheEntry(newGuid);
        // Backdates the entry by 3 days (259,200,000 ms). The master sets the cache age limit to 1
        // day and the purge period to 0 minutes, and the loop waits up to 60 × 500 ms = 30 s for
        // the entry to go.
        assertTrue(oldEntry.setLastModified(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L));
        for (int i = 0; i < 60 && oldEntry.exists(); i++)
        {
            Thread.sleep(500);
        }
        assertFalse(oldEntry.exists());
        assertTrue(newEntry.exists());
    }

    @Test
    public void headOfACachedFileClosesIt() throws Exception
    {
        startFSC2();
        write(new File(home2, "volumes/vol2/h2.txt"), "head on FSC2");
        String guid = "88888888888888888888888888888888";
        String t = vol2Ticket(guid, "4", "h2.txt");
        assertEquals("head on FSC2", read(get("/", t)));
        // HEAD on the file just cached reports its 12-byte length with status 200.
        HttpURLConnection c = get("/", t);
        c.setRequestMethod("HEAD");
        assertEquals(200, c.getResponseCode());
        assertEquals(12, c.getContentLengthLong());
        // no file descriptor of this JVM (FSC1's) is left on the cached copy
        String entry = cacheEntry(guid).getCanonicalPath();
        // Each entry in /proc/self/fd is a link to a file this process holds open, and its
        // canonical path is the link's target. None may be the cached copy.
        for (File fd : new File("/proc/self/fd").listFiles())
        {
            assertFalse(entry, fd.getCanonicalPath().equals(entry));
        }
    }

    /**
     * The whole-file cache file of a GUID (r_GUID in a subfolder of the cache).
     */
    private static File cacheEntry(String guid) throws IOException
    {
        // Walks the whole-file cache tree and returns the first file named r_ plus the GUID.
        // `orElseThrow` fails the test when there is none, and try-with-resources closes the walk.
        try (java.util.stream.Stream<java.nio.file.Path> s = Files.walk(new File(home, "cache/wholefile").toPath()))
        {
            return s.filter(p -> p.getFileName().toString().equals("r_" + guid)).findFirst().orElseThrow().toFile();
        }
    }

    /**
     * A URL-encoded v100 ticket on vol2, valid for 10 minutes, with the given GUID, mode and path.
     */
    private static String vol2Ticket(String guid, String mode, String file)
    {
        return URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString("v100", guid, SITE, "user", 10, mode, "B", "vol2", file));
    }

    /**
     * The hits of one cache (FSC1-FSCReadMap: the read fast cache; whole file) that FSCAdmin's
     * cachesummary reports.
     */
    private static long cacheHits(String cache) throws Exception
    {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        assertEquals(0, FSCAdmin.internalMain(new String[] {"-k", new File(home, "ticket.key").getPath(), "-s", base, "./cachesummary"}, os));
        String summary = os.toString("UTF-8");
        // Finds the named cache's summary, then the first "Hits: " after it, and parses the digits
        // up to the next comma. For example, "Hits: 17, ..." gives 17.
        String line = summary.substring(summary.indexOf("Cache summary: " + cache));
        line = line.substring(line.indexOf("Hits: ") + 6);
        return Long.parseLong(line.substring(0, line.indexOf(',')));
    }

    /**
     * Starts FSC2 (once) as its own process, from a master copy that is older than FSC1's.
     */
    private static synchronized void startFSC2() throws Exception
    {
        // The method is synchronized and returns once `fsc2` is set, so FSC2 starts at most once
        // per run and later tests reuse it.
        if (fsc2 != null)
        {
            return;
        }
        home2 = Files.createTempDirectory("fschome2").toFile();
        master2 = new File(home2, "fmsmaster.xml");
        write(master2, master("<!-- an older copy -->"));
        copyMonitoring(home2);
        new File(home2, "volumes/vol2").mkdirs();
        write(new File(home2, "ticket.key"), KEY + "\n");
        // FSC2's local configuration names FSC1, at `base`, as its master.
        write(new File(home2, "fsc.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!DOCTYPE fscconfig SYSTEM \"fmsmasterconfig.dtd\">\n"
            + "<fscconfig><fsc id=\"FSC2\"/><fscmaster address=\"" + base + "\" priority=\"0\"/></fscconfig>\n");
        // The same java binary, classpath and library path as this JVM, with FSC2's own home and
        // configuration. FSC2 uses the signing keystore from FSC1's home.
        ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"),
            "-Djava.library.path=" + System.getProperty("java.library.path"),
            "-Dcom.teamcenter.mld.logging.dir=" + new File(home2, "logs").getPath(),
            "-Dfms.home=" + home2.getPath(), "-Dfsc.config=" + new File(home2, "fsc.xml").getPath(),
            "-Dcom.teamcenter.fms.signing.keystore.file=" + new File(home, "signing.jceks").getPath(),
            "-Dcom.teamcenter.fms.signing.keystore.password=secret",
            FMSServerCache.class.getName());
        pb.directory(home2);
        pb.redirectErrorStream(true);
        // FSC2's standard output and error go to out.txt in its home.
        pb.redirectOutput(new File(home2, "out.txt"));
        fsc2 = pb.start();
        boolean up = false;
        // Polls FSC2's /Ping every 500 ms, up to 120 times (about 60 s). A connection error is
        // allowed only while the process is still alive.
        for (int i = 0; i < 120 && !up; i++)
        {
            Thread.sleep(500);
            try
            {
                up = ((HttpURLConnection) new URL("http://127.0.0.1:" + port2 + "/Ping").openConnection()).getResponseCode() == 200;
            }
            catch (IOException e)
            {
                assertTrue("FSC2 ended", fsc2.isAlive());
            }
        }
        assertTrue("FSC2 did not start", up);
    }

    private static String master(String comment)
    {
        // The master: cache locations under FMS_HOME, the two ticket key sources, a signing policy
        // for threaddump, FSC1 with vol1, acc1 and the upload hook, FSC2 and FSC3 sharing vol2,
        // and a client map assigning FSC1.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!DOCTYPE fmsworld SYSTEM \"fmsmasterconfig.dtd\">\n"
            + "<fmsworld>" + comment + "\n"
            + " <fmsenterprise id=\"" + SITE + "\">\n"
            + "  <fscdefaults>\n"
            + "   <property name=\"FSC_ReadCacheLocation\" value=\"${FMS_HOME}/cache\" overridable=\"true\"/>\n"
            + "   <property name=\"FSC_WriteCacheLocation\" value=\"${FMS_HOME}/cache\" overridable=\"true\"/>\n"
            + "   <property name=\"FSC_WholeFileCacheLocation\" value=\"${FMS_HOME}/cache/wholefile\" overridable=\"true\"/>\n"
            + "   <property name=\"FSC_LocalTempLocation\" value=\"${FMS_HOME}/cache/temp\" overridable=\"true\"/>\n"
            + "   <property name=\"FSC_FilesPerWholeFileCacheDir\" value=\"1024\" overridable=\"true\"/>\n"
            + "   <property name=\"FSC_MaxCacheAgeDays\" value=\"1\" overridable=\"true\"/>\n"
            + "   <property name=\"FSC_WholeFilePurgePeriodMinutes\" value=\"0\" overridable=\"true\"/>\n"
            + "  </fscdefaults>\n"
            + "  <ticket version=\"TcEng\" keystorealias=\"tickets\"/>\n"
            + "  <ticket version=\"TcEnt\" keyfile=\"${FMS_HOME}/ticket.key\"/>\n"
            + "  <policy id=\"signed\" keystorealiases=\"fscadmin\"/>\n"
            + "  <fscadminpolicies cmds=\"threaddump\" policies=\"signed\"/>\n"
            + "  <fscgroup id=\"group1\">\n"
            + "   <fsc id=\"FSC1\" address=\"http://127.0.0.1:" + port1 + "\" ismaster=\"true\">\n"
            + "    <volume id=\"vol1\" root=\"${FMS_HOME}/volumes/vol1\"/>\n"
            + "    <accesson id=\"acc1\" root=\"${FMS_HOME}/volumes/vol1\" username=\"fsc\" textfileencoding=\"UTF-8\" lineterminationstyle=\"LF\"/>\n"
            + "    <transactionhook jarlocation=\"" + new File(home, "hooks.jar").getPath() + "\" classpath=\"" + FailureHook.class.getName() + "\" event=\"upload\"/>\n"
            + "   </fsc>\n"
            + "   <filestoregroup id=\"fsg2\"><volume id=\"vol2\" root=\"${FMS_HOME}/volumes/vol2\"/></filestoregroup>\n"
            + "   <fsc id=\"FSC2\" address=\"http://127.0.0.1:" + port2 + "\" ismaster=\"false\">\n"
            + "    <filestore groupid=\"fsg2\" priority=\"1\"/>\n"
            + "   </fsc>\n"
            // FSC3 shares vol2 and comes first, but never runs: reads fail over to FSC2
            + "   <fsc id=\"FSC3\" address=\"http://127.0.0.1:" + port3 + "\" ismaster=\"false\">\n"
            + "    <filestore groupid=\"fsg2\" priority=\"0\"/>\n"
            + "   </fsc>\n"
            + "   <clientmap subnet=\"127.0.0.1\" mask=\"0.0.0.0\"><assignedfsc fscid=\"FSC1\" priority=\"0\"/></clientmap>\n"
            + "  </fscgroup>\n"
            + " </fmsenterprise>\n"
            + "</fmsworld>\n";
    }

    /**
     * A URL-encoded mode 4 ticket for a file on vol1, with a fixed GUID and the given lifetime in
     * minutes.
     */
    private static String ticket(String file, long minutes)
    {
        return URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString("v100", "0123456789abcdef0123456789abcdef",
            SITE, "user", minutes, "4", "B", "vol1", file));
    }

    /**
     * Only opens the connection object; the request is sent when a response is first asked for, so
     * callers can still set headers or the method. The ticket travels in the X-Ticket header.
     */
    private static HttpURLConnection get(String path, String ticket) throws IOException
    {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        if (ticket != null)
        {
            c.setRequestProperty("X-Ticket", ticket);
        }
        return c;
    }

    /**
     * Reads the body as UTF-8. `getInputStream` throws an IOException for an error status, so
     * callers use this only for successful replies.
     */
    private static String read(HttpURLConnection c) throws IOException
    {
        try (InputStream in = c.getInputStream())
        {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String md5(File f) throws Exception
    {
        return DigestUtils.md5Hex(Files.readAllBytes(f.toPath()));
    }

    /**
     * The health monitoring configuration of the example FSCs (examples/fsc/monitoring).
     */
    private static void copyMonitoring(File fmsHome) throws IOException
    {
        // Copies every file of the example monitoring directory into the given home; each home is
        // new, so no copy finds its target already there.
        File from = new File(System.getProperty("user.dir"), "examples/fsc/monitoring");
        File to = new File(fmsHome, "monitoring");
        to.mkdirs();
        for (File f : from.listFiles())
        {
            Files.copy(f.toPath(), new File(to, f.getName()).toPath());
        }
    }

    private static void write(File f, String s) throws IOException
    {
        // Writes the string as UTF-8, creating the file or replacing its contents.
        Files.write(f.toPath(), s.getBytes(StandardCharsets.UTF_8));
    }
}
