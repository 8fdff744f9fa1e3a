/*
 * Combines the versioned CAD data management interfaces into one abstract type, and getService
 * picks an implementation from the connection's binding name. Only a binding equal to REST,
 * ignoring case, yields an instance; any other name throws instead of returning null.
 */
package com.teamcenter.services.strong.cad;

import com.teamcenter.services.strong.cad._2007_01.DataManagement;
import com.teamcenter.soa.client.Connection;

/**
 * Manage Part/ItemRevision, Dataset, relation objects and GRM relations.
 */
public abstract class DataManagementService implements DataManagement, com.teamcenter.services.strong.cad._2007_12.DataManagement, com.teamcenter.services.strong.cad._2008_03.DataManagement, com.teamcenter.services.strong.cad._2008_06.DataManagement, com.teamcenter.services.strong.cad._2010_09.DataManagement, com.teamcenter.services.strong.cad._2011_06.DataManagement, com.teamcenter.services.strong.cad._2012_09.DataManagement, com.teamcenter.services.strong.cad._2014_10.DataManagement, com.teamcenter.services.strong.cad._2016_03.DataManagement
{
    public static DataManagementService getService(Connection connection)
    {
        // Because the match ignores case, "rest" and "Rest" select the same stub as "REST".
        if( connection.getBinding().equalsIgnoreCase("REST"))
        {
            return new DataManagementRestBindingStub( connection );
        }
        else
        {
            throw new IllegalArgumentException( "The " + connection.getBinding() + " binding is not supported." );
        }
    }
}
