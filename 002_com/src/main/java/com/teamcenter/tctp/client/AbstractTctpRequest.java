package com.teamcenter.tctp.client;

import com.teamcenter.io.TcPipeException;
import com.teamcenter.tctp.TctpClientParamNames;
import com.teamcenter.tctp.TctpConstants;
import com.teamcenter.tctp.TctpHeader;
import com.teamcenter.tctp.TctpMessageInternal;
import com.teamcenter.tctp.TctpMessageOut;
import com.teamcenter.tctp.TctpParams;
import com.teamcenter.tctp.TctpVersion;

import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Base for outgoing requests. Once sent, the request is committed and its headers and body become
 * read-only.
 */
public abstract class AbstractTctpRequest
    implements TctpMessageOut {

    /** TCTP request method name. */
    private final String method;

    /** TCTP request resource ID string. */
    private final String resourceID;

    /** TCTP version to use. */
    private final TctpVersion version;

    /** TCTP message. */
    private final TctpMessageInternal message = new TctpMessageInternal();

    /** Is repeatable. */
    protected boolean isRepeatable = true;

    /** Is committed. */
    private boolean isCommitted;

    protected AbstractTctpRequest(
        final String method,
        final String resourceID,
        final TctpVersion version) {
        if (StringUtils.isBlank(method)) {
            throw new IllegalArgumentException("Method name may not be null or empty.");
        }
        if (StringUtils.isBlank(resourceID)) {
            throw new IllegalArgumentException("Resource ID may not be null or empty.");
        }
        if (version == null) {
            throw new IllegalArgumentException("TCTP version may not be null.");
        }
        // Values are trimmed so that the start line carries single-space separators without stray
        // whitespace.
        this.method = method.trim();
        this.resourceID = resourceID.trim();
        this.version = version;
    }

    /**
     * Returns <tt>true</tt> if this request has been sent.
     *
     * @return <tt>true</tt> if request is sent.
     */
    public boolean isCommitted() {
        return this.isCommitted;
    }

    /**
     * Returns method name string for this request. Ex. GET
     *
     * @return method name string.
     */
    public final String getMethod() {
        return this.method;
    }

    /**
     * Returns resource ID for this request. Ex. /interface
     *
     * @return resource ID string.
     */
    public final String getResourceID() {
        return this.resourceID;
    }

    /**
     * Returns TCTP version for this request.
     *
     * @return TCTP version.
     * @see TctpVersion
     */
    public final TctpVersion getTctpVersion() {
        return this.version;
    }

    /**
     * Returns the first line of TCTP message. The first line contains
     * information about method, resource-ID, and version. Example:
     *
     * <pre>
     * GET /interface TCTP/1.0
     * </pre>
     *
     * @return first line of the TCTP request.
     */
    @Override
    public final String getStartLine() {
        // Builds a start line of the form "METHOD SP resourceID SP TCTP/x.y".
        final StringBuilder sb = new StringBuilder();
        sb.append(method);
        sb.append(TctpConstants.SP_STR);
        sb.append(resourceID);
        sb.append(TctpConstants.SP_STR);
        sb.append(version.toString());
        return sb.toString();
    }

    /**
     * Gets TCTP header object for the specified header name.
     *
     * @param name header name.
     * @return matching TCTP header object.
     * @see TctpHeader
     */
    @Override
    public final TctpHeader getHeader(
        final String name) {
        return this.message.getHeader(name);
    }

    /**
     * Returns TCTP headers.
     *
     * @return list of TCTP headers.
     * @see TctpHeader
     */
    @Override
    public final List<TctpHeader> getHeaders() {
        return this.message.getHeaders();
    }

    /**
     * Adds the specified header to the TCTP header list.
     *
     * @param name field name.
     * @param value field value.
     */
    @Override
    public final void addHeader(
        final String name,
        final String value) {
        // Every mutator below repeats this guard, so a sent request cannot drift from what went on
        // the wire.
        if (isCommitted()) {
            throw new IllegalStateException("No modification allowed in committed request.");
        }
        this.message.addHeader(name, value);
    }

    /**
     * Sets the header with the given name.
     *
     * @param name field name.
     * @param value field value.
     */
    @Override
    public final void setHeader(
        final String name,
        final String value) {
        if (isCommitted()) {
            throw new IllegalStateException("No modification allowed in committed request.");
        }
        this.message.setHeader(name, value);
    }

    /**
     * Removes a matching header from the TCTP header list.
     *
     * @param name header name.
     * @see TctpHeader
     */
    @Override
    public final void removeHeader(
        final String name) {
        if (isCommitted()) {
            throw new IllegalStateException("No modification allowed in committed request.");
        }
        this.message.removeHeader(name);
    }

    /**
     * Assigns a message body as bytes and clears any previously assigned body
     * stream.
     *
     * @param bytes the body array
     */
    @Override
    public final void setBodyBytes(
        final byte[] bytes) {
        if (isCommitted()) {
            throw new IllegalStateException("No modification allowed in committed request.");
        }
        // A byte body and a stream body are mutually exclusive, so each setter clears the other
        // form.
        this.message.setBodyStream(null);
        this.message.setBodyBytes(bytes);
    }

    /**
     * Assigns a message body from stream and clears any previously assigned
     * body bytes.
     *
     * @param ins input stream
     */
    @Override
    public final void setBodyStream(
        final InputStream ins) {
        if (isCommitted()) {
            throw new IllegalStateException("No modification allowed in committed request.");
        }
        this.message.setBodyBytes(null);
        this.message.setBodyStream(ins);
    }

    /**
     * Sends the current request to the TCTP server.
     *
     * @param out output stream to write the TCTP request
     * @param params TCTP parameters
     * @throws TcPipeException in case of any TcPipe errors.
     */
    protected void send(
        final OutputStream out,
        final TctpParams params) throws TcPipeException {
        // This rejects a resend of a request whose stream body has already been consumed.
        if (!this.isRepeatable) {
            throw new IllegalStateException("Request containing body stream is not repeatable.");
        }
        // The request is marked committed before any write, so even a failed send locks the
        // request against modification.
        this.isCommitted = true;
        // The User-Agent header is set directly on the message, which bypasses the committed
        // check. It is overwritten on every send.
        this.message.setHeader("User-Agent", TctpClientParamNames.getUserAgent(params));
        // The output is buffered in 4 KB chunks, so small writes of the start line and headers
        // don't each hit the pipe. Nothing here flushes bout.
        final BufferedOutputStream bout = new BufferedOutputStream(out, 4096);
        this.message.setStartLine(getStartLine());
        this.message.writeStartLine(bout);
        this.message.writeHeaders(bout);
        try {
            // writeBody may fail partway through. The finally block still marks a stream body as
            // spent.
            this.message.writeBody(bout);
        } finally {
            // a consumed body stream can't be sent again
            if (this.message.getBodyStream() != null) {
                this.isRepeatable = false;
            }
        }
    }
}
