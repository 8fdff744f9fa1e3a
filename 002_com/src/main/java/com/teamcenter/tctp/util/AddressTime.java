/*
 * Formats timestamps and signed durations for log lines, with the time zone label and local host
 * name appended. A static block reads the time zone from a system property. If that ID is not
 * available, it prints the local and supported IDs and keeps UTC. If it names any zone other than
 * UTC, it switches to a format that shows the numeric offset and clears the zone label. Each
 * instance reuses Date objects and caches the last delta results, and it guards each
 * SimpleDateFormat with a synchronized block. Static helpers parse the printed text of a fresh
 * stack trace to name a calling method or class.
 */
package com.teamcenter.tctp.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Provides multiple means for getting the current date, time and hostname.
 */

public class AddressTime
{
	/**
	 * The property names are built from the package name, giving for example
	 * "com.teamcenter.tctp.util.logging.timezone".
	 */
	private static final String prop_prefix = AddressTime.class.getPackage().getName() + ".logging.";
	public static final String NODENAME_PROPERTY = prop_prefix + "nodename";
	public static final String TIMEZONE_PROPERTY = prop_prefix + "timezone";

	private static final String DEFAULT_TIMEZONE = "UTC";
	private static final String ISO8601_FORMAT   = "yyyy-MM-dd HH:mm:ss,SSS";
	private static final String DEFAULT_FORMAT   = "yyyy/MM/dd-HH:mm:ss,SSS";
	private static final String OFFSET_FORMAT    = "yyyy/MM/dd-HH:mm:ss,SSS '(GMT'Z')'";
	private static final String HOUR_DELTA_FORMAT = "HH:mm:ss,SSS";
	private static final String DAYS_DELTA_FORMAT = "dd-HH:mm:ss,SSS";
	private static final String MINUTE_DELTA_FORMAT = "mm:ss,SSS";
	/**
	 * ONE_HOUR is 3,600,000 ms and ONE_DAY is 86,400,000 ms. The long fields get int-computed
	 * products, which fit without overflow.
	 */
	private static final long ONE_HOUR  = 1000 * 60 * 60;
	private static final long ONE_DAY   = ONE_HOUR * 24;

	/**
	 * These static values may be replaced by the static block below, and that block runs before
	 * any instance field reads format.
	 */
	private static String format = DEFAULT_FORMAT;
	private static String tz = DEFAULT_TIMEZONE;

	private static TimeZone timezone = TimeZone.getTimeZone(tz);
	private static String tz_space = new String(" " + tz + " ");
	private static String tz_brace = new String(tz_space + "- ");

	static
	{
		boolean not_supported = true;
		String timezones_name = System.getProperties().getProperty(TIMEZONE_PROPERTY, DEFAULT_TIMEZONE);

		final String timezones[] = TimeZone.getAvailableIDs();
		// The search stops at the first exact, case-sensitive match of the requested ID.
		for (int i = 0; i < timezones.length && not_supported; i++)
		{
			if (timezones[i].equals(timezones_name))
			{
				not_supported = false;
			}
		}
		if (not_supported)
		{
			System.out.print(TIMEZONE_PROPERTY + "=" + timezones_name + " is not supported");
			// Integer division truncates the offset, so a raw offset of 19,800,000 ms (5.5 h)
			// yields 5.
			int offset_hours = TimeZone.getDefault().getRawOffset() / 3600000;
			if (TimeZone.getDefault().inDaylightTime(new Date(System.currentTimeMillis())))
			{
				offset_hours--;
			}
			final String local_timezones[] = TimeZone.getAvailableIDs(offset_hours);
			for (int i = 0; i < local_timezones.length; i++)
			{
				// Prints a new labelled line every ten IDs and separates the rest with commas.
				if (i % 10 == 0)
				{
					System.out.println("");
					System.out.print("Local: " + local_timezones[i]);
				}
				else
				{
					System.out.print(", " + local_timezones[i]);
				}
			}
			System.out.println("");
			for (int i = 0; i < timezones.length; i++)
			{
				if (i % 10 == 0)
				{
					System.out.println("");
					System.out.print("Supported: " + timezones[i]);
				}
				else
				{
					System.out.print(", " + timezones[i]);
				}
			}
			System.out.println("");
		}
		else
		{
			timezone = TimeZone.getTimeZone(timezones_name);
			// For a non-UTC zone, tz becomes empty, so tz_space is two spaces and tz_brace is "  -
			// ". The offset then shows up in the date text as, for example, "(GMT+0100)".
			if (!tz.equals(timezones_name))
			{
				format = OFFSET_FORMAT;
				timezones_name = "";
			}
			tz = timezones_name;
			tz_space = new String(" " + tz + " ");
			tz_brace = new String(tz_space + "- ");
		}
	}

