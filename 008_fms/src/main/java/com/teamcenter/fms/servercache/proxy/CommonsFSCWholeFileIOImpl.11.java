package com.teamcenter.fms.servercache.proxy;
import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCFailoverException;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.servercache.proxy.dlmgr.ManagedTransportProgressTracker;
import com.teamcenter.fms.servercache.proxy.dlmgr.SectionBuffer;
import com.teamcenter.fms.servercache.proxy.dlmgr.upload.SectionUploader;
import com.teamcenter.fms.servercache.proxy.dlmgr.upload.StatusMonitoringByteArrayRequestEntity;
import com.teamcenter.fms.util.DigestInputStream;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.fms.util.authentication.CommonsHttpClientWebSealProxy;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import com.teamcenter.fms.util.userauthentication.AuthenticationException;
import com.teamcenter.fms.util.userauthentication.AuthenticationToken;
import com.teamcenter.fms.util.userauthentication.AuthenticationUtil;
import com.teamcenter.fms.util.userauthentication.RedirectionAuthenticationUtil;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.Set;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO,
                                                  InterfaceFSCStreamIO,
                                                  InterfaceFSCSegmentDownload
{

    private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());
    
    public static final int DEFAULT_CONNECT_TIMEOUT;

    private InterfaceHashDetector hashHandler = null;

    private static ProxyLogWrapper logger = null;

    private static final Header USER_AGENT;


    private void singleServerSectionUploadRetry( SectionUploader manager,
                                            ManagedTransportProgressTracker tracker,
                                            SectionBuffer buffer,
                                            String fscServerURI,
                                            int offset,
                                            int size,
                                            int retryValue,
                                            String localDigest,
                                            AuthenticationToken authToken )
    throws WebSealProxyException, FSCException, FSCFailoverException, AuthenticationException
    {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";

        // Bounds are absolute file positions: the section's start plus offset, through start plus
        // size minus one. With a section starting at 1000, offset 0 and size 500, the range is
        // 1000-1499. The upper bound adds size to the section start and not to start plus offset,
        // so offset and size are not treated the same way.
        SimpleRange range = new SimpleRange( buffer.getRange().getMin() + offset, buffer.getRange().getMin() + size - 1 );
        String urlEncodedTicket = tracker.getTicket();

        HttpPut sectionPut = null;
        CloseableHttpResponse response = null;
        try
        {
            sectionPut = new HttpPut( targetURL );
            sectionPut.getParams().setBooleanParameter("http.protocol.expect-continue", false);

            sectionPut.addHeader(USER_AGENT);

            String rangeStr = range.asContentRangeHeaderField(tracker.getFileSize());

            sectionPut.addHeader("X-Content-Range", rangeStr);
            sectionPut.addHeader("X-Ticket", tracker.getTicket());

            sectionPut.addHeader("X-FSC-Partial-Digest", localDigest);
            if (buffer.getCloudDigestInfo() != null)
            {
                sectionPut.addHeader("X-FSC-Partial-Digest-Cloud", buffer.getCloudDigestInfo());
            }

            sectionPut.addHeader("Content-Encoding", "gzip");

            if (retryValue > 1)
            {
                sectionPut.addHeader("X-Retry", Integer.toString(retryValue));
            }

            if (logger.isInfoEnabled())
            {
                logger.info("  retryRange: " + rangeStr + ", retryDigest: "
                        + localDigest + ", Retry count: " + retryValue);
            }

            String policy = tracker.getPolicy();
            if (policy != null)
            {
                sectionPut.addHeader("X-Policy", policy);
            }

            if(AuthenticationUtil.isAuthenticationEnabled())
            {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, sectionPut);
            }

            SimpleClientTicket ticket = SimpleClientTicket.getInstance(
                    urlEncodedTicket, true);
            if (ticket == null)
            {
                fe = new FSCException(localizer, fscServerURI, -2,
                        FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;
            }
            if (ticket.getAccessMethod() != 'W')
            {
                fe = new FSCException(localizer, fscServerURI, -2,
                        FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
                fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
                throw fe;
            }

            StatusMonitoringByteArrayRequestEntity req = new StatusMonitoringByteArrayRequestEntity(
                    buffer.getBytes(), offset, size, tracker, buffer, tracker.getFileName());
            
            sectionPut.setEntity(req);
            
            CloseableHttpClient client = null;

            // Only the final section of a multi-section file (it ends at the last byte but does
            // not start at 0) uses the blocking client. Every other section, including a single
            // section that covers the whole file, uses the regular client.
            if (range.getMax() == tracker.getFileSize()-1
                && range.getMin() != 0)
            {
                client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
            }
            else {
                client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
            }
            
            try
            {
                response = client.execute(sectionPut);
            }
            catch (IllegalArgumentException e)
            {
                throw new FSCFailoverException(e);
            }

            // A nonzero transaction state means the transfer has been ended elsewhere, so the
            // response is dropped without being checked. The finally block still consumes and
            // closes it.
            if (tracker.getTransactionState() != 0)
            {
                return;
            }
            
            if(AuthenticationUtil.isAuthenticationEnabled())
            {
                RedirectionAuthenticationUtil.getAuthenticatorInstance()
                        .setResponseCookiesToCache(sectionPut, response);
            }

            CommonsHttpClientWebSealProxy.processWebSealResponse(sectionPut, response);
            RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

            int httpStatus = response.getStatusLine().getStatusCode();
            if (httpStatus == HttpStatus.SC_OK) 
            {
                if (logger.isInfoEnabled()) 
                    logger.info("Upload section HTTP status OK.");
                if (hashHandler != null)
                {
                    Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                    if (hashHeader != null)
                    {
                        hashHandler.onHash(fscServerURI, hashHeader.getValue());
                    }
                }
            } 
            else if (httpStatus == FSCConstants.ERROR_DIGEST_VALIDATION_ERROR.httpCode)
            {
                fe = generateFSCException(null, fscServerURI, sectionPut, response);
                Header fscErrorHeader = response.getFirstHeader("X-FSC-ERROR-CODE");
                if( fscErrorHeader != null )
                {
                    int fscStatus = Integer.parseInt(fscErrorHeader.getValue());
                    // Only a digest-validation status that also carries the matching FSC error
                    // code is retried. Any other code with the same HTTP status leaves fe set and
                    // is thrown after cleanup.
                    if (fscStatus == FSCConstants.ERROR_DIGEST_VALIDATION_ERROR.errorCode )
                    {
                        // digest mismatch: retry the section with the next retry count
                        sectionUploadRetry(manager, tracker, buffer, fscServerURI, offset, size, retryValue+1, fe, response);

                        // The retry call either completes or throws on its own path, so the
                        // exception for this attempt is cleared and not thrown a second time.
                        fe = null;
                    }
                }
                
            } 
            else 
            {
                fe = generateFSCException(null, fscServerURI, sectionPut, response);
            }
            
        } catch (WebSealProxyException | AuthenticationException | FSCFailoverException e) {
            throw e;
        } catch (FSCException e) {
            throw e;
        } catch (IOException ioe) {
            // An IOException that wraps an FSCException is unwrapped and thrown after the finally
            // block, which keeps the server's own error code. Any other IOException is converted
            // into a new FSCException.
            if (ioe.getCause() == null || !(ioe.getCause() instanceof FSCException))
            {
                fe = generateFSCException(ioe, fscServerURI, sectionPut, response);
                throw fe;
            }
            fe = (FSCException)ioe.getCause();
        } catch (Exception ex) {
        	ex.printStackTrace();
            fe = generateFSCException(ex, fscServerURI, sectionPut, response);
            throw fe;
        } finally 
        { 
            if (response != null) 
            {
                // The entity is consumed before the response is closed so the pooled connection
                // can be reused. Cleanup failures are ignored so they do not hide the exception
                // that is already being thrown.
                try { EntityUtils.consume(response.getEntity()); } catch (IOException e) { }
                
                try { response.close(); } catch (IOException e) { }              
            }

            if (sectionPut != null)
            {
                sectionPut.releaseConnection();
            }
        }
        if (fe != null)
        {
            throw fe;
        }
    }

    /**
     * Calculates the digest of the part of the section given by offset and
     * size. When the whole section is given, the buffer's own digest is
     * returned.
     */
    private String calcDigest(ManagedTransportProgressTracker tracker,
                              SectionBuffer buffer,
                              int offset, int size,
                              HttpResponse response) throws FSCException 
    {
        String localDigest = buffer.getDigestInfo();
        // The buffer's stored digest covers the whole section, so it is only reused when the part
        // requested is exactly that section. Any nonzero offset or shorter size is hashed again
        // from the buffer's bytes.
        if (offset != 0 || size != buffer.getRange().size())
        {
            DigestInputStream dis = null;
            try 
            {
                int bytesRead = 0, digestOffset = 0;
                byte bytes[] = new byte[64*1024];
                ByteArrayInputStream bais = new ByteArrayInputStream(buffer.getBytes(), offset, size);

                dis = new DigestInputStream( tracker.getDigestAlgorithm(),
                                             bais );
                // Reads continue until exactly size bytes have passed through the digest stream. A
                // negative read before that point means the array holds fewer bytes than
                // requested, and this is reported as an error instead of producing a digest of
                // partial data.
                while (digestOffset < size)
                {
                    bytesRead = dis.read(bytes);
                    if (bytesRead >= 0)
                    {
                        digestOffset += bytesRead;
                    }
                    else
                    {
                        throw generateFSCException(null, "Premature EOF creating digest", null, null);
                    }
                }

                // The result has the form "algorithm=digest", the same form as the section's
                // stored digest, so either can be sent in the partial digest header.
                localDigest = dis.getAlgorithm() + "=" + dis.getDigestString();
            } 
            catch (IOException ioe)
            {
                throw generateFSCException(ioe, "Could not read byte array to create retry digest", null, response);
            }
            finally
            {                    
                // dis is still null if the DigestInputStream constructor throws, and in that case
                // this close call raises a NullPointerException that replaces the original error.
                try { dis.close(); } catch (IOException e) { }                              
            }
        }
        return localDigest;
    }

    public void uploadMetadata( String policy,
                                String[] fscServerURIs,
                                String urlEncodedTicket, 
                                String metadataContent ) throws FSCException
    {
        // The ticket must be at least 100 characters, and at least one server URI is required.
        // Shorter or missing arguments are rejected before any request is sent.
        if (metadataContent == null 
            || metadataContent.length() < 1
            || urlEncodedTicket == null
            || urlEncodedTicket.length() < 100
            || fscServerURIs == null            
            || fscServerURIs.length == 0)
        {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }

        // A policy is optional, but when it is given it must be exactly three characters, because
        // it is passed through as the X-Policy header.
        if (policy != null && policy.length() != 3)
        {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }

        FSCException lastfe = null;
        FSCException criticalfe = null;//for non-rollover errors
        FSCIterator fscIt = getFSCIterator(fscServerURIs);        
        
        while (fscIt.hasNext())
        {
            String fscServerURI = fscIt.next();
            try
            {
                // A WebSeal rejection is retried once with the same arguments. An authentication
                // challenge is retried once with a freshly obtained token. If either retry fails
                // the same way, the loop moves on to the next server.
                try
                {
                    metadataUploader(policy, fscServerURI, urlEncodedTicket, metadataContent, null);
                }
                catch(WebSealProxyException wpe)
                {                    
                    metadataUploader(policy, fscServerURI, urlEncodedTicket, metadataContent, null);
                }
                catch(AuthenticationException ae)
                {                    
                    AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
                    metadataUploader(policy, fscServerURI, urlEncodedTicket, metadataContent, newToken);
                }
                
                // The first server that succeeds is recorded as active on the iterator before
                // returning, so later calls can start with it.
                fscIt.currentFSCIsActive();
                return;
            }
            catch (WebSealProxyException | AuthenticationException e) {
                /* ignore */
            }
            catch (FSCException fe)
            {
                lastfe = fe;
                // Errors that allow failover are recorded and the next server is tried. Any other
                // error stops the loop right away and is rethrown without contacting the remaining
                // servers.
                if (!shouldFailover(fe))
                {
                    criticalfe = fe;//break out and rethrow this non-rollover exception
                    break;
                }
            }
            catch (FSCFailoverException e)
            {
                /* ignore */
            }
        }
        //rethrow a non-rollover error if found
        if( criticalfe!=null ) throw criticalfe;
        
        if (logger.isErrorEnabled()) 
            logger.error("All servers failed with rollover errors.");

        // This point is reached when every server failed with a failover-type error, or when the
        // list was exhausted. lastfe can be null if only connection or WebSeal failures occurred.
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    }

        
    private void metadataUploader(String policy,
                                  String fscServerURI,
                                  String urlEncodedTicket,
                                  String metadataContent,
                                  AuthenticationToken authToken ) 
    throws FSCException, FSCFailoverException, WebSealProxyException, AuthenticationException
    {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";

        HttpPut metaPut = null;
        CloseableHttpResponse response = null;
        try 
        {
            metaPut = new HttpPut( targetURL );
            metaPut.getParams().setBooleanParameter("http.protocol.expect-continue", false);
            metaPut.addHeader(USER_AGENT);
            metaPut.addHeader("X-Ticket", urlEncodedTicket);
            metaPut.addHeader("X-Metadata", "true");
            if (policy != null)
            {
                metaPut.addHeader("X-Policy", policy);
            }
            
            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
            if (ticket == null)
            {
                fe = new FSCException(localizer, fscServerURI, -2,
                        FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;
            }
            if (ticket.getAccessMethod() != 'W')
            {
                fe = new FSCException(localizer, fscServerURI, -2,
                        FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
                fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
                throw fe;
            }

            if( AuthenticationUtil.isAuthenticationEnabled() )
            {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, metaPut);
            }

            // The metadata is sent as UTF-8 bytes, whatever the platform's default charset is.
            metaPut.setEntity(new ByteArrayEntity(metadataContent.getBytes("UTF-8"), ContentType.APPLICATION_OCTET_STREAM));
            
            CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);

            // Unknown hosts, refused connections and malformed URIs become FSCFailoverException,
            // so the caller moves on to the next server without recording an FSC error.
            try
            {
                response = client.execute(metaPut);
            }
            catch (UnknownHostException uhe)
            {
                throw new FSCFailoverException(uhe);
            }
            catch (ConnectException ce)
            {
                throw new FSCFailoverException(ce);
            }
            catch (IllegalArgumentException e)
            {
                throw new FSCFailoverException(e);
            }
            
            if( AuthenticationUtil.isAuthenticationEnabled() )
            {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(metaPut, response);
            }

            CommonsHttpClientWebSealProxy.processWebSealResponse(metaPut, response);
            RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

            int httpStatus = response.getStatusLine().getStatusCode();
            if (httpStatus == HttpStatus.SC_OK) 
            {
                if (logger.isInfoEnabled()) 
                    logger.info("Upload metadata HTTP status OK.");
                if (hashHandler != null)
                {
                    Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                    if (hashHeader != null)
                    {
                        hashHandler.onHash(fscServerURI, hashHeader.getValue());
                    }
                }                
            } 
            else 
            {
                fe = generateFSCException(null, fscServerURI, metaPut, response);
            }
        } catch (WebSealProxyException | AuthenticationException e) {
            throw e;
        } catch (FSCException e) {
            throw e;
        } catch (IOException ioe) {
            if (ioe.getCause() == null || !(ioe.getCause() instanceof FSCException))
            {
                fe = generateFSCException(ioe, fscServerURI, metaPut, response);
                throw fe;
            }
            fe = (FSCException)ioe.getCause();
        } catch (FSCFailoverException e) {
            throw e;
        } catch (Exception ex) {
            fe = generateFSCException(ex, fscServerURI, metaPut, response);
            throw fe;
        } finally {
            if (response != null) 
            {
                try { EntityUtils.consume(response.getEntity()); } catch (IOException e) { }
                
                try { response.close(); } catch (IOException e) { }                
            }

            if (metaPut != null)
            {
                metaPut.releaseConnection();
            }
        }
        if (fe != null)
        {
            throw fe;
        }
    }

    public void queryAsyncUpload( String policy,
                                                 String[] fscServerURIs,
                                                 String urlEncodedTicket,
                                                 Set<SimpleRange> completeRanges )
    throws FSCException
    {
        if (completeRanges == null
            || urlEncodedTicket == null
            || urlEncodedTicket.length() < 100
            || fscServerURIs == null
            || fscServerURIs.length == 0)
        {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }

        if (policy != null && policy.length() != 3)
        {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }

        FSCException lastfe = null;
        FSCException criticalfe = null;//for non-rollover errors
        FSCIterator fscIt = getFSCIterator(fscServerURIs);

        // The caller's set is emptied once, before the first server is tried. Ranges that were
        // added by a failed attempt are not cleared again, so the set can hold entries from more
        // than one server.
        completeRanges.clear();
        while (fscIt.hasNext())
        {
            String fscServerURI = fscIt.next();
            try 
            {
                try
                {
                    queryAsync(policy, fscServerURI, urlEncodedTicket, completeRanges, null);                    
                }
                catch( WebSealProxyException wpe )
                {                    
                    queryAsync(policy, fscServerURI, urlEncodedTicket, completeRanges, null);
                }
                catch( AuthenticationException ae )
                {
                    AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
                    queryAsync(policy, fscServerURI, urlEncodedTicket, completeRanges, newToken);
                }
                fscIt.currentFSCIsActive();
                return;
            } 
            catch (WebSealProxyException | AuthenticationException e) {
                /* ignore */
            }
            catch (FSCException fe)
            {
                lastfe = fe;
                if (!shouldFailover(fe))
                {
                    criticalfe = fe;//break and throw this non-rollover exception
                    break;
                }
            }
            catch (FSCFailoverException e)
            {
                /* ignore */
            }
        }

        //rethrow a non-rollover error if found
        if( criticalfe!=null ) throw criticalfe;
        
        if (logger.isErrorEnabled()) 
            logger.error("All servers failed with rollover errors.");

        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    }

    private void queryAsync(String policy,
            String fscServerURI,
            String urlEncodedTicket,
            Set<SimpleRange> completeRanges,
            AuthenticationToken authToken)
throws FSCException, FSCFailoverException, WebSealProxyException, AuthenticationException
    {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";
            
        HttpPut queryPut = null;
        CloseableHttpResponse response = null;
        try 
        {
            queryPut = new HttpPut( targetURL );
            queryPut.getParams().setBooleanParameter("http.protocol.expect-continue", false);

            queryPut.addHeader(USER_AGENT);
            queryPut.addHeader("X-Ticket", urlEncodedTicket);
            queryPut.addHeader("X-UploadQuery", "true");
            if (policy != null)
            {
                queryPut.addHeader("X-Policy", policy);
            }
                
            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
            if (ticket == null)
            {
                fe = new FSCException(localizer, fscServerURI, -2,
                        FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;
            }
            if (ticket.getAccessMethod() != 'W')
            {
                fe = new FSCException(localizer, fscServerURI, -2,
                        FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
                fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
                throw fe;
            }
            
            // The query always uses the blocking client, unlike section uploads, which use it only
            // for the final section.
            CloseableHttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
            // Here the authentication headers are set after the client is chosen, but still before
            // execute, so the order relative to the client lookup does not matter.
            if( AuthenticationUtil.isAuthenticationEnabled() )
            {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, queryPut);            
            }

            try
            {
                response = client.execute(queryPut);
            }
            catch (UnknownHostException uhe)
            {
                throw new FSCFailoverException(uhe);
            }
            catch (ConnectException ce)
            {
                throw new FSCFailoverException(ce);
            }
            catch (IllegalArgumentException e)
            {
                throw new FSCFailoverException(e);
            }
            
            
            if( AuthenticationUtil.isAuthenticationEnabled() )
            {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(queryPut, response);
            }

            CommonsHttpClientWebSealProxy.processWebSealResponse(queryPut, response);
            RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

            int httpStatus = response.getStatusLine().getStatusCode();
            if (httpStatus == HttpStatus.SC_OK) 
            {
                if (logger.isInfoEnabled()) 
                    logger.info("Query Async Upload HTTP status OK.");
                if (hashHandler != null)
                {
                    Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                    if (hashHeader != null)
                    {
                        hashHandler.onHash(fscServerURI, hashHeader.getValue());
                    }
                }                    
                // The body is a comma-separated list of ranges. Entries that SimpleRange cannot
                // parse are skipped without error, so an empty or unreadable body produces an
                // empty set even though the status is OK.
                String responseString = localGetResponseBodyAsString(response);
                if (responseString != null)
                {
                    String rangeStrings[] = responseString.split(",");
                    if (rangeStrings != null)
                    {
                        for (String rangeString : rangeStrings)
                        {
                            SimpleRange range = SimpleRange.parseSingleRange(rangeString);
                            if (range != null)
                            {
                                completeRanges.add(range);
                            }
                        }
                    }
                }
            } 
            else 
            {
                fe = generateFSCException(null, fscServerURI, queryPut, response);
            }
        } catch (WebSealProxyException | AuthenticationException e) {
            throw e;
        } catch (FSCException e) {
            throw e;
        } catch (IOException ioe) {            
            if (ioe.getCause() == null || !(ioe.getCause() instanceof FSCException))
            {
                fe = generateFSCException(ioe, fscServerURI, queryPut, response);
                throw fe;
            }
            fe = (FSCException)ioe.getCause();
        } catch (FSCFailoverException e) {
            throw e;
        } catch (Exception ex) {
            fe = generateFSCException(ex, fscServerURI, queryPut, response);
            throw fe;
        } finally {
            if (response != null) 
            {
                try { EntityUtils.consume(response.getEntity()); } catch (IOException e) { }
                
                try { response.close(); } catch (IOException e) { }                              
            }

            if (queryPut != null)
            {
                queryPut.releaseConnection();
            }
        }
        if (fe != null)
        {
            throw fe;
        }
    }

}
