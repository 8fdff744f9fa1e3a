package com.teamcenter.services.internal.strong.cad;

import com.teamcenter.soa.client.Connection;

/**
 * Base class for the internal CAD DataManagement service.
 */
public abstract class DataManagementService implements 
        com.teamcenter.services.internal.strong.cad._2007_12.DataManagement,
        com.teamcenter.services.internal.strong.cad._2008_03.DataManagement,
        com.teamcenter.services.internal.strong.cad._2008_05.DataManagement,
        com.teamcenter.services.internal.strong.cad._2008_06.DataManagement,
        com.teamcenter.services.internal.strong.cad._2010_04.DataManagement,
        com.teamcenter.services.internal.strong.cad._2013_05.DataManagement
{

    /**
     * Returns the service interface with the given connection that implements
     * the requested operations.
     *
     * @param connection connection to the server
     * 
     * @return the service interface
     */
    public static DataManagementService getService(Connection connection)
    {
        // Binding match ignores case, so "rest" also selects the REST stub; any other binding
        // fails at once rather than when an operation is called. Each call builds a new stub.
        if (connection.getBinding().equalsIgnoreCase("REST"))
            return new DataManagementRestBindingStub(connection);
        else
            throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
        
    }
}
