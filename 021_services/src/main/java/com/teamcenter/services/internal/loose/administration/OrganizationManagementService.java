package com.teamcenter.services.internal.loose.administration;

import com.teamcenter.services.internal.loose.administration._2011_06.OrganizationManagement;
import com.teamcenter.soa.client.Connection;

/**
 * Implements both interface versions so callers obtain one object for all of its methods.
 */
public abstract class OrganizationManagementService implements OrganizationManagement, com.teamcenter.services.internal.loose.administration._2012_10.OrganizationManagement
{
    /**
    * Get an implementation of the service. The object will have the same binding as the connection.
    * @param connection
    * @return an instance on which the service can be called
    */
   public static OrganizationManagementService getService(Connection connection)
   {
         String binding = connection.getBinding();
         // Matching is case-insensitive; a null binding throws NullPointerException instead of the
         // message below.
         if( binding.equalsIgnoreCase( "REST" ) == true)
         {
                return new OrganizationManagementRestBindingStub( connection );
        }

        throw new IllegalArgumentException( "The " + connection.getBinding() + " binding is not supported." );
    }
}
