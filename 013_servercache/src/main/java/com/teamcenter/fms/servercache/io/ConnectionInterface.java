package com.teamcenter.fms.servercache.io;

/**
 * Generic interface allowing primary access to any information requested about
 * a connection.
 */
public interface ConnectionInterface {

	/**
	 * The FSC error code resulting from the request.
	 * 
	 * Note: success and generic FMS Server based errors are defined in
	 * FSCConstants
	 * 
	 * @return
	 */
	public int getFscErrorCode();

	/**
	 * The FSC error index resulting from the request.
	 * 
	 * Note: default is defined in FSCConstants
	 * 
	 * @return
	 */
	public int getFscErrorIndex();

	/**
	 * Returns dead links resulting from the request.
	 * 
	 * @return
	 */
	public String getDeadLinks();

	/**
	 * The http status code (200, 404, etc.) of the request
	 * 
	 * @return
	 */
	public int getStatusCode();

	/**
	 * Close the connection
	 */
	public void close();

	/**
	 * Gets an English (invariant) message
	 * 
	 * @return
	 */
	public String getRawStatusMsg();

	/**
	 * Get a translated localized message
	 * 
	 * @return
	 */
	public String getStatusMsg();
}
