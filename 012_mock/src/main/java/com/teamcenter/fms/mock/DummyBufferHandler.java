package com.teamcenter.fms.mock;

import com.teamcenter.fms.decrypt.segment.InterfaceBufferHandler;

import java.nio.ByteBuffer;

/**
 * Mock BufferHandler which just keeps count of numbers of bytes read.
 *
 */
public class DummyBufferHandler implements InterfaceBufferHandler
{
	int numBytesProcessed = 0;

	@Override
	public void onBuffer( ByteBuffer bbData, int iBufOffset, int iBufSize ) throws Exception
	{
		// Counts the iBufSize bytes starting at the given offset, so the count does not depend
		// on the buffer's current position.
		this.numBytesProcessed += iBufSize;
		// Flips so the counted bytes become readable; the buffer is left for the caller to reset.
		bbData.flip();
	}

	public int getNumBytesProcessed()
	{
		return this.numBytesProcessed;
	}
}
