package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.services.strong.manufacturing._2009_10.Model;
import com.teamcenter.soa.client.Connection;

/**
 * Implements all operations defined in a particular interface using the declared binding mechanism.
 * This class also acts a factory for specific version of the service (various interfaces).
 *
 */
public abstract class ModelService implements Model, com.teamcenter.services.strong.manufacturing._2012_02.Model, com.teamcenter.services.strong.manufacturing._2013_12.Model, com.teamcenter.services.strong.manufacturing._2014_12.Model{

    /**
     * Only the REST binding is supported, matched case-insensitively; each call creates a new stub
     * rather than reusing one per connection.
     */
    public static ModelService getService(Connection connection)
    {
        if (connection.getBinding().equalsIgnoreCase("REST"))
        {

            return new ModelRestBindingStub(connection);

        }
        // Any other binding, for example "SOAP", is rejected with an IllegalArgumentException
        // naming the binding.
        throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
    }

}
