package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCFailoverException;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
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

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.methods.PutMethod;

/**
 * An implementation for file server cache transactions using whole file upload
 * and download.
 */
public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO, InterfaceFSCStreamIO {

	private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());

	public static final int DEFAULT_CONNECT_TIMEOUT;
	private InterfaceHashDetector hashHandler;

	private static ProxyLogWrapper logger = null; 

	private static final Header USER_AGENT;

	/**
	 * A query-only file upload request that queries the FSC to see if a
	 * file has already been uploaded successfully and rollsover on
	 * failures.
	 */
	public void queryAsyncUpload(String policy, String[] fscServerURIs,
			String urlEncodedTicket, Set<SimpleRange> completeRanges)
					throws FSCException {

		// Tickets shorter than 100 characters are rejected before any network call.
		if (completeRanges == null || urlEncodedTicket == null
				|| urlEncodedTicket.length() < 100) {
			throw new IllegalArgumentException(
					"a required argument was null or array arguments were not symmetric");
		}
		if (fscServerURIs == null || fscServerURIs.length == 0) {
			throw new IllegalArgumentException(
					"a required argument was null or array arguments were not symmetric");
		}
		// A null policy is allowed and simply omits the X-Policy header.
		if (policy != null && policy.length() != 3) {
			throw new IllegalArgumentException(
					"the policy argument was specified, but was not 3 characters long");
		}

		FSCException lastfe = null; // Keep a reference to the lastfe
		// A critical exception, that is not caused by failover, to be thrown at the end.
		FSCException criticalfe = null;

		FSCIterator fscIt = getFSCIterator(fscServerURIs);
		// Cleared once up front; a failed attempt can leave ranges it parsed before failing, and
		// later servers add to the same set.
		completeRanges.clear();

		while (fscIt.hasNext()) {
			String fscServerURI = fscIt.next();
			try {
				// A WebSealProxyException on the first attempt gets exactly one retry against the
				// same server; if the retry throws it too, the outer handler moves on to the next
				// server.
				try {
					queryAsync(policy, fscServerURI, urlEncodedTicket,
							completeRanges);
				}
				catch (WebSealProxyException wpe) {
					queryAsync(policy, fscServerURI, urlEncodedTicket,
							completeRanges);
				}
				// Only a query that completed without throwing marks this server active and ends
				// the loop; completeRanges then holds only that server's ranges.
				fscIt.currentFSCIsActive();
				return;
			}
			catch (WebSealProxyException wpe) {
				// The retry failed as well; move on to the next FSC.
			}
			catch (FSCException fe) {
				// Keep the latest error so that, if every server fails over, it becomes the cause
				// of the all-servers-failed exception.
				lastfe = fe;
				if (shouldFailover(fe)) {
					// If the failover exception is of a type where the
					// failover should be continued, keep looping through
					// the FSCs to see if another is functioning properly.
					continue;
				}
				else {
					// A non-failover error stops the loop at once and is thrown in place of the
					// generic all-servers-failed exception.
					criticalfe = fe;
					break;
				}
			}
			catch (FSCFailoverException rfe) {
			}
		}

		// A critical exception is thrown instead of the lastfe.
		if (criticalfe != null) {
			throw criticalfe;
		}

		if (logger.isErrorEnabled()) {
			logger.error("All servers failed with rollover errors.");
		}
		// Reached when every server failed over or hit repeated WebSeal errors; lastfe is null if
		// no FSCException was ever caught.
		throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	}

	private void queryAsync(String policy, String fscServerURI,
			String urlEncodedTicket, Set<SimpleRange> completeRanges)
					throws FSCException, FSCFailoverException, WebSealProxyException {
		FSCException fe = null;
		String targetURL = fscServerURI + "/";
		PutMethod queryPut = null;
		try {
			queryPut = new PutMethod(targetURL);
			queryPut.addRequestHeader(USER_AGENT);
			queryPut.addRequestHeader("X-Ticket",
					urlEncodedTicket);
			queryPut.addRequestHeader("X-UploadQuery", "true"); // Indicates that
			// only a query is to be sent.
			if (policy != null) {
				queryPut.addRequestHeader("X-Policy", policy);
			}
			SimpleClientTicket ticket = SimpleClientTicket.getInstance(
					urlEncodedTicket, true);
			if (ticket == null) {
				fe = new FSCException(
						localizer,
						fscServerURI,
						-2,
						FSCConstants.ERROR_UNKNOWN_TICKET_TYPE
						.getLocalizableMsg(SimpleClientTicket
								.getVersion(urlEncodedTicket)));
				fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
				throw fe;
			}

			// An upload query is accepted only for tickets granting access method 'W'; otherwise
			// the failure is raised without contacting the server.
			if (ticket.getAccessMethod() != 'W') {
				// For queries, there must be write access specified
				fe = new FSCException(localizer, fscServerURI, -2,
						FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
				fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
				throw fe;
			}

			HttpClient client = DefaultHttpClientFactory
					.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
			int httpStatus;
			try {
				httpStatus = client.executeMethod(queryPut);
			}
			catch (UnknownHostException uhe) {
				// Unknown hosts, refused connections and invalid arguments throw
				// FSCFailoverException, so the caller tries the next server.
				throw new FSCFailoverException(uhe);
			}
			catch (ConnectException ce) {
				throw new FSCFailoverException(ce);
			}
			catch (IllegalArgumentException e) {
				throw new FSCFailoverException(e);
			}
			// Checked before the status code so a WebSeal challenge surfaces as
			// WebSealProxyException and triggers the caller's retry.
			CommonsHttpClientWebSealProxy.processWebSealResponse(queryPut);
			if (httpStatus == 200) {
				if (logger.isInfoEnabled()) {
					logger.info("Query Async Upload HTTP status OK.");
				}

				if (hashHandler != null) {
					Header hashHeader = queryPut
							.getResponseHeader("X-FMS-Master-Hash");
					if (hashHeader != null) {
						hashHandler.onHash(fscServerURI, hashHeader.getValue());
					}
				}

				// The response body is a comma separated list of completed ranges.
				String responseString = localGetResponseBodyAsString(queryPut);
				if (responseString != null) {
					String[] rangeStrings = responseString.split(",");
					// Each comma-separated entry is parsed separately; an entry that parses to
					// null is skipped, not treated as an error.
					if (rangeStrings != null) {
						for (String rangeString : rangeStrings) {
							SimpleRange range = SimpleRange
									.parseSingleRange(rangeString);
							if (range != null) {
								completeRanges.add(range);
							}
						}
					}
				}
			} else {
				// Some error occurred
				fe = generateFSCException(null, fscServerURI, queryPut);
			}
		} catch (WebSealProxyException wpe) {
			throw wpe;
		} catch (FSCException e) {
			throw e;
		} catch (IOException e) {
			if (e.getCause() == null
					|| !(e.getCause() instanceof FSCException)) {
				fe = generateFSCException(e, fscServerURI, queryPut);
				throw fe;
			} else {
				// An IOException wrapping an FSCException is unwrapped and rethrown after the
				// connection is released.
				fe = (FSCException) e.getCause();
			}
		} catch (FSCFailoverException e) {
			throw e;
		} catch (Exception ex) {
			fe = generateFSCException(ex, fscServerURI, queryPut);
			throw fe;
		} finally {
			if (queryPut != null) {
				// close the connection
				queryPut.releaseConnection();
			}
		}
		if (fe != null) {
			throw fe;
		}
	}
	
	private String localGetResponseBodyAsString(HttpMethodBase method)
			throws FSCException, IOException {
		String responseString = null;
		long responseContentLength = method.getResponseContentLength();
		// Bodies over 64 KiB are refused so the buffer below cannot grow beyond that size.
		if (responseContentLength > 64 * 1024) {
			String fscServerURI = method.getURI().getURI();
			String logmsg = "Transaction response too large.";
			FSCException fe = new FSCException(localizer, fscServerURI, -2,
					FSCConstants.ERROR_UNHANDLED_EXCEPTION_1
							.getLocalizableMsg("Transaction response too large."));
			fe
					.setErrorCode(FSCConstants.ERROR_PROCESSING_UPLOAD_QUERY.errorCode);
			logger.warn("Transaction response too large.");
			throw fe;
		}

		InputStream responseStream = method.getResponseBodyAsStream();
		if (responseStream != null) {
			ByteArrayOutputStream outstream = new ByteArrayOutputStream();

			// With an unknown length (-1) the read is capped at 64 KiB; any data beyond that is
			// not read.
			if (responseContentLength < 0) { // Unknown content length
				responseContentLength = 64 * 1024;
			}
			byte[] responseBody = new byte[(int) responseContentLength];
			int len;
			int totalLen = 0;
			// Reading stops at the expected length or end of stream; totalLen counts only the
			// bytes actually received, so a short body yields a shorter string.
			while ((totalLen < responseContentLength)
					&& (len = responseStream.read(responseBody, 0,
							(int) responseContentLength - totalLen)) > 0) {
				outstream.write(responseBody, 0, len);
				totalLen += len;
			}
			outstream.close();
			responseString = new String(outstream.toByteArray(), 0, totalLen,
					"UTF-8");
		}
		return responseString;
	}

	/**
	 * Flush and close are attempted separately so a failed flush still lets the close run; both
	 * failures are only logged.
	 */
	private void closeBuffers(BufferedWriter bufferedWriter) {
		if (bufferedWriter != null) {
			try {
				bufferedWriter.flush();
			} catch (IOException ex) {
				if (logger.isInfoEnabled()) {
					logger
							.info("Encountered (flush) IOException in method closeBuffers");
				}
			}
			try {
				bufferedWriter.close();
			} catch (IOException ex) {
				if (logger.isInfoEnabled()) {
					logger.info("Encountered IOException in method closeBuffers");
				}
			}
		}
	}
}
