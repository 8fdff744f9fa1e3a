package com.teamcenter.fms.servercache.proxy;
import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCFailoverException;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.fms.util.authentication.CommonsHttpClientWebSealProxy;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO, InterfaceFSCStreamIO, InterfaceFSCSegmentDownload
{

	private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());

    public  static final int DEFAULT_CONNECT_TIMEOUT;

	private InterfaceHashDetector hashHandler = null;
	private static ProxyLogWrapper logger = null;

    private String[] allFSCs = null;
    
	private final static Header USER_AGENT;

	// async upload query: collects the ranges the server already holds
	public void queryAsyncUpload(
			           final String policy,
			           final String[] fscServerURIs,
			           final String urlEncodedTicket,
			           final Set<SimpleRange> completeRanges) throws FSCException
	{
	    
        // Tickets shorter than 100 characters are rejected here without any request being made.
        if(completeRanges == null  || urlEncodedTicket == null ||	urlEncodedTicket.length()<100 )
        	throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		
        if (fscServerURIs == null ||
            fscServerURIs.length == 0)
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        
        if (policy != null && policy.length() != 3) {
            throw new IllegalArgumentException(
                    "the policy argument was specified, but was not 3 characters long");
        }
        
        FSCException lastfe = null;
        FSCException criticalfe = null;

        FSCIterator fscIt = getFSCIterator(fscServerURIs);

		// Cleared before any server is tried so the caller never sees ranges left over from an
		// earlier call or a server that failed part way.
		completeRanges.clear();

        while (fscIt.hasNext())
        {
                String fscServerURI = fscIt.next();
                try
                {
		            // A WebSeal challenge gets exactly one retry on the same server; a second
		            // WebSealProxyException is caught by the outer handler and the loop moves on
		            // to the next server.
		            try {
		    			queryAsync(policy, fscServerURI, urlEncodedTicket, completeRanges);
		            } catch (WebSealProxyException wpe) {
		    			queryAsync(policy, fscServerURI, urlEncodedTicket, completeRanges);
		            }
		            // The server is marked active only after a successful query, which lets the
		            // iterator prefer it next time.
		            fscIt.currentFSCIsActive();
		            return;
                } 
                catch (WebSealProxyException e) {
                	// should never get here, since we catch and retry inline.
                }
                catch (FSCException e)
                {
                    lastfe = e;
                    // Errors that should not fail over stop the loop at once and are rethrown as
                    // they are; the rest are remembered so the final error can report the last
                    // cause.
                    if (!shouldFailover(e))
                    {
                        criticalfe = e;
                        break;
                    }
                } catch (FSCFailoverException e) {
			//continue
		}
            
        }        
        
        if (criticalfe != null)
        {
            throw criticalfe;
        }
            
	    if(logger.isErrorEnabled())
		logger.error("All servers failed with rollover errors.");
	    throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	    
	}

	private void queryAsync(
		           final String policy,
		           final String fscServerURI,
		           final String urlEncodedTicket,
		           final Set<SimpleRange> completeRanges) throws FSCException, FSCFailoverException, WebSealProxyException
	{

		FSCException fe = null;
		String targetURL;

		targetURL = fscServerURI + "/";
		
    	HttpPut queryPut = null;
    	CloseableHttpResponse response = null;
		try {
			queryPut = new HttpPut(targetURL);
			// Expect-continue is turned off so the PUT goes out without waiting for a 100-continue
			// reply.
			queryPut.getParams().setBooleanParameter("http.protocol.expect-continue", false);
			queryPut.addHeader(USER_AGENT);
            queryPut.addHeader("X-Ticket", urlEncodedTicket);
            queryPut.addHeader("X-UploadQuery", "true");
            if(policy != null)
            queryPut.addHeader("X-Policy", policy);
			
    		SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
            if (ticket == null) {
            	fe = new FSCException(localizer, fscServerURI, -2,
            			FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;
            }

            // Only tickets with access method 'W' may query upload state, and this is checked
            // before a connection is opened.
            if ((ticket.getAccessMethod() != 'W')) {
                    fe = new FSCException(localizer, fscServerURI, -2,
            				FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
                    fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
                    throw fe;
            }
            
    		CloseableHttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(
    				DEFAULT_CONNECT_TIMEOUT);

    		try {
    		        response = client.execute(queryPut);
    		        
    		    } catch (UnknownHostException uhe) {
				throw new FSCFailoverException(uhe);
			} catch (ConnectException ce) {
				throw new FSCFailoverException(ce);
			} catch (IllegalArgumentException e) {
			// e.g. an unqualified host name; treated as a failover condition
				throw new FSCFailoverException(e);
			}
    		

            // Let the WebSeal proxy handler inspect the response.
           CommonsHttpClientWebSealProxy.processWebSealResponse(queryPut, response);

            int httpStatus = response.getStatusLine().getStatusCode();

    		
    	    if(httpStatus == 200)
    	    {
    	    	if(logger.isInfoEnabled()) logger.info("Query Async Upload HTTP status OK.");
				if (hashHandler != null) {
					Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
					if (hashHeader != null) {
						hashHandler.onHash(fscServerURI, hashHeader.getValue());
					}
				}

		    	String responseString = localGetResponseBodyAsString(response);
		    	if (responseString != null) {
		    		// The body is a comma-separated list of ranges; entries that parseSingleRange
		    		// cannot read are skipped rather than failing the query.
		    		String[] rangeStrings = responseString.split(",");
		    		if (rangeStrings != null) {
		    			for (String rangeString : rangeStrings) {
		    				SimpleRange range = SimpleRange.parseSingleRange(rangeString);
		    				if (range != null) {
		    					completeRanges.add(range);
		    				}
		    			}
		    		}
		    	}
	    			    	
    	    }
    	    else
    	    {
                fe = generateFSCException(null,
                        fscServerURI, queryPut, response);
    	    }

    	} catch (WebSealProxyException wpe) {
    		throw wpe;
    	} catch (FSCException e) {
    		throw e;
    	} catch (IOException e) {
    		if (e.getCause() == null) {
	            fe = generateFSCException(e, fscServerURI, queryPut, response);
	            throw fe;
    		} else {
    			// An IOException whose cause is an FSCException is not thrown here; its cause is
    			// kept in fe and thrown after the finally block releases the connection.
    			if (e.getCause() instanceof FSCException) {
    				fe = (FSCException) e.getCause();
    			} else {
		            fe = generateFSCException(e, fscServerURI, queryPut, response);
		            throw fe;
    			}
    		}
		} catch (FSCFailoverException e) {
			throw e;
    	} catch (Exception ex) {
            fe = generateFSCException(ex, fscServerURI, queryPut, response);
            throw fe;
    	} finally         
    	{
			// The entity is consumed before close so the pooled connection can be reused; failures
			// while doing so are ignored so they cannot hide the real error.
			if (response != null) {
				try {
					EntityUtils.consume(response.getEntity());
				} catch (IOException ignore) { }
				try {
					response.close();
				} catch (IOException ignore) { }
			}
			if (queryPut != null) {
					queryPut.releaseConnection();
			}
     	}
    	if (fe != null) {
            throw fe;
    	}

	}

	private String localGetResponseBodyAsString(HttpResponse response)
	throws FSCException, IOException {
		String responseString = null;
		long responseContentLength = response.getEntity().getContentLength();
		// Bodies above 64 KiB are refused before any read, so the buffer allocated below always
		// fits in an int.
		if (responseContentLength > 0x10000) {
			String fscServerURI = "nothing for now";
			String logmsg = "Transaction response too large.";
			FSCException fe = new FSCException(localizer, fscServerURI, -2,
					FSCConstants.ERROR_UNHANDLED_EXCEPTION_1.getLocalizableMsg(logmsg));
			fe.setErrorCode(FSCConstants.ERROR_PROCESSING_UPLOAD_QUERY.errorCode);
			logger.warn(logmsg);
			throw fe;
		}

		InputStream responseStream = response.getEntity().getContent();
		if (responseStream != null) {

			ByteArrayOutputStream   outstream = new ByteArrayOutputStream();
			// When the length is unknown (-1), up to 64 KiB is read and anything after that is
			// silently dropped.
			if (responseContentLength < 0) responseContentLength = 64 * 1024;

			byte[] responseBody = new byte[ (int) responseContentLength ];
			int len;
			int totalLen = 0;
			while (  (totalLen < responseContentLength)
					&& (len = responseStream.read(responseBody, 0, (int) responseContentLength - totalLen)) > 0) {
					outstream.write(responseBody, 0, len);
					totalLen += len;
			}
			outstream.close();
			// totalLen is always the full size of the collected bytes, so the whole buffer is
			// decoded as UTF-8.
			responseString = new String(outstream.toByteArray(), 0, totalLen, "UTF-8");
		}

		return responseString;
	}


       private void closeBuffers(BufferedWriter bufferedWriter) {

		if (bufferedWriter != null) {
			try {
				bufferedWriter.flush();
			} catch (IOException ex) {
				if(logger.isInfoEnabled()) logger.info(
						"Encountered (flush) IOException in method closeBuffers");
			}
			try {
				bufferedWriter.close();
			} catch (IOException ex) {  
					 if (logger.isInfoEnabled())logger.info("Encountered IOException in method closeBuffers");
			}
		}

	}

    @Override
    public int readBytes(
	    final String policy,
	    final String urlEncodedTicket,
	    final long fileOffset,
	    final int bytesToRead,
	    final byte[] buffer,
	    final String[] strErrors) throws FSCException
    {

        if (policy != null && policy.length() != 3) {
            throw new IllegalArgumentException(
                    "the policy argument was specified, but was not 3 characters long");
        }
        
        if (urlEncodedTicket == null) {
        	throw new IllegalArgumentException("Null Ticket Error");
        } 
        
        if (fileOffset < 0) {
        	throw new IllegalArgumentException("Invalid file offset Error");       	
        } 

        // a zero length segment is never requested from the server.
        if (bytesToRead <= 0) { 
          	throw new IllegalArgumentException("Invalid number of bytes to read requested");       	
        } 
        
        if(buffer == null || buffer.length == 0)
        	throw new IllegalArgumentException("Buffer to be written to has no space");
        	
        if(buffer.length < bytesToRead)
        	throw new IllegalArgumentException("Buffer to be written to is short");

        SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
 
        // check the type of ticket and its version.
        
        if (ticket == null) {
                FSCException fe = new FSCException(localizer, "", -2,
                		FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                fe.setErrorIndex(0);
                throw fe;
        }
        
        // Only allow Teamcenter form tickets

        String ticketVersion = ticket.getVersion();
        
        // Only these three ticket versions are served; any other version fails before a server is
        // contacted.
        if ( !"v100".equals(ticketVersion)
          && !"Z100".equals(ticketVersion)
          && !"F100".equals(ticketVersion)
           ) 
        {
                FSCException fe = new FSCException(localizer, "",
                		FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.httpCode,
                		FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.getLocalizableMsg());
                fe.setErrorCode(FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode);
                fe.setErrorIndex(0);
                throw fe;
        }
        
        FSCException lastfe = null;
        FSCException criticalfe = null;

		// readBytes has no server list argument, so it uses the allFSCs field.
		FSCIterator fscIt = getFSCIterator(allFSCs);
        
        while (fscIt.hasNext()) {

        		String fscServerURI = fscIt.next();
        		
        		try {
        			int totalBytesRead = -1;

					try {
						// A WebSeal challenge is retried once on the same server, the same as in
						// queryAsyncUpload.
						totalBytesRead = singleServerSegmentStreamDownloader(policy, fscServerURI,
								urlEncodedTicket, fileOffset, bytesToRead,	buffer);
					} catch (WebSealProxyException wpe) {
						totalBytesRead = singleServerSegmentStreamDownloader(policy, fscServerURI, urlEncodedTicket, fileOffset, bytesToRead, buffer);
					}
	        		fscIt.currentFSCIsActive();
					return totalBytesRead;
				} catch (WebSealProxyException e) {
					// should never get here, since we catch and retry inline
				} catch (FSCException fsce) {
	      			lastfe = fsce;          		
					if (!shouldFailover(fsce)) {
						criticalfe = fsce;
						break;
					}
	            } catch (FSCFailoverException e) {
    				String errtext = fscServerURI + ": " + ExceptionCauseFinder.describeCause(e);
                    String fileOffsetAndRange;
                    // Builds the same range text as singleServerSegmentStreamDownloader so
                    // failover log lines match the request that was sent.
                    if (fileOffset == 0 && fileOffset + bytesToRead - 1 == -1) {
                        fileOffsetAndRange = "bytes=*";
                    } else {
                        fileOffsetAndRange = "bytes=" + fileOffset + "-" + (fileOffset + bytesToRead - 1);
                    }
                    logger.warn("Segment Download failover for segment " + fileOffsetAndRange +
						"\n>> " + errtext);
					logger.warn(ExceptionCauseFinder.getStackTraceAsString(e));
	            	e.printStackTrace();
				}
		}
		
		if (criticalfe != null) {
            throw criticalfe;
	    }
	            
	    if (logger.isErrorEnabled())
		    logger.error("All servers failed with rollover errors.");
	    throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);		
	    
	}
 
	/**
	 * Holds the lengths parsed from one response; every field stays -1 when its header is missing
	 * or unparsable.
	 */
	final class ContentRangeAndLengthFieldHolder {
		long fileSize = -1L;
		long startOfRange = -1L;
		long endOfRange = -1L;
		long contentLength = -1L;

		/**
		 * contentLength is not reset here, so a holder reused across responses keeps the old
		 * length when the new response has no length header.
		 */
		private void parseContentRangeHeaderString( HttpResponse response) {
			endOfRange = -1L;
			startOfRange = -1L;
			fileSize = -1L;

			if (response != null) {

					// The identity headers are read first and the standard Content-Length and
					// Content-Range headers only when they are absent, since with gzip the
					// standard ones can describe the compressed body.
					Header contentLengthHeader = response.getFirstHeader("X-FSC-Identity-Length");
					if ( contentLengthHeader == null) {
						contentLengthHeader = response.getFirstHeader("Content-Length");
					}

					if (contentLengthHeader != null) {
						try {
							// Parsed as int, so lengths above Integer.MAX_VALUE fail here, are
							// logged, and leave the previous value in place.
							contentLength = Integer.parseInt( contentLengthHeader.getValue().trim());
						} catch (NumberFormatException e) {
							if (logger.isErrorEnabled()) logger.error("The HttpResponse contains an invalid content length:" + contentLengthHeader.getValue());
						}
					}

					Header[] range = response.getHeaders("X-FSC-Identity-Range");
					if (range == null || range.length <= 0) range = response.getHeaders("Content-Range");
					if (range != null && range.length > 0) {
						String value = range[0].getValue();
						String[] section = value.split("/");
						try {
							if (section.length == 2) {
								fileSize = Long.parseLong(section[1].trim());
								String[] sectionRange = section[0].split("-");
								if (sectionRange.length == 2) {
									// The text before the dash holds the unit and the start, as in
									// "bytes 0", so the second space-separated token is the start;
									// a value without a space throws
									// ArrayIndexOutOfBoundsException, which the
									// NumberFormatException handler does not catch.
									startOfRange = Long.parseLong(sectionRange[0].split(" ") [1].trim());
									endOfRange = Long.parseLong(sectionRange[1].trim());
									// The range length replaces any value taken from the length
									// header; "bytes 0-99/1000" gives startOfRange 0, endOfRange
									// 99, fileSize 1000 and contentLength 100.
									contentLength = endOfRange - startOfRange + 1;
								}
							}
						} catch (NumberFormatException e) {
							if (logger.isErrorEnabled()) logger.error("The HttpResponse contains an invalid content range:" + value);
						}
					}
			}
		}
		
	}	

	private int singleServerSegmentStreamDownloader(
			final String policy,
			final String fscServerURI,
			final String urlEncodedTicket,
			final long fileOffset,
			final int bytesToRead,
			final byte[] buffer)
	throws WebSealProxyException, FSCException, FSCFailoverException
        {

		
        String httpRangeStringPiece;
        // This condition only holds when bytesToRead is 0, which readBytes already rejects, so the
        // explicit range is always sent; for offset 100 and 50 bytes it is "bytes=100-149".
        if (fileOffset == 0 && fileOffset + bytesToRead - 1 == -1) {
            httpRangeStringPiece = "bytes=*";
        } else {
            httpRangeStringPiece = "bytes=" + fileOffset + "-" + (fileOffset + bytesToRead - 1);
        }
            
	    FSCException fe = null;
	    String targetURL;
	    
 	    targetURL = fscServerURI + "/";			

	    InputStream isNetwork = null;
	    InputStream isZip = null;
	    InputStream is = null;
	    HttpGet sectionGet = null;
	    CloseableHttpResponse response = null;
	   
	    int bytesRead = 0;
	    int totalBytesRead = 0;
	    
	    //1. create a httpget request
	    //2. execute client using get and save response in a variable.
	    
	    try { //outer try block

			SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);

			CloseableHttpClient client = null;
			client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
	   
		   sectionGet = new HttpGet(targetURL);

		   sectionGet.setHeader("User-Agent", FSCJavaClientProxyInfo.getUserAgent());
		   
		   sectionGet.setHeader("Range", httpRangeStringPiece);
	    	
		   if (policy != null) {
			   sectionGet.addHeader("X-Policy", policy);
		   }

		   sectionGet.addHeader("X-Ticket", urlEncodedTicket);
		   if(logger.isInfoEnabled())logger.info("Get segment GUID " + ticket.getFileGUID() + " Range " + httpRangeStringPiece);

			try {
				response = client.execute(sectionGet);
		    } catch (IllegalArgumentException iae) {
				throw new FSCFailoverException(iae);
			} catch (UnknownHostException uhe) {
				throw new FSCFailoverException(uhe);

			} catch (ConnectException ce) {
				throw new FSCFailoverException(ce);

			}

			// Let the WebSeal proxy handler inspect the response.
          CommonsHttpClientWebSealProxy.processWebSealResponse(sectionGet, response);

		    int httpStatus = response.getStatusLine().getStatusCode();
		    
		    // Both 200 and 206 are handled as data; the 416 branch inside this block can never be
		    // reached because 416 is handled further down.
		    if (httpStatus == 200 || httpStatus == 206) 
		    {
		    	if (logger.isInfoEnabled()) {
		    		if (httpStatus == 200) {
		    			logger.info("Download section HTTP status OK.");
		    		} else if (httpStatus == 206) {
		    			logger.info("Download section HTTP status PARTIAL CONTENT.");
		    		} else if (httpStatus == 416) {
		    			logger.info("Download section HTTP status REQUESTED_RANGE_NOT_SATISFIABLE.");
		    		}
		    	}

				if (hashHandler != null) {
					Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
					if (hashHeader != null) {
						hashHandler.onHash(fscServerURI, hashHeader.getValue());
					}
				}

	            ContentRangeAndLengthFieldHolder contentRangeLengthHeaderobj = new ContentRangeAndLengthFieldHolder();
	            contentRangeLengthHeaderobj.parseContentRangeHeaderString( response);

	            // A missing or unparsable Content-Range leaves fileSize at -1, and that case is
	            // rejected because the overrun check below needs a real size.
	            if (contentRangeLengthHeaderobj.fileSize < 0) throw new IllegalArgumentException("Indeterminate File Size");
	            // The announced length plus the requested offset must fit in the file size; with
	            // fileSize 1000, offset 900 and contentLength 200 this throws, and the generic
	            // Exception handler turns it into an FSCException.
	            if (contentRangeLengthHeaderobj.fileSize < contentRangeLengthHeaderobj.contentLength + fileOffset)
	            	throw new IllegalArgumentException("File overrun");

		    	long responseBytesReadActual = contentRangeLengthHeaderobj.contentLength;
		    	
		    	if (responseBytesReadActual < bytesToRead) {
		    		logger.debug("Actual bytes read <" + responseBytesReadActual + "> is less that asked <" + bytesToRead + ">");
		    	}

	            // An offset equal to the file size means nothing is left to read, so 0 is returned
	            // before the body stream is opened.
	            if (contentRangeLengthHeaderobj.fileSize == fileOffset) return 0;
	            
	      	    is = isNetwork = response.getEntity().getContent();

	    		Header encodingHeader = response.getFirstHeader("Content-Encoding");
    			if (encodingHeader != null && encodingHeader.getValue().indexOf("gzip") != -1) {
    				logger.info("Stream is compressed.");
    				is = isZip = new GZIPInputStream(is, FSCConstants.getBuffSize());
    			} else {
    				logger.debug("Stream is *NOT* compressed.");
    			}

		    	while (totalBytesRead < bytesToRead) {
		    		if ((bytesRead = is.read(buffer, totalBytesRead, bytesToRead - totalBytesRead)) > 0)
		    			totalBytesRead += bytesRead;
		    		else
		    			break;
		    	}

		    	
		    	// A short read is accepted only when it matches the length the server announced,
		    	// for example asking 4096 bytes near the end of a 10000-byte file at offset 8192
		    	// gives contentLength 1808, and reading 1808 bytes is logged and returned; any
		    	// other shortfall becomes an IOException.
		    	if ( totalBytesRead < bytesToRead ) {
		    		if ( responseBytesReadActual != totalBytesRead ) {
		    			if(logger.isInfoEnabled())logger.info("Only read " + totalBytesRead + " of the expected " + bytesToRead + " bytes for segment " + httpRangeStringPiece);
					throw new IOException("Bad news - short buffer #1.");
                        } else
                            if(logger.isInfoEnabled())logger.info("Expected bytes read was <" + bytesToRead + "> but due to EOF ocured before requested bytes read, so total bytes read is <"  + totalBytesRead + "> for requested segment <" + httpRangeStringPiece + ">");
		    	}

		    	return totalBytesRead;
		} else if (httpStatus == 416) {
	    		FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_INVALID_RANGE;

	    		String localText = specificErrorInfo.getLocalizableMsg( ticket.getFileGUID());

	    		FSCException exception = new FSCException(localizer, null, fscServerURI, httpStatus,localText);
	    		exception.setErrorCode(-2008);
	    		throw exception;
		} else if (httpStatus == 204) {
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_NO_CONTENT;
		
			String localText = specificErrorInfo.getLocalizableMsg( ticket.getFileGUID());

			FSCException exception = new FSCException(localizer, null, fscServerURI, httpStatus, localText);
			exception.setErrorCode(-2009);				
			throw exception;
		} else {
			fe = generateFSCException(null,
				fscServerURI, sectionGet, response);
		}

	    } catch (WebSealProxyException wpe) {
	    	throw wpe;
	    } catch (IOException ioe) {
	    	if (ioe.getCause() == null) {
	            fe = generateFSCException(ioe, fscServerURI, sectionGet, response);
	            throw fe;
	    	} else {
	    		if (ioe.getCause() instanceof FSCException) {
	    			fe = (FSCException) ioe.getCause();
	    		} else {
	    			fe = generateFSCException(ioe, fscServerURI, sectionGet, response);
	    			throw fe;
	    		}
	    	}
		} catch (FSCFailoverException e) {
			throw e;
	    } catch (Exception ex) {
			ex.printStackTrace();
			fe = generateFSCException(ex, fscServerURI, sectionGet, response);
	        throw fe;
	    } finally {
                // release the response.
                if (response != null) {
                        try {
                                EntityUtils.consume(response.getEntity());
                        } catch (IOException ignore) { }
                        try {
                                response.close();
                        } catch (IOException ignore) { }
                }
            
		    // Closing the gzip stream also closes the network stream below it, so only one of the
		    // two is closed.
		    if (isZip != null) {
				try {
					isZip.close();
				} catch (IOException e) {
					e.printStackTrace();
					// not rethrown, so that it does not replace the actual exception
				}
		    } else if (isNetwork != null) {
				try {
					isNetwork.close();
				} catch (IOException e) {
					e.printStackTrace();
					// not rethrown, so that it does not replace the actual exception
				}
		    }

		    if (sectionGet != null) {
                    sectionGet.releaseConnection();
            }            
        }
        
        // fe is set without a throw only for a non-success status or an IOException that wraps an
        // FSCException; those are thrown here after cleanup.
        if (fe != null) { // error indicated back from the server.
	                throw fe;
        } else {
        	return totalBytesRead;
        }
    }        
        
}
