/*
 * Answers the coordinated volume-state admin command, which changes an enterprise's volume state
 * and backup locations in the FSC configuration. volumeState checks the arguments and drops backup
 * locations when the new state is normal or readonly. It refuses a switch from normal to readonly
 * while any backup file store of the enterprise still has backup files. It then updates the
 * configuration from FSCConfigManager, backs it up as the master config and renames the updated
 * file to carry its MD5 hash. That hash is returned as newhash with an OK status, and
 * configuration, FMS and file-not-found errors each write a matching fail status.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.ConfigurationAttributeValueException;
import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.servercache.FSCConfigManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CoordinatedVolumeState extends VolumeStateCommon{

	public CoordinatedVolumeState() {
		super("nvresult/config/volumestate/nvargs", 2, 9);
	}

	@Override
	public void handleArgs(List args, Map results, FSCRequestContext fscReq) {
		volumeState(parseArgs(args), results, fscReq);
	}
	
	private void volumeState( Map mapParams, Map results, FSCRequestContext fscReq) {
		
		Log logger = getLogger();
		
		// Get the parameters from the request
		String action = (String)mapParams.get("action");
		String enterpriseId = (String)mapParams.get("enterpriseid");
		String volumeState = (String)mapParams.get("volumestate");
		String backupLocWin = (String)mapParams.get("backuplocwin");
		String backupLocUnx = (String)mapParams.get("backuplocunx");
		
		if (!validateArguments(mapParams, fscReq)){
			
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
			writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams ));
			if (logger.isError()) {
				String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + mapParams;
				logger.error(logmsg);
			}
			return;
		}
		
		// if the state is set to normal or readonly when no backup location is supplied, ok
		// but if the state is being set to one of these AND a backup location is supplied, warn the user
		// 
		// if the state is being set to one of these with a backup location supplied, ignore the backup location
		if(("normal".equals(volumeState) || "readonly".equals(volumeState)) 
				&& 
			(backupLocWin != null || backupLocUnx != null)){
			
			backupLocWin = null;
			backupLocUnx = null;
			
			if (logger.isError()) {
				String logmsg = "A volume backup location was supplied when changing the state to normal or readonly.\n";
				logmsg += "The argument(s) will be ignored.";
				logger.error(logmsg);
			}
		}

		// The backup-file check applies only when the enterprise's current state is normal and the
		// request asks for readonly. Every other transition goes straight to the start hash.
		if ("set".equals(action)) {
			if ("normal".equals(fscReq.getFSCConfig().fmsenterprise.getVolumeState())){
				if("readonly".equals(volumeState)){
			
					FSC fsc = fscReq.localFSC;
					Collection backupFileStores = fsc.getBackupFileStoreInfosForEnterprise(enterpriseId);
					Iterator iterVol = backupFileStores.iterator();
					while(iterVol.hasNext()){
						InterfaceFileStoreInfo vol = (InterfaceFileStoreInfo)iterVol.next();
						// The first file store that reports backup files stops the command with a
						// general failure, before the configuration is touched.
						if(vol.hasBackupFiles()){
							writeNVStatusFail(results, FSCConstants.ERROR_GENERAL_EXCEPTION_1, null);
							if (logger.isError()) {
								String logmsg = "FileStore " + vol.getId() + "has active backup files.";
								logger.error(logmsg);
							}
							return;
						}
					}
				}
			}
			// The start hash is written only for set; other actions reach the failure path without
			// it.
			writeNVStartHash(results, fscReq);
		}
		
		if (logger.isInfo()) {
			String logMsg = "volumestate attempt: " + mapParams;
			logger.info(logMsg);
		}
		try {
			FSCConfiguration tempConfig = FSCConfigManager.getConfig();
			if (logger.isInfo()) {
				String logMsg = "Initial configuration hash: " + tempConfig.getConfigMD5();
				logger.info(logMsg);
			}

			// Only set is accepted. Any other action throws before
			// updateConfigWithNewFMSEnterpriseAttrs runs or the master config is backed up.
			if ("set".equals(action)) {
				tempConfig.updateConfigWithNewFMSEnterpriseAttrs(enterpriseId, volumeState, backupLocWin, backupLocUnx);
			}else {
				String errorMsg = "The specified action is invalid: " + action;
				throw new ConfigurationAttributeValueException("fmsenterprise", "id", action, errorMsg);
			}
			FSCConfigManager.backupMasterConfig(tempConfig, true);

			String updatedConfigPath = FSCConfigManager.getUpdatedConfigPath();
			String updatedConfigMD5 = tempConfig.getConfigFileMD5(updatedConfigPath, getLogWrapper());
			if (logger.isInfo()) {
				String logMsg = "Updated configuration hash: " + updatedConfigMD5;
				logger.info(logMsg);
			}

			// Hash the updated file and rename it to reflect the hash.
			String updatedtag = "-updated-";
			// Swaps the tag for the hash and keeps its outer dashes. For cfg-updated-x.xml, indx
			// is 3, the head runs up to indx+1 giving cfg-, and the tail starts at indx+8 giving
			// -x.xml, so the result is cfg-<md5>-x.xml. The path must contain -updated- for this
			// to hold.
			int indx = updatedConfigPath.indexOf(updatedtag);
			String newConfigPath = updatedConfigPath.substring(0, indx + 1) + updatedConfigMD5
					+ updatedConfigPath.substring(indx + updatedtag.length() - 1);

			File originalConfigFile = new File(updatedConfigPath);
			File renamedConfigFile = new File(newConfigPath);

			// Removes any earlier file with the same hash name, so that renameTo is not blocked by
			// an existing target; renameTo's behavior in that case depends on the platform.
			renamedConfigFile.delete();

			// A failed rename ends with a fail status naming the target path, and no newhash pair
			// is written.
			if (originalConfigFile.renameTo(renamedConfigFile)) {
				if (logger.isInfo()) {
					String logMsg = "Volume State change complete, new config file: " + newConfigPath;
					logger.info(logMsg);
				}

			} else {
				FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_CREATING_NEW_CONFIGURATION_FILE;
				writeNVStatusFail(results, specificErrorInfo, 
						specificErrorInfo.getLocalizableMsg(newConfigPath));

				if (logger.isError()) {
					String logmsg = "New config file rename failed: " +	newConfigPath;
					logger.error(logmsg);
				}

				return;
			}

			// newhash is the MD5 of the updated file, the same value now embedded in its file
			// name.
			writeNVPair(results, "newhash", updatedConfigMD5);
			writeNVStatusOK(results);

		} catch (ConfigurationException ce) {
			FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_CONFIGURATION_EXCEPTION;
			writeNVStatusFail(results, specificErrorInfo, ce.getLocalizableMsg());
			if (logger.isError()) {
				String logmsg = "ConfigurationException reloading configuration: " + ce.getLogMsg();
				logger.error(logmsg, ce);
			}
			return;
		} catch (FMSException fe) {
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
			writeNVStatusFail(results, specificErrorInfo,
					specificErrorInfo.getLocalizableMsg(fe.getMessage()));

			if (logger.isError()) {
				String logmsg = "FMSException reloading configuration: " + fe.getMessage();
				logger.error(logmsg, fe);
			}
			return;

		} catch (FileNotFoundException fnfe) {
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_CREATING_NEW_CONFIGURATION_FILE;
			writeNVStatusFail(results, specificErrorInfo,
					specificErrorInfo.getLocalizableMsg(fnfe.getMessage()));
			if (logger.isError()) {
				String logmsg = "FileNotFoundException creating new configuration file:" + fnfe.getMessage();
				logger.error(logmsg, fnfe);
			}
			return;
		}

	}

}
