package com.teamcenter.fms.clientcache.task;

import com.teamcenter.fms.clientcache.ClientRequestProcessor;
import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.exception.ClientException;
import com.teamcenter.fms.clientcache.exception.ClientRequestException;

import java.nio.ByteBuffer;

/**
 * Abstract base class for tasks which can be performed in the background (e.g. read ahead)
 * @see com.teamcenter.fms.clientcache.task.BackgroundReadAheadTask
 */
public abstract class BackgroundTask 
{
	/**
	 * Unique per task within the process, starting at 1; used only to label log lines.
	 */
	private int serialID;
	private static int nextSerialID = 0;
	private final FCCMessage req;
	private final ReplyHandler iHand;
	private final ClientRequestProcessor crp;
	
	private boolean inProcess;
	private boolean complete;
	
	private BackgroundTask()
	{
		throw new UnsupportedOperationException("Cannot construct a BackgroundTask without supplying parameters");
	}

	public BackgroundTask(ClientRequestProcessor proc, FCCMessage rq, ReplyHandler requestor) 
	{
		crp = proc;
		iHand = requestor;
		inProcess = false;
		complete = false;

		// Class lock, because nextSerialID is shared by all tasks constructed on any thread.
		synchronized(BackgroundTask.class)
		{
			serialID = ++nextSerialID;
		}
		
		// The task keeps its own copy, so later changes to the caller's buffer don't reach the
		// queued request.
		req = cloneMessage(rq);
	}

	private FCCMessage cloneMessage(FCCMessage rq)
	{
		if (rq == null)
			return null;
		
		ByteBuffer bb = rq.getByteBuffer();
		int size = bb.limit();
		// Reads from byte 0 up to the limit and leaves the source at its limit; flip() then
		// readies the copy for reading from 0.
		bb.position(0);
		ByteBuffer messageCopy = ByteBuffer.allocate(size);
		messageCopy.put(bb);
		messageCopy.flip();
		FCCMessage copy = FCCMessage.fromByteBuffer(messageCopy);

		return copy;
	}

	/**
	 * Executes the request specified at construction time.
	 * @param rh reply handler for generating a reply buffer.
	 * @throws Exception if the request generates an error. 
	 */
	public final void performRequest(RxInternalProcessor rh) throws Exception
	{
		// begin() stays outside the try so a rejected start skips end() and leaves the flags as
		// they were.
		begin();
		try
		{
			performRequestInternal(rh);
		}
		finally
		{
			end();
		}
	}
	
	/**
	 * Executes this request. Called by final {@link BackgroundTask#performRequest(RxInternalProcessor)}.
	 * @param rh reply handler for generating a reply buffer.
	 * @throws Exception if the request generates an error. 
	 */
	protected abstract void performRequestInternal(ReplyHandler rh) throws Exception;
	
	/**
	 * Marks this task as in process.
	 * @throws ClientRequestException if the task is already running or has completed.
	 */
	private synchronized void begin() throws ClientRequestException
	{
		// A task runs at most once: a second call, even after completion, fails with 609.
		if (inProcess || complete)
		{
			throw new ClientRequestException(609, "ERROR_STRING_CONCURRENT_EXECUTION");
		}
		inProcess = true;
	}
	
	/**
	 * Marks this task as complete and no longer in process.
	 */
	private synchronized void end()
	{
		complete = true;
		inProcess = false;
	}

	/** Thread safe accessor for {@link BackgroundTask#inProcess}. */
	public synchronized boolean isInProcess() { return inProcess; }
	/** Thread safe accessor for {@link BackgroundTask#complete}. */
	public synchronized boolean isComplete() { return complete; }

	/** Getter method for {@link BackgroundTask#req}. */
	public FCCMessage getReq() { return req; }
	/** Getter method for {@link BackgroundTask#iHand}. */
	public ReplyHandler getIHand() { return iHand; }
	/** Getter method for {@link BackgroundTask#crp}. */
	public ClientRequestProcessor getCrp() { return crp; }
	/** Getter method for {@link BackgroundTask#serialID}. */
	public int getSerialID() { return serialID; }

	/**
	 * Sends the open reply for this task.
	 * @param hFile file handle
	 * @param lFileSize file size
	 * @throws ClientException if the reply cannot be sent
	 */
	public void sendOpenReply(short hFile, long lFileSize) throws ClientException 
	{
	}

	/**
	 * Sends the error details for this task.
	 * @param nError error code
	 * @param sMessage error message
	 * @throws ClientException if the error cannot be sent
	 */
	public void sendError(int nError, String sMessage) throws ClientException 
	{
	}
	
	/**
	 * Sends the string result of this task.
	 * @param fileName result string
	 * @throws ClientException if the result cannot be sent
	 */
	public void sendStringResult(String fileName) throws ClientException
	{
	}
}
