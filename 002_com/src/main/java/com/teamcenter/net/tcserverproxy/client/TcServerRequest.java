package com.teamcenter.net.tcserverproxy.client;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to the TCCS server proxy (TSP), which forwards it to the server of a TCCS
 * environment (header Env-Name) or URL (header Server-Url) and returns the server's answer.
 * <p>
 * On the TSP pipe a request (message 770) is: the headers as "name=value" lines, an end
 * message, and then, when TSP asks for it, the body followed by an end message. TSP answers with
 * the response headers and the response body, or with an error. While the request runs, TSP may
 * ask for forward proxy credentials, which the {@link CredentialProvider} supplies.
 */
public class TcServerRequest
{
    /**
     * Every request message uses this type: headers, body parts, credentials and their end
     * messages.
     */
    static final short TSP_REQUEST_MSG = 770;

    /** Type IDs of TSP replies. */
    static final byte TSP_SENDBODY_TYPEID = 0x10;
    static final byte TSP_SENDCREDENTIAL_TYPEID = 0x11;
    static final byte TSP_PROCESS_RESPONSE = 0x12;

    /** Error number TSP answers with when it can't reach the server or refuses the client. */
    static final int TSP_CONNECTION_ERROR = 1001;

    /** Largest body part sent in one message. */
    private static final int BODY_CHUNK_SIZE = 16384;

    private static final String HEADER_SESSIONID = "SessionID";
    private static final String RESPONSE_HEADER_SESSIONID = "ResponseSessionID";
    private static final String HEADER_SHUTDOWN_SERVER = "ShutdownServer";

    /**
     * Worked out once per process, so a later change to TCCS_CONFIG is not seen.
     */
    private static String pipeName = null;

    private final TSPSession session;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private final Map<String, String> responseHeaders = new LinkedHashMap<String, String>();
    private InputStream body = null;
    private CredentialProvider credentialProvider = null;

    /**
     * Prepares the binding: works out the name of the TSP pipe from the TCCS configuration
     * name (environment variable TCCS_CONFIG).
     */
    public static synchronized void init() throws TSPException
    {
        // Does the same as getPipeName. Calling either one first fixes the pipe name.
        if (pipeName == null)
        {
            pipeName = TccsPipeConnection.getPipeName("TSP");
        }
    }

    static synchronized String getPipeName()
    {
        if (pipeName == null)
        {
            pipeName = TccsPipeConnection.getPipeName("TSP");
        }
        return pipeName;
    }

    /**
     * @param session the session the request belongs to
     * @throws IOException when TSP can't be reached or refuses the client
     */
    public TcServerRequest(TSPSession session) throws IOException
    {
        if (session == null)
        {
            throw new IOException("No TSP session.");
        }
        this.session = session;
        // Connects and version-checks here, so a request to an unreachable TSP fails at
        // construction, not at send.
        session.getConnection();
    }

    public void setHeader(String name, String value)
    {
        headers.put(name, value);
    }

    public void setBody(InputStream body)
    {
        this.body = body;
    }

    public void setProxyCredentialProvider(CredentialProvider provider)
    {
        this.credentialProvider = provider;
    }

    /**
     * Sends the request and waits for the whole response.
     * @return the body of the response
     * @throws TSPConnectionException when the pipe fails or TSP can't reach the server
     * @throws TSPException when TSP or the server answers with an error
     */
    public InputStream send() throws TSPException
    {
        StringBuilder sb = new StringBuilder();
        String sessionID = headers.get(HEADER_SESSIONID);
        // The session's ID is added only when the caller set no ID or an empty one, so a caller's
        // own ID wins.
        if ((sessionID == null || sessionID.length() == 0) && session.getSessionID() != null)
        {
            headers.put(HEADER_SESSIONID, session.getSessionID());
        }
        for (Map.Entry<String, String> h : headers.entrySet())
        {
            // Headers go in the order they were set. A null value is sent as an empty value.
            sb.append(h.getKey()).append('=').append(h.getValue() == null ? "" : h.getValue()).append('\n');
        }
        byte[] response = exchange(sb.toString(), true);

        // The session keeps its previous ID unless the response carries a non-empty one.
        String id = responseHeaders.get(RESPONSE_HEADER_SESSIONID);
        if (id != null && id.length() > 0)
        {
            session.setSessionID(id);
        }
        // The whole response is held in memory before the caller reads any of it.
        return new ByteArrayInputStream(response);
    }

    /**
     * Asks TSP to stop the two-tier server of this session.
     */
    public void shutdownServer() throws TSPException
    {
        String sessionID = session.getSessionID();
        // First line is the bare "ShutdownServer" header with no '='. A missing session ID is sent
        // as empty. Only the headers are sent here; no reply is read.
        String header = HEADER_SHUTDOWN_SERVER + "\n" + HEADER_SESSIONID + "=" + (sessionID == null ? "" : sessionID) + "\n";
        try
        {
            TccsPipeConnection c = session.getConnection();
            sendHeaders(c, header);
        }
        catch (IOException e)
        {
            session.reset();
            throw new TSPConnectionException(e.getMessage());
        }
    }

    /**
     * Sends a query (for example "getEnv:All") and returns the text of the answer.
     */
    public String query(String queryHeader) throws TSPException
    {
        return new String(exchange(queryHeader, false), Charset.forName("UTF-8"));
    }

    private static void sendHeaders(TccsPipeConnection c, String header) throws IOException
    {
        // The headers go as one NUL-terminated string. The empty end message tells TSP that the
        // headers are complete.
        c.sendString(TccsPipeConnection.TYPE_NORMAL, TSP_REQUEST_MSG, header, Charset.defaultCharset());
        c.send(TccsPipeConnection.TYPE_EOF, TSP_REQUEST_MSG, new byte[0], 0, 0);
    }

