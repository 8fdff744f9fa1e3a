package com.teamcenter.services.internal.loose.core;

import com.teamcenter.services.internal.loose.core._2017_11.LogicalObject;
import com.teamcenter.soa.client.Connection;

/**
 * The <B>LogicalObject</B> service creates and deletes logical object types and manages their members and presented
 * properties.
 */
public abstract class LogicalObjectService implements LogicalObject, com.teamcenter.services.internal.loose.core._2018_06.LogicalObject
{
    /**
     * Gets the Service stub using the specified <code>connection</code>. Only the REST binding is supported.
     *
     * @param connection
     *            The <code>Connection</code> this Service manages
     *
     * @return The service stub.
     */
    public static LogicalObjectService getService( com.teamcenter.soa.client.Connection connection )
    {
        // One stub serves both the 2017_11 and 2018_06 interfaces; the comparison ignores case.
        if( connection.getBinding().equalsIgnoreCase( "REST" ))
        {
            return new LogicalObjectRestBindingStub( connection );
        }
        // Unsupported bindings throw instead of returning null.
        throw new IllegalArgumentException( "The " + connection.getBinding() + " binding is not supported." );
    }
}
