package com.teamcenter.services.internal.loose.core;

import com.teamcenter.services.internal.loose.core._2008_06.DispatcherManagement;
import com.teamcenter.soa.client.Connection;

/**
 * Entry point for the DispatcherManagement service operations.
 */
public abstract class DispatcherManagementService implements DispatcherManagement
{
    /**
     * Gets the Service stub using the specified <code>connection</code>. Only the REST binding is supported.
     *
     * @param connection
     *            The <code>Connection</code> this Service manages
     *
     * @return The service stub.
     */
    public static DispatcherManagementService getService( com.teamcenter.soa.client.Connection connection )
    {
        // The binding name is compared without regard to case, so "rest" also selects the REST
        // stub.
        if( connection.getBinding().equalsIgnoreCase( "REST" ))
        {
            return new DispatcherManagementRestBindingStub( connection );
        }
        // Any other binding fails at once rather than returning null.
        throw new IllegalArgumentException( "The " + connection.getBinding() + " binding is not supported." );
    }
}
