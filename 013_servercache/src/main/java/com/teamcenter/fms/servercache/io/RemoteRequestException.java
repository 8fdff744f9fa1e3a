package com.teamcenter.fms.servercache.io;

/**
 *Thrown when the remote server reports an error for the request itself
 *through its response code.
 */

public class RemoteRequestException extends ConnectionException
{
    /**
     * Signals a request the remote server rejected. Retrying the same request is not expected to
     * help.
     */
    static final long serialVersionUID = 1L;

    public RemoteRequestException(final ConnectionInterface aConnectionInterface)
    {
        super(aConnectionInterface);
    }

}
