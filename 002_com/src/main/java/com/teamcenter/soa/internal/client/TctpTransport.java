package com.teamcenter.soa.internal.client;

import com.teamcenter.io.ConnectException;
import com.teamcenter.io.TcPipeException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ProtocolException;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.ErrorCodes;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;
import com.teamcenter.soa.internal.common.Monitor;
import com.teamcenter.tctp.TctpConfig;
import com.teamcenter.tctp.TctpParams;
import com.teamcenter.tctp.TctpParseException;
import com.teamcenter.tctp.TctpStatus;
import com.teamcenter.tctp.client.PostRequest;
import com.teamcenter.tctp.client.TctpClient;
import com.teamcenter.tctp.client.TctpResponse;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import org.apache.log4j.Logger;

/**
 * A Transport implementation that uses TCTP for communication with the middle tier.
 */

public class TctpTransport implements Transport, Serializable
{
    private static final long serialVersionUID = 1L;
    private static Logger logger = Logger.getLogger(TctpTransport.class.getName());
    private static final String HEADER_LOG_CORRELATION = "Log-Correlation-ID";
    private static final String HEADER_PERFORMANCE_JOURNALING = "Performance-Journaling";
    private static final String HEADER_SERVICE = "Service";
    private static final String HEADER_OPERATION = "Operation";
    private static final String TCTP_RESOURCE = "Gateway";
    private static final String PIPE_MODE = "rw";
    private static final String TCTP_PROTOCOL_PREFIX = "tctp://";

    /**
     * Created once under the class lock in the constructor; volatile so a thread reading it in
     * executeRequest sees the assigned reference.
     */
    private static volatile TctpClient TCTP_CLIENT = null;

    private String mPipeName = null;

    /**
     * Limit on ConnectException retries, each about one second apart; the constructor always
     * replaces the 90 with OPT_TCTP_WAIT_FOR_SERVER.
     */
    private int mStartUpTimeout = 90;
    /**
     * Counts ConnectException retries over the life of this instance and is never reset in this
     * class, so all requests on one transport draw on the same budget.
     */
    private int mSecondsWaited = 0;

    /**
     * Construct a TctpTransport. A instance of the TctpClient is created shared between all TCTP
     * connections.
     * 
     * @param connection
     *            the Connection instance used to provide configuration and state to this transport.
     */
    public TctpTransport(final Connection connection)
    {
        // Holding the class lock makes the null check and creation one step, so concurrent
        // constructors build exactly one TctpClient.
        synchronized (TctpTransport.class)
        {
            if (TCTP_CLIENT == null)
            {
                final TctpConfig tctpConfig = TctpConfig.getInstance();
                final TctpParams params = tctpConfig.getTctpClientParams("gateway",
                        "soaclient");
                TCTP_CLIENT = new TctpClient(params);
            }
        }
        mPipeName = connection.getHostPath();
        // parseInt throws NumberFormatException if the option is missing or not an integer, so it
        // must be set before a TCTP connection is built.
        mStartUpTimeout = Integer.parseInt(connection
                .getOption("OPT_TCTP_WAIT_FOR_SERVER"));
    }

