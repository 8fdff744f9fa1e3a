/*
 * Starts a file server cache in a child JVM from a configuration generated under a temporary home
 * directory, then drives the whole-file client against it over HTTP. startFSC runs once before all
 * tests: it writes the key file, copies the monitoring examples, writes the master and server XML,
 * launches FMSServerCache, polls /Ping, and installs the same Rijndael key in this JVM so that
 * tickets built here match the server's key. All tests share the one server, its volume vol1 and
 * the home directory, and stopFSC kills the process and deletes the directory. Some tests put
 * small raw-socket servers ahead of the real one in the server list to script broken replies.
 * sectionSink overrides the managed-upload hooks so that sections are captured in memory.
 */
package com.teamcenter.fms.servercache.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.teamcenter.fms.servercache.FMSServerCache;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.proxy.dlmgr.ManagedTransportProgressTracker;
import com.teamcenter.fms.servercache.proxy.dlmgr.SectionBuffer;
import com.teamcenter.fms.servercache.proxy.dlmgr.upload.HttpMethodHolder;
import com.teamcenter.fms.servercache.proxy.dlmgr.upload.SectionUploader;
import com.teamcenter.fms.servercache.ticket.RijndaelEncryptionImpl;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.URLUTF8Encoder;
import com.teamcenter.fms.util.DigestInputStream;
import com.teamcenter.fms.util.SimpleRange;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.Set;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The whole-file client (WholeFile over CommonsFSCWholeFileIOImpl) against an FSC started here in
 * its own JVM, from a configuration written to a temporary FMS_HOME, on a free port.
 */
public class WholeFileClientTest
{
    /**
     * Enterprise id written into fmsmaster.xml; the same value is passed to genTicketAsString for
     * every ticket the tests build.
     */
    private static final String SITE = "123456789";
    /**
     * Hex key written to ticket.key for the child server and decoded into this JVM's ticket
     * encryption in startFSC, so both sides use the same key bytes.
     */
    private static final String KEY = "00112233445566778899aabbccddeeff";

    /**
     * State shared by all tests: the temporary FMS_HOME, the server's base URL, and the child
     * process that stopFSC destroys.
     */
    private static File home;
    private static String server;
    private static Process fsc;

    @BeforeClass
    public static void startFSC() throws Exception
    {
        home = Files.createTempDirectory("wfhome").toFile();
        // freePort binds port 0 and releases it. The child learns this port only through the fsc
        // address written into fmsmaster.xml below.
        int port = freePort();
        server = "http://127.0.0.1:" + port;
        // The volume root is created up front. Upload tests check files under it, and download
        // tests write their source files straight into it.
        new File(home, "volumes/vol1").mkdirs();
        write(new File(home, "ticket.key"), KEY + "\n");
        // Resolved against user.dir, so the examples directory is found only when the tests run
        // from the project root.
        File from = new File(System.getProperty("user.dir"), "examples/fsc/monitoring");
        File to = new File(home, "monitoring");
        to.mkdirs();
        for (File f : from.listFiles())
        {
            Files.copy(f.toPath(), new File(to, f.getName()).toPath());
        }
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
            + " <fscgroup id=\"group1\">\n"
            + "  <fsc id=\"FSC1\" address=\"" + server + "\" ismaster=\"true\"><volume id=\"vol1\" root=\"${FMS_HOME}/volumes/vol1\"/></fsc>\n"
            + "  <clientmap subnet=\"127.0.0.1\" mask=\"0.0.0.0\"><assignedfsc fscid=\"FSC1\" priority=\"0\"/></clientmap>\n"
            + " </fscgroup>\n"
            + "</fmsenterprise></fmsworld>\n");
        // Gives this process the identity FSC1 from the master file.
        write(new File(home, "fsc.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!DOCTYPE fscconfig SYSTEM \"fmsmasterconfig.dtd\">\n"
            + "<fscconfig><fsc id=\"FSC1\"/><fscmaster serves=\"true\"/></fscconfig>\n");
        // Runs FMSServerCache with this JVM's own java binary, classpath and native library path,
        // so the child loads the same classes as the tests. fms.home and fsc.config tell it where
        // the files written above are.
        ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"),
            "-Djava.library.path=" + System.getProperty("java.library.path"),
            "-Dcom.teamcenter.mld.logging.dir=" + new File(home, "logs").getPath(),
            "-Dfms.home=" + home.getPath(), "-Dfsc.config=" + new File(home, "fsc.xml").getPath(),
            FMSServerCache.class.getName());
        pb.directory(home);
        pb.redirectErrorStream(true);
        // Stdout and stderr are merged into fsc.out inside home. stopFSC deletes that file along
        // with home, so the log exists only while the tests run.
        pb.redirectOutput(new File(home, "fsc.out"));
        fsc = pb.start();
        boolean up = false;
        // Polls /Ping every 500 ms up to 120 times, about a minute, until it answers 200. A
        // connection error means the server is not yet listening and is retried only while the
        // process is alive, so a child that exits fails at once instead of after the full minute.
        for (int i = 0; i < 120 && !up; i++)
        {
            Thread.sleep(500);
            try
            {
                up = ((HttpURLConnection) new URL(server + "/Ping").openConnection()).getResponseCode() == 200;
            }
            catch (IOException e)
            {
                assertTrue("the FSC ended", fsc.isAlive());
            }
        }
        assertTrue("the FSC did not start", up);

