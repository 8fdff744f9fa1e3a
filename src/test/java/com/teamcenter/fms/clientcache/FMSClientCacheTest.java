/*
 * Sets up, once per class, a temporary folder holding an FSC configuration with one volume and an
 * FCC configuration whose parent is that FSC. It starts the FSC and a TCCS process hosting the FCC
 * as child JVMs, then waits until the FSC answers HTTP pings and the FCC's pipe accepts
 * connections. The tests drive the FCC either by writing its binary pipe messages through
 * FccClient or through FileCacheProxy. Both use tickets that ticket() encrypts with KEY, the same
 * key written to ticket.key for the FSC. The static fields are set in startServers and shared by
 * every test, and stopServers shuts both processes down and deletes the folder.
 */
package com.teamcenter.fms.clientcache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.teamcenter.fms.clientcache.proxy.FileCacheProxy;
import com.teamcenter.fms.pipes.Pipe;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.ticket.RijndaelEncryptionImpl;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.NoEncryptionImpl;
import com.teamcenter.fms.ticket.URLUTF8Encoder;
import com.teamcenter.fms.util.FMSException;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The FCC in its TCCS container, served by an FSC; both run as child processes on a free port and
 * temporary folders. Clients: a Java client of the FCC pipe, and FileCacheProxy over its native
 * library.
 */
public class FMSClientCacheTest
{
    /**
     * Hex key that ticket() parses into the Rijndael key and that startServers writes to
     * ticket.key; the two must agree for the FSC to accept a ticket.
     */
    private static final String KEY = "00112233445566778899aabbccddeeff";
    /**
     * Milliseconds for both startups together. The deadline is computed once before the FSC loop
     * and reused for the FCC loop, so a slow FSC leaves less time for the FCC.
     */
    private static final long START_WAIT = 90000L;

    private static File dir;
    private static File volume;
    private static String pipeName;
    private static Process fsc;
    private static Process fcc;
    private static byte[] content;

