package com.teamcenter.fms.servercache;

import com.teamcenter.fms.config.FMSLogger;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.mld.logging.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Helper methods for using Log4J.
 */
public class Log4JHelper implements ConfigurationListener {
	
	/**
	 * These properties are set when the class is first loaded, so they only affect Commons Logging
	 * factories created after that point.
	 */
	static
	{
		// Use Commons Logging with MLD Logging
		System.setProperty("org.apache.commons.logging.LogFactory", "org.apache.commons.logging.impl.LogFactoryImpl");
		System.setProperty("org.apache.commons.logging.Log", "com.teamcenter.fms.servercache.CommonsMLDLog");
	}
	
	/**
	 * Package for logging FSC
	 */
	public static final String DEFAULT_LOG_PACKAGE = "com.teamcenter.fms";

	private static final String LOG_FILENAME = "fsc.log";
	private static final String FSC_CATEGORY = "FSC";
	
	/**
	 * The names FSC_LogLevel may take, in upper case; any other value falls back to WARN in
	 * setLogLevel.
	 */
	private static List<String> validLogLevels = new ArrayList<String>();
	/**
	 * Stays null until the first configChanged call; until then, new loggers keep whatever level
	 * Log gives them.
	 */
	private static String currentLogLevel = null;
	
	private static final Log DEFAULT_LOGGER; 
	private static final Log ADMIN_LOGGER; 
	private static final FMSLogger ADMIN_LOG_WRAPPER; 
	private static final Log LOGGER;

	/**
	 * The order matters: ADMIN_LOGGER is still null while DEFAULT_LOGGER is being created, so
	 * getLogger cannot report failures for that first logger. LOGGER is assigned last, and
	 * setChildLoggers and showLoggers dereference it.
	 */
	static
	{
		validLogLevels.add("DEBUG");
		validLogLevels.add("INFO");
		validLogLevels.add("WARN");
		validLogLevels.add("ERROR");
		validLogLevels.add("FATAL");	
		
		// May be an issue loading a logger before we have logging
		// initialized.
		DEFAULT_LOGGER = getLogger(DEFAULT_LOG_PACKAGE);
		ADMIN_LOGGER = getLogger(FMSServerCache.class);
		ADMIN_LOG_WRAPPER = new LogWrapper(ADMIN_LOGGER);
		LOGGER = getLogger(Log4JHelper.class);		
	}

	/**
	 * @return The full path to the log file.
	 */
	public static synchronized String getLogFile()
	{
		return DEFAULT_LOGGER.getLocalFileFullPath();
	}

	/**
	 * Creates a logger for the given category, retrying until creation succeeds.
	 * @param category The logger name.
	 * @return The requested {@link Log} logger.
	 */
	public static Log getLogger(final String category)
	{
		Log result = null;
		// This retries with no delay and no limit. If Log construction keeps failing, the calling
		// thread never returns, and the error is logged on every attempt once ADMIN_LOGGER exists.
		while (result == null)
		{
			try
			{
				result = new Log(FSC_CATEGORY, LOG_FILENAME, category);
			}
			catch (Exception someException)
			{
				if (ADMIN_LOGGER != null && ADMIN_LOGGER.isError())
				{
					ADMIN_LOGGER.error("Exception creating logger: new Log(" + FSC_CATEGORY + ", " + 
							LOG_FILENAME + ", " + category + ");", someException);
				}
			}
		}
		// Applies the configured level to loggers created after a configuration event, so they
		// match the ones setChildLoggers already changed. Protected loggers keep their own level.
		if (currentLogLevel != null && allowedToChange(category))
		{
		    result.setLevel(currentLogLevel);
		}

		return result;
	}

	/**
	 * @param clazz Each class has its own "logger category" which wraps all the messages from a class in a distinct group.
	 * @return The {@link Log} for the class.
	 */
	@SuppressWarnings("unchecked")
	public static Log getLogger(final Class clazz)
	{
		return getLogger(clazz.getName());
	}

	/**
	 * Note, that if this logger is altered in a non-standard way, FSC logging may become incorrect.
	 * @return the Logger of FMSServerCache, no other loggers will override the level of this one
	 */
	public static Log getAdminLogger()
	{
		return ADMIN_LOGGER;
	}
	
	public static FMSLogger getAdminLogWrapper()
	{
		return ADMIN_LOG_WRAPPER;
	}

