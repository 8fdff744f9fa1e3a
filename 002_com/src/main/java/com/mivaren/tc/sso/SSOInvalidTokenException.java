package com.mivaren.tc.sso;

/**
 * A token was not issued by the sign-on service or no longer valid.
 */
public class SSOInvalidTokenException extends SSOException
{
    /**
     * Fixed so serialized instances survive recompiles of this class.
     */
    private static final long serialVersionUID = 7214L;

    public SSOInvalidTokenException(String message)
    {
        super(message);
    }
}