    @Override
    public ServiceResponseStream executeRequest(final String serviceName,
            final String operationName, final String body, final String appType) throws InternalServerException
    {
        // Checked before Monitor.markStart, so an invalid path throws without opening the
        // executeRequest mark.
        if (!mPipeName.startsWith(TCTP_PROTOCOL_PREFIX))
        {
            final String[] paramArray = new String[] { mPipeName };
            final String message = LocaleMessageHandler.getMessage(
                    ErrorCodes.tctpInvalidHostPath, paramArray);
            logger.error("The host path syntax is not valid. Expecting tctp://pipeName. "
                    + mPipeName);
            throw new ProtocolException(message, ErrorCodes.tctpInvalidHostPath
                    .getCode(), ErrorCodes.tctpInvalidHostPath.getSeverity()
                    .ordinal());
        }

        Monitor.markStart("com.teamcenter.soa.internal.client.TctpTransport.executeRequest");

        String pipeName = mPipeName.substring(TCTP_PROTOCOL_PREFIX.length());
        try
        {
            final PostRequest request = new PostRequest(TCTP_CLIENT, pipeName,
                    TctpTransport.PIPE_MODE, TCTP_RESOURCE);

            request.setHeader(HEADER_SERVICE, serviceName);
            request.setHeader(HEADER_OPERATION, operationName);
            request.setHeader(HEADER_LOG_CORRELATION, LogCorrelation
                    .getId());
            if (Monitor.isEnabled() == true)
            {
                request.setHeader(HEADER_PERFORMANCE_JOURNALING, "active");
            }

            Monitor.markStart("com.teamcenter.soa.internal.client.TctpTransport.utf8Encode");
            request.setBodyBytes(body.getBytes("UTF-8"));
            Monitor.markEnd("com.teamcenter.soa.internal.client.TctpTransport.utf8Encode");

            Monitor.markStart("com.teamcenter.soa.internal.client.TctpTransport.serverProcessing");
            final TctpResponse response = request.execute();
            Monitor.markEnd("com.teamcenter.soa.internal.client.TctpTransport.serverProcessing");

            // Status 500 is returned like 200, so the server's error body still reaches the
            // response parser; any other status raises InternalServerException with the body
            // decoded as UTF-8, or "" when there is no body.
            if (response.getStatusCode() != TctpStatus.SC_OK
                    .getCode()
                    && response.getStatusCode() != TctpStatus.SC_INTERNAL_SERVER_ERROR
                            .getCode())
            {
                final byte[] errorResponse = response.getBodyBytes();
                final String responseText;
                if (errorResponse != null)
                {
                    responseText = new String(errorResponse, "UTF-8");
                }
                else
                {
                    responseText = "";
                }
                final String[] paramArray = new String[] { responseText };
                final String message = LocaleMessageHandler.getMessage(
                        ErrorCodes.tctpUnexpectedResponse, paramArray);
                throw new InternalServerException(message,
                        ErrorCodes.tctpUnexpectedResponse.getCode(),
                        ErrorCodes.tctpUnexpectedResponse.getSeverity().ordinal());
            }
            return new ServiceResponseStream(response.getBodyStream());
        }
        catch (final UnsupportedEncodingException e1)
        {
            final String[] paramArray = new String[] { "UTF-8" };
            final String message = LocaleMessageHandler.getMessage(
                    ErrorCodes.unsupportedEncoding, paramArray);
            logger.error("Failed to encode the TCTP request. " + e1.getMessage());
            throw new ProtocolException(message, ErrorCodes.unsupportedEncoding.getCode(),
                    ErrorCodes.unsupportedEncoding.getSeverity().ordinal());
        }
        catch (final TctpParseException e)
        {
            // A malformed TCTP exchange maps to a ProtocolException with tctpIllegalState.
            final String[] paramArray = new String[] { e.getMessage() };
            final String message = LocaleMessageHandler.getMessage(
                    ErrorCodes.tctpIllegalState, paramArray);
            logger.error("Failed to connect to the Teamcenter server.\n TctpParseException: "
                    + e.getMessage());
            throw new ProtocolException(message, ErrorCodes.tctpIllegalState.getCode(),
                    ErrorCodes.tctpIllegalState.getSeverity().ordinal());
        }
		catch (final ConnectException e)
		{
			// The post-increment compares the old count: with a limit of 90, counts 0 through 90
			// retry and the call that sees 91 throws, giving up to 91 retries.
			if (mSecondsWaited++ > mStartUpTimeout) {
				String[] paramArray = new String[] { "The Teamcenter server has not responded after " + mStartUpTimeout + " seconds." };
				String message = LocaleMessageHandler.getMessage(
						ErrorCodes.tctpPipeError, paramArray);                        
				logger.error("The Teamcenter server has not responded after " + mStartUpTimeout + " seconds.");
				throw new InternalServerException(message, ErrorCodes.tctpPipeError
						.getCode(), ErrorCodes.tctpPipeError.getSeverity().ordinal());  
	        }
			else {
				try {
	        		// Display starting message to the User after 1 second
	        		if (mSecondsWaited == 1) {
	        			// The counter is 1 only after the first failure, so this message is logged
	        			// once per instance.
	        			logger.info("Waiting for Teamcenter server to start on pipe " + pipeName + ".");
	        		}
	        		Thread.sleep(1000); // 1 seconds
	        	}
				catch(InterruptedException ex) {
					// An interrupt pushes the counter past the limit, so the retry below still
					// runs once but the next ConnectException throws instead of waiting again.
					mSecondsWaited = mStartUpTimeout + 1;
	        	}
				// Each retry nests a new executeRequest with its own Monitor marks, and every
				// level's finally runs as the nested call returns or throws.
				return executeRequest(serviceName, operationName, body, appType);
			}
		}
        catch (final TcPipeException e)
        {
            // Other pipe failures fail at once with tctpPipeError, without the wait and retry used
            // for ConnectException.
            final String[] paramArray = new String[] { e.getMessage() };
            final String message = LocaleMessageHandler.getMessage(
                    ErrorCodes.tctpPipeError, paramArray);
            logger.error("Failed to connect to the Teamcenter server.\n TcPipeException: "
                            + e.getMessage());
            throw new InternalServerException(message, ErrorCodes.tctpPipeError
                    .getCode(), ErrorCodes.tctpPipeError.getSeverity().ordinal());
        }
        finally
        {
            Monitor.markEnd("com.teamcenter.soa.internal.client.TctpTransport.executeRequest");
        }
    }
}
