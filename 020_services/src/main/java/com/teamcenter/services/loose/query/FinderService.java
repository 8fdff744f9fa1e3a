/*
 * Single entry point for the Finder operations of the 2007-06, 2012-10 and 2014-11 interfaces.
 * getService chooses the implementation from the connection's binding name.
 */
package com.teamcenter.services.loose.query;

import com.teamcenter.services.loose.query._2007_06.Finder;
import com.teamcenter.soa.client.Connection;

/** 
The Finder Service contains operations to search objects.
*/

public abstract class FinderService implements Finder, 
	 com.teamcenter.services.loose.query._2012_10.Finder,
	 com.teamcenter.services.loose.query._2014_11.Finder 
{ 
    public static FinderService getService( Connection connection )
	{
		String binding = connection.getBinding();
		// The match ignores case, so "rest" also works. Any other binding throws an
		// IllegalArgumentException that names it.
		if (binding.equalsIgnoreCase("REST"))
		{
			return new FinderRestBindingStub(connection);
		}
		throw new IllegalArgumentException("The "+binding+" binding is not supported.");		
	}
         
}
