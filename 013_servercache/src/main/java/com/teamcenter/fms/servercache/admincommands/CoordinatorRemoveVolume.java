/*
 * Removes a volume in three ordered stages. First the volume directory is removed through one
 * resource ticket, unless `fmsconfigentryonly` is set. Then the configuration entry is removed on
 * each master FSC, and finally the slaves are reloaded. Each master reports a start hash and a new
 * hash; after all masters succeed, `rollbackMasters` is called with the new hashes, and if that
 * throws it is called again with the start hashes before the first error is rethrown. Any thrown
 * error ends `handleArgs`, so a later stage runs only after every earlier one completed.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.FMSEnterprise;
import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCErrorInfo2;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.ticket.FSCTicketCommon;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CoordinatorRemoveVolume extends CoordinatorConfigReloadCommon
{
    /**
     * This handler sends the single volume-directory removal ticket.
     */
    private CoordinatedRemoveVolumeDir removeVolumeDirHandler;
    /**
     * This handler builds the per-master configuration-removal tickets and parses their hash
     * replies.
     */
    private CoordinatedRemoveVolumeConfig removeVolumeConfigHandler;

    public CoordinatorRemoveVolume()
    {
        super("config/removevolume/nvargs", 1, 3);
        removeVolumeDirHandler = new CoordinatedRemoveVolumeDir();
        removeVolumeConfigHandler = new CoordinatedRemoveVolumeConfig();
    }

    public void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
    {
        // The params are parsed once and shared by the first two stages; the raw `args` still go
        // into the tickets.
        Map params = parseArgs(args);

        // The required-argument check lives in this first stage, so a bad request fails before any
        // master is contacted.
        removeVolumeDir(args, params, sb, fscReq);
        removeVolumeFromMasters(args, params, sb, fscReq);
        reloadSlaves(sb, fscReq);
    }

    private void removeVolumeDir(List args, Map params, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
    {
        if(!RemoveVolumeCommon.checkForRequiredArgs(params))
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            String logmsg = "Missing or invalid arguments for command: "+getCmdStr()+params;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, null);
        }
        
        String fmsConfigEntryOnly = (String)params.get("fmsconfigentryonly");
        
        // Only the first character is checked, so `1` or `10` both skip the remote directory
        // removal. The argument check above still runs first.
        if(fmsConfigEntryOnly != null  &&  fmsConfigEntryOnly.charAt(0) == '1')
        {
            return; //no remote ops required if the fmsconfigentryonly flag is specified
        }
        
        String volumeId = (String)params.get("volumeid");
        String entId = (String)params.get("enterpriseid");
        
        //If we don't find the Enterprise or Volume indicated by the parameters here, we know this config entry will fail.
        try
        {
            // This checks that the enterprise and volume exist in the current configuration before
            // the enterprise is looked up below.
            fscReq.getFSCConfig().validateVolumeInConfig(volumeId, entId);
        } 
        catch (ConfigurationException ce)
        {
            //We have encountered a validation error
        	FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_CONFIGURATION_EXCEPTION;
            String logmsg = "ConfigurationException during removevolume: "+ce.getLogMsg();
            throw generateError(specificErrorInfo.getWithNewMessage(ce.getLocalizableMsg()), logmsg, null);
        }

        // Can't remove a volume unless the enterprise is in normal state
        FMSEnterprise ent = fscReq.getFSCConfig().getEnterpriseByID(entId);
        
        // The enterprise must be in normal volume state; otherwise the command stops before any
        // remote call.
        if (!ent.isInNormalVolumeState())
        {
        	FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_ENTERPRISE_NOT_IN_NORMAL_MODE_2;
            String logmsg = "Enterprise '" + entId + " is in non-normal volume state; removevolume operation aborted.";
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(entId, "removevolume")), logmsg, null);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.reset();

        FSCTicketCommon ticket = removeVolumeDirHandler.getResourceTicket(args, fscReq);

        try
        {
            sendAdminTicket(ticket, baos, fscReq);
            Map reply = removeVolumeDirHandler.parseNVResponse(baos.toString("UTF-8"));
            String status = (String)reply.get("status");

            if(!"ok".equals(status))
                throw generateErrorFromReply(reply, "Remove volume failed on remote FSC ", null);

            // This `ok` line comes before the master table, which the next stage appends.
            sb.append("ok").append('\n');
        }
        catch(AllRoutesFailedException e){
        	throw generateError(e.getErrorInfo(), e.getMessage()+" during removevolume()", e);
        }
        catch(FSCRoutingException e){
        	throw generateError(e.getErrorInfo(), e.getMessage()+" during removevolume()", e);
        }
        catch(GeneralRequestException e){
        	throw e;
        }
        catch(Exception e){
        	FSCErrorInfo errorinfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1.getWithNewMessage(FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg(e.getMessage()));
            throw generateError( errorinfo, e.getMessage()+" during removevolume()", e);
        }
    }

    private void removeVolumeFromMasters(List args, Map params, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        List originalHashes = new ArrayList();
        List newHashes = new ArrayList();

        // The header lines start with `#`, followed by a column row for FSC id, start hash, end
        // hash and status.
        sb.append("# ").append(getCmdStr()).append('\n');
        sb.append("# remove volume from masters\n");
        append4Results(sb, "#FSCID", "STARTHASH", "ENDHASH", "STATUS");

        // Only master FSCs get the config removal; slaves are handled afterwards by
        // `reloadSlaves`.
        Iterator iter = fscReq.getFSCConfig().fmsenterprise.getMasterFSCs().values().iterator();

        while(iter.hasNext())
        {
            FSC fsc = (FSC)iter.next();
            baos.reset();

            FSCTicketCommon ticket = removeVolumeConfigHandler.getTicket(fsc.id, args, fscReq);

            try
            {
                sendAdminTicket(ticket, baos, fscReq);
                Map reply = removeVolumeConfigHandler.parseNVResponse(baos.toString("UTF-8"));
                String status = (String)reply.get("status");

                // Both hashes are added only on `ok`, so the two lists stay parallel in master
                // iteration order.
                if("ok".equals(status))
                {
                    originalHashes.add(reply.get("starthash"));
                    newHashes.add(reply.get("newhash"));
                }
                else
                {
                    // Throwing here leaves the loop before the `rollbackMasters` calls below, so
                    // the hashes gathered so far are not used.
                    throw generateErrorFromReply(reply, "Remove volume failed on remote FSC " + fsc.id, null);
                }
            }
            catch(AllRoutesFailedException e){
            	throw generateError(e.getErrorInfo(), e.getMessage()+" during removevolume()", e);
            }
            catch(FSCRoutingException e){
            	throw generateError(e.getErrorInfo(), e.getMessage()+" during removevolume()", e);
            }
            catch(GeneralRequestException e){
            	throw e;
            }
            catch(Exception e){
            	FSCErrorInfo errorinfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1.getWithNewMessage(FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg(e.getMessage()));
                throw generateError( errorinfo, e.getMessage()+" during removevolume()", e);
            }
        }

        try
        {
            // Example: masters M1 and M2 reply `ok` with hashes A to A2 and B to B2.
            // `rollbackMasters` first gets [A2, B2]; if that throws, it gets [A, B], any error
            // from that second call is ignored, and the first error is rethrown.
            rollbackMasters(newHashes, null, sb, fscReq);
        }
        catch(GeneralRequestException e)
        {
            try { rollbackMasters(originalHashes, null, sb, fscReq); }catch(GeneralRequestException e1) { /* ignore */ }
            throw e;
        }
    }
}
