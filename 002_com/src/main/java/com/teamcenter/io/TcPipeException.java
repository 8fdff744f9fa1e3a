package com.teamcenter.io;

import java.io.IOException;

/**
 * The TcPipeException class is the super class of
 * all exceptions thrown when interacting with Named Pipes.
 * 
 * 
 * 
 * @see com.teamcenter.io.BindException
 * @see com.teamcenter.io.ConnectException
 * @see com.teamcenter.io.TimeoutException
 */

public class TcPipeException extends IOException
{
    /**
     * Constructs a <code>TcPipeException</code> with no detail message.
     */
    public TcPipeException()
    {
        super();
    }

    /**
     * Constructs a <code>TcPipeException</code> with the specified detail
     * message.
     * 
     * @param msg
     *            the details of the exception
     */
    public TcPipeException(String msg)
    {
        super(msg);
    }
    
    /**
     * Constructs a <code>TcPipeException</code> with the specified detail
     * message.
     * 
     * @param msg
     *            the details of the exception
     * 
     * @param cause the cause (which is saved for later retrieval by the {@link #getCause()} method). (A null value is permitted, and indicates that the cause
     *         is nonexistent or unknown.)
     */
    public TcPipeException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
    
    /**
     * Constructs a <code>TcPipeException</code> with the specified cause
     * @param cause the cause (which is saved for later retrieval by the {@link #getCause()} method). (A null value is permitted, and indicates that the cause
     *         is nonexistent or unknown.)
     */
    public TcPipeException(Throwable cause)
    {
        super(cause);
    }

    static final long serialVersionUID = 1L;
    
}
