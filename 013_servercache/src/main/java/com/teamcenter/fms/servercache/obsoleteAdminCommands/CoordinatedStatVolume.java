/*
 * Answers the coordinated stat-volume request for a volume identified by volumeid. The local FSC's
 * ordinary volume table is searched first; if the id is not there, its cloud volume table is
 * tried, and a cloud volume answers through its own stat method. An ordinary volume is statted by
 * its root path through FmsStat.getVolumeStats after a start hash is written. On the handled paths
 * the result is either a statreturn string plus an OK status, or a fail status. A cloud stat error
 * gives the general-exception code, and an id found in neither table gives the volume-not-on-FSC
 * code.
 */
package com.teamcenter.fms.servercache.obsoleteAdminCommands;

import com.teamcenter.fms.config.CloudVolume;
import com.teamcenter.fms.config.Volume;
import com.teamcenter.fms.files.FmsStat;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCErrorInfo2;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The coordinated StatVolume command name.
 */
public class CoordinatedStatVolume extends StatCommon
{
    public CoordinatedStatVolume() {
        super("nvresult/stat/volume/nvargs", 2, 5);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void handleArgs(List<String> args, Map<String, String> results, FSCRequestContext fscReq)
    {
        statVolume(parseArgs(args), results, fscReq);
    }
    
    /**
     * Code that actually performs the stat volume logic
     */
    
    private void statVolume(Map<String, String> mapParams, Map<String, String> results, FSCRequestContext fscReq)
    {
        Log logger = this.getLogger();

        if( !checkForRequiredArgs(mapParams, false) ) {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams));
            if (logger.isError()) {
                String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + mapParams;
                logger.error(logmsg);
            }
            
            return;            
        }

        String volumeId = mapParams.get("volumeid");
        
        HashMap<String, Volume> volumes = fscReq.localFSC.volumes;                
        Volume localVolume          = volumes.get(volumeId);

        // Falling through to the cloud table lets one command serve both kinds of volume; the same
        // volumeid string is the cloud lookup key.
        if(localVolume == null){
            String cloudVolumeId = mapParams.get("volumeid");
            
            HashMap<String, CloudVolume> cloudVolumes = fscReq.localFSC.cloudvolumes ;  
            
            CloudVolume cloudVolume = cloudVolumes.get(cloudVolumeId);
                      
            if (cloudVolume != null){
                // A cloud stat failure is caught here and reported as a general exception carrying
                // its message; this branch never writes a start hash.
                try {
                    String statReturn = cloudVolume.stat();
                    writeNVPair(results, "statreturn", statReturn);
                    writeNVStatusOK(results);
                    return;
                }
                catch(Exception fex){
                        String logmsg = "Directory" + fex.getMessage() + " does not exists: " + getCmdStr() + mapParams;
                        logger.error(logmsg);
                        FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
                        writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(fex.getMessage()));
                        return;
                }                    
            }
            else{    
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_VOLUME_NOT_ON_FSC_2;
                // The not-on-FSC error names both the requested volume id and this FSC's own id.
                writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(volumeId, fscReq.localFSCID));  
                if (logger.isError()) {
                    String logmsg = "CoordinatedStatVolume Error: Cannot find volume on FSC '" + fscReq.localFSCID + "'";
                    logger.error(logmsg);
                }
                return;
            }
        }

        String volumePath = localVolume.getRoot();
        // Only the local branch writes the start hash, and it does so before taking the stat.
        writeNVStartHash(results, fscReq);
        String statReturn = FmsStat.getVolumeStats(volumePath);
        writeNVPair(results, "statreturn", statReturn);
        writeNVStatusOK(results);
    }

	
}
