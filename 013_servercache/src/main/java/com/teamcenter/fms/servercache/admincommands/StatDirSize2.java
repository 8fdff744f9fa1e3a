/*
 * Handles the stat2/dirsize/nvargs admin command by reporting size totals for the whole root
 * directory of the request's primary local volume. The args are parsed into name/value pairs and
 * the root path must be an existing directory. A scratch directory under the local temp area is
 * resolved once and kept for later requests. FmsStat then walks the root with that scratch
 * directory, and its totals are appended to the response as name/value text. Request errors pass
 * through unchanged; any other exception becomes a general error carrying the command string.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.InterfaceFileStoreInfo;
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
 * <code>StatDirSize2</code> command handler responsible to handle the stat2/dirsize/nvargs command.
 * Returns the size totals of the volume root directory, always computed recursively.
 */
public class StatDirSize2 extends StringCommand
{
    private static final int MIN_ARGS_DIRSIZE = 0;
    private static final int MAX_ARGS_DIRSIZE = 3;
    private static final String TRANSIENT_SUBDIR = "transient/fmsstat";

    /**
     * Holds the scratch directory resolved by the first request that gets past root validation;
     * later requests on this handler reuse it instead of asking the configuration again.
     */
    private AtomicReference<File> cachedScratchDir = new AtomicReference<File>(null);

    public StatDirSize2()
    {
        super("stat2/dirsize/nvargs", MIN_ARGS_DIRSIZE, MAX_ARGS_DIRSIZE);
    }

    @Override
    protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq)
            throws GeneralRequestException
    {
        statDirSize2(args, sb, fscReq);
    }

    private static final String RECURSIVE_KEY = "recursive";

    private void statDirSize2(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
    {
        Map<String, String> params = parseArgs(args);
        Log logger = getLogger();

        if (logger.isDebug())
        {
            String logMsg = "Stat directory size operation attempt: " +  params;
            logger.info(logMsg);
        }

        String recursive = params.get(RECURSIVE_KEY);
        // Only a value whose first character is not '1' counts as non-recursive, e.g. recursive=0
        // or recursive=false, and that case is only logged while the walk below stays recursive. A
        // missing or empty value is recursive with no log.
        if (recursive != null && recursive.length() > 0 && !(recursive.charAt(0) == '1'))
        {
            if (logger.isError()) {
                String logmsg = "Non-recursive option is set but the operation will run recursively, full command: " + getCmdStr()+params;
                logger.error(logmsg);
            }
        }

        try
        {
            InterfaceFileStoreInfo info = fscReq.primaryLocalFileStoreInfo;
            String rootDirPath = info.getRoot();
            File rootVolumeDir = new File(rootDirPath);

            /* Validate the root dir path */
            if (!(rootVolumeDir.exists() && rootVolumeDir.isDirectory()))
            {
                // A missing path and a path naming a plain file both end here, before any scratch
                // directory is resolved.
                FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_VOLUME_PARENT_DIR_MISSING;
                String logmsg = "Directory" + rootDirPath +" does not exists: " + getCmdStr() + params;
                throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, null);
            }

            File scratchDir = cachedScratchDir.get();
            if (scratchDir == null) {
                scratchDir = fscReq.getFSCConfig().getLocalTempDir(TRANSIENT_SUBDIR, getLogWrapper());
                cachedScratchDir.set(scratchDir);
            }

            // The totals cover the root and everything below it.
            FmsStat.DirectoryTotals dirTotals = FmsStat.getDirectorySize(scratchDir, rootVolumeDir, getLogWrapper());

            // The name/value text from the totals becomes the whole reply body.
            String statReturn = dirTotals.getAsNVResponse();

            sb.append(statReturn);
        }
        catch (GeneralRequestException g)
        {
            //already turned into a GRE by some other place
            throw(g);
        }
        catch (Exception e)
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg = "FMSException StatDirSize : " + e.getMessage();
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, e);
        }

    }
}
