package com.mivaren.tc.sso;

/**
 * Internal error of the sign-on system (I/O, encoding, protocol).
 */
public class SSOSystemException extends SSOException
{
    private static final long serialVersionUID = 7210L;

    public SSOSystemException(String message)
    {
        super(message);
    }

    /**
     * Wraps a lower-level failure; the message becomes the cause's toString().
     */
    public SSOSystemException(Throwable cause)
    {
        super(cause);
    }
}
