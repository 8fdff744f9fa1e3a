/*
 * Picks the StructureManagement implementation: getService returns a new
 * StructureManagementRestBindingStub for a "REST" binding in any letter case, and throws
 * IllegalArgumentException naming the binding for any other value.
 */
package com.teamcenter.services.internal.loose.core;

import com.teamcenter.services.internal.loose.core._2010_04.StructureManagement;
import com.teamcenter.soa.client.Connection;

public abstract class StructureManagementService implements StructureManagement {

    /**
     * @param connection - Reference to a valid Connection object
     */
    public static StructureManagementService getService(Connection connection) {
        String bindingStub = connection.getBinding();
        StructureManagementService stub = null;

        // Each call builds a fresh stub around the same Connection.
        if (bindingStub.equalsIgnoreCase("REST"))
            stub = new StructureManagementRestBindingStub(connection);
        else
            throw new IllegalArgumentException("The " + bindingStub + " binding is not supported.");

        return stub;
    }
}
