package com.teamcenter.mld.logging;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Appender;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

/**
 * A named logger over log4j 1. Every logger of one log file name shares one rolling file
 * appender; the file is written in the folder named by the system property
 * com.teamcenter.mld.logging.dir (default: the folder "logs" under the working folder), and its
 * name is prefixed with the value of com.teamcenter.mld.logging.prefix when that is set
 * (e.g. prefix FSC_a gives FSC_a_fsc.log).
 *
 * Levels given as numbers: 3 DEBUG, 4 INFO, 5 WARN, 6 ERROR, 7 FATAL.
 */
public class Log
{
    /** Property naming the folder of the log files. */
    public static final String LOG_DIR_PROPERTY = "com.teamcenter.mld.logging.dir";

    /** Property whose value is put in front of every log file name. */
    public static final String LOG_PREFIX_PROPERTY = "com.teamcenter.mld.logging.prefix";

    private static final String DEFAULT_LOG_DIR = "logs";

    private static final String PATTERN = "%d{ISO8601} %-5p [%t] %c - %m%n";

    /** The numeric levels, indexed from DEBUG_LEVEL. */
    private static final int DEBUG_LEVEL = 3;
    /**
     * Index is level minus 3: level 3 gives DEBUG (index 0), level 7 gives FATAL (index 4).
     */
    private static final Level[] LEVELS = { Level.DEBUG, Level.INFO, Level.WARN, Level.ERROR, Level.FATAL };

    /** One appender per log file name. */
    private static final Map<String, Appender> APPENDERS = new HashMap<String, Appender>();

    /** Full path of the file behind each appender, null for the console fall-back. */
    private static final Map<String, String> FILE_PATHS = new HashMap<String, String>();

    static
    {
        // With no log4j configuration of its own the root logger would let DEBUG through.
        final Logger root = Logger.getRootLogger();
        // Only an unconfigured root is touched; any configured appender leaves its level as set.
        if (!root.getAllAppenders().hasMoreElements())
        {
            root.setLevel(Level.WARN);
        }
    }

    private final Logger logger;
    private final String logFileName;

    /**
     * @param category The application category (e.g. "FSC"); all of it logs to logFileName.
     * @param logFileName The log file name (e.g. "fsc.log").
     * @param loggerName The logger name, normally a class or package name.
     */
    public Log(final String category, final String logFileName, final String loggerName)
    {
        this.logFileName = logFileName;
        this.logger = Logger.getLogger(loggerName);

        final Appender appender = getAppender(logFileName);
        // Locking on the log4j logger stops two Logs of one logger name from both adding the
        // appender.
        synchronized (logger)
        {
            // getAppender gives the same appender for one file name, so its name is enough to tell
            // whether it is already on this logger.
            if (logger.getAppender(appender.getName()) == null)
            {
                logger.addAppender(appender);
                // The shared appender is on every logger of the file; additivity would write a
                // message once more for each ancestor that is a Log too.
                logger.setAdditivity(false);
            }
        }
    }

    private static synchronized Appender getAppender(final String logFileName)
    {
        Appender appender = APPENDERS.get(logFileName);
        if (appender == null)
        {
            final Layout layout = new PatternLayout(PATTERN);
            final String prefix = System.getProperty(LOG_PREFIX_PROPERTY);
            // An empty prefix counts as no prefix, so the file is not named "_fsc.log".
            final String name = (prefix == null || prefix.length() == 0) ? logFileName : prefix + "_" + logFileName;
            final File dir = new File(System.getProperty(LOG_DIR_PROPERTY, DEFAULT_LOG_DIR));
            final File file = new File(dir, name).getAbsoluteFile();
            String path = null;
            try
            {
                // The result of mkdirs is not checked; a folder that cannot be made shows up as
                // the IOException below.
                dir.mkdirs();
                appender = new RollingFileAppender(layout, file.getPath(), true);
                path = file.getPath();
            }
            catch (final IOException e)
            {
                System.err.println("Cannot open log file " + file + ", logging to the console: " + e);
                appender = new ConsoleAppender(layout, ConsoleAppender.SYSTEM_ERR);
            }
            // The name comes from the unprefixed file name, and it is what the constructor matches
            // on.
            appender.setName("mld:" + logFileName);
            APPENDERS.put(logFileName, appender);
            // A null path is stored for the console fall-back, so getLocalFileFullPath returns
            // null.
            FILE_PATHS.put(logFileName, path);
        }
        return appender;
    }

    /**
     * @return The full path of the file this logger writes, or null when it writes to the console.
     */
    public String getLocalFileFullPath()
    {
        // FILE_PATHS is guarded by the class lock, which getAppender holds as a static
        // synchronized method.
        synchronized (Log.class)
        {
            return FILE_PATHS.get(logFileName);
        }
    }

    /**
     * Sets the level of this logger.
     * @param level 3 DEBUG, 4 INFO, 5 WARN, 6 ERROR, 7 FATAL.
     */
    public void setLevel(final int level)
    {
        final int index = level - DEBUG_LEVEL;
        if (index < 0 || index >= LEVELS.length)
        {
            throw new IllegalArgumentException("Unknown log level " + level);
        }
        logger.setLevel(LEVELS[index]);
    }

    /**
     * Sets the level of this logger by name (DEBUG, INFO, WARN, ERROR, FATAL); an unknown name gives WARN.
     */
    public void setLevel(final String level)
    {
        logger.setLevel(Level.toLevel(level, Level.WARN));
    }

    public boolean isDebug()
    {
        return logger.isDebugEnabled();
    }

    public boolean isInfo()
    {
        return logger.isInfoEnabled();
    }

    public boolean isWarn()
    {
        return logger.isEnabledFor(Level.WARN);
    }

    public boolean isError()
    {
        return logger.isEnabledFor(Level.ERROR);
    }

    public boolean isFatal()
    {
        return logger.isEnabledFor(Level.FATAL);
    }

    public void debug(final Object msg)
    {
        logger.debug(msg);
    }

    public void debug(final Object msg, final Throwable t)
    {
        logger.debug(msg, t);
    }

    public void info(final Object msg)
    {
        logger.info(msg);
    }

    public void info(final Object msg, final Throwable t)
    {
        logger.info(msg, t);
    }

    /**
     * Logs a message under a heading, as "heading: msg".
     */
    public void info(final String msg, final String heading)
    {
        // The message comes first and the heading second, but the output shows the heading first.
        logger.info(heading + ": " + msg);
    }

    public void warn(final Object msg)
    {
        logger.warn(msg);
    }

    public void warn(final Object msg, final Throwable t)
    {
        logger.warn(msg, t);
    }

    public void error(final Object msg)
    {
        logger.error(msg);
    }

    public void error(final Object msg, final Throwable t)
    {
        logger.error(msg, t);
    }

    public void fatal(final Object msg)
    {
        logger.fatal(msg);
    }

    public void fatal(final Object msg, final Throwable t)
    {
        logger.fatal(msg, t);
    }
}
