/*
 * Returns the last access date and size of one file in the primary local volume, given its path
 * relative to the volume root. The relativepath argument is required and is refused if any segment
 * is "..". The path is then resolved through the filestore. A missing file gives a not-found error
 * and other failures a general error; on success the stat text is appended to the response.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.files.FmsStat;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCErrorInfo4;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.util.List;
import java.util.Map;

public class StatAccessDateAndSize2 extends StringCommand  {
			
		public StatAccessDateAndSize2()
	    {
	        super("stat2/accessdatesize/nvargs", MIN_ARGS_LAD_AND_SIZE, MAX_ARGS_LAD_AND_SIZE);
	    }

	    private static final int MIN_ARGS_LAD_AND_SIZE    = 0;
	    /**
	     * Up to three arguments are allowed, but only relativepath is read.
	     */
	    private static final int MAX_ARGS_LAD_AND_SIZE = 3;

	    private static final String RELATIVEPATH_KEY            = "relativepath";

	    @Override
	    protected void handleArgs(final List<String> args, final StringBuilder sb,
	            final FSCRequestContext fscReq) throws GeneralRequestException
	    {
	    	statAccessDateAndSize2(args, sb, fscReq);
	    }
	    
	   
	    private void statAccessDateAndSize2(final List<String> args, final StringBuilder sb, final FSCRequestContext fscReq)
	            throws GeneralRequestException
	    {
	    	 final Log logger = getLogger();
	        final Map<String, String> params = parseArgs(args);
	        final String pathname = params.get(RELATIVEPATH_KEY);
	        // A path with a ".." segment is refused before any file lookup, and the parsed
	        // arguments are included in the log message.
	        if (pathname == null || containsParentSegment(pathname))
	        {
	            final FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
	            final String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
	            final String localizableMessage = specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params));
	            
	            throw generateError(localizableMessage, logmsg, null);
	        }
	        // The attempt is written at info level, but only when debug logging is enabled.
	        if (logger.isDebug())
	        {
	            final String logMsg = "Stat last access date and file size attempt: " + params;
	            logger.info(logMsg);
	        }
	        try
	        {
	        	final InterfaceFileStoreInfo info = fscReq.primaryLocalFileStoreInfo;
	            // The leading slash makes the path relative to the filestore root, so relativepath
	            // a/b.txt is looked up as /a/b.txt.
	            final String relativeFilePath = "/" + pathname;
	            // A null return means the file was not found, which gets its own error code
	            // instead of the general one.
	            final File f = info.getExistingFileInstanceAssured(relativeFilePath, getLogWrapper());
	            if (f == null) {
	            	final FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4;
	                final String logmsg = "File" 
	                		+ info.getRoot() 
	                		+ relativeFilePath
	                		+ " does not exists: "
	                        + getCmdStr() + params;
	                final String localizableMessage =  specificErrorInfo
	                        .getWithNewMessage(specificErrorInfo.getLocalizableMsg("", "", "",
	                                getCmdStr() + params));
	                throw generateError(localizableMessage, logmsg, null);
	            }
		
		    // The stat is taken on the resolved absolute path, and its string result is passed
		    // through unchanged.
		    final String  statReturn = FmsStat.getAccessDateAndSize(f.getAbsolutePath());
		    sb.append(statReturn);
		    return;
		}
		catch (final GeneralRequestException g)
                {
		     // We are just propagating the Error to the outside
                    throw g;
		}
                catch (final Exception e)
        	{
            	    // Only exceptions other than GeneralRequestException reach here, since that
            	    // one is rethrown above; the cause is attached to the generated error.
            	    final FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            	    final String logmsg = "FMSException StatDirSize : " + e.getMessage();
            	    final String localizableMessage = specificErrorInfo
                    .getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params));
            
           	     throw generateError(localizableMessage, logmsg, e);
        	}
    		
	    }    

	    /**
	     * Splits on both slash and backslash so either separator style is checked. Both a/../b and
	     * a\..\b yield true, while a..b and ..x are single ordinary segments and yield false.
	     */
	    private static boolean containsParentSegment(final String path)
	    {
	        for (final String segment : path.split("[/\\\\]"))
	        {
	            if (segment.equals(".."))
	            {
	                return true;
	            }
	        }
	        return false;
	    }
	    
		 
	  }
