/*
 * Coordinates adding a volume across the enterprise: handleArgs applies the change to every master
 * FSC first and only then calls reloadSlaves. addVolumeToMasters checks the arguments and
 * validates the new volume against the current configuration. It then sends each master an admin
 * ticket built by a CoordinatedAddVolume and collects the start and new hashes from the replies.
 * Header lines go into the StringBuilder that is also passed to rollbackMasters and reloadSlaves.
 * Any failure is thrown as a GeneralRequestException that skips the remaining steps.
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

public class CoordinatorAddVolume extends CoordinatorConfigReloadCommon {
	
	/**
	 * Used only to build the tickets and parse the NV replies of the coordinated add-volume
	 * command sent to each master.
	 */
	private CoordinatedAddVolume addVolumeHandler;
	
	public CoordinatorAddVolume() {
		super("config/addvolume/nvargs", 3, 4);
		this.addVolumeHandler = new CoordinatedAddVolume();
	}
	
	@Override
	public void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
		addVolumeToMasters(args, sb, fscReq);
		reloadSlaves(sb, fscReq);
	}

	private void addVolumeToMasters(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
		
		Map params = parseArgs(args);
		// the same ids are sent to every master FSC
		String fscId = (String) params.get("fscid");
		String filestoreGroupId = (String) params.get("filestoregroupid");
		String loadBalancerId = (String) params.get("loadbalancerid");
		
		String volumeId = (String) params.get("volumeid");
		
		String entId = (String) params.get("enterpriseid");
		// Without enterpriseid, the local site ID is used for validation.
		if(entId == null)
			entId = fscReq.localSiteID;
    		
		if(!AddVolumeCommon.checkForRequiredArgs(params, false)) { 
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
			String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
			throw generateError( specificErrorInfo.getWithNewMessage( specificErrorInfo.getLocalizableMsg(getCmdStr() + params )), logmsg, null );
		}
		
		try {
        	FSCConfiguration currentConfig = fscReq.getFSCConfig();
        	// Validating against the local configuration first means invalid ids fail before any
        	// master is contacted.
        	currentConfig.validateNewVolume(entId,
        					fscId,
        					filestoreGroupId,
        					loadBalancerId,
        					volumeId );
		} catch( ConfigurationException ce ) {
			FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_CONFIGURATION_EXCEPTION;
			String logmsg = "ConfigurationException during preaddvolume: " + ce.getLogMsg(); 
			throw generateError( specificErrorInfo.getWithNewMessage( ce.getLocalizableMsg() ), logmsg, null ); 
		}
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		List originalHashes = new ArrayList();
		List newHashes = new ArrayList();
		
		sb.append("# ").append(getCmdStr()).append('\n');
		sb.append("# add volume to masters\n");
		append4Results(sb, "#FSCID", "STARTHASH", "ENDHASH", "STATUS");
		Iterator iter = fscReq.getFSCConfig().fmsenterprise.getMasterFSCs().values().iterator();		
		while(iter.hasNext()) {
			FSC fsc = (FSC) iter.next();
			// The same buffer serves every master, so it is cleared before each reply is read.
			baos.reset();
			FSCTicketCommon ticket = addVolumeHandler.getTicket(fsc.id, args, fscReq );
			try {		
				sendAdminTicket(ticket, baos, fscReq );
				Map reply = addVolumeHandler.parseNVResponse( baos.toString("UTF-8") );
				String status = (String) reply.get("status");
				// Any reply status other than ok throws out of the loop, and masters handled
				// earlier are not revisited by it.
				if("ok".equals(status)) {
					originalHashes.add( reply.get("starthash") );
					newHashes.add( reply.get("newhash") );
				} else {
					throw generateErrorFromReply( reply, "Add volume failed on remote FSC " + fsc.id, null);
				}
				
			} catch (AllRoutesFailedException e) {
				throw generateError(e.getErrorInfo(), e.getMessage() + " during addvolume()", e);
			} catch (FSCRoutingException e) {
				throw generateError(e.getErrorInfo(), e.getMessage() + " during addvolume()", e);
			} catch ( GeneralRequestException e ) {
					throw e;
			} catch (Exception e) {
				FSCErrorInfo errorinfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1.getWithNewMessage( FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg(e.getMessage() ) );
				throw generateError(errorinfo, e.getMessage() + " during addvolume()", e);
			}
		}
		
		try {
			// rollbackMasters is given the new hashes first. If that throws, it is tried with the
			// original hashes, and the first error is rethrown either way.
			rollbackMasters( newHashes, null, sb, fscReq );
		} catch( GeneralRequestException gre ) {
			try {
				rollbackMasters( originalHashes, null, sb, fscReq );
			} catch( GeneralRequestException rollbackError ) {
				// restoring the original hashes failed too; the first error is reported below
			}
			throw gre;
		}	
	}
}
