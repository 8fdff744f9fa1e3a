package com.teamcenter.fms.clientcache.task;

import com.teamcenter.fms.clientcache.ClientRequestProcessor;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.proxycomm.FCCMessageHelper;

import java.nio.ByteBuffer;

/**
 * Background task that replays a client data request as an internal request, so file bytes are
 * fetched into the cache without any reply reaching the client.
 */
public class BackgroundReadAheadTask extends BackgroundTask 
{
	/**
	 * Constructor.
	 * @param proc the request processor
	 * @param rq request message
	 * @param requestor the reply handler for this task
	 */
	public BackgroundReadAheadTask(ClientRequestProcessor proc, FCCMessage rq, ReplyHandler requestor) 
	{
		// initMessage runs before the base constructor stores the request, so the base class
		// clones the already retyped copy, never the caller's buffer.
		super(proc, initMessage(rq), requestor);
		FCCMessageHelper.analyzeMessageHeader(rq, "BackgroundReadAheadTask.BackgroundReadAheadTask(original)");		
		// Must follow super(): logging reads getReq(), which the base constructor sets.
		logConstruction();
	}

	/**
	 * Creates a separately allocated copy of the original request, changing the message type.
	 * @param rq original request message
	 * @return copy of the original message, with a new message type.
	 */
	private static FCCMessage initMessage(FCCMessage rq)
	{
		FCCMessage newMessage = null;
		
		if (rq != null)
		{
			ByteBuffer reqBuf = rq.getByteBuffer();
			if (reqBuf != null)
			{
				// Rewinding makes the copy start at byte 0 whatever position the caller left, and
				// it moves the caller's buffer position as a side effect.
				reqBuf.rewind();
				ByteBuffer bb = ByteBuffer.allocate(reqBuf.limit());
				bb.put(reqBuf);
				
				// The copy's position is at its limit after put(); changeMessageType is called on
				// it as is, and the original request keeps its own type.
				FCCMessage.changeMessageType(bb, (short) 3);
				newMessage = FCCMessage.fromByteBuffer(bb);
				
				FCCMessageHelper.analyzeMessageHeader(newMessage, "BackgroundReadAheadTask.initMessage(copy)");
			}
		}

		// Null when rq or its buffer is null; the task then holds no request and
		// performRequestInternal does nothing.
		return newMessage;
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
			logStart();
			try
			{
				FCCMessageHelper.analyzeMessage(rq, "BackgroundReadAheadTask.performRequestInternal(start)");
				// Errors are logged and swallowed here, so a failed read ahead never reaches
				// RxInternalProcessor.sendError.
				getCrp().processRequest(getReq(), rh);
				FCCMessageHelper.analyzeMessage(rq, "BackgroundReadAheadTask.performRequestInternal(complete)");
				logEnd();
			}
			catch (Throwable t)
			{
				FCCMessageHelper.analyzeMessage(rq, "BackgroundReadAheadTask.performRequestInternal(error)");
				logError();
			}
		}		
	}

	/**
	 * Logs construction of this task for debugging purposes.
	 */
	private void logConstruction()
	{
		if (FCCLogger.getLogLevel() < FCCLogger.LOG_LEVEL_FINER_INT)
		{
			// Fixed header offsets: short handle at 12, long offset at 14, int length at 22. This
			// throws if the request is null, but only when finer logging is on.
			ByteBuffer bb = getReq().getByteBuffer();
			short hFile = bb.getShort(12);
			long offset = bb.getLong(14);
			int length = bb.getInt(22);

			StringBuilder sb = new StringBuilder("ADMIN: ");
			sb.append("BackgroundReadAheadTask " + getSerialID() + ": ");
			sb.append("File " + hFile);
			sb.append(", Bytes " + offset);
			// Inclusive end byte: offset 4096 and length 1024 log as "Bytes 4096-5119".
			sb.append("-" + (offset + length - 1));
			
			FCCLogger.finer(sb.toString());
		}
	}

	/**
	 * Logs the start of this task for debugging purposes.
	 */
	private void logStart()
	{
		if (FCCLogger.getLogLevel() < FCCLogger.LOG_LEVEL_FINER_INT)
		{
			FCCLogger.finer("**BackgroundReadAheadTask " + getSerialID() + " starting.**");
		}
	}

	/**
	 * Logs the completion of this task for debugging purposes.
	 */
	private void logEnd()
	{
		if (FCCLogger.getLogLevel() < FCCLogger.LOG_LEVEL_FINER_INT)
		{
			FCCLogger.finer("**BackgroundReadAheadTask " + getSerialID() + " completed.**");
		}
	}

	/**
	 * Logs the termination of this task due to an error for debugging purposes.
	 */
	private void logError()
	{
		if (FCCLogger.getLogLevel() < FCCLogger.LOG_LEVEL_FINER_INT)
		{
			FCCLogger.finer("**BackgroundReadAheadTask " + getSerialID() + " failed.**");
		}		
	}
}
