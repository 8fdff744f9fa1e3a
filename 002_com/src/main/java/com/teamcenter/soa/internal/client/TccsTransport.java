/*
 * Sends one service operation to the middle tier through a TCCS server request and returns the
 * response as a stream. The constructor calls TcServerRequest.init on every construction and turns
 * a failure into an unchecked exception. executeRequest creates a TcServerRequest from the
 * connection's TSP session, sets routing, session and format headers from connection options,
 * UTF-8 encodes the body and sends it. Failures become localized ConnectionException or
 * ProtocolException carrying ErrorCodes codes, and Monitor marks time the encode and server
 * phases.
 */
package com.teamcenter.soa.internal.client;

import com.teamcenter.net.tcserverproxy.client.TSPConnectionException;
import com.teamcenter.net.tcserverproxy.client.TSPException;
import com.teamcenter.net.tcserverproxy.client.TcServerRequest;
import com.teamcenter.schemas.soa._2006_03.exceptions.ConnectionException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ProtocolException;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.ErrorCodes;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;
import com.teamcenter.soa.internal.common.Monitor;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * Transport implementation that uses TCCS for communication with the middle tier.
 */
public class TccsTransport implements Transport, Serializable
{
    private static final long serialVersionUID = 1L;

    private static final String HEADER_CONTENT_TYPE_XML = "application/xml";

    private static final String HEADER_CONTENT_TYPE_JSON = "application/json";

    private Connection mConnection;

    public TccsTransport(final Connection connection)
    {
        mConnection = connection;

        try
        {
            // A TSPException here becomes a RuntimeException with only its message, so a caller of
            // the constructor gets an unchecked exception instead of a checked TSPException.
            TcServerRequest.init();
        }
        catch (final TSPException e)
        {
            String errorMessage = e.getMessage();
            throw new RuntimeException(errorMessage);
        }
    }

    @Override
    public ServiceResponseStream executeRequest(final String serviceName,
            final String operationName, final String body, final String appType)
            throws InternalServerException
    {
        Monitor.markStart("com.teamcenter.soa.internal.client.TccsTransport.executeRequest");

        TcServerRequest request;
        // An IOException while binding the request to the session becomes a ConnectionException
        // with tccsIOError, raised before any header is set.
        try
        {
            // used to make the web service request and retrieve the response
            // setup the request
            request = new TcServerRequest(mConnection.getTSPSession());
        }
        catch (IOException ioe)
        {
            final String[] paramArray1 = new String[] { ioe.getMessage() };
            final String message = LocaleMessageHandler.getMessage(
                    ErrorCodes.tccsIOError, paramArray1);

            throw new ConnectionException(message, ErrorCodes.tccsIOError.getCode(),
                    ErrorCodes.tccsIOError.getSeverity().ordinal());
        }

        // The host URL is passed to TCCS so that the routing to the target Teamcenter server is
        // performed. One of HOST_URL or ENV_NAME must be set
        String hostUrl = mConnection.getOption("TCCS_HOST_URL");
        // An empty TCCS_HOST_URL counts as unset: with "" the request is routed by Env-Name, and
        // TCCS_ENV_NAME is passed as returned, with no check of its own.
        if ((hostUrl != null) && !hostUrl.equals(""))
            // This is used instead of ENV_NAME
            request.setHeader("Server-Url", hostUrl);
        else
            request.setHeader("Env-Name", mConnection.getOption("TCCS_ENV_NAME"));

        request.setHeader("Service-Name", serviceName);

        final String tccsSiD = mConnection.getOption("SessionID");
        // SessionID is added only when non-null and non-empty, while Use-Compression and
        // Use-Callback below are passed through unchecked.
        if ((tccsSiD != null) && !tccsSiD.equals(""))
            request.setHeader("SessionID", tccsSiD);

        request.setHeader("Operation-Name", operationName);
        request.setHeader("Use-Compression", mConnection.getOption("OPT_USE_COMPRESSION"));
        request.setHeader("Log-Correlation-ID", LogCorrelation.getId());

        if (Monitor.isEnabled() == true)
        {
            request.setHeader("Performance-Journaling", "active");
        }

        // Inform TCCS that SOA client supports receiving and will respond with callback requests
        // when callback messages exist for client
        request.setHeader("Use-Callback", mConnection.getOption("Use-Callback"));

        // Only the exact string "JsonRestServices" selects JSON; any other value, including a
        // different case, gets application/xml, and a null appType throws NullPointerException
        // here.
        if (appType.equals("JsonRestServices"))
            request.setHeader("App-Xml", HEADER_CONTENT_TYPE_JSON);
        else
            request.setHeader("App-Xml", HEADER_CONTENT_TYPE_XML);

        try
        {
            Monitor.markStart("com.teamcenter.soa.internal.client.TccsTransport.utf8Encode");

            // The body of the request is UTF8 encoded
            final ByteArrayInputStream utf8String = new ByteArrayInputStream(
                    body.getBytes("UTF-8"));

            // The credential provider and body are set only after encoding succeeds, so an
            // encoding failure throws before anything is sent.
            request.setProxyCredentialProvider(mConnection.getProxyCredentialProvider());

            request.setBody(utf8String);

            Monitor.markEnd("com.teamcenter.soa.internal.client.TccsTransport.utf8Encode");

            // This mark is closed in finally, so it covers send and any exception it raises.
            Monitor.markStart("com.teamcenter.soa.internal.client.TccsTransport.serverProcessing");

            return new ServiceResponseStream(request.send());
        }
        catch (final UnsupportedEncodingException e1)
        {
            final String[] paramArray1 = new String[] { "UTF-8" };
            final String message = LocaleMessageHandler.getMessage(
                    ErrorCodes.unsupportedEncoding, paramArray1);

            throw new ProtocolException(message, ErrorCodes.unsupportedEncoding.getCode(),
                    ErrorCodes.unsupportedEncoding.getSeverity().ordinal());
        }
        catch (final TSPException e)
        {
            // A TSPConnectionException becomes a ConnectionException with tccsConnectionError;
            // every other TSPException falls through to a ProtocolException with
            // tccsProtocolError.
            if (e instanceof TSPConnectionException)
            {
                final String[] paramArray1 = new String[] { e.getMessage() };
                final String message = LocaleMessageHandler.getMessage(
                        ErrorCodes.tccsConnectionError, paramArray1);

                throw new ConnectionException(message,
                        ErrorCodes.tccsConnectionError.getCode(),
                        ErrorCodes.tccsConnectionError.getSeverity().ordinal());
            }

            final String[] paramArray1 = new String[] { e.getMessage() };
            final String message = LocaleMessageHandler.getMessage(
                    ErrorCodes.tccsProtocolError, paramArray1);

            throw new ProtocolException(message, ErrorCodes.tccsProtocolError.getCode(),
                    ErrorCodes.tccsProtocolError.getSeverity().ordinal());
        }
        finally
        {
            Monitor.markEnd("com.teamcenter.soa.internal.client.TccsTransport.serverProcessing");
            Monitor.markEnd("com.teamcenter.soa.internal.client.TccsTransport.executeRequest");
        }
    }

}
