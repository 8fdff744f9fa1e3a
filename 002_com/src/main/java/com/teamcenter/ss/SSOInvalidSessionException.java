package com.teamcenter.ss;

/**
 * The sign-on session is unknown, expired or not authenticated.
 */
public class SSOInvalidSessionException extends SSOException
{
    /**
     * Fixed serialization ID; changing it breaks earlier serialized exceptions.
     */
    private static final long serialVersionUID = 7105L;

    public SSOInvalidSessionException(String message)
    {
        super(message);
    }
}
