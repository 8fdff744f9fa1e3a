package com.teamcenter.fms.clientcache.exception;

public class ServerDownException extends ClientRequestException {

	/**
	 * Serial version UID
	 */
	static final long serialVersionUID = 1L;
	
	/**
	 * Disable the default constructor by making it private; it always throws an Error.
	 */
	@SuppressWarnings("unused")
	private ServerDownException() {
		// A super call is required before the throw; the instance is never completed.
		super(0, null);
		throw new Error("Cannot instatiate ClientRequestException() without required parameters");
	}
	
	/**
	 * The error code is supplied by the caller, not fixed to ERROR_ID_SERVER_DOWN.
	 */
	public ServerDownException(int errorNum, String message) {
		super(errorNum, message);
	}	
}
