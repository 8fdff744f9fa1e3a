package com.teamcenter.fms.clientcache.task;

import com.teamcenter.fms.clientcache.ClientRequestProcessor;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.exception.ClientException;
import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.threads.InterfaceThreadManager;

import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;

/**
 * Manages the servicing of a queue of {@link BackgroundTask}s. Used to perform read ahead operations.
 * 
 * {@link RxInternalProcessor} extends {@link ReplyHandler} because its methods are invoked by
 * {@link BackgroundTask} instances as they are run, and these methods are expected to let the
 * client know how the request is progressing. If the client is an internal process instead (such as
 * read ahead operations), it's Rx implementation still needs to provide services to the task (such as
 * buffer allocations), so by extending {@link ReplyHandler} we can provide a very similar object which
 * also implements the expected interface.
 * @see ReplyHandler
 * @see BackgroundTask
 * @see BackgroundReadAheadTask
 */
public class RxInternalProcessor extends ReplyHandler 
{
	/**
	 * Shared queue; take() blocks this thread until a task arrives.
	 */
	private BlockingQueue<BackgroundTask> qRequests;
	private long nRequests;
	private boolean bIdle = false;
	private int maxBufSize;
	/**
	 * The task now running; the send methods forward results to it, and it stays set after the
	 * task ends until the next take().
	 */
	private BackgroundTask task;

	/**
	 * Constructor
	 * @param aName name of this reply handler thread
	 * @param mgr manager interface for this reply handler thread
	 * @param queue request queue for background tasks
	 * @param maxBufferSize maximum buffer size for read and write buffers
	 * @param crp request processor for performing low level file operations.
	 */
	public RxInternalProcessor(String aName, InterfaceThreadManager mgr,
			BlockingQueue<BackgroundTask> queue, int maxBufferSize, ClientRequestProcessor crp) 
	{
		super(aName, mgr, crp);
		qRequests = queue;
		nRequests = 0;
		maxBufSize = maxBufferSize;
	}

