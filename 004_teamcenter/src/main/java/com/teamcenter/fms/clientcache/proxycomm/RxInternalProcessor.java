/*
 * Feeds queued request buffers to the ReplyHandler machinery as if they had been read from a
 * connection. read blocks on the shared Queue until a ByteBuffer arrives. It then hands out that
 * buffer's bytes across as many calls as the caller's buffer sizes need before taking the next
 * one. Writes are absorbed locally, and getStatus reports whether the processor is waiting on the
 * queue and how many requests it has taken.
 */
package com.teamcenter.fms.clientcache.proxycomm;

import com.teamcenter.fms.clientcache.ClientRequestProcessor;
import com.teamcenter.fms.clientcache.FCCStatisticsAccumulator;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.util.Queue;
import com.teamcenter.fms.util.threads.InterfaceThreadManager;

import java.nio.ByteBuffer;

public class RxInternalProcessor extends ReplyHandler
{
	private Queue				qRequests         = null;
	/**
	 * Request currently being handed out; null means the next read must dequeue a new one.
	 */
	private ByteBuffer			bbQueuedRequest		= null;
	/**
	 * Counts dequeued requests, including the one in progress.
	 */
	private long				nRequests			= 0;
	/**
	 * True only while read waits in blockingRemove.
	 */
	private boolean 			bIdle               = false;
	private int maxBufSize;
	
	@SuppressWarnings("unused")
	private RxInternalProcessor()
	{
		super("",null,null,null);
		throw new java.lang.Error( "Cannot instatiate RxInternalProcessor() without required parameters");
	}

	public RxInternalProcessor(String aName,
							   InterfaceThreadManager mgr,
							   Queue queue,
							   int maxBufferSize,
							   ClientRequestProcessor crp,
							   FCCStatisticsAccumulator fccstat)
	{
		super(aName,mgr,crp,fccstat);
		
		qRequests=queue;
		bbQueuedRequest = null;
		nRequests = 0;
		maxBufSize = maxBufferSize;	
	}

	@Override
	public int getMaxBufferSize()
	{
		return maxBufSize;
	}
	
	@Override
	public java.nio.ByteBuffer allocateReadBuffer()
	{
		// Allocated on first use and then reused, so every call returns the same maxBufSize
		// buffer.
		if(super.getRequestBuffer() == null)
			super.setRequestBuffer(java.nio.ByteBuffer.allocate(maxBufSize));

		return super.getRequestBuffer();
	}
	
	@Override
	public java.nio.ByteBuffer allocateWriteBuffer()
	{
		if(super.getReplyBuffer() == null)
			super.setReplyBuffer(java.nio.ByteBuffer.allocate(maxBufSize));
		
		return super.getReplyBuffer();
	}

	public int read(java.nio.ByteBuffer bb) throws com.teamcenter.fms.clientcache.exception.ClientException
	{
		// Woken up and asked to terminate prematurely.
		if(super.isShutdown())
		{
			throw new com.teamcenter.fms.clientcache.exception.ClientException("Background process shut down");
		}
		
		if(qRequests == null)
		{
			// Shutting down makes every later read fail at the first check instead of here.
			super.shutdown();
			throw new com.teamcenter.fms.clientcache.exception.ClientException("Null queue");
		}

		if(bbQueuedRequest == null)
		{
			bIdle = true;
			if(qRequests.isEmpty() && com.teamcenter.fms.clientcache.FCCLogger.getLogLevel() <= com.teamcenter.fms.clientcache.FCCLogger.LOG_LEVEL_FINEST_INT)
				com.teamcenter.fms.clientcache.FCCLogger.finest(this.getStatus());
			
			// Blocks until another thread queues a request; bIdle stays true during the wait, so
			// getStatus reports idle.
			bbQueuedRequest = (java.nio.ByteBuffer)qRequests.blockingRemove();
			nRequests++;
			bIdle = false;
		}
		
		int nBytesRequested = bb.limit() -bb.position();
		int nBytesAvailable = bbQueuedRequest.limit() - bbQueuedRequest.position(); 
		
		if(nBytesRequested <= 0)
		{
			throw new com.teamcenter.fms.clientcache.exception.ClientException("Cannot read " + nBytesRequested + " bytes from internal message buffer.");
		}
		else if(nBytesAvailable > nBytesRequested)
		{
			// Copies only part of the queued request and keeps the rest. For example, with 250
			// bytes queued and 100 requested per call, read yields 100, then 100, then the final
			// 50, after which the buffer is dropped.
			bb.put(bbQueuedRequest.array(), bbQueuedRequest.position(), nBytesRequested);
			bbQueuedRequest.position(bbQueuedRequest.position() + nBytesRequested);
			return nBytesRequested;
		}
		else
		{	
			bb.put(bbQueuedRequest.array(), bbQueuedRequest.position(), nBytesAvailable);
			bbQueuedRequest.clear();
			bbQueuedRequest = null; // Trash this one, and ask for another one next time
			return nBytesAvailable;
		}
	}
	
	public void write(java.nio.ByteBuffer bb) throws com.teamcenter.fms.clientcache.exception.ClientException
	{
		// Marks the whole buffer as consumed without sending its bytes anywhere.
		bb.position(bb.limit());
	}
	
	public void write(byte[] ba,int offset,int length) throws com.teamcenter.fms.clientcache.exception.ClientException
	{

	}
	
	@Override
	protected short checkSequence(com.teamcenter.fms.clientcache.FCCMessage fm,short sequenceNumber)
	{	
		if(com.teamcenter.fms.clientcache.FCCLogger.getLogLevel() <= com.teamcenter.fms.clientcache.FCCLogger.LOG_LEVEL_FINEST_INT)
		{	
			long offset = fm.getDataRequestFileOffset();
			long target = offset + fm.getDataRequestLength();
			com.teamcenter.fms.clientcache.FCCLogger.finest(this.getProcessorName() + " processing range " + offset + " - " + target);
		}
		// Accepts whatever sequence number the message carries, so no ordering check happens here.
		return fm.getSequenceNumber();
	}

	public String getStatus()
	{
		if(bIdle)
		{
			return super.getProcessorName() + " is idle after processing " + (nRequests) + " requests.";
		}
		else
		{
			return super.getProcessorName() + " is busy processing request number " + nRequests + ".";
		}
	}
}
