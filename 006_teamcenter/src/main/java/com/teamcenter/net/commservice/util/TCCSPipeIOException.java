package com.teamcenter.net.commservice.util;

/**
 * An exception that is thrown when there is an I/O error on a TCCS pipe.
 */
public class TCCSPipeIOException extends TCCSException {
	
	static final long serialVersionUID = 1L;
	
	/**
	 * Extends TCCSException, so handlers for the generic type also catch pipe errors.
	 */
	public TCCSPipeIOException(String s) {
		super(s);
	}
}
