package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.servercache.FSCConfigManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.monitoring.FSCEventMonitoring;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

/**
 * Add a new Original Volume to a Filestore Group.  The new volume is also added
 * to the FSC which owns the Filestore Group.
 */

public class CoordinatedAddVolume extends AddVolumeCommon
{

	/**
	 * Coordinated ARGS: enterpriseid filestoregroupid volumeid root
	 * NVRESULT Args: fscid filestoregroupid loadbalancerid
	 * Minimum 3 args, Max of 4
	 */
    public CoordinatedAddVolume()
    {
        // Between three and four arguments are accepted, so enterpriseid may be omitted and then
        // falls back to the local site id.
        super("nvresult/config/addvolume/nvargs", 3, 4); 
    }

	/**
	 * @see com.teamcenter.fms.servercache.admincommands.AdminCommand#handleArgs(java.util.List, java.util.Map, com.teamcenter.fms.servercache.FSCRequestContext)
	 */

    public void handleArgs(List args, Map results, FSCRequestContext fscReq)
    {

	addVolume(parseArgs(args), results, fscReq);
    }

    /**
     * Add volume into the coordinated FMS config.
     *
     * @param mapParams - map of command parameters
     *
     * @param results
     * 
     * @param fscReq - FSCRequestContext
     *
     */
    private void addVolume(Map mapParams, Map results, FSCRequestContext fscReq)
    {
	Log logger = getLogger();
	String fscId = (String) mapParams.get("fscid");
	String root = (String) mapParams.get("root");
	String filestoreGroupId = (String) mapParams.get("filestoregroupid");
	String loadBalancerId = (String) mapParams.get("loadbalancerid");
	String volumeId = (String) mapParams.get("volumeid");
	String entId = (String) mapParams.get("enterpriseid");

	// A missing enterpriseid defaults to this server's own site, so the volume lands in the local
	// enterprise.
	if (entId == null) entId = fscReq.localSiteID;

	if (!checkForRequiredArgs(mapParams, false))  // Not a recovery.
	{
	    FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
	    writeNVStatusFail (results, specificErrorInfo, 
			       specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams));

	    if (logger.isError())
		logger.error( "Missing or invalid arguments for command: " + getCmdStr() + mapParams);
	    return;
	}

	// The starting hash is written before any change, so even a later failure reports which
	// configuration the attempt began from.
	writeNVStartHash(results, fscReq);

	if (logger.isInfo()) logger.info( "addvolume attempt: " + mapParams);

	try
	{

	    // Edits apply to a freshly built configuration rather than the running one; nothing goes
	    // live here, only the master file and the renamed copy change.
	    FSCConfiguration tempConfig = FSCConfigManager.getConfig();
	    if (logger.isInfo()) logger.info( "Initial configuration hash: " + tempConfig.getConfigMD5());

	    //Add new volume to FMS configuration.
	    tempConfig.updateConfigWithNewVolume(entId,
						 fscId,
						 filestoreGroupId,
						 loadBalancerId,
						 volumeId,
						 root);
            
	    // Validate the filestore locations of the updated configuration.
	    // Throws ConfigurationException if any filestore location issues are detected.
	    tempConfig.validateFilestoreLocations(getAdminLogWrapper(), FSCEventMonitoring.FSC_EVENT);


	    //Update master config with new volume.	    
	    FSCConfigManager.backupMasterConfig(tempConfig, true);

	    // Rename new config file based on MD5 of the contents to avoid collision
	    String updatedConfigPath = FSCConfigManager.getUpdatedConfigPath();

	    // Calculate MD5 of config, and put in place-holder area in name.
	    String updatedConfigMD5 = tempConfig.getConfigFileMD5(updatedConfigPath, getLogWrapper());
	    if (logger.isInfo())
		logger.info("Updated configuration hash: " + updatedConfigMD5);

	    String updatedtag = "-updated-";
	    // The "-updated-" tag must appear in the path; if it is absent indexOf returns -1 and the
	    // substring calls build a wrong path.
	    int indx = updatedConfigPath.indexOf(updatedtag);
	    // Keeps the leading and trailing dashes of the tag and puts the hash between them, e.g.
	    // "fms-updated-x.xml" with hash abc becomes "fms-abc-x.xml".
	    String newConfigPath = updatedConfigPath.substring(0, indx + 1) + updatedConfigMD5 + 
		updatedConfigPath.substring(indx + updatedtag.length() - 1);

	    File originalConfigFile = new File(updatedConfigPath);
	    File renamedConfigFile = new File(newConfigPath);
	    // An earlier file with the same hash is removed first, because renameTo may fail when the
	    // target exists.
	    renamedConfigFile.delete();

	    // A failed rename leaves the master backup already written but reports failure, and no new
	    // hash goes back to the client.
	    if (!originalConfigFile.renameTo(renamedConfigFile))
	    {
		FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_CREATING_NEW_CONFIGURATION_FILE;
		writeNVStatusFail (results, specificErrorInfo, 
				   specificErrorInfo.getLocalizableMsg(newConfigPath));

		if (logger.isError()) 
		    logger.error( "New config file rename failed: " + newConfigPath);
		return;
	    }

	    if (logger.isInfo()) logger.info( "Add volume complete, new config file: " + newConfigPath);
	    
	    //Publish hashcode value back to client.
	    writeNVPair(results, "newhash", updatedConfigMD5);
	    writeNVStatusOK(results);
	}
	catch (ConfigurationException ce)
	{
	    FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_CONFIGURATION_EXCEPTION;
	    writeNVStatusFail (results, specificErrorInfo, ce.getLocalizableMsg());

	    if (logger.isError())
		logger.error( "ConfigurationException reloading configuration: " + ce.getLogMsg(), ce);
	}
	catch (FMSException e)
	{
	    FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
	    writeNVStatusFail (results, specificErrorInfo, 
			       specificErrorInfo.getLocalizableMsg(e.getMessage()));	    if (logger.isError())
		logger.error("FMSException reloading configuration: " + e.getMessage(), e);
	}

	catch (FileNotFoundException e)
	{
	    FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_CREATING_NEW_CONFIGURATION_FILE;
	    writeNVStatusFail (results, specificErrorInfo, 
			  specificErrorInfo.getLocalizableMsg(e.getMessage()));
	    
	    if (logger.isError())
		logger.error( "FileNotFoundException creating new configuration file:" + e.getMessage(), e);
	}
    }


}
