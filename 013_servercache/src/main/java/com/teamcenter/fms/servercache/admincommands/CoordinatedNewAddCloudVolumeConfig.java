/*
 * Handles the coordinated NV command that adds a cloud volume to the FSC configuration and reports
 * the resulting configuration hash. It checks the parsed name=value arguments and records the
 * starting hash. It then applies the new cloud volume to the current configuration, validates
 * filestore locations and writes the updated master configuration through FSCConfigManager. The
 * written file is renamed so its name holds its own MD5, and that MD5 is returned as newhash with
 * an OK status. Argument errors, a failed rename and the three caught exception types instead
 * write a fail status with specific error info into the results map.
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

public class CoordinatedNewAddCloudVolumeConfig extends NewAddVolumeCommon
{
	/**
	 * Register this command, specifying nvresult/... (Needed for calling NV commands) and the
	 * allowed number of parameters.
	 */
	public CoordinatedNewAddCloudVolumeConfig()
	{		
		// Accepts six or seven name=value arguments after the command path.
		super("nvresult/config/newaddcloudvolumeconfig/nvargs", 6, 7); //$NON-NLS-1$
	}

	@Override
	public void handleArgs(List<String> args, final Map<String, String> results, FSCRequestContext fscReq)
	{
		newAddVolumeConfig(parseArgs(args), results, fscReq);
	}
	
	/** 
	 * 
	 * Updates the configuration to add the new cloud volume, writes it to a new configuration file
	 * whose name contains the MD5 hash of the updated configuration, and reports that hash as "newhash".
	 *   
	 * @param mapParams
	 * @param results
	 * @param fscReq
	 */	
	private void newAddVolumeConfig(Map<String, String> mapParams, final Map<String, String> results, FSCRequestContext fscReq)
	{
		final Log logger = getLogger();
		String fscId = mapParams.get("fscid");   //$NON-NLS-1$

		String root = mapParams.get("root"); //$NON-NLS-1$
		
		String filestoreGroupId = mapParams.get("filestoregroupid"); //$NON-NLS-1$
		String loadBalancerId = mapParams.get("loadbalancerid"); //$NON-NLS-1$
		String volumeId = mapParams.get("volumeid"); //$NON-NLS-1$

		String entId = mapParams.get("enterpriseid"); //$NON-NLS-1$
		
		String vaultId = mapParams.get("externalstorageid"); //$NON-NLS-1$
		String cloudserviceId = mapParams.get("storageservice"); //$NON-NLS-1$

		// Without enterpriseid, the volume is added under the local site.
		if (entId == null)
		{
			entId = fscReq.localSiteID;
		}

		// Verify required command parameters
		if (!checkForRequiredArgs(mapParams))
		{
			// checkForRequiredArgs comes from NewAddVolumeCommon; on failure the fail status names
			// the command and its arguments, and the configuration is not touched.
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;			
			writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams));
			if (logger.isError())
			{			
				String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + mapParams; //$NON-NLS-1$
				logger.error(logmsg); //$NON-NLS-1$
			}
			return;
		}
		
		// The starting hash goes into results before any change, so a later failure still reports
		// it alongside the fail status.
		writeNVStartHash(results, fscReq);

		if (logger.isInfo())
		{	
			String logMsg = "newAddVolumeConfig attempt: " + mapParams; //$NON-NLS-1$
			logger.info(logMsg); //$NON-NLS-1$
		}
		
		try
		{ 
			FSCConfiguration tempConfig = FSCConfigManager.getConfig();
			if (logger.isInfo())
			{		
				String logMsg = "Initial configuration hash: " + tempConfig.getConfigMD5(); //$NON-NLS-1$
				logger.info(logMsg); //$NON-NLS-1$
			}
			
			// The update changes this configuration object, and validateFilestoreLocations checks
			// the result before anything is written.
			tempConfig.updateConfigWithNewCloudVolume(entId, fscId, filestoreGroupId, loadBalancerId, volumeId, root, vaultId, cloudserviceId);
			
			tempConfig.validateFilestoreLocations(getAdminLogWrapper(), FSCEventMonitoring.FSC_EVENT);		

			FSCConfigManager.backupMasterConfig(tempConfig, true);

			// Rename the updated configuration file to have the hash in its name.
			String updatedConfigPath = FSCConfigManager.getUpdatedConfigPath();
			// The hash is taken from the file at the updated path after backupMasterConfig has
			// run, not from getConfigMD5 of the object.
			String updatedConfigMD5 = tempConfig.getConfigFileMD5(updatedConfigPath, getLogWrapper());
			if (logger.isInfo())
			{				
				String logMsg = "Updated configuration hash: " + updatedConfigMD5; //$NON-NLS-1$
				logger.info(logMsg); //$NON-NLS-1$
			}
		
			String updatedtag = "-updated-"; //$NON-NLS-1$
			int indx = updatedConfigPath.indexOf(updatedtag);
			// This relies on the path containing the tag: the leading '-' is kept, the MD5
			// replaces "updated", and the path resumes at the trailing '-'. For example,
			// cfg-updated-1.xml has indx 3, giving "cfg-" + MD5 + "-1.xml".
			String newConfigPath = updatedConfigPath.substring(0, indx + 1) + updatedConfigMD5 + updatedConfigPath.substring(indx + updatedtag.length() - 1);
				
			File originalConfigFile = new File(updatedConfigPath);
			File renamedConfigFile = new File(newConfigPath);
			// Clears any file already at the target name, since renameTo may fail when the
			// destination exists; a failed delete, as when no such file exists, is only logged at
			// debug level.
			if (!renamedConfigFile.delete())
			{
				if (logger.isDebug())
				{
					logger.debug("Unable to delete file: " + renamedConfigFile.getAbsolutePath()); //$NON-NLS-1$
				}
			}
			
			// If the rename fails, the updated file keeps its -updated- name and no newhash is
			// reported.
			if (!originalConfigFile.renameTo(renamedConfigFile))
			{
				FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_CREATING_NEW_CONFIGURATION_FILE;
				writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(newConfigPath));
				if (logger.isError())
				{
					String logmsg = "new config file rename failed: " + newConfigPath; //$NON-NLS-1$
					logger.error(logmsg);
				}
				return;
			}
			else
			{
				if (logger.isInfo())
				{
					String logMsg = "NewVolumeConfig addition complete, new config file: " + newConfigPath; //$NON-NLS-1$
					logger.info(logMsg);
				}
			}		
			
			// newhash is written only after a successful rename, so a reported hash always matches
			// the file name built above.
			writeNVPair(results, "newhash", updatedConfigMD5);
			
			writeNVStatusOK(results);
		}
		catch (ConfigurationException ce)
		{
			// Configuration errors report the exception's own localizable message, while the other
			// two handlers wrap the exception message in their error info.
			FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_CONFIGURATION_EXCEPTION;
			writeNVStatusFail(results, specificErrorInfo, ce.getLocalizableMsg());
			if (logger.isError())
			{
				String logmsg = "ConfigurationException reloading configuration: " + ce.getLogMsg(); //$NON-NLS-1$
				logger.error(logmsg, ce);
			}
			return;
		}
		catch (FMSException e)
		{
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
			writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(e.getMessage()));
			if (logger.isError())
			{
				String logmsg = "FMSException: " + e.getMessage(); //$NON-NLS-1$
				logger.error(logmsg, e);
			}
			return;
		} catch (FileNotFoundException e) 
		{
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_CREATING_NEW_CONFIGURATION_FILE;
			writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(e.getMessage()));
			if (logger.isError())
			{
				String logmsg = "FileNotFoundException creating new configuration file:"+ e.getMessage(); //$NON-NLS-1$
				logger.error(logmsg, e);
			}
			return;
		}
		
	}

}
