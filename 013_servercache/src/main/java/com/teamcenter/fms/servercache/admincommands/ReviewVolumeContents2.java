/*
 * Produces a text listing of every file in the primary local volume and hands that file back as
 * the command result, one line per file as "id or relative path,size in KB,modification time in
 * seconds", with both numbers rounded to nearest. The public entry checks whether the local
 * filestore is a cloud volume. If it is, it pages through the datasets of the external storage.
 * Otherwise it runs an OS directory scan into a temporary list, then filters and reformats that
 * list. Both paths write into a fresh temp file under the transient review directory, and any
 * failure is turned into a localized request error.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.CloudVolume;
import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.dss.DssService;
import com.teamcenter.fms.dss.api.ListDatasetsAPI;
import com.teamcenter.fms.dss.model.QueryDatasetsOutput;
import com.teamcenter.fms.servercache.FMSCloudServiceUtil;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.util.DiskOS;
import com.teamcenter.fms.util.WindowsDirScanner;
import com.teamcenter.mld.logging.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.List;

/**
 * Registered under an internal command path that accepts zero or one argument; the arguments are
 * never read, so the listing depends only on the request context.
 */
public class ReviewVolumeContents2 extends StringCommand
{
    // Constructors
    public ReviewVolumeContents2()
    {
        // No argument required. Max of one.
        super("internal/__ReviewVolumeContents2__/nvargs", 0, 1);
    }


	private final static String OS_NAME = System.getProperty("os.name");
    /**
     * Computed once at class load; it selects the recursive dir command instead of the shell find
     * command in reviewVolumeContents2.
     */
    private final static boolean IS_WINDOWS = OS_NAME.indexOf("Windows") >= 0;
    
    /**
     * Subdirectory of the local temp dir that holds both the result files and the intermediate
     * scan lists.
     */
    private static final String TRANSIENT_SUBDIR = "transient/review_vol";
    
    
    @Override
    protected void handleArgs(final List<String> args, final StringBuilder sb, final FSCRequestContext fscReq) throws GeneralRequestException
    {      
      performReviewVolumeContents(args, sb, fscReq);
    }
    
    @SuppressWarnings("unused")
	private void performReviewVolumeContents(final List<String> args, final StringBuilder sb, final FSCRequestContext fscReq) throws GeneralRequestException
    {
    	final Log logger = getLogger();
        if (logger.isInfo())
        {
            final String logMsg = "Perform Review Volume Contents attempt: ";
            logger.info(logMsg);
        }
        try
        {
        	// The root path is read up front but used only by the local-disk branch.
        	final InterfaceFileStoreInfo info_local = fscReq.primaryLocalFileStoreInfo;
    		final String rootDirPath = info_local.getRoot();
    		
        	// A non-null entry keyed by the filestore id means the volume lives in cloud storage,
        	// so its contents come from the dataset listing instead of from disk.
        	CloudVolume volume = (CloudVolume) fscReq.localFSC.cloudvolumes.get(info_local.getId());
    		if (volume != null) {
    				 File reviewCloudContents = reviewCloudVolumeContents2(fscReq);
    	              // A null or missing result is reported with the marker-file creation error,
    	              // the same code the disk branch uses.
    	              if (reviewCloudContents != null && reviewCloudContents.exists())
    	              {
                    	 setResultFile(reviewCloudContents);
                         if (logger.isInfo())
                         {
                             logger.info("Perform Review Cloud Volume Contents successful.");
                         }
                         return;
                     }
                    else
                    {
                        final String logmsg = "reviewCloudContents File does not exists for further processing: "
                        		+ " " + getCmdStr();
                        
                        final FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_MARKER_FILE;
                        final String localizableMessage = specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()));
                        
                        throw generateError(localizableMessage, logmsg, null);
                    }
    			   
    		}
    		else {
        		final File  rootVolumeDir = new File(rootDirPath);
                // Checked before scanning so that a missing or non-directory root fails with a
                // specific volume error instead of producing an empty listing or a scan failure.
                if (! rootVolumeDir.exists() || ! rootVolumeDir.isDirectory())
                {
                	final FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_VOLUME_PARENT_DIR_MISSING;
                    final String logmsg = "Directory" 
                    		+ rootDirPath
                    		+ " does not exists: "
                            + getCmdStr();
                    final String localizableMessage =  specificErrorInfo
                            .getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()));
                    
