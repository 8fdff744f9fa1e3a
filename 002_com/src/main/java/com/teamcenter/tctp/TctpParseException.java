/*
 * Exception raised when text cannot be parsed, for example by TctpVersion.parse on a malformed
 * version string.
 */
package com.teamcenter.tctp;

/**
 * Signals TCTP message parse error.
 */
public final class TctpParseException
    extends TctpException {

    private static final long serialVersionUID = 1280177818689165058L;

    public TctpParseException() {
    }

    public TctpParseException(
        final String message) {
        super(message);
    }
}
