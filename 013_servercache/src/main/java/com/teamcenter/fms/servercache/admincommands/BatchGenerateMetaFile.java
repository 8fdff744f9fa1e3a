package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.config.MetaFileHelper;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.LogWrapper;
import com.teamcenter.fms.util.DigestFormat;
import com.teamcenter.mld.logging.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URLDecoder;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;

/**
 * Batch Generate Meta File processes a batch of files for generation of their meta files in bulk.<br>
 * The digest algorithm and the overwrite flag are passed through nvargs.
 * Each line of the PUT request body holds the '|' separated, URL encoded
 * name=value attributes of one file, including its relativePath.
 * 
 * <b>SAMPLE RETURN</b>
 * <br>
 * fileUID=e27e0af0-1951-4cb6-ba8b-4ae8a8a0bcb2|wfDigestAlgorithm=SHA-256|wfDigest=4B59129EA382BED6E3D6250F1A0914302BD6AE419245E4D40153E3729EB939F9 
 * <br><br>
 */
public class BatchGenerateMetaFile extends StringCommand{
	
private final Log logger = getLogger();
    
    private final LogWrapper FMS_LOGGER = new LogWrapper(logger);   

    private static final String TRANSIENT_SUBDIR = "transient/batchgeneratemeta";     

	private static final int MIN_ARGS_FILE_CONTENTS = 0;
	private static final int MAX_ARGS_FILE_CONTENTS = 2;
	public static final  String DIGESTALGORITHM_KEY = "digestalgorithm";
	public static final  String METAFILE_OVERWRITE = "overwrite";
	/**
	 * These are instance fields set per request, so one command object running two batches at the
	 * same time would share them between the requests.
	 */
	private String digestAlgorithm = "";
	private String overwrite = "";

	/**
	 * @see {@link AdminCommand#AdminCommand(String, int, int)}
	 */
	public BatchGenerateMetaFile() {
		// Accepts between 0 and 2 name=value args, for example digestalgorithm and overwrite.
		super("batchGenerateMetaFile/nvargs", MIN_ARGS_FILE_CONTENTS, MAX_ARGS_FILE_CONTENTS);
	}
	
