/*
 * Factory base that exposes all six interface releases of the service as one type and builds the
 * stub matching the connection's binding.
 */
package com.teamcenter.services.internal.strong.manufacturing;

import com.teamcenter.services.internal.strong.manufacturing._2013_12.ResourceManagement;
import com.teamcenter.soa.client.Connection;

public abstract class ResourceManagementService implements ResourceManagement, com.teamcenter.services.internal.strong.manufacturing._2014_12.ResourceManagement, 
                                                           com.teamcenter.services.internal.strong.manufacturing._2015_03.ResourceManagement, 
                                                           com.teamcenter.services.internal.strong.manufacturing._2016_03.ResourceManagement,
                                                           com.teamcenter.services.internal.strong.manufacturing._2016_09.ResourceManagement,
                                                           com.teamcenter.services.internal.strong.manufacturing._2017_11.ResourceManagement
{
    /**
     * The binding check ignores case, so "REST" and "rest" both yield the REST stub; any other
     * binding throws IllegalArgumentException naming it, and a new stub is made on each call.
     */
    public static ResourceManagementService getService(Connection connection)
    {
        if(connection.getBinding().equalsIgnoreCase("REST"))
        {
            return new ResourceManagementRestBindingStub(connection);
        }
        else
        {
            throw new IllegalArgumentException("The "
                        + connection.getBinding() + " binding is not supported.");
        }
    }
}
