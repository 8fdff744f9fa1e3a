/*
 * Handles the admin command that prepares a new volume before it is added to the configuration.
 * The proposed ids are first checked against the current configuration. Then the filesystem is
 * prepared: the parent of root must exist, an existing root must hold no subdirectories unless
 * that check is skipped, a missing root is created one level deep, and a marker file is created in
 * root if it is absent. Each failure writes a failure status and stops, and only a full pass
 * writes OK. No configuration file is written here.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * preparation to add a volume.
 *
 * create the file marker file for the root dir. Create
 * the root dir if it does not exist.
 *
 */
public class CoordinatedPreAddVolume extends AddVolumeCommon
{
    public CoordinatedPreAddVolume()
    {
        super("nvresult/config/preaddvolume/nvargs", 4, 6);
    }


    public void handleArgs(List args, Map results, FSCRequestContext fscReq)
    {
        preAddVolume(parseArgs(args), results, fscReq);
    }


    private void preAddVolume(Map mapParams, Map results, FSCRequestContext fscReq)
    {
        Log logger = getLogger();

        String fscId = (String)mapParams.get("fscid");
        String root = (String)mapParams.get("root");
        String filestoreGroupId = (String)mapParams.get("filestoregroupid");
        String loadBalancerId = (String)mapParams.get("loadbalancerid");
        String markerFilename = (String)mapParams.get("marker");
        String volumeId = (String)mapParams.get("volumeid");
        // Read raw; only the first character of skipsubdircheck matters below.
        String skipSubdirCheck = (String)mapParams.get("skipsubdircheck");
        String entId = (String)mapParams.get("enterpriseid");

        // Only the local variable takes the local site default; mapParams keeps what the caller
        // sent.
        if (entId == null)
        {
            entId = fscReq.localSiteID;
        }

        if (!checkForRequiredArgs(mapParams, true))
        {
            FSCErrorInfo1 specificErrorInfo =
                               FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            writeNVStatusFail(results, specificErrorInfo,
                              specificErrorInfo.getLocalizableMsg(getCmdStr()+mapParams));

            if (logger.isError())
            {
                String logmsg = "Missing or invalid arguments for command: "+getCmdStr()+mapParams;
                logger.error(logmsg);
            }
            return;
        }

        if (logger.isInfo())
        {
            String logMsg = "preaddvolume attempt: "+mapParams;
            logger.info(logMsg);
        }

        try
        {
            // validate the new volume against the current configuration
            FSCConfiguration currentConfig = fscReq.getFSCConfig();
            // Runs before any filesystem work, so a rejected volume leaves no directory or marker
            // behind.
            currentConfig.validateNewVolume(entId, fscId, filestoreGroupId, loadBalancerId, volumeId);
        }
        catch(ConfigurationException ce)
        {
            FSCErrorInfo0 specificErrorInfo =
                      FSCConstants.ERROR_CONFIGURATION_EXCEPTION;
            writeNVStatusFail(results, specificErrorInfo,
                              ce.getLocalizableMsg());

            if (logger.isError())
            {
                String logmsg = "ConfigurationException during preaddvolume: "+ce.getLogMsg();
                logger.error(logmsg, ce);
            }
            return;
        }
        File volumeDir = new File(root);

        // parent of the volume directory must exist
        File volumeParentDir = volumeDir.getParentFile();
        // Only the parent has to exist, because root is later created with mkdir, which makes a
        // single level; for example, /data/vol1 needs /data to be present already.
        if (!volumeParentDir.exists())
        {
            FSCErrorInfo1 specificErrorInfo =
                                        FSCConstants.ERROR_VOLUME_PARENT_DIR_MISSING;
            writeNVStatusFail(results, specificErrorInfo,
                              specificErrorInfo.getLocalizableMsg(root));

            if (logger.isError())
            {
                String logmsg = "Parent directory of the "+
                               "proposed volume directory '" +
                               root + "' does not exist.";
                logger.error(logmsg);
            }
            return;
        }

        if (volumeDir.exists())
        {
            // if the volume directory is present, make sure it does not contain
            // any directories -- unless the caller passed the skipSubdirCheck
            // parameter starting with t or T
            //
            boolean bPerformSubdirCheck = true;
            // "true", "T" and "tx" all skip the check, while null, empty or "yes" keep it.
            if ((skipSubdirCheck != null) && (skipSubdirCheck.length() > 0) &&
                                 skipSubdirCheck.substring(0, 1).equalsIgnoreCase("T"))
            {
                bPerformSubdirCheck = false;
            }
            if (bPerformSubdirCheck)
            {
                // Only directories are counted, so plain files already in root do not block the
                // volume. listFiles returns null when root cannot be listed, and the null test
                // below treats that as having no subdirectories.
                File[] subdirs = volumeDir.listFiles(new FileFilter()
                {
                    public boolean accept(File pathname)
                    {
                        return pathname.isDirectory();
                    }
                });
                // is it non zero length?
                if ((subdirs != null) && (subdirs.length > 0))
                {
                    FSCErrorInfo1 specificErrorInfo =
                                       FSCConstants.ERROR_VOLUME_DIR_HAS_SUBDIRS;
                    writeNVStatusFail(results, specificErrorInfo,
                                      specificErrorInfo.getLocalizableMsg(root));

                    if (logger.isError())
                    {
                        String logmsg = "The proposed volume dir '" +
                                         root + "' contains subdirs.";
                        logger.error(logmsg);
                    }
                    return;
                }
            }
        }
        else
        {
            if (!volumeDir.mkdir())
            {
                FSCErrorInfo1 specificErrorInfo =
                                       FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_DIR;
                writeNVStatusFail(results, specificErrorInfo,
                                  specificErrorInfo.getLocalizableMsg(root));

                if (logger.isError())
                {
                    String logmsg = "Unable to create volume dir '" +
                                     root + "'.";
                    logger.error(logmsg);
                }
                return;
            }
        }

        // create the marker file in the appropriate directory
        File markerFile = new File(root + "/" + markerFilename);
        // An existing marker is kept as it is, so running this step again on a prepared root still
        // succeeds.
        if (!markerFile.exists())
        {
            try
            {
                // createNewFile returns false when the file appeared after the exists check; that
                // case fails the same way as an IOException.
                if (!markerFile.createNewFile())
                {
                    FSCErrorInfo1 specificErrorInfo =
                                  FSCConstants.ERROR_UNABLE_TO_CREATE_MARKER_FILE;
                    writeNVStatusFail(results, specificErrorInfo,
                                      specificErrorInfo.getLocalizableMsg(markerFilename));

                    if (logger.isError())
                    {
                        String logmsg = "Unable to create marker file '" +
                                         markerFilename + "' in dir '"+root+"'.";
                        logger.error(logmsg);
                    }
                    return;
                }
            }
            catch(IOException ioe)
            {
                FSCErrorInfo1 specificErrorInfo =
                              FSCConstants.ERROR_UNABLE_TO_CREATE_MARKER_FILE;
                writeNVStatusFail(results, specificErrorInfo,
                                  specificErrorInfo.getLocalizableMsg(markerFilename));

                if (logger.isError())
                {
                    String logmsg = "Unable to create marker file '" +
                                     markerFilename + "' in dir '"+root+"'.";
                    logger.error(logmsg);
                }
                return;
            }
        }
        // The OK status is written only after the configuration, directory and marker checks have
        // all passed.
        writeNVStatusOK(results);
        if (logger.isInfo())
        {
             logger.info("preaddvolume successful.");
        }
    }
}
