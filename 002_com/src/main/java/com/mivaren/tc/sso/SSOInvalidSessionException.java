package com.mivaren.tc.sso;

/**
 * The sign-on session is unknown, expired or not authenticated.
 */
public class SSOInvalidSessionException extends SSOException
{
    /**
     * Changing this number makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 7213L;

    public SSOInvalidSessionException(String message)
    {
        super(message);
    }
}
