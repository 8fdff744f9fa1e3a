package com.teamcenter.net.tcserverproxy.client;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * A session with the TCCS server proxy (TSP): one connection to the TSP pipe, checked once for
 * version and TCCS_CONFIG_HOME, and the session ID TSP gave the client (TSP keeps the cookies and
 * HTTP state of the web tier under it). The requests of a session go one after the other.
 */
public class TSPSession
{
    /** Version of the TSP protocol this binding speaks; TSP refuses any other. */
    static final byte VER_MAJOR = 10;
    static final byte VER_MINOR = 0;
    static final byte VER_PATCH = 0;
    static final byte VER_RELEASE = 10;

    static final short VERSION_CHECK_MSG = 15;

    private TccsPipeConnection connection = null;
    private String sessionID = null;

    public TSPSession()
    {
    }

    /**
     * @return the connection of this session, connected and version checked
     * @throws IOException when TSP can't be reached or refuses the client
     */
    synchronized TccsPipeConnection getConnection() throws IOException
    {
        // The version check runs once per pipe connection. A live connection is reused without
        // checking it again.
        if (connection != null && connection.isConnected())
        {
            return connection;
        }
        TccsPipeConnection c = new TccsPipeConnection(TcServerRequest.getPipeName());
        c.connect();
        try
        {
            checkVersion(c);
        }
        catch (IOException e)
        {
            // A refused connection is closed and never stored, so the next call connects and
            // checks again.
            c.close();
            throw e;
        }
        connection = c;
        return connection;
    }

    private static void checkVersion(TccsPipeConnection c) throws IOException
    {
        String cfgHome = System.getenv("TCCS_CONFIG_HOME");
        // An unset TCCS_CONFIG_HOME is sent as an empty string. TSP refuses the client when this
        // does not match its own.
        byte[] home = (cfgHome == null ? "" : cfgHome).getBytes(Charset.defaultCharset());
        // Layout: four version bytes, the config home bytes, then a NUL, which is the last array
        // byte left at 0. A 10-byte home gives a 15-byte payload.
        byte[] payload = new byte[4 + home.length + 1];
        payload[0] = VER_MAJOR;
        payload[1] = VER_MINOR;
        payload[2] = VER_PATCH;
        payload[3] = VER_RELEASE;
        System.arraycopy(home, 0, payload, 4, home.length);
        c.send(TccsPipeConnection.TYPE_NORMAL, VERSION_CHECK_MSG, payload, 0, payload.length);
        TccsPipeConnection.Message reply = c.receive();
        if (reply.isError())
        {
            throw new IOException(reply.getErrorText());
        }
    }

    /**
     * Drops the connection (after a pipe error); the next request connects again.
     */
    synchronized void reset()
    {
        if (connection != null)
        {
            connection.close();
            connection = null;
        }
    }

    synchronized String getSessionID()
    {
        return sessionID;
    }

    synchronized void setSessionID(String sessionID)
    {
        this.sessionID = sessionID;
    }
}
