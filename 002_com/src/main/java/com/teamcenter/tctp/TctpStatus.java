package com.teamcenter.tctp;

/**
 * TCTP protocol status codes.
 * <p>
 * TCTP server should return any of the following status code if there is any
 * problem processing the TCTP request.
 * <p>
 * TCTP has adopted HTTP 1.1 status code semantics.
 */
public enum TctpStatus {

    /* [SUCCESSFUL 2xx] */

    /**
     * The request has succeeded. The information returned with the response is
     * dependent on the method used in the request as follows:
     * <ul>
     * <li>PUT, POST - The response should contain an entity describing or resulting
     * from the action.</li>
     * </ul>
     */
    SC_OK(200, "OK"),

    /* [CLIENT ERROR 4xx] */

    /**
     * The request could not be understood by the server due to malformed
     * syntax. The client should not repeat the request without modifications.
     */
    SC_BAD_REQUEST(400, "Bad Request"),

    /** The server has not found anything matching the request. */
    SC_NOT_FOUND(404, "Not Found"),

    /** The method specified in the request is not allowed. */
    SC_METHOD_NOT_ALLOWED(405, "Method Not Allowed"),

    /**
     * The client did not produce a request within the time that the server was
     * prepared to wait. The client may repeat the request without modifications
     * at any later time.
     */
    SC_REQUEST_TIMEOUT(408, "Request Timeout"),

    /**
     * The request message does not include a Content-Length header field.
     */
    SC_LENGTH_REQUIRED(411, "Length Required"),

    /**
     * The server is refusing to process a request because the request message is longer
     * than the server is willing or able to process. The server may close the
     * connection to prevent the client from continuing the request.
     */
    SC_REQUEST_TOO_LONG(413, "Request Too Long"),

    /**
     * The server is refusing to service the request because the Resource-ID is
     * longer than the server is willing to interpret. This can only occur when
     * the client sends excessive data to the server as part of a query request.
     */
    SC_RESOURCE_ID_TOO_LONG(414, "Resource-ID Too Long"),

    /* [SERVER ERROR 5xx] */

    /**
     * The server encountered an unexpected condition which prevented it from
     * fulfilling the request.
     */
    SC_INTERNAL_SERVER_ERROR(500, "Internal Server Error"),

    /**
     * The server does not support the functionality required to fulfill the
     * request.
     */
    SC_NOT_IMPLEMENTED(501, "Not Implemented"),

    /** The server does not support, or refuses to support, the TCTP version */
    SC_TCTP_VERSION_NOT_SUPPORTED(505, "Tctp Version Not Supported");

    /** Status code (value). */
    private int code;

    /** Status reason. */
    private String reason;

    /**
     * Creates new instance of this class with the given status
     * <tt>code</tt> and status <tt>reason</tt>.
     *
     * @param code status code
     * @param reason status reason
     */
    TctpStatus(
        final int code,
        final String reason) {
        // Restricts codes to the range 200 to 599, which means the 2xx through 5xx classes.
        if (code < 200 || code >= 600) {
            throw new IllegalArgumentException("Unknown category for status code: " + code + ".");
        }
        if (reason == null) {
            throw new IllegalArgumentException("Status code phrase may not be null.");
        }
        this.code = code;
        this.reason = reason;
    }

    /**
     * @return status code.
     */
    public final int getCode() {
        return this.code;
    }

    /**
     * @return status reason.
     */
    public final String getReason() {
        return this.reason;
    }

    public static final TctpStatus getTctpStatus(
        final int code) {
        // Performs a linear scan over the constants. This is fine for about a dozen entries.
        for (final TctpStatus status : TctpStatus.values()) {
            if (code == status.getCode()) {
                return status;
            }
        }
        // A code outside the enum, even a valid-looking one such as 201, throws an exception
        // instead of returning null.
        throw new IllegalArgumentException("Unknown category for status code: " + code + ".");
    }

    @Override
    public String toString() {
        // Produces the status-line form, for example "404 Not Found".
        return Integer.toString(getCode()) + ' ' + getReason();
    }
}
