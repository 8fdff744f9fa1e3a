package com.teamcenter.schemas.soa._2006_03.exceptions;

/**
 * The server refused the user, password, group or role of a login.
 */
public class InvalidCredentialsException extends ServiceException
{
    private static final long serialVersionUID = 1L;

    public InvalidCredentialsException()
    {
        super();
    }

    public InvalidCredentialsException(String message)
    {
        super(message);
    }

    public InvalidCredentialsException(String message, int code, int level)
    {
        super(message, code, level);
    }

    /**
     * Checked, as a subclass of ServiceException, so a caller must catch or declare it, unlike
     * InvalidUserException.
     */
    public InvalidCredentialsException(ErrorValue[] errorValues)
    {
        super(errorValues);
    }
}
