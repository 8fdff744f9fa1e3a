package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.Volume;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCErrorInfo2;
import com.teamcenter.fms.servercache.FSCErrorInfo3;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Admin command to remove the root directory of a volume. The directory is only
 * removed if the volume is empty.
 */
public class CoordinatedRemoveVolumeDir extends RemoveVolumeCommon
{
  
  /**
   * Allows 1 to 3 arguments. The enterprise ID is optional and defaults to the local site.
   */
  public CoordinatedRemoveVolumeDir()
  {
    // argName, minExpectedArgs, maxExpectedArgs
    super("nvresult/config/removevolumedir/nvargs", 1, 3);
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
    removeVolumeDir(mapParams, results, fscReq);
  }
	
	/**
	 * Execute removevolume on this local FSC using the specified enterprise ID and volume ID.
	 * @param mapParams Map of name-value pairs necessary for this command
	 * @param results Map that receives outputs from the admin command execution
	 * @param fscReq
	 */
	private void removeVolumeDir(Map mapParams, Map results, FSCRequestContext fscReq)
	{
	  Log logger = getLogger();
	  
	  String volumeId = (String)mapParams.get("volumeid");
	  String entId = (String)mapParams.get("enterpriseid");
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

		if (logger.isInfo()) {
			  String logMsg = "removevolume attempt: " + mapParams;
			  logger.info(logMsg);
			}
		
		// Validate the specified volume against the configuration
	  try
    {
      // Validating the volume against the enterprise configuration comes first. Only then is the
      // volume looked up among the volumes of this FSC.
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
    
    Volume volumeToRemove = fscReq.localFSC.volumes.get(volumeId);
    if (volumeToRemove == null) // Volume is not known on this FSC
    {
      FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_VOLUME_NOT_ON_FSC_2;
      writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(volumeId, fscReq.localFSCID));
      if (logger.isError()) {
        String logmsg = "removevolume Error: Cannot find volume '" + volumeId + "' on FSC '" + fscReq.localFSCID + "'";
        logger.error(logmsg);
      }
      return;
    }
    
    File volumeDir = volumeToRemove.getRootFile();
    // A root directory that is already missing is treated as success, so repeating the command is
    // harmless.
    if (volumeDir.exists()) // Make sure it is empty
    {
      // Any file count above zero blocks deletion, and the count is reported back to the caller.
      long fileCount = volumeToRemove.getTotalFileCount(false);
      if (fileCount > 0)
      { // Log error -- Volume is not empty
        FSCErrorInfo3 specificErrorInfo = FSCConstants.ERROR_VOLUME_NOT_EMPTY_3;
        writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(volumeDir.toString(), volumeId, String.valueOf(fileCount)));
        if (logger.isError()) {
          String logmsg = "removevolume Error: Root directory (" + volumeDir.toString() +
            ") for volume '" + volumeId + "' is not empty. " + fileCount + " files found.";
          logger.error(logmsg);
        }
        return;
      }
      
      // The volume is empty; if the root directory still cannot be removed, report it.
      if (!volumeToRemove.deleteRootDirectory())
      {
        FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_VOLUME_NOT_DELETABLE_2;
        writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(volumeDir.toString(), volumeId));
        if (logger.isError()) {
          String logmsg = "removevolume Error: Could not delete root directory (" + volumeDir.toString() +
            ") for volume '" + volumeId + "'.";
          logger.error(logmsg);
	      }
        return;
      }
    }
    
    // Configuration files are not touched here.
    writeNVStatusOK(results);
    if (logger.isInfo()) {
      logger.info("removevolume successful.");
    }
    return;
  }
}
