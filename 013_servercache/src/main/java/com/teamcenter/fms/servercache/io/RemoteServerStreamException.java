/*
 * Checked exception for a remote transfer that failed after data had already been sent. Each
 * constructor also records an event with FSCEventMonitoring under the timeout error code, and
 * getErrorInfo maps every instance to ERROR_REMOTE_STREAM_EXCEPTION_1.
 */
package com.teamcenter.fms.servercache.io;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.monitoring.FSCEventMonitoring;

/**
 *Thrown when a remote transfer fails after data has already been written.
 */
public class RemoteServerStreamException extends Exception
{
    static final long serialVersionUID = 1L;

    public RemoteServerStreamException(String msg)
    {
        super(msg);
        FSCEventMonitoring.addEvent(FSCConstants.ERROR_FSC_TIMEOUT_ERROR_CODE.errorCode, msg);
    }

    public RemoteServerStreamException(Throwable t)
    {
        super(t);
        FSCEventMonitoring.addEvent(FSCConstants.ERROR_FSC_TIMEOUT_ERROR_CODE.errorCode, t.getMessage());
    }

    public FSCErrorInfo getErrorInfo()
    {
        return FSCConstants.ERROR_REMOTE_STREAM_EXCEPTION_1;
    }
}
