package com.teamcenter.fms.servercache.proxy.javanet;

import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.FSCParallelException;
import com.teamcenter.fms.servercache.proxy.FSCJavaClientProxyInfo;
import com.teamcenter.fms.servercache.proxy.common.ClientStreamException;
import com.teamcenter.fms.servercache.proxy.common.RemoteRequestException;
import com.teamcenter.fms.servercache.proxy.common.RemoteServerFailException;
import com.teamcenter.fms.servercache.proxy.common.RemoteServerStreamException;
import com.teamcenter.fms.servercache.proxy.common.StreamUtils;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import com.teamcenter.fms.util.formdata.FormDataInputStreamFactory;
import com.teamcenter.fms.util.formdata.FormDataInputStreamInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Performs an HTTP transfer request to the FMS Server Cache, moving the files named by the read tickets to the
 * destinations named by the write tickets.
 * <p/>
 * A new instance is created by each call to getInstance(); the instance holds the state of one request.
 */
public final class JavaNetTransfer extends JavaNetConnection {
	
	private static final String NAME = "JavaNetTransfer";
	private static final Log LOGGER = LogFactory.getLog(JavaNetTransfer.class);

	private String[] initWriteTickets;
	
	private HttpURLConnection conn;
	
	// Request headers captured before connecting, passed to the status check
	private Map<String,List<String>> requestHeaders = null;

	// Streams of the connection, closed in close()
	private InputStream is;
	private OutputStream os;
	
	private static String USER_AGENT;
	static {
		String parentAgent = System.getProperty("http.agent");
		if(parentAgent != null) {
			// Append the agent configured for the VM
			USER_AGENT = "FMS-FSCJavaClientProxy-JavaNetTransfer/" + FSCJavaClientProxyInfo.getVersion() + " (bd:" + FSCJavaClientProxyInfo.getBuildDate() + ") " + parentAgent.trim();
		} else {
			USER_AGENT = "FMS-FSCJavaClientProxy-JavaNetTransfer/" + FSCJavaClientProxyInfo.getVersion() + " (bd:" + FSCJavaClientProxyInfo.getBuildDate() + ") ";
		}
	}

	private String[] volIDs = null;
	private int[] errors = null;
	private String[] messages = null;
	
	private int buffSize;
	
	private JavaNetTransfer() {}

	/**
	 * Get a new instance of the JavaNetTransfer class.
	 * 
	 * @return the instance
	 */
	public static JavaNetTransfer getInstance() {
		return new JavaNetTransfer();
	}
	
