/*
 * Forwards an incoming upload to the next FSC on a route by HTTP PUT, acting as a multi-route
 * handler. The constructor takes the body stream and one optional extra header, and init stores
 * the route, ticket, output stream, response and request context; init must run before
 * processRoutes. processRoutes passes the route list and this handler to
 * RouteInvocationHandler.tryAllRoutes. processARoute builds a PUT uploader for a route, copies the
 * ticket, route, transaction, encryption and digest headers onto it, attaches the body and sends
 * it.
 */
package com.teamcenter.fms.servercache.handlers;

import com.teamcenter.fms.servercache.FMSServerCacheInfo;
import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.WebHandlerHelper;
import com.teamcenter.fms.servercache.cache.SingleRouteUploader;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerFailException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.servercache.io.UploaderInterface;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.servercache.routing.FSCCommonRouter;
import com.teamcenter.fms.servercache.routing.MultiRouteHandlerInterface;
import com.teamcenter.fms.servercache.routing.RouteInvocationHandler;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.SignatureFormat;
import com.teamcenter.mld.logging.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHeader;
import org.eclipse.jetty.http.HttpHeader;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;

public class DataSharePutHandler implements MultiRouteHandlerInterface { 
	
	
	private static final Log LOGGER    =
				Log4JHelper.getLogger(MultiRouteHandlerInterface.class);

	private static final String HANDLER_NAME           = "DataSharePutHandler";

	private List<String>  initRoute;

	/**
	 * Raw X-Route-Dead-Links header of the incoming request, null when that header is absent; it
	 * is passed to tryAllRoutes.
	 */
	private String        initDeadLinks;

	/**
	 * Optional extra header, added to the outgoing PUT only when both its name and its value are
	 * non-empty.
	 */
	private String        headerName;

	private String        headerValue;

	private Response initResponse;

	private FSCRequestContext initFscReq;

	private HttpEntityEnclosingRequestBase method;

	

	private FSCTicketCommon   initTicket;

	private InputStream       initIs;

	/**
	 * Handed to the uploader's initPut and not used anywhere else here.
	 */
	private OutputStream		initOs;
	
	
	private static final String USER_AGENT_PREFIX = "MultiRoutePostHandler-";
	/**
	 * Built once in the static block and added to every outgoing PUT.
	 */
	private static final Header USER_AGENT;

	/**
	 * Constructor for DataSharePutHandler.
	 * 
	 * @param is
	 *            InputStream whose content is uploaded
	 * @param headName
	 *            Http header name
	 * @param headValue
	 *            Http header value
	 *             
	 */
	public DataSharePutHandler(InputStream is, String headName, String headValue) {
		initIs = is;
		headerName = headName;
		headerValue = headValue;
	}

	
	 
	static {
		// When the JVM's http.agent property is set, its trimmed value is appended after a space,
		// giving the prefix, then this FSC's agent, a space, and the parent agent.
		String parentAgent = System.getProperty("http.agent");
		String agent;
		if (parentAgent != null) {
			agent = USER_AGENT_PREFIX + FMSServerCacheInfo.getUserAgent() + ' '
					+ parentAgent.trim();
		} else {
			agent = USER_AGENT_PREFIX + FMSServerCacheInfo.getUserAgent();
		}
		USER_AGENT = new BasicHeader("User-Agent", agent);
	}


	public String getDeadLinks() {
		return this.initDeadLinks;
	}

	public FSCTicketCommon getTicket() {
		return this.initTicket;
	}

	public FSCRequestContext getFscReq() {
		return initFscReq;
	}

	public List<String> getRequestedRoute() {
		return initRoute;
	}

	public Response getResponse() {
		return initResponse;
	}

	/**
	 * Performs no validation and always returns null; aFscReq must hold a request, because the
	 * dead-links header is read from it here.
	 */
	public FSCErrorInfo init(List<String> aRequestedRoute,
			FSCTicketCommon ticket,
			OutputStream os,
			Response resp,
			FSCRequestContext aFscReq) {
		initRoute = aRequestedRoute;
		initTicket = ticket;
		initOs = os;
		initDeadLinks = aFscReq.getRequest().getHeader("X-Route-Dead-Links");
		initResponse = resp;
		initFscReq = aFscReq;
		return null;
	}
	
