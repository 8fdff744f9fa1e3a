package com.teamcenter.services.strong.structuremanagement;

import com.teamcenter.services.strong.structuremanagement._2008_03.Composition;
import com.teamcenter.soa.client.Connection;

public abstract class CompositionService implements Composition {
    /**
     * Returns a <code>CompositionService</code> object specific to the Binding selected for the passed in Connection object 
     * @param connection Connection object 
     *
     * @return the service
     *
     */
    public static CompositionService getService(Connection connection)
    {
        // The binding is compared ignoring case. Any other binding throws
        // IllegalArgumentException. Each call builds a new stub.
        if(connection.getBinding().equalsIgnoreCase("REST"))
        {
            return new CompositionRestBindingStub(connection);
        }
        else
        {
            throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
        }
    }
}
