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
import com.teamcenter.fms.util.userauthentication.AuthenticationException;
import com.teamcenter.fms.util.userauthentication.AuthenticationToken;
import com.teamcenter.fms.util.userauthentication.AuthenticationUtil;
import com.teamcenter.fms.util.userauthentication.RedirectionAuthenticationUtil;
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
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.mime.FormBodyPartBuilder;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO,
                                                  InterfaceFSCStreamIO,
                                                  InterfaceFSCSegmentDownload
{

    private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());

    public final static int DEFAULT_CONNECT_TIMEOUT;
    
    private InterfaceHashDetector hashHandler;
    
    /** Number of bytes to try to read at each iteration when reading in the results. */
    private int buffSize = FSCConstants.getBuffSize();

    static private ProxyLogWrapper logger = null;


    static private final Header USER_AGENT;


    private final String uploadDigestType;
    
    
    /**
     * Uploads a single file to one FSC server. Assumes that the defaults have been set
     * and that the logger and webseal proxy have been initialized prior to this call.
     * 
     * @param fscServerURI The server URI to run upload to.
     * @return The content of the upload result form part, or an empty string if there was none.
     */
    private String singleServerUploader( String policy,
                                         String fscServerURI,
                                         InterfaceFSCWholeFileIOProgress progressIndicator,
                                         Object clientObject,
                                         String urlEncodedTicket,
                                         String fullPathToFile,
                                         String textEncoding,
                                         int fileNumber, // File number we are looking at (normally index 0 in upload)
                                         int numFiles,   // Number of files we will upload
                                         AuthenticationToken authToken
                                        )
    throws FSCException, FileNotFoundException, FSCFailoverException, WebSealProxyException, AuthenticationException
    {
        FSCException fe = null;
        // The server URI is used as given with a trailing slash, so a URI that already ends in "/"
        // becomes "//".
        String targetURL = fscServerURI + "/";
        String result = "";  // Result of the upload

        // Declared here so the finally block can release the connection
        HttpPost filePost = null;
        CloseableHttpResponse response = null;
        
        try
        {
            filePost = new HttpPost(targetURL);

            // Avoid using HTTP 100 continue
            filePost.getParams().setBooleanParameter("http.protocol.expect-continue", false);
            
            // Pass user agent string
            filePost.addHeader(USER_AGENT);
            
            // X-Policy header
            if (policy != null) {
                filePost.addHeader("X-Policy", policy);
            }

            // X-Encrypted-File header
            File file = new File(fullPathToFile);
            // Only a regular existing file can be sent; directories and missing paths fail with
            // FileNotFoundException before any request is built.
            if (file.exists() && file.isFile()) {
                if (FileUtil.isEncryptedFile(file)) {
                    filePost.addHeader("X-Encrypted-File", "true");
                }
            } else {
                throw new FileNotFoundException("File is not a normal file.");
            }


            if (logger.isInfoEnabled()) {
                logger.info("Uploading " + fullPathToFile + " to " + targetURL);
            }
            
            // The ticket goes both in the X-Ticket header and as the first form part.
            filePost.addHeader("X-Ticket", urlEncodedTicket);
            
            // Set ticket authentication http headers
            if(AuthenticationUtil.isAuthenticationEnabled())
            {
                // Set http headers from cache
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, filePost);
            }

            MultipartEntityBuilder meb = MultipartEntityBuilder.create();

            // Add ticket part
            meb.addBinaryBody("FMS_FORMPART_TICKET",
                              urlEncodedTicket.getBytes("UTF-8"));


            // Parsing the ticket decides how the file is encoded; an unrecognised ticket version
            // fails with a negative HTTP code and ERROR_UNKNOWN_TICKET_TYPE before any request is
            // sent.
            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
            if (null == ticket)
            {
                fe = new FSCException(localizer,
                                      fscServerURI,
                                      -2,
                                      FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                fe.setErrorIndex(fileNumber);
                fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;
            }
            
            FMSFilePart filePart = null;
            
            // Only text tickets marked for transport normalisation are re-encoded with the
            // ticket's target encoding and line terminator; all other files are sent byte for
            // byte.
            if ((ticket.isText() && ticket.isTextNormalizedForTransport())) {
                FMSTextFilePart ftfp = new FMSTextFilePart(new File(fullPathToFile));
                ftfp.setEncodingInfo( textEncoding,
                                      ticket.getTextNormalizedEncoding(),
                                      ticket.getTextNormalizedLineTermination() );
                filePart = ftfp;
            }
            else {
                FMSFilePart ffp = new FMSFilePart(new File(fullPathToFile));
                filePart = ffp;
            }
            
            FormBodyPartBuilder uploadFileDataFormPartBuilder = FormBodyPartBuilder.create();
            uploadFileDataFormPartBuilder.setName("FMS_FORMPART_FILEDATA");
            uploadFileDataFormPartBuilder.setBody(filePart);

            // Handle progress indicator here, as this is functionality which is tied to file upload
            // However, this is a client object supplied interface.
            if (null != progressIndicator) {
                // The cancel exception is built ahead of time so the file part can throw it from
                // inside the upload stream when the client cancels; the IOException handler below
                // unwraps it from the cause.
                FSCException cancelException = new FSCException(localizer,
                                                                fscServerURI,
                                                                FSCConstants.ERROR_USER_CANCEL_0.httpCode,
                                                                FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
                cancelException.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
                cancelException.setErrorIndex(fileNumber);
                filePart.setProgressIndicator(progressIndicator,
                                              clientObject,
                                              fullPathToFile,
                                              250L,
                                              fileNumber,
                                              numFiles,
                                              cancelException);
            }

            //
            // Computes the digest alongside the upload when a digest type is configured
            //
            if (uploadDigestType != null) {
                DigestFormat.Holder digestholder = null;
                try {
                    digestholder =
                        new DigestFormat.Holder("xport.digest", DigestFormat.CERTAINTY.level1, MessageDigest.getInstance(uploadDigestType));
                    // we've got the digester, do logging and move on
                    if (logger.isInfoEnabled()) {
                        logger.info("Providing " + uploadDigestType + " digest for file upload.");
                    }
                    Map<String, String> metadata = new HashMap<String, String>();
                    metadata.put("ticket.guid", ticket.getFileGUID().trim());
                    metadata.put("xport.size", String.valueOf(filePart.getContentLength()));
                    MetadataPart metadataPart = MetadataPart.getInstance(Metadata.getInstance(digestholder, metadata));

                    filePart.setOutputStreamDigest(digestholder);
                    uploadFileDataFormPartBuilder.setField("Content-Disposition", filePart.setContentDisposition("FMS_FORMPART_FILEDATA", digestholder, metadataPart));
                    metadataPart.contributeAdditionalFields(uploadFileDataFormPartBuilder, digestholder);

                    // The file data part is added only after its Content-Disposition includes the
                    // digest fields, and before the metadata part, so the metadata follows the
                    // data in the request.
                    meb.addPart(uploadFileDataFormPartBuilder.build());
                    
                    // use the low level interface
                    FormBodyPartBuilder uploadMetadataFormPartBuilder = 
                        FormBodyPartBuilder.create()
                                           .setName("FMS_FORMPART_METADATA")
                                           .setField("Content-Disposition",metadataPart.getContentDisposition())
                                           .setBody(metadataPart);

                    meb.addPart(uploadMetadataFormPartBuilder.build());
                        
                } catch (NoSuchAlgorithmException nsae) {
                    // no digester, log of falling through
                    if (logger.isInfoEnabled()) {
                        logger.info("No digest for file upload because " + uploadDigestType + " is not a supported algorithm.");
                    }
                }
            } else {
                uploadFileDataFormPartBuilder.setField("Content-Disposition", filePart.setContentDisposition("FMS_FORMPART_FILEDATA", null, null));

                meb.addPart(uploadFileDataFormPartBuilder.build());
                if (logger.isInfoEnabled()) {
                    logger.info("No digest for file upload because digests are disabled.");
                }
            }
            
            HttpEntity reqEntity = meb.build();
            
            filePost.setEntity(reqEntity);
            CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);

            try {
                // An IllegalArgumentException from execute, such as a malformed target URL,
                // becomes FSCFailoverException so the caller tries another server.
                response = client.execute(filePost);
            } catch ( IllegalArgumentException e ) {
                throw new FSCFailoverException(e);
            }

            // Post processing modifications for the web tier authentication
            if (AuthenticationUtil.isAuthenticationEnabled()) {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache( filePost, response );
            }

            // Both response checks run before the status is read; either may throw its own
            // exception, which the catch blocks below rethrow unchanged.
            CommonsHttpClientWebSealProxy.processWebSealResponse(filePost, response);
            RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);
            int httpStatus = response.getStatusLine().getStatusCode();
            if (httpStatus == HttpStatus.SC_OK)
            {
                if (logger.isInfoEnabled()) {
                    logger.info("Upload HTTP status OK.");
                }
                int numresults = 0;
                // Get the content type so we know the form boundary
                // This message will have a single field, the result for this file
                String contentType = response.getFirstHeader("Content-Type").getValue();
                InputStream content = response.getEntity().getContent();
                
                // The master hash header is passed on only when a handler is registered and the
                // server sent the header.
                if( hashHandler != null ) {                         // If a Hash receiver was registered with us
                    Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                    if( hashHeader != null )
                        hashHandler.onHash( fscServerURI, hashHeader.getValue() );
                }
                
                FormDataInputStream fdi = new FormDataInputStream(content,contentType);
                // Exactly one RESULT_UPLOAD_SUCCESS_DEST part is expected; other names are logged
                // and skipped, and any part after the first result stops the read.
                while (fdi.getNextFormData()) {
                    if (numresults < 1) {
                        String name = fdi.getContentName();
                        if ("RESULT_UPLOAD_SUCCESS_DEST".equals(name)) {
                            String line = fdi.readLine();
                            if (line == null) {
                                line = "";
                                if (logger.isErrorEnabled()) {
                                    logger.error("No content in " + name + " form part!");
                                }
                            }
                            result = line;
                            numresults++;
                        }
                        else {
                            if (logger.isErrorEnabled()) {
                                logger.error("Unexpected form part: " + name);
                            }
                        }
                    }
                    else {
                        if (logger.isErrorEnabled()) {
                            logger.error("Got more results than we expected!");
                        }
                        break;
                    }
                }
                
                // A missing result is only logged; the method then returns the empty string.
                if (numresults < 1) {
                    if (logger.isErrorEnabled()) {
                        logger.error("Didn't get all the results we expected!");
                    }
                }
            }
            else {
                // A non-200 status is reported against this file's index rather than the default
                // index from generateFSCException.
                fe = generateFSCException(null,fscServerURI,filePost,response);
                fe.setErrorIndex(fileNumber); // Override default
            }
        }
        catch (WebSealProxyException wspe) {
            throw wspe;
        }
        catch (AuthenticationException ae) {
            throw ae;
        }
        catch (FSCException fsce) {
            throw fsce;
        }
        catch (FileNotFoundException fnfe) {
            throw fnfe;
        }
        catch ( IOException ioe ) {              
            // An FSCException wrapped in an IOException, such as the user-cancel exception raised
            // while streaming, is passed on unchanged with its own error index.
            if (ioe.getCause() != null && ioe.getCause() instanceof FSCException ) {
                fe = (FSCException)ioe.getCause();
            }
            else {
                fe = generateFSCException(ioe,fscServerURI,filePost,response);
                fe.setErrorIndex(fileNumber); // Override default
            }
        }
        catch ( FSCFailoverException ffe ) {     // Makes the caller retry on a different host
            throw ffe;
        }
        catch ( IllegalArgumentException iae ) {
            throw iae;
        }
        catch (Exception ex) {
            fe = generateFSCException(ex,fscServerURI,filePost,response);
            fe.setErrorIndex(fileNumber); // Override default
        }
        finally {

            // The response body is drained before closing, and the connection is released even on
            // failure, so the pooled connection can be used again. Errors during cleanup are
            // ignored so the earlier outcome is kept.
            if (response != null) {
                try {
                    EntityUtils.consume(response.getEntity());
                }
                catch (IOException ioe) {
                    // intentionally empty.  there's nothing useful to do.
                }

                try {
                    response.close();
                }
                catch (IOException ioe) {
                    // intentionally empty.  there's nothing useful to do.
                }
            }

            if (filePost != null) {
                filePost.releaseConnection();
            }
        }

        // Errors are thrown only after the finally block has released the connection.
        if (fe != null) {
            throw fe;
        }

        return result;
    }


    /**
     * Sends the data lines to one FSC server. This method assumes that all the defaults have been set.
     *
     * If the http status is 200, strMessageText1[0] is set to the response body
     * decoded as UTF-8 and strMessageText2[0] to a single space.
     * 
     * If the http status is 204, strMessageText1[0] and strMessageText2[0] are
     * both set to "" (empty string).
     * 
     * Any other status results in an FSCException.
     */
    private void singleServerSendData( String policy,
                                       String fscServerURI,
                                       String urlEncodedTicket,
                                       String[] data,
                                       String[] strMessageText1, 
                                       String[] strMessageText2,
                                       AuthenticationToken authToken
                              )
        throws FSCException, FSCFailoverException, WebSealProxyException, AuthenticationException
    {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";
        
        // Refresh buffSize from the profile; it is used in reading the response.
        buffSize = FSCConstants.getBuffSize();
        
        // Declared here so the finally block can release the connection
        HttpPut put = null;
        CloseableHttpResponse response = null;
        
        try
        {
            put = new HttpPut(targetURL);
            
            // Avoid using HTTP 100 continue
            put.getParams().setBooleanParameter("http.protocol.expect-continue", false);

            put.addHeader(USER_AGENT);

            if (policy != null) {
                put.addHeader("X-Policy", policy);
            }

            put.addHeader("X-Ticket", urlEncodedTicket);
            
            // Set ticket authentication http headers
            if(AuthenticationUtil.isAuthenticationEnabled())
            {
                // Set http headers from cache
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, put);
            }

            // Send the data lines as the request body.
            MultiLineStringRequestEntity  entity = new MultiLineStringRequestEntity(data);
            
            put.setEntity(entity);

            // Send uses the blocking HTTP client
            CloseableHttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);

            try {
                response = client.execute(put);
            } catch ( IllegalArgumentException e ) {
                throw new FSCFailoverException(e);
            }

            // Post processing modifications for the web tier authentication
            if (AuthenticationUtil.isAuthenticationEnabled()) {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache( put, response );
            }

            CommonsHttpClientWebSealProxy.processWebSealResponse(put, response);
            RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

            int httpStatus = response.getStatusLine().getStatusCode();
            // A 200 reply fills strMessageText1[0] with the whole body as UTF-8 and
            // strMessageText2[0] with a single space; 204 sets both to "". Callers tell the two
            // apart by that second value.
            if (httpStatus == HttpStatus.SC_OK)
            {
                byte[] buff = new byte[buffSize];
                int bytesRead = 0;
                
                if (logger.isInfoEnabled()) {
                    logger.info("Send HTTP status OK.");
                }
                
                // Read the whole response body.
                InputStream is = response.getEntity().getContent();
                ByteArrayOutputStream baos = new ByteArrayOutputStream(buffSize);
                
                while(true) {
                    bytesRead = is.read(buff, 0, buff.length);
                    if(bytesRead == -1)
                    {
                        break;
                    }

                    baos.write(buff,0,bytesRead);
                }

                strMessageText1[0] = baos.toString("UTF-8");
                strMessageText2[0] = " ";
                
                // Returning from inside try still runs the finally block, so the response is
                // drained and the connection released.
                return;
            }
            else if (httpStatus == HttpStatus.SC_NO_CONTENT)
            {
                if (logger.isInfoEnabled()) {
                    logger.info("Send HTTP status NO_CONTENT.");
                }
                
                // Set to empty strings to return empty data to the caller.
                strMessageText1[0] = "";
                strMessageText2[0] = "";

                return;
            }
            else
            {
                 fe = generateFSCException(null,fscServerURI,put,response);
            }
        }
        catch (WebSealProxyException wspe) {
            throw wspe;
        }
        catch (AuthenticationException ae) {
            throw ae;
        }
        catch ( FSCFailoverException ffe ) {
            throw ffe;
        }
        catch (Exception ex) {
            // Any other failure, including a non-200/204 status converted in the branch above,
            // ends here with error index 0 when the exception had none.
            fe = generateFSCException(ex,fscServerURI,put,response);
            //
            // If we got an exception along the way, and got no errorIndex...
            //
            if (fe.getErrorIndex() == -1) {
                fe.setErrorIndex(0);
            }
            
            throw fe;
        }
        finally {
            if (response != null) {
                try {
                    EntityUtils.consume(response.getEntity());
                }
                catch (IOException ioe) {
                    // intentionally empty.  there's nothing useful to do.
                }

                try {
                    response.close();
                }
                catch (IOException ioe) {
                    // intentionally empty.  there's nothing useful to do.
                }
            }

            if (put != null) {
                put.releaseConnection();
            }
        }

        if (fe != null) {
            throw fe;
        }
    }
    

    /**
     * Utility method to rollback a single file with an active FSC.
     * 
     * 
     * @param fscServerURIs the server URI to issue cleanup command to
     * @param urlEncodedTicket the base64 encoded ticket value
     * @throws FSCException if there was an error.
     */
    @Override
    public void rollback( String[] fscServerURIs, String urlEncodedTicket, String volumeUID ) throws FSCException {
        // A single ticket and volume are wrapped in one-element arrays so all rollback forms share
        // one validation and failover path.
        rollback( fscServerURIs, new String[]{urlEncodedTicket}, new String[]{volumeUID}, null );
    }
    

    /**
     * Utility method to rollback a single file with an active FSC.
     * Allows the use of a policy to use for this operation only.
     * 
     * 
     * @param fscServerURIs the server URI to issue cleanup command to
     * @param urlEncodedTicket the base64 encoded ticket value
     * @throws FSCException if there was an error.
     */
    @Override
    public void rollback( String[] fscServerURIs, String urlEncodedTicket, String volumeUID, String policy ) throws FSCException {
        rollback( fscServerURIs, new String[]{urlEncodedTicket}, new String[]{volumeUID}, policy );
    }
    

    /**
     * Utility method to rollback list of files given list of tickets using an active FSC
     * The volumeUIDs array is optional.  If supplied, it must be symmetric with the
     * urlEncodedTickets array.  If supplied, it allows rollback to go over volumes.
     * Specify a null volumeUIDs array to disable this.  If specifying a non-null volumeUIDs
     * array, set individual entries in the array null to include named volume rollback on just
     * some of the files being cleaned up.
     * 
     * @param fscServerURIs the server URI to issue cleanup command to
     * @param urlEncodedTickets the list of base64 encoded ticket values
     * @param volumeUIDs the list of volume uids
     * @throws FSCException if there was an error.
     */
    @Override
    public void rollback( String[] fscServerURIs, String[] urlEncodedTickets, String[] volumeUIDs ) throws FSCException {
        rollback( fscServerURIs, urlEncodedTickets, volumeUIDs, null );
    }


    /**
     * External entry point for rollback.  Performs validation.
     * The volumeUIDs array is optional.  If supplied, it must be symmetric with the
     * urlEncodedTickets array.  If supplied, it allows rollback to go over volumes.
     * Specify a null volumeUIDs array to disable this.  If specifying a non-null volumeUIDs
     * array, set individual entries in the array null to include named volume rollback on just
     * some of the files being cleaned up.
     * 
     * @param fscServerURIs the server URIs to purge files from
     * @param urlEncodedTickets the list of base64 encoded ticket values
     * @param volumeUIDs the list of volume uids
     * @param policy policy to use for this operation, may be null; must be 3 characters long if given
     * @throws FSCException if there was an error
     */
    public void rollback( String[] fscServerURIs, String[] urlEncodedTickets, String[] volumeUIDs, String policy ) throws FSCException {
        //
        // Do a bit of validation
        //
        if (urlEncodedTickets == null // This argument is mandatory along with check below on entries of this array
           ) {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        if (policy != null && policy.length() != 3) {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }
        // Every ticket must be non-null because each one is turned into UTF-8 bytes for its own
        // form part.
        for (int i = 0; i < urlEncodedTickets.length; i++) {
            if (urlEncodedTickets[i] == null) {
                throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
            }
        }
        
        FSCException lastfe = null;
        FSCException criticalfe = null;
        FSCIterator fscIt = getFSCIterator( fscServerURIs );
        while( fscIt.hasNext() ) {
            String fscServerURI = fscIt.next();
            try {
                try {
                    // Each server gets at most two attempts: the first without a token, and a
                    // retry after a WebSeal or authentication failure. The retry after an
                    // authentication failure carries a freshly fetched token; a second failure of
                    // either kind moves on to the next server.
                    singleServerRollback( policy,
                                          fscServerURI,
                                          urlEncodedTickets,
                                          volumeUIDs,
                                          null
                                        );
                } catch (WebSealProxyException wpe) {
                    singleServerRollback( policy,
                                          fscServerURI,
                                          urlEncodedTickets,
                                          volumeUIDs,
                                          null
                                        );
                } catch (AuthenticationException ae) {
                    AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
                    singleServerRollback( policy,
                                          fscServerURI,
                                          urlEncodedTickets,
                                          volumeUIDs,
                                          newToken
                                        );
                }
                // There was no failover exception, and we are showing serviceability for the server
                // so we indicate this.
                fscIt.currentFSCIsActive();
                return;
            }
            catch ( WebSealProxyException wpe ) {
                // Continue to next server in the list
            }
            catch ( AuthenticationException ae ) {
                // Continue to next server in the list
            }
            catch ( FSCException sfce ) {
                // Allows rollover/retry
                lastfe = sfce;
                // A failover-class error lets the loop try the next server; any other FSCException
                // stops at once and is thrown as is, because another server would fail the same
                // way.
                if ( !shouldFailover(sfce) ) {
                    // Not a failover exception... record as critical exception
                    // safe to remember only the last critical exception since it will be thrown...
                    // can always check server logs.
                    criticalfe = sfce;
                    break; // Don't continue to iterate through volume servers...
                }
            }
            catch ( FSCFailoverException ffe ) {
                // Just continue to next server in the list
            }
        }

        // A critical error takes priority over the generic all-servers-failed exception built from
        // lastfe.
        if ( criticalfe != null ) {
            throw criticalfe;
        }

        if (logger.isErrorEnabled()) {
            logger.error("All servers failed with rollover errors.");
        }
        
        // throw last exception if nothing worked.
        throw generateAllServersFailedFSCException(fscIt.getFSCs(),lastfe);
    }


    /**
     * Rolls back the given tickets on a single FSC server.
     * Specify a null volumeUIDs array to send no volume form parts.  If specifying a non-null volumeUIDs
     * array, set individual entries in the array null to include named volume rollback on just
     * some of the files being cleaned up.
     * 
     * @param fscServerURI the server URI to purge files from
     * @param urlEncodedTickets the list of base64 encoded ticket values
     * @param volumeUIDs the list of volume uids
     * @throws FSCException if an error occurs
     */
    private void singleServerRollback( String policy,
                                       String fscServerURI,
                                       String[] urlEncodedTickets,
                                       String[] volumeUIDs,
                                       AuthenticationToken authToken
                                     )
        throws FSCException, FSCFailoverException, WebSealProxyException, AuthenticationException
    {
        int httpStatus = -1;
        FSCException fe = null;
        int numTickets = urlEncodedTickets.length;
        String results[] = new String[numTickets];
        //
        // Array which maps from form part index to ticket index, since we now
        // potentially have 2 form parts for each ticket
        //
        int[] formpartToTicketIndexMap = new int[numTickets * 2];
        int currentFormpartIndex = 0;
        
        String targetURL = fscServerURI + "/";
        
        // Declared here so the finally block can release the connection
        HttpPost filePost = null;
        CloseableHttpResponse response = null;

        try
        {
            filePost = new HttpPost(targetURL);

            // Avoid using HTTP 100 continue
            filePost.getParams().setBooleanParameter("http.protocol.expect-continue", false);

            MultipartEntityBuilder meb = MultipartEntityBuilder.create();

            for (int i = 0;
                 i < numTickets;
                 i++)
            {
                if (logger.isInfoEnabled()) {
                    String volid;
                    if (volumeUIDs == null || volumeUIDs[i] == null) {
                        volid = "unspecified volumeid";
                    }
                    else {
                        volid = volumeUIDs[i];
                    }
                    logger.info("Rolling back " + urlEncodedTickets[i] + " from: " + volid + ", server: " + targetURL);
                }

                // The volume part is added before its ticket part, and the map records both under
                // the same ticket index so the error translation below stays aligned.
                if (volumeUIDs != null && volumeUIDs[i] != null) {
                    // We add the volume uid form part for this entry if supplied for it
                    meb.addBinaryBody("FMS_FORMPART_ROLLBACK_FILESTOREID",
                                      volumeUIDs[i].getBytes("UTF-8"));
                    formpartToTicketIndexMap[currentFormpartIndex] = i;
                    currentFormpartIndex++;
                }
                
                meb.addBinaryBody("FMS_FORMPART_ROLLBACK_TICKET",
                                  urlEncodedTickets[i].getBytes("UTF-8"));
                formpartToTicketIndexMap[currentFormpartIndex] = i;
                currentFormpartIndex++;
            }
            
            // Pass user agent string
            filePost.addHeader(USER_AGENT);

            //just use the first ticket in the array for our header
            filePost.addHeader("X-Ticket", urlEncodedTickets[0]);
            
            // X-Policy header
            if (policy != null) {
                filePost.addHeader("X-Policy", policy);
            }

            // Set ticket authentication http headers
            if(AuthenticationUtil.isAuthenticationEnabled())
            {
                // Set http headers from cache
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, filePost);
            }

            HttpEntity reqEntity = meb.build();
            
            filePost.setEntity(reqEntity);
            
            CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);

            try {
                response = client.execute(filePost);
            } catch ( IllegalArgumentException e ) {
                throw new FSCFailoverException(e);
            }

            // Post processing modifications for the web tier authentication
            if (AuthenticationUtil.isAuthenticationEnabled()) {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache( filePost, response );
            }

            CommonsHttpClientWebSealProxy.processWebSealResponse(filePost, response);
            RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

            httpStatus = response.getStatusLine().getStatusCode();
            if (httpStatus == HttpStatus.SC_OK)
            {
                if (logger.isInfoEnabled()) {
                    logger.info("Rollback HTTP status OK.");
                }
                int numresults = 0;
                // Get the content type so we know the form boundary
                String contentType = response.getFirstHeader("Content-Type").getValue();
                InputStream content = response.getEntity().getContent();
                
                if( hashHandler != null ) {                         // If a Hash receiver was registered with us
                    Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                    if( hashHeader != null )
                        hashHandler.onHash( fscServerURI, hashHeader.getValue() );
                }
                
                FormDataInputStreamInterface fdi = FormDataInputStreamFactory.newInstance(content,contentType);
                while (fdi.getNextFormData()) {
                    // At most numTickets results are kept; a surplus part stops reading, and too
                    // few is only logged.
                    if (numresults < results.length) {
                        String name = fdi.getContentName();
                        if ("RESULT_ROLLBACK_SUCCESS".equals(name)) {
                            String result = fdi.readLine();
                            if (result != null) {
                                results[numresults] = result;
                            }
                            else {
                                results[numresults] = "";
                                if (logger.isErrorEnabled()) {
                                    logger.error("No content in " + name + " form part!");
                                }
                            }
                            numresults++;
                        }
                        else {
                            if (logger.isErrorEnabled()) {
                                logger.error("Unexpected form part: " + name);
                            }
                        }
                    }
                    else {
                        if (logger.isErrorEnabled()) {
                            logger.error("Got more results than we expected!");
                        }
                        break;
                    }
                }
                
                if (numresults < results.length) {
                    if (logger.isErrorEnabled()) {
                        logger.error("Didn't get all the results we expected!");
                    }
                }
            }
            else {
                fe = generateFSCException(null,fscServerURI,filePost,response);
                //
                // Translate form part index to ticket index for purpose of return value
                //
                if (fe.getErrorIndex() == -1) {
                    // A status failure that names no form part is charged to the first ticket.
                    fe.setErrorIndex(0); // Seed to 0
                }
                else {
                    // The server's error index counts form parts, not tickets; a ticket with a
                    // volume UID takes two parts, so the index is mapped back through
                    // formpartToTicketIndexMap. Example: volumes on ticket 0 only give parts
                    // [vol0, t0, t1] and map [0, 0, 1], so part index 2 reports ticket 1.
                    fe.setErrorIndex(formpartToTicketIndexMap[fe.getErrorIndex()]);
                }
            }
        }
        catch (WebSealProxyException wspe) {
            throw wspe;
        }
        catch (AuthenticationException ae) {
            throw ae;
        }
        catch ( FSCFailoverException ffe ) {
            throw ffe;
        }
        catch (Exception ex) {
            // A failure before or during the request, such as an encoding error, has no form part
            // index and is charged to ticket 0.
            fe = generateFSCException(ex,fscServerURI,filePost,response);
            //
            // If we got an exception along the way, and got no errorIndex...
            //
            if (fe.getErrorIndex() == -1) {
                fe.setErrorIndex(0);
            }
        }
        finally {
            if (response != null) {
                try {
                    EntityUtils.consume(response.getEntity());
                }
                catch (IOException ioe) {
                    // intentionally empty.  there's nothing useful to do.
                }

                try {
                    response.close();
                }
                catch (IOException ioe) {
                    // intentionally empty.  there's nothing useful to do.
                }
            }

            if (filePost != null) {
                filePost.releaseConnection();
            }
        }

        if (fe != null) {
            throw fe;
        }
    }
}
