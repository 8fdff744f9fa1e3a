/*
 * Picks the 2017-11 Type implementation: getService returns a new TypeRestBindingStub when the
 * Connection's binding is "REST" in any case, and throws IllegalArgumentException naming any other
 * binding.
 */
package com.teamcenter.services.internal.loose.core;

import com.teamcenter.services.internal.loose.core._2017_11.Type;
import com.teamcenter.soa.client.Connection;

public abstract class TypeService implements Type {
		
	/**
	* @param connection - Reference to a valid Connection object
	*/
	public static TypeService getService(Connection connection)
	{
	    String bindingStub = connection.getBinding();
	    TypeService stub = null;

	    if (bindingStub.equalsIgnoreCase("REST"))
	        stub = new TypeRestBindingStub(connection);
	    else
	        throw new IllegalArgumentException("The " + bindingStub + " binding is not supported.");

	    return stub;
	}
}
