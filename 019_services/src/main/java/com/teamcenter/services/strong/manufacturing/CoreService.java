/*
 * Factory for a client that implements all three versioned Core interfaces through one object: a
 * binding equal to "REST" in any case yields a new CoreRestBindingStub, and any other binding
 * throws IllegalArgumentException.
 */
package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.services.strong.manufacturing._2008_06.Core;
import com.teamcenter.soa.client.Connection;

/**
 * Base service operations.
 **/
 public abstract class CoreService implements Core, com.teamcenter.services.strong.manufacturing._2010_09.Core, com.teamcenter.services.strong.manufacturing._2013_05.Core
{
    public static CoreService getService( Connection connection )
    {
        if (connection.getBinding().equalsIgnoreCase("REST"))
        {
            return new CoreRestBindingStub(connection);
        }
        throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
    }
}
