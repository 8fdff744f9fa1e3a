package com.teamcenter.tctp;

import java.io.IOException;
import java.io.InputStream;

/**
 * The body of a TCTP message: reads at most the given content length from the stream underneath
 * (the pipe), or, with a length of -1, everything up to the end of that stream. Closing it reads
 * the rest of a fixed length body, so that the next message on the pipe starts where it should;
 * the stream underneath is not closed.
 */
public class TctpInputStream extends InputStream
{
	/**
	 * Chunk size used only when close drains the rest of the body.
	 */
	private static final int BUFFER_SIZE = 2048;

	private final InputStream in;

	/** Body length, or -1 when it is not known. */
	private final long contentLength;

	/** Number of body bytes read so far. */
	private long pos = 0;

	private boolean closed = false;

	public TctpInputStream(final InputStream in, final long contentLength)
	{
		super();
		if (in == null)
		{
			throw new IllegalArgumentException("Input stream may not be null");
		}
		this.in = in;
		this.contentLength = contentLength;
	}

	@Override
	public int read() throws IOException
	{
		if (closed)
		{
			throw new IOException("Attempted read from closed stream.");
		}
		// At the end of the body, end of stream is reported without reading the pipe, so the next
		// message stays unread.
		if (contentLength >= 0 && pos >= contentLength)
		{
			return -1;
		}
		int b = in.read();
		if (b != -1)
		{
			pos++;
		}
		return b;
	}

	@Override
	public int read(final byte[] b, final int off, int len) throws IOException
	{
		if (closed)
		{
			throw new IOException("Attempted read from closed stream.");
		}
		if (contentLength >= 0)
		{
			if (pos >= contentLength)
			{
				return -1;
			}
			// Clamps the read so that it never takes bytes of the next message; e.g. length 10,
			// pos 8 and len 5 read at most 2.
			if (pos + len > contentLength)
			{
				len = (int) (contentLength - pos);
			}
		}
		int count = in.read(b, off, len);
		// A count of -1 or 0 leaves pos unchanged.
		if (count > 0)
		{
			pos += count;
		}
		return count;
	}

	@Override
	public int available() throws IOException
	{
		int avail = in.available();
		if (contentLength >= 0 && avail > contentLength - pos)
		{
			return (int) (contentLength - pos);
		}
		return avail;
	}

	@Override
	public void close() throws IOException
	{
		if (!closed)
		{
			try
			{
				// Only a fixed length body is drained. With an unknown length the body runs to the
				// end of the stream, so nothing follows it.
				if (contentLength >= 0)
				{
					final byte[] buffer = new byte[BUFFER_SIZE];
					while (read(buffer) >= 0)
					{
						// the rest of the body is read and dropped
					}
				}
			}
			finally
			{
				// Marked closed even when draining fails, so later reads throw; the pipe itself
				// stays open.
				closed = true;
			}
		}
	}
}
