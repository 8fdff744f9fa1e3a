package com.teamcenter.fms.clientcache.proxy;

import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.FMSLibTag;

import java.io.File;
import java.nio.charset.Charset;

/** Proxy class for client cache functionality in the Java and .Net file access client libraries.
 *  FileCacheProxy uses native methods to communicate with the local file cache in the Java and .Net file
 *  access client libraries.
 */


public class FileCacheProxy
{
    /** Error id for bad path argument. */
    private static final int ERROR_ID_PATH_CHARSET      = -1252; // error id for bad path argument.
    
    /** A String representing the native charset. */
   private static final String NATIVE_CHARSET = Charset.defaultCharset().displayName();

    /** Error id for an operation that was not executed. */
   public static final int ERROR_ID_FMSCP_NOT_EXECUTED = -3010;

    /** The ASCII error message string corresponding to ERROR_ID_FMSCP_NOT_EXECUTED. */
    private static final String ERROR_STRING_FMSCP_NOT_EXECUTED = "ERR_FMSCP_NOT_EXECUTED";

     /** Error id used when the FCCJavaClientProxy methods
     *   are called with bad arguments.
      */
   public static final int ERROR_ID_ERR_FMSCP_BAD_ARG = -3010;

    /** The ASCII error message string corresponding to ERROR_ID_ERR_FMSCP_BAD_ARG. */
    private static final String ERROR_STRING_ERR_FMSCP_BAD_ARG = "ERR_FMSCP_BAD_ARG";
    
  /** Number of successful Init calls not yet matched by Term */
    
   private static Integer retainCount = 0;
   private static Object retainCountSync = new Object();
   private boolean initSuccess = false;
    
    /** Whether the FileCacheClient JNI library was loaded */
    private static boolean libraryLoaded = false;

   /** Error number for library load failure */
    private static final int FILECACHEPROXY_COULD_NOT_LOAD_JNI_LIBRARY = -7000;

    /** Error numbers for native calls from FCC */
    private static final int FCCERR_NOT_EXECUTED = -3010;
    private static final int FCCERR_FMSCP_BAD_ARG = -3002;

   private static final String FILECACHEPROXY_COULD_NOT_LOAD_JNI_LIBRARY_TEXT =
           "Could not open FCCJavaClientProxy library.  Make sure FMS_HOME is set properly.";

    private static final String FILECACHEPROXY_COULD_NOT_LOAD_JNI_LIBRARY_TEXT1 =
            "Could not open FCCJavaClientProxy library (";
    private static final String FILECACHEPROXY_COULD_NOT_LOAD_JNI_LIBRARY_TEXT2 =
            ").  Make sure FMS_HOME is set properly.";

    private static final String PROXY_LIB_BASE_NAME = "FCCJavaClientProxy";

