package com.teamcenter.fms.util;

import com.teamcenter.fms.servercache.FSCErrorInfo;

/**
 * An FMS internal failure caused by a bad request (ticket, range, digest, parameters).
 */
public class FMSInternalRequestException extends FMSInternalException
{
    private static final long serialVersionUID = 1L;

    public FMSInternalRequestException(final FSCErrorInfo errorInfo, final String localizableMsg, final String logMsg,
            final Throwable cause)
    {
        // Adds nothing to the base; only the type lets callers handle bad requests separately.
        super(errorInfo, localizableMsg, logMsg, cause);
    }
}