	/**
	 * SimpleDateFormat instances are not thread-safe, so each one is used only inside a block
	 * synchronized on itself.
	 */
	private SimpleDateFormat date_format = new SimpleDateFormat(format);
	private SimpleDateFormat hour_delta_format = new SimpleDateFormat(HOUR_DELTA_FORMAT);
	private SimpleDateFormat minute_delta_format = new SimpleDateFormat(MINUTE_DELTA_FORMAT);
	/**
	 * These reusable Date objects and last-value caches avoid allocating a new Date and
	 * reformatting on every call.
	 */
	private java.util.Date d_delta = new java.util.Date(0);
	private long last_delta = 0;
	private String last_delta_result = "";
	private java.util.Date sd_delta = new java.util.Date(0);
	private long last_sdelta = 0;
	private String last_sdelta_result = "";
	private java.util.Date d_now = new java.util.Date(System.currentTimeMillis());
	private long last_call = d_now.getTime();
	private InetAddress here = null;
	private String hostname = null;
	private String inet6_name = null;
	private String short_name = null;
	private String utc_hostname = null;

	/**
	 * Public constructor for AddressTime which sets up the date formats
	 * and resolves the names of the local host.
	 */
	public AddressTime()
	{
		date_format.setTimeZone(timezone);
		// The delta formatters use UTC so that a duration in milliseconds formats as elapsed time
		// with no zone shift: 90,500 ms with mm:ss,SSS gives "01:30,500".
		hour_delta_format.setTimeZone(TimeZone.getTimeZone("UTC"));
		minute_delta_format.setTimeZone(TimeZone.getTimeZone("UTC"));
		try
		{
			here = InetAddress.getLocalHost();
			// hostname first holds the textual IP address, and short_name holds the resolved host
			// name.
			hostname = here.getHostAddress();
			inet6_name = hostname;
			short_name = here.getHostName();
		}
		catch (final UnknownHostException e)
		{
			hostname = null;
		}

		// If the first lookup failed, the code tries a second lookup and then falls back to the
		// nodename system property, or "NA" if that is unset.
		if (hostname == null)
		{
			try
			{
				hostname = InetAddress.getLocalHost().getHostName();
			}
			catch (final UnknownHostException e)
			{
				hostname = System.getProperties().getProperty(NODENAME_PROPERTY, "NA");
			}
		}
		// The short name is preferred, giving for example " UTC - hostA - ". The IP or fallback
		// text is used only when no short name was resolved.
		if (short_name != null)
		{
			utc_hostname = new String(tz_brace + short_name + " - ");
		}
		else
		{
			utc_hostname = new String(tz_brace + hostname + " - ");
		}
	}

	public String getNowHere()
	{
		return getThenHere(System.currentTimeMillis());
	}

	public String getThenHere(final long now)
	{
		String result = null;
		final long then = now;
		// The date_format lock also protects d_now and last_call, which getThen and getThenThere
		// share.
		synchronized (date_format)
		{
			if (then != last_call)
			{
				d_now.setTime(then);
				last_call = now;
			}
			result = date_format.format(d_now) + utc_hostname;
		}
		return result;
	}

