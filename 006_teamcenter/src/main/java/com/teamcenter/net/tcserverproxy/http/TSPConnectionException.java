package com.teamcenter.net.tcserverproxy.http;

import com.teamcenter.net.commservice.util.TCCSRequestException;

/**
 * An exception caused by communication failure between the Server Proxy Service
 * and a client. Examples include peer disconnect and failure to access socket
 * output stream.
 * 
 */
public class TSPConnectionException extends TCCSRequestException
{
	private static final long serialVersionUID = 1L;

	/**
	 * Carries an error code alongside the message so callers can report the connection failure by
	 * code.
	 */
	public TSPConnectionException(int errorCode, final String msg)
	{
		super(errorCode, msg);
	}
	
	/**
	 * Keeps the underlying socket or stream failure as the cause.
	 */
	public TSPConnectionException(int errorCode, final String msg, final Throwable t)
	{
		super(errorCode, msg, t);
	}
}
