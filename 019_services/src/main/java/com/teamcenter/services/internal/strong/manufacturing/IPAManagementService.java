package com.teamcenter.services.internal.strong.manufacturing;

import com.teamcenter.services.internal.strong.manufacturing._2014_06.IPAManagement;
import com.teamcenter.soa.client.Connection;

/**
 * Class representing <code>IPAManagementService</code> service.
 *
 */

public abstract class IPAManagementService implements IPAManagement,
        com.teamcenter.services.internal.strong.manufacturing._2014_12.IPAManagement,
        com.teamcenter.services.internal.strong.manufacturing._2016_09.IPAManagement
{
    /**
     * Retrieve an instance of IPAManagement service. The instance will utilize the binding protocol defined
     * for the Connection.
     *
     * @param connection
     *            A valid connection
     *
     * @return the service instance for the connection's binding
     * @throws IllegalArgumentException
     *             if the binding of the connection is not REST
     */
    public static IPAManagementService getService(Connection connection)
    {
        // The binding name is compared ignoring case, so "rest" also selects the REST stub. Any
        // other binding throws IllegalArgumentException naming it. A new stub is built on every
        // call.
        if (connection.getBinding().equalsIgnoreCase("REST"))
            return new IPAManagementRestBindingStub(connection);
        else
            throw new IllegalArgumentException(new StringBuilder("The ").append(connection.getBinding())
                    .append(" binding is not supported.").toString());

    }
}
