package com.teamcenter.soa.internal.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;

/**
 * Carries one request document to the server and returns the response body.
 */
public interface Transport
{
    /**
     * Sends the request body for the operation of the service.
     *
     * @param serviceType the kind of service, "RestServices" for the service operations
     */
    ServiceResponseStream executeRequest(String service, String operation, String body, String serviceType)
            throws InternalServerException;
}