	public String getDeltaMMss(final long now, final long then)
	{
		String result = "";
		String sign = null;
		long delta = 0;
		// If either time is zero or negative, the result is an empty string.
		if (then > 0 && now > 0)
		{
			delta = now - then;
			// The cache key is the signed delta, stored before the sign is stripped. Because
			// last_sdelta starts at 0 with an empty cached result, a zero delta on the first call
			// returns "".
			if (delta == last_sdelta)
			{
				result = last_sdelta_result;
			}
			else
			{
				last_sdelta = delta;
				if (delta > 0)
				{
					sign = "+";
				}
				else if (delta < 0)
				{
					delta = -delta;
					sign = "-";
				}
				else
				{
					sign = " ";
				}

				// For a delta of an hour or more, the work is passed to getDeltaHHmmss, which
				// recomputes the sign. For example, 5,400,000 ms gives "+01:30:00,000".
				if (delta >= ONE_HOUR)
				{
					result = getDeltaHHmmss(now, then);
				}
				else
				{
					synchronized (minute_delta_format)
					{
						sd_delta.setTime(delta);
						result = new String(sign + minute_delta_format.format(sd_delta));
					}
				}

				last_sdelta_result = result;
			}
		}
		return result;
	}



	public String getDeltaHHmmss(final long now, final long then)
	{
		String result = "";
		String sign = null;
		long days = 0;
		long delta = 0;
		if (then > 0 && now > 0)
		{
			delta = now - then;
			if (delta == last_delta)
			{
				result = last_delta_result;
			}
			else
			{
				last_delta = delta;
				if (delta > 0)
				{
					sign = "+";
				}
				else if (delta < 0)
				{
					delta = -delta;
					sign = "-";
				}
				else
				{
					sign = " ";
				}
				// Whole days are split off into the sign prefix: 90,061,000 ms gives "+1d
				// 01:01:01,000".
				if (delta >= ONE_DAY)
				{
					days = delta / ONE_DAY;
					delta = delta - days * ONE_DAY;
					sign += days + "d ";
				}
				synchronized (hour_delta_format)
				{
					d_delta.setTime(delta);
					result = new String(sign + hour_delta_format.format(d_delta));
				}
				last_delta_result = result;
			}
		}
		return result;
	}

	public String getNow()
	{
		return getThen(System.currentTimeMillis());
	}

	public String getThen(final long now)
	{
		String result = null;
		final long then = now;
		synchronized (date_format)
		{
			if (then != last_call)
			{
				d_now.setTime(then);
				last_call = now;
			}
			// Only the zone label is appended here, not the host name.
			result = date_format.format(d_now) + tz_space;
		}
		return result;
	}

	public String getThenThere(final long then, final InetAddress there)
	{
		String result = null;

		if (there != null)
		{
			synchronized (date_format)
			{
				if (then != last_call)
				{
					d_now.setTime(then);
					last_call = then;
				}
				result = date_format.format(d_now) + tz_brace + there.getHostName() + " - ";
			}
		}
		else
		{
			// A null address falls back to the local host, or to getThen if the local host could
			// not be resolved.
			if (here != null)
			{
				result = getThenThere(then, here);
			}
			else
			{
				result = getThen(then);
			}
		}

		return result;
	}


