package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.config.FMSEnvVarsManager;
import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.i18n.LocalizableMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCParallelException;
import com.teamcenter.fms.util.authentication.ProxyConfiguration;

import java.io.FileNotFoundException;
import java.util.Locale;

/**
 *  Class FSCClientAgent acts as an interface between the translation layer
 *  (SWIG or JNI) and the core FMS Java Client Cache (FMS JCC). A single
 *  instance of this class should be defined and initialized.
 *
 */

public class FSCClientAgent implements InterfaceFSCWholeFileIOProgress
{

// ******************************************************************************
// ******************************* MEMBER CONSTANTS *****************************
// ******************************************************************************
  /** The agent has not been initialized. **/
  private static final int ERR_FSC_PROXY_NOT_INITIALIZED = -2000;
  /** The method parameters were incorrectly set. **/
  private static final int ERR_FSC_PROXY_BAD_PARAMETER = -2001;
  /** This transfer was not performed (but not because of an error). **/
  private static final int ERR_FSC_PROXY_NOT_PERFORMED = -2002;
  /** Exception thrown on unexpected error. **/
  private static final int ERR_FSC_PROXY_EXCEPTION = -2005;
  /** The requested file does not exist. **/
  public static final int ERR_FSC_PROXY_FILE_NOT_FOUND = -2006;
  /** This transfer was part of a multi-item transfer, and one of the transfers failed. **/
  private static final int ERR_FSC_PROXY_ROLLED_BACK = -2007;
  /** The requested range is not satisfiable. **/
  public static final int ERR_FSC_PROXY_REQUESTED_RANGE_NOT_SATISFIABLE = -2008;
  /** There is no content to transfer **/
  public static final int ERR_FSC_PROXY_NO_CONTENT = -2009;

// ******************************************************************************
// ******************************* MEMBER VARIABLES *****************************
// ******************************************************************************

  /** Performs the actual file operations; null until init() is called. **/
  private CommonsFSCWholeFileIOImpl cfwfioi;

  /** Component Used for getting localized (translated) strings. **/
  private final LocaleMessage localizer = new LocaleMessage(Locale.getDefault());

// ******************************************************************************
// ******************************* MEMBER METHODS *******************************
// ******************************************************************************
  static
  {
    String installDir = FMSEnvVarsManager.getFSCHome();
    if (installDir != null)
    {
      FMSEnvVarsManager.loadSystemProperties(installDir + "/fsc.properties", false);
      FMSEnvVarsManager.loadSystemProperties(installDir + "/fsc.clientagent.properties", false);
    }
  // Load authentication information
    ProxyConfiguration.getInstance();
  }

  /**
   *  Initializes the FMS cache resources using the supplied server URLs.
   *
   */

  public String[] init(String clientIP, String[] bootstrapURLs, String[] previousURLs)
  {
    // A new implementation object is created on every call, so calling init again discards the
    // earlier cache state.
    cfwfioi = new CommonsFSCWholeFileIOImpl();
    String[] fscUrlList = null;
    try {
      // The server URL arrays are passed on in the order previous, then bootstrap, which is the
      // reverse of this method's own parameter order.
      fscUrlList = cfwfioi.init(clientIP, previousURLs, bootstrapURLs);
    }
    catch (FSCException fe)
    {
      fe.printStackTrace();
      // An init failure is rethrown as an Error rather than returned as a code, so the caller
      // never receives a half-initialized agent; the message carries the error code in
      // parentheses.
      throw new Error(fe.getMessage() + " ("+fe.getErrorCode()+")");
    }
    return fscUrlList;
  } // init(String)

  /**
   *  Sets the locale.
   * @param locale The new locale, as a string. Example, "en_US"
   * @return An error code, or zero.
   */

  public int setLocale(String locale, String[] strErrors)
  {
    // An unparseable locale string yields null and the call returns a bad-parameter code without
    // changing anything.
    Locale myLocale = LocaleMessage.getLocaleFromString(locale);
    if (myLocale == null)
      return ERR_FSC_PROXY_BAD_PARAMETER;

    // Unlike the transfer methods, this does not check for init, so calling it before init throws
    // a NullPointerException to the caller instead of returning an error code.
    cfwfioi.setLocale(myLocale);
    return 0;
  } // setLocale()


