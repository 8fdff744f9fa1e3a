package com.teamcenter.services.strong.administration;

import com.teamcenter.soa.client.Connection;

/**
 * The IRM service: checking access privileges.
 */
public abstract class IRMService implements
    com.teamcenter.services.strong.administration._2006_03.IRM
{
    /**
     * Gets the IRM service.
     *
     * @param connection  Connection to the server.
     *
     * @return  The service stub reference.
     */
    public static IRMService getService(Connection connection)
    {
        // The binding name is compared ignoring case, so "rest" also matches; every call builds a
        // new stub.
        if (connection.getBinding().equalsIgnoreCase("REST"))
        {
            return new IRMRestBindingStub(connection);
        }
        // Only the REST binding is supported
        else
        {
            // Any other binding fails with its own name in the message.
            String errMsg = "The " + connection.getBinding()  + " binding is not supported.";
            throw new IllegalArgumentException(errMsg);
        }
    }
}
