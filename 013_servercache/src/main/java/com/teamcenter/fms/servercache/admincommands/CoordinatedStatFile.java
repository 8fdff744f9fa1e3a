/*
 * Answers the coordinated file stat admin command. It resolves volumeid to a local Volume and
 * joins the optional relativepath onto the volume root. Any path that normalizes to somewhere
 * outside that root is rejected; otherwise FmsStat's file statistics are returned as the
 * statreturn pair followed by an OK status. Each rejection writes a fail status and returns early.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.Volume;
import com.teamcenter.fms.files.FmsStat;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoordinatedStatFile extends StatCommon {

	public CoordinatedStatFile() {
		super("nvresult/stat/file/nvargs", 2, 5);
	}
	
	@Override
	public void handleArgs(List args, Map results, FSCRequestContext fscReq) {
		statFile(parseArgs(args), results, fscReq);
	}
	
	private void statFile(Map mapParams, Map results, FSCRequestContext fscReq) {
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

		String pathname = (String) mapParams.get("relativepath");
		// A missing relativepath is treated as empty, which makes the command stat the volume root
		// itself.
		if (pathname == null) {
			pathname = "";
		}
		
		String volumeId = (String) mapParams.get("volumeid");
		HashMap volumes = fscReq.localFSC.volumes;
		Volume localVolume = (Volume) volumes.get(volumeId);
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

		String pathSuffix;
		if ("".equals(pathname)) {
			pathSuffix = "";
		} else {
			pathSuffix = "/" + pathname;
		}
		String filePath = localVolume.getRoot() + pathSuffix;
		File f = new File(filePath);
		// Guards against relative paths that climb out of the volume. With root /vol and
		// relativepath ../etc, the joined /vol/../etc normalizes to /etc and is refused.
		if (!isWithinVolume(new File(localVolume.getRoot()), f)) {
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
			writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams));
			if (logger.isError()) {
				String logmsg = "Relative path is outside the volume directory: "
						+ getCmdStr() + mapParams;
				logger.error(logmsg);
			}
			return;
		}

		// do file statistics, if any
		String statReturn;
		// The absolute path of the File that passed the guard is what gets statted, so the
		// statistic is for the approved location.
		statReturn = FmsStat.getFileStats(f.getAbsolutePath());

		writeNVPair(results, "statreturn", statReturn);
		writeNVStatusOK(results);
	}

	/**
	 * Compares absolute, normalized paths element by element, so /vol2/x is not inside /vol. A
	 * path string that Path cannot represent counts as outside.
	 */
	private static boolean isWithinVolume(File root, File f) {
		try {
			Path rootPath = root.toPath().toAbsolutePath().normalize();
			Path filePath = f.toPath().toAbsolutePath().normalize();
			return filePath.startsWith(rootPath);
		} catch (InvalidPathException e) {
			return false;
		}
	}
	
}
