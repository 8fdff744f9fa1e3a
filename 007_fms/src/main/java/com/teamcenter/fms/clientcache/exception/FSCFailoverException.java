package com.teamcenter.fms.clientcache.exception;

public class FSCFailoverException extends ClientRequestException {

	/**
	 * Serial version UID
	 */
	static final long serialVersionUID = 1L;
	
	/**
	 * Disable the default constructor by making it private; it always throws an Error.
	 */
	@SuppressWarnings("unused")
	private FSCFailoverException() {
		// A super call must come first in Java, so a dummy call precedes the throw; the throw
		// still prevents any instance from being built.
		super(0, null);
		throw new Error("Cannot instatiate ClientRequestException() without required parameters");
	}
	
	/**
	 * Takes the same code and message rules as the base class, including 0 becoming 608.
	 */
	public FSCFailoverException(int errorNum, String message) {
		super(errorNum, message);
	}
}
