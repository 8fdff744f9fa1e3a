/*
 * Base checked exception of the sign-on errors, built from a message and optionally the underlying
 * cause.
 */
package com.teamcenter.ss;

/**
 * Base of the sign-on errors.
 */
public class SSOException extends Exception
{
    private static final long serialVersionUID = 7101L;

    public SSOException(String message)
    {
        super(message);
    }

    public SSOException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
