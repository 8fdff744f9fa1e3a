package com.teamcenter.fms.clientcache.task;

import com.teamcenter.fms.clientcache.ClientRequestProcessor;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.clientcache.ReplyHandler;

/**
 * Task to terminate the {@link RxInternalProcessor} thread.
 * @see RxInternalProcessor
 */
public final class BackgroundTerminateTask extends BackgroundTask 
{
	/**
	 * Constructor.
	 * @param proc the request processor
	 * @param rq request message
	 * @param requestor the reply handler for this task
	 */
	public BackgroundTerminateTask(ClientRequestProcessor proc, FCCMessage rq, ReplyHandler requestor)
	{
		super(proc, rq, requestor);
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.task.BackgroundTask#performRequestInternal(com.teamcenter.fms.clientcache.ReplyHandler)
	 */
	@Override
	protected void performRequestInternal(ReplyHandler rh) throws Exception 
	{
		FCCLogger.event("Perform BackgroundTerminateTask on thread " + rh.getProcessorName() + "...");
		// Shuts down the thread that is running this task; its loop then exits on isShutdown().
		rh.shutdown();
	}
}
