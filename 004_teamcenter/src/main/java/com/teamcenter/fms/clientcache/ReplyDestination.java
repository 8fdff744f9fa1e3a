/*
 * Streams reply data back through the ReplyHandler in slices no larger than the handler's buffer
 * size minus 24 header bytes. onBuffer sends slices of an in-memory buffer and moves the FileRange
 * start forward after each one. onFile reads slices of a cached file into the handler's reply
 * buffer behind a data-result message, then sends that message. Both loops stop early once
 * isShutdown() turns true.
 */
package com.teamcenter.fms.clientcache;

import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class ReplyDestination extends DataDestination
{
	private ReplyDestination()
	{
		// Java requires the super call first, so DataDestination sees null arguments before the
		// Error is thrown; callers must use the two-argument constructor.
		super(null,null);
		throw new java.lang.Error( "Cannot instatiate ReplyDestination() without required parameters");
	}

	ReplyDestination(com.teamcenter.fms.clientcache.ReplyHandler replyHandler,
			com.teamcenter.fms.clientcache.FileRange ch)
	{
		super(replyHandler,ch);
	}

	public boolean isReplyHandler()
	{
		return true;
	}

	public void onBuffer(java.nio.ByteBuffer bbData,int iBufOffset,int iBufSize) throws java.lang.Exception
	{
		int localBufferEnd = iBufOffset + iBufSize;
		int localBufferOffset = iBufOffset;

		while(localBufferOffset-iBufOffset < iBufSize && !isShutdown())
		{
			// Leave room for the data message header
			int iMaxBuf = super.getReplyHandler().getMaxBufferSize()-24;
			// Caps the slice at what is left: with a max buffer of 1024 and 2500 bytes to send,
			// the slices are 1000, 1000 and 500.
			iMaxBuf = (iMaxBuf<localBufferEnd-localBufferOffset)?iMaxBuf:(localBufferEnd-localBufferOffset);

			super.getReplyHandler().sendData(bbData,super.getChunkInfo().getStart(),localBufferOffset,iMaxBuf);
			// Advancing the range start makes the next slice carry the following file offset.
			super.getChunkInfo().cropStart(super.getChunkInfo().getStart() + iMaxBuf);
			localBufferOffset+=iMaxBuf;
		}
	}

	public void onFile(java.io.RandomAccessFile raf,long fileOffset,long offset,int iBufSize) throws java.lang.Exception
	{
		long localOffset = offset;
		long localFileOffset = fileOffset;
		FileChannel fc = raf.getChannel();	
		ByteBuffer bbCache = super.getReplyHandler().getReplyBuffer();
		int iBufOffset = 0;
		
		if(fc == null)
			throw new com.teamcenter.fms.clientcache.exception.ClientRequestException(com.teamcenter.fms.clientcache.exception.ClientRequestException.ERROR_ID_BAD_CHANNEL, com.teamcenter.fms.clientcache.exception.ClientRequestException.ERROR_STRING_BAD_CHANNEL);

		while(iBufOffset < iBufSize && !isShutdown())
		{
			// Leave room for the data message header
			int iMaxBuf = bbCache.capacity() - 24;
			iMaxBuf = (iMaxBuf<iBufSize-iBufOffset)?iMaxBuf:(iBufSize-iBufOffset);

			FCCMessage mReply = FCCMessage.buildDataResultMsg(bbCache,localOffset,iMaxBuf,(short)3,super.getReplyHandler().getSequenceNumber());
			// Moves position to the current limit and grows the limit by iMaxBuf, so the reads
			// below fill exactly iMaxBuf bytes after it.
			bbCache.position(bbCache.limit());
			bbCache.limit(bbCache.position()+iMaxBuf);

			int iReadBuf = 0;
			while(iReadBuf < iMaxBuf && !isShutdown())
			{
				try
				{
					int nBytesRead = 0;
					nBytesRead = fc.read(bbCache, localFileOffset);
					if(nBytesRead < 0)
						throw new java.io.EOFException("Requested range extends past the end of the cached file");
					iBufOffset+=nBytesRead;
					localFileOffset+=nBytesRead;
					iReadBuf+=nBytesRead;
					// Returns without sending the partly filled slice.
					if(isShutdown())
						return;
				}
				catch(java.io.IOException ioe)
				{
					// An IOException is printed and passed on to the caller.
					ioe.printStackTrace();
					throw ioe;
				}
			}

			bbCache.flip();
			super.getReplyHandler().sendData(mReply,localOffset,iMaxBuf);
			localOffset += iMaxBuf;
		}
	}

}
