package com.teamcenter.fms.clientcache;

import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.clientcache.filewarmer.FileWarmer;
import com.teamcenter.fms.clientcache.fsccomm.FSCConnectionManager;
import com.teamcenter.fms.clientcache.requests.BackgroundCachePopulateHandler;
import com.teamcenter.fms.clientcache.requests.CacheInfoHandler;
import com.teamcenter.fms.clientcache.requests.ClearCacheHandler;
import com.teamcenter.fms.clientcache.requests.CloseFileHandler;
import com.teamcenter.fms.clientcache.requests.EchoHandler;
import com.teamcenter.fms.clientcache.requests.EnvironmentHandler;
import com.teamcenter.fms.clientcache.requests.ErrorHandler;
import com.teamcenter.fms.clientcache.requests.FeatureCheckHandler;
import com.teamcenter.fms.clientcache.requests.FileSizeHandler;
import com.teamcenter.fms.clientcache.requests.GetConfigHandler;
import com.teamcenter.fms.clientcache.requests.HelloHandler;
import com.teamcenter.fms.clientcache.requests.LocalizationHandler;
import com.teamcenter.fms.clientcache.requests.LocationHandler;
import com.teamcenter.fms.clientcache.requests.OpenFileHandler;
import com.teamcenter.fms.clientcache.requests.RandomAccessHandler;
import com.teamcenter.fms.clientcache.requests.ReadAheadHandler;
import com.teamcenter.fms.clientcache.requests.ReconfigHandler;
import com.teamcenter.fms.clientcache.requests.RemoveGuidHandler;
import com.teamcenter.fms.clientcache.requests.RenderFileHandler;
import com.teamcenter.fms.clientcache.requests.RollbackHandler;
import com.teamcenter.fms.clientcache.requests.StatusHandler;
import com.teamcenter.fms.clientcache.requests.TerminateHandler;
import com.teamcenter.fms.clientcache.requests.UploadHandler;
import com.teamcenter.fms.clientcache.requests.VersionCheckHandler;
import com.teamcenter.fms.clientcache.requests.WholeFileHandler;
import com.teamcenter.fms.clientcache.task.AsyncThreadPool;
import com.teamcenter.fms.config.ConfigValueParser;
import com.teamcenter.fms.config.FCCConfiguration;
import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.i18n.LocalizableMessage;
import com.teamcenter.fms.util.ExceptionCauseFinder;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The ClientRequestProcessor is the main request interpreter for the File 
 * Cache Client.  It handles the types of request messages 
 * received and invokes methods on the CacheManager class instance as necessary.
 * The ClientRequestProcessor should always be instantiated with all parameters
 * provided.
 * 
 */
public class ClientRequestProcessor implements InterfaceFCCPurgeProcess
{
	/**
	 * Identifier of the local transient volume.
	 */
	public static final String LOCAL_TRANSIENT_VOLUME = "5c96a73a94c81091078896c273b7cd77";

    // Holds the time when this FCC was started
    private long startTime = 0L;

	/**
	 * Poll interval in milliseconds while waiting for the CacheManager to finish initializing.
	 */
	private static final long INIT_WAIT = 100;
    static private long statusMs;
    private static final long BACKGROUND_IDLE_WAIT_SECONDS = 30;
    /**
     * Default retry count, replaced by FCC_MaxBackgroundRetries in the constructor.
     */
    private static final int BACKGROUND_RETRIES = 3;

    private final CacheManager cm;
    private final FMSClientCache fcc;
    private volatile FSCConnectionManager fcm;
    private final FileWarmer fw;

	/** To convert (long) seconds to (long) milliseconds */
	static final long MILLIS_PER_SECOND = 1000L;

    /**
     * Time in milliseconds that we wait to have an idle back-ground task we call
     * this time a lost request although that is not always the case.
     */
    private static long backgroundIdleWaitMillis = BACKGROUND_IDLE_WAIT_SECONDS * MILLIS_PER_SECOND;
    
    /**
     * Number of retries allowed when background processes do not seem to be idle.
     */
    private static int backgroundRetries = BACKGROUND_RETRIES;

    @SuppressWarnings("unused")
    private ClientRequestProcessor()
    {
        throw new Error("Cannot instatiate ClientRequestProcessor() without required parameters");
    }
    
