/*
 * Answers the coordinated servertime admin request by writing the server's current clock reading
 * into the results map. After parseArgs and the inherited argument check, it writes the time under
 * the key servertime, followed by an OK status. Invalid arguments produce only a fail status.
 */
package com.teamcenter.fms.servercache.obsoleteAdminCommands;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The coordinated "servertime" command name.
 */
public class CoordinatedServerTime extends ServerTimeCommon
{    
    /**
     * Generic Constructor
     */
    public CoordinatedServerTime() {
        super("nvresult/servertime/nvargs", 1, 2);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void handleArgs(List<String> args, Map<String, String> results, FSCRequestContext fscReq)
    {
        getServerTime(parseArgs(args), results, fscReq);
    }    

    /**
     * Code that actually performs the server time logic
     */
    private void getServerTime(Map<String, String> mapParams, Map<String, String> results, FSCRequestContext fscReq) 
    {
        Log logger = this.getLogger();

        if( !checkForRequiredArgs(mapParams) ) {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams));
            if (logger.isError()) {
                String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + mapParams;
                logger.error(logmsg);
            }
            
            return;            
        }
        
        final Date now = new Date();
        // getTime gives milliseconds since the Unix epoch, so a reading 1.5 seconds past the epoch
        // is sent as the string 1500, independent of the server's time zone.
        final String timeString = String.valueOf(now.getTime());

        writeNVPair(results, "servertime", timeString);
        writeNVStatusOK(results);
    }

    
}
