/*
 * Answers the coordinated access-date-and-size stat request for one path inside a locally
 * configured volume. The worker validates the parsed arguments and looks the volume up by volumeid
 * in the local FSC's volume table. It builds a slash-prefixed suffix from relativepath and asks
 * the volume for an existing file instance at that suffix. FmsStat's access-date-and-size string
 * for that file is returned under statreturn. Each failure writes a fail status with its own error
 * code and stops.
 */
package com.teamcenter.fms.servercache.obsoleteAdminCommands;

import com.teamcenter.fms.config.Volume;
import com.teamcenter.fms.files.FmsStat;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCErrorInfo4;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The coordinated StatAccessDateAndSize command name.
 */
public class CoordinatedStatAccessDateAndSize extends StatCommon
{    
    public CoordinatedStatAccessDateAndSize() {
        super("nvresult/stat/accessdatesize/nvargs", 2, 5);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void handleArgs(List<String> args, Map<String, String> results, FSCRequestContext fscReq)
    {
        statAccessDateAndSize(parseArgs(args), results, fscReq);
    }
	
	
    /**
     * Code that actually performs the stat access date and size logic in a stand alone
     * FSC.
     */
    private void statAccessDateAndSize(Map<String, String> mapParams, Map<String, String> results, FSCRequestContext fscReq)
    {
        Log logger = this.getLogger();

        // This command passes true as the second argument to the inherited check, where the
        // stat-file, dir-size and volume commands pass false; StatCommon defines what the flag
        // changes.
        if( !checkForRequiredArgs(mapParams, true) ) {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams));
            if (logger.isError()) {
                String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + mapParams;
                logger.error(logmsg);
            }
            
            return;            
        }

        String pathname = mapParams.get("relativepath");
        String volumeId = mapParams.get("volumeid");
        
        HashMap<String, Volume> volumes = fscReq.localFSC.volumes ;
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

        final String pathSuffix;
        // An empty relativepath addresses the volume root, so no separator is added; otherwise
        // foo/bar becomes the suffix /foo/bar.
        if("".equals(pathname)){
            pathSuffix = "";
        }
        else{
            pathSuffix = "/" + pathname;
        }

        // A null result means the suffix did not resolve to an existing file. That is reported
        // with the file-not-found code, filled with the command, the path, the volume id and an
        // empty fourth field.
        File f = localVolume.getExistingFileInstanceAssured(pathSuffix, this.getLogWrapper());
        
        if ((f == null)) {
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4;
            writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr(), pathname, volumeId, ""));
            if (logger.isError()) {
                String logmsg = "File" + localVolume.getRoot() + pathSuffix + " does not exists: " + getCmdStr() + mapParams;
                logger.error(logmsg);
            }
            return; 
        }

        // The stat is taken on the absolute path of the resolved file, and the formatted string is
        // passed through unchanged.
        final String statReturn = FmsStat.getAccessDateAndSize(f.getAbsolutePath());        
        writeNVPair(results, "statreturn", statReturn);
        writeNVStatusOK(results);
    }
}
