/*
 * Abstract entry point for the 2008_06 DispatcherManagement operation. getService returns a
 * DispatcherManagementRestBindingStub when the connection's binding is "REST", in any letter case.
 * For any other binding it throws IllegalArgumentException naming that binding.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.services.loose.core._2008_06.DispatcherManagement;
import com.teamcenter.soa.client.Connection;

public abstract class DispatcherManagementService implements DispatcherManagement
{


  public static DispatcherManagementService getService(Connection connection)
  {
    if (connection.getBinding().equalsIgnoreCase( "REST"))
    {
    	return new DispatcherManagementRestBindingStub(connection);
    }
    else
    {
    	throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
    }
  }


}
