/*
 * Abstract entry for the 2009-10 ModelDefinitions interface, whose getService builds a new REST
 * stub for a REST binding, compared ignoring case, and rejects any other binding with
 * IllegalArgumentException.
 */
package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.soa.client.Connection;

public abstract class ModelDefinitionsService implements com.teamcenter.services.strong.manufacturing._2009_10.ModelDefinitions
{
	/**
	* Get the stub implementation class for the ModelDefinitionsService interface.
	*
	*/
	public static ModelDefinitionsService getService( Connection connection )
	{
		if (( connection.getBinding().equalsIgnoreCase( "REST" ) ) ) return new ModelDefinitionsRestBindingStub( connection );
		throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported." );
	}
}
