package com.teamcenter.soa.client;

/**
 * Told of each service request and response, for example to log them. Listeners are added to all
 * connections with Connection.addRequestListener.
 */
public interface RequestListener
{
    /** One request or response: its log correlation id, service, operation and XML document. */
    public static class Info
    {
        public final String id;
        public final String service;
        public final String operation;
        public final String xmlDocument;

        /**
         * The fields are final and the values are strings, so no listener can change what other
         * listeners see.
         */
        public Info(String id, String service, String operation, String xmlDocument)
        {
            this.id = id;
            this.service = service;
            this.operation = operation;
            this.xmlDocument = xmlDocument;
        }
    }

    /** A listener that can say whether it wants the response documents. */
    public interface RequestListener2 extends RequestListener
    {
        /**
         * Lets a listener that logs only requests say it wants no response documents.
         */
        boolean collectResponse();
    }

    void serviceRequest(Info info);

    void serviceResponse(Info info);
}