	// Collects up to maxFrames frames of a fresh stack trace, each frame
	// being the text between "at " and the following ")" inclusive.
	private static String[] getCallStack(final int maxFrames)
	{
		final String FRAME_BEGIN = "at ";
		final String FRAME_END   = ")";
		final int FRAME_BEGIN_LEN = FRAME_BEGIN.length();
		String[] callStackArray = null;

final ByteArrayOutputStream bufB = new ByteArrayOutputStream(4096);
final PrintStream stream;
try
{
	stream = new PrintStream(bufB, false, Charset.defaultCharset().name());
}
catch (final UnsupportedEncodingException e)
{
	try
	{
		bufB.close();
	}
	catch (final IOException e1)
	{
		// Nothing to do on close failure
	}
	throw new IllegalStateException(e);
}
new Throwable().printStackTrace(stream);
stream.flush();
stream.close();
String callStack = null;
try
{
	callStack = bufB.toString(Charset.defaultCharset().name());
}
catch (final UnsupportedEncodingException e)
{
	// Fall back to an empty stack
	callStack = "";
}
int frameCount = 0;
int frameStartIndex = 0;
int frameEndIndex = 0;
int frameEofDelimiter = 0;
// The first pass only counts frames. The match must be at an index above 0, and a delimiter of 1
// resumes the search just past the ")" that was found. If no ")" follows, the search resumes after
// "at ". Counting stops at maxFrames.
while ((frameStartIndex = callStack.indexOf(FRAME_BEGIN, frameEndIndex + frameEofDelimiter)) > 0)
{
	frameEndIndex = callStack.indexOf(FRAME_END, frameStartIndex + FRAME_BEGIN_LEN);
	if (frameEndIndex > 0)
	{
		if (++frameCount >= maxFrames)
		{
			break;
		}
		frameEofDelimiter = 1;
	}
	else
	{
		frameEofDelimiter = 0;
		frameEndIndex = frameStartIndex + FRAME_BEGIN_LEN;
	}
}
if (frameCount > 0)
{
	callStackArray = new String[frameCount];
	frameStartIndex = 0;
	frameEndIndex = 0;
	frameEofDelimiter = 0;
	int frameIndex = 0;
	// The second pass repeats the scan and copies each frame from just after "at " through ")",
	// for example "com.x.Foo.bar(Foo.java:12)".
	while ((frameStartIndex = callStack.indexOf(FRAME_BEGIN, frameEndIndex + frameEofDelimiter)) > 0
			&& frameIndex < callStackArray.length)
	{
		if ((frameEndIndex = callStack.indexOf(FRAME_END, frameStartIndex + FRAME_BEGIN_LEN)) > 0)
		{
			callStackArray[frameIndex] = callStack.substring(frameStartIndex + FRAME_BEGIN_LEN, frameEndIndex+1);
			frameIndex += 1;
			frameEofDelimiter = 1;
		}
		else
		{
			frameEofDelimiter = 0;
			frameEndIndex = frameStartIndex + FRAME_BEGIN_LEN;
		}
	}
}
return callStackArray;
}

/**
 *
 * @param depth is distance from this method in call stack.
 * @return name of caller method
 */
public static String getCallerMethod(final int depth)
{
	String result = null;
	final int call_depth = depth + 2; // Base 1 add index of zero and this method
	// Counting getCallStack as index 0 and this method as index 1, depth 0 selects index 3, which
	// is the frame that called this method's caller.
	final String[] callStack = getCallStack(call_depth + 2); // for line emitted at caller
	if (callStack != null && callStack.length > call_depth+1)
	{
		result = callStack[call_depth+1];
	}
	else
	{
		result = "";
	}
	return result;
}

/**
 *
 * @param depth is distance from this method in call stack.
 * @return name of caller class
 */
public static String getCallerClass( final int depth )
{
	String result = null;
	final int call_depth = depth + 2; // Base 1 add index of zero and this method
	final String[] callStack = getCallStack(call_depth + 2); // for line emitted at caller
	if (callStack != null && callStack.length > call_depth+1)
	{
		final String openString = "(";
		result = callStack[call_depth+1];
		// Cutting at "(" drops the file and line but keeps the method name, so
		// "com.x.Foo.bar(Foo.java:12)" becomes "com.x.Foo.bar".
		final int openIndex = result.indexOf(openString);
		if (openIndex>0)
		{
			result = result.substring(0, openIndex);
		}
	}
	else
	{
		result = "";
	}
	return result;
}

// Like Thread.sleep, but ignores interruption
/**
 *
 * @param millisecondsToSleep is number of milliseconds to sleep
 */
public static void sleep(final long millisecondsToSleep)
{
	// A zero or negative duration returns at once. An interrupt ends the sleep early and leaves
	// the thread's interrupted status cleared.
	if (millisecondsToSleep > 0)
	{
		try
		{
			Thread.sleep(millisecondsToSleep);
		}
		catch (final InterruptedException e)
		{
			// Ignore attempts to interrupt thread
		}
	}
}
}
