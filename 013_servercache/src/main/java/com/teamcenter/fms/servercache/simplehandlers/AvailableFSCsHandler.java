package com.teamcenter.fms.servercache.simplehandlers;

import com.teamcenter.fms.config.ConfigurationException;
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
 * Handles serving up available FSC during bootstrap.
 * We look at the request path and if it matches our
 * {@link #docPath}, then we handle it.
 * 
 */
public class AvailableFSCsHandler extends SimpleFSCContextAwareHandler
{
	private static final Log LOGGER = Log4JHelper.getLogger(AvailableFSCsHandler.class);

	private final String docPath;

	private final boolean isLoadBalanced;

	private AvailableFSCsHandler()
	{
		// Throwing here ensures no instance is ever built without a docPath; the field is final
		// and is read by every path match.
		throw new UnsupportedOperationException();
	}

	/**
	 * Constructor.
	 * 
	 * @param path
	 *            if docPath can be found in the requested path within the context, we handle it.
	 * @param loadBalancedFlag
	 *            true if the FSC is load balanced
	 */
	public AvailableFSCsHandler(final String path, final boolean loadBalancedFlag)
	{
		super();
		this.docPath = path;
		this.isLoadBalanced = loadBalancedFlag;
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
		// Substring match, not prefix: any path containing docPath anywhere is handled, so a
		// docPath that occurs inside another handler's path would also claim those requests.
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
			// A null FSC ID asks whether the client IP maps to any FSC at all; a
			// ConfigurationException is treated the same as no mapping.
			clientMaps = fscReq.getFSCConfig().doesFCCIPMapToFSC(fccIP, null);
		}
		catch (final ConfigurationException ce)
		{
			clientMaps = false;
		}

		// Only this first check rejects the request; the FSC-specific check further down merely
		// logs.
		if (!clientMaps)
		{
			// Out-of-the-Box Instrumentation:
			final FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_FCC_DOES_NOT_MAP;
			WebHandlerHelper.generateAndSendError(response, specificErrorInfo, specificErrorInfo
					.getLocalizableMsg(fccIP));
			logmsg = "Could not find a clientmap in the FMS Master configuration "
					+ "that will handle FSC requests for an FCC at " + fccIP + ".  " + "Verify that the "
					+ "FMS Master configuration file and the FCC " + "configuration files are up-to-date.";
			if (LOGGER.isWarn())
			{
				LOGGER.warn(logmsg);
			}
			myTransaction.markEnd(false, logmsg);
			return;
		}

		// Does the configuration map this client IP Address to this FSC specifically ("{@code fscID}" =
		// "{@code this FSC ID"}")? If it doesn't, the sets of configuration files are likely out of sync; this is
		// only logged
		try
		{
			// Reusing clientMaps is fine because the first result has already been acted on; from
			// here it only reflects the mapping to this FSC.
			clientMaps = fscReq.getFSCConfig().doesFCCIPMapToFSC(fccIP, fscReq.localFSCID);
		}
		catch (final ConfigurationException ce)
		{
			clientMaps = false;
		}

		// Not an error: the client is still served, since any mapped FSC may answer an
		// available-FSCs request.
		if (!clientMaps)
		{
			logmsg = "FSC " + fscReq.localFSCID + " does not respond to FCC defaults configuration " + "requests from an FCC at " + "IP " + fccIP
					+ " according to the clientmap configuration.  This may indicate that FMS Master configuration "
					+ "files are out-of-sync accross all FSCs.";
			if (LOGGER.isInfo())
			{
				LOGGER.info(logmsg);
			}
		}

		String configString = null;
		try
		{
			// Null, an empty string and a ConfigurationException all lead to the same error reply
			// below.
			configString = fscReq.getFSCConfig().generateStringForAvailableFSCsConfig(fccIP, this.isLoadBalanced);
		}
		catch (final ConfigurationException ce)
		{
			configString = null;
		}
		if ((configString == null) || (configString.length() == 0))
		{
			final FSCErrorInfo1 specificErrorInfo = FSCConstants.COULD_NOT_GENERATE_AVAIL_FSCS;
			WebHandlerHelper.generateAndSendError(response, specificErrorInfo, specificErrorInfo
					.getLocalizableMsg(fccIP));
			logmsg = "Could not generate available FSCs configuration for FCC at " + fccIP + ".";
			if (LOGGER.isError())
			{
				LOGGER.error(logmsg);
			}
			myTransaction.markEnd(false, logmsg);
			return;
		}

		// Content-Length must count encoded bytes, not characters; a two-character string holding
		// one non-ASCII character yields three or more bytes.
		final byte[] data = configString.getBytes("UTF-8");
		final long totalToTransfer = data.length;
		response.setField("Content-Length", String.valueOf(totalToTransfer));
		final OutputStream out = response.getOutputStream();

		try
		{
			out.write(data);
			if (LOGGER.isInfo())
			{
				LOGGER.info("Handled available FSCs configuration request for an FCC at IP "
						+ fccIP + ".");
			}
			// The transaction is ended exactly once on each path: here on success, in the catch on
			// a write failure, or earlier on each error return.
			myTransaction.markEnd(true, "AvailableFSCsRequest GET");
		}
		catch (final IOException e)
		{
			logmsg = "Unexpected error during available FSCs stream transfer, the " + "client probably closed the connection. " + e.getMessage();
			if (LOGGER.isWarn())
			{
				LOGGER.warn(logmsg);
			}
			myTransaction.markEnd(false, logmsg);
		}
		finally
		{
			// out is always non-null here because it is assigned before the try; the stream is
			// flushed but not closed.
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
