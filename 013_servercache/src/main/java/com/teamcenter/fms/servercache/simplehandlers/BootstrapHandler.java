package com.teamcenter.fms.servercache.simplehandlers;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo2;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.WebHandlerHelper;
import com.teamcenter.mld.jmx.TransactionTag;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;

import org.mortbay.http.HttpException;
import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;

/**
 * Handles bootstrap requests from clients. We reply with the comma-separated list of FSCs that the configuration
 * assigns to the client.
 * 
 */
public class BootstrapHandler extends SimpleFSCContextAwareHandler
{

	private static final Log LOGGER = Log4JHelper.getLogger(BootstrapHandler.class);

	private final String docPath;

	private BootstrapHandler()
	{
		// Throwing here ensures no instance is ever built without a docPath.
		throw new UnsupportedOperationException();
	}

	/**
	 * Constructor.
	 * 
	 * @param path
	 *            if docPath can be found in the requested path within the context, we handle it.
	 */
	public BootstrapHandler(final String path)
	{
		super();
		this.docPath = path;
	}

	@Override
	protected Log getLogger()
	{
		return LOGGER;
	}

	@Override
	protected boolean isMethodAllowed(final String method)
	{
		return (method.equals("GET"));
	}

	@Override
	protected boolean isPathMatched(final String pathInContext)
	{
		// Substring match: any path containing docPath anywhere is handled here.
		return (pathInContext.indexOf(this.docPath) != -1);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.teamcenter.fms.servercache.simplehandlers.SimpleFSCContextAwareHandler#handle(com.teamcenter.fms.
	 * servercache.FSCRequestContext, java.lang.String, java.lang.String, org.mortbay.http.HttpRequest,
	 * org.mortbay.http.HttpResponse)
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void handle(final FSCRequestContext fscReq, final String pathInContext, final String pathParams, final HttpRequest request,
			final HttpResponse response) throws HttpException, IOException
	{
		// Out-of-the-box Instrumentation
		TransactionTag myTransaction = fscReq.getFscServerContext().instrumentation.rtLocalAdminRead
				.markStart("LocalAdminRead");
		String logmsg;
		myTransaction.addAdHocCounter("FCCDefaultsCount", "Transactions", 1);

		// Get the client IP address
		String clientIP = request.getParameter("client");
		// A non-empty "client" parameter overrides the caller's address, so a proxy or tool can
		// ask on behalf of another IP; an empty value falls back to the remote address.
		if ((clientIP != null) && (clientIP.length() != 0))
		{
			// Use the client IP given as a request parameter
			if (LOGGER.isInfo())
			{
				LOGGER.info("Bootstrap request for client: " + clientIP);
			}
		}
		else
		{
			// No client IP - Use the remote IP address from the HTTP request
			clientIP = request.getRemoteAddr();
			if (LOGGER.isInfo())
			{
				LOGGER.info("Default bootstrap request, ip: " + clientIP);
			}
		}

		// Get assigned FSC's from configuration file
		final List result = fscReq.getFSCConfig().calculateAssignedFSCs(clientIP);
		// Both a null and an empty assignment list produce the same mapping error for the resolved
		// client IP.
		if (result == null || result.size() < 1)
		{
			// Out-of-the-Box Instrumentation:
			final FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_FCC_DOES_NOT_MAP_TO_FSC;
			WebHandlerHelper.generateAndSendError(response, specificErrorInfo, specificErrorInfo
					.getLocalizableMsg(fscReq.localFSCID, clientIP));
			logmsg = "Unable to find assigned FSCs for client: " + clientIP;
			if (LOGGER.isWarn())
			{
				LOGGER.warn(logmsg);
			}
			myTransaction.markEnd(false, logmsg);
			return;
		}

		// String buffer to build up response
		final StringBuilder sb = new StringBuilder();
		// Iterate over results
		final Iterator iter = result.iterator();
		// i counts emitted entries so a comma goes only between them; for [a, b, c] the body is
		// "a,b,c" with no trailing comma.
		int i = 0;

		while (iter.hasNext())
		{
			// The list is raw; every element must be a String or this cast throws
			// ClassCastException.
			final String fscURI = (String) iter.next();
			if (i > 0)
			{
				sb.append(",");
			}
			sb.append(fscURI);
			i++;
		}

		// Send response
		final byte[] data = sb.toString().getBytes("UTF-8");
		final long totalToTransfer = data.length;
		// Length is taken from the UTF-8 bytes actually written, not from the string length.
		response.setField("Content-Length", String.valueOf(totalToTransfer));
		final OutputStream out = response.getOutputStream();
		try
		{
			out.write(data);
			if (LOGGER.isInfo())
			{
				LOGGER.info("Handled bootstrap request for an client "
						+ clientIP + ".");
			}
			myTransaction.markEnd(true, "handleBootstrapRequest GET");
		}
		catch (final IOException e)
		{
			logmsg = "Unexpected error during bootstrap reply, the " + "client probably closed the connection. " + e.getMessage();
			if (LOGGER.isWarn())
			{
				LOGGER.warn(logmsg);
			}
			myTransaction.markEnd(false, logmsg);
		}
		finally
		{
			// Always true because out is assigned before the try; the stream is only flushed, not
			// closed.
			if (out != null)
			{
				try
				{
					out.flush();
				}
				catch (final IOException e)
				{
					if (LOGGER.isWarn())
					{
						LOGGER.warn("Error flushing response OutputStream: " + e.toString());
					}
				}
			}
		}
	}
}
