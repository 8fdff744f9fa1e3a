package com.teamcenter.schemas.soa._2006_03.exceptions;

/**
 * The session is not (or no longer) logged in; the client logs in again and resends the request.
 */
public class InvalidUserException extends InternalServerException
{
    private static final long serialVersionUID = 1L;

    /**
     * Unchecked, as a subclass of InternalServerException. A bare message becomes one error with
     * code and level 0.
     */
    public InvalidUserException()
    {
        super();
    }

    public InvalidUserException(String message)
    {
        super(message);
    }

    public InvalidUserException(String message, int code, int level)
    {
        super(message, code, level);
    }

    public InvalidUserException(ServiceException.ErrorValue[] errorValues)
    {
        super(errorValues);
    }
}
