package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCFailoverException;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.servercache.proxy.dlmgr.ManagedTransportProgressTracker;
import com.teamcenter.fms.servercache.proxy.dlmgr.SectionBuffer;
import com.teamcenter.fms.servercache.proxy.dlmgr.upload.HttpMethodHolder;
import com.teamcenter.fms.servercache.proxy.dlmgr.upload.SectionUploader;
import com.teamcenter.fms.servercache.proxy.dlmgr.upload.StatusMonitoringByteArrayRequestEntity;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.fms.util.authentication.CommonsHttpClientWebSealProxy;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Locale;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

public class CommonsFSCWholeFileIOImpl implements
        InterfaceFSCWholeFileIO, InterfaceFSCStreamIO, InterfaceFSCSegmentDownload {

    private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());
    public static final int DEFAULT_CONNECT_TIMEOUT;
    
    private InterfaceHashDetector hashHandler;
    private static ProxyLogWrapper logger = null;
    
    private static final Header USER_AGENT;

    public void singleServerSectionUploader(SectionUploader uploader,
                                            HttpMethodHolder holder,
                                            ManagedTransportProgressTracker tracker,
                                            SectionBuffer buffer,
                                            String fscServerURI) throws WebSealProxyException, FSCException, FSCFailoverException
    {
    	FSCException fe = null;
    	
    	String targetURL = fscServerURI + "/";
    	SimpleRange range = buffer.getRange();
    	String urlEncodedTicket = tracker.getTicket();

        // The request is aborted in the finally block unless it completed with HTTP 200.
        boolean abortMe = true;
        HttpPut sectionPut = null;
        CloseableHttpClient client = null;
        CloseableHttpResponse response = null;
        
        try {

        	sectionPut = new HttpPut(targetURL);
            // Send without the expect-100 header to avoid the extra round-trip.
            sectionPut.getParams().setBooleanParameter("http.protocol.expect-continue", false);
            sectionPut.addHeader(USER_AGENT);
            sectionPut.addHeader("Content-Encoding", "gzip");
            String rangeStr = range.asContentRangeHeaderField(tracker.getFileSize());
            if (logger.isInfoEnabled()) 
            	logger.info("Range: " + rangeStr);
            sectionPut.addHeader("X-Content-Range", rangeStr);
            sectionPut.addHeader("X-Ticket", tracker.getTicket());
            sectionPut.addHeader("X-FSC-Partial-Digest", buffer.getDigestInfo());
            if (tracker.getWfDigestValue() != null) {
            	sectionPut.addHeader("X-Digest", tracker.getDigestAlgorithm() + "=" + tracker.getWfDigestValue());
            }
            String policy = tracker.getPolicy();
            if (policy != null) {
    			sectionPut.addHeader("X-Policy", policy);
            }
            if (tracker.getIsEncrypted()) {
            	sectionPut.addHeader("X-Encrypted-File", "true");
            }

            // Quick inspection of the ticket: it must be known and allow writing.
            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
            if (ticket == null) {
                fe = new FSCException(localizer, fscServerURI, -2, 
                		FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket
                        	.getVersion(urlEncodedTicket)));
                fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;

            }
            if (ticket.getAccessMethod() != 'W') {
                fe = new FSCException(localizer, fscServerURI, -2, 
                		FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
                fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
                throw fe;
            }

            // Put the section data on the request entity; only the range size is sent.
            StatusMonitoringByteArrayRequestEntity entity = new StatusMonitoringByteArrayRequestEntity(
            		buffer.getBytes(), 0, (int) range.size(), tracker, buffer, tracker.getFileName());
			sectionPut.setEntity(entity);

            // The last section of a multi-section upload uses the blocking client.
            if (range.getMax() == tracker.getFileSize()-1 && range.getMin() != 0)
                client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
            else
                client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
			
            try {
                // The holder exposes the running request only while execute is in progress, and is
                // always cleared afterwards.
                holder.setMethod(sectionPut);
                response = client.execute(sectionPut);
            } catch (IllegalArgumentException iae) { // Can be from URI parse
                throw new FSCFailoverException(iae); // errors.
            } catch (UnknownHostException uhe) {
                throw new FSCFailoverException(uhe);
            } catch (ConnectException ce) {
                throw new FSCFailoverException(ce);
            } finally {
                holder.setMethod(null);
            }

            // This runs before the status is checked, so a WebSeal response surfaces as
            // WebSealProxyException instead of being treated as an HTTP error status.
            CommonsHttpClientWebSealProxy.processWebSealResponse(sectionPut, response);

            // Stop here if the transaction is no longer in progress.
            if (tracker.getTransactionState() != 0) {
                return;
            }

            int httpStatus = response.getStatusLine().getStatusCode();

            if (httpStatus == 200) {
                abortMe = false;
                if (logger.isInfoEnabled())
                	logger.info("Upload section HTTP status OK.");
                if (hashHandler != null) {
                	Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                	if (hashHeader != null)
                		hashHandler.onHash(fscServerURI, hashHeader.getValue());
                }
                
            } else if (httpStatus == FSCConstants.ERROR_DIGEST_VALIDATION_ERROR.httpCode) {
                Header param = response.getFirstHeader("X-FSC-ERROR-CODE");

                fe = generateFSCException(null, fscServerURI, sectionPut, response);
                if (param != null) {
                    // A non-numeric X-FSC-ERROR-CODE raises NumberFormatException. The generic
                    // handler turns it into an FSCException after printing the stack trace.
                    int fscStatus = Integer.parseInt(param.getValue());
                    if (fscStatus == FSCConstants.ERROR_DIGEST_VALIDATION_ERROR.errorCode) {
                        sectionUploadRetry(uploader, tracker, buffer, fscServerURI,
                                0, (int) buffer.getRange().size(), 2, fe, response);
                        fe = null;
                    }
                }
            } else {
                fe = generateFSCException(null, fscServerURI, sectionPut, response);
            }

        } catch (WebSealProxyException wpe) {
            throw wpe;
        } catch (FSCException e) {
            throw e;
        } catch (IOException ioe) {
            // An FSCException wrapped in an IOException, for example one raised while the entity
            // is written, is unwrapped and thrown after cleanup, so its error code is kept.
            if (ioe.getCause() == null || !(ioe.getCause() instanceof FSCException)) {
            	fe = generateFSCException(ioe, fscServerURI, sectionPut, response);
            	throw fe;
                
            } else {
            	fe = (FSCException) ioe.getCause();
            }
        } catch (FSCFailoverException e) {
            throw e;
        } catch (Exception ex) {
        	ex.printStackTrace();
            fe = generateFSCException(ex, fscServerURI, sectionPut, response);
            throw fe;
            
        } finally {
            if (response != null) {
                try {
                    // The entity is consumed before close so the connection can be returned for
                    // reuse.
                    EntityUtils.consume(response.getEntity());
                } catch (IOException ignored) {
                }
                try {
                	response.close();
                } catch (IOException ignored) {
                }
            }
            if (sectionPut != null) {
                if (abortMe) {
                	sectionPut.abort();
                }
                // An aborted request is not released again; a completed one hands its connection
                // back to the pool.
                if (!sectionPut.isAborted()) {
                	sectionPut.releaseConnection();
                }
            }
        }

        if (fe != null) {
            throw fe;
        }
    }

    private void sectionUploadRetry(SectionUploader uploader,
                                    ManagedTransportProgressTracker tracker,
                                    SectionBuffer buffer,
                                    String fscServerURI,
                                    int offset,
                                    int size,
                                    int retryValue,
                                    FSCException fe,
                                    HttpResponse response) throws WebSealProxyException, FSCException, FSCFailoverException {

        // internalOffset is a byte offset into the section buffer, not into the file; the file
        // position is the buffer range minimum plus this offset.
        int internalRetrySize, internalOffset = 0;

        boolean isCloud = tracker.isCloudTransaction();

        // Each retry level resends the data in smaller pieces; past the third try the error is thrown.
        switch (retryValue) {
            case 2:
                internalRetrySize = isCloud ? 5242880 : 1048576;
                break;
            case 3:
                internalRetrySize = isCloud ? 5242880 : 262144;
                break;
            default:
                throw fe;
        }

        // The pieces tile offset to offset + size, and each piece is uploaded before the next one
        // starts. With a 3000000-byte section and 1048576-byte pieces, the offsets are 0, 1048576
        // and 2097152, and the last piece holds 902848 bytes.
        for (internalOffset = offset; internalOffset < offset + size; internalOffset += internalRetrySize) {
            // The piece is clipped against the end of the whole buffer, not against offset + size.
            // At retry level 3 with 262144-byte pieces, a 1048576-byte piece at offset 1048576
            // resends offsets 1048576 to 2097151, whose final piece still holds 262144 bytes.
            int sectionSize = Math.min(internalRetrySize, (int) buffer.getRange().size() - internalOffset);

            String localDigest = calcDigest(tracker, buffer, internalOffset, sectionSize, response);

            singleServerSectionUploadRetry(uploader, tracker, buffer, fscServerURI, internalOffset, sectionSize,
                    retryValue, localDigest);
        }
    }

    private void singleServerSectionUploadRetry(SectionUploader uploader,
                                    ManagedTransportProgressTracker tracker,
                                    SectionBuffer buffer,
                                    String fscServerURI,
                                    int offset,
                                    int size,
                                    int retryValue,
                                    String localDigest) throws WebSealProxyException, FSCException, FSCFailoverException {

    	FSCException fe =  null;
        String targetURL = fscServerURI + "/";
        // The range covers size bytes starting at the buffer minimum plus offset. With a buffer
        // minimum of 10485760, offset 1048576 and size 262144, it covers 11534336 to 11796479.
        SimpleRange range = new SimpleRange(buffer.getRange().getMin() + offset, buffer.getRange().getMin() + offset + size - 1);
        String urlEncodedTicket = tracker.getTicket();
        HttpPut sectionPut = null;
        CloseableHttpResponse response = null;
        try {
            sectionPut = new HttpPut(targetURL);
            // Send without the expect-100 header to avoid the extra round-trip.
            sectionPut.getParams().setBooleanParameter("http.protocol.expect-continue", false);
            sectionPut.addHeader(USER_AGENT);
            String rangeStr = range.asContentRangeHeaderField(tracker.getFileSize());
            sectionPut.addHeader("X-Content-Range", rangeStr);
            sectionPut.addHeader("X-Ticket", tracker.getTicket());
            sectionPut.addHeader("X-FSC-Partial-Digest", localDigest);
            sectionPut.addHeader("Content-Encoding", "gzip");
            // retryValue is always 2 or 3 here, so every retry request carries X-Retry.
            if (retryValue > 1) {
                sectionPut.addHeader("X-Retry", Integer.toString(retryValue));
            }
            if (logger.isInfoEnabled())
            	logger.info("  retryRange: " + rangeStr + ", retryDigest: " + localDigest + ", Retry count: " + retryValue);
            String policy = tracker.getPolicy();
            if (policy != null) {
    			sectionPut.addHeader("X-Policy", policy);
            }
			
            // Quick inspection of the ticket: it must be known and allow writing.
            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
            if (ticket == null) {
                fe = new FSCException(localizer, fscServerURI, -2, 
                		FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket
                        	.getVersion(urlEncodedTicket)));
                fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;

            }
            if (ticket.getAccessMethod() != 'W') {
                fe = new FSCException(localizer, fscServerURI, -2, 
                		FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
                fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
                throw fe;
            }
			
            sectionPut.setEntity(new StatusMonitoringByteArrayRequestEntity(buffer.getBytes(), 
					offset, size, tracker, buffer, tracker.getFileName()));
			
            // The last section of a multi-section upload uses the blocking client.
            CloseableHttpClient client = null;
            // The blocking-client choice uses the piece's own range. A retry piece that ends the
            // file, in a section that also starts the file, still gets the blocking client if the
            // piece starts after byte 0.
            if (range.getMax() == tracker.getFileSize()-1 && range.getMin() != 0)
                client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
            else
                client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);

            try {
                response = client.execute(sectionPut);
            } catch (IllegalArgumentException e) { // Can be from URI parse
                throw new FSCFailoverException(e); // errors.
            } 

            // Stop here if the transaction is no longer in progress.
            if (tracker.getTransactionState() != 0) {
                return;
            }

            CommonsHttpClientWebSealProxy.processWebSealResponse(sectionPut, response);

            int httpStatus = response.getStatusLine().getStatusCode();

            if (httpStatus == 200) {
                if (logger.isInfoEnabled())
                	logger.info("Upload section HTTP status OK.");
                if (hashHandler != null) {
                	Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                	if (hashHeader != null)
                		hashHandler.onHash(fscServerURI, hashHeader.getValue());
                }
            } else if (httpStatus == FSCConstants.ERROR_DIGEST_VALIDATION_ERROR.httpCode) {
                fe = generateFSCException(null, fscServerURI, sectionPut, response);
                Header param = response.getFirstHeader("X-FSC-ERROR-CODE");
                if (param != null) {
                    int fscStatus = Integer.parseInt(param.getValue());
                    if (fscStatus == FSCConstants.ERROR_DIGEST_VALIDATION_ERROR.errorCode) {
                        // A digest failure on a piece recurses with the piece's own offset and
                        // size and retryValue + 1. A failure at level 3 therefore reaches the
                        // default branch and rethrows fe.
                        sectionUploadRetry(uploader, tracker, buffer, fscServerURI,
                                offset, size, retryValue + 1, fe, response);
                        // Clearing fe means the status is reported only through sectionUploadRetry
                        // throwing. If that call returns normally, every smaller piece succeeded.
                        fe = null;
                    }
                }
            } else {
                fe = generateFSCException(null, fscServerURI, sectionPut, response);
            }
        } catch (WebSealProxyException wpe) {
            throw wpe;
        } catch (FSCException e) {
            throw e;
        } catch (IOException ioe) {
            // An IOException that wraps an FSCException is not rethrown at once. The wrapped
            // exception is stored and thrown after the finally block has released the response and
            // the connection.
            if (ioe.getCause() == null || !(ioe.getCause() instanceof FSCException)) {
            	fe = generateFSCException(ioe, fscServerURI, sectionPut, response);
            	throw fe;
            } else
            	fe = (FSCException) ioe.getCause();
        } catch (FSCFailoverException e) {
            throw e;
        } catch (Exception ex) {
        	ex.printStackTrace();
            fe = generateFSCException(ex, fscServerURI, sectionPut, response);
            throw fe;
        } finally {
            if (response != null) {
                try {
                	EntityUtils.consume(response.getEntity());
                } catch (IOException ignored) {
                }
                try {
                	response.close();
                } catch (IOException ignored) {
                }
            }
            if (sectionPut != null) {
            	// Retry requests are never aborted, only released, whatever status came back.
            	sectionPut.releaseConnection();
            }
        }

        if (fe != null) {
            throw fe;
        }
    }

    /**
     * When the piece is the whole section, this returns the digest already held by the buffer.
     * Otherwise it hashes exactly size bytes from offset and returns them as algorithm=value, the
     * same shape sent in X-Digest.
     */
    private String calcDigest(ManagedTransportProgressTracker tracker,
                              SectionBuffer buffer,
                              int offset,
                              int size,
                              HttpResponse response) throws FSCException {
        int digestOffset;
        String localDigest = buffer.getDigestInfo();
        // Only a partial section needs a freshly computed digest.
        if (offset != 0 || size != buffer.getRange().size()) {

            com.teamcenter.fms.util.DigestInputStream dis = null;
            try {
                digestOffset = 0;
                byte[] bytes = new byte[65536];
                ByteArrayInputStream bais = new ByteArrayInputStream(buffer.getBytes(), offset, size);
                dis = new com.teamcenter.fms.util.DigestInputStream(tracker.getDigestAlgorithm(), bais);
                while (digestOffset < size) {
                    int bytesRead = dis.read(bytes);
                    // A read of -1 before size bytes can only happen if offset + size runs past
                    // the end of the backing array.
                    if (bytesRead < 0) {
                    	throw generateFSCException(null, "Premature EOF creating digest", null, null);
                    }
                    digestOffset += bytesRead;
                }
                localDigest = dis.getAlgorithm() + "=" + dis.getDigestString();
            } catch (IOException ioe) {
            	throw generateFSCException(ioe, "Could not read byte array to create retry digest", null, response);
            } finally {
                // dis is always assigned by the time this runs unless the DigestInputStream
                // constructor throws.
                try {
                    dis.close();
                } catch (IOException ignored) {
                }
            }
        }
        return localDigest;
    }

    public void uploadMetadata(String policy,
                               String[] fscServerURIs, String urlEncodedTicket,
                               String metadataContent) throws FSCException {

        // A ticket shorter than 100 characters is rejected before any server is contacted.
        if (metadataContent == null || metadataContent.length() < 1
                || urlEncodedTicket == null || urlEncodedTicket.length() < 100)
            throw new IllegalArgumentException(
                    "a required argument was null or array arguments were not symmetric");
        if (fscServerURIs == null || fscServerURIs.length == 0)
            throw new IllegalArgumentException(
                    "a required argument was null or array arguments were not symmetric");

        // policy is optional, but when given it must be exactly 3 characters.
        if (policy != null && policy.length() != 3)
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");

        FSCException lastfe = null;
        FSCException criticalfe = null;
        
        // Servers are tried in the iterator's order until one succeeds. Success marks that server
        // active and returns at once.
        FSCIterator fscIt = getFSCIterator(fscServerURIs);

        while (fscIt.hasNext()) {
            String fscServerURI = fscIt.next();
            try {
                try {
                    metadataUploader(policy, fscServerURI, urlEncodedTicket, metadataContent);
                } catch (WebSealProxyException wpe) {
                    metadataUploader(policy, fscServerURI, urlEncodedTicket, metadataContent);   
                }
                fscIt.currentFSCIsActive();
                return;
            } catch (WebSealProxyException e){//2 tries for WSP fail
                continue;
            } catch (FSCException e) {
                lastfe = e;
                // Errors that shouldFailover accepts move on to the next server. Any other error
                // stops the loop and is thrown as is.
                if (shouldFailover(e)) {
                    continue;
                } else {
                    criticalfe = e;
                    break;
                }
            } catch (FSCFailoverException foe) {
                continue;
            }
        }
        if (criticalfe != null)
            throw criticalfe;
        else if (logger.isErrorEnabled())
            logger.error("All servers failed with rollover errors.");
        // This point is reached only when every server failed with a failover-type error. lastfe
        // may be null if none of them raised an FSCException.
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    }

    private void metadataUploader(String policy,
                                  String fscServerURI,
                                  String urlEncodedTicket,
                                  String metadataContent)
                                throws FSCException, FSCFailoverException, WebSealProxyException {
    	
    	FSCException fe = null;
        String targetURL = fscServerURI + "/";

        HttpPut metaPut = null;
        CloseableHttpResponse response = null;
        try {

            metaPut = new HttpPut(targetURL);

            // Send without the expect-100 header to avoid the extra round-trip.
            metaPut.getParams().setBooleanParameter("http.protocol.expect-continue", false);
            metaPut.addHeader(USER_AGENT);
            metaPut.addHeader("X-Ticket", urlEncodedTicket);
            metaPut.addHeader("X-Metadata", "true");
            if (policy != null)
            	metaPut.addHeader("X-Policy", policy);

            // Quick inspection of the ticket: it must be known and allow writing.
            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
            if (ticket == null) {
                fe = new FSCException(localizer, fscServerURI, -2, 
                		FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(
                				SimpleClientTicket.getVersion(urlEncodedTicket)));
                fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;

            }
            if (ticket.getAccessMethod() != 'W') {
                fe = new FSCException(localizer, fscServerURI, -2, 
                	FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
                fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
                throw fe;
            }

            ByteArrayEntity iSEntity = new ByteArrayEntity(
            		metadataContent.getBytes("UTF-8"), ContentType.APPLICATION_OCTET_STREAM);
            metaPut.setEntity(iSEntity);

            CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
            
            try {
                response = client.execute(metaPut);
            } catch (UnknownHostException uhe) {
                throw new FSCFailoverException(uhe);
            } catch (ConnectException ce) {
                throw new FSCFailoverException(ce);
            } catch (IllegalArgumentException e) { // Can be from URI parse
                throw new FSCFailoverException(e); // errors.
            }

            CommonsHttpClientWebSealProxy.processWebSealResponse(metaPut, response);

            int httpStatus = response.getStatusLine().getStatusCode();
            if (httpStatus == 200) {
                if (logger.isInfoEnabled())
                	logger.info("Upload metadata HTTP status OK.");
                if (hashHandler != null) {
                	Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                	if (hashHeader != null)
                		hashHandler.onHash(fscServerURI, hashHeader.getValue());
                }
            } else {
                fe = generateFSCException(null, fscServerURI, metaPut, response);
            }
        } catch (WebSealProxyException wpe) {
            throw wpe;
        } catch (FSCException e) {
            throw e;
        } catch (IOException e) {
            if (e.getCause() == null || !(e.getCause() instanceof FSCException))
            {
               fe = generateFSCException(e, fscServerURI, metaPut, response);
               throw fe;
            } else
                fe = (FSCException) e.getCause();

        } catch (FSCFailoverException e) {
            throw e;
        } catch (Exception ex) {
            fe = generateFSCException(ex, fscServerURI, metaPut, response);
            throw fe;
        } finally {
            if (response != null) {
                try {
                	EntityUtils.consume(response.getEntity());
                } catch (IOException ignored) {
                }
                try {
                	response.close();
                } catch (IOException ignored) {
                }
            }
            if (metaPut != null) {
            	metaPut.releaseConnection();
            }
        }

        if (fe != null) {
            throw fe;
        }
    }
}
