package com.teamcenter.io;

/**
 * The ConnectException class indicates an error condition when trying to
 * connect to a pipe.
 * 
 * 
 * 
 * @see com.teamcenter.io.TcPipe
 * @see com.teamcenter.io.TcPipeException
 */
public class ConnectException extends TcPipeException
{

    /**
     * Constructs a <code>ConnectException</code> with no detail message.
     */
    public ConnectException()
    {
        super();
    }

    /**
     * Constructs a <code>ConnectException</code> with the specified detail
     * message.
     * 
     * @param msg
     *            the details of the exception
     */
    public ConnectException(String msg)
    {
        super(msg);
    }

    static final long serialVersionUID = 1L;
}
