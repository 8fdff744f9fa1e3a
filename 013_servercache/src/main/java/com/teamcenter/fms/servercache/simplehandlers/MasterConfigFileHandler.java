/*
 * Sends the FMS Master configuration bytes held by the request's FSC configuration to a remote
 * caller whose GET path contains the configured document path. getLogger, isMethodAllowed and
 * isPathMatched override the base handler's hooks, and handle does the work. handle starts an
 * instrumentation transaction, replies with an error when no master bytes exist, and otherwise
 * writes the bytes with an explicit Content-Length. Each of the three outcomes (no master,
 * written, write failure) ends the transaction.
 */
package com.teamcenter.fms.servercache.simplehandlers;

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
 * Handles serving up an FMS Master configuration to other FSCs that ask for one. We look at the request path and if it
 * matches our {@link #docPath}, then we handle it.
 * 
 */
public class MasterConfigFileHandler extends SimpleFSCContextAwareHandler
{
	private static final Log LOGGER = Log4JHelper.getLogger(MasterConfigFileHandler.class);

	private final String docPath;

	/**
	 * Throws so that an instance can never exist without a docPath.
	 */
	private MasterConfigFileHandler()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Constructor.
	 * 
	 * @param path
	 *            if docPath can be found in the requested path within the
	 *            context, we handle it.
	 */
	public MasterConfigFileHandler(final String path)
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
		// String.equals is case-sensitive, so a method given as "get" is refused.
		return (method.equals("GET"));
	}

	@Override
	protected boolean isPathMatched(final String pathInContext)
	{
		// This is a substring match anywhere in the path: docPath "/master" matches
		// "/fsc/master.xml", because indexOf returns 5 rather than -1.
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
	protected void handle(final FSCRequestContext fscReq, final String pathInContext, final String pathParams, final HttpRequest request,
			final HttpResponse response) throws HttpException, IOException
	{
		String logmsg;

		if (LOGGER.isDebug())
		{
			LOGGER.debug("Got request for FMS Master Config file from " + request.getRemoteAddr());
		}

		// Out-of-the-box Instrumentation
		TransactionTag myTransaction = fscReq.getFscServerContext().instrumentation.rtLocalAdminRead
				.markStart("LocalAdminRead");
		myTransaction.addAdHocCounter("FMSMasterFileCount", "Transactions", 1);

		final byte[] masterConfigFileBytes = fscReq.getFSCConfig().getMasterConfigBytes();
		// A null result means this FSC serves no master or has no valid one, as the log text says.
		// The error reply carries the local FSC ID.
		if (masterConfigFileBytes == null)
		{
			// Out-of-the-Box Instrumentation:
			final FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_COULD_NOT_SERVE_FMS_MASTER;
			WebHandlerHelper.generateAndSendError(response, specificErrorInfo, specificErrorInfo.getLocalizableMsg(fscReq.localFSCID));
			logmsg = "FSC " + fscReq.localFSCID + " does not serve the FMS Master configuration, " + "or does not have a valid master to serve.";
			if (LOGGER.isWarn())
			{
				LOGGER.warn(logmsg);
			}
			myTransaction.markEnd(false, logmsg);
			return;
		}
		// out starts as null so that finally skips flush and close if getOutputStream fails.
		OutputStream out = null;
		final String fscIP = request.getRemoteAddr();

		try
		{
			// The length comes from the byte array and is set before any body bytes are written.
			response.setField("Content-Length", String.valueOf(masterConfigFileBytes.length));
			out = response.getOutputStream();
			out.write(masterConfigFileBytes);
			if (LOGGER.isInfo())
			{
				LOGGER.info("Sent " + masterConfigFileBytes.length + " bytes of FMS Master configuration file to "
						+ fscIP + ".");
			}
			myTransaction.markEnd(true, "FMSMasterFileRequest GET");
		}
		catch (final IOException e)
		{
			// The failure is logged and recorded on the transaction but not rethrown, so the
			// caller sees a normal return.
			logmsg = "Unexpected error during FMS Master MD5 stream transfer, the " + "client probably closed the connection. " + e.getMessage();
			if (LOGGER.isWarn())
			{
				LOGGER.warn(logmsg);
			}
			myTransaction.markEnd(false, logmsg);
		}
		finally
		{
			if (out != null)
			{
				try
				{
					// Flush and close share one try, so a failing flush skips close.
					out.flush();
					out.close();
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
