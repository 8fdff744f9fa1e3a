package com.teamcenter.io;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Provides basic connection support for named pipes.
 */
public class TcPipe
{
    /**
     * Constructs an instance of <code>TcPipe</code> but does not open a connection.
     */
    public TcPipe()
    {
    }

    /**
     * Constructs an instance of <code>TcPipe</code> and opens a connection
     * to a remote pipe. 
     * 
     * @param name - connection name
     * @param canRead - if the client app can read from the stream
     * @param canWrite - if the client app can write to the stream
     * 
     * @throws TcPipeException TcPipeException Failure bind or connect the pipe
     */
    public TcPipe(String name, boolean canRead, boolean canWrite) throws TcPipeException
    {
        connect(name, canRead, canWrite);
    }
    
    // Native initialization.
    static native private void init();

    // Native data (do not access from within Java).
    private long handle = -1;
    private long event = -1;
    private int readfd = -1;
    private int writefd = -1;
    private String readName = null;
    private String writeName = null;

    /**
     * Once bound, the name of this pipe (does not include the prefix).
     */
    private String name = null;
    
    private boolean canRead = true;
    private boolean canWrite = true;
    private long index = 0;
    
    private int readTimeout = 0;
    /**
     * Default connect wait of 10000 ms, ten seconds.
     */
    private int connectTimeout = 10000;
    
    private AtomicBoolean closed = new AtomicBoolean(false);

    // -------------------------------------------------------------------------

    /**
     * Enumerated constant specifying logging level
     */
    public static enum LoggingLevel
    {
        /**
         * Off level value used to disable all logging
         */
        LEVEL_OFF,
        /**
         * Error level value used for error logging
         */
        LEVEL_ERROR,
        /**
         * Warning level value used for warning
         */
        LEVEL_WARN,
        /**
         * Info level value used for message info
         */
        LEVEL_INFO,
        /**
         * Debug level value used for debugging
         */
        LEVEL_DEBUG
    };

    // -------------------------------------------------------------------------

    // Static name prefix defined when the JNI library is loaded.
    private static String prefix = null;
    static
    {
        // Loads the native library before any native method is called, including getNamePrefix
        // just below.
        System.loadLibrary("tctp_jni");
        prefix = getNamePrefix();
        init();
    }
    
    native private void closePipe() throws TcPipeException;

    native private void connectPipe(String fullName, String unprefixedName,
            boolean canRead, boolean canWrite, int connectTimeout)
            throws TcPipeException;

    native private int readPipe(byte[] buffer, int offset, int length,
            int readTimeout) throws TcPipeException;    
    
    native private void writePipe(byte[] buffer, int offset, int length)
            throws TcPipeException;

    /**
     * Retrieves the prefix name for the Java application.
     */
    native static String getNamePrefix();
    
    /**
     * Sets the logging level for the Java application.
     */
    native private static void setLoggingLevel(String msg, int level);

    /**
     * Sets the logging level and a base message for the Java application.
     */
    public static void setLoggingLevel(String msg, LoggingLevel level)
    {
        // The native call gets the enum ordinal, so reordering LoggingLevel changes the level
        // number sent, e.g. LEVEL_OFF is 0 and LEVEL_DEBUG is 4.
        setLoggingLevel(msg, level.ordinal());
    }

    /**
     * Gets the unprefixed name of this pipe.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Binds a local name to this pipe.
     * 
     * @param name -
     *            name of the local pipe
     * @param canRead -
     *            allows the business logic to read from the pipe
     * @param canWrite -
     *            allows the business logic to write to the pipe
     * 
     * @throws IllegalArgumentException -
     *             occurs if both can't read or write are false
     * @throws IllegalStateException -
     *             occurs if the pipe is already bound
     */
    public void bind(String name, boolean canRead, boolean canWrite)
            throws BindException
    {
        if (!canRead && !canWrite)
        {
            throw new IllegalArgumentException(
                    "Pipe must be readable or writable.");
        }

        if (isBound())
        {
            throw new IllegalStateException("Pipe is already bound.");
        }

        // Only records the name and directions; nothing native happens until connect.
        this.name = name;
        this.canRead = canRead;
        this.canWrite = canWrite;
    }
    
    /**
     * Determines if this object is associated with a pipe name.
     */
    public boolean isBound()
    {
        return (name != null);
    }

    /**
     * Connects the bound pipe.
     * This method blocks until the connection has been fully established.
     * 
     * @throws TcPipeException
     *             thrown if a connection cannot be established.
     */
    public void connect() throws TcPipeException
    {
        if (!isBound()) throw new IllegalStateException("Pipe not yet bound");

        connectPipe(prefix + name, "/" + name, canRead, canWrite, connectTimeout);
    }

    /**
     * Binds and connects the pipe.
     * This method blocks until the connection has been fully established.
     * 
     * @param name -
     *            name of the local pipe
     * @param canRead -
     *            allows the business logic to read from the pipe
     * @param canWrite -
     *            allows the business logic to write to the pipe
     * 
     * @throws TcPipeException
     *             thrown if a connection cannot be established.
     */
    public void connect(String name, boolean canRead, boolean canWrite)
        throws TcPipeException
    {
        bind(name, canRead, canWrite);
        // Calling this on an already bound pipe throws IllegalStateException from bind before any
        // connect attempt.
        connectPipe(prefix + name, "/" + name, canRead, canWrite, connectTimeout);
    }
    
