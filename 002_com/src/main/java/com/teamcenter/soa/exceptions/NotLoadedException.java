package com.teamcenter.soa.exceptions;

/**
 * A property or type that has not been loaded from the server was asked for.
 */
public class NotLoadedException extends Exception
{
    private static final long serialVersionUID = 1L;

    public NotLoadedException()
    {
        super();
    }

    public NotLoadedException(String message)
    {
        super(message);
    }
}
