package com.teamcenter.soa.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.soa.exceptions.CanceledOperationException;

/**
 * Decides what happens on a framework error during a service request. If the handler returns,
 * the request is sent again; to give up it throws or ends the program.
 */
public interface ExceptionHandler
{
    /**
     * An internal error of the server framework; returning normally sends the request again.
     */
    void handleException(InternalServerException ise);

    /**
     * Raised when an operation is given up, for example when SsoCredentials cannot get a token.
     */
    void handleException(CanceledOperationException coe);
}
