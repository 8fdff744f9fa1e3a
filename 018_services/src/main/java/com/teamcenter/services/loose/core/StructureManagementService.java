/*
 * Factory for the structure management service. A binding equal to "REST" in any letter case
 * yields a new REST stub on each call; any other binding throws IllegalArgumentException naming
 * it.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.services.loose.core._2008_06.StructureManagement;
import com.teamcenter.soa.client.Connection;

public abstract class StructureManagementService implements StructureManagement	 {
    public static StructureManagementService getService(Connection connection) {
    	if(connection.getBinding().equalsIgnoreCase("REST")) {
    		return new StructureManagementRestBindingStub(connection);
    	} else {
    		throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
    	}    	
    }
}
