package com.teamcenter.io;

/**
 * The TimeoutException class indicates an error condition when trying to connect to a
 * pipe or when trying to accept a connection on a pipe.
 * 
 * 
 * @see com.teamcenter.io.TcPipe
 * @see com.teamcenter.io.ServerTcPipe
 * @see com.teamcenter.io.TcPipeException
 */

public class TimeoutException extends TcPipeException
{
    /**
     * Creates a <code>TimeoutException</code> with no detail message.
     */
    public TimeoutException()
    {
        super();
    }

    /**
     * Creates a <code>TimeoutException</code> with the specified detail
     * message
     * 
     * @param msg
     *            the details of the exception
     */
    public TimeoutException(String msg)
    {
        super(msg);
    }

    static final long serialVersionUID = 1L;
}
