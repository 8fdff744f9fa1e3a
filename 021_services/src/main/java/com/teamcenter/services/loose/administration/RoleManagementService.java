/*
 * Factory that builds a new REST role-management stub when the connection's binding matches "REST"
 * in any letter case, and otherwise throws IllegalArgumentException naming the binding.
 */
package com.teamcenter.services.loose.administration;

import com.teamcenter.services.loose.administration._2017_05.RoleManagement;
import com.teamcenter.soa.client.Connection;

/*
* Use this service to add roles to groups and remove them.
*/

public abstract class RoleManagementService implements RoleManagement
{
    
    public static RoleManagementService getService(Connection connection)
    {
        if (connection.getBinding().equalsIgnoreCase("REST"))
            return new RoleManagementRestBindingStub(connection);
        else
            throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");


    }
    
}
