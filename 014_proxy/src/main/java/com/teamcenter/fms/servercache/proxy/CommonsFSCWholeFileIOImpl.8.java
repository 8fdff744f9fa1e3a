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
import com.teamcenter.fms.servercache.proxy.dlmgr.download.DMDownloader;
import com.teamcenter.fms.servercache.proxy.dlmgr.download.FilledDownloadBufferQueue;
import com.teamcenter.fms.servercache.proxy.dlmgr.download.SectionDownloader;
import com.teamcenter.fms.servercache.proxy.dlmgr.upload.DMUploader;
import com.teamcenter.fms.util.DigestInputStream;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.fms.util.authentication.CommonsHttpClientWebSealProxy;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;

public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO, InterfaceFSCStreamIO
{
    private LocaleMessage   localizer = new LocaleMessage(Locale.getDefault());

    public static final int DEFAULT_CONNECT_TIMEOUT;

    private InterfaceHashDetector hashHandler;

    private static ProxyLogWrapper          logger = null;
        
    /**
     * Both managers are process-wide singletons. Every instance hands its managed transfers to
     * them and receives the per-section callbacks.
     */
    private static DMUploader dmUploader = DMUploader.getInstance();
    private static DMDownloader dmDownloader = DMDownloader.getInstance();
    
	public void downloadManaged(String threadPreamble,
									InterfaceFSCWholeFileIOProgress progressIndicator,
									Object clientObject,
									String []fscServerURIs,
									String encodedTicket,
									String localSquidCacheHome,
									int parallelism)
	throws FSCException, FileNotFoundException
	{
        dmDownloader.downloadManaged(this, threadPreamble, progressIndicator,
				clientObject, fscServerURIs, encodedTicket, localSquidCacheHome,
				parallelism);
	}
	
	/**
	 * Downloads one section of a file from one FSC into the given SectionBuffer with a ranged GET.
	 * The response may be gzip-compressed and may carry a partial MD5 digest. On success the
	 * buffer is added to filledQueue. Unknown-host, connect and illegal-argument failures become
	 * FSCFailoverException, so the caller can try another server.
	 */
	public void singleServerSectionDownloader(SectionDownloader sectionDownloader, ManagedTransportProgressTracker tracker, SectionBuffer buffer, String targetFSC, FilledDownloadBufferQueue filledQueue) throws WebSealProxyException, FSCException, FSCFailoverException
	{
        FSCException         fe = null;
        
        // Construct the target URI out of the host and root path.
        String targetURL = targetFSC + "/";
         
        SimpleRange range = buffer.getRange();
        String encodedTicket = tracker.getTicket();
        
        // Define an input stream and method objects.
        InputStream isNetwork = null;
        InputStream isZip = null;
        InputStream is = null;
        GetMethod sectionGet = null;

        try
        {
    		SimpleClientTicket ticket = null;
    		
            ticket = SimpleClientTicket.getInstance(encodedTicket, true);
            if (ticket == null)
            {
            	fe = new FSCException(localizer, targetFSC, -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(encodedTicket)));
                fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;
            }
            // Verify the ticket's access method.
            if (ticket.getAccessMethod() != '4')
            {
            	fe = new FSCException(localizer, targetFSC, -2, FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
                fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
                throw fe;
            }

            HttpClient client = null;
            client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);

            // Create a method instance for each download
            sectionGet = new GetMethod(targetURL);
            
            HttpMethodParams methodParams = sectionGet.getParams();
            // Turning off expect-continue avoids a wasted round trip; a GET sends no body.
            methodParams.setParameter("http.protocol.expect-continue", false);  
            methodParams.setParameter("http.useragent", FSCJavaClientProxyInfo.getUserAgent());
            sectionGet.setParams(methodParams);

            sectionGet.setRequestHeader("User-Agent", FSCJavaClientProxyInfo.getUserAgent());
            String rangeStr = range.asRangeHeaderField();
            sectionGet.setRequestHeader("Range", rangeStr);
            sectionGet.addRequestHeader("X-Digest", "MD5");
            sectionGet.addRequestHeader("X-FSC-Partial-Digest", "MD5");
            
            String fscPolicy = tracker.getPolicy();
			if (fscPolicy != null)
            {
                sectionGet.addRequestHeader("X-Policy", fscPolicy);
            }
            
        	sectionGet.addRequestHeader("X-Ticket", tracker.getTicket());
            
            // gzip is only requested; the response's Content-Encoding header decides whether the
            // stream is unwrapped.
            sectionGet.addRequestHeader("Accept-Encoding", "gzip");
            
            if (logger.isInfoEnabled()) { logger.info("Get section GUID " + ticket.getFileGUID() + " Range " +  rangeStr); }
            
    		// Execute the method.
    		int httpStatus = 0;
    		
    		try 
			{
				// Execute
    			httpStatus = client.executeMethod(sectionGet);
			} 
			catch (IllegalArgumentException iae) 
			{
				throw new FSCFailoverException(iae);
			}
			catch (UnknownHostException uhe)
			{
				throw new FSCFailoverException(uhe);
			}
			catch (ConnectException ce)
			{
				throw new FSCFailoverException(ce);
			}
    		
            // If WebSeal forbids this access, throw an exception.
            CommonsHttpClientWebSealProxy.processWebSealResponse(sectionGet);
            
            // A nonzero transaction state means the transfer was stopped elsewhere; the method
            // returns without queuing the buffer or reporting an error, and the finally block
            // still releases the connection.
            if (tracker.getTransactionState() != 0) return;
            
            // Both 200 and 206 are accepted for a ranged request. Any other status, including 416,
            // goes to the else branch, so the 416 log line inside is never reached.
            if ((httpStatus == 200)||(httpStatus == 206))
            {            	
                if (logger.isInfoEnabled())
                {
                	if (httpStatus == 200) { logger.info("Download section HTTP status OK."); }
                	else if (httpStatus == 206) { logger.info("Download section HTTP status PARTIAL CONTENT."); }
                	else if (httpStatus == 416) { logger.info("Download section HTTP status REQUESTED_RANGE_NOT_SATISFIABLE."); }
                }
                
        		// The master hash header is passed on only when a hash handler is set; hashHandler
        		// is never assigned in this class.
        		if (hashHandler != null)
        		{
            		Header hashHeader = sectionGet.getResponseHeader("X-FMS-Master-Hash");
            		
        			if (hashHeader != null)
        			{
        				hashHandler.onHash(targetFSC, hashHeader.getValue());
        			}
        		}

            	is = isNetwork = sectionGet.getResponseBodyAsStream();
                Header headerContentEncoding = sectionGet.getResponseHeader("Content-Encoding"); 
                
                if (headerContentEncoding != null && headerContentEncoding.getValue().indexOf("gzip") != -1)
                {
                	logger.info("Stream is compressed.");
                    is = isZip = new GZIPInputStream(is, FSCConstants.getBuffSize());
                }
                else
                {
                	logger.info("Stream is *NOT* compressed.");
                }

                String sectionDigest = null;
                String digestAlias = null;
                DigestInputStream dis = null;
                Header headerXFSCPartialDigest = sectionGet.getResponseHeader("X-FSC-Partial-Digest");
                if (headerXFSCPartialDigest != null)
                {
                	String dig = headerXFSCPartialDigest.getValue();
                	// The header must have the form alias=value. Any other shape skips digest
                	// checking for this section and accepts the bytes unverified.
                	String[] digestFields = dig.split("=");
                	if (digestFields.length == 2)
                	{
                        digestAlias = digestFields[0];
                		sectionDigest = digestFields[1];
                    	is = dis = new DigestInputStream(digestAlias, is);
                	}
                }
                
                // The range is cast to int because the whole section lives in one byte array; a
                // range size above Integer.MAX_VALUE would not fit the buffer anyway. The read
                // fills buffer.getBytes() from offset 0.
                int expected = (int)range.size();
                int bytesRead = 0;
                int totalBytesRead = bytesRead;
                while (totalBytesRead < expected)
                {
                	bytesRead = is.read(buffer.getBytes(), totalBytesRead, expected - totalBytesRead);
                	// A read of zero or -1 means the server ended the body early; the loop stops
                	// and the short-read check below turns that into an IOException.
                	if (bytesRead <= 0) break;
                    totalBytesRead += bytesRead;
                }
                if (totalBytesRead < expected)
                {
                	if (logger.isInfoEnabled())
                	{
                    	logger.info("Only read " + totalBytesRead + " of the expected " + expected + " bytes for section " + rangeStr);
                	}
                	
                	throw new IOException("Bad news - short buffer #1.");
                }
                
                // The digest is compared only after the full expected byte count was read, so the
                // DigestInputStream has seen exactly the section bytes.
                if (sectionDigest != null)
                {
                	String clientDigest = dis.getDigestString();
                	if (!sectionDigest.equalsIgnoreCase(clientDigest))
                	{
                		FSCErrorInfo4 errorInfo = FSCConstants.ERROR_DIGEST_VALIDATION_ERROR;
	            		String detailedMessage = errorInfo.getLocalizableMsg(ticket.getFileGUID(), rangeStr, clientDigest, sectionDigest);
						String logmsg = "Section download digest validation error: " + ticket.getFileGUID() + ", " + rangeStr + "\n" +
										"  client " + digestAlias + "=" + clientDigest + "\n" +
										"  server " + digestAlias + "=" + sectionDigest + "\n";
						
						logger.error(logmsg);
						
						FSCException rangeException = new FSCException(localizer, targetFSC, errorInfo.errorCode, detailedMessage);
						fe = generateFSCException(rangeException, targetFSC, sectionGet);
	                    
	                	// Since we had a digest validation error, retry the section *in place* in 1MB chunks;
	                	// a chunk that fails again is retried in 256K chunks.
						sectionDownloadRetry(sectionDownloader, tracker, buffer, targetFSC, 0, (int) buffer.getRange().size(), 2, fe);
						// Clearing fe here matters: without it the check after the finally block
						// would throw even though the retry repaired the section.
						fe = null;
                	}
                }
                
                // Add this to the ready buffers queue as soon as it is received ok.
                filledQueue.add(buffer);
            }
            else
            {
            	// Some kind of error. Create an FSCException and handle it.
                fe = generateFSCException(null, targetFSC, sectionGet);
            }
        }
        catch (WebSealProxyException wpe)
        {
            throw wpe;
        }
        catch (FSCException e)
        {
        	throw e;
        }
        catch (IOException ioe)
        {
    		// An IOException that wraps an FSCException keeps that original exception, which is
    		// rethrown after the finally block. Any other IOException is converted and thrown at
    		// once.
    		if (ioe.getCause() != null && ioe.getCause() instanceof FSCException)
    		{
   		    	fe = (FSCException) ioe.getCause();
    		}
    		else
    		{
	        	// Some kind of I/O error. Create an FSCException and handle it.
	            fe = generateFSCException(ioe, targetFSC, sectionGet);
	            throw fe;
    		}
        }
        catch (FSCFailoverException e)
        {
        	throw e;
        }
        catch (Exception ex)
        {
        	ex.printStackTrace();
            fe = generateFSCException(ex, targetFSC, sectionGet);
            throw fe;
        }
        finally
        {
            // Close both streams if necessary.
        	if (isZip != null)
        	{
            	try
            	{
            		isZip.close();
            	}
            	catch (IOException ioe)
            	{
            		ioe.printStackTrace();
            	}
        	}
        	else if (isNetwork != null)
        	{
            	try
            	{
            		isNetwork.close();
            	}
            	catch (IOException ioe)
            	{
            		ioe.printStackTrace();
            	}
        	}
             
        	if (sectionGet != null)
        	{
            	// Releasing the connection returns it to the client's pool, whether the request
            	// succeeded, failed or returned early.
            	sectionGet.releaseConnection();
        	}
        }
        
        if (fe != null)
        {
            throw fe;
        }
	}
	
	/**
	 * Splits the byte span [retryOffset, retryOffset+retrySize) of the buffer into chunks and
	 * downloads each chunk again. retrySizeInc 2 gives 1MB chunks, 3 gives 256KB chunks, and any
	 * other level rethrows fe. That caps the recursion at two levels before the digest error
	 * surfaces.
	 */
	private void sectionDownloadRetry(SectionDownloader sectionDownloader, ManagedTransportProgressTracker tracker, SectionBuffer buffer, String targetFSC, int retryOffset, int retrySize, int retrySizeInc, FSCException fe) throws WebSealProxyException, FSCException, FSCFailoverException
	{
		int internalOffset = 0;
		int internalRetrySize;
		
		switch (retrySizeInc)
		{
			case 2: // in 1MB increments.
				internalRetrySize = 1024*1024;
				break;
			case 3: // in 256KB increments.
				internalRetrySize = 1024*256;
				break;
			default:
				throw fe;
		}
		
		// The last chunk is shortened so it never runs past the span. For a 600KB span at 256KB,
		// the chunks are 256KB, 256KB and 88KB.
		int retryOffsetLimit = retryOffset + retrySize;
		
        for (internalOffset = retryOffset; internalOffset < retryOffsetLimit; internalOffset += internalRetrySize)
        {
        	int sectionSize = Math.min(internalRetrySize, retryOffsetLimit - internalOffset);
        	singleServerSectionDownloadRetry(sectionDownloader, tracker, buffer, targetFSC, internalOffset, sectionSize, retrySizeInc);
        }
	}

	/**
	 * Downloads one chunk of a section again and writes it into the buffer at retryOffset. The
	 * chunk's absolute range is the buffer range's minimum plus that offset, inclusive at both
	 * ends. Only status 200 is accepted here, not 206. On another digest mismatch, the chunk is
	 * split further through sectionDownloadRetry.
	 */
	private void singleServerSectionDownloadRetry(SectionDownloader sectionDownloader, ManagedTransportProgressTracker tracker, SectionBuffer buffer, String targetFSC, int retryOffset, int retrySize, int retrySizeInc) throws WebSealProxyException, FSCException, FSCFailoverException
	{
        FSCException         fe = null;
        
        // Construct the target URI out of the host and root path.
        String targetURL = targetFSC + "/";
        
        SimpleRange bufferRange = buffer.getRange();
        // The range end is inclusive, hence the -1. With a buffer minimum of 0, offset 1048576 and
        // size 1048576, the range is 1048576 to 2097151.
        SimpleRange range = new SimpleRange(bufferRange.getMin() + retryOffset,
        									bufferRange.getMin() + retryOffset + retrySize - 1L);
        
        String encodedTicket = tracker.getTicket();
        
        // Define an input stream and method objects.
        InputStream isNetwork = null;
        InputStream isZip = null;
        InputStream is = null;
        GetMethod sectionGet = null;

        try
        {
    		SimpleClientTicket ticket = null;
    		
            ticket = SimpleClientTicket.getInstance(encodedTicket, true);
            if (ticket == null)
            {
            	fe = new FSCException(localizer, targetFSC, -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(encodedTicket)));
                fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;
            }
            // Verify the ticket's access method.
            if (ticket.getAccessMethod() != '4')
            {
            	fe = new FSCException(localizer, targetFSC, -2, FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
                fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
                throw fe;
            }

            HttpClient client = null;
            client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);

            // Create a method instance for each download
            sectionGet = new GetMethod(targetURL);
            
            HttpMethodParams methodParams = sectionGet.getParams();
            methodParams.setParameter("http.protocol.expect-continue", false);  
            methodParams.setParameter("http.useragent", FSCJavaClientProxyInfo.getUserAgent());
            sectionGet.setParams(methodParams);

            sectionGet.setRequestHeader("User-Agent", FSCJavaClientProxyInfo.getUserAgent());
            String rangeStr = range.asRangeHeaderField();
            sectionGet.setRequestHeader("Range", rangeStr);
            sectionGet.addRequestHeader("X-Digest", "MD5");
            sectionGet.addRequestHeader("X-FSC-Partial-Digest", "MD5");
            
            String fscPolicy = tracker.getPolicy();
			if (fscPolicy != null)
            {
                sectionGet.addRequestHeader("X-Policy", fscPolicy);
            }
            
        	sectionGet.addRequestHeader("X-Ticket", tracker.getTicket());
            
            sectionGet.addRequestHeader("Accept-Encoding", "gzip");
            
            if (logger.isInfoEnabled()) { logger.info("Get section GUID " + ticket.getFileGUID() + " Range " +  rangeStr); }
            
    		// Execute the method.
    		int httpStatus = 0;
    		
    		// Unlike the first attempt, only IllegalArgumentException becomes a failover here.
    		// Unknown-host and connect errors surface as IOExceptions and are converted to
    		// FSCException in the catch below.
    		try 
			{
				// Execute
    			httpStatus = client.executeMethod(sectionGet);
			} 
			catch (IllegalArgumentException iae) 
			{
				throw new FSCFailoverException(iae);
			}
    		
            // If WebSeal forbids this access, throw an exception.
            CommonsHttpClientWebSealProxy.processWebSealResponse(sectionGet);
            
            // As in the first attempt, a stopped transaction returns quietly, leaving the chunk's
            // bytes in the buffer possibly incomplete.
            if (tracker.getTransactionState() != 0) return;
            
            if (httpStatus == 200)
            {            	
                if (logger.isInfoEnabled())
                {
                	logger.info("Download section HTTP status OK.");
                }
                
        		if (hashHandler != null)
        		{
            		Header hashHeader = sectionGet.getResponseHeader("X-FMS-Master-Hash");
            		
        			if (hashHeader != null)
        			{
        				hashHandler.onHash(targetFSC, hashHeader.getValue());
        			}
        		}

            	is = isNetwork = sectionGet.getResponseBodyAsStream();
                Header headerContentEncoding = sectionGet.getResponseHeader("Content-Encoding"); 
                
                if (headerContentEncoding != null && headerContentEncoding.getValue().indexOf("gzip") != -1)
                {
                	logger.info("Stream is compressed.");
                    is = isZip = new GZIPInputStream(is, FSCConstants.getBuffSize());
                }
                else
                {
                	logger.info("Stream is *NOT* compressed.");
                }

                String sectionDigest = null;
                String digestAlias = null;
                DigestInputStream dis = null;
                Header headerXFSCPartialDigest = sectionGet.getResponseHeader("X-FSC-Partial-Digest");
                if (headerXFSCPartialDigest != null)
                {
                	String dig = headerXFSCPartialDigest.getValue();
                	String[] digestFields = dig.split("=");
                	if (digestFields.length == 2)
                	{
                        digestAlias = digestFields[0];
                		sectionDigest = digestFields[1];
                    	is = dis = new DigestInputStream(digestAlias, is);
                	}
                }
                
                // The expected length is the chunk size, not the section size, so the bytes read
                // cannot spill into the neighbouring chunk.
                int expected = (int)range.size();
                int bytesRead = 0;
                int totalBytesRead = bytesRead;
                while (totalBytesRead < expected)
                {
                	// Write the chunk in place at its offset within the section buffer.
                	bytesRead = is.read(buffer.getBytes(), retryOffset + totalBytesRead, expected - totalBytesRead);
                	if (bytesRead <= 0) break;
                    totalBytesRead += bytesRead;
                }
                if (totalBytesRead < expected)
                {
                	if (logger.isInfoEnabled())
                	{
                    	logger.info("Only read " + totalBytesRead + " of the expected " + expected + " bytes for section " + rangeStr);
                	}
                	
                	throw new IOException("Bad news - short buffer #2.");
                }
                
                if (sectionDigest != null)
                {
                	String clientDigest = dis.getDigestString();
                	if (!sectionDigest.equalsIgnoreCase(clientDigest))
                	{
                		FSCErrorInfo4 errorInfo = FSCConstants.ERROR_DIGEST_VALIDATION_ERROR;
	            		String detailedMessage = errorInfo.getLocalizableMsg(ticket.getFileGUID(), rangeStr, clientDigest, sectionDigest);
						String logmsg = "Section download digest validation error: " + ticket.getFileGUID() + ", " + rangeStr + "\n" +
										"  client " + digestAlias + "=" + clientDigest + "\n" +
										"  server " + digestAlias + "=" + sectionDigest + "\n";
						
						logger.error(logmsg);
						
						FSCException rangeException = new FSCException(localizer, targetFSC, errorInfo.errorCode, detailedMessage);
						fe = generateFSCException(rangeException, targetFSC, sectionGet);
	                    
                		// Retry this chunk in smaller pieces; past the smallest size the exception is thrown.
                		sectionDownloadRetry(sectionDownloader, tracker, buffer, targetFSC, retryOffset, retrySize, retrySizeInc+1, fe);
                		// Clearing fe after a successful smaller retry stops the check after the
                		// finally block from throwing.
                		fe = null;
                	}
                }
            }
            else
            {
            	// Some kind of error. Create an FSCException and handle it.
                fe = generateFSCException(null, targetFSC, sectionGet);
            }
        }
        catch (WebSealProxyException wpe)
        {
            throw wpe;
        }
        catch (FSCException e)
        {
        	throw e;
        }
        catch (IOException ioe)
        {
    		if (ioe.getCause() != null && ioe.getCause() instanceof FSCException)
    		{
   		    	fe = (FSCException) ioe.getCause();
    		}
    		else
    		{
	        	// Some kind of I/O error. Create an FSCException and handle it.
	            fe = generateFSCException(ioe, targetFSC, sectionGet);
	            throw fe;
    		}
        }
        catch (FSCFailoverException e)
        {
        	throw e;
        }
        catch (Exception ex)
        {
        	ex.printStackTrace();
            fe = generateFSCException(ex, targetFSC, sectionGet);
            throw fe;
        }
        finally
        {
            // Close both streams if necessary.
        	if (isZip != null)
        	{
            	try
            	{
            		isZip.close();
            	}
            	catch (IOException ioe)
            	{
            		ioe.printStackTrace();
            	}
        	}
        	else if (isNetwork != null)
        	{
            	try
            	{
            		isNetwork.close();
            	}
            	catch (IOException ioe)
            	{
            		ioe.printStackTrace();
            	}
        	}
             
        	if (sectionGet != null)
        	{
            	sectionGet.releaseConnection();
        	}
        }
        
        if (fe != null)
        {
            throw fe;
        }
	}
    
    public void uploadManaged(String threadPreamble, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, String []fscServerURIs, String encodedTicket, String localSquidCacheHome, int parallelism) throws FSCException, FileNotFoundException
    {
    	dmUploader.uploadManaged(this, threadPreamble, progressIndicator, clientObject, fscServerURIs, encodedTicket, localSquidCacheHome, parallelism);
    }
}
