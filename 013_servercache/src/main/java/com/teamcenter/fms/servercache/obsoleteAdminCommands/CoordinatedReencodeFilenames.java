package com.teamcenter.fms.servercache.obsoleteAdminCommands;

import com.teamcenter.fms.config.Volume;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Renames a file inside a local volume from its name in the given encoding to its name as Java
 * holds it.
 */
public class CoordinatedReencodeFilenames extends ReencodeFilenamesCommon {

    /**
     * Initializes the command-specific configuration information.
     */
    public CoordinatedReencodeFilenames()
    {
        super("nvresult/reencode/nvargs", 4, 6);
    }

    /**
     * Implements the 'reencodefilenames' command in this coordinated
     * version of interface Command.
     * 
     * @see Command 
     */
    public void handleArgs(List<String> args, Map<String, String> results, FSCRequestContext fscReq)
    {
        reencodeFilenames(parseArgs(args), results, fscReq);
    }

    /**
     * Implements the logic of the reencodefilenames command.
     * 
     * @param mapParams the arguments collected from a parsed command
     * @param results the results map as it's being constructed and which will be returned to the client
     * @param fscReq the FSCRequestContext representing this request
     * 
     * @see handleArgs
     */
    private void reencodeFilenames(Map<String, String> mapParams, Map<String, String> results, FSCRequestContext fscReq)
    {
        Log logger = getLogger();
        // check for required args
        if(!checkForRequiredArgs(mapParams))
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams));
            if (logger.isError())
            {
                String logmsg = "Missing or invalid arguments for command: " +
                                getCmdStr() + mapParams;
                logger.error(logmsg);
            }
            return;
        }

        // retrieve the local volume for a filename rename
        String volumeId = mapParams.get("volumeid");
        HashMap<String, Volume> volumes = fscReq.localFSC.volumes;
        // volumeid must name a volume of the local FSC; an unknown id is reported with the
        // parent-dir-missing error.
        Volume localVolume = volumes.get(volumeId);
        if(localVolume == null)   // probably not expected
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_VOLUME_PARENT_DIR_MISSING;
            writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams));
            if (logger.isError())
            {
                String logmsg = "Unable to reach the volume directory: " +
                                getCmdStr() + mapParams;
                logger.error(logmsg);
            }
            return;
        }
        
        // retrieve paths. The 'path' var contains the java-internal representation of the name.
        // The crossEncoded contains the platform-specific filename.
        String encoding = mapParams.get("encoding");
        String crossEncodedFilename;
        try
        {
            // Encodes the name in the given encoding and decodes the bytes with the platform
            // default charset. For example, "é" in UTF-8 decoded as ISO-8859-1 becomes "Ã©", which
            // is how the file's name appears on disk.
            crossEncodedFilename = new String(mapParams.get("path").getBytes(encoding));
        }
        catch(UnsupportedEncodingException e)
        {
        	FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNHANDLED_EXCEPTION_1;
            writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams));
            if (logger.isError())
            {
                String logmsg = "UnsupportedEncoding exception for encoding " +
                        encoding + " on file " + mapParams.get("path");
                logger.error(logmsg);
            }
            return;
        }
        String srcPathname = localVolume.getRoot() + "/" + crossEncodedFilename;
        String destPathname = localVolume.getRoot() + "/" + mapParams.get("path");

        File srcFile = new File(srcPathname);
        File destFile = new File(destPathname);

        File volumeRoot = new File(localVolume.getRoot());
        boolean withinVolume;
        try
        {
            // Canonical paths resolve ".." and links, so neither the source nor the destination
            // can point outside the volume root. An IOException counts as outside.
            withinVolume = isInsideRoot(volumeRoot, srcFile) && isInsideRoot(volumeRoot, destFile);
        }
        catch(IOException e)
        {
            withinVolume = false;
        }
        if(!withinVolume)
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams));
            if (logger.isError())
            {
                String logmsg = "Path is outside the volume directory for command: " +
                                getCmdStr() + mapParams;
                logger.error(logmsg);
            }
            return;
        }

        int testReencodeReturnValue = 0;

        String mode = mapParams.get("mode");
        // Test mode reports the existence bits but never renames.
        if(mode != null && "test".equals(mode))
        {
            // response displays the reencode message, but no rename occurs
            testReencodeReturnValue = pathExistenceChecks(srcFile, destFile);
            writeNVPair(results, "reencodereturn", Integer.toString(testReencodeReturnValue));
        }
        else
        {
            // perform filename reencode if conditions proper
            testReencodeReturnValue = pathExistenceChecks(srcFile, destFile);
            // The rename runs only when the source exists and the destination does not. Identical
            // existing paths give 7, so they never reach this branch. A failed rename reports 0.
            if((testReencodeReturnValue & 3) == 1)  // only the src file exists
            {
                boolean renameSuccess = srcFile.renameTo(destFile);
                if(renameSuccess)
                {
                    writeNVPair(results, "reencodereturn", Integer.toString(testReencodeReturnValue));
                }
                else
                {
                    writeNVPair(results, "reencodereturn", "0");
                }
            }
            // else both files exist, which is rejected
            else if(testReencodeReturnValue == 3)   // src and dest both exist
            {
                writeNVPair(results, "reencodereturn", "0");
            }
        }

        // Status OK is written whenever the checks above pass, even when the rename failed;
        // reencodereturn carries the outcome.
        writeNVStatusOK(results);
    }

    /**
     * Utility which performs the path existence checks on the
     * filenames used by the reencodefilenames command. Results are returned
     * as a bit-settings integer.
     *
     * @param srcFile filename java-encoded as originally encoded.
     * @param destFile filename java-encoded to the new encoding
     *
     * @return int as follows: bit 0 - source file exists; bit 1 - dest file exists; bit 2 - filenames identical
     */
    private static boolean isInsideRoot(File root, File file) throws IOException
    {
        // Returns true only if the file's canonical path lies strictly below the root; the root
        // path itself is rejected.
        String rootPath = root.getCanonicalPath();
        // The trailing separator stops "/vol1" from accepting "/vol10/x".
        if(!rootPath.endsWith(File.separator))
        {
            rootPath += File.separator;
        }
        return file.getCanonicalPath().startsWith(rootPath);
    }

    /**
     * For example, 1 means only the source exists, 3 means both exist, and 7 means the same
     * existing path.
     */
    private int pathExistenceChecks(File srcFile, File destFile)
    {
        int returnValue = 0;

        // note filenames should not be the same if reencoding from old encoding to new one
        if(srcFile.getAbsolutePath().equals(destFile.getAbsolutePath()))
        {
            returnValue |= 0x04;
        }

        // check for existence of src (should) and dest (shouldn't) files
        if(srcFile.exists())
        {
            returnValue |= 0x01;
        }
        if(destFile.exists())
        {
            returnValue |= 0x02;
        }

        return returnValue;
    }

}
