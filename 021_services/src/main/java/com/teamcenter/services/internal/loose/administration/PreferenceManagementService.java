package com.teamcenter.services.internal.loose.administration;

import com.teamcenter.services.internal.loose.administration._2007_06.PreferenceManagement;
import com.teamcenter.soa.client.Connection;

/**
 * Factory base class; only the REST binding is supported.
 */
public abstract class PreferenceManagementService implements PreferenceManagement
{
    /**
    * Get an implementation of the service. The object will have the same binding as the connection.
    * @param connection
    * @return an instance on which the service can be called
    */
   public static PreferenceManagementService getService(Connection connection)
   {
         String binding = connection.getBinding();
         // Case-insensitive match; anything else reaches the exception below.
         if( binding.equalsIgnoreCase( "REST" ) == true)
         {
                return new PreferenceManagementRestBindingStub( connection );
        }

        throw new IllegalArgumentException( "The " + connection.getBinding() + " binding is not supported." );
    }
}
