package com.teamcenter.net.tcmodeleventmanager.client;

import com.teamcenter.net.tcserverproxy.client.TccsPipeConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * A client's connection to the TCCS model event manager (TcMEM), which hands the model events
 * (created, updated and deleted objects) of one client to the other clients logged on to the same
 * server.
 * <p>
 * A request (message 1026) is: the headers as "name=value" lines (Operation-Name, Server-ID,
 * Client-ID, Log-Correlation-ID), an end message, the body (a ServiceData as XML, or nothing)
 * and an end message. TcMEM answers with the response body (the IDs of the clients sharing the
 * server, one per line, or the XML of the events) followed by an end message, or with an error.
 */
public class TcMEMConnection
{
    /** Version of the TcMEM protocol this binding speaks; TcMEM refuses any other. */
    private static final byte VER_MAJOR = 10;
    private static final byte VER_MINOR = 0;
    private static final byte VER_PATCH = 0;
    private static final byte VER_RELEASE = 10;

    /**
     * 15 is the version check sent on connect, 1026 carries every request, and 1030 asks for the
     * status.
     */
    private static final short VERSION_CHECK_MSG = 15;
    private static final short TCMEM_REQUEST_MSG = 1026;
    private static final short TCMEM_STATUS_MSG = 1030;

    /** Type ID of the reply that starts a response. */
    private static final byte TCMEM_PROCESS_RESPONSE = 0x14;

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * One pipe serves every call. The methods are synchronized so that one request and its replies
     * never interleave with another's.
     */
    private final TccsPipeConnection connection;
    private String serverID = null;
    /**
     * Set by registerClient. Every other request is refused until then.
     */
    private String clientID = null;

    /**
     * Connects to TcMEM.
     * @throws TcMEMConnectionException when TcMEM can't be reached or refuses the client
     */
    public TcMEMConnection() throws TcMEMConnectionException
    {
        connection = new TccsPipeConnection(TccsPipeConnection.getPipeName("TcMEM"));
        connect();
    }

    private synchronized void connect() throws TcMEMConnectionException
    {
        // An open pipe has already passed the version check. After a failure closes it, the next
        // call reconnects and checks again.
        if (connection.isConnected())
        {
            return;
        }
        try
        {
            connection.connect();
            String cfgHome = System.getenv("TCCS_CONFIG_HOME");
            byte[] home = (cfgHome == null ? "" : cfgHome).getBytes(Charset.defaultCharset());
            // The payload is 4 version bytes, the config home in the platform charset, then one
            // zero byte left by the array's initial value. A 5-byte home gives 10 bytes, with the
            // zero byte at index 9. With the variable unset, it is 5 bytes.
            byte[] payload = new byte[4 + home.length + 1];
            payload[0] = VER_MAJOR;
            payload[1] = VER_MINOR;
            payload[2] = VER_PATCH;
            payload[3] = VER_RELEASE;
            System.arraycopy(home, 0, payload, 4, home.length);
            connection.send(TccsPipeConnection.TYPE_NORMAL, VERSION_CHECK_MSG, payload, 0, payload.length);
            TccsPipeConnection.Message reply = connection.receive();
            if (reply.isError())
            {
                // Closed so the next call reconnects and checks the version again.
                connection.close();
                throw new TcMEMConnectionException(reply.getErrorText());
            }
        }
        catch (IOException e)
        {
            connection.close();
            throw new TcMEMConnectionException(e.getMessage());
        }
    }

    /**
     * @return 0 when TcMEM answers, else the error number it answers with
     * @throws TcMEMConnectionException when TcMEM can't be reached
     */
    public synchronized int getStatus() throws TcMEMConnectionException
    {
        // Unlike the other requests, this needs no registration.
        connect();
        try
        {
            connection.send(TccsPipeConnection.TYPE_NORMAL, TCMEM_STATUS_MSG, new byte[0], 0, 0);
            TccsPipeConnection.Message reply = connection.receive();
            // An error reply still means TcMEM was reached, so its code is returned, not thrown.
            return reply.isError() ? reply.getErrorCode() : 0;
        }
        catch (IOException e)
        {
            connection.close();
            throw new TcMEMConnectionException(e.getMessage());
        }
    }

    /**
     * Registers the client for the events of the server.
     * @param serverID the ID of the server the client is logged on to
     * @param clientID the ID of this client
     * @param hostVmName the locale of the client
     * @return the IDs of the clients sharing the server
     */
    public synchronized List<String> registerClient(String serverID, String clientID, String hostVmName)
            throws TcMEMConnectionException, TcMEMUnrecognizedException
    {
        // Stored before the request, so a failed registration still leaves them set for later
        // calls.
        this.serverID = serverID;
        this.clientID = clientID;
        return clientList(request("registerClient", hostVmName, null, null));
    }

