/*
 * Checked base exception carrying a message and optionally a cause, extended by the pipe and
 * request exceptions.
 */
package com.teamcenter.net.commservice.util;

/**
 * A generic TCCS-specific exception.
 */
public class TCCSException extends Exception {
	
	static final long serialVersionUID = 1L;
	
	public TCCSException(String message) {
		super(message);
	}
	
	public TCCSException(String message, Throwable cause) {
		super(message, cause);
	}
}
