package com.teamcenter.fms.clientcache;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class that manages logging for the FCC
 */

public final class FCCLogger {

    /**
     * Local cache of the FccLog Logger for the FCC
     */
    private static Logger fccLogger = null;

    /**
     * Local cache of the log level (as an int) for the FCC
     */
    private static int logLevelInt = Level.WARNING.intValue();

	/**
	 * The integer value of the logging level that disables all logging
	 */
	public static final int LOG_LEVEL_OFF_INT = Level.OFF.intValue();

    /**
	 * Integer value of the logging level that uses Level.OFF to disable logging
	 * of EVENT level messages.
	 */
	public static final int LOG_LEVEL_EVENT_INT = Level.OFF.intValue();

	/**
	 * The integer value of the logging level that produces logging of
	 * SEVERE level messages only
	 */
	public static final int LOG_LEVEL_SEVERE_INT = Level.SEVERE.intValue();

	/**
	 * The integer value of the logging level that produces logging of SEVERE
	 * and WARNING level messages
	 */
	public static final int LOG_LEVEL_WARNING_INT = Level.WARNING.intValue();

	/**
	 * The integer value of the logging level that produces logging of
	 * SEVERE, WARNING, and INFO level messages
	 */
	public static final int LOG_LEVEL_INFO_INT = Level.INFO.intValue();

	/**
	 * The integer value of the logging level that produces logging of
	 * SEVERE, WARNING, INFO, and CONFIG level messages
	 */
	public static final int LOG_LEVEL_CONFIG_INT = Level.CONFIG.intValue();

	/**
	 * The integer value of the logging level that produces logging of
	 * SEVERE, WARNING, INFO, CONFIG, and FINE level messages
	 */
	public static final int LOG_LEVEL_TRACE_INT = Level.FINE.intValue();

	/**
	 * The integer value of the logging level that produces logging of almost
	 * everything
	 */
	public static final int LOG_LEVEL_FINER_INT = Level.FINER.intValue();

	/**
	 * The integer value of the logging level that produces complete logging of
	 * known messages 
	 */
	public static final int LOG_LEVEL_FINEST_INT = Level.FINEST.intValue();

	/**
	 * The integer value of the logging level that produces complete logging of
	 * all messages (including developer-defined) levels
	 */
	public static final int LOG_LEVEL_ALL_INT = Level.ALL.intValue();

	/**
	 * The logging level object for producing
	 * tracing logging messages 
	 */
	public static final Level TRACE = new FCCLogger.LogSubLevel("TRACE",
			FCCLogger.LOG_LEVEL_TRACE_INT);

	/**
	 * The logging level object for producing
	 * event logging messages 
	 */
	public static final Level EVENT = new FCCLogger.LogSubLevel("EVENT",
			FCCLogger.LOG_LEVEL_EVENT_INT);

	
    /**
     * Private sub class to hold additional level information for the FCC
     * TRACE and EVENT logging definitions.
     */
    private static class LogSubLevel extends Level {

		/**
		 * Level's constructor is protected, so a subclass is needed to create the TRACE and EVENT
		 * levels.
		 */
		LogSubLevel(String level, int value) {
			super(level, value);
		}

	}

	/**
	 * Private constructor
	 */
	private FCCLogger() {
		// Only static members are used, so creating an instance is refused at run time.
		throw new Error(
				"Cannot instatiate CacheManager() without required parameters");
	}

	/**
	 * Initialize FCC logging with the given logger
	 * 
	 * @param l -
	 *            logger for the FCC
	 */
	public static void init(Logger l) {
		fccLogger = l;
        // The level is cached as an int so callers can test it cheaply before building log
        // strings; a logger with no level of its own inherits the level of its nearest ancestor
        // that has one.
        Logger lg = fccLogger;
        while ( lg.getLevel() == null && lg.getParent() != null ) {
            lg = lg.getParent();
        }
        if ( lg.getLevel() != null ) {
            logLevelInt = lg.getLevel().intValue();
        }
	}

	/**
	 * Get the FCC's Logger
	 * 
	 * @return The Logger for the FCC
	 */
	public static Logger getFccLogger() {
		return fccLogger;
	}


	/**
	 * Set the level for the FCC logging module
	 *
	 * @param l The level of logging
	 */
	public static void setLevel(Level l) {
		if ( fccLogger != null ) {
			fccLogger.setLevel(l);
		}

        // Keep the cached int level in step with the logger
        logLevelInt = l.intValue();

	}

	/**
	 * Pass through to the FCC's Logger object's log(level, msg, thrown) method
	 * 
	 * @param lev a log level for the message
	 * @param sMessage the string to log
	 * @param thr the exception being logged
	 */
	public static void log(Level lev, String sMessage, Throwable thr) {
		// Every pass-through method silently drops the message until init() has supplied a logger.
		if ( fccLogger != null ) {
			fccLogger.log(lev, sMessage, thr);
		}
	}

	/**
	 * Pass through to the FCC's Logger object's severe(msg) method
	 * 
	 * @param sMessage the string to log
	 */
	public static void severe(String sMessage) {
		if ( fccLogger != null ) {
			fccLogger.severe(sMessage);
		}
	}

	/**
	 * Pass through to the FCC's Logger object's warning(msg) method
	 * 
	 * @param sMessage the string to log
	 */
	public static void warning(String sMessage) {
		if ( fccLogger != null ) {
			fccLogger.warning(sMessage);
		}
	}

	/**
	 * Pass through to the FCC's Logger object's info(msg) method
	 * 
	 * @param sMessage the string to log
	 */
	public static void info(String sMessage) {
		if ( fccLogger != null ) {
			fccLogger.info(sMessage);
		}
	}

	/**
	 * Pass through to the FCC's Logger object's config(msg) method
	 * 
	 * @param sMessage the string to log
	 */
	public static void config(String sMessage){
		if ( fccLogger != null ) {
			fccLogger.config(sMessage);
		}
	}

	/**
	 * Pass through to the FCC's Logger object's log(TRACE, msg) method
	 * 
	 * @param sMessage the string to log
	 */
	public static void trace(String sMessage) {
		if ( fccLogger != null ) {
			// TRACE has the same numeric value as FINE, so it is logged whenever FINE is enabled.
			fccLogger.log(FCCLogger.TRACE, sMessage);
		}
	}

	/**
	 * Pass through to the FCC's Logger object's finer(msg) method
	 * 
	 * @param sMessage the string to log
	 */
	public static void finer(String sMessage) {
		if ( fccLogger != null ) {
			fccLogger.finer(sMessage);
		}
	}

	/**
	 * Pass through to the FCC's Logger object's finest(msg) method
	 * 
	 * @param sMessage the string to log
	 */
	public static void finest(String sMessage) {
		if ( fccLogger != null ) {
			fccLogger.finest(sMessage);
		}
	}

	/**
	 * Pass through to the FCC's Logger object's log(EVENT, msg) method
	 * 
	 * @param sMessage the string to log
	 */
	public static void event(String sMessage) {
		if ( fccLogger != null ) {
			// EVENT has the value of Level.OFF, so an EVENT message is published whenever a logger
			// is set, unless the logger's level is OFF.
			fccLogger.log(FCCLogger.EVENT, sMessage);
		}
	}

	/**
	 * Get the cached setting for the log level 
     *
     * @return the int value of the current log level
	 */
	public static int getLogLevel() {
        // Callers compare with <=: a message is built only when its level value is at least the
        // cached value, matching java.util.logging, where lower values are more verbose.
        return logLevelInt;
	}

}
