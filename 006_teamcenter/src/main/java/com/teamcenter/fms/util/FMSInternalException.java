package com.teamcenter.fms.util;

import com.teamcenter.fms.servercache.FSCErrorInfo;

/**
 * A failure inside the FMS servers that is to be reported to the client: the error to send, its
 * localizable message, and a message for the log (the exception's message).
 */
public class FMSInternalException extends Exception
{
    private static final long serialVersionUID = 1L;

    private final FSCErrorInfo errorInfo;
    private final String localizableMsg;

    /**
     * @param errorInfo The error to send to the client.
     * @param localizableMsg The localizable message to send with it.
     * @param logMsg The message for the log.
     * @param cause The cause, or null.
     */
    public FMSInternalException(final FSCErrorInfo errorInfo, final String localizableMsg, final String logMsg,
            final Throwable cause)
    {
        // The log message becomes the exception's own message, so stack traces and getLogMsg show
        // it, while the localizable message for the client stays separate.
        super(logMsg, cause);
        this.errorInfo = errorInfo;
        this.localizableMsg = localizableMsg;
    }

    public FSCErrorInfo getErrorInfo()
    {
        return errorInfo;
    }

    public String getLocalizableMsg()
    {
        return localizableMsg;
    }

    public String getLogMsg()
    {
        // Same text as getMessage; this lets callers name which of the two messages they want.
        return getMessage();
    }
}
