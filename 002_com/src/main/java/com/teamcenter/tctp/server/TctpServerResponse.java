package com.teamcenter.tctp.server;

import com.teamcenter.io.TcPipeException;
import com.teamcenter.tctp.TctpException;
import com.teamcenter.tctp.TctpMessageOut;
import com.teamcenter.tctp.TctpVersion;

/**
 * The response used to send data message to client.
 * <p>
 * Responses are sent when calling {@link #send()}.
 * </p>
 *
 */
public interface TctpServerResponse extends TctpMessageOut {
    /**
     * TCTP version of the response to send to client.
     * @param version The TCTP protocol version to use for the response.
     */
    void setTctpVersion( final TctpVersion version );

    /**
     * Set the status code to send to client.
     * @param statusCode The status code to send to client.
     */
    void setStatusCode( final int statusCode );

    /**
     * Set the reason phrase to send to client.
     * @param reasonPhrase The reason phrase to send to client.
     */
    void setReasonPhrase( final String reasonPhrase );



    /**
     * Send an error response with the given status code to client.
     * @param error The error code.
     * @exception TcPipeException PIPE error occurred.
     * @exception TctpException TCTP error occurred.
     */
    void sendError( final int error ) throws TcPipeException, TctpException;

    /**
     * Check if the response has been committed.
     * @return {@code true} if response is committed, {@code false} otherwise.
     */
    boolean isCommitted();

    /**
     * Send the response to client.
     * @throws TcPipeException PIPE error occurred.
     */
    void send() throws TcPipeException;
}
