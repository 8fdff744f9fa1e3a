/*
 * Wraps the native file client cache library in Java methods that register tickets, download,
 * upload, roll back and clear cached files. A static initializer tries to load the native library
 * when the class loads. Init and Term share a static reference count under one lock, so only the
 * last Term shuts the library down. Single-item methods build one-element arrays and call their
 * batch forms. The batch forms allocate output and per-entry failure arrays, call the native
 * method, and turn a nonzero result into an FMSException whose text comes from GetLastError.
 * Rendering downloads register tickets, send native callbacks through RenderingFileAgent to the
 * caller's handler and always unregister the tickets; the asynchronous form runs the same path on
 * a new thread and sends a failure callback to a non-null handler for each index it never heard
 * about.
 */
package com.teamcenter.fms.clientcache.proxy;

import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.FMSLibTag;

import java.io.File;
import java.nio.charset.Charset;

// Java wrapper class for the FCC Proxy

public class FileCacheProxy
{
    private static final int ERROR_ID_PATH_CHARSET = -1252; // Never change this value
    private static final String NATIVE_CHARSET = Charset.defaultCharset().displayName();
    public static final int ERROR_ID_FMSCP_NOT_EXECUTED = -3010; // Never change this value
    private static final String ERROR_STRING_FMSCP_NOT_EXECUTED = "ERR_FMSCP_NOT_EXECUTED"; // Never change this value
    public static final int ERROR_ID_ERR_FMSCP_BAD_ARG = -3010; // Never change this value
    private static final String ERROR_STRING_ERR_FMSCP_BAD_ARG = "ERR_FMSCP_BAD_ARG"; // Never change this value

    // 
    // The number of times that the FCC library has been initialized
    // without being terminated.
    //
    //    n = zero  ==> The library has not been initialized
    //    n > zero  ==> The library has been initialized n times
    //
    // Only the last Term call actually terminates the library.
    //
    private static Integer retainCount = 0;   
    /**
     * Lock for retainCount and for the FCCInit and FCCTerm calls made while holding it; it is
     * static because retainCount is shared by all instances.
     */
    private static Object retainCountSync = new Object();


    /**
     * Set by a successful Init on this instance and cleared by Term, so a Term on an instance that
     * never initialized, or was already terminated, leaves the shared count alone.
     */
    private boolean initSuccess = false;

    
    //
    // This flag is set true by the static initializer if the native
    // library was once successfully loaded into the JVM image.  It
    // provides an efficient and safe way to determine whether
    // anything should be going to the native library.
    //
    private static boolean libraryLoaded = false;
    
    /**
     * Raised by this class itself when the native library is not loaded, through
     * generateLocalFMSException, which does not ask the native side for a message.
     */
    private static final int FILECACHEPROXY_COULD_NOT_LOAD_JNI_LIBRARY = -7000;
    private static final int FCCERR_NOT_EXECUTED = -3010;
    /**
     * Argument-check code thrown by RegisterTickets and UnRegisterTickets for a null or empty
     * array; its message still comes from generateFMSException's lookup of the native last error.
     */
    private static final int FCCERR_FMSCP_BAD_ARG = -3002;
    
    private static final String FILECACHEPROXY_COULD_NOT_LOAD_JNI_LIBRARY_TEXT =
         "Could not open FCCJavaClientProxy library.  Make sure FMS_HOME is set properly.";

    /**
     * TEXT1 and TEXT2 go around the library names that were tried, giving a message that names
     * libName, or libName or altLibName, between the parentheses.
     */
    private static final String FILECACHEPROXY_COULD_NOT_LOAD_JNI_LIBRARY_TEXT1 =
        "Could not open FCCJavaClientProxy library (";

    private static final String FILECACHEPROXY_COULD_NOT_LOAD_JNI_LIBRARY_TEXT2 =
        ").  Make sure FMS_HOME is set properly.";

    
    private static final String PROXY_LIB_BASE_NAME = "FCCJavaClientProxy";

    
    // ====================================================================
    //
    // Static initializer: loads the native library, falling back to the
    // backward compatible library name.

