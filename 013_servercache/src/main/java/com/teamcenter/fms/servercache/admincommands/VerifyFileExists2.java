/*
 * Handles the verifyFileExists2/nvargs admin command by answering true or false for whether a
 * relativepath exists on the primary local volume. The path is required, and a missing path is
 * rejected before any lookup. Any exception during the lookup becomes a general error carrying the
 * command string.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * <code>VerifyFileExists2</code> command handler responsible to verify if a file exists.
 *
 * This will correspond to the command: verifyFileExists2/nvargs
 * The return message is: true if the file exists, false otherwise
 *
 */
public class VerifyFileExists2 extends StringCommand
{
    /**
     * At least one argument must be present, though only relativepath is read.
     */
    private static final int MIN_ARGS_FILE_EXISTS = 1;
    private static final int MAX_ARGS_FILE_EXISTS = 2;

    public VerifyFileExists2()
    {
        super("verifyFileExists2/nvargs", MIN_ARGS_FILE_EXISTS, MAX_ARGS_FILE_EXISTS); //$NON-NLS-1$
    }

    @Override
    protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq)
            throws GeneralRequestException
    {
        performVerifyFileExists(args, sb, fscReq);
    }

    private void performVerifyFileExists(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
    {
        Log logger = getLogger();
        Map<String, String> params = parseArgs(args);

        //Handle FILE -relpath
        String pathname = params.get("relativepath");
        // This check sits outside the try, so the argument error reaches the caller as is instead
        // of being rewrapped as a general error.
        if (pathname == null)
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            String logmsg =  "Missing or invalid arguments for command: " + getCmdStr() + params;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, null);
        }

        if (logger.isDebug())
        {
            String logMsg = "Verify File Exists attempt: " +  params; //$NON-NLS-1$
            logger.info(logMsg);
        }

        try
        {
            InterfaceFileStoreInfo info = fscReq.primaryLocalFileStoreInfo;

            // The path is passed exactly as given, with no leading separator added; a null result
            // means not found.
            File verifyFile = info.getExistingFileInstance(pathname, getLogWrapper());
            boolean exists = verifyFile != null;
            // The reply body is only the text true or false, with no name/value key.
            sb.append(String.valueOf(exists)); //Returns true or false depending on the file is found or not

            if (logger.isInfo())
            {
                logger.info("Perform Verify File Exists successful."); //$NON-NLS-1$
            }

        }
        catch (Exception e)
        {
            // Every exception from the lookup or the logging is wrapped in the general error; none
            // is rethrown unchanged.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg = "FMSException Verify File Exists: " + e.getMessage(); //$NON-NLS-1$
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, e);
        }

    }

}
