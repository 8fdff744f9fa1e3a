package com.teamcenter.net.proxy.http;

public class DestinationException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new destination exception with the specified detail message and
     * cause.
     *
     * @param message
     *            the exception detail message
     * @param cause
     *            the <tt>Throwable</tt> that caused this exception; must not be
     *            <tt>null</tt>
     */
    public DestinationException(final String message, final Throwable cause) {
        super(message, cause);
        // Checked after super(), so a null cause raises IllegalArgumentException and no exception
        // without a cause is ever constructed.
        if (cause == null) {
            throw new IllegalArgumentException("Cause may not be null");
        }
    }

}
