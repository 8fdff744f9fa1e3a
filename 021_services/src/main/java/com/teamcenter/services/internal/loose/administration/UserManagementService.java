package com.teamcenter.services.internal.loose.administration;

import com.teamcenter.services.internal.loose.administration._2013_05.UserManagement;
import com.teamcenter.soa.client.Connection;

/**
 * This is main service class encapsulating all of the operations.
 * One can call getService to obtain an instance of this class. That instance
 * will be built according to the bind defined in the Connection
 * parameter that the user passes.
*/
public abstract class UserManagementService implements
        UserManagement,
        com.teamcenter.services.internal.loose.administration._2014_10.UserManagement,
        com.teamcenter.services.internal.loose.administration._2015_10.UserManagement {
      /**
       * Only the REST binding is supported, matched without regard to case, so "rest" also works.
       * Each call builds a new stub.
       */
      public static UserManagementService getService(Connection connection)
      {
            // Attempt to load the REST binding instance
            if ( connection.getBinding().equalsIgnoreCase( "REST" ) )
            {
                return new UserManagementRestBindingStub(connection);
            }
            else
            {
                // Any other binding fails at once, and the message names the binding it got.
                throw new java.lang.IllegalArgumentException(
                      "The " + connection.getBinding() + " binding is not supported." );
            }

      }
}
