/*
 * Handles the admin step that creates the directory for a new volume without touching the
 * configuration. After the argument check, root must be an absolute path. An existing path at root
 * is accepted as it is; otherwise the directory is created together with any missing parents. The
 * outcome goes into results as either an OK status or a failure status with an error code.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * create the volume directory for a new volume.
 * The new configuration xml file will not be created here. The volume
 * directory WILL be created here.
 *
 */
public class CoordinatedNewAddVolumeDir extends NewAddVolumeCommon
{
    public CoordinatedNewAddVolumeDir()
    {
        super("nvresult/config/newaddvolumedir/nvargs", 3, 4);
    }


    public void handleArgs(List args, Map results, FSCRequestContext fscReq)
    {
        newAddVolumeDir(parseArgs(args), results, fscReq);
    }


    private void newAddVolumeDir(Map mapParams, Map results,
                                  FSCRequestContext fscReq)
    {
        Log logger = getLogger();
        // Only root is used here; the other arguments are checked by checkForRequiredArgs but not
        // read.
        String root = (String)mapParams.get("root");

        if (!checkForRequiredArgs(mapParams))
        {
            FSCErrorInfo1 specificErrorInfo =
                             FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            writeNVStatusFail(results, specificErrorInfo,
                              specificErrorInfo.getLocalizableMsg(getCmdStr()+mapParams));

            if (logger.isError())
            {
                String logmsg = "Missing or invalid arguments for command: "+
                                getCmdStr()+mapParams;
                logger.error(logmsg);
            }
            return;
        }

        File volumeDirectory = new File(root);
        // A relative root is rejected before anything is created; it reports the same error code
        // as a failed creation below.
        if (!volumeDirectory.isAbsolute())
        {
            FSCErrorInfo1 specificErrorInfo =
                                    FSCConstants.ERROR_VOLUME_PARENT_DIR_MISSING;
            writeNVStatusFail(results, specificErrorInfo,
                              specificErrorInfo.getLocalizableMsg(getCmdStr()+mapParams));

            if (logger.isError())
            {
                String logmsg = "Unable to create the volume directory: "+
                                getCmdStr()+mapParams;
                logger.error(logmsg);
            }
            return;
        }
        // exists() short-circuits the creation, so an existing path passes unchanged. mkdirs also
        // creates missing parents, unlike the single-level mkdir in the pre-add step.
        if (!volumeDirectory.exists() && !volumeDirectory.mkdirs())
        {
            FSCErrorInfo1 specificErrorInfo =
                                   FSCConstants.ERROR_VOLUME_PARENT_DIR_MISSING;
            writeNVStatusFail(results, specificErrorInfo,
                              specificErrorInfo.getLocalizableMsg(getCmdStr()+mapParams));

            if (logger.isError())
            {
                String logmsg = "Unable to create the volume directory: "+
                                getCmdStr()+mapParams;
                logger.error(logmsg);
            }
            return;
        }
        if (logger.isInfo())
        {
            String logMsg = "newAddVolume attempt: "+mapParams;
            logger.info(logMsg);
        }
        // No start hash or new hash is written; results hold only the status.
        writeNVStatusOK(results);
        if (logger.isInfo())
        {
             logger.info("directory creation successful.");
        }
    }
}
