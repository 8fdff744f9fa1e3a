package com.teamcenter.fms.servercache.proxy.common;

/**
 * The FSC could not be reached or failed (no answer, a server error, all route links down);
 * another FSC may serve the request.
 */
public class RemoteServerFailException extends ConnectionException
{
    static final long serialVersionUID = 1L;

    /**
     * The connection's status and dead links tell which FSC or route link failed.
     */
    public RemoteServerFailException(final ConnectionStatusInterface aConnection)
    {
        super(aConnection);
    }
}
