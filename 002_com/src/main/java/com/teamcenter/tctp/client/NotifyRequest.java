/*
 * Builds a NOTIFY one-way request from the client, application id, channel and event, using the
 * TCTP version taken from the client's parameters.
 */
package com.teamcenter.tctp.client;

import com.teamcenter.tctp.TctpClientParamNames;

/**
 * TCTP NOTIFY client request.
 */
public final class NotifyRequest
    extends OneWayRequest {

    /** NOTIFY method name. */
    public static final String METHOD_NAME = "NOTIFY";

    public NotifyRequest(
        final TctpClient client,
        final String dbAppId,
        final String channel,
        final String event) {
        super(client, dbAppId, channel, METHOD_NAME, event, TctpClientParamNames.getTctpVersion(client.getParams()));
    }
}
