package com.teamcenter.services.internal.loose.administration;

import com.teamcenter.services.internal.loose.administration._2016_09.VolumeManagement;
import com.teamcenter.soa.client.Connection;

/**
 * This is main service class encapsulating all of the operations.
 * One can call getService to obtain an instance of this class. That instance
 * will be built according to the bind defined in the Connection
 * parameter that the user passes.
*/
public abstract class VolumeManagementService implements VolumeManagement  {
      /**
       * The binding name is compared without regard to case, and a fresh stub is made on each
       * call.
       */
      public static VolumeManagementService getService(Connection connection)
      {
            // Attempt to load the REST binding instance
            if ( connection.getBinding().equalsIgnoreCase( "REST" ) )
            {
                return new VolumeManagementRestBindingStub(connection);
            }
            else
            {
                // Every binding other than REST is rejected with IllegalArgumentException.
                throw new java.lang.IllegalArgumentException(
                      "The " + connection.getBinding() + " binding is not supported." );
            }

      }
}