  public String localizeString(String strLocalizable)
  {
    // A null input returns null without consulting the localizer.
    if (strLocalizable == null) return null;

    String strTextID = LocalizableMessage.getTextId(strLocalizable);
    Object[] objParms = LocalizableMessage.getParams(strLocalizable);
    // The localizer here uses the default locale fixed at construction, not the locale set through
    // setLocale.
    return localizer.getMessageFromTextId("com/teamcenter/fms/clientcache", strTextID, objParms);
  } // localizeString()

  /**
   *  check-in process using a callback object.
   * @param policyName
   * @param nativeObject The client object that carries user data, may be null.
   * @param urlEncodedTicket The URL encoded ticket to upload
   * @param fullPathToFile
   * @param textEncoding
   * @param strVolIDs: This is an output parameter. Pass an array of 1 String object, and this method will overwrite its reference to point to a volume UID
   * @param strErrors
   * @return An error code, or zero.
   */
  public int upload(String policyName,
                    long nativeCallback,
                    long nativeObject,
                    String urlEncodedTicket,
                    String fullPathToFile,
                    String textEncoding,
                    String[] strVolIDs,
                    String[] strErrors)
  {
    try
    {
      // Outputs are cleared first so that a failed call never leaves a stale volume ID or message
      // from an earlier call.
      if (strVolIDs != null) strVolIDs[0] = null;
      strErrors[0] = null;
      if (cfwfioi == null)
        throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

      // A zero native callback means no progress reporting, so neither this agent nor any agent
      // info is passed down.
      if (nativeCallback != 0)
      {
        FSCAgentInfo fai = new FSCAgentInfo(nativeCallback, nativeObject, urlEncodedTicket);
        if (strVolIDs != null)
          strVolIDs[0] = cfwfioi.upload(policyName, this, fai, null, new String[]{urlEncodedTicket}, new String[]{fullPathToFile}, textEncoding)[0];
        else
          cfwfioi.upload(policyName, this, fai, null, new String[]{urlEncodedTicket}, new String[]{fullPathToFile}, textEncoding);
      }
      else
      {
        if (strVolIDs != null)
          strVolIDs[0] = cfwfioi.upload(policyName, null, null, null, new String[]{urlEncodedTicket}, new String[]{fullPathToFile}, textEncoding)[0];
        else
          cfwfioi.upload(policyName, null, null, null, new String[]{urlEncodedTicket}, new String[]{fullPathToFile}, textEncoding);
      }
      return 0;
    } // try
    catch (FSCException fsce)
    {
      strErrors[0] = fsce.getMessage();
      return fsce.getErrorCode();
    } // catch (FSCException fsce)
    catch (FileNotFoundException fnfe)
    {
      // Only this catch names the file path in the message; other failures report just the
      // exception class and text.
      strErrors[0] = getFileNotFoundString(fnfe, fullPathToFile);
      return ERR_FSC_PROXY_FILE_NOT_FOUND;
    }
    catch (Throwable t)
    {
      strErrors[0] = getThrowableString(t);
      return ERR_FSC_PROXY_EXCEPTION;
    } // catch (Throwable t)
  } // upload()

