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
import java.util.List;
import java.util.Map;

/**
 * Admin command that adds a cloud volume in three ordered stages: the target FSC's directory, then
 * every master FSC's configuration, then a reload of the slaves.
 */
public class CoordinatorNewAddCloudVolume  extends CoordinatorConfigReloadCommon
{
    public final static String FILE_ENDPOINT_NAME = "file";
    public static final String ADMIN_NV_VOLUMEID_KEY = "cloudvolumeid";
    public static final String ADMIN_NV_ENTERPRISE_ID_KEY = "enterpriseid";
    public static final String VAULT_NAME = "name";
    public final static String EXTERNALSTORAGEID_KEY = "externalstorageid";
    public final static String STORAGESERVICE_KEY = "storageservice";
    public final static String STORAGETYPE_KEY = "storagetype";
    private CoordinatedNewAddCloudVolumeConfig newAddCloudVolumeConfigHandler = new CoordinatedNewAddCloudVolumeConfig();
    private CoordinatedNewAddCloudVolumeDir newAddCloudVolumeDirHandler = new CoordinatedNewAddCloudVolumeDir();
    
    /**
     * Bounds on the number of name=value arguments the base class accepts for this command.
     */
    public static final int MIN_ARGS_ADD = 4;
    public static final int MAX_ARGS_ADD = 5;
    
    public CoordinatorNewAddCloudVolume()
    {
        super ("config/newaddcloudvolume/nvargs", MIN_ARGS_ADD, MAX_ARGS_ADD);
    }
   
    @Override
    public void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
    {
      // FSC, FILESTOREGROUPID, enterpriseid
      newAddVolumeToDir(args, sb, fscReq);
      // Runs after newAddVolumeToDir, which appends storagetype and externalstorageid to args; the
      // master tickets are built from that extended list.
      newAddVolumeToMasters(args, sb, fscReq);
      // Slaves reload only after every master has accepted the change, so they pick up the new
      // configuration.
      reloadSlaves(sb, fscReq);
      
      // Parsed after the earlier stages so the storagetype and externalstorageid entries they
      // added are present.
      Map<String, String> arguments = parseArgs(args);

      String storagetype = arguments.get(STORAGETYPE_KEY);
      String externalstorageid = arguments.get(EXTERNALSTORAGEID_KEY);
      
      // The reply ends with the storage type and external storage id returned by the target FSC,
      // after the per-master results.
      sb.append(STORAGETYPE_KEY).append("=").append(storagetype).append(',');
      sb.append(EXTERNALSTORAGEID_KEY).append("=").append(externalstorageid);
    }

