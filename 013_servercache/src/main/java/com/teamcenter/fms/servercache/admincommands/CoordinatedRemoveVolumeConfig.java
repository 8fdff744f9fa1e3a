package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.FMSEnterprise;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.servercache.FSCConfigManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCErrorInfo2;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

/**
 * Admin command to remove a volume from the configuration and write an updated configuration file.
 */
public class CoordinatedRemoveVolumeConfig extends RemoveVolumeCommon
{
  
  public CoordinatedRemoveVolumeConfig()
  {
    // argName, minExpectedArgs, maxExpectedArgs
    super("nvresult/config/removevolumeconfig/nvargs", 1, 3);
  }

  /**
   * Provide an implementation of the handleArgs() method in subclasses of AdminCommand
   * @param args
   * @param results Map that receives outputs from the admin command execution
   * @param fscReq
   */
  @Override
  public void handleArgs(List args, Map results, FSCRequestContext fscReq)
  {
    Map mapParams = parseArgs(args);
    removeVolumeFromConfig(mapParams, results, fscReq);
  }
	
	/**
	 * Execute removevolume on this local FSC using the specified enterprise ID and volume ID.
	 * @param mapParams Map of name-value pairs necessary for this command
	 * @param results Map that receives outputs from the admin command execution
	 * @param fscReq
	 */
	private void removeVolumeFromConfig(Map mapParams, Map results, FSCRequestContext fscReq)
	{
	  Log logger = getLogger();
	  
	  String volumeId = (String)mapParams.get("volumeid");
	  String entId = (String)mapParams.get("enterpriseid");
	  // With no "enterpriseid", the local site ID is used. This default is set before argument
	  // validation.
	  if (entId == null) entId = fscReq.localSiteID;
	  
	  if (!checkForRequiredArgs(mapParams))
	  {        
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
			writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams));
			if (logger.isError()) {
				  String logmsg = "Missing or invalid arguments for command: "
										+ getCmdStr() + mapParams;
				  logger.error(logmsg);
				}
			return;
		}

		// The start hash is written before validation, so it is present in the results even if a
		// later step fails.
		writeNVStartHash(results, fscReq);

		if (logger.isInfo()) {
			  String logMsg = "removevolume attempt: " + mapParams;
			  logger.info(logMsg);
			}
		
		// Validate the specified volume against the configuration
	  try
    {
      // Throws ConfigurationException when the volume is not in the configuration for this
      // enterprise. The failure is reported before any enterprise state is read.
      fscReq.getFSCConfig().validateVolumeInConfig(volumeId, entId);
    }
    catch (ConfigurationException ce)
    {
      FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_CONFIGURATION_EXCEPTION;
      writeNVStatusFail(results, specificErrorInfo, ce.getLocalizableMsg());
      if (logger.isError()) {
			  String logmsg = "ConfigurationException during removevolume: " + ce.getLogMsg();
        logger.error(logmsg, ce);
			}
      return;
    } 

    // Verify that the enterprise is in the normal volume state.
    FMSEnterprise ent = fscReq.getFSCConfig().getEnterpriseByID(entId);
    // Removal is refused while the enterprise is in any non-normal volume state.
    if (!ent.isInNormalVolumeState())
    {
      FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_ENTERPRISE_NOT_IN_NORMAL_MODE_2;
      writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(entId, "removevolume"));
      if (logger.isError()) {
			  String logmsg = "Enterprise '" + entId + " is in non-normal volume state; "
			                    + "removevolume" + " operation aborted.";
				logger.error(logmsg);
			}
      return;
    }
		// Remove the volume from the configuration:
    try
    {
      // Get the master (current) configuration.
      FSCConfiguration tempConfig = FSCConfigManager.getConfig();
      if (logger.isInfo()) {
				String logMsg = "Initial configuration hash: " + tempConfig.getConfigMD5();
        logger.info(logMsg);
			}
      
      // Remove the volume: returns only if successful.
      tempConfig.removeVolume(volumeId, entId);
      
      // Back up the current master configuration.
      FSCConfigManager.backupMasterConfig(tempConfig, true);
      
      String updatedConfigPath = FSCConfigManager.getUpdatedConfigPath();
      String updatedConfigMD5 = tempConfig.getConfigFileMD5(updatedConfigPath, getLogWrapper());
      if (logger.isInfo()) {
				String logMsg = "Updated configuration hash: " + updatedConfigMD5;
        logger.info(logMsg);
			}
      
      // Find the "-updated-" tag and replace it with the new hash:
      String updatedtag = "-updated-";
      // indexOf is -1 if the tag is absent, which would make the substring arithmetic wrong. The
      // path is assumed to contain "-updated-".
      int indx = updatedConfigPath.indexOf(updatedtag);
      // Keeps the leading and trailing dashes and replaces only "updated" with the hash. For
      // example, "cfg-updated-x.xml" becomes "cfg-<md5>-x.xml".
      String newConfigPath = updatedConfigPath.substring(0, indx+1) + updatedConfigMD5 +
        updatedConfigPath.substring(indx + updatedtag.length() - 1);

      // Rename the updated file to hold the new MD5:
      File originalConfigFile = new File(updatedConfigPath);
      File renamedConfigFile = new File(newConfigPath);
      // Deleting first matters because renameTo may fail when the target already exists, for
      // example when the same content hashes to an existing name.
      renamedConfigFile.delete(); // Remove file if it already exists
      if (!originalConfigFile.renameTo(renamedConfigFile))
      {
        FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_CREATING_NEW_CONFIGURATION_FILE;
        writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(newConfigPath));
        if (logger.isError()) {
					String logmsg = "New config file rename failed: " + newConfigPath;
          logger.error(logmsg);
				}
        return;
      }
      
      // All successful
      if (logger.isInfo()) {
				String logMsg = "Remove volume complete, new config file: " + newConfigPath;
        logger.info(logMsg);
			}

    	// The hash returned to the caller is the one embedded in the new file name.
    	writeNVPair(results, "newhash", updatedConfigMD5);
		  //set the ending status value
		  writeNVStatusOK(results);
    }
    catch (ConfigurationException ce)
    {
      FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_CONFIGURATION_EXCEPTION;
      writeNVStatusFail(results, specificErrorInfo, ce.getLocalizableMsg());
      if (logger.isError()) {
			  String logmsg = "ConfigurationException reloading configuration: " + ce.getLogMsg();
        logger.error(logmsg, ce);
			}
      return;
    }
    catch (FMSException e)
    {
      FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
			writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(e.getMessage()));
			if (logger.isError()) {
			  String logmsg = "FMSException reloading configuration: " + e.getMessage();
			  logger.error(logmsg, e);
			}
			return;
    }
    catch (FileNotFoundException e)
    {
      FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_CREATING_NEW_CONFIGURATION_FILE;
      writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(e.getMessage()));
      if (logger.isError()) {
			  String logmsg = "FileNotFoundException creating new configuration file:" + e.getMessage();
        logger.error(logmsg, e);
			}
      return;
    }
	}

}
