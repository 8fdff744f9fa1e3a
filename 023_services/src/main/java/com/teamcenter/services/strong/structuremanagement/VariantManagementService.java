package com.teamcenter.services.strong.structuremanagement;

import com.teamcenter.services.strong.structuremanagement._2012_09.VariantManagement;
import com.teamcenter.soa.client.Connection;

/**
 * This service provides operations for managing the variant configurations.
 */
public abstract class VariantManagementService implements  VariantManagement,
   com.teamcenter.services.strong.structuremanagement._2013_05.VariantManagement
{
	/**
	* Get the implementation of this service.
	* 
	* @param connection  The connection instance.
	* @return    The service instance.
	* @throws IllegalArgumentException
	*             If the connection protocol is not supported.
	*/
	public static VariantManagementService getService( Connection connection )
	{
		// The binding name is compared case-insensitively, so "rest" also picks the REST stub; any
		// other binding throws, and a new stub is built on every call.
		if( connection.getBinding().equalsIgnoreCase( "REST" ))
			return new VariantManagementRestBindingStub( connection );
		else
			throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported." );
	}


}