	/**
	 * Use this to perform a transfer command to the Server Cache.
	 * 
	 * @param policy the FMS Policy data to supply with the request, may be null indicating none available
	 * @param urlStr the URL of the server cache
	 * @param continueOnFail true to ask the server cache to continue the transfer after an error
	 * @param readTickets an array of the encoded FMS read tickets each representing a file that is to be transfered to the &quot;write destinations&quot;
	 * @param writeTickets an array of the encoded FMS write tickets used to indicate the destinations of the &quot;read&quot; files
	 * @return the volume IDs, one for each write ticket in the order they were passed, or null if the server reported errors
	 * @throws RemoteRequestException if the request failed or the server replied with an unexpected status or content
	 * @throws RemoteServerFailException if the URL is malformed or the connection to the server failed
	 * @throws WebSealProxyException on a WebSeal proxy authentication error
	 * @throws RemoteServerStreamException on an error streaming from the remote server
	 * @throws ClientStreamException on an error streaming from the client
	 */
	public String[] perform(String policy, String urlStr, final boolean continueOnFail, final String[] readTickets, final String[] writeTickets)
	throws RemoteRequestException, RemoteServerFailException, WebSealProxyException, RemoteServerStreamException, ClientStreamException{
		
		super.init(urlStr);
		
		// The caller's array is copied, so later changes to it do not alter the form parts or the
		// result count checked in isReplyContentOK().
		this.initWriteTickets = Arrays.copyOf(writeTickets, writeTickets.length);

		buffSize = FSCConstants.getBuffSize();
		
			try {
				URL url = new URL(urlStr);
				logProxySelection();

				conn = (HttpURLConnection) url.openConnection();
				
				conn.setRequestMethod("POST");
				// transfer writes a request body
				conn.setDoOutput(true);
				conn.setRequestProperty("User-Agent", USER_AGENT);
				if(policy != null){
					conn.setRequestProperty("X-Policy", policy);
				}
				// Only the first write ticket goes in the header; an empty writeTickets array
				// throws ArrayIndexOutOfBoundsException here.
				conn.setRequestProperty("X-Ticket", initWriteTickets[0]);
				
			// Build the form body from the passed arguments
			final ByteArrayOutputStream diContentOS = new ByteArrayOutputStream(buffSize);

			if (continueOnFail) {
				// continueOnError
				JavaNetHelper.writeSimpleFormPart(diContentOS, "FMS_FORMPART_CONTINUE_ON_ERROR", "true");
			}
			// WriteTickets
			for (int i = 0; i < initWriteTickets.length; i++) {
				JavaNetHelper.writeSimpleFormPart(diContentOS, "FMS_FORMPART_TRANSFER_WRITE_TICKET", initWriteTickets[i]);
			}
			// ReadTickets
			for (int i = 0; i < readTickets.length; i++) {
				JavaNetHelper.writeSimpleFormPart(diContentOS, "FMS_FORMPART_TRANSFER_READ_TICKET", readTickets[i]);
			}

			JavaNetHelper.writeFormEndBoundary(diContentOS);
			
			// The body is fully built, so its length is known
			final byte[] diBytes = diContentOS.toByteArray();
			final ByteArrayInputStream diContentIS = new ByteArrayInputStream(diBytes);
			
			conn.setRequestProperty("Content-Type", JavaNetHelper.getFormContentType());
			// The whole body is held in memory, so its exact length is sent up front instead of
			// streaming it.
			conn.setRequestProperty("Content-Length", String.valueOf(diBytes.length));
			
			conn.setConnectTimeout(30 * 1000);
			try {
				setCookies(conn);
				// Headers are captured before connect(), because the connection no longer reports
				// them once the request is under way.
				requestHeaders = conn.getRequestProperties();
				conn.connect();
	  
				os = conn.getOutputStream();

				// Dump the multi-part body to the output stream
				StreamUtils.dumpStream(buffSize, diContentIS, StreamUtils.IS_LOC.CLIENT, os, StreamUtils.OS_LOC.REMOTE, is);
				
				// The body must be fully written before the status is read, since reading the
				// status ends the request phase.
				checkStatus(conn, requestHeaders);
				
				switch(getStatusCode()) {
				case 200:
					// A 200 reply whose content does not match the write tickets falls through to
					// the default case and is treated as a failed request.
					if(isReplyContentOK()) {	
						// errors is only created when an error part arrives, so null means every
						// write ticket succeeded.
						if(   errors == null          ) return volIDs;
						// Some transfers failed, see getFSCParallelException()
						return null;
					}
				default:
					throw new RemoteRequestException(this);
				}
			} catch (IOException e) {
				// Connecting to or exchanging data with the server failed
				throw new RemoteServerFailException(this);
			}

		} catch (MalformedURLException e) {
			// This is a bad URL, there is nothing we can do to recover from the error on re-try
			throw new RemoteServerFailException(this);
		} catch (IOException e) {
			throw new RemoteRequestException(this);
		} finally {
			// Runs on every exit path, including exceptions, so the connection streams are never
			// left open.
			close();
		}
	}
	
	private void close() {
		// Close the output stream
		if (os != null) {
			// Clear the field before closing
			final OutputStream closeStream = os;
			// The field is cleared first so a second close() call does nothing, even when this
			// close throws.
			os = null;
			try {
				closeStream.close();
			} catch (IOException e) {
				if (LOGGER.isErrorEnabled()) {
					LOGGER.error("Error closing JavaNetTransfer output stream", e);
				}
			}
		}
		
		if (is != null) {
			// Clear the field before closing
			final InputStream closeStream = is;
			is = null;
			try {
				closeStream.close();
			} catch (IOException e) {
				// Can only log it, no need to throw it.
				if (LOGGER.isErrorEnabled()) {
					LOGGER.error("Error closing JavaNetTransfer input stream", e);
				}
			}
		}
	}
	
	@Override
	public String toString() {
		return NAME;
	}
	