    /**
     * Sends the headers, then answers TSP until the whole response is in.
     * @param withResponseHeaders true when the first data of the answer are the response headers
     */
    private byte[] exchange(String header, boolean withResponseHeaders) throws TSPException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Cleared so that a request object sent twice does not report the headers of its earlier
        // response.
        responseHeaders.clear();
        try
        {
            TccsPipeConnection c = session.getConnection();
            sendHeaders(c, header);
            // After TSP_PROCESS_RESPONSE, the next data message holds the response headers, but
            // only when withResponseHeaders is true. Otherwise all data goes to the body.
            boolean headersPending = false;
            while (true)
            {
                TccsPipeConnection.Message msg = c.receive();
                if (msg.isError())
                {
                    int code = msg.getErrorCode();
                    // Only error 1001 becomes a TSPConnectionException. Since neither exception is
                    // an IOException, the session connection is kept.
                    if (code == TSP_CONNECTION_ERROR)
                    {
                        throw new TSPConnectionException(code, msg.getErrorText());
                    }
                    throw new TSPException(code, msg.getErrorText());
                }
                else if (msg.isEOF())
                {
                    break;
                }
                else if (msg.getTypeID() == TSP_SENDBODY_TYPEID)
                {
                    // The body is sent only when TSP asks for it, and the stream is read to its
                    // end.
                    sendBody(c);
                }
                else if (msg.getTypeID() == TSP_SENDCREDENTIAL_TYPEID)
                {
                    // The challenge comes in its own message after the 0x11 marker, so it is read
                    // here rather than by the loop.
                    sendCredentials(c, c.receive());
                }
                else if (msg.getTypeID() == TSP_PROCESS_RESPONSE)
                {
                    headersPending = withResponseHeaders;
                }
                else if (headersPending)
                {
                    parseResponseHeaders(new String(msg.getPayload(), Charset.forName("UTF-8")));
                    headersPending = false;
                }
                else
                {
                    msg.writePayload(out);
                }
            }
        }
        catch (IOException e)
        {
            // After any pipe failure the connection is dropped, so the next request reconnects
            // with sequence 0 and a new version check.
            session.reset();
            throw new TSPConnectionException(e.getMessage());
        }
        return out.toByteArray();
    }

    private void sendBody(TccsPipeConnection c) throws IOException
    {
        if (body != null)
        {
            // One byte larger than a chunk to make room for the NUL. A full chunk is sent as 16384
            // data bytes plus 1, or 16385 bytes.
            byte[] buffer = new byte[BODY_CHUNK_SIZE + 1];
            int n;
            while ((n = body.read(buffer, 0, BODY_CHUNK_SIZE)) != -1)
            {
                // Zero-byte reads are skipped, so no part holding only a NUL is sent.
                if (n == 0)
                {
                    continue;
                }
                // TSP reads each body part up to a NUL byte.
                buffer[n] = 0;
                c.send(TccsPipeConnection.TYPE_NORMAL, TSP_REQUEST_MSG, buffer, 0, n + 1);
            }
        }
        // Sent even when there is no body, so TSP always sees where the body ends.
        c.send(TccsPipeConnection.TYPE_EOF, TSP_REQUEST_MSG, new byte[0], 0, 0);
    }

    private void sendCredentials(TccsPipeConnection c, TccsPipeConnection.Message challenge) throws IOException
    {
        // Defaults for fields the challenge leaves out: empty host, port -1, null realm.
        String host = "";
        int port = -1;
        String realm = null;
        BufferedReader reader = new BufferedReader(new StringReader(
                new String(challenge.getPayload(), Charset.forName("UTF-8"))));
        String line;
        while ((line = reader.readLine()) != null)
        {
            int i = line.indexOf(':');
            // The split is at the first ':', so values may contain ':'. Lines with no name are
            // skipped.
            if (i <= 0)
            {
                continue;
            }
            String name = line.substring(0, i);
            String value = line.substring(i + 1);
            if (name.equals("host"))
            {
                host = value;
            }
            else if (name.equals("port"))
            {
                try
                {
                    port = Integer.parseInt(value.trim());
                }
                catch (NumberFormatException e)
                {
                    // A port that is not a number is passed to the provider as -1.
                    port = -1;
                }
            }
            else if (name.equals("realm"))
            {
                realm = value;
            }
        }
        // With no provider, or a null result, empty user, password and domain are still sent, so
        // TSP always gets an answer.
        String[] creds = (credentialProvider == null) ? null : credentialProvider.getCredentials(host, port, realm);
        // A short array or null entries become empty strings.
        String user = (creds != null && creds.length > 0 && creds[0] != null) ? creds[0] : "";
        String password = (creds != null && creds.length > 1 && creds[1] != null) ? creds[1] : "";
        String domain = (creds != null && creds.length > 2 && creds[2] != null) ? creds[2] : "";
        c.sendString(TccsPipeConnection.TYPE_NORMAL, TSP_REQUEST_MSG,
                "user:" + user + "\npassword:" + password + "\ndomain:" + domain + "\n", Charset.defaultCharset());
    }

    private void parseResponseHeaders(String text) throws IOException
    {
        BufferedReader reader = new BufferedReader(new StringReader(text));
        String line;
        while ((line = reader.readLine()) != null)
        {
            int i = line.indexOf('=');
            if (i > 0)
            {
                // Names and values are trimmed. A repeated name keeps the last value.
                responseHeaders.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
            }
        }
    }
}
