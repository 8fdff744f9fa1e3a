package com.teamcenter.fms.servercache.proxy;
import com.teamcenter.fms.files.FileUtil;
import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCFailoverException;
import com.teamcenter.fms.servercache.FSCParallelException;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.util.authentication.CommonsHttpClientWebSealProxy;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import com.teamcenter.fms.util.formdata.FormDataInputStreamFactory;
import com.teamcenter.fms.util.formdata.FormDataInputStreamInterface;
import com.teamcenter.fms.util.userauthentication.AuthenticationException;
import com.teamcenter.fms.util.userauthentication.AuthenticationToken;
import com.teamcenter.fms.util.userauthentication.AuthenticationUtil;
import com.teamcenter.fms.util.userauthentication.RedirectionAuthenticationUtil;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.util.ArrayList;
import java.util.Locale;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * This class implements functionality with the proxied file service using
 * the Apache Commons HTTP Client library.
 */
public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO, InterfaceFSCStreamIO, InterfaceFSCSegmentDownload
{
    private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());

    /**
     * The default length of time to wait for a connection with the
     * remote host.
     */
    public static final int DEFAULT_CONNECT_TIMEOUT;

    private static  ProxyLogWrapper logger = null;
    
    private static final Header USER_AGENT;
    
    private static final boolean COMPRESS_BY_DEFAULT;

    /**
     * Transfers the files of the read tickets to the targets of the write tickets through
     * the first FSC that succeeds, failing over to the other FSCs.
     * 
     * @return the result reported for each transfer.
     */
    @Override
    public String[] transfer( String  policy
                          , InterfaceFSCWholeFileIOProgress progressIndicator
                          , Object  clientObject
                          , boolean continueOnFail
                          , String[] fscServerURIs
                          , String[] urlEncodedReadTickets
                          , String[] urlEncodedWriteTickets ) throws FSCParallelException, FSCException {
        
        String[] result = null;
        
        // Read and write tickets are paired by index, so both arrays must be non-null and of equal
        // length, with at least one pair; an empty pair of arrays is rejected here, not treated as
        // "nothing to do".
        if( urlEncodedReadTickets == null || urlEncodedReadTickets.length < 1 || urlEncodedWriteTickets == null ||  urlEncodedReadTickets.length != urlEncodedWriteTickets.length ) {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }

        // A null entry anywhere rejects the whole call before any server is contacted, so no
        // partial transfer can start from bad input.
        for( int i = 0; i < urlEncodedReadTickets.length; ++i ) {
            if( urlEncodedReadTickets[i] == null || urlEncodedWriteTickets[i] == null ) {
                throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
            }
        }
        
        // A null policy means no X-Policy header is sent; any non-null policy must be exactly
        // three characters.
        if( policy != null && policy.length() != 3 ) {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }

        FSCException lastfe = null;
        FSCException criticalfe = null;
        // The iterator decides the order in which servers are tried; each pass of the loop below
        // is one attempt against one server.
        FSCIterator fscIt = getFSCIterator(fscServerURIs);
        
        while( fscIt.hasNext() ) {
            String fscServerURI = fscIt.next();
            try {

                // A WebSeal challenge is retried once on the same server with no token, and an
                // authentication challenge is retried once with a freshly obtained token. A second
                // challenge escapes to the outer catch, which moves on to the next server.
                try {
                    result = singleServerTransfer( policy, fscServerURI, continueOnFail, urlEncodedReadTickets, urlEncodedWriteTickets, null );
                }
                catch (WebSealProxyException wpe) {
                    result = singleServerTransfer( policy, fscServerURI, continueOnFail, urlEncodedReadTickets, urlEncodedWriteTickets, null );
                }
                catch (AuthenticationException ae) {
                    AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
                    result = singleServerTransfer( policy, fscServerURI, continueOnFail, urlEncodedReadTickets, urlEncodedWriteTickets, newToken );
                }
            
                // Marks this server as the working one as soon as the transfer succeeds, before
                // the rollback step that follows.
                fscIt.currentFSCIsActive();
                
                //roll back the transient read once files of the read tickets after the transfer
                
                ArrayList<String>rollbackTickets = new ArrayList<String>();
                ArrayList<String>rollbackVolumes = new ArrayList<String>(); 
                
                // Only F100 tickets flagged delete-after-read are collected for rollback; all
                // other tickets are left alone. Volume IDs are kept in the same order as their
                // tickets, so the two arrays stay aligned.
                for( int t = 0; t < urlEncodedReadTickets.length; ++t ) {
                    SimpleClientTicket ticket = SimpleClientTicket.getInstance( urlEncodedReadTickets[t], true );
                    // A ticket that cannot be parsed aborts the call, even though the transfer has
                    // already succeeded. The error index points at the offending read ticket.
                    if( ticket == null ) {
                        FSCException fe = new FSCException(localizer, fscServerURI, -2
                                , FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedReadTickets[t])));
                        fe.setErrorIndex( t );
                        fe.setErrorCode( FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode );
                        throw fe;
                    }
                    if( "F100".equals(ticket.getVersion()) && ticket.isDeleteAfterRead() ) {
                        rollbackTickets.add(urlEncodedReadTickets[t]);
                        rollbackVolumes.add(ticket.getVolumeID());
                    }
                }
                // A rollback failure is only logged. The transfer result is still returned, so
                // callers never see rollback errors.
                if( rollbackTickets.size() > 0 ) {
                    try {
                        rollback( fscServerURIs, rollbackTickets.toArray(new String[rollbackTickets.size()]), rollbackVolumes.toArray(new String[rollbackVolumes.size()]) );
                    }
                    catch (Exception e) {
                        if( logger.isErrorEnabled() ) {
                            logger.error("Failed to rollback transient read once files after transfer.", e);
                        }
                    }
                }
                
                fscIt.currentFSCIsActive();
                
                return result;
            }
            catch( WebSealProxyException | AuthenticationException wpe ) {
                ;//we aren't expecting this and so we can ignore it
            }
            catch ( FSCException fe ) {
                
                lastfe = fe;
                
                // Failover errors move on to the next server. Any other FSCException stops the
                // loop and is rethrown as is.
                if( shouldFailover(fe) ) {
                
                    //noop: we'll simply attempt to failover to the next FSC
                    continue;
                }
                else {
                    
                    criticalfe = fe;
                    break;
                }
            }
            catch( FSCFailoverException fe ) {
                ;//we aren't expecting this and so we can ignore it
            }
        }
        
        // With no critical error, every server either failed over or was skipped. lastfe may be
        // null if no server raised an FSCException.
        if( criticalfe != null ) {
            throw criticalfe;
        }
        else {
            if( logger.isErrorEnabled() ) {
                logger.error("All servers failed with rollover errors.");
            }

            //all the fscs failed with failover errors - report on the last error
            throw generateAllServersFailedFSCException( fscIt.getFSCs(), lastfe );
        }
    }
    
    /**
     * Sends every transfer pair in one multipart POST to a single server. Returns one destination
     * per pair, or throws FSCParallelException carrying the partial results and per-pair error
     * codes.
     */
    private String[] singleServerTransfer( String policy, String fscServerURI, boolean continueOnFail, String[] urlEncodedReadTickets, String[] urlEncodedWriteTickets, AuthenticationToken authToken ) 
        throws FSCException, FSCParallelException,  FSCFailoverException, WebSealProxyException, AuthenticationException {
        
        int httpStatus = -1;
        InputStream content = null;
        FSCException fe = null;
        int numTransfers = urlEncodedReadTickets.length;
        String result[] = new String[numTransfers];
        int errors[] = null;
        String messages[] = null;
        String targetURL = fscServerURI + "/";
        HttpPost filePost = null;
        CloseableHttpResponse response = null;
        
        try {
            MultipartEntityBuilder meb = MultipartEntityBuilder.create();
            
            if( continueOnFail ) {
                // Sent only when the caller asked to continue; if it is absent, the server's
                // default behaviour on error applies.
                meb.addBinaryBody("FMS_FORMPART_CONTINUE_ON_ERROR", "true".getBytes("UTF-8"));
            }

            // All write tickets go first, then all read tickets. In the form, write ticket i is
            // part i and read ticket i is part numTransfers + i; the error-index mapping below
            // depends on this order.
            for( int i = 0; i < numTransfers; ++i ) {
                if( logger.isInfoEnabled() ) {
                    logger.info("Transfering ticket " + i + " via " + fscServerURI);
                }
                meb.addBinaryBody("FMS_FORMPART_TRANSFER_WRITE_TICKET", urlEncodedWriteTickets[i].getBytes("UTF-8") );
            }
            for( int i = 0; i < numTransfers; ++i ) {
                meb.addBinaryBody("FMS_FORMPART_TRANSFER_READ_TICKET", urlEncodedReadTickets[i].getBytes("UTF-8") );
            }

            filePost = new HttpPost(targetURL);
            // Turns off Expect: 100-continue so the body goes out without waiting for an interim
            // reply.
            filePost.getParams().setBooleanParameter("http.protocol.expect-continue", false);

            HttpEntity reqEntity = meb.build();
            filePost.setEntity(reqEntity);
            filePost.addHeader(USER_AGENT);
            // Only the first write ticket is copied into the X-Ticket header, even when there are
            // several transfers.
            if(numTransfers > 0)
                filePost.addHeader("X-Ticket",urlEncodedWriteTickets[0]);
            if( policy != null ) {
                filePost.addHeader("X-Policy", policy );
            }
            
            if (AuthenticationUtil.isAuthenticationEnabled()) {
                //pass on the ticket authentication
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, filePost);
            }

            CloseableHttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(CommonsFSCWholeFileIOImpl.DEFAULT_CONNECT_TIMEOUT);
            try {
                // An IllegalArgumentException from execute (for example, a malformed server URI)
                // becomes a failover error, so the next server is tried instead of the call
                // aborting.
                response = client.execute(filePost);
            }
            catch( IllegalArgumentException iae ) {
                //treated as a failover error so the next FSC is tried
                throw new FSCFailoverException(iae);
            }
            
            if (AuthenticationUtil.isAuthenticationEnabled()) {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(filePost, response);
            }
            // These calls may throw WebSealProxyException or AuthenticationException; the caller
            // catches them and retries.
            CommonsHttpClientWebSealProxy.processWebSealResponse(filePost, response);
            RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);
            
            httpStatus = response.getStatusLine().getStatusCode();

            if( httpStatus == 200 ) {
                if( logger.isInfoEnabled() ) {
                    logger.info("Transfer HTTP status OK.");
                }

                // numresults advances for success parts and error parts alike, so result, errors
                // and messages all share one index per transfer, in the order the server returns
                // them.
                int numresults = 0;
                
                // Assumes a 200 reply always carries a Content-Type header; the multipart reader
                // needs it to find part boundaries.
                String contentType = response.getFirstHeader("Content-Type").getValue();
                content = response.getEntity().getContent();

                FormDataInputStreamInterface fdi = FormDataInputStreamFactory.newInstance(content, contentType);
            
                while( fdi.getNextFormData() ) {
                    if( numresults < result.length ) {
                        String name = fdi.getContentName();
                        if( "RESULT_UPLOAD_SUCCESS_DEST".equals(name) ) {
                            String r = fdi.readLine();
                            if( r != null ) {
                                result[numresults] = r; 
                            }
                            else {
                                result[numresults] = "";
                                if( logger.isErrorEnabled() ) {
                                    logger.error("No content in " + name + " form part!");
                                }
                            }
                            ++numresults;
                        }
                        else if ( "RESULT_ERROR_CODE".equals(name) ) {
                            // The error arrays are created only when the first error part arrives;
                            // errors != null later is the signal that at least one transfer
                            // failed.
                            if(errors == null) {
                                errors = new int[numTransfers];
                                messages = new String[numTransfers];
                            }
                            // A failed transfer gets "" as its destination, so that slot is never
                            // null.
                            result[numresults] = "";
                            String r = fdi.readLine();
                            if( r != null ) {
                                try {
                                    errors[numresults] = Integer.parseInt(r);
                                }
                                catch(NumberFormatException nfe) {
                                    // An error code that is missing or not a number is stored as
                                    // -1, so the slot still reads as failed.
                                    errors[numresults] = -1;
                                    if( logger.isErrorEnabled() ) {
                                        logger.error("Error parsing errorcode '" + r + "' in " + name + " form part!");
                                    }                                    
                                }
                            }
                            else {
                                errors[numresults] = -1;
                                if( logger.isErrorEnabled() ) {
                                    logger.error("Missing errorcode in " + name + " form part!");
                                }                                
                            }
                            r = fdi.readLine();
                            if( r != null ) {
                                messages[numresults] = r;
                            }
                            else {
                                messages[numresults] = "";
                                if( logger.isErrorEnabled() ) {
                                    logger.error("Missing message in " + name + " form part!");
                                }                                                                
                            }
                            ++numresults;
                        }
                        else {
                            if( logger.isErrorEnabled() ) {
                                logger.error("Unexpected form part: " + name);
                            }
                        }
                    }
                    else {
                        if( logger.isErrorEnabled() ) {
                            logger.error("Got more results than we expected!");
                        }
                        // Parts beyond the expected count are dropped and not read further.
                        break;
                    }
                }
                
                // Missing results are only logged. Their slots stay null, and if no error part
                // arrived the array is returned as a success.
                if( numresults < result.length && logger.isErrorEnabled() ) {
                    logger.error("Didn't get all the results we expected!");
                }

            }
            else {
                // Non-200 replies become an FSCException, kept in fe and thrown after the finally
                // block has released the connection.
                fe = generateFSCException( null, fscServerURI, filePost, response );
                //make sure the fe index is sane
                if( fe.getErrorIndex() == -1 ) {
                    fe.setErrorIndex(0);
                }
                if( fe.getErrorIndex() >= numTransfers ) {
                    fe.setErrorIndex(fe.getErrorIndex()-numTransfers);
                }
            }
        }
        catch (WebSealProxyException | AuthenticationException e) {
            throw e;
        }
        catch (IOException e) {
            fe = generateFSCException( e, fscServerURI, filePost, response );
            //make sure the fe index is sane
            if( fe.getErrorIndex() == -1 ) {
                fe.setErrorIndex(0);
            }
            if( fe.getErrorIndex() >= numTransfers ) {
                fe.setErrorIndex(fe.getErrorIndex()-numTransfers);
            }
            throw fe;
        }
        catch( FSCFailoverException e) {
            throw e;
        }
        catch (Exception ex) {
            fe = generateFSCException( ex, fscServerURI, filePost, response );
            //make sure the fe index is sane
            if( fe.getErrorIndex() == -1 ) {
                fe.setErrorIndex(0);
            }
            if( fe.getErrorIndex() >= numTransfers ) {
                fe.setErrorIndex(fe.getErrorIndex()-numTransfers);
            }
            throw fe;
        }
        finally {
            if( response != null ) {
                // The entity is consumed before the response is closed so the pooled connection
                // can be reused; errors during cleanup are ignored so they cannot hide the real
                // outcome.
                try {EntityUtils.consume(response.getEntity());} catch (IOException e2) {}
                try {response.close();}catch (IOException e2) {}
            }
            if( filePost != null ) filePost.releaseConnection();
        }
        
        if( fe != null ) {
            throw fe;
        }
            
        // Any per-transfer error makes the whole call throw, but successful destinations are still
        // carried in result.
        if( errors != null ) {
            throw new FSCParallelException( localizer, "Not all transfers were successfull", fscServerURI, result, errors, messages );
        }
        
        return result;
    }

    public LocaleMessage getLocalizer() {
        return localizer;
    }
    
    //-----------------------------------------------------------------------------//
    //    Utility Methods
    //-----------------------------------------------------------------------------//

    private String simpleGET( String targetURL, AuthenticationToken authToken ) throws FSCException, WebSealProxyException, AuthenticationException {
                
        String strResponseBody = "";
        
        HttpGet get = null;
        CloseableHttpResponse response = null;

        try {
            CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(CommonsFSCWholeFileIOImpl.DEFAULT_CONNECT_TIMEOUT);
            get = new HttpGet(targetURL);
            get.addHeader(USER_AGENT);

            if (AuthenticationUtil.isAuthenticationEnabled()) {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, get);
            }

            response = client.execute(get);
            
            if (AuthenticationUtil.isAuthenticationEnabled()) {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(get, response);
            }
            CommonsHttpClientWebSealProxy.processWebSealResponse(get, response);
            RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

            int httpStatus = response.getStatusLine().getStatusCode();
            if (httpStatus == 200) {
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    strResponseBody = EntityUtils.toString(entity, HTTP.DEF_CONTENT_CHARSET);
                }
                else {
                    strResponseBody = "";
                }
            }
            else if( httpStatus == 204 ) {
                strResponseBody = "";
            }
            else {
                FSCException fe = generateFSCException(null, targetURL, get, response);
                throw fe;
            }

        }
        catch( WebSealProxyException | AuthenticationException e ) {
            throw e;
        }
        catch( FSCException e ) {
            throw e;
        }
        catch (Exception e) {
            FSCException fe = generateFSCException(e, targetURL, get, response);
            throw fe;
        }
        finally {
            if( response != null ) {
                try {EntityUtils.consume(response.getEntity());} catch (IOException ioe) {}
                try {response.close();}catch (IOException ioe2) {}
            }
            if( get != null ) get.releaseConnection();
        }
        
        return strResponseBody;
    }
    
    @Override
    public String upload( String policy, String[] fscServerURIs, String urlEncodedTicket, InputStream uploadStream, long streamLength ) throws FSCException {

        // streamLength may be 0 but not negative. A null server list is allowed and left to
        // getFSCIterator; an empty list is rejected.
        if( urlEncodedTicket == null || uploadStream == null || streamLength < 0) {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        if( fscServerURIs != null && fscServerURIs.length == 0 ) {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        if( policy != null && policy.length() != 3 ) {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }

        // Only one ticket is involved, so the error index is always 0 and no server URI is set.
        SimpleClientTicket ticket = SimpleClientTicket.getInstance( urlEncodedTicket, true );
        if( ticket == null ) {
            FSCException fe = new FSCException(localizer, "", -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
            fe.setErrorCode( FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode );
            fe.setErrorIndex( 0 );
            throw fe;
        }
        // Only v100, Z100 and F100 tickets are accepted for upload; other valid ticket types are
        // refused before any server is contacted.
        if( !ticket.getVersion().equals("v100") && !ticket.getVersion().equals("Z100") && !ticket.getVersion().equals("F100")) {
            FSCException fe = new FSCException(localizer, "", FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.httpCode, FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.getLocalizableMsg());
            fe.setErrorCode( FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode );
            fe.setErrorIndex( 0 );
            throw fe;
        }

        String result = null;
        FSCException lastfe = null;
        FSCException criticalfe = null;

        //Wrap the stream in a PushbackInputStream, so its beginning can be read and pushed back.
        PushbackInputStream pbUploadStream = new PushbackInputStream(uploadStream, FileUtil.getEncryptedFileCheckBufferSize());

        // The same pushback wrapper is passed to every attempt, so bytes that one attempt pushes
        // back are still there for the next.
        FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while( fscIt.hasNext() ) {
            String fscServerURI = fscIt.next();
            try {
                try {
                    result = singleServerStreamUploader(policy, fscServerURI, ticket, pbUploadStream, streamLength, null);
                }
                catch (WebSealProxyException wpe) {
                    result = singleServerStreamUploader(policy, fscServerURI, ticket, pbUploadStream, streamLength, null);
                }
                catch (AuthenticationException ae) {
                    AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
                    result = singleServerStreamUploader(policy, fscServerURI, ticket, pbUploadStream, streamLength, newToken);
                }

                fscIt.currentFSCIsActive();
                return result;
            }
            catch (WebSealProxyException | AuthenticationException e) {
                ;//we aren't expecting this and so we can ignore it
            } 
            catch (FSCException fe) {
                lastfe = fe;
                if( shouldFailover(fe) ) {
                    //noop: we'll simply attempt to failover to the next FSC
                    continue;
                }
                else {
                    criticalfe = fe;
                    break;
                }
            } 
            catch (FSCFailoverException fe) {
                ;//we aren't expecting this and so we can ignore it
            } 
        }
        
        if( criticalfe != null ) {
            throw criticalfe;
        }
        else {
            if( logger.isErrorEnabled() ) {
                logger.error("All servers failed with rollover errors.");
            }
            //all the fscs failed with failover errors - report on the last error
            throw generateAllServersFailedFSCException( fscIt.getFSCs(), lastfe );
        }

    }

    @Override
    public void download(String policy, String[] fscServerURIs, String urlEncodedTicket, OutputStream downloadStream) throws FSCException {
        // Uses the class-wide default for compression.
        download(policy, fscServerURIs, urlEncodedTicket, downloadStream, COMPRESS_BY_DEFAULT);
    }

    public void download(String policy, String[] fscServerURIs, String urlEncodedTicket, OutputStream downloadStream, boolean useCompression) throws FSCException {

        // Same argument rules as upload, except that there is no stream length.
        if( urlEncodedTicket == null || downloadStream == null ) {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        if( fscServerURIs != null && fscServerURIs.length == 0 ) {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        if( policy != null && policy.length() != 3 ) {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }

        SimpleClientTicket ticket = SimpleClientTicket.getInstance( urlEncodedTicket, true );
        if( ticket == null ) {
            FSCException fe = new FSCException(localizer, "", -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
            fe.setErrorCode( FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode );
            fe.setErrorIndex( 0 );
            throw fe;
        }
        // Same ticket-version gate as upload: only v100, Z100 and F100.
        if( !ticket.getVersion().equals("v100") && !ticket.getVersion().equals("Z100") && !ticket.getVersion().equals("F100")) {
            FSCException fe = new FSCException(localizer, "", FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.httpCode, FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.getLocalizableMsg());
            fe.setErrorCode( FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode );
            fe.setErrorIndex( 0 );
            throw fe;
        }

        FSCException lastfe = null;
        FSCException criticalfe = null;

        FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while( fscIt.hasNext() ) {
            String fscServerURI = fscIt.next();
            try {
                // Output already written to downloadStream by a failed attempt stays there; the
                // next server's attempt writes to the same stream.
                try {
                    singleServerStreamDownloader(policy, fscServerURI, urlEncodedTicket, downloadStream, useCompression, null);
                }
                catch (WebSealProxyException wpe) {
                    singleServerStreamDownloader(policy, fscServerURI, urlEncodedTicket, downloadStream, useCompression, null);
                }
                catch (AuthenticationException ae) {
                    AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
                    singleServerStreamDownloader(policy, fscServerURI, urlEncodedTicket, downloadStream, useCompression, newToken);
                }

                fscIt.currentFSCIsActive();
                return;
            }
            catch (WebSealProxyException | AuthenticationException e) {
                ;//we aren't expecting this and so we can ignore it
            }
            catch (FSCException fsce)
            {
                lastfe = fsce;

                if( shouldFailover(fsce) )
                {
                    //noop: we'll simply attempt to failover to the next FSC
                    continue;
                }
                else
                {
                    criticalfe = fsce;
                    break;
                }

            }
            catch (FSCFailoverException e) {
                ;//we aren't expecting this and so we can ignore it
            }
        }
        
        if( criticalfe != null ) {
            throw criticalfe;
        }
        else {
            if( logger.isErrorEnabled() ) {
                logger.error("All servers failed with rollover errors.");
            }
            //all the fscs failed with failover errors - report on the last error
            throw generateAllServersFailedFSCException( fscIt.getFSCs(), lastfe );
        }

    }

}
