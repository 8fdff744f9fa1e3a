/*
 * Runs the coordinator side of a load-exit-caches admin command, which needs a `ticket` and a
 * `destVolume` argument. The handler reads the volume from the ticket and looks up the FSCs that
 * host it. If the local FSC is one of them, it finds the top-priority exit FSCs toward the
 * destination volume's FSC group, expanding load balancers into their member FSCs. It sends each
 * exit an admin ticket that carries the original ticket and folds the replies into one status. If
 * the local FSC is not a host, the whole command is passed on to the first hosting FSC.
 * `sendAdminCommand` carries out each send and turns every failure into a
 * `GeneralRequestException`.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.config.FSCGroup;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketConsumerFactory;
import com.teamcenter.fms.ticket.FSCTicketM050;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.mld.logging.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CoordinatorLoadExitCaches extends CoordinatorCommon {
	private final Log logger = getLogger();
	/**
	 * Shared empty array, passed as the string-array argument when generating forwarded tickets.
	 */
	private static final String[]	EMPTY_STRING_ARRAY                = new String[0];

	/**
	 * Builds the per-exit tickets and parses name/value replies; it holds no per-request state, so
	 * one instance serves every call.
	 */
	private CoordinatedLoadExitCaches loadExitCachesHandler = new CoordinatedLoadExitCaches();

	public CoordinatorLoadExitCaches() {
		super("loadexitcaches/nvargs", 2, 2);		
	}

	@Override
	public void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
		triggerLoadExitCaches(args, sb, fscReq);
	}

	private void triggerLoadExitCaches(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
		FSCConfiguration fscConfig = fscReq.getFSCConfig();
		Map<String,String> params = parseArgs(args);

		String ticketStr = params.get("ticket");
		String destVolumeID = params.get("destVolume");

		if (logger.isDebug()){
			logger.debug("Coordintor Side caching request received with the following parameters:");
			logger.debug(params);
		}

		// Both values must be present and non-empty; an empty string is rejected the same way as
		// an absent key.
		if (ticketStr == null || "".equals(ticketStr) || destVolumeID == null || "".equals(destVolumeID)) {
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
			String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
			throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, null);
		}

		FSCTicketv100 ticket = (FSCTicketv100) FSCTicketConsumerFactory.getTicket(ticketStr,true);

		if (ticket == null) {
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_FSC_NOT_FOUND_1;
			String logmsg = "Admin FSC for volume '" + ticketStr + "' not found.";
			throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(ticketStr)), logmsg, null);
		}

		String initialVolumeID = ticket.getVolumeID();

		ArrayList<String> targetFSCs = fscConfig.getFSCsForVolumeAndLogVolume(initialVolumeID);

		// A volume that no FSC hosts gives a null or empty list, and both cases are reported as
		// not found.
		if(targetFSCs == null || targetFSCs.size() < 1) {
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_FSC_NOT_FOUND_1;
			String logmsg = "Admin FSC for volume '" + initialVolumeID + "' not found.";
			throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(initialVolumeID)), logmsg, null);
		}

		// The local FSC ID decides the path: coordinate the exits from here, or forward to a host.
		if(targetFSCs.contains(fscReq.localFSCID)) {
			//This FSC is part of the volume, kick off coordinator side loadExitCaches
			if (logger.isDebug()){
				logger.debug("FSC hosts volume "+initialVolumeID+", handling coordinator side caching admin command.");
			}

			String fscGroupID = fscConfig.getLocalFSCGroupId();

			ArrayList<String> destFSCs = fscConfig.getFSCsForVolumeAndLogVolume(destVolumeID);

			if(destFSCs == null || destFSCs.size() < 1) {
				FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_FSC_NOT_FOUND_1;
				String logmsg = "Admin FSC for volume '" + destVolumeID + "' not found.";
				throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(destVolumeID)), logmsg, null);
			}

			// Only the first destination FSC is looked up, so its group stands for the whole
			// destination volume.
			FSCGroup destGroup = fscConfig.getFSCGroupForFSC(destFSCs.get(0));
			// When source and destination share a group, no exit is contacted and the reply is
			// just `status=ok`.
			if (fscGroupID.equals( destGroup.getId()) ) {
				if(logger.isInfo()) {
					logger.info("Initial and destination volumes are in the same FSC group, no need to complete side caching.");
				}
				sb.append("status=ok");
				return;
			} 

			ArrayList<String> initialTopExits = fscConfig.getTopPriorityExitFSCIDsToGroup(fscGroupID, destGroup.getId());
			ArrayList<String> topExits = new ArrayList<String>();

			// Each exit ID that names a load balancer with members is replaced by those members;
			// any other ID is kept as is. For example, exits [LB1, F3] with LB1 -> [F1, F2] become
			// [F1, F2, F3]. A null exit list leaves `topExits` empty, and the result is
			// `status=ok`.
			for(int i = 0; initialTopExits != null && i < initialTopExits.size(); i++){
				ArrayList<String> lbFSCs = fscConfig.getFSCIDsForLoadBalancer(initialTopExits.get(i));
				if(lbFSCs != null && lbFSCs.size() > 0) {
					topExits.addAll(lbFSCs);
				} else {
					topExits.add(initialTopExits.get(i));
				}
			}

			// `overallStatus` keeps only the first non-ok status, while `failedFSCs` collects
			// every failing exit. For example, replies ok, "x" and "y" from F1, F2 and F3 give
			// status "x" and failed list "F2,F3".
			String overallStatus = "ok";
			StringBuilder failedFSCs = new StringBuilder();

			for (int i = 0; topExits != null && i < topExits.size(); i++) {
				String status = "ok";
				String coodinatedFSC = topExits.get(i);
				// The forwarded command carries only the ticket; `destVolume` is not passed to the
				// exits.
				List<String> forwardParams = new ArrayList<String>();
				forwardParams.add("ticket="+ticketStr);
				FSCTicketCommon forwardTicket = loadExitCachesHandler.getTicket(coodinatedFSC, forwardParams, fscReq);
				// A transport or parse failure throws out of the loop, so any remaining exits are
				// not contacted.
				Map<String, String> reply = sendAdminCommand(forwardTicket, fscReq);
				status = reply.get("status");
				// A reply with no `status` entry also counts as a failure.
				if (!"ok".equals(status)) {
					// record the first failed status
					if("ok".equals(overallStatus)){
						overallStatus = status;
					}
					if (failedFSCs.length() > 0){
						failedFSCs.append(",");
					}
					failedFSCs.append(coodinatedFSC);
				} 
			}
			sb.append("status="+ overallStatus);
			if(failedFSCs.length() > 0)
				sb.append("failedexits="+failedFSCs.toString());
		} else {
			if (logger.isDebug()){
				logger.debug("FSC does not host volume "+initialVolumeID+", sending coordinator side caching admin command.");
			}

			// The first hosting FSC receives the command with its original arguments unchanged,
			// built by this class's own `getTicket`.
			String volumeFSCID = targetFSCs.get(0);

			//This FSC does not host this volume, forward the command on to a volume FSC
			FSCTicketCommon forwardTicket = getTicket(volumeFSCID, args, fscReq);
			Map<String, String> reply = sendAdminCommand(forwardTicket, fscReq);
			String status = reply.get("status");
			if ("ok".equals(status)) {
				sb.append("ok");
				return;
			} else {
				throw generateErrorFromReply(reply, "triggerLoadExitCaches failed on remote FSC " + volumeFSCID, null);
			}
		} 
	}

	/**
	 * Sends one admin ticket and returns the reply parsed as name/value pairs.
	 */
	private Map<String,String> sendAdminCommand(FSCTicketCommon ticket, FSCRequestContext fscReq) throws GeneralRequestException {
		Map<String,String> reply;
		
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			// send ticket
			baos.reset();
			sendAdminTicket(ticket, baos, fscReq);
			// The raw reply bytes are decoded as UTF-8 before the handler parses them.
			reply = loadExitCachesHandler.parseNVResponse(baos.toString("UTF-8"));

		}catch (AllRoutesFailedException e) {
			// Routing failures keep their own error info. Any other exception below becomes
			// `ERROR_SIDE_CACHING_FSC` with that exception's localized message.
			throw generateError(e.getErrorInfo(), e.getMessage() + " during triggerLoadExitCaches()", e);
		}
		catch (FSCRoutingException e) {
			throw generateError(e.getErrorInfo(), e.getMessage() + " during triggerLoadExitCaches()", e);
		}catch (Exception e) {
			FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_SIDE_CACHING_FSC;
			String logmsg = "Error during side cache at in triggerLoadExitCaches().";
			throw generateError(specificErrorInfo.getWithNewMessage(e.getLocalizedMessage()), logmsg, e);
		}
		return reply;
	}

	/**
	 * Builds an M050 admin ticket string whose command is `getFullCmdStr(fscid, args)`, then
	 * parses it back into a ticket object through the consumer factory.
	 */
	public FSCTicketCommon getTicket(String fscid, List<String> args, FSCRequestContext fscReq) {
		// generate ticket
		String ticketStr = FSCTicketM050.genTicketAsString("M050", "9", "T", "noguid", "T", 0L, fscReq.localSiteID, // originSiteID
				"admin", 5L, EMPTY_STRING_ARRAY, getFullCmdStr(fscid, args));

		return FSCTicketConsumerFactory.getTicket(ticketStr, false);
	}

	/**
	 * Produces target/command/first-arg;next-arg;... For example, target F1 with args [ticket=T,
	 * destVolume=V] gives "F1/<cmd>/ticket=T;destVolume=V". Null or empty args give just
	 * "F1/<cmd>".
	 */
	protected String getFullCmdStr(String targetFsc, List<String> args) {
		StringBuffer sb = new StringBuffer(targetFsc);
		sb.append('/').append(getCmdStr());
		if (args != null) {
			for(int i = 0; i < args.size(); i++) {
				if(i > 0) {
					sb.append(';').append(args.get(i));
				} else {
					sb.append('/').append(args.get(i));
				}
			}
		}
		return sb.toString();
	}
}
