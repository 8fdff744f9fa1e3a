package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCRequestContext;

import java.util.ArrayList;
import java.util.List;

public class CoordinatorConfigRollback extends CoordinatorConfigReloadCommon {

	/**
	 * Exactly one argument: the config hash every master is rolled back to.
	 */
	public CoordinatorConfigRollback() {
		super("config/rollback",1,1);
	}

	@Override
	public void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
		sb.append("# ").append(getCmdStr()).append('\n');
		// Filled by rollbackMasters with each changed master's previous hash, used to restore them
		// if a later step throws.
		List originalHashes = new ArrayList();
		try {
			rollbackMasters((String)args.get(0), originalHashes, sb, fscReq);
			reloadSlaves(sb,fscReq);
		} catch (GeneralRequestException e) {
			// we threw something - try to back down all masters to their original configs
			if (!originalHashes.isEmpty()) {
				// The recovery result is appended to the same output; its failure is ignored so
				// the original error is the one reported.
				try { rollbackMasters(originalHashes, null, sb, fscReq); } catch (GeneralRequestException x) {
					// oops, failed on the recovery strategy - too bad
				}
			}
			// re-throw the original exception from the first rollback
			throw e;
		}
	}

}