    /**
     * Unregisters the client.
     * @return the IDs of the clients still sharing the server
     */
    public synchronized List<String> unregisterClient() throws TcMEMConnectionException, TcMEMUnrecognizedException
    {
        return clientList(request("unregisterClient", null, null, null));
    }

    /**
     * @return the IDs of the clients sharing the server of this client
     */
    public synchronized List<String> getSharedClients() throws TcMEMConnectionException, TcMEMUnrecognizedException
    {
        return clientList(request("getSharedClients", null, null, null));
    }

    /**
     * Hands the model events of this client to the other clients of the server.
     * @param xml the events: a ServiceData as XML
     * @param logCorrelationID the log correlation ID of the client
     * @return the IDs of the clients sharing the server
     */
    public synchronized List<String> putEvents(String xml, String logCorrelationID)
            throws TcMEMConnectionException, TcMEMUnrecognizedException
    {
        return clientList(request("putEvents", null, logCorrelationID, xml));
    }

    /**
     * Fetches the model events the other clients of the server handed over since the last call.
     * @param sharedClients the clients sharing the server, as last returned
     * @param logCorrelationID the log correlation ID of the client
     * @return the events: a ServiceData as XML
     */
    public synchronized String getEvents(List<String> sharedClients, String logCorrelationID)
            throws TcMEMConnectionException, TcMEMUnrecognizedException
    {
        return request("getEvents", null, logCorrelationID, null);
    }

    private String request(String operation, String locale, String logCorrelationID, String body)
            throws TcMEMConnectionException, TcMEMUnrecognizedException
    {
        // Checked before connecting, so an unregistered client sends nothing.
        if (clientID == null)
        {
            throw new TcMEMUnrecognizedException("The client is not registered with TcMEM.");
        }
        connect();
        StringBuilder header = new StringBuilder();
        header.append("Operation-Name=").append(operation).append('\n');
        header.append("Server-ID=").append(serverID).append('\n');
        header.append("Client-ID=").append(clientID).append('\n');
        if (logCorrelationID != null)
        {
            header.append("Log-Correlation-ID=").append(logCorrelationID).append('\n');
        }
        // Only registerClient passes a locale. Empty text sends no header line.
        if (locale != null && locale.length() > 0)
        {
            header.append("Locale=").append(locale).append('\n');
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try
        {
            // The header goes in the platform charset, while the body is sent and the reply read
            // as UTF-8.
            connection.sendString(TccsPipeConnection.TYPE_NORMAL, TCMEM_REQUEST_MSG, header.toString(), Charset.defaultCharset());
            // This end message closes the headers, and the one after the body closes the request.
            // With no body, the two follow each other.
            connection.send(TccsPipeConnection.TYPE_EOF, TCMEM_REQUEST_MSG, new byte[0], 0, 0);
            if (body != null && body.length() > 0)
            {
                // TcMEM reads the body up to a NUL byte.
                connection.sendString(TccsPipeConnection.TYPE_NORMAL, TCMEM_REQUEST_MSG, body, UTF8);
            }
            connection.send(TccsPipeConnection.TYPE_EOF, TCMEM_REQUEST_MSG, new byte[0], 0, 0);

            while (true)
            {
                TccsPipeConnection.Message msg = connection.receive();
                if (msg.isError())
                {
                    // An error reply at any point drops the reply text collected so far.
                    throw new TcMEMUnrecognizedException(msg.getErrorText());
                }
                if (msg.isEOF())
                {
                    break;
                }
                // The process-response marker is skipped. The payloads of all other messages are
                // joined in arrival order.
                if (msg.getTypeID() != TCMEM_PROCESS_RESPONSE)
                {
                    msg.writePayload(out);
                }
            }
        }
        catch (IOException e)
        {
            connection.close();
            throw new TcMEMConnectionException(e.getMessage());
        }
        // A reply with no payload gives "".
        return new String(out.toByteArray(), UTF8);
    }

    private static List<String> clientList(String text)
    {
        List<String> clients = new ArrayList<String>();
        // Lines are trimmed and blank ones dropped: "a\n\n b \n" gives [a, b], and "" gives an
        // empty list.
        for (String line : text.split("\n"))
        {
            if (line.trim().length() > 0)
            {
                clients.add(line.trim());
            }
        }
        return clients;
    }
}
