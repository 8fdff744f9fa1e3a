/*
 * Answers the coordinated dirsize stat admin command for one local volume. handleArgs parses the
 * argument list, and statDirSize validates it, finds the volume by volumeid in the local FSC's
 * volume map and asks FmsStat for the directory totals under the volume root. A scratch directory
 * under the local temp dir is resolved on first use and kept in cachedScratchDir for later calls
 * on the same instance. Each outcome is written into the results map, either as a fail status or
 * as a statreturn pair followed by an OK status.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.Volume;
import com.teamcenter.fms.files.FmsStat;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class CoordinatedStatDirSize extends StatCommon {
	
	private static final String TRANSIENT_SUBDIR = "transient/fmsstat";

	public CoordinatedStatDirSize() {
		super("nvresult/stat/dirsize/nvargs", 2, 5);
	}
	
	@Override
	public void handleArgs(List args, Map results, FSCRequestContext fscReq) {
		statDirSize(parseArgs(args), results, fscReq);
	}

	private AtomicReference<File> cachedScratchDir = new AtomicReference<File>(null); // only need to calculate this the first time used and just cache the result
	
	private void statDirSize(Map mapParams, Map results, FSCRequestContext fscReq) {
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

		String recursive = (String) mapParams.get("recursive");
		// Only the first character is tested, so "1" or "10" counts as recursive and any other
		// non-empty value logs an error. An absent or empty value skips the check, and the scan
		// runs the same way in every case.
		if (recursive != null && recursive.length() > 0) {
			if (recursive.charAt(0) != '1') {
				// this isn't an actual recursive algorithm quite yet
				if (logger.isError())
					logger.error("Non-recursive option is set but the operation will run recursively, full command: "
							+ getCmdStr() + mapParams);
			}
		}
		
		String volumeId = (String) mapParams.get("volumeid");
		Map<String, Volume> volumes = fscReq.localFSC.volumes;
		Volume localVolume = volumes.get(volumeId);
		// An unknown or absent volumeid finds no Volume, so the command fails here, before
		// writeNVStartHash is reached.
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
		
		try {
			File volume = localVolume.getRootFile();
			// The start hash is written before the scan, so a failure later in this try leaves it
			// in results alongside the fail status.
			writeNVStartHash(results, fscReq);
			
			File scratchDir = cachedScratchDir.get();
			if (scratchDir == null) {
				scratchDir = fscReq.getFSCConfig().getLocalTempDir(TRANSIENT_SUBDIR, getLogWrapper());
				cachedScratchDir.set(scratchDir); 	// possibly overwrites, but it will be harmless
			}
			
			// The totals are turned into the NV response text that becomes the statreturn value.
			FmsStat.DirectoryTotals dirTotals = FmsStat.getDirectorySize(scratchDir, volume, getLogWrapper());
			
			String statReturn = dirTotals.getAsNVResponse();
			
			writeNVPair(results, "statreturn", statReturn);
			writeNVStatusOK(results);
			
		} catch(Exception e) {
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
			writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(e.getMessage()));
			if(logger.isError()) {
				String logmsg = "FMSException Get directory Size: "+ e.getMessage();
				logger.error(logmsg, e);
			}
			return;
		}
	}
}
