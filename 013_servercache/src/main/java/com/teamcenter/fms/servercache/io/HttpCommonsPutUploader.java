package com.teamcenter.fms.servercache.io;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.WebHandlerHelper;
import com.teamcenter.fms.servercache.routing.FSCCommonRouter;
import com.teamcenter.fms.servercache.util.TransferObject;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.EntityEnclosingMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.mortbay.http.HttpResponse;

/**
 * One-shot PUT uploader: initPut prepares the request, and a process call sends it, checks the
 * status and copies any response body to the output stream.
 */
public class HttpCommonsPutUploader implements UploaderInterface {
	private static final Log LOGGER = Log4JHelper
			.getLogger(HttpCommonsPutUploader.class);
	private String fscUrlStr;

	/** HTTP library for request execution */
	private HttpClient client;
	/** store our request */
	private PutMethod putMethod;
	/** debatable - test for identity of links */
	private List<String> route;
	/** the returned error index */
	private int fscErrorIndex;
	/** the returned error code */
	private int fscErrorCode;
	/** the HTTP response code we should return */
	private int httpStatus = -1;
	/** Any HTTP message text for the code */
	private String httpMessage = null;
	/** The uninterpreted HTTP status message text */
	private String rawMessage = null;
	/** The content type returned from this request */
	private String contentType;
	/** The response errors are forwarded to, if used */
	private HttpResponse resp;
	/** The dead links reported for this request */
	private String deadLinks;
	/** The request context for this request */
	private FSCRequestContext fscReq;
	/**
	 * The stream to write the data to.
	 */
	private OutputStream os;
	/**
	 * The content from the server.
	 */
	private InputStream content;
	/**
	 * Passed to the HTTP client factory each time post runs.
	 */
	private final int timeout;

	/**
	 * private constructor
	 */
	private HttpCommonsPutUploader() {
		// default constructor not available
		throw new UnsupportedOperationException();
	}

	/**
	 * This constructor sets things up but doesn't create the HttpClient until
	 * we are ready.
	 * 
	 * @param aDefaultTimeout the timeout used for the HTTP client
	 */
	public HttpCommonsPutUploader(int aDefaultTimeout) {
		// The HttpClient is obtained only in post, so building an uploader opens no connection.
		this.timeout = aDefaultTimeout;
	}

	@Override
	public void initPost(String urlStr, List<String> aroute, List<TransferObject> transferObjects, final List<String> results, final int expectedResults, HttpResponse resp, final FSCRequestContext aFscReq) {
		// This class supports PUT only; POST callers must use the POST uploader.
		throw new UnsupportedOperationException();
	}

