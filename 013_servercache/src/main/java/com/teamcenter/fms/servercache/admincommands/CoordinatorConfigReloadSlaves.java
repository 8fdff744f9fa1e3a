/*
 * Handles config/reload/slaves: writes a header line and reloads each slave FSC, recording one
 * result row per slave; a failing slave never aborts the command.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCRequestContext;

import java.util.List;

public class CoordinatorConfigReloadSlaves extends CoordinatorConfigReloadCommon {

	public CoordinatorConfigReloadSlaves() {
		super("config/reload/slaves",0,0);
	}

	@Override
	public void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq) {
		sb.append("# ").append(getCmdStr()).append('\n');
		reloadSlaves(sb,fscReq);
	}

}
