/*
 * Adds a volume to the FSC configuration and publishes the result as a new configuration file
 * named after its MD5 hash. handleArgs parses the argument list into a map and hands it to
 * addVolume. addVolume checks the arguments, writes the start hash, applies the volume to the
 * current configuration and validates filestore locations. It then backs the configuration up and
 * renames the updated file so that its name carries the new hash. Each outcome is reported through
 * the results map, as either a failure status with a localizable message or the new hash followed
 * by an OK status.
 */
package com.teamcenter.fms.servercache.obsoleteAdminCommands;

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

public class CoordinatedAddVolume extends AddVolumeCommon {

    /**
     * Initializes the command-specific configuration information.
     */
    public CoordinatedAddVolume()
    {
        // Takes between MIN_ARGS_ADD (3) and MAX_ARGS_ADD (4) arguments; the string is what
        // getCmdStr later returns for error messages and getFullCmdStr.
        super("nvresult/config/addvolume/nvargs", MIN_ARGS_ADD, MAX_ARGS_ADD);
    }

    /*
    * @see Command
    */
    public void handleArgs(List<String> args, Map<String, String> results, FSCRequestContext fscReq)
    {
        addVolume(parseArgs(args), results, fscReq);
    }

    /*
    * @see Command
    */
    private void addVolume(Map<String, String> mapParams, Map<String, String> results, FSCRequestContext fscReq)
    {
        Log logger = this.getLogger();

        String fscId = mapParams.get(FSCID_KEY);
        String root = mapParams.get(FSC_PATH_KEY);
        String filestoreGroupId = mapParams.get(FILESTOREGROUP_KEY);
        String loadBalancerId = mapParams.get(LOADBALANCER_KEY);
        String volumeId = mapParams.get("volumeid");

        // enterpriseid is optional; without it the volume is added under the local site ID of the
        // request.
        String entId = mapParams.get("enterpriseid");
        if(entId == null)
        {
            entId = fscReq.localSiteID;
        }
       
        // check required args
        if(!checkForRequiredArgs(mapParams, false)) // false: this is the add version
        {
            // Fails when root or volumeid is missing, or when not exactly one of fscid,
            // filestoregroupid and loadbalancerid is given; the parsed map is appended to the
            // message so the caller sees what arrived.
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

        // Reached only after the argument check passes, so an argument failure never writes the
        // start hash.
        writeNVStartHash(results, fscReq);

        if (logger.isInfo()) {
            String logMsg = "addvolume attempt: " + mapParams;
            logger.info(logMsg);
        }

        try
        {
            // Get the current FSC configuration
            FSCConfiguration tempConfig = FSCConfigManager.getConfig();

            if (logger.isInfo()) {
                String logMsg = "Initial configuration hash: " +
                                tempConfig.getConfigMD5();
                logger.info(logMsg);
            }

            // The volume is applied, validated and backed up before any file is renamed, so a
            // ConfigurationException from these steps jumps to the catch below and no rename is
            // attempted.
            tempConfig.updateConfigWithNewVolume(entId, fscId, filestoreGroupId, loadBalancerId, volumeId, root);

            // Check if filestore locations are referenced or not found
            tempConfig.validateFilestoreLocations(getAdminLogWrapper(), FSCEventMonitoring.FSC_EVENT);

            // Back up the new configuration
            FSCConfigManager.backupMasterConfig(tempConfig, true);

            // compute the MD5 hash and rename the updated file.
            String updatedConfigPath = FSCConfigManager.getUpdatedConfigPath();
            // The hash is read from the file at the updated-config path after backupMasterConfig
            // has run, not from the in-memory configuration, and it becomes both part of the new
            // file name and the reported newhash.
            String updatedConfigMD5 =
                tempConfig.getConfigFileMD5(updatedConfigPath, getLogWrapper());

            if (logger.isInfo())
            {
                String logMsg =
                    "Updated configuration hash: " + updatedConfigMD5;
                logger.info(logMsg);
            }

            String indexTag = "-updated-";
            int indx = updatedConfigPath.indexOf(indexTag);
            // Replaces the '-updated-' tag with '-<hash>-' by keeping everything through the tag's
            // first dash and everything from its last dash; for example 'a-updated-b' with hash h
            // becomes 'a-h-b'.
            String newConfigPath = updatedConfigPath.substring(0, indx + 1)
                                 + updatedConfigMD5
                                 + updatedConfigPath.substring(indx + indexTag.length() - 1);
            File originalConfigFile = new File(updatedConfigPath);
            File renamedConfigFile = new File(newConfigPath);
            // Clears any file already holding the hashed name so renameTo has a free target; a
            // failed delete, such as when no such file exists, is only logged.
            if(!renamedConfigFile.delete())
            {
                if(logger.isInfo())
                {
                    logger.info("Could not delete renamed config file " + newConfigPath);
                }
            }
            // A failed rename ends the command with a failure status naming the target path, and
            // newhash is never written.
            if(!originalConfigFile.renameTo(renamedConfigFile))
            {
            	FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_CREATING_NEW_CONFIGURATION_FILE;
                writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(newConfigPath));
                if (logger.isError())
                {
                    String logmsg = "New config file rename failed: " + newConfigPath;
                    logger.error(logmsg);
                }
                return;
            }
            
            if(logger.isInfo())
            {
                String logMsg = "Add volume complete, new config file: " +
                                newConfigPath;
                logger.info(logMsg);
            }

            // The new hash goes into the results before the OK status.
            writeNVPair(results, "newhash", updatedConfigMD5);
            writeNVStatusOK(results);
        }
        catch(ConfigurationException ce)
        {
            // ConfigurationException supplies its own localizable message, while the two catches
            // below wrap the exception message; all three log the exception with its stack trace.
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_CONFIGURATION_EXCEPTION;
            writeNVStatusFail(results, specificErrorInfo, ce.getLocalizableMsg());
            if (logger.isError())
            {
                String logmsg = "ConfigurationException reloading configuration: " + ce.getLogMsg();
                logger.error(logmsg, ce);
            }
            return;
        }
        catch(FMSException e)
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(e.getMessage()));
            if (logger.isError())
            {
                String logmsg = "FMSException reloading configuration: " + e.getMessage();
                logger.error(logmsg, e);
            }
            return;
        }
        catch(FileNotFoundException e)
        {
            // Reported with the same error code as a failed rename, as a failure to create the new
            // configuration file.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_CREATING_NEW_CONFIGURATION_FILE;
            writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(e.getMessage()));
            if (logger.isError())
            {
                String logmsg = "FileNotFoundException creating new configuration file:" + e.getMessage();
                logger.error(logmsg, e);
            }
            return;
        }
    }
}