	@Override
	protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq)
	        throws GeneralRequestException {
	    // This command needs the request body, so only the overload taking Request and Response is
	    // supported.
	    throw new UnsupportedOperationException();
	}

	@Override
	protected void handleArgs(List<String> args, StringBuilder sb,
	        Request req, Response resp, FSCRequestContext fscReq)
	        throws GeneralRequestException {
	    
	    performBatchGenerateMetaFile(args, sb, req, resp, fscReq);
	    
	}

	@Override
	public List<String> getSupportedMethods() {
	    return ONLY_PUT_METHOD;
	}
	
	
	/**
	 * @see {@link AdminCommand#handleArgs(java.util.List, StringBuilder, FSCRequestContext)}<br>
	 * <br>
	 * With PUT method, we iterate through the file handle, dissecting and reading each line of attributes.
	 * We do not mark any JMX data, however<br>
	 */
	private void performBatchGenerateMetaFile(List<String> args, StringBuilder sb,
	        Request req, Response resp,
	        FSCRequestContext fscReq)
	        throws GeneralRequestException{

		Map<String, String> params = parseArgs(args);
		digestAlgorithm = (String)params.get(DIGESTALGORITHM_KEY);
		overwrite = (String)params.get(METAFILE_OVERWRITE);
		// digestalgorithm is required; overwrite may be absent, and then a null value simply does
		// not match "true".
		if (digestAlgorithm == null){
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
			final String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
			throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, null);
		}
		
		if (logger.isDebug()){		    
		    final String logMsg = "Batch Generate MetaFile attempt: " + params;
            logger.info(logMsg);
		}
		
		try {
		    InterfaceFileStoreInfo info = fscReq.primaryLocalFileStoreInfo;
		    
		    // Make sure Root volume dir exists before continuing.
		    String rootDirPath = info.getRoot();
		    File rootVolumeDir = new File(rootDirPath);

		    // The volume root has to exist before any relativePath is resolved against it.
		    if (!rootVolumeDir.exists() || !rootVolumeDir.isDirectory()){
		        FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_VOLUME_PARENT_DIR_MISSING;
		        final String logmsg = "Directory" + rootDirPath + " does not exists: " + getCmdStr() + params;
		        throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, null);
		    }

		    /* Read through incoming HTTP(Y) Payload and Write to local File */
		    File generatedMetaFiles = generateMetaFiles(req, resp, fscReq);
		    
		    // generateMetaFiles returns null only if generateRequiredMetaFiles returns false,
		    // which in the shown code it never does, so this error branch is reached only if the
		    // file later vanished.
		    if (generatedMetaFiles != null && generatedMetaFiles.exists()){
		        setResultFile(generatedMetaFiles);
		        if (logger.isInfo()){
		            logger.info("Perform Batch Generate Meta File operation successful.");
		        }
		    }else {
		        final String logmsg = "Local file does not exist for further processing: "+" " + getCmdStr() + params;
		        FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_MARKER_FILE;
		        throw generateError(specificErrorInfo.getWithNewMessage
		                (specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, null);

		    }
		    
		    
		} catch (GeneralRequestException g) {
		    throw g;
		} catch (Exception e) {
		    FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
		    final String logmsg = "FMSException Batch Generate MetaFile: " + e.getMessage();
		    throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, e);
		}
	}

	
	/**
	 * Reads through incoming Payload, writes it to a local File and generates
	 * the meta files listed in it.
	 * 
	 * @param req
	 * @param resp
	 * @param fscReq
	 * @return the file holding the result lines, or null
	 * @throws IOException
	 */
    private File generateMetaFiles(Request req, Response resp, FSCRequestContext fscReq) throws IOException {
        
        /* Preparation of Information for GMF */
        File tcserverData = File.createTempFile("__gmf_put_contents_", "_.txt",
                fscReq.getFSCConfig().getLocalTempDir(TRANSIENT_SUBDIR, Log4JHelper.getAdminLogWrapper()));
            
        // The body is copied to one temp file, and the results are written to a second one that
        // becomes the result file. Only the copy is deleted.
        File localFile = File.createTempFile("__gmf_get_results_", "_.txt", 
                fscReq.getFSCConfig().getLocalTempDir(TRANSIENT_SUBDIR, Log4JHelper.getAdminLogWrapper()));
        
        String inputLine = null;
        // The streams here are not closed if a read or write throws, because closeBuffers runs
        // only after the loop finishes.
        BufferedReader br = new BufferedReader(new InputStreamReader(req.getInputStream(), "UTF-8"));            
        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tcserverData), "UTF-8"));
        
        while((inputLine = br.readLine()) != null){
            bw.write(inputLine);
            bw.newLine();
        }
        
        closeBuffers(bw, br);
        
        BufferedWriter bufferedWriter = null;
        BufferedReader bufferedReader = null;
        
        try{
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(localFile), "UTF-8"));
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(tcserverData), "UTF-8"));
            
            // The input copy is deleted in the finally block even if generation fails, while
            // localFile is kept for setResultFile.
            if (generateRequiredMetaFiles(fscReq, bufferedWriter, bufferedReader)){
                return localFile;
            }else{
                return null;
            }
        }finally{
            closeBuffers(bufferedWriter, bufferedReader);
            if (null != tcserverData && !tcserverData.delete() && logger.isDebug()){
            	logger.debug("Unable to delete file: " + tcserverData.getAbsolutePath());
            }
        }
    }
    	
	
    
    /**
     * Generates Required Meta Files
     * 
     * @param fscReq
     * @param bufferedWriter
     * @param bufferedReader
     * @return true
     * @throws IOException
     */
    private boolean generateRequiredMetaFiles(FSCRequestContext fscReq,
            BufferedWriter bufferedWriter, BufferedReader bufferedReader) throws IOException {
        
        String sCurrentLine = null;
        while ((sCurrentLine = bufferedReader.readLine()) != null){
            // Each line is a separate request, so a failure on one file does not stop the others.
            HashMap<String, String> attribs = readAttributes(sCurrentLine);
            String str = null;
            MetaFileHelper meta = getOrCreateMetaFile(fscReq.primaryLocalFileStoreInfo, attribs);
            
            if (meta != null){
                str = formatOutLine(meta.getFileUID(), meta.getWfDigestAlgorithm(), meta.getWfDigest());
            }else{
                // Files that are missing, rejected or failed are still reported, with algorithm
                // "None" and an empty digest, so the output has one line per input line.
                str = formatOutLine(attribs.get("fileUID"), "None", "");
            }
            bufferedWriter.write(str.toString());
            bufferedWriter.newLine();
        }
        return true;
    }

    /**
     * Aggregates all necessary pieces of information into a map.<br>
     * @return A 'map' of all information required for some processing.
     * @throws IOException 
     */
    private HashMap<String, String> readAttributes(String sCurrentLine) throws IOException
    {
        HashMap<String, String> mapAttribs = new HashMap<>();
        
        String[] info = null;
        
        try {
            // A line with no '|' gives a single segment. An empty line gives [""], and indexOf
            // then returns -1, so substring throws.
            info = sCurrentLine.split("\\|");
        }catch(PatternSyntaxException e){
            throw e;
        }finally{
            if (info != null){
                for (int i = 0; i < info.length; i++) {
                    int index = info[i].indexOf("=");
                    // A segment without '=' makes index -1, so substring(0, -1) throws
                    // StringIndexOutOfBoundsException and the whole batch is aborted.
                    String name = info[i].substring(0, index);
                    // Only the value is URL-decoded and split at the first '=', so a=b%3Dc gives
                    // the value "b=c". A repeated name keeps the last value.
                    String val = URLDecoder.decode(info[i].substring(index + 1), "UTF-8");
                    mapAttribs.put(name, val);                    
                }                
            }else{
                if (logger.isInfo()){
                    final String logMsg = "Input data syntax was invalid in generateRequiredMetaFiles method";
                    logger.info("Input data syntax was invalid in generateRequiredMetaFiles method");
                }
            }
        }
        
        return mapAttribs;
    }
            
    /**
     * Retrieve the MetaFile of a file existing in the volume, and create it with a newly
     * computed digest if it has no status yet or overwrite is requested.<br>
     *
     * If the file does not exist or an error occurs, a null value is returned.
     *
     * @param info FileStore
     * @param attribs attributes of the file
     * @return Metafile helper or null. 
     */
	private MetaFileHelper getOrCreateMetaFile(InterfaceFileStoreInfo info,
	        HashMap<String, String> attribs) {

	    MetaFileHelper metaHelper = null;

	    try{            
	        String relativePath = (String)attribs.get("relativePath");
	        
	        if (relativePath == null) {
	            throw new IllegalArgumentException("The 'relativePath' parameter is null. This should always be specified.");
	        }
	        
	        // Rejects paths that escape the root after normalizing, such as "../x", and also a
	        // path that resolves to the root itself.
	        if (!isWithinRoot(info.getRoot(), relativePath)) {
	            throw new IllegalArgumentException("The 'relativePath' parameter does not denote a location inside the volume.");
	        }
	        
	        File fileToDigest = info.getExistingFileInstance(relativePath, FMS_LOGGER);
	        
	        if (fileToDigest != null){
	            metaHelper = new MetaFileHelper(info, relativePath);
	            String metaStatus = metaHelper.getStatus();
	            // An existing metafile is left untouched unless its status is "None" or overwrite
	            // is "true" in any letter case. In that unchanged case the helper is still
	            // returned with its old digest.
	            if ("None".equalsIgnoreCase(metaStatus) || "true".equalsIgnoreCase(overwrite))
	            {
	                for(Map.Entry<String, String> entry : attribs.entrySet()){
	                    // Every input attribute, relativePath included, is copied with '='
	                    // appended to its key.
	                    final String key = entry.getKey() + "=";
	                    metaHelper.setAttribute(key, entry.getValue());
	                }
	                // The digest is computed before any status is set, so an unknown algorithm or
	                // a read error means no metafile is created.
	                String digest = computeFileDigest(fileToDigest);
                    metaHelper.setStatus("Completed");
                    metaHelper.setWfDigestAlgorithm(digestAlgorithm);
                    metaHelper.setWfDigest(digest);
                    metaHelper.setWfDigestCertainty(DigestFormat.CERTAINTY.level3);
                    metaHelper.setFileSize(fileToDigest.length());
                    metaHelper.setTimeToNow();
                    metaHelper.createInVolume();
	            }
                if (logger.isInfo()){
                    logger.info("Generate MetaFile successful for file " + relativePath + " in volume " + info.getId());
                }
	        }else{
                if (logger.isInfo()){
                    logger.info("Generate MetaFile error: The file " + relativePath + " was not found in the volume " + info.getId());
                }
	        }
	    }catch(Exception e){
	        // Any exception makes this file report "None" instead of failing the batch.
	        metaHelper = null;
	        if (logger.isInfo()){
                logger.info("Encountered Exception in method getOrCreateMetaFile()");
	        }
	    }

	    return metaHelper;
	}
	
	/**
	 * Checks that the given relative path resolves to a location inside the root directory.
	 * @param root root directory of the volume
	 * @param relativePath path relative to the root
	 * @return true if the resolved path lies inside the root
	 */
	private static boolean isWithinRoot(String root, String relativePath)
	{
	    Path rootPath = Paths.get(root).toAbsolutePath().normalize();
	    Path resolved = rootPath.resolve(relativePath).normalize();
	    // Comparing whole path elements with startsWith means a root of /v does not match /vol.
	    return resolved.startsWith(rootPath) && !resolved.equals(rootPath);
	}
	
	/**
	 * Computes the required Digest
	 * @param fileToDigest
	 * @throws IOException
	 * @throws NoSuchAlgorithmException
	 */
	private String computeFileDigest(File fileToDigest) throws NoSuchAlgorithmException, IOException
	{
	    String digest = null;
	    FileInputStream fs = new FileInputStream(fileToDigest);
	    try {
        DigestInputStream ds = new DigestInputStream(fs, 
        MessageDigest.getInstance(digestAlgorithm));

        int bytesRead = 0;
        byte[] buff = new byte[FSCConstants.getBuffSize()];

        // Reading to end of file feeds every byte into the digest; the buffer contents themselves
        // are discarded.
        while (bytesRead != -1) {
            bytesRead = ds.read(buff, 0, buff.length);
        }

        byte[] digestBytes = ds.getMessageDigest().digest();

        StringBuffer output = new StringBuffer();
        for (int i = 0; i < digestBytes.length; i++) {
            // Produces uppercase hex with two characters per byte, for example 32 bytes for
            // SHA-256 give 64 characters.
            output.append(String.format("%02X", digestBytes[i]));
        }        
        
        digest = output.toString();
	    } finally {
	        fs.close();
	    }
        return digest;  
	}
	
	private void closeBuffers(BufferedWriter bufferedWriter, BufferedReader bufferedReader)
	{        
	    try
        {
           // The writer is flushed and closed before the reader, and an IOException from the
           // writer skips closing the reader.
           if(bufferedWriter != null){
               bufferedWriter.flush();
               bufferedWriter.close();
           }
           if(bufferedReader != null){
               bufferedReader.close();
           }
        }catch(IOException ex){
            if (logger.isInfo()){
                logger.info("Encountered IOException in method closeBuffers");
            }
        }
	}
	
	/**
	 * Formats a line with attributes
	 * @param fileUID
	 * @param digestAlgo
	 * @param digest
	 * @return line
	 */
	private String formatOutLine(String fileUID, String digestAlgo, String digest)
	{
	    // Values are not URL-encoded, so a fileUID containing '|' or '=' makes the output line
	    // ambiguous.
	    StringBuffer str = new StringBuffer();
	    str.append("fileUID=");
	    str.append(fileUID);
	    str.append("|");
	    str.append("wfDigestAlgorithm=");
	    str.append(digestAlgo);
	    str.append("|");
	    str.append("wfDigest=");
	    str.append(digest);
	    
	    return str.toString();
	}

}
