/*
 * Checked request failure that pairs a message and an optional cause with an integer error code,
 * which getErrorCode reads back. The public constants name known codes, and getMsgId turns any
 * code into a message key.
 */
package com.teamcenter.net.commservice.util;

/**
 * A generic TCCS-specific exception for a rejected request, carrying an error code.
 */
public class TCCSRequestException extends TCCSException {
	
	static final long serialVersionUID = 1L;
	
	public static final int ERROR_ID_BAD_MESSAGE_TYPE = 100;
	public static final int ERROR_ID_OUT_OF_SEQUENCE = 106;
	public static final int ERROR_ID_BUFFER_ERROR = 108;
	public static final int ERROR_ID_VERSION = 111;
	public static final int ERROR_ID_WRONG_TCCS_CONFIG_PATH = 112;
	public static final int ERROR_ID_NETWORK_ERROR = 207;
	public static final int ERROR_ID_CANCELLED = 409;
	public static final int ERROR_ID_CALLBACK_FAILED = 600;
	public static final int ERROR_ID_NOT_IMPLEMENTED = 602;
	public static final int ERROR_ID_CLIENT_CONNECTION = 603;
	public static final int ERROR_ID_GENERAL_ERROR = 608;
	public static final int ERROR_ID_RUNTIME_HTTP = 609;
	public static final int ERROR_ID_COMM_ERROR = 701;
	public static final int ERROR_ID_CONN_ERROR = 702;
	public static final int ERROR_ID_PROTOCOL = 703;
	public static final int ERROR_ID_PROTOCOL_CAUSE = 704;
	public static final int ERROR_ID_INTERNAL_ERROR = 705;
	public static final int HTTP_CONNECTION_ERROR = 706;
	public static final int HTTP_UNEXPECTED_RESPONSE_ERROR = 707;
	public static final int ENVIRONMENT_LOOKUP_ERROR = 708;
	public static final int ENVIRONMENT_TCSERVER_ERROR = 709;

	public static final int ERROR_ID_TCCS_SOFT_SHUTDOWN_REJECTED = 801;
	
	/**
	 * Set only by the constructors and never changed afterward. It need not be one of the
	 * constants above.
	 */
	private int errorCode;
	
	public TCCSRequestException(int errorNum, String message) {
		super(message);
		errorCode = errorNum;
	}
	
	public TCCSRequestException(int errorNum, String message, Throwable cause) {
		super(message, cause);
		errorCode = errorNum;
	}
	
	public int getErrorCode() {
		return errorCode;
	}
	
	/**
	 * Example: getMsgId(ERROR_ID_VERSION) returns "exception_111". A key is built for any int,
	 * including codes that have no constant.
	 */
	public static String getMsgId(int i) {
		return "exception_" + Integer.toString(i);
	}
}