	@Override
	public void processRoutes() throws AllRoutesFailedException, FSCRoutingException, ClientStreamException,
			RemoteServerStreamException, RemoteRequestException {
		try {
			// Routing failures are turned into an error response instead of propagating; the other
			// declared exceptions still reach the caller.
			RouteInvocationHandler.tryAllRoutes(HANDLER_NAME, initRoute, initTicket, initDeadLinks,
											this,
											initFscReq);
	
		} catch (FSCRoutingException e) {
			WebHandlerHelper.generateAndSendError(initResponse, e);
		}
	}

	@Override
	public void processARoute(List<String> route, String currentDeadLinks)
			throws RemoteRequestException, RemoteServerFailException, RemoteServerStreamException, ClientStreamException {
		if (LOGGER.isDebug()) {
			LOGGER.debug("DataSharePutHandler "
					+ initFscReq.getRouterManager().getRouteHelper()
							.getLocalFSCID() + ": guid: " + initTicket.getFileGUID());
		}
		// The incoming request's Content-Length is used to pick the uploader; the servlet API
		// reports -1 when the length is unknown.
		long len = initFscReq.getRequest().getContentLength();
		UploaderInterface uploader = SingleRouteUploader.getUploaderFactory()
				.getPutUploader(len, route, initTicket.getFileGUID(), initFscReq);
		try {
			// The next hop's address is resolved from the route first, because initPut needs that
			// URL.
			String urlStr = initFscReq.getRouterManager().getRouteHelper().getNextFSCAddress(route);
			
			uploader.initPut(urlStr, route, initOs, initResponse, initFscReq);
			
			// get the method and clone important header properties
			method = uploader.getMethod();

			method.addHeader(USER_AGENT);

			// Extra signatures are sent in X-Ticket-Signatures only when there are some; the
			// encoded ticket, the route and the transaction ID are always sent.
			List<SignatureFormat> sigs = initTicket.getAdditionalSignatures();
			if (!sigs.isEmpty()) {
				method.addHeader(
						"X-Ticket-Signatures",
						SignatureFormat.asHeaderValue(sigs));
			}
			method.addHeader("X-Ticket", getTicket()
					.getEncodedTicketStr());
			method.addHeader(
					"X-Route", FSCCommonRouter
							.getHeaderString(route));
			method.addHeader(
					"X-TransactionID", getFscReq()
							.getCurrentSubordinateAudit().getTID());
			
			//add encrypted header to downstream upload requests
			String isEncryptedStr = initFscReq.getRequest().getHeader("X-Encrypted-File");
			// The encryption flag is forwarded only when the incoming value is exactly "true".
			if(isEncryptedStr != null && isEncryptedStr.equals("true")){
				method.addHeader("X-Encrypted-File", "true");
			}
			
			// add any extra headers
			if ((headerName != null) && !headerName.isEmpty()
					&& (headerValue != null) && !headerValue.isEmpty()) {
				method.addHeader(headerName, headerValue);
			}

			// forward encoding and digest headers from the incoming request
			Request req = initFscReq.getRequest();
			String contentEncoding = req.getHeader("Content-Encoding");
			if ((contentEncoding != null) && !contentEncoding.isEmpty()) {
				method.addHeader("Content-Encoding", contentEncoding);
			}
			String digestInfo = req.getHeader("X-FSC-Partial-Digest");
			if ((digestInfo != null) && !digestInfo.isEmpty()) {
				method.addHeader("X-FSC-Partial-Digest", digestInfo);
			}
			String wfDigestInfo = req.getHeader("X-Digest");
			if ((wfDigestInfo != null) && !wfDigestInfo.isEmpty()) {
				method.addHeader("X-Digest", wfDigestInfo);
			}
			method.addHeader(HttpHeader.CONTENT_RANGE.toString(), "text/html; charset=utf-8");
			// The body is the constructor's stream, sent as text/html in UTF-8; no length is
			// given, so the entity reports its length as unknown.
			InputStreamEntity entity = new InputStreamEntity(initIs,
					ContentType.create("text/html", "utf-8"));
			method.setEntity(entity);

			uploader.processRequest();
		} finally {
			// The uploader is closed whether processRequest succeeds or throws, and any exception
			// still propagates to the router.
			uploader.close();
		}
	}

}
