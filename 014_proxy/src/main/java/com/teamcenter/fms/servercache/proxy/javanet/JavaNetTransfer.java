/*
 * Sends one multipart POST that carries a set of write tickets and read tickets, then reads a
 * multipart reply that gives one result per write ticket: either a destination volume ID or an
 * error code with a message. perform builds the whole body in memory, sets the headers and streams
 * the body. It checks the status through the inherited checkStatus and hands a 200 reply to
 * isReplyContentOK. That method fills the volIDs, errors and messages fields, which stay on the
 * instance after perform returns, so getFSCParallelException can build an exception from them when
 * perform returned null. close runs in perform's finally block and releases both streams.
 */
package com.teamcenter.fms.servercache.proxy.javanet;

import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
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

final public class JavaNetTransfer extends JavaNetConnection {
	private static final String NAME = "JavaNetTransfer";
	private static final Log LOGGER = LogFactory.getLog(JavaNetTransfer.class);

	/**
	 * Private copy of the caller's write tickets; its length sets how many reply results are
	 * expected and the offset used by adjustErrorIndex.
	 */
	private String[] initWriteTickets;
	private HttpURLConnection conn;
	private Map<String, List<String>> requestHeaders = null;
	private InputStream is;
	private OutputStream os;
	private static String USER_AGENT;
	/**
	 * Result slots, one per write ticket in reply order; errors stays null until an error part
	 * arrives, which is how perform tells full success from partial failure.
	 */
	private String volIDs[] = null;
	private int errors[] = null;
	private String[] messages = null;

	static {
		// When the JVM already has an http.agent value, it is appended after this proxy's own
		// name, version and build date.
		String parentAgent = System.getProperty("http.agent");
		if (parentAgent != null) {
			USER_AGENT = "FMS-FSCJavaClientProxy-" + NAME + "/" + FSCJavaClientProxyInfo.getVersion() + " (bd:" + FSCJavaClientProxyInfo.getBuildDate() + ") " + parentAgent.trim();
		} else {
			USER_AGENT = "FMS-FSCJavaClientProxy-" + NAME + "/" + FSCJavaClientProxyInfo.getVersion() + " (bd:" + FSCJavaClientProxyInfo.getBuildDate() + ") ";
		}
	}

	private JavaNetTransfer() {
		super();
	}

	public static JavaNetTransfer getInstance() {
		return new JavaNetTransfer();
	}

	/**
	 * Returns volIDs when every slot succeeded, or null when the reply was complete but held error
	 * parts; anything else throws. writeTickets must hold at least one ticket, because index 0 is
	 * sent as the X-Ticket header, and readTickets must not be null.
	 */
	public String[] perform(String policy, String urlStr, boolean continueOnFail, String[] readTickets, String[] writeTickets) throws RemoteRequestException,
	        RemoteServerFailException, WebSealProxyException, RemoteServerStreamException, ClientStreamException {

		super.init(urlStr);

		// Copied so that later changes to the caller's array cannot change the expected result
		// count used while parsing the reply.
		initWriteTickets = Arrays.copyOf(writeTickets, writeTickets.length);

		try {
			URL url = new URL(urlStr);
			logProxySelection();
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("User-Agent", USER_AGENT);
			if (policy != null) {
				conn.setRequestProperty("X-Policy", policy);
			}
			conn.setRequestProperty("X-Ticket", initWriteTickets[0]);
			ByteArrayOutputStream contentOS = new ByteArrayOutputStream(JavaNetHelper.BUFF_SIZE);

			// The continue-on-error flag goes before the tickets, and all write tickets precede
			// all read tickets in the body.
			if (continueOnFail) {
				JavaNetHelper.writeSimpleFormPart(contentOS, "FMS_FORMPART_CONTINUE_ON_ERROR", "true");
			}

			for (int i = 0; i < initWriteTickets.length; i++) {
				JavaNetHelper.writeSimpleFormPart(contentOS, "FMS_FORMPART_TRANSFER_WRITE_TICKET", initWriteTickets[i]);
			}
			for (int i = 0; i < readTickets.length; i++) {
				JavaNetHelper.writeSimpleFormPart(contentOS, "FMS_FORMPART_TRANSFER_READ_TICKET", readTickets[i]);
			}

			JavaNetHelper.writeFormEndBoundary(contentOS);

			// Buffering the whole form makes its exact size known, so it can be sent as
			// Content-Length below.
			byte[] contentBytes = contentOS.toByteArray();

			ByteArrayInputStream contentIS = new ByteArrayInputStream(contentBytes);

			conn.setRequestProperty("Content-Type", JavaNetHelper.getFormContentType());
			conn.setRequestProperty("Content-Length", String.valueOf(contentBytes.length));
			conn.setConnectTimeout(30000);

			try {

				setCookies(conn);
				// Captured before connect because HttpURLConnection refuses to return request
				// properties once connected; checkStatus receives them.
				requestHeaders = conn.getRequestProperties();

				conn.connect();

				os = conn.getOutputStream();
				StreamUtils.dumpStream(JavaNetHelper.BUFF_SIZE, contentIS, StreamUtils.IS_LOC.CLIENT, os, StreamUtils.OS_LOC.REMOTE, is);

				checkStatus(conn, requestHeaders);

				// Only a 200 status with a fully parsed reply returns; any other status, or a
				// reply with too many or too few results, ends in RemoteRequestException.
				switch (getStatusCode()) {
				case 200:
					if (isReplyContentOK()) {
						if (errors == null) {
							return volIDs;
						} else {
							return null;
						}
					}
					break;
				default:
					break;
				}
				throw new RemoteRequestException(this);
			} catch (IOException io) {
				throw new RemoteServerFailException(this);
			}
		} catch (MalformedURLException mfu) {
			throw new RemoteServerFailException(this);
		} catch (IOException io) {
			throw new RemoteRequestException(this);
		} finally {
			close();
		}

	}

