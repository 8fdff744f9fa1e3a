package com.teamcenter.io;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Provides server connection support for a named pipe. The <code>accept</code>
 * method of a <code>ServerTcPipe</code> is used to create a connection to a
 * client application.
 * 
 * 
 * 
 * @see com.teamcenter.io.TcPipe
 */
public class ServerTcPipe
{
    /**
     * Constructs an instance of <code>ServerTcPipe</code> but does not bind it.
     */
    public ServerTcPipe()
    {
    }

    /**
     * Constructs an instance of <code>ServerTcPipe</code> and binds it to a name.
     * @param name - connection name
     * @param canRead - if the client app can read from the stream
     * @param canWrite - if the client app can write to the stream
     * @throws BindException
     */
    public ServerTcPipe(String name, boolean canRead, boolean canWrite) throws BindException
    {
        // Binding happens during construction, so a failed bind means no usable server object.
        bind(name, canRead, canWrite);
    }
    
    // Native initialization.
    static native private void init();

    // Native data (do not access from within Java).
    private long handle = -1;
    private long event = -1;
    
    // Once bound, the name of this pipe (does not include the prefix).
    private String name = null;
    
    private boolean canRead = true;
    private boolean canWrite = true;
    
    // Static name prefix obtained from TcPipe.
    private static String prefix = null;
    /**
     * Takes its prefix from TcPipe, which forces TcPipe's static block to load the native library
     * before init runs here.
     */
    static
    {
        prefix = TcPipe.getNamePrefix();
        init();
    }

    /**
     * Passed unchanged to the native accept; its meaning for zero or negative values rests on the
     * native side.
     */
    private int acceptTimeout = 0;

    /**
     * Each bind and accept consumes the next index, so every native pipe instance gets a distinct
     * number.
     */
    private AtomicLong index = new AtomicLong(0);
    private AtomicBoolean closed = new AtomicBoolean(false);

    native private void closePipe(String name)
            throws TcPipeException;

    native private void bindPipe(String name, long index, boolean canRead,
            boolean canWrite, boolean exists) throws BindException;
    
    native private TcPipe acceptPipe(String fullName, String unprefixedName,
        long index, boolean canRead, boolean canWrite,
        int timeoutMs) throws TcPipeException;

    /**
     * Binds this pipe to a name.
     * 
     * @param name -
     *            name of the local pipe
     * @param canRead -
     *            allows FMS to read from the pipe
     * @param canWrite -
     *            allows FMS to write to the pipe
     * @throws BindException
     */
    public void bind(String name, boolean canRead, boolean canWrite)
            throws BindException
    {
        // A pipe with neither direction would be useless, so that combination is rejected before
        // any state changes.
        if (!canRead && !canWrite)
        {
            throw new IllegalArgumentException(
                    "Pipe must be readable or writable.");
        }

        if (isBound())
        {
            throw new IllegalStateException("Pipe is already bound.");
        }

        // Fields are set before the native bind; if bindPipe throws, the object still reports
        // itself as bound.
        this.name = name;
        this.canRead = canRead;
        this.canWrite = canWrite;

        bindPipe(prefix + name, index.getAndIncrement(), this.canRead,
                this.canWrite, true);
    }
    
    /**
     * Determines if this object is associated with a pipe name.
     */
    public boolean isBound()
    {
        return (name != null);
    }
    
    /**
     * Accepts an incoming connection from a client on this pipe. This method
     * blocks until a client connects.
     * 
     * @return connection pipe
     * 
     * @throws TcPipeException
     *             this exception is thrown if the connection cannot be
     *             established
     */
    public TcPipe accept() throws TcPipeException
    {
        if (!isBound())
        {
            throw new IllegalStateException("Pipe is not bound.");
        }
        
        if (closed.get())
        {
            throw new IllegalStateException("Pipe is closed.");
        }

        String fullName = prefix + name;
        // The native accept receives both the prefixed name and a slash-prefixed plain name.
        String unprefixedName = "/" + name;
        TcPipe result = null;
        
        try
        {
            result = acceptPipe(fullName, unprefixedName, 
                                index.getAndIncrement(), canRead, canWrite, acceptTimeout);
        }
        catch (TimeoutException ex)
        {
            // Timeouts pass through unchanged, even after close, so callers can tell timing out
            // from being closed.
            throw ex;
        }
        catch (TcPipeException ex)
        {
            // A failure after close was requested is reported as an interrupted accept rather than
            // the raw pipe error.
            if (closed.get())
            {
                throw new InterruptedException("accept aborted");
            }
            else
            {
                throw ex;
            }
        }
        
        return result;
    }

    /**
     * Closes this pipe for any further connections.
     */
    public synchronized void close() throws TcPipeException
    {
        // The flag is set before the native close so a concurrent accept that fails sees it and
        // reports an interruption.
        closed.set(true);
        closePipe(name);
    }

    /**
     * Sets the amount of time to wait in milliseconds for a client to connect.
     */
    public void setAcceptTimeout(int timeoutMs)
    {
        acceptTimeout = timeoutMs;
    }
    
    /**
     * Gets the amount of time to wait in milliseconds for a client to connect.
     */
    public int getAcceptTimeout()
    {
        return acceptTimeout;
    }
}
