/*
 * Exercises `Pipe` on a path inside a temporary directory, in server and client roles. `setUp`
 * opens a fresh server end before each test, and `tearDown` closes it and deletes the directory.
 * The tests check that a read stops at a message boundary, that EOF follows the client's close,
 * and that an open name is busy until its holder closes it.
 */
package com.teamcenter.fms.pipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PipeTest
{
    private File dir;
    private String name;
    private Pipe server;

    @Before
    public void setUp() throws Exception
    {
        dir = Files.createTempDirectory("pipetest").toFile();
        name = new File(dir, "pipe").getPath();
        server = new Pipe(name, true);
        // `open` returns 0 on success; failures are compared with the `PIPE_ERROR_*` constants.
        assertEquals(0, server.open());
    }

    @After
    public void tearDown()
    {
        server.close();
        dir.delete();
    }

    @Test
    public void readsKeepMessageBoundaries() throws Exception
    {
        Pipe client = new Pipe(name, true);
        assertEquals(0, client.connect());
        Pipe accepted = server.accept();
        assertNotNull(accepted);

        client.write(new byte[] {1, 2, 3, 4, 5}, 0, 5);
        client.write(new byte[] {6, 7}, 0, 2);

        // `readDirect` fills the accepted pipe's own direct buffer from its position up to its
        // limit and returns the count. Limit 3 therefore takes only part of the five-byte message.
        ByteBuffer bb = accepted.getDirectInputBuf();
        bb.clear();
        bb.limit(3);
        assertEquals(3, accepted.readDirect());
        bb.limit(100);
        // the rest of the first message only, never bytes of the second
        assertEquals(2, accepted.readDirect());
        // The second message lands after the first five bytes, so index 6 holds its second byte,
        // 7.
        assertEquals(2, accepted.readDirect());
        assertEquals(7, bb.get(6));

        client.close();
        assertEquals(Pipe.PIPE_ERROR_EOF, accepted.read(ByteBuffer.allocate(4)));
        accepted.close();
    }

    @Test
    public void nameHeldByLivePipeIsBusyAndClosingFreesIt()
    {
        assertEquals(Pipe.PIPE_ERROR_BUSY, new Pipe(name, true).open());
        server.close();
        // With the server end closed, a connect to the name fails with a negative code.
        assertTrue(new Pipe(name, true).connect() < 0);
        Pipe again = new Pipe(name, true);
        assertEquals(0, again.open());
        again.close();
    }
}
