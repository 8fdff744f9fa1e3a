package com.teamcenter.io;

/**
 * The InterruptedException class is thrown if the pipe is interrupted
 * (virtually closed).
 * 
 * 
 * 
 * @see com.teamcenter.io.TimeoutException
 * @see com.teamcenter.io.TcPipeException
 */
public class InterruptedException extends TcPipeException
{
    /**
     * Constructs a <code>InterruptedException</code> with no detail message.
     */
    public InterruptedException()
    {
        super();
    }

    /**
     * Constructs a <code>InterruptedException</code> with the specified detail
     * message.
     * 
     * @param msg
     *            the details of the exception
     */
    public InterruptedException(String msg)
    {
        super(msg);
    }

    static final long serialVersionUID = 1L;

}
