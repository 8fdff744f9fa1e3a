/*
 * Accepts a single ticket argument and queues it on the server context's load queue, so the
 * caching work is not done inside this command. The command reports success as soon as the ticket
 * is queued. A missing ticket yields an invalid-arguments failure status without touching the
 * queue.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.LoadFSCQueue;
import com.teamcenter.mld.logging.Log;

import java.util.List;
import java.util.Map;

/**
 * Driver for coordinated request to cache files from FSCs back to coordinated cache server.
 */
public class CoordinatedLoadExitCaches extends MapCommand
{
    /**
     * Fetched once per instance, after the superclass constructor has run.
     */
    private final Log logger = getLogger();
    
	/**
	 * Constructor for coordinated class.
	 *
	 */
	public CoordinatedLoadExitCaches()
	{
		super("nvresult/loadexitcaches/nvargs", 1, 1); 
	}
	
	/**
	 * @see com.teamcenter.fms.servercache.admincommands.AdminCommand#handleArgs(java.util.List, java.util.Map, com.teamcenter.fms.servercache.FSCRequestContext)
	 */
    public void handleArgs(List args, Map results, FSCRequestContext fscReq)
    {
        triggerLoadExitCaches(parseArgs(args), results,  fscReq);
        
    }  
    
    private void triggerLoadExitCaches(Map params, Map results, FSCRequestContext fscReq){
        final String ticketStr = (String) params.get("ticket"); 
   	    if(logger.isDebug()){
            logger.debug("Coordinted Side caching request received with the following parameters:");
            logger.debug(params);
        }
        // Only the ticket key is used; other parsed parameters appear only in debug logging.
        if (ticketStr == null)
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            writeNVStatusFail (results, specificErrorInfo, 
                    specificErrorInfo.getLocalizableMsg(getCmdStr() + params));

            if (logger.isError())
            {
                String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
                logger.error(logmsg);
            }

            return;
        }
        
        LoadFSCQueue lfq = fscReq.getFscServerContext().fscQueue;
        lfq.addTicket(ticketStr, fscReq, true);
        // OK is written right after queuing, so it reports that the ticket was accepted, not that
        // caching has finished.
        writeNVStatusOK(results);     
        
        if(logger.isDebug()){
            logger.debug("Coordinted Side caching completed successfully.");
        }
    }
}
