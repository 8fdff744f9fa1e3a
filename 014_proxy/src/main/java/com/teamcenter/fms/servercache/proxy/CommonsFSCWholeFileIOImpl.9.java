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

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.PutMethod;

/**
 * CommonsFSCWholeFileIOImpl - implements whole file and whole stream I/O using
 * the Apache CommonsHttpClient library.
 */
public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO,
        InterfaceFSCStreamIO
{

    private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());

    public static final int DEFAULT_CONNECT_TIMEOUT;



    private InterfaceHashDetector hashHandler;

    private static ProxyLogWrapper logger = null;

    private static final Header USER_AGENT;

 
    public void singleServerSectionUploader(
            SectionUploader uploader,
            HttpMethodHolder holder,
            ManagedTransportProgressTracker tracker,
            SectionBuffer buffer, 
            String fscServerURI)
            throws WebSealProxyException, FSCException, FSCFailoverException
    {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";
        SimpleRange range = buffer.getRange();
        String urlEncodedTicket = tracker.getTicket();
        
        // The flag stays true until a 200 arrives. Any other outcome aborts the method, so its
        // connection is thrown away and not sent back to the pool.
        boolean abortMe = true;
        PutMethod sectionPut = null;
        try {
            sectionPut = new PutMethod(targetURL);
            // Statically set our User-Agent for all client connections...
            sectionPut.addRequestHeader(USER_AGENT);
            // Define the content as gzip-encoded...
            sectionPut.addRequestHeader("Content-Encoding", "gzip");
            // Add header that specifies the range being transmitted.
            String rangeStr = range.asContentRangeHeaderField(tracker
                    .getFileSize());
            if (logger.isInfoEnabled())
            {
                logger.info("Range: " + rangeStr);
            }
            // The range is sent in an X- header rather than Content-Range.
            sectionPut.addRequestHeader("X-Content-Range", rangeStr);
            sectionPut.addRequestHeader("X-Ticket", tracker.getTicket());
            sectionPut.addRequestHeader("X-FSC-Partial-Digest", buffer
                    .getDigestInfo());
            
                if (tracker.getWfDigestValue() != null)
                {
                    sectionPut.addRequestHeader("X-Digest", tracker
                            .getDigestAlgorithm()
                            + "=" + tracker.getWfDigestValue());
                }
            
            
            String policy = tracker.getPolicy();
            if (policy != null)
            {
                sectionPut.addRequestHeader("X-Policy", policy);
            }

            // The ticket must decode and allow write access ('W'). Both failures carry error code
            // -2 and are thrown before any request is sent.
            SimpleClientTicket ticket = SimpleClientTicket.getInstance(
                    urlEncodedTicket, true);
            if (ticket == null)
            {
                fe = new FSCException(
                        localizer,
                        fscServerURI,
                        -2,
                        FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket
                                .getVersion(urlEncodedTicket)));
                fe
                        .setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;
            }
            if (ticket.getAccessMethod() != 'W')
            {
                fe = new FSCException(
                        localizer,
                        fscServerURI,
                        -2,
                        FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
                fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
                throw fe;
            }

            // Only the first range.size() bytes of the buffer are sent, so the buffer must hold
            // the section starting at index 0.
            StatusMonitoringByteArrayRequestEntity entity = new StatusMonitoringByteArrayRequestEntity(
                    buffer.getBytes(), 0, (int) range.size(),
                    tracker, buffer, tracker.getFileName());
            sectionPut.setRequestEntity(entity);
            // Content-Length is set explicitly from the entity.
            sectionPut.addRequestHeader("Content-Length", Long.toString(entity
                    .getContentLength()));
            
            // Use a blocking client for the last section if that section isn't
            // also the first (combined upload)
            HttpClient client = null;
            // A section counts as last when it ends on the final byte of the file; when it also
            // starts at byte 0 the whole file is one section and the pooled client is used instead
            // of the blocking one.
            if (range.getMax() == tracker.getFileSize() - 1
                    && range.getMin() != 0)
                client = DefaultHttpClientFactory.getBlockingHttpClient(
                        DEFAULT_CONNECT_TIMEOUT);
            else
                client = DefaultHttpClientFactory.getHttpClient(
                        DEFAULT_CONNECT_TIMEOUT);

            int httpStatus;
            try {
                // The holder exposes the in-flight method, presumably so another thread can abort
                // it. It is cleared in finally whatever executeMethod does.
                holder.setMethod(sectionPut);
                httpStatus = client.executeMethod(sectionPut);
            } catch (IllegalArgumentException iae) {
                // An unusable URL fails over so the caller can try
                // a different server.
                throw new FSCFailoverException(iae);
            } catch (UnknownHostException uhe) {
                throw new FSCFailoverException(uhe);
            } catch (ConnectException ce) {
                throw new FSCFailoverException(ce);
            } finally
            {
                holder.setMethod(null);
            }
            
            // Check for WebSealLogonException.
            CommonsHttpClientWebSealProxy.processWebSealResponse(sectionPut);
            

            // Stop quietly if the transaction is no longer in its normal state.
            if (tracker.getTransactionState() != 0)
                return;
            
            if (httpStatus == 200)
            {
                // Response OK.
                abortMe = false;
                if (logger.isInfoEnabled())
                {
                    logger.info("Upload section HTTP status OK.");
                }
                if (hashHandler != null)
                {
                    Header hashHeader = sectionPut
                            .getResponseHeader("X-FMS-Master-Hash");
                    if (hashHeader != null)
                        hashHandler.onHash(fscServerURI, hashHeader.getValue());
                }
                
                return;
            } else if (httpStatus == FSCConstants.ERROR_DIGEST_VALIDATION_ERROR.httpCode)
            {
                Header errorCodeHeader = sectionPut
                        .getResponseHeader("X-FSC-ERROR-CODE");
                // An exception is built up front. It is thrown if the error-code header is absent
                // or different, or passed to the retry, which rethrows it once retries run out.
                fe = generateFSCException(null, fscServerURI, sectionPut);
                if (errorCodeHeader != null)
                {
                    // A non-numeric X-FSC-ERROR-CODE value throws NumberFormatException, which the
                    // generic Exception handler turns into an FSCException.
                    int fscStatus = Integer.parseInt(errorCodeHeader.getValue());
                    if (fscStatus == FSCConstants.ERROR_DIGEST_VALIDATION_ERROR.errorCode)
                    {
                        // Retries start at level 2 and cover the whole buffer, from offset 0 for
                        // the full range size. Every piece gets its own digest.
                        sectionUploadRetry(
                                uploader,
                                tracker, 
                                buffer, 
                                fscServerURI, 
                                0, 
                                (int) buffer.getRange().size(), 
                                2, 
                                fe, 
                                sectionPut);
                        // If we made it here, all is fine with the retry.
                        // null-out the exception...
                        fe = null;
                        return;
                    }
                    
                }
            } else
            {
                fe = generateFSCException(null, fscServerURI, sectionPut);
            }
        } catch (WebSealProxyException wpe){ throw wpe;
        } catch (FSCException e)
        {
            // Just rethrow to bubble up to the caller.
            throw e;
        } catch (IOException ioe)
        {
            // An IOException that wraps an FSCException, presumably raised from the request
            // entity, is unwrapped so the original error is reported. Any other IOException is
            // turned into a new FSCException.
            if (ioe.getCause() == null
                    || !(ioe.getCause() instanceof FSCException))
            {
                fe = generateFSCException(ioe, fscServerURI, sectionPut);
                throw fe;
            }
            
            // The unwrapped error is rethrown after the finally block by the check at the end of
            // the method.
            fe = (FSCException) ioe.getCause();
        }  catch (FSCFailoverException e) {
            // Just rethrow to bubble up to the caller.
            throw e;
        } catch (Exception ex)
        {
            ex.printStackTrace();
            fe = generateFSCException(ex, fscServerURI, sectionPut);
            throw fe;
        } finally
        {
            if (sectionPut != null)
            {
                // If we aborted, be sure we throw the whole connection away.
                if (abortMe)
                {
                    sectionPut.abort();
                }
                // Only release the connection of a method that was not aborted.
                if (!sectionPut.isAborted())
                {
                    sectionPut.releaseConnection();
                }
            }
        }
        // Report any failure recorded above.
        if (fe != null)
            throw fe;
    }


    //
    // Resends a section whose digest was rejected in smaller pieces, each
    // with its own digest. Gives up (rethrows fe) beyond the third attempt.
    //
    private void sectionUploadRetry(
            SectionUploader uploader,
            ManagedTransportProgressTracker tracker,
            SectionBuffer buffer,
            String fscServerURI,
            int offset,
            int size,
            int retryValue,
            FSCException fe,
            HttpMethodBase sectionPut)
            throws WebSealProxyException, FSCException, FSCFailoverException
    {
        int internalOffset = 0;
        int internalRetrySize;
        // Retry 2 resends in 1 MiB pieces and retry 3 in 256 KiB pieces. Any other value rethrows
        // the original digest failure, so the resend depth is capped at two levels.
        switch (retryValue)
        {
            case 2:
                internalRetrySize = 1024 * 1024;
                break;
            case 3:
                internalRetrySize = 256 * 1024;
                break;
            default:
                throw fe;
        }
        // Pieces are cut from offset to offset + size and never run past the buffer's range. For
        // example, a 2,500,000-byte section at retry 2 goes as 1,048,576 + 1,048,576 + 402,848
        // bytes, and a rejected piece is split again at 256 KiB on retry 3.
        for (internalOffset = offset; internalOffset < offset + size; internalOffset += internalRetrySize)
        {
            int sectionSize = Math.min(internalRetrySize,
                    (int) buffer.getRange().size() - internalOffset);
            String localDigest = calcDigest(tracker, buffer, internalOffset, sectionSize, sectionPut);
            singleServerSectionUploadRetry(uploader, tracker, buffer, fscServerURI, internalOffset,
                    sectionSize, retryValue, localDigest);
        }
    }


    //
    // Workhorse method for section retry (called by sectionUploadRetry to
    // resend a single retry)
    //
    private void singleServerSectionUploadRetry(
            SectionUploader uploader,
            ManagedTransportProgressTracker tracker,
            SectionBuffer buffer, 
            String fscServerURI,
            int offset, 
            int size,
            int retryValue,
            String localDigest)
            throws WebSealProxyException, FSCException, FSCFailoverException
    {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";
        // The piece's absolute range is the buffer's start plus the offset, inclusive at both
        // ends. For example, a buffer at 4,194,304 with offset 1,048,576 and size 1,048,576 gives
        // 5,242,880 to 6,291,455.
        SimpleRange range = new SimpleRange(buffer.getRange().getMin() + offset, 
                buffer.getRange().getMin() + offset + size - 1);
        String urlEncodedTicket = tracker.getTicket();

        PutMethod sectionPut = null;
        try
        {
            sectionPut = new PutMethod(targetURL);
            // Statically set our User-Agent for all client connections...
            sectionPut.addRequestHeader(USER_AGENT);
            // Add header that specifies the range being transmitted.
            String rangeStr = range.asContentRangeHeaderField(tracker
                    .getFileSize());
            // The range is sent in an X- header rather than Content-Range.
            sectionPut.addRequestHeader("X-Content-Range", rangeStr);
            sectionPut.addRequestHeader("X-Ticket", tracker.getTicket());
            sectionPut.addRequestHeader("X-FSC-Partial-Digest", localDigest);
            sectionPut.addRequestHeader("Content-Encoding", "gzip");
            // Only add the X-Retry header if we're not on the first retry
            if (retryValue > 1)
                sectionPut.addRequestHeader("X-Retry", Integer.toString(retryValue));
            if (logger.isInfoEnabled())
            {
                logger.info("  retryRange: " + rangeStr + 
                        ", retryDigest: " + localDigest + ", Retry count: " + retryValue);
            }
            
            
            String policy = tracker.getPolicy();
            if (policy != null)
            {
                sectionPut.addRequestHeader("X-Policy", policy);
            }

            SimpleClientTicket ticket = SimpleClientTicket.getInstance(
                    urlEncodedTicket, true);
            if (ticket == null)
            {
                fe = new FSCException(
                        localizer,
                        fscServerURI,
                        -2,
                        FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket
                                .getVersion(urlEncodedTicket)));
                fe
                        .setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;
            }
            if (ticket.getAccessMethod() != 'W')
            {
                fe = new FSCException(
                        localizer,
                        fscServerURI,
                        -2,
                        FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
                fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
                throw fe;
            }

            sectionPut.setRequestEntity(
                    new StatusMonitoringByteArrayRequestEntity(
                        buffer.getBytes(), offset, size, 
                        tracker, buffer, tracker.getFileName()));

            // Use a blocking client for the last section if that section isn't
            // also the first (combined upload)
            HttpClient client = null;
            if (range.getMax() == tracker.getFileSize() - 1 && range.getMin() != 0)
                client = DefaultHttpClientFactory.getBlockingHttpClient(
                        DEFAULT_CONNECT_TIMEOUT);
            else
                client = DefaultHttpClientFactory.getHttpClient(
                        DEFAULT_CONNECT_TIMEOUT);

            // be sure to catch and convert "unknown protocol"
            int httpStatus;
            // Only an unusable URL fails over here. Host and connect errors surface as IOException
            // and become FSCException.
            try
            {
                httpStatus = client.executeMethod(sectionPut);
            }
            catch (IllegalArgumentException e)
            {
                throw new FSCFailoverException(e);
            }
            
            // Stop quietly if the transaction is no longer in its normal state.
            if (tracker.getTransactionState() != 0)
                return;

            // Check for WebSealLogonException.
            CommonsHttpClientWebSealProxy.processWebSealResponse(sectionPut);
            
            
            if (httpStatus == 200)
            {
                // Response OK.
                if (logger.isInfoEnabled())
                {
                    logger.info("Upload section HTTP status OK.");
                }
                if (hashHandler != null)
                {
                    Header hashHeader = sectionPut
                            .getResponseHeader("X-FMS-Master-Hash");
                    if (hashHeader != null)
                        hashHandler.onHash(fscServerURI, hashHeader.getValue());
                }
                return;
            } else if (httpStatus == FSCConstants.ERROR_DIGEST_VALIDATION_ERROR.httpCode)
            {
                fe = generateFSCException(null, fscServerURI, sectionPut);
                Header errorCodeHeader = sectionPut
                        .getResponseHeader("X-FSC-ERROR-CODE");
                if (errorCodeHeader != null)
                {
                    int fscStatus = Integer.parseInt(errorCodeHeader.getValue());
                    if (fscStatus == FSCConstants.ERROR_DIGEST_VALIDATION_ERROR.errorCode)
                    {
                        // The same piece is split again one level smaller. When retryValue reaches
                        // 4, sectionUploadRetry throws fe, so this recursion ends.
                        sectionUploadRetry(
                            uploader,
                            tracker, 
                            buffer, 
                            fscServerURI, 
                            offset, 
                            size, 
                            retryValue + 1,
                            fe,
                            sectionPut);
                        // If we made it here, all is fine with the retry.
                        // null-out the exception...
                        fe = null;
                        return;
                    }
                    
                }
            } else
            {
                fe = generateFSCException(null, fscServerURI, sectionPut);
            }
        } catch (WebSealProxyException wpe){ throw wpe;
        } catch (FSCException e)
        {
            // Just rethrow to bubble up to the caller.
            throw e;
        } catch (IOException ioe)
        {
            if (ioe.getCause() == null
                    || !(ioe.getCause() instanceof FSCException))
            {
                fe = generateFSCException(ioe, fscServerURI, sectionPut);
                throw fe;
            }
            
            fe = (FSCException) ioe.getCause();
        } catch (FSCFailoverException e)
        {
            // Just rethrow to bubble up to the caller.
            throw e;
        } catch (Exception ex)
        {
            ex.printStackTrace();
            fe = generateFSCException(ex, fscServerURI, sectionPut);
            throw fe;
        } finally
        {
            if (sectionPut != null)
            {
                // Retry connections are always released and never aborted.
                sectionPut.releaseConnection();
            }
        }
        // Report any failure recorded above.
        if (fe != null)
            throw fe;
    }

    private String calcDigest(
            ManagedTransportProgressTracker tracker, 
            SectionBuffer buffer,
            int offset,
            int size,
            HttpMethodBase sectionPut) throws FSCException
            {
        // If whole buffer range, use partial digest from SectionBuffer
        String localDigest = buffer.getDigestInfo();
        // The buffer's own partial digest is reused only when the piece is the whole range. Any
        // sub-range is hashed afresh with the tracker's digest algorithm.
        if (offset != 0 || size != buffer.getRange().size()) {
            // Partial block digest required
            com.teamcenter.fms.util.DigestInputStream dis = null;
            byte [] bytes = new byte[64*1024];
            int bytesRead;
            try {
            	ByteArrayInputStream bais = new ByteArrayInputStream(
            			buffer.getBytes(), offset, size);
                dis = new com.teamcenter.fms.util.DigestInputStream
                          (tracker.getDigestAlgorithm(), bais);
                
                // Ensure we read all the bytes or throw
                int digestOffset = 0;
                // The loop reads until exactly size bytes have gone through the digest stream.
                // Running out early raises an error rather than producing a digest of a short
                // input.
                while (digestOffset < size ) {
                    bytesRead = dis.read(bytes);
                    if (bytesRead < 0)
                        // Premature end!  A problem!
                        throw generateFSCException(null, "Premature EOF creating digest", null);
                    else
                        digestOffset += bytesRead;
                }
                localDigest = dis.getAlgorithm() +
                                "=" + dis.getDigestString();
            }
            catch (IOException ioe) {
                throw generateFSCException(ioe, "Could not read byte array to create retry digest", sectionPut);
            } finally {
                try {
                    // dis is still null if building the streams failed, so close() would throw
                    // NullPointerException here and replace the original exception.
                    dis.close();
                } catch (IOException ioe) { }
            }
        }
        return localDigest;
            }

    /**
     * This is the Java method to upload metadata for a file to the FSC
     * serverCache.
     * 
     * @throws FSCException
     */
    public void uploadMetadata(String policy, String[] fscServerURIs,
            String urlEncodedTicket, String metadataContent) throws FSCException
    {
        // The ticket must be at least 100 characters long and the metadata must be non-empty.
        if (metadataContent == null || metadataContent.length() < 1
                || urlEncodedTicket == null || urlEncodedTicket.length() < 100)
        {
            throw new IllegalArgumentException(
                    "a required argument was null or array arguments were not symmetric");
        }
        if (fscServerURIs == null || fscServerURIs.length == 0)
        {
            throw new IllegalArgumentException(
                    "a required argument was null or array arguments were not symmetric");
        }

        // A policy is optional, but when given it must be exactly 3 characters.
        if (policy != null && policy.length() != 3)
        {
            throw new IllegalArgumentException(
                    "the policy argument was specified, but was not 3 characters long");
        }

        FSCException lastfe = null;
        FSCException criticalfe = null;
        // Servers are tried in iterator order. The first success marks that server active and
        // returns.
        FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while (fscIt.hasNext())
        {
            String fscServerURI = fscIt.next();
            try
            {
                // A WebSeal logon failure gets one immediate retry on the same server. If the
                // retry fails the same way, the loop moves on to the next server without recording
                // an error.
                try {
                    metadataUploader(policy, fscServerURI, urlEncodedTicket,
                            metadataContent);
                } catch (WebSealProxyException wpe) {
                    // processWebSealResponse caught a logon exception, retry
                    metadataUploader(policy, fscServerURI, urlEncodedTicket,
                            metadataContent);
                }
                // Success!
                fscIt.currentFSCIsActive();
                return;
            } catch (WebSealProxyException e){
            } catch (FSCException e)
            {
                // Update reference in case we fall off the end
                // of this loop and need to make a decision on
                // what FSC exception to report back to the caller.
                lastfe = e;
                // By default, we are going to fail-over when we hit
                // an exception. However, if we are smart enough to
                // detect user/policy problems...then there is no point
                // in trying to fail over to other FSCs.
                if (!shouldFailover(e))
                {
                    criticalfe = e;
                    break;
                }
            } catch (FSCFailoverException e)
            {
            }
        }
        if (criticalfe != null)
        {
            throw criticalfe;
        }
        if (logger.isErrorEnabled())
        {
            logger.error("All servers failed with rollover errors.");
        }
        // Reached only when every server failed over. The last FSCException seen, possibly null,
        // goes into the combined error.
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    }

    private void metadataUploader(String policy, String fscServerURI,
            String urlEncodedTicket, String metadataContent)
            throws FSCException, FSCFailoverException, WebSealProxyException
    {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";
        PutMethod metaPut = null;
        try
        {
            metaPut = new PutMethod(targetURL);
            // Statically set our User-Agent for all client connections...
            metaPut.addRequestHeader(USER_AGENT);
            metaPut.addRequestHeader("X-Ticket", urlEncodedTicket);
            metaPut.addRequestHeader("X-Metadata", "true");
            if (policy != null)
            {
                metaPut.addRequestHeader("X-Policy", policy);
            }

            SimpleClientTicket ticket = SimpleClientTicket.getInstance(
                    urlEncodedTicket, true);
            if (ticket == null)
            {
                fe = new FSCException(
                        localizer,
                        fscServerURI,
                        -2,
                        FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket
                                .getVersion(urlEncodedTicket)));
                fe
                        .setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;
            }
            if (ticket.getAccessMethod() != 'W')
            {
                fe = new FSCException(
                        localizer,
                        fscServerURI,
                        -2,
                        FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
                fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
                throw fe;
            }

            // Metadata is always sent as UTF-8 bytes.
            metaPut.setRequestEntity(new ByteArrayRequestEntity(metadataContent
                    .getBytes("UTF-8"), "application/octet-stream"));

            HttpClient client = DefaultHttpClientFactory
                    .getHttpClient(DEFAULT_CONNECT_TIMEOUT);

            int httpStatus;
            try
            {
                httpStatus = client.executeMethod(metaPut);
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
                // An unusable URL is handled as if we couldn't open
                // a connection.
                throw new FSCFailoverException(e);
            }

            // Check for WebSealLogonException.
            CommonsHttpClientWebSealProxy.processWebSealResponse(metaPut);
            
            
            if (httpStatus == 200)
            {
                // Response OK.
                if (logger.isInfoEnabled())
                {
                    logger.info("Upload metadata HTTP status OK.");
                }
                
                if (hashHandler != null)
                {
                    Header hashHeader = metaPut
                            .getResponseHeader("X-FMS-Master-Hash");
                    if (hashHeader != null)
                        hashHandler.onHash(fscServerURI, hashHeader.getValue());
                }
            } else
            {
                fe = generateFSCException(null, fscServerURI, metaPut);
            }
        } catch (WebSealProxyException wpe){ throw wpe;
        } catch (FSCException e)
        {
            // Just rethrow to bubble up to the caller.
            throw e;
        } catch (IOException e)
        {
            if (e.getCause() == null
                    || !(e.getCause() instanceof FSCException))
            {
                fe = generateFSCException(e, fscServerURI, metaPut);
                throw fe;
            }
            // The wrapped FSCException is rethrown after finally by the check at the end of the
            // method.
            fe = (FSCException) e.getCause();
        } catch (FSCFailoverException e)
        {
            // Just rethrow to bubble up to the caller.
            throw e;
        } catch (Exception ex)
        {
            fe = generateFSCException(ex, fscServerURI, metaPut);
            throw fe;
        } finally
        {
            if (metaPut != null)
            {
                metaPut.releaseConnection();
            }
        }
        // Report any failure recorded above.
        if (fe != null)
            throw fe;
    }


}
