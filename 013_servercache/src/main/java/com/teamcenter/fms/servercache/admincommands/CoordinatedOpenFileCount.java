/*
 * Reports how many file write transactions are active for one enterprise on this server, as the
 * openfilecount entry in results.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCServerContext;

import java.util.List;
import java.util.Map;

/**
 * return the count of open file write transactions for this server.
 *
 */
public class CoordinatedOpenFileCount extends MapCommand
{
    public CoordinatedOpenFileCount()
    {
        super("nvresult/openfiles/write/nvargs", 1, 1);
    }


    public void handleArgs(List args, Map results, FSCRequestContext fscReq)
    {
        Map params = parseArgs(args);
        String entId = (String)params.get("enterpriseid");

        FSCServerContext fscServerContext = fscReq.getFscServerContext();
        // enterpriseid is passed as read, and is null when it was not supplied. The count is
        // stored as a decimal string, for example "0" or "12".
        long openFileCount = fscServerContext.state.getActiveFileWriteCounter(entId);

        results.put("openfilecount", String.valueOf(openFileCount));
    }

}