  /**
   *  check-in process using a callback object.
   * @param policyName
   * @param nativeObject The client object that carries user data, may be null.
   * @param urlEncodedTickets The URL encoded ticket to upload
   * @param fullPathToFiles
   * @param textEncoding
   * @param strVolIDs: This is an output parameter. Pass an array of same # of Strings as tickets, and this method will overwrite its reference to point to a volume UID
   * @param strErrors
   * @return An error code, or zero.
   */
  public int upload(String policyName,
                     long nativeCallback,
                     long nativeObject,
                     String[] urlEncodedTickets,
                     String[] fullPathToFiles,
                     String textEncoding,         
                     String[] strVolIDs,
                     String[] strErrors)
  {
    int nFiles = urlEncodedTickets.length;
    int nFile = 0;
    int iFail = 0;
    // Only slot 0 of the outputs is cleared here; the other slots keep whatever the caller left in
    // them until the copy loop succeeds.
    if (strVolIDs != null) strVolIDs[nFile] = null;
    strErrors[nFile] = null;
    try
    {
      if (cfwfioi == null)
        throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

      String[] volIDs;
      if (nativeCallback != 0)
      {
        FSCAgentInfo fai = new FSCAgentInfo(nativeCallback, nativeObject, urlEncodedTickets);
        volIDs = cfwfioi.upload(policyName, this, fai, null, urlEncodedTickets, fullPathToFiles, textEncoding);
      }
      else
        volIDs = cfwfioi.upload(policyName, null, null, null, urlEncodedTickets, fullPathToFiles, textEncoding);

      // The copy loop runs only on success, and it assumes the returned array is at least as long
      // as the ticket array.
      if (strVolIDs != null)
        for (nFile=0; nFile<nFiles; nFile++) strVolIDs[nFile] = volIDs[nFile];

    } // try
    catch (FSCException fsce)
    {
      // Every failure in a multi-file upload is reported at index 0, not at the file that failed.
      nFile = 0;
      strErrors[nFile] = fsce.getMessage();
      iFail = fsce.getErrorCode();
    }
    catch (FileNotFoundException fnfe)
    {
      nFile = 0;
      strErrors[nFile] = getFileNotFoundString(fnfe, FSCConstants.formatStringArray(fullPathToFiles, true));
      iFail = ERR_FSC_PROXY_FILE_NOT_FOUND;
    }
    catch (Throwable t)
    {
      // Unexpected throwables return at once, while FSC and file-not-found failures fall through
      // to return their stored code.
      strErrors[0] = getThrowableString(t);
      return ERR_FSC_PROXY_EXCEPTION;
    } // catch (Throwable t)
    return iFail;
  } // upload()

  /**
   *  Rolls back the specified volume on the server.
   * 
   * @param policyName The policy name to be sent in the HTTP header. If <code>null</code> is passed, the HTTP header will not contain a policy.
   * @param urlEncodedTicket The volume ticket of the file to roll back. Note that the term "ticket" is derived from when a volume ticket was one of the components of the URL needed to retrieve the file from the server.
   * @param volumeUID The UID of the volume that was originally returned when the volume was checked in. This routine will not fail if no volumeUID is provided. Note that if a volume UID is actually specified, it is checked for validity and matches to the ticket.
   * @return An error code, or zero.
   */
  public int rollback(String policyName, String urlEncodedTicket, String volumeUID, String[] strErrors)
  {
    try
    {
      if (cfwfioi == null)
        throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

      // A null volume UID is passed as a null array, not as an array that holds null, so no UID
      // check takes place.
      if (volumeUID != null)
        cfwfioi.rollback(null, new String[]{urlEncodedTicket}, new String[]{volumeUID}, policyName);
      else
        cfwfioi.rollback(null, new String[]{urlEncodedTicket}, null, policyName);
      return 0;
    } // try
    catch (FSCException fsce)
    {
      strErrors[0] = fsce.getMessage();
      return fsce.getErrorCode();
    } // catch (FSCException fsce)
    catch (Throwable t)
    {
      strErrors[0] = getThrowableString(t);
      return ERR_FSC_PROXY_EXCEPTION;
    } // catch (Throwable t)
  } // rollback()


  /**
   * Rolls back the specified volume using the "FSC" policy.
   */
  public int rollback(String urlEncodedTicket, String volumeUID, String[] strErrors)
  {
    String policyName = "FSC";
    // The local policyName variable goes unused; the literal is passed directly.
    return rollback("FSC", urlEncodedTicket, volumeUID, strErrors);
  } // rollback()

  /**
   *  Rolls back volumes on the server.
   *
   * @param urlEncodedTickets An array of String objects, each the URL encoded ticket. Note that the term "ticket" is derived from when a file ticket was one of the components of the URL needed to retrieve the file from the server.
   * @param volumeUIDs An array of String objects, each the volume UID of the file referenced by the supplied ticket. Note that this array can be null, in which there are no volume UIDs specified. Alternatively, the volume UIDs can be passed in an array with at least some elements in the array set to null. Note that if a volume UID is actually specified, it is the bare UID, without anything stuck on front or back of it.
   * @param strErrors This will be set to the error message associated with the error code returned, if the error code returned is nonzero
   * @return An error code, or zero.
   */
  public int rollback(String[] urlEncodedTickets, String[] volumeUIDs, String[] strErrors)
  {
    int iFail = 0;
    try
    {
      if (cfwfioi == null)
        throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

      cfwfioi.rollback(null, urlEncodedTickets, volumeUIDs);
    } // try
    catch (FSCException fsce)
    {
      strErrors[0] = fsce.getMessage();
      iFail = fsce.getErrorCode();
    } // catch (FSCException fsce)
    catch (Throwable t)
    {
      strErrors[0] = getThrowableString(t);
      return ERR_FSC_PROXY_EXCEPTION;
    } // catch (Throwable t)
    return iFail;
  } // rollback()