    static {
        String libName = PROXY_LIB_BASE_NAME + FMSLibTag.getLibSuffix();

        try {
            // The platform-specific suffix is tried first. If that library is missing, the
            // backward-compatibility name is tried next.
            System.loadLibrary(libName);
            libraryLoaded = true;
        }
        catch (UnsatisfiedLinkError ule )
        {             
            String altSuffix = FMSLibTag.getBackwardCompatibilitySuffix();
            String altLibName = null;
            try
            {
                // With no alternative suffix, the original error is rethrown so it reaches the
                // failover handler below, and the message names only the first library.
                if ( altSuffix == null)
                    throw ule;
                altLibName = PROXY_LIB_BASE_NAME + altSuffix;
                System.loadLibrary(altLibName);
                libraryLoaded = true;
            }
            catch (UnsatisfiedLinkError failoverUle)
            {
                String exceptionString =
                        FILECACHEPROXY_COULD_NOT_LOAD_JNI_LIBRARY_TEXT1 + libName;

                if (altLibName != null) {
                    exceptionString += " or " + altLibName;
                }

                exceptionString += FILECACHEPROXY_COULD_NOT_LOAD_JNI_LIBRARY_TEXT2;

                System.out.println(exceptionString );
                if (failoverUle.getStackTrace() != null) {
                    failoverUle.printStackTrace();
                }
                System.out.println (ExceptionCauseFinder.describeThrowable(failoverUle));
                // Build the exception and log its stack trace.
                try
                {
                    // Load failure is not fatal at class load. The exception is only built and
                    // logged here, and libraryLoaded stays false so Init reports the failure
                    // later.
                    throw generateLocalFMSException(FILECACHEPROXY_COULD_NOT_LOAD_JNI_LIBRARY, exceptionString);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
    
    //-------------------------------------------------------------------------
    // Native Methods Prototype Declarations
    //-------------------------------------------------------------------------
   private native int FCCInit();
   private native int FCCTerm ();  
    private native int FCCSetLocale(String locale);
    private native int FCCGetLastErrorUnicode(String[] lastError);
    private native int FCCRegisterTickets(String[] tickets,String[] ticketUIDs, int[] iFails);
    private native int FCCUnRegisterTickets(String[] UIDs, int[] iFails);
    private native int FCCDownloadFilesFromPLMUnicode(String policy, String[] UIDs,IFileCacheProxyCB callBack, Object user, String[] localFileArray,int[] iFails);
   private native int FCCDownloadRenderingFiles(String policy,  // Policy to be used.
                                                String[] UIDs,  // Array of File UIDs.
                                                IRenderingFileAgent user,  // Call back functions.
                                                String[] results, // Results
                                                int[] iFails);  // Returned status values.

    private native int FCCDownloadFilesToLocationUnicode(String policy, String[] UIDs,IFileCacheProxyCB callBack,Object user,String directory,String[] filePathNames,int[] iFails);
    
    private native int FCCUploadFilesToPLMUnicode(String[] UIDs,IFileCacheProxyCB callBack, Object user, 
						  String[] filePathNames, String[] volumeUIDs,int[] iFails );
    
    private native int FCCRollBackFilesUploadedToPLM(String[] UIDs, String[] volumeUIDs, int[] iFails);

   //--------------------------------------------------------------------------
   // Public Methods
   //------------------------------------------------------------------------
   
   /**
    * Method to check if FMS Client Cache is enabled.
    * Always returns true.
    */
   public static boolean IsFCCEnabled()
   {
	   return true;
   }

    /**
    *
    * FCCJavaClientProxy Init.
    *
    */
   public void Init()throws FMSException
   {
      // FileCacheProxy cannot be initialized if the JNI library wasn't found.
      if (libraryLoaded == false)
      {
          throw generateLocalFMSException(FILECACHEPROXY_COULD_NOT_LOAD_JNI_LIBRARY,
                                          FILECACHEPROXY_COULD_NOT_LOAD_JNI_LIBRARY_TEXT);
      }

      synchronized(retainCountSync)
      {
         int result = FCCInit();
         if (result != 0)
         {
            throw generateFMSException(result);
         }
         // The count rises only after native init succeeds, so a failed Init leaves no reference
         // for Term to release.
         retainCount = Integer.valueOf(retainCount.intValue() + 1);
	 initSuccess = true;
      }
   }
        
    /**
    *
    * FCCJavaClientProxy Term.
    *
    */
   public void Term ()throws FMSException
   {
      synchronized(retainCountSync)
      {
	 // initSuccess is per instance while retainCount is shared. Only the release that brings the
	 // count from 1 to 0 calls native term. If FCCTerm fails, the count is not decremented.
	 int retainCountVal = retainCount.intValue();

	 // initSuccess is needed to make this method safe to call after a failed Init.
	 if (initSuccess && retainCountVal > 0){
	    if (retainCountVal == 1)
	    {
	       int result = FCCTerm();
	       if (result != 0)
	       {
		  throw generateFMSException(result);
	       }
	       initSuccess = false;
	    }
	    retainCount = Integer.valueOf(retainCountVal - 1);
	    initSuccess = false;
	 }
      }
   }
   /**
    * Set the current locale used to generate error messages.
    *  
    * @param   locale  The locale in string format, such as "en", "de" or "fr".
    */
   public void SetLocale(String locale) throws FMSException
   {
      int result;
      result = FCCSetLocale(locale);
      if (result != 0)
      {
	 throw generateFMSException(result);
      }
   }
   /*
    *
    * FCCJavaClientProxy GetLastError.
    *
    */
   public String GetLastError ()throws FMSException
   {
      String[] lastErrorArray = new String[1];
      
      lastErrorArray[0] = null;
      int result = FCCGetLastErrorUnicode(lastErrorArray);
      // When the native call fails and yields no text, a synthesized message containing the code
      // is returned instead of null.
      if ((lastErrorArray[0] == null || lastErrorArray[0].length() == 0) && result != 0)
      {
         lastErrorArray [0] = "FCC returned error code " + result + " obtaining last error string.";
      }

      return  (lastErrorArray[0]);
   }

   public String[] RegisterTickets(String[] tickets)throws FMSException
   {
      if(tickets==null || tickets.length < 1)
	 throw generateFMSException(FCCERR_FMSCP_BAD_ARG);
      int[] iFails = new int[tickets.length];
      String[] ticketUIDs = new String[tickets.length];
      int result = FCCRegisterTickets(tickets, ticketUIDs, iFails);
      if (result != 0)
      {
	 throw generateFMSException(result,iFails);
	 
      }
      return ticketUIDs;
   }

   public String RegisterTicket(String ticket)throws FMSException  
   {
      String[] UIDs;
      String[] tickets = new String[1];
      tickets[0] = ticket;
      UIDs = RegisterTickets(tickets);
      // Empty results are turned into an exception so that index 0 below always exists.
      if(UIDs==null||UIDs.length<=0){
	 throw generateFMSException(FCCERR_FMSCP_BAD_ARG);     
      }
      return (UIDs[0]);
   }
   
   public void UnRegisterTicket(String UID)throws FMSException  
   {
      String[] UIDs = new String[1];
      UIDs[0] = UID;
      UnRegisterTickets(UIDs);
   }
   
   public void UnRegisterTickets(String[] UIDs)throws FMSException  
   {
      if(UIDs==null || UIDs.length < 1){
	  throw generateFMSException(FCCERR_FMSCP_BAD_ARG);      
      }
      int[] iFails = new int[UIDs.length];
      int result = FCCUnRegisterTickets( UIDs,iFails);
      if (result != 0)
      {
          throw generateFMSException(result,iFails);
      }
   }
   
   public void DownloadFileToLocation(
      String policy,  // Policy to be used
      IFileCacheProxyCB user,  // Call back operations.
      Object clientData, // Custom object
      String  UID,  // File UID 
      String directory, // directory where file is placed.
      String filePathName // downloaded file path Name.
   )throws FMSException  
   {
      String[] UIDs = new String[1];
      UIDs[0] = UID;
      String[] filePathName1 = new String[1];
      filePathName1[0] = filePathName;
      DownloadFilesToLocation(policy,user,clientData, UIDs, directory, filePathName1);
   }        

   public void DownloadFilesToLocation(
      String policy, // Policy to be used
      IFileCacheProxyCB user,  // Call back operations.
      Object clientData,       // Custom object
      String[]  UIDs,          // File UID Array
      String  directory,       // directory where file is placed.
      String[] filePathNames   // downloaded file path Names.
   )throws FMSException  
   {
      int numUIDs = UIDs.length;
      
      int[] iFails = new int[numUIDs];
      
      String directoryParam = directory;

      // Forward slashes are converted only on platforms whose separator is a backslash, so Windows
      // native code receives separators in its own form.
      if (File.separatorChar == '\\')
      {
          directoryParam = directoryParam.replace('/', File.separatorChar);
      }

      int result = FCCDownloadFilesToLocationUnicode(policy,UIDs, user, clientData, directoryParam, filePathNames, iFails);
      if (result != 0)
      {
	 throw generateFMSException(result, iFails);
      }
   }

   public String DownloadFileFromPLM(
      String policy, // Policy to be used
      IFileCacheProxyCB user,  // Call back operations.
      Object clientData,       // Custom object
      String  UID  // File UID
   )throws FMSException
   {
      String[] UIDs = new String[1];
      UIDs[0] = UID;
      String[] localFiles;
      
      localFiles = DownloadFilesFromPLM(policy,user,clientData,UIDs);
      
      return  (localFiles[0]);
   }        
    public String[] DownloadFilesFromPLM(
						String policy,                 // Policy to be used
						IFileCacheProxyCB callBack,    // Call back operations.
						Object user_object,            // Custom object
						String[] UIDs                  // File UID array
					       )throws FMSException
   {
      
      int numUIDs = UIDs.length;
      
      String[] localFileArray = new String[numUIDs];
      
      int[] iFails = new int[numUIDs];
      
      int result = FCCDownloadFilesFromPLMUnicode( policy,
						   UIDs,
						   callBack,
						   user_object,
						   localFileArray,
						   iFails);
      
      if (result != 0)
      {
	 throw generateFMSException(result,iFails);
      }
      
      return localFileArray;
   }

   /**
    * Synchronous operation to retrieve rendering files from server based upon FMS tickets.
    * 
    * @param policy -
    *            Policy to be used
    * @param handler -
    *            Custom object that will handle download for each file.
    * @param clientContext -
    *            Callback routine will be called with this object.
    * @param tickets - Array of Tickets
    * @param results - Array of results
    * @param iFails - Status values
    */
   
   public void getRenderingFiles(String policy, IRenderingFileHandler handler, Object clientContext, String [] tickets,
		   				         String[] results, int[] iFails) throws FMSException
   {
      int result = 0;
      int numUIDs = 0;

      if ((tickets == null ) || (results == null) || (iFails == null))
      {
    	  throw new FMSException(ERROR_ID_ERR_FMSCP_BAD_ARG, ERROR_STRING_ERR_FMSCP_BAD_ARG);
      }
      else if((  (numUIDs = tickets.length) <  1) || (results.length < numUIDs) || (iFails.length < numUIDs) )
      {
    	  throw new FMSException(ERROR_ID_ERR_FMSCP_BAD_ARG, ERROR_STRING_ERR_FMSCP_BAD_ARG);
      }
      else      
      {
    	  // Initialize defaults 
          for (int i=0; i < numUIDs; ++i)
          {    
        	  // Every slot is preset to not-executed before any native work, so entries the native
        	  // call never reaches still read as failures.
        	  results[i] = ERROR_STRING_FMSCP_NOT_EXECUTED;
        	  iFails [i] = ERROR_ID_FMSCP_NOT_EXECUTED;
          }

          String [] UIDs;
          // Tickets are registered for the duration of this call only, and the finally block
          // unregisters them even when the download throws.
          UIDs = this.RegisterTickets(tickets);
          try
          {
	          RenderingFileAgent clientAgent = new RenderingFileAgent(handler, clientContext);
	          result = FCCDownloadRenderingFiles(policy, UIDs, clientAgent, results, iFails);
	          // Only negative results are thrown. A positive result is treated as per-file status
	          // and left to iFails and results.
	          if(result < 0)
	        	  throw generateFMSException(result);
          }
          finally
          {
        	  this.UnRegisterTickets(UIDs);
          }
      }
   }

    /**
     * Asynchronous operation to retrieve the rendering files from server based upon fms tickets.
     * This method will kickoff a separate thread to do the downloads and control will return
     * before files are actually downloaded.
     *
     * @param policy -
     *            Policy to be used.
     * @param handler -
     *            Custom object that will handle download for each file.
     * @param clientContext -
     *            Callback routine will be called with this object.
     * @param tickets - Array of Tickets
     */

    public void getRenderingFilesAsync(String policy, IRenderingFileHandler handler, Object clientContext,
    String[] tickets) throws FMSException {
        // Exceptions in the background thread are only printed. The handler learns of unreported
        // files through renderFileFailure calls.
        AsynchRenderingDownloader downloader = new AsynchRenderingDownloader(policy, handler, clientContext, tickets);
        Thread downloaderThread = new Thread(downloader);
        downloaderThread.start();
    }

   public String UploadFileToPLM(String UID,          // UID of the file being uploaded
                                 IFileCacheProxyCB usersFunctions, // user's callback functions
                                 Object clientData,   // Data used by callback functions.
                                 String filePathName )throws FMSException // path of file to be uploaded..
   {
      String[] UIDs = new String[1];
      String[] filePathNames = new String[1];
      String volumeID = null;
      String[] volumeIDs = null;
      
      UIDs[0] = UID;
      filePathNames[0] = filePathName;
      volumeIDs = UploadFilesToPLM (UIDs, usersFunctions,clientData,filePathNames);
      
      // Returns null when no volume ID comes back, rather than throwing an exception.
      if (volumeIDs != null && volumeIDs.length > 0)
          volumeID = volumeIDs[0];

      return (volumeID);
   }
   
   public String[] UploadFilesToPLM (String[] UIDs,         // UIDs of the files being uploaded
				     IFileCacheProxyCB usersFunctions, // user's callback functions
				     Object clientData,    // Data used by callback functions.
				     String[] filePathNames)// array of file paths to be uploaded.
   throws FMSException 
   {
      int numUIDs = UIDs.length;
      int [] iFails = new int[numUIDs];
      String[] volumeIDs = new String[numUIDs];
	
      int result = FCCUploadFilesToPLMUnicode (UIDs,
					       usersFunctions,
					       clientData,
					       filePathNames,
					       volumeIDs,
					       iFails);
      
      if (result != 0)
      {
	 throw generateFMSException(result,iFails);
      }
      return (volumeIDs);
   }
    
   public void RollBackFileUploadedToPLM(String UID, // UID of the uploaded file. 
                                          String volumeID )throws FMSException// volumeID returned from the upload operation.      
   {
      String[] UIDs = new String[1];
      String[] volumeIDs = null;
      
      UIDs[0] = UID;
      
      // A null volume ID is passed as a null array, not as an array holding null.
      if (volumeID != null)
      {
          volumeIDs = new String[1];
          volumeIDs[0] = volumeID;
      }
      
      RollBackFilesUploadedToPLM (UIDs, volumeIDs);
   }
   
   public void RollBackFilesUploadedToPLM(String[] UIDs, // array of UIDs of the uploaded files being rolled back.
                                       String[] volumeIDs)  // array of volumeIDs obtained from the upload operation.
               throws FMSException           
   {
      int numUIDs = UIDs.length;
      
      int [] iFails = new int[numUIDs];
      
      int result = FCCRollBackFilesUploadedToPLM(UIDs, volumeIDs, iFails);
      
      // If the function return value is positive, report the first non-zero iFails value instead, if any.
      if (result > 0)
      {
          // A positive overall result is replaced by the first non-zero per-file code, scanning
          // from the start. This is the opposite order from generateFMSException(int, int[]).
          for (int i = 0; i < iFails.length; ++i)
          {
              if (iFails[i] != 0)
              {
                  result = iFails[i];
                  break;
              }
          }
      }
        
      if (result != 0)
        throw generateFMSException(result);
   }

   public void ClearCache(Object clientData)
   {
      // Intentionally does nothing.
   }
   
   //--------------------------------------------------------------------------
   // Private Methods
   //--------------------------------------------------------------------------
   private static FMSException generateLocalFMSException(int errorCode, String errorMsg)
   {
       return new FMSException(errorCode, errorMsg);
   }

   private FMSException generateFMSException(int value,int[] iFails)
   {
      // For positive results, the scan runs from the end and picks the last per-file code that is
      // neither zero nor not-executed. If none is found, the code at index 0 is used, which may be
      // 0.
      if(value>0 && iFails!=null){
          for (int i = iFails.length-1; i >= 0; --i){
              value = iFails[i];
              if(value != 0 && value != FCCERR_NOT_EXECUTED)
                  break; // Use latest non-zero error value
          }
      }
      return generateFMSException(value);
   }
   
   private FMSException generateFMSException(int value)
   {
   
      String errMessage;
      try
      {
          // Retrieving the message makes another native call. If that fails, a generic message
          // that includes the code is used instead.
          errMessage = GetLastError();
      }
      catch( FMSException le)
      {
          errMessage = null;
      }
      if((errMessage==null)||(errMessage.length()==0))
      {
          errMessage = "Received FMS exception.  Error code: " + value;
      }
      
      return new FMSException(value, errMessage);
      
   }

    private final class AsynchRenderingDownloader implements Runnable
    {
        private String policy;
        private IRenderingFileHandler handler;

        private Object clientObject;
        private String[] tickets;

        private AsynchRenderingDownloader()
        {
            // Disable no-arg constructor - cannot construct without required params
            throw new java.lang.UnsupportedOperationException(
                    "Cannot construct an AsynchRenderingDownloader without the required parameters.");
        }

        private AsynchRenderingDownloader(String policy, IRenderingFileHandler handler,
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
            final int numThumbs = tickets.length;
            // One flag per ticket index, set by IndexTrackingRenderHandler. Whatever stays false
            // after the download gets a not-executed failure callback.
            boolean [] gotCallback = new boolean [numThumbs];
            try
            {
                if (handler != null)
                    handler = new IndexTrackingRenderHandler(handler, gotCallback);
                getRenderingFiles(policy, handler, clientObject, tickets, results, iFails);
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
            finally
            {
                if (handler != null)
                {
                    // Need to make sure we have handled each of the thumbnails.
                    // All thumbnails not acknowledged need to have
                    // the IRenderingFileHandler.renderFileFailure method called on them.
                    FMSException fmse = new FMSException(ERROR_ID_FMSCP_NOT_EXECUTED, ERROR_STRING_FMSCP_NOT_EXECUTED);
                    for (int i = 0; i < numThumbs; ++i)
                    {
                        if (gotCallback[i] == false)
                        {
                            try
                            {
                                // Exceptions are caught per index, so a failing handler cannot
                                // stop the remaining indices from being reported.
                                handler.renderFileFailure(i, clientObject, fmse);
                            }
                            catch(Throwable t)
                            {
                                // Eat any exceptions here, as we want to still handle each thumbnail.
                            }
                        }
                    }
                }
            }
        }

    }

    private static final class IndexTrackingRenderHandler implements IRenderingFileHandler
    {
        private IRenderingFileHandler handler;
        private boolean []gotCallback;

        private IndexTrackingRenderHandler(IRenderingFileHandler handler, boolean [] gotCallback)
        {
            this.handler = handler;
            this.gotCallback = gotCallback;
        }
        public int renderFileAvailable(int index, Object clientData, String filePathName)
        {
            // The index is used directly, so it must lie within the number of tickets, or an
            // ArrayIndexOutOfBoundsException is thrown before the handler is called.
            gotCallback[index] = true;
            return handler.renderFileAvailable(index, clientData, filePathName);
        }
        public int renderFileFailure(int index, Object clientData, FMSException fmse)
        {
            gotCallback[index] = true;
            return handler.renderFileFailure(index, clientData, fmse);
        }
    }

}
