/*
 * Abstract entry point for structure operations: it implements the 2008-06, 2010-09, 2011-06,
 * 2012-09, 2012-10 and 2014-10 Structure interfaces and hands out a binding-specific
 * implementation.
 */
package com.teamcenter.services.strong.structuremanagement;

import com.teamcenter.services.strong.structuremanagement._2008_06.Structure;
import com.teamcenter.soa.client.Connection;

public abstract class StructureService implements Structure, 
	com.teamcenter.services.strong.structuremanagement._2010_09.Structure, 
	com.teamcenter.services.strong.structuremanagement._2011_06.Structure,
	com.teamcenter.services.strong.structuremanagement._2012_09.Structure, 
	com.teamcenter.services.strong.structuremanagement._2012_10.Structure, 
	com.teamcenter.services.strong.structuremanagement._2014_10.Structure {

	public static StructureService getService(Connection conn) 
	{		
		// The binding check ignores case, and a fresh StructureRestBindingStub is created on every
		// call.
		if( conn.getBinding().equalsIgnoreCase("REST"))
		{
			return new StructureRestBindingStub(conn);			
		}
		else
		{
	        // A binding other than REST is rejected with IllegalArgumentException whose message
	        // names the binding.
	        throw new IllegalArgumentException("The " + conn.getBinding() + " binding is not supported.");
		}
    }
}
