/*
 * Takes no arguments and reloads the configuration through the shared configReload routine, which
 * writes the start hash, the status and the end hash into the results map.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCRequestContext;

import java.util.List;
import java.util.Map;


/**
 * Refreshes the configuration on the coordinated cache server.
 */

public class CoordinatedConfigReload extends CoordinatedConfigCommon 
{

    public CoordinatedConfigReload()
    {
	super("nvresult/config/reload", 0, 0);
    }

	/**
	 * @see com.teamcenter.fms.servercache.admincommands.AdminCommand#handleArgs(java.util.List, java.util.Map, com.teamcenter.fms.servercache.FSCRequestContext)
	 */

    public void handleArgs(List args, Map results, FSCRequestContext fscReq)
    {
	configReload(results, fscReq);
    }
}
