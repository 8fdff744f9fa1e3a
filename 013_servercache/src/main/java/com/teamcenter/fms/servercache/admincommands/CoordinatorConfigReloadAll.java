/*
 * Handles config/reload/all: writes a header line, reloads every master, stopping at the first
 * failure, then reloads every slave, whose failures are only reported.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCRequestContext;

import java.util.List;

public class CoordinatorConfigReloadAll extends CoordinatorConfigReloadCommon {
	
	public CoordinatorConfigReloadAll() {
		super("config/reload/all",0,0);
	}

	@Override
	public void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
		sb.append("# ").append(getCmdStr()).append('\n');
		reloadMasters(sb,fscReq);
		reloadSlaves(sb,fscReq);
	}

}
