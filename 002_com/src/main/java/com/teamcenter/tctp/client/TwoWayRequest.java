package com.teamcenter.tctp.client;

import com.teamcenter.io.BrokenPipeException;
import com.teamcenter.io.TcPipe;
import com.teamcenter.io.TcPipeException;
import com.teamcenter.io.TimeoutException;
import com.teamcenter.tctp.TctpManagedInputStream;
import com.teamcenter.tctp.TctpMessageInternal;
import com.teamcenter.tctp.TctpParams;
import com.teamcenter.tctp.TctpParseException;
import com.teamcenter.tctp.TctpVersion;
import com.teamcenter.tctp.util.Log;
import com.teamcenter.tctp.util.LogFactory;
import com.teamcenter.tctp.util.TctpUtil;

import java.io.InputStream;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * Base class for creating client TCTP requests that expect to receive
 * a TCTP response from the server.
 * 
 */
public abstract class TwoWayRequest extends AbstractTctpRequest {

    /**
     * Protected so subclasses log under this class's logger.
     */
    protected final static Log LOG = LogFactory.getLog(TwoWayRequest.class);

    // The TCTP client used to execute this request.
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
    protected TwoWayRequest(
            TctpClient client, String pname, String paccess, 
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
        // Fixed-locale lower-casing keeps the check independent of the default locale and lets
        // "RW" pass.
        paccess = paccess.toLowerCase(Locale.ENGLISH);
        // Only "r", "w" or "rw" match. "wr" is rejected, and an empty value was already rejected
        // as blank.
        if (!Pattern.matches("[r]?[w]?", paccess)) {
            throw new IllegalArgumentException(
                    "Pipe access value may be r, w, rw.");
        }

        // All of the member variables are non-null at this point.
        this.client = client;
        this.pipeName = pname.trim();
        this.pipeAccess = paccess.trim();
    }

    //--------------------------------------------------------------------
    // Public methods
    //--------------------------------------------------------------------
    
    /**
     * This method executes the request, sending it to the TCTP server and
     * waiting for a TCTP response. The connection is released back to the
     * TCTP connection manager after receiving the response if the
     * response contains no body content. Otherwise the TCTP pipe connection
     * is attached to the TctpManagedInputStream body stream together with
     * the TCTP connection manager.
     *
     * @return TctpResponse TCTP response from the TCTP server.
     * @throws TctpParseException If the TCTP response cannot be parsed properly.
     * @throws TcPipeException If a TcPipe exception occurs during communication.
     */
    public TctpResponse execute() 
    		throws TctpParseException, TcPipeException {
        // Taken before the pipe is acquired, so the logged time includes waiting for a connection.
        final long startTime = System.currentTimeMillis();
        final TctpParams params = client.getParams();
        final TctpConnectionManager cxnManager = client.getConnectionManager();

        // The client executing this request asks the connection manager to 
        // get a pipe for TCTP processing.
        final TcPipe pipe = cxnManager.getConnection(pipeName, pipeAccess);
        // Only a request not sent before is retried, so a retry that breaks too is rethrown.
        final boolean firstAttempt = !isCommitted();

        try {
            // Send the TCTP request over the communication pipe.
            send(pipe.getOutputStream(), params);
            if (LOG.isDebug()) {
                LOG.debug("Request sent. [" + TctpUtil.toString(pipe) + "].");
            }

            // Now wait for the TCTP response over the same pipe.
            TctpMessageInternal messageIn = new TctpMessageInternal();
            // The response is read from the same pipe the request was written to.
            messageIn.read(pipe);

            // Throws TctpParseException on a malformed status line. That is handled below by
            // closing the pipe.
            TctpResponse response = new TctpResponseImpl(messageIn);
            if (LOG.isDebug()) {
                LOG.debug("Response received in " 
                		+ (System.currentTimeMillis() - startTime)
                        + " milliseconds. [" + TctpUtil.toString(pipe) + "].");
            }

            // Check if a response body was set by the server and attach the 
            // TCTP pipe to the managed response body stream.
            if (response != null && response.getBodyStream() != null) {
                if (LOG.isDebug()) {
                	LOG.debug("Received Tctp response. Attach pipe ["  
                            + TctpUtil.toString(pipe)
                            + "] to TctpManagedInputStream.");
                }
                
                InputStream is = response.getBodyStream();
                // Ownership of the pipe passes to the managed body stream together with the
                // manager that must take it back.
                if ((is != null) && (is instanceof TctpManagedInputStream)) {
                    ((TctpManagedInputStream) is).setTcPipe(pipe);
                    ((TctpManagedInputStream) is).setConnectionManager(cxnManager);
                }
            } else {
                // There is no response body content so the pipe is released 
                // back to the connection manager now.
                if (LOG.isDebug()) {
                	LOG.debug("Tctp response is null or no response body stream."
                                + " Releasing pipe connection. ["
                                + TctpUtil.toString(pipe) + "].");
                }
                // Released, not closed: with no body left to read, the pipe can be reused by the
                // manager.
                cxnManager.releaseConnection(pipe);
            }

            return response;
        } catch (BrokenPipeException e) {
            // The server dropped the connection, so the pipe is closed. A
            // repeatable request is retried once on a new pipe connection,
            // otherwise the exception is rethrown.
            if (isRepeatable && firstAttempt) {
                if (LOG.isDebug()) {
                    LOG.debug("Lost connection to server, and repeatable "
                            + "request. Attempt request with new pipe connection. ["
                            + TctpUtil.toString(pipe) + "]. " + e.getMessage());
                }
                // The broken pipe is closed before retrying, so it is never returned to the pool.
                cxnManager.closeConnection(pipe);
                // The retry calls this method again and gets a new pipe, and the timer restarts. A
                // broken pipe on the retry is rethrown.
                return execute();
            }

            if (LOG.isDebug()) {
                LOG.debug("Lost connection to server, and not repeatable "
                        + "or already retried request. Closing pipe connection ["
                        + TctpUtil.toString(pipe) + "]. " + e.getMessage());
            }
            cxnManager.closeConnection(pipe);
            throw e;
        } catch (com.teamcenter.io.InterruptedException | TimeoutException e) {
            if (LOG.isDebug()) {
                LOG.debug("InterruptedException or TimeoutException occured. ["
                        + TctpUtil.toString(pipe) + "]. " + e.getMessage());
            }
            // The read position is unknown, so the pipe is closed before rethrowing.
            cxnManager.closeConnection(pipe);
            throw e;
        } catch (TctpParseException | TcPipeException e) {
            if (LOG.isDebug()) {
                LOG.debug("TctpParseException or TcPipeException occured. "
                        + "Closing pipe connection. ["
                        + TctpUtil.toString(pipe) + "]. " + e.getMessage());
            }
            // After a parse or pipe error the stream position is unknown, so the pipe is closed
            // rather than reused.
            cxnManager.closeConnection(pipe);
            throw e;
        }
    }
}
