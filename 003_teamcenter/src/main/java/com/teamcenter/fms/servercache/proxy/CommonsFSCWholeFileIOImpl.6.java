package com.teamcenter.fms.servercache.proxy;
import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.netprobe.NetProbeUtil;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCFailoverException;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.util.DigestFormat;
import com.teamcenter.fms.util.Metadata;
import com.teamcenter.fms.util.authentication.CommonsHttpClientWebSealProxy;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import com.teamcenter.fms.util.formdata.FormDataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.mime.FormBodyPartBuilder;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO, 
InterfaceFSCStreamIO, InterfaceFSCSegmentDownload
{

    // localizable error strings which will be exposed in the FSCException created
    private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());

    // The digest algorithm used for append+replace uploads; null disables digests.
    private final String uploadDigestType;
        
    
    // The connect timeout used for FSC connection attempts
    public static final int DEFAULT_CONNECT_TIMEOUT;
    
    // Optional receiver of the master hash values reported by the server
    private InterfaceHashDetector hashHandler;

    // The logger used by this class
    private static ProxyLogWrapper logger = null;
    
    // The active index within allFSCs of the current active FSC
    private int activeAllFSC = -1;
    
    // All the configured FSC servers, in order
    private String[] allFSCs = null;

    // The User-Agent header sent with every request
    private static final Header USER_AGENT;
        
    /**
     * Append source files to destination files, one FSC request per file.
     * 
     * @param policy - The 3-char policy string.  Can be null.
     * 
     * @param progressIndicator A call-back notified as the upload proceeds.  Can be null.
     * 
     * @param replaceFile
     * - true: will replace the destination file with the source file
     * - false: will append the source file to the end of the destination
     * 
     * @param fscServerURIs
     * A list of FSC servers to try in order.  If null, the configured FSC servers are used.
     * 
     * @param urlEncodedTickets urlEncodedTickets[i] is the ticket used for the ith append operation.
     *  
     * @param fullPathToFiles
     * A fully qualified path to each file to be appended.
     * 
     * @param textEncoding the text encoding of the source files.
     * 
     * @return the destination strings reported by the server, one per file.
     */        
    @Override
    public String[] append(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject,
            boolean replaceFile, String[] fscServerURIs, String[] urlEncodedTickets, String[] fullPathToFiles,
            String textEncoding) throws FSCException, FileNotFoundException
    {
        // verify passing required arguments
        if ((fullPathToFiles == null) || (fullPathToFiles.length < 1) || (urlEncodedTickets == null)
                || (fullPathToFiles.length != urlEncodedTickets.length))
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric"); //$NON-NLS-1$

        // An empty override list is rejected; null, not empty, is the way to ask for the
        // configured servers.
        if ((fscServerURIs != null) && (fscServerURIs.length == 0))
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric"); //$NON-NLS-1$

        if ((policy != null) && (policy.length() != 3))
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long"); //$NON-NLS-1$

        for (int i = 0; i < urlEncodedTickets.length; i++)
        {
            // Checked for every entry before any upload starts, so a bad entry late in the list
            // does not leave earlier files already appended.
            if ((urlEncodedTickets[i] == null) || (fullPathToFiles[i] == null))
                throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric"); //$NON-NLS-1$
        }

        String[] results = new String[urlEncodedTickets.length];
        for (int i = 0; i < urlEncodedTickets.length; i++)
        {
            // Files are sent one by one in order; an exception from any file stops the loop, and
            // files before it have already been uploaded.
            results[i] = appendInternal(policy, progressIndicator, clientObject, replaceFile, fscServerURIs,
                    urlEncodedTickets[i], fullPathToFiles[i], textEncoding, i, urlEncodedTickets.length);
        }
        return results;
    }

    /**
     * Appends one file through a single FSC server.
     * 
     * @param policy - The 3-char policy string.  Can be null.
     * 
     * @param progressIndicator A call-back notified as the upload proceeds.  Can be null.
     * 
     * @param fileNumber Call-back progress index for files
     * @param numFiles Call-back number of files transported for the operation
     * 
     * @return the destination string reported by the server
     */
    private String singleServerAppend(String policy, String fscServerURI, 
            final InterfaceFSCWholeFileIOProgress progressIndicator,    
            final Object interpretedPolicyObjTarget,
            final boolean replaceFile, String urlEncodedTicket, String fullPathToFile, final String textEncoding, 
            int fileNumber, int numFiles) 
    throws FSCException, FileNotFoundException, FSCFailoverException, WebSealProxyException
    {
        // The exception to be thrown for failed operations
        FSCException fe = null;
        
        // The destination string reported by the server
        String result = "";

        // the URL for the http post of the new stream     
        String targetURL = fscServerURI + "/";
       
        // The Apache Commons method to post new streams to the FSC
        HttpPost filePost = null;
        CloseableHttpResponse response = null;       
          
        MultipartEntityBuilder meb = MultipartEntityBuilder.create();
        try
        {
            // The part holding the data to be appended
            FMSFilePart filePart; 
            filePost = new HttpPost(targetURL);
            // Expect-continue is turned off, so the whole multipart body is sent without first
            // waiting for a 100 Continue reply from the server.
            filePost.getParams().setBooleanParameter(
                    CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
            filePost.addHeader(USER_AGENT);
             
              if (policy != null)
                  filePost.addHeader("X-Policy", policy);
              
              if(replaceFile) 
              {
                  // The replace flag is added before the ticket and file parts, so in the
                  // multipart body it comes first.
                  meb.addBinaryBody("FMS_FORMPART_REPLACE_FILE", "TRUE".getBytes("UTF-8")); // replace the destination file rather than append to it
              }
             // add a part containing the destination File pointer
              meb.addBinaryBody("FMS_FORMPART_APPEND_TICKET", urlEncodedTicket.getBytes("UTF-8"));//$NON-NLS-1$               
              if (logger.isInfoEnabled())  logger.info("Appending " + fullPathToFile + " to " + targetURL);//$NON-NLS-1$ //$NON-NLS-2$
           
              filePost.addHeader("X-Ticket", urlEncodedTicket);
              
              // Instantiate either a text or non-text source file part
              SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket,true);
              if (ticket==null)
              {
                 // getInstance returns null for a ticket it cannot parse; the error names the
                 // version parsed from the raw string and the index of the failing file.
                 fe = new FSCException(localizer, fscServerURI, -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                 fe.setErrorIndex(fileNumber);
                 fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                 throw fe;
              }
              else if  (!ticket.getVersion().equals("v100") && ! ticket.getVersion().equals("Z100")) 
              {
                  fe = new FSCException(localizer, "", FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.httpCode, FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.getLocalizableMsg());
                  fe.setErrorCode(FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode);
                  // Unlike the other errors in this method, this one always reports index 0,
                  // whatever file failed.
                  fe.setErrorIndex(0);
                  throw fe;
              }
              else if (ticket.isText() && ticket.isTextNormalizedForTransport())
              { // text file normalized for transport
                  FMSTextFilePart ftfp;
                  filePart = ftfp = new FMSTextFilePart(new File(fullPathToFile));
                  ftfp.setEncodingInfo(textEncoding, ticket.getTextNormalizedEncoding(), ticket.getTextNormalizedLineTermination());
                  if (progressIndicator!=null) 
                  {
                      // The cancel exception is built up front and handed to the part, which
                      // raises it if the progress call-back asks to stop.
                      FSCException cancelException = new FSCException(localizer, fscServerURI, FSCConstants.ERROR_USER_CANCEL_0.httpCode, FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
                      cancelException.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
                      cancelException.setErrorIndex(fileNumber);
                      // progress is reported every 250 ms
                      ftfp.setProgressIndicator(progressIndicator, interpretedPolicyObjTarget, fullPathToFile, 250L, fileNumber, numFiles, cancelException);
                  }
              }
              else
              { // plain binary file
                  FMSFilePart ffp;
                  filePart = ffp = new FMSFilePart(new File(fullPathToFile));
                  if (progressIndicator!=null)
                  {
                      FSCException cancelException = new FSCException(localizer, fscServerURI, FSCConstants.ERROR_USER_CANCEL_0.httpCode, FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
                      cancelException.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
                      cancelException.setErrorIndex(fileNumber);
                      // progress is reported every 250 ms
                      ffp.setProgressIndicator(progressIndicator, interpretedPolicyObjTarget, fullPathToFile, 250L, fileNumber, numFiles, cancelException);
                  }
              } 
              
         FormBodyPartBuilder appendFileDataFormPartBuilder = FormBodyPartBuilder.create();
              
         appendFileDataFormPartBuilder.setName("FMS_FORMPART_APPEND_FILEDATA");
         appendFileDataFormPartBuilder.setBody(filePart);
                   
         
              // A digest and metadata part are only sent for replace operations, and only when a
              // digest type is configured; a plain append never gets one.
              if(replaceFile && uploadDigestType!=null)
              {
                  DigestFormat.Holder digestholder = null;
                  try
                  {

                      digestholder = new DigestFormat.Holder("xport.digest", DigestFormat.CERTAINTY.level1, MessageDigest.getInstance(uploadDigestType));


                      // Debug output for OUTGOING DIGEST for append deployments
                      if (logger.isInfoEnabled()) 
                           logger.info("Providing " +  uploadDigestType + " digest for file append+replace.");  //$NON-NLS-1$//$NON-NLS-2$   

                  }
                  catch(NoSuchAlgorithmException nsae)
                  {
                      // An unknown algorithm name degrades to a digest-less upload; note that in
                      // this case no file-data part is added at all, since that happens only in
                      // the branch below.
                      digestholder = null;

                      // Debug output for NO DIGEST for append deployments
                      if (logger.isInfoEnabled()) 
                           logger.info("No digest for file append+replace because " +  uploadDigestType + " is not a supported digest algorithm.");  //$NON-NLS-1$//$NON-NLS-2$
                  }


                  if(digestholder!=null)
                  {
                      Map<String, String> metadata = new HashMap<String, String>();
                      metadata.put("ticket.guid", ticket.getFileGUID().trim());
                      // The size recorded in the metadata is taken from the part before it is
                      // streamed, so the source file must not change between here and the upload.
                      metadata.put("xport.size", String.valueOf(filePart.getContentLength()));

                      MetadataPart metadataPart = MetadataPart.getInstance(Metadata.getInstance(digestholder, metadata));            

                      // The digest is computed while the body streams, so its value is only
                      // complete after the request has been sent.
                      filePart.setOutputStreamDigest(digestholder);
                      appendFileDataFormPartBuilder.setField("Content-Disposition", filePart.setContentDisposition("FMS_FORMPART_APPEND_FILEDATA", digestholder, metadataPart)); //$NON-NLS-1$
                      metadataPart.contributeAdditionalFields(appendFileDataFormPartBuilder, digestholder);
                      meb.addPart(appendFileDataFormPartBuilder.build());


                      FormBodyPartBuilder appendMetadataFormPartBuilder = FormBodyPartBuilder.create();
                      
                      appendMetadataFormPartBuilder
                      .setName("FMS_FORMPART_METADATA")
                      .setField("Content-Disposition",  metadataPart.getContentDisposition())
                      .setBody(metadataPart);
                      meb.addPart(appendMetadataFormPartBuilder.build());

                  }
              }
              else
              {
                  appendFileDataFormPartBuilder.setField("Content-Disposition", filePart.setContentDisposition("FMS_FORMPART_APPEND_FILEDATA", null, null)); //$NON-NLS-1$
                  meb.addPart(appendFileDataFormPartBuilder.build());
                  
                  if (logger.isInfoEnabled()) 
                      logger.info("No digest for file append because digests are disabled or this is not a replace operation.");  //$NON-NLS-1$

              }

             HttpEntity reqEntity = meb.build();

            //  add the body to the mime multipart message
            filePost.setEntity(reqEntity);            
            
            // Get the http client and execute the mime multipart post
            CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);           
            try
            {
                response = client.execute(filePost);
            }
            catch(IllegalArgumentException e)
            {
                // an unusable target URL lets the caller fail over to another server
                throw new FSCFailoverException(e);
            } 
            
            // Proxy-enable connections through a WebSEAL security proxy.            
            CommonsHttpClientWebSealProxy.processWebSealResponse(filePost, response); 
            
            int httpStatus = response.getStatusLine().getStatusCode();
            if(httpStatus == HttpURLConnection.HTTP_OK)
            {
            	if(logger.isInfoEnabled()) 
            		logger.info("Append HTTP status OK.");//$NON-NLS-1$

            	// The number of result form parts read so far
            	int numresults = 0;
              
                // A 200 reply without a Content-Type header fails here with a
                // NullPointerException, which the generic catch turns into an FSCException for
                // this file.
                String contentType = response.getFirstHeader("Content-Type").getValue();                 
                
                // The multipart response body
                InputStream content = response.getEntity().getContent();
              
                // The response header can contain a master hash value; pass it on if anyone listens.
        		if (hashHandler !=  null)
        		{
        			// The hash header is only read when a handler is set, so without one it is
        			// ignored entirely.
        			Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                    if (hashHeader != null)
                    {
                        hashHandler.onHash(fscServerURI, hashHeader.getValue());
                    }
        		}
                
                // read the form parts of the response
                FormDataInputStream fdi = new FormDataInputStream(content, contentType);

                while (fdi.getNextFormData())
                {
                	// Guard against something other than 1 form string being returned
                	if (numresults >= 1)
             	   {
                		if (logger.isErrorEnabled())  logger.error("Got more results than we expected!"); //$NON-NLS-1$
                		break;
             	   }
                    
                    String name = fdi.getContentName();
                    
                    // The expected form part holds the destination of the appended file; report anything else
                    if("RESULT_APPEND_SUCCESS_DEST".equals(name))
                    {
                        result = fdi.readLine();
                        // A result part with no line still counts as a result, so the caller
                        // receives "" rather than null.
                        if (result==null) 
                        {
                        	result = ""; //$NON-NLS-1$
                        	if (logger.isErrorEnabled())  logger.error("No content in " + name+ " form part!"); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                        numresults++;
                    }
                    else
                    {
                        if (logger.isErrorEnabled())  logger.error("Unexpected form part: " + name); //$NON-NLS-1$
                    }
                }

                // Guard against something other than 1 form string being returned
                if (numresults < 1 )
                {
                	// Missing results are only logged; the method still returns "" as the
                	// destination.
                	if (logger.isErrorEnabled())  logger.error("Didn't get all the results we expected!"); //$NON-NLS-1$
                }
                
            }
            else
            {
              // Build the exception from the server's error response
                fe = generateFSCException(null, fscServerURI, filePost, response);
                fe.setErrorIndex(fileNumber);
              
            }
        }
        catch (WebSealProxyException e)
        {
            // WebSEAL errors are passed up so the caller can repeat the request on the same
            // server.
            throw e; // push upward; the caller will handle retrying
        }
        catch (FSCException e)
        {
            throw e;
        }
        catch(FileNotFoundException e)
        { 
          throw e;
        }
        catch(IOException e)
        {   
            // A cancel from a progress indicator arrives as an IOException wrapping the prepared
            // FSCException; unwrapping keeps its user-cancel code and file index instead of a
            // generic error.
            if(e.getCause() != null && e.getCause() instanceof FSCException)
            {            
                fe = (FSCException)e.getCause(); 
            }
            else
            {
                fe = generateFSCException(e, fscServerURI, filePost, response);  
                fe.setErrorIndex(fileNumber);
            }            
        }
        catch (FSCFailoverException e)
        {   throw e; // Thrown only to facilitate higher level failover handling logic above in the call-stack                      
        }
        catch(Exception ex)
        {   // Some generic exception was encountered; wrap it into a new FSCException
            
            fe = generateFSCException(ex, fscServerURI, filePost, response);
            fe.setErrorIndex(fileNumber);
            
        }
        finally
        {
            // release the response
            if (response!=null)
            {
                // Release failures are ignored so they cannot hide the outcome of the request.
                try{EntityUtils.consume(response.getEntity());}catch(IOException e){/* do nothing */}
                try{response.close();}catch(IOException e){/* do nothing */}
            }
            
            // release the connection
            if (filePost!=null)
                filePost.releaseConnection();
        }

        // Throw the error recorded above, if any
        if (fe != null)
        {   throw fe;
        }
      
        // return the destination string reported by the server
        return result;
    }
    

             
    /**
     * Returns an iterator over FSC servers for an operation with failover.
     * If override servers are given they are walked from the first one; otherwise the configured
     * servers are walked starting at the last known good one.
     */
    public synchronized FSCIterator getFSCIterator(String[] fscs)
    {

        // if the caller supplied an override server list, use that instead of our cached one
        if(fscs!=null)
        {   return new FSCIterator(fscs, 0);
        }

        // With activeAllFSC still -1, or allFSCs null, the iterator yields no servers and callers
        // fall straight to the all-servers-failed error.
        return new FSCIterator(allFSCs, activeAllFSC);
    }
    

    private synchronized void setActiveFSC(String[] fscs, int index)
    {
        // Reference comparison on purpose: the index is only meaningful for the configured array,
        // so a caller-supplied list that happens to hold equal URLs is not recorded.
        if(fscs == this.allFSCs)
        {   this.activeAllFSC = index;
        } 
    }
    
    /**
     * Walks FSC server URLs once, starting at a given index and wrapping around,
     * for an operation requiring failover.
     */
    public final class FSCIterator implements Iterator<String>
    {
        private final String[] savedFSCs;
        
        private final int start;
        
        private int current;
        
        private boolean currentUsed;

        private FSCIterator(String[] fscs, int startIndex)
        {
            this.savedFSCs = fscs;
            this.start = startIndex;
            this.current = start;
            // An iterator built with start index -1 (no active configured server yet) is born
            // exhausted: hasNext returns false and next returns null without touching the array.
            this.currentUsed = (current == -1) ? true:false;
        }
        
        @Override
        public boolean hasNext()
        {   
            if ( (savedFSCs == null) || (start == -1) || (current == -1))
            {
                return false;
            }
            
            // A current entry that next() has not yet returned counts as available; only after it
            // is used does hasNext advance, so calling hasNext twice in a row does not skip a
            // server.
            if(!currentUsed)
                return true;
            
            // advance
            computeNext();
 
            return (current != -1) ? true : false;
        }

        public void currentFSCIsActive()
        {
            if ( (savedFSCs == null) || (start == -1) || (current == -1))
            {
                return;
            }
            
            // Remember the good FSC as the starting point for later operations
            setActiveFSC(savedFSCs, current);
            if (logger.isInfoEnabled()) 
            logger.info("FSC " + savedFSCs[current] +" [" + current + "] is good!"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        
        public String[] getFSCs()
        {
            return savedFSCs;
        }
        
        @Override
        public String next()
        {
            if ( (savedFSCs == null) || (start == -1) || (current == -1))
            {
                return null;
            }
            
            // The first call returns the start server itself; later calls advance before
            // returning.
            if(!currentUsed)
            {
                currentUsed = true;
                return savedFSCs[current];
            }
            
            // advance
            computeNext();
 
            if (current != -1)
            {    
                currentUsed = true;
                return savedFSCs[current];
            }
                
            return null;
        
        }
        
        /**
         * Moves to the following server, wrapping past the end to index 0, and marks the walk
         * finished (current = -1) once it comes back round to start. Example: three servers, start
         * 1, visits 1, 2, 0, then stops on reaching 1 again.
         */
        private void computeNext()
        {        
            if ( (savedFSCs == null) || (start == -1) || (current == -1))
            {
                return;
            }
            
            final int last = current;
            ++current;
            if (current >= savedFSCs.length)
                current = 0;    
                        
            if(logger.isWarnEnabled())
                logger.warn("FSC " + savedFSCs[last] + " [" + last + "] failed, " + "assigning next FSC " + savedFSCs[current] + " [" + current + "]."); // use the alternate //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            
            // set to -1 when we reach the start (end)
            if (current == start)
            {
                // -1 is the terminal state; every public method checks for it first, so the
                // iterator never walks a server twice.
                current = -1;
            }
            else
            {
                // A fresh index is not yet handed out, so the next call to next() returns it
                // without advancing again.
                currentUsed = false;
            }            
        }
        
        @Override
        public void remove()
        { 
            throw new UnsupportedOperationException();
        }

    }
	
    /**
     * Gets the size of a file with a HEAD request, failing over between FSC servers.
     * @param fscServerURIs the FSC servers to try; null uses the configured servers.
     * @param urlEncodedTicket the URL encoded ticket of the file.
     * @param strFileSize receives the file size in element 0.
     */
    @Override
    public void filesize(final String policy, final String[] fscServerURIs, String urlEncodedTicket, long[] strFileSize) 
    throws FSCException, FileNotFoundException
    {

        // verify passing required arguments
        if ((strFileSize == null) ||(urlEncodedTicket == null) )
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric"); //$NON-NLS-1$             

        if ((policy != null) && (policy.length() != 3))
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long"); //$NON-NLS-1$
            
        // keep the last and the critical FSCException to throw if all of the FSC servers fail
        FSCException lastfe = null;
        FSCException criticalfe = null;
            
        FSCIterator fscIt = getFSCIterator(fscServerURIs);
        
        String fscServer = null;
        
        // try each server until one succeeds or a failure that must not fail over occurs
        while (fscIt.hasNext())
        {
            fscServer = fscIt.next();               
            try
            {
                // retry once on the same server after a WebSEAL exception
                try
                {  singleServerFileSize(policy, fscServer, urlEncodedTicket, strFileSize);
                }
                catch(WebSealProxyException see)
                {   singleServerFileSize(policy, fscServer, urlEncodedTicket, strFileSize);
                }
                
                // this server worked; start with it next time
                fscIt.currentFSCIsActive();
                // Returning before the loop ends leaves the iterator positioned, and
                // currentFSCIsActive has already saved this server as the next starting point.
                return;
                
            }
            // a second WebSEAL failure moves on to the next server
            catch (WebSealProxyException e){}

            // Remember the exception so it can be reported if all servers fail.
            catch(FSCException e)
            {
                lastfe = e;
                
                // Errors that must not fail over stop the walk at once and are rethrown as they
                // stand, rather than being folded into the all-servers-failed error.
                if(!shouldFailover(e))
                {
                    criticalfe = e;
                    break;
                }
            }

            // for other types, keep looking for active servers to perform the head until we exhaust the list
            catch(FSCFailoverException e){}

        }
        
        if (criticalfe != null)
        {   
            throw criticalfe;
        }
        
        // report that all of the servers failed
        if (logger.isErrorEnabled()) 
            logger.error("All servers failed with rollover errors."); //$NON-NLS-1$
        
        // Reached when the iterator is exhausted without a success; lastfe may be null if no
        // server ever returned an FSCException.
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
        
    }

    /**
     * Performs a HEAD on one FSC server to get the size of a file.
     * 
     * @param fscServerURI
     *            the URI of the FSC server
     * @param urlEncodedTicket
     *            the FSC ticket sent to the server
     * @param strFileSize
     *            receives the size of the file in element 0
     */
    private void singleServerFileSize(final String policy, String fscServerURI, String urlEncodedTicket, long[] strFileSize) 
    throws FSCException, FSCFailoverException, FileNotFoundException, WebSealProxyException
    {
        // Some http response and exception related diagnostic info
        int httpStatus = -1;
        FSCException fe = null;
        String targetURL;
        // Adds a trailing slash only when absent, so both "host:port" and "host:port/" give a
        // single slash.
        if (!fscServerURI.endsWith("/")) //$NON-NLS-1$
            targetURL = fscServerURI + "/";//$NON-NLS-1$
        else
            targetURL = fscServerURI;
        HttpHead head = null;
        CloseableHttpResponse response = null;
        try
        {
            // a HEAD method allows us to get file information very efficiently.
            head = new HttpHead(targetURL);
            head.addHeader(USER_AGENT);
   
            // Get a reference to Apache Commons HTTP client access
            CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
                
            head.addHeader("X-Ticket", (String)urlEncodedTicket );
            
            if (policy != null)
                head.addHeader("X-Policy", policy);
              
            try
            {
                // execute the head method
                response = client.execute(head);
            }
            catch(IllegalArgumentException e)
            {
                // an unusable target URL lets the caller fail over to another server
                throw new FSCFailoverException(e);
            } 
            
            
            // Proxy-enable connections through a WebSEAL security proxy.            
            CommonsHttpClientWebSealProxy.processWebSealResponse(head, response); 
            
            httpStatus = response.getStatusLine().getStatusCode();
            if (httpStatus == HttpURLConnection.HTTP_OK)
            {
                if(logger.isInfoEnabled()) 
                    logger.info("FileSize HTTP status OK.");//$NON-NLS-1$

                // The file size is the content length of the HEAD response
                String contentLengthStr = response.getFirstHeader("Content-Length").getValue();
                // getFirstHeader returns null when the header is absent, so a missing
                // Content-Length fails on the line above with a NullPointerException, which is
                // also wrapped by the generic catch.
                if(contentLengthStr == null)
                    throw new Exception("Missing Content-Length");
                
                // Long.parseLong throws on a non-numeric header; that lands in the generic catch
                // below and becomes an FSCException for this server.
                strFileSize[0] = Long.parseLong(contentLengthStr);
            }
            // If file size is zero; the server returns 204
            else if (httpStatus == HttpURLConnection.HTTP_NO_CONTENT)
            {
            	// A 204 reply carries no Content-Length, so the size is set explicitly instead of
            	// parsed.
            	strFileSize[0] = 0;
            }
            else
            {
              // Build the exception from the server's error response
                fe = generateFSCException(null, fscServerURI, head, response);         
            }

        }
        catch (WebSealProxyException wpe)
        {
            throw wpe; // Thrown only to facilitate higher level failover handling logic above in the call-stack  
        }
        catch(FileNotFoundException e)
        { 
            throw e;
        }
        catch(FSCFailoverException e)
        {   throw e; // Thrown only to facilitate higher level failover handling logic above in the call-stack                      
        }
        catch(Exception ex)
        {
            if(logger.isErrorEnabled()) 
                logger.error("Exception: " + ex.getMessage());//$NON-NLS-1$
            
            // Some generic exception was encountered; wrap it into a new FSCException which gets thrown later 
         	fe = generateFSCException(ex, fscServerURI, head, response);
        }
        finally
        {
            // release the response
            if (response!=null)
            {
                // Consuming the entity before closing lets the pooled connection be reused instead
                // of discarded.
                try{EntityUtils.consume(response.getEntity());}catch(IOException e){/* do nothing */}
                try{response.close();}catch(IOException e){/* do nothing */}
            }
            
            // release the connection
            if (head!=null)
                head.releaseConnection();
        }
        
        // Throw the error recorded above, if any
        if (fe != null)
        {
            // Thrown after the finally block so the connection is always released before the error
            // leaves the method.
            throw fe;
        }
        
    }
    
    
    /**
     * Performs a NetProbe operation against one FSC server.
     *
     * @param fscServerURI
     *  Target FSC server
     * @param urlEncodedTicket
     *  An admin ticket
     * @param reqSize
     *  The size of the probe request; must be positive
     * @param respSize
     *  The size of the probe response; must be positive
     *  
     * @return the data computed from the probe response
     * 
     * @throws FSCException 
     */
    public NetProbeUtil.NetProbeResponseData performNetProbe(String fscServerURI, String urlEncodedTicket, int reqSize, int respSize) 
            throws FSCException, FSCFailoverException, WebSealProxyException
    {
        if (
                (urlEncodedTicket == null)
                )
                throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric"); //$NON-NLS-1$
          
        // Zero or negative sizes are rejected before any network work is done.
        if((reqSize <= 0) || (respSize <= 0))
        {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric"); //$NON-NLS-1$       
        }
        
        // The ticket must be an admin ticket
        SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket,true);
        // A ticket that cannot be parsed is rejected the same way as a non-admin ticket.
        if ((ticket == null) || !ticket.isAdmin()) 
            throw new IllegalArgumentException("Admin ticket is not supplied");            
        
        String targetURL = fscServerURI + "/";//$NON-NLS-1$

        // The Apache Commons method to put the probe request to the FSC
        HttpPut put = null;
        CloseableHttpResponse response = null;
         
        try
        {      
	          put = new HttpPut(targetURL);
	          put.getParams().setBooleanParameter(
	                CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
	          put.addHeader(USER_AGENT);
	           
	          put.addHeader("X-Ticket", urlEncodedTicket);
	                            
	          NetProbeUtil.NetProbeRequestEntity netprobeentity = NetProbeUtil.generateNetProbeRequest(reqSize, respSize);
	
	          put.setEntity(netprobeentity);
	
	          // Get the blocking http client
	          CloseableHttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);           
            
	          // send the probe request
	          try{response = client.execute(put);}
	          catch(IllegalArgumentException e)
	          {
	              // an unusable target URL lets the caller fail over to another server
	              throw new FSCFailoverException(e);
	          } 
	          
	          // Proxy-enable connections through a WebSEAL security proxy.
	          CommonsHttpClientWebSealProxy.processWebSealResponse(put, response); 
	           
	          int httpStatus = response.getStatusLine().getStatusCode();
	          if(httpStatus == HttpURLConnection.HTTP_OK)
	          {
	              // read the probe response
	            InputStream content = response.getEntity().getContent();
	            
	            // Returns from inside try; the finally block still consumes and closes the
	            // response after the probe data has been read.
	            return NetProbeUtil.handleNetProbeResponse(netprobeentity, content);
	          }
	          else
	          {
	              // Build the exception from the server's error response
	              FSCException fe = generateFSCException(null, fscServerURI, put, response);
	              // A probe covers a single request, so the error index is always 0.
	              fe.setErrorIndex(0); 

	              throw fe;
	          }                   
        }
        catch(WebSealProxyException wpe){throw wpe;}
        catch(FSCFailoverException e){throw e;}
        catch(FSCException e){throw e;}
        catch(Exception ex)
        {   // Some generic exception was encountered; wrap it into a new FSCException
            FSCException fe = generateFSCException(ex, fscServerURI, put, response);
            fe.setErrorIndex(0);
            
            throw fe;
        }
        finally
        {
            // release the response
            if (response!=null)
            {
                try{EntityUtils.consume(response.getEntity());}catch(IOException e){/* do nothing */}
                try{response.close();}catch(IOException e){/* do nothing */}
            }
            
            // release the connection
            if (put!=null)
                put.releaseConnection();
        }
    }
}
