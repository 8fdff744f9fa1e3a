package com.teamcenter.services.loose.query;

import com.teamcenter.services.loose.query._2006_03.SavedQuery;
import com.teamcenter.soa.client.Connection;

/**
 *  This service provides the operations to retrieve, execute
 *  saved queries, and to create reorder and delete query
 *  criteria.  
 */
public abstract class SavedQueryService implements SavedQuery,
		com.teamcenter.services.loose.query._2007_01.SavedQuery,
		com.teamcenter.services.loose.query._2007_06.SavedQuery,
		com.teamcenter.services.loose.query._2007_09.SavedQuery,
		com.teamcenter.services.loose.query._2008_06.SavedQuery,
		com.teamcenter.services.loose.query._2010_04.SavedQuery,
		com.teamcenter.services.loose.query._2010_09.SavedQuery,
		com.teamcenter.services.loose.query._2013_05.SavedQuery
{
	/**
	* Gets the appropriate binding stub for this service.
	*/
	public static SavedQueryService getService( Connection conn )
	{
		// The binding name is compared without regard to case, so "rest" and "Rest" also select
		// the REST stub.
		if( conn.getBinding().equalsIgnoreCase( "REST" ) )
		{
			return new SavedQueryRestBindingStub( conn );
		}
		else
		{
			// Any binding other than REST is rejected at lookup time, so callers never get a stub
			// that cannot send.
			throw new IllegalArgumentException( "The " + conn.getBinding() + " binding is not supported." );
		}
	}

}