    @BeforeClass
    public static void startServers() throws Exception
    {
        dir = Files.createTempDirectory("fcctest").toFile();
        volume = new File(dir, "vol1");
        volume.mkdirs();
        content = new byte[200000];
        // The fixed seed gives the same bytes on each run; they become vol1/data.bin and are
        // compared with every download.
        new Random(7).nextBytes(content);
        Files.write(new File(volume, "data.bin").toPath(), content);

        int port;
        // Binding port 0 lets the OS pick a free port. The socket is closed at once so the FSC can
        // bind that port itself.
        try (ServerSocket s = new ServerSocket(0))
        {
            port = s.getLocalPort();
        }
        String fscAddress = "http://127.0.0.1:" + port;
        write("ticket.key", KEY + "\n");
        write("fmsmaster.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!DOCTYPE fmsworld SYSTEM \"fmsmasterconfig.dtd\">\n"
            + "<fmsworld><fmsenterprise id=\"123456789\"><fscdefaults>\n"
            + "<property name=\"FSC_ReadCacheLocation\" value=\"${FMS_HOME}/cache\" overridable=\"true\"/>\n"
            + "<property name=\"FSC_WriteCacheLocation\" value=\"${FMS_HOME}/cache\" overridable=\"true\"/>\n"
            + "<property name=\"FSC_WholeFileCacheLocation\" value=\"${FMS_HOME}/cache/wholefile\" overridable=\"true\"/>\n"
            + "<property name=\"FSC_LocalTempLocation\" value=\"${FMS_HOME}/cache/temp\" overridable=\"true\"/>\n"
            + "</fscdefaults>\n"
            + "<ticket version=\"TcEng\" keyfile=\"${FMS_HOME}/ticket.key\"/>\n"
            + "<fscgroup id=\"group1\"><fsc id=\"FSC1\" address=\"" + fscAddress + "\" ismaster=\"true\">\n"
            + "<volume id=\"vol1\" root=\"" + volume.getPath() + "\"/></fsc>\n"
            + "<clientmap subnet=\"127.0.0.1\" mask=\"0.0.0.0\"><assignedfsc fscid=\"FSC1\" priority=\"0\"/></clientmap>\n"
            + "</fscgroup></fmsenterprise></fmsworld>\n");
        write("fsc.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!DOCTYPE fscconfig SYSTEM \"fmsmasterconfig.dtd\">\n"
            + "<fscconfig><fsc id=\"FSC1\"/><fscmaster serves=\"true\"/></fscconfig>\n");
        // The FCC is told to listen on this path through FCC_ProxyPipeName below; the startup loop
        // and FccClient connect to the same path.
        pipeName = new File(dir, "fcc/pipe").getPath();
        write("fcc/fcc.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!DOCTYPE fccconfig SYSTEM \"fccconfig.dtd\">\n"
            + "<fccconfig><fccdefaults>\n"
            + "<property name=\"FCC_ProxyPipeName\" value=\"" + pipeName + "\"/>\n"
            + "<property name=\"FCC_CacheLocation\" value=\"" + new File(dir, "fcc/cache").getPath() + "\"/>\n"
            + "<property name=\"FCC_LogFile\" value=\"" + new File(dir, "fcc/fcc.log").getPath() + "\"/>\n"
            + "</fccdefaults>\n"
            + "<parentfsc address=\"" + fscAddress + "\" priority=\"0\" transport=\"lan\"/></fccconfig>\n");
        // The file sits under tccs/fcc to match the TCCS_CONFIG_HOME and TCCS_CONFIG values given
        // to the TCCS process below. Of its three applications, only FMSClientCache is
        // initialised.
        write("tccs/fcc/tccs.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<tccsconfig><tccsapps>"
            + "<tccsappconfig name=\"FMSClientCache\" initialize=\"true\" configfile=\"\"/>"
            + "<tccsappconfig name=\"TcServerProxy\" initialize=\"false\" configfile=\"\"/>"
            + "<tccsappconfig name=\"TcModelEventManager\" initialize=\"false\" configfile=\"\"/>"
            + "</tccsapps></tccsconfig>\n");

        // the FSC's health monitoring configuration, as shipped with the example FSC
        File monitoring = new File(dir, "monitoring");
        monitoring.mkdirs();
        for (String name : new String[] {"fscMonitorConfig.xml", "fscMonitorConfigInfo.xml"})
        {
            // The source path is relative to the working directory, so the test has to run from
            // the folder containing examples/.
            Files.copy(new File("examples/fsc/monitoring", name).toPath(), new File(monitoring, name).toPath());
        }

        fsc = start("com.teamcenter.fms.servercache.FMSServerCache", "fsc.log",
            "-Dfms.home=" + dir.getPath(), "-Dfsc.config=" + new File(dir, "fsc.xml").getPath());
        long end = System.currentTimeMillis() + START_WAIT;
        // Polls every half second. The assertion fails the class setup as soon as the deadline
        // passes or the FSC process has exited, rather than waiting out the time for a dead
        // process.
        while (!pings(fscAddress))
        {
            assertTrue("FSC did not start", System.currentTimeMillis() < end && fsc.isAlive());
            Thread.sleep(500);
        }

        ProcessBuilder pb = command("com.teamcenter.net.commservice.TCCSMain", "tccs.log");
        pb.environment().put("TCCS_CONFIG_HOME", new File(dir, "tccs").getPath());
        pb.environment().put("TCCS_CONFIG", "fcc");
        pb.environment().put("FMS_HOME", new File(dir, "fcc").getPath());
        fcc = pb.start();
        // Both conditions are needed: the pipe must accept a connection (connect returns 0), and
        // the FCC must have created the folder named by FCC_CacheLocation.
        while (new Pipe(pipeName, true).connect() != 0 || !new File(dir, "fcc/cache").exists())
        {
            assertTrue("FCC did not start", System.currentTimeMillis() < end && fcc.isAlive());
            Thread.sleep(500);
        }
    }

