package com.teamcenter.services.internal.loose.administration;

import com.teamcenter.services.internal.loose.administration._2009_10.PersonManagement;
import com.teamcenter.soa.client.Connection;

/**
 * Factory base class; only the REST binding is supported.
 */
public abstract class PersonManagementService implements PersonManagement
{
    /**
    * Get an implementation of the service. The object will have the same binding as the connection.
    * @param connection
    * @return an instance on which the service can be called
    */
   public static PersonManagementService getService(Connection connection)
   {
         String binding = connection.getBinding();
         // Case-insensitive check; other bindings throw below.
         if( binding.equalsIgnoreCase( "REST" ) == true)
         {
                return new PersonManagementRestBindingStub( connection );
        }

        throw new IllegalArgumentException( "The " + connection.getBinding() + " binding is not supported." );
    }
}
