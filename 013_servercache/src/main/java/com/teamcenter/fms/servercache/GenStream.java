/*
 * InputStream that yields a fixed number of '.' bytes and then end of stream. It keeps only a
 * position counter against the total, so callers get a stream of a given length with no backing
 * file or buffer.
 */
package com.teamcenter.fms.servercache;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class GenStream extends InputStream
{

	private long current = 0;
	private final long total;
	private static byte data = '.';

	GenStream(final long length)
	{
		this.total = length;
	}

	@Override
    public int read() throws IOException
	{
		if (this.current >= this.total)
			return -1;
		this.current++;
		return data;
	}

	@Override
    public int read(final byte[] b, final int off, final int len)
		throws IOException
	{
		if (this.current >= this.total)
			return -1;

		// Example: with total 10, three reads with len 4 return 4, 4 and 2, and the next read
		// returns -1.
		int count = (int) Math.min(len, this.total - this.current);
		Arrays.fill(b, off, off + count, data);
		this.current += count;
		return count;
	}

	@Override
    public int read(final byte[] b) throws IOException
	{
		return read(b, 0, b.length);
	}

	@Override
    public int available() throws IOException
	{
		return (int) Math.min(Integer.MAX_VALUE, this.total - this.current);
	}

	@Override
    public void close() throws IOException
	{
		// Moving the position to the end makes every later read return -1.
		this.current = this.total;
	}

	@Override
    public void mark(final int readlimit)
	{
	}

	@Override
    public boolean markSupported()
	{
		return false;
	}

	@Override
    public void reset() throws IOException
	{
		this.current = 0;
	}

	@Override
    public long skip(final long n) throws IOException
	{
		this.current += n;
		return n;
	}

}
