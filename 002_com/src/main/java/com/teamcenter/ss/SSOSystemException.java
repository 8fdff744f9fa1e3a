package com.teamcenter.ss;

/**
 * Internal error of the sign-on system (I/O, encoding, protocol).
 */
public class SSOSystemException extends SSOException
{
    private static final long serialVersionUID = 7102L;

    public SSOSystemException(String message)
    {
        super(message);
    }

    /**
     * Keeps the underlying I/O or encoding failure as the cause.
     */
    public SSOSystemException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
