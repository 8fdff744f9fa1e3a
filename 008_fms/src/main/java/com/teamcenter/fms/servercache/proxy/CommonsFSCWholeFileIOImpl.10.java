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
import com.teamcenter.fms.servercache.proxy.dlmgr.download.SectionDownloader;
import com.teamcenter.fms.servercache.proxy.dlmgr.upload.DMUploader;
import com.teamcenter.fms.servercache.proxy.dlmgr.upload.HttpMethodHolder;
import com.teamcenter.fms.servercache.proxy.dlmgr.upload.SectionUploader;
import com.teamcenter.fms.servercache.proxy.dlmgr.upload.StatusMonitoringByteArrayRequestEntity;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.fms.util.authentication.CommonsHttpClientWebSealProxy;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import com.teamcenter.fms.util.userauthentication.AuthenticationException;
import com.teamcenter.fms.util.userauthentication.AuthenticationToken;
import com.teamcenter.fms.util.userauthentication.AuthenticationUtil;
import com.teamcenter.fms.util.userauthentication.RedirectionAuthenticationUtil;
import java.io.FileNotFoundException;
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
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Whole-file, stream and segment transfers through FSC servers, including
 * section download and upload with digest validation and retry.
 */
public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO,
		InterfaceFSCStreamIO, InterfaceFSCSegmentDownload {

	private LocaleMessage localizer;

	{
		localizer = new LocaleMessage(Locale.getDefault());
	}

	/**
	 * The http code returned in the response from the server, for the downloader
	 */
	private static int statusCodeForDownloader = 200;

	/**
	 * The http status message returned in the response from the server, for the downloader
	 */
	private static String statusMessageForDownloader = "OK";

	/**
	 * A map of headers that should be forwarded to the server in HTTP
	 * requests. If non-null the headers in the map will be forwarded with
	 * the default forwarding.
	 *
	 */
	private static Map< String, String > fwdHeaders = null;

	/**
	 * A map of the response headers sent back by the server, during the download of a file. Used by the downloader for pushing up to the client.
	 */
	private static Map< String, String > respHeaders = new HashMap<String,String>();
	
	/**
	 * Accessors for the downloader status and the forwarded and response headers.
	 * 
	 */
	public void setStatusCodeForDownloader(final int statusCode) {
		statusCodeForDownloader = statusCode;
	}
	public void setStatusMessageForDownloader(final String statusMsg) {
		statusMessageForDownloader = statusMsg;
	}
	public void setFwdHeaders(final Map< String, String > fwdHeaders) {
		CommonsFSCWholeFileIOImpl.fwdHeaders = fwdHeaders;
	}
	public void setRespHeaders(final Map< String, String > respHeaders) {
		CommonsFSCWholeFileIOImpl.respHeaders = respHeaders;
	}

	public int getStatusCodeForDownloader() {
		return statusCodeForDownloader;
	}
	public String getStatusMessageForDownloader() {
		return statusMessageForDownloader;
	}
	public Map< String, String > getFwdHeaders() {
		return fwdHeaders;
	}
	public Map< String, String > getRespHeaders() {
		return respHeaders;
	}

	public static final int DEFAULT_CONNECT_TIMEOUT;
	private InterfaceHashDetector hashHandler;

	private static ProxyLogWrapper logger = null;


	private static final Header USER_AGENT;
	private static DMUploader dmUploader = DMUploader.getInstance();


	private void singleServerSectionDownloadRetry(
			final SectionDownloader sectionDownloader, final ManagedTransportProgressTracker tracker,
			final SectionBuffer buffer, final String fscServerURI,
			final int offset, final int size, final int retryValue, final AuthenticationToken authToken)
					throws WebSealProxyException, FSCException, FSCFailoverException, AuthenticationException {

		FSCException fe = null;
		String targetURL = fscServerURI + "/";
		SimpleRange bigRange = buffer.getRange();
		// The range is inclusive on both ends, so with a buffer starting at 1000, offset 0 and
		// size 500, the requested bytes are 1000 to 1499.
		SimpleRange range   = new SimpleRange(bigRange.getMin() + offset, bigRange.getMin() + offset + size - 1L);
		String urlEncodedTicket = tracker.getTicket();
		InputStream isNetwork = null;
		InputStream isZip = null;
		InputStream is = null;
		HttpGet sectionGet = null;
		CloseableHttpClient client = null;
		CloseableHttpResponse response = null;
		int bytesToRead = 0;

		try {

			// (0) the ticket must be a section download ticket
			SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
			if ( ticket == null ) {
				final String errorMessageKey = SimpleClientTicket.getVersion(urlEncodedTicket);
				fe = new FSCException(localizer, fscServerURI, -2,
						FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg( errorMessageKey) );
				fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
				throw fe;

			} else if ( ticket.getAccessMethod() != 0x34 ) {
				fe = new FSCException(localizer, fscServerURI, -2,
						FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg() );
				fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
				throw fe;
			}

			// (1) generate the http client
			client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);

			// (2) generate the section GET request

			sectionGet = new HttpGet( targetURL );

			// (2A) user agent
			sectionGet.setHeader("User-Agent", FSCJavaClientProxyInfo.getUserAgent());

			String rangeStr = range.asRangeHeaderField();

			sectionGet.setHeader("Range", rangeStr );

			// request MD5 digests for the whole file and for the section
			sectionGet.addHeader("X-Digest", "MD5");
			sectionGet.addHeader("X-FSC-Partial-Digest", "MD5");
			// if there are forward headers add them to the get request
			if (fwdHeaders != null && !fwdHeaders.isEmpty())
			{
				for ( Map.Entry< String, String> entry : fwdHeaders.entrySet() ) {
					sectionGet.addHeader( entry.getKey(), entry.getValue() );
				}
			}

			// (2B) if there is a policy that the client has sent use it
			// otherwise we don't send one to the server
			String policy   = tracker.getPolicy();
			if (policy != null) sectionGet.addHeader("X-Policy", policy);

			// (2C) add the ticket header
			sectionGet.addHeader("X-Ticket", tracker.getTicket() );

			// (2D) indicate we'd like to have the server gzip this response
			sectionGet.addHeader("Accept-Encoding", "gzip" );

			// (2E) add authentication headers
			if (AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, sectionGet);
			}

			if (logger.isInfoEnabled()) logger.info("Get section GUID " + ticket.getFileGUID() + " Range " + rangeStr);

			// (3) GET the response from the HTTP client
						
			try {
				response = client.execute(sectionGet);
			}
			catch(IllegalArgumentException iae) {
				// IllegalArgumentException from execute becomes a failover exception, so the
				// caller can move on to another server.
				throw new FSCFailoverException(iae);
			}

			// (3A) Web Seal 
			// Save any Web Seal cookies to cache of the http client, remove any previous 
			// cookies of the same name and set any cookies from the previous redirect 
			// request (if any) to the response 
			
			if ( AuthenticationUtil.isAuthenticationEnabled() ) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(sectionGet, response);
			}

			CommonsHttpClientWebSealProxy.processWebSealResponse( sectionGet, response );
			RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);
			
			
			// A non-zero transaction state means the transfer was stopped elsewhere, so the
			// response is dropped without reading it; the finally block still closes it.
			if ( tracker.getTransactionState() != 0) {
				return;
			}

			final int httpStatus = response.getStatusLine().getStatusCode();

			if ( httpStatus == 200 ) {
				// (3A) OK
				if (logger.isInfoEnabled()) logger.info("Download section HTTP status OK.");

				if(hashHandler != null) {
					final Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
					if(hashHeader != null) {
						hashHandler.onHash(fscServerURI, hashHeader.getValue());
					}
				}


				is = isNetwork = response.getEntity().getContent();
				setRespHeadersForDownloader(response);

				Header encodingHeader = response.getFirstHeader("Content-Encoding");
				// The decompressing stream wraps the raw stream, so in the finally block it is
				// closed in place of the network stream.
				if (encodingHeader != null && encodingHeader.getValue().indexOf("gzip") != -1 ) {
					logger.info("Stream is compressed.");
					// The incoming stream is gzipped.  Decompress...
					is = isZip = new GZIPInputStream(is, FSCConstants.getBuffSize());
				}
				else {
					logger.info("Stream is *NOT* compressed.");
				}

				// (3B) find the digest header

				String sectionDigest = null;
				String digestAlgorithm = null;
				com.teamcenter.fms.util.DigestInputStream dis = null;

				Header sectionDigestHeader = response.getFirstHeader("X-FSC-Partial-Digest");

				if (sectionDigestHeader != null ) {
					String sectionDigestDescription = sectionDigestHeader.getValue();
					String[] digestParts = sectionDigestDescription.split("=");
					// The header is only used in the form "algorithm=value"; any other form skips
					// digest checking without raising an error.
					if ( digestParts.length == 2 ) {
						digestAlgorithm = digestParts[0];
						sectionDigest	=  digestParts[1];
						is = 
								dis = new com.teamcenter.fms.util.DigestInputStream(digestAlgorithm, is);
					}
				}

				// (3D) if there is a digest calculate it as we're reading the stream

				// calculated size =?= section size
				int bytesRead = 0;
				bytesToRead = (int)range.size();
				int totalBytesRead = 0;

				// A single read may return fewer bytes than asked for, so reading continues until
				// the section is full or the stream ends.
				while(totalBytesRead < bytesToRead &&
						(bytesRead = is.read( buffer.getBytes(), totalBytesRead, bytesToRead - totalBytesRead )) > 0) {
					totalBytesRead += bytesRead;
				}

				// A short body counts as a failed transfer even when the status was 200, so a
				// truncated section is never treated as complete.
				if (totalBytesRead < bytesToRead) {
					if (logger.isInfoEnabled()) {
						logger.info("Only read " + totalBytesRead + " of the expected " + bytesToRead + " bytes for section " + rangeStr);
					}
					throw new IOException("Bad news - short buffer #2.");
				}
				// When there is no usable digest header, no checksum is compared and the section
				// is accepted once its size matches.
				if ( sectionDigest != null ) {

					String clientDigest = dis.getDigestString();


					if ( sectionDigest.equalsIgnoreCase(clientDigest) == false ) {
						FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_DIGEST_VALIDATION_ERROR;
						String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), rangeStr, clientDigest, sectionDigest);
						// A digest mismatch does not fail the section here: the section is
						// re-downloaded from the same server with the retry count raised by one,
						// and fe is cleared afterwards so only an exception thrown by that retry
						// reaches the caller.
						String logmsg = "Section download digest validation error: " + ticket.getFileGUID() + ", " + rangeStr +
								"\n  client " + digestAlgorithm + "=" + clientDigest +
								"\n  server " + digestAlgorithm + "=" + sectionDigest + "\n";
						logger.error(logmsg);
						// we need to retry
						FSCException validationException = new FSCException(localizer, fscServerURI, specificErrorInfo.errorCode, localizableMsg);
						fe = generateFSCException(validationException, fscServerURI, sectionGet, response );
						// The retry covers the whole buffer from this offset, not just the failed
						// part, because the size passed is the full buffer range size.
						this.sectionDownloadRetry(sectionDownloader, tracker, buffer, fscServerURI, offset, (int)buffer.getRange().size(), retryValue + 1, fe);
						fe = null;
					}
				}

			} else {
				// get the HTTP status code from the response
				setStatusCodeForDownloader( response.getStatusLine().getStatusCode() );

				// set tracker's http status message  to the response's
				setStatusMessageForDownloader( response.getStatusLine().getReasonPhrase() );
				
				setRespHeadersForDownloader(response);
				// A non-200 status is thrown only after the finally block has released the
				// connection.
				fe = generateFSCException(null, fscServerURI, sectionGet, response );
			}
		} catch (WebSealProxyException | AuthenticationException e) {
			throw e;
		} catch ( FSCException e ) {
			throw e;

		} catch ( IOException ioe ) {
			// An IOException carrying an FSCException as its cause is reported with that cause; it
			// is held and thrown after cleanup instead of being wrapped.
			if ( ioe.getCause() != null && ioe.getCause() instanceof FSCException ) {
				fe = (FSCException) ioe.getCause();
			} else {
				fe = generateFSCException(ioe, fscServerURI, sectionGet, response );
				throw fe;	
			}
		} catch (FSCFailoverException e) {
			throw e;

		} catch ( Exception ex ) {
			ex.printStackTrace();
			fe = generateFSCException(ex, fscServerURI, sectionGet, response );

			throw fe;

		} finally {

			// (3D) get rid of the connection

			if (response != null) {
				// 3.1       close connection io
				try {
					EntityUtils.consume(response.getEntity());
				} catch (IOException e) {
				}

				try {
					response.close();
				} catch (IOException e) {
				}
			}

			if ( isZip != null ) {
				try {
					isZip.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			else if ( isNetwork != null ) {
				try {
					isNetwork.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
			if ( sectionGet != null ) {
				sectionGet.releaseConnection();
			}
		}

		if ( fe != null ) {
			throw fe;
		}
	}
	
	public void uploadManaged( final String policy, final InterfaceFSCWholeFileIOProgress progressIndicator, final Object clientObject,
			final String[] fscServerURIs, final String urlEncodedTicket, 
			final String fullPathToFile, final int maxSockets )
					throws FSCException, FileNotFoundException {

		dmUploader.uploadManaged(
				this, policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTicket, 
				fullPathToFile, maxSockets  );
	}

	public void singleServerSectionUploader(final SectionUploader uploader, final HttpMethodHolder holder, final ManagedTransportProgressTracker tracker,
			final SectionBuffer buffer,
			final String fscServerURI, final AuthenticationToken authToken ) throws WebSealProxyException, FSCException, FSCFailoverException, AuthenticationException {

		FSCException fe = null;
		String targetURL = fscServerURI + "/";
		HttpPut sectionPut = null;
		SimpleRange range	= buffer.getRange();
		String urlEncodedTicket = tracker.getTicket();
		CloseableHttpClient client = null;
		// The connection stays marked for abort until a 200 response is seen, so any failure or
		// early exit aborts the PUT and does not reuse the connection.
		boolean abortMe = true;
		CloseableHttpResponse response = null;

		try {

			// (1) get a handle on the section put url
			sectionPut = new HttpPut( targetURL );

			// (1A) expect CONTINUE is turned off
			sectionPut.getParams().setBooleanParameter("http.protocol.expect-continue", false);

			// (1B) add the user-agent
			sectionPut.addHeader(USER_AGENT);

			// (1C) tell the server we are going to encode content using gzip
			sectionPut.addHeader("Content-Encoding", "gzip");

			// (1D) set the content range with the size of the WHOLE file.
			String rangeStr = range.asContentRangeHeaderField( tracker.getFileSize() );
			if(logger.isInfoEnabled()) 
				logger.info("Range: " + rangeStr);
			sectionPut.addHeader("X-Content-Range", rangeStr );

			// (1E) set the ticket
			sectionPut.addHeader("X-Ticket", tracker.getTicket() );

			// (1F) set the partial digest value for this section
			sectionPut.addHeader("X-FSC-Partial-Digest", buffer.getDigestInfo());

			if(tracker.getWfDigestValue()!=null)
				sectionPut.addHeader("X-Digest", tracker.getDigestAlgorithm()+
						"="+tracker.getWfDigestValue());

			// (1F) set the partial cloud digest value for this section
			if (buffer.getCloudDigestInfo() != null)
				sectionPut.addHeader("X-FSC-Partial-Digest-Cloud", buffer.getCloudDigestInfo());

			if(tracker.getWfCloudDigestValue()!=null)
				sectionPut.addHeader("X-Digest-Cloud", tracker.getDigestAlgorithm()+
						"="+tracker.getWfCloudDigestValue());

			// (1G) if there is a policy that the client has sent use it
			// otherwise we don't send one to the server
			String policy   = tracker.getPolicy();
			if (policy != null) sectionPut.addHeader("X-Policy", policy);

			if (tracker.getIsEncrypted())	{
				sectionPut.addHeader("X-Encrypted-File", "true");
			}

			// (1H) add authentication header
			if (AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, sectionPut);
			}

			// (2) decode the ticket to ensure we really are uploading

			SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
			if ( ticket == null ) {
				final String errorMessageKey = SimpleClientTicket.getVersion(urlEncodedTicket);
				fe = new FSCException(localizer, fscServerURI, -2,
						FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg( errorMessageKey) );
				fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
				throw fe;

			} else if ( ticket.getAccessMethod() != 0x57 ) {
				fe = new FSCException(localizer, fscServerURI, -2,
						FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg() );
				fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
				throw fe;
			}

			// (3) create our request entity with update progress
			StatusMonitoringByteArrayRequestEntity entity = new StatusMonitoringByteArrayRequestEntity(buffer.getBytes(), 0, (int)range.size(),
					tracker, buffer, tracker.getFileName() );
			sectionPut.setEntity( entity );

			// (4) create an http client that meets our timeout specs
			// (4A) the client must wait for a response from the server
			//      if this is the final section in the file.
			if ( range.getMax() == (tracker.getFileSize() - 1L) &&
					range.getMin() != 0L ) {
				client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
			} else {
				client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
			}

			// (6) upload the section and get the response
			try {
				// 6.1 allow the httpmethod holder to actually kill possible problems here
				holder.setMethod(sectionPut);
				response = client.execute(sectionPut);
				
			} catch(IllegalArgumentException iae) {
				throw new FSCFailoverException(iae);

			} catch (UnknownHostException uhe) {
				// Unknown host and refused connection both lead to failover instead of a hard
				// failure.
				throw new FSCFailoverException(uhe);
				
			} catch (ConnectException ce) {
				// if a connection gets refused, move onto next start server
				throw new FSCFailoverException(ce);

			} finally {
				holder.setMethod(null);
			}

			// (6A) Web Seal 
			// Save any Web Seal cookies to cache of the http client, remove any previous 
			// cookies of the same name and set any cookies from the previous redirect 
			// request (if any) to the response 
			
			if ( AuthenticationUtil.isAuthenticationEnabled() ) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(sectionPut, response);
			}

			CommonsHttpClientWebSealProxy.processWebSealResponse( sectionPut, response );
			RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);
			
			
			if ( tracker.getTransactionState() != 0 ) {
				return;
			}

			final int httpStatus = response.getStatusLine().getStatusCode();
			if ( httpStatus == 200 ) {
				abortMe = false;
				if (logger.isInfoEnabled()) logger.info("Upload section HTTP status OK.");
				if(hashHandler != null) {
					final Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
					if(hashHeader != null) {
						hashHandler.onHash(fscServerURI, hashHeader.getValue());
					}
				}

			} else if (httpStatus == FSCConstants.ERROR_DIGEST_VALIDATION_ERROR.httpCode) {
				int fscStatus;
				// find out if it is a validation error code.
				Header param = response.getFirstHeader("X-FSC-ERROR-CODE");
				fe = generateFSCException(null, fscServerURI, sectionPut, response );
				if ( param != null ) {
					// A non-numeric X-FSC-ERROR-CODE value throws NumberFormatException, which the
					// generic handler below wraps as an FSCException.
					fscStatus = Integer.parseInt( param.getValue() );
					if (fscStatus == FSCConstants.ERROR_DIGEST_VALIDATION_ERROR.errorCode ) {
						// retry the upload in smaller sections
						this.sectionUploadRetry(uploader, tracker, buffer, fscServerURI, 0, (int)buffer.getRange().size(), 2, fe, response);
						fe = null;
					}
				}

			} else {
				fe = generateFSCException(null, fscServerURI, sectionPut, response );
			}
		} catch (WebSealProxyException | AuthenticationException e) {
			throw e;
		} catch ( FSCException e ) {
			throw e;

		} catch ( IOException ioe ) {
			if ( ioe.getCause() != null && ioe.getCause() instanceof FSCException ) {
				fe = (FSCException) ioe.getCause();

			} else {

				fe = generateFSCException(ioe, fscServerURI, sectionPut, response );

				throw fe;
			}
		} catch (FSCFailoverException e) {
			throw e;

		} catch ( Exception ex ) {
			ex.printStackTrace();
			fe = generateFSCException(ex, fscServerURI, sectionPut, response );

			throw fe;

		} finally {

			// (9) if the response is okay and the internal
			//     state is okay then we can release the connection otherwise
			//     if there was a problem we should abort this connection
			if (response != null) {

				try {
					EntityUtils.consume(response.getEntity());
				} catch (IOException e) {
				}

				try {
					response.close();
				} catch (IOException e) {
				}

			}

			if ( sectionPut != null ) {
				if ( abortMe ) {
					sectionPut.abort();
				}
				// abort() leaves the method in the aborted state, so the connection is released
				// only when the request was not aborted.
				if ( ! sectionPut.isAborted() ) {
					sectionPut.releaseConnection();
				}
				
			}
		}

		if (fe != null) {
			throw fe;
		}
	}

	/**
	 * Splits the range into smaller uploads. Level 2 uses 1048576-byte pieces and level 3 uses
	 * 262144-byte pieces, or 5242880 bytes for cloud transfers; any other level throws the
	 * original exception.
	 */
	private void sectionUploadRetry(final SectionUploader uploader,
			final ManagedTransportProgressTracker tracker,
			final SectionBuffer buffer,
			final String fscServerURI,
			final int offset,
			final int size,
			final int retryValue,
			final FSCException fe, final HttpResponse response) throws WebSealProxyException, FSCException, FSCFailoverException, AuthenticationException {

		int internalRetrySize;
		int internalOffset = 0;
		boolean isCloud = tracker.isCloudTransaction();
		// retry sizes per attempt: 5 MB for cloud, otherwise 1 MB then 256 KB
		switch (retryValue) {
		case 2: {
			internalRetrySize = (isCloud) ? 5242880 : 1048576;
		} break;
		case 3: {
			internalRetrySize = (isCloud) ? 5242880 : 262144;
		} break;
		default:
			throw fe;
		}
		internalOffset = offset;
		// For a 3000000-byte buffer at level 2 that is not cloud, the pieces start at 0, 1048576
		// and 2097152, and the last one holds 902848 bytes.
		for (; internalOffset < (offset + size); internalOffset +=internalRetrySize) {
			// The size is capped by the buffer size measured from zero, not from offset plus size,
			// so the last piece never runs past the buffer.
			int sectionSize = Math.min(internalRetrySize,(int)buffer.getRange().size() - internalOffset);
			String localDigest = null;
			// Cloud retries send the digest of the whole buffer, while other retries compute a
			// digest for each piece.
			if(isCloud){
				localDigest = buffer.getDigestInfo();
			}else{
				localDigest = calcDigest(tracker, buffer, internalOffset, sectionSize, response);
			}
			singleServerSectionUploadRetry(uploader, tracker, buffer, fscServerURI, internalOffset, sectionSize, retryValue, localDigest, null);
		}

	}

}
