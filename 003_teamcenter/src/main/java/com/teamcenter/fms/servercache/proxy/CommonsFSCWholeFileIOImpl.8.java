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
import org.apache.http.Header;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO
										   	    , InterfaceFSCStreamIO
											    , InterfaceFSCSegmentDownload
{

	private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());
	
    public static final int DEFAULT_CONNECT_TIMEOUT;
    
    private InterfaceHashDetector hashHandler;
    
    private static ProxyLogWrapper logger = null;
    
    private static DMUploader dmUploader = DMUploader.getInstance();
    
    public void singleServerSectionDownloader(SectionDownloader sectionDownloader
    		, ManagedTransportProgressTracker tracker
    		, SectionBuffer buffer, String fscServerURI, FilledDownloadBufferQueue filledQueue)
    		throws WebSealProxyException
    		, FSCException, FSCFailoverException
    {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";
        
        SimpleRange range = buffer.getRange();
        
        String urlEncodedTicket = tracker.getTicket();
        
        InputStream isNetwork = null;
        InputStream isZip = null;
        InputStream is = null;
        HttpGet sectionGet = null;
        CloseableHttpResponse response = null;
    	        
        try
        {
            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
            
            if (ticket == null)
            {
                fe = new FSCException(localizer, fscServerURI
                        , -2
                        , FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(
                                SimpleClientTicket.getVersion(urlEncodedTicket)
                                ));
                fe.setErrorCode( FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode );
                
                throw fe;
            }
            // Only tickets with access method '4' may download sections. Any other method is
            // rejected before a network request is made.
            if (ticket.getAccessMethod() != '4')
            {
                fe = new FSCException(localizer, fscServerURI
                        , -2
                        , FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg() );
                fe.setErrorCode( FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode );
                
                throw fe;
            }        

            CloseableHttpClient client = null;
            // DEFAULT_CONNECT_TIMEOUT is a static final with no initializer shown here, so it must
            // be assigned in a static initializer.
            client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT); 
            sectionGet = new HttpGet(targetURL);
            sectionGet.setHeader("User-Agent", FSCJavaClientProxyInfo.getUserAgent());
            String rangeStr = range.asRangeHeaderField();
            sectionGet.setHeader("Range", rangeStr);
            sectionGet.addHeader("X-Digest", "MD5");
            sectionGet.addHeader("X-FSC-Partial-Digest", "MD5"); // Client knows how to validate..
            String policy = tracker.getPolicy();
            if( policy != null )
            {
                sectionGet.addHeader("X-Policy", policy);
            }
            sectionGet.addHeader("X-Ticket", tracker.getTicket());
            sectionGet.addHeader("Accept-Encoding", "gzip"); // Client can handle gzipped sections
            if (logger.isInfoEnabled())
            {
                logger.info("Get section GUID " + ticket.getFileGUID() + " Range " + rangeStr);
            }
            {
            	boolean connectionRetryFlag = true;
            	int connectionRetryCount = 0;
            	// Connect and protocol failures are tried up to 3 times in total, sleeping 500 ms
            	// between tries. After the third failure a ConnectException becomes a failover,
            	// while a ClientProtocolException is rethrown and later wrapped by the generic
            	// handler.
            	while (connectionRetryFlag) {
            	try
            	{
            		response = client.execute(sectionGet);
            		connectionRetryFlag = false;
            	}
        		catch( IllegalArgumentException iae )
        		{
        			// treated as a host connectivity issue
        			throw new FSCFailoverException(iae);
        		}
        		catch( UnknownHostException uhe )
        		{
        			// treated as a host connectivity issue
        			throw new FSCFailoverException(uhe);
        		}
        		catch( ConnectException | ClientProtocolException ce )
        		{
        			connectionRetryCount++;
        			if( connectionRetryCount < 3 )
        			{
        				connectionRetryFlag = true;
        				// An interrupt during the pause is swallowed and the retry goes ahead.
        				trySleep(500L);
        			}
        			else
        			{
        				connectionRetryFlag = false;
        				
        				if( ce instanceof ConnectException )
        				{
        					// treated as a host connectivity issue
        					throw new FSCFailoverException(ce);
        				}
        				else
        				{
        					throw ce;
        				}
        			}
        		}
            	}
            }
            
            CommonsHttpClientWebSealProxy.processWebSealResponse(sectionGet, response);
            
            // Any nonzero transaction state ends the call quietly. The buffer is not queued and no
            // exception is raised, but the finally block still releases the response and the
            // connection.
            if( tracker.getTransactionState() != 0 )
            {
                return;
            }
            
            int httpStatus = response.getStatusLine().getStatusCode();
            if (httpStatus == javax.servlet.http.HttpServletResponse.SC_OK
                || httpStatus == javax.servlet.http.HttpServletResponse.SC_PARTIAL_CONTENT)
            {
                if (logger.isInfoEnabled())
                {
                    if (httpStatus == javax.servlet.http.HttpServletResponse.SC_OK)
                    {
                        logger.info("Download section HTTP status OK.");
                    }
                    else if (httpStatus == javax.servlet.http.HttpServletResponse.SC_PARTIAL_CONTENT)
                    {
                        logger.info("Download section HTTP status PARTIAL CONTENT.");
                    }
                    else if (httpStatus == javax.servlet.http.HttpServletResponse.SC_REQUESTED_RANGE_NOT_SATISFIABLE)
                    {
                        logger.info("Download section HTTP status REQUESTED_RANGE_NOT_SATISFIABLE.");
                    }
                }
                
                if (hashHandler != null)
                {
                    Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                    if (hashHeader != null)
                    {
                        hashHandler.onHash(fscServerURI, hashHeader.getValue());
                    }
                }
                
                is = isNetwork = response.getEntity().getContent();

                Header encodingHeader = response.getFirstHeader("Content-Encoding");
                if (encodingHeader != null
                    && encodingHeader.getValue().indexOf("gzip") != -1)
                {
                    logger.info("Stream is compressed.");
                    is = isZip = new GZIPInputStream(is, FSCConstants.getBuffSize());
                }
                else
                {
                    logger.info("Stream is *NOT* compressed.");
                }

                String sectionDigest = null;
                String digestAlgorithm = null;
                DigestInputStream dis = null;
                Header sectionDigestHeader =
                    response.getFirstHeader("X-FSC-Partial-Digest");
                if (sectionDigestHeader != null)
                {
                    String  sectionDigestDescription = sectionDigestHeader.getValue();
                    String [] digestParts = sectionDigestDescription.split("=");
                    // A header value without exactly one '=' is ignored and the section is
                    // accepted without digest validation.
                    if (digestParts.length == 2)
                    {
                        digestAlgorithm = digestParts[0];
                        sectionDigest = digestParts[1];
                        is = dis = new DigestInputStream(digestAlgorithm,is);
                    }
                }

                // The section must fit in an int and in buffer.getBytes(). The loop stops on end
                // of stream (read returns -1) or a zero-length read, and anything short of the
                // full range size is an error.
                int bytesToRead = (int)range.size();
                int totalBytesRead = 0;
                int bytesRead = 0;
                // Bytes are read through the gzip and digest wrappers when present, so the count
                // is of decoded bytes, and the digest covers exactly the bytes written into the
                // buffer.
                while (totalBytesRead < bytesToRead &&
                    (bytesRead = is.read(
                                            buffer.getBytes(),
                                            totalBytesRead,
                                            bytesToRead - totalBytesRead
                                        )
                    ) > 0)
                {
                    totalBytesRead += bytesRead;
                }
                if (totalBytesRead < bytesToRead)
                {
                    if (logger.isInfoEnabled())
                    {
                        logger.info("Only read " + totalBytesRead + " of the expected " + bytesToRead
                            + " bytes for section " + rangeStr);
                    }
                    throw new IOException("Bad news - short buffer #1.");
                }

                // dis is non-null here because sectionDigest is only set in the same branch that
                // creates the digest stream.
                if (sectionDigest != null)
                {
                    String clientDigest = dis.getDigestString();
                    if (!sectionDigest.equalsIgnoreCase(clientDigest))
                    {
                        FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_DIGEST_VALIDATION_ERROR;

                        String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID()
                            , rangeStr
                            , clientDigest
                            , sectionDigest);

                        String logmsg = "Section download digest validation error: "
                            + ticket.getFileGUID() + ", " + rangeStr + "\n  client "
                            + digestAlgorithm + "=" + clientDigest + "\n  server "
                            + digestAlgorithm + "=" + sectionDigest + "\n";
                        logger.error(logmsg);

                        FSCException validationException = new FSCException(localizer,
                            fscServerURI
                            , specificErrorInfo.errorCode
                            , localizableMsg);

                        fe = generateFSCException(validationException, fscServerURI, sectionGet, response);
                        // The retry covers the whole buffer from offset 0 at level 2. It throws
                        // the validation exception fe if its chunks keep failing, so clearing fe
                        // below only happens when it returns normally.
                        sectionDownloadRetry(sectionDownloader, tracker, buffer, fscServerURI, 0, (int) buffer.getRange().size(), 2, fe);
                        //if we get here then we have successfully recovered from the error
                        fe = null;
                    }
                }
                
                // The buffer is handed on only after the read completed and any digest check
                // passed or was recovered. A short read or an unrecovered mismatch throws before
                // this line.
                filledQueue.add(buffer);
            }
            else
            {
                // A status other than 200 or 206 becomes an FSCException that is thrown only after
                // the finally block has released the response.
                fe = generateFSCException(null, fscServerURI, sectionGet, response);
            }
        }
        catch( WebSealProxyException wpe )
        {
            throw wpe;
        }
        catch( FSCException e )
        {
            throw e;
        }
        catch (IOException ioe )
        {
            // An IOException that wraps an FSCException is unwrapped, and that cause is thrown
            // after cleanup by the check at the end of the method. Any other IOException is
            // converted to an FSCException.
            if( ioe.getCause() == null || !(ioe.getCause() instanceof FSCException) )
            {
                fe = generateFSCException( ioe, fscServerURI, sectionGet, response);
                throw fe;
            }
            fe = (FSCException)ioe.getCause();
        }
		catch ( FSCFailoverException e )
		{
			throw e;
		}
        catch( Exception ex )
        {
            ex.printStackTrace();
            fe = generateFSCException( ex, fscServerURI, sectionGet, response);
            throw fe;
        }
        finally
        {
            // The entity is drained before the response is closed, and the connection is released
            // last. This runs on every exit path, including the early return.
            if (response != null)
            {
                try
                {
                    EntityUtils.consume(response.getEntity());
                }
                catch (IOException e) { }

                try
                {
                    response.close();
                }
                catch (IOException e) { }
            }
            // Closing the zip stream also closes the network stream it wraps.
            if (isZip != null)
            {
                try
                {
                    isZip.close();
                }
                catch( IOException e )
                {
                    e.printStackTrace();
                }
            }
            else if (isNetwork != null)
            {
                try
                {
                    isNetwork.close();
                }
                catch( IOException e )
                {
                    e.printStackTrace();
                }
            }
            
            if( sectionGet != null )
            {
                sectionGet.releaseConnection();
            }
        }
        if( fe != null )
        {
            throw fe;
        }

    }

    private static void trySleep( long timeMS )
    {
    		try
    		{
    			// The interrupted status is not restored, so callers cannot see that an interrupt
    			// happened during the sleep.
    			Thread.sleep(timeMS);
            }
            catch (InterruptedException e) { }
    }
    	
    private void sectionDownloadRetry(SectionDownloader sectionDownloader, ManagedTransportProgressTracker tracker, SectionBuffer buffer,
    		String fscServerURI, int offset, int size, int retryValue, FSCException fe) throws WebSealProxyException, FSCException, FSCFailoverException
    {
    		int internalRetrySize;
    		int internalOffset = 0;
    	
    		// retry level selects the chunk size; beyond the last level the error is rethrown
    		switch( retryValue )
    		{
    			case 2:        	
    				internalRetrySize = 1048576;
	    			break;
    			case 3:
    				internalRetrySize = 262144;
	    			break;
    			default:
    				throw fe;
    		}
    	
    		// Each pass reads the chunk at the unchanged offset, not at internalOffset, with size
    		// min(chunk, range size - offset). For a 3 MB section at level 2 that is three reads
    		// of bytes 0..1048575 into the buffer start, so bytes past the first chunk are not
    		// re-fetched here.
    		for( internalOffset = offset; internalOffset < (offset + size) ; internalOffset += internalRetrySize )
    		{
    			// Example: range size 2621440 at offset 0 and level 2 gives min(1048576, 2621440)
    			// = 1048576. At level 3 the same range gives 262144.
    			int sectionSize = Math.min( internalRetrySize, (int) buffer.getRange().size() - offset );
    			singleServerSectionDownloadRetry( sectionDownloader, tracker, buffer,
    	    		fscServerURI, offset, sectionSize, retryValue );
    		}
    }
    
    private void singleServerSectionDownloadRetry( SectionDownloader sectionDownloader, ManagedTransportProgressTracker tracker, SectionBuffer buffer,
    		String fscServerURI, int offset, int size, int retryValue ) throws WebSealProxyException
    		, FSCException, FSCFailoverException
    {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";
        
        SimpleRange bigRange = buffer.getRange();
        // The sub-range is inclusive at both ends, so offset 0 and size 262144 on a section
        // starting at 1000 requests bytes 1000..263143.
        SimpleRange range = new SimpleRange(bigRange.getMin()+offset, bigRange.getMin()+offset+size-1);
        
        String urlEncodedTicket = tracker.getTicket();
        
        InputStream isNetwork = null;
        InputStream isZip = null;
        InputStream is = null;
        HttpGet sectionGet = null;
        CloseableHttpResponse response = null;
    	        
        try
        {
            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
            
            if (ticket == null)
            {
                fe = new FSCException(localizer, fscServerURI
                        , -2
                        , FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(
                                SimpleClientTicket.getVersion(urlEncodedTicket)
                                ));
                fe.setErrorCode( FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode );
                
                throw fe;
            }
            if (ticket.getAccessMethod() != '4')
            {
                fe = new FSCException(localizer, fscServerURI
                        , -2
                        , FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg() );
                fe.setErrorCode( FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode );
                
                throw fe;
            }        

            CloseableHttpClient client = null;
            client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT); 
            sectionGet = new HttpGet(targetURL);
            sectionGet.setHeader("User-Agent", FSCJavaClientProxyInfo.getUserAgent());
            String rangeStr = range.asRangeHeaderField();
            sectionGet.setHeader("Range", rangeStr);
            sectionGet.addHeader("X-Digest", "MD5");
            sectionGet.addHeader("X-FSC-Partial-Digest", "MD5"); // Client knows how to validate..
            String policy = tracker.getPolicy();
            if( policy != null )
            {
                sectionGet.addHeader("X-Policy", policy);
            }
            sectionGet.addHeader("X-Ticket", tracker.getTicket());
            sectionGet.addHeader("Accept-Encoding", "gzip"); // Client can handle gzipped sections
            if (logger.isInfoEnabled())
            {
                logger.info("Get section GUID " + ticket.getFileGUID() + " Range " + rangeStr);
            }
            
            // No connection retry loop on this path. Connect and protocol errors go to the generic
            // handlers below instead of being retried or turned into a failover.
            try
            {
            	response = client.execute(sectionGet);
            }
    		catch( IllegalArgumentException iae )
    		{
    			// treated as a host connectivity issue
    			throw new FSCFailoverException(iae);
    		}
            
            CommonsHttpClientWebSealProxy.processWebSealResponse(sectionGet, response);
            
            if( tracker.getTransactionState() != 0 )
            {
                return;
            }
            
            int httpStatus = response.getStatusLine().getStatusCode();
            // Unlike the first attempt, only 200 is accepted here. A 206 reply to the ranged retry
            // falls through to the error branch.
            if (httpStatus == javax.servlet.http.HttpServletResponse.SC_OK) {
				if (logger.isInfoEnabled()) {
					logger.info("Download section HTTP status OK.");
				}

				if (hashHandler != null) {
					Header hashHeader = response
							.getFirstHeader("X-FMS-Master-Hash");
					if (hashHeader != null) {
						hashHandler.onHash(fscServerURI, hashHeader.getValue());
					}
				}

				is = isNetwork = response.getEntity().getContent();

				Header encodingHeader = response.getFirstHeader("Content-Encoding");
				if (encodingHeader != null
					&& encodingHeader.getValue().indexOf("gzip") != -1)
				{
					logger.info("Stream is compressed.");
					is = isZip = new GZIPInputStream(is, FSCConstants.getBuffSize());
				}
				else
				{
					logger.info("Stream is *NOT* compressed.");
				}

				String sectionDigest = null;
				String digestAlgorithm = null;
				DigestInputStream dis = null;
				Header sectionDigestHeader = response.getFirstHeader("X-FSC-Partial-Digest");
				if (sectionDigestHeader != null)
				{
					String  sectionDigestDescription = sectionDigestHeader.getValue();
					String [] digestParts = sectionDigestDescription.split("=");
					if (digestParts.length == 2) {
						digestAlgorithm = digestParts[0];
						sectionDigest = digestParts[1];
						is = dis = new DigestInputStream(digestAlgorithm,is);
					}
				}

				// The retry reads its chunk into the buffer starting at index 0, not at offset.
				// Only a chunk at offset 0 lands where the full-section read placed those bytes.
				int bytesToRead = (int)range.size();
				int totalBytesRead = 0;
				int bytesRead = 0;
				while (totalBytesRead < bytesToRead 
					&& (bytesRead = is.read(
											buffer.getBytes(),
											totalBytesRead,
											bytesToRead - totalBytesRead
										)
					) > 0)
				{
					totalBytesRead += bytesRead;
				}
				if (totalBytesRead < bytesToRead)
				{
					if (logger.isInfoEnabled())
					{
						logger.info("Only read " + totalBytesRead + " of the expected " + bytesToRead
							+ " bytes for section " + rangeStr);
					}
					throw new IOException("Bad news - short buffer #2.");
				}

				if (sectionDigest != null)
				{
					String clientDigest = dis.getDigestString();
					if (!sectionDigest.equalsIgnoreCase(clientDigest))
					{
						FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_DIGEST_VALIDATION_ERROR;

					    String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID()
					        , rangeStr
					        , clientDigest
					        , sectionDigest);

					    String logmsg = "Section download digest validation error: "
					        + ticket.getFileGUID() + ", " + rangeStr + "\n  client "
					        + digestAlgorithm + "=" + clientDigest + "\n  server "
					        + digestAlgorithm + "=" + sectionDigest + "\n";
					    logger.error(logmsg);

						FSCException validationException = new FSCException(localizer,
							fscServerURI
							, specificErrorInfo.errorCode
							, localizableMsg);

						fe = generateFSCException(validationException, fscServerURI, sectionGet, response);
						//try with smaller chunk size
		    			sectionDownloadRetry( sectionDownloader, tracker, buffer,
		        			fscServerURI, offset, (int) buffer.getRange().size(), retryValue + 1, fe );
						// Reaching this line means the deeper retry returned without throwing, so
						// the mismatch is treated as recovered and no error is raised after
						// cleanup.
						fe = null;
					}
				}
			}
			else
			{
				fe = generateFSCException( null, fscServerURI, sectionGet, response );
			}
        }
        catch( WebSealProxyException wpe )
        {
            throw wpe;
        }
        catch( FSCException e )
        {
            throw e;
        }
        catch (IOException ioe )
        {
            if( ioe.getCause() == null || !(ioe.getCause() instanceof FSCException) )
            {
                fe = generateFSCException( ioe, fscServerURI, sectionGet, response);
                throw fe;
            }
            fe = (FSCException)ioe.getCause();
        }
		catch ( FSCFailoverException e )
		{
			throw e;
		}
        catch( Exception ex )
        {
            ex.printStackTrace();
            fe = generateFSCException( ex, fscServerURI, sectionGet, response);
            throw fe;
        }
        finally
        {
            if (response != null)
            {
                try
                {
                    EntityUtils.consume(response.getEntity());
                }
                catch (IOException e) { }

                try
                {
                    response.close();
                }
                catch (IOException e) { }
            }
            // Closing the zip stream also closes the network stream it wraps.
            if (isZip != null)
            {
                try
                {
                    isZip.close();
                }
                catch( IOException e )
                {
                    e.printStackTrace();
                }
            }
            else if (isNetwork != null)
            {
                try
                {
                    isNetwork.close();
                }
                catch( IOException e )
                {
                    e.printStackTrace();
                }
            }
            
            if( sectionGet != null )
            {
                sectionGet.releaseConnection();
            }
        }
        if( fe != null )
        {
            throw fe;
        }

    }
    
    public void uploadManaged(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, String[] fscServerURIs, String urlEncodedTicket, String fullPathToFile, int maxSockets) throws FSCException, FileNotFoundException
    {
    	// This delegates entirely to the shared DMUploader and passes this object so the uploader
    	// can call back into it.
    	dmUploader.uploadManaged(this, policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTicket, fullPathToFile, maxSockets);
    }
    
}
