/*
 * Gathers all twenty-two dated DataManagement interfaces, from _2006_03 through _2018_06, into one
 * abstract type. A static factory picks the concrete implementation from the connection's binding.
 * Callers get one object and can call any of those interfaces' operations on it.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.services.loose.core._2006_03.DataManagement;
import com.teamcenter.soa.client.Connection;

/**
 * Abstract, so an instance only comes from getService; the subclass it returns must supply the
 * operations of every listed interface.
 */
public abstract class DataManagementService implements DataManagement, 
	com.teamcenter.services.loose.core._2007_01.DataManagement, 
	com.teamcenter.services.loose.core._2007_06.DataManagement, 
	com.teamcenter.services.loose.core._2007_09.DataManagement, 
	com.teamcenter.services.loose.core._2007_12.DataManagement, 
	com.teamcenter.services.loose.core._2008_05.DataManagement, 
	com.teamcenter.services.loose.core._2008_06.DataManagement, 
	com.teamcenter.services.loose.core._2009_10.DataManagement, 
	com.teamcenter.services.loose.core._2010_04.DataManagement, 
	com.teamcenter.services.loose.core._2010_09.DataManagement, 
	com.teamcenter.services.loose.core._2011_06.DataManagement, 
	com.teamcenter.services.loose.core._2012_02.DataManagement, 
	com.teamcenter.services.loose.core._2012_09.DataManagement, 
	com.teamcenter.services.loose.core._2012_10.DataManagement, 
	com.teamcenter.services.loose.core._2013_05.DataManagement, 
	com.teamcenter.services.loose.core._2014_06.DataManagement, 
	com.teamcenter.services.loose.core._2014_10.DataManagement, 
	com.teamcenter.services.loose.core._2015_07.DataManagement, 
	com.teamcenter.services.loose.core._2015_10.DataManagement,
	com.teamcenter.services.loose.core._2016_05.DataManagement,
	com.teamcenter.services.loose.core._2016_09.DataManagement, 
	com.teamcenter.services.loose.core._2018_06.DataManagement
{


  public static DataManagementService getService(Connection connection)
  {
    // The binding name is matched ignoring case, so "REST", "rest" and "Rest" all select the REST
    // stub built on this connection.
    if (connection.getBinding().equalsIgnoreCase( "REST"))
    {
    	return new DataManagementRestBindingStub(connection);
    }
    else
    {
    	// Any other binding fails at once instead of returning null, and the message names the
    	// rejected binding.
    	throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
    }
  }


}
