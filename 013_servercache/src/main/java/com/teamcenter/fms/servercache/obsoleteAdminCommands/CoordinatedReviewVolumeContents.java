/*
 * Handles the coordinated review-volume-contents admin request. It parses the name/value arguments
 * and finds the target volume on the local FSC by its volumeid. It then checks that the volume
 * root is an existing directory, runs the inherited reviewVolumeContents routine over that root
 * and the given relative path, and reports success only if the file that routine returns exists
 * afterwards. Every early exit writes a fail status with a specific error code into the shared
 * results map and returns. handleArgs is the entry point and only delegates to the private worker.
 */
package com.teamcenter.fms.servercache.obsoleteAdminCommands;

import com.teamcenter.fms.config.Volume;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A coordinated version of the ReviewVolumeContents (admin) command.
 * 
 * The coordinated stateless version will execute ReviewVolumeContents, then tell the
 * client if it was successful or not
 * 
 */
public class CoordinatedReviewVolumeContents extends ReviewVolumeContentsCommon
{
    public CoordinatedReviewVolumeContents()
    {
        // Registers the command string this handler answers to and passes two numbers to the
        // superclass, which defines their meaning.
        super("nvresult/internal/__ReviewVolumeContents__/nvargs", 3, 4);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void handleArgs(List<String> args, Map<String, String> results, FSCRequestContext fscReq)
    {
        // Delegates the whole request, including argument parsing, to performReviewVolumeContents,
        // which writes its outcome into results instead of throwing for the handled error cases.
        performReviewVolumeContents(args, results, fscReq);
    }    

    /**
     * Performs the Review Volume Contents command.
     * 
     * @param args The arguments for this command. <br> 
     * @param results The NV Results map.
     * @param fscReq The FSC Request Context.
     */
    private void performReviewVolumeContents(List<String> args, Map<String, String> results, FSCRequestContext fscReq)
    {
        Log logger = this.getLogger();

        // parseArgs turns the raw argument list into a key/value map; volumeid and relativepath
        // are the keys read below.
        Map<String, String> params = parseArgs(args);

        // Validation comes first, so a malformed request never reaches the volume lookup or the
        // filesystem; the fail message embeds the command string and the parsed map.
        if( !checkForRequiredArgs(params) ) {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + params));
            if (logger.isError()) {
                String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
                logger.error(logmsg);
            }
            
            return;            
        }
        
        if (logger.isInfo()) {
            String logMsg = "Perform Review Volume Contents attempt: " + params;
            logger.info(logMsg);
        }

        // One try block covers the lookup, the filesystem checks and the review step, so an
        // exception from any of them becomes a general-exception fail status rather than escaping
        // handleArgs.
        try {
            String volumeId         = params.get("volumeid");
            String relativeFilePath = params.get("relativepath");

            HashMap<String, Volume> volumes = fscReq.localFSC.volumes;
            // A volumeid not configured on this FSC yields null here, and that is reported with
            // the missing-parent-directory code rather than a separate unknown-volume code.
            Volume localVolume = volumes.get(volumeId);
            
            if (localVolume == null) {
                FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_VOLUME_PARENT_DIR_MISSING;
                writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + params));
                if (logger.isError()) {
                    String logmsg = "Unable to reach the volume directory: " + getCmdStr() + params;
                    logger.error(logmsg);
                }
                return; 
            }            
            String rootDirPath = localVolume.getRoot();

            File rootVolumeDir = new File(rootDirPath);
            // A configured volume whose root is absent, or is a plain file, is rejected before the
            // review runs; both cases give the same error as an unknown volume.
            if ( !( rootVolumeDir.exists() &&  rootVolumeDir.isDirectory() ) ) {
                FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_VOLUME_PARENT_DIR_MISSING;
                writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + params));
                if (logger.isError()) {
                    String logmsg = "Directory" + rootDirPath + " does not exists: " + getCmdStr() + params;
                    logger.error(logmsg);
                }
                return; 
            }

            // The review's outcome is judged only by whether the returned file exists on disk; if
            // it does not, the marker-file error below is written.
            File reviewContents = reviewVolumeContents(logger, fscReq, rootDirPath, relativeFilePath );

            if( reviewContents.exists() ){
                writeNVStatusOK(results);
            }
            else{
                FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_MARKER_FILE;
                writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + params));
                if (logger.isError()) {
                    String logmsg = reviewContents.getAbsolutePath()+ "does not exists" + getCmdStr() + params;
                    logger.error(logmsg);
                }
                return; 
            }
            
            if (logger.isInfo()) {
                String logMsg = "Perform Review Volume Contents successful." ;
                logger.info(logMsg);
            }
        } catch (Exception e) {
            // The exception message becomes the localized detail, while the full stack trace goes
            // only to the log.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(e.getMessage()));
            if (logger.isError()) {
                String logmsg = "FMSException Review Volume Contents: " + e.getMessage();
                logger.error(logmsg, e);
            }
        }
    }
}
