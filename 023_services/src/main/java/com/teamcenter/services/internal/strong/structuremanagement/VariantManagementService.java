package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.services.internal.strong.structuremanagement._2011_06.VariantManagement;
import com.teamcenter.soa.client.Connection;

/**
 * Base for the VariantManagement proxies, covering the 2011-06 and 2015-10 interfaces.
 */
public abstract class VariantManagementService implements VariantManagement,
        com.teamcenter.services.internal.strong.structuremanagement._2015_10.VariantManagement
{

    /**
     * Get a handle to VariantManagement service instance.  The service binding
     * used depends on the type of the connection.
     *
     * @param connection The <code>Connection</code> object to use.
     *
     * @return The handle to the VariantManagement service proxy instance.
     * @throws IllegalArgumentException if the binding is not supported.
     */
    public static VariantManagementService getService(final Connection connection)
    {
        // "REST" is matched ignoring case; every other binding throws IllegalArgumentException.
        if (connection.getBinding().equalsIgnoreCase("REST"))
        {
            return new VariantManagementRestBindingStub(connection);
        }
        else
        {
            throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
        }
    }
}
