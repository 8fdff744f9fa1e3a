package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.services.strong.manufacturing._2013_12.ResourceManagement;
import com.teamcenter.soa.client.Connection;

/**
 * Implements all operations defined in a particular interface using the declared binding mechanism.
 * This class also acts a factory for specific version of the service (various interfaces).
 *
 */
public abstract class ResourceManagementService implements ResourceManagement, com.teamcenter.services.strong.manufacturing._2014_06.ResourceManagement{

    /**
     * Returns a new REST stub for each call when the binding is "REST" in any letter case; every
     * other binding is rejected.
     */
    public static ResourceManagementService getService(Connection connection)
    {
        if (connection.getBinding().equalsIgnoreCase("REST"))
        {

            return new ResourceManagementRestBindingStub(connection);

        }
        // Names the unsupported binding in the message; a null binding fails earlier with a
        // NullPointerException from equalsIgnoreCase.
        throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
    }

}
