package com.teamcenter.services.internal.strong.cad;

import com.teamcenter.services.internal.strong.cad._2017_05.StructureManagement;
import com.teamcenter.soa.client.Connection;

/**
 * Base class for the internal CAD StructureManagement service.
 */
public abstract class StructureManagementService implements StructureManagement
{

    /**
     * Returns the service interface with the given connection that implements
     * the requested operations.
     *
     * @param connection connection to the server
     * 
     * @return the service interface
     */
    public static StructureManagementService getService(Connection connection)
    {
        // Case-insensitive REST check; every other binding raises IllegalArgumentException naming
        // it, and each call returns a new stub.
        if (connection.getBinding().equalsIgnoreCase("REST"))
            return new StructureManagementRestBindingStub(connection);
        else
            throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
        
    }
}
