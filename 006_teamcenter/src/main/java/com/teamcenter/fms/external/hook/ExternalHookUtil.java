package com.teamcenter.fms.external.hook;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;

/**
 * Maps the FSC error codes of the external upload checks (the virus scan) back to their errors.
 */
public final class ExternalHookUtil
{
    /**
     * Only these four virus-scan errors are searched, in this order, so a code shared by two of
     * them maps to the first.
     */
    private static final FSCErrorInfo0[] EXTERNAL_ERRORS = { FSCConstants.ERROR_VIRUSSCAN_NONZERORET,
            FSCConstants.ERROR_VIRUSSCAN_FAILURE, FSCConstants.ERROR_VIRUSSCAN_TIMEOUT,
            FSCConstants.ERROR_VIRUSSCAN_FILENOTFOUND };

    private ExternalHookUtil()
    {
    }

    /**
     * @param errorCode An FSC error code.
     * @return The external check error of that code, or null when it is none of them.
     */
    public static FSCErrorInfo0 getErrorInfoFromErrorCode(final int errorCode)
    {
        for (final FSCErrorInfo0 error : EXTERNAL_ERRORS)
        {
            if (error.errorCode == errorCode)
            {
                return error;
            }
        }
        // Every code outside the four, other hook errors included, gives null.
        return null;
    }
}
