package com.teamcenter.tctp.server;

import com.teamcenter.tctp.TctpMessageIn;
import com.teamcenter.tctp.TctpVersion;

/**
 * An incoming TCTP request.
 * <p>
 * Requests may have their method (such as <code>POST</code> or <code>NOTIFY</code>)
 * checked, and can be used to retrieve the resource ID and headers included
 * in the request.
 * </p>
 * <p>
 * Requests expose a {@link #getBodyStream() body stream} that can be used
 * to read the incoming data during processing. The stream is valid only
 * during processing - that is, before the send operation method returns.
 * Once the handler returns, the stream might be a closed stream. If the
 * handler needs to analyze the request data after it exits, the contents
 * might be copied locally by calling {@link #getBodyBytes()}.
 * </p>
 *
 */
public interface TctpServerRequest extends TctpMessageIn {
    /**
     * Get the method for the request, such as <code>POST</code> or
     * <code>NOTIFY</code>.
     * @return The request method, such as <code>POST</code> or
     *   <code>NOTIFY</code>
     */
    String getMethod();

    /**
     * The resource ID for the request.
     * @return The resource ID for the request.
     */
    String getResourceID();

    /**
     * TCTP protocol version.
     * @return Version number of the TCTP protocol used for this request.
     */
    TctpVersion getTctpVersion();
}
