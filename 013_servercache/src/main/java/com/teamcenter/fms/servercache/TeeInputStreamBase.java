/*
 * Base for input streams that copy what they read into a cache. It holds the wrapped source stream
 * and a sticky error flag that subclasses set and check. Once set, the flag is never cleared.
 */
package com.teamcenter.fms.servercache;

import java.io.IOException;
import java.io.InputStream;

public abstract class TeeInputStreamBase extends InputStream
	{
	private boolean hadError = false;
	private InputStream istream = null;

	public InputStream getInputStream()
		{
		return istream;
		}

	/**
	 * Returns this, so a caller can wrap a stream and use the tee in one expression.
	 */
	public InputStream setInputStream(final InputStream is)
		{
		this.istream = is;
		return this;
		}

	public boolean hadError()
		{
		return hadError;
		}

	public void haveError()
		{
		hadError = true;
		}

	public abstract int read() throws IOException;
	public abstract int read(byte[] b, int off, int len) throws IOException;
	public abstract long getTotalBytes();
	public abstract void close(boolean saveData);

	/**
	 * Overriding default methods in InputStream
	 */
	public int available() throws IOException
		{
		// Delegates to the wrapped stream, so setInputStream must have been called first.
		return istream.available();
		}
	}
