package com.teamcenter.services.internal.strong.manufacturing;

import com.teamcenter.services.internal.strong.manufacturing._2014_12.Model;
import com.teamcenter.soa.client.Connection;

/**
 * Class representing <code>Model</code> service.
 *
 */

public abstract class ModelService implements Model
{
    /**
     * Retrieve an instance of Model service. The instance will utilize the binding protocol defined for the
     * Connection.
     *
     * @param connection
     *            A valid connection
     *
     * @return the service instance for the connection's binding
     * @throws IllegalArgumentException
     *             if the binding of the connection is not REST
     */
    public static ModelService getService(Connection connection)
    {
        // The binding name is compared ignoring case. Any binding other than REST throws
        // IllegalArgumentException naming it, and each call builds a new stub.
        if (connection.getBinding().equalsIgnoreCase("REST"))
            return new ModelRestBindingStub(connection);
        else
            throw new IllegalArgumentException(new StringBuilder("The ").append(connection.getBinding())
                    .append(" binding is not supported.").toString());

    }
}