                    throw generateError(localizableMessage, logmsg, null);
                }

              final File reviewContents = reviewVolumeContents2(fscReq, rootDirPath);
              if (reviewContents != null && reviewContents.exists())
              {
            	 setResultFile(reviewContents);
                 if (logger.isInfo())
                 {
                     logger.info("Perform Review Volume Contents successful.");
                 }
                 return;
             }
			else
			{
                final String logmsg = "reviewContents File does not exists for further processing: "
                		+ " " + getCmdStr();
                
                final FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_MARKER_FILE;
                final String localizableMessage = specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()));
                
                throw generateError(localizableMessage, logmsg, null);
            }
    			
    		}
        }
        catch(final GeneralRequestException g)
        {
            // We are just propagating the Error to the outside 
            throw g;
        }
        catch(final Exception e)
        {
            // Everything else lands here, including parse or I/O failures from either listing path
            // and the UnsupportedOperationException for an empty volume id, and is mapped to the
            // general error. GeneralRequestException is rethrown by the previous catch, so the
            // specific errors above are not rewrapped, and the original exception appears only in
            // the log text, not as a cause.
            final FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            final String logmsg = "FMSException Review Volume Contents: " + e.getMessage();
            final String localizableMessage =  specificErrorInfo
                    .getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()));
            
            throw generateError(localizableMessage, logmsg, null);
        }
    }
    
    /**
     * Writes one line per dataset of the cloud volume's external storage into a new temp file and
     * returns it. A null or empty volume id throws before any file is created. The caller has
     * already found a CloudVolume for this id, and the cast and lookup below rely on that.
     */
    private File reviewCloudVolumeContents2(FSCRequestContext fscReq) throws Exception
    {
    	File newFile = null;
    	String results = null;
    	BufferedWriter bufferedWriter = null;
    	long lastModifiedTime;
    	String volumeId = fscReq.primaryLocalFileStoreInfo.getId();
    	if (volumeId != null && !volumeId.isEmpty())
    	{
           final File commandTempDir = fscReq.getFSCConfig().getLocalTempDir(TRANSIENT_SUBDIR, getLogWrapper());
           newFile = File.createTempFile("__rv_result_", "_.txt", commandTempDir);
           bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(newFile),"UTF-8"));
           
           // The service is obtained per volume id, and the listing is scoped to the vault id
           // stored on the CloudVolume.
           DssService dssService = FMSCloudServiceUtil.getDssService(fscReq, volumeId);
           String dssVaultId = ((CloudVolume) fscReq.localFSC.cloudvolumes.get(volumeId)).getExternalStorageId();
           
           ListDatasetsAPI listDatasets = new ListDatasetsAPI(dssService.getClient(), dssVaultId);
           // Pages are fetched until the API returns null or an empty page; each page is written
           // out as it arrives.
           QueryDatasetsOutput qdo = listDatasets.getNextPage();
           while (qdo != null && !qdo.getContents().isEmpty()) {
               for (int i = 0; i < qdo.getContents().size(); i++) {
            	   // The last-modified value must be an ISO-8601 instant string; anything else
            	   // throws and surfaces as the general error in the caller.
            	   java.time.Instant instant = java.time.Instant.parse(qdo.getContents().get(i).getLastModifiedDate());
                   lastModifiedTime = instant.toEpochMilli();
                   // Both numbers round to nearest. A 1536-byte dataset gives (1536+512)/1024 = 2
                   // KB, while 1535 bytes gives 1. A time of 1700 ms gives (1700+500)/1000 = 2 s.
                   // The disk scan produces the same format, with the relative path in place of
                   // the dataset id.
                   results = qdo.getContents().get(i).getId() + "," + (qdo.getContents().get(i).getLength() + 512) / 1024 + "," + ((lastModifiedTime) + 500) / 1000;
                   bufferedWriter.write(results);
                   bufferedWriter.newLine();
               }
               qdo = listDatasets.getNextPage();
           }
           bufferedWriter.flush();
           bufferedWriter.close();
           
        }
    	else
    	{
    		throw new UnsupportedOperationException("Volume id is null/empty");
    	}
    	return newFile;
    }
    
    /**
     * Scans the tree under rootDirectoryName with an OS command, then writes relative path, size
     * and time for each remaining regular file into a new temp file and returns it. The finally
     * block deletes the intermediate command output but keeps the returned result file for the
     * caller.
     */
    protected static File reviewVolumeContents2(final FSCRequestContext fscReq, final String rootDirectoryName) throws IOException, InterruptedException, Exception 
    {
        final Log logger = getLogger();
    	final File dir = new File(rootDirectoryName);
        BufferedWriter bufferedWriter = null;
        BufferedReader bufferedReader = null;
        File volumeContents = null;
        
		// Skips the root path plus its separator. For root /vol (length 4) beginindex is 5, so
		// /vol/a/b.dat becomes a/b.dat. This relies on every listed path starting with the
		// absolute root path.
		int beginindex = dir.getAbsolutePath().length() + 1;			
        try
        {
            // read the contents into file
            // check whether each file exists 
            // and generate result file
            final File commandTempDir = fscReq.getFSCConfig().getLocalTempDir(TRANSIENT_SUBDIR, getLogWrapper());
            File newFile = File.createTempFile("__rv_result_", "_.txt", commandTempDir);
           
            
            if (IS_WINDOWS)
            {
            	// dir /S /B prints the full path of every entry recursively, directories included,
            	// and the scanner returns the file that holds that output.
            	WindowsDirScanner.WinCmdResult winResult = WindowsDirScanner.execCmd (
                        "dir /S /B",
                        dir, commandTempDir,
                        getLogWrapper());
            	
            	volumeContents = winResult.getOutputFile();
            	DiskOS.ExecResult result = winResult.getResult();
            	
            	// A nonzero exit is only logged; whatever output was produced is still processed,
            	// so the result can be a partial listing.
            	if (result.getExitCode() != 0)
                {
                    if (logger.isWarn())
                    {
                        logger.warn(result.generateLogMsg());
                    }
                }
            }
            else
            {
    		     // creating file to which contents from find command need to be extracted
       			  volumeContents = File.createTempFile("__rv_evaluation_", "_.txt", commandTempDir);
       				// find with -follow descends through symbolic links, and -type f prints
       				// regular files only. The shell redirect writes straight into the temp list,
       				// and both paths are double-quoted so spaces survive.
       				final String[] cmd = { 
       					"/bin/sh", "-c",
       					"find \"" + dir.getAbsolutePath() + "\" -follow -type f -print > " + "\"" + volumeContents.getAbsolutePath() + "\""
       				};
            		final DiskOS.ExecResult result = DiskOS.execCmd(cmd);
            	
            		if (result.getExitCode() != 0)
            		{
            			if (logger.isWarn())
            			{
            				logger.warn(result.generateLogMsg());
            			}
                
            		}
            }
			 
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(newFile),"UTF-8"));
            // The scan output is decoded as UTF-8 on both platforms.
            bufferedReader =  new BufferedReader(new InputStreamReader(new FileInputStream(volumeContents), "UTF-8"));
            
            String sCurrentLine = null;
           
            while ((sCurrentLine = bufferedReader.readLine()) != null) {
              File f = new File(sCurrentLine);
              // Each listed path is re-checked because the Windows listing includes directories
              // and files can vanish between the scan and this loop.
              if (f.exists() && f.isFile()) {
            	  String fName = f.getName();
	              // Files ending in .meta or .dmpart are left out of the result.
	              if (!fName.endsWith(".meta") && !fName.endsWith(".dmpart")) {
	            	  // lastModified is in milliseconds, so this uses the same round-to-nearest
	            	  // arithmetic as the cloud listing to produce KB and seconds.
	            	  String entry = f.getAbsolutePath().substring(beginindex) + "," + (f.length() + 512) / 1024 + "," + ((f.lastModified()) + 500) / 1000;
	            	  bufferedWriter.write(entry);
	            	  bufferedWriter.newLine();
	              }
              }
            }
          
            return newFile;
        }
        finally
        {
            // Things to be executed in any case.
            // In case of success or failure of the Review of Volume Contents the finally block has to be executed
            
            if (bufferedWriter != null)
            {
            	 // Flush and close are tried separately so that a flush failure still lets close
            	 // run; both failures are only logged at info level.
            	 try
                 {
                     bufferedWriter.flush();
                 }
                 catch(final IOException ex)
                 {
                     if (logger.isInfo())
                     {
                         // we log it
                         logger.info("Encountered IOException in method reviewVolumeContents2");
                     }
                 }
                 try
                 {
                	 bufferedWriter.close();
                 }
                 catch(final IOException ex)
                 {
                     if (logger.isInfo())
                     {
                         // we log it
                         logger.info("Encountered IOException in method reviewVolumeContents2");
                     }
                 }
            }
            
            if (bufferedReader != null)
            {
            	try
                {
                    bufferedReader.close();
                }
                catch(final IOException ex)
                {
                    if (logger.isInfo())
                    {
                        // we log it
                        logger.info("Encountered IOException in method reviewVolumeContents2");
                    }
                }
            }
            
			// Only the intermediate list is removed. A failed delete is logged, not thrown, so it
			// never replaces an exception from the try block.
			if (volumeContents != null && !volumeContents.delete())
			{
				if (logger.isInfo())
				{
					logger.info("Could not delete temporary file '"
							+ volumeContents.getPath() + "'");
				}
			}			 
        }
    }
   
}
