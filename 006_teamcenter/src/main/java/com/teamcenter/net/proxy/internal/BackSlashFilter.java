package com.teamcenter.net.proxy.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that doubles each backslash of the stream it reads, so that a file holding
 * Windows paths (such as Firefox's profiles.ini) keeps its backslashes when it is loaded with
 * {@link java.util.Properties#load(InputStream)}, which takes a single backslash as an escape.
 */
public class BackSlashFilter extends FilterInputStream
{
	private static final int BACKSLASH = '\\';

	/** True when the second backslash of a pair is still to be returned. */
	private boolean pendingBackSlash = false;

	public BackSlashFilter(InputStream in)
	{
		super(in);
	}

	@Override
	public int read() throws IOException
	{
		// The second half of a doubled backslash, held back from the previous read.
		if (pendingBackSlash)
		{
			pendingBackSlash = false;
			return BACKSLASH;
		}
		int c = super.read();
		// For example, the bytes C:\a are returned as C:\\a.
		if (c == BACKSLASH)
		{
			pendingBackSlash = true;
		}
		return c;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		// As the InputStream contract requires, a length of 0 reads nothing and returns 0.
		if (len == 0)
		{
			return 0;
		}
		int count = 0;
		while (count < len)
		{
			// Only the first byte may block; after it, stop once the underlying stream has no
			// more bytes ready.
			if (count > 0 && !pendingBackSlash && in.available() <= 0)
			{
				break;
			}
			int c = read();
			if (c < 0)
			{
				break;
			}
			b[off + count++] = (byte) c;
		}
		// Gives -1 only when end of stream comes before any byte is read.
		return (count == 0) ? -1 : count;
	}

	@Override
	public long skip(long n) throws IOException
	{
		long skipped = 0;
		// Counts bytes of the filtered output, so a doubled backslash counts as two.
		while (skipped < n && read() >= 0)
		{
			skipped++;
		}
		return skipped;
	}

	@Override
	public boolean markSupported()
	{
		// Reset could not restore pendingBackSlash, so mark is not offered.
		return false;
	}
}
