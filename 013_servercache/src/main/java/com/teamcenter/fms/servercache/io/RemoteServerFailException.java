package com.teamcenter.fms.servercache.io;

/**
 *<p>
 *Some sort of fail that is not considered fatal and is not related to the
 *specific request (down link etc..).
 *</p>
 * <p>
 *This exception indicates that it may be possible to perform another request
 *to the same resource and reasonably expect a different result.
 *</p>
 */

public class RemoteServerFailException extends ConnectionException
{
    /**
     * Signals a link or server failure, which can be retried on another route.
     */
    static final long serialVersionUID = 1L;

    public RemoteServerFailException(final ConnectionInterface aConnectionInterface)
    {
        super(aConnectionInterface);
    }

}
