package com.teamcenter.net.commservice;

/**
 * This interface must be implemented by the TCCS core container object.
 * TCCS applications have access to this interface, and might use it to check the 
 * container status and help coordinate shutdown of all applications.
 * 
 *
 */
public interface InterfaceTCCSContainer 
{
	
	/**
	 * Forces the container to exit.
	 */
	public void forceExit();

	/**
	 * This method initiates the TCCS shutdown procedure. Applications might request that TCCS be shutdown by
	 * calling this method, for example on a fatal condition where it is not worth keeping the container running.
	 */
	public void shutdown();
	
	/**
	 * Return true if the container is currently considered idle, false otherwise.
	 * 
	 */
	public boolean isIdle();
	
	/**
	 * Stops all currently active application instances.
	 *
	 * @return - true if all apps are stopped, false otherwise.
	 */
	public boolean stopAllApplicationsCompletely();
}
