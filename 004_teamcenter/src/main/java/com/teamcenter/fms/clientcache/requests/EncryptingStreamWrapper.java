/*
 * Adapts a decrypting input stream to the file-reader stream interface, so code that reads file
 * segments can take it in place of a plain reader; every method hands its call straight to the
 * wrapped stream.
 */
package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.decrypt.segment.InterfaceBufferHandler;
import com.teamcenter.fms.decrypt.segment.InterfaceDecryptingInputStream;
import com.teamcenter.fms.decrypt.segment.InterfaceFMSFileReaderStream;

import java.nio.ByteBuffer;

public class EncryptingStreamWrapper implements InterfaceFMSFileReaderStream {
	private final InterfaceDecryptingInputStream decryptingStream;

	public EncryptingStreamWrapper(
			final InterfaceDecryptingInputStream idis) {
		this.decryptingStream = idis;
	}

	public long fileSize() throws Exception {
		// Returns the wrapped stream's plaintext size.
		return this.decryptingStream.plaintextFileSize();
	}

	public int read(final long fileOffset,
			final ByteBuffer bb,
			final InterfaceBufferHandler buffHandler,
			final int len) throws Exception {
		// The offset, buffer, handler and length pass through unchanged, and the count comes back
		// as the wrapped read returns it.
		return this.decryptingStream.read(fileOffset, bb, buffHandler, len);
	}

	public void close() throws Exception {
		this.decryptingStream.close();
	}
}
