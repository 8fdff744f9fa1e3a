/*
 * Picks the mass-update implementation for a connection, covering both the 2012-09 and 2014-10
 * interfaces; only a REST binding is accepted.
 */
package com.teamcenter.services.strong.structuremanagement;

import com.teamcenter.soa.client.Connection;

public abstract class MassUpdateService implements com.teamcenter.services.strong.structuremanagement._2012_09.MassUpdate,com.teamcenter.services.strong.structuremanagement._2014_10.MassUpdate {

  
	public static MassUpdateService getService(Connection connection)
	{
        // The binding name is matched ignoring case, and a new stub is returned on each call. Any
        // other binding throws IllegalArgumentException with a message that names the rejected
        // binding.
        if (connection.getBinding().equalsIgnoreCase("REST"))
        {
            return new com.teamcenter.services.strong.structuremanagement.MassUpdateRestBindingStub(connection);
        }
        
        throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
    }
	
}
