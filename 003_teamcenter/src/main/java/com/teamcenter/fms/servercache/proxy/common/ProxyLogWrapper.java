/*
 * Lets the FSC client code log through FMSLogger while the messages actually go to a
 * commons-logging Log. Each method hands its arguments to the same method of the Log held in the
 * one final field, so the level and the output are decided by how that Log is configured. The
 * constructor rejects null, so none of the methods below ever needs to check the field.
 */
package com.teamcenter.fms.servercache.proxy.common;

import com.teamcenter.fms.config.FMSLogger;

import org.apache.commons.logging.Log;

/**
 * The logger of the FSC client classes: a commons-logging Log, also usable where an FMSLogger is
 * asked for. Every call is passed straight to the wrapped logger.
 */
public class ProxyLogWrapper implements FMSLogger
{
    private final Log logger;

    public ProxyLogWrapper(final Log loggerToWrap)
    {
        if (loggerToWrap == null)
        {
            throw new IllegalArgumentException("Logger can not be null.");
        }
        logger = loggerToWrap;
    }

    public void error(final String logText)
    {
        logger.error(logText);
    }

    /**
     * An Exception argument picks this overload over the Throwable one, but both reach the same
     * Log.error call.
     */
    public void error(final String logText, final Exception e)
    {
        logger.error(logText, e);
    }

    public void error(final String logText, final Throwable t)
    {
        logger.error(logText, t);
    }

    public void warn(final String logText)
    {
        logger.warn(logText);
    }

    public void warn(final String logText, final Throwable t)
    {
        logger.warn(logText, t);
    }

    public void info(final String logText)
    {
        logger.info(logText);
    }

    /**
     * Callers building costly debug text can check isDebugEnabled first to skip it.
     */
    public void debug(final String logText)
    {
        logger.debug(logText);
    }

    public boolean isErrorEnabled()
    {
        return logger.isErrorEnabled();
    }

    public boolean isWarnEnabled()
    {
        return logger.isWarnEnabled();
    }

    public boolean isInfoEnabled()
    {
        return logger.isInfoEnabled();
    }

    public boolean isDebugEnabled()
    {
        return logger.isDebugEnabled();
    }

    /**
     * The isError, isWarn, isInfo and isDebug methods give the same answers as the matching
     * isXEnabled methods.
     */
    public boolean isError()
    {
        return logger.isErrorEnabled();
    }

    public boolean isWarn()
    {
        return logger.isWarnEnabled();
    }

    public boolean isInfo()
    {
        return logger.isInfoEnabled();
    }

    public boolean isDebug()
    {
        return logger.isDebugEnabled();
    }
}
