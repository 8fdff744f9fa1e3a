/*
 * Abstract entry point for structure search: it implements the 2008-05, 2010-04, 2010-09, 2014-12
 * and 2017-05 StructureSearch interfaces and, through a static factory, supplies the
 * binding-specific implementation for a connection.
 */
package com.teamcenter.services.strong.structuremanagement;

import com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch;
import com.teamcenter.soa.client.Connection;

public abstract class StructureSearchService implements StructureSearch, 
	com.teamcenter.services.strong.structuremanagement._2010_04.StructureSearch, 
	com.teamcenter.services.strong.structuremanagement._2010_09.StructureSearch,
	com.teamcenter.services.strong.structuremanagement._2014_12.StructureSearch,
	com.teamcenter.services.strong.structuremanagement._2017_05.StructureSearch {

	public static StructureSearchService getService(Connection conn) 
	{		
		// equalsIgnoreCase accepts "REST" or "rest" alike; each call builds a new stub.
		if( conn.getBinding().equalsIgnoreCase("REST"))
		{
			return new StructureSearchRestBindingStub(conn);			
		}
		else
		{
	        // Any other binding name fails fast, for example "The SOAP binding is not supported."
	        throw new IllegalArgumentException("The " + conn.getBinding() + " binding is not supported.");
		}
    }
}
