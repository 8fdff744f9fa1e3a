package com.teamcenter.fms.config;

/**
 * The logging interface the FMS configuration and file store classes write to.
 * The server hands in a wrapper of its own logger (LogWrapper), the client its commons-logging
 * wrapper, the tools FMSConsoleLogger.
 */
public interface FMSLogger
{
    public void error(String logText);

    public void error(String logText, Exception e);

    public void warn(String logText);

    public void info(String logText);

    public void debug(String logText);

    /**
     * Lets callers skip building log text that the logger would drop anyway.
     */
    public boolean isError();

    public boolean isWarn();

    public boolean isInfo();

    public boolean isDebug();
}
