package com.teamcenter.mld.healthmonitoring;

/**
 * The monitoring configuration cannot be read or is wrong.
 */
public class ConfigManagerException extends Exception
{
    private static final long serialVersionUID = 1L;

    public ConfigManagerException(final String message)
    {
        super(message);
    }

    public ConfigManagerException(final String message, final Throwable cause)
    {
        super(message, cause);
    }
}
