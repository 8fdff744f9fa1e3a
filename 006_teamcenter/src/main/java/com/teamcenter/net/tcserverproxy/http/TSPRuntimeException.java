/*
 * Passes an error number and message, with an optional cause, straight to the matching
 * TCCSRequestException constructors, and adds no state or behavior of its own.
 */
package com.teamcenter.net.tcserverproxy.http;

import com.teamcenter.net.commservice.util.TCCSRequestException;

/**
 * Request exception carrying an error number.
 */
public class TSPRuntimeException extends TCCSRequestException {

	private static final long serialVersionUID = 1L;

	public TSPRuntimeException(int errorNum, String message) {
		super(errorNum, message);
	}

	public TSPRuntimeException(int errorNum, String message, Throwable cause) {
		super(errorNum, message, cause);
	}
}
