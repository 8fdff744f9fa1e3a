package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.servercache.ConfigurationHelper;
import com.teamcenter.fms.servercache.FSCConfigManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.monitoring.FSCEventMonitoring;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.mld.logging.Log;

import java.util.Map;

/**
 * Common code shared by the coordinated config commands.
 */


public abstract class CoordinatedConfigCommon extends MapCommand
{
	
    public CoordinatedConfigCommon() {throw new UnsupportedOperationException(); }

    public CoordinatedConfigCommon(String cmdString, int minargs, int maxargs) {
       super(cmdString, minargs, maxargs);
    }

    /**
     * This code is common to both the configreload and the rollback code.
     * It recreates the current configuration on the fly 
     * (parsing and checking for any errors), and then copies over the current
     * config.  
     *
     * @param results
     *
     * @param fscReq - FSCRequestContext
     *
     */
    protected void configReload(Map results, FSCRequestContext fscReq)
    {
	// Writes go to the admin logger, unlike the other commands here, which use getLogger.
	Log adminLogger = getAdminLogger();
	getLogWrapper();

	writeNVStartHash(results, fscReq);

	if (adminLogger.isInfo())
	{
	    adminLogger.info( "Configuration reload attempt. ");
	    String logMsg =  "Initial configuration hash: " + 
		fscReq.getFSCConfig().getConfigMD5();
	    adminLogger.info(logMsg);
	}

	try
	{

	    // Generate a new fscConfig.  If there are any errors in the config,
	    // this call throws an exception, which is then returned back to the client.

	    FSCConfiguration newConfig = FSCConfigManager.getConfig();
		
	    // Load balancer settings are inherited only for this server's own FSC; a null result from
	    // getFSC here raises NullPointerException, which no catch below handles.
	    newConfig.getFSC(fscReq.localFSCID).inheritLoadBalancerConfig(newConfig);

	    // Validate the filestore locations of the new configuration.
	    // Throws ConfigurationException if any filestore location issues are detected.
	    newConfig.validateFilestoreLocations(getAdminLogWrapper(), FSCEventMonitoring.FSC_EVENT);

	    // Copy over the config fields now that the configuration
	    // is correct.
	    ConfigurationHelper.updateCurrentConfig(newConfig);
	    
	    if (adminLogger.isInfo())
	    {
		String logMsg =  "Configuration reload successful. ";

		adminLogger.info( "Configuration reload successful. ");
	    }
		    
	    writeNVStatusOK(results);
	}
	catch (ConfigurationException ce)
	{
	    FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_CONFIGURATION_EXCEPTION;
	    writeNVStatusFail (results, specificErrorInfo, ce.getLocalizableMsg());

	    if (adminLogger.isError())
		adminLogger.error( "ConfigurationException reloading configuration: " + ce.getLogMsg(), ce);
	}
	catch (FMSException e)
	{
	    FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
	    writeNVStatusFail (results, specificErrorInfo, 
			       specificErrorInfo.getLocalizableMsg(e.getMessage()));

	    if (adminLogger.isError())
		adminLogger.error("FMSException reloading configuration: " + e.getMessage(), e);
	}
	finally {
            if (adminLogger.isInfo()) {
                // The final hash is read from the latest request context, not fscReq, so after a
                // successful reload it shows the new configuration.
                String endHash = ConfigurationHelper.getLatestFSCRequestContext().getFSCConfig().getConfigMD5();
                String logMsg = "Final configuration hash: " + endHash;
                adminLogger.info(logMsg);
            }
            // The end hash is written on success, failure and unchecked exceptions alike, so every
            // response is closed.
            writeNVEndHash(results);
        }
    }

}
