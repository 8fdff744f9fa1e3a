/*
 * Answers the coordinated verify-file-exists admin command. It checks the parsed arguments, finds
 * the Volume named by volumeid among the local FSC's volumes and asks it whether relativepath
 * exists. The answer goes into results as a booleanresult pair of "true" or "false", followed by
 * an OK status. A bad argument set, an unknown volume or any exception writes a fail status
 * instead.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.Volume;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoordinatedVerifyFileExists extends VerifyFileExistsCommon {

	public CoordinatedVerifyFileExists() {
		super("nvresult/verifyFileExists/nvargs", 3, 4);
	}

	@Override
	public void handleArgs(List<String> args, Map<String, String> results, FSCRequestContext fscReq) {
		performVerifyFileExists(args, results, fscReq);
	}

	private void performVerifyFileExists(List<String> args, Map<String, String> results, FSCRequestContext fscReq) {
		Log logger = getLogger();
		Map<String, String> params = parseArgs(args);
		if (!checkForRequiredArgs(params)) {
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
			writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + params));
			if (logger.isError()) {
				String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
				logger.error(logmsg);
			}
			return;
		}
		// The attempt is logged only after validation, so rejected argument sets show up only in
		// the error log.
		if (logger.isInfo()) {
			String logMsg = "performVerifyFileExists attempt: " + params;
			logger.info(logMsg);
		}

		try { // get volume object and verify file exists
			String volumeId = params.get("volumeid");
			String relativeFilePath = params.get("relativepath");
			
			HashMap<String,Volume> volumes = fscReq.localFSC.volumes;
			Volume localVolume = volumes.get(volumeId);
			if (localVolume == null) {
				FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_VOLUME_PARENT_DIR_MISSING;
				writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + params));
				if (logger.isError()) {
					String logmsg = "Unable to reach the volume directory: " + getCmdStr() + params;
					logger.error(logmsg);
				}
				return;
			}
			// set the response
			boolean exists = localVolume.fileExists(relativeFilePath);
			// A missing file is not an error: it yields booleanresult false with an OK status.
			writeNVPair(results, "booleanresult", String.valueOf(exists));
			writeNVStatusOK(results);
			if (logger.isInfo())
				logger.info("performVerifyFileExists successful.");
		} catch (Exception e) {
			// Any exception from the volume lookup or the file check, unchecked ones included,
			// becomes a general failure that carries the exception message.
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
			writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(e.getMessage()));
			if (logger.isError()) {
				String logmsg = "FMSException Verify File Exists: " + e.getMessage();
				logger.error(logmsg, e);
			}
			return;
		}
	}
}
