/*
 * Checked root of the sign-on exceptions, so one catch of SSOException, as in
 * BasicTcSSOCookieManager and LegacySSOSession, handles every subclass; each constructor passes
 * straight to Exception's matching one.
 */
package com.mivaren.tc.sso;

/**
 * Base of the sign-on errors.
 */
public class SSOException extends Exception
{
    private static final long serialVersionUID = 7209L;

    public SSOException()
    {
        super();
    }

    public SSOException(String message)
    {
        super(message);
    }

    public SSOException(Throwable cause)
    {
        super(cause);
    }

    public SSOException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
