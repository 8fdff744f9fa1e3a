/*
 * Adapts an Apache Commons Logging Log to the FMSLogger interface, forwarding each message and
 * level check unchanged to the one wrapped log.
 */
package com.teamcenter.fms.clientcache.fsccomm.fscproxy;

import com.teamcenter.fms.config.FMSLogger;

import org.apache.commons.logging.Log;

public class CommonsLogWrapper implements FMSLogger {
    private final Log logger;

    @SuppressWarnings("unused")
    private CommonsLogWrapper() {
        throw new UnsupportedOperationException();
    }

    public CommonsLogWrapper(final Log loggerToWrap) {
        // A null log is rejected here, so the forwarding methods below never need their own null
        // checks.
        if (loggerToWrap == null) {
            throw new IllegalArgumentException("Logger can not be null.");
        }        
        logger = loggerToWrap;
    }
    
    public void error(final String logText) {
        logger.error(logText);
    }

    public void error(final String logText, final Exception e) {
        logger.error(logText, e);
    }

    public void warn(final String logText) {
        logger.warn(logText);
    }

    public void info(final String logText) {
        logger.info(logText);
    }

    public void debug(final String logText) {
        logger.debug(logText);
    }

    public boolean isError() {
        return logger.isErrorEnabled();
    }

    public boolean isWarn() {
        return logger.isWarnEnabled();
    }

    public boolean isInfo() {
        return logger.isInfoEnabled();
    }

    public boolean isDebug() {
        return logger.isDebugEnabled();
    }

}
