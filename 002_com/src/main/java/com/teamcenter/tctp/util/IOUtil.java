package com.teamcenter.tctp.util;

import com.teamcenter.tctp.TctpConstants;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/** Utility methods for working with I/O classes. */
public final class IOUtil
{
	/**
	 * Reads a '\\r\\n' line by looking for an EOL sequence and then returns the line as a string
	 * with the EOL sequence removed.
	 */
	public static String readLine(final BufferedInputStream eis) throws IOException
	{
		return IOUtil.readLine(eis, TctpConstants.UTF_8);
	}

	/**
	 * Reads a '\\r\\n' line by looking for an EOL sequence and then returns the line as a string
	 * with the EOL sequence removed.
	 * @throws IllegalArgumentException if the Charset is null.
	 */
	public static String readLine(final BufferedInputStream eis, final Charset charset) throws IOException
	{
		if (charset == null)
		{
			throw new IllegalArgumentException("Charset may not be null.");
		}
		final int maxlen = 4096;
		final byte buff[] = new byte[maxlen];
		int ch;
		int index = 0;
		boolean read = false;
		// Only the '\n' of a CRLF pair is consumed. A lone '\n' also ends the line, and a lone
		// '\r' is dropped.
		while ( (ch = eis.read()) != -1)
		{
			read = true;
			if (ch == '\r')
			{
				// The mark lets the byte after '\r' be pushed back when it is not '\n'.
				eis.mark(2);
				if (eis.read() == '\n')
				{
					break;
				}
				eis.reset();
				// a lone '\r' is dropped
				continue;
			}
			else if (ch == '\n')
			{
				break;
			}
			// Lines longer than 4096 bytes throw instead of being truncated.
			if (index >= maxlen)
			{
				throw new IOException("Line exceeds maximum length of " + maxlen + " bytes.");
			}
			buff[index++] = (byte) ch;
		}
		// Null only at end of stream with nothing read; an empty line returns "".
		return read ? new String(buff, 0, index, charset) : null;
	}
}