  /**
   *  Downloads data from the Foundation Services Cache process using a client object.
   * @param policyName
   * @param nativeObject
   * @param fscURLEscapedTicket The URL encoded ticket to download
   * @param fullPathToFile
   * @param textEncoding
   * @return An error code, or zero.
   */
  public int download(String policyName,
                      long nativeCallback,
                      long nativeObject,
                      String fscURLEscapedTicket,
                      String fullPathToFile,
                      String textEncoding,
                      String[] strErrors)
  {
    try
    {
      if (cfwfioi == null)
        throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

      if (nativeCallback != 0)
      {
        FSCAgentInfo fai = new FSCAgentInfo(nativeCallback, nativeObject, fscURLEscapedTicket);
        cfwfioi.download(policyName, this, fai, null, fscURLEscapedTicket, fullPathToFile, textEncoding);
      }
      else
        cfwfioi.download(policyName, null, null, null, fscURLEscapedTicket, fullPathToFile, textEncoding);
      return 0;
    } // try
    catch (FSCException fsce)
    {
      strErrors[0] = fsce.getMessage();
      return fsce.getErrorCode();
    } // catch (FSCException fsce)
    catch (Throwable t)
    {
      strErrors[0] = getThrowableString(t);
      return ERR_FSC_PROXY_EXCEPTION;
    } // catch (Throwable t)
  } // download()

  /**
   *  Downloads data from the Foundation Services Cache process using a client object.
   * @param policyName
   * @param nativeObject
   * @param fscURLEscapedTickets
   * @param fullPathToFiles
   * @param textEncoding
   * @return An error code, or zero.
   */
  public int download(String policyName,
                      long nativeCallback,
                      long nativeObject,
                      String[] fscURLEscapedTickets,
                      String[] fullPathToFiles,
                      String textEncoding,
                      String[] strErrors)
  {
    int iFail = 0;
    try
    {
      if (cfwfioi == null)
        throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

      if (nativeCallback != 0)
      {
        FSCAgentInfo fai = new FSCAgentInfo(nativeCallback, nativeObject, fscURLEscapedTickets);
        cfwfioi.download(policyName, this, fai, null, fscURLEscapedTickets, fullPathToFiles, textEncoding);
      }
      else
        cfwfioi.download(policyName, null, null, null, fscURLEscapedTickets, fullPathToFiles, textEncoding);
    } // try
    catch (FSCException fsce)
    {
      strErrors[0] = fsce.getMessage();
      iFail = fsce.getErrorCode();
    } // catch (FSCException fsce)
    catch (Throwable t)
    {
      strErrors[0] = getThrowableString(t);
      return ERR_FSC_PROXY_EXCEPTION;
    } // catch (Throwable t)
    return iFail;
  } // download()