	@Override
	public void initPut(String urlStr, List<String> aRoute,
			OutputStream outputStream, HttpResponse aResp, FSCRequestContext aFscReq) {
		this.fscUrlStr = urlStr;
		this.route = aRoute;
		this.os = outputStream;
		this.resp = aResp;
		this.fscReq = aFscReq;
		putMethod = new PutMethod(this.fscUrlStr);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.fms.servercache.io.UploaderInterface#processRequest
	 * ()
	 */
	@Override
	public void processRequest() throws RemoteServerStreamException,
		RemoteServerFailException, RemoteRequestException {

		post(false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.fms.servercache.io.UploaderInterface#processBlockingRequest
	 * ()
	 */
	@Override
	public void processBlockingRequest() throws RemoteServerStreamException,
		RemoteServerFailException, RemoteRequestException {

		post(true);
	}

	/**
	 * This method will execute our HTTP request, either BLOCKING or NON-BLOCKING,
	 * defined by the input parameter.
	 * 
	 * @param isBlocking If we're doing this in a blocking manner, then set this
	 *            to true.
	 * @throws RemoteServerStreamException
	 * @throws RemoteServerFailException
	 * @throws RemoteRequestException
	 * 
	 */
	private void post(final boolean isBlocking)
		throws RemoteServerStreamException, RemoteServerFailException,
		RemoteRequestException {

		try {
			if (isBlocking) {
				client = DefaultHttpClientFactory.getBlockingHttpClient(timeout);
			} else {
				client = DefaultHttpClientFactory.getHttpClient(timeout);
			}
			// Needs initPut first; without it putMethod is null and the resulting
			// NullPointerException surfaces as RemoteRequestException.
			httpStatus = client.executeMethod(putMethod);
			checkStatus();
		} catch (IOException e) {
			// An I/O failure marks the current link as dead so routing can fail over to another
			// link.
			this.deadLinks = FSCCommonRouter.appendLinkToHeader(fscReq.getRouterManager().getRouteHelper().getCurrentLinkID(route), deadLinks);
			throw new RemoteServerFailException(this);
		} catch (RemoteServerFailException e) {
			throw e;
		} catch (RemoteRequestException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteRequestException(this);
		} finally {
			// Always releases the pooled connection, after the body has been copied in checkStatus
			// or after a failure.
			if (putMethod != null) putMethod.releaseConnection();
		}
	}

	/**
	 * Check that the connection was okay.
	 * 
	 * @throws RemoteServerFailException if there was a server / client error to
	 *             trigger link failover.
	 * @throws RemoteRequestException for other errors
	 */
	private void checkStatus() throws RemoteServerFailException,
		RemoteRequestException {

		if (LOGGER.isDebug()) LOGGER.debug("HTTP status: " + httpStatus);
		// 1xx and 5xx responses count as server failures and trigger failover; 2xx to 4xx go on to
		// the checks below.
		if (httpStatus < 200 || httpStatus >= 500) {
			if (LOGGER.isError()) LOGGER.error("Post on route: "
					+ route + "results in status: " + httpStatus + " but no exception");
			// we are outside the "successful" and "failed on client end" HTTP
			// codes. Trigger remote server fail.
			throw new RemoteServerFailException(this);
		}

		// FSC error responses pass the upstream codes and message to resp, then either fail over,
		// when all links are down, or end the request.
		if (FSCConstants.fscHttpErrorTypes(httpStatus)) {
			// The HTTP status is in range, but the FSC sent its own error codes.
			fscErrorCode = WebHandlerHelper.getFSCErrorCodeFromHeader(putMethod,
					0);
			fscErrorIndex = WebHandlerHelper.getFSCErrorIndexFromHeader(putMethod,
					-1);
			rawMessage = putMethod.getStatusText();

			try {
				// The status text arrives URL-encoded; if decoding is not possible the raw text is
				// used.
				httpMessage = URLDecoder.decode(this.rawMessage, "UTF-8");
			} catch (UnsupportedEncodingException | IllegalArgumentException e1) {
				if (LOGGER.isError()) LOGGER.error("Encoding error");
				httpMessage = rawMessage;
			}
			if (LOGGER.isDebug()) {
				LOGGER.debug("HttpCommonsPUTUploader responding with...");
				LOGGER.debug("\t" + fscReq.localFSCID + "FSC HTTP CODE:" + httpStatus);
				LOGGER.debug("\t" + fscReq.localFSCID + "FSC ERROR CODE: "
						+ fscErrorCode);
				LOGGER.debug("\t" + fscReq.localFSCID + "FSC ERROR INDEX: "
						+ fscErrorIndex);
			}

			final Header downLinksHeaderObj = putMethod
					.getResponseHeader("X-Route-Dead-Links");
			if (downLinksHeaderObj != null) {
				deadLinks = downLinksHeaderObj.getValue();
			}
			if (LOGGER.isDebug()) LOGGER
					.debug("Got upstream dead links - " + deadLinks);

			if (null != resp) {
				// After a multi-site hop the dead links are left out, because they belong to the
				// other site.
				if (fscReq.getRouterManager().getRouteHelper()
						.didMultiSiteHop(route)) {
					// we are handling the site we dealt with correctly.
					WebHandlerHelper.generateAndSendError(resp, httpStatus,
							fscErrorCode, fscErrorIndex, httpMessage, null);
				} else {
					// Send it up the chain for handling, because we do not send
					// our own error message up the chain.
					WebHandlerHelper.generateAndSendError(resp, httpStatus,
							fscErrorCode, fscErrorIndex, httpMessage, deadLinks);
				}
			}

			// Only ERROR_ALL_LINKS_DOWN_1 triggers failover; every other FSC error ends the
			// request.
			if (fscErrorCode == FSCConstants.ERROR_ALL_LINKS_DOWN_1.errorCode) {
				if (LOGGER.isDebug()) LOGGER
						.debug("ERROR_ALL_LINKS_DOWN_1 received");
				throw new RemoteServerFailException(this);
			} else {
				// basic FSC error is a FSCServerFail so don't failover.
				throw new RemoteRequestException(this);
			}
		}

		switch (httpStatus) {
			case 200:
			case 204:
			case 206:
				// A success response without Content-Type is treated as a request error, not a
				// failover.
				if (putMethod.getResponseHeader("Content-Type") == null) {
					// We didn't get a content-type for the reply, so fail
					if (LOGGER.isError()) LOGGER
							.error("No Content-Type reply from server.");
					throw new RemoteRequestException(this);
				}

				contentType = putMethod
						.getResponseHeader("Content-Type").getValue();
				if (LOGGER.isDebug()) LOGGER.debug("Content-Type on reply: "
						+ contentType);

				try {
					content = putMethod.getResponseBodyAsStream();
					if (content != null) {
						byte[] buff = new byte[FSCConstants.getBuffSize()];
						int len;
						// Copies until read returns zero or -1; an empty or missing body writes
						// nothing.
						while ((len = content.read(buff)) > 0) {
							try {
								os.write(buff, 0, len);
							} catch (IOException e) {
								// uploading direction, so trigger failover
								throw new RemoteServerFailException(this);
							}
						}
					}
				} catch (IOException e) {
					throw new RemoteServerFailException(this);
				}

				break;
			// Other statuses in the 2xx to 4xx range that are not FSC errors also trigger
			// failover.
			default:
				// any other status triggers failover
				throw new RemoteServerFailException(this);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.teamcenter.fms.servercache.io.UploaderInterface#close()
	 */
	@Override
	public void close() {
		// nothing to release here
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.fms.servercache.io.UploaderInterface#getDeadLinks()
	 */
	@Override
	public String getDeadLinks() {
		return this.deadLinks;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.fms.servercache.io.UploaderInterface#getFscErrorCode()
	 */
	@Override
	public int getFscErrorCode() {
		return fscErrorCode;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.fms.servercache.io.UploaderInterface#getFscErrorIndex
	 * ()
	 */
	@Override
	public int getFscErrorIndex() {
		return fscErrorIndex;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.fms.servercache.io.UploaderInterface#getStatusCode()
	 */
	@Override
	public int getStatusCode() {
		return httpStatus;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.fms.servercache.io.UploaderInterface#getRawStatusMsg()
	 */
	@Override
	public String getRawStatusMsg() {
		return rawMessage;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.fms.servercache.io.UploaderInterface#getStatusMsg()
	 */
	@Override
	public String getStatusMsg() {
		return httpMessage;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.fms.servercache.io.UploaderInterface#getContentType()
	 */
	@Override
	public String getContentType() {
		return contentType;
	}

	@Override
	public EntityEnclosingMethod getMethod() {
		return putMethod;
	}
}
