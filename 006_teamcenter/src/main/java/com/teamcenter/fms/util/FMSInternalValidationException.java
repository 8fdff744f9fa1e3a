package com.teamcenter.fms.util;

import com.teamcenter.fms.servercache.FSCErrorInfo;

/**
 * An FMS internal failure caused by a request that failed validation (e.g. of its data).
 */
public class FMSInternalValidationException extends FMSInternalException
{
    private static final long serialVersionUID = 1L;

    public FMSInternalValidationException(final FSCErrorInfo errorInfo, final String localizableMsg, final String logMsg,
            final Throwable cause)
    {
        // Adds nothing to the base; only the type lets callers handle failed validation
        // separately.
        super(errorInfo, localizableMsg, logMsg, cause);
    }
}