    static
    {
        // The platform suffix is appended to the base name; System.loadLibrary then maps that name
        // to the platform's file naming and searches java.library.path.
        String libName = PROXY_LIB_BASE_NAME + FMSLibTag.getLibSuffix();

        try
        {
            System.loadLibrary(libName);
            libraryLoaded = true;
        }
        catch (UnsatisfiedLinkError ule)
        {
            // A null backward-compatible suffix means there is no fallback: rethrowing the first
            // error inside this try sends it to the catch below, so the message names only the
            // first library.
            String altSuffix = FMSLibTag.getBackwardCompatibilitySuffix();
            String altLibName = null;
            try                
            {
                if (altSuffix == null)
                {
                    throw ule;
                }

                altLibName = PROXY_LIB_BASE_NAME + altSuffix;
                System.loadLibrary(altLibName);
                libraryLoaded = true;
            }
            catch (UnsatisfiedLinkError failoverUle)
            {
                // The load failure is only reported, not propagated: the class still initializes
                // with libraryLoaded false, and Init later throws the -7000 code.
                String exceptionString = FILECACHEPROXY_COULD_NOT_LOAD_JNI_LIBRARY_TEXT1 +
                    libName;
                if (altLibName != null)
                {
                    exceptionString += " or " + altLibName;
                }
                exceptionString += FILECACHEPROXY_COULD_NOT_LOAD_JNI_LIBRARY_TEXT2;

                System.out.println(exceptionString);
                if (failoverUle.getStackTrace() != null)
                {
                    failoverUle.printStackTrace();
                }
                System.out.println(ExceptionCauseFinder.describeThrowable
                                  (failoverUle));
            
                // The exception is built and caught here only to print its stack trace; letting it
                // escape would fail class initialization, while catching it keeps the class usable
                // so Init can report the error.
                try
                {
                    throw FileCacheProxy.generateLocalFMSException
                                          (FILECACHEPROXY_COULD_NOT_LOAD_JNI_LIBRARY,
                                           exceptionString);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        } 
    }

    //
    // These are the native methods that aren't wrapped in static methods
    //

    private native int FCCInit();

    private native int FCCTerm();

    private native int FCCSetLocale(String locale);

    private native int FCCGetLastErrorUnicode(String[] lastError);

    /**
     * Batch natives take parallel arrays; the Java callers size every output array, including the
     * per-entry iFails codes, to the input length before the call.
     */
    private native int FCCRegisterTickets(String[] tickets,
                                          String[] ticketUIDs,
                                          int[] iFails);

    private native int FCCUnRegisterTickets(String[] UIDs,
                                            int[] iFails);

    private native int FCCDownloadFilesFromPLMUnicode(String policy, 
                                                      String[] UIDs,
                                       IFileCacheProxyCB cb,
                                       Object clientObject,
                                       String[] localFiles,
                                       int[] iFails);

    private native int FCCDownloadRenderingFiles(String policy,
                            String[] ticketUIDs,
                            IRenderingFileAgent clientAgent,
                            String[] results,
                            int[] iFails);

    private native int FCCDownloadFilesToLocationUnicode(String policy,
                                              String[] UIDs,
                                              IFileCacheProxyCB cb,
                                              Object clientObject,
                                              String directory,
                                              String[] filePaths,
                                              int[] iFails);
    
    private native int FCCUploadFilesToPLMUnicode(String[] UIDs,
                                                  IFileCacheProxyCB cb,
                                                  Object clientObject,
                                                  String[] filePaths,
                                                  String[] volumeIDs,
                                                  int[] iFails);
    
    private native int FCCRollBackFilesUploadedToPLM(String[] UIDs,
                                                     String[] volumeIDs,
                                                     int[] iFails);
    
    private native int FCCClearCache();

    
    
    //
    // Reports the capabilities of this proxy.
    //

    public static boolean IsFCCEnabled()
    {
        // Returns true even when the native library failed to load; that case shows up only when
        // Init is called.
        return true;
    }

   
    // ====================================================================
    //
    // Define all of the methods normally available from the FCCProxy
    // interface so that they may be used directly.
    //
    
    
    public void Init()
        throws FMSException
    {
        // Without the library, no native call is attempted and a local -7000 exception is thrown
        // instead.
        if (libraryLoaded)
        {
            synchronized (retainCountSync)
            {
                // FCCInit runs under the lock on every call, so each successful Init adds one to
                // the shared count, even a repeated Init on the same instance.
                int result = FCCInit();
                if (result == 0)
                {
                    retainCount++;
                    initSuccess = true;
                }
                else
                {
                    throw generateFMSException(result);
                }
            }
        }
        else
        {
            throw generateLocalFMSException(FILECACHEPROXY_COULD_NOT_LOAD_JNI_LIBRARY,
                                            FILECACHEPROXY_COULD_NOT_LOAD_JNI_LIBRARY_TEXT);
        }

    }

    
    public void Term()
        throws FMSException
    {
        synchronized (retainCountSync)
        {
            int retainCountVal = retainCount.intValue();
            
            // Only act if this instance was initialized and we have a
            // non-zero retainCount. This check protects against an
            // instance being cleaned up after FCCTerm has already been
            // called.
            
            if (initSuccess && retainCountVal > 0)
            {
                // Only the holder of the last reference calls FCCTerm. If that call fails, the
                // exception leaves before the decrement, so the count stays at 1 and Term can be
                // retried. Example: with two instances initialized the count is 2; the first Term
                // only drops it to 1, and the second calls FCCTerm and drops it to 0.
                if (retainCountVal == 1)
                {
                    int result = FCCTerm();
                    if (result != 0)
                    {
                        throw generateFMSException(result);
                    }
                    else
                    {
                        initSuccess = false;
                    }
                }
                retainCount--;
                initSuccess = false;
            }
        } 
    }

    
    public void SetLocale(String locale)
        throws FMSException
    {
        int result = FCCSetLocale(locale);
        if (result != 0)
        {
            throw generateFMSException(result);
        }
    }
    
    
    public String GetLastError()
        throws FMSException
    {
        // A one-element array acts as an out parameter for the native call to fill.
        String[] lastErrorArray = {null};
        int result = FCCGetLastErrorUnicode(lastErrorArray);

        // A generated message is used only when the text is missing and the call failed; with a
        // zero result, a null or empty text is returned as it is, and generateFMSException then
        // replaces it.
        if ((lastErrorArray[0] == null
             || lastErrorArray[0].length() == 0))
        {
            if(result != 0)
            {
                return "FCC returned error code " + result
                    + " obtaining last error string.";
            }
        }
        return lastErrorArray[0];
    }

    public String[] RegisterTickets(String[] tickets)
        throws FMSException
    {
        if (tickets == null || tickets.length < 1)
        {
            throw generateFMSException(FCCERR_FMSCP_BAD_ARG);
        }

        // Output arrays match the input length; on a nonzero result, the per-entry codes in iFails
        // decide which code is reported.
        String[] ticketUIDs = new String[tickets.length];
        int [] iFails = new int[tickets.length];
        
        int result = FCCRegisterTickets(tickets, ticketUIDs, iFails);
        
        if (result != 0)
        {
            throw generateFMSException(result, iFails);
        }

        return ticketUIDs;
    }

    public String RegisterTicket(String ticket)
        throws FMSException
    {
        String[] tickets = new String[1];
        tickets[0] = ticket;
        // Calls the batch form with a one-element array and returns its single UID.
        String[] ticketUIDs = RegisterTickets(tickets);
        if (ticketUIDs != null
                && ticketUIDs.length > 0)
        {
            return ticketUIDs[0];
        }
        else
        {
            throw generateFMSException(FCCERR_FMSCP_BAD_ARG);
        }        
    }
    
    public void UnRegisterTicket(String UID)
        throws FMSException
    {
        String[] uids = new String[1];

        uids[0] = UID;
        // A null UID is passed on inside the array, so the null-array check in UnRegisterTickets
        // does not reject it.
        UnRegisterTickets(uids);
    }
    
    public void UnRegisterTickets(String[] UIDs)
        throws FMSException
    {
        if (UIDs == null || UIDs.length < 1)
        {
            throw generateFMSException(FCCERR_FMSCP_BAD_ARG);
        }

        int[] iFails = new int[UIDs.length];

        
        int result = FCCUnRegisterTickets(UIDs, iFails);
        if (result != 0)
        {
            throw generateFMSException(result, iFails);
        }
    }
    
    public void DownloadFileToLocation(String policy, 
                                 IFileCacheProxyCB cb,
                                 Object clientObject,
                                 String UID,
                                 String directory,
                                 String filePathName)
        throws  FMSException
    {
        String[] uids = new String[1];
        String[] filePaths = new String[1];

        uids[0] = UID;
        filePaths[0] = filePathName;
        DownloadFilesToLocation(policy, cb, clientObject, uids, directory, filePaths);
    }

    public void DownloadFilesToLocation(String policy, 
                                 IFileCacheProxyCB cb,
                                 Object clientObject,
                                 String[] UIDs,
                                 String directory,
                                 String[] filePaths)
        throws  FMSException
        
    {
        int numUIDs = UIDs.length;
        int[] iFails = new int[numUIDs];
        String dirPath = directory;

        // Example on Windows: C:/cache/out becomes C:\cache\out; on other platforms the directory
        // is passed unchanged.
        if (File.separatorChar == '\\')
        {
            // On Windows, the FMS client APIs need pathnames with '\'
            // characters, so convert any '/' into a '\'.
            
            dirPath = dirPath.replace('/', File.separatorChar);
        }

        // filePaths is passed through as given; only the directory is converted.
        int result = FCCDownloadFilesToLocationUnicode(policy, UIDs,
                                                       cb, clientObject,
                                                       dirPath,
                                                       filePaths,
                                                       iFails);

        if (result != 0)
        {
            throw generateFMSException(result, iFails);
        }
    }
    
    public String DownloadFileFromPLM(String policy, 
                                 IFileCacheProxyCB cb,
                                 Object clientObject,
                                 String UID)
        throws  FMSException
    {
        String[] uids = new String[1];

        uids[0] = UID;
        String[] localFiles = DownloadFilesFromPLM(policy, cb, clientObject, uids);
        // Returns the local path of the single file, taken from the first slot of the batch
        // result.
        return localFiles[0];
    }
    
    public String[] DownloadFilesFromPLM(String policy, 
                                 IFileCacheProxyCB cb,
                                 Object clientObject,
                                 String[] UIDs)
        throws  FMSException
    {
        int numUIDs = UIDs.length;
        // localFileArray is given to the native call as the output for one local path per UID, and
        // it is returned as it is on success.
        String[] localFileArray = new String[numUIDs];
        int[] iFails = new int[numUIDs];

        int result = FCCDownloadFilesFromPLMUnicode(policy,
                                                    UIDs, cb,
                                                    clientObject,
                                                    localFileArray,
                                                    iFails);
        
        if (result != 0)
        {
            throw generateFMSException(result, iFails);
        }

        return localFileArray;
    }

    public void getRenderingFiles(String policy,
            IRenderingFileHandler handler,
            Object clientObject, String[] tickets,
            String[] results,
            int[] iFails)
    throws FMSException
    {
        int result = 0;
        int numUIDs = 0;
        
        // numUIDs stays 0 if any of the three arrays is null, so the short-circuit check below
        // throws before results or iFails is dereferenced.
        if (tickets != null
                && results != null
                && iFails != null)
        {
            numUIDs = tickets.length;
        }

        // results and iFails may be longer than tickets; only the first numUIDs slots are used.
        if (numUIDs < 1
                || results.length < numUIDs
                || iFails.length < numUIDs)
        {
            throw new FMSException(ERROR_ID_ERR_FMSCP_BAD_ARG, 
                                   ERROR_STRING_ERR_FMSCP_BAD_ARG);
        }
        
        // Set the default result for every entry to FCCERR_NOT_EXECUTED.
        //
        for (int i = 0; i < numUIDs; i++)
        {
            // Because of this prefill, any entry the native call never updates reads as not
            // executed rather than as leftover caller data.
            results[i] = ERROR_STRING_FMSCP_NOT_EXECUTED;
            iFails[i] = ERROR_ID_FMSCP_NOT_EXECUTED;
        }
        
        // Registration happens before the try, so if it throws there are no UIDs to release and
        // the finally block is not reached.
        String[] UIDs = RegisterTickets(tickets);

        try
        {
            // If there is an exception loading the library, the
            // following call will fail.
                
            RenderingFileAgent clientAgent = new RenderingFileAgent(handler, clientObject);

            // Only a negative result throws; a positive result returns normally and leaves the
            // per-entry outcomes in results and iFails.
            result = FCCDownloadRenderingFiles(policy, UIDs, clientAgent, results, iFails);

            if (result < 0)
            {
                throw generateFMSException(result);
            }
        }
        finally
        {
            // Always release the registered tickets.

            UnRegisterTickets(UIDs);
        }
    }
    
    
    public void getRenderingFilesAsync(String policy,
            IRenderingFileHandler handler, Object clientObject, String[] tickets)
    throws FMSException
    {
        // Start an independent thread to handle the asynchronous calls
        AsynchRenderingDownloader downloader =
            new AsynchRenderingDownloader(policy, handler, clientObject, tickets);
        // The call returns at once; outcomes reach the caller only through handler callbacks, and
        // download errors are printed by the worker thread.
        Thread downloaderThread = new Thread(downloader);
        downloaderThread.start();
    }



    // ====================================================================
    //
    // Define all of the methods required for sites to use the FCC client
    // cache.
    //
    
    public String UploadFileToPLM(String UID, IFileCacheProxyCB cb,
            Object clientObject, String filePath)
        throws FMSException
    {
        String[] uids = new String[1];
        String[] filePaths = new String[1];
        String volumeID = null;
        String[] volumeIDs = null;

        uids[0] = UID;
        filePaths[0] = filePath;
        volumeIDs = UploadFilesToPLM(uids, cb, clientObject, filePaths);
        // Returns null, rather than throwing, when no volume ID came back.
        if (volumeIDs != null && volumeIDs.length > 0)
        {
            volumeID = volumeIDs[0];
        }
        return volumeID; 
    }
    
    public String[] UploadFilesToPLM(String[] UIDs, IFileCacheProxyCB cb,
                          Object clientObject, String[] filePaths)
        throws FMSException
    {
        int numUIDs = UIDs.length;
        int[] iFails  = new int[numUIDs];
        String[] volumeIDs = new String[numUIDs];

        int result = FCCUploadFilesToPLMUnicode(UIDs, cb, clientObject,
                                                filePaths, volumeIDs, iFails);


        if (result != 0)
        {
            throw generateFMSException(result, iFails);
        }
        return volumeIDs;
    }

    public void RollBackFileUploadedToPLM(String UID, String volumeID)
        throws FMSException
    {
        String[] uids = new String[1];
        String[] volumeIDs = null;
        
        uids[0] = UID;
        if (volumeID != null)
        {
            // A null volumeID gives the native call a null volumeIDs array, not an array holding
            // null.
            volumeIDs = new String[1];
            volumeIDs[0] = volumeID;
        }
        RollBackFilesUploadedToPLM(uids, volumeIDs);
    }

    public void RollBackFilesUploadedToPLM(String[] UIDs,
                                           String[] volumeIDs)
        throws FMSException
    {
        int numUIDs = UIDs.length;
        int[] iFails = new int[numUIDs];

        int result = FCCRollBackFilesUploadedToPLM(UIDs, volumeIDs, iFails);

        // A positive overall result is replaced by the first nonzero per-entry code, scanning from
        // index 0, unlike the array form of generateFMSException, which scans from the end.
        // Example: result 1 with iFails {0, -7, -9} throws -7; if every entry is 0, the positive
        // result itself is thrown.
        if (result > 0)
        {
            for (int i = 0; i < iFails.length; i++)
            {
                if (iFails[i] != 0)
                {
                    result = iFails[i];
                    break;
                }
            }
        }

        if ( result != 0)
        {
            throw generateFMSException(result);
        }
    }


    /**
     * Asks the FCC to clear its cache; a failure is not reported to the caller.
     */
    public void ClearCache(Object id)
    {
        // Checking libraryLoaded keeps this call away from an unloaded native method, which would
        // throw UnsatisfiedLinkError.
        if (libraryLoaded)
        {
            FCCClearCache();
        }
    }
    

    /**
     * Static so the static initializer can use it; unlike generateFMSException, it does not ask
     * the native library for a message.
     */
    private static FMSException generateLocalFMSException(int errorCode, String errorMsg)
    {
        return new FMSException(errorCode, errorMsg);
    }

    /**
     * For a positive overall code, the per-entry codes are scanned from the last entry back, and
     * the first one that is neither 0 nor the not-executed marker is reported; zero or negative
     * overall codes are reported unchanged. Example: result 1 with {0, -5, -3010} reports -5. If
     * no entry qualifies, the loop ends holding the code of entry 0.
     */
    private FMSException generateFMSException(int errorCode, int[] errorCodeArray)
    {
        int realErrorCode = errorCode;
        if (errorCode > 0 && errorCodeArray != null)
        {
            for (int i = errorCodeArray.length-1; i >= 0; i--)
            {
                realErrorCode = errorCodeArray[i];
                if (realErrorCode != 0
                        && realErrorCode != ERROR_ID_FMSCP_NOT_EXECUTED)
                {
                    break;
                }
            }
        }
        return generateFMSException(realErrorCode);
    }

    /**
     * The message is the native last-error text; if that is unavailable or empty, a generic text
     * carrying the code is used instead.
     */
    private FMSException generateFMSException(int errorCode)
    {
        String errorMsg = null;
        try
        {
            errorMsg = GetLastError();
        }
        catch(FMSException le)
        {
            errorMsg = null;
        }
        if (errorMsg == null || errorMsg.length() == 0)
        {
            errorMsg =  "Received FMS exception.  Error code: " + errorCode;
        }
        return new FMSException(errorCode, errorMsg);
    }
    
    /**
     * Wraps the caller's handler and marks each index in the shared gotCallback array before
     * forwarding, so AsynchRenderingDownloader can tell which indexes were never reported.
     */
    private static final class IndexTrackingRenderHandler
    implements IRenderingFileHandler
    {
        private IRenderingFileHandler handler;
        private boolean[] gotCallback;
        
        private IndexTrackingRenderHandler(IRenderingFileHandler handler,
                boolean[] gotCallback)
        {
            this.handler = handler;
            this.gotCallback = gotCallback;
        }

        public int renderFileAvailable(int index, Object clientObject,
                String renderFilePath)
        {
            gotCallback[index] = true;
            return handler.renderFileAvailable(index, clientObject,
                    renderFilePath);
        }

        public int renderFileFailure(int index, Object clientObject,
                FMSException exception)
        {
            gotCallback[index] = true;
            return handler.renderFileFailure(index, clientObject, exception);
        }
    }
    
    
    /**
     * Not static, because run calls the enclosing instance's getRenderingFiles.
     */
    private final class AsynchRenderingDownloader
    implements Runnable
    {
        
        private String policy;
        private IRenderingFileHandler handler;
        private Object clientObject;
        private String[] tickets;
        
        private AsynchRenderingDownloader()
        {
            throw new UnsupportedOperationException
            ("Cannot construct an AsynchRenderingDownloader without the required parameters.");
        }

        private AsynchRenderingDownloader(String policy,
                IRenderingFileHandler handler,
                Object clientObject, String[] tickets)
        {
            this.policy = policy;
            this.handler = handler;
            this.clientObject = clientObject;
            this.tickets = tickets;
        }

        public void run() 
        {
            int numUIDs = tickets.length;
            
            String[] results = new String[numUIDs];
            int[] iFails = new int[numUIDs];
            // gotCallback is shared with the tracking handler and read in the finally block.
            boolean[] gotCallback = new boolean[tickets.length];
            
            try 
            {
                if (handler != null)
                {
                    // The handler field is replaced by the tracking wrapper, so the failure
                    // callbacks in the finally block also go through it.
                    handler = new IndexTrackingRenderHandler(handler, gotCallback);
                }

                getRenderingFiles(policy, handler, clientObject, tickets,
                        results, iFails);
            } 
            catch (Throwable t) 
            {
                t.printStackTrace();
                // The finally block still runs before this return, so missing callbacks are sent
                // even after a failure.
                return;
            }
            finally
            {
                if (handler != null)
                {
                    // Make sure that the caller gets a callback for each thumbnail.
                    
                    FMSException noCallbackException =
                        new FMSException(ERROR_ID_FMSCP_NOT_EXECUTED, 
                                         ERROR_STRING_FMSCP_NOT_EXECUTED);
                    
                    for (int i = 0; i < gotCallback.length; i++)
                    {
                        if (!gotCallback[i])
                        {
                            // Handler errors are ignored here so that one failing callback does
                            // not stop the remaining indexes from being notified.
                            try
                            {
                                handler.renderFileFailure(i,
                                                          clientObject,
                                                          noCallbackException);
                            }
                            catch (Throwable t2)
                            {
                            }
                        }
                    }
                }
            }
        }
    }
}
