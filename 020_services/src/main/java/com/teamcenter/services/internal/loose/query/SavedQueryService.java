package com.teamcenter.services.internal.loose.query;

import com.teamcenter.services.internal.loose.query._2012_02.SavedQuery;
import com.teamcenter.soa.client.Connection;

/**
 * Implements all three saved query interface versions, so one stub serves every describe variant.
 */
@SuppressWarnings("nls")
public abstract class SavedQueryService implements SavedQuery, com.teamcenter.services.internal.loose.query._2013_05.SavedQuery, com.teamcenter.services.internal.loose.query._2014_10.SavedQuery
{
    /**
     * Returns the binding stub for the supplied connection's binding. Only the REST binding is supported.
     *
     * @param connection
     *            is used to extract the binding from it.
     * @return SavedQueryService backed by the RESTBindingStub.
     * @throws IllegalArgumentException if the connection's binding is not REST.
     */
    public static SavedQueryService getService( Connection connection )
    {
        // The binding match ignores case; any other binding throws IllegalArgumentException that
        // names the binding. A null binding throws NullPointerException before this message is
        // built.
        if( connection.getBinding().equalsIgnoreCase( "REST" ) )
        {
            return new SavedQueryRestBindingStub( connection );
        }
        else
        {
            throw new IllegalArgumentException( "The " + connection.getBinding() + " binding is not supported." );
        }
    }
}
