/*
 * Abstract type joining the 2007_06, 2011_06 and 2013_05 LOV interfaces. getService returns an
 * LOVRestBindingStub when the connection's binding is "REST", in any letter case. Any other
 * binding throws IllegalArgumentException naming it.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.services.loose.core._2007_06.LOV;
import com.teamcenter.soa.client.Connection;

public abstract class LOVService implements LOV, 
	com.teamcenter.services.loose.core._2011_06.LOV,
	com.teamcenter.services.loose.core._2013_05.LOV
{


  public static LOVService getService(Connection connection)
  {
    if (connection.getBinding().equalsIgnoreCase( "REST"))
    {
    	return new LOVRestBindingStub(connection);
    }
    else
    {
    	throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
    }
  }


}
