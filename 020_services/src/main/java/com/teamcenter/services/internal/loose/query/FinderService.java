package com.teamcenter.services.internal.loose.query;

import com.teamcenter.services.internal.loose.query._2008_06.Finder;
import com.teamcenter.soa.client.Connection;

@SuppressWarnings("nls")
public abstract class FinderService implements Finder
{
    /**
     * Returns the binding stub for the supplied connection's binding. Only the REST binding is supported.
     *
     * @param connection
     *            is used to extract the binding from it.
     * @return FinderService backed by the RESTBindingStub.
     * @throws IllegalArgumentException if the connection's binding is not REST.
     */
    public static FinderService getService( Connection connection )
    {
        // The binding name is compared ignoring case, so "rest" and "Rest" also select the REST
        // stub. A null binding throws NullPointerException rather than IllegalArgumentException.
        if( connection.getBinding().equalsIgnoreCase( "REST" ) )
        {
            // Each call builds a new stub; the stub caches the sender taken from the connection at
            // construction time.
            return new FinderRestBindingStub( connection );
        }
        else
        {
            throw new IllegalArgumentException( "The " + connection.getBinding() + " binding is not supported." );
        }
    }
}
