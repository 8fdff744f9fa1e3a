/*
 * Changes the enterprise ID across the configuration. First the arguments are validated: the
 * current ID must be the local site and the new ID must not already be a site. When
 * `checkForRequiredArgs` returns 2, the change is also refused if any FSC of the enterprise has
 * volumes, log volumes or transient volumes. A modify ticket then goes to each master FSC in turn,
 * collecting each one's start and new hash, and `rollbackMasters` is called with the new hashes.
 * `handleArgs` reloads the slaves only after the master phase returns without an exception.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.ticket.FSCTicketCommon;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CoordinatorModifyEnterprise extends CoordinatorConfigReloadCommon {
	/**
	 * Builds the per-master modify tickets and parses their name/value replies.
	 */
	private CoordinatedModifyEnterprise		modifyEnterpriseHandler = new CoordinatedModifyEnterprise();

	public CoordinatorModifyEnterprise() {
		super("config/modifyenterprise/nvargs", 3, 3);		
	}

	@Override
	public void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
		// The masters are updated first; any exception there skips `reloadSlaves`.
		modifyEnterpriseInMaster(args, sb, fscReq);
		reloadSlaves(sb, fscReq);
	}

	private void modifyEnterpriseInMaster(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
		Map params = parseArgs(args);
		
		FSCConfiguration currentConfig = fscReq.getFSCConfig();
		String currentEnterpriseId = (String) params.get("currentid");
		String newEnterpriseId = (String) params.get("newid");
		
		// A result of 0 means the arguments are invalid; a result of 2 also triggers the volume
		// check below.
		int ret = ModifyEnterpriseCommon.checkForRequiredArgs(params);
		if (ret == 0) {
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
			String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
			throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, null);
		}
		
		if(!currentConfig.isLocalSite(currentEnterpriseId)){
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
			String logmsg = "The supplied current enterprise id does not match the configured id: " + getCmdStr() + params;
			throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, null);
		}
		
		if (currentConfig.isSite(newEnterpriseId)){
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
			String logmsg = "The supplied new enterprise id already exists in the configuration: " + getCmdStr() + params;
			throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, null);
			
		}
		
		//Modification of an enterprise is not allowed if volumes exist.
		if (ret == 2) {
			// Scans every FSC of the current enterprise and stops at the first one holding any
			// kind of volume.
			Iterator fscIter = currentConfig.getEnterpriseByID(currentEnterpriseId).getAllFSCs().entrySet().iterator();
			while(fscIter.hasNext()){
				FSC thisFSC = (FSC) ((Map.Entry) fscIter.next()).getValue();
				if(!thisFSC.volumes.entrySet().isEmpty() || !thisFSC.logvolumes.entrySet().isEmpty() || !thisFSC.transientvolumes.entrySet().isEmpty()){
					FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_CANNOT_MODIFY_ENT_WITH_VOLUMES;
					String logmsg = "Cannot modify an enterprise id in a configuration containing volumes.";
					throw generateError(specificErrorInfo, logmsg, null);
				}
			}
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		List originalHashes = new ArrayList();
		List newHashes = new ArrayList();

		// Writes a comment header and a four-column title row (FSC ID, start hash, end hash,
		// status) to the response before any master is contacted.
		sb.append("# ").append(getCmdStr()).append('\n');
		sb.append("# modify enterprise in master\n");
		append4Results(sb, "#FSCID", "STARTHASH", "ENDHASH", "STATUS");

		for(Iterator iter=fscReq.getFSCConfig().fmsenterprise.getMasterFSCs().values().iterator(); iter.hasNext();) {
			FSC fsc = (FSC)iter.next();

			// The buffer is reused across masters, so it is cleared to keep one master's reply
			// from mixing into the next.
			baos.reset();

			FSCTicketCommon ticket = modifyEnterpriseHandler.getTicket(fsc.id, args, fscReq);

			try {
				// send ticket
				sendAdminTicket(ticket, baos, fscReq);
				Map reply = modifyEnterpriseHandler.parseNVResponse(baos.toString("UTF-8"));

				String status = (String)reply.get("status");
				// The hashes are added in master iteration order, so both lists line up index by
				// index with the masters that replied ok.
				if ("ok".equals(status)) {
					originalHashes.add(reply.get("starthash"));
					newHashes.add(reply.get("newhash"));
				} else  {
					// modify failed on one FSC; stop and report and give up
					throw generateErrorFromReply(reply, "Modify enterprise failed on remote FSC " + fsc.id, null);
				}
			}catch (AllRoutesFailedException e) {
				throw generateError(e.getErrorInfo(), e.getMessage() + " during modifyenterprise()", e);
			}
			catch (FSCRoutingException e) {
				throw generateError(e.getErrorInfo(), e.getMessage() + " during modifyenterprise()", e);
			}
			catch (GeneralRequestException e) {
				// Rethrown unchanged so that the error built from the reply is not rewrapped by
				// the generic handler below.
				throw e;
			}
			catch (Exception e) {
				FSCErrorInfo errorinfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1.getWithNewMessage(FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg(e.getMessage()));
				throw generateError(errorinfo, e.getMessage() + " during modifyenterprise()", e);
			}
		}
		// The collected new hashes go to `rollbackMasters`. If that throws, it is called again
		// with the original hashes, any second failure is dropped, and the first error is
		// rethrown.
		try{
			rollbackMasters(newHashes, null, sb, fscReq);
		}catch (GeneralRequestException gre) {
			try{
				rollbackMasters(originalHashes, null, sb, fscReq);
			}catch (GeneralRequestException gre1){
				// ignored; the original error is rethrown below
			}
			throw gre;
		}
	}
}
