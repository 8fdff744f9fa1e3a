/*
 * Reports whether a dataset exists in the vault of the request's primary local cloud volume,
 * through the admin command "verifyFileExists2/nvargs" with three or four name=value arguments.
 * The arguments must include relativepath, and eid names the dataset to look up. The volume comes
 * from the request context and not from the arguments. The reply is "true" or "false", and any
 * failure during the lookup is turned into a general error.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.CloudVolume;
import com.teamcenter.fms.dss.DssService;
import com.teamcenter.fms.servercache.FMSCloudServiceUtil;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.util.List;
import java.util.Map;

public class ExternalVerifyFileExists2 extends StringCommand 
{
    private static final int MIN_ARGS_FILE_EXISTS = 3;
    private static final int MAX_ARGS_FILE_EXISTS = 4;
    /**
     * This is the argument key that holds the dataset id passed to verifyDatasetExists.
     */
    private static final String EID_KEY = "eid";

    public ExternalVerifyFileExists2()
    {
        super("verifyFileExists2/nvargs", MIN_ARGS_FILE_EXISTS, MAX_ARGS_FILE_EXISTS);
    }
    @Override
    protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
        performVerifyFileExists(args, sb, fscReq);
    }

    private void performVerifyFileExists(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
    {               
        Log logger = getLogger();
        Map<String, String> arguments = parseArgs(args);
        
        String pathname = arguments.get("relativepath");
                
        // relativepath is the only argument checked here, and after this presence check its value
        // is not used.
        if ( pathname == null )
        {
            // We didn't get all the values we expected.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + arguments;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + arguments)), logmsg, null);
        }
        
        // The message is built only when debug logging is on, but it is written at info level.
        if (logger.isDebug()) {
            String logMsg = "Verify File Exists attempt: " + arguments;           
            logger.info(logMsg);
        }
        
        boolean exists = false;
        
        try {            
            CloudVolume volume = null;
            // When the primary local file store is not a CloudVolume, volume stays null and the
            // next check throws, which the catch reports as a general error.
            if (fscReq.primaryLocalFileStoreInfo instanceof CloudVolume) {
                volume = (CloudVolume) fscReq.primaryLocalFileStoreInfo;
            }
            
            if (null == volume) {
                throw new Exception("Verify File Exists for cloud volume is called with invalid volume.");
            }
            
            DssService service = FMSCloudServiceUtil.getDssService(fscReq, volume.getId());
            String vaultId = volume.getExternalStorageId();

            // eid is not checked for presence, so when it is absent null is passed as the dataset
            // id.
            String datasetId = arguments.get(EID_KEY);
       
            exists = service.verifyDatasetExists(vaultId, datasetId);
            sb.append(String.valueOf(exists));
                        
            if (logger.isInfo()) {
                logger.info("Perform Verify File Exists successful.");
            }
        }catch(Exception ex) {
            // General Exception like JSON Parse Exception (DSS SDK) while verifying if file exists
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            // The error text includes the command string and the parsed arguments, so the failing
            // request can be identified.
            String logmsg = "FMSException Verify File Exists: " + ex.getMessage();
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + arguments)), logmsg, ex);
        }
    }
}
