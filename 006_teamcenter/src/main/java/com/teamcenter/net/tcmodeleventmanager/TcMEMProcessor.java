package com.teamcenter.net.tcmodeleventmanager;

import com.teamcenter.net.TcModelEventManagerApp;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.commservice.util.TCCSRequestException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;

/**
 * Manages the tcModelEventManager-to-AppServer communication and appropriate
 * cachding/retrieval of data.
 * 
 */

public class TcMEMProcessor {

	// Constants
	public static final String HEADER_SERVER_ID = "Server-ID";
	public static final String HEADER_CLIENT_ID = "Client-ID";
	public static final String HEADER_LOG_CORRELATION = "Log-Correlation-ID";
	public static final String HEADER_OPERATIONNAME = "Operation-Name";
	/**
	 * Headers collect across parseHeader calls and are never cleared, so one instance keeps values
	 * from earlier requests.
	 */
	private HashMap<String, String> requestHeaders;
	private InputStream requestStream;
	private String requestBody;

	private ServiceDataProcessor sdProcessor = null;

	private static TCCSMLDLog tcmemLogger = TCCSLogFactory
			.getLog(TcMEMProcessor.class);

	/**
	 * Constructor for a TcMEMProcessor.
	 */
	public TcMEMProcessor() {
		super();
		requestHeaders = new HashMap<String, String>();

	}

	/**
	 * Return the logger
	 */
	public final TCCSMLDLog getLogger() {
		return tcmemLogger;
	}

	/**
	 * Receive the request and immediately return any error responses
	 * 
	 * @param handler
	 * @return
	 * @throws TcMEMException
	 * @throws TcMEMProtocolException
	 * @throws TcMEMConnectionException
	 */
	public final int processRequest(TcMEMReplyHandler handler)
			throws TcMEMException, TcMEMProtocolException,
			TcMEMConnectionException {
		// Assume all is well.
		int returnCode = 0;

		// extract necessary information from the header.
		String serverID = requestHeaders.get(HEADER_SERVER_ID);
		String operation = requestHeaders.get(HEADER_OPERATIONNAME);
		String clientID = requestHeaders.get(HEADER_CLIENT_ID);
		String logCorrelationID = requestHeaders
				.get(HEADER_LOG_CORRELATION);

		try {

			if (sdProcessor == null)
				sdProcessor = new ServiceDataProcessor(requestLocale);

			// When no stream is set, the string body is used; an empty body makes this a no-op
			// that still returns 0.
			if (requestStream == null) // For data in the request.
			{
				// just take the body, ignore the stream.
				if (requestBody.length() != 0) {
					sdProcessor.setRequestBody(requestBody);
					sdProcessor.processRequest(requestStream, serverID,
							clientID, operation, logCorrelationID, handler);
				}
			} else { // stream in use
				sdProcessor.processRequest(requestStream, serverID, clientID,
						operation, logCorrelationID, handler);
			}
		} catch (TcMEMException e) {
			// Processing errors reach the caller as connection errors with code 701.
			throw new TcMEMConnectionException(701, e.getMessage());
		} catch (RuntimeException e) {
			e.printStackTrace();
			// Runtime failures become TcMEMException 609 with the localised message 609 text
			// prepended.
			String localmsg = TcModelEventManagerApp
					.getLocaliser()
					.getMessage(
							TCCSRequestException
									.getMsgId(609),
							Locale.getDefault());
			System.out.println(localmsg);
			System.out.println(e.getMessage());
			throw new TcMEMException(
					609, localmsg
							+ e.getMessage());
		}
		return returnCode;
	}

	/**
	 * The response stream from model event manager
	 * 
	 * @return
	 * @throws TcMEMException
	 * @throws TcMEMProtocolException
	 * @throws IOException
	 */
	public final InputStream getResponseStream() throws TcMEMException,
			TcMEMProtocolException, IOException {
		InputStream bodyStream = null;
		try {
			bodyStream = sdProcessor.getResponseStream();
		} catch (TcMEMException e) {
			throw new TcMEMProtocolException(701, e.getMessage());
		} catch (TcMEMProtocolException e) {
			throw new TcMEMProtocolException(701, e.getMessage());
		} catch (RuntimeException e) {
			e.printStackTrace();
			String localmsg = TcModelEventManagerApp
					.getLocaliser()
					.getMessage(
							TCCSRequestException
									.getMsgId(609),
							Locale.getDefault());
			System.out.println(localmsg);
			System.out.println(e.getMessage());
			throw new TcMEMException(
					609, localmsg
							+ e.getMessage());
		}
		return bodyStream;
	}

	/**
	 * Record the 'name=value' pair of a header.
	 */
	public final void parseHeader(String headerString) {
		// Only the text between the first and second "=" is kept, so a value that contains "=" is
		// cut short. A missing name or value is stored as "".
		String[] header = headerString.split("=");
		String headerName;
		String headervalue;

		if (header.length > 0 && header[0] != null) {
			headerName = header[0].trim();
		} else
			headerName = "";

		if (header.length > 1 && header[1] != null) {
			headervalue = header[1].trim();
		} else
			headervalue = "";

		requestHeaders.put(headerName, headervalue);
	}

	/**
	 * Record the stream that contains the request body.
	 */
	public final void setRequestBody(InputStream stream) {
		requestStream = stream;
	}

	/**
	 * Record the string that contains the request body.
	 */
	public final void setRequestBody(String body) {
		requestBody = body;
	}

	/**
	 * get request locale
	 */
	protected Locale requestLocale = Locale.getDefault();
	public static final String HEADER_LOCALE = "Locale";

	/**
	 * check header for locale and set requestLocale accordingly
	 */
	public void processLocale() {
		String localestring = requestHeaders.get(HEADER_LOCALE);
		if (localestring != null && localestring.length() > 0) {
			// The whole header value is used as the language, so a value such as "de_DE" is not
			// split into language and country.
			requestLocale = new Locale(localestring);

		}
	}

	/**
	 * get the current request locale
	 * 
	 * @return
	 */
	public Locale getLocale() {
		return requestLocale;
	}

}
