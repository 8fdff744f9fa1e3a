package com.teamcenter.services.strong.core;

import com.teamcenter.soa.client.Connection;

/**
 * The DataManagement service: loading, reading and setting properties, creating and relating objects.
 */
public abstract class DataManagementService implements
    com.teamcenter.services.strong.core._2006_03.DataManagement,
    com.teamcenter.services.strong.core._2007_01.DataManagement,
    com.teamcenter.services.strong.core._2007_09.DataManagement,
    com.teamcenter.services.strong.core._2008_06.DataManagement,
    com.teamcenter.services.strong.core._2009_10.DataManagement,
    com.teamcenter.services.strong.core._2010_09.DataManagement,
    com.teamcenter.services.strong.core._2013_05.DataManagement
{
    /**
     * Gets the DataManagement service.
     *
     * @param connection  Connection to the server.
     *
     * @return  The service stub reference.
     */
    public static DataManagementService getService(Connection connection)
    {
        // The binding name is compared ignoring case, so "rest" or "Rest" also gets the REST stub;
        // each call builds a new stub.
        if (connection.getBinding().equalsIgnoreCase("REST"))
        {
            return new DataManagementRestBindingStub(connection);
        }
        // Only the REST binding is supported
        else
        {
            // Example: binding "SOAP" gives "The SOAP binding is not supported."
            String errMsg = "The " + connection.getBinding()  + " binding is not supported.";
            throw new IllegalArgumentException(errMsg);
        }
    }
}
