package com.teamcenter.fms.servercache.simplehandlers;

import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.WebHandlerHelper;
import com.teamcenter.mld.jmx.TransactionTag;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;

import org.mortbay.http.HttpException;
import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;

/**
 * Blocks MS FrontPage extension requests with a 404 reply.
 * We look at the request path and if it starts with
 * our {@link #docPath}, then we handle it.
 * 
 */
public class MSFrontPageHandler extends SimpleFSCContextAwareHandler
{

	private static final Log LOGGER = Log4JHelper.getLogger(MSFrontPageHandler.class);

	private final String docPath;

	private MSFrontPageHandler()
	{
		// Throwing here ensures no instance is ever built without a docPath.
		throw new UnsupportedOperationException();
	}

	/**
	 * Constructor.
	 * 
	 * @param path
	 *            if the requested path within the context starts with docPath, we handle it.
	 */
	public MSFrontPageHandler(final String path)
	{
		super();
		this.docPath = path;
	}

	@Override
	protected Log getLogger()
	{
		return LOGGER;
	}

	/**
	 * Override to always return {@code true} so all requests are processed.
	 * 
	 * @see com.teamcenter.fms.servercache.simplehandlers.SimpleFSCContextAwareHandler#isMethodAllowed(java.lang.String)
	 */
	@Override
	protected boolean isMethodAllowed(final String method)
	{
		// Every HTTP method is accepted so that any request under the blocked prefix gets the 404,
		// not a method error.
		return true;
	}

	@Override
	protected boolean isPathMatched(final String pathInContext)
	{
		// Prefix match, unlike the substring match of the other handlers: only paths beginning
		// with docPath are blocked.
		return (pathInContext.startsWith(this.docPath));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.teamcenter.fms.servercache.simplehandlers.SimpleFSCContextAwareHandler#handle(com.teamcenter.fms.
	 * servercache.FSCRequestContext, java.lang.String, java.lang.String, org.mortbay.http.HttpRequest,
	 * org.mortbay.http.HttpResponse)
	 */
	@Override
	protected void handle(final FSCRequestContext fscReq, final String pathInContext, final String pathParams, final HttpRequest request,
			final HttpResponse response) throws HttpException, IOException
	{

		// Out-of-the-box Instrumentation
		final TransactionTag myTransaction = fscReq.getFscServerContext().instrumentation.rtTicket.markStart("Ticketing");
		String clientAgent = request.getField("User-Agent");
		myTransaction.addAdHocCounter("MissingCount", "Transactions", 1);

		// The reply is always a plain 404, so callers cannot tell a blocked path from one that
		// does not exist.
		WebHandlerHelper.generateAndSendError(response, 404, 0, 0, "Not Found", null);
		String logmsg = "Blocked - MS Frontpage extension file";

		if (LOGGER.isInfo())
		{
			LOGGER.info(logmsg + " - caused by " + request.getRemoteAddr() + ", user-agent: '" + clientAgent + "'" + ", request: '"
					+ request.getRequestLine() + "'");
		}
		// Recorded as a failed transaction even though blocking is the intended outcome.
		myTransaction.markEnd(false, logmsg);
		return;
	}
}
