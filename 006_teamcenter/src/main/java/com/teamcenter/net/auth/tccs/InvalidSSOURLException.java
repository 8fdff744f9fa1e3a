package com.teamcenter.net.auth.tccs;

/**
 * A checked exception whose constructors mirror those of Exception. The extra errorNum argument is
 * ignored.
 */
public class InvalidSSOURLException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
     * Create an exception with no message string.
     */
    public InvalidSSOURLException() {
    }

    /**
     * Create an exception with the given message string.
     * @param errorNum error number (not used)
     * @param message message string.
     */
    public InvalidSSOURLException(int errorNum, String message) {
        // errorNum is discarded, and only the message is kept.
        super(message);
    }

    public InvalidSSOURLException(String message) {
        super(message);
    }

    /**
     * Construct exception with given cause.
     * @param cause - parent exception.
     */
    public InvalidSSOURLException(Throwable cause) {
        super(cause);
    }

    /**
     * Construct exception with given error string and cause.
     * @param s message string
     * @param cause - parent exception
     */
    public InvalidSSOURLException(String s, Throwable cause) {
        super(s, cause);
    }
}
