package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.exception.ClientException;
import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.clientcache.task.BackgroundRenderTask;
import com.teamcenter.fms.decrypt.segment.InterfaceBufferHandler;

import java.nio.ByteBuffer;

/**
 * A reply handler that drops everything it is given, for reads whose data no client needs, such as
 * filling the cache in the background.
 */
public class RxNonProcessor extends ReplyHandler implements InterfaceBufferHandler
{
	RxNonProcessor(String aName)
	{
		// Passes null for both of the base class's other constructor arguments, so the base class
		// must accept running without them.
		super(aName, null, null);
	}
	
	public void onBuffer(ByteBuffer bbData, int iBufOffset, int iBufSize) throws Exception
	{
		// nothing to do
	}

	/**
	 * A maximum of zero means any caller that subtracts a header size from it, as
	 * RandomAccessHandler.onBuffer does, ends up with a negative packet size.
	 */
	@Override
	public short getSequenceNumber()
	{
		return 0;
	}

	@Override
	public int getMaxBufferSize()
	{
		return 0;
	}

	@Override
	public ByteBuffer allocateReadBuffer()
	{
		// Both buffers are 16 KB heap buffers created fresh on each call.
		return ByteBuffer.allocate(16*1024);
	}

	@Override
	public ByteBuffer allocateWriteBuffer()
	{
		return ByteBuffer.allocate(16*1024);
	}

	@Override
	public void runLoop()
	{
		// Not needed, we're not a running thread
	}
	
	@Override
	public void sendReply(FCCMessage mReply) throws ClientException
	{
		// nothing to do
	}

	@Override
	public void sendSuccess() throws ClientException
	{
		// nothing to do
	}

	public void sendData(FCCMessage mReply, long fOffset, int fLength) throws ClientException
	{
		// nothing to do
	}

	public void sendData(ByteBuffer bbDataBuf, long fOffset, int iBufOffset, int iBufSize) throws ClientException
	{
		// nothing to do
	}

	@Override
	public void sendError(int nError, String sMessage) throws ClientException
	{
		// nothing to do
	}

	@Override
	public void sendStringResult(String fileName) throws ClientException
	{
		// nothing to do
	}

	@Override
	public void sendStringResultUTF(String fileName) throws ClientException
	{
		// nothing to do
	}
	
	public void sendEOF() throws ClientException
	{
		// nothing to do
	}

	public void sendStatus(long lOffset, long lFileSize) throws ClientRequestException
	{
		// nothing to do
	}

	public void sendRenderCallback(short index, int errorCode, String strResult) throws ClientRequestException
	{
		// nothing to do
	}
	
	public void sendCacheInfo(int filePages, int segments, int hashBlockPages, int extentsMB, int extents, String cacheDir, String mapName, boolean isUTF) throws ClientException
	{
		// nothing to do
	}

	public void sendOpenReply(short hFile, long lFileSize) throws ClientException
	{
		// nothing to do
	}
	
	public void sendOpenExtReply(short hFile, long lFileSize, int decryptResponse) throws ClientException
	{
		// nothing to do
	}
	
	public void sendIntReply(int lFileSize) throws ClientException
	{
		// nothing to do
	}
	
	public void sendLongReply(long lFileSize) throws ClientException
	{
		// nothing to do
	}

	/**
	 * Returns null instead of a message, so callers must not use the result.
	 */
	@Override
	public FCCMessage getDataResultMessage(long localOffset, int iMaxBuf) throws ClientRequestException
	{
		return null;
	}
	
	public void startStatus(long statusTime)
	{
		// nothing to do
	}

	public void stopStatus()
	{
		// nothing to do
	}

	public void addDeferredRequest(BackgroundRenderTask brt) throws ClientRequestException
	{
		// nothing to do
	}

	public void processRenderWait() throws Exception
	{
		// nothing to do
	}
}
