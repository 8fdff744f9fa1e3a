package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.config.FMSLogger;
import com.teamcenter.fms.files.FileUtil;
import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCFailoverException;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.util.DigestFormat;
import com.teamcenter.fms.util.FMSInternalException;
import com.teamcenter.fms.util.Metadata;
import com.teamcenter.fms.util.MetadataUtil;
import com.teamcenter.fms.util.authentication.CommonsHttpClientWebSealProxy;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import com.teamcenter.fms.util.formdata.FileUploadMultipartStreamAdapter;
import com.teamcenter.fms.util.formdata.FormDataInputStreamFactory;
import com.teamcenter.fms.util.formdata.FormDataInputStreamInterface;
import com.teamcenter.fms.util.userauthentication.AuthenticationException;
import com.teamcenter.fms.util.userauthentication.AuthenticationToken;
import com.teamcenter.fms.util.userauthentication.AuthenticationUtil;
import com.teamcenter.fms.util.userauthentication.RedirectionAuthenticationUtil;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.FormBodyPartBuilder;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Sends, uploads and downloads whole files through file server cache servers,
 * failing over from one server to the next.
 */
public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO, InterfaceFSCStreamIO, InterfaceFSCSegmentDownload {
	private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());

	public final static int DEFAULT_CONNECT_TIMEOUT;

	private int buffSize = FSCConstants.getBuffSize();

	private static ProxyLogWrapper logger = null;
	private static FMSLogger fmslogger = null;
	
	private final static Header USER_AGENT;
	
	private final String uploadDigestType;   // digest algorithm used on stream uploads, or null
	private final String downloadDigestType; // digest algorithm requested on stream downloads, or null

	@Override
	public void send(String[] fscServerURIs, String urlEncodedTicket, String[] strMessageText1, String[] strMessageText2) throws FSCException {
		
		FSCException lastfe    = null;
		FSCException criticalfe = null;
		FSCIterator fscIt = getFSCIterator(fscServerURIs);
		while (fscIt.hasNext()) {
			String fscServerURI = fscIt.next();
			try {
				// A WebSEAL failure is retried once on the same server with no token; an
				// authentication failure is retried once with a freshly obtained token. If the
				// retry fails too, the outer catch moves on to the next server.
				try {
					singleServerSend("SND", fscServerURI, urlEncodedTicket, strMessageText1, strMessageText2, null);
				}
				catch (WebSealProxyException wpe) {
				//try sso again
					singleServerSend("SND", fscServerURI, urlEncodedTicket, strMessageText1, strMessageText2, null);
				}
				catch (AuthenticationException ae) {
				//get new token
					AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
					singleServerSend("SND", fscServerURI, urlEncodedTicket, strMessageText1, strMessageText2, newToken);
				}
				
				// Marks the server that succeeded so the iterator can favour it.
				fscIt.currentFSCIsActive();
				return;
			}
			catch (WebSealProxyException | AuthenticationException e) {
				// retry failed; try next server
			}
			catch (FSCException e) {
				lastfe = e;
				// Errors that are not failover errors stop the loop at once and are thrown as they
				// are; failover errors only keep the last one for the summary exception.
				if(!shouldFailover(e)) {
					criticalfe = e;
					break;
				}
			}
			catch (FSCFailoverException e) {
				// try next server
			}
		}

		if (criticalfe != null) {
			throw criticalfe;
		}
		
		if (logger.isErrorEnabled()) {
			logger.error( "All servers failed with rollover errors." );
		}
		// Reached only when every server failed with a failover error, or with repeated WebSEAL or
		// authentication errors, in which case lastfe may be null.
		throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	}
	
	/**
	 * Sends a ticket-only GET; the response body, if any, goes to strMessageText1[0] as UTF-8, and
	 * both arrays must have at least one element.
	 */
	private void singleServerSend(String policy, String fscServerURI, String urlEncodedTicket, String[] strMessageText1, String[] strMessageText2, AuthenticationToken authToken) throws FSCException, FSCFailoverException, WebSealProxyException, AuthenticationException {
		int httpStatus = -1;

		FSCException fe = null;
		this.buffSize = FSCConstants.getBuffSize();
		
		String targetURL;
		// The server URI always ends with a slash before being used as the request URL.
		if (!fscServerURI.endsWith("/")) {
			targetURL = fscServerURI + "/";
		}
		else {
			targetURL = fscServerURI;
		}		
		
	    HttpGet get = null;
		CloseableHttpResponse response = null;
		
		try {
	    	get = new  HttpGet(targetURL);
	    	get.addHeader(USER_AGENT);
		    CloseableHttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);

			get.addHeader("X-Ticket", urlEncodedTicket);

			if (policy!=null) {
				get.addHeader("X-Policy", policy);
			}

			//set tickets into header for sso
			if(com.teamcenter.fms.util.userauthentication.AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, get);
			}

			try {
				response = client.execute(get);
			}
			catch (IllegalArgumentException e) {
				// An IllegalArgumentException from execute means this server's URI cannot be used,
				// so it is turned into a failover to the next server.
				throw new FSCFailoverException(e);
			}
			
			if(com.teamcenter.fms.util.userauthentication.AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(get, response);
			}
			// Authentication and WebSEAL checks run before the status is read, so their exceptions
			// reach the retry logic in the caller rather than being reported as HTTP errors.
			CommonsHttpClientWebSealProxy.processWebSealResponse(get, response);
			
			RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);
					
			httpStatus = response.getStatusLine().getStatusCode();
			if (httpStatus == HttpStatus.SC_OK) {
				byte[] buff = new byte[this.buffSize];
				int bytesRead = 0;
				if (logger.isInfoEnabled()) {
					logger.info( "Send HTTP status OK." );
				}
				InputStream is = response.getEntity().getContent();
				ByteArrayOutputStream baos = new ByteArrayOutputStream(this.buffSize);
				while(true) {
					bytesRead = is.read(buff, 0, buff.length);
					if (bytesRead == -1) {
						break;
					}
					baos.write(buff, 0, bytesRead);
				}
				strMessageText1[0] = baos.toString("UTF-8"); 
				// A single space, not an empty string, marks that a body was returned, unlike the
				// NO_CONTENT case where both are empty.
				strMessageText2[0] = " ";
			} 
			else if (httpStatus == HttpStatus.SC_NO_CONTENT) {
				if (logger.isInfoEnabled()) {
					logger.info( "Send HTTP status NO_CONTENT." );
				}
				strMessageText1[0] = "";
				strMessageText2[0] = "";
			}
			else {
				fe = generateFSCException(null,fscServerURI,get,response);
			}
	    } 
		catch (FSCFailoverException e) {
			throw e;
		}
		catch (WebSealProxyException | AuthenticationException e) {
			//to force failover code to handle this properly
			throw e;
		}
		catch (Exception ex) {
			if (logger.isErrorEnabled()) {
				logger.error( "Exception: " + ex.getMessage() );
			}
			fe = generateFSCException(ex,fscServerURI,get,response);
		}
		finally {
			if(response != null) {
				try {
					// The entity is consumed and the response closed in every case so the pooled
					// connection is returned; failures here are ignored so they cannot hide the
					// real error.
					EntityUtils.consume(response.getEntity());
				}
				catch (IOException e){
					
				}
				
				try{
					response.close();
				}
				catch (IOException e){
					
				}
			}
			
	        if(get != null) get.releaseConnection();  
		}
		
		// The error is thrown only after cleanup, so the connection is released first.
		if(fe != null) {
			throw fe;
		}
	}
	
	@Override
	public void send(String[] fscServerURIs, String urlEncodedTicket, String data, String[] strMessageText1, String[] strMessageText2) throws FSCException {
		// Wraps the single string in a one-element array.
		send(fscServerURIs, urlEncodedTicket, new String[]{data}, strMessageText1, strMessageText2);
	}
	
	@Override
	public void send(String[] fscServerURIs, String urlEncodedTicket, String[] data, String[] strMessageText1, String[] strMessageText2) throws FSCException {
		
		FSCException lastfe = null;
		FSCException criticalfe = null;
		FSCIterator fscIt = getFSCIterator(fscServerURIs);
		while (fscIt.hasNext()) {
			String fscServerURI = fscIt.next();
			try {
				try{
					singleServerSendData("SND", fscServerURI, urlEncodedTicket, data, strMessageText1, strMessageText2, null);
				}
				catch (WebSealProxyException wpe) {
				//try sso again
					singleServerSendData("SND", fscServerURI, urlEncodedTicket, data, strMessageText1, strMessageText2, null);
				}
				catch (AuthenticationException ae) {
				//get new token
					AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
					singleServerSendData("SND", fscServerURI, urlEncodedTicket, data, strMessageText1, strMessageText2, newToken);
				}
				
				fscIt.currentFSCIsActive();
				return;
			}
			catch (WebSealProxyException | AuthenticationException e) {
				// retry failed; try next server
			}
			catch (FSCException e) {
				lastfe = e;
				if(!shouldFailover(e)) {
					criticalfe = e;
					break;
				}
			}
			catch (FSCFailoverException e) {
				// try next server
			}
		}

		if (criticalfe != null) {
			throw criticalfe;
		}
		
		if (logger.isErrorEnabled()) {
			logger.error( "All servers failed with rollover errors." );
		}
		throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	}
	
	/**
	 * Uploads the stream as a multipart POST and returns the destination reported in the
	 * RESULT_UPLOAD_SUCCESS_DEST part, or null if the response has another first part or none.
	 */
	private String singleServerStreamUploader(String policy, String fscServerURI, SimpleClientTicket ticket, PushbackInputStream uploadStream, long streamLength, AuthenticationToken authToken) throws FSCException, FSCFailoverException, WebSealProxyException, AuthenticationException {

		FSCException fe = null;
		String result = null;
		
		String targetURL = null;
		if (!fscServerURI.endsWith("/")) {
			targetURL = fscServerURI + "/";
		}
		else {
			targetURL = fscServerURI;
		}		
		
		HttpPost filePost = null;
		CloseableHttpResponse response = null;

		final MultipartEntityBuilder meb = MultipartEntityBuilder.create();

		try {
			String urlEncodedTicket = ticket.getEncodedTicketStr();
			Map<String, String> metadata = new HashMap<String, String>();
			DigestFormat.Holder digestholder;
			if (uploadDigestType != null) {
				digestholder = new DigestFormat.Holder("xport.digest", DigestFormat.CERTAINTY.level1, MessageDigest
						.getInstance(uploadDigestType));
			} else {
				digestholder = null;
			}


			filePost = new HttpPost(targetURL);
			// disable Expect: 100-continue
			filePost.getParams().setBooleanParameter("http.protocol.expect-continue", false);
			
			filePost.addHeader(USER_AGENT);

			if (logger.isInfoEnabled()) {
				logger.info( "Uploading stream to " + targetURL );
			}

			if (policy!=null) {
				filePost.addHeader("X-Policy", policy);
			}

			filePost.addHeader("X-Ticket", urlEncodedTicket);

			//set tickets into header for sso
			if(com.teamcenter.fms.util.userauthentication.AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, filePost);
			}

			meb.addBinaryBody("FMS_FORMPART_TICKET", urlEncodedTicket.getBytes("UTF-8"));
			
			// tag file as encrypted; the bytes read for the check are pushed back onto the stream
			int bufLen = FileUtil.getEncryptedFileCheckBufferSize();
			// The check reads at most bufLen bytes ahead; whatever was read, full or short, is
			// pushed back so the uploaded body still starts at byte zero. The stream must have
			// been created with a pushback buffer of at least bufLen bytes or unread fails.
			if( (bufLen>0) && FileUtil.isEncryptedFileSize(streamLength) ) {
					byte[] buf = new byte[ bufLen ];
					int bytesRead = uploadStream.read(buf);
					// A short read can never mark the file encrypted, because only a full
					// bufLen-byte prefix is tested.
					if( (bytesRead == bufLen) && FileUtil.isEncryptedFileFromBytes(buf) ) {
						filePost.addHeader("X-Encrypted-File", "true" );
					}
					if( bytesRead > 0 ) {
						byte[] bufBack = new byte[bytesRead];
						for( int i=0; i<bytesRead; i++ ) {
							bufBack[i] = buf[i];
						}
						uploadStream.unread(bufBack);
					}
			}
			FMSStreamPart sfp = new FMSStreamPart(uploadStream, null, "streamfile", null, streamLength);
			FormBodyPartBuilder uploadFileDataFormPartBuilder = FormBodyPartBuilder.create();
			uploadFileDataFormPartBuilder.setName("FMS_FORMPART_FILEDATA");
			uploadFileDataFormPartBuilder.setBody(sfp);
			// With an upload digest, a metadata part carrying the GUID, size and digest is sent
			// after the file part, and the digest is computed as the file part is written.
			if (digestholder != null) {
				metadata.put("ticket.guid", ticket.getFileGUID().trim());
				metadata.put("xport.size", String.valueOf(streamLength));
				MetadataPart metadataPart = MetadataPart.getInstance(Metadata.getInstance(digestholder, metadata));
				sfp.setMetadataPart( metadataPart, new FileUploadMultipartStreamAdapter(uploadStream, "text/plain") );
				
				if (digestholder != null) {
					sfp.setOutputStreamDigest(digestholder);
				}

				uploadFileDataFormPartBuilder.setField("Content-Disposition", sfp.setContentDisposition("FMS_FORMPART_FILEDATA", metadataPart));
				metadataPart.contributeAdditionalFields(uploadFileDataFormPartBuilder, digestholder);

				meb.addPart(uploadFileDataFormPartBuilder.build());

				FormBodyPartBuilder uploadMetadataFormPartBuilder = FormBodyPartBuilder.create().setName("FMS_FORMPART_METADATA")
						.setField("Content-Disposition", metadataPart.getContentDisposition()).setBody(metadataPart);
				meb.addPart(uploadMetadataFormPartBuilder.build());
			} else {
				uploadFileDataFormPartBuilder.setField("Content-Disposition", sfp.setContentDisposition("FMS_FORMPART_FILEDATA", null));
				meb.addPart(uploadFileDataFormPartBuilder.build());
			}

			HttpEntity reqEntity = meb.build();
			filePost.setEntity(reqEntity);
			
			CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT, false);
				
			try {
				response = client.execute(filePost);
			}
			catch (IllegalArgumentException e) {
				throw new FSCFailoverException(e);
			}
			
			if(com.teamcenter.fms.util.userauthentication.AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(filePost, response);
			}
			CommonsHttpClientWebSealProxy.processWebSealResponse(filePost, response);
			
			RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

			int httpStatus = response.getStatusLine().getStatusCode();
			if (httpStatus == HttpStatus.SC_OK) {
				if (logger.isInfoEnabled()) {
					logger.info( "Upload HTTP status OK." );
				}
				// Get the destination URL from the response body.
				String contentType = response.getFirstHeader("Content-Type").getValue();
				InputStream content = response.getEntity().getContent();
				
				// read content
				FormDataInputStreamInterface fdi = FormDataInputStreamFactory.newInstance(content, contentType);
				if (fdi.getNextFormData()) {
					String name = fdi.getContentName();
					if ("RESULT_UPLOAD_SUCCESS_DEST".equals(name)) {
						result = fdi.readLine();
					}
					else {
						if (logger.isErrorEnabled()) {
							logger.error( "Unexpected form part: " + name );
						}
					}
				}
			}
			else {
				fe = generateFSCException(null,fscServerURI,filePost,response);
				// An error index of -1 is set to 0 so the failure is marked against the first, and
				// only, file of the upload.
				if (fe.getErrorIndex() == -1) {
					fe.setErrorIndex(0);
				}
			}
		}
		catch (WebSealProxyException | AuthenticationException e) {
			//to force failover code to handle this properly
			throw e;
		}
		catch (IOException e) {
			// An IOException that wraps an FSCException, raised while the body parts were being
			// written, is rethrown as that FSCException after cleanup instead of being regenerated
			// from the response.
			if( (e.getCause()!=null) && (e.getCause() instanceof FSCException) ) {
				fe = (FSCException)e.getCause();
			} else {
				fe = generateFSCException(e,fscServerURI,filePost,response);
				if (fe.getErrorIndex() == -1) {
					fe.setErrorIndex(0);
				}
				throw fe;
			}
		}
		catch(FSCFailoverException e) {
			throw e;
		}
		catch (Exception ex) {
			fe = generateFSCException(ex,fscServerURI,filePost,response);
			if (fe.getErrorIndex() == -1) {
				fe.setErrorIndex(0);
			}
			throw fe;
		}
		finally {
			if(response != null) {
				try { 
					EntityUtils.consume(response.getEntity());
				}
				catch (IOException e) {}
				
				try{
					response.close(); 
				}
				catch (IOException e) {}
			}
			if(filePost != null) filePost.releaseConnection();
		}
		
		if(fe != null) {
			throw fe;
		}
		
		return result;
	}

	/**
	 * Streams the file to downloadStream and closes it on both 200 and 204; with gzip the data is
	 * decoded before it is written.
	 */
	private void singleServerStreamDownloader(String policy, String fscServerURI, String urlEncodedTicket, OutputStream downloadStream,
			boolean useCompression, AuthenticationToken authToken) throws FSCException, FSCFailoverException, WebSealProxyException, AuthenticationException {
		int httpStatus = -1;

		FSCException fe = null;
		this.buffSize = FSCConstants.getBuffSize();

		
		String targetURL;
		if (!fscServerURI.endsWith("/")) {
			targetURL = fscServerURI + "/";
		}
		else {
			targetURL = fscServerURI;
		}		
		
		HttpGet get = null;
		CloseableHttpResponse response = null;

		try {
	    	get = new  HttpGet(targetURL);
	    	get.addHeader(USER_AGENT);

			CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
			
			get.addHeader("X-Ticket", urlEncodedTicket);
			if (this.downloadDigestType != null) {
				if (logger.isInfoEnabled()) {
					logger.info( "Requesting " + this.downloadDigestType + " digest on streaming file download." );
				}
				get.addHeader("X-Digest", this.downloadDigestType);
			}
			
			if (policy!=null) {
				get.addHeader("X-Policy", policy);
			}

			if (useCompression) {
				get.addHeader("Accept-Encoding", "gzip");
			}

			//set tickets into header for sso
			if(AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, get);
			}

			try {
				response = client.execute(get);
			}
			catch (IllegalArgumentException e) {
				throw new FSCFailoverException(e);
			}
			
			if(com.teamcenter.fms.util.userauthentication.AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(get, response);
			}
			CommonsHttpClientWebSealProxy.processWebSealResponse(get, response);
			
			RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

			httpStatus = response.getStatusLine().getStatusCode();
			if (httpStatus == HttpStatus.SC_OK) {
				byte[] buff = new byte[this.buffSize];
				int bytesRead = 0;
				if (logger.isInfoEnabled()) {
					logger.info( "Download HTTP status OK." );
				}

				InputStream is = response.getEntity().getContent();
				
				Header encodingHeader = response.getFirstHeader("Content-Encoding");
				if (encodingHeader != null) {
					// Decoding is chosen by the response header, not by whether gzip was asked
					// for.
					if (encodingHeader.getValue().indexOf("gzip") != -1) {
						is = new GZIPInputStream(is, FSCConstants.getBuffSize());
					}
				}
	
				DigestInputStream xportDigestStream = null;
				DigestFormat xportDigestInfo = null;
				long xportSize = -1;
				Header metadataHeader = response.getFirstHeader("X-Metadata");
				if (metadataHeader != null) {
					if (logger.isInfoEnabled()) {
						logger.info( "Metadata included in HTTP response header: " + metadataHeader.getValue() );
					}
					
					Map<String, String> meta = MetadataUtil.parseHeader(metadataHeader.getValue());
					String xportDigestFormat = meta.get("xport.digest");
					if (xportDigestFormat != null) {
						xportDigestInfo = DigestFormat.parseOne(xportDigestFormat);
						// The digest wrapper is placed after gzip decoding, so the digest covers
						// the decoded bytes that are written to downloadStream.
						xportDigestStream = new DigestInputStream(is, MessageDigest.getInstance(xportDigestInfo.getAlgorithm()));
						is = xportDigestStream;
					}
					String xportSizeStr = meta.get("xport.size");
					if (xportSizeStr != null) {
						try {
							// A malformed xport.size is ignored and leaves xportSize at -1.
							xportSize = Long.parseLong(xportSizeStr.trim());
						}
						catch (NumberFormatException e) {
						}
					}
				}

				long progressCurrentBytes = 0;
				
				long progressTotalBytes;
				String contentLengthStr;
				// X-FSC-Identity-Length is preferred because it counts decoded bytes;
				// Content-Length counts the compressed bytes when gzip is used and would make the
				// size check fail.
				Header contentLengthHdr = response.getFirstHeader("X-FSC-Identity-Length");
				if (contentLengthHdr == null) {
					Header contentLengthHdr2 =  response.getFirstHeader("Content-Length");
					if (contentLengthHdr2 == null) {
						contentLengthStr = null;
					}
					else {
						contentLengthStr = contentLengthHdr2.getValue();
					}
				}
				else {
					contentLengthStr =  contentLengthHdr.getValue();
				}
				if (contentLengthStr == null) {
					// Without either length header the download is refused, since the completeness
					// check needs a total; this becomes an FSCException through the generic
					// handler.
					throw new Exception("Missing Content-Length");
				}
				else {
					// A non-numeric length throws NumberFormatException, which the generic handler
					// also turns into an FSCException.
					progressTotalBytes = Long.parseLong(contentLengthStr);
				}
				
				while ( true ) {
					bytesRead = is.read(buff, 0, buff.length);
					if (bytesRead > 0) {
						downloadStream.write(buff, 0, bytesRead);
						progressCurrentBytes += bytesRead;
					}
					if ( bytesRead == -1 ) {
						break;
					}
				}
				downloadStream.close();
				
				// A body shorter or longer than the announced length is reported only after the
				// output stream is closed, so the caller may already hold a partial file; the
				// check uses X-FSC-Identity-Length before Content-Length because with gzip the
				// wire length differs from the decoded length.
				if( fe==null && progressCurrentBytes != progressTotalBytes) {
					fe = new FSCException(localizer, fscServerURI, FSCConstants.ERROR_GENERAL_EXCEPTION_1.httpCode,FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg(
							"Unexpected end of file."));
					fe.setErrorCode(FSCConstants.ERROR_GENERAL_EXCEPTION_1.errorCode);
					fe.setErrorIndex(0);
				}
				
				if( fe == null ) {
					// Size and digest are only compared when the length check passed, so one
					// failure is reported rather than two.
					MetadataUtil.compareExpectedSize(null, xportSize, progressCurrentBytes);
					if (xportDigestStream != null) {
						MetadataUtil.compareDigest(fmslogger, xportDigestStream.getMessageDigest(), xportDigestInfo);
						if (logger.isInfoEnabled()) {
							logger.info( "Digest verified on download!" );
						}
					}
				}
				
			}
			else if (httpStatus == HttpStatus.SC_NO_CONTENT) {
				downloadStream.close();
			}
			else {
				fe = generateFSCException(null,fscServerURI,get,response);
			}
		}
		catch (WebSealProxyException | AuthenticationException e) {
			throw e;
		}
		catch (FSCFailoverException e) {
			throw e;
		}
		catch( FMSInternalException e ) {
			// Internal errors from the size or digest checks keep their own HTTP and error codes.
			fe = new FSCException( localizer, 
					               e, 
					               fscServerURI, 
					               e.getErrorInfo().httpCode,
					               e.getLocalizableMsg() 
					               );
			fe.setErrorCode(e.getErrorInfo().errorCode);
			fe.setErrorIndex(0);
		}
		catch (Exception ex) {
			if (logger.isErrorEnabled()) {
				logger.error( "Exception: " + ex.getMessage() );
			}
			fe = generateFSCException(ex,fscServerURI,get,response);
		}
		finally {
			if(response != null) {
				try { 
					EntityUtils.consume(response.getEntity());
				}
				catch (IOException e) {  
				}
				
				try{
					response.close(); 
				}
				catch (IOException e){
				}
			}
			
			if(get != null) get.releaseConnection();  
		}
		
		if(fe != null) {
			throw fe;
		}
	}
	

}
