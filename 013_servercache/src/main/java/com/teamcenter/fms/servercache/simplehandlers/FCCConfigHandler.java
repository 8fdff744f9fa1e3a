package com.teamcenter.fms.servercache.simplehandlers;

import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.FCCConfigVersionManagementTool;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.WebHandlerHelper;
import com.teamcenter.mld.jmx.TransactionTag;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.io.OutputStream;

import org.mortbay.http.HttpException;
import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;

/**
 * Handles serving up FCC defaults to FCCs that ask for them. We look at the request path and if it matches our
 * {@link #docPath}, then we handle it.
 * 
 */
public class FCCConfigHandler extends SimpleFSCContextAwareHandler
{
	private static final Log LOGGER = Log4JHelper.getLogger(FCCConfigHandler.class);

	private final String docPath;

	private final FCCConfigVersionManagementTool ver;

	private FCCConfigHandler()
	{
		// Throwing here ensures no instance is ever built without a docPath and version tool.
		throw new UnsupportedOperationException();
	}

	/**
	 * Constructor.
	 * 
	 * @param path
	 *            if docPath can be found in the requested path within the context, we handle it.
	 * @param version
	 *            the FCC configuration version to generate
	 */
	public FCCConfigHandler(final String path, final int version)
	{
		super();
		this.docPath = path;
		// The version tool is created once per handler, so every request to this path receives the
		// same configuration version.
		this.ver = new FCCConfigVersionManagementTool(version);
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
	@Override
	protected void handle(final FSCRequestContext fscReq, final String pathInContext, final String pathParams,
			final HttpRequest request, final HttpResponse response) throws HttpException, IOException
	{

		// Out-of-the-box Instrumentation
		TransactionTag myTransaction = fscReq.getFscServerContext().instrumentation.rtLocalAdminRead
				.markStart("LocalAdminRead");
		String logmsg;
		boolean clientMaps = false;
		myTransaction.addAdHocCounter("FCCDefaultsCount", "Transactions", 1);

		// Is there an FSC listening to the address this client is talking to us on? If there isn't, they can't get our
		// defaults
		String fccIP = request.getRemoteAddr();

		// Check if the fccIP maps to *any* FSC, that is if this set of configurations maps fccIP to *any* fscURI
		// ("{@code fscID}" = {@code null}). This should only return {@code false} if a set of configurations was
		// assembled with the intent that *some* client ip will send it requests and that client ip for this particular
		// FCC does not map to *any* fscURI using this set of configuration files
		try
		{
			// A null FSC ID asks whether the IP maps to any FSC; unlike the available-FSCs
			// handler, no FSC-specific check follows.
			clientMaps = fscReq.getFSCConfig().doesFCCIPMapToFSC(fccIP, null);
		}
		catch (final ConfigurationException ce)
		{
			clientMaps = false;
		}

		if (!clientMaps)
		{
			// Out-of-the-Box Instrumentation:
			final FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_FCC_DOES_NOT_MAP;
			WebHandlerHelper.generateAndSendError(response, specificErrorInfo, specificErrorInfo
					.getLocalizableMsg(fccIP));
			logmsg = "Could not find a clientmap in the FMS Master configuration "
					+ "that will handle FSC requests for an FCC at '" + fccIP + "'.  " + "Verify that the "
					+ "FMS Master configuration file and the FCC " + "configuration files are up-to-date.";
			if (LOGGER.isWarn())
			{
				LOGGER.warn(logmsg);
			}
			myTransaction.markEnd(false, logmsg);
			return;
		}

		String configString = null;
		try
		{
			// Null, an empty string and a ConfigurationException all become ERROR_NO_FCC_DEFAULTS,
			// which takes no client IP in its message.
			configString = fscReq.getFSCConfig().generateStringForChildFCCConfig(fccIP, this.ver);
		}
		catch (final ConfigurationException ce)
		{
			configString = null;
		}
		if ((configString == null) || (configString.length() == 0))
		{
			WebHandlerHelper.generateAndSendError(response, FSCConstants.ERROR_NO_FCC_DEFAULTS);
			logmsg = "Could not generate FCC configuration for " + fccIP + ".";
			if (LOGGER.isError())
			{
				LOGGER.error(logmsg);
			}
			myTransaction.markEnd(false, logmsg);
			return;
		}

		final byte[] data = configString.getBytes("UTF-8");
		final long totalToTransfer = data.length;
		// Content-Length counts the UTF-8 bytes, which can exceed the character count.
		response.setField("Content-Length", String.valueOf(totalToTransfer));
		final OutputStream out = response.getOutputStream();

		try
		{
			out.write(data);
			if (LOGGER.isInfo())
			{
				LOGGER.info("Handled FCC defaults configuration request for an FCC at IP " + fccIP + ".");
			}
			myTransaction.markEnd(true, "FCCDefaultsRequest GET");
		}
		catch (final IOException e)
		{
			logmsg = "Unexpected error during FCC defaults stream transfer, the " 
					+ "client probably closed the connection. " + e.getMessage();
			if (LOGGER.isWarn())
			{
				LOGGER.warn(logmsg);
			}
			myTransaction.markEnd(false, logmsg);
		}
		finally
		{
			// out is assigned before the try, so this is always true; the stream is flushed but
			// not closed.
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
