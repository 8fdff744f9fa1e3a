package com.teamcenter.fms.servercache.obsoleteAdminCommands;

import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.admincommands.CoordinatorConfigReloadCommon;
import com.teamcenter.fms.servercache.admincommands.GeneralRequestException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.ticket.FSCTicketCommon;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *  This is the Coordinator-side implementation of the "addvolume" command.
 *  The coordinator will:
 *  <ol>
 *    <li>Add the volume to all masters of the enterprise.</li>
 *    <li>Reload all slaves if [1] succeeds.</li>
 *  </ol>
 *
 */
public class CoordinatorAddVolume extends CoordinatorConfigReloadCommon {

    // Builds the addvolume tickets sent to each master FSC and parses their replies.
    private CoordinatedAddVolume addVolumeHandler = new CoordinatedAddVolume();


    /**
     * Registers the "config/addvolume/nvargs" command; the two numbers are passed to the base
     * class as the minimum and maximum argument counts.
     */
    public CoordinatorAddVolume() {
        super("config/addvolume/nvargs", 3, 4);
    }

    /**
     * Order matters: slaves are reloaded only after every master has taken the volume, and an
     * exception from the master step skips the reload entirely.
     */
    @Override
    public void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq)
    throws GeneralRequestException {
        addVolumeToMasters(args, sb, fscReq);
        reloadSlaves(sb, fscReq);
    }

    /**
     * This function will add the volume to all masters and then apply the new hashes.
     * If applying the new hashes fails, the masters are reset to their original hashes.
     */
    private void addVolumeToMasters(List<String> args, StringBuilder sb, FSCRequestContext fscReq)
    throws GeneralRequestException {

        // Each argument is split into a name and value, so the keys read below must match the
        // names callers send.
        Map<String, String> params = parseArgs(args); // parameters are of the form "paramname=paramval"

        String fscId = params.get("fscid");
        String filestoreGroupId = params.get("filestoregroupid");
        String loadBalancerId = params.get("loadbalancerid");
        String volumeId = params.get("volumeid");
        String entId = params.get("enterpriseid");
        // When no enterprise is named, the local site id is used, so the command works against the
        // coordinator's own site.
        if(entId == null){
        	entId=fscReq.localSiteID; // default to the local site
        }
        // Passing false selects the addvolume rule set for required arguments, which differs from
        // the preaddvolume check.
        if (!AddVolumeCommon.checkForRequiredArgs(params, false)) {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
            throw generateError(
                    specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)),
                    logmsg, null
            );
        }

        // Validate the new volume against the current configuration before contacting any FSC.
        try {
        	// Validation runs on the current configuration before any ticket is sent, so a
        	// rejected volume leaves every master untouched.
        	FSCConfiguration currentConfig = fscReq.getFSCConfig();
            currentConfig.validateNewVolume(entId,fscId, filestoreGroupId, loadBalancerId,volumeId);
        	
		} catch(ConfigurationException ce) {
			FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_CONFIGURATION_EXCEPTION;
            String logmsg = "ConfigurationException during preaddvolume: " + ce.getLogMsg();
            throw generateError(
                    specificErrorInfo.getWithNewMessage(ce.getLocalizableMsg()), logmsg, null
            );
		}

        // One buffer is reused for every master; it is reset before each send so one reply never
        // mixes with the previous one.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Both lists grow in master iteration order, so index i in each refers to the same master
        // when the hashes are reapplied.
        List<String> originalHashes = new ArrayList<String>();
        List<String> newHashes = new ArrayList<String>();

        sb.append("# ").append(getCmdStr()).append('\n');
        sb.append("# add volume to masters\n");

        // Header row for the per-master result lines written later into sb.
        append4Results(sb, "#FSCID", "STARTHASH", "ENDHASH", "STATUS");

        //For each master FSC in the enterprise.
        for (FSC fsc : fscReq.getFSCConfig().fmsenterprise.getMasterFSCs().values()) {
            //WRITE addvolume ticket
            baos.reset();
            // Issue the addvolume command to the specified remote FSC.
            FSCTicketCommon ticket = addVolumeHandler.getTicket(fsc.id,args, fscReq);

            try {
                sendAdminTicket(ticket, baos, fscReq);

                Map<String,String> reply = addVolumeHandler.parseNVResponse(baos.toString("UTF-8"));
                String status = reply.get("status");
                
                // Hashes are recorded only for masters that answered "ok"; any other status aborts
                // the loop with no further masters contacted.
                if ("ok".equals(status)) {
                    originalHashes.add(reply.get("starthash")); // keep track of each master's original startHash
                    newHashes.add(reply.get("newhash")); // keep track of the new startHash
                } else{
                	throw generateErrorFromReply(reply, "Add volume failed on remote FSC " + fsc.id, null); 
                }
			} catch(AllRoutesFailedException e){
				throw generateError(e.getErrorInfo(), e.getMessage()+" during addvolume()", e);
			} catch (FSCRoutingException e) {
				throw generateError(e.getErrorInfo(), e.getMessage()+" during addvolume()", e);
			} catch (GeneralRequestException e) {
				// We just threw the GeneralRequestException from the reply above, so rethrow it.
				throw e;
			} catch (Exception e) {
				// Any unexpected failure, including a reply that cannot be decoded, is wrapped as
				// a general error naming the exception message.
				FSCErrorInfo errorinfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1.getWithNewMessage(FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg(e.getMessage()));
				throw generateError(errorinfo, e.getMessage()+" during addvolume()", e);
			}
        }

        // All masters succeeded, so apply the new hashes to them
        try {
            // Applying the new hashes reuses the rollback path, since both just push a list of
            // start hashes to the masters.
            rollbackMasters(newHashes, null, sb, fscReq);
        } catch (GeneralRequestException e) {
            // if applying the new hashes failed, roll the masters back over to their original start hashes
            try {
                // A failure while restoring the original hashes is swallowed so the caller sees
                // the first error, not the rollback error.
                rollbackMasters(originalHashes, null, sb, fscReq);
            } catch (GeneralRequestException e1) {
                // nothing more can be done here; the original exception is re-thrown below
            }
            // Rethrowing here means slaves are not reloaded after a failed hash change.
            throw e;
        }
    }

}
