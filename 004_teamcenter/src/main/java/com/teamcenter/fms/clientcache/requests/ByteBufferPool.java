/*
 * Keeps a shared, synchronized pool of 16384-byte heap buffers: getByteBuffer reuses a pooled
 * buffer when one exists, and recycleByteBuffer puts one back.
 */
package com.teamcenter.fms.clientcache.requests;

import java.nio.ByteBuffer;
import java.util.LinkedList;

public class ByteBufferPool {
	private static final int MAX_BUFFERS_STORED = 100;
	private static LinkedList<ByteBuffer> BYTEBUFFER_POOL = new LinkedList<ByteBuffer>();

	public static synchronized ByteBuffer getByteBuffer() {
		if (!ByteBufferPool.BYTEBUFFER_POOL.isEmpty())
			return ByteBufferPool.BYTEBUFFER_POOL.remove();
		return ByteBuffer.allocate(16384);
	}

	public static synchronized ByteBuffer recycleByteBuffer(
			final ByteBuffer bb) {
		// Buffers of any other capacity, or any beyond the 100 already stored, are dropped rather
		// than pooled.
		if ((bb.capacity() == 16384)
				&& (ByteBufferPool.BYTEBUFFER_POOL.size() < MAX_BUFFERS_STORED))
			ByteBufferPool.BYTEBUFFER_POOL.add(bb);
		return null;
	}
}
