/*
 * Answers the coordinated dir-size stat request by totalling the contents of a whole locally
 * configured volume. The worker validates the arguments, logs a non-recursive request and finds
 * the volume by volumeid. It then hands the volume root and a scratch directory to
 * FmsStat.getDirectorySize and returns the totals, serialized as a name/value response, under
 * statreturn. The scratch directory is fetched from the FSC configuration on first use and kept in
 * an instance field, so later requests on the same handler reuse it. Exceptions during the
 * computation become a general-exception fail status.
 */
package com.teamcenter.fms.servercache.obsoleteAdminCommands;

import com.teamcenter.fms.config.Volume;
import com.teamcenter.fms.files.FmsStat;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The coordinated StatDirSize command name.
 */
public class CoordinatedStatDirSize extends StatCommon
{
    /**
     * Subdirectory name under the local temp area, used to obtain the scratch directory for the
     * size computation.
     */
    private static final String TRANSIENT_SUBDIR = "transient/fmsstat";
    public CoordinatedStatDirSize() {
        super("nvresult/stat/dirsize/nvargs", 2, 5);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void handleArgs(List<String> args, Map<String, String> results, FSCRequestContext fscReq)
    {
        statDirSize(parseArgs(args), results, fscReq);
    }

    /**
     * Holds the scratch directory after the first lookup and is null until then; the
     * AtomicReference makes a value stored by one request thread visible to the others.
     */
    private AtomicReference<File> cachedScratchDir = new AtomicReference<File>(null);
    
    /**
     * Code that actually performs the stat dir size logic on a stand alone FSC.
     */
    private void statDirSize(Map<String, String> mapParams, Map<String, String> results, FSCRequestContext fscReq)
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

        // Only the first character of recursive is examined: 1 means recursive, and any other
        // non-empty value only logs an error, because the size is computed the same way
        // regardless; a missing or empty value is silent.
        String recursive = mapParams.get("recursive");
        if (recursive != null && recursive.length() > 0) {
            if (recursive.charAt(0) != '1') {
                if (logger.isError()) {
                    String logmsg = "Non-recursive option is set but the operation will run recursively, full command: " + getCmdStr() + mapParams;
                    logger.error(logmsg);
                }
            }
        }

        String volumeId = mapParams.get("volumeid");
        
        Map<String, Volume> volumes = fscReq.localFSC.volumes;
        Volume localVolume          = volumes.get(volumeId);
        
        if(localVolume == null){
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_VOLUME_PARENT_DIR_MISSING;
            writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams));
            if (logger.isError()) {
                String logmsg = "Unable to reach the volume directory: " + getCmdStr() + mapParams;
                logger.error(logmsg);
            }
            return;
        }

        try {
            File volume = localVolume.getRootFile();
            
            // The start hash is written before the computation begins, so it is in results on both
            // the success path and the exception path that follow.
            writeNVStartHash(results, fscReq);

            // The scratch dir is looked up once and then reused by later calls.
            File scratchDir = cachedScratchDir.get();            
            if(scratchDir==null){
                scratchDir = fscReq.getFSCConfig().getLocalTempDir(TRANSIENT_SUBDIR, this.getLogWrapper());
                cachedScratchDir.set(scratchDir);                
            }

            // relativepath is never read by this command; the totals always cover the whole volume
            // root.
            FmsStat.DirectoryTotals dirTotals = FmsStat.getDirectorySize(scratchDir, volume, this.getLogWrapper());

            // prepare for transport in memory of these total numbers
            final String statReturn = dirTotals.getAsNVResponse();            
            writeNVPair(results, "statreturn", statReturn);
            writeNVStatusOK(results);
        } catch (Exception e) {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(e.getMessage()));
            if (logger.isError()) {
                String logmsg = "FMSException Get directory Size: " + e.getMessage();
                logger.error(logmsg, e);
            }
        }
    }

}