    @AfterClass
    public static void stopServers() throws Exception
    {
        // Resets the static ticket encryption that ticket() replaced with a Rijndael key.
        FSCTicketv100.setEncryption(new NoEncryptionImpl());
        if (fcc != null)
        {
            FccClient client = new FccClient();
            // Sends a message of this type with no payload on a fresh connection; stop then gives
            // the FCC 15 seconds to exit before killing it.
            client.request((short) 0x101, new byte[0]);
            client.close();
            stop(fcc);
        }
        // stop skips a null process, as when startServers failed before starting the FSC.
        stop(fsc);
        FileUtils.deleteQuietly(dir);
    }

    /** A ticketed whole-file download, an upload and its rollback, and clearing the cache, asked over the pipe as a client library does. */
    @Test
    public void downloadUploadRollbackAndClearCacheThroughThePipe() throws Exception
    {
        FccClient client = new FccClient();
        try
        {
            // open sends the ticket and returns the handle the FCC assigns, which is read from the
            // first two payload bytes of the reply.
            short handle = client.open(ticket(FSCTicketCommon.TICKET_TYPE_READ, "data.bin", KEY));
            // Byte 1 of every reply is its type. On success, the payload is a length-prefixed path
            // to the whole file in the FCC's cache.
            ByteBuffer reply = client.request(FCCMessage.buildWholeFileRequestUTFMsg(handle, "TST"));
            assertEquals(FCCMessage.FMS_NORMAL_TYPEID, reply.get(1));
            File cached = new File(lengthString(reply));
            assertArrayEquals(content, Files.readAllBytes(cached.toPath()));
            client.close(handle);

            File upload = new File(dir, "pipe-upload.bin");
            Files.write(upload.toPath(), "uploaded through the pipe\n".getBytes(StandardCharsets.UTF_8));
            handle = client.open(ticket(FSCTicketCommon.TICKET_TYPE_WRITE, "up/pipe.bin", KEY));
            // The payload is the handle followed by the length-prefixed local path; the reply
            // carries the id of the volume that stored the file under the ticket's path.
            reply = client.request(FCCMessage.FMS_UPLOAD_UTF_MSG, handleAndString(handle, upload.getPath()));
            assertEquals(FCCMessage.FMS_NORMAL_TYPEID, reply.get(1));
            String volumeId = lengthString(reply);
            assertEquals("vol1", volumeId);
            File stored = new File(volume, "up/pipe.bin");
            assertArrayEquals(Files.readAllBytes(upload.toPath()), Files.readAllBytes(stored.toPath()));

            // Rollback takes the same handle and the volume id from the upload reply, and must
            // delete the stored file.
            reply = client.request(FCCMessage.FMS_ROLLBACK_MSG, handleAndString(handle, volumeId));
            assertEquals(FCCMessage.FMS_NORMAL_TYPEID, reply.get(1));
            assertFalse(stored.exists());
            client.close(handle);

            reply = client.request(FCCMessage.FMS_CLEAR_CACHE_MSG, new byte[0]);
            assertEquals(FCCMessage.FMS_NORMAL_TYPEID, reply.get(1));
            assertFalse(cached.exists());
        }
        finally
        {
            client.close();
        }
    }

    /** A request whose sequence number is not the next one is refused (error 106). */
    @Test
    public void outOfSequenceRequestIsRefused() throws Exception
    {
        FccClient client = new FccClient();
        try
        {
            // A fresh client has sent nothing yet, so 5 cannot be the next sequence number.
            client.seq = 5;
            ByteBuffer reply = client.request(FCCMessage.FMS_ECHO_MSG, new byte[0]);
            assertEquals(FCCMessage.FMS_ERROR_TYPEID, reply.get(1));
            assertEquals(106, reply.getInt(FCCMessage.FMS_HEADER_SIZE));
        }
        finally
        {
            client.close();
        }
    }