	/**
	 * Accessor method for {@link RxInternalProcessor#maxBufSize}.
	 * @return the maximum buffer size for this reply handler.
	 * @see RxInternalProcessor#maxBufSize
	 */
	public int getMaxBufferSize()
	{
		return maxBufSize;
	}
	
	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.ReplyHandler#allocateReadBuffer()
	 */
	@Override
	public ByteBuffer allocateReadBuffer() 
	{
		// Allocated once and reused for every task on this thread
		if (super.getRequestBuffer() == null)
		{
			// One buffer per thread, sized once at maxBufSize, so no request may need more than
			// that.
			super.setRequestBuffer(ByteBuffer.allocate(maxBufSize));
		}
		return super.getRequestBuffer();
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.ReplyHandler#allocateWriteBuffer()
	 */
	@Override
	public ByteBuffer allocateWriteBuffer() 
	{
		// Allocated once and reused for every task on this thread
		if (super.getReplyBuffer() == null)
		{
			super.setReplyBuffer(ByteBuffer.allocate(maxBufSize));
		}
		return super.getReplyBuffer();
	}
	
	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.ReplyHandler#runLoop()
	 */
	public void runLoop() 
	{
		while (!isShutdown()) 
		{
			try 
			{
				if (qRequests == null) 
				{
					throw new Exception("Null task queue.");
				}

				// bIdle is true only while blocked in take(), which is what getStatus reports.
				bIdle = true;
				if (qRequests.isEmpty() && FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
				{
					FCCLogger.finest("ADMIN: " + getStatus());
				}
				// An interrupt here, as from shutdown(), throws; the outer catch then returns
				// quietly since the processor is already shut down.
				task = qRequests.take();
				bIdle = false;

				if (task == null) 
				{
					throw new Exception("Null task.");
				}

				nRequests++;
				
				if (task.getReq() != null && task.getReq().getByteBuffer() != null)
				{
					// Counts the request's full message size, not its data length.
					addBytes(task.getReq().getByteBuffer().limit());
				}
				
				// Rx thread
				try
				{
					task.performRequest(this);
				}
				catch (ClientRequestException cre)
				{
					// Report the error to the current task
					cre.printStackTrace();
					// Only ClientRequestException is handed to the task; any other Throwable ends
					// the loop and the thread for good.
					sendError(cre.getErrorCode(), ExceptionCauseFinder.describeThrowable(cre));
				}
			} 
			catch (Throwable t) 
			{
				// When shut down, the exception is the expected wake-up from shutdown(), so it is
				// not logged.
				if (!isShutdown()) 
				{
					t.printStackTrace();
					if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_SEVERE_INT)
						FCCLogger.log(Level.SEVERE, getProcessorName() + ": internal error", t);
				}
				return;
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.ReplyHandler#checkSequence(com.teamcenter.fms.clientcache.FCCMessage, short)
	 */
	@Override
	protected short checkSequence(FCCMessage fm, short sequenceNumber) 
	{
		if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINEST_INT)
		{
			long offset = fm.getDataRequestFileOffset();
			long target = offset + fm.getDataRequestLength();
			FCCLogger.finest(getProcessorName() + " processing range " + offset + " - " + target);
		}
		
		// Internal requests are not sequence checked; use the message's own number
		return fm.getSequenceNumber();
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.ReplyHandler#sendError(int, java.lang.String)
	 */
	public void sendError(int nError, String sMessage) throws ClientException 
	{
		// Forward to the current task
		if (task != null)
		{
			task.sendError(nError, sMessage);
		}
	}

	/* (non-Javadoc)
	 * Same as sendError for the internal processor.
	 */
	public void sendErrorUTF(int nError, String sMessage) throws ClientException 
	{
		sendError(nError, sMessage);
	}
	
	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.ReplyHandler#sendStringResult(java.lang.String)
	 */
	public void sendStringResult(String fileName) throws ClientException
	{
		// Forward to the current task
		if (task != null)
		{
			task.sendStringResult(fileName);
		}
	}
	
	public void sendStringResultUTF(String fileName) throws ClientException
	{
		sendStringResult(fileName);
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.ReplyHandler#sendEOF()
	 */
	@Override
	public void sendEOF() throws ClientException 
	{
		// Background tasks do not need to send this type of message
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.ReplyHandler#sendCacheInfo(int, int, int, int, int, java.lang.String, java.lang.String, boolean)
	 */
	@Override
	public void sendCacheInfo(int filePages, int segments, int hashBlockPages,
			int extentsMB, int extents, String cacheDir, String mapName,
			boolean isUTF) throws ClientException 
	{
		// Background tasks do not need to send this type of message
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.ReplyHandler#sendLongReply(long)
	 */
	@Override
	public void sendLongReply(long lFileSize) throws ClientException 
	{
		// Background tasks do not need to send this type of message
	}

	@Override
	public void sendIntReply(int param) throws ClientException 
	{
		// Background tasks do not need to send this type of message
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.ReplyHandler#sendReply(com.teamcenter.fms.clientcache.FCCMessage)
	 */
	@Override
	public void sendReply(FCCMessage mReply) throws ClientException 
	{
		// Background tasks do not need to send this type of message
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.ReplyHandler#getStatus()
	 */
	public String getStatus() 
	{
		String ret = "";

		if (bIdle) 
		{
			ret += super.getProcessorName() + " is idle after processing "
					+ nRequests + " requests.";
		} 
		else 
		{
			ret += super.getProcessorName() + " is busy processing request number "
					+ nRequests + ".";
		}
		return ret;
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.ReplyHandler#sendOpenReply(short, long)
	 */
	public void sendOpenReply(short hFile, long lFileSize) throws ClientException 
	{
		if (task != null)
			task.sendOpenReply(hFile, lFileSize);
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.ReplyHandler#getDataResultMessage(long, int)
	 */
	@Override
	public FCCMessage getDataResultMessage(long localOffset, int iMaxBuf) 
	{
		// Data replies are built in the shared reply buffer with type 3, the same type read ahead
		// requests are given.
		return FCCMessage.buildDataResultMsg(getReplyBuffer(), 
				localOffset, iMaxBuf, 
				(short) 3,
				(short) 0);
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.ReplyHandler#addDeferredRequest(com.teamcenter.fms.clientcache.task.BackgroundRenderTask)
	 */
	@Override
	public void addDeferredRequest(BackgroundRenderTask brt) throws ClientRequestException 
	{
		// Cannot execute render service for background task
		throw new ClientRequestException(609, "ERROR_STRING_CONCURRENT_EXECUTION");
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.ReplyHandler#sendData(com.teamcenter.fms.clientcache.FCCMessage, long, int)
	 */
	public void sendData(FCCMessage mReply, long fOffset, int fLength) throws ClientException 
	{
		// Background tasks do not need to send this type of message
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.ReplyHandler#processRenderWait()
	 */
	@Override
	public void processRenderWait() throws Exception 
	{
		// Cannot execute render service for background task
		throw new ClientRequestException(609, "ERROR_STRING_CONCURRENT_EXECUTION");
	}
	
	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.ReplyHandler#sendStatus(long, long)
	 */
	@Override
	public void sendStatus(long lOffset, long lFileSize) throws ClientRequestException 
	{
		// Not needed
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.ReplyHandler#startStatus(long)
	 */
	@Override
	public void startStatus(long statusTime) 
	{
		// Not needed
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.ReplyHandler#stopStatus()
	 */
	@Override
	public void stopStatus() 
	{
		// Not needed
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.ReplyHandler#sendData(java.nio.ByteBuffer, long, int, int)
	 */
	@Override
	public void sendData(ByteBuffer bbDataBuf, long fOffset, int iBufOffset, int iBufSize) throws ClientException 
	{
		// Background tasks do not need to send this type of message
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.ReplyHandler#sendRenderCallback(short, int, java.lang.String)
	 */
	@Override
	public void sendRenderCallback(short index, int errorCode, String strResult) throws ClientRequestException 
	{
		// Cannot execute render service for background task
		throw new ClientRequestException(609, "ERROR_STRING_CONCURRENT_EXECUTION");
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.clientcache.ReplyHandler#sendSuccess()
	 */
	@Override
	public void sendSuccess() throws ClientException 
	{
		// Not Needed
	}

	/**
	 * Internal requests carry no sequence number.
	 * @return always 0.
	 */
	public short getSequenceNumber() 
	{
		return 0;
	}

	/**
	 * Internal requests carry no request type.
	 * @return always 0.
	 */
	public short getRequestType() 
	{
		return 0;
	}
	
	public void shutdown()
	{
		if (!isShutdown())
		{
			super.shutdown();
			// Interrupt after marking shut down so a thread blocked in take() wakes and sees
			// isShutdown(); the guard keeps repeat calls from interrupting again.
			this.getThread().interrupt();	
		}
	}
}
