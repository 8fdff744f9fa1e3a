package com.teamcenter.fms.clientcache.fsccomm.fscproxy;

import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FMSClientCacheInfo;
import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCFailoverException;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketConsumerFactory;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.formdata.FormDataInputStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.logging.impl.NoOpLog;

/**
 * Implementation of whole-file I/O to the FSC servers, using the 'Commons HttpClient' library.
 */
public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO
{
  private Locale locale = null;
  private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());
  private static Log logger = null;
  /**
   * The URI of the FSC to talk to.
   */
  private String fscServerURI = null;

  /**
   * this is the header that will be sent to the server.
   */
  private final static Header USER_AGENT;

  /**
   * this is the text encoding to be used for reading and writing the response header text lines.
   */
  private static final String STATUS_LINE_ENCODING = "UTF-8";

  private static final boolean SEND_VOLUMEIDS_WITH_ROLLBACK = true;

  private static final int POLICY_ARGUMENT_LENGTH = 3;

  private static final String ARGUMENT_ERROR = "a required argument was null or array arguments were not symmetric";

  private static final String POLICY_ARGUMENT_ERROR = "the policy argument was specified, but was not 3 characters long";
  
  /**
   * static initializer to set up the user-agent that this class use for all FSC communication.
   */
  static
  {
    String parentAgent = System.getProperty("http.agent");
    String agent;

    if(parentAgent != null)
      agent = FMSClientCacheInfo.getUserAgent()+" "+parentAgent.trim();
    else
      agent = FMSClientCacheInfo.getUserAgent();
    USER_AGENT = new Header("User-Agent", agent);
  }
  
  /**
   * Construct a FSCWholeFileIO using HttpClient with logging disabled
   */
  public CommonsFSCWholeFileIOImpl()
  {
    this(false);
  }
  
  /**
   * Construct a FSCWholeFileIO using HttpClient
   * @param enableLogging - false disables logging
   */
  public CommonsFSCWholeFileIOImpl(boolean enableLogging)
  {
    // The logger is static, so the first instance built decides logging for every later instance;
    // the flag passed to later constructors is ignored.
    if (logger == null)
    {
      if (enableLogging)
      {
        logger = LogFactory.getLog(CommonsFSCWholeFileIOImpl.class);
      }
      else
        logger = new NoOpLog();
    }
  }
  
  /**
   * Initializes the object with the fsc server to talk to.
   * @param destinationFSCURI
   * @throws FSCException
   */
  @Override
  public void init(String destinationFSCURI) throws FSCException
  {
    if((destinationFSCURI == null))
    {
      throw new IllegalArgumentException(ARGUMENT_ERROR);
    }

    fscServerURI = destinationFSCURI;
    
    if (logger.isInfoEnabled())
    {
      logger.info("Direct assignment FSC: {" + fscServerURI + "}");
    }
    
  }
  
  /**
   * Set the locale
   * @param newLocale
   */
  @Override
  public void setLocale(Locale newLocale) {
    if (newLocale != null)  {
      locale = newLocale;
    } else  {
      locale = Locale.getDefault();
    }
    localizer = new LocaleMessage(locale);

  }
  /**
   * Upload a single file
   * 
   * @param policy string is optional - a three character String detailing the checksum policy that the FSC should use
   *            for checksum validation of the uploaded file. May be null.
   * @param progressIndicator	can be null
   * @param clientObject can be null
   * @param fullPathToFile - Upload from this file - full path, pointing to a file
   *          accessible for reading by this program
   * @return the dest volume id of the file that was uploaded.
   */
  @Override
  public String upload(String  policy,
                       InterfaceFSCWholeFileIOProgress progressIndicator,
                       Object clientObject,
                       String urlEncodedTicket,
			           String fullPathToFile,
			           String textEncoding,
                       InterfaceHashDetector hashHandler) throws FSCException, FileNotFoundException
	{
    return upload(policy, progressIndicator, clientObject, new String[] {urlEncodedTicket},
                  new String[] {fullPathToFile}, textEncoding, hashHandler)[0];
	}
  
  /**
   * 
   * @param policy string is optional - a three character String detailing the checksum policy that the FSC should use
   *            for checksum validation of the uploaded file. May be null.
   * @param progressIndicator
   * @param clientObject
   * @param urlEncodedTickets
   * @param fullPathToFiles
   * @param textEncoding
   * @param hashHandler
   * @return the dest volume id's, an array of length n, parallel to the request, of the file that was uploaded.
   * @throws FSCException
   * @throws FileNotFoundException
   */
  @Override
  public String[] upload(String policy,
                         InterfaceFSCWholeFileIOProgress progressIndicator,
                         Object clientObject,
                         String[] urlEncodedTickets,
                         String[] fullPathToFiles,
                         String textEncoding,
                         InterfaceHashDetector hashHandler) throws FSCException, FileNotFoundException
  {
    if((fullPathToFiles == null) || (fullPathToFiles.length < 1) || (urlEncodedTickets == null) || (fullPathToFiles.length != urlEncodedTickets.length))
    {
      throw new IllegalArgumentException(ARGUMENT_ERROR);
    }

    if((fscServerURI == null))
    {
      throw new IllegalArgumentException(ARGUMENT_ERROR);
    }

    if((policy != null) && policy.length() != POLICY_ARGUMENT_LENGTH)
    {
      throw new IllegalArgumentException(POLICY_ARGUMENT_ERROR);
    }

    for(int i = 0 ; i < urlEncodedTickets.length ; i++)
    {
      if(urlEncodedTickets[i] == null || fullPathToFiles[i] == null)
      {
        throw new IllegalArgumentException(ARGUMENT_ERROR);
      }
    }

    try
    {
      return singleServerUploader(policy,
                                  progressIndicator,
                                  clientObject,
                                  urlEncodedTickets,
                                  fullPathToFiles,
                                  textEncoding,
                                  hashHandler);
    }
    catch(FSCFailoverException ffe)
    {
      // throw a generic failover exception.
      throw generateFailoverException(null);
    }
    catch (FSCException e)
    {
      if (!this.shouldFailover(e))
        throw e;
      
      if(logger.isErrorEnabled())
      {
        logger.error("Server failed with rollover error.");
      }
      throw generateFailoverException(e);
    }

  }

  /**
   * A 503 always fails over. Otherwise, error codes at or below -9000 are passed back to the
   * caller unchanged, and every other code is wrapped in the all-servers-failed exception.
   */
  private boolean shouldFailover(FSCException e)
  {
    // 503 Service Unavailable
    if (e.getHttpCode() == 503)
      return true;
    
    if(e.getErrorCode() <= -9000)
      return false;
    
    return true;
  }
  
  /**
   * 
   * @param policy string is optional - a three character String detailing the checksum policy that the FSC should use
   *            for checksum validation of the uploaded file. May be null.
   * @param progressIndicator
   * @param clientObject
   * @param urlEncodedTickets
   * @param fullPathToFiles
   * @param textEncoding
   * @param hashHandler
   * @return the dest volume id's, an array of length n, parallel to the request, of the file that was uploaded.
   * @throws FSCException
   * @throws FileNotFoundException
   */
  private String[] singleServerUploader(String policy,
                                        InterfaceFSCWholeFileIOProgress progressIndicator,
                                        Object clientObject,
                                        String[] urlEncodedTickets,
                                        String[] fullPathToFiles,
                                        String textEncoding,
                                        InterfaceHashDetector hashHandler) throws FSCException,
                                                                                  FileNotFoundException,
                                                                                  FSCFailoverException
  {
    FSCException fe = null;
    PostMethod filePost = null;

    int numFiles = fullPathToFiles.length;

    String results[] = new String[numFiles];
    String targetURL = fscServerURI+"/";

    try
    {
      filePost = new PostMethod(targetURL);

      HttpMethodParams methodParams = filePost.getParams();
      // Expect-continue is turned off, so the whole multipart body is sent without first waiting
      // for a 100 Continue reply.
      methodParams.setParameter("http.protocol.expect-continue",Boolean.FALSE);
      // The agent is set both as a method parameter and as an explicit header, so it is present
      // whichever one the client reads.
      methodParams.setParameter("http.useragent",USER_AGENT.getValue());
      filePost.setParams(methodParams);
      
      filePost.addRequestHeader(USER_AGENT);
      int memSize = urlEncodedTickets.length * 2;
      ArrayList<Part> partsList = new ArrayList<Part>(memSize);
      
      // Add the string parts of the request.
      for (int i = 0; i < numFiles; i++)
      {
        if (logger.isInfoEnabled())
        {
          logger.info("Uploading " + fullPathToFiles[i] + " to " + targetURL);
        }
        // Only the first ticket travels in the X-Ticket header; every ticket still goes into its
        // own form part.
        if (i == 0)
        {
          filePost.addRequestHeader("X-Ticket", urlEncodedTickets[i]);
        }
        partsList.add(new StringPart("FMS_FORMPART_TICKET", urlEncodedTickets[i]));
      }
      
      if (policy != null)
        filePost.addRequestHeader("X-Policy", policy);
      
      // now add the file parts
      for (int i = 0; i < numFiles; i++)
      {
        // Every ticket must be recognised before anything is sent. An unknown ticket aborts the
        // whole batch and reports that ticket's index.
        FSCTicketCommon ticket = FSCTicketConsumerFactory.getTicket(urlEncodedTickets[i], true);
        if (ticket == null)
        {
          fe = new FSCException(this.localizer, fscServerURI, -2,
                                FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(FSCTicketCommon.getVersion(urlEncodedTickets[i])));
          fe.setErrorIndex(i);
          fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
          throw(fe);
        }

        Part part;
        // Text that the ticket marks as normalised for transport is converted from the local
        // encoding to the ticket's encoding and line ending while it is sent; all other files are
        // sent byte for byte.
        if (ticket.isText() && ticket.isTextNormalizedForTransport())
        {
          FMSTextFilePart ftfp = new FMSTextFilePart("FMS_FORMPART_FILEDATA",
                                                     new File(fullPathToFiles[i]),
                                                     null, null);
          
          ftfp.setEncodingInfo(textEncoding, ticket.getTextNormalizedEncoding(), ticket.getTextNormalizedLineTermination());
          if (progressIndicator != null)
          {
            // The cancel exception is built ahead of time so that a cancel raised during the
            // transfer already names the failing file's index.
            FSCException cancelException = new FSCException(this.localizer, fscServerURI, FSCConstants.ERROR_USER_CANCEL_0.httpCode,
                                               FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
            cancelException.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
            cancelException.setErrorIndex(i);
            ftfp.setProgressIndicator(progressIndicator, clientObject, fullPathToFiles[i], i, numFiles, cancelException);
          }
          part = ftfp;
        } else
        {
          FMSFilePart ffp = new FMSFilePart("FMS_FORMPART_FILEDATA", new File(fullPathToFiles[i]), null, null);
          if (progressIndicator != null)
          {
            FSCException cancelException = new FSCException(this.localizer, fscServerURI, FSCConstants.ERROR_USER_CANCEL_0.httpCode,
                                               FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
            cancelException.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
            cancelException.setErrorIndex(i);
            ffp.setProgressIndicator(progressIndicator, clientObject, fullPathToFiles[i], i, numFiles, cancelException);
          }
          part = ffp;
        }

        partsList.add(part);
      }

      int httpStatus = -1;
      HttpClient client = FCCProxyClientFactory.getInstance();
      
      try
      {
        Part [] parts = new Part [partsList.size()];
        parts = partsList.toArray(parts);
        MultipartRequestEntity entity = new MultipartRequestEntity(parts, methodParams);
        filePost.setRequestEntity(entity);
        
        httpStatus = client.executeMethod(filePost);
      }
      catch(IllegalArgumentException e)
      {
        // Treat an invalid request as a failover case.
        throw new FSCFailoverException(e);
      }
      
      // 200 OK
      if(httpStatus == 200)
      {
        if(logger.isInfoEnabled())
        {
          logger.info("Upload HTTP status OK.");
        }

        int numresults = 0;

        
        Header th = filePost.getResponseHeader("Content-Type");
        // This assumes a successful reply always carries a Content-Type header, which the
        // form-data parser needs in order to split the parts.
        String contentType = th.getValue();
        InputStream content = filePost.getResponseBodyAsStream();

        if (hashHandler != null){
          Header hashHeader = filePost.getResponseHeader("X-FMS-Master-Hash");
          // The master hash is reported only when the caller gave a handler and the server sent
          // the header.
          if (hashHeader != null){
            hashHandler.onHash(fscServerURI, hashHeader.getValue());
          }
        }
        
        // Status was success, so read the content. This contains the list of
        // the dest volume id's for the same number of files uploaded.

        FormDataInputStream fdi = new FormDataInputStream(content, contentType);

        try
        {
          // Results are filled in arrival order. A part with no content still takes its slot as an
          // empty string, so later results keep their positions.
          while (fdi.getNextFormData())
          {
            if(numresults < results.length)
            {
              String name = fdi.getContentName();
              if ("RESULT_UPLOAD_SUCCESS_DEST".equals(name))
              {
                String result = fdi.readLine();
                if (result != null)
                {
                  results[numresults] = result;              
                } else {
                  results[numresults] = "";
                  if (logger.isErrorEnabled()) 
                  {
                    logger.error("No content in " + name + " form part!");
                  }
                }
                numresults++;
              } else
              {
                //error - why did we get some other form data?
                if (logger.isErrorEnabled())
                {
                  logger.error("Unexpected form part: " + name);
                }
              }
            } else
            {
              if (logger.isErrorEnabled())
              {
                logger.error("Got more results than we expected!");
              }
              break;
            }
          }

          // If fewer results arrive than expected, this is only logged; the missing slots stay
          // null in the returned array.
          if (numresults < results.length)
          {
            // not all of the expected formpart results were read.
            if (logger.isErrorEnabled())
            {
              logger.error("Didn't get all the results we expected!");
            }
          }
        } finally
        {
          if (fdi != null)
            fdi.close();
        }
      }
      else
      {
        fe = generateFSCException(null, fscServerURI, filePost);
        // If the server did not set an error index it is -1;
        // report the problem on the first file.
        if (fe.getErrorIndex() == -1)
          fe.setErrorIndex(0);

        // An index past the ticket parts refers to a file data part.
        if(fe.getErrorIndex() >= numFiles)
          fe.setErrorIndex(fe.getErrorIndex() - numFiles);
      }
    }
    catch (FSCException e)
    {
      throw e;
    }
    catch (FileNotFoundException e)
    {
      throw e;
    }
    catch(IOException e)
    {
      // TCCS transport errors may wrap an FSCException raised by a file part, such as a user
      // cancel. That inner exception is rethrown as it is, keeping its own error index.
      if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
      {
        FCCLogger.warning("TCCS transport Exception detected.  For transport error details, edit FMS_HOME/log4j.xml and set the TCCS logging level to debug.");
      }
      //check to see if we have a cause that is an FSCException.
      if(e.getCause() != null && e.getCause() instanceof FSCException)
      {
        fe = (FSCException) e.getCause();
      }
      else
      {
        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
        {
          FCCLogger.warning(ExceptionCauseFinder.getStackTraceAsString(e));
        }
        
        fe = generateFSCException(e, fscServerURI, filePost);
        // If the server did not set an error index it is -1;
        // report the problem on the first file.
        if (fe.getErrorIndex() == -1)
          fe.setErrorIndex(0);
        // An index past the ticket parts refers to a file data part.
        if(fe.getErrorIndex() >= numFiles)
          fe.setErrorIndex(fe.getErrorIndex() - numFiles);
      }
    }
    catch(FSCFailoverException e)
    {
      throw e;
    }
    catch(Exception ex)
    {
      fe = generateFSCException(ex, fscServerURI, filePost);
      // If the server did not set an error index it is -1;
      // report the problem on the first file.
      if (fe.getErrorIndex() == -1)
        fe.setErrorIndex(0);
      // An index past the ticket parts refers to a file data part.
      if(fe.getErrorIndex() >= numFiles)
        fe.setErrorIndex(fe.getErrorIndex() - numFiles);
      throw fe;
    }
    finally
    {
      // The connection is handed back to the shared client's pool on every path, including errors.
      if(filePost != null)
        filePost.releaseConnection();
    }

    // HTTP and transport errors are stored in fe rather than thrown at once, so that the
    // connection is released first.
    if(fe != null)
      throw fe;

    return results;
  }
  
  /**
   * Roll back the specified file as represented by the given ticket.
   * @param urlEncodedTicket is a ticket for the file to rollback
   * @throws FSCException if the rollback fails.
   */
  @Override
  public void rollback(String urlEncodedTicket, String volumeUID, InterfaceHashDetector hashHandler)
    throws FSCException
  {
    // A single rollback sends no policy.
    rollback(new String[] {urlEncodedTicket}, new String[] {volumeUID}, null, hashHandler);
  }

  /**
   * Rollback any files provided in the array.
   * @param policy string is optional - a three character String detailing the checksum policy that the FSC should use.
   *            May be null.
   * @param urlEncodedTickets
   * @throws FSCException
   */
  @Override
  public void rollback(String[] urlEncodedTickets, String[] volumeUIDs, String policy,
        InterfaceHashDetector hashHandler) throws FSCException
  {
    if((urlEncodedTickets == null))
    {
      throw new IllegalArgumentException(ARGUMENT_ERROR);
    }

    if((policy != null) && policy.length() != POLICY_ARGUMENT_LENGTH)
    {
      throw new IllegalArgumentException(POLICY_ARGUMENT_ERROR);
    }

    for(int i = 0 ; i < urlEncodedTickets.length ; i++)
    {
      if(urlEncodedTickets[i] == null)
      {
        throw new IllegalArgumentException(ARGUMENT_ERROR);
      }
    }

    try
    {
      singleServerRollback(policy, urlEncodedTickets, volumeUIDs, hashHandler);
    }
    catch(FSCFailoverException ffe)
    {
      // throw a generic failover exception.
      throw generateFailoverException(null);
    }
    catch (FSCException e)
    {
      if (!this.shouldFailover(e))
        throw e;

      if(logger.isErrorEnabled())
      {
        logger.error("All servers failed with rollover errors.");
      }
      throw generateFailoverException(e);
    }
  }

  private void singleServerRollback(String policy, String[] urlEncodedTickets, String[] volumeUIDs, 
      InterfaceHashDetector hashHandler) 
        throws FSCException, FSCFailoverException
  {
    int httpStatus = -1;
    FSCException fe = null;
    PostMethod filePost = null;
    int numTickets = urlEncodedTickets.length;
    String results[] = new String[numTickets];

    // Each ticket can produce up to two form parts, a volume id part and a ticket part, so twice
    // the ticket count covers every part index the server may report.
    int[] formpartToTicketIndexMap = new int[numTickets*2];
    int currentFormpartIndex = 0;
    String targetURL = fscServerURI+"/";

    try
    {
      filePost = new PostMethod(targetURL);

      HttpMethodParams methodParams = filePost.getParams();
      methodParams.setParameter("http.protocol.expect-continue",Boolean.FALSE);
      methodParams.setParameter("http.useragent",USER_AGENT.getValue());
      filePost.setParams(methodParams);
      
      // Add the string parts of the request.
      filePost.addRequestHeader("X-Ticket", urlEncodedTickets[0]);
      filePost.addRequestHeader(USER_AGENT);
      int memSize = urlEncodedTickets.length * 2;
      ArrayList<Part> partsList = new ArrayList<Part>(memSize);

      if (policy != null)
        filePost.addRequestHeader("X-Policy", policy);

      for (int i = 0; i < numTickets; i++)
      {
        if (logger.isInfoEnabled())
        {
          String volid;
          if ((volumeUIDs != null) && (volumeUIDs[i] != null))
          {
            volid = volumeUIDs[i];
          } else
          {
            volid = "unspecified volumeid";
          }
          logger.info("Rolling back " + urlEncodedTickets[i] + " from: " + volid + ", server: " + targetURL);
        }

        // When volume ids are sent, each one goes just before its ticket part, and the
        // part-to-ticket map records both parts.
        if (SEND_VOLUMEIDS_WITH_ROLLBACK)
        {
          if ((volumeUIDs != null) && (volumeUIDs[i] != null))
          {
            partsList.add(new StringPart("FMS_FORMPART_ROLLBACK_FILESTOREID", volumeUIDs[i]));

            formpartToTicketIndexMap[currentFormpartIndex] = i;
            currentFormpartIndex++;
          }
        }

        
        partsList.add(new StringPart("FMS_FORMPART_ROLLBACK_TICKET", urlEncodedTickets[i]));
          
        // Map this form part back to its ticket index.
        formpartToTicketIndexMap[currentFormpartIndex] = i;
        currentFormpartIndex++;
      }
      
      HttpClient client = FCCProxyClientFactory.getInstance();
      
      try
      {
        Part [] parts = new Part [partsList.size()];
        parts = partsList.toArray(parts);
        MultipartRequestEntity entity = new MultipartRequestEntity(parts, methodParams);
        filePost.setRequestEntity(entity);
        httpStatus = client.executeMethod(filePost);
      }
      catch(IllegalArgumentException e)
      {
        // Treat an invalid request as a failover case.
        throw new FSCFailoverException(e);
      }
      
      // 200 OK
      if(httpStatus == 200)
      {
        if(logger.isInfoEnabled())
        {
          logger.info("Rollback HTTP status OK.");
        }

        int numresults = 0;
 
        Header th = filePost.getResponseHeader("Content-Type");
        String contentType = th.getValue();
        InputStream content = filePost.getResponseBodyAsStream();

        if (hashHandler != null){
          Header hashHeader = filePost.getResponseHeader("X-FMS-Master-Hash");
          if (hashHeader != null){
            hashHandler.onHash(fscServerURI, hashHeader.getValue());
          }
        }
        
        // Status was success, so read the rollback results.

        FormDataInputStream fdi = new FormDataInputStream(content, contentType);

        try
        {
          while (fdi.getNextFormData())
          {
            if(numresults < results.length)
            {
              String name = fdi.getContentName();
              if ("RESULT_ROLLBACK_SUCCESS".equals(name))
              {
                String result = fdi.readLine();
                if (result != null)
                {
                  results[numresults] = result;              
                } else {
                  results[numresults] = "";
                  if (logger.isErrorEnabled()) 
                  {
                    logger.error("No content in " + name + " form part!");
                  }
                }
                numresults++;
              } else
              {
                //we got some data we weren't expecting...log this.
                if (logger.isErrorEnabled())
                {
                  logger.error("Unexpected form part: " + name);
                }
              }
            } else
            {
              if (logger.isErrorEnabled())
              {
                logger.error("Got more results than we expected!");
              }
              break;
            }
          }

          if (numresults < results.length)
          {
            if (logger.isErrorEnabled())
            {
              logger.error("Didn't get all the results we expected!");
            }
          }
        } finally
        {
          if (fdi != null)
            fdi.close();
        }
      }
      else
      {
        // A server error index counts form parts, not tickets; the map turns it back into a ticket
        // index. With tickets A and B, both with volume ids, the parts are [volA, A, volB, B], so
        // part index 3 maps to ticket 1.
        fe = generateFSCException(null, fscServerURI, filePost);
        // If the server did not set an error index it is -1;
        // report the problem on the first ticket. Otherwise map
        // the form part index back to its ticket index.
        if (fe.getErrorIndex() == -1)
          fe.setErrorIndex(0);
        else
          fe.setErrorIndex(formpartToTicketIndexMap[fe.getErrorIndex()]);
      }
    }
    catch(FSCFailoverException e)
    {
      throw e;
    }
    catch (Exception ex)
    {
      if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
      {
        FCCLogger.warning("TCCS transport Exception detected.  For transport error details, edit FMS_HOME/log4j.xml and set the TCCS logging level to debug.");
        FCCLogger.warning(ExceptionCauseFinder.getStackTraceAsString(ex));
      }
      fe = generateFSCException(ex, fscServerURI, filePost);
      // Transport failures in rollback are not mapped through the part index map; only a missing
      // index is set to 0.
      if (fe.getErrorIndex() == -1)
        fe.setErrorIndex(0);
    }
    finally
    {
      if(filePost != null)
        filePost.releaseConnection();
    }

    if(fe != null)
      throw fe;

  }

  private FSCException generateFSCException(Exception cause, String fscServerURI, HttpMethodBase method)
  {
    FSCException fe = null;
    String statusText = "ERROR_NO_STATUS_0";
    int statusCode = -1;

    if(method != null)
    {
      try
      {
        statusCode = method.getStatusCode();
        statusText = method.getStatusText();
        // Status text is URL-decoded as UTF-8. If the status text is null, the
        // NullPointerException leaves the default text in place.
        statusText = URLDecoder.decode(statusText, STATUS_LINE_ENCODING);
      }
      catch(UnsupportedEncodingException e)
      {
        if(logger.isErrorEnabled())
        {
          logger.error("Unsupported encoding error - "+STATUS_LINE_ENCODING+" must be supported on the client");
        }
      }
      catch(NullPointerException e)
      {
        // do nothing. null status text.
      }
    }

    if(cause != null)
    {
      fe = new FSCException(localizer, cause, fscServerURI, statusCode, statusText);
    }
    else
    {
      fe = new FSCException(localizer, fscServerURI, statusCode, statusText);
    }
    
    if (method != null)
    {
      // The X-FSC error code and index headers are read only for status codes that the FSC itself
      // defines as error types.
      if (FSCConstants.fscHttpErrorTypes(statusCode))
      {
        Header param = method.getResponseHeader("X-FSC-ERROR-CODE");
        if (param != null)
        {
          // A header value that is not a number throws NumberFormatException out of this method.
          fe.setErrorCode(Integer.parseInt(param.getValue()));
        }
      
        param = method.getResponseHeader("X-FSC-ERROR-INDEX");
        if (param != null)
        {
          fe.setErrorIndex(Integer.parseInt(param.getValue()));
        }
      }
    
      // When a method is given, the index is never left at -1. Callers' own -1 checks matter only
      // when no method exists.
      if(fe.getErrorIndex() == -1)
      {
        fe.setErrorIndex(0);
      }
    }
    
    return fe;
  }

  /**
   * This is a helper for a final failover exception.
   * @param fe - if this exception has a cause, that cause
   * will be wrapped by the failover exception.
   * @return the FSCException "All servers failed..."
   */
  private FSCException generateFailoverException(FSCException fe)
  {
    FSCException newfe;
    
    // The new exception reuses the cause of the given exception, not that exception itself.
    if(fe == null || fe.getCause() == null)
    {
      newfe =  new FSCException(this.localizer, fscServerURI, FSCConstants.ERROR_ALL_SERVERS_FAILED_1.httpCode,
                          FSCConstants.ERROR_ALL_SERVERS_FAILED_1.getLocalizableMsg(fscServerURI));
    }
    else
    {
      newfe =  new FSCException(this.localizer, fe.getCause(), fscServerURI, FSCConstants.ERROR_ALL_SERVERS_FAILED_1.httpCode,
                          FSCConstants.ERROR_ALL_SERVERS_FAILED_1.getLocalizableMsg(fscServerURI));
    }
    newfe.setErrorCode(FSCConstants.ERROR_ALL_SERVERS_FAILED_1.errorCode);

    return newfe;
  }

  /**
   * Returns the localizer in use.
   * 
   * @return the localizer
   */
  public LocaleMessage getLocalizer() {
    return this.localizer;
  }

  
}
