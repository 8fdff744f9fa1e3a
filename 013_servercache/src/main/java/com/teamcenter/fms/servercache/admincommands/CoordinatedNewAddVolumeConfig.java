/*
 * Handles an admin command that adds a volume entry to the configuration, validates the filestore
 * locations, writes the result as a new configuration file, and renames that file so its name
 * carries the file's hash. handleArgs parses the arguments, and newAddVolumeConfig does the work.
 * Each outcome goes into results as name/value pairs: either a failure status with an error code,
 * or newhash followed by an OK status. The start hash is written after the argument check and
 * before the configuration is read. The volume directory itself is not created by this code.
 */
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
 * add a new volume to the configuration file.
 *
 */
public class CoordinatedNewAddVolumeConfig extends NewAddVolumeCommon
{
    public CoordinatedNewAddVolumeConfig()
    {
        super("nvresult/config/newaddvolumeconfig/nvargs", 3, 4);
    }


    public void handleArgs(List args, Map results, FSCRequestContext fscReq)
    {
        newAddVolumeConfig(parseArgs(args), results, fscReq);
    }


    private void newAddVolumeConfig(Map mapParams, Map results,
                                    FSCRequestContext fscReq)
    {
        Log logger = getLogger();

        String fscId = (String)mapParams.get("fscid");
        String root = (String)mapParams.get("root");
        String filestoreGroupId = (String)mapParams.get("filestoregroupid");
        String loadBalancerId = (String)mapParams.get("loadbalancerid");
        String volumeId = (String)mapParams.get("volumeid");
        String entId = (String)mapParams.get("enterpriseid");

        // A missing enterpriseid falls back to the request's local site id. Only the local
        // variable changes, so mapParams and the argument check still see what the caller sent.
        if (entId == null)
        {
            entId = fscReq.localSiteID;
        }

        if(!checkForRequiredArgs(mapParams))
        {
            FSCErrorInfo1 specificErrorInfo =
                                     FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            writeNVStatusFail(results, specificErrorInfo,
                              specificErrorInfo.getLocalizableMsg(getCmdStr()+mapParams));

            if (logger.isError())
            {
                String logmsg = "Missing or invalid arguments for command: "+
                                getCmdStr()+mapParams;
                logger.error(logmsg);
            }
            return;
        }

        // Written only once the arguments pass, so a rejected call returns no start hash.
        writeNVStartHash(results, fscReq);

        if (logger.isInfo())
        {
            String logMsg = "newAddVolumeConfig attempt: "+mapParams;
            logger.info(logMsg);
        }

        try
        {
            // create the new volume in the config file
            FSCConfiguration tempConfig = FSCConfigManager.getConfig();
            if (logger.isInfo())
            {
                String logMsg = "Initial configuration hash: "+tempConfig.getConfigMD5();
                logger.info(logMsg);
            }

            // loadBalancerId is passed as read, and is null when it was not supplied; entId
            // already carries the local-site default.
            tempConfig.updateConfigWithNewVolume(entId, fscId, filestoreGroupId,
                                                 loadBalancerId, volumeId, root);

            // validate proposed configuration xml file
            tempConfig.validateFilestoreLocations(getAdminLogWrapper(),
                                                  FSCEventMonitoring.FSC_EVENT);
            // Validation runs before this write, so a ConfigurationException from validation means
            // this call writes no new file.
            FSCConfigManager.backupMasterConfig(tempConfig, true);

            String updatedConfigPath = FSCConfigManager.getUpdatedConfigPath();
            // The hash of the written file becomes both the reported newhash and part of the final
            // file name.
            String updatedConfigMD5 = tempConfig.getConfigFileMD5(updatedConfigPath,
                                                                  getLogWrapper());

            if (logger.isInfo())
            {
                String logMsg = "Updated configuration hash: "+updatedConfigMD5;
                logger.info(logMsg);
            }

            // update the '-updated-' component of the generated filename with
            //   the checksum of the contents of the file
            String updatedtag = "-updated-";
            // Example: for /c/cfg-updated-x.xml, substring(0, indx + 1) keeps /c/cfg- and
            // substring(indx + 8) keeps -x.xml. The result is /c/cfg-<hash>-x.xml, with both
            // dashes of the tag preserved.
            int indx = updatedConfigPath.indexOf(updatedtag);
            String newConfigPath = updatedConfigPath.substring(0, indx + 1 ) +
                                   updatedConfigMD5 +
                                   updatedConfigPath.substring(indx + updatedtag.length() - 1);

            // rename the new config file to place the md5 in the name
            File originalConfigFile = new File(updatedConfigPath);
            File renamedConfigFile = new File(newConfigPath);
            // Clears any file at the target name first, since File.renameTo can fail on some
            // platforms when the target exists; the result of delete is ignored.
            renamedConfigFile.delete();

            // A false return means the written file stays under its generated "-updated-" name and
            // the command reports failure.
            if (!originalConfigFile.renameTo(renamedConfigFile))
            {
                FSCErrorInfo1 specificErrorInfo =
                                    FSCConstants.ERROR_CREATING_NEW_CONFIGURATION_FILE;
                writeNVStatusFail(results, specificErrorInfo,
                            specificErrorInfo.getLocalizableMsg(newConfigPath));
                if (logger.isError())
                {
                    String logmsg = "new config file rename failed: "+newConfigPath;
                    logger.error(logmsg);
                }
                return;
            }
            if (logger.isInfo())
            {
                String logMsg = "NewVolumeConfig addition complete, new config file: "+newConfigPath;
                logger.info(logMsg);
            }

            // newhash is written only on full success, just before the OK status.
            writeNVPair(results, "newhash", updatedConfigMD5);
            writeNVStatusOK(results);

            return;
        }
        catch(ConfigurationException ce)
        {
            FSCErrorInfo0 specificErrorInfo =
                            FSCConstants.ERROR_CONFIGURATION_EXCEPTION;
            writeNVStatusFail(results, specificErrorInfo,
                              ce.getLocalizableMsg());

            if (logger.isError())
            {
                String logmsg = "ConfigurationException reloading configuration: "+ce.getLogMsg();
                logger.error(logmsg, ce);
            }
            return;
        }
        catch(FMSException e)
        {
            // An FMSException message is wrapped in the general one-argument error info.
            FSCErrorInfo1 specificErrorInfo =
                          FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            writeNVStatusFail(results, specificErrorInfo,
                              specificErrorInfo.getLocalizableMsg(e.getMessage()));

            if (logger.isError())
            {
                String logmsg = "FMSException reloading configuration: "+e.getMessage();
                logger.error(logmsg,  e);
            }
            return;
        }
        catch(FileNotFoundException e)
        {
            // A FileNotFoundException from writing or hashing the updated file is reported as a
            // failure to create the new configuration file.
            FSCErrorInfo1 specificErrorInfo =
                          FSCConstants.ERROR_CREATING_NEW_CONFIGURATION_FILE;
            writeNVStatusFail(results, specificErrorInfo,
                              specificErrorInfo.getLocalizableMsg(e.getMessage()));

            if (logger.isError())
            {
                String logmsg = "FileNotFoundException creating new "+
                                "configuration file:"+e.getMessage();
                logger.error(logmsg,  e);
            }
            return;
        }
    }
}
