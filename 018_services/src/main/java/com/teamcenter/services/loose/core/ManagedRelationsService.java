/*
 * Picks the ManagedRelations service implementation for a connection, covering both the 2007-01
 * and 2008-06 interfaces. Only a REST binding is served, by ManagedRelationsRestBindingStub; any
 * other binding throws.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.services.loose.core._2007_01.ManagedRelations;
import com.teamcenter.soa.client.Connection;

public abstract class ManagedRelationsService implements ManagedRelations, com.teamcenter.services.loose.core._2008_06.ManagedRelations {

    public static ManagedRelationsService getService(Connection connection) {
        // The match ignores case, so "rest" works too. The error message below repeats the binding
        // name as given.
        if(connection.getBinding().equalsIgnoreCase("REST")) {
            return new ManagedRelationsRestBindingStub(connection);
        }
        else {
            throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
        }
    }
}
