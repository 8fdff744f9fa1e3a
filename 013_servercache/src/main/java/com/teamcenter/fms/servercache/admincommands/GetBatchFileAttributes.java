package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.config.Volume;
import com.teamcenter.fms.files.FmsStat;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.mld.logging.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;

/**
 * Admin command that takes a PUT body of "volumeId,relativePath" lines and answers with one
 * attribute line per input line, in the same order, written to a temporary result file.
 */
public class GetBatchFileAttributes extends StringCommand
{

    private static final String TRANSIENT_SUBDIR = "transient/getbatchattr";
    
    private static final String ATTR_NAME_KEY = "attr";

    public GetBatchFileAttributes()
    {
        // Takes one or two name/value arguments; only the "attr" value is read here.
        super("internal/__GetBatchFileAttributes__/nvargs", 1 ,2);
        
    }
    
    @Override
    protected void handleArgs(List<String> args, StringBuilder resultSB,
            FSCRequestContext fscReq) throws GeneralRequestException
    {
        // This command needs the request body, so only the overload that receives the Jetty
        // request and response can serve it.
        throw new UnsupportedOperationException();
    }
    
    @Override
    protected void handleArgs(List<String> args, StringBuilder resultSB, Request request,
            Response response, FSCRequestContext fscReq) throws GeneralRequestException
    {
       performGetBatchFileAttributes(args, resultSB, request,response, fscReq);
    }


    @Override
    public List<String> getSupportedMethods()
    {
        // Only PUT is accepted, because the path list travels in the request body.
        return ONLY_PUT_METHOD;
    }

