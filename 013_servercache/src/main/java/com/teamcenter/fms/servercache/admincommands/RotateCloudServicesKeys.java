/*
 * Rotates the access key used for the DSS storage service. It creates a new key for the current
 * account user and stores it locally. It then reloads the configuration and reinitializes every
 * cloud volume against it, and only after that deletes the previous key on the service. The
 * account, user and previous key id are captured from the service client before the new key is
 * created, so the final delete targets the key that was in use. Any failure is reported as a
 * general error.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.CloudService;
import com.teamcenter.fms.config.CloudVolume;
import com.teamcenter.fms.config.FMSLogger;
import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.dss.DssService;
import com.teamcenter.fms.dss.model.CreateUserAccessKeyInput;
import com.teamcenter.fms.dss.model.CreateUserAccessKeyOutput;
import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.servercache.ConfigurationHelper;
import com.teamcenter.fms.servercache.FSCConfigManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.monitoring.FSCEventMonitoring;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCache;
import com.teamcenter.fms.ticket.KeyUtil;
import com.teamcenter.fms.util.FMSException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class RotateCloudServicesKeys extends StringCommand {
	// Constructors
	public RotateCloudServicesKeys() {
		// Takes one or two arguments; of the parsed values only storagetype is read.
		super("external/keys/rotate/nvargs", MIN_ARGS_ROTATEKEYS, MAX_ARGS_ROTATEKEYS);
	}

	public static final int		MIN_ARGS_ROTATEKEYS			= 1;
	public static final int		MAX_ARGS_ROTATEKEYS			= 2;

	public static final String		STORAGETYPE_KEY				= "storagetype";
	/**
	 * Set at the start of a rotation and cleared after the old key is deleted.
	 */
	private DssService				dssService					= null;
	
	// DSS user details
	static private String					dssAccountId				= null;
	/**
	 * Static, so these values are shared by every instance of the command and overwritten by each
	 * rotation.
	 */
	static private String					dssUserId					= null;
	static private String					dssAccessKeyId				= null;

	@Override
	protected void handleArgs(final List<String> args, final StringBuilder sb, final FSCRequestContext fscReq) throws GeneralRequestException {
		try {
			updateDSSKeys(args, sb, fscReq);
		} catch (Exception e) {
			final FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
			final String logmsg = "FMSException rotate DSS Keys : " + e.getMessage();
			final String localizableMessage = specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()));

			throw generateError(localizableMessage, logmsg, e);
		}
	}

	/**
	 * Rotate and update new generated keys
	 * @throws Exception
	 */
	private void updateDSSKeys(final List<String> args, final StringBuilder sb, final FSCRequestContext fscReq) throws Exception {
		final Map<String, String> arguments = parseArgs(args);
		final String storageType = arguments.get(STORAGETYPE_KEY);
		    
		// Only dss is accepted, compared case-insensitively. Any other value throws, and a missing
		// storagetype also fails on this call; both cases end in handleArgs as the general error.
		if (storageType.equalsIgnoreCase("dss")) {
			//Get the cloud service config
			CloudService cloudService = fscReq.getFSCConfig().fmsenterprise.getCloudServices().get("10001");
			// The service config is looked up under a fixed id; if none is configured, the
			// rotation stops before any key is created.
			if(cloudService == null) {
				throw new UnsupportedOperationException("Cloud Service not supported");
			}

			dssService = new DssService(fscReq.getFSCConfig(), cloudService);
			dssAccountId = dssService.getClient().getAccountId();
			dssUserId = dssService.getClient().getUserId();
			// Read before the new key is created so that it still names the old key for the delete
			// at the end.
			dssAccessKeyId = dssService.getClient().getAccessKeyId();

			CreateUserAccessKeyInput cui = new CreateUserAccessKeyInput(dssAccountId, dssUserId);
			CreateUserAccessKeyOutput caku = dssService.createUserAccessKey(cui);

			// The new key goes into the local key store for this FSC before the configuration is
			// reloaded and the volumes are reinitialized.
			KeyUtil.updateDssKeys(caku.getAccessKeyInfo(), fscReq.localFSCID);
			sb.append("DSS key rotated successfully and key store updated" + " \nACCESS_KEY_ID=" + caku.getAccessKeyInfo().getObjectGUID() + "\nSECRET_ACCESS_KEY="
					+ caku.getAccessKeyInfo().getSecretAccessKey() + "\n");

			try {
				final FSCConfiguration newConfig = FSCConfigManager.getConfig();
				newConfig.getFSC(fscReq.localFSCID).inheritLoadBalancerConfig(newConfig);
				newConfig.validateFilestoreLocations(getAdminLogWrapper(), FSCEventMonitoring.FSC_EVENT);
				// If any step in this block throws, the error is raised before the delete below,
				// so the old key stays on the service while the new one is already stored.
				ConfigurationHelper.updateCurrentConfig(newConfig);

				initializeCloudVolumes(newConfig, getAdminLogWrapper());
			} catch (Exception e) {
				final FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
				final String logmsg = "FMSException rotate DSS Keys : " + e.getMessage();
				final String localizableMessage = specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()));

				throw generateError(localizableMessage, logmsg, e);
			}

			//Remove old key from the cloud service end key store
			dssService.deleteUserAccessKey(dssAccountId, dssAccessKeyId);

			dssService = null;
		} else {
			throw new UnsupportedOperationException("Storage type not supported");
		}
	}
	
	
	/**
	 * Calls initialize on every cloud volume of the local FSC in the new configuration. It passes
	 * a cache root taken from the latest server context and does nothing when there are no cloud
	 * volumes.
	 */
	private void initializeCloudVolumes(
			FSCConfiguration newConfig, FMSLogger logger) throws FMSException {
		String fscId = newConfig.getLocalFSCID();
		FSC fsc = newConfig.getFSC(fscId);
		
		// ready cloudvolumes
		final Collection<CloudVolume> cloudVolumeList = fsc.cloudvolumes.values();
		
		//latestFscReq instance
		FSCRequestContext latestFscReq = ConfigurationHelper.getLatestFSCRequestContext();
		
		if (!cloudVolumeList.isEmpty()) {
			
			final WholeFileCache wholeFileCache 
				= latestFscReq.getFscServerContext().wholeFileCache;
			final FMSCache writeCache = latestFscReq.getFscServerContext().writeCache;
			String cacheRootDir = null;
			final boolean isWFCEnabled = wholeFileCache.isEnabled();
			// The whole-file cache root is used when that cache is enabled; otherwise the write
			// cache directory is used.
			if(isWFCEnabled){
				cacheRootDir = wholeFileCache.getRootDirPath();
			}else{
				cacheRootDir = writeCache.getCacheDir();
			}
			
			for(CloudVolume cloudVol: cloudVolumeList){
				cloudVol.initialize(newConfig, cacheRootDir, logger);
			}
		}
	}
}