  /**
   * Downloads and then uploads the HTTP stream as a transfer.
   *
   * @param policyName
   * @param nativeCallback
   * @param nativeObject
   * @param continueOnFail
   * @param readTickets
   * @param writeTickets
   * @param strVolIDs: output. Pass an array of same # of Strings as tickets, and this method will include a volume UID for each successful operation
   * @param strErrors
   * @return An array of error codes, one per item; zero for each item transferred.
   */
  public int[] transfer(String policyName,
                        long nativeCallback,
                        long nativeObject,
                        boolean continueOnFail,
                        String[] readTickets,         // the source (download)
                        String[] writeTickets,        // the destination (upload)
                        String[] strVolIDs,
                        String[] strErrors)
  {
    // All the per-item outputs are sized by readTickets, so writeTickets, strVolIDs and strErrors
    // must be at least that long.
    int nFiles = readTickets.length;
    int[] iFail = new int[nFiles];
    int nFile;
    for (nFile=0; nFile<nFiles; nFile++)
    {
      if (strVolIDs != null) strVolIDs[nFile] = null;
      strErrors[nFile] = null;
      // Every item starts as not performed, so an item that nothing later touches still reports
      // why it has no result.
      iFail[nFile] = ERR_FSC_PROXY_NOT_PERFORMED;
    }
    try
    {
      if (cfwfioi == null)
        throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

      String[] volIDs;
      if (nativeCallback != 0)
      {
        FSCAgentInfo fai = new FSCAgentInfo(nativeCallback, nativeObject, readTickets);
        volIDs = cfwfioi.transfer(policyName, this, fai, continueOnFail, null, readTickets, writeTickets);
      }
      else
        volIDs = cfwfioi.transfer(policyName, null, null, continueOnFail, null, readTickets, writeTickets);
      for (nFile=0; nFile<nFiles; nFile++)
      {
        if (strVolIDs != null) strVolIDs[nFile] = volIDs[nFile];
        iFail[nFile] = 0;
      }
    } // try
    catch (FSCParallelException fpe)
    {
      String[] errorMessages = fpe.getLocalizedMessages();
      String[] volIDs = fpe.getResultvalues();
      // For a parallel failure the exception's own per-item codes replace the whole array, and its
      // message and volume arrays must cover nFiles entries.
      iFail = fpe.getErrorcodes();
      for (nFile=0; nFile<nFiles; nFile++)
      {
        strErrors[nFile] = errorMessages[nFile];
        if (strVolIDs != null) strVolIDs[nFile] = volIDs[nFile];
      }
    } // catch (FSCParallelException fpe)
    catch (FSCException fsce)
    {
      // For a sequential failure, items before the error index are marked rolled back, the failing
      // item gets the real code, and later items stay not performed. For example, with 4 items and
      // an error at index 2, the codes are rolled back, rolled back, the error code, not
      // performed.
      nFile = fsce.getErrorIndex();
      int nCounter;
      for (nCounter=0; nCounter<nFile; nCounter++)
        iFail[nCounter] = ERR_FSC_PROXY_ROLLED_BACK;
      strErrors[nFile] = fsce.getMessage();
      iFail[nFile] = fsce.getErrorCode();
      for (nCounter=nFile+1; nCounter<nFiles; nCounter++)
        iFail[nCounter] = ERR_FSC_PROXY_NOT_PERFORMED;
    } // catch (FSCException fsce)
    catch (Throwable t)
    {
      // An unexpected throwable is recorded only against item 0; the other items keep the
      // not-performed code.
      strErrors[0] = getThrowableString(t);
      iFail[0] = ERR_FSC_PROXY_EXCEPTION;
    } // catch (Throwable t)
    return iFail;
  } // transfer()

  /**
   *  This action plays a message to the client as an action.
   * @param fscURLEscapedTicket
   * @param strErrors
   * @param strMessageText1 The string that contains the value for the 1st token replaced in the localizable message
   * @param strMessageText2 The string that contains the value for the 2nd token replaced in the localizable message
   * @return An error code, or zero.
   */
  public int send(String fscURLEscapedTicket, String[] strErrors, String[] strMessageText1, String[] strMessageText2)
  {
    try
    {
      if (cfwfioi == null)
        throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

       cfwfioi.send(null, fscURLEscapedTicket, strMessageText1, strMessageText2);
      return 0;
    } // try
    catch (FSCException fsce)
    {
      strErrors[0] = fsce.getMessage();
      return fsce.getErrorCode();
    } // catch (FSCException fsce)
    catch (Throwable t)
    {
      strErrors[0] = getThrowableString(t);
      return ERR_FSC_PROXY_EXCEPTION;
    } // catch (Throwable t)
  } // send()

  /**
   *  This action is sort of like a POST. It sends the string, and reads string data back.
   * @param fscURLEscapedTicket
   * @param strErrors
   * @param strMessageText1 The string that contains the value for the 1st token replaced in the localizable message
   * @param strMessageText2 The string that contains the value for the 2nd token replaced in the localizable message
   * @return An error code, or zero.
   */
  public int send(String fscURLEscapedTicket, String data, String[] strErrors, String[] strMessageText1, String[] strMessageText2)
  {
    try
    {
      if (cfwfioi == null)
        throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

      cfwfioi.send(null, fscURLEscapedTicket, data, strMessageText1, strMessageText2);
      return 0;
    } // try
    catch (FSCException fsce)
    {
      strErrors[0] = fsce.getMessage();
      return fsce.getErrorCode();
    } // catch (FSCException fsce)
    catch (Throwable t)
    {
      strErrors[0] = getThrowableString(t);
      return ERR_FSC_PROXY_EXCEPTION;
    } // catch (Throwable t)
  } // send()

