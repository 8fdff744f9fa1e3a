/*
 * Builds a report by sending a config-info admin ticket to each master FSC, then to each slave
 * FSC. Each reply becomes a row of FSC id, hash, ismaster and status under one header row and two
 * section markers. The caught remote, routing, stream and encoding failures are written as that
 * FSC's status and the report continues; any other exception propagates and ends the command.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.ticket.FSCTicketCommon;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This command reports information for all the FSCs about their configuration file hashes and
 * whether they can be updated with a config/reload admin command or not (is a master).
 *
 */
public class CoordinatorConfigReport extends CoordinatorCommon {

	private CoordinatedConfigInfo configInfoHandler;

	public CoordinatorConfigReport() {
		super("config/report",0,0);
		this.configInfoHandler = new CoordinatedConfigInfo();
	}

	@Override
	public void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
		getAllConfigInfo(sb,fscReq);
	}

	private void getAllConfigInfo(StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
		sb.append("# ").append(getCmdStr()).append('\n');
		// The header row is written once, before both sections, so master and slave rows share one
		// column layout.
		append4Results(sb,"#FSCID","HASH","ISMASTER","STATUS");
		sb.append("# masters\n");
		getConfigInfo(sb,fscReq.getFSCConfig().fmsenterprise.getMasterFSCs(),fscReq);
		sb.append("# slaves\n");
		getConfigInfo(sb,fscReq.getFSCConfig().fmsenterprise.getSlaveFSCs(),fscReq);
	}

	private void getConfigInfo(StringBuilder sb, Map fscs, FSCRequestContext fscReq) throws GeneralRequestException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		for (Iterator iter = fscs.values().iterator(); iter.hasNext(); ) {
			FSC fsc = (FSC)iter.next();
			// The buffer is reused across FSCs and reset before each ticket so each reply is
			// decoded alone.
			baos.reset();
			FSCTicketCommon ticket = configInfoHandler.getTicket(fsc.id, null, fscReq);
			try {
				sendAdminTicket(ticket, baos, fscReq);
				Map reply = configInfoHandler.parseNVResponse(baos.toString("UTF-8"));
				String hash = (String)reply.get("hash");
				String ismaster = (String)reply.get("ismaster");
				// Missing hash or ismaster entries leave empty fields; the status column is ok
				// whenever the reply parses.
				append4Results(sb, fsc.id, hash, ismaster, "ok");
			} catch (RemoteRequestException e) {
				append4Results(sb, fsc.id, null, null, e.getMessage());
			} catch (AllRoutesFailedException e) {
				// For all-routes failures the localizable message is recorded instead of
				// getMessage.
				append4Results(sb, fsc.id, null, null, e.getLocalizableMsg());
			} catch (FSCRoutingException e) {
				append4Results(sb, fsc.id, null, null, e.getMessage());
			} catch (ClientStreamException e) {
				append4Results(sb, fsc.id, null, null, e.getMessage());
			} catch (RemoteServerStreamException e) {
				append4Results(sb, fsc.id, null, null, e.getMessage());
			} catch (UnsupportedEncodingException e) {
				append4Results(sb, fsc.id, null, null, e.getMessage());
			}
		}
	}

}
