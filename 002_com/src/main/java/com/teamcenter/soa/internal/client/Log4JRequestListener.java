package com.teamcenter.soa.internal.client;

import com.teamcenter.soa.client.RequestListener;

import org.apache.log4j.Logger;

/**
 * Writes each request and response to a log4j logger at debug level, with its log correlation id.
 */
public class Log4JRequestListener implements RequestListener
{
    private final Logger mLogger;

    public Log4JRequestListener(Logger logger)
    {
        mLogger = logger;
    }

    @Override
    public void serviceRequest(Info info)
    {
        if (mLogger.isDebugEnabled())
            mLogger.debug(info.id + ": Request " + info.service + "." + info.operation + "\n" + info.xmlDocument);
    }

    @Override
    public void serviceResponse(Info info)
    {
        if (mLogger.isDebugEnabled())
            mLogger.debug(info.id + ": Response " + info.service + "." + info.operation + "\n" + info.xmlDocument);
    }
}
