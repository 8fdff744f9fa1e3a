package com.teamcenter.fms.util;

import com.teamcenter.fms.servercache.FSCErrorInfo;

/**
 * An FMS internal failure caused by an input/output failure on a volume.
 */
public class FMSInternalVolumeIOException extends FMSInternalException
{
    private static final long serialVersionUID = 1L;

    public FMSInternalVolumeIOException(final FSCErrorInfo errorInfo, final String localizableMsg, final String logMsg,
            final Throwable cause)
    {
        // Adds nothing to the base; only the type marks a volume input/output failure.
        super(errorInfo, localizableMsg, logMsg, cause);
    }
}
