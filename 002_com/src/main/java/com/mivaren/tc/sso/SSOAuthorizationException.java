package com.mivaren.tc.sso;

/**
 * The user is not authorized for the requested operation.
 */
public class SSOAuthorizationException extends SSOException
{
    /**
     * A fixed number keeps serialized instances readable after recompiling this class.
     */
    private static final long serialVersionUID = 7212L;

    public SSOAuthorizationException(String message)
    {
        super(message);
    }
}
