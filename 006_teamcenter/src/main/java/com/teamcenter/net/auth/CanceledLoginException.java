/*
 * Unchecked exception for a canceled login; each of its four constructors just passes the message
 * and cause to RuntimeException, so callers need not declare it.
 */
package com.teamcenter.net.auth;

public class CanceledLoginException extends RuntimeException {

	private static final long serialVersionUID = -3872912607057791767L;

	public CanceledLoginException() {
        super();
    }

    public CanceledLoginException(String message) {
        super(message);
    }

    public CanceledLoginException(String message, Throwable cause) {
        super(message, cause);
    }

    public CanceledLoginException(Throwable cause) {
        super(cause);
    }
}
