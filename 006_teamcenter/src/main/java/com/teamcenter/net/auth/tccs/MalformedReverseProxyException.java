package com.teamcenter.net.auth.tccs;

/**
 * This exception is thrown when an unsupported reverse proxy challenge is encountered.
 */
public class MalformedReverseProxyException extends Exception {

    /**
     * Fixed at 1; changing it breaks deserialisation of instances written earlier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new instance of <code>MalformedReverseProxyException</code> without detail message.
     */
    public MalformedReverseProxyException() {
    }

    /**
     * Creates a new instance of <code>MalformedReverseProxyException</code> with an
     * error number and detail message.
     * @param errorNum error number for this exception (not retained)
     * @param message the detail message describing this exception.
     */
    public MalformedReverseProxyException(int errorNum, String message) {
        super(message);
    }

    /**
     * Creates a new instance of <code>MalformedReverseProxyException</code> with detail
     * message.
     * @param message the detail message describing this exception.
     */
    public MalformedReverseProxyException(String message) {
        super(message);
    }

    /**
     * Constructs a new instance of <code>MalformedReverseProxyException</code> with the specified cause.
     * @param cause the root cause of this exception.
     */
    public MalformedReverseProxyException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructs a new instance of <code>MalformedReverseProxyException</code> with detail
     * message and the specified cause.
     * @param message the detail message describing this exception.
     * @param cause the root cause of this exception.
     */
    public MalformedReverseProxyException(String message, Throwable cause) {
        super(message, cause);
    }
}
