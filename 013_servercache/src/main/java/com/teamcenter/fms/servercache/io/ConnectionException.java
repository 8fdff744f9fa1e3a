package com.teamcenter.fms.servercache.io;

/**
 * An exception that has a connection attached
 */
public abstract class ConnectionException extends Exception {

	private final ConnectionInterface connectionInterace;
	static final long serialVersionUID = 1;

	public ConnectionException(ConnectionInterface aConnectionInterface) {
		this.connectionInterace = aConnectionInterface;
	}

	/**
	 * Get the attached connection
	 * 
	 * @return the attached connection
	 */
	public ConnectionInterface getConnection() {
		return connectionInterace;
	}

	/**
	 * Get the translated status message of the attached connection
	 */
	public String getLocalizableMessage() {
		// Fails with NullPointerException if the exception was built with a null connection.
		return connectionInterace.getStatusMsg();
	}
}
