/*
 * Answers the config info command by putting two string entries into the results map: the MD5 hash
 * of the request's configuration, and "true" or "false" for whether that configuration holds
 * master MD5 bytes.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCRequestContext;

import java.util.List;
import java.util.Map;


/**
 * Print information about the coordinated configuration (MD5 hash).
 * 
 * 
 */

public class CoordinatedConfigInfo extends MapCommand
{
    public  static final String HASH_KEY = "hash";
    public  static final String ISMASTER_KEY = "ismaster";

    public CoordinatedConfigInfo()
    {
        super("nvresult/config/info", 0, 0);
    }

	/**
	 * @see com.teamcenter.fms.servercache.admincommands.AdminCommand#handleArgs(java.util.List, java.util.Map, com.teamcenter.fms.servercache.FSCRequestContext)
	 */

    public void handleArgs(List args, Map results, FSCRequestContext fscReq)
    {
	results.put(HASH_KEY, fscReq.getFSCConfig().getConfigMD5());

	// Master status is inferred only from the master MD5 bytes being non-null, not from their
	// value.
	boolean ismaster = fscReq.getFSCConfig().getMasterConfigMD5Bytes() != null;
	results.put(ISMASTER_KEY, String.valueOf(ismaster));
    }
}