	/**
	 * Each field is nulled before its stream is closed, so a repeated call does nothing; close
	 * errors are logged, never thrown.
	 */
	private void close() {
		OutputStream closeStream;
		if (os != null) {
			closeStream = os;
			os = null;
			try {
				closeStream.close();
			} catch (IOException io) {
				if (LOGGER.isErrorEnabled()) {
					LOGGER.error("Error closing JavaNetTransfer output stream", io);
				}
			}
		}
		InputStream closeIS;
		if (is != null) {
			closeIS = is;
			is = null;
			try {
				closeIS.close();
			} catch (IOException io) {
				if (LOGGER.isErrorEnabled()) {
					LOGGER.error("Error closing JavaNetTransfer input stream", io);
				}
			}
		}
	}

	@Override
	public String toString() {
		return NAME;
	}

	/**
	 * Each success or error part fills the next slot in order, and parts with other names are
	 * logged and consume no slot. With 3 write tickets and the parts success(v1), error(5, msg),
	 * success(v3), the result is volIDs ["v1","","v3"] and errors [0,5,0], and the method returns
	 * true. A fourth counted part, or only two, makes it return false.
	 */
	private boolean isReplyContentOK() throws IOException {

		int numExpectedResults = initWriteTickets.length;

		String contentType = conn.getContentType();

		is = conn.getInputStream();

		FormDataInputStreamInterface fdi = FormDataInputStreamFactory.newInstance(is, contentType);

		int numParts = 0;
		volIDs = new String[numExpectedResults];
		// Slots filled by an error part, or by a success part with no line, keep this empty
		// string.
		Arrays.fill(volIDs, "");
		while (fdi.getNextFormData()) {
			if (numParts >= numExpectedResults) {
				if (LOGGER.isErrorEnabled()) {
					LOGGER.error("Got more results than we expected!");
				}
				return false;
			}

			String name = fdi.getContentName();
			if ("RESULT_UPLOAD_SUCCESS_DEST".equals(name)) {
				String volid = fdi.readLine();
				if (volid != null) {
					volIDs[numParts] = volid;
				} else {
					if (LOGGER.isErrorEnabled()) {
						LOGGER.error("No content in " + name + " form part!");
					}
				}
				numParts++;
			} else if ("RESULT_ERROR_CODE".equals(name)) {
				// first new error encountered. Create the error array.
				if (errors == null) {
					errors = new int[numExpectedResults];
					messages = new String[numExpectedResults];
					Arrays.fill(errors, 0);
					Arrays.fill(messages, "");
				}

				// An error part holds two lines: the numeric code first, then the message.
				String value = fdi.readLine();

				if (value != null) {
					try {
						errors[numParts] = Integer.parseInt(value);
					} catch (NumberFormatException nfe) {
						// A code that is unparseable or missing is stored as -1, so the slot still
						// reads as failed rather than as 0.
						errors[numParts] = -1;
						if (LOGGER.isErrorEnabled()) {
							LOGGER.error("Error parsing errorcode '" + value + "' in " + name + " form part!");
						}
					}
				} else {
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

				numParts++;

			} else {
				if (LOGGER.isErrorEnabled()) {
					LOGGER.error("Unexpected form part: " + name);
				}
			}
		}

		if (numParts < numExpectedResults) {
			if (LOGGER.isErrorEnabled()) {
				LOGGER.error("Didn't get all the results we expected!");
			}
			return false;
		}

		return true;

	}

	/**
	 * Meant for the case where perform returned null. If no error part was recorded, a one-element
	 * array with the general error code is used instead.
	 */
	public FSCParallelException getFSCParallelException(LocaleMessage lm) {
		if (errors == null) {
			// This shouldn't happen. If there were no errors returned, don't use
			// this exception.
			FSCErrorInfo1 info = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
			if (LOGGER.isWarnEnabled()) {
				LOGGER.warn("GENERAL EXCEPTION: JavaNetTransfer.getFSCParallelException() called with null error list!");
			}
			errors = new int[1];
			errors[0] = ((FSCErrorInfo) (Object) info).errorCode;
		}

		return new FSCParallelException(lm, "Not all transfers were successful", getUrlStr(), volIDs, errors, messages);
	}

	@Override
    protected Log getLogger() {
		return LOGGER;
	}

	@Override
    protected int adjustErrorIndex(int index) {
		if (index == -1) {
			return 0;
		} else if (index >= initWriteTickets.length) {
			return index - initWriteTickets.length;
		} else {
			return index;
		}
	}

}
