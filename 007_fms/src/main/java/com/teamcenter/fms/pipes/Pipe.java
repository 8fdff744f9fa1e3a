package com.teamcenter.fms.pipes;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The <code>Pipe</code> class is a named pipe for inter-process communication (IPC), carried over
 * a Unix-domain socket whose file name is the pipe name (for example <code>/tmp/FMSClientPipe</code>).
 * <p>
 * The server side creates the pipe with {@link #open()} and takes each client connection with
 * {@link #accept()}, which returns a new connected <code>Pipe</code>. The client side connects to an
 * existing pipe with {@link #connect()}.
 * <p>
 * Message boundaries are kept: every write travels as one message (a 4-byte big-endian length
 * followed by the bytes written), and a read never returns bytes of two messages. When the buffer
 * of a read is smaller than the message, the rest of the message is returned by the next reads.
 * <p>
 * Methods that can fail return a negative error code instead of throwing; {@link #errorString(int)}
 * gives its text.
 */
public class Pipe
{
    /** Size of the direct input and output buffers, and the largest message a reader expects. */
    public static final int BUFFSIZE = 65536;

    /** The pipe is not open. */
    public static final int PIPE_ERROR_NOT_OPEN = -1;
    /** The pipe is not connected. */
    public static final int PIPE_ERROR_NOT_CONNECTED = -2;
    /** Another live pipe already holds the name. */
    public static final int PIPE_ERROR_BUSY = -3;
    /** No pipe is listening under the name. */
    public static final int PIPE_ERROR_NO_PIPE = -4;
    /** The other end closed the pipe. */
    public static final int PIPE_ERROR_EOF = -5;
    /** An input/output error on the pipe. */
    public static final int PIPE_ERROR_IO = -6;

    /**
     * The length prefix is one int; ByteBuffer is big-endian by default, which is the order on the
     * wire.
     */
    private static final int MSG_LENGTH_SIZE = 4;

    /** Open pipes by name, for {@link #fromName(String, boolean)}. */
    private static final Map<String, Pipe> OPEN_PIPES = new HashMap<String, Pipe>();

    private final String pipeName;
    private final boolean byteMode;

    /**
     * Volatile so that a close or disconnect on another thread is seen by methods that take a
     * local copy of the field.
     */
    private volatile ServerSocketChannel serverChannel = null;
    private volatile SocketChannel channel = null;

    private ByteBuffer directInputBuf = null;
    private ByteBuffer directOutputBuf = null;

    /** Bytes of the current incoming message not yet returned by a read. */
    private int messageLeft = 0;
    /**
     * Each direction has its own length buffer, guarded by its own lock, so a reader and a writer
     * on different threads share no state.
     */
    private final ByteBuffer readLength = ByteBuffer.allocate(MSG_LENGTH_SIZE);
    private final ByteBuffer writeLength = ByteBuffer.allocate(MSG_LENGTH_SIZE);
    /**
     * readLock keeps messageLeft and readLength consistent across readers; writeLock keeps each
     * length prefix next to its own body on the stream.
     */
    private final Object readLock = new Object();
    private final Object writeLock = new Object();

    private final Set<InputStream> inputStreams = new HashSet<InputStream>();
    private final Set<OutputStream> outputStreams = new HashSet<OutputStream>();

    /**
     * Constructs a pipe object for the given name; nothing is opened yet.
     * @param pipeName - name of the pipe (the socket file path).
     * @param byteOrMsg - pipe mode (<b><code>true</code></b> = byte, <b><code>false</code></b> = message).
     */
    public Pipe(String pipeName, boolean byteOrMsg)
    {
        this.pipeName = pipeName;
        this.byteMode = byteOrMsg;
    }

    /**
     * Used by accept() for the server side of a new client connection.
     */
    private Pipe(String pipeName, boolean byteOrMsg, SocketChannel connected)
    {
        this(pipeName, byteOrMsg);
        this.channel = connected;
    }

    /**
     * Returns the open pipe of this process with the given name, or null when there is none.
     */
    public static Pipe fromName(String pipeName, boolean byteOrMsg)
    {
        // Gives the pipe last registered under the name; byteOrMsg is not used.
        synchronized (OPEN_PIPES)
        {
            return OPEN_PIPES.get(pipeName);
        }
    }

    /** Largest number of bytes a single read returns into the direct input buffer. */
    public static int getMaxBufferSize()
    {
        return BUFFSIZE;
    }

    /** Text of a status code returned by the pipe methods. */
    public static String errorString(int status)
    {
        switch (status)
        {
            case PIPE_ERROR_NOT_OPEN:
                return "Pipe not open";
            case PIPE_ERROR_NOT_CONNECTED:
                return "Pipe not connected";
            case PIPE_ERROR_BUSY:
                return "Pipe name in use by another process";
            case PIPE_ERROR_NO_PIPE:
                return "No pipe with that name";
            case PIPE_ERROR_EOF:
                return "Pipe closed by the other end";
            case PIPE_ERROR_IO:
                return "Pipe input/output error";
            default:
                // A non-negative status is a byte count or 0, so it means success.
                return status >= 0 ? "Success" : "Pipe error " + status;
        }
    }

    /**
     * Creates the named pipe and listens for client connections. A socket file left by a process
     * that is gone is replaced; a name held by a live pipe gives PIPE_ERROR_BUSY.
     * @return 0 on success or a negative error code.
     */
    public int open()
    {
        // Also true for a connected client pipe, and then no server is created.
        if (isOpen())
        {
            return 0;
        }
        Path path = Path.of(pipeName);
        UnixDomainSocketAddress address = UnixDomainSocketAddress.of(path);
        try
        {
            // A probe connection that succeeds means a live server holds the name. A failed probe
            // is taken to mean nothing is listening, and the path is removed so bind() can create
            // it.
            if (Files.exists(path))
            {
                try (SocketChannel probe = SocketChannel.open(address))
                {
                    return PIPE_ERROR_BUSY;
                }
                catch (IOException stale)
                {
                    Files.deleteIfExists(path);
                }
            }
            ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
            server.bind(address);
            serverChannel = server;
            // Registered only after bind succeeds, so fromName never returns a pipe whose open
            // failed.
            register();
            return 0;
        }
        catch (IOException e)
        {
            return PIPE_ERROR_IO;
        }
    }

    /**
     * Waits for a client to connect to this open pipe.
     * @return the connected pipe of the new client, or null when the pipe is closed or fails.
     */
    public Pipe accept()
    {
        ServerSocketChannel server = serverChannel;
        if (server == null)
        {
            return null;
        }
        try
        {
            // Blocks until a client connects; closing the server channel from another thread makes
            // this throw, and null is returned.
            SocketChannel client = server.accept();
            // The accepted pipe is not registered and has no server channel, so closing it neither
            // unregisters the name nor deletes the socket file.
            return new Pipe(pipeName, byteMode, client);
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /**
     * Connects to the pipe of this name as a client.
     * @return 0 on success or a negative error code.
     */
    public int connect()
    {
        if (isConnected())
        {
            return 0;
        }
        try
        {
            // Any connect failure, such as a missing file or a refused connection, is reported as
            // PIPE_ERROR_NO_PIPE.
            channel = SocketChannel.open(UnixDomainSocketAddress.of(Path.of(pipeName)));
            register();
            return 0;
        }
        catch (IOException e)
        {
            return PIPE_ERROR_NO_PIPE;
        }
    }

    public boolean isOpen()
    {
        ServerSocketChannel server = serverChannel;
        SocketChannel sc = channel;
        // A server pipe counts as open with no client connected; a client pipe counts as open
        // until its channel is closed.
        return (server != null && server.isOpen()) || (sc != null && sc.isOpen());
    }

    public boolean isConnected()
    {
        SocketChannel sc = channel;
        return sc != null && sc.isOpen() && sc.isConnected();
    }

    /**
     * Ends the client connection of this pipe; a blocked read on it returns an error.
     */
    public int disconnect()
    {
        // The field is not cleared, so later reads and writes fail on the closed channel and
        // return PIPE_ERROR_EOF rather than PIPE_ERROR_NOT_CONNECTED.
        SocketChannel sc = channel;
        if (sc == null)
        {
            return PIPE_ERROR_NOT_CONNECTED;
        }
        try
        {
            sc.close();
            return 0;
        }
        catch (IOException e)
        {
            return PIPE_ERROR_IO;
        }
    }

    /**
     * Closes the pipe; a pipe created with open() also gives up its name.
     */
    public int close()
    {
        int status = 0;
        synchronized (OPEN_PIPES)
        {
            // Removes the entry only if it is this pipe, so closing an accepted pipe, or one whose
            // name was registered again, leaves the other pipe registered.
            if (OPEN_PIPES.get(pipeName) == this)
            {
                OPEN_PIPES.remove(pipeName);
            }
        }
        if (channel != null)
        {
            status = disconnect();
        }
        ServerSocketChannel server = serverChannel;
        if (server != null)
        {
            try
            {
                server.close();
                // Only the pipe that bound the name removes its socket file.
                Files.deleteIfExists(Path.of(pipeName));
            }
            catch (IOException e)
            {
                status = PIPE_ERROR_IO;
            }
        }
        return status;
    }

    /**
     * Writes are not buffered, so there is nothing to flush.
     */
    public int flush()
    {
        return isOpen() ? 0 : PIPE_ERROR_NOT_OPEN;
    }

    /**
     * Reads the next bytes of the current message into the buffer, from its position up to its
     * limit, and advances the position. Blocks until at least one byte arrives.
     * @return number of bytes read or a negative error code.
     */
    public int read(ByteBuffer bb)
    {
        SocketChannel sc = channel;
        if (sc == null)
        {
            return PIPE_ERROR_NOT_CONNECTED;
        }
        // An empty buffer returns 0 without blocking or taking a length prefix from the stream.
        if (!bb.hasRemaining())
        {
            return 0;
        }
        synchronized (readLock)
        {
            try
            {
                // Loops so zero-length messages are skipped; a read into a non-empty buffer never
                // returns 0.
                while (messageLeft == 0)
                {
                    readLength.clear();
                    // The four length bytes may arrive in pieces; end of stream before all four
                    // ends the read.
                    while (readLength.hasRemaining())
                    {
                        if (sc.read(readLength) < 0)
                        {
                            return PIPE_ERROR_EOF;
                        }
                    }
                    messageLeft = readLength.getInt(0);
                    // messageLeft is reset so that it never goes negative.
                    if (messageLeft < 0)
                    {
                        messageLeft = 0;
                        return PIPE_ERROR_IO;
                    }
                }
                int oldLimit = bb.limit();
                // The limit is lowered so this read cannot take bytes of the next message. For
                // example, with 10 bytes of the message left and 64 free in bb, the limit becomes
                // position + 10.
                if (bb.remaining() > messageLeft)
                {
                    bb.limit(bb.position() + messageLeft);
                }
                int n;
                try
                {
                    n = sc.read(bb);
                }
                finally
                {
                    // The caller's limit is restored even when the read throws; only the position
                    // changes.
                    bb.limit(oldLimit);
                }
                if (n < 0)
                {
                    return PIPE_ERROR_EOF;
                }
                messageLeft -= n;
                return n;
            }
            catch (IOException e)
            {
                // A failure after the channel was closed, for example by disconnect() on another
                // thread, is reported as end of stream.
                return isConnected() ? PIPE_ERROR_IO : PIPE_ERROR_EOF;
            }
        }
    }

    /**
     * Reads bytes into an array.
     * @return number of bytes read or a negative error code.
     */
    public int read(byte[] buf, int bufOffset, int len)
    {
        // Bytes land directly in buf from bufOffset on; the return value tells how many.
        return read(ByteBuffer.wrap(buf, bufOffset, len));
    }

    /** Reads into the direct input buffer, from its position up to its limit. */
    public int readDirect()
    {
        // Advances the position of the shared direct buffer without clearing it first.
        return read(getDirectInputBuf());
    }

    /**
     * Writes the buffer from its position up to its limit as one message and advances the
     * position.
     * @return number of bytes written or a negative error code.
     */
    public int write(ByteBuffer bb)
    {
        SocketChannel sc = channel;
        if (sc == null)
        {
            return PIPE_ERROR_NOT_CONNECTED;
        }
        // Taken before writing, because the position moves as the bytes go out.
        int length = bb.remaining();
        if (length == 0)
        {
            // An empty write sends nothing, not even a length prefix.
            return 0;
        }
        synchronized (writeLock)
        {
            try
            {
                writeLength.clear();
                writeLength.putInt(length);
                writeLength.flip();
                // The gathering write sends the prefix and body in order, and the lock keeps
                // another writer's message from landing between them.
                ByteBuffer[] message = {writeLength, bb};
                // The prefix comes first in the array, so once bb is drained the prefix has been
                // written too.
                while (bb.hasRemaining())
                {
                    sc.write(message);
                }
                return length;
            }
            catch (IOException e)
            {
                return isConnected() ? PIPE_ERROR_IO : PIPE_ERROR_EOF;
            }
        }
    }

    /**
     * Writes bytes of an array as one message.
     * @return number of bytes written or a negative error code.
     */
    public int write(byte[] buf, int bufOffset, int len)
    {
        return write(ByteBuffer.wrap(buf, bufOffset, len));
    }

    /** Writes the direct output buffer, from its position up to its limit, as one message. */
    public int writeDirect()
    {
        return write(getDirectOutputBuf());
    }

    public synchronized ByteBuffer getDirectInputBuf()
    {
        if (directInputBuf == null)
        {
            // Allocated on first use and kept for the life of the pipe object.
            directInputBuf = ByteBuffer.allocateDirect(BUFFSIZE);
        }
        return directInputBuf;
    }

    public synchronized ByteBuffer getDirectOutputBuf()
    {
        if (directOutputBuf == null)
        {
            directOutputBuf = ByteBuffer.allocateDirect(BUFFSIZE);
        }
        return directOutputBuf;
    }

    public void attachInputStream(InputStream in)
    {
        synchronized (inputStreams)
        {
            inputStreams.add(in);
        }
    }

    public void detachInputStream(InputStream in)
    {
        synchronized (inputStreams)
        {
            inputStreams.remove(in);
        }
    }

    public void attachOutputStream(OutputStream out)
    {
        synchronized (outputStreams)
        {
            outputStreams.add(out);
        }
    }

    public void detachOutputStream(OutputStream out)
    {
        synchronized (outputStreams)
        {
            outputStreams.remove(out);
        }
    }

    private void register()
    {
        synchronized (OPEN_PIPES)
        {
            // Replaces any pipe registered earlier under the same name, including a server pipe of
            // this process.
            OPEN_PIPES.put(pipeName, this);
        }
    }
}
