package com.teamcenter.fms.util.authentication;

/**
 * A reply came from a WebSEAL reverse proxy (a login form) instead of the FSC; once the form
 * challenge is answered the request is to be sent again.
 */
public class WebSealProxyException extends Exception
{
    private static final long serialVersionUID = 1L;

    public WebSealProxyException(final String message)
    {
        // Carries only a message; catching it means the request should be sent again.
        super(message);
    }
}
