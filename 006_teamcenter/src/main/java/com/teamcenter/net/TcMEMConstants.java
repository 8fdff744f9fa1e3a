package com.teamcenter.net;

/**
 * This interface defines the constants and operation names used by TcModelEventManager.
 * 
 *
 */
public interface TcMEMConstants { 
    	
	/**
	 * @name Enums defining the types of ModelObjects that could be passed to clients.
	 * @{
	 */
	/**
	 * Indicates that the ModelObject was created by TCServer.
	 */
	public static final int TCMEM_CREATED_OBJECT =	1;
	/**
	 * Indicates that one or more properties of the ModelObject was modified TCServer code.
	 */
	public static final int TCMEM_UPDATED_OBJECT =	2;
	/**
	 * Indicates that the ModelObject was deleted by TCServer code.
	 */
	public static final int TCMEM_DELETED_OBJECT =	3;
	/**
	 * Indicates that the data (in some custom format) is transferred that is longer a ModelObject.
	 */
	public static final int TCMEM_DATA_OBJECT =		4;
	/** @} */
	
	/**
	 * @name Operation-names supported by TcModelEventManager
	 * @{
	 */	
	/** 
	 * Register a TcMEMClient with TcModelEventManager.
	 */	
	public static final String TCMEM_OPERATION_REGISTER 	= "registerClient";
	/**
	 * Unregister a TcMEMClient from TcModelEventManager.
	 */
	public static final String TCMEM_OPERATION_UNREGISTER	= "unregisterClient";
	/**
	 * Retrieve list of objects, data and properties sent or received
	 * by the TcMEMClient to or from other applications that share it with.
	 */
	public static final String TCMEM_OPERATION_GETEVENTS	= "getEvents";
	/**
	 * Send this TcMEMClient's list of modified-ModelObjects and any properties added by it
	 * with other applications that share this client.
	 */
	public static final String TCMEM_OPERATION_PUTEVENTS	= "putEvents";
	/**
	 * Retrieve the current status about TcModelEventManager.
	 */
	public static final String TCMEM_OPERATION_GETSTATUS	= "getStatus";
	/**
	 * Retreive a list of applications sharing event-sharing with this client.
	 */
	public static final String TCMEM_OPERATION_GETCLIENTS   = "getSharedClients";
	/** @} */
}
