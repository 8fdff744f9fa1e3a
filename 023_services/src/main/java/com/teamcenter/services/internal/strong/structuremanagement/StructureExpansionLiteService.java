/*
 * Picks the implementation that serves all three versions of the StructureExpansionLite interface
 * for a given connection.
 */
package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.services.internal.strong.structuremanagement._2013_05.StructureExpansionLite;
import com.teamcenter.soa.client.Connection;

public abstract class StructureExpansionLiteService implements StructureExpansionLite, com.teamcenter.services.internal.strong.structuremanagement._2013_12.StructureExpansionLite, com.teamcenter.services.internal.strong.structuremanagement._2017_05.StructureExpansionLite
{
    /**
     * The binding name is compared case-insensitively, so "REST" or "rest" returns a new stub on
     * every call. Any other binding throws IllegalArgumentException with the binding name in the
     * message.
     */
    public static StructureExpansionLiteService getService ( Connection connection )
    {
        if( connection.getBinding().equalsIgnoreCase( "REST" ) ){
            return new StructureExpansionLiteRestBindingStub( connection );
        }

        throw new IllegalArgumentException( "The " + connection.getBinding() + " binding is not supported." );
    }
}
