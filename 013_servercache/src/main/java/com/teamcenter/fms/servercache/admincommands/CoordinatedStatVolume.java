/*
 * Answers the coordinated volume stat admin command. After checking the arguments, it looks
 * volumeid up in the local FSC's volume map. If the volume is found, it writes the start hash, the
 * statreturn pair that FmsStat builds from the volume root, and an OK status into results. A bad
 * argument set or an unknown volume writes a fail status instead and returns.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.Volume;
import com.teamcenter.fms.files.FmsStat;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoordinatedStatVolume extends StatCommon {
	
	public CoordinatedStatVolume() {
		super("nvresult/stat/volume/nvargs", 2, 5);
	}
	
	@Override
	public void handleArgs(List argList, Map results, FSCRequestContext fscReq) {
		statVolume( parseArgs(argList), results, fscReq);
	}

	private void statVolume(Map mapParams, Map results, FSCRequestContext fscReq) {
		Log logger = getLogger();
		if(!checkForRequiredArgs(mapParams, false)) {
			// arguments are incorrect
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
			writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams));
			if (logger.isError()) {
				String logmsg = "Missing or invalid arguments for command: "
						+ getCmdStr() + mapParams;
				logger.error(logmsg);

			}
			return;
		}
		
		String volumeId = (String) mapParams.get("volumeid");
		HashMap volumes = fscReq.localFSC.volumes;
		Volume localVolume = (Volume) volumes.get(volumeId);
		// An unknown volumeid fails here, before writeNVStartHash is reached.
		if(localVolume == null) {
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_VOLUME_PARENT_DIR_MISSING;
			writeNVStatusFail(results, specificErrorInfo, 
					specificErrorInfo.getLocalizableMsg(getCmdStr()+mapParams));
			
			if(logger.isError()){
				String logmsg = "Unable to reach the volume directory: "+ getCmdStr() + mapParams;
				logger.error(logmsg);
			}
			
			return;
		}
		
		String volumePath = localVolume.getRoot();
		
		writeNVStartHash(results, fscReq);
		// FmsStat works from the volume's root path string rather than from a File.
		String statReturn = FmsStat.getVolumeStats(volumePath);
		writeNVPair(results, "statreturn", statReturn);
		writeNVStatusOK(results);
		
	}
}
