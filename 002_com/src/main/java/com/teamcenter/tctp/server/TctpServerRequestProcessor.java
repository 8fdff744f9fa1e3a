/*
 * Serves one accepted pipe connection on a pool thread, reading requests one after another until
 * the thread is interrupted, a read yields no request, or a response fails to send. NOTIFY
 * requests go to the handler and get no reply. POST requests go to the handler with a response
 * that starts at 200. Any other method gets a 501 without reaching the handler. After each NOTIFY
 * or POST, the unread body is drained so the next read starts at the next message. stop() lets
 * another thread close the pipe under a running start().
 */
package com.teamcenter.tctp.server;

import com.teamcenter.io.TcPipe;
import com.teamcenter.io.TcPipeException;
import com.teamcenter.io.TimeoutException;
import com.teamcenter.tctp.TctpConstants;
import com.teamcenter.tctp.TctpHeader;
import com.teamcenter.tctp.TctpMessageInternal;
import com.teamcenter.tctp.TctpParams;
import com.teamcenter.tctp.TctpParseException;
import com.teamcenter.tctp.TctpServerParamNames;
import com.teamcenter.tctp.TctpStatus;
import com.teamcenter.tctp.util.Log;
import com.teamcenter.tctp.util.LogFactory;
import com.teamcenter.tctp.util.TctpUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

final class TctpServerRequestProcessor {

    private static final Log LOG = LogFactory.getLog( TctpServerRequestProcessor.class );

    private final TctpHandler handler;
    private final TcPipe pipe;
    private final TctpParams params;
    private final String pipeAccess;


    /**
     * Only the pipe is checked for null. A null handler is allowed: POST requests then get 501 and
     * NOTIFY requests are drained and dropped.
     */
    TctpServerRequestProcessor( final TctpHandler handler, final TcPipe pipe, TctpParams params,
                                        final String pipeAccess ) {
        if ( pipe == null ) {
            throw new IllegalArgumentException( "Pipe may not be null." );
        }
        this.pipe = pipe;
        this.params = params;
        this.handler = handler;
        this.pipeAccess = pipeAccess;
        if ( this.handler == null ) {
            LOG.warn( "There is no request handler registered on server." );
        }
    }

    /**
     * Closes the pipe without touching the streams used by start(). If start()'s thread is blocked
     * reading, any exception that read throws makes receiveRequest return null, which ends the
     * loop. A close error is logged only at debug level.
     */
    void stop() {
        if ( this.pipe != null ) {
            try {
                this.pipe.close();
                if ( LOG.isDebug() ) {
                    LOG.debug( "TCTP pipe is closed [" + TctpUtil.toString( this.pipe ) + "]" );
                }
            }
            catch ( final TcPipeException e ) {
                if ( LOG.isDebug() ) {
                    LOG.debug( "Receive an error from TCTP Pipe while closing it.", e );
                }
            }
        }

        if ( LOG.isDebug() ) {
            LOG.debug( "Request Processor Stopped [" + this + "]" );
        }
    }

    /**
     * Once a connection to a client is made, the server will thread all reads
     * and writes on this TcPipe.  The listening thread must not perform any
     * reads or writes on the TcPipe.
     * <p>
     * If an error is encountered during a blocking TcPipe operation, the
     * thread will exit, logging the error.
     * </p>
     *
     */

