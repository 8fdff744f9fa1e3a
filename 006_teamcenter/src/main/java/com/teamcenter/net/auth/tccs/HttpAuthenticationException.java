package com.teamcenter.net.auth.tccs;

import org.apache.commons.httpclient.auth.CredentialsNotAvailableException;

/**
 * Thrown when an HTTP server (not a forward proxy) asks for authentication that TCCS may not
 * answer, or when a reverse proxy answers with 401.
 */
public class HttpAuthenticationException extends CredentialsNotAvailableException
{
	private static final long serialVersionUID = 1L;

	/**
	 * As a CredentialsNotAvailableException, it is caught by commons-httpclient code that handles
	 * that type.
	 */
	public HttpAuthenticationException()
	{
		super();
	}

	public HttpAuthenticationException(String message)
	{
		super(message);
	}
}
