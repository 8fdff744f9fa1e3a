package com.teamcenter.schemas.soa._2006_03.exceptions;

/**
 * The request or the response could not be written or read as the protocol expects.
 */
public class ProtocolException extends InternalServerException
{
    private static final long serialVersionUID = 1L;

    public ProtocolException()
    {
        super();
    }

    public ProtocolException(String message)
    {
        super(message);
    }

    public ProtocolException(String message, int code, int level)
    {
        super(message, code, level);
    }

    /**
     * Unchecked. The message comes from the first error value, and is null for an empty array.
     */
    public ProtocolException(ServiceException.ErrorValue[] errorValues)
    {
        super(errorValues);
    }
}
