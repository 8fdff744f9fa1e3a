package com.teamcenter.net.commservice;

/**
 * 
 * TCCS applications must implement this interface.
 * 
 *
 */
public interface InterfaceTCCSApp {
	
	/**
	 * TCCS container might call this method to know if the application is currently
	 * idle, for example if it needs to shutdown the application to reclaim resources.
	 * Return true if the application is ready to be shutdown, false otherwise. 
	 * Note that this method might be called even before the application has been started.
	 * 
	 */
	public boolean isIdle();
	
	/**
	 * TCCS core calls this method to determine if the application has completed
	 * its startup processing. It might be called multiple times while the application
	 * is still starting.
	 * This method must return true if the application has started correctly, false otherwise.
	 * 
	 */
	public boolean isRunning();
	
	/**
	 * TCCS container might call this method to inform the application that the container shutdown is in progress.
	 * The application should stop any threads that it has started and clean up its resources.
	 * 
	 */
	public void exitTCCSApp();
	
}
