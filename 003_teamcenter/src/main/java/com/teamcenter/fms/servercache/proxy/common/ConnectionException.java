package com.teamcenter.fms.servercache.proxy.common;

/**
 * A failed request of a client connection; the connection holds the status the FSC answered with.
 */
public abstract class ConnectionException extends Exception
{
    static final long serialVersionUID = 1L;

    private final ConnectionStatusInterface connection;

    /**
     * aConnection must not be null, because getLocalizableMessage reads its status message.
     */
    public ConnectionException(final ConnectionStatusInterface aConnection)
    {
        this.connection = aConnection;
    }

    public ConnectionStatusInterface getConnection()
    {
        return connection;
    }

    public String getLocalizableMessage()
    {
        return connection.getStatusMsg();
    }
}