	/**
	 * @param category The category/package, or "*" for all loggers.
	 * @param logLevelString The new log level.
	 * @param actions Actions to log to if needed.
	 */
	public static void setChildLoggers(final String category,
			final String logLevelString,
			final StringBuilder actions)
	{
		// Messages are built only if someone will see them: either the caller passed an actions
		// buffer or INFO output is enabled.
		final boolean detailLogging = LOGGER.isInfo() || null != actions;

		// Unknown or null level names become WARN, for example "VERBOSE" gives WARN.
		final Level newLevel = Level.toLevel(logLevelString, Level.WARN);

		// "*" walks every logger in the repository, and allowedToChange is the only filter
		// applied.
		if ("*".equals(category))
		{
			Logger parentCategory = Logger.getRootLogger();

			// Set all loggers to the new level.
			for(@SuppressWarnings("unchecked") Enumeration<Logger> e = parentCategory.getLoggerRepository().getCurrentLoggers(); e.hasMoreElements();)
			{
				final Logger aLogger = e.nextElement();
				final String loggerName = aLogger.getName();
				if (!allowedToChange(loggerName))
		        {
		            continue;
		        }
				aLogger.setLevel(newLevel);

				// For certain key details we will log the changes if FSC
				// logger enabled.
				if (detailLogging)
				{
					final String logMsg = "Setting logger: " + loggerName + " to level: " + newLevel.toString(); 

					// The action details may be reported back remotely, resulting
					// in the actions & changes being reported back to the client.
					if (null != actions)
					{
						actions.append(logMsg).append("\n");
					}

					// If the option to display log messages is enabled,
					// then output the details.
					if (LOGGER.isInfo())
					{
						LOGGER.info(logMsg);
					}
				}
			}
		}
		else
		{
			// Looking up the category creates the logger if it does not exist, so the category
			// itself is always in the repository and gets the new level.
			Logger parentCategory = Logger.getLogger(category);

			// Set all loggers under the category to the new level.
			for(@SuppressWarnings("unchecked") Enumeration<Logger> e = parentCategory.getLoggerRepository().getCurrentLoggers(); e.hasMoreElements();)
			{
				final Logger aLogger = e.nextElement();
				final String loggerName = aLogger.getName();
				// This is a plain prefix match, not a match on package boundaries. For example,
				// category "com.teamcenter.fmsx" is also matched by "com.teamcenter.fms".
				if (!loggerName.startsWith(parentCategory.getName()))
	            {
	                continue;
	            }
				// A protected logger is still changed when it is named exactly as the category.
				// This lets the admin logger or an mld logger be set on purpose.
				if (!allowedToChange(loggerName) && !(loggerName.equals(category)))
		        {
		            continue;
		        }
				aLogger.setLevel(newLevel);

				// For certain key details we will log the changes if FSC
				// logger enabled.
				if (detailLogging)
				{
					final String logMsg = "Setting logger: " + loggerName + " to level: " + newLevel.toString(); 

					// The action details may be reported back remotely, resulting
					// in the actions & changes being reported back to the client.
					if (null != actions)
					{
						actions.append(logMsg).append("\n");
					}

					// If the option to display log messages is enabled,
					// then output the details.
					if (LOGGER.isInfo())
					{
						LOGGER.info(logMsg);
					}
				}
			}
		}
	}
	
	/**
	 * Protects the FMSServerCache admin logger and every logger whose name starts with
	 * com.teamcenter.mld from bulk level changes.
	 */
	private static boolean allowedToChange(final String loggerName)
	{
	    if (loggerName.equals("com.teamcenter.fms.servercache.FMSServerCache"))
	    {
	        return false;
	    }
	    if (loggerName.startsWith("com.teamcenter.mld"))
	    {
	        return false;
	    }
	    return true;
	}