    /**
     * Closes this <code>TcPipe</code>.
     * @throws TcPipeException
     *      This exception is thrown if the pipe cannot be closed.
     */
    public void close() throws TcPipeException
    {
        // The flag is set even if the native close then throws.
        closed.set(true);
        closePipe();
    }
    
    /**
     * Returns an input stream for this pipe.
     * 
     * @return input stream
     */
    public InputStream getInputStream()
    {
        if (!isBound() || !canRead)
        {
            throw new IllegalStateException("Pipe is not bound with read access.");
        }
                
        // Created lazily once and reused, so repeated calls return the same stream.
        if (inputStream == null)
        {
            inputStream = new TcPipeInputStream();
        }
        return inputStream;
    }

    /**
     * Returns an output stream for this pipe.
     * 
     * @return output stream
     */
    public OutputStream getOutputStream()
    {
        if (!isBound() || !canWrite)
        {
            throw new IllegalStateException("Pipe is not bound with write access.");
        }
        
        if (outputStream == null)
        {
            outputStream = new TcPipeOutputStream();
        }
        return outputStream;
    }

    /**
     * Sets the amount of time to wait in milliseconds to read from the pipe, 0
     * for no timeout.
     */
    public void setReadTimeout(int readTimeout)
    {
        this.readTimeout = readTimeout;
    }

    /**
     * Gets the amount of time in milliseconds to wait to read from the pipe, 0
     * for no timeout.
     */
    public int getReadTimeout()
    {
        return readTimeout;
    }

    /**
     * Sets the amount of time to wait in milliseconds to establish a
     * connection.
     */
    public void setConnectTimeout(int connectTimeout)
    {
        this.connectTimeout = connectTimeout;
    }

    /**
     * Gets the amount of time in milliseconds to wait to establish a
     * connection.
     */
    public int getConnectTimeout()
    {
        return connectTimeout;
    }
    
    private InputStream inputStream = null;
    private OutputStream outputStream = null;
    
    private class TcPipeInputStream extends InputStream
    {

        /**
         * Constructor for inner class
         */
        public TcPipeInputStream()
        {
        }
        
        /**
         * Reads one byte of information from this stream, waits until 1 byte of
         * data is read.
         * 
         * @return stream byte (0 to 255), returns -1 if end of file
         * @throws TcPipeException
         *             pipe error
         */
        public int read() throws TcPipeException
        {
            byte[] buffer = new byte[1];
            int size = readPipe(buffer, 0, 1, readTimeout);

            // A negative result from the native read marks end of stream.
            if (size < 0)
                return -1;

            // Masking turns the signed byte into 0 to 255, e.g. byte -1 becomes 255, keeping -1
            // free for end of stream.
            return buffer[0] & 0xFF;
        }

        /**
         * Reads information from this stream into the passed in array, waits
         * until some data is read.
         * 
         * @param buffer
         *            byte buffer
         * @return length read waits until some data is read.
         * @throws TcPipeException
         *             pipe error
         */
        public int read(byte[] buffer) throws TcPipeException
        {
            return readPipe(buffer, 0, buffer.length, readTimeout);
        }

        /**
         * Reads information from this stream into the passed in array, waits
         * until some data is read.
         * 
         * @param buffer
         *            byte buffer
         * @return length read
         * @throws TcPipeException
         *             pipe error
         */
        public int read(byte[] buffer, int offset, int length)
            throws TcPipeException
        {
            return readPipe(buffer, offset, length, readTimeout);
        }
    }
    
    private class TcPipeOutputStream extends OutputStream
    {
        /**
         * Constructor for inner class
         */
        public TcPipeOutputStream()
        {
        }
        
        /**
         * Writes a byte to this stream, and will not return until all the bytes
         * in the buffer have been successfully written.
         * 
         * @param val
         *            - byte value
         * @throws TcPipeException
         *             pipe error
         */
        public void write(int val) throws TcPipeException
        {
            byte[] array = new byte[1];

            // Only the low eight bits are written, e.g. 300 is sent as 44.
            array[0] = (byte) (val & 255);
            writePipe(array, 0, 1);
        }

        /**
         * Writes information to this stream, and will not return until all the
         * bytes in the buffer have been successfully written.
         * 
         * @param buffer
         *            - buffer to be written
         * @exception TcPipeException
         *                throws exception in case of error
         */
        public void write(byte[] buffer) throws TcPipeException
        {
            writePipe(buffer, 0, buffer.length);
        }

        /**
         * Writes information to this stream, and will not return until all the
         * bytes in the buffer have been successfully written.
         * 
         * @param buffer
         *            - buffer to be written
         * @param offset
         *            - offset in the buffer
         * @param length
         *            - length to be written
         * @exception TcPipeException
         *                throws exception in case of error
         */
        public void write(byte[] buffer, int offset, int length)
            throws TcPipeException
        {
            writePipe(buffer, offset, length);
        }
    }
}