    void start() {
        if ( LOG.isDebug() ) {
            LOG.debug( "Request Processor Started [" + this + "]" );
        }

        try {
            // One buffered input stream serves the whole connection. Bytes it has already read
            // past one request stay in its buffer for the next read, so a new buffer per request
            // could lose them.
            final BufferedInputStream inStream = new BufferedInputStream(this.pipe.getInputStream());
            BufferedOutputStream outStream = null;
            if (this.pipeAccess.contains("w")) {
                // The output buffer is 64 * 64 = 4096 bytes. It exists only when the access string
                // contains "w". On a read-only pipe, responses are built and sent with no output
                // stream set.
                outStream = new BufferedOutputStream(this.pipe.getOutputStream(), 64 * 64);
            }

            // Pool threads are interrupted by shutdownNow in the server's shutdown, which ends the
            // loop between requests.
            while( !Thread.currentThread().isInterrupted() ) {
                final TctpServerRequest _request = receiveRequest(inStream);
                if (_request == null) {
                    // receiveRequest returns null on timeout, interrupt, parse or pipe error, or
                    // any other exception. Each of these ends the connection.
                    return; // this could happen as a timeout or malformed request
                } else if ("NOTIFY".equalsIgnoreCase(_request.getMethod())) {
                    // Notify response has to be handled by server as no response object is exposed
                    doNotify(_request);
                } else {
                    // A fresh response is made for each request, and its version is copied from
                    // the request so the reply uses the client's version.
                    TctpServerResponseImpl _response = new TctpServerResponseImpl(params);
                    if (outStream != null) {
                        _response.setOutputStream(outStream);
                    }
                    _response.setTctpVersion(_request.getTctpVersion());
                    if ("POST".equalsIgnoreCase(_request.getMethod())) {
                        doPost(_request, _response);
                    } else {
                        doOther(_request, _response);
                    }
                    try {
                        // A response is sent after every POST and every other non-NOTIFY method,
                        // including the 501 and 500 cases.
                        sendResponse(_response);
                    } catch (final TcPipeException e) {
                        if (LOG.isWarn()) {
                            LOG.warn("Failed to send response.", e);
                        }
                        // A failed send stops this connection instead of reading another request
                        // from it.
                        break;
                    }
                }
            }
        }
        catch ( final Exception e ) {
            LOG.warn( "Request processor error", e );
        }
        finally {
            try {
                if ( Thread.currentThread().isInterrupted() ) {
                    if ( LOG.isDebug() ) {
                        LOG.debug( "Request Processor Interrupted." );
                    }
                }

                // Runs on every exit path, including after stop() has already closed the pipe. A
                // close failure is logged at debug level only.
                this.pipe.close();

                if ( LOG.isDebug() ) {
                    LOG.debug( "Pipe closed pipe [" + TctpUtil.toString( this.pipe ) + "]" );
                }
            }
            catch ( final TcPipeException e ) {
                if ( LOG.isDebug() ) {
                    LOG.debug( "Fail to close pipe [" + TctpUtil.toString( this.pipe ) + "]", e );
                }
            }

            if ( LOG.isDebug() ) {
                LOG.debug( "Request Processor Stopped [" + this + "]" );
            }
        }
    }

    private TctpServerRequest receiveRequest( final BufferedInputStream _inStream ) {

        final TctpServerRequest _request;
        try {
            final TctpMessageInternal message = new TctpMessageInternal();
            // Blocks for up to the server idle timeout waiting for the next message on this
            // connection.
            message.read( this.pipe, _inStream, TctpServerParamNames.getServerIdleTimeout( this.params ) );
            _request = new TctpServerRequestImpl( message );

            // When the request carries a Log-Correlation-ID header with a value, that value is
            // passed to Log.setCorrelationID before any further logging for the request.
            final TctpHeader header = _request.getHeader( "Log-Correlation-ID" );
            if ( ( header != null ) && ( header.getValue() != null ) ) {
                Log.setCorrelationID( header.getValue() );
            }

            if ( LOG.isDebug() ) {
                LOG.debug( "Request received." );
            }

            return _request;
        }
        catch ( final TimeoutException e ) {
            if ( LOG.isDebug() ) {
                LOG.debug( e.getMessage() );
            }
        }
        catch ( final com.teamcenter.io.InterruptedException  e ) {
            if ( LOG.isDebug() ) {
                LOG.debug( "Server may be shutting down.  " + e.getMessage() );
            }
        }
        catch ( final TctpParseException | TcPipeException e ) {
            if (LOG.isDebug()){
                LOG.debug("Failed to read request.  Client may have shut down." + e.getMessage());
            }
        }
        catch ( final Exception e ) {
            LOG.warn( "Fail to read request.", e );
        }
        // Reached only from the catch blocks. The null tells start() to close the connection.
        return null;
    }

