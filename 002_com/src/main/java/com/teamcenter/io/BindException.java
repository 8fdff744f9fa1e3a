package com.teamcenter.io;

/**
 * The BindException class indicates an error condition when trying to bind to a
 * pipe.
 * 
 * 
 * 
 * @see com.teamcenter.io.TcPipe
 * @see com.teamcenter.io.ServerTcPipe
 * @see com.teamcenter.io.TcPipeException
 */
public class BindException extends TcPipeException
{
    /**
     * Constructs a <code>BindException</code> with no detail message.
     */
    public BindException()
    {
        super();
    }

    /**
     * Constructs a <code>BindException</code> with the specified detail message.
     * 
     * @param msg
     *            the details of the exception
     */
    public BindException(String msg)
    {
        super(msg);
    }

    static final long serialVersionUID = 1L;
}
