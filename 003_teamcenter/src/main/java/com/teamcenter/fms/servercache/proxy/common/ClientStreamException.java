package com.teamcenter.fms.servercache.proxy.common;

/**
 * Reading or writing a stream of the client (a local file) failed during a transfer.
 */
public class ClientStreamException extends Exception
{
    static final long serialVersionUID = 1L;

    /**
     * t is the IOException of the local stream, kept as the cause.
     */
    public ClientStreamException(final Throwable t)
    {
        super(t);
    }
}
