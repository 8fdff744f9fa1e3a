/*
 * Exception that always carries error code ERROR_ID_CLIENT_CONNECTION (603) along with the
 * caller's message.
 */
package com.teamcenter.fms.clientcache.exception;

public class ClientException extends ClientRequestException {

    static final long serialVersionUID = 1L;
	
    public ClientException(String msg) {
		super(ERROR_ID_CLIENT_CONNECTION, msg);
	}
}
