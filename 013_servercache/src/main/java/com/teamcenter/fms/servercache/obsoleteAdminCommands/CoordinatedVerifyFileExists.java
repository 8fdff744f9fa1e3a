/*
 * Answers the coordinated verify-file-exists request by reporting whether a relative path exists
 * within a volume configured on the local FSC. handleArgs delegates to the worker, which parses
 * and validates the arguments and finds the volume by volumeid. It asks the volume whether the
 * relative path exists and writes true or false under booleanresult, followed by an OK status. A
 * missing file is still a successful request; only bad arguments, an unknown volume or an
 * exception produce a fail status.
 */
package com.teamcenter.fms.servercache.obsoleteAdminCommands;

import com.teamcenter.fms.config.Volume;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoordinatedVerifyFileExists extends VerifyFileExistsCommon{


	public CoordinatedVerifyFileExists()
	{
		// Passes the command string and two numbers to the superclass, the same pair the
		// review-volume-contents command uses.
		super("nvresult/verifyFileExists/nvargs", 3, 4);
	}
	
	@Override
	public void handleArgs(List<String> args, Map<String, String> results,
			FSCRequestContext fscReq) 
    {
		performVerifyFileExists(args, results, fscReq);
		
	}
	
	
	
    /**
     * Does the VerifyFileExists command.
     * 
     * @param args The arguments for this command.
     * @param results The NV Results map.
     * @param fscReq The FSC Request Context.
     */
    private void performVerifyFileExists(List<String> args, Map<String, String> results, FSCRequestContext fscReq)
    {
        Log logger = this.getLogger();

        // Parsing happens inside the worker; volumeid and relativepath are the keys read below.
        Map<String, String> params = parseArgs(args);

        if( !checkForRequiredArgs(params) ) {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + params));
            if (logger.isError()) {
                String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
                logger.error(logmsg);
            }
            
            return;            
        }
        
        if (logger.isInfo()) {
            String logMsg = "performVerifyFileExists attempt: " + params;
            logger.info(logMsg);
        }

        try {
        	
      	    String volumeId         = params.get("volumeid");
            String relativeFilePath = params.get("relativepath");
            
            
            HashMap<String, Volume> volumes = fscReq.localFSC.volumes;
            Volume localVolume = volumes.get(volumeId);
            
            // An unknown volume id is reported as a failure with the missing-parent-directory
            // code, never as a false result.
            if (localVolume == null) {
                FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_VOLUME_PARENT_DIR_MISSING;
                writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + params));
                if (logger.isError()) {
                    String logmsg = "Unable to reach the volume directory: " + getCmdStr() + params;
                    logger.error(logmsg);
                }
                return; 
            }
            
            // The existence test is left to the volume, and its boolean is written as the literal
            // string true or false.
            boolean exists = localVolume.fileExists(relativeFilePath);
            writeNVPair(results, "booleanresult", String.valueOf(exists));
            writeNVStatusOK(results);
            
            if (logger.isInfo()) {
            	String logMsg = "performVerifyFileExists successful." ;
            	logger.info(logMsg);
            }
        } catch (Exception e) {
            // An exception from the lookup or the existence check becomes a general-exception fail
            // status with its message as detail, and the stack trace is logged.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(e.getMessage()));
            if (logger.isError()) {
                String logmsg = "FMSException Verify File Exists: " + e.getMessage();
                logger.error(logmsg, e);
            }
        }
    }

	
	


}
