/*
 * Handles the stat2/volume/nvargs admin command by appending the primary local volume's own stat
 * text to the response. Arguments are parsed only for logging and error messages; none of them
 * changes what is reported.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.mld.logging.Log;

import java.util.List;
import java.util.Map;

/**
 * <code>StatVolume2</code> command handler responsible to handle the stat2/volume/nvargs command.
 * Returns the stats of the primary local volume.
 */
public class StatVolume2 extends StringCommand
{
    private static final int MIN_ARGS_VOLSTAT = 0;
    private static final int MAX_ARGS_VOLSTAT = 3;

    public StatVolume2()
    {
        super("stat2/volume/nvargs", MIN_ARGS_VOLSTAT, MAX_ARGS_VOLSTAT);
    }

    @Override
    protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq)
            throws GeneralRequestException
    {
        statVolume2(args, sb, fscReq);
    }

    private void statVolume2(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
    {
        Map<String, String> params = parseArgs(args);
        Log logger = getLogger();

        if (logger.isDebug())
        {
            String logMsg = "Volume stat operation attempt: " +  params;
            logger.info(logMsg);
        }

        try
        {
            InterfaceFileStoreInfo info = fscReq.primaryLocalFileStoreInfo;
            try
            {
                // stat() builds the whole reply.
                String statReturn = info.stat();
                sb.append(statReturn);
            }
            catch(FMSException fex)
            {
                // An FMSException from stat() is reported as a missing volume directory, with the
                // exception message standing in for the path in the log text.
                FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_VOLUME_PARENT_DIR_MISSING;
                String logmsg = "Directory" + fex.getMessage() +" does not exists: " + getCmdStr() + params;

                //The error message should be sent to the client as the complete cmdStr
                throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, null);
            }
        }
        catch (GeneralRequestException g)
        {
            //already turned into a GRE by some other place
            throw(g);
        }
        catch (Exception e)
        {
            // The GeneralRequestException raised by the inner catch passes straight through the
            // outer one, so only other exceptions reach this general error.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg =  "FMSException caused by Inavalid volumeid : " + e.getMessage();
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, e);
        }

    }
}
