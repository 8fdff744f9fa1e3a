package com.teamcenter.services.internal.loose.administration;

import com.teamcenter.services.internal.loose.administration._2008_06.IRM;
import com.teamcenter.soa.client.Connection;

/**
 * Implements both IRM interface versions, so one stub serves all methods of both.
 */
public abstract class IRMService implements IRM, com.teamcenter.services.internal.loose.administration._2017_11.IRM
{
    /**
    * Get an implementation of the service. The object will have the same binding as the connection.
    * @param connection
    * @return an instance on which the service can be called
    */
   public static IRMService getService(Connection connection)
   {
         String binding = connection.getBinding();
         // The check is case-insensitive; anything other than REST reaches the exception below.
         if( binding.equalsIgnoreCase( "REST" ) == true)
         {
                return new IRMRestBindingStub( connection );
        }

        throw new IllegalArgumentException( "The " + connection.getBinding() + " binding is not supported." );
    }
}
