package com.teamcenter.fms.clientcache.task;

import com.teamcenter.fms.clientcache.ClientRequestProcessor;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.exception.ClientException;
import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.clientcache.proxycomm.FCCMessageHelper;
import com.teamcenter.fms.clientcache.requests.LocalizationHandler;
import com.teamcenter.fms.util.ExceptionCauseFinder;

/**
 * Background task that performs a whole file request and keeps the result code and string for
 * later polling instead of replying to a client.
 */
public class BackgroundRenderTask extends BackgroundTask 
{
	private short requestIndex;
	/**
	 * -1 means no result yet; sendStringResult sets 0, sendError sets the error code.
	 */
	private short resultCode = -1;
	private String resultString = null;
	private String taskName = null;
	
	static final String LOCALE_PACKAGE = "com.teamcenter.fms.clientcache";

	/**
	 * Constructor.
	 * @param proc the request processor
	 * @param rq request message
	 * @param requestor the reply handler for this task
	 * @param index request index
	 * @param fhandle file handle
	 * @param policy policy string for the whole file request
	 */
	public BackgroundRenderTask(ClientRequestProcessor proc, FCCMessage rq, ReplyHandler requestor, short index, short fhandle, String policy) 
	{
		// The task runs a newly built whole file request; rq is only logged, never executed.
		super(proc, initMessage(fhandle, policy), requestor);
		FCCMessageHelper.analyzeMessageHeader(rq, "BackgroundRenderTask.BackgroundRenderTask(original)");		
		requestIndex = index;
		
		// Dereferences requestor, so a null reply handler fails here even though the base class
		// accepts it.
		taskName = "BackgroundRenderTask@" + requestor.getProcessorName() + "#" + requestIndex;
	}

	/**
	 * Builds the whole file request message performed by this task.
	 * @param fhandle file handle
	 * @param policy policy string for the whole file request
	 * @return the whole file request message.
	 */
	private static FCCMessage initMessage(short fhandle, String policy)
	{
		FCCMessage msg = FCCMessage.buildWholeFileRequestUTFMsg(fhandle, policy);
		FCCMessageHelper.analyzeMessageHeader(msg, "BackgroundRenderTask.initMessage(copy)");
		return msg;
	}
	
	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.task.BackgroundTask#performRequestInternal(com.teamcenter.fms.clientcache.ReplyHandler)
	 */
	@Override
	protected void performRequestInternal(ReplyHandler rh) throws Exception
	{
		FCCMessage rq = getReq();
		if (rq != null)
		{
			try
			{
				if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
				{
					FCCLogger.trace("ADMIN: " + Thread.currentThread().getName() + ": Begin " + taskName + "...");
				}				
				
				FCCMessageHelper.analyzeMessage(rq, "BackgroundRenderTask.performRequestInternal(start)");
				getCrp().processRequest(rq, rh);
				FCCMessageHelper.analyzeMessage(rq, "BackgroundRenderTask.performRequestInternal(complete)");
			}
			catch (ClientRequestException cre)
			{
				if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
				{
					FCCLogger.trace("ADMIN: " + Thread.currentThread().getName() + ": " + taskName
							+ " caught ClientRequestException(" + cre.getErrorCode() + ", '" + cre.getMessage() + "').");
				}
				
				// Routes through this task's own sendError, so the failure is recorded as the
				// result instead of being thrown to the processor loop.
				sendError(cre.getErrorCode(), cre.getMessage());
				FCCMessageHelper.analyzeMessage(rq, "BackgroundRenderTask.performRequestInternal(ClientRequestException)");
			}
			catch (Throwable t)
			{
				String nonNullExceptionMessage = ExceptionCauseFinder.describeCause(t);
				
				if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
				{
					FCCLogger.trace("ADMIN: " + Thread.currentThread().getName() + ": "
							+ taskName + " caught Throwable('" + nonNullExceptionMessage + "').");
				}
				
				// Any other failure is recorded with code 610 and a message that is never null.
				sendError(610, nonNullExceptionMessage);
				FCCMessageHelper.analyzeMessage(rq, "BackgroundRenderTask.performRequestInternal(Throwable)");
			}
		}		
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.task.BackgroundTask#sendError(int, java.lang.String)
	 */
	@Override
	public synchronized void sendError(int nError, String sMessage) throws ClientException
	{
		// Narrowed to short; codes outside the short range wrap.
		resultCode = (short)nError;
		
		if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
		{
			FCCLogger.trace("ADMIN: " + Thread.currentThread().getName() + ": " + taskName + " error '" + sMessage + "'.");
		}
		
		// The stored string is the localized message, not the raw key.
		resultString = LocalizationHandler.localizeMessage(sMessage);
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.task.BackgroundTask#sendStringResult(java.lang.String)
	 */
	@Override
	public synchronized void sendStringResult(String fileName) throws ClientException
	{
		if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
		{
			FCCLogger.trace("ADMIN: " + Thread.currentThread().getName() + ": " + taskName + " complete '" + fileName + "'.");
		}
		
		resultCode = 0;
		resultString = fileName;
	}

	public void sendSuccess(short msgType) throws ClientException 
	{
		// Do nothing, successful completion of render.
	}

	/**
	 * Retrieves the request index for this task.
	 * @return request index for this task.
	 */
	public synchronized short getRequestIndex()
	{
		return requestIndex;
	}
	
	/**
	 * Retrieves the result code for this task.
	 * @return result code for this task.
	 */
	public synchronized short getResultCode()
	{
		return resultCode;
	}
	
	/**
	 * Retrieves the result string for this task.
	 * @return result string for this task.
	 */
	public synchronized String getResultString()
	{
		return resultString;
	}
}