    /** The feature check answers 0 for decryption when the FCC config names no decrypting stream class, and 602 for an unknown feature. */
    @Test
    public void featureCheckAnswersDecryptionAndRefusesUnknownFeature() throws Exception
    {
        FccClient client = new FccClient();
        try
        {
            // The payload is one 4-byte big-endian int naming the feature. The reply payload
            // starts with the int answer or error code.
            ByteBuffer reply = client.request(FCCMessage.FMS_FEATURE_CHECK_MSG, ByteBuffer.allocate(4).putInt(1).array());
            assertEquals(FCCMessage.FMS_NORMAL_TYPEID, reply.get(1));
            assertEquals(0, reply.getInt(FCCMessage.FMS_HEADER_SIZE));
            reply = client.request(FCCMessage.FMS_FEATURE_CHECK_MSG, ByteBuffer.allocate(4).putInt(7).array());
            assertEquals(FCCMessage.FMS_ERROR_TYPEID, reply.get(1));
            assertEquals(602, reply.getInt(FCCMessage.FMS_HEADER_SIZE));
        }
        finally
        {
            client.close();
        }
    }

    /** Download, upload, rollback of the upload and clearing the cache through FileCacheProxy. */
    @Test
    public void downloadUploadRollbackAndClearCacheThroughFileCacheProxy() throws Exception
    {
        // Points the proxy at the folder the TCCS process got as FMS_HOME, which holds the fcc.xml
        // naming the pipe.
        System.setProperty("fms.home", new File(dir, "fcc").getPath());
        FileCacheProxy proxy = new FileCacheProxy();
        proxy.Init();
        try
        {
            // The returned ids keep the order of the tickets: uids[0] is the read ticket and
            // uids[1] the write ticket.
            String[] uids = proxy.RegisterTickets(new String[] {
                ticket(FSCTicketCommon.TICKET_TYPE_READ, "data.bin", KEY),
                ticket(FSCTicketCommon.TICKET_TYPE_WRITE, "up/new.bin", KEY) });

            String cached = proxy.DownloadFileFromPLM("TST", null, null, uids[0]);
            assertArrayEquals(content, Files.readAllBytes(new File(cached).toPath()));

            File upload = new File(dir, "upload.bin");
            Files.write(upload.toPath(), "uploaded\n".getBytes(StandardCharsets.UTF_8));
            String volumeId = proxy.UploadFileToPLM(uids[1], null, null, upload.getPath());
            assertEquals("vol1", volumeId);
            File stored = new File(volume, "up/new.bin");
            assertArrayEquals(Files.readAllBytes(upload.toPath()), Files.readAllBytes(stored.toPath()));

            proxy.RollBackFileUploadedToPLM(uids[1], volumeId);
            assertFalse(stored.exists());

            proxy.ClearCache(null);
            assertFalse(new File(cached).exists());
            proxy.UnRegisterTickets(uids);
        }
        finally
        {
            proxy.Term();
        }
    }

    /** A ticket signed with another key is refused by the FSC; its error code reaches the caller through the FCC. */
    @Test
    public void ticketOfAnotherKeyFails() throws Exception
    {
        System.setProperty("fms.home", new File(dir, "fcc").getPath());
        FileCacheProxy proxy = new FileCacheProxy();
        proxy.Init();
        try
        {
            // ticket() installs this other key as the global ticket encryption, so the ticket is
            // not encrypted with the key in the FSC's ticket.key.
            String uid = proxy.RegisterTicket(ticket(FSCTicketCommon.TICKET_TYPE_READ, "data.bin", "ffeeddccbbaa99887766554433221100"));
            try
            {
                proxy.DownloadFileFromPLM("TST", null, null, uid);
                fail("download with a foreign ticket");
            }
            catch (FMSException e)
            {
                assertEquals(FSCConstants.ERROR_TICKET_VALIDATION_FAIL.errorCode, e.getErrorCode());
            }
            proxy.UnRegisterTicket(uid);
        }
        finally
        {
            proxy.Term();
        }
    }

