package com.teamcenter.services.internal.loose.core;

import com.teamcenter.services.internal.loose.core._2012_09.Envelope;
import com.teamcenter.soa.client.Connection;

/**
 * The Envelope service provides the operation to send emails.
 */
public abstract class EnvelopeService implements Envelope
{
    /**
     * Gets the Service stub using the specified <code>connection</code>. Only the REST binding is supported.
     *
     * @param connection
     *            The <code>Connection</code> this Service manages
     *
     * @return The service stub.
     */
    public static EnvelopeService getService( com.teamcenter.soa.client.Connection connection )
    {
        // The comparison ignores case, so "rest" and "REST" both match.
        if( connection.getBinding().equalsIgnoreCase( "REST" ))
        {
            return new EnvelopeRestBindingStub( connection );
        }
        // Unsupported bindings throw instead of returning null.
        throw new IllegalArgumentException( "The " + connection.getBinding() + " binding is not supported." );
    }
}
