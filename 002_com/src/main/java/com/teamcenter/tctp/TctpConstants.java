package com.teamcenter.tctp;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Constants of the TCTP message format (start line, headers and body separated as in HTTP).
 */
public final class TctpConstants
{
	/** The line end of start lines, headers and chunks. */
	public static final byte[] CRLF = { '\r', '\n' };

	/** The separator of the parts of a start line. */
	public static final String SP_STR = " ";

	/** The character set of lines and error texts. */
	public static final Charset UTF_8 = StandardCharsets.UTF_8;

	/** The character set of the start line and the headers as written. */
	public static final Charset DEF_HEADER_CHARSET = UTF_8;

	/**
	 * No instances; the class only holds constants.
	 */
	private TctpConstants()
	{
	}
}