    /**
     * Builds a v100 ticket for vol1 and the given path, encrypts it with the hex key and
     * URL-encodes it. It also replaces FSCTicketv100's static encryption, so the last key used
     * stays in force until stopServers resets it.
     */
    private static String ticket(String type, String path, String hexKey)
    {
        byte[] key = new byte[hexKey.length() / 2];
        for (int i = 0; i < key.length; i++)
        {
            // Two hex digits per byte: "ff" parses to 255 and casts to -1, so the 32-digit KEY
            // gives a 16-byte key.
            key[i] = (byte) Integer.parseInt(hexKey.substring(2 * i, 2 * i + 2), 16);
        }
        RijndaelEncryptionImpl enc = new RijndaelEncryptionImpl();
        enc.setKey(key);
        FSCTicketv100.setEncryption(enc);
        // The hex nanoTime is padded with zeros and cut to 32 characters, so "1a2b" becomes "1a2b"
        // plus 28 zeros; each ticket thus gets a different id.
        String guid = Long.toHexString(System.nanoTime()) + "00000000000000000000000000000000";
        return URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString("v100", guid.substring(0, 32), "123456789", "user1",
            60, type, FSCTicketCommon.BINARY_FLAG_TRUE, "vol1", path));
    }

    /**
     * Reads a payload that starts with a 2-byte big-endian length and then that many UTF-8 bytes,
     * for example 00 04 followed by "vol1".
     */
    private static String lengthString(ByteBuffer reply)
    {
        reply.position(FCCMessage.FMS_HEADER_SIZE);
        byte[] text = new byte[reply.getShort()];
        reply.get(text);
        return new String(text, StandardCharsets.UTF_8);
    }

    private static byte[] handleAndString(short handle, String text)
    {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        // Handle, then byte length, then the UTF-8 bytes, all big-endian; any handle with "vol1"
        // makes 8 bytes.
        return ByteBuffer.allocate(4 + b.length).putShort(handle).putShort((short) b.length).put(b).array();
    }

    private static void write(String name, String text) throws Exception
    {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Runs a class in a new JVM from the current java.home, with the test's class path and native
     * library path. The temporary folder serves as both user.home and the working directory, and
     * stdout and stderr go together into the named log there.
     */
    private static ProcessBuilder command(String main, String log, String... props)
    {
        java.util.List<String> cmd = new java.util.ArrayList<String>();
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add("-Djava.library.path=" + System.getProperty("java.library.path"));
        cmd.add("-Duser.home=" + dir.getPath());
        cmd.addAll(java.util.Arrays.asList(props));
        cmd.add(main);
        ProcessBuilder pb = new ProcessBuilder(cmd);
        pb.directory(dir);
        pb.redirectErrorStream(true);
        pb.redirectOutput(new File(dir, log));
        return pb;
    }

    private static Process start(String main, String log, String... props) throws Exception
    {
        return command(main, log, props).start();
    }

    private static boolean pings(String address)
    {
        try
        {
            HttpURLConnection c = (HttpURLConnection) new URL(address + "/Ping").openConnection();
            c.setConnectTimeout(1000);
            // Only HTTP 200 counts as up; any exception, such as a refused connection while the
            // FSC is still starting, returns false.
            return c.getResponseCode() == 200;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    private static void stop(Process p) throws Exception
    {
        // Waits up to 15 seconds for the process to exit by itself, then kills it and waits for
        // that to finish.
        if (p != null && !p.waitFor(15, java.util.concurrent.TimeUnit.SECONDS))
        {
            p.destroyForcibly().waitFor();
        }
    }

    /** A client of the FCC pipe: numbered requests, status replies answered with "continue". */
    private static final class FccClient
    {
        /**
         * Each client has its own connection to the FCC pipe, and the constructor fails the test
         * unless connect returns 0.
         */
        private final Pipe pipe = new Pipe(pipeName, true);
        /**
         * Sequence number of the next request; it is package-visible so a test can set it out of
         * order.
         */
        short seq = 0;

        FccClient()
        {
            assertEquals(0, pipe.connect());
        }

        ByteBuffer request(short msgType, byte[] payload)
        {
            ByteBuffer m = ByteBuffer.allocate(FCCMessage.FMS_HEADER_SIZE + payload.length);
            // Header: key byte, type byte, sequence short, message type, its bitwise complement
            // (type 3 gives -4), then the payload length as an int, followed by the payload. flip
            // readies the buffer for writing from the start.
            m.put(FCCMessage.FMS_REQUEST_HEADER_KEY).put(FCCMessage.FMS_NORMAL_TYPEID).putShort(seq)
                .putShort(msgType).putShort((short) ~msgType).putInt(payload.length).put(payload).flip();
            return send(m);
        }

        short open(String ticket)
        {
            ByteBuffer reply = request(FCCMessage.buildFileOpenRequestMsg(ticket));
            assertEquals(FCCMessage.FMS_NORMAL_TYPEID, reply.get(1));
            return reply.getShort(FCCMessage.FMS_HEADER_SIZE);
        }

        void close(short handle)
        {
            assertEquals(FCCMessage.FMS_NORMAL_TYPEID, request(FCCMessage.buildFileCloseRequestMsg(handle)).get(1));
        }

        ByteBuffer request(FCCMessage msg)
        {
            ByteBuffer m = msg.getByteBuffer();
            // The message built by FCCMessage gets the client's sequence number written at its
            // fixed offset, and is rewound so the whole message is sent.
            m.putShort(FCCMessage.FMS_SEQUENCE_NUMBER_OFFSET, seq);
            m.position(0);
            return send(m);
        }

        private ByteBuffer send(ByteBuffer m)
        {
            assertTrue(pipe.write(m) > 0);
            // The counter advances once per request, after the write, so the next request takes
            // the following number.
            seq++;
            for (;;)
            {
                ByteBuffer reply = read();
                // Status replies can arrive before the final answer. Each one is acknowledged, and
                // the loop reads again until a reply of another type arrives.
                if (reply.get(1) != FCCMessage.FMS_STATUS_TYPEID)
                {
                    return reply;
                }
                // The acknowledgement is a status message with a 2-byte zero payload; it carries
                // the current sequence number without advancing it.
                ByteBuffer go = ByteBuffer.allocate(FCCMessage.FMS_HEADER_SIZE + 2);
                go.put(FCCMessage.FMS_REQUEST_HEADER_KEY).put(FCCMessage.FMS_NORMAL_TYPEID).putShort(seq)
                    .putShort(FCCMessage.FMS_STATUS_MSG).putShort((short) ~FCCMessage.FMS_STATUS_MSG).putInt(2)
                    .putShort((short) 0).flip();
                assertTrue(pipe.write(go) > 0);
            }
        }

        private ByteBuffer read()
        {
            // The header is read first because it holds the payload length that sizes the full
            // reply buffer.
            ByteBuffer header = ByteBuffer.allocate(FCCMessage.FMS_HEADER_SIZE);
            fill(header);
            ByteBuffer reply = ByteBuffer.allocate(FCCMessage.FMS_HEADER_SIZE + header.getInt(FCCMessage.FMS_PAYLOAD_LENGTH_OFFSET));
            // The header is flipped and copied in at the front, and fill then reads exactly the
            // payload bytes into the rest. The final flip returns the reply positioned at 0.
            header.flip();
            reply.put(header);
            fill(reply);
            reply.flip();
            assertEquals(FCCMessage.FMS_REPLY_HEADER_KEY, reply.get(0));
            return reply;
        }

        private void fill(ByteBuffer bb)
        {
            // A pipe read may return fewer bytes than asked, so this loops until the buffer is
            // full; a read of 0 or less counts as a closed pipe.
            while (bb.hasRemaining())
            {
                assertTrue("pipe closed", pipe.read(bb) > 0);
            }
        }

        void close()
        {
            pipe.close();
        }
    }
}
