/*
 * Adds a volume in two ordered phases, then reloads the slaves. The first phase validates the
 * arguments, lets `validateNewVolume` choose a target FSC, and sends that FSC a directory add
 * ticket. The second phase validates again and sends a config add ticket to every master FSC,
 * collecting start and new hashes. It then calls `rollbackMasters` with the new hashes and falls
 * back to the original hashes if that fails. Each phase parses the arguments itself, and
 * `enterpriseid` defaults to the local site ID.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.ConfigurationException;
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

public class CoordinatorNewAddVolume extends CoordinatorConfigReloadCommon {
	/**
	 * Builds the config-add tickets sent to each master FSC.
	 */
	private CoordinatedNewAddVolumeConfig 	newAddVolumeConfigHandler = new CoordinatedNewAddVolumeConfig();
	/**
	 * Builds the single directory-add ticket sent to the FSC that `validateNewVolume` picks.
	 */
	private CoordinatedNewAddVolumeDir 		newAddVolumeDirHandler = new CoordinatedNewAddVolumeDir();

	public CoordinatorNewAddVolume() {
		super("config/newaddvolume/nvargs", 3, 4);		
	}

	@Override
	public void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
		// Each phase reports failure by throwing, so a directory failure means no master is
		// contacted and no slave is reloaded.
		newAddVolumeToDir(args, sb, fscReq);
		newAddVolumeToMasters(args, sb, fscReq);
		reloadSlaves(sb, fscReq);
	}

	private void newAddVolumeToDir(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
		Map params = parseArgs(args);

		String fscId = (String) params.get("fscid");
		String filestoreGroupId = (String) params.get("filestoregroupid");
		String loadBalancerId = (String) params.get("loadbalancerid");
		String volumeId = (String) params.get("volumeid");

		String entId = (String) params.get("enterpriseid");
		// With no `enterpriseid` argument, the volume is added to the local site's enterprise.
		if (entId == null)
			entId = fscReq.localSiteID;

		if(!NewAddVolumeCommon.checkForRequiredArgs(params)){
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
			String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
			throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, null);
		}

		String targetFSCId = null;

		try{
			FSCConfiguration currentConfig = fscReq.getFSCConfig();

			// Besides validating, this call returns the FSC that should receive the directory add.
			targetFSCId = currentConfig.validateNewVolume(entId, fscId, filestoreGroupId, loadBalancerId, volumeId);
			
		}catch (ConfigurationException ce){
			FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_CONFIGURATION_EXCEPTION;
			String logmsg = "ConfigurationException during newAddVolume: " + ce.getLogMsg();
			throw generateError(specificErrorInfo.getWithNewMessage(ce.getLocalizableMsg()), logmsg, null);
		}

		if(targetFSCId == null) {
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_FSC_NOT_FOUND_1;
			String logmsg = "target FSC not found for newAddVolume operation." + params;
			// No target FSC ID is available here, so the localized message is given the literal
			// text "null".
			throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg("null")), logmsg, null);
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		baos.reset();

		FSCTicketCommon ticket = newAddVolumeDirHandler.getTicket(targetFSCId, args, fscReq);
		try {
			// send ticket
			sendAdminTicket(ticket, baos, fscReq);
			Map reply = newAddVolumeDirHandler.parseNVResponse(baos.toString("UTF-8"));

			String status = (String)reply.get("status");
			if (!"ok".equals(status)) {
				// add volume failed on directory server; stop and report and give up.
				throw generateErrorFromReply(reply, "PreAdd volume failed on remote FSC " + targetFSCId, null);
			}else {
				// This line comes before the master phase's header, so the response opens with the
				// directory phase's result.
				sb.append("ok\n");
			}
		}catch (AllRoutesFailedException e) {
			throw generateError(e.getErrorInfo(), e.getMessage() + " during preaddvolume()", e);
		}
		catch (FSCRoutingException e) {
			throw generateError(e.getErrorInfo(), e.getMessage() + " during preaddvolume()", e);
		}
		catch (GeneralRequestException e) {
			throw e;
		}
		catch (Exception e) {
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UPDATING_MASTER_FSC;
			String logmsg = "Error updating " + targetFSCId + " during preaddvolume()";
			throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(targetFSCId)), logmsg, e);
		}
	}

	private void newAddVolumeToMasters(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
		Map params = parseArgs(args);

		String fscId = (String) params.get("fscid");
		String filestoreGroupId = (String) params.get("filestoregroupid");
		String loadBalancerId = (String) params.get("loadbalancerid");
		String volumeId = (String) params.get("volumeid");

		String entId = (String) params.get("enterpriseid");
		if (entId == null)
			entId = fscReq.localSiteID;

		if(!NewAddVolumeCommon.checkForRequiredArgs(params)){
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
			String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
			throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, null);
		}

		try{
			FSCConfiguration currentConfig = fscReq.getFSCConfig();
			// The returned target is ignored here; the call runs only so that a
			// `ConfigurationException` stops the master phase.
			currentConfig.validateNewVolume(entId, fscId, filestoreGroupId, loadBalancerId, volumeId);

		}catch (ConfigurationException ce){
			FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_CONFIGURATION_EXCEPTION;
			String logmsg = "ConfigurationException during NewAddVolume: " + ce.getLogMsg();
			throw generateError(specificErrorInfo.getWithNewMessage(ce.getLocalizableMsg()), logmsg, null);
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		List originalHashes = new ArrayList();
		List newHashes = new ArrayList();

		sb.append("# ").append(getCmdStr()).append('\n');
		sb.append("# add volume to masters\n");
		append4Results(sb, "#FSCID", "STARTHASH", "ENDHASH", "STATUS");

		// Every master FSC gets the same arguments, with its own ID prefixed to the command
		// string.
		for(Iterator iter=fscReq.getFSCConfig().fmsenterprise.getMasterFSCs().values().iterator(); iter.hasNext();) {
			FSC fsc = (FSC)iter.next();

			baos.reset();

			FSCTicketCommon ticket = newAddVolumeConfigHandler.getTicket(fsc.id, args, fscReq);

			try {
				// send ticket
				sendAdminTicket(ticket, baos, fscReq);
				Map reply = newAddVolumeConfigHandler.parseNVResponse(baos.toString("UTF-8"));

				String status = (String)reply.get("status");
				if ("ok".equals(status)) {
					// The hashes are collected only from masters that reply ok, in iteration
					// order.
					originalHashes.add(reply.get("starthash"));
					newHashes.add(reply.get("newhash"));
				} else  {
					// add volume failed on one FSC; stop and report and give up. no previously added volume is rolled back
					throw generateErrorFromReply(reply, "Add volume failed on remote FSC " + fsc.id, null);
				}
			}catch (AllRoutesFailedException e) {
				throw generateError(e.getErrorInfo(), e.getMessage() + " during NewAddVolume()", e);
			}
			catch (FSCRoutingException e) {
				throw generateError(e.getErrorInfo(), e.getMessage() + " during NewAddVolume()", e);
			}
			catch (GeneralRequestException e) {
				// Rethrown unchanged so that the reply-derived error is not rewrapped as a general
				// exception.
				throw e;
			}
			catch (Exception e) {
				FSCErrorInfo errorinfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1.getWithNewMessage(FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg(e.getMessage()));
				throw generateError(errorinfo, e.getMessage() + " during NewAddVolume()", e);
			}
		}
		// If the call with the new hashes fails, the original hashes are tried, and the first
		// error is still what the caller sees.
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
