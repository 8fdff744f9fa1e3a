/*
 * Signals missing or invalid sign-on settings; SimpleSesInitializerLegacy throws it when no
 * service URL is set, so callers can catch it apart from other sign-on errors.
 */
package com.mivaren.tc.sso;

/**
 * Missing or invalid sign-on settings.
 */
public class SSOConfigurationException extends SSOException
{
    private static final long serialVersionUID = 7211L;

    public SSOConfigurationException(String message)
    {
        super(message);
    }

    public SSOConfigurationException(Throwable cause)
    {
        super(cause);
    }

    public SSOConfigurationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