    private void performGetBatchFileAttributes(List<String> args, StringBuilder resultSB, Request request,
        Response response, FSCRequestContext fscReq) throws GeneralRequestException
    {
        Log logger = getLogger();

        // Read the parameters 
        Map<String, String> params = parseArgs(args);
        // May be null; getBatchFileAttributes calls equals on it, so a missing "attr" ends as a
        // NullPointerException that the general catch turns into ERROR_GENERAL_EXCEPTION_1.
        String attrName = params.get(ATTR_NAME_KEY);

        if (logger.isInfo())
        {
            String logMsg = "Perform Get Batch File Attributes attempt: " + params;
            logger.info(logMsg);
        }

        try
        {
            // See if we have that root directory actually.
            InterfaceFileStoreInfo info = fscReq.primaryLocalFileStoreInfo;
            String rootDirPath = info.getRoot();
            File rootVolumeDir = new File(rootDirPath);
            // The primary volume root must exist as a directory before any temporary files are
            // made.
            if (!rootVolumeDir.exists() || !rootVolumeDir.isDirectory())
            {
                FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_VOLUME_PARENT_DIR_MISSING;
                        
                String logmsg = "Directory" + rootDirPath  + " does not exists: " + getCmdStr() + params;
                throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, null);
            }
            
            //call function to perform the get batch attributes operation
            File getBatchContents = getBatchFileAttributes(logger, attrName, request, response, fscReq);

            //check if the batch file attributes were retrieved correctly
            if (getBatchContents == null || !getBatchContents.exists())
            {
                String logmsg = "localfile does not exists for further processing:  "
                        + getCmdStr() + params;
                FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_MARKER_FILE;
                throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, null);
            }
            else{
            
                // read query response file as input and pass the result as response to the querying client 
                setResultFile(getBatchContents);
            }
            if (logger.isInfo())
            {
                logger.info("Perform Get Batch Attributes Operation successful.");
            }
        }
        catch (GeneralRequestException g)
        {
            // Errors already built by generateError pass through unchanged, so they are not
            // wrapped a second time as a general exception.
            throw g;
        }
        catch (Exception e)
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;

            String logmsg = "FMSException Get Batch File Attributes: "
                    + ExceptionCauseFinder.getStackTraceAsString(e);
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, null);
        }

    }

    // Reads "volumeId,relativePath" lines and writes the last access date and size of each file;
    // returns false on invalid input or an unknown volume.
    private static boolean processBatchFileSizesAndLMD(FSCRequestContext fscReq,
        Log logger, BufferedWriter bufferedWriter, BufferedReader br) throws IOException
    {
        //passioning over FSC to get hold of the local volumes list
        HashMap<String, Volume> volumes = fscReq.localFSC.volumes;
        String sCurrentLine = null;
        String[] info = null;
        Volume localVolume = null;
        // Holds the attribute line for the current input line; it is reassigned on every line, so
        // the "-1" start value is never written.
        String fileAttributes = "-1";
        String filePath = null;
        
        while ((sCurrentLine = br.readLine()) != null)
        {
            try{
                // A one-field line such as "vol1" splits into an array of length 1 and is rejected
                // below; an empty line splits into [""] and is rejected as well.
                info = sCurrentLine.split(",");
            }
            catch(PatternSyntaxException e)
            {
                throw e;
            }
            catch(Throwable e)
            {
            	if(info == null || info.length < 2)
            	{
            		if (logger.isInfo())
                    {
                        String logMsg = "Input data syntax was invalid in processBatchFileSizesAndLMD method";
                        logger.info(logMsg);
                    }
            		return false;
            	}
            	else
            		throw e;
            }
            
            // A line without a comma stops the whole batch: false is returned, the caller returns
            // null and the request fails, even after some lines were already written.
            if(info == null || info.length < 2)
            {
            	if (logger.isInfo())
                {
                    String logMsg = "Input data syntax was invalid in processBatchFileSizesAndLMD method";
                    logger.info(logMsg);
                }
            	return false;
            }
            
            //Get the corresponding volume path
            localVolume = volumes.get(info[0]);
           
            //check if the volume is known to this FSC
            if(localVolume == null)
            {	
                if (logger.isError())
                {
                    String logmsg = "Unable to reach the volume directory :" + info[0];
                    logger.error(logmsg);
                }
                // An unknown volume id also fails the whole batch rather than only that line.
                return false;
            }
            
            //create a file with full file path, including the volume path.
            filePath = localVolume.getRoot() +  "/" + info[1];
            File f = new File(filePath);
            // The canonical path must stay under the volume root, so "../" segments in the
            // relative path cannot reach files outside it; such paths are reported like missing
            // files.
            if ( isUnderDirectory(new File(localVolume.getRoot() + "/"), f) && f.exists() && f.isFile() )
            {
                fileAttributes = FmsStat.getAccessDateAndSize(filePath);
               
            }           
            else
            {
                // A missing, out-of-root or non-regular file still yields a line, e.g.
                // "lastAccessDate=1700000000000,fileSize=-1", with the current time in
                // milliseconds, so output lines stay aligned with input lines.
                fileAttributes =  "lastAccessDate=" + java.util.Calendar.getInstance().getTimeInMillis() + "," +  "fileSize=-1"; 
            }
            bufferedWriter.write(fileAttributes);
            bufferedWriter.newLine();
        }
        return true;
        
    }
    
    // Reads "volumeId,relativePath" lines and writes the size of each file;
    // returns false on invalid input or an unknown volume.
    private static boolean processBatchFileSizes(FSCRequestContext fscReq, Log logger,
        BufferedWriter bufferedWriter, BufferedReader br) throws IOException
    {
        //passioning over FSC to get hold of the local volumes list
        HashMap<String, Volume> volumes = fscReq.localFSC.volumes;
        String sCurrentLine = null;
        Volume localVolume = null;
        String fileAttributes = "-1";
        String[] info = null;
            
        while ((sCurrentLine = br.readLine()) != null)
        {          
            try{
                info = sCurrentLine.split(",");
            }
            catch(PatternSyntaxException e)
            {
                throw e;
            }
            catch(Throwable e)
            {
            	if(info == null || info.length < 2)
            	{
            		if (logger.isInfo())
                    {
                        String logMsg = "Input data syntax was invalid in processBatchFileSizes method";
                        logger.info(logMsg);
                    }
            		return false;
            	}
            	else
            		throw e;
            }
            
            // As in processBatchFileSizesAndLMD, one malformed line makes the whole batch fail.
            if(info == null || info.length < 2)
            {
            	if (logger.isInfo())
                {
                    String logMsg = "Input data syntax was invalid in processBatchFileSizes method";
                    logger.info(logMsg);
                }
            	return false;
            }
            
            //Get the corresponding volume path
            localVolume = volumes.get(info[0]);
            
            //check if the volume is known to this FSC
            if(localVolume == null)
            {
            	if (logger.isError())
                {
                    String logmsg = "Unable to reach the volume directory :" + info[0];
                    logger.error(logmsg);
                }
                return false;
            }
            
            //create a file with full file path, including the volume path.
            File f = new File(localVolume.getRoot() +  "/" + info[1]);
            
            // Same root-containment rule as processBatchFileSizesAndLMD; a file outside the root
            // gets "fileSize=-1".
            if ( isUnderDirectory(new File(localVolume.getRoot() + "/"), f) && f.exists() && f.isFile() )
            {   
                fileAttributes = "fileSize=" + f.length();
            }           
            else
            {
                fileAttributes =  "fileSize=-1"; 
            }
            
            bufferedWriter.write(fileAttributes);
            bufferedWriter.newLine();        	
        }   
        return true;

    }

    /**
     * Adding the trailing separator stops a sibling such as "/vol10" from matching base "/vol1".
     * Canonical paths resolve ".." and symbolic links before the comparison.
     */
    private static boolean isUnderDirectory(File baseDir, File file) throws IOException
    {
        String basePath = baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator))
        {
            basePath += File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Closes Buffers
     * @param logger
     * @param bufferedWriter
     * @param bufferedReader
     */
    private static void closeBuffers(Log logger, BufferedWriter bufferedWriter, BufferedReader bufferedReader)
    {
        if (bufferedWriter != null)
        {
            try
            {
                // Flushes before closing so that buffered result lines reach the file.
                bufferedWriter.flush();
                bufferedWriter.close();
            }
            catch (IOException ex)
            {
                if (logger.isInfo())
                {
                    logger.info("Encountered IOException in method closeBuffers");
                }
            }

        }

        if (bufferedReader != null)
        {
            try
            {
                bufferedReader.close();	
            }
            catch (IOException ex)
            {
                if (logger.isInfo())
                {
                    logger.info("Encountered IOException in method closeBuffers");
                }
            }

        }
    }
    
    /**
     * Copies the GetBatchFileAttributes request body to a temporary file, then calls the appropriate
     * size or size-and-LMD method on basis of the attr parameter sent in the request.
     * @param logger 
     * @param attrName 
     * @param request
     * @param response
     * @param fscReq
     * @return the result file, or null if the input was invalid
     * @throws IOException
     */
    private static File getBatchFileAttributes(Log logger, String attrName, Request request, Response response, FSCRequestContext fscReq) throws IOException

    {

        // Temporary copy of the request body; deleted once it has been read.
        File tcserverData = File.createTempFile("__gb_put_contents_", "_.txt", 
                fscReq.getFSCConfig().getLocalTempDir(TRANSIENT_SUBDIR, Log4JHelper.getAdminLogWrapper()));

        // The result file is not deleted here; it is returned to the caller, which hands it to
        // setResultFile.
        File localFile = File.createTempFile("__gb_get_results_", "_.txt", 
                fscReq.getFSCConfig().getLocalTempDir(TRANSIENT_SUBDIR, Log4JHelper.getAdminLogWrapper()));


        // Copy the request body into the temporary file
        BufferedReader br = new BufferedReader(new InputStreamReader(request.getInputStream(), "UTF-8"));
        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tcserverData),"UTF-8"));

        try
        {
            String inputLine;

            // Lines are copied again with the platform line separator; readLine drops the original
            // separators, so "\r\n" or "\n" input both read back the same.
            while ((inputLine = br.readLine()) != null)
            {
                bw.write(inputLine);
                bw.newLine();
            }

        }
        finally
        {
            // Both streams are closed before the copy is reopened for reading; this includes the
            // request input stream.
            closeBuffers(logger, bw, br);
        }

        BufferedWriter bufferedWriter = null;
        BufferedReader bufferedReader = null;
        try
        {
            //writing the response file so that it can be sent back to the  client to the response
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(localFile), "UTF-8"));
            //reading the request file in buffered mode
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(tcserverData) , "UTF-8"));

            // "fileSizes" selects the size-only output; any other value selects last access date
            // plus size.
            if(attrName.equals("fileSizes"))
            {       	
                return processBatchFileSizes(fscReq,  logger, bufferedWriter, bufferedReader) ? localFile : null;   	
            }
            else
            {        
                return processBatchFileSizesAndLMD(fscReq, logger, bufferedWriter, bufferedReader) ? localFile : null ;       	
            }

        }finally{
        // Close all buffers and delete tempfile
        closeBuffers(logger, bufferedWriter, bufferedReader);
        // The request-body copy is removed whether processing succeeded or threw; a failed delete
        // is only logged.
        if (tcserverData != null)
        {
            if (!tcserverData.delete())
            {
                if (logger.isInfo())
                {
                    String logMsg = "Unable to delete TcServer response file for GetBatchFileAttributes: " + tcserverData.getName();
                    logger.info(logMsg);
                }
            }
        }
    }
    }

}
