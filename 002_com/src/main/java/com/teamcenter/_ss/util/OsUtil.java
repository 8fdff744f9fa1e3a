package com.teamcenter._ss.util;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Logging of the sign-on code and its system settings.
 */
public class OsUtil
{
    /**
     * Longest time, in milliseconds, a client waits for the control of the sign-on session.
     */
    private static final long HARD_TIMEOUT = 120000L;

    private static final Logger LOG = LogManager.getLogger(OsUtil.class);

    private static boolean sDebug = false;

    /**
     * Switches debug output on for "true" (any case), off otherwise.
     */
    public static void setDebug(String value)
    {
        // Null, or any text other than "true", turns debug off. The flag is static, so it applies
        // to every caller of this class.
        sDebug = Boolean.parseBoolean(value);
    }

    public static long getHardTimeout()
    {
        // 120000 ms is two minutes.
        return HARD_TIMEOUT;
    }

    public static void debug(String msg)
    {
        // In debug mode the messages are logged at info level, so they show with the default log
        // settings.
        LOG.log(sDebug ? Level.INFO : Level.DEBUG, msg);
    }

    public static void info(String msg)
    {
        LOG.info(msg);
    }

    public static void warn(String msg)
    {
        LOG.warn(msg);
    }

    public static void error(String msg)
    {
        LOG.error(msg);
    }
}
