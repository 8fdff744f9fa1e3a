package com.teamcenter.services.internal.loose.administration;

import com.teamcenter.services.internal.loose.administration._2007_06.Authorization;
import com.teamcenter.soa.client.Connection;

/**
 * Factory base class; REST is the only binding it can produce.
 */
public abstract class AuthorizationService implements Authorization
{
    /**
    * Get an implementation of the service. The object will have the same binding as the connection.
    * @param connection
    * @return an instance on which the service can be called
    */
   public static AuthorizationService getService(Connection connection)
   {
        String binding = connection.getBinding();
        // The comparison ignores case, so "rest" and "Rest" also select the REST stub. A null
        // binding would throw here.
        if( binding.equalsIgnoreCase( "REST" ) == true)
        {
                return new AuthorizationRestBindingStub( connection );
        }

        // Any other binding fails immediately rather than returning null.
        throw new IllegalArgumentException( "The " + connection.getBinding() + " binding is not supported." );
   }
}