    /**
     * The ClientRequestProcessor handles and routes all the requests from the client.  All the
     * referenced instances are required.
     * @param aName
     * @param mgr the current FMSClientCache instance
     * @param cMgr the current CacheManager instance
     * @param fsccm the FSC connection manager
     * @param fccConfig the FCC configuration
     * @param warmer the file warmer
     */
    public ClientRequestProcessor(String aName, FMSClientCache mgr, CacheManager cMgr, FSCConnectionManager fsccm,
    		                      FCCConfiguration fccConfig, FileWarmer warmer)
    {
    	if (mgr == null)
                throw new UnsupportedOperationException
                    ("Cannot initialize ClientRequestProcessor with a null FMSClientCache reference!");
    	if (cMgr == null)
                throw new UnsupportedOperationException
                    ("Cannot initialize ClientRequestProcessor with a null CacheManager reference!");
    	if (fsccm == null)
                throw new UnsupportedOperationException
                    ("Cannot initialize ClientRequestProcessor with a null FSCConnectionManager reference!");
    	if (fccConfig == null)
                throw new UnsupportedOperationException
                    ("Cannot initialize ClientRequestProcessor with a null FCCConfiguration reference!");
        if (warmer == null)
            throw new UnsupportedOperationException
                ("Cannot initialize ClientRequestProcessor with a null FileWarmer reference!");

        cm = cMgr;
        fcm = fsccm;
        fcc = mgr;
        fw = warmer;

        // Static singletons are bound to this instance, so constructing a second processor rebinds
        // them for every caller.
        AsyncThreadPool.init(fcc, this);
        BackgroundCachePopulateHandler.init(fcc, this);
        // The setting is in seconds; for example 30 becomes 30000 ms.
        setBackgroundIdleWaitMillis(ConfigValueParser.parseLong(fccConfig.getDefaultsValue("FCC_MinimumBackgroundIdleTimeSeconds"))
                * MILLIS_PER_SECOND);
        setBackgroundRetries(ConfigValueParser.parseInt(fccConfig.getDefaultsValue("FCC_MaxBackgroundRetries")));
        readProperties(fccConfig);
        // Uptime reported to the hello request counts from here, but is restarted on the first
        // request that has to wait for initialization.
        startTime = System.currentTimeMillis(); // This is the time when this FCC came online
        // Registration is the last step so purge cycles cannot call back into a partly built
        // processor.
        cm.registerPurgeProcess(this);
    }
    
    void readProperties(FCCConfiguration fccConfig)
    {
        // These are static fields, so reading the configuration in any instance changes the values
        // for all instances.
        statusMs = ConfigValueParser.parseInt(fccConfig.getDefaultsValue("FCC_StatusFrequency"));
        maxWriteCacheFileSize = ConfigValueParser.parseLong(fccConfig.getDefaultsValue("FCC_WriteCacheMaxFileSize"));
    }
    
