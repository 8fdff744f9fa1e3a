package com.teamcenter.tctp.server;

import com.teamcenter.tctp.TctpException;

import java.io.IOException;

/**
 * A handler that receives TCTP requests, processes them, and sends responses.
 * <p>
 * Handler implementations receive the following TCTP requests and pass them to
 * the appropriate method handlers:
 * </p>
 * <ul>
 * <li><code>POST</code> requests to {@link #doPost(TctpServerRequest, TctpServerResponse)}.</li>
 * <li><code>NOTIFY</code> requests to {@link #doNotify(TctpServerRequest)}.</li>
 * <li>Unknown requests (not <code>POST</code> or <code>NOTIFY</code>) receive
 * 501 Not Implemented errors from the server.</li>
 * </ul>
 * <p>
 * Implement this interface to receive the above requests from the server. The
 * handler is responsible for handling each request, including sending error
 * responses for any error conditions. The server will not check the response
 * for errors.
 * </p>
 *
 */
public interface TctpHandler {
    /**
     * Handle a <code>POST</code> request. The handler must send all responses
     * using the provided response. The server will call {@link TctpServerResponse#send}
     * when <code>doPost</code> returns.
     * <p>
     * If an exception is thrown while processing the request, the server will
     * send a 500 error response with the exception message.
     *
     * @param request The incoming request.
     * @param response The response that will be sent to the client. This
     *   response will contain a 200 status code.
     * @throws IOException Thrown to abort response and send an error 500.
     * @throws TctpException Thrown to abort response and send an error 500.
     */
    void doPost(TctpServerRequest request, TctpServerResponse response)
        throws IOException, TctpException;

    /**
     * Handle a <code>NOTIFY</code> request. No response is sent to the client.
     * Any part of the request body not consumed by the handler is discarded
     * by the server once this method returns.
     * <p>
     * NOTIFY requests are fire-and-forget and do not require responses.
     * </p>
     *
     * @param request The incoming request.
     */
    void doNotify(TctpServerRequest request);
}
