/*
 * Checks a proposed new volume against the current configuration, then sends a pre-add request to
 * the one FSC that the configuration picks as target. The steps run in order: parse and check the
 * args, call `validateNewVolume` to get the target FSC id, confirm that FSC still exists, send one
 * admin ticket, and require status `ok`. Each failure is turned into a `GeneralRequestException`
 * through `generateError`. `sb` gets `ok` only after the remote FSC reports success.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.ticket.FSCTicketCommon;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

public class CoordinatorPreAddVolume extends CoordinatorConfigReloadCommon
{
    private CoordinatedPreAddVolume preAddVolumeHandler;
    
    public CoordinatorPreAddVolume()
    {
        // The command accepts between 4 and 6 arguments.
        super("config/preaddvolume/nvargs", 4, 6);
        preAddVolumeHandler = new CoordinatedPreAddVolume();
    }
    
    public void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
    {
        preAddVolumeOnTarget(args, sb, fscReq);
    }

    private void preAddVolumeOnTarget(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
    {
        Map params = parseArgs(args);
        String fscId = (String)params.get("fscid");
        String filestoreGroupId = (String)params.get("filestoregroupid");
        String loadBalancerId = (String)params.get("loadbalancerid");
        String volumeId = (String)params.get("volumeid");
        String entId = (String)params.get("enterpriseid");
        // The local-site default applies only to this local variable; the `args` forwarded in the
        // ticket still lack `enterpriseid`.
        if(entId == null)
            entId = fscReq.localSiteID;
        
        if(!AddVolumeCommon.checkForRequiredArgs(params, true))
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            String logmsg = "Missing or invalid arguments for command: "+getCmdStr()+params;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, null);
        }

        //If we don't find the Enterprise, Filestore Group, Load Balancer, or Volume indicated by the parameters here, we know this config entry will fail. 
        String preaddTargetFSCId = null;
        try
        {
        	FSCConfiguration currentConfig = fscReq.getFSCConfig();
            // `validateNewVolume` both checks the enterprise, filestore group, load balancer and
            // volume ids and returns the FSC that should receive the pre-add.
            preaddTargetFSCId = currentConfig.validateNewVolume(entId, fscId, filestoreGroupId, loadBalancerId, volumeId);
        } 
        catch (ConfigurationException ce)
        {
            //We have encountered a validation error
        	FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_CONFIGURATION_EXCEPTION;
            String logmsg = "ConfigurationException during preaddvolume: "+ce.getLogMsg();
            // The validation failure's own localizable message is carried into the error, and its
            // log message is appended to the log text.
            throw generateError(specificErrorInfo.getWithNewMessage(ce.getLocalizableMsg()), logmsg, null);
        }
        // A null target means validation found no FSC to handle the volume; the error message
        // shows the literal text `null` as the FSC id.
        if(preaddTargetFSCId==null)
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_FSC_NOT_FOUND_1;
            String logmsg = "Admin FSC not found for preadd operation."+params;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg("null")), logmsg, null);
        }
        
        //Make a final check to ensure that target is still valid. 
        FSC targetFSC = fscReq.getFSCConfig().getFSC(preaddTargetFSCId);
        // The returned id is looked up again in the configuration, so an id with no FSC entry
        // stops here before any ticket is built.
        if(targetFSC == null)
        {
        	FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_FSC_NOT_FOUND_1;
            String logmsg = "Admin FSC '"+preaddTargetFSCId+"' not found.";
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(preaddTargetFSCId)), logmsg, null);
        }
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.reset();
        
        // The ticket goes to the chosen target and carries the original argument list unchanged.
        FSCTicketCommon ticket = preAddVolumeHandler.getTicket(preaddTargetFSCId, args, fscReq);
        
        try
        {
            sendAdminTicket(ticket, baos, fscReq);
            Map reply = preAddVolumeHandler.parseNVResponse(baos.toString("UTF-8"));
            String status = (String)reply.get("status");
            
            // Any status other than `ok`, including a missing one, becomes an error built from the
            // reply's own error fields.
            if(!"ok".equals(status))
                throw generateErrorFromReply(reply, "PreAdd volume failed on remote FSC "+preaddTargetFSCId, null);
            
            sb.append("ok");
        }
        catch(AllRoutesFailedException e){
        	throw generateError(e.getErrorInfo(), e.getMessage()+" during preaddvolume()", e);
        }
        catch(FSCRoutingException e){
        	throw generateError(e.getErrorInfo(), e.getMessage()+" during preaddvolume()", e);
        }
        catch(GeneralRequestException e){
        	// This rethrow comes before the generic catch so that the reply-based error thrown
        	// above is passed on unchanged instead of being rewrapped.
        	throw e;
        }
        catch(Exception e){
        	// Any remaining exception, such as a stream or decoding failure, is reported as a
        	// failure to update this target FSC, with the cause attached.
        	FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UPDATING_MASTER_FSC;
            String logmsg = "Error updating "+preaddTargetFSCId+" during preaddvolume()";
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(preaddTargetFSCId)), logmsg, e);
        }
    }
}
