package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.Volume;
import com.teamcenter.fms.files.FmsStat;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoordinatedStatAccessDateAndSize extends StatCommon
{

  public CoordinatedStatAccessDateAndSize()
  {
    // argName, minExpectedArgs, maxExpectedArgs
    super("nvresult/stat/accessdatesize/nvargs", 2, 5);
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
    statAccessDateAndSize(mapParams, results, fscReq);
  }
  
  /**
   * Provides access date and size of the file.
   * @param mapParams Map of name-value pairs necessary for this command
   * @param results Map that receives outputs from the admin command execution
   * @param fscReq
   */
  private void statAccessDateAndSize(Map mapParams, Map results, FSCRequestContext fscReq)
  {
    Log logger = getLogger();
    // Check parameters
    if (!checkForRequiredArgs(mapParams, true)) // "true" for isStatCommand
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

    String pathname = (String)mapParams.get("relativepath");
    String volumeId = (String)mapParams.get("volumeid");
    HashMap volumes = fscReq.localFSC.volumes;
    Volume localVolume = (Volume)volumes.get(volumeId);
    if(localVolume == null)
    {
      FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_VOLUME_PARENT_DIR_MISSING;
      writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams));
      if (logger.isError()) {
              String logmsg = "Unable to reach the volume directory: "
                                + getCmdStr() + mapParams;
              logger.error(logmsg);
            }
      return;  
    }
    // Joined with "/" and checked against the volume root before any stat is performed, so ".."
    // cannot reach outside the root.
    String filePath = localVolume.getRoot()+"/"+pathname;
    if (!isWithinRoot(localVolume.getRoot(), new File(filePath)))
    {
      FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
      writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams));
      if (logger.isError()) {
              String logmsg = "Path is outside the volume directory: "
                                + getCmdStr() + mapParams;
              logger.error(logmsg);
            }
      return;
    }
    
    // The start hash is written only once the path has passed validation.
    writeNVStartHash(results, fscReq);
    
    // The stat result string is passed through unchanged. Status is OK even if the file does not
    // exist.
    String statReturn = FmsStat.getAccessDateAndSize(filePath);
    writeNVPair(results, "statreturn", statReturn);
    writeNVStatusOK(results);
  }

  /**
   * Returns true if the file lies within the given root directory.
   */
  private static boolean isWithinRoot(String root, File file)
  {
    // Compares normalized absolute paths by name elements, so a sibling such as "root2" does not
    // count as inside "root". Symbolic links are not followed.
    try
    {
      Path rootPath = new File(root).toPath().toAbsolutePath().normalize();
      Path filePath = file.toPath().toAbsolutePath().normalize();
      return filePath.startsWith(rootPath);
    }
    catch (InvalidPathException e)
    {
      // A path string the platform cannot parse counts as outside the root.
      return false;
    }
  }

}
