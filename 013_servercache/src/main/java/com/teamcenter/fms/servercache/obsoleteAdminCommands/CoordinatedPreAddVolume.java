/*
 * Prepares a volume on disk without changing the configuration. The command checks the arguments,
 * asks the request's current configuration to validate the proposed volume, and then makes sure
 * the volume directory is usable and holds the marker file. handleArgs parses the argument list
 * and passes the map to preAddVolume, which runs these checks in that order. It stops at the first
 * failure, writing a failure status and localizable message into the results map. Only when every
 * step passes does it write an OK status.
 */
package com.teamcenter.fms.servercache.obsoleteAdminCommands;

import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class CoordinatedPreAddVolume extends AddVolumeCommon {

    /**
     * Initializes the command-specific configuration information.
     */
    public CoordinatedPreAddVolume()
    {
        // Takes between MIN_ARGS_PREADD (4) and MAX_ARGS_PREADD (6) arguments, one more at minimum
        // than the add command because the marker file name is also required.
        super("nvresult/config/preaddvolume/nvargs", MIN_ARGS_PREADD, MAX_ARGS_PREADD);
    }

    /*
    * @see Command
    */
    public void handleArgs(List<String> args, Map<String, String> results, FSCRequestContext fscReq)
    {
        preAddVolume(parseArgs(args), results, fscReq);
    }

    /*
    * @see Command
    */
    private void preAddVolume(Map<String, String> mapParams, Map<String, String> results, FSCRequestContext fscReq)
    {
        Log logger = this.getLogger();

        String fscId = mapParams.get(FSCID_KEY);
        String root = mapParams.get(FSC_PATH_KEY);
        String filestoreGroupId = mapParams.get(FILESTOREGROUP_KEY);
        String loadBalancerId = mapParams.get(LOADBALANCER_KEY);
        String markerFilename = mapParams.get(MARKERFILENAME_KEY);
        String volumeId = mapParams.get("volumeid");
        // skipsubdircheck is optional and is read only when the volume directory already exists.
        String skipSubdirCheck = mapParams.get(SKIPSUBDIRCHECK_KEY);

        // Without enterpriseid the volume is validated under the local site ID of the request.
        String entId = mapParams.get("enterpriseid");
        if(entId == null)
        {
            entId = fscReq.localSiteID;
        }

        // check required args
        if(!checkForRequiredArgs(mapParams, true)) // true: this is the preadd version
        {
            // The pre-add check also requires marker, in addition to root, volumeid and exactly
            // one of fscid, filestoregroupid and loadbalancerid.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams));
            if (logger.isError())
            {
                String logmsg = "Missing or invalid arguments for command: " +
                                getCmdStr() + mapParams;
                logger.error(logmsg);
            }
            return;
        }

        if (logger.isInfo()) {
            String logMsg = "preaddvolume attempt: " + mapParams;
            logger.info(logMsg);
        }

        try
        {
            /* Get the current FSC configuration*/
            FSCConfiguration currentConfig = fscReq.getFSCConfig();

            // validate preadd
            currentConfig.validateNewVolume(entId, fscId, filestoreGroupId, loadBalancerId, volumeId);
        }
        catch(ConfigurationException ce)
        {
            // A ConfigurationException from validateNewVolume ends the command before the file
            // system is touched.
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_CONFIGURATION_EXCEPTION;
            writeNVStatusFail(results, specificErrorInfo, ce.getLocalizableMsg());
            if (logger.isError())
            {
                String logmsg = "ConfigurationException during preaddvolume: " + ce.getLogMsg();
                logger.error(logmsg, ce);
            }
            return;
        }

        // The root argument names the volume directory itself; its parent must already exist
        // because only the last level is created below.
        File volumeDir = new File(root);
        File volumeParentDir = volumeDir.getParentFile();

        // Does parent dir of proposed vol dir exist?
        if(!volumeParentDir.exists())
        {
        	FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_VOLUME_PARENT_DIR_MISSING;
            writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(root));
            if (logger.isError())
            {
                String logmsg = "Parent directory of the proposed volume directory '" + root + "' does not exist." ;
                logger.error(logmsg);
            }
            return;
        }
        else
        {
            // If proposed vol dir exists make sure it meets following criteria:
            // 1) No subdirs.
            if(volumeDir.exists())
            {
                // Any value whose first letter is T or t, such as 'true', disables the check;
                // absent or empty values, or values such as 'false', keep it.
                boolean bPerformSubdirCheck = true;
                if((skipSubdirCheck != null) && (skipSubdirCheck.length() > 0))
                {
                    if(skipSubdirCheck.substring(0, 1).equalsIgnoreCase("T"))
                    {
                        bPerformSubdirCheck = false;
                    }
                }
                if(bPerformSubdirCheck)
                {
                    // Only directories count, so plain files already in the volume directory do
                    // not block the pre-add.
                    FileFilter filter = new FileFilter() {
                        public boolean accept(File pathname) {
                            return pathname.isDirectory();
                        }
                    };
                    File[] subdirs = volumeDir.listFiles(filter);
                    // listFiles returns null when the path is not a directory or cannot be read,
                    // and that case passes the check.
                    if((subdirs != null) && (subdirs.length > 0))
                    {
                    	FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_VOLUME_DIR_HAS_SUBDIRS;
                        writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(root));
                        if (logger.isError())
                        {
                            String logmsg = "The proposed volume dir '" + root + "' contains subdirs." ;
                            logger.error(logmsg);
                        }
                        return;
                    }
                }
            }
            // else volume dir does not exist and we create it
            else
            {
                // mkdir creates a single level, which is why the parent check above has to come
                // first.
                if(!volumeDir.mkdir())
                {
                    FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_DIR;
                    writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(root));
                    if (logger.isError())
                    {
                        String logmsg = "Unable to create volume dir '" + root + "'." ;
                        logger.error(logmsg);
                    }
                    return;
                }
            }
        }

        // The marker file sits directly in the volume root; an existing marker is accepted as it
        // is, while a missing one must be created or the command fails.
        File markerFile = new File(root + '/' + markerFilename);
        if(!markerFile.exists())
        {
            try
            {
                // A false return from createNewFile and an IOException both produce the same error
                // code and message.
                if (!markerFile.createNewFile())
                {
                	FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_MARKER_FILE;
                    writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(markerFilename));
                if(logger.isError())
                    {
                        String logmsg = "Unable to create marker file '" + markerFilename + "' in dir '" + root + "'." ;
                        logger.error(logmsg);
                    }
                    return;
                }
            }
            catch(IOException e)
            {
            	FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_MARKER_FILE;
                writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(markerFilename));
                if(logger.isError())
                {
                    String logmsg = "Unable to create marker file '" + markerFilename + "' in dir '" + root + "'." ;
                    logger.error(logmsg);
                }
                return;
            }
        }

        // Reached only when validation, the directory checks and the marker handling have all
        // succeeded.
        writeNVStatusOK(results);

        if(logger.isInfo())
        {
            logger.info("preaddvolume successful.");
        }
    }
}
