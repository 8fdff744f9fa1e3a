package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCFailoverException;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.authentication.CommonsHttpClientWebSealProxy;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import com.teamcenter.fms.util.userauthentication.AuthenticationException;
import com.teamcenter.fms.util.userauthentication.AuthenticationToken;
import com.teamcenter.fms.util.userauthentication.AuthenticationUtil;
import com.teamcenter.fms.util.userauthentication.RedirectionAuthenticationUtil;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.zip.GZIPInputStream;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO, InterfaceFSCStreamIO,
		InterfaceFSCSegmentDownload {

	private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());
	public final static int DEFAULT_CONNECT_TIMEOUT;
	private InterfaceHashDetector hashHandler;
	private static ProxyLogWrapper logger = null;
	private String[] allFSCs = null;

	private String localGetResponseBodyAsString(HttpResponse response) throws FSCException, IOException {
		String responseString = null;

		long responseContentLength = response.getEntity().getContentLength();
		// A declared length over 64 KiB is rejected before any body is read, which also keeps the
		// int cast of the length below from overflowing.
		if (responseContentLength > 65536L) {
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
			ByteArrayOutputStream outstream = new ByteArrayOutputStream();

			int len;
			byte[] responseBody = null;

			if (responseContentLength < 0) {
				responseContentLength = 65536L;
			}

			responseBody = new byte[(int) responseContentLength];

			int totalLen;
			// Each read is capped at the space left, so the buffer never overflows; a read of zero
			// or less ends the loop early and only the bytes counted so far are decoded.
			for (totalLen = 0; totalLen < responseContentLength; totalLen += len) {
				if ((len = responseStream.read(responseBody, 0, (int) responseContentLength - totalLen)) <= 0) {
					break;
				}

				outstream.write(responseBody, 0, len);
			}

			outstream.close();
			// Only totalLen bytes are decoded as UTF-8, so a short body yields a shorter string
			// rather than trailing zero bytes.
			responseString = new String(outstream.toByteArray(), 0, totalLen, "UTF-8");
		}
		return responseString;
	}

	/**
	 * Flush and close are attempted separately so a failed flush still lets the writer be closed;
	 * both failures are only logged.
	 */
	private void closeBuffers(BufferedWriter bufferedWriter) {
		if (bufferedWriter != null) {
			try {
				bufferedWriter.flush();
			} catch (IOException ex) {
				if (logger.isInfoEnabled())
					logger.info("Encountered (flush) IOException in method closeBuffers");
			}

			try {
				bufferedWriter.close();
			} catch (IOException ex) {
				if (logger.isInfoEnabled())
					logger.info("Encountered IOException in method closeBuffers");
			}
		}
	}

	/**
	 * Read the specified number of bytes from the file specified in the ticket passed as operand starting from the
	 * designated file offset, trying the known FSC servers in turn.
	 * <p><code>policy</code> operand is an optional 3 letter code sent to the FSCs as the download policy.
	 * <p>operand <code>urlEncodedTicket</code> operand is url encoded ticket.
	 * <p>operand <code>fileOffset</code> specifies the offset in bytes from where the specified number of bytes are to be read.
	 * <p>operand <code>bytesToRead</code> specifies the number of bytes to be read.
	 * <p>operand <code>buffer</code> is the space were the result is written.
	 * 
	 * 
	 * @param policy
	 * @param urlEncodedTicket
	 * @param fileOffset
	 * @param bytesToRead
	 * @param buffer
	 * @param strErrors - unused
	 * @return number of bytes read
	 * @throws FSCException
	 */
	@Override
	public int readBytes(String policy, String urlEncodedTicket, long fileOffset, int bytesToRead, byte[] buffer, String[] strErrors) throws FSCException {
		// A null policy is allowed and means no X-Policy header is sent; any non-null value must
		// be exactly three characters.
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

		if (bytesToRead <= 0) {
			throw new IllegalArgumentException("Invalid number of bytes to read requested");
		}

		if (buffer == null || buffer.length == 0) {
			throw new IllegalArgumentException("Buffer to be written to has no space");
		}

		// The downloader writes bytesToRead bytes from index 0, so the buffer must hold at least
		// that many.
		if (buffer.length < bytesToRead) {
			throw new IllegalArgumentException("Buffer to be written to is short");
		}

		SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);

		if (ticket == null) {
			FSCException fe = new FSCException(localizer, "", -2,
					FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket
							.getVersion(urlEncodedTicket)));
			fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
			fe.setErrorIndex(0);
			throw fe;
		}
		
		String ticketVersion = ticket.getVersion();
		
		// Only these three ticket versions may be read segment by segment; any other parsed ticket
		// is refused before any server is contacted.
		if (!("v100".equals(ticketVersion)
				|| "Z100".equals(ticketVersion)
				|| "F100".equals(ticketVersion))) {
			FSCException fe = new FSCException(localizer, "",
					FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.httpCode,
					FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.getLocalizableMsg());
			fe.setErrorCode(FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode);
			fe.setErrorIndex(0);
			throw fe;
		}

		FSCException lastfe = null;
		FSCException criticalfe = null;
		// Servers are tried in turn; the first success marks that server active and returns, so
		// later servers are never contacted.
		FSCIterator fscIt = getFSCIterator(allFSCs);
		while (fscIt.hasNext()) {
			String fscServerURI = fscIt.next();
			try {
				int totalBytesRead = -1;
				try {
					totalBytesRead = singleServerSegmentStreamDownloader(policy, fscServerURI, urlEncodedTicket, fileOffset, bytesToRead,
							buffer, null);							
				} catch (WebSealProxyException wpe) {
					totalBytesRead = singleServerSegmentStreamDownloader(policy, fscServerURI, urlEncodedTicket, fileOffset, bytesToRead,
							buffer, null);
				} catch (AuthenticationException ae) {
					AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
					totalBytesRead = singleServerSegmentStreamDownloader(policy, fscServerURI, urlEncodedTicket, fileOffset, bytesToRead,
							buffer, newToken);							
				}
				fscIt.currentFSCIsActive();
				return totalBytesRead;
			} catch (WebSealProxyException wpe) {

			} catch (AuthenticationException ae) {

			} catch (FSCException fsce) {
				lastfe = fsce;
				// An error that does not qualify for failover stops the loop and is rethrown as
				// is; other FSC errors are kept as the last error and the next server is tried.
				if (!shouldFailover(fsce)) {
					criticalfe = fsce;
					break;
				} 
			} catch (FSCFailoverException e) {

				String errtext = fscServerURI + ": " + ExceptionCauseFinder.describeCause(e);
				String rangeStr = null;

				// With bytesToRead already checked to be positive this condition cannot hold, so
				// the range is always explicit; for example offset 100 and 50 bytes gives
				// bytes=100-149.
				if (fileOffset == 0 && (fileOffset + bytesToRead - 1) == -1)
					rangeStr = "bytes=*";
				else
					rangeStr = "bytes=" + fileOffset + "-"
							+ (fileOffset + bytesToRead - 1);

				logger.warn("Segment Download failover for segment "
						+ rangeStr + "\n>> " + errtext);
				logger.warn(ExceptionCauseFinder.getStackTraceAsString(e));
				e.printStackTrace();
			}
		}
		if (criticalfe != null) {
			throw criticalfe;
		} else {
			if (logger.isErrorEnabled())
				logger.error("All servers failed with rollover errors.");

			// Reached only when every server failed with a failover error; the last FSC error,
			// which may be null, goes into the combined exception.
			throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
		}
	}

	/**
	 * Holds the values parsed from one response; -1 in any field means it was absent or could not
	 * be parsed.
	 */
	final class ContentRangeAndLengthFieldHolder {
		long fileSize = -1;
		long startOfRange = -1;
		long endOfRange = -1;
		long contentLength = -1;

		private void parseContentRangeHeaderString(HttpResponse response) {
			this.startOfRange = this.endOfRange = this.fileSize = -1;
			if (response != null) {
				// The X-FSC-Identity headers take precedence over the standard ones, since they
				// describe the unencoded content when the body is compressed.
				Header contentLengthHeader = response.getFirstHeader("X-FSC-Identity-Length");
				if (contentLengthHeader == null) {
					contentLengthHeader = response.getFirstHeader("Content-Length");
				}

				if (contentLengthHeader != null) {
					try {
						this.contentLength = Integer.parseInt(contentLengthHeader.getValue().trim());
					} catch (NumberFormatException e) {
						if (logger.isErrorEnabled())
							logger.error("The HttpResponse contains an invalid content length:" + contentLengthHeader.getValue());
					}
				}

				Header[] range = response.getHeaders("X-FSC-Identity-Range");
				if (range == null || range.length <= 0) {
					range = response.getHeaders("Content-Range");
				}

				if (range != null && range.length > 0) {
					String value = range[0].getValue();
					String[] section = value.split("/");

					try {
						if (section.length == 2) {
							this.fileSize = Long.parseLong(section[1].trim());
							String[] sectionRange = section[0].split("-");
							
							if (sectionRange.length == 2) {
								// Expects the form "bytes 100-149/1000": the unit is split off by
								// the space, giving start 100, end 149, size 1000 and
								// contentLength 50. A value without a space throws
								// ArrayIndexOutOfBoundsException, which this catch does not
								// handle.
								this.startOfRange = Long.parseLong(sectionRange[0].split(" ")[1].trim());
								this.endOfRange = Long.parseLong(sectionRange[1].trim());
								// A valid range overrides any length taken from the length header.
								this.contentLength = this.endOfRange - this.startOfRange + 1L;
							}
						}
					} catch (NumberFormatException e) {
						if (logger.isErrorEnabled())
							logger.error("The HttpResponse contains an invalid content range:" + value);
					}
				}
			}

		}
	}

	private int singleServerSegmentStreamDownloader(String policy, String fscServerURI, 
			String urlEncodedTicket, long fileOffset, int bytesToRead,
			byte[] buffer, AuthenticationToken authToken) throws WebSealProxyException,
			FSCException, FSCFailoverException, AuthenticationException {
		String rangeStr = null;
		if (fileOffset == 0 && (fileOffset + bytesToRead - 1) == -1)
			rangeStr = "bytes=*";
		else
			rangeStr = "bytes=" + fileOffset + "-" + (fileOffset+bytesToRead-1);

		// Non-success statuses only set fe here, so the finally block releases the connection
		// before fe is thrown at the end.
		FSCException fe = null;

		String targetURL = fscServerURI + "/";
		InputStream isNetwork = null;
		InputStream isZip = null;
		InputStream is = null;
		HttpGet sectionGet = null;
		CloseableHttpResponse response = null;
		int totalBytesRead = 0;

		try {

			SimpleClientTicket ticket = SimpleClientTicket
					.getInstance(urlEncodedTicket, true);

			CloseableHttpClient client;
	
			client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);

			sectionGet = new HttpGet(targetURL);
			sectionGet.setHeader("User-Agent",FSCJavaClientProxyInfo.getUserAgent());
			sectionGet.setHeader("Range", rangeStr);
			if(policy != null)
				sectionGet.addHeader("X-Policy", policy);
			sectionGet.addHeader("X-Ticket",
					urlEncodedTicket);

			if(AuthenticationUtil.isAuthenticationEnabled()){
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(
						authToken, sectionGet);
			}
			
			if (logger.isInfoEnabled()) {
				logger.info("Get segment GUID " + ticket.getFileGUID()
						+ " Range " + rangeStr);
			}

			
			try {
				// Only a malformed URL, an unknown host or a refused connection counts as
				// failover; other I/O failures become FSC errors below.
				response = client.execute(sectionGet);
			} catch (IllegalArgumentException iae) {
				// this targetURL is bad.
				throw new FSCFailoverException(iae);
			} catch(UnknownHostException uhe) {
				// this targetURL is bad as well.
				throw new FSCFailoverException(uhe);
			} catch(ConnectException ce){
				// this targetURL is bad still.
				throw new FSCFailoverException(ce);
			}
			
			if(AuthenticationUtil.isAuthenticationEnabled())
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(
						sectionGet, response);
			// The WebSEAL and user authentication checks run before the status is read, so their
			// exceptions take precedence over status handling.
			CommonsHttpClientWebSealProxy.processWebSealResponse(sectionGet, response);

			RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

			int httpStatus = -1;
			httpStatus = response.getStatusLine().getStatusCode();
			

			if (httpStatus == 200
					|| httpStatus == 206) {
				if (logger.isInfoEnabled()) {
					if (httpStatus == 200)
						logger.info("Download section HTTP status OK.");
					else if (httpStatus == 206)
						logger.info("Download section HTTP status PARTIAL CONTENT.");
					else if (httpStatus == 416)
						logger.info("Download section HTTP status REQUESTED_RANGE_NOT_SATISFIABLE.");
				}
				
				if (hashHandler != null) {
					Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
					if (hashHeader != null)
						hashHandler.onHash(fscServerURI, hashHeader.getValue());
				}

				ContentRangeAndLengthFieldHolder contentRangeLengthHeaderobj = new ContentRangeAndLengthFieldHolder();
			
				contentRangeLengthHeaderobj.parseContentRangeHeaderString(response);

				// A successful response must state the full file size through a range header;
				// without one the request fails with an FSC error, not a failover.
				if (contentRangeLengthHeaderobj.fileSize < 0) {
					throw new IllegalArgumentException(
							"Indeterminate File Size");
				}

				if (contentRangeLengthHeaderobj.fileSize < (contentRangeLengthHeaderobj.contentLength + fileOffset)) {
					throw new IllegalArgumentException("File overrun");
				}

				long responseBytesReadActual = contentRangeLengthHeaderobj.contentLength;
				if(responseBytesReadActual < bytesToRead){
					logger.debug("Actual bytes read <" + responseBytesReadActual  + "> is less that asked <" +  bytesToRead + ">");
				}
				
				// Reading at exactly end of file returns 0 without touching the body.
				if (contentRangeLengthHeaderobj.fileSize == fileOffset) {
					return 0;
				}
				
				is = isNetwork = response.getEntity().getContent();

				/* Support compressed streams */

				Header encodingHeader = response
						.getFirstHeader("Content-Encoding");
				if (encodingHeader != null
						&& encodingHeader.getValue().indexOf("gzip") != -1) {
					logger.info("Stream is compressed.");
					is = isZip = new GZIPInputStream(is, FSCConstants.getBuffSize());
				} else {
					logger.debug("Stream is *NOT* compressed.");
				}

				int bytesRead;

				// The network may return fewer bytes per read, so reading repeats until the
				// request is filled or the stream ends.
				while (totalBytesRead < bytesToRead) {
					bytesRead = is.read(buffer, totalBytesRead, bytesToRead
							- totalBytesRead);

					if (bytesRead <= 0)
						break;

					totalBytesRead += bytesRead;
				}

				if (totalBytesRead < bytesToRead) {
					// A short read is an error unless it matches the length the server announced,
					// which is the normal case for a range that runs past end of file.
					if (responseBytesReadActual != totalBytesRead) {
						if (logger.isInfoEnabled())
							logger.info("Only read " + totalBytesRead
									+ " of the expected " + bytesToRead + " bytes for segment "+ rangeStr);

						throw new IOException("Bad news - short buffer #1.");
					} else {
						if (logger.isInfoEnabled()) {
							logger.info("Expected bytes read was <" + bytesToRead + "> but due to " +
									"EOF ocured before requested bytes read, so total bytes read is <" + 
									totalBytesRead + "> for requested segment <" + rangeStr + ">");
						}
					}
					
				}

				return totalBytesRead;

			} else if (httpStatus == 416) {
				// ERROR_INVALID_RANGE-2008.
				FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_INVALID_RANGE;
				String localText = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID());

				FSCException exception = new FSCException(localizer, null, fscServerURI,
						httpStatus, localText);

				exception.setErrorCode(-2008);

				throw exception;
			} else if (httpStatus == 204) {
				// ERROR_NO_CONTENT-2009
				FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_NO_CONTENT;
				String localText = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID());

				FSCException exception = new FSCException(localizer, null, fscServerURI,
						httpStatus, localText);

				exception.setErrorCode(-2009);

				throw exception;
			} else {
				fe = generateFSCException(null, fscServerURI, sectionGet, response);
			}
		} catch (WebSealProxyException wpex) {
			throw wpex;
		} catch (AuthenticationException e) {
			throw e;
		} catch (IOException ioe) {
			// An IOException wrapping an FSCException keeps that exception; any other IOException
			// is converted to one using the request and response.
			if (ioe.getCause() == null || !(ioe.getCause() instanceof FSCException)) {
				fe = generateFSCException(ioe, fscServerURI, sectionGet, response);
				throw fe;
			}
			fe = (FSCException) ioe.getCause();
		} catch (FSCFailoverException e) {
			throw e;
		} catch (Exception ex) {
			ex.printStackTrace();
			fe = generateFSCException(ex, fscServerURI, sectionGet, response);
			throw fe;
		} finally {
			if (response != null) { 
				// The entity is consumed before the response is closed so the pooled connection
				// can be reused.
				try { EntityUtils.consume(response.getEntity()); } catch (IOException e) {}
				try { response.close(); } catch (IOException e) {}
			}
						
			// Closing the gzip stream also closes the network stream it wraps, so only one of the
			// two is closed.
			if (isZip!=null) { try { isZip.close(); } catch (IOException e) {e.printStackTrace();} }
			else { if(isNetwork != null) try { isNetwork.close(); } catch (IOException e) {e.printStackTrace();} }
			if(sectionGet != null)
				sectionGet.releaseConnection();
		}
		if (fe != null) {
			throw fe;
		} else
			return totalBytesRead;
	}

}
