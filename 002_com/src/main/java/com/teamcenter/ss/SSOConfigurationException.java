/*
 * Signals sign-on settings that are missing or invalid; it carries only a message.
 */
package com.teamcenter.ss;

/**
 * Missing or invalid sign-on settings.
 */
public class SSOConfigurationException extends SSOException
{
    private static final long serialVersionUID = 7103L;

    public SSOConfigurationException(String message)
    {
        super(message);
    }
}
