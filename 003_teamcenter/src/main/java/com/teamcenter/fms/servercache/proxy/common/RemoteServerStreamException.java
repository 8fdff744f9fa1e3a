package com.teamcenter.fms.servercache.proxy.common;

/**
 * Reading from or writing to the FSC failed after the transfer had started.
 */
public class RemoteServerStreamException extends Exception
{
    static final long serialVersionUID = 1L;

    /**
     * For a failure found without an IOException, described by msg alone.
     */
    public RemoteServerStreamException(final String msg)
    {
        super(msg);
    }

    /**
     * t is the IOException of the FSC connection, kept as the cause.
     */
    public RemoteServerStreamException(final Throwable t)
    {
        super(t);
    }
}
