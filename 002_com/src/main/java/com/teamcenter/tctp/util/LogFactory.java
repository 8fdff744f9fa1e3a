package com.teamcenter.tctp.util;

/**
 * Implementation method to support log factory to create logger for a specific
 * system. If system property com.teamcenter.tctp.util.log.category is not set the
 * TCTP category is used.
 */
public class LogFactory
{
	/** Default logger category. */
	private static final String DEFAULT_CATEGORY = "TCTP";

	/** Name of the category for the logger. */
	private static final String category = System.getProperty("com.teamcenter.tctp.util.log.category", "TCTP");

	/** Filename containing the log message. */
	private static String logFilename = null;

	static
	{
		// The default category names the file after the OS user, for example tctp_alice.log; other
		// categories use <category>.log.
		if (category.equals(DEFAULT_CATEGORY))
		{
			// The tctp.log.file.name property overrides either default.
			logFilename = System.getProperty("tctp.log.file.name", "tctp_" + System.getProperty("user.name") + ".log");
		}
		else
		{
			// Create log file using the category name.
			logFilename = System.getProperty("tctp.log.file.name", category + ".log");
		}
	}

	/**
	 * Returns log representing specified <code>java.lang.Class</code>
	 * @param clazz The <code>java.lang.Class</code> requesting a Log
	 */
	public static Log getLog(final Class<?> clazz)
	{
		return getLog(clazz.getName());
	}

	/**
	 * Returns log represent specified <code>java.lang.String</code>
	 * @param loggerName The <code>java.lang.String</code> requesting a Log
	 */
	public static Log getLog(final String loggerName)
	{
		// A new Log is built on every call, so callers should keep the instance they get.
		return new Log(category, logFilename, loggerName);
	}
}
