package com.teamcenter.schemas.soa._2006_03.exceptions;

/**
 * The server could not be reached, or the connection to it broke.
 */
public class ConnectionException extends InternalServerException
{
    private static final long serialVersionUID = 1L;

    public ConnectionException()
    {
        super();
    }

    public ConnectionException(String message)
    {
        super(message);
    }

    public ConnectionException(String message, int code, int level)
    {
        super(message, code, level);
    }

    /**
     * The message is the first error value's message; an empty array leaves it null.
     */
    public ConnectionException(ServiceException.ErrorValue[] errorValues)
    {
        super(errorValues);
    }
}
