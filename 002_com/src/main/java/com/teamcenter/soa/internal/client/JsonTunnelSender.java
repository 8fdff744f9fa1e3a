package com.teamcenter.soa.internal.client;

import com.teamcenter.soa.client.Connection;

/**
 * The alternate sender of the "JsonTunnel" binding. It sends through the transport of the
 * connection's own sender, with its own request numbering.
 */
public class JsonTunnelSender extends XmlRestSender
{
    private static final long serialVersionUID = 1L;

    public JsonTunnelSender(Connection connection, SessionManager sessionManager, Transport transport,
            NotifyRequestListeners notifier)
    {
        super(connection, sessionManager, transport, notifier);
    }
}