    /**
     * Processes a FCCMessage representing a FMS File request (e.g. acquire, 
     * upload, release, etc)
     * @param req the request message
     * @param iHand the ReplyHandler to send any requested information to
     * @throws Exception
     */
    public void processRequest(FCCMessage req, ReplyHandler iHand) throws Exception
	{
        // A null request is ignored and no reply is sent.
        if (req == null)
        {
            return;
        }

        // Ensure that the CacheManager is initialized before servicing any requests
        if (cm.isInitialized() == false)
        {
            // We need to wait until the CacheManager signals that it is initialized
            // since this is threaded the signal may happen at any time.
            while (cm.isInitialized() == false)
            {
                // wait must be called while holding the monitor of cm; the timeout bounds each
                // wait so a missed notify costs at most INIT_WAIT ms before the flag is rechecked.
                synchronized(cm)
                {
                    cm.wait(INIT_WAIT);
                }
            }
            
            // Restart the time now - after the wait has been satisfied
            startTime = System.currentTimeMillis();
        }

        // ERROR messages are a special case of type id 1 (error)
        if (req.getTypeID() == 1)
        {
            ErrorHandler.processError(req, iHand);
            return;
        }
        
        // Each UTF message type mirrors an older binary type with 16 added (for example 4 and 20,
        // 257 and 273), except 29, which pairs with location request 13.
        switch(req.getMsgType())
        {
           /*********************************************************************
            *********************** P  H  A  S  E   1 ***************************
            *********************************************************************/

            case 1:
                OpenFileHandler.processRequest(req, iHand);
                break;
               
            case 2:
                FileSizeHandler.processRequest(fcm, req, iHand);
                break;
                
            case 3:
                RandomAccessHandler.processRequest(fcm, cm, req, iHand);
                break;

            case 4:
                WholeFileHandler.processRequest(fcm, cm, req, iHand);
                break;
            
            case 5:
                CloseFileHandler.processRequest(req, iHand);
                break;

            case 6:
                EchoHandler.processRequest(iHand);
                break;

            case 7:
                UploadHandler.processRequest( fcm, 
                                              cm, 
                                              req, 
                                              iHand,
                                              maxWriteCacheFileSize);
                break;
                 
           /*******************************************************************
            *********************** P  H  A  S  E   2 *************************
            *******************************************************************/

            case 8:
                RollbackHandler.processRequest(fcm, cm, req, iHand);
                break;

           /*******************************************************************
            *********************** P  H  A  S  E   3 *************************
            *******************************************************************/
                
            case 9:
                ReadAheadHandler.processRequest(this, req, iHand);
                break;

            case 11:
                LocalizationHandler.processLocale(req, iHand);
                break;
                
            case 12:
                LocalizationHandler.processLocalize(req, iHand);
                break;
                
            case 13:
            	LocationHandler.processRequest(fcm, cm, req, iHand);
                break;
                
            case 14:
                CacheInfoHandler.processRequest(cm, iHand);
                break;
                
            case 15:
                VersionCheckHandler.processRequest(req, iHand);
                break;
            
           /*******************************************************************
            *********************** P  H  A  S  E   4 *************************
            *******************************************************************/
            case 16:
                RenderFileHandler.processRequest(this, cm, req, iHand);
                break;
                
            case 17:
                BackgroundCachePopulateHandler.processRequest(req, iHand);
                break;

            case 18:
                EnvironmentHandler.processRequest(req, iHand);
                break;

            case 19:
                FeatureCheckHandler.processRequest(req, iHand);
                break;

            /*******************************************************************
             ********************* P  H  A  S  E   5 ***************************
             *******************************************************************/
            case 20:
                WholeFileHandler.processRequestUTF(fcm, cm, req, iHand);
                break;
            case 22:
                EchoHandler.processEchoText(req, iHand);
                break;
            case 23:
                UploadHandler.processRequestUTF(fcm, cm, req, iHand,
                                                maxWriteCacheFileSize);
                break;
            case 28:
                LocalizationHandler.processLocalizeUTF(req, iHand);
                break;
            case 29:
                LocationHandler.processRequestUTF(fcm, cm, req, iHand);
                break;
            case 30:
                CacheInfoHandler.processRequestUTF(cm, iHand);
                break;

           /*********************************************************************
            ************************ A  D  M  I  N ******************************
            *********************************************************************/
            case 256:
                ClearCacheHandler.processClearRequest(cm, iHand);
                break;
                
            case 257:
                TerminateHandler.processHardKill(fcc, iHand);
                break;
               
            case 258:
                // Type 258 is reserved and always fails with error 602.
                throw new ClientRequestException(602, 
                        "ERROR_STRING_NOT_IMPLEMENTED{'?'}");
            case 259:
                ClearCacheHandler.processWipeRequest(cm, iHand);
                break;
                
            case 260:
                RemoveGuidHandler.processRequest(cm, req, iHand);
                break;
                
            case 261:
                TerminateHandler.processSoftStop(fcc, iHand);
                break;

            /*********************************************************************
                *********************** A  D  M  I  N  STR *********************
             *********************************************************************/
            case 273:
                TerminateHandler.processHardKillUTF(fcc, iHand);
                break;
            case 275:
                ClearCacheHandler.processWipeRequestUTF(cm, iHand);
                break;
            case 276:
                RemoveGuidHandler.processRequestUTF(cm, req, iHand);
                break;
            case 277:
                TerminateHandler.processSoftStopUTF(fcc, iHand);
                break;

           /*********************************************************************
            *********************** M   O   N   I   T   O   R ****************************
            *********************************************************************/

            case 512:
                HelloHandler.processRequest(startTime, iHand);
                break;

            case 513:
            	StatusHandler.processSummary(cm, fw, fcm, iHand);
                break;

            case 514:
                StatusHandler.processStatus(cm, fw, fcm, iHand);
                break;
                
            case 528:
                HelloHandler.processRequestUTF(startTime, iHand);
                break;
                
            case 529:
                StatusHandler.processSummaryUTF(cm, fw, fcm, iHand);
                break;

            case 530:
                StatusHandler.processStatusUTF(cm, fw, fcm, iHand);
                break;

           /*********************************************************************
            *********************** C O N F I G U R A T I O N *******************
            *********************************************************************/
            case 544:
                GetConfigHandler.processRequest(iHand);
                break;

            case 545:
                ReconfigHandler.processRequest(iHand);
                break;

            case 560:
                GetConfigHandler.processRequestUTF(iHand);
                break;

            case 561:
                ReconfigHandler.processRequestUTF(iHand);
                break;

           /*********************************************************************
            ************************ D E F A U L T ******************************
            *********************************************************************/
            default:
                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_SEVERE_INT)
                {
                    FCCLogger.severe("Message type " + req.getMsgType() + " not recognized.");
                }
                // Unknown types are logged and raised as error 100 for the caller to turn into a
                // reply.
                throw new ClientRequestException(100, "ERROR_STRING_BAD_MESSAGE_TYPE");

        }

	}
    
    /**
     * The default of Long.MAX_VALUE means no upload size limit until readProperties sets one.
     */
    static private long maxWriteCacheFileSize = Long.MAX_VALUE; // MAX by default for "unlimited" size
	
    /**
     * Performs the actual copying of one file to another and optionally sends progress.
     * @param strSource the source file name
     * @param strDest the destination file name
     * @param iHand the ReplyHandler to handle client communication
     * @param setReadOnly sets the destination file read-only if true.
     * @param bSendProgress sends the progress to the client if true.
     * @return the size of the completed copied file
     */
    public static long copyFile(String strSource, String strDest, ReplyHandler iHand,
    		                    boolean setReadOnly, boolean bSendProgress)
        throws Exception
    {
        // The value stays -1 only if an exception is thrown, in which case it is never returned.
        long fileSize = -1L;
        long dataSoFar = 0;
        File destFile;
        File sourceFile;
        File destDir;
        
    	try
    	{
            destFile = new File(strDest);
            sourceFile = new File(strSource);

            // Destination directories are only checked and created for writable copies; read-only
            // copies assume their directory already exists.
            if (setReadOnly == false)
            {
                destDir = destFile.getParentFile();
                if (destDir == null)
                {
                	// No path for the destination file is present, throw exception now.
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
                    {
                        FCCLogger.warning("Unknown parent directory for destination file '" + strDest + "'.  A path to this file is required.");
                    }
                    throw new ClientRequestException(307,
                            "ERROR_STRING_WRITING_FILE_UNKNOWN_DEST_DIR{" + destFile.getPath() + "}");
                }
                
                if (destDir.exists() == false)
                {
                	// Create the destination folder
                	if (destDir.mkdirs() == false)
                    {
                		// Log the fact that we encountered this
                        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
                        {
                            FCCLogger.warning("Could not create destinaiton directory '" + destDir.getPath() + "'.");
                        }
                    }
                }
                
                // At this point if the location of the destination is not a valid directory we throw an exception
                if (destDir.isDirectory() == false)
                {
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
                    {
                        FCCLogger.warning("Path '" + destDir.getPath() + "' for file '" + strDest + "' is not a valid directory.");
                    }
                    throw new ClientRequestException(306,
                            "ERROR_STRING_WRITING_FILE_BAD_DEST_DIR{" + destDir.getPath() + "}");   
                }
            }
    		
    		// length() returns 0 for a missing file, so a mismatch with size 0 is sorted out below
    		// into missing source or empty source.
    		fileSize = sourceFile.length();

    		dataSoFar = FmsFilePermission.copyFile(strSource, strDest);
    		
    		// Check for discrepancy
    		if (dataSoFar != fileSize)
    		{
    			// something bad has happened during the file copy
                FmsFilePermission.deleteFile(strDest);
                
    			if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
                {
                	if (fileSize == 0)
                	{
                        FCCLogger.warning("Error copying file '" + 
                                strSource + "'[" + fileSize + " bytes]" +" to '" +
                                strDest + "'[" + dataSoFar + " bytes]" +
                                ".  The source file may not exist.");
                	}
                	else
                	{
                        FCCLogger.warning("Error copying file '" + 
                                strSource + "'[" + fileSize + " bytes]" +" to '" +
                                strDest + "'[" + dataSoFar + " bytes]" +
                                ".  Bad destination file size.  Possible access permission or disk space problem.");
                	}
                }

                // Check if source file exists
                if (sourceFile.exists() == false)
                {
                	// The source file is missing
                    throw new ClientRequestException(211,
                           "ERROR_STRING_COPYING_FILE_MISSING_SOURCE{" + strSource + "[" + 
                            fileSize + " bytes]" + ".}");
                }

                if (fileSize == 0)
                {
                    throw new ClientRequestException(210,
                            "ERROR_STRING_COPYING_FILE_ZERO_SIZE_SOURCE{" + 
                            strSource + "[" + fileSize + " bytes] -> " +
                            strDest + "[" + dataSoFar + " bytes]" +
                            ".}");
                }
                
                // Source file is likely there but this is a bad copy
                throw new ClientRequestException(203,
                        "ERROR_STRING_COPYING_FILE{" + 
                        strSource + "[" + fileSize + " bytes] -> " +
                        strDest + "[" + dataSoFar + " bytes]" +
                        ".}");
    		}
    		
    		// The read-only flag is set only after the size check passes, so a bad copy is never
    		// left protected.
    		if (setReadOnly == true)
    		{
    			FmsFilePermission.setFileReadOnly(strDest);
    		}

    		if ( bSendProgress)
    		{
    			// Progress is sent once as a finished total, with copied bytes equal to file size.
    			iHand.sendStatus(dataSoFar, fileSize);
            }
    	}
        catch (FileNotFoundException fnfe)
        {
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
            {
                FCCLogger.warning("Error copying file '" + strSource + "' to '" +
                        strDest + "': " + ExceptionCauseFinder.describeCause(fnfe));
            }
            // Missing file.  Ensure the request for non-existing files 
        	// are noted and no destination file is created
            throw new ClientRequestException(404, 
                    LocalizableMessage.placeMsgParams("ERROR_STRING_FILE_NOT_FOUND",
                    ExceptionCauseFinder.describeCause(fnfe)));
        }
    	catch (ClientRequestException cre)
    	{
    		// Propagate a request exception up the chain
    		throw cre;
    	}
    	catch (Exception e)
    	{
    		// Log it
    		if (e.getStackTrace() != null)
    		{
    			e.printStackTrace();
    		}
    		if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
            {
                FCCLogger.warning("Error copying file '" + strSource + "' to '" +
                                  strDest + "': " + ExceptionCauseFinder.describeCause(e));
            }
    		
    		throw new ClientRequestException(209,
    			  LocalizableMessage.placeMsgParams("ERROR_STRING_COPYING_FILE_EXCEPTION",
				  ExceptionCauseFinder.describeCause(e)));
    	}
            	
    	// The size returned is the source length, which equals the bytes copied once the check
    	// above has passed.
    	return fileSize;
    }

	/**
	 * @see com.teamcenter.fms.clientcache.InterfaceFCCPurgeProcess#doPurgeCycle()
	 */
	@Override
	public void doPurgeCycle()
	{
		FCCFileInfo.checkFileAges();
	}

	public static long getStatusMs()
	{
		return statusMs;
	}

    /**
     * Get the time in milliseconds to limit conflicting operations on background tasks.
     * 
     * @return the backgroundIdleWaitMillis
     *         The time in milliseconds to limit conflicting recursive operations. 
     */
    public static long getBackgroundIdleWaitMillis() {
        return backgroundIdleWaitMillis;
    }

    /**
     * Get the number of maximum back-ground task retries for this FCC.
     * @return the backgroundRetries
     *         Number of retries allowed when background processes do not seem to be idle.
     */
    public static int getBackgroundRetries() {
        return backgroundRetries;
    }

    /**
     * On configuration change shut down the current connection manager and
     * switch to the new one.
     */
    public synchronized void onConfigChange(FSCConnectionManager fsccm)
    {
        // The old manager is shut down before its state is copied, so nothing changes during the
        // transfer; synchronized keeps two changes from interleaving.
        FSCConnectionManager old = this.fcm;
        old.shutdown();
        fsccm.updateFrom(old);
        // The argument 4 is a fixed start parameter for the new manager.
        fsccm.start(4);
        this.fcm = fsccm;
    }

    /**
     * Set the time in milliseconds to limit conflicting operations on background tasks.
     * @param backgroundIdleWaitMillis set the new value representing the time in milliseconds to limit conflicting recursive operations
     */
    private static void setBackgroundIdleWaitMillis(long backgroundIdleWaitMillis) {
        ClientRequestProcessor.backgroundIdleWaitMillis = backgroundIdleWaitMillis;
    }

    /**
     * Set the number of maximum back-ground task retries for this FCC.
     * @param backgroundRetries set the new value for the number of retries.
     */
    private static void setBackgroundRetries(int backgroundRetries) {
        ClientRequestProcessor.backgroundRetries = backgroundRetries;
    }
}
