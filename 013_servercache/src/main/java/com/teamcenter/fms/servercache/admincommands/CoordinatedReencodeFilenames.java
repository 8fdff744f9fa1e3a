package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.Volume;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Admin command that renames a file on a local volume from the path re-encoded with the given
 * charset to the path as passed. "mode" set to "test" only reports existence flags and never
 * renames.
 */
public class CoordinatedReencodeFilenames extends ReencodeFilenamesCommon
{   
  public CoordinatedReencodeFilenames()
  {
    // argName, minExpectedArgs, maxExpectedArgs
    super("nvresult/reencode/nvargs", 4, 6);
  }
  
  /**
   * Provide an implementation of the handleArgs() method in subclasses of AdminCommand
   * @param args
   * @param results Map that receives outputs from the admin command execution
   * @param fscReq
   */
  @Override
  public void handleArgs(List args, Map results, FSCRequestContext fscReq)
  {
    Map mapParams = parseArgs(args);
    reencodeFilenames(mapParams, results, fscReq);
  }
  
  /**
   * Execute reencode filenames on this local FSC.
   * @param mapParams Map of name-value pairs necessary for this command
   * @param results Map that receives outputs from the admin command execution
   * @param fscReq
   */
  private void reencodeFilenames(Map mapParams, Map results, FSCRequestContext fscReq)
  {
    Log logger = getLogger(); 
    
    // Check parameters
    if (!checkForRequiredArgs(mapParams))
    {
      FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
      writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams));
      if (logger.isError()) {
              String logmsg = "Missing or invalid arguments for command: "
                                + getCmdStr() + mapParams;
              logger.error(logmsg);
            }
      return;            
    }  
    // Get the volume from the volume id.
    String volumeId = (String)mapParams.get("volumeid");
    HashMap volumes = fscReq.localFSC.volumes;
    Volume localVolume = (Volume)volumes.get(volumeId);
    if(localVolume == null)
    {
      FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_VOLUME_PARENT_DIR_MISSING;
      writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams));
      if (logger.isError()) {
              String logmsg = "Unable to reach the volume directory: "
                                + getCmdStr() + mapParams;
              logger.error(logmsg);
            }
      return;              
    }
    String pathname;
    String encoding = (String)mapParams.get("encoding");
    // Cross encode
    try
    {
      // Encodes the path with the requested charset and decodes it with the platform default
      // charset. The result names the source file and the untouched path names the destination.
      pathname = (new String(((String)mapParams.get("path")).getBytes(encoding)));
    }
    catch (UnsupportedEncodingException e) 
    {
      FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNHANDLED_EXCEPTION_1;
      writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams));
      if (logger.isError()) {
              String logmsg = "UnsupportedEncoding exception for encoding "
                                + encoding + " on file "
                                + (String)mapParams.get("path");
              logger.error(logmsg);
            }
      return;       
    }         
    String file1 = localVolume.getRoot()+"/"+pathname;
    String file2 = localVolume.getRoot()+"/"+(String)mapParams.get("path");
    File f1 = new File(file1);
    File f2 = new File(file2);
    // Both paths are checked, because either one may leave the root through ".." segments once
    // normalized. The check runs before any existence test or rename touches the file system.
    if (!isWithinRoot(localVolume.getRoot(), f1) || !isWithinRoot(localVolume.getRoot(), f2))
    {
      FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
      writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams));
      if (logger.isError()) {
              String logmsg = "Path is outside the volume directory: "
                                + getCmdStr() + mapParams;
              logger.error(logmsg);
            }
      return;
    }
    int testReencodeReturnValue = 0;
    String mode = (String)mapParams.get("mode");
    // The null check is redundant with "test".equals(mode), which is already false for null. Any
    // mode other than "test", including none, performs the rename.
    if(mode!=null && "test".equals(mode))
    {
      testReencodeReturnValue = pathExistenceChecks(f1,f2);
      writeNVPair(results, "reencodereturn", Integer.toString(testReencodeReturnValue));           
    }
    else
    {
      // The same flags are computed as in test mode, so a caller can compare a test run against a
      // real run.
      testReencodeReturnValue = pathExistenceChecks(f1,f2);
      
      // Rename only when the source file exists and no separate destination file exists
      if((testReencodeReturnValue & 1) == 1 && testReencodeReturnValue != 3)
      {   
        // On success the full flag value is returned, for example 1 for source only or 5 when
        // source and destination are the same path. A failed rename reports 0.
        if(f1.renameTo(f2))
          writeNVPair(results, "reencodereturn", Integer.toString(testReencodeReturnValue));
        else
          writeNVPair(results, "reencodereturn", "0");
      }
      else if(testReencodeReturnValue == 3)
        writeNVPair(results, "reencodereturn", "0");
    }
    writeNVStatusOK(results);
  }


  /**
  *  Returns true if the file lies within the given root directory.
  */
 private static boolean isWithinRoot(String root, File file)
 {
   // Compares normalized absolute paths, so "root/a/../../x" is rejected. Path.startsWith matches
   // whole name elements, so "root2" is not inside "root". Symbolic links are not resolved.
   try
   {
     Path rootPath = new File(root).toPath().toAbsolutePath().normalize();
     Path filePath = file.toPath().toAbsolutePath().normalize();
     return filePath.startsWith(rootPath);
   }
   catch (InvalidPathException e)
   {
     // A path the platform cannot represent is treated as outside the root.
     return false;
   }
 }

  /**
  *  Checks for the file in the destination path and source path.
  *  Bit flags: 1 = source exists, 2 = destination exists, 4 = both paths are the same.
  */
 private int pathExistenceChecks(File srcFile, File destFile)
 {
   // Flags can combine. For example, an existing source whose path equals the destination gives
   // 1|2|4 = 7.
   int returnValue = 0;
   if (srcFile.getAbsolutePath().equals(destFile.getAbsolutePath()))
   {
     returnValue |= 4;          
   }
   if (srcFile.exists())
   {
     returnValue |= 1;          
   }            
   if (destFile.exists())
   {
     returnValue |= 2;         
   }                      
   return returnValue;
 }
}
