/*
 * Picks the PresentationManagement implementation for a Connection: getService reads the binding
 * and, for "REST" in any letter case, returns a new PresentationManagementRestBindingStub; any
 * other binding raises IllegalArgumentException naming it.
 */
package com.teamcenter.services.internal.loose.core;

import com.teamcenter.services.internal.loose.core._2013_05.PresentationManagement;
import com.teamcenter.soa.client.Connection;

public abstract class PresentationManagementService implements PresentationManagement, com.teamcenter.services.internal.loose.core._2017_05.PresentationManagement {
    
    /**
     * @param connection - Reference to a valid Connection object
     */
    public static PresentationManagementService getService(Connection connection) {
        String bindingStub = connection.getBinding();
        PresentationManagementService stub = null;

        // A new stub is built on each call; nothing is cached per connection.
        if (bindingStub.equalsIgnoreCase("REST"))
            stub = new PresentationManagementRestBindingStub(connection);
        else
            throw new IllegalArgumentException("The " + bindingStub + " binding is not supported.");

        return stub;
    }
}