    /**
     * Handler exceptions are caught and logged, so no NOTIFY failure reaches the client or ends
     * the loop.
     */
    private void doNotify( final TctpServerRequest _request ) {
        try {
            if ( this.handler != null ) {
                try {
                    this.handler.doNotify( _request );
                    if ( LOG.isDebug() ) {
                        LOG.debug( "Request processed." );
                    }
                }
                catch ( final Exception e ) {
                    LOG.warn( "Fail to process request.", e );
                    LOG.warn( "Contract violation. Handler implementation should not throw any error.", e );
                }
            }
        } finally {
            // Discard any unread body data so the next request can be read.
            final InputStream bodyStream = _request.getBodyStream();
            if (bodyStream != null) {
                try {
                    // Reads in 1024-byte chunks until end of stream, so any body bytes the handler
                    // left unread are consumed before the next message is read. An IOException
                    // stops the draining, and the stream is still closed.
                    final byte[] buff = new byte[1024];
                    while (bodyStream.read(buff) != -1) ;
                } catch (final IOException e) {
                    if (LOG.isDebug()) {
                        LOG.debug("", e);
                    }
                }
                IOUtils.closeQuietly(bodyStream);
            }
        }
    }

    /**
     * Status 200 is set before the handler runs, so a handler that sets nothing still sends 200.
     * The handler may set another status or write a body. An exception from the handler replaces
     * the status with 500. When the exception has a message, the message bytes become the body and
     * a plain-text Content-Type is set; with no message, the body stays as the handler left it.
     */
    private void doPost( final TctpServerRequest _request, final TctpServerResponse _response ) {
        try {

            if ( this.handler == null ) {
                _response.setStatusCode( TctpStatus.SC_NOT_IMPLEMENTED.getCode() );
                _response.setReasonPhrase( TctpStatus.SC_NOT_IMPLEMENTED.getReason() );
            }
            else {
                _response.setStatusCode( TctpStatus.SC_OK.getCode() );
                _response.setReasonPhrase( TctpStatus.SC_OK.getReason() );
                final long start = System.currentTimeMillis();
                this.handler.doPost( _request, _response );
                if ( LOG.isDebug() ) {
                    LOG.debug( "Handler processing time: " + ( System.currentTimeMillis() - start ) );
                }
            }

            if ( LOG.isDebug() ) {
                LOG.debug( "Request processed." );
            }
        }
        catch ( final Exception e ) {
            LOG.warn( "Failed to process request.", e );
            _response.setStatusCode( TctpStatus.SC_INTERNAL_SERVER_ERROR.getCode() );
            _response.setReasonPhrase( TctpStatus.SC_INTERNAL_SERVER_ERROR.getReason() );
            final String errMsg = e.getMessage();
            if ( errMsg != null ) {
                _response.setBodyBytes( errMsg.getBytes( TctpConstants.UTF_8 ) );
                _response.setHeader( "Content-Type", "text/plain; charset=US-ASCII" );
            }
        } finally {
            // Discard any unread body data so the next request can be read.
            final InputStream bodyStream = _request.getBodyStream();
            // Drains whatever body the handler left unread, as in doNotify, so the stream is
            // positioned at the next request.
            if (bodyStream != null) {
                try {
                    final byte[] buff = new byte[1024];
                    while (bodyStream.read(buff) != -1) ;
                } catch (final IOException e) {
                    if (LOG.isDebug()) {
                        LOG.debug("", e);
                    }
                }
                IOUtils.closeQuietly(bodyStream);
            }
        }
    }

    /**
     * Reached for any method other than POST or NOTIFY, matched without regard to case. The
     * handler is not called.
     */
    private void doOther( final TctpServerRequest _request, final TctpServerResponse _response ) {
        _response.setStatusCode( TctpStatus.SC_NOT_IMPLEMENTED.getCode() );
        _response.setReasonPhrase( TctpStatus.SC_NOT_IMPLEMENTED.getReason() );
    }

    /**
     * A send failure is thrown up to start(), which logs it and stops serving this pipe.
     */
    private void sendResponse( final TctpServerResponse _response ) throws TcPipeException {
        _response.send();
        if ( LOG.isDebug() ) {
            LOG.debug( "Response sent." );
        }
    }
}
