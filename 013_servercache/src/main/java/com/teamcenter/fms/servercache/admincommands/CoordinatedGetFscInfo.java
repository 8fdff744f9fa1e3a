/*
 * Looks up, for a volume id and an enterprise id, the FSC id, filestore group id and load balancer
 * id, and writes them as name-value pairs into the results map for other servers to use. Arguments
 * are parsed into a map and checked first. The request's configuration is then searched, and every
 * failure is written as a failure status and logged rather than thrown.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.config.FileStoreGroup;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Replication to the slave of the getfscinfo command allowing us to guarantee that we use the same configuration.
 */
public class CoordinatedGetFscInfo extends GetFscInfoCommon
{

	public CoordinatedGetFscInfo()
	{
		super("nvresult/config/getfscinfo/nvargs",  1, 2); 
	}

	/**
	 * @see com.teamcenter.fms.servercache.admincommands.AdminCommand#handleArgs(java.util.List, java.util.Map, com.teamcenter.fms.servercache.FSCRequestContext)
	 */
	public void handleArgs(List args, Map results, FSCRequestContext fscReq)
	{
		performGetFscInfo(args, results, fscReq);
	}
	
	private void performGetFscInfo(List args, Map results, FSCRequestContext fscReq) {
		Log logger = getLogger();
		Map params = parseArgs(args);
		// Both enterpriseid and volumeid must be present; a missing one ends the command with an
		// invalid-arguments status before any configuration lookup.
		if (!checkForRequiredArgs(params))
		{
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
			writeNVStatusFail (results, specificErrorInfo, 
					specificErrorInfo.getLocalizableMsg(getCmdStr() + params));

			if (logger.isError())
			{
				String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
				logger.error(logmsg);
			}

			return;
		}
		if (logger.isInfo()) 
		{
			String logMsg = "performGetFscInfo attempt: " + params;
			logger.info(logMsg);
		}
		try
		{	
			String enterpriseId = (String)params.get("enterpriseid");
			String volumeId = (String) params.get("volumeid");
            FSCConfiguration fscConfig = fscReq.getFSCConfig();
            ArrayList<String> fscList = fscConfig.getFSCsForVolumeAndLogVolume(volumeId);
            // No FSC lists this volume, so the command stops with a volume and FSC mismatch
            // status.
            if(fscList.size() == 0){
                FSCErrorInfo0 errorInfo = FSCConstants.ERROR_ADMIN_CMD_VOLUMEID_AND_FSCID_MISMATCH;
    			writeNVStatusFail (results, errorInfo, 
    					errorInfo.getLocalizableMsg());
				if(logger.isError())
				logger.error(errorInfo.getLocalizableMsg());
    			return;
            }
            
            FSC localFsc = null; 
            // if there is more than one FSC with the same volume ID we pick
            // the one that has local site id
            for (Iterator iter = fscList.iterator(); iter.hasNext();) {
                String nextFscId = (String) iter.next();
                FSC nextFsc = fscConfig.getFSC(nextFscId);
                // The first listed FSC that exists in the configuration is taken, provided the
                // enterprise id names the local site; if it does not, no FSC is chosen and the
                // loop finishes with localFsc still null.
                if(nextFsc != null && fscConfig.isLocalSite(enterpriseId)){
                    localFsc = nextFsc;
                    break;
                }
            }
            
			if(localFsc == null){
				FSCErrorInfo0 errorInfo = FSCConstants.ERROR_ADMIN_CMD_ENTERPRISEID_AND_FSCID_MISMATCH;
				writeNVStatusFail (results, errorInfo, 
						      errorInfo.getLocalizableMsg());
				if(logger.isError())
				logger.error(errorInfo.getLocalizableMsg());
				return;
			}
  
			
			// The reported fscid comes from the first FSC whose original volumes contain the
			// volume id, which need not be localFsc; it stays empty if no FSC owns the volume as
			// an original volume.
			String fscId = "";
			for(Iterator it =fscConfig.getAllFSCs().entrySet().iterator(); it.hasNext();) {
				FSC thisFSC = (FSC) ((Map.Entry) it.next()).getValue();
				if(thisFSC.getOriginalVolumes().containsKey(volumeId)){
					fscId = thisFSC.id;
					break;
				}
			}
			
			// In the same way, groupid is the first filestore group whose volumes hold the volume
			// id, or empty if none does.
			String filestoreGroupId = "";
			for(Iterator it =fscConfig.getAllFileStoreGroups().entrySet().iterator(); it.hasNext();) {
				FileStoreGroup thisFSG = (FileStoreGroup) ((Map.Entry) it.next()).getValue();
				if(thisFSG.getVolumes().containsKey(volumeId)){
					filestoreGroupId = thisFSG.getId();
					break;
				}
			}
			
			// Only the load balancer comes from localFsc; a null id is sent as an empty string so
			// the loadbalancerid pair is still written.
			String loadBalancerId  = localFsc.getLoadBalancerID();
			if(loadBalancerId == null)
				loadBalancerId = "";

			// Pass these onto the slaves
			writeNVPair(results, "fscid", fscId);
			writeNVPair(results, "groupid", filestoreGroupId);
			writeNVPair(results, "loadbalancerid", loadBalancerId);

			writeNVStatusOK(results);
			if(logger.isInfo()){
				String logMsg = "performGetFscInfo successful.";
	   			logger.info(logMsg);
			}
				
	
		}
		catch (Exception e)
    	{
	    	// Any exception from the lookups, runtime ones included, becomes a general failure
	    	// status carrying its message.
	    	FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
	    	writeNVStatusFail (results, specificErrorInfo, 
	    			 specificErrorInfo.getLocalizableMsg(e.getMessage()));
	    	
	    	if (logger.isError())
	    	{
	    		String logmsg = "FMSException Get Fsc Info: " + e.getMessage();
	    		logger.error(logmsg, e);
	    	}
    	}
	}
	
	/**
	 * Check mapParams has correct parameters
	 * @param mapParams
	 * @return true if passing, otherwise false
	 */
	public static boolean checkForRequiredArgs(Map mapParams)
	{
		String enterpriseId = (String) mapParams.get("enterpriseid") ;
		String volumeId = (String) mapParams.get("volumeid") ;
		
		// Only presence is checked, so empty strings pass.
		if ((enterpriseId != null)  && (volumeId != null) )
			return true;

		return false;
	}
}
