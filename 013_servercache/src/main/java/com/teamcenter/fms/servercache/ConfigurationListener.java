package com.teamcenter.fms.servercache;

/**
 * Configuration interface.  Class implementing this interface will be 
 * notified of configuration changes.  Callers to {@link FSCServerContext}
 * may obtain the current configuration information by calling the
 * from within the callback method of a {@link ConfigurationListener}.
 *
 */
public interface ConfigurationListener
{
    /**
     * Method presente to the implementing class when a configuration event 
     * occurs, such as 
     * <LI>Permanent store root directory information has changed.
     * <LI>Disk cache location has changed.
     * <LI>Temporary store root directory information has changed.
     * 
     * @param context the context from which one may extract the new configuration information.
     */
    public void configChanged( FSCServerContext context );
}
