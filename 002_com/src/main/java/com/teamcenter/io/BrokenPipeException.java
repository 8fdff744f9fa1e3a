package com.teamcenter.io;

/**
 * The BrokenPipeException class indicates an error condition when;
 * <ul>
 * <li>attempting to write to a disconnected output pipe</li>
 * <li>attempting to read from an input pipe that is disconnected and has no
 * cached data</li>
 * <li>attempting to open an output pipe for writing while it is being closed by
 * another process</li>
 * </ul>
 * 
 * 
 * 
 * @see com.teamcenter.io.TcPipe
 * @see com.teamcenter.io.TcPipeException
 */
public class BrokenPipeException extends TcPipeException
{
    /**
     * Constructs a <code>BrokenPipeException</code> with no detail message.
     */
    public BrokenPipeException()
    {
        super();
    }

    /**
     * Constructs a <code>BrokenPipeException</code> with the specified detail
     * message.
     * 
     * @param msg
     *            the details of the exception
     */
    public BrokenPipeException(String msg)
    {
        super(msg);
    }

    static final long serialVersionUID = 1L;
}
