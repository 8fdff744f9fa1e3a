package com.teamcenter.services.internal.loose.core;

import com.teamcenter.services.internal.loose.core._2011_06.ICT;
import com.teamcenter.soa.client.Connection;

/**
 * The ICT service provides a generic interface to invoke ICT methods on the server.
 */
public abstract class ICTService implements ICT
{
    /**
     * Gets the Service stub using the specified <code>connection</code>. Only the REST binding is supported.
     *
     * @param connection
     *            The <code>Connection</code> this Service manages
     *
     * @return The service stub.
     */
    public static ICTService getService( com.teamcenter.soa.client.Connection connection )
    {
        // The comparison ignores case, so "rest" and "REST" both match.
        if( connection.getBinding().equalsIgnoreCase( "REST" ))
        {
            return new ICTRestBindingStub( connection );
        }
        // Unsupported bindings throw instead of returning null.
        throw new IllegalArgumentException( "The " + connection.getBinding() + " binding is not supported." );
    }
}
