package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCConfigManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.util.List;
import java.util.Map;


/**
 * Rolls back configuration to the passed hash.  Fails if the master configuration
 * file cannot be written from the archived configuration, or if the reload fails.
 * 
 * Rolls back to master configuration file, by creating 
 * the master configuration file and calling configreload.  
 * 
 */
public class CoordinatedConfigRollback extends CoordinatedConfigCommon 
{

	/**
	 * NVRESULT Args: hash
	 */
    public CoordinatedConfigRollback()
    {
        super("nvresult/config/rollback", 1, 1);
    }
    
    public void handleArgs(List args, Map results, FSCRequestContext fscReq) {
    	// Exactly one argument is enforced by the constructor, so index 0 always exists here.
    	String rollbackHash = (String) args.get(0);
    	rollbackToHash(rollbackHash, results, fscReq);
    }
    
    
    /**
     * Rolls back to master configuration file, by creating 
     * the master configuration file and calling configreload.  If rollback fails,
     * no new configuration is installed.
     *
     * @param rollbackHash - hash of archived configuration to move to master, 
     *                       and reload current configuration with
     * @param results
     *
     * @param fscReq - FSCRequestContext
     *
     */
    private void rollbackToHash(String rollbackHash, Map results, FSCRequestContext fscReq)
    {
	Log logger = getLogger();
	// The master file is rewritten from the archive for this hash before any reload is tried.
	boolean rollbackResult = FSCConfigManager.rollBackMasterConfig(fscReq.getFSCConfig(), rollbackHash);

	// Report the error.
	if (!rollbackResult)
	{
	    FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_CREATING_NEW_CONFIGURATION_FILE;
	    writeNVStatusFail (results, specificErrorInfo, 
			       specificErrorInfo.getLocalizableMsg(fscReq.getFSCConfig().fmsMasterConfigPath));

	    if (logger.isError())
		logger.error( "Error writing master file: " + fscReq.getFSCConfig().fmsMasterConfigPath);
	    // On failure there is no reload and no end hash; only the failure status is written.
	    return;
	}

	// If the reload fails after the master has been rewritten, the running configuration stays
	// unchanged, but the master file already holds the rolled-back content.
	configReload(results, fscReq);
    }   


}
