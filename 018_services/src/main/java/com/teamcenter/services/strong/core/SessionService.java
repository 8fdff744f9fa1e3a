package com.teamcenter.services.strong.core;

import com.teamcenter.soa.client.Connection;

/**
 * The Session service operations used through the strong model.
 */
public abstract class SessionService implements
    com.teamcenter.services.strong.core._2007_06.Session,
    com.teamcenter.services.strong.core._2007_12.Session
{
    /**
     * Gets the Session service.
     *
     * @param connection  Connection to the server.
     *
     * @return  The service stub reference.
     */
    public static SessionService getService(Connection connection)
    {
        // Matches ignoring case, so only a binding named REST, in any letter case, gets a stub.
        if (connection.getBinding().equalsIgnoreCase("REST"))
        {
            return new SessionRestBindingStub(connection);
        }
        // Only the REST binding is supported
        else
        {
            // Any other binding throws an IllegalArgumentException with the binding name in its
            // message.
            String errMsg = "The " + connection.getBinding()  + " binding is not supported.";
            throw new IllegalArgumentException(errMsg);
        }
    }
}
