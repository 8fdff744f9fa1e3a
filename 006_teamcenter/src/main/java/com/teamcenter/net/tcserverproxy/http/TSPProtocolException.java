package com.teamcenter.net.tcserverproxy.http;

import com.teamcenter.net.commservice.util.TCCSRequestException;

/**
 * An exception caused by improper use of the Server Proxy Protocol by a client.
 * 
 */
public class TSPProtocolException extends TCCSRequestException
{

    private static final long serialVersionUID = 1L;

    /**
     * The error code identifies which protocol rule the client broke.
     */
    public TSPProtocolException(int errorCode, final String msg)
    {
        super(errorCode, msg);
    }

    public TSPProtocolException(int errorCode, final String msg, final Throwable t)
    {
        super(errorCode, msg, t);
    }

}
