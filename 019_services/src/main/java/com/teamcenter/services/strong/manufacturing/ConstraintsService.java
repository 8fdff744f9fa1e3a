/*
 * Factory for the Constraints service: the binding name is matched against "REST" ignoring case,
 * so "rest" yields a new ConstraintsRestBindingStub on every call, and any other binding raises
 * IllegalArgumentException naming it.
 */
package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.services.strong.manufacturing._2012_02.Constraints;
import com.teamcenter.soa.client.Connection;

/**
 * The Constraints Service operations handle creation, modification and
querying of Constraints.
 **/
 public abstract class ConstraintsService implements Constraints
{
    public static ConstraintsService getService( Connection connection )
    {
        if (connection.getBinding().equalsIgnoreCase("REST"))
        {
            return new ConstraintsRestBindingStub(connection);
        }
        throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
    }
}
