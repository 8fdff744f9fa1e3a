/*
 * Passes its error code and message to ClientRequestException, where a code of 0 becomes
 * ERROR_ID_FCC_DEFAULT (608).
 */
package com.teamcenter.fms.clientcache.exception;

public class NoContentException extends ClientRequestException {
	/**
	 * Serial version UID
	 */
	static final long serialVersionUID = 1L;

	public NoContentException(int errorNum, String message) {
		super(errorNum, message);
	}	
}
