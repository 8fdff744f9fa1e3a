package com.teamcenter.net.tcserverproxy;

import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.commservice.util.TCCSPipeIOException;
import com.teamcenter.net.commservice.util.TCCSRequestException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shared header names and constants used by the proxy's request and reply processing.
 */
public interface TSPProcessor
{

	/**
	 * Request header names are sent by the client as name=value lines.
	 */
	public final static String REST_SERVICES = "RestServices";
	public final static String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
	public final static String HEADER_CONTENT_TYPE = "Content-Type";
	public final static String HEADER_CONTENT_ENCODING = "Content-Encoding";
	public final static String HEADER_SERVICENAME = "Service-Name";
	public final static String HEADER_OPERATIONNAME = "Operation-Name";
	public final static String HEADER_USE_COMPRESSION = "Use-Compression";
	public final static String HEADER_USE_STREAM = "Use-Stream";	
	public final static String HEADER_ENVIRONMENTNAME = "Env-Name";
	public final static String HEADER_SERVICES_STYLE = "Service-Style";
	public final static String HEADER_SERVER_URL = "Server-Url";
	public final static String HEADER_BASE_SERVER_URL = "Base-Server-Url";
	public final static String HEADER_FULL_SERVER_URL = "Base-Full-Url";	
	public final static String HEADER_SSO_LOGIN_URL = "Sso-Url";
	public final static String HEADER_TRANSFER_PROTOCOL = "Transfer-Protocol";
	public final static String HEADER_SESSIONID = "SessionID";
	public final static String HEADER_LOCALE = "Locale";
	
    /**
     * An interface field is implicitly static, so every implementor shares this logger.
     */
    public static final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(TSPProcessor.class);

	/**
	 * Names of headers written back to the client in the reply.
	 */
	public final static String RESPONSE_HEADER_SESSIONID = "ResponseSessionID";
	public final static String RESPONSE_HEADER_RESPONSE_CODE = "ResponseHeaderResponseCode";
	public final static String RESPONSE_HEADER_RESPONSE_TEXT = "ResponseHeaderResponseText";
	public final static String RESPONSE_HEADER_CONTENT_TYPE = "ResponseHeaderContentType";	

	/**
	 * Byte buffer size used when no other size is given.
	 */
	public final static int DEFAULT_BYTE_BUF_SIZE = 4096 ;

	/**
	 * Sends the request (headers taken from the client, body from the given stream) to the server.
	 * @param handler the reply handler of the client pipe
	 * @return the return code of the server
	 */
	public int processRequest(TSPReplyHandler handler) throws TCCSRequestException;

	/**
	 * Sets the stream the request body is read from.
	 */
	public void setRequestBody(InputStream stream);

	/**
	 * Sends the server's response back to the client.
	 * @param replyHandler the reply handler of the client pipe
	 * @param returnCode the return code of processRequest
	 */
	public void processResponse(TSPReplyHandler replyHandler, int returnCode)
		throws IOException, TCCSRequestException, TCCSPipeIOException;
}