  /**
   *  This action is sort of like a POST. It sends the string, and reads string data back.
   * @param fscURLEscapedTicket
   * @param strErrors
   * @param strMessageText1 The string that contains the value for the 1st token replaced in the localizable message
   * @param strMessageText2 The string that contains the value for the 2nd token replaced in the localizable message
   * @return An error code, or zero.
   */
  public int send(String fscURLEscapedTicket, String[] data, String[] strErrors, String[] strMessageText1, String[] strMessageText2)
  {
    try
    {
      if (cfwfioi == null)
        throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

      cfwfioi.send(null, fscURLEscapedTicket, data, strMessageText1, strMessageText2);
      return 0;
    } // try
    catch (FSCException fsce)
    {
      strErrors[0] = fsce.getMessage();
      return fsce.getErrorCode();
    } // catch (FSCException fsce)
    catch (Throwable t)
    {
      strErrors[0] = getThrowableString(t);
      return ERR_FSC_PROXY_EXCEPTION;
    } // catch (Throwable t)
  } // send()

  private native boolean reportProgress1(long nativeCallback, long nativeObject, long bytesDownloaded, long totalBytes, String uid);

  @Override
  public boolean reportProgress(Object clientObject, String fileName, long bytesDownloaded, long totalBytes, long currentFile, long totalFiles)
  {
    long nativeCallback, nativeObject, localCurrentIndex=currentFile;
    String uid = null;
    // isInstance already returns false for null, so the null test is redundant but harmless.
    if (clientObject != null && (FSCAgentInfo.class.isInstance(clientObject)))
    {
      FSCAgentInfo fai = (FSCAgentInfo)clientObject;
      nativeCallback = fai.getNativeCallback();
      nativeObject = fai.getNativeObject();
      // An out-of-range file index falls back to 0, so the UID of the first ticket is reported.
      // For example, currentFile 5 with totalFiles 3 reports index 0.
      if (currentFile < 0) localCurrentIndex = 0;
      if (currentFile >= totalFiles) localCurrentIndex = 0;
      uid = fai.getUid(localCurrentIndex);
    }
    else
    {
      nativeCallback = 0;
      nativeObject = 0;
      uid = null;
    }
    // A true result lets the transfer continue; the native side can return false to ask for
    // cancellation.
    try { return reportProgress1(nativeCallback, nativeObject, bytesDownloaded, totalBytes, uid); }
    catch (UnsatisfiedLinkError ule)
    {
      // Missing native code is treated as "keep going", so the pure-Java use of this agent never
      // aborts a transfer.
      return true;  // not connected to the native client calls, so don't cancel or anything
    }
  } // reportProgress()

  /**
   *  check-in process using a callback object.
   * @param policyName
   * @param nativeObject The client object that carries user data, may be null.
   * @param replace true if we are to replace the contents (may be truncated in calculating file size if deleting), false if we append
   * @param urlEncodedTicket The URL encoded ticket to upload
   * @param fullPathToFile
   * @param textEncoding
   * @param strVolIDs: This is an output parameter. Pass an array of 1 String object, and this method will overwrite its reference to point to a volume UID
   * @param strErrors
   * @return An error code, or zero.
   */
  public int append(String policyName,
                    long nativeCallback,
                    long nativeObject,
                    boolean replace,
                    String urlEncodedTicket,
                    String fullPathToFile,
                    String textEncoding,
                    String[] strVolIDs,
                    String[] strErrors)
  {
    try
    {
      if (strVolIDs != null) strVolIDs[0] = null;
      strErrors[0] = null;
      if (cfwfioi == null)
        throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

      if (nativeCallback != 0)
      {
        FSCAgentInfo fai = new FSCAgentInfo(nativeCallback, nativeObject, urlEncodedTicket);
        if (strVolIDs != null)
          strVolIDs[0] = cfwfioi.append(policyName, this, fai, replace, null, new String[]{urlEncodedTicket}, new String[]{fullPathToFile}, textEncoding)[0];
        else
          cfwfioi.append(policyName, this, fai, replace, null, new String[]{urlEncodedTicket}, new String[]{fullPathToFile}, textEncoding);
      }
      else
      {
        if (strVolIDs != null)
          strVolIDs[0] = cfwfioi.append(policyName, null, null, replace, null, new String[]{urlEncodedTicket}, new String[]{fullPathToFile}, textEncoding)[0];
        else
          cfwfioi.append(policyName, null, null, replace, null, new String[]{urlEncodedTicket}, new String[]{fullPathToFile}, textEncoding);
      }
      return 0;
    } // try
    catch (FSCException fsce)
    {
      strErrors[0] = fsce.getMessage();
      return fsce.getErrorCode();
    } // catch (FSCException fsce)
    catch (FileNotFoundException fnfe)
    {
      strErrors[0] = getFileNotFoundString(fnfe, fullPathToFile);
      return ERR_FSC_PROXY_FILE_NOT_FOUND;
    }
    catch (Throwable t)
    {
      strErrors[0] = getThrowableString(t);
      return ERR_FSC_PROXY_EXCEPTION;
    } // catch (Throwable t)
  } // append()


