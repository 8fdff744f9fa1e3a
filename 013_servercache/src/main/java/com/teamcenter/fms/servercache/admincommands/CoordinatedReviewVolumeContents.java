/*
 * Runs an internal admin command that checks a named local volume and then reports whether
 * inherited review logic produced a file. Arguments are parsed into name-value pairs and checked,
 * the volume id is looked up among the local FSC's volumes, and the volume's root must be an
 * existing directory. Only then is reviewVolumeContents called with that root and the relative
 * path. The command reports OK when the returned file exists, and a failure status otherwise.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.Volume;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoordinatedReviewVolumeContents extends ReviewVolumeContentsCommon
{
  public CoordinatedReviewVolumeContents()
  {
    // Following the sibling commands' constructor pattern, this command accepts three or four
    // arguments under this nvargs name.
    super("nvresult/internal/__ReviewVolumeContents__/nvargs", 3, 4);
  }
  
  @Override
  public void handleArgs(List args, Map results, FSCRequestContext fscReq)
  {
    performReviewVolumeContents(args, results, fscReq);
  }
  
  private void performReviewVolumeContents(List args, Map results, FSCRequestContext fscReq)
  {
    Log logger = getLogger();
    
    Map params = parseArgs(args);

    // Arguments are validated before any volume lookup, so a bad request fails without touching
    // the file system.
    if (!checkForRequiredArgs(params)) {
      FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
				writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + params));
				if (logger.isError()) {
					String logmsg = "Missing or invalid arguments for command: "
												+ getCmdStr() + params;
					logger.error(logmsg);
			}
        return;	
    }
    
		if (logger.isInfo()) {
			String logMsg = "Perform Review Volume Contents attempt: " + params;
			logger.info(logMsg);
		}

    // A single try covers everything from the lookup to the review call, so any unexpected
    // exception still ends in a failure status.
    try
    {
			String volumeId = (String)params.get("volumeid");
			String relativeFilePath = (String)params.get("relativepath");
    	HashMap volumes = fscReq.localFSC.volumes;
    	// The map is keyed by volume id; a null result means this FSC does not host that volume.
    	Volume localVolume = (Volume)volumes.get(volumeId);
    	if(localVolume == null)
    	{
        FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_VOLUME_PARENT_DIR_MISSING;
  			writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + params));
  			if (logger.isError()) {
  				String logmsg = "Unable to reach the volume directory: "
  											+ getCmdStr() + params;
  				logger.error(logmsg);
  			}
    		return;
    	}
    	String rootDirPath = localVolume.getRoot();
    	File rootVolumeDir = new File(rootDirPath);
    	// A missing root and a root that is a plain file both get the same error as an unknown
    	// volume.
    	if(!rootVolumeDir.exists() || !rootVolumeDir.isDirectory())
    	{
        FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_VOLUME_PARENT_DIR_MISSING;
  			writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + params));
  			if (logger.isError()) {
  				String logmsg = "Directory" +rootDirPath +" does not exists: "
  											+ getCmdStr() + params;
  				logger.error(logmsg);
  			}
    		return;
    	}
      File reviewContents = reviewVolumeContents(logger, fscReq, rootDirPath, relativeFilePath);
    	
      // Success depends only on whether the returned file exists on disk after the review call,
      // not on any other return value.
      if(reviewContents.exists())
      {
        //set the ending status value
  		  writeNVStatusOK(results);
   	    if (logger.isInfo()) {
	    	  logger.info("Perform Review Volume Contents successful.");
    		}       
      }
      else
      {
    	  //error
  	    FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_MARKER_FILE;
  			writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + params));
  			if (logger.isError()) {
  				String logmsg = reviewContents.getAbsolutePath()+"does not exists" + getCmdStr() + params;
  				logger.error(logmsg);
  			}    	  
      }
    }
    catch (Exception e)
    {
      // Any exception type is caught here and reported as a general failure carrying its message.
      FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
			writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(e.getMessage()));
			if (logger.isError()) {
			  String logmsg = "FMSException Review Volume Contents: " + e.getMessage();
			  logger.error(logmsg, e);
			}
			return;        
    }
    
  }

	
}
