package com.teamcenter.soa.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.soa.exceptions.CanceledOperationException;

import org.apache.log4j.Logger;

/**
 * The exception handler of a connection that has none of its own: it logs the error and passes
 * it on to the caller of the service operation, so the request is not sent again.
 */
public class DefaultExceptionHandler implements ExceptionHandler
{
    private static final Logger logger = Logger.getLogger(DefaultExceptionHandler.class);

    /**
     * Logs the error and then rethrows the same exception. There is no throws clause here, so
     * InternalServerException must be unchecked.
     */
    @Override
    public void handleException(InternalServerException ise)
    {
        logger.error(ise.getMessage());
        throw ise;
    }

    /**
     * Wraps the cancel in an unchecked IllegalStateException, keeping the cancel as the cause, so
     * it can leave a method without a throws clause.
     */
    @Override
    public void handleException(CanceledOperationException coe)
    {
        logger.error("The operation was canceled. " + coe.getMessage());
        throw new IllegalStateException("The operation was canceled. " + coe.getMessage(), coe);
    }
}
