/*
 * Wraps a client-side stream failure and records a monitoring event with the cause's message as
 * soon as it is built.
 */
package com.teamcenter.fms.servercache.io;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.monitoring.FSCEventMonitoring;

public class ClientStreamException extends Exception {
	static final long serialVersionUID = 1;

	public ClientStreamException(Throwable t) {
		super(t);
		FSCEventMonitoring.addEvent(
				FSCConstants.ERROR_CLIENT_CLOSED_CONNECTION_ERROR_CODE.errorCode,
				t.getMessage());
	}
	public FSCErrorInfo getErrorInfo() {
		// Returns the same fixed error info whatever the wrapped cause.
		return FSCConstants.ERROR_CLIENT_STREAM_EXCEPTION_1;
	}
}
