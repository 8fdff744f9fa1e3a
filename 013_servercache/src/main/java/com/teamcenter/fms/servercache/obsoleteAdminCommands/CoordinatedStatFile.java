/*
 * Answers the coordinated stat-file request for a path inside a locally configured volume. After
 * argument validation and volume lookup by volumeid, it resolves either the volume root itself or
 * an existing file under it. FmsStat.getFileStats runs on the absolute path, and the resulting
 * string is returned under statreturn with an OK status. Unknown volumes and unresolvable paths
 * each write a fail status with their own error code and stop.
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
 * The coordinated StatFile command name.
 */
public class CoordinatedStatFile extends StatCommon
{

    public CoordinatedStatFile() {
        super("nvresult/stat/file/nvargs", 2, 5);
    }

    
    /**
     * {@inheritDoc}
     */
    @Override
    public void handleArgs(List<String> args, Map<String, String> results, FSCRequestContext fscReq)
    {
        statFile(parseArgs(args), results, fscReq);
    }


    /**
     * Code that actually performs the stat file logic on a stand alone FSC.
     */
    private void statFile(Map<String, String> mapParams, Map<String, String> results, FSCRequestContext fscReq)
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
        
        String pathname = mapParams.get("relativepath");
        // A missing relativepath is treated like an empty one, which selects the volume root
        // below.
        if (pathname == null) {
            pathname = "";
        }
        
        String volumeId = mapParams.get("volumeid");
        
        HashMap<String, Volume> volumes = fscReq.localFSC.volumes ;       
        
        Volume localVolume = volumes.get(volumeId);
        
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
        File f;
        
        if("".equals(pathname)){
            // An empty path stats the volume root itself
            pathSuffix = "";
            String filePath = localVolume.getRoot() ;
            // The root is wrapped in a File without an existence check, so f is never null on this
            // branch and the not-found error below can only arise from a non-empty path.
            f = new File( filePath );
        }
        else{
            pathSuffix = "/" + pathname;
            // For a non-empty path the volume resolves the existing file itself: foo.txt becomes
            // the suffix /foo.txt, and a path with nothing behind it yields null.
            f = localVolume.getExistingFileInstanceAssured(pathSuffix, this.getLogWrapper());
        }
                
        if ((f == null)) {
            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4; 
            // The file-not-found code takes four fields: the command, the relative path, the
            // volume id and an empty string.
            writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr(), pathname, volumeId, ""));
            if (logger.isError()) {
                String logmsg = "File" + localVolume.getRoot() + pathSuffix + " does not exists: " + getCmdStr() + mapParams;
                logger.error(logmsg);
            }
            return; 
        }

        // The stat string from FmsStat is forwarded unchanged to the caller.
        final String statReturn = FmsStat.getFileStats(f.getAbsolutePath());
        writeNVPair(results, "statreturn", statReturn);
        writeNVStatusOK(results);
    }
	
}
