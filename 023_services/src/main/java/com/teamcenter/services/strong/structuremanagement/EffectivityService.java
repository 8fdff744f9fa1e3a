package com.teamcenter.services.strong.structuremanagement;

import com.teamcenter.services.strong.structuremanagement._2014_12.Effectivity;
import com.teamcenter.soa.client.Connection;

/**
 * Implements both interfaces, so one service object serves the create operations and the edit and
 * remove operations.
 */
public abstract class EffectivityService implements Effectivity, com.teamcenter.services.strong.structuremanagement._2015_10.Effectivity {
    /**
     * Returns a <code>EffectivityService</code> object specific to the Binding selected for the passed in Connection object 
     * @param connection Connection object 
     *
     * @return the service
     *
     */
    public static EffectivityService getService(Connection connection)
    {
        // The binding is compared ignoring case. Anything else throws IllegalArgumentException. A
        // new stub is built per call.
        if(connection.getBinding().equalsIgnoreCase("REST"))
        {
            return new EffectivityRestBindingStub(connection);
        }
        else
        {
            throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
        }
    }
}
