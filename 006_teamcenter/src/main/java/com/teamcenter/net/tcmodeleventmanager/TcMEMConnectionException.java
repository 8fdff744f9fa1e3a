package com.teamcenter.net.tcmodeleventmanager;

import com.teamcenter.net.commservice.util.TCCSRequestException;

/**
 * Exception for errors during connection to TCCS
 */

public class TcMEMConnectionException extends TCCSRequestException {
	/**
	 * TCCSRequestException is serializable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for a message and an error number.
	 */
	public TcMEMConnectionException(int errorNum, String message) {
		// The error number is passed unchanged to TCCSRequestException.
		super(errorNum, message);
	}
}
