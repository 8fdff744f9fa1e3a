package com.teamcenter.net.commservice.util;

/**
 * An exception that is thrown when there is an incorrect entry in the TCCS configuration.
 */
public class TCCSConfigurationException extends Exception {
	
	static final long serialVersionUID = 1L;
	
	/**
	 * This is a checked exception, so callers reading the configuration must handle or declare it.
	 */
	public TCCSConfigurationException(String mes) {
		super(mes);
	}
}
