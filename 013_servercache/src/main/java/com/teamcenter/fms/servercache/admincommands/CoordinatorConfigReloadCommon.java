/*
 * Sends configuration reload and rollback admin tickets to the master and slave FSCs in the
 * request's enterprise config, and writes one comma-separated result row per FSC. Two handlers,
 * one for reload and one for rollback, build each ticket and parse the name-value reply that
 * sendAdminTicket writes into a reused byte buffer. Masters are handled fail-fast: the first
 * failure is thrown as a GeneralRequestException and later masters are not contacted. Slaves only
 * record failures in their status column. Rollback can collect each master's previous hash so a
 * caller can restore the masters.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.ticket.FSCTicketCommon;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class CoordinatorConfigReloadCommon extends CoordinatorCommon {
	
	private final CoordinatedConfigReload reloadHandler;	
	private final CoordinatedConfigRollback rollbackHandler;	

	/**
	 * Always throws; subclasses must use the constructor that takes a command string and argument
	 * bounds.
	 */
	public CoordinatorConfigReloadCommon() {
		super(null,0,0);
		throw new UnsupportedOperationException();
	}
	
	public CoordinatorConfigReloadCommon(String cmdString, int minargs, int maxargs) {
		super(cmdString,minargs,maxargs);
		this.reloadHandler = new CoordinatedConfigReload();
		this.rollbackHandler = new CoordinatedConfigRollback();
	}
	
	protected void reloadMasters(StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
		// One buffer serves all masters; it is reset before each request so a reply is never
		// parsed together with the previous one.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		sb.append("# reload masters\n");
		append4Results(sb,"#FSCID","STARTHASH","ENDHASH","STATUS");
		for (Iterator iter = fscReq.getFSCConfig().fmsenterprise.getMasterFSCs().values().iterator(); iter.hasNext(); ) {
			FSC fsc = (FSC)iter.next();
			baos.reset();
			FSCTicketCommon ticket = reloadHandler.getTicket(fsc.id, null, fscReq);
			try {
				sendAdminTicket(ticket, baos, fscReq);
				Map reply = reloadHandler.parseNVResponse(baos.toString("UTF-8"));
				String status = (String)reply.get("status");
				if ("ok".equals(status)) {
					append4Results(sb, fsc.id, (String)reply.get("starthash"), (String)reply.get("endhash"), "ok");
				} else {
					// Any status other than ok, including a missing one, ends the loop; masters
					// already reloaded stay reloaded.
					throw generateErrorFromReply(reply, "Config reload failed on remote FSC "+fsc.id, null);					
				}
			} catch (AllRoutesFailedException e) {
				throw generateError(e.getErrorInfo(), e.getMessage() + " during reloadMasters()", e);											
			} catch (FSCRoutingException e) {
				throw generateError(e.getErrorInfo(), e.getMessage() + " during reloadMasters()", e);											
			} catch (GeneralRequestException e) {
				// catch this before the general exception because it is already in good form
				throw e;	
			} catch (Exception e) {
				// all bets are off here, wrap the exception in a vague FSC error message to the client											
				FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UPDATING_MASTER_FSC;
				// This branch also covers an UnsupportedEncodingException from decoding the reply;
				// the wrapped error names the failing FSC id and keeps the original exception as
				// its cause.
				String logmsg = "Error updating " + fsc.id + " during reloadMasters()";
				throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(fsc.id) ), logmsg, e);											
			}
		}
	}

	protected void reloadSlaves(StringBuilder sb, FSCRequestContext fscReq) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		sb.append("# reload slaves\n");
		for (Iterator iter = fscReq.getFSCConfig().fmsenterprise.getSlaveFSCs().values().iterator(); iter.hasNext(); ) {
			FSC fsc = (FSC)iter.next();
			baos.reset();
			FSCTicketCommon ticket = reloadHandler.getTicket(fsc.id, null, fscReq);
			try {
				sendAdminTicket(ticket, baos, fscReq);
				Map reply = reloadHandler.parseNVResponse(baos.toString("UTF-8"));
				// The reply's status entry is not read here; any reply that parses is recorded as
				// ok, with its start and end hashes.
				append4Results(sb, fsc.id, (String)reply.get("starthash"), (String)reply.get("endhash"), "ok");
			} catch (RemoteRequestException e) {
				// Each failure type goes into the STATUS column with empty hash columns, and the
				// loop moves on to the next slave; all-routes failures record the localizable
				// message instead of getMessage.
				append4Results(sb, fsc.id, null, null, e.getMessage());											
			} catch (AllRoutesFailedException e) {
				append4Results(sb, fsc.id, null, null, e.getLocalizableMsg());											
			} catch (FSCRoutingException e) {
				append4Results(sb, fsc.id, null, null, e.getMessage());											
			} catch (ClientStreamException e) {
				append4Results(sb, fsc.id, null, null, e.getMessage());											
			} catch (RemoteServerStreamException e) {
				append4Results(sb, fsc.id, null, null, e.getMessage());											
			} catch (Exception e) {
				// a failing slave is only reported, the remaining slaves are still reloaded
				append4Results(sb, fsc.id, null, null, e.getMessage());											
			}
		}
	}
	
	protected void rollbackMasters(String newHash, List oldHashes, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
		rollbackMasters(newHash,null,oldHashes,sb,fscReq);
	}
	
	@SuppressWarnings("unchecked")
	protected void rollbackMasters(List newHashes, List oldHashes, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
		rollbackMasters(null,newHashes,oldHashes,sb,fscReq);
	}	
	
	private void rollbackMasters(String newHash, List newHashes, List oldHashes, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
		// Exactly one of newHash and newHashes must be non-null; having both set or both null is
		// rejected.
		if (!((newHash==null) ^ (newHashes==null))) throw new IllegalArgumentException("Either singleHash or hashes must be set.");
		// The caller's list is emptied so that afterwards it holds only the start hashes from this
		// run.
		if (oldHashes!=null) oldHashes.clear();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		Iterator hashIter = null;
		List rollbackCmdArgs = new ArrayList();
		// With a list, hashes are paired with masters by position in the masters map's iteration
		// order; with a single hash, the same one-element argument list is sent to every master.
		if (newHashes!=null) {
			hashIter = newHashes.iterator();
			sb.append("# rollback master config, hash list: "+newHashes+"\n");
		} else {
			rollbackCmdArgs.add(newHash);
			sb.append("# rollback master config, hash: "+newHash+"\n");
		}
		append4Results(sb,"#FSCID","STARTHASH","ENDHASH","STATUS");
		for (Iterator iter = fscReq.getFSCConfig().fmsenterprise.getMasterFSCs().values().iterator(); iter.hasNext(); ) {
			FSC fsc = (FSC)iter.next();
			baos.reset();
			if (hashIter!=null) {
				// When the list has fewer hashes than there are masters, the loop stops and the
				// remaining masters are not rolled back; e.g. two hashes for three masters rolls
				// back only the first two.
				if (hashIter.hasNext()) {
					rollbackCmdArgs.clear();
					rollbackCmdArgs.add(hashIter.next());					
				} else break;
			}
			FSCTicketCommon ticket = rollbackHandler.getTicket(fsc.id, rollbackCmdArgs, fscReq);
			try {
				sendAdminTicket(ticket, baos, fscReq);
				Map reply = rollbackHandler.parseNVResponse(baos.toString("UTF-8"));
				String status = (String)reply.get("status");
				if ("ok".equals(status)) {
					append4Results(sb, fsc.id, (String)reply.get("starthash"), (String)reply.get("endhash"), "ok");
					// The start hash is the master's config before this rollback;
					// CoordinatorConfigRollback passes the collected list back in to restore the
					// masters if a later step throws.
					if (oldHashes!=null) oldHashes.add(reply.get("starthash"));
				} else {
					// A non-ok status stops at this master; the hashes gathered so far stay in
					// oldHashes for recovery.
					throw generateErrorFromReply(reply, "Config rollback failed on remote FSC "+fsc.id, null);					
				}
			} catch (AllRoutesFailedException e) {
				throw generateError(e.getErrorInfo(), e.getMessage() + " during rollbackMasters()", e);											
			} catch (FSCRoutingException e) {
				throw generateError(e.getErrorInfo(), e.getMessage() + " during rollbackMasters()", e);											
			} catch (GeneralRequestException e) {
				// catch this before the general exception because it is already in good form
				throw e;	
			} catch (Exception e) {
				// all bets are off here, wrap the exception in a vague FSC error message to the client											
				FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_CONFIGURATION_ROLLBACK_FAILED;
					String logmsg = "Error rolling back " + fsc.id + " during rollbackMasters()";
					throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(fsc.id) ), logmsg, e);											
			}
		}
	}
	
		
}
