package com.teamcenter.net.tcmodeleventmanager;

import com.teamcenter.net.commservice.util.TCCSRequestException;

/**
 * Exceptions caused by Model Event Manager processing .
 * 
 */

public class TcMEMException extends TCCSRequestException {
	private static final long serialVersionUID = 1L;
	// TODO: setup TcMEM exception error numbers
	/**
	 * TcMEM has not been inititalised properly.
	 */
	public static final int ERROR_ID_APP_NOT_INITIALIZED = 1008;

	/**
	 * Constructor for a message and an error number.
	 */
	public TcMEMException(int errorNum, String message) {
		// Same shape as the other TcMEM exceptions: an error number plus a message.
		super(errorNum, message);
	}
}
