package com.teamcenter.services.internal.loose.core;

import com.teamcenter.services.internal.loose.core._2006_03.Session;
import com.teamcenter.soa.client.Connection;

/**
 * The internal session operations the client runtime uses: the type descriptions of the older
 * meta model and the loading of object properties.
 */
public abstract class SessionService implements Session,
                                                com.teamcenter.services.internal.loose.core._2007_12.Session
{

    /**
     * Returns a new stub on each call.
     */
    public static SessionService getService(Connection connection)
    {
        // Only the REST binding is accepted, in any letter case. Any other binding throws
        // IllegalArgumentException naming it.
        if (connection.getBinding().equalsIgnoreCase("REST"))
        {
            return new SessionRestBindingStub(connection);
        }
        else
        {
            throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
        }
    }
}
