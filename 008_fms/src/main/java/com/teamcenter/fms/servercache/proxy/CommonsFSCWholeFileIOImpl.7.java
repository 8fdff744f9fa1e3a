package com.teamcenter.fms.servercache.proxy;
import com.teamcenter.fms.netprobe.NetProbeUtil;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCFailoverException;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.ticket.URLUTF8Encoder;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.authentication.CommonsHttpClientWebSealProxy;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import com.teamcenter.fms.util.userauthentication.AuthenticationException;
import com.teamcenter.fms.util.userauthentication.AuthenticationToken;
import com.teamcenter.fms.util.userauthentication.AuthenticationUtil;
import com.teamcenter.fms.util.userauthentication.RedirectionAuthenticationUtil;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

/**
 * Proxy-side client that talks to FSC servers over HTTP for file size queries, network probes,
 * admin data upload and download, and metafile verification. Multi-server calls walk the URI list
 * with an FSCIterator and fail over to the next server unless shouldFailover rejects the error.
 */
public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO,
		InterfaceFSCStreamIO, InterfaceFSCSegmentDownload {

	private int buffSize = FSCConstants.getBuffSize();

	private static ProxyLogWrapper logger = null;

	private static final Header USER_AGENT;

	public static final int DEFAULT_CONNECT_TIMEOUT;


	private void singleServerFileSize(String policy, String fscServerURI,
			String urlEncodedTicket, long[] strFileSize,
			AuthenticationToken authToken) throws FSCException,
			FSCFailoverException, FileNotFoundException,
			WebSealProxyException, AuthenticationException {

		int httpStatus = -1;
		FSCException fe = null;
		String targetURL;
		if (!fscServerURI.endsWith("/")) {
			targetURL = fscServerURI + "/";
		} else
			targetURL = fscServerURI;
		HttpHead head = null;
		CloseableHttpResponse response = null;
		try {

			head = new HttpHead(targetURL);

			head.addHeader(USER_AGENT);

			CloseableHttpClient client = DefaultHttpClientFactory
					.getHttpClient(DEFAULT_CONNECT_TIMEOUT);

			head.addHeader("X-Ticket", urlEncodedTicket);
			if (policy != null)
				head.addHeader("X-Policy", policy);

			if (AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance()
						.setTicketAuthenticationHeaders(authToken, head);
			}

			try {
				response = client.execute(head);
			} catch (IllegalArgumentException e) {
				// URI is invalid, the SC has an invalid address
				throw new FSCFailoverException(e);
			}

			if (AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance()
						.setResponseCookiesToCache(head, response);
			}

			CommonsHttpClientWebSealProxy.processWebSealResponse(head, response);

			RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

			httpStatus = response.getStatusLine().getStatusCode();

			// A 200 reply carries the size in Content-Length, while 204 means an empty file and
			// sets size 0; any other status becomes an FSCException.
			if (httpStatus == HttpStatus.SC_OK) {
				if (logger.isInfoEnabled()) {
					logger.info("FileSize HTTP status OK.");
				}
				// A reply without a Content-Length header makes getFirstHeader return null, so the
				// NullPointerException lands in the generic catch below and is wrapped as an
				// FSCException.
				String contentLengthStr = response.getFirstHeader(
						"Content-Length").getValue();
				if (contentLengthStr == null)
					throw new Exception("Missing Content-Length");
				strFileSize[0] = Long.parseLong(contentLengthStr);
			} else if (httpStatus == HttpStatus.SC_NO_CONTENT) {
				strFileSize[0] = 0;
			} else {
				fe = generateFSCException(null, fscServerURI, head, response);
			}
		} catch (WebSealProxyException | AuthenticationException e1) {
			throw e1;
		} catch (FileNotFoundException fe1) {
			throw fe1;
		} catch (FSCFailoverException e) {
			throw e;
		} catch (Exception ex) {
			if (logger.isErrorEnabled()) {
				logger.error("Exception: " + ex.getMessage());
			}
			fe = generateFSCException(ex, fscServerURI, head, response);
		} finally {

			// consume the whole response so the connection can go back to
			// the pool for reuse
			if (response != null) {
				try {
					EntityUtils.consume(response.getEntity());
				} catch (IOException ignore) {
					// ignore exception
				}

				try {
					response.close();
				} catch (IOException ignore) {
					// ignore exception
				}
			}

			if (head != null) {
				head.releaseConnection();
			}
		}
		// The status error is thrown only after the finally block has released the connection, so
		// a non-OK reply never leaks it.
		if (fe != null) {
			throw fe;
		}
	}

	public NetProbeUtil.NetProbeResponseData performNetProbe(String fscURL,
			String urlEncodedTicket, int lenReq, int lenResp,
			AuthenticationToken authToken)
			throws FSCException, FSCFailoverException, WebSealProxyException, AuthenticationException {

		// Probe lengths must be positive, and only admin tickets may run a probe; both checks
		// happen before any network traffic.
		if (urlEncodedTicket == null || lenReq <= 0 || lenResp <= 0) {
			throw new IllegalArgumentException(
					"a required argument was null or array arguments were not symmetric");
		}
		SimpleClientTicket ticket = SimpleClientTicket
				.getInstance(urlEncodedTicket, true); 
		if (ticket == null || !ticket.isAdmin()) {
			throw new IllegalArgumentException("Admin ticket is not supplied"); //$NON-NLS-1$;
		}
		String targetURL = fscURL + "/"; //$NON-NLS-1$
		HttpPut put = null;
		CloseableHttpResponse response = null;
		try {

			put = new HttpPut(targetURL);
			// Expect: 100-continue is turned off so the body goes out right away rather than
			// waiting for an interim reply from the server.
			put.getParams().setBooleanParameter(
					CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

			put.addHeader(USER_AGENT);

			put.addHeader("X-Ticket", urlEncodedTicket);
			
			if (AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance()
						.setTicketAuthenticationHeaders(authToken, put);
			}
			
			NetProbeUtil.NetProbeRequestEntity netprobeentity = NetProbeUtil
					.generateNetProbeRequest(lenReq, lenResp);
			put.setEntity(netprobeentity);

			CloseableHttpClient client = DefaultHttpClientFactory
					.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);

			try {
				response = client.execute(put);
			}
			catch (IllegalArgumentException e) {
				// URI is invalid, the SC has an invalid address
				throw new FSCFailoverException(e);
			}
			
			if (AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance()
						.setResponseCookiesToCache(put, response);
			}

			CommonsHttpClientWebSealProxy.processWebSealResponse(put, response);
			
			RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);
			
			int httpStatus = response.getStatusLine().getStatusCode();

			if (httpStatus != HttpStatus.SC_OK) {
				FSCException fe = generateFSCException(null, fscURL, put,
						response);
				// Error index 0 marks the failure as belonging to the single probe request.
				fe.setErrorIndex(0);
				throw fe;
			}

			// The response is checked against the entity that was sent, so the request entity has
			// to stay reachable until this call.
			NetProbeUtil.NetProbeResponseData result = NetProbeUtil.handleNetProbeResponse(
					netprobeentity, response.getEntity().getContent());

			return result;
		} catch (WebSealProxyException | AuthenticationException wpe) {
			throw wpe;
		} catch (FSCFailoverException e) {
			throw e;
		} catch (FSCException e) {
			throw e;
		} catch (Exception ex) {
			FSCException fe = generateFSCException(ex, fscURL, put, response);
			fe.setErrorIndex(0);
			throw fe;
		} finally {

			if (response != null) {
				try {
					EntityUtils.consume(response.getEntity());
				} catch (IOException ignore) {
					// ignore exception
				}

				try {
					response.close();
				} catch (IOException ignore) {
					// ignore exception
				}
			}

			if (put != null) {
				put.releaseConnection();
			}
		}

	}

	private void singleServerAdminDataUpload(String policy, String fscServerURI,
			String urlEncodedTicket, String fullPathToInputFile,
			String[] strMessageText, AuthenticationToken authToken) throws FSCException,
			FSCFailoverException,  WebSealProxyException, AuthenticationException {

		FSCException fe = null;
		String targetURL = fscServerURI + "/"; //$NON-NLS-1$
		HttpPut put = null;
		CloseableHttpResponse response = null;
		// The buffer size is read again on each upload, so a change to the configured size takes
		// effect without rebuilding this object.
		buffSize = FSCConstants.getBuffSize();
		try {

			put = new HttpPut(targetURL);
			put.getParams().setBooleanParameter(
					CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

			put.addHeader(USER_AGENT);

			if (policy != null)
				put.addHeader("X-Policy", policy); //$NON-NLS-1$

			put.addHeader("X-Ticket", urlEncodedTicket);

			HttpEntity entity = new FileEntity(new java.io.File(
					fullPathToInputFile), ContentType.APPLICATION_OCTET_STREAM);

			put.setEntity(entity);

			CloseableHttpClient client = DefaultHttpClientFactory
					.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);

			if (AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance()
						.setTicketAuthenticationHeaders(authToken, put);
			}
			
			try {
				response = client.execute(put);
			} catch (IllegalArgumentException e) {
				// URI is invalid, the SC has an invalid address
				throw new FSCFailoverException(e);
			}
			
			if (AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance()
						.setResponseCookiesToCache(put, response);
			}

			CommonsHttpClientWebSealProxy.processWebSealResponse(put, response);
			
			RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

			int httpStatus = response.getStatusLine().getStatusCode();

			if (httpStatus == HttpStatus.SC_OK) {

				String contentLengthStr = response.getFirstHeader(
						"Content-Length").getValue(); //$NON-NLS-1$

				long contentLengthBytes = Long.parseLong(contentLengthStr);
				// Replies are capped at 65536 bytes. The declared length is checked first, then
				// the running count while reading, so a server that sends more than it declared is
				// still stopped at 65537 bytes.
				if (contentLengthBytes > 65536L) {
					throw new Exception(
							"ERROR_STRING_DATALEN_LIMIT_EXCEEDED");
				}

				byte[] buff = new byte[buffSize];
				int bytesRead = 0;

				if (logger.isInfoEnabled()) {
					logger.info("Send AdminDataUpload HTTP status OK."); //$NON-NLS-1$;
				}

				InputStream is = response.getEntity().getContent();

				ByteArrayOutputStream baos = new ByteArrayOutputStream(buffSize);

				long totalBytesRead = 0;

				while ((bytesRead = is.read(buff, 0, buff.length)) != -1) {
					totalBytesRead += bytesRead;

					if (totalBytesRead > 65536L) {
						throw new Exception(
								"ERROR_STRING_DATALEN_LIMIT_EXCEEDED");
					}
					baos.write(buff, 0, bytesRead);
				}

				// The reply body is returned through the single-element out array as UTF-8 text; a
				// 204 reply returns the empty string instead.
				strMessageText[0] = baos.toString("UTF-8"); //$NON-NLS-1$

			} else if (httpStatus == HttpStatus.SC_NO_CONTENT) {
				if (logger.isInfoEnabled()) {
					logger.info("Send HTTP status NO_CONTENT.");
				}
				strMessageText[0] = "";
			} else {
				fe = generateFSCException(null, fscServerURI, put, response);
			}

		} catch (WebSealProxyException | AuthenticationException e1) {
			throw e1;
		} catch (FSCFailoverException e) {
			throw e;
		} catch (Exception ex) {
			fe = generateFSCException(ex, fscServerURI, put, response);
			// Only an unset index (-1) is replaced with 0, so an index already set by
			// generateFSCException is kept.
			if (fe.getErrorIndex() == -1) {
				fe.setErrorIndex(0);
			}
			throw fe;
		} finally {

			if (response != null) {
				try {
					EntityUtils.consume(response.getEntity());
				} catch (IOException ignore) {
					// ignore exception
				}

				try {
					response.close();
				} catch (IOException ignore) {
					// ignore exception
				}
			}

			if (put != null) {
				put.releaseConnection();
			}
		}

		if (fe != null) {
			throw fe;
		}
	}

	public void adminDataUpload(String[] fscServerURIs,
			String urlEncodedTicket, String fullPathToInputFile,
			String[] strMessageText) throws FSCException,
			FileNotFoundException {

		if (urlEncodedTicket == null || fullPathToInputFile == null) {
			throw new IllegalArgumentException(
					"a required argument was null or array arguments were not symmetric");
		}
		SimpleClientTicket ticket = SimpleClientTicket
				.getInstance(urlEncodedTicket, true);
		if (ticket == null || !ticket.isAdmin()) {
			throw new IllegalArgumentException("Admin ticket is not supplied"); // $NON-NLS-1$
		}

		FSCException fe = null;
		FSCException criticalfe = null;

		FSCIterator fscIt = getFSCIterator(fscServerURIs);

		while (fscIt.hasNext()) {
			String fscServerURI = fscIt.next();

			try {
				// Policy "SND" is sent as the X-Policy header for admin uploads.
				String policy = "SND";
				try {
					singleServerAdminDataUpload(policy, fscServerURI,
							urlEncodedTicket, fullPathToInputFile,
							strMessageText, null);
		        }
		        catch (WebSealProxyException wpe) {
		    		// retry once on the same server
					singleServerAdminDataUpload(policy, fscServerURI,
							urlEncodedTicket, fullPathToInputFile,
							strMessageText, null);
		        }
		        catch (AuthenticationException ae) {
		        	// retry with a freshly authenticated token
		        	AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
					singleServerAdminDataUpload(policy, fscServerURI,
							urlEncodedTicket, fullPathToInputFile,
							strMessageText, newToken);
		        }

				// The server that succeeded is recorded as active before returning, so later calls
				// can prefer it.
				fscIt.currentFSCIsActive();

				return;
			} 
			catch (WebSealProxyException e) { // try next fsc
			}
			catch (AuthenticationException e) { // try next fsc
			}
			catch (FSCException e) {
				// The last failover-eligible error is kept so the final all-servers-failed
				// exception can include it as the cause.
				fe = e; // save last fe
				// An error that should not fail over stops the loop at once and is rethrown as is,
				// without trying the remaining servers.
				if (!shouldFailover(fe)) {
					criticalfe = fe;
					break;
				}
			} catch (FSCFailoverException e) {
				// try next fsc
			}
		} // while fsc

		if (criticalfe != null) {
			throw criticalfe;
		}

		if (logger.isErrorEnabled()) {
			logger.error("All servers failed with rollover errors."); // $NON-NLS-1$
		}

		// Reached when every server failed with a failover-eligible error, or when the list was
		// empty, in which case fe may be null.
		throw generateAllServersFailedFSCException(fscIt.getFSCs(), fe);
	}

	public void adminDataDownload(String[] fscServerURIs,
			String urlEncodedTicket, String fullPathToOutputFile)
			throws FSCException, FileNotFoundException {
		// Compression is on by default for admin downloads.
		adminDataDownload(fscServerURIs, urlEncodedTicket, fullPathToOutputFile, true);
	}

	public void adminDataDownload(String[] fscServerURIs,
			String urlEncodedTicket, String fullPathToOutputFile, boolean useCompression)
			throws FSCException, FileNotFoundException {

		if (urlEncodedTicket == null || fullPathToOutputFile == null) {
			throw new IllegalArgumentException(
					"a required argument was null or array arguments were not symmetric");
		}
		SimpleClientTicket ticket = SimpleClientTicket
				.getInstance(urlEncodedTicket, true); 
		if (ticket == null || !ticket.isAdmin()) {
			throw new IllegalArgumentException("Admin ticket is not supplied"); // $NON-NLS-1$
		}

		FSCException fe = null;
		FSCException criticalfe = null;

		FSCIterator fscIt = getFSCIterator(fscServerURIs);

		while (fscIt.hasNext()) {
			String fscServerURI = fscIt.next();

			try {

				// Policy "IMD" with the octet-stream type, offset 0 and the single-part arguments
				// downloads the whole admin file to the output path.
				String policy = "IMD";
			        
				InterfaceFSCWholeFileIOProgress progressIndicator = null;
				Object clientObject = null;
				
				
				try {
					singleServerDownloader(policy, fscServerURI, true,
							progressIndicator, clientObject, urlEncodedTicket,
							fullPathToOutputFile,

							"application/octet-stream", // $NON-NLS-1$
							0, 1, useCompression, 1, null);
		        }
		        catch (WebSealProxyException ae) {
		    		// retry once on the same server
					singleServerDownloader(policy, fscServerURI, true,
							progressIndicator, clientObject, urlEncodedTicket,
							fullPathToOutputFile,
							"application/octet-stream", // $NON-NLS-1$
							0, 1, useCompression, 1, null);
		        }
		        catch (AuthenticationException ae) {
					// retry with a freshly authenticated token
		        	AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
		        	singleServerDownloader(policy, fscServerURI, true,
							progressIndicator, clientObject, urlEncodedTicket,
							fullPathToOutputFile,
							"application/octet-stream", // $NON-NLS-1$
							0, 1, useCompression, 1, newToken);
		        }
				fscIt.currentFSCIsActive();

				return;
			} 
			catch (WebSealProxyException e) { // try next fsc
			}
			catch (AuthenticationException e) { // try next fsc
			}
			catch (FSCException e) {
				fe = e; // save last fe
				if (!shouldFailover(fe)) {
					criticalfe = fe;
					break;
				}
			} catch (FSCFailoverException e) {
				// try next fsc
			}
		} // while fsc

		if (criticalfe != null) {
			throw criticalfe;
		}

		if (logger.isErrorEnabled()) {
			logger.error("All servers failed with rollover errors."); // $NON-NLS-1$
		}

		throw generateAllServersFailedFSCException(fscIt.getFSCs(), fe);
	}

	@SuppressWarnings("resource")
	public void verifyMetaFileExists(String policy, String[] fscServerURIs,
			String adminTicket, String[] urlEncodedTickets, boolean[] metaFileExists,
			boolean[] volumeFileExists, String[] status, String[] originalFileNames,
			long[] fileSizes, FMSException[] errors) throws FSCException,
			IOException {
		if (urlEncodedTickets == null || metaFileExists == null || volumeFileExists == null 
				|| status == null || originalFileNames == null || fileSizes == null || errors == null)
		{
			throw new IllegalArgumentException(
					"a required argument was null or array arguments were not symmetric");
		}
		
		int ticketsLength = urlEncodedTickets.length;
		
		// Every output array must match the ticket count, and at least one ticket is required,
		// because reply line i fills slot i of each array.
		if (ticketsLength < 1 || metaFileExists.length != ticketsLength
				|| volumeFileExists.length != ticketsLength
				|| status.length != ticketsLength
				|| originalFileNames.length != ticketsLength
				|| fileSizes.length != ticketsLength
				|| errors.length != ticketsLength)
		{
			throw new IllegalArgumentException(
					"a required argument was null or array arguments were not symmetric");
		}
		
		BufferedWriter bufferedWriter = null;
		BufferedReader bufferedReader = null;
		File vfyMetaOutput = null;
		File vfyMetaInput = null;
		String fullPathToInputFile = null, fullPathToOutputFile = null;
		try
		{
			// Tickets are passed to the server through a temp file with one ticket per line in
			// UTF-8. The server's reply is written to a second temp file, and both files are
			// deleted in the finally block below.
			vfyMetaInput = File.createTempFile("__vfyMetaInput__", "_.txt",
					(new File(System.getProperty("java.io.tmpdir"))));
			
			fullPathToInputFile = vfyMetaInput.getAbsolutePath();
			
			vfyMetaOutput = File.createTempFile("__vfyMetaOutput__", "_.txt",
					(new File(System.getProperty("java.io.tmpdir"))));
			
			fullPathToOutputFile = vfyMetaOutput.getAbsolutePath();
			
			bufferedWriter = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream(
							vfyMetaInput), "UTF-8"));
			for(int i = 0; i < ticketsLength; i++)
			{
				bufferedWriter.write(urlEncodedTickets[i]);
				bufferedWriter.newLine();
			}
		}
		finally
		{
			// The writer is closed before processAdminData runs, so the input file is fully
			// flushed before it is uploaded.
			closeBuffers(bufferedWriter);
		}
		try
		{
			processAdminData(fscServerURIs, adminTicket, fullPathToInputFile, fullPathToOutputFile);
			bufferedReader = new BufferedReader(
					new InputStreamReader(new FileInputStream(vfyMetaOutput), 
							"UTF-8"));
			String sCurrentLine = null;
			int lineNo = 0, index = 0;
			// Reply lines beyond the ticket count are ignored. If the reply has fewer lines, the
			// remaining slots keep whatever values the caller supplied.
			while (lineNo < ticketsLength && (sCurrentLine = bufferedReader.readLine()) != null) {
				String[] info = null;
				
				info = sCurrentLine.split("\\|");

				// Each line must have at least six "|"-separated fields. Order does not matter
				// because fields are matched by their key prefix, and a line with too few fields
				// aborts the whole call.
				if (info == null || (info != null && info.length < 6)) {
					if (logger.isInfoEnabled()) {
			        	String logMsg = "Input data format was invalid in verifyMetaFileExists method"; // $NON-NLS-1$
			            logger.info(logMsg); // $NON-NLS-1$;
			        }
			        throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
				}
				for(index = 0; index < info.length; index++)
				{
					if(info[index].startsWith("metaFileExists="))
					{
						metaFileExists[lineNo] = Boolean.parseBoolean(info[index].substring("metaFileExists=".length()));
					}
					else if(info[index].startsWith("volumeFileExists="))
					{
						volumeFileExists[lineNo] = Boolean.parseBoolean(info[index].substring("volumeFileExists=".length()));
					}
					else if(info[index].startsWith("status="))
					{
						String metaFileStatus = info[index].substring("status=".length());
						// The literal "None" stands for no value and becomes "" here, or null for
						// errors.
						if(metaFileStatus.equals("None"))
							status[lineNo] = "";
						else
							status[lineNo] = metaFileStatus;
					}
					else if(info[index].startsWith("originalFileName="))
					{
						// The file name and error message are URL-encoded by the server so that a
						// "|" inside them cannot split the line; they are decoded only after the
						// split.
						String ofn = URLUTF8Encoder.decode(info[index].substring("originalFileName=".length()));
						if(ofn.equals("None"))
							originalFileNames[lineNo] = "";
						else
							originalFileNames[lineNo] = ofn;
					}
					else if(info[index].startsWith("fileSize="))
					{
						// A fileSize value that is not a number throws NumberFormatException,
						// which is not caught here.
						fileSizes[lineNo] = Long.parseLong(info[index].substring("fileSize=".length()));
					}
					else if(info[index].startsWith("errorMessage="))
					{
						String errorMsg = URLUTF8Encoder.decode(info[index].substring("errorMessage=".length()));
						if(errorMsg.equals("None"))
							errors[lineNo] = null;
						else
							errors[lineNo] = new FMSException(errorMsg);
					}
					else if (info[index].length() > 0 && logger.isWarnEnabled()) {
						logger.warn("Unexpected field in verifyMetaFileExists response ignored: '" + info[index] + "'");
					}
				}
				lineNo++;
			}
		}
		finally
		{
			if(bufferedReader != null)
			{
				try {
					bufferedReader.close();
				} catch (IOException ex) {
					if (logger.isInfoEnabled()) {
						logger.info("Encountered IOException in method closeBuffers"); // $NON-NLS-1$;
					}
				}
			}
			// Failing to delete a temp file is only logged; it never replaces the exception
			// already in flight.
			if(vfyMetaInput != null && !vfyMetaInput.delete())
			{
				if (logger.isInfoEnabled()) {
					logger.info("Could not delete VerifyMetadataExists input file");
				}
			}
			if(vfyMetaOutput != null && !vfyMetaOutput.delete())
			{
				if (logger.isInfoEnabled()) {
					logger.info("Could not delete VerifyMetadataExists output file");
				}
			}
		}
	}

}
