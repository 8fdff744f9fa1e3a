package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Class for implementing reencoding of file names.
 * This checks whether the file with the cross-encoded name (built from the path param
 * and the given encoding) exists and, unless in test mode, renames it to the path param.
 */
public class ReencodeFilenames2 extends StringCommand
{
	// Parameters for the Reencode commands.
    private static final String REENCODE_TCSERVER_ENCODING_KEY = "encoding";
    private static final String REENCODE_PATH_KEY = "path";
    private static final String REENCODE_MODE_KEY = "mode";
    
	// Constants
    private static final int MIN_ARGS_REENCODE = 2;    
    private static final int MAX_ARGS_REENCODE = 4;
    
    // The values that we might return. Flags are bitmasks.
    // These can be easily combined by bitwise or to provide
    // a number between 0 and 7.
    private static final int REENCODE_PATH1_EXISTS = 1;
    private static final int REENCODE_PATH2_EXISTS = 2;
    //This paths  would be equal if the file name is same as the new encoded file name
    //which should not happen in real case
    private static final int REENCODE_PATHS_EQUAL = 4;
    //Both paths exist but are not equal; reencoding is treated as failed.
    private static final int REENCODE_PATHS_EXIST_BUT_NOT_EQUAL = 3;
    
    /**
     * ReencodeFilenames2 constructor. Specifies the URI to use for this command.
     */
    public ReencodeFilenames2()
    {
        super("reencode2/nvargs", MIN_ARGS_REENCODE, MAX_ARGS_REENCODE);
    }
    
    /**
     * Handle the arguments for the "reencode2" command.
     */
    @Override
    protected void handleArgs(List<String> args,
                              StringBuilder resultSB,
                              FSCRequestContext fscReq) throws GeneralRequestException
    {
        reencodeFilenames(args, resultSB, fscReq);
    }

    /**
     * checks for parameters
     * @param mapParams
     * @return true or false
     */
    public static boolean checkForRequiredArgs(Map<String, String> mapParams)
    {
    	String pathname = mapParams.get( REENCODE_PATH_KEY );
        if (pathname == null)
        {
        	return false;
        }
        String encoding = mapParams.get( REENCODE_TCSERVER_ENCODING_KEY );
    	if (encoding == null)
        {
        	return false;
        }
        return true;
    } 

    private void reencodeFilenames(List<String> args,
    							StringBuilder resultSB,
								FSCRequestContext fscReq) throws GeneralRequestException
    {
        Log logger = getLogger();
        
        // Read the parameters 
        Map<String, String> params = parseArgs(args);
        if (! checkForRequiredArgs(params))
        {
        	FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, null);        	
        }
        if (logger.isDebug())
        {
            String logMsg = "Reencode file name operation attempt: " + params;
            logger.info(logMsg);
        }
        try
        {
            // See if we have that root directory actually.
            InterfaceFileStoreInfo info = fscReq.primaryLocalFileStoreInfo;
            String rootDirPath = info.getRoot();
            File rootVolumeDir = new File(rootDirPath);
            if (!rootVolumeDir.exists() || !rootVolumeDir.isDirectory())
            {
                FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_VOLUME_PARENT_DIR_MISSING;
                        
                String logmsg = "Directory" + rootDirPath  + " does not exists: " + getCmdStr() + params;
                throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, null);
            }
            
            // Construct a path that uses the original Tc encoding. 
        	String encoding = params.get(REENCODE_TCSERVER_ENCODING_KEY);
        	// The path's characters are turned into bytes in the given encoding and then decoded
        	// with the platform default charset, so the result is the name the file got under the
        	// other encoding.
        	String crossEncodedFilename = new String(params.get(REENCODE_PATH_KEY).getBytes(encoding));
            String pathname = rootDirPath + "/" + crossEncodedFilename;
            String pathname2 = rootDirPath + "/" + params.get(REENCODE_PATH_KEY);
            File f1 = new File(pathname);
            File f2 = new File(pathname2);
            File rootBase = new File(rootDirPath + "/");
            // Both the source and target must resolve inside the volume root, so "../" in the path
            // cannot rename anything outside it.
            if (!isUnderDirectory(rootBase, f1) || !isUnderDirectory(rootBase, f2))
            {
                FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
                String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
                throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, null);
            }
            
            int testReencodeReturnValue = 0;
            String mode = params.get( REENCODE_MODE_KEY );
            // In test mode nothing is renamed; only the bit flags are returned.
            if ((mode != null) && "test".equals(mode))
            {
            	testReencodeReturnValue = pathExistenceChecks(f1, f2);
                resultSB.append(Integer.toString(testReencodeReturnValue));
            }
            else
            {
                testReencodeReturnValue = pathExistenceChecks(f1, f2);
            	// A rename is tried whenever the source exists, unless a different target also exists;
            	// equal paths still rename, e.g. flags 7. On success the flags are returned, on failure 0.
            	if ((testReencodeReturnValue & REENCODE_PATH1_EXISTS) == REENCODE_PATH1_EXISTS
            			&& testReencodeReturnValue != REENCODE_PATHS_EXIST_BUT_NOT_EQUAL)
                {
                    if (f1.renameTo(f2))
                    	resultSB.append(Integer.toString(testReencodeReturnValue));
                    else
                        resultSB.append(Integer.toString(0));
                }
                else if (testReencodeReturnValue == REENCODE_PATHS_EXIST_BUT_NOT_EQUAL)
                {
                    //reencoding failed.
                	resultSB.append(Integer.toString(0));
                }
            }
            if (logger.isInfo())
            {
              	logger.info("Perform Reencode file name operation successful.");
            }
        }
        catch (GeneralRequestException g)
        {
            throw g;
        }
        catch (Exception e)
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
                    
            String logmsg = "FMSException Reencode file name: " + e.getMessage();
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, null);
        }
    }

    /**
     * Same containment rule as in GetBatchFileAttributes: a canonical prefix with a trailing
     * separator, so "/root10" does not count as inside "/root1".
     */
    private static boolean isUnderDirectory(File baseDir, File file) throws java.io.IOException
    {
        String basePath = baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator))
        {
            basePath += File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    /*
     * Checks whether the current and the new file name paths exist so it would be possible
     * to rename a file.
     * 
     */
    private int pathExistenceChecks(File srcFile, File destFile)
    {
    	//Default value that is 0 would be return if all of the below tests fail.
        int returnValue = 0;
    	// Absolute paths are compared without canonicalising, so names that differ only in "." or
    	// ".." do not set the equal flag.
    	if (srcFile.getAbsolutePath().equals(destFile.getAbsolutePath()))
        {
            returnValue |= REENCODE_PATHS_EQUAL;
        }
        if (srcFile.exists())
        {
        	returnValue |= REENCODE_PATH1_EXISTS;        	
        }
        if (destFile.exists())
        {    
            returnValue |= REENCODE_PATH2_EXISTS;        	
        }
        return returnValue;
    }   
}