    /**
     * Asks the FSC that will own the volume to pre-add it, then copies the storagetype and
     * externalstorageid from its reply into args for the later stages.
     */
    private void newAddVolumeToDir(List<String> args, StringBuilder sb, FSCRequestContext fscReq)  throws GeneralRequestException
    {
        Map<String, String> arguments = parseArgs(args);
        
        // get the needed params      
        String fscId = arguments.get("fscid");
        String filestoreGroupId = arguments.get("filestoregroupid");
        String loadBalancerId = arguments.get("loadbalancerid");
        String volumeId = arguments.get("volumeid");
        String entId = arguments.get(ADMIN_NV_ENTERPRISE_ID_KEY);
        
        // With no enterprise id given, the volume is validated against the local site.
        if (entId==null) {
            entId = fscReq.localSiteID;
        }
        
        // check for required params
        if (!NewAddVolumeCommon.checkForRequiredArgs(arguments)){
            // We didn't get all the values we expected.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + arguments;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + arguments)), logmsg, null);        
        }
        
        // we can do some basic sanity checks before sending the information to the other FSC's
        String targetFSCId=null;
        try {
            FSCConfiguration currentConfig = fscReq.getFSCConfig();
            // A null result means the owning FSC could not be found; that case is handled
            // separately below.
            targetFSCId = currentConfig.validateNewVolume(entId, fscId, filestoreGroupId, loadBalancerId, volumeId);
        }
        catch (ConfigurationException ce) {
            // local config had a problem with the values
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_CONFIGURATION_EXCEPTION;
            String logmsg = "ConfigurationException during newAddVolume: " + ce.getLogMsg();
            throw generateError(specificErrorInfo.getWithNewMessage(ce.getLocalizableMsg()), logmsg, null); 
        }
        
        if (targetFSCId==null) {
            // this is a problem. null is returned from validateNewVolume for the error case where the
            //  FSC that the volume will be added to can't be found.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_FSC_NOT_FOUND_1;
            String logmsg = "target FSC not found for newAddVolume operation." + arguments;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg("null")), logmsg, null); 
        }

        // ok, all the basic values validated against the local configuration 
        //  (which should be shared with all the other FSCs)
        // now set up the custom ticket to send to the target FSC so it can do a more thorough
        //  validation against ITS OWN config file and by proxy the master config
        ByteArrayOutputStream baos= new ByteArrayOutputStream();
        // The stream is new, so reset has no effect here; the master loop relies on reset to reuse
        // its stream.
        baos.reset();

        FSCTicketCommon ticket = newAddCloudVolumeDirHandler.getTicket(targetFSCId, args, fscReq);

        try
        {
            sendAdminTicket(ticket, baos, fscReq);

            Map<String, String> reply = newAddCloudVolumeDirHandler.parseNVResponse(baos.toString("UTF-8"));
            String status = reply.get("status");
            // Added even when the reply is not "ok", and a missing key is stored as the text
            // "null".
            args.add("storagetype=" + reply.get("storagetype"));
            args.add("externalstorageid=" + reply.get("externalstorageid"));
            
            // if we already added an entry, maybe we could assume this came later and
            //  this was considered a success?
            if ("ok".equals(status)) {
                sb.append("ok\n");
               }
            else { // status was something other than 'ok'
                // Turns a non-"ok" reply into an error so that no master is changed.
                throw generateErrorFromReply(reply, "PreAdd volume failed on remote FSC "+targetFSCId, null);
            }
        }
        catch (AllRoutesFailedException e){
            throw generateError(e.getErrorInfo(), e.getMessage() + " during preaddvolume()", e);
        }
        catch (FSCRoutingException e) {
            throw generateError(e.getErrorInfo(), e.getMessage() + " during preaddvolume()", e);
        }
        catch (GeneralRequestException e) {
            // Rethrown unchanged so the general Exception handler below does not rewrap it.
            throw e;
        }
        catch (Exception e) {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UPDATING_MASTER_FSC;
            String logmsg = "Error updating " + targetFSCId + " during preaddvolume()";
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(targetFSCId)), logmsg, e);        
        }
    }
        
    /**
     * Sends the add-volume ticket to every master FSC in turn, then commits all masters to the new
     * hash, or restores the start hashes if that commit fails.
     */
    private void newAddVolumeToMasters(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
    {
        Map<String, String> arguments = parseArgs(args);
        
        // get the needed params       
        String fscId = arguments.get("fscid");
        String filestoreGroupId = arguments.get("filestoregroupid");
        String loadBalancerId = arguments.get("loadbalancerid");
        String volumeId = arguments.get("volumeid");
        String entId = arguments.get(ADMIN_NV_ENTERPRISE_ID_KEY);
        
        if (entId==null) {
            entId = fscReq.localSiteID;
        }
        
        // check for required params
        if (!NewAddVolumeCommon.checkForRequiredArgs(arguments)){
            // We didn't get all the values we expected.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + arguments;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + arguments)), logmsg, null);        
        }
        
        // we can do some basic sanity checks before sending the information to the other FSC's
        try {
            FSCConfiguration currentConfig = fscReq.getFSCConfig();
            // The returned FSC id is not needed here; the call is only a validation check.
            currentConfig.validateNewVolume(entId, fscId, filestoreGroupId, loadBalancerId, volumeId);
        }catch (ConfigurationException ce) {
            // local config had a problem with the values
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_CONFIGURATION_EXCEPTION;
            String logmsg = "ConfigurationException during NewAddVolume: " + ce.getLogMsg();
            throw generateError(specificErrorInfo.getWithNewMessage(ce.getLocalizableMsg()), logmsg, null); 
        }
        
        // ok, all the basic values validated against the local configuration 
        //  (which should be shared with all the other FSCs)
        // now set up the custom ticket to send to the other FSC's so they can do a more thorough
        //  validation against ITS OWN config file

        ByteArrayOutputStream baos= new ByteArrayOutputStream();
        // Both lists are filled in master order, so each index refers to the same master's start
        // hash and new hash.
        List<String> originalHashes = new ArrayList<String>();
        List<String> newHashes = new ArrayList<String>();
        
        sb.append("# ").append(getCmdStr()).append('\n');
        sb.append("# add volume to masters\n");
        append4Results(sb, "#FSCID", "STARTHASH", "ENDHASH", "STATUS");
        
        // Masters are updated one after another. If one fails, the method throws at once, the
        // masters already updated keep their change and the commit step below never runs.
        for (FSC fsc : fscReq.getFSCConfig().fmsenterprise.getMasterFSCs().values()) {
            
            // One stream is reused for every master, so it must be cleared before each reply is
            // read.
            baos.reset();

            FSCTicketCommon ticket = newAddCloudVolumeConfigHandler.getTicket(fsc.id, args, fscReq);

            try
            {
    
                sendAdminTicket(ticket, baos, fscReq);

                Map<String, String> reply = newAddCloudVolumeConfigHandler.parseNVResponse(baos.toString("UTF-8"));
                String status = reply.get("status");
    
                if ("ok".equals(status)) {
                   originalHashes.add(reply.get("starthash"));
                   newHashes.add(reply.get("newhash"));
                }
                else { // status was something other than 'ok'
                    throw generateErrorFromReply(reply, "Add volume failed on remote FSC "+fsc.id, null);
                }
            }
            catch (AllRoutesFailedException e){
                throw generateError(e.getErrorInfo(), e.getMessage() + " during NewAddVolume()", e);
            }
            catch (FSCRoutingException e) {
                throw generateError(e.getErrorInfo(), e.getMessage() + " during NewAddVolume()", e);
            }
            catch (GeneralRequestException e) {
              throw e;
            }
            catch (Exception e) {
                FSCErrorInfo errorinfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1
                        .getWithNewMessage(FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg(e.getMessage()));                
                throw generateError(errorinfo, e.getMessage() + " during NewAddVolume()", e);
            }
        }
        
        try {
            // Commits the new hashes on all masters. If that fails, the start hashes are put back,
            // any error from that restore is ignored, and the first error is thrown.
            rollbackMasters(newHashes, null, sb, fscReq);
        }catch (GeneralRequestException e) {
            
            try {
                rollbackMasters(originalHashes,  null, sb, fscReq);
            }catch (GeneralRequestException e1) {
               // do nothing
            }
            throw e;
        }
    }

}
