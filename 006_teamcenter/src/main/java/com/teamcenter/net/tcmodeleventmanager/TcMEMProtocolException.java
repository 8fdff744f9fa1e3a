package com.teamcenter.net.tcmodeleventmanager;

import com.teamcenter.net.commservice.util.TCCSRequestException;

/**
 * Exception for a protocol error.
 */

public class TcMEMProtocolException extends TCCSRequestException {
	/**
	 * TCCSRequestException is serializable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for a message and an error number.
	 */
	public TcMEMProtocolException(int errorNum, String message) {
		// Used for code 701 when the response stream cannot be obtained.
		super(errorNum, message);
	}

}
