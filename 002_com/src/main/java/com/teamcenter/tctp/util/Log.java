package com.teamcenter.tctp.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.appender.FileAppender;

/**
 * Allows the ability to log all exceptions w/ timestamp.
 *
 * Also provides correlation ID for identifying multi-thread activities.
 */
public class Log
{
	/**
	 * Each Log holds its own AddressTime, so formatter caches are not shared between loggers.
	 */
	private AddressTime st = new AddressTime();
	private final Logger log;

	/**
	 * Constant is value separator and used when building message.
	 */
	private static final String SEPARATOR = " - ";

	/** Counter used when building correlation IDs. */
	private static final AtomicInteger uniqueId = new AtomicInteger(0);

	/** Name of file to write log message. */
	private String logFileName = null;

	/** Category that log belongs to. */
	private String logCategory = null;

	/**
	 * Generates correlation ID for each thread if it does not exists.
	 */
	private static final ThreadLocal<String> correlationId = new ThreadLocal<String>()
	{
		// IDs are handed out lazily, the first time each thread logs, counting up from 0.
		@Override
		protected String initialValue()
		{
			return Integer.toString(uniqueId.getAndIncrement());
		}
	};

	/**
	 * Creates Log object.
	 * @param logCategory Category that this logger belongs to.
	 * @param logFileName Name of file to write log messages.
	 * @param loggerName Name of the logger.
	 */
	public Log(final String logCategory, final String logFileName, final String loggerName)
	{
		log = LogManager.getLogger(loggerName);
		this.logFileName = logFileName;
		this.logCategory = logCategory;
	}

	/** Sets the correlation ID. */
	public static void setCorrelationID(final String correlationId)
	{
		// Overrides the current thread's ID, for example to carry a caller's ID onto a worker
		// thread; the counter is not advanced.
		Log.correlationId.set(correlationId);
	}

	/** Gets correlation Id of the current thread. */
	public static String getCorrelationID()
	{
		return correlationId.get();
	}

	public String getLocalFileFullPath()
	{
		// This cast works only when the log4j core implementation backs LogManager.
		final Map<String, Appender> appenders = ((org.apache.logging.log4j.core.Logger)log).getAppenders();
		for (final Appender appender : appenders.values()) {
            if (appender instanceof FileAppender) {
                final FileAppender fileAppender = (FileAppender)appender;
                // Returns the first file appender found; appender map order decides which one that
                // is.
                return fileAppender.getFileName();
            }
        }
		return null;
	}

	public String getlogFileName()
	{
		return this.logFileName;
	}

	public String getlogCategory()
	{
		return this.logCategory;
	}

	/**
	 * Log debug string (message) when debug level is set.
	 */
	public void debug(final String msg)
	{
		// Every message is prefixed with the thread's correlation ID, then a timestamp, then the
		// host name.
		log.debug(getCorrelationID() + SEPARATOR + st.getNowHere() +  msg);
	}

	/**
	 * Log debug string with stack exception (e) when debug level is set.
	 */
	public void debug(final String msg, final Throwable e)
	{
		// At debug and info the stack trace is inlined into the message, while warn, error and
		// fatal hand the Throwable to log4j.
		String exStr = exToString(e);
		String str;
		if (msg == null)
		{
			str = new String("null. " + exStr);
		}
		else
		{
			str = new String(msg + ". " + exStr);
		}
		log.debug(getCorrelationID() + SEPARATOR + st.getNowHere() + str);
	}

	/** Log string (message) at information level. */
	public void info(final String msg)
	{
		log.info(getCorrelationID() + SEPARATOR + st.getNowHere() + msg);
	}

	/**
	 * Log a string with stack exception (e) at information level.
	 */
	public void info(final String s, final Throwable e)
	{
		String exStr = exToString(e);
		String str;
		if (s == null)
		{
			str = new String("null. " + exStr);
		}
		else
		{
			str = new String(s + ". " + exStr);
		}
		log.info(getCorrelationID() + SEPARATOR + st.getNowHere() + str);
	}

	/**
	 * Log a string at warning level.
	 */
	public void warn(final String msg)
	{
		log.warn(getCorrelationID() + SEPARATOR + st.getNowHere() + msg);
	}

	/**
	 * Log a string with stack exception (e) at warning level.
	 */
	public void warn(final String s, final Throwable e)
	{
		log.warn(getCorrelationID() + SEPARATOR + st.getNowHere() + s, e);
	}

	/**
	 * Log a string at error level.
	 */
	public void error(final String msg)
	{
		log.error(getCorrelationID() + SEPARATOR + st.getNowHere() + msg);
	}

	/**
	 * Log a string with stack exception (e) at error level.
	 */
	public void error(final String s, final Throwable e)
	{
		log.error(getCorrelationID() + SEPARATOR + st.getNowHere() + s, e);
	}

	/**
	 * Log a string at fatal level.
	 */
	public void fatal(final String msg)
	{
		log.fatal(getCorrelationID() + SEPARATOR + st.getNowHere() + msg);
	}

	/**
	 * Log a string with stack exception (e) at fatal level.
	 */
	public void fatal(final String s, final Throwable e)
	{
		log.fatal(getCorrelationID() + SEPARATOR + st.getNowHere() + s, e);
	}

	/**
	 * Converts exception to string.
	 */
	private static String exToString(final Throwable e)
	{
		StringWriter rval = new StringWriter();
		PrintWriter ps = new PrintWriter(rval);
		ps.print("Exception in thread \""
				+ Thread.currentThread().getName()
				+ "\" ");
		e.printStackTrace(ps);
		return rval.toString();
	}

	/**
	 * Checks for debug level.
	 * @return true if debug level is set otherwise false.
	 */
	public boolean isDebug()
	{
		// Log4j levels compare as more verbose is greater, so DEBUG or TRACE pass this test and
		// INFO does not.
		return log.getLevel().compareTo(Level.DEBUG) >= 0;
	}

	public boolean isError()
	{
		return log.getLevel().compareTo(Level.ERROR) >= 0;
	}

	public boolean isFatal()
	{
		return log.getLevel().compareTo(Level.FATAL) >= 0;
	}

	public boolean isInfo()
	{
		return log.getLevel().compareTo(Level.INFO) >= 0;
	}

	public boolean isWarn()
	{
		return log.getLevel().compareTo(Level.WARN) >= 0;
	}
}
