package com.teamcenter.soa.internal.client;

/**
 * Sends service requests to the server and returns the parsed responses. A service stub pushes a
 * request id, calls invoke3 with the port name ("Core-2006-03-Session"), the operation, the
 * arguments and the service interface that describes them, and pops the id again. A returned
 * ServiceException is the server's error for the operation.
 */
public interface Sender
{
    /** Sends a request given as a JAXB object of the request package; pushes its own request id. */
    Object invoke(String serviceName, String operationName, Object requestObject, String requestPackage,
            String responsePackage);

    /** Sends a request given as a JAXB object of the request package. */
    Object invoke2(String serviceName, String operationName, Object requestObject, String requestPackage,
            String responsePackage);

    /** Sends the arguments of an operation of the service interface. */
    Object invoke3(String serviceName, String operationName, Object requestObject, Class<?> serviceInterface);

    void pushRequestId();

    void popRequestId();

    Transport getTransport();
}
