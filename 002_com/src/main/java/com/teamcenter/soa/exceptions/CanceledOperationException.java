package com.teamcenter.soa.exceptions;

/**
 * The user canceled an operation, for example by giving no credentials when asked to log in.
 */
public class CanceledOperationException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * A checked exception, so callers must handle or declare a cancellation.
     */
    public CanceledOperationException()
    {
        super();
    }

    public CanceledOperationException(String message)
    {
        super(message);
    }
}
