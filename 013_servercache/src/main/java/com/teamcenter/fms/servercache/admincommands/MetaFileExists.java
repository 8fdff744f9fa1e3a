/*
 * Handles the metaFileExists admin command, which reports on the meta file and the volume file
 * behind one relative path on the primary local file store. The relativepath argument is required,
 * and the request's primary file store must be present. One MetaFileHelper, built from that store
 * and path, supplies every value, and the values are appended to resultSB as a fixed sequence of
 * name=value fields. Argument and store errors become GeneralRequestExceptions, and an IOException
 * raised inside the try is wrapped as a general error with its cause kept.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.config.MetaFileHelper;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCErrorInfo2;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.ticket.URLUTF8Encoder;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Admin command that checks the existence of the meta file, given by its
 * relative path, on the primary local volume.
 */
public class MetaFileExists extends StringCommand
{
    // Constants
    private static final int MIN_ARGS_FILE_EXISTS = 1;    
    /**
     * Passed with the minimum and the command path to the StringCommand constructor, so a call
     * carries one to four name/value arguments.
     */
    private static final int MAX_ARGS_FILE_EXISTS = 4;    
    
    /**
     * Creates the "metaFileExists" command.
     */
    public MetaFileExists()
    {
        super("metaFileExists/nvargs", MIN_ARGS_FILE_EXISTS, MAX_ARGS_FILE_EXISTS);
    }    
    
    /**
     * Handle the arguments for the "metaFileExists" command.
     */
    @Override
    protected void handleArgs(List<String> args,
                              StringBuilder resultSB,
                              FSCRequestContext fscReq) throws GeneralRequestException
    {
        performMetaFileExists(args, resultSB, fscReq);
    }

    private void performMetaFileExists(List<String> args,
                                       StringBuilder resultSB,
                                       FSCRequestContext fscReq) throws GeneralRequestException
    {
        Log logger = getLogger();
        
        // Read the parameters 
        Map<String, String> params = parseArgs(args);
        // The key is lowercase "relativepath"; a missing entry is rejected before any file access.
        String relativePath = params.get("relativepath");
        if (relativePath == null)
        {        
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
                    
            String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, null);
        }
            
        if (logger.isDebug())
        {
            String logMsg = "Meta File Exists attempt: " + params;
            logger.info(logMsg);
        }
        try
        {      
           
            // Now perform the operation.
            // Need to find the relevant InterfaceFileStoreInfo for this.
            InterfaceFileStoreInfo info = fscReq.primaryLocalFileStoreInfo;
            if (info == null)
            {
                // A null primary store is reported with "<null>" as the volume name and the local
                // FSC id, which fill the two slots of the error message.
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_VOLUME_NOT_ON_FSC_2;
                        
                String logmsg = "Meta File Exists Error: Cannot find volume '<null>' on FSC '" + fscReq.localFSCID + "'";
                throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg("<null>", fscReq.localFSCID)), logmsg, null);
            }

            MetaFileHelper metaFileHelper = new MetaFileHelper(info, relativePath);
            // Check the detailed status of whether the files exist for this relative path
            resultSB.append("metaFileExists=" + metaFileHelper.isMetaFileExists() + "|");
            resultSB.append("volumeFileExists=" + metaFileHelper.isVolumeFileExists() + "|");
            resultSB.append("status=" + metaFileHelper.getStatus() + "|");
            // Only the original file name passes through URLUTF8Encoder; the other values are
            // appended as they are returned.
            resultSB.append("originalFileName=" + URLUTF8Encoder.encode(metaFileHelper.getOriginalFileName()) + "|");
            resultSB.append("fileSize=" + metaFileHelper.getFileSize() + "|");
            
            if (logger.isInfo())
            {
                logger.info("Perform Meta File Exists successful.");
            }
        }
        catch (IOException e)
        {
            // This catch covers only IOException, so the store-missing GeneralRequestException
            // raised above reaches the caller unwrapped.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
                    
            String logmsg = "FMSException Meta File Exists: " + e.getMessage();
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, e);
        }
    }
}
