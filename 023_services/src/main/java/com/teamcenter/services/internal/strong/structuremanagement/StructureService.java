/*
 * Abstract service type covering all five versioned Structure Management interfaces, with a static
 * factory that returns the implementation for a connection's binding; only the REST binding has
 * one here.
 */
package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.soa.client.Connection;

public abstract class StructureService
    implements
        com.teamcenter.services.internal.strong.structuremanagement._2008_03.Structure,
        com.teamcenter.services.internal.strong.structuremanagement._2008_05.Structure,
        com.teamcenter.services.internal.strong.structuremanagement._2008_06.Structure,
        com.teamcenter.services.internal.strong.structuremanagement._2010_09.Structure,
        com.teamcenter.services.internal.strong.structuremanagement._2011_06.Structure
{
    /**
     * Get the service implementation for the given instance of Connection.
     *
     * @param connection
     *            The connection to use.
     *
     * @return Return the service implementation.
     */
    public static StructureService getService( Connection connection )
    {
        // The match ignores case, so "rest" or "Rest" also select the stub; a new stub is built on
        // every call instead of being cached, and any other binding falls through to an
        // IllegalArgumentException naming it.
        if ( connection.getBinding().equalsIgnoreCase( "REST" ) )
        {
            return new StructureRestBindingStub( connection );
        }

        throw new IllegalArgumentException(
            new StringBuilder().append( "The " )
                               .append( connection.getBinding() )
                               .append( " binding is not supported." )
                               .toString() );
    }
}
