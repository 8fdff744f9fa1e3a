/*
 * An HttpException whose cause is recorded only once: initCause keeps the first cause it is given,
 * and getCause returns that stored value.
 */
package com.teamcenter.net.proxy.http;

import org.apache.commons.httpclient.HttpException;

public class NonRetryableHttpException extends HttpException {

	private static final long serialVersionUID = 1L;
	private Throwable internalCause = null;
	
	public NonRetryableHttpException(String message) {
		super(message);
	}

	@Override
	public Throwable initCause(Throwable cause) {
		if (internalCause == null) {
			internalCause = cause;
			super.initCause(cause);
		}
		return this;
	}

	@Override
	public Throwable getCause() {
		return internalCause;
	}
}