        // FSCTicketv100 holds its encryption statically, so this setting applies to the whole JVM;
        // FSCLauncherTest resets it for the same reason.
        RijndaelEncryptionImpl enc = new RijndaelEncryptionImpl();
        enc.setKey(Hex.decodeHex(KEY));
        FSCTicketv100.setEncryption(enc);
    }

    @AfterClass
    public static void stopFSC() throws Exception
    {
        // fsc is still null if startFSC threw before pb.start(), for example while copying the
        // monitoring files.
        if (fsc != null)
        {
            fsc.destroy();
            // Waiting for the process to exit before deleting the directory it writes into.
            fsc.waitFor();
        }
        FileUtils.deleteQuietly(home);
    }

    @Test
    public void uploadDownloadRollback() throws Exception
    {
        // A fixed seed gives the same 300000 bytes on every run.
        byte[] data = new byte[300000];
        new Random(3).nextBytes(data);
        File up = new File(home, "up.bin");
        Files.write(up.toPath(), data);
        // The write ticket is kept because the rollback below reuses it together with the volume
        // id that the upload returned.
        String write = ticket("2", "up/data.bin");

        // UPLOAD_OP returns the id of the volume that took the file. The stored bytes are then
        // read directly from the volume root, without going through the client.
        assertEquals("vol1", WholeFile.perform(server, WholeFile.UPLOAD_OP, up.getPath(), write, null));
        File stored = new File(home, "volumes/vol1/up/data.bin");
        assertArrayEquals(data, Files.readAllBytes(stored.toPath()));

        File down = new File(home, "down.bin");
        // The download uses a ticket for the same path but with the mode that the other download
        // tests use.
        WholeFile.perform(server, WholeFile.DOWNLOAD_OP, down.getPath(), ticket("4", "up/data.bin"), null);
        assertArrayEquals(data, Files.readAllBytes(down.toPath()));

        // Rollback takes no local file, only the write ticket and the volume id, and the stored
        // file must be gone afterwards.
        WholeFile.perform(server, WholeFile.ROLLBACK_OP, null, write, "vol1");
        assertFalse(stored.exists());
    }

    @Test
    public void downloadOfAMissingFileFailsWithTheFSCError() throws Exception
    {
        try
        {
            WholeFile.perform(server, WholeFile.DOWNLOAD_OP, new File(home, "none.bin").getPath(), ticket("4", "nothere.bin"), null);
            fail("a missing file was downloaded");
        }
        catch (FSCException e)
        {
            // The server's own file-not-found code has to reach the caller through the
            // FSCException's error code.
            assertEquals(FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4.errorCode, e.getErrorCode());
        }
        // A failed download must leave no local file at the target path.
        assertFalse(new File(home, "none.bin").exists());
    }

    @Test
    public void downloadToAFullDiskFails() throws Exception
    {
        // A small source file ensures that the server side succeeds and the failure can only come
        // from writing locally.
        write(new File(home, "volumes/vol1/tiny.txt"), "tiny");
        File full = new File(home, "full.bin");
        // On Linux every write to /dev/full fails with "no space left on device", so the link
        // makes the target act like a full disk. The link is deleted with home.
        Files.createSymbolicLink(full.toPath(), new File("/dev/full").toPath());
        try
        {
            // Any FSCException passes, whatever its code; only a normal return fails the test.
            WholeFile.perform(server, WholeFile.DOWNLOAD_OP, full.getPath(), ticket("4", "tiny.txt"), null);
            fail("a download whose last write failed was taken as complete");
        }
        catch (FSCException e)
        {
        }
    }

    @Test
    public void uploadWithAReadTicketIsRefused() throws Exception
    {
        File up = new File(home, "small.txt");
        write(up, "small");
        try
        {
            // Passes the mode that the download tests use to the upload operation. The file must
            // not appear in the volume.
            WholeFile.perform(server, WholeFile.UPLOAD_OP, up.getPath(), ticket("4", "small.txt"), null);
            fail("uploaded with a read ticket");
        }
        catch (FSCException e)
        {
            assertFalse(new File(home, "volumes/vol1/small.txt").exists());
        }
    }

    @Test
    public void streamDownloadBrokenOffMidwayIsNotFinishedFromTheNextServer() throws Exception
    {
        write(new File(home, "volumes/vol1/whole.txt"), "the whole file");
        // Port 0 lets the OS choose the port for the scripted first server. The try block closes
        // that socket after the helper thread has been joined.
        try (ServerSocket first = new ServerSocket(0))
        {
            // the first server sends a part of the body, then drops the connection
            Thread t = answerOnce(first, "HTTP/1.1 200 OK\r\nContent-Length: 14\r\n\r\nthe wh");
            // The reply's Content-Length says 14 bytes but only 6 arrive before the socket closes.
            // Continuing on the real server would complete "the whole file" in out, and the test
            // requires an FSCException instead.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try
            {
                // The scripted server comes first in the list, so the client reaches it before the
                // real FSC.
                new CommonsFSCWholeFileIOImpl(false).download(null,
                    new String[] {"http://127.0.0.1:" + first.getLocalPort(), server}, ticket("4", "whole.txt"), out);
                // The message shows what reached the stream, such as a stitched-together body.
                fail("the download was taken as complete with: " + out);
            }
            catch (FSCException e)
            {
            }
            // Joining lets the helper finish with its socket before try-with-resources closes the
            // server socket.
            t.join();
        }
    }

    @Test
    public void managedUploadResumedInsideASectionSendsTheRestOfTheFile() throws Exception
    {
        // 6000000 random bytes, of which the server is reported to hold the first 3000000. Bytes
        // 3000000 to 5999999 must still be sent.
        byte[] data = new byte[6000000];
        new Random(5).nextBytes(data);
        File up = new File(home, "resume.bin");
        Files.write(up.toPath(), data);
        int held = 3000000;
        // The guid links the saved digest state to the ticket built below with the same guid.
        String guid = "cccc0000000000000000000000000025";
        // the digest state an earlier run saved for the bytes the server already holds
        DigestInputStream digest = DigestInputStream.fromGuid(guid, "MD5", new ByteArrayInputStream(data, 0, held));
        // Draining the stream runs the first held bytes through MD5. toFile then saves that
        // partial state under the guid, as an interrupted earlier run would have.
        while (digest.read(new byte[65536]) > 0)
        {
        }
        digest.toFile();
        // Receives each section that the overridden uploader sees, at the section's offset. Bytes
        // below held are never compared.
        byte[] sent = new byte[data.length];
        // Built by hand rather than through ticket() because ticket() has a fixed guid and a fixed
        // value in the argument after the mode.
        String t = URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString("v100", guid, SITE, "user", 10, "W", "B", "vol1", "resume.bin"));

        // The first range query answers 0..held-1, the bytes already held. The second answers
        // 0..length-1, the whole file, as a server would report after a complete upload.
        sectionSink(sent, new SimpleRange(0, held - 1), new SimpleRange(0, data.length - 1))
            .uploadManaged(null, null, null, new String[] {server}, t, up.getPath(), 2);
        // Only the tail is compared: data from offset held to the end must have reached sent at
        // the same offsets.
        assertArrayEquals(Arrays.copyOfRange(data, held, data.length), Arrays.copyOfRange(sent, held, data.length));
    }

    @Test
    public void managedUploadThatTheServerDoesNotHoldFails() throws Exception
    {
        File up = new File(home, "lost.txt");
        write(up, "lost");
        try
        {
            // Both range queries answer nothing, so the server never reports holding any part of
            // the file and the upload has to fail. The 4-byte sink fits the 4 bytes of "lost".
            sectionSink(new byte[4], null, null).uploadManaged(null, null, null, new String[] {server}, ticket("W", "lost.txt"), up.getPath(), 2);
            fail("an upload the server reports no range of was taken as complete");
        }
        catch (FSCException e)
        {
        }
    }

    @Test
    public void managedDownloadThatCannotReplaceTheTargetFails() throws Exception
    {
        write(new File(home, "volumes/vol1/managed.txt"), "managed\n");
        final File target = new File(home, "managed.txt");
        // while the download runs, a folder holding a file takes the target's name
        InterfaceFSCWholeFileIOProgress occupier = (o, v, done, total, n, count) -> {
            // Runs from the progress callback during the download. It leaves a directory that
            // contains a file at the target path, and renaming the part file onto a non-empty
            // directory fails.
            new File(target, "in").mkdirs();
            return true;
        };
        try
        {
            String text = URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString("v100", "cccc0000000000000000000000000003", SITE,
                "user", 10, "4", "F", "vol1", "managed.txt"));
            // The trailing 2 and the null arguments are passed as in the managed-upload tests.
            new CommonsFSCWholeFileIOImpl().downloadManaged(null, occupier, null, new String[] {server}, text, target.getPath(), 2);
            fail("a download whose part file was not renamed onto the target was taken as complete");
        }
        catch (FSCException e)
        {
            // When the rename fails, the fetched data must remain in the part file next to the
            // target.
            assertTrue(new File(target.getPath() + ".dmpartbin").exists());
        }
    }

    @Test
    public void streamUploadTakenByAServerIsNotSentAgain() throws Exception
    {
        // A one-element array, because the lambda can capture only effectively final locals but
        // needs to count connections.
        final int[] requests = {0};
        try (ServerSocket busy = new ServerSocket(0))
        {
            // a server that takes the whole request, then answers that it is unavailable
            Thread t = new Thread(() -> {
                try
                {
                    // Serves connections until busy.close() makes accept throw, which ends the
                    // loop through the outer catch.
                    while (true)
                    {
                        try (Socket s = busy.accept())
                        {
                            requests[0]++;
                            StringBuilder got = new StringBuilder();
                            // Reads byte by byte until the chunked-encoding terminator
                            // "\r\n0\r\n\r\n" arrives or the client closes. Only then does it
                            // answer 503, so the whole body has been consumed before the refusal.
                            for (int c; got.indexOf("\r\n0\r\n\r\n") < 0 && (c = s.getInputStream().read()) != -1; )
                            {
                                got.append((char) c);
                            }
                            s.getOutputStream().write("HTTP/1.1 503 Unavailable\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                        }
                    }
                }
                catch (IOException e)
                {
                }
            });
            t.start();
            // the same server listed twice, as two FSCs
            String url = "http://127.0.0.1:" + busy.getLocalPort();
            try
            {
                // The second address differs only by a trailing slash, so the list holds two
                // servers that reach the same socket. 8 is the byte length of "streamed", whose
                // stream was already read out by the first attempt.
                new CommonsFSCWholeFileIOImpl(false).upload(null, new String[] {url, url + "/"}, ticket("2", "streamed.txt"),
                    new ByteArrayInputStream("streamed".getBytes(StandardCharsets.UTF_8)), 8);
                fail("an upload that no server took was taken as complete");
            }
            catch (FSCException e)
            {
            }
            // Closing the socket makes the helper's accept throw, so join returns.
            busy.close();
            t.join();
            // One connection in total: after the first server consumed the body, the client did
            // not send again to the second address.
            assertEquals(1, requests[0]);
        }
    }

    @Test
    public void streamDownloadShorterThanItsMetadataIsNotFailedOverIntoTheClosedStream() throws Exception
    {
        write(new File(home, "volumes/vol1/meta.txt"), "the whole file");
        try (ServerSocket first = new ServerSocket(0))
        {
            // the first server's metadata gives the file 14 bytes, but it sends none
            Thread t = answerOnce(first, "HTTP/1.1 200 OK\r\nContent-Length: 0\r\nX-Metadata: xport.size=14\r\n\r\n");
            // X-Metadata gives xport.size=14 while Content-Length 0 delivers nothing. The client
            // must fail with the size-verification code instead of failing over into the real
            // server.
            try (FileOutputStream out = new FileOutputStream(new File(home, "meta.txt")))
            {
                new CommonsFSCWholeFileIOImpl(false).download(null,
                    new String[] {"http://127.0.0.1:" + first.getLocalPort(), server}, ticket("4", "meta.txt"), out);
                fail("a download shorter than its metadata was taken as complete");
            }
            catch (FSCException e)
            {
                // The specific code shows the mismatch was detected, not some later failure on the
                // second server.
                assertEquals(FSCConstants.ERROR_SIZE_VERIFICATION_FAILURE.errorCode, e.getErrorCode());
            }
            t.join();
        }
    }

    /** Reads one request's headers from server and writes reply, then drops the connection. */
    private static Thread answerOnce(final ServerSocket server, final String reply)
    {
        // Reads lines only up to the blank line, so only the request headers are consumed and any
        // body is ignored. IOExceptions are swallowed because the client may close first.
        Thread t = new Thread(() -> {
            try (Socket s = server.accept())
            {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                for (String l = in.readLine(); l != null && !l.isEmpty(); l = in.readLine())
                {
                }
                // Written verbatim, so a test can send a Content-Length that the body does not
                // match. Leaving the try block then cuts the connection.
                s.getOutputStream().write(reply.getBytes(StandardCharsets.ISO_8859_1));
            }
            catch (IOException e)
            {
            }
        });
        t.start();
        return t;
    }

    /**
     * Takes the sections of a managed upload in place of an FSC, copying each into sent at its
     * offset, and answers the range queries before and after the upload with the given ranges
     * (null for none).
     */
    private static CommonsFSCWholeFileIOImpl sectionSink(final byte[] sent, final SimpleRange... answers)
    {
        // query advances on each queryAsyncUpload call, so successive calls read successive
        // answers. A call beyond answers.length throws ArrayIndexOutOfBoundsException.
        return new CommonsFSCWholeFileIOImpl()
        {
            private int query;

            @Override
            public void queryAsyncUpload(String policy, String[] servers, String t, Set<SimpleRange> ranges)
            {
                // The caller's set is cleared and refilled, so each answer replaces what was
                // reported before. A null answer leaves the set empty, meaning nothing is held.
                ranges.clear();
                if (answers[query] != null)
                {
                    ranges.add(answers[query]);
                }
                query++;
            }

            @Override
            public void singleServerSectionUploader(SectionUploader uploader, HttpMethodHolder holder,
                ManagedTransportProgressTracker tracker, SectionBuffer buffer, String server)
            {
                // Nothing is sent over HTTP: the section's bytes are copied into sent starting at
                // the range minimum, so a range starting at 3000000 lands at sent[3000000].
                SimpleRange r = buffer.getRange();
                System.arraycopy(buffer.getBytes(), 0, sent, (int) r.getMin(), (int) r.size());
            }
        };
    }

    private static String ticket(String mode, String path)
    {
        // Every ticket from this helper shares the guid, user, the value 10, the "T" argument and
        // vol1; only the mode and the path vary.
        return URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString("v100", "cccc0000000000000000000000000003", SITE,
            "user", 10, mode, "T", "vol1", path));
    }

    private static void write(File f, String s) throws IOException
    {
        Files.write(f.toPath(), s.getBytes(StandardCharsets.UTF_8));
    }

    private static int freePort() throws IOException
    {
        // Binding port 0 makes the OS pick a free port. The socket closes on return, so the child
        // can bind the port.
        try (ServerSocket s = new ServerSocket(0))
        {
            return s.getLocalPort();
        }
    }
}
