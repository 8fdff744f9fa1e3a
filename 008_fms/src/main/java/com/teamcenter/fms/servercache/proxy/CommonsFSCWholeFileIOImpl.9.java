package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo4;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCFailoverException;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.servercache.proxy.dlmgr.ManagedTransportProgressTracker;
import com.teamcenter.fms.servercache.proxy.dlmgr.SectionBuffer;
import com.teamcenter.fms.servercache.proxy.dlmgr.download.FilledDownloadBufferQueue;
import com.teamcenter.fms.servercache.proxy.dlmgr.download.SectionDownloader;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.fms.util.authentication.CommonsHttpClientWebSealProxy;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import com.teamcenter.fms.util.userauthentication.AuthenticationException;
import com.teamcenter.fms.util.userauthentication.AuthenticationToken;
import com.teamcenter.fms.util.userauthentication.AuthenticationUtil;
import com.teamcenter.fms.util.userauthentication.RedirectionAuthenticationUtil;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Downloads file sections from an FSC server over HTTP. Each section is checked against its
 * partial digest, and on a mismatch it is re-fetched in smaller pieces.
 */
public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO, InterfaceFSCStreamIO,
        InterfaceFSCSegmentDownload {

    private int fccWanSectionTransferTry2Size = 0;
    private String fccWANDownloadDigestType;
    private int maxBufferSize;
    private int fscWanSectionTransferTry2Size = 0;
    private int fccWanSectionTransferTry3Size = 0;
    private int fscWanSectionTransferTry3Size = 0;
    private boolean fccWanMode = false;
    private boolean fscWanMode = false;
    private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());
    /**
     * Default HTTP connection timeout.
     */
    public static final int DEFAULT_CONNECT_TIMEOUT;
    private InterfaceHashDetector hashHandler;

    private static ProxyLogWrapper logger = null;
    private static Map<String, String> fwdHeaders = null;

    private static Map<String, String> respHeaders = new HashMap<String, String>();

    /**
     * It performs download of the file content. It is intended for the segment downloads.
     *
     * @throws FSCException On FSC server error or internal error during the file content
     * download.
     * @throws FSCFailoverException When FSC server cannot be contacted. It is used by the
     * FSCProxy to failover to other FSC Server.
     * @throws AuthenticationException On any error in authenticating to the SSO.
	 * @throws WebSealProxyException 
     */
    public void singleServerSectionDownloader(final SectionDownloader sectionDownloader,
    		final ManagedTransportProgressTracker tracker, final SectionBuffer buffer,
    		String fscServerURI, final FilledDownloadBufferQueue filledQueue, 
    		AuthenticationToken authToken)
								throws WebSealProxyException, FSCException, FSCFailoverException, AuthenticationException{
        FSCException fe = null;
        // Requests go to the server root, and the file is identified by the X-Ticket header rather
        // than by the path.
        String targetURL = fscServerURI + "/";

        SimpleRange range = buffer.getRange();
        String urlEncodedTicket = tracker.getTicket();
        InputStream isNetwork = null;
        InputStream isZip = null;
        InputStream is = null;
        HttpGet sectionGet = null;
        CloseableHttpResponse response = null;
        try {
            SimpleClientTicket ticket = com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket
                    .getInstance(urlEncodedTicket, true);
            // A null ticket means the encoded ticket's version was not recognised. The version is
            // looked up again only to word the error message.
            if(ticket == null)
            {
                fe = new FSCException(localizer, fscServerURI,
                        -2,
                        FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(
                                SimpleClientTicket.getVersion(urlEncodedTicket)));
                fe.setErrorCode( FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode );
                throw fe;
            }

            // Only tickets whose access method is 0x34 may be used for a section download. Any
            // other ticket is rejected as method-not-allowed.
            if(ticket.getAccessMethod() != 0x34)
            {
                fe = new FSCException(localizer, fscServerURI,
                        -2, FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg()); // 405 Method Not Allowed
                fe.setErrorCode( FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode );
                throw fe;
            }

            CloseableHttpClient client=null;
            client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);

            sectionGet = new HttpGet(targetURL);

            sectionGet.setHeader("User-Agent", FSCJavaClientProxyInfo.getUserAgent());
            String rangeStr = range.asRangeHeaderField();
            sectionGet.setHeader("Range", rangeStr);

            // The extra WAN digest is requested only for the first section whose response carries
            // no metadata yet. Once a section stores X-Metadata on the tracker, later sections
            // skip it.
            if (fccWANDownloadDigestType != null) {
                // Request the digest data for the FCC Server response.
                if (tracker.getMetadataHeader() == null) {
                    if (logger.isInfoEnabled()) {
                        logger.info("Requesting " + fccWANDownloadDigestType + " digest on DSM file download.");
                    }
                    sectionGet.addHeader("X-Digest", fccWANDownloadDigestType);
                }
            }
            // Request the file's MD5 digest
            sectionGet.addHeader("X-Digest", "MD5");
            // Request for Partial digest
            sectionGet.addHeader("X-FSC-Partial-Digest", "MD5");
            // Also add all the forwarding headers
            if (fwdHeaders != null) {
                if (!fwdHeaders.isEmpty()) {
                    for (final Map.Entry<String, String> entry : fwdHeaders.entrySet()) {
                        sectionGet.addHeader(entry.getKey(), entry.getValue());
                    }
                }
            }
	    
                // Include the policy header, if present
                String policy = tracker.getPolicy();
                if(policy != null)
                {
                    sectionGet.addHeader("X-Policy", policy);
                }

                // The ticket is sent exactly as the tracker holds it, URL-encoded, and not as the
                // parsed ticket.
                sectionGet.addHeader ("X-Ticket", tracker.getTicket());
            
			// Request a gzip-compressed response stream
            sectionGet.addHeader("Accept-Encoding", "gzip");
            
          //Check for SSO enablement and if true Set the cookies. 
        	if(AuthenticationUtil.isAuthenticationEnabled())
        	{
        		// With SSO enabled, authentication headers are added before sending, and response
        		// cookies are cached afterwards for the next request.
        		RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, sectionGet);
        		
        	}
	    
            if (logger.isInfoEnabled()) {
                logger.info("Get section GUID " + ticket.getFileGUID() + " Range " + rangeStr);
            }

            boolean connectionRetryFlag = true;
            int connectionRetryCount = 0;

            // Only connection-level failures are retried, up to three attempts 500 ms apart. An
            // unknown host or an invalid argument fails over to another server right away. After
            // the third connect failure the code fails over, while a protocol error is rethrown as
            // is.
            while (connectionRetryFlag) {
                try {
                	response = client.execute(sectionGet);                            
                    connectionRetryFlag = false;
                } catch (IllegalArgumentException iae) {
                    throw new FSCFailoverException(iae);
                } catch (UnknownHostException uhe) {
                    throw new FSCFailoverException(uhe);
                } catch (ConnectException|ClientProtocolException e) {
                    connectionRetryCount++;

                    if (connectionRetryCount < 3) {
                        connectionRetryFlag = true;
                        trySleep(500);
                        continue;
                    }
                    connectionRetryFlag = false;
                    if(e instanceof ConnectException)
                    throw new FSCFailoverException(e);
                    else
                    throw e;
                }
            }
          //Set the cookie to cache in case of SSO enabled case.
            if (AuthenticationUtil.isAuthenticationEnabled()) {            			
            	RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(sectionGet, response);
            }
            //Process redirection due to proxy server response
            CommonsHttpClientWebSealProxy.processWebSealResponse(sectionGet, response); 
            //Check for IDMS redirection.
            RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);
            
            // Check if transaction is still SUCCESS?
            if (tracker.getTransactionState() != 0) {
                return;
            }

            int httpStatus = response.getStatusLine().getStatusCode();
            
            // A status other than 200 or 206 does not throw here. The exception is kept in fe and
            // thrown only after the finally block has released the response and the connection.
            if (httpStatus != 200 &&
                    httpStatus != 206) {
                    	    
                setStatusCodeForDownloader(response.getStatusLine().getStatusCode());
                setStatusMessageForDownloader(response.getStatusLine().getReasonPhrase());
                setRespHeadersForDownloader(response);
                fe = generateFSCException(null, fscServerURI, sectionGet, response);
            } else {
                if (logger.isInfoEnabled()) {
                    if (httpStatus == 200)
                        logger.info("Download section HTTP status OK.");
                    else if (httpStatus == 206)
                        logger.info("Download section HTTP status PARTIAL CONTENT.");
                    else if (httpStatus == 416)
                        logger.info("Download section HTTP status REQUESTED_RANGE_NOT_SATISFIABLE.");
                }
                // The X-FMS-Master-Hash header is passed to the hash handler only on a successful
                // status.
                if (this.hashHandler != null) {
                    Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                    if (hashHeader != null) {
                        this.hashHandler.onHash(fscServerURI, hashHeader.getValue());
                    }
                }

                is = isNetwork = response.getEntity().getContent();
                setRespHeadersForDownloader(response);
                
                if (fccWANDownloadDigestType != null) {
                    Header metadataHeader = null;
                    if (tracker.getMetadataHeader() == null) {

                        metadataHeader = response.getFirstHeader("X-Metadata");

                        // The first section to return X-Metadata records it on the tracker
                        // together with maxBufferSize. Later responses leave it unchanged.
                        if (metadataHeader != null) {
                            tracker.setMetadataHeader(metadataHeader);
                            tracker.setMaxBufferSize(maxBufferSize);
                        }   
                    }
                }
        
             // check compression and use GZIP stream to ungzip it
                Header encodingHeader = response.getFirstHeader("Content-Encoding");
                
                 // Any Content-Encoding containing "gzip" is unpacked. The digest wrapper added
                 // below sits on top of this stream, so the partial digest is computed over the
                 // uncompressed bytes.
                 if(encodingHeader!=null && encodingHeader.getValue().indexOf("gzip") != -1)
                  {
                      logger.info("Stream is compressed.");
                      /**Create a buffered GZIP Stream of the DataInputStream*/
                      is = isZip = new GZIPInputStream(is,FSCConstants.getBuffSize());
                  }
                  else
                      logger.info("Stream is *NOT* compressed.");
                
                // Handle partial datatransfer content-digests
                String sectionDigest = null;
                String digestAlgorithm = null;
                com.teamcenter.fms.util.DigestInputStream dis = null;
                Header sectionDigestHeader = response.getFirstHeader("X-FSC-Partial-Digest");
                if(sectionDigestHeader != null)
                {
                    String sectionDigestDescription = sectionDigestHeader.getValue();
                    // The header is expected as "algorithm=digest". Any other shape, including a
                    // value with another '=', leaves sectionDigest null and skips validation.
                    String[] digestParts = sectionDigestDescription.split("=");
                    if(digestParts.length == 2)
                    {
                        digestAlgorithm = digestParts[0];
                        sectionDigest = digestParts[1];

                        // wrap the inputStream with a wrapper that will calculate the digest.
                        is = dis = new com.teamcenter.fms.util.DigestInputStream(digestAlgorithm, is);
                    }
                }
                
                // Read the response into the section buffer.
                int bytesToRead = (int)range.size();
                int totalBytesRead = 0;
                int bytesRead = 0;
                while (totalBytesRead < bytesToRead) {
                    bytesRead = is.read(buffer.getBytes(), totalBytesRead, bytesToRead - totalBytesRead);
                    // Treats 0 as well as -1 as end of stream, so a read that returns no bytes
                    // ends the loop. A short section is then reported below.
                    if (bytesRead <= 0) {
                        break;
                    }
                    totalBytesRead += bytesRead;
                }

                if (totalBytesRead < bytesToRead) {
                        // The stream ended before the whole section was read.
                        if (logger.isInfoEnabled()) {
                            logger.info("Only read " + totalBytesRead + " of the expected " + bytesToRead + " bytes for section " + rangeStr);
                        }
                        // Since its cause is not an FSCException, this is converted by the
                        // IOException handler into an FSCException carrying the request and
                        // response details.
                        throw new IOException("Bad news - short buffer #1.");
                }

                // Validate digest on downloaded data if server supplied section digest.
                if(sectionDigest != null)
                {
                    String clientDigest = dis.getDigestString();
                    if(!sectionDigest.equalsIgnoreCase(clientDigest))
                    {
                        // log the error and download the section again in smaller parts.
                        FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_DIGEST_VALIDATION_ERROR;

                        String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(),
                                rangeStr, clientDigest, sectionDigest);

                        String logmsg = "Section download digest validation error: " + ticket.getFileGUID() +
                            ", " + rangeStr + "\n  client " + digestAlgorithm + "=" + clientDigest +
                            "\n  server " + digestAlgorithm + "=" + sectionDigest + "\n";

                        logger.error(logmsg);

                        FSCException validationException = new FSCException(localizer, fscServerURI,
                            specificErrorInfo.errorCode, localizableMsg);
                        fe = generateFSCException(validationException, fscServerURI, sectionGet, response);

                        // On a digest mismatch the whole section is fetched again in smaller
                        // parts, starting with retry pass 2. If that succeeds, the pending
                        // exception is cleared, and the buffer is still queued below.
                        sectionDownloadRetry(sectionDownloader, tracker, buffer, fscServerURI,
                                0, (int)buffer.getRange().size(), 2, fe);

                        fe=null;
                    }
                }

                // Return the completed section.
                filledQueue.add(buffer);
            }
        }catch(WebSealProxyException |AuthenticationException e){
        	throw e;
        }catch (FSCException e) {
            throw e;
        } catch(IOException ioe) {
            // An IOException wrapping an FSCException is unwrapped and thrown after cleanup. Any
            // other IOException is converted and thrown at once.
            if(ioe.getCause()!=null && ioe.getCause() instanceof FSCException) {
                fe=(FSCException)ioe.getCause();
            } else {
                fe = generateFSCException(ioe, fscServerURI, sectionGet, response);
                throw fe;
            }
        } catch (FSCFailoverException e) {
            throw e;
        }catch (Exception ex) {
           ex.printStackTrace();
           fe = generateFSCException(ex, fscServerURI, sectionGet, response);
           throw fe;
        } finally {
            // The entity is consumed before the response is closed so the connection can be
            // reused. Close errors are ignored so that they never hide the original exception.
            if(response != null){
                try {EntityUtils.consume(response.getEntity()); } catch (IOException ignore)  {}
                try {response.close(); } catch(IOException ignore)  {}
            }
            // We always want to close the input streams hit in this method.
            if(isZip != null)
            try {
                isZip.close();
                } catch(IOException e) {
                    e.printStackTrace();
                }
            else if(isNetwork != null)
                try {
                    isNetwork.close();
                    } catch(IOException e) {
                        e.printStackTrace();
                    }
            // This is to release the connection and returns the connection back to the connection manager
            if(sectionGet != null) {
                sectionGet.releaseConnection();
            }
        }

        // Deferred errors (HTTP status failures and wrapped causes) are thrown only here, after
        // all resources are released.
        if (fe != null)
        {
            throw fe;
        }
    }
    
    /**
     * Sets the respheaders having details of errors.
     * @param resp
     */
    private static void setRespHeadersForDownloader(HttpResponse resp) {
        Header respHeadersForDownloader = null;
       
          respHeadersForDownloader = resp.getFirstHeader("X-Metadata");
            if (! respHeaders.containsKey("X-Metadata") && (respHeadersForDownloader != null)) {
                respHeaders.put("X-Metadata", respHeadersForDownloader.getValue());
            }

            respHeadersForDownloader = resp.getFirstHeader("X-Route-Dead-Links");
            if (! respHeaders.containsKey("X-Route-Dead-Links") && (respHeadersForDownloader != null)) {
                respHeaders.put("X-Route-Dead-Links", respHeadersForDownloader.getValue());
            }
            
            respHeadersForDownloader = resp.getFirstHeader("Set-Cookie");
            if (! respHeaders.containsKey("Set-Cookie") && (respHeadersForDownloader != null)) {
                respHeaders.put("Set-Cookie", respHeadersForDownloader.getValue());
            }
            
            respHeadersForDownloader = resp.getFirstHeader("X-FSC-ERROR-MSG");
            if (! respHeaders.containsKey("X-FSC-ERROR-MSG") && (respHeadersForDownloader != null)) {
                respHeaders.put("X-FSC-ERROR-MSG", respHeadersForDownloader.getValue());
            }
            
            respHeadersForDownloader = resp.getFirstHeader("X-FSC-ERROR-CODE");
            if (! respHeaders.containsKey("X-FSC-ERROR-CODE") && (respHeadersForDownloader != null)) {
                respHeaders.put("X-FSC-ERROR-CODE", respHeadersForDownloader.getValue());
            }
            
            respHeadersForDownloader = resp.getFirstHeader("X-FSC-ERROR-INDEX");
            if (! respHeaders.containsKey("X-FSC-ERROR-INDEX") && (respHeadersForDownloader != null)) {
                respHeaders.put("X-FSC-ERROR-INDEX", respHeadersForDownloader.getValue());
            }
       
    }

    /**
     * Pause the current thread.
     */
    private static void trySleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Ignore and continue
        }
    }
    
    /**
     * Attempts to retry Section Download if retry is set.    
     * @param sectionDownloader
     * @param tracker
     * @param buffer
     * @param fscServerURI
     * @param offset
     * @param size
     * @param retryValue
     * @param fe
     * @throws WebSealProxyException
     * @throws FSCException
     * @throws FSCFailoverException
     * @throws AuthenticationException
     */
    private void sectionDownloadRetry(SectionDownloader sectionDownloader,
    		ManagedTransportProgressTracker tracker, SectionBuffer buffer,
    		String fscServerURI, int offset, int size, int retryValue, FSCException fe) throws WebSealProxyException, FSCException, FSCFailoverException, AuthenticationException {

        int internalRetrySize = 0;
        int internalOffset = 0;

        // Chooses the sub-section size for a smaller-part retry. In WAN mode the configured
        // Try2/Try3 size is used; otherwise pass 2 uses 1 MiB (1048576) and pass 3 uses 256 KiB
        // (262144). Any other pass number rethrows the original exception. If the WAN mode size is
        // still 0, the loop below never advances.
        switch (retryValue) {
        case 2:
            if (fccWanMode) {
                internalRetrySize = fccWanSectionTransferTry2Size;
                break;
            } else if (fscWanMode) {
                internalRetrySize = fscWanSectionTransferTry2Size;
                break;
            }
                internalRetrySize = 1024*1024;
            break;
        case 3:
            if (fccWanMode) {
                internalRetrySize = fccWanSectionTransferTry3Size;
                break;
            } else if (fscWanMode) {
                internalRetrySize = fscWanSectionTransferTry3Size;
                break;
            }
                internalRetrySize = 256*1024;
            break;
        default:
            throw fe;
        }

        internalOffset=offset;
        // Splits [offset, offset+size) into consecutive pieces and downloads each one separately
        // into the same buffer.
        while (internalOffset < offset+size) {
            // The last piece is clipped to what remains of the buffer. For example, a
            // 3,000,000-byte section split into 1 MiB pieces gives 1048576, 1048576 and 902848
            // bytes. The clip is taken against the whole range size, not offset+size.
            int sectionSize=Math.min(internalRetrySize,(int) buffer.getRange().size() - internalOffset);
            singleServerSectionDownloadRetry(sectionDownloader, tracker, buffer,
                    fscServerURI, internalOffset, sectionSize, retryValue, null);
            // Advances by the full retry size even when the last piece was clipped, which ends the
            // loop once the offset passes offset+size.
            internalOffset += internalRetrySize;
        }
    }
}
