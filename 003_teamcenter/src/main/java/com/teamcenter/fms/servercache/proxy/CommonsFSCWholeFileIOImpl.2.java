package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.files.FileUtil;
import com.teamcenter.fms.i18n.LocaleMessage;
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
import com.teamcenter.fms.util.formdata.FormDataInputStreamFactory;
import com.teamcenter.fms.util.formdata.FormDataInputStreamInterface;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHeaders;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.mime.FormBodyPartBuilder;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

/**
 * Implementation of InterfaceFSCWholeFileIO that uses Apache Commons classes
 * to communicate with FileStoreCache servers.
 */
public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO, InterfaceFSCStreamIO, InterfaceFSCSegmentDownload 
{
    private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());
    
    public static final int DEFAULT_CONNECT_TIMEOUT;

    private InterfaceHashDetector hashHandler;

    private static final int BUFF_SIZE = FSCConstants.getBuffSize();
    
    private static ProxyLogWrapper    logger = null;

    private static final Header USER_AGENT; 
    
    // compression default used by downloads that don't specify one
    private static final boolean COMPRESS_BY_DEFAULT;
       
    private final String uploadDigestType;

    
    /**
     * Send file to single server, returns the upload result line sent back by the server.
     */
    private String singleServerUploader(final String policy, final String fscServerURI, 
                                     final InterfaceFSCWholeFileIOProgress progressIndicator,
                                     final Object clientObject,
                                     final String urlEncodedTicket, 
                                     final String fullPathToFile, final String textEncoding,
                                     final int fileNumber, final int numFiles)
        throws FSCException, FileNotFoundException, FSCFailoverException,
               WebSealProxyException
    {
        FSCException fe = null;             // local scope exception holder
        final String targetURL = fscServerURI +"/";
        String result = "";        // assume we will get one response
        HttpPost filePost = null;
        CloseableHttpResponse response = null;

        try 
        {
            filePost = new HttpPost(targetURL);
            // Expect-continue is turned off, so the whole body is sent without first waiting for a
            // 100 Continue reply.
            filePost.getParams().setBooleanParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

            filePost.addHeader(USER_AGENT);
            if(policy!=null)
            {
                filePost.addHeader("X-Policy", policy);
            }
            
            final File file = new File(fullPathToFile);
            // Directories and missing paths are rejected before any request is built. The
            // FileNotFoundException is rethrown unchanged by the catch below.
            if(!file.exists() || !file.isFile())
            {
                throw new FileNotFoundException("File is not a normal file.");
            }
            
            if(FileUtil.isEncryptedFile(file))
            {
                filePost.addHeader("X-Encrypted-File", "true");
            }
            
            if(logger.isInfoEnabled())
            {
                logger.info("Uploading " + fullPathToFile + " to " + targetURL );
            }
            
            // urlEncodeTicket formpart is required
            filePost.addHeader("X-Ticket", urlEncodedTicket);         

            MultipartEntityBuilder meb = MultipartEntityBuilder.create();

            meb.addBinaryBody("FMS_FORMPART_TICKET", urlEncodedTicket.getBytes("UTF-8"));

            // The ticket is parsed to choose between the text and binary file parts. An
            // unrecognised ticket version fails this file with ERROR_UNKNOWN_TICKET_TYPE, and no
            // request is sent.
            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
            
            if(ticket==null)
            {
                fe = new FSCException(localizer, fscServerURI, -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                fe.setErrorIndex(fileNumber);
                fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;
            }
            
            final FMSFilePart filePart;
            
            // Text is converted for transport only when the ticket marks the file as text and also
            // asks for normalised transport. All other files are sent as raw bytes.
            if(ticket.isText() && ticket.isTextNormalizedForTransport())
            {
                FMSTextFilePart ftfp = new FMSTextFilePart(new File(fullPathToFile));
                ftfp.setEncodingInfo(textEncoding, ticket.getTextNormalizedEncoding(), ticket.getTextNormalizedLineTermination());
                filePart = ftfp;
            }
            else
            {
                FMSFilePart ffp = new FMSFilePart(new File(fullPathToFile));
                filePart = ffp;
            }
            
            FormBodyPartBuilder uploadFileDataFormPartBuilder = FormBodyPartBuilder.create();
            uploadFileDataFormPartBuilder.setName("FMS_FORMPART_FILEDATA");
            uploadFileDataFormPartBuilder.setBody(filePart);

            
            if(progressIndicator != null)
            {
                // the exception raised when the user cancels the transfer
                final FSCException cancelException = new FSCException(localizer, fscServerURI, FSCConstants.ERROR_USER_CANCEL_0.httpCode, FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
                cancelException.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
                cancelException.setErrorIndex(fileNumber);
                // The progress callback is limited to one notification about every 250 ms. A
                // cancel from the callback raises the prepared cancelException, which is already
                // tagged with this file's index.
                final long NOTIFY_MS = 250L;
                filePart.setProgressIndicator(progressIndicator, clientObject, fullPathToFile, NOTIFY_MS, fileNumber, numFiles, cancelException);
            }
            
            // With digests enabled, the file part is hashed as it is written out, and a separate
            // METADATA part is added after it carrying the digest, the ticket GUID and the size.
            if(uploadDigestType!=null)
            {
                DigestFormat.Holder digestholder = null;
                try
                {
                    digestholder = new DigestFormat.Holder("xport.digest", DigestFormat.CERTAINTY.level1, MessageDigest.getInstance(uploadDigestType));
                    if(logger.isInfoEnabled())
                    {
                        logger.info("Providing " + uploadDigestType + " digest for file upload.");
                    }
                    Map<String, String> metadata = new HashMap<String, String>();
                    metadata.put("ticket.guid", ticket.getFileGUID().trim());
                    metadata.put("xport.size", String.valueOf(filePart.getContentLength()));
                    MetadataPart metadataPart = MetadataPart.getInstance(Metadata.getInstance(digestholder, metadata));
                    
                    // The digest holder must be attached before the entity is built and sent,
                    // because the hash is computed while the file streams out.
                    filePart.setOutputStreamDigest(digestholder);
                    
                    uploadFileDataFormPartBuilder.setField("Content-Disposition", filePart.setContentDisposition("FMS_FORMPART_FILEDATA", digestholder, metadataPart));
                    metadataPart.contributeAdditionalFields(uploadFileDataFormPartBuilder, digestholder);
                    meb.addPart(uploadFileDataFormPartBuilder.build());
                    
                    FormBodyPartBuilder uploadMetadataFormPartBuilder = FormBodyPartBuilder.create()
                                                                        .setName("FMS_FORMPART_METADATA")
                                                                        .setField("Content-Disposition", metadataPart.getContentDisposition())
                                                                        .setBody(metadataPart);
                    meb.addPart(uploadMetadataFormPartBuilder.build());
                }
                catch(NoSuchAlgorithmException nsae)
                {
                    if(logger.isInfoEnabled())
                    {
                        logger.info("No digest for file upload because " + uploadDigestType + " is not a supported algorithm.");
                    }
                }
            }
            else
            {
                uploadFileDataFormPartBuilder.setField("Content-Disposition", filePart.setContentDisposition("FMS_FORMPART_FILEDATA", null, null));
                meb.addPart(uploadFileDataFormPartBuilder.build());
                if(logger.isInfoEnabled())
                {
                    logger.info("No digest for file upload because digests are disabled.");
                }
            }
            
            HttpEntity reqEntity = meb.build();
            
            filePost.setEntity(reqEntity);
           
            CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(CommonsFSCWholeFileIOImpl.DEFAULT_CONNECT_TIMEOUT);
            
            try
            {
                response = client.execute(filePost);
            }
            catch(IllegalArgumentException e)
            {
                // An IllegalArgumentException from execute, such as an unusable server URI, is
                // turned into a failover so that the caller can move on to another server.
                throw new FSCFailoverException(e);
            }
            
            CommonsHttpClientWebSealProxy.processWebSealResponse(filePost, response);
            // return result/content/url ...
            int httpStatus = response.getStatusLine().getStatusCode();
            if (httpStatus == HttpStatus.SC_OK) 
            {
                if(logger.isInfoEnabled())
                {
                    logger.info("Upload HTTP status OK.");
                }

                // is the multipart data? ... as expected
                int numresults = 0;
                final String contentType;

                // A 200 response is expected to carry a multipart Content-Type. If that header is
                // missing, getFirstHeader returns null, and the resulting exception is caught and
                // reported as an FSCException.
                contentType = response.getFirstHeader(HttpHeaders.CONTENT_TYPE).getValue();
            
                final InputStream content;
                
                content = response.getEntity().getContent();

                // The server's master hash, when present, is passed to the registered detector
                // before the body is parsed.
                if(hashHandler!=null)
                {
                    Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                    if(hashHeader!=null)
                    {
                        hashHandler.onHash(fscServerURI, hashHeader.getValue());
                    }
                }

                final FormDataInputStream fdi = new FormDataInputStream(content, contentType);

                // The strategy we use here is to read the response for non
                // file part data elements and ignore the binary data.
                while (fdi.getNextFormData() == true) 
                {
                    // assure this form element is one we expect
                    // and there is only one response coming back
                    if ( numresults < 1  )
                    {
                        final String name = fdi.getContentName();
                        // Report the content of all responses we expect and
                        // ignore any others
                        if ("RESULT_UPLOAD_SUCCESS_DEST".equals(name)) 
                        {
                            result = fdi.readLine();

                            // A missing result line is logged, and an empty string is returned
                            // rather than null.
                            if (result == null) 
                            {
                                // no content is bad, do deal with it somehow
                                result = "";
                                if(logger.isErrorEnabled())
                                {
                                    logger.error("No content in " + name + " form part!");
                                }
                            }

                            numresults++;
                        } 
                        else 
                        {
                            if(logger.isErrorEnabled())
                            {
                                logger.error("Unexpected form part: " + name);
                            }
                        }
                    } 
                    else 
                    {
                        if(logger.isErrorEnabled())
                        {
                            logger.error("Got more results than we expected!");
                        }
                        break;
                    }
                } // end while

                // A 200 response with no result part is only logged, and the method still returns
                // an empty string.
                if (numresults < 1 )
                {
                    if(logger.isErrorEnabled())
                    {
                        logger.error("Didn't get all the results we expected!");
                    }
                }
            } // end if
            else 
            {
                    // Any status other than 200 is recorded and thrown only after the finally
                    // block has released the connection.
                    fe = generateFSCException(null, fscServerURI, filePost, response);
                    fe.setErrorIndex(fileNumber);
            } // end if

        } // end try 
        catch (WebSealProxyException wpe) 
        {
            throw wpe;
        }
        catch (FSCException fsce)
        {
            throw fsce;
        }
        catch(FileNotFoundException fnfe)
        {
            throw fnfe;
        }
        catch (IOException ioe)
        {
            // A cancel or other FSCException raised while the entity is streamed reaches here
            // wrapped in an IOException. It is unwrapped so the caller sees the original error,
            // keeping the error code and file index already set on it, instead of a generic I/O
            // failure.
            if(ioe.getCause()!=null && ioe.getCause() instanceof FSCException)
            {
                fe = (FSCException)ioe.getCause();
            }
            else
            {
                fe = generateFSCException(ioe, fscServerURI, filePost, response);
                fe.setErrorIndex(fileNumber);
            }
        }
        catch(FSCFailoverException ffe)
        {
            throw ffe;
        }
        catch(IllegalArgumentException iae)
        {
            throw iae;
        }
        catch (Exception ex) 
        {
            fe = generateFSCException(ex, fscServerURI, filePost, response);
            fe.setErrorIndex(fileNumber);
        }
        finally 
        {
            // The entity is drained and the response closed so that the pooled connection can be
            // reused. Errors during cleanup are ignored so they do not hide the main outcome.
            if(response!=null) 
            {
                try { EntityUtils.consume(response.getEntity()); } catch(IOException ioe) { }
                try { response.close(); }catch(IOException ee){}
            }
            
            if(filePost!=null)
            {
                filePost.releaseConnection();
            }
        }
        // At most one error is reported per call, whether it came from the status check or from a
        // caught exception.
        if (fe != null) {
            // Only allow one error for now
            throw fe;
        } 
        return result;
    }
    
    /**
     * Sends a variable length set data to the target server.
     * 
     * @param policy [optional] the policy header value.
     * @param fscServerURI FileStoreCache server URL.
     * @param urlEncodedTicket URL encoded single ticket that will be passed to the server.
     * @param data array of data to send.
     * @param strMessageText1 Array containing one element, which on return contains the text returned from the server.
     * @param strMessageText2 Array containing one element, which on return contains a single space, or an empty string if the server returned no content.
     * @throws FSCException if an error occurs.
     */
    private void singleServerSendData(final String policy,
                                      final String fscServerURI,
                                      final String urlEncodedTicket,
                                      final String [] data,
                                      final String [] strMessageText1,
                                      final String [] strMessageText2 ) 
        throws FSCException, FSCFailoverException, WebSealProxyException
    {
        FSCException fe = null;

        HttpPut put = null;
        CloseableHttpResponse response = null;
        
        try 
        {
            final String targetURL = fscServerURI+"/";
            put = new HttpPut(targetURL);
            put.getParams().setBooleanParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

            put.addHeader(USER_AGENT);
            if(policy!=null)
            {
                put.addHeader("X-Policy", policy);
            }
            put.addHeader("X-Ticket", urlEncodedTicket);
            HttpEntity entity = new MultiLineStringRequestEntity(data);
            put.setEntity(entity);
            
            // Uses the blocking client, unlike the upload and rollback paths, which use
            // getHttpClient.
            CloseableHttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
            
            try
            {
                response = client.execute(put);
            }
            catch(IllegalArgumentException e)
            {
                throw new FSCFailoverException(e);
            }            
            CommonsHttpClientWebSealProxy.processWebSealResponse(put, response);
            final int httpStatus = response.getStatusLine().getStatusCode();
            // A 200 response returns the whole body decoded as UTF-8, with a single space in the
            // second slot. A 204 response leaves both slots empty so callers can tell the two
            // cases apart.
            if (httpStatus == HttpStatus.SC_OK) 
            {               
                byte buff[] = new byte[BUFF_SIZE];
                int bytesRead = 0;

                if(logger.isInfoEnabled())
                {
                    logger.info("Send HTTP status OK.");
                }
            
                InputStream is = response.getEntity().getContent();

                ByteArrayOutputStream baos = new ByteArrayOutputStream(BUFF_SIZE);
                
                while( (bytesRead = is.read(buff,0,buff.length))!=-1 )
                {                    
                    baos.write(buff,0,bytesRead);
                }
                
                strMessageText1[0] = baos.toString("UTF-8");
                strMessageText2[0] = " ";
            }
            else if(httpStatus == HttpStatus.SC_NO_CONTENT)
            {
                if(logger.isInfoEnabled())
                {
                    logger.info("Send HTTP status NO_CONTENT.");
                }
                strMessageText1[0] = "";
                strMessageText2[0] = "";
            }
            else 
            {
                fe = generateFSCException(null, fscServerURI, put, response);
            }
        }
        catch (WebSealProxyException wpe) 
        {
            throw wpe;
        }
        catch(FSCFailoverException e)
        {
            throw e;
        }
        catch (Exception ex) {

            fe = generateFSCException(ex, fscServerURI, put, response);
            // Errors without a specific index are assigned to index 0, the only data set sent.
            if (fe.getErrorIndex() == -1) {
                fe.setErrorIndex(0);
            }
            throw fe;
        } 
        finally 
        {
            if(response!=null) 
            {
                try { EntityUtils.consume(response.getEntity()); } catch(IOException ioe) { }
                try { response.close(); }catch(IOException e){}
            }

            if (put != null) 
            {
                put.releaseConnection();
            }
        }
        if (fe != null) 
        {
            throw fe;
        }
    }

    
    /**
     * Rolls back, or aborts, a file upload, deleting the file if
     * possible.  To roll back several tickets at once, use
     * <code>rollback(String [] fscServerURIs, String [] urlEncodedTickets, String [] volumeUIDs)</code>.
     * @param fscServerURIs [optional] e.g., 'http://fsc.example:4544/fms-cache-servlet' of the namespace of the server-cache.
     * @param urlEncodedTicket file ticket returned from an upload.
     * @param volumeUID the UID of the managed volume that contains the file being rolled back.  It may be null.
     */
    @Override
    public void rollback(String [] fscServerURIs, String urlEncodedTicket, String volumeUID) 
        throws FSCException 
    {
        rollback(fscServerURIs, new String [] { urlEncodedTicket }, new String [] { volumeUID }, null);
    }

    /**
     * Rolls back, or aborts, a file upload, deleting the file if
     * possible.
     * @param fscServerURIs [optional] e.g., 'http://fsc.example:4544/fms-cache-servlet' of the namespace of the server-cache.
     * @param urlEncodedTicket file ticket returned from an upload.
     * @param volumeUID the UID of the managed volume that contains the file being rolled back.  It may be null.
     * @param policy [optional] overrides the rollback policy.  If null, the system default rollback policy is used.
     */
    @Override
    public void rollback(String [] fscServerURIs, String urlEncodedTicket, String volumeUID, String policy) 
        throws FSCException 
    {
        rollback(fscServerURIs, new String [] { urlEncodedTicket }, new String [] { volumeUID }, policy);
    }

    /**
     * Rolls back and removes files from multiple fscs using the system default rollback policy.
     * 
     * @param fscServerURIs [optional] the servers to try
     * @param urlEncodedTickets the files to be rolled back
     * @param volumeUIDs the UIDs of managed volumes that contain the files being rolled back.  This array may be null, and may be null for any element position.
     */
    @Override
    public void rollback(String [] fscServerURIs, String [] urlEncodedTickets, String [] volumeUIDs) 
        throws FSCException 
    {
        rollback(fscServerURIs, urlEncodedTickets, volumeUIDs, null);
    }

    
    /**
     * Rolls back and removes files from multiple fscs applying a single policy.
     * To rollback a single ticket, use urlEncodedTickets with a single element array.
     * 
     * @param fscServerURIs [optional] the servers to try
     * @param urlEncodedTickets the files to be rolled back
     * @param volumeUIDs the UIDs of managed volumes that contain the files being rolled back.  This array may be null, and may be null for any element position.
     * @param policy [optional] overrides the rollback policy.  If null, the system default rollback policy is used.
     */
    public void rollback(String [] fscServerURIs, String [] urlEncodedTickets, String [] volumeUIDs, final String policy) 
        throws FSCException
    {
        // Only the tickets array is checked. volumeUIDs may be null or shorter than the ticket
        // list; a shorter array raises ArrayIndexOutOfBoundsException when the parts are built.
        if (urlEncodedTickets == null)
         {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }

        // A policy, when given, must be exactly three characters. A null policy means the server
        // default is used.
        if (policy != null && policy.length() != 3) 
        {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }
        
        // Every ticket must be non-null because each one is encoded into a formpart.
        for(int i=0; i<urlEncodedTickets.length; i++)
        {
            if (urlEncodedTickets[i] == null)
            {
                throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
            } 
        }
        
        FSCException lastfe = null, criticalfe = null;
        final FSCIterator fscIt = getFSCIterator(fscServerURIs);

        while(fscIt.hasNext())
        {
            final String fscServerURI = fscIt.next();

            try
            {
                try
                {
                    singleServerRollback(policy, fscServerURI, urlEncodedTickets, volumeUIDs);
                }
                catch(WebSealProxyException wpe)
                {
                    // Try again once on the same server.
                    singleServerRollback(policy, fscServerURI, urlEncodedTickets, volumeUIDs);
                }

                // Reports this server as working to the iterator before returning, so the success
                // is recorded.
                fscIt.currentFSCIsActive();

                return;                
            }
            catch(WebSealProxyException e)
            {
                // advance iterator
            }
            catch(FSCException e)
            {
                // keep track of the last error and advance iterator
                lastfe = e;
                // Errors that shouldFailover rejects stop the loop and are rethrown as they are.
                // Other FSC errors are remembered and the next server is tried.
                if(!shouldFailover(e))
                {
                    criticalfe = e;
                    break;
                }
            }
            catch(FSCFailoverException e)
            {
                // advance iterator
            }
        } // end while 
        if(criticalfe!=null)
        {
            throw criticalfe;
        }
        
        if(logger.isErrorEnabled())
        {
            logger.error("All servers failed with rollover errors.");
        }
        
        // If we have exhausted all our choices, generate an exception, but attempt
        // to contain the last server error message.
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);       
    }

    /**
     * Rolls back and removes files from a single fsc applying a single policy.
     * 
     * @param policy [optional] overrides the rollback policy.  If null, the system default rollback policy is used.
     * @param fscServerURI the cache server that manages the volume the files are in
     * @param urlEncodedTickets the files to be rolled back
     * @param volumeUIDs the UIDs of managed volumes that contain the files being rolled back.  This array may be null, and may be null for any element position.
     */
    private void singleServerRollback(final String policy, final String fscServerURI, final String[] urlEncodedTickets, final String[] volumeUIDs)
        throws FSCException, FSCFailoverException, WebSealProxyException
    {
        int httpStatus = -1;
        FSCException fe = null;
        int numTickets = urlEncodedTickets.length;
        String[] results = new String[numTickets];      // assume we will get one response per ticket
        // Sized for the worst case of two formparts per ticket, a volume-UID part followed by a
        // ticket part. This lets an error index the server reports against formparts be mapped
        // back to a ticket index. For example, with three tickets where only the second has a
        // volume UID, the parts are ticket0, vol1, ticket1, ticket2, which map to 0, 1, 1, 2.
        int[] formpartToTicketIndexMap = new int[numTickets * 2]; // up to two formparts per ticket
        int currentFormpartIndex = 0;
        final String targetURL = fscServerURI +"/";
        HttpPost filePost = null;
        CloseableHttpResponse response = null;

        try 
        {
            filePost = new HttpPost(targetURL);
            filePost.getParams().setBooleanParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

            MultipartEntityBuilder meb = MultipartEntityBuilder.create();
            
            // Add the urlEncodeTicket(s) as a formpart(s) ...
            for(int i=0; i<numTickets; i++)
            {
                if(logger.isInfoEnabled())
                {
                    final String volid;
                    if(volumeUIDs!=null && volumeUIDs[i]!=null)
                    {
                        volid = volumeUIDs[i];
                    }
                    else
                    {
                        volid = "unspecified volumeid";
                    }
                    logger.info("Rolling back " + urlEncodedTickets[i] + " from: " + volid + ", server: " + targetURL);
                }

                if(volumeUIDs!=null && volumeUIDs[i]!=null)
                {
                    meb.addBinaryBody("FMS_FORMPART_ROLLBACK_FILESTOREID", volumeUIDs[i].getBytes("UTF-8"));
                    // The volume part is sent before its ticket part, and both formparts map to
                    // the same ticket index i.
                    formpartToTicketIndexMap[currentFormpartIndex] = i;
                    currentFormpartIndex++;
                }
                
                meb.addBinaryBody("FMS_FORMPART_ROLLBACK_TICKET", urlEncodedTickets[i].getBytes("UTF-8"));
                formpartToTicketIndexMap[currentFormpartIndex] = i;
                currentFormpartIndex++;
            }

            filePost.addHeader(USER_AGENT);

            // the first ticket is sent as the ticket header
            filePost.addHeader("X-Ticket", urlEncodedTickets[0]);

            if(policy!=null)
            {
                filePost.addHeader("X-Policy", policy);
            }
            
            HttpEntity reqEntity = meb.build();
            
            filePost.setEntity(reqEntity);
            
            CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(CommonsFSCWholeFileIOImpl.DEFAULT_CONNECT_TIMEOUT);
            
            try
            {
                response = client.execute(filePost);
            }
            catch(IllegalArgumentException e)
            {
                throw new FSCFailoverException(e);
            }            
            CommonsHttpClientWebSealProxy.processWebSealResponse(filePost, response);
            httpStatus = response.getStatusLine().getStatusCode();
            if (httpStatus == HttpStatus.SC_OK) 
            {
                if(logger.isInfoEnabled())
                {
                    logger.info("Rollback HTTP status OK.");
                }
            
                // is the multipart data? ... as expected
                int numresults = 0;
                final String contentType;

                contentType = response.getFirstHeader(HttpHeaders.CONTENT_TYPE).getValue();
            
                final InputStream content;
                
                content = response.getEntity().getContent();

                if(hashHandler!=null)
                {
                    Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                    if(hashHeader!=null)
                    {
                        hashHandler.onHash(fscServerURI, hashHeader.getValue());
                    }
                }

                FormDataInputStreamInterface fdi = FormDataInputStreamFactory.newInstance(content, contentType);

                // The strategy we use here is to read the response for non
                // file part data elements and ignore the binary data.
                while (fdi.getNextFormData() == true) 
                {
                    // assure this form element is one we expect
                    // and there is at most one response per ticket
                    if ( numresults < results.length ) 
                    {
                        final String name = fdi.getContentName();
                        // Report the content of all responses we expect and
                        // ignore any others
                        if ("RESULT_ROLLBACK_SUCCESS".equals(name)) 
                        {
                            String result = fdi.readLine();

                            if (result != null) 
                            {
                                // get this return value in the right place
                                results[numresults] = result;
                            } else 
                            {
                                // no content is bad, do deal with it somehow
                                results[numresults] = "";
                                if(logger.isErrorEnabled())
                                {
                                    logger.error("No content in " + name + " form part!");
                                }
                            }

                            numresults++;
                        } else 
                        {
                            if(logger.isErrorEnabled())
                            {
                                logger.error("Unexpected form part: " + name);
                            }
                        }
                    } 
                    else 
                    {
                        if(logger.isErrorEnabled())
                        {
                            logger.error("Got more results than we expected!");
                        }
                        break;
                    }
                } // end while

                if (numresults < results.length ) 
                {
                    if(logger.isErrorEnabled())
                    {
                        logger.error("Didn't get all the results we expected!");
                    }
                }
            } // end if
            else 
            {
                fe = generateFSCException(null, fscServerURI, filePost, response);
                if (fe.getErrorIndex() == -1) {
                    fe.setErrorIndex(0);
                }
                else
                {
                    // map the formpart index reported by the server to the ticket index
                    fe.setErrorIndex(formpartToTicketIndexMap[fe.getErrorIndex()]);
                }
            } // end else
        } // end try 
        catch (WebSealProxyException wpe) 
        {
            throw wpe;
        }
        catch(FSCFailoverException e)
        {
            throw e;
        }
        catch (Exception ex) {

            fe = generateFSCException(ex, fscServerURI, filePost, response);
            // Errors without a position are charged to the first ticket.
            if (fe.getErrorIndex() == -1) 
            {
                fe.setErrorIndex(0);
            }
        } 
        finally 
        {
            if(response!=null) 
            {
                try { EntityUtils.consume(response.getEntity()); } catch(IOException ioe) { }
                try { response.close(); }catch(IOException e){}
            }
            
            if(filePost!=null)
            {
                filePost.releaseConnection();
            }
        }
        if (fe != null) 
        {
            throw fe;
        }
    }

    /**
     * Downloads the files for the given tickets, using the default compression setting.
     * @param policy [optional] if null the system default policy is used. 
     * @param progressIndicator [optional] 
     * @param clientObject [optional] a handle to any client object passed into caller of this API
     * @param fscServerURIs [optional] e.g., 'http://fsc.example:4544/fms-cache-servlet' of the namespace of the 
     *                server-cache.
     * @param urlEncodedTickets the tickets of the files to download
     * @param fullPathToFiles [optional] the destination paths of the files.
     * @param textEncoding [optional] text encoding for text files
     */
    @Override
    public void download(String policy,
                                                    InterfaceFSCWholeFileIOProgress progressIndicator,
                                                    Object clientObject,
                                                    String [] fscServerURIs,
                                                    String [] urlEncodedTickets,
                                                    String [] fullPathToFiles, 
                                                    String textEncoding)
        throws FSCException, FileNotFoundException
    {
        // Uses COMPRESS_BY_DEFAULT when the caller gives no compression choice.
        download( policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTickets,
                  fullPathToFiles, textEncoding, COMPRESS_BY_DEFAULT );
    }

}
