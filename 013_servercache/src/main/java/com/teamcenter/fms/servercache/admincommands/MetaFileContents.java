/*
 * Handles the metaFileContents admin command by turning the name/value arguments into a map and
 * requiring a relativepath entry. It then resolves the request's primary local file store and has
 * a MetaFileHelper for that store and path append its contents to the shared result buffer. An
 * invalid argument or a missing store raises a GeneralRequestException before any meta data is
 * read. An IOException during the work is wrapped as a general error that names the command and
 * its parameters.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.config.MetaFileHelper;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCErrorInfo2;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Admin command that returns the meta data for a file, given by its
 * relative path, on the primary local volume.
 */
public class MetaFileContents extends StringCommand
{
    // Constants
    private static final int MIN_ARGS_FILE_CONTENTS = 1;    
    /**
     * These bounds go to the StringCommand constructor with the command path, so between one and
     * four name/value arguments make up a call.
     */
    private static final int MAX_ARGS_FILE_CONTENTS = 4;    
    
    /**
     * Creates the "metaFileContents" command.
     */
    public MetaFileContents()
    {
        super("metaFileContents/nvargs", MIN_ARGS_FILE_CONTENTS, MAX_ARGS_FILE_CONTENTS);
    }    
    
    /**
     * Handle the arguments for the "metaFileContents" command.
     */
    @Override
    protected void handleArgs(List<String> args,
                              StringBuilder resultSB,
                              FSCRequestContext fscReq) throws GeneralRequestException
    {
        performMetaFileContents(args, resultSB, fscReq);
    }

    private void performMetaFileContents(List<String> args,
                                         StringBuilder resultSB,
                                         FSCRequestContext fscReq) throws GeneralRequestException
    {
        Log logger = getLogger();
        
        // Read the parameters 
        Map<String, String> params = parseArgs(args);
        // The lookup key is lowercase "relativepath"; with no such entry the command fails before
        // touching the file store.
        String relativePath = params.get("relativepath");
        if (relativePath == null)
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
                    
            String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, null);
        }
            
        if (logger.isDebug())
        {
            String logMsg = "Meta File Contents attempt: " + params;
            logger.info(logMsg);
        }
        try
        {      
           
            // Now perform the operation.
            // Need to find the relevant InterfaceFileStoreInfo for this.
            InterfaceFileStoreInfo info = fscReq.primaryLocalFileStoreInfo;
            // A request with no primary local store fails here, with "<null>" as the volume name
            // and the local FSC id as the two message arguments.
            if (info == null)
            {
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_VOLUME_NOT_ON_FSC_2;
                        
                String logmsg = "Meta File Contents Error: Cannot find volume '<null>' on FSC '" + fscReq.localFSCID + "'";
                throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg("<null>", fscReq.localFSCID)), logmsg, null);
            }
            // A new helper is made for each request from the store info and the relative path, and
            // it writes straight into resultSB.
            MetaFileHelper metaFileHelper = new MetaFileHelper(info, relativePath);
            // Write the meta file contents for this relative path to the result
            metaFileHelper.saveToStringBuilder(resultSB);

            if (logger.isInfo())
            {
                logger.info("Perform Meta File Contents successful.");
            }

        }
        catch (IOException e)
        {
            // Only IOException is caught here, so the GeneralRequestException thrown for a missing
            // store passes to the caller unchanged; the IOException is kept as the cause.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
                    
            String logmsg = "FMSException Meta File Contents: " + e.getMessage();
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, e);
        }
    }
}
