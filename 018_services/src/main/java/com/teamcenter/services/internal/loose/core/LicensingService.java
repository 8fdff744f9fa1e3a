package com.teamcenter.services.internal.loose.core;

import com.teamcenter.services.internal.loose.core._2013_05.Licensing;
import com.teamcenter.soa.client.Connection;

/**
 * The <B>Licensing</B> service gets license bundles and updates license servers.
 */
public abstract class LicensingService implements Licensing, com.teamcenter.services.internal.loose.core._2014_10.Licensing
{
    /**
     * Gets the Service stub using the specified <code>connection</code>. Only the REST binding is supported.
     *
     * @param connection
     *            The <code>Connection</code> this Service manages
     *
     * @return The service stub.
     */
    public static LicensingService getService( com.teamcenter.soa.client.Connection connection )
    {
        // One stub serves both interface versions, since the service implements both.
        if( connection.getBinding().equalsIgnoreCase( "REST" ))
        {
            return new LicensingRestBindingStub( connection );
        }
        // Unsupported bindings throw instead of returning null.
        throw new IllegalArgumentException( "The " + connection.getBinding() + " binding is not supported." );
    }
}
