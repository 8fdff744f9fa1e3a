package com.mivaren.tc.sso;

/**
 * The login failed: the credentials were refused.
 */
public class SSOLoginFailureException extends SSOException
{
    /**
     * Keep unchanged to stay compatible with instances already serialized.
     */
    private static final long serialVersionUID = 7300L;

    public SSOLoginFailureException(String message)
    {
        super(message);
    }
}
