/*
 * Abstract service type that gathers nine versioned DataManagement interfaces, from 2008-06 to
 * 2018-06, so a single object exposes the operations of every version. getService builds a new
 * DataManagementRestBindingStub on each call when the binding is "REST", ignoring case.
 */
package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.services.strong.manufacturing._2008_06.DataManagement;
import com.teamcenter.soa.client.Connection;

/**
 * Operations that support creating and manipulating design related concepts
 and objects such as Equivalences and Reference Designator.
 **/
 public abstract class DataManagementService implements DataManagement, com.teamcenter.services.strong.manufacturing._2009_10.DataManagement, com.teamcenter.services.strong.manufacturing._2011_06.DataManagement, com.teamcenter.services.strong.manufacturing._2012_02.DataManagement, com.teamcenter.services.strong.manufacturing._2012_09.DataManagement, com.teamcenter.services.strong.manufacturing._2013_05.DataManagement, com.teamcenter.services.strong.manufacturing._2014_06.DataManagement, com.teamcenter.services.strong.manufacturing._2017_11.DataManagement, com.teamcenter.services.strong.manufacturing._2018_06.DataManagement
{
    public static DataManagementService getService( Connection connection )
    {
        if (connection.getBinding().equalsIgnoreCase("REST"))
        {
            return new DataManagementRestBindingStub(connection);
        }
        // Any other binding ends here; for example "SOAP" produces the message "The SOAP binding
        // is not supported."
        throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
    }
}
