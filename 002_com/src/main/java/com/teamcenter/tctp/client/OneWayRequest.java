package com.teamcenter.tctp.client;

import com.teamcenter.io.BrokenPipeException;
import com.teamcenter.io.TcPipe;
import com.teamcenter.io.TcPipeException;
import com.teamcenter.tctp.TctpParams;
import com.teamcenter.tctp.TctpVersion;
import com.teamcenter.tctp.util.Log;
import com.teamcenter.tctp.util.LogFactory;
import com.teamcenter.tctp.util.TctpUtil;

import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * Base class for creating client TCTP requests that don't expect to receive a 
 * TCTP response from the server. They simply send their TCTP requests 
 * to the server.
 * 
 */
public abstract class OneWayRequest extends AbstractTctpRequest {

    /**
     * Logger shared by all one-way requests; debug text is built only when debug logging is on.
     */
    private final static Log LOG = LogFactory.getLog(OneWayRequest.class);
    private final TctpClient client;
    private final String pipeName;
    private final String pipeAccess;

    /**
     * Create a TCTP client request.
     * 
     * @param client Client sending the TCTP request.
     * @param pname TC pipe name, e.g., "server_name:port_number".
     * @param paccess TC pipe access, e.g., "r", "w", or "rw". 
     *        This is case-insensitive.
     * @param method TCTP method name, e.g., "GET", "PUT".
     * @param uri Request uniform resource identifier (URI)
     * @param version TCTP version
     */
    protected OneWayRequest(TctpClient client, String pname, String paccess,
    	    String method, String uri, TctpVersion version) {
        super(method, uri, version);

        if (client == null) {
            throw new IllegalArgumentException("Client may not be null.");
        }
        if (StringUtils.isBlank(pname)) {
            throw new IllegalArgumentException(
                    "Pipe name may not be null or empty.");
        }
        if (StringUtils.isBlank(paccess)) {
            throw new IllegalArgumentException(
                    "Pipe access may not be null or empty.");
        }
        // Lower-cased with a fixed locale so the result does not depend on the default locale, and
        // so "RW" passes the pattern below.
        paccess = paccess.toLowerCase(Locale.ENGLISH);
        // Accepts exactly "r", "w" or "rw". "wr" is rejected because the order is fixed. The empty
        // match cannot happen because blank input was rejected above.
        if (!Pattern.matches("[r]?[w]?", paccess)) {
            throw new IllegalArgumentException(
                    "Pipe access value may be r, w, rw.");
        }

        // All of the member variables are non-null at this point.
        this.client = client;
        // The name is stored trimmed, so " host:1234 " and "host:1234" ask the connection manager
        // for the same pipe.
        this.pipeName = pname.trim();
        this.pipeAccess = paccess.trim();
    }

    /**
     * Execute a request to the TCTP server.
     * 
     * @throws TcPipeException If a TCTP pipe communication exception occurs.
     */
    public void execute() throws TcPipeException {
        final TctpParams params = client.getParams();
        final TctpConnectionManager cxnManager = client.getConnectionManager();

        // Get a pipe connection from the client's connection manager.
        final TcPipe pipe = cxnManager.getConnection(pipeName, pipeAccess);
        // Only a request not sent before is retried, so a retry that breaks too is rethrown.
        final boolean firstAttempt = !isCommitted();

        try {
            // The request is written with the client's current parameters, read at execute time
            // rather than at construction.
            super.send(pipe.getOutputStream(), params);
            if (LOG.isDebug()) {
                LOG.debug("Request sent. [" + TctpUtil.toString(pipe) + "].");
            }

            // Once the entire request has been sent, release the pipe connect 
            // back to the connection manager.
            cxnManager.releaseConnection(pipe);
        } catch (BrokenPipeException e) {
            // The server dropped the connection, so the pipe is closed. A
            // repeatable request is retried once on a new pipe connection,
            // otherwise the exception is rethrown.
            if (isRepeatable == false || firstAttempt == false) {
                if (LOG.isDebug()) {
                    LOG.debug("Lost connection to server, and not repeatable "
                            + "or already retried request. Closing pipe connection ["
                            + TctpUtil.toString(pipe) + "]. " + e.getMessage());
                }
                // A broken pipe is closed rather than released, so the connection manager never
                // hands it out again.
                cxnManager.closeConnection(pipe);
                throw e;
            }

            if (LOG.isDebug()) {
                LOG.debug("Lost connection to server, and repeatable request. "
                        + "Attempt request with new pipe connection. ["
                        + TctpUtil.toString(pipe) + "]. " + e.getMessage());
            }
            cxnManager.closeConnection(pipe);
            // The retry runs this method again, which asks the manager for a fresh pipe. A
            // broken pipe on the retry is rethrown.
            execute();
        } catch (TcPipeException e) {
            cxnManager.closeConnection(pipe);
            throw e;
        } catch (RuntimeException e) {
            cxnManager.closeConnection(pipe);
            throw e;
        }
    }
}
