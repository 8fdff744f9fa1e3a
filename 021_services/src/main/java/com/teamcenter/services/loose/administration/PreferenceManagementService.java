/*
 * Abstract base that joins the four dated preference interfaces into one type and supplies its
 * factory. getService compares the connection's binding to "REST" without regard to letter case
 * and returns a new REST stub on each call; any other binding raises IllegalArgumentException
 * naming that binding.
 */
package com.teamcenter.services.loose.administration;

import com.teamcenter.services.loose.administration._2007_06.PreferenceManagement;
import com.teamcenter.soa.client.Connection;

/**
 *		The PreferenceManagement service provides operations to read, write and delete preferences.
 * 
 */

public abstract class PreferenceManagementService implements PreferenceManagement, com.teamcenter.services.loose.administration._2008_06.PreferenceManagement, com.teamcenter.services.loose.administration._2011_05.PreferenceManagement, com.teamcenter.services.loose.administration._2012_09.PreferenceManagement
{
    
    public static PreferenceManagementService getService(Connection connection)
    {
        if (connection.getBinding().equalsIgnoreCase("REST"))
            return new PreferenceManagementRestBindingStub(connection);
        else
            throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");


    }
    
}
