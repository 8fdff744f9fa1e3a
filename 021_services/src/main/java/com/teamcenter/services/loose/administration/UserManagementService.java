/*
 * Abstract type that combines all eight dated UserManagement interfaces, with a factory that picks
 * the implementation from the connection's binding name.
 */
package com.teamcenter.services.loose.administration;

import com.teamcenter.services.loose.administration._2007_01.UserManagement;
import com.teamcenter.soa.client.Connection;

public abstract class UserManagementService implements UserManagement, com.teamcenter.services.loose.administration._2012_09.UserManagement, com.teamcenter.services.loose.administration._2014_10.UserManagement, com.teamcenter.services.loose.administration._2015_03.UserManagement, com.teamcenter.services.loose.administration._2015_07.UserManagement, com.teamcenter.services.loose.administration._2016_03.UserManagement, com.teamcenter.services.loose.administration._2016_10.UserManagement, com.teamcenter.services.loose.administration._2017_05.UserManagement
{
    public static UserManagementService getService( Connection connection)
    {
        // The comparison ignores case, so "rest" also selects the REST stub. Each call builds a
        // new stub.
        if (connection.getBinding().equalsIgnoreCase("REST"))
        {
            return new UserManagementRestBindingStub(connection);
        }
        // Any other binding name fails immediately, and the name appears in the message.
        throw new IllegalArgumentException( "The " + connection.getBinding() + " binding is not supported.");
    }
}
