/*
 * Handles an admin command that either changes or renames the local enterprise id in the master
 * configuration, then writes the result as a new configuration file whose name carries its content
 * hash. handleArgs parses the argument list into a map and passes it to modifyEnterprise.
 * modifyEnterprise writes every outcome into the results map as name/value pairs: either a failure
 * status with an error code and message, or the new hash followed by an OK status. The current id
 * is checked against the local site before the configuration is edited. The starting hash is
 * written after the argument check, whether or not that site check passes.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.servercache.FSCConfigManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

/**
 * handles coordinated modifyenterprise command calls.
 *
 */
public class CoordinatedModifyEnterprise extends ModifyEnterpriseCommon
{
    public CoordinatedModifyEnterprise()
    {
        super("nvresult/config/modifyenterprise/nvargs",  3, 3);
    }


    public void handleArgs(List args, Map results, FSCRequestContext fscReq)
    {
        // parseArgs turns the raw list into the key/value map that modifyEnterprise reads; the
        // keys used are currentid and newid.
        modifyEnterprise(parseArgs(args), results, fscReq);
    }


    private void modifyEnterprise(Map mapParams, Map results,
                                  FSCRequestContext fscReq)
    {
        Log logger = getLogger();
        // Either id is null when it was not supplied; checkForRequiredArgs decides whether the
        // command may go on.
        String currentEnterpriseId = (String)mapParams.get("currentid");
        String newEnterpriseId = (String)mapParams.get("newid");

        // was modifyenterprise or renameenterprise called?
        int actionValue = checkForRequiredArgs(mapParams);
        // A result of 0 rejects the call before the configuration is read, so no start hash is
        // written on this path.
        if (actionValue == 0)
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

        // is the current enterprise id the same as the configured id
        try
        {
            FSCConfiguration tempConfig = FSCConfigManager.getConfig();
            // Only a current id that matches the local site may be changed; otherwise the
            // configuration is left unedited.
            if (!tempConfig.isLocalSite(currentEnterpriseId))
            {
                // fail the command since the current id is not valid
                FSCErrorInfo1 specificErrorInfo =
                                        FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
                writeNVStatusFail(results, specificErrorInfo,
                            specificErrorInfo.getLocalizableMsg(getCmdStr()+mapParams));

                if (logger.isError())
                {
                    String logmsg = "The supplied current enterprise id does not match "+
                                    "the configured id: "+ getCmdStr()+mapParams;

                    logger.error(logmsg);
                }
                // the starting hash is still recorded before returning
                writeNVStartHash(results, fscReq);
                return;
            }
            
            // record starting hash
            writeNVStartHash(results, fscReq);

            if (logger.isInfo())
            {
                String logMsg = "modifyenterprise attempt: "+mapParams;
                logger.info(logMsg);
            }
            if (logger.isInfo())
            {
                String logMsg = "Initial configuration hash: "+
                                tempConfig.getConfigMD5();
                logger.info(logMsg);
            }

            String newConfigPathId; // the new enterprise id to use in the config file name
            // A value of 2 changes the existing entry from the current id to the new id, and the
            // generated file name is then searched for the new id. Any other nonzero value passes
            // only the new id to updateConfigWithNewEnterprise, and the name is searched for the
            // current id.
            if (actionValue == 2)
            {
                tempConfig.updateConfigWithModifiedEnterprise(currentEnterpriseId,
                                                              newEnterpriseId);
                newConfigPathId = newEnterpriseId;

            }
            else // rename action
            {
                tempConfig.updateConfigWithNewEnterprise(newEnterpriseId);
                newConfigPathId = currentEnterpriseId;  // use current
            }
            // Writes the edited configuration out; the updated path and its hash are read only
            // after this call, so they describe the written file.
            FSCConfigManager.backupMasterConfig(tempConfig, true);

            String updatedConfigPath = FSCConfigManager.getUpdatedConfigPath();
            // The hash of the written file's contents is both reported as newhash and placed in
            // the final file name.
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
            int indx1 = updatedConfigPath.indexOf(updatedtag);
            int indx2 = updatedConfigPath.indexOf(newConfigPathId+"-");
            // Without "<id>-" in the generated path the new name cannot be built, so the command
            // fails and the written file keeps its generated name.
            if (indx2 < 0)
            {
                FSCErrorInfo1 specificErrorInfo =
                                       FSCConstants.ERROR_CREATING_NEW_CONFIGURATION_FILE;
                writeNVStatusFail(results, specificErrorInfo,
                           specificErrorInfo.getLocalizableMsg(updatedConfigPath));

                if (logger.isError())
                {
                    String logmsg = "Could not find '" +newEnterpriseId+"-'"+
                                     " string in "+updatedConfigPath;
                    logger.error(logmsg);
                }

                return;
            }
            // get the new filename for the file
            String newConfigPath = updatedConfigPath.substring(0, indx2) +
                        currentEnterpriseId + "-" + updatedConfigMD5 +
                        updatedConfigPath.substring(indx1 + updatedtag.length() - 1);

            // rename the new config file to place the md5 in the name
            File originalConfigFile = new File(updatedConfigPath);
            // Example: with newConfigPathId E2, current id E1 and path /c/m_E2-updated-x.xml,
            // indx2 points at "E2-" and indx1 at "-updated-", so the new name is /c/m_ + E1- +
            // hash + -x.xml. The "- 1" keeps the trailing dash of the tag.
            File renamedConfigFile = new File(newConfigPath);
            // Removes any file already at the target name first, because File.renameTo can fail on
            // some platforms when the target exists; the result of delete is ignored.
            renamedConfigFile.delete();

            // renameTo signals failure by returning false rather than by throwing, so the false
            // case is turned into a failure status here.
            if (!originalConfigFile.renameTo(renamedConfigFile))
            {
                FSCErrorInfo1 specificErrorInfo =
                                             FSCConstants.ERROR_CREATING_NEW_CONFIGURATION_FILE;
                writeNVStatusFail(results, specificErrorInfo,
                                  specificErrorInfo.getLocalizableMsg(newConfigPath));

                if (logger.isError())
                {
                    String logmsg = "New config file rename failed: "+newConfigPath;
                    logger.error(logmsg);
                }

                return;
            }
            if (logger.isInfo())
            {
                String logMsg = "Modify enterprise complete, new config file: "+newConfigPath;
                logger.info(logMsg);
            }

            // newhash is written just before the OK status, so callers see a hash only when every
            // step succeeded.
            writeNVPair(results, "newhash", updatedConfigMD5);
            writeNVStatusOK(results);
            return;
        }
        catch(ConfigurationException ce)
        {
            // A configuration error carries its own localizable message, which is why the
            // zero-argument error info is paired with it.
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
            // A FileNotFoundException raised while writing or hashing the updated configuration is
            // reported as a failure to create the new configuration file.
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