	/**
	 * Display all of the current loggers and their current logging levels.
	 * @param actions Actions to log to if needed.
	 */
	public static void showLoggers(final StringBuilder actions)
	{
		final boolean detailLogging = LOGGER.isInfo() || null != actions;

		if (detailLogging)
		{
			Logger parentCategory = Logger.getRootLogger();

			// For the sake of consistent outputs, we'll collect the results then sort.
			List<String> loggerEntries = new ArrayList<String>();

			// Collect up all the logger details.
			@SuppressWarnings("unchecked") Enumeration<Logger> e = parentCategory.getLoggerRepository().getCurrentLoggers(); 
			while(e.hasMoreElements())
			{
				final Logger aLogger = e.nextElement();

				// Is the logger directly setup, or will it use the configuration of its parent categories?
				final String mode;
				// A null level means this logger inherits its effective level from the nearest
				// ancestor that has one set.
				if (aLogger.getLevel() == null)
				{
					// When a logger hasn't had its level set it will pick up the setting of its parent(s).
					mode = "indirectly";
				}
				else
				{
					mode = "directly";
				}
				
				// Create the log message.
				final String loggerName = aLogger.getName();
				final String logMsg = "Logger: " + loggerName + " is " + mode + " set to: " + aLogger.getEffectiveLevel();

				// Save the entry for sorting.
				loggerEntries.add(logMsg);
			}

			// Sort all the contents.
			Collections.sort(loggerEntries);

			// Now report the sorted results.
			for (Object msgObj : loggerEntries)
			{
				String msg = (String) msgObj;

				// The action details may be reported back remotely, resulting
				// in the actions & changes being reported back to the client.
				if (null != actions)
				{
					actions.append(msg).append("\n");
				}

				// If the option to display log messages is enabled,
				// then output the details.
				if (LOGGER.isInfo())
				{
					LOGGER.info(msg);
				}
			}
		}
	}

	/**
	 * @return The sorted names of all loggers whose effective level is DEBUG.
	 */
	public static List<String> getLoggersInDebug()
	{
		List<String> results = new ArrayList<String>();

		Logger parentCategory = Logger.getRootLogger();

		// Collect all loggers currently in DEBUG
		for(@SuppressWarnings("unchecked") Enumeration<Logger> e = parentCategory.getLoggerRepository().getCurrentLoggers(); e.hasMoreElements();)
		{
			final Logger aLogger = e.nextElement();
			// Uses the effective level, so loggers that only inherit DEBUG are included too.
			if (Level.DEBUG.equals(aLogger.getEffectiveLevel()))
			{
				results.add(aLogger.getName());
			}
		}

		// Sort the list.
		Collections.sort(results);

		return results;
	}

	
	/* (non-Javadoc)
	 * @see com.teamcenter.fms.servercache.ConfigurationListener#configChanged(com.teamcenter.fms.servercache.FSCServerContext)
	 */
	@Override
	public synchronized void configChanged(FSCServerContext fscServerContext)
	{
		// any time a configuration event occurs update the current log level
		FSCConfiguration config = fscServerContext.fSCConfig;
		currentLogLevel = setLogLevel(config);
	}
	
	/**
	 * Set the log level from the configuration defaults; if it is unset or unknown,
	 * the logging level will be set to WARN.
	 * @param config The FSC configuration.
	 * @return The log level that was applied.
	 */
	private String setLogLevel(FSCConfiguration config)
	{
		// A missing value, or one not in validLogLevels, results in WARN. Valid values are matched
		// case-insensitively, so "debug" becomes DEBUG.
		String defaultsValue = config.getDefaultsValue("FSC_LogLevel");
		if (defaultsValue == null)
		{
			// Only loggers under com.teamcenter.fms are changed here, not the root logger.
			setChildLoggers(DEFAULT_LOG_PACKAGE, "WARN", null);
			if (ADMIN_LOGGER.isInfo())
				ADMIN_LOGGER.info("FSCDEFAULTS_LOGLEVEL is not set, LogLevel is set to WARN by default.");
			
			return "WARN";
		}
		String upperDefaultsValue = defaultsValue.toUpperCase();
		if (validLogLevels.contains(upperDefaultsValue))
		{
			setChildLoggers(DEFAULT_LOG_PACKAGE, upperDefaultsValue, null);
			if (ADMIN_LOGGER.isInfo())
				ADMIN_LOGGER.info("LogLevel set to " + upperDefaultsValue);
			
			return upperDefaultsValue;
		}
		// The raw value is logged before it is replaced by WARN.
		LOGGER.error("Unknown FSCDEFAULTS_LOGLEVEL log level: " + defaultsValue);
		setChildLoggers(DEFAULT_LOG_PACKAGE, "WARN", null);
		if (ADMIN_LOGGER.isInfo())
			ADMIN_LOGGER.info("LogLevel is set to WARN by default.");
		
		return "WARN";
	}
}