	/**
	 * Make sure we got the response we expected from the server.<br/>
	 * <br/>
	 * Fills volIDs with one entry per write ticket.  When one or more error parts are received, the errors and
	 * messages arrays are created and filled at the index of the failed result.
	 * 
	 * @return true if the response contained exactly one result per write ticket
	 * @throws IOException on stream read error
	 */
	private boolean isReplyContentOK() throws IOException {
		// One result part is expected per write ticket; for example, 3 write tickets need exactly
		// 3 success or error parts.
		final int numExpectedResults = initWriteTickets.length;

		final String contentType = conn.getContentType();
		final InputStream conn_is = conn.getInputStream();
		is = conn_is;
		final FormDataInputStreamInterface fdi = FormDataInputStreamFactory.newInstance(conn_is, contentType);
		
		int numParts = 0;
		
		volIDs = new String[numExpectedResults];
		// Entries stay empty for results that failed or that had no content, so volIDs never holds
		// null.
		Arrays.fill(volIDs, "");
		while(fdi.getNextFormData()) {
			// This is checked before reading the part, so one part too many fails the reply
			// without writing past the end of the arrays.
			if (numParts >= numExpectedResults) {
				if (LOGGER.isErrorEnabled()) {
					LOGGER.error("Got more results than we expected!");
				}
				return false;
			}
			
			final String name = fdi.getContentName();

			if ("RESULT_UPLOAD_SUCCESS_DEST".equals(name)) {
				final String volid = fdi.readLine();
				if (volid != null) {
					volIDs[numParts] = volid;
				} else {
					if (LOGGER.isErrorEnabled()) {
						LOGGER.error("No content in " + name + " form part!");
					}
				}

				// A success part with no content still counts as a result, keeping later parts at
				// the right ticket index.
				numParts++;
			} else if ("RESULT_ERROR_CODE".equals(name)) {
				// Setup the error arrays if need be
				if (errors == null) {
					// Both arrays are sized to all write tickets; successful entries keep code 0
					// and an empty message.
					errors = new int[numExpectedResults];
					messages = new String[numExpectedResults];
					Arrays.fill(errors, 0);
					Arrays.fill(messages, "");
				}
				
				String value = fdi.readLine();
				if (value != null) {
					try {
						errors[numParts] = Integer.parseInt(value);
					} catch (NumberFormatException e) {
						// Log the bad value and mark the result as failed
						errors[numParts] = -1;
						if (LOGGER.isErrorEnabled()) {
							LOGGER.error("Error parsing errorcode '" + value + "' in " + name + " form part!");
						}
					}
				} else {
					// Log the missing value and mark the result as failed
					errors[numParts] = -1;
					if (LOGGER.isErrorEnabled()) {
						LOGGER.error("Missing errorcode in " + name + " form part!");
					}
				}
				
				value = fdi.readLine();
				if (value != null) {
					messages[numParts] = value;
				} else {
					if (LOGGER.isErrorEnabled()) {
						LOGGER.error("Missing message in " + name + " form part!");
					}
				}

				// Error and success parts share one counter, so the index of an error is its
				// position among all results.
				numParts++;
			} else {
				// Ignore unexpected form content
				if (LOGGER.isErrorEnabled()) {
					LOGGER.error("Unexpected form part: " + name);
				}
			}
		}
		
		// Check to make sure we have enough parts
		if (numParts < numExpectedResults) {
			if (LOGGER.isErrorEnabled()) {
				LOGGER.error("Didn't get all the results we expected!");
			}
			return false;
		}
			
		return true;
	}
	
	/**
	 * Meant to be called after perform() returned null; volIDs and messages stay as the reply left
	 * them.
	 */
	public FSCParallelException getFSCParallelException(LocaleMessage lm) {
		if (errors == null) {
			FSCErrorInfo errorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
			if (LOGGER.isWarnEnabled()) {
				LOGGER.warn("GENERAL EXCEPTION: JavaNetTransfer.getFSCParallelException() called with null error list!");
			}
			// No error was received, report a general exception
			errors = new int[1];
			errors[0] = errorInfo.errorCode;
		}
        	return new FSCParallelException(lm,"Not all transfers were successful",getUrlStr(), volIDs, errors, messages);
	}

	@Override
	protected Log getLogger() {
		return LOGGER;
	}
	
	@Override
	protected int adjustErrorIndex(int index) {
		/*
		 * -1 maps to 0; an index past the write tickets is shifted back by the number of write tickets.
		 */
		if (index == -1) {
			return 0;
		} else if(index >= initWriteTickets.length) {
			// For example, with 2 write tickets index 3 becomes 1; indexes of read tickets, which
			// follow the write tickets, map back to a write ticket.
			return index - initWriteTickets.length;
		} else {
			return index;
		}
	}
}
