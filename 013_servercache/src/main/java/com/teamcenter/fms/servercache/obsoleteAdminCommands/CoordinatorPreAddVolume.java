/*
 * Handles the coordinator side of the preaddvolume admin command by sending one request to a
 * single FSC, not to every master. The arguments are parsed into name/value pairs, checked, and
 * validated against the current configuration. The value returned by validateNewVolume is taken as
 * the id of the FSC to contact, and that id must also resolve to an FSC in the configuration. A
 * ticket for that FSC is built by the CoordinatedPreAddVolume handler and sent with
 * sendAdminTicket, and the UTF-8 name/value reply is parsed; an "ok" status appends "ok" to the
 * output, and every failure is reported through generateError or generateErrorFromReply.
 */
package com.teamcenter.fms.servercache.obsoleteAdminCommands;

import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.admincommands.CoordinatorConfigReloadCommon;
import com.teamcenter.fms.servercache.admincommands.GeneralRequestException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.ticket.FSCTicketCommon;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

/**
 *  This is the Coordinator-side implementation of the "preaddvolume" command.
 *
 */
public class CoordinatorPreAddVolume extends CoordinatorConfigReloadCommon {

    // Builds the preaddvolume ticket sent to the target FSC and parses its reply.
    private CoordinatedPreAddVolume preAddVolumeHandler = new CoordinatedPreAddVolume();


    /**
     * Passes the command path and the numbers 4 and 6 to the base class, the same pattern the
     * reencode coordinator uses for its minimum and maximum argument counts.
     */
    public CoordinatorPreAddVolume() {
        super("config/preaddvolume/nvargs", 4, 6);
    }

    @Override
    public void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq)
    throws GeneralRequestException {
        // Only the preadd step runs here; unlike the addvolume coordinator, no reloadSlaves call
        // follows.
        preAddVolumeOnTarget(args, sb, fscReq);
    }

    /**
     * This function will send the preaddvolume request to the FSC the volume is getting added to.
     */
    private void preAddVolumeOnTarget(List<String> args, StringBuilder sb, FSCRequestContext fscReq)
    throws GeneralRequestException {

        Map<String, String> params = parseArgs(args); // parameters are of the form "paramname=paramval"
        
 
        String fscId = params.get("fscid");
        String filestoreGroupId = params.get("filestoregroupid");
        String loadBalancerId = params.get("loadbalancerid");
        String volumeId = params.get("volumeid");
        String entId = params.get("enterpriseid");
        if(entId == null){
        	entId=fscReq.localSiteID; // default to the local site
        }
        
        // Passes true where the addvolume coordinator passes false for the same check.
        if (!AddVolumeCommon.checkForRequiredArgs(params, true)) {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
            throw generateError(
                    specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)),
                    logmsg, null
            );
        }
        
        // Stays null unless validateNewVolume returns a value.
        String preaddTargetFSCId = null;
        try {
        	FSCConfiguration currentConfig = fscReq.getFSCConfig();
            // The return value picks the FSC to contact, while the addvolume coordinator discards
            // it; a ConfigurationException stops the command before any FSC is contacted.
            preaddTargetFSCId = currentConfig.validateNewVolume(entId,fscId, filestoreGroupId, loadBalancerId,volumeId);
        	
		} catch(ConfigurationException ce) {
			FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_CONFIGURATION_EXCEPTION;
            String logmsg = "ConfigurationException during preaddvolume: " + ce.getLogMsg();
            throw generateError(
                    specificErrorInfo.getWithNewMessage(ce.getLocalizableMsg()), logmsg, null
            );
		}
        
		// String.valueOf turns the null id into the text "null" for the localizable message.
		if(preaddTargetFSCId == null){
        	FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_FSC_NOT_FOUND_1;
			String logmsg = "Admin FSC not found for preadd operation."+params;
            throw generateError(
            		specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(String.valueOf(preaddTargetFSCId))), logmsg, null
            );
        }

        // A returned id with no matching FSC in the configuration gets the same error code as a
        // null id, but the message names the id.
        FSC targetFSC = fscReq.getFSCConfig().getFSC(preaddTargetFSCId);        
        if (targetFSC == null) {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_FSC_NOT_FOUND_1;
            String logmsg = "Admin FSC '" + preaddTargetFSCId + "' not found.";
            throw generateError(
                    specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(preaddTargetFSCId)),
                    logmsg, null
            );
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

            baos.reset();
            // Issue the preaddvolume command to the target remote FSC.
        FSCTicketCommon ticket = preAddVolumeHandler.getTicket(preaddTargetFSCId, args, fscReq);

        try {
            // The remote reply is written into baos and then decoded as UTF-8.
            sendAdminTicket(ticket, baos, fscReq);

            Map<String, String> reply = preAddVolumeHandler.parseNVResponse(baos.toString("UTF-8"));
            String status = reply.get("status");

            // A reply with no status key gives null here and is handled as a failure.
            if ("ok".equals(status)) {
                sb.append("ok");
            } else {
                throw generateErrorFromReply(reply, "PreAdd volume failed on remote FSC " + preaddTargetFSCId, null);
            }
        } catch (AllRoutesFailedException e) {
            throw generateError(e.getErrorInfo(), e.getMessage() + " during preaddvolume()", e);
        } catch (FSCRoutingException e) {
            throw generateError(e.getErrorInfo(), e.getMessage() + " during preaddvolume()", e);
        } catch (GeneralRequestException e) {
            // We just threw the GeneralRequestException from the reply above, so rethrow it.
            throw e;
        } catch (Exception e) {
            // Any other exception, including UnsupportedEncodingException from baos.toString, is
            // reported as an update error that names the target FSC and keeps e as the cause.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UPDATING_MASTER_FSC;
            String logmsg = "Error updating " + preaddTargetFSCId + " during preaddvolume()";
            throw generateError(
                    specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(preaddTargetFSCId)), logmsg, e
            );
        }
    }

}
