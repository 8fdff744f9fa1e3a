package com.teamcenter.fms.servercache.proxy.common;

/**
 * The FSC refused the request (an FSC error status); trying another FSC does not help.
 */
public class RemoteRequestException extends ConnectionException
{
    static final long serialVersionUID = 1L;

    /**
     * The connection's FSC error code and status tell why the request was refused.
     */
    public RemoteRequestException(final ConnectionStatusInterface aConnection)
    {
        super(aConnection);
    }
}
