package com.teamcenter.fms.servercache;

import com.teamcenter.mld.logging.Log;

import java.io.IOException;

import org.mortbay.http.HttpException;
import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;
import org.mortbay.http.handler.AbstractHttpHandler;

/**
 * Requirement: Requests from the proxy should only be handled
 */
public class OnlyForwardProxyClientsHandler extends AbstractHttpHandler {

	private static final Log LOGGER =
		Log4JHelper.getLogger(OnlyForwardProxyClientsHandler.class);

	private final String proxyAddr;


	/**
	 * Unusable. Instances must be built with a proxy address.
	 */
	private OnlyForwardProxyClientsHandler() {
		throw new UnsupportedOperationException();
	}


	public OnlyForwardProxyClientsHandler(String proxyaddr)
	{
		// A null address makes handle throw NullPointerException for requests without Via. The
		// match is textual against getRemoteAddr, so the address must be in that same form.
		proxyAddr = proxyaddr;
	}


	/* (non-Javadoc)
	 * @see org.mortbay.http.HttpHandler#handle(java.lang.String,
	 * java.lang.String, org.mortbay.http.HttpRequest,
	 * org.mortbay.http.HttpResponse)
	 */
	@Override
	public void handle(
			String pathInContext,
			String pathParams,
			HttpRequest request,
			HttpResponse response)
		throws HttpException, IOException
	{
		// a non-empty Via header means the request came through the proxy
		String viaHeader = request.getField("Via");
		// Any non-empty Via value passes; its content is not checked. Passing requests get no
		// response from this handler.
		if (viaHeader == null || viaHeader.length() == 0)
		{
			// request did not come from the proxy Via does not exist
			// verify if this is the proxy directly connecting...
			if (!proxyAddr.equals(request.getRemoteAddr()))
			{
				// error case, see message
				if (LOGGER.isError())
				{
					// add some debugging output
					String clientAgent = request.getField("User-Agent");
					String logmsg =
						"Proxy only requests are being accepted, request from " +
						request.getRemoteAddr() + ", user-agent: '" + clientAgent + "'" 
						+ ", '" + request.getRequestLine() + "'";
					LOGGER.error(logmsg);
				}
	
				// unauthorized access denied
				response.sendError(403, "Forward proxy must be used.");
			}
		}
	}

}
