/*
 * Admin command that blocks its request thread for a caller-given number of seconds and then
 * reports success, giving clients a slow reply to test their timeout handling. The seconds value
 * is read from the parsed argument map, turned into milliseconds, checked, and then slept on.
 * Every failure is turned into an error through generateError.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;

import java.util.List;
import java.util.Map;

/**
 * Admin command which just takes a long time so we can test handling timeouts in
 * the client.
 *
 */

public class TestAdminCmdTimeOut extends StringCommand
{
    private static final String TIMEOUT_KEY = "seconds";
    private static final int MILLI_SECONDS = 1000;

    public TestAdminCmdTimeOut()
    {
        super("timeout", 1, 1);
    }

    @SuppressWarnings("unchecked")
    protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq)
        throws GeneralRequestException
    {
        Map<String,String> params = parseArgs(args);

        String timeoutStr = params.get(TIMEOUT_KEY);

        // A missing seconds entry is rejected before any parsing, and the argument map is included
        // in both the log text and the user message.
        if (timeoutStr == null)
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;

            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, null);
        }

        // For example 5 seconds becomes 5000 ms, while 0 or a negative value gives 0 or less and
        // is rejected below.
        int timeoutms = Integer.parseInt(timeoutStr) * MILLI_SECONDS;
        if (timeoutms <= 0)
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            String logmsg = "Invalid argument value for command: " + getCmdStr() + params;

            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, null);
        }

        try
        {
            Thread.sleep(timeoutms);
        }
        catch (InterruptedException e)
        {
            // An interrupt ends the wait early and is reported as a general error with the
            // exception as its cause, so no success text is written.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg = "FMSException TestAdminCmdTimeOut : " + e.getMessage();

            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, e);
        }

        sb.append("Successfuly completed admin command time out test.\n");
    }
}
