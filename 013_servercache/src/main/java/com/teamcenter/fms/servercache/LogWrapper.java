package com.teamcenter.fms.servercache;

import com.teamcenter.fms.config.FMSLogger;
import com.teamcenter.mld.logging.Log;

/**
 * Implements the FMSLogger interface using a Log.
 */
@SuppressWarnings("deprecation")
public class LogWrapper implements FMSLogger 
{
	private final Log logger;
	
	/**
	 * This constructor is blocked so that no instance can exist without a logger.
	 */
	@SuppressWarnings("unused")
	private LogWrapper()
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Constructor
	 * @param loggerToWrap The logger to delegate to; must not be null.
	 */
	public LogWrapper(Log loggerToWrap)
	{
		// Failing here means no delegating method ever needs a null check.
		if (loggerToWrap == null)
		{
			throw new IllegalArgumentException("Logger can not be null.");
		}
		logger =  loggerToWrap;
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.config.FMSLogger#error(java.lang.String)
	 */
	public void error(String logText)
	{
		logger.error(logText);
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.config.FMSLogger#error(java.lang.String, java.lang.Exception)
	 */
	public void error(String logText, Exception e)
	{
		logger.error(logText, e);
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.config.FMSLogger#warn(java.lang.String)
	 */
	public void warn(String logText)
	{
		logger.warn(logText);
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.config.FMSLogger#info(java.lang.String)
	 */
	public void info(String logText)
	{
		logger.info(logText);
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.config.FMSLogger#debug(java.lang.String)
	 */
	public void debug(String logText)
	{
		logger.debug(logText);
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.config.FMSLogger#isError()
	 */
	public boolean isError()
	{
		return logger.isError();
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.config.FMSLogger#isWarn()
	 */
	public boolean isWarn()
	{
		return logger.isWarn();
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.config.FMSLogger#isInfo()
	 */
	public boolean isInfo()
	{
		return logger.isInfo();
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.config.FMSLogger#isDebug()
	 */
	public boolean isDebug()
	{
		return logger.isDebug();
	}

}
