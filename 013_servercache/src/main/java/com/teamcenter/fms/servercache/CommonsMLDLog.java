package com.teamcenter.fms.servercache;

import org.apache.commons.logging.Log;

/**
 * Adapter class that translates between the Apache commons Log interface and the MLD Log class.
 *
 */
public class CommonsMLDLog implements Log
{

	private final com.teamcenter.mld.logging.Log mldLog;

	/**
	 * Default constructor - to prevent calling
	 */
	public CommonsMLDLog()
	{
		// Throws so that every instance is bound to a named logger.
		throw new UnsupportedOperationException();
	}

	public CommonsMLDLog(final String loggername)
	{
		mldLog = Log4JHelper.getLogger(loggername);
	}

	/**
	 * @see org.apache.commons.logging.Log#isDebugEnabled()
	 */
	public boolean isDebugEnabled()
	{
		return mldLog.isDebug();
	}

	/**
	 * @see org.apache.commons.logging.Log#isErrorEnabled()
	 */
	public boolean isErrorEnabled()
	{
		return mldLog.isError();
	}

	/**
	 * @see org.apache.commons.logging.Log#isFatalEnabled()
	 */
	public boolean isFatalEnabled()
	{
		return mldLog.isFatal();
	}

	/**
	 * @see org.apache.commons.logging.Log#isInfoEnabled()
	 */
	public boolean isInfoEnabled()
	{
		return mldLog.isInfo();
	}

	/**
	 * @see org.apache.commons.logging.Log#isTraceEnabled()
	 */
	public boolean isTraceEnabled()
	{
		// The MLD logger has no trace level, so trace is mapped to debug.
		return mldLog.isDebug();
	}

	/**
	 * @see org.apache.commons.logging.Log#isWarnEnabled()
	 */
	public boolean isWarnEnabled()
	{
		return mldLog.isWarn();
	}

	/**
	 * @see org.apache.commons.logging.Log#debug(java.lang.Object, java.lang.Throwable)
	 */
	public void debug(final Object arg0, final Throwable arg1)
	{
		mldLog.debug(appendCallerInfo(arg0), arg1);
	}

	/**
	 * @see org.apache.commons.logging.Log#error(java.lang.Object, java.lang.Throwable)
	 */
	public void error(final Object arg0, final Throwable arg1)
	{
		mldLog.error(appendCallerInfo(arg0), arg1);
	}

	/**
	 * @see org.apache.commons.logging.Log#fatal(java.lang.Object, java.lang.Throwable)
	 */
	public void fatal(final Object arg0, final Throwable arg1)
	{
		// Fatal with a throwable is logged at error level, unlike fatal(Object), which uses fatal.
		mldLog.error(appendCallerInfo(arg0), arg1);
	}

	/**
	 * @see org.apache.commons.logging.Log#info(java.lang.Object, java.lang.Throwable)
	 */
	public void info(final Object arg0, final Throwable arg1)
	{
		mldLog.info(appendCallerInfo(arg0), arg1);
	}

	/**
	 * @see org.apache.commons.logging.Log#trace(java.lang.Object)
	 */
	public void trace(final Object arg0)
	{
		mldLog.debug(appendCallerInfo(arg0));
	}

	/**
	 * @see org.apache.commons.logging.Log#trace(java.lang.Object, java.lang.Throwable)
	 */
	public void trace(final Object arg0, final Throwable arg1)
	{
		mldLog.debug(appendCallerInfo(arg0), arg1);
	}

	/**
	 * @see org.apache.commons.logging.Log#warn(java.lang.Object, java.lang.Throwable)
	 */
	public void warn(final Object arg0, final Throwable arg1)
	{
		mldLog.warn(appendCallerInfo(arg0), arg1);
	}

	/**
	 * @see org.apache.commons.logging.Log#debug(java.lang.Object)
	 */
	public void debug(final Object arg0)
	{
		mldLog.debug(appendCallerInfo(arg0));
	}

	/**
	 * @see org.apache.commons.logging.Log#error(java.lang.Object)
	 */
	public void error(final Object arg0)
	{
		mldLog.error(appendCallerInfo(arg0));
	}

	/**
	 * @see org.apache.commons.logging.Log#fatal(java.lang.Object)
	 */
	public void fatal(final Object arg0)
	{
		mldLog.fatal(appendCallerInfo(arg0));
	}

	/**
	 * @see org.apache.commons.logging.Log#info(java.lang.Object)
	 */
	public void info(final Object arg0)
	{
		mldLog.info(appendCallerInfo(arg0));
	}

	/**
	 * @see org.apache.commons.logging.Log#warn(java.lang.Object)
	 */
	public void warn(final Object arg0)
	{
		mldLog.warn(appendCallerInfo(arg0));
	}

	/**
	 * Appends the fully qualified class name, filename, and line number of the calling method
	 * to the passed String
	 * @param arg String to append information to
	 * @return String, original String with appended info
	 */
	private String appendCallerInfo(final Object arg) {
		final StackTraceElement[] st = Thread.currentThread().getStackTrace();

		// skip caller info of this class
		int i=0;
		// Walks up the stack past frames such as getStackTrace until this class is reached, then
		// past all of this class's frames. The frame left is the external caller. If no caller
		// were outside this class, the index would run off the end of the array.
		for (; !st[i].getClassName().equals("com.teamcenter.fms.servercache.CommonsMLDLog"); i++) {}
		for (; st[i].getClassName().equals("com.teamcenter.fms.servercache.CommonsMLDLog"); i++) {}

		final StackTraceElement ste = st[i];

		final StringBuilder sb = new StringBuilder();
		// A null message is dropped and only the location is written, for example
		// "a.B(B.java:12)".
		if (arg != null)
			sb.append(arg).append(' ');
		sb.append(ste.getClassName()).append('(').append(ste.getFileName()).append(':').append(ste.getLineNumber()).append(')');
		return sb.toString();
	}

}