  /**
   *  Returns the size of file(s) on the cache server.
   *
   * @param policyName
   * @param urlEncodedTicket The URL encoded ticket to get details about. Note that the term "ticket" is derived from when a file ticket was one of the components of the URL needed to retrieve the file from the server.
   * @param strFileSize long array, size=1, where the size of the file is stored
   * @param strErrors
   * @return An error code, or zero.
   */
  public int filesize(String policyName, String urlEncodedTicket, long[] strFileSize, String[] strErrors)
  {
    try
    {
      if (cfwfioi == null)
        throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

      // The size is written into element 0 of the caller's array by the implementation, not by
      // this method.
      cfwfioi.filesize(policyName, null, urlEncodedTicket, strFileSize);
      return 0;
    } // try
    catch (FSCException fsce)
    {
      strErrors[0] = fsce.getMessage();
      return fsce.getErrorCode();
    } // catch (FSCException fsce)
    catch (Throwable t)
    {
      strErrors[0] = getThrowableString(t);
      return ERR_FSC_PROXY_EXCEPTION;
    } // catch (Throwable t)
  } // filesize()

  // **************** ADMIN HANDLING METHODS

  /**
   *  Upload admin data from the client to the target server.
   * @param urlEncodedTicket The URL encoded ticket to upload
   * @param fullPathToInputFile
   * @param strErrors
   * @return An error code, or zero.
   */
  public int adminDataUpload(String urlEncodedTicket,
                            String fullPathToInputFile,
                            String[] strErrors,
                            String[] strMessageText)
  {
    try
    {
      if (cfwfioi == null)
        throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

      cfwfioi.adminDataUpload(null, urlEncodedTicket, fullPathToInputFile, strMessageText);
      return 0;
    } // try
    catch (FSCException fsce)
    {
      strErrors[0] = fsce.getMessage();
      return fsce.getErrorCode();
    } // catch (FSCException fsce)
    catch (Throwable t)
    {
      strErrors[0] = getThrowableString(t);
      return ERR_FSC_PROXY_EXCEPTION;
    } // catch (Throwable t)
  } // adminDataUpload()

  /**
   *  Download admin data from the server to the client.
   * @param fscURLEscapedTicket The URL encoded ticket to download
   * @param fullPathToOutputFile The file to use for storage.
   * @return An error code, or zero.
   */
  public int adminDataDownload(String fscURLEscapedTicket,
                              String fullPathToOutputFile,
                              String[] strErrors)
  {
    try
    {
      if (cfwfioi == null)
        throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

        // The extra indentation is only layout; this call always runs once init has been done.
        cfwfioi.adminDataDownload(null, fscURLEscapedTicket, fullPathToOutputFile);
      return 0;
    } // try
    catch (FSCException fsce)
    {
      strErrors[0] = fsce.getMessage();
      return fsce.getErrorCode();
    } // catch (FSCException fsce)
    catch (Throwable t)
    {
      strErrors[0] = getThrowableString(t);
      return ERR_FSC_PROXY_EXCEPTION;
    } // catch (Throwable t)
  } // adminDataDownload()


