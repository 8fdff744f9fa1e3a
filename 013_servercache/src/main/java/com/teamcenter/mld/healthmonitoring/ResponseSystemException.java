package com.teamcenter.mld.healthmonitoring;

/**
 * The monitoring response system (the descriptions of causes and actions) cannot be set up.
 */
public class ResponseSystemException extends Exception
{
    /**
     * Fixed serial version; the class adds no fields beyond those of Exception.
     */
    private static final long serialVersionUID = 1L;

    public ResponseSystemException(final String message)
    {
        super(message);
    }

    public ResponseSystemException(final String message, final Throwable cause)
    {
        super(message, cause);
    }
}
