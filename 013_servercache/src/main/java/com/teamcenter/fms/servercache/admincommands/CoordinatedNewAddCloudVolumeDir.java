package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.CloudService;
import com.teamcenter.fms.dss.DssService;
import com.teamcenter.fms.dss.model.CreateVaultInput;
import com.teamcenter.fms.dss.model.CreateVaultOutput;
import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCache;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.util.List;
import java.util.Map;

/** 
 * 
 * This class performs the creation of the cloud's local cache directory
 * on behalf of the to be added cloud volume. It also creates the vault that will be associated to this
 * cloud volume, by calling DSS's createVault API. Errors occur if:
 *  - The aforementioned directory cannot be created
 *  - Vault creation fails
 *  
 */

public class CoordinatedNewAddCloudVolumeDir extends NewAddVolumeCommon
{
	public static final String FILE_ENDPOINT_NAME = "file";

	public CoordinatedNewAddCloudVolumeDir() 
	{
		// Takes four or five name=value arguments.
		super("nvresult/config/newaddcloudvolumedir/nvargs", 4, 5);
	}

	@Override
	public void handleArgs(List<String> args, final Map<String, String> results, FSCRequestContext fscReq) 
	{
		newAddCloudVolumeDir(parseArgs(args), results, fscReq);
	}
	
	private void newAddCloudVolumeDir(Map<String, String> mapParams, final Map<String, String> results, FSCRequestContext fscReq) 
	{
		final Log logger = getLogger();

		String root = mapParams.get("root"); //$NON-NLS-1$
		String volumeId = mapParams.get("volumeid"); //$NON-NLS-1$

		String cloudserviceId = mapParams.get("storageservice"); //$NON-NLS-1$

		// Verify required command parameters
		if (!checkForRequiredArgs(mapParams))
		{
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;			
			writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams));
			if (logger.isError())
			{			
				String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + mapParams; //$NON-NLS-1$
				logger.error(logmsg); //$NON-NLS-1$
			}
			return;
		}
		
		try 
		{
			// For a "cloud" root, the staging directory is derived from the WFC root
			// (or the write cache directory when WFC is disabled).
			String stagingDirStr = root;
			WholeFileCache wholeFileCache = fscReq.getFscServerContext().wholeFileCache;
			FMSCache writeCache = fscReq.getFscServerContext().writeCache;
			// A root of "cloud", in any letter case, means the directory is placed next to the
			// whole-file cache root, or next to the write cache directory when whole-file caching
			// is disabled, under FSCCloud/<fscId>/<volumeId>.
			if (root.equalsIgnoreCase("cloud"))
			{
				// Need to create cloud cache here, We need to check for valid location of cache dir/wfc root dir to proceed.
				String cacheRootDirStr = null;
				boolean isWFCEnabled = wholeFileCache.isEnabled();
				cacheRootDirStr = isWFCEnabled ? wholeFileCache.getRootDirPath() : writeCache.getCacheDir();
				if (cacheRootDirStr == null || cacheRootDirStr.isEmpty())
				{
					throw new UnsupportedOperationException("Invalid cache directory. Cannot create staging location for cloud volume " + getCmdStr() + mapParams); //$NON-NLS-1$
				}
				// Check for valid location of cache dir/wfc root dir
				File cacheRootDir = new File(cacheRootDirStr);
				if(!cacheRootDir.exists())
				{
					throw new UnsupportedOperationException("Invalid directory provided for staging location creation..." + getCmdStr() + mapParams); //$NON-NLS-1$
				}
				
				File parentDir = cacheRootDir.getParentFile();
				// A cache root with no parent uses the root itself as the base.
				stagingDirStr = parentDir == null ? cacheRootDirStr : parentDir.getAbsolutePath();
				String fscId = fscReq.localFSCID;
				stagingDirStr += File.separator + "FSCCloud" + File.separator + fscId + File.separator + volumeId;
			}
			// For any root other than "cloud", the root value is used directly as the volume
			// directory.
			File volumeDirectory = new File(stagingDirStr);
			
			// Perform some validation of the staging directory...
			if(!volumeDirectory.isAbsolute())
			{
				FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_VOLUME_PARENT_DIR_MISSING;			
				writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams));
				if (logger.isError())
				{
					String logmsg = "Unable to create the volume directory: " + getCmdStr() + mapParams; //$NON-NLS-1$
					logger.error(logmsg); //$NON-NLS-1$
				}
				return;
			}

			// Create the volume directory if it doesn't exist.
			if (!volumeDirectory.exists())
			{
				// An existing directory is reused; mkdirs also creates any missing parent
				// directories.
				if (!volumeDirectory.mkdirs())
				{
					FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_VOLUME_PARENT_DIR_MISSING;			
					writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams));
					if (logger.isError())
					{
						String logmsg = "Unable to create the volume directory: " + getCmdStr() + mapParams; //$NON-NLS-1$
						logger.error(logmsg); //$NON-NLS-1$
					}
					return;
				}
			}
			
			// ===========================
			// Start of Dss Specific call
			//============================
			
			// Fetch cloud service with specific id.
			CloudService cloudService = fscReq.getFSCConfig().fmsenterprise.getCloudServices().get(cloudserviceId);
			
			// If cloudservice is null, raise an exception that gets eaten by the catch below.
			if (cloudService == null) 
			{
				throw new UnsupportedOperationException("Unsupported storageservice " + cloudserviceId);
			}
			
			// Only dss is supported.
			String storageType = cloudService.getType();
			// Only cloud services whose type is "dss" (in any case) are accepted.
			if (!storageType.equalsIgnoreCase("dss")) 
			{
				throw new UnsupportedOperationException("Unsupported storagetype " + storageType);
			}
			
			// Call the dss createVault API
			DssService dssService = new DssService(fscReq.getFSCConfig(), cloudService);
			// The vault is named after the volume id; the id DSS returns is reported as
			// "externalstorageid" for the later config step.
			String vaultName = mapParams.get("volumeid");
			CreateVaultInput createVaultInput = new CreateVaultInput(vaultName);
			CreateVaultOutput createVaultOutput = dssService.createVault(createVaultInput);
						
			writeNVPair(results, "storagetype", storageType);
			writeNVPair(results, "externalstorageid", createVaultOutput.getVaultId());
			
			if (logger.isInfo())
			{	
				String logMsg = "newAddVolume attempt: " + mapParams; //$NON-NLS-1$
				logger.info(logMsg); //$NON-NLS-1$
			}

			writeNVStatusOK(results);
			if(logger.isInfo())
			{
				logger.info("vault creation successful.");
			}
		} catch (Exception e) 
		{
			writeNVStatusFail(results, FSCConstants.ERROR_REMOTE_EXCEPTION_1, e.getLocalizedMessage());
		}
	}

}