  /**
   *  Send the XML-based admin data to the server and get the server's currently
   * defined data back.
   * @param fscURLEscapedTicket The URL encoded ticket to download
   * @param fullPathToInputFile The file that contains the data to send to the
   *                            server (typically, input from the client Admin Client)
   * @param fullPathToOutputFile The file that contains the data returned from
   *                             the server (typically, for use by the Admin Client)
   * @return An error code, or zero.
   */
  public int processAdminData(String fscURLEscapedTicket,
                              String fullPathToInputFile,
                              String fullPathToOutputFile,
                              String[] strErrors)
  {
    try
    {
      if (cfwfioi == null)
        throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");

        cfwfioi.processAdminData(null, fscURLEscapedTicket, fullPathToInputFile, fullPathToOutputFile);
      return 0;
    } // try
    catch (FSCException fsce)
    {
      strErrors[0] = fsce.getMessage();
      return fsce.getErrorCode();
    } // catch (FSCException fsce)
    catch (Throwable t)
    {
      strErrors[0] = getThrowableString(t);
      return ERR_FSC_PROXY_EXCEPTION;
    } // catch (Throwable t)
  } // processAdminData()


  private String getCausedByString()
  {
    return localizer.getMessageFromTextId("com/teamcenter/fms/clientcache", "CAUSED_BY_0", new Object[0]);
  } // getCausedByString()

  private String getFileNotFoundString(FileNotFoundException fnfe, String fullPathToFiles)
  {
        // The first parameter combines the "caused by" text, the exception class and the path(s);
        // the second is the exception message.
        return localizer.getMessageFromTextId("com/teamcenter/fms/clientcache", FSCConstants.ERROR_IO_ERROR_2.textid,
                   new String[]{getCausedByString() + fnfe.getClass().getName() + " " + fullPathToFiles,
                                            fnfe.getMessage()});
  } // getFileNotFoundString()


  /**
   * This uses the same message template as a file-not-found failure, but without a path.
   */
  private String getThrowableString(Throwable t)
  {
      return localizer.getMessageFromTextId("com/teamcenter/fms/clientcache", FSCConstants.ERROR_IO_ERROR_2.textid,
                new String[]{getCausedByString() + t.getClass().getName(), t.getMessage()});
  } // getThrowableString()


// ************************************************************************************
// ************************************************************************************
// *********************** SEGMENTED DOWNLOAD RELATED METHODS *************************
// ************************************************************************************
// ************************************************************************************
  /**
   *  Read bytes from an HTTP stream, in the range specified by the offset and
   *  requested number of bytes.
   *
   *  This is used by segmented download, to support supplying very large files
   *  through parts.
   *
   * @param policyName
   * @param urlEncodedTicket The URL encoded ticket to download
   * @param fileOffset How many bytes into the file to being reading
   * @param bytesToRead How many bytes to read
   * @param buffer This where the bytes will be read into.
   * @param strErrors
   * @return The result of the read, or a negative error code.
   */
  public int readBytes(String policyName, String urlEncodedTicket, long fileOffset,
                             int bytesToRead, byte[] buffer, String[] strErrors)
  {
    int iFail = 0;
    // The message slot is cleared before reading, since the implementation may write into
    // strErrors itself on success.
    strErrors[0] = null;
    try
    {
      if (cfwfioi == null)
        throw new FSCException(localizer, null, ERR_FSC_PROXY_NOT_INITIALIZED, "UNINITIALIZED");
      // A non-negative return is the implementation's read result; negative values are error
      // codes.
      return cfwfioi.readBytes(policyName, urlEncodedTicket, fileOffset, bytesToRead, buffer, strErrors);
    } // try
    catch (FSCException fsce)
    {
      strErrors[0] = fsce.getMessage();
      iFail = fsce.getErrorCode();
      // Error codes are forced negative so the caller can tell them apart from a byte count. For
      // example, code 404 becomes -404.
      if (iFail > 0) iFail = -1 * iFail;  // positive error codes are reported as negative
      return iFail;
    } // catch (FSCException fsce)
    catch (Throwable t)
    {
      strErrors[0] = getThrowableString(t);
      return ERR_FSC_PROXY_EXCEPTION;
    } // catch (Throwable t)
  } // readBytes


} // FSCClientAgent class
