package com.teamcenter.tctp.util;

import com.teamcenter.io.TcPipe;

/**
 * Basic utility class for TCTP.
 */
public final class TctpUtil
{
	/**
	 * Returns a formatted <code>String</code> representation of the
	 * <code>com.teamcenter.io.TcPipe</code> object.  If <code>pipe</code>
	 * is <code>null</code> an empty string is returned.
	 */
	public static String toString(final TcPipe pipe)
	{
		if (pipe == null)
		{
			return "";
		}
		final StringBuilder sb = new StringBuilder();
		// Only the name is shown, and a null name prints as "Name: ".
		sb.append("Name: " + (pipe.getName() == null ? "" : pipe.getName()));
		return sb.toString();
	}
}
